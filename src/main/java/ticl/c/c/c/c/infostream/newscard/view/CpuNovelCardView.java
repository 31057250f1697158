/*
 * A card that embeds the novel view of the Baidu mobads SDK's CPUNovelAd and builds it lazily.
 * show calls fetchCPUVideo only while mNovelView is null. That method first initializes the novel
 * SDK if it is not yet ready. It then installs a trace delegate that only logs, and builds a
 * request with a custom user id and a locknews extra. Finally it adds the returned view with
 * MATCH_PARENT, centered RelativeLayout params. Touches that start near the top of the card stop
 * the parent from intercepting the gesture.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.searchbox.novelinterface.NovelTraceApi;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.baiducpu.CpuUtils;
import ticl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.entity.MultiChannel;

/**
 * @description: 百度内容联盟 小说
 */

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    private View mNovelView;
    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);
    }

    /**
     * If getNovelView returns null, nothing is added and mNovelView stays null. The next show then
     * repeats the SDK check, replaces the trace delegate and creates a new CPUNovelAd.
     */
    private void fetchCPUVideo() {
        boolean flag = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG,"CpuNovelCardView initNovelSDK:" + flag);
        if(!flag){
            // Runs only when the SDK reports it is not initialized. The cast requires the
            // application context to be an Application, or a ClassCastException is thrown.
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(),CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        // This is a static setter called on every fetch, so each call replaces the previous
        // delegate. All of its callbacks only log.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {

            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG,"enterReader: "+novelInfo.novelName);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG,"quitReader: "+novelInfo.readerDuration);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG,"feedQuit: l = "+l);
            }

            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG,"feedShow: l = "+l);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG,"feedDuration: v = "+v);
            }
        });

        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();

        // The listener callbacks only log at error level, so clicks, impressions and read time go
        // nowhere else.
        CPUNovelAd cpuNovellView = new CPUNovelAd(this.getContext(), CpuManager.getInstance().getBdNovelAppSid(), adRequestParam, new CPUNovelAd.CpuNovelListener
                () {
            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG,"onAdClick: ");
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG,"onAdImpression: ");
            }

            @Override
            public void onReadTime(long time) {
                DebugLogUtil.e(TAG,"onReadTime:  = "+time);
            }
        });
        mNovelView = cpuNovellView.getNovelView();
        if (mNovelView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView,layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getY is in pixels relative to this view. A press at y=120 keeps the parent from
            // intercepting that gesture, while a press at y=450 leaves the parent free to
            // intercept it.
            if (ev.getY() < 300){        // 顶部区域禁止父容器拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        // The event is always dispatched as usual; the check above only affects the parent's
        // interception.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show(boolean resume) {
        // The superclass handling runs first, and then the novel view is loaded if it does not
        // exist yet.
        super.show(resume);
        if (mNovelView == null) {
            fetchCPUVideo();
        }

    }
}
