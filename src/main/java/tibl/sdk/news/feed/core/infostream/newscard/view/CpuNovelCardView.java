/*
 * Feed card that embeds a novel-reading view obtained from CPUNovelAd. The first show call builds
 * it. That call initialises the novel SDK if needed, installs a trace delegate and an ad listener
 * that only log, requests the view with the user id and lock-news extra, and adds it to fill the
 * card. Later show calls find mNovelView set and do not rebuild it. Touch handling stops a parent
 * from taking presses that start in the card's top area.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuUtils;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    /**
     * Non-null once the SDK has returned a view. If the SDK returns none, this stays null and the
     * next show runs the whole setup again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage infoPage) {
        super(context, channel, infoPage);
    }

    private void fetchCPUVideo() {
        boolean isInitNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + isInitNovelSDK);
        // Attaches the base context only when the SDK reports it is not yet initialised, so later
        // cards skip this setup.
        if (!isInitNovelSDK) {
            Application application = (Application) getContext().getApplicationContext();
            NovelSDKConfig.attachBaseContext(application, CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }

        // Set through a static call on every fetch; each callback only writes a debug log.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }
        });
        // The request carries the custom user id and the locknews extra value.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        CPUNovelAd cpuNovelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), requestParam, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onReadTime(long l) {
                DebugLogUtil.e(TAG, "onReadTime: " + " = " + l);
            }
        });
        mNovelView = cpuNovelAd.getNovelView();
        if (mNovelView != null) {
            // RelativeLayout params that match both dimensions of the card and centre the novel
            // view in it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(mNovelView, params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在顶部区域按下时，请求父View不拦截触摸事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < 300) {
            // Applies only to ACTION_DOWN with y under 300 pixels. A press at y = 120 asks the
            // parent not to intercept the gesture, while a press at y = 450 leaves the parent free
            // to scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event, matched or not, still goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show(boolean force) {
        // The superclass runs first; the novel view is fetched only when none exists yet.
        super.show(force);
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
