/*
 * Hosts a novel content view from the Baidu mobads SDK inside a news card. On each show it builds
 * that view lazily if none is attached: it initializes the novel SDK when needed, installs a
 * logging trace delegate, builds a request carrying the user id and a lock-news extra, and adds
 * the view returned by CPUNovelAd so it fills the card. Touch handling stops the parent from
 * intercepting gestures that begin near the card's top.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.entity.MultiChannel;

/**
 * 百度小说内容卡片
 */
public class CpuNovelCardView extends AbsNewsCardView{

    private static final String TAG = "CpuNovelCardView";

    /**
     * The added novel view. It stays null when the SDK returns no view, so the next show tries
     * again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel mMultiChannel, PrireRaPage mPrireRaPage) {
        super(context, mMultiChannel, mPrireRaPage);
    }

    private void fetchCPUVideo() {
        boolean b = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + b);
        // Skipped when the SDK reports it is already initialized. Otherwise it is attached to the
        // application context, which must be an Application, with the novel app sid from
        // CpuManager and the stream's app name.
        if (!b) {
            //todo 是在getAppContext 上setting还是 builder 上
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(),
                    CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        // The delegate only logs reader entry, reader exit and feed timing events.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }

            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }
        });
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        // Uses the same app sid as initialization; the listener's callbacks only log.
        CPUNovelAd novelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), adRequestParam, new CPUNovelAd.CpuNovelListener(){

            @Override
            public void onReadTime(long l) {
                DebugLogUtil.e(TAG, "onReadTime:  = " + l);
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }
        });
        mNovelView = novelAd.getNovelView();
        if (mNovelView != null){
            //todo 判别下参数
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, params);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 在卡片上部按下时，不让父容器拦截触摸事件
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < 300) {
            // The threshold is in raw pixels, not scaled by density; touches lower down remain
            // subject to the parent's normal interception.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void show(boolean isFullRefresh) {
        super.show(isFullRefresh);
        // Calling super first keeps the base card's show handling. The fetch then runs only while
        // no novel view is attached, so repeated shows add no duplicates.
        if (mNovelView == null){
            fetchCPUVideo();
        }
    }

}
