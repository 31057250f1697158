/*
 * Embeds a novel-reading view from the novel ad SDK in a news-feed card, built lazily the first
 * time the card is shown. show() calls fetchCPUVideo() only while mNovelView is null; that method
 * initializes the novel SDK if it reports not yet initialized, installs logging callbacks, builds
 * the ad from a request carrying a user id and an extra value, and adds the returned view to fill
 * the card. dispatchTouchEvent() keeps the parent from intercepting gestures that start near the
 * card's top.
 */
package tibl.e.e.e.e.infostream.newscard.view;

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

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.baiducpu.CpuUtils;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {

    private static final String TAG = "CpuNovelCardView";
    /**
     * Stays null until fetchCPUVideo() gets a non-null view from the ad, so it also serves as the
     * flag that stops show() from building a second one.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);
    }

    /**
     * Despite its name, this builds the novel ad view; every listener and trace callback here only
     * writes debug logs.
     */
    private void fetchCPUVideo() {
        //初始化小说SDK
        boolean isInitNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + isInitNovelSDK);
        // Initialization takes the application context cast to Application, plus the app sid and
        // the app name from their singletons.
        if (!isInitNovelSDK) {
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(), CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());
        }
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }

            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }
        });
        // The request carries the id from CpuNativeDataLoader and the "locknews" extra from
        // CpuUtils.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        CPUNovelAd adView = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), requestParam, new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onReadTime(long readDuration) {
                DebugLogUtil.e(TAG, "onReadTime: " + " = " + readDuration);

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

        // If the ad returns no view, nothing is added and mNovelView stays null, so the next
        // show() tries again.
        mNovelView = adView.getNovelView();
        if (mNovelView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press starting within the top 300 pixels counts: a down at y=120 stops the parent
        // from intercepting that gesture, while a down at y=450 leaves the parent free to take it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show(boolean direction) {
        super.show(direction);
        // Fetching only when the view is absent keeps repeated show() calls from stacking views.
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
