/*
 * A news-feed card that embeds a novel-reading view from the Baidu mobile ads SDK. The first show
 * call made while no embedded view exists runs fetchCPUVideo. That method initializes the novel
 * SDK if needed, registers logging callbacks, builds a request with the user id and a locknews
 * extra, and adds the returned view so it fills the card. Touches that start near the top of the
 * card are kept from the parent so the embedded view can handle them.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuUtils;
import ticl.sdk.lib.core.feed.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel multiChannel, PrireRaPage prireRaPage) {
        super(context, multiChannel, prireRaPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The 300 is in pixels from this view's top edge. A press at y = 120 asks the parent not
        // to intercept for the rest of that gesture, while a press at y = 450 leaves the parent
        // free to scroll.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void fetchCPUVideo() {
        // Initialization uses the application context rather than the card's own context, and it
        // is skipped when the SDK reports it is already initialized.
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
        if (!initNovelSDK) {
            Context context = getContext();
            NovelSDKConfig.attachBaseContext((Application) (context.getApplicationContext()), CpuManager.getInstance().getBdNovelAppSid(), PrireRaStream.getInstance().getAppName());

        }
        // This trace delegate and the ad listener below only write debug logs.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }

            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }
        });

        Context context = getContext();
        // Every request carries the custom user id and the locknews extra from CpuUtils.
        CPUWebAdRequestParam mCPUWebAdReqParam = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(context))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        CPUNovelAd.CpuNovelListener listener = new CPUNovelAd.CpuNovelListener() {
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
                DebugLogUtil.e(TAG, "onReadTime:  = " + l);
            }
        };
        CpuManager cpuManager = CpuManager.getInstance();
        CPUNovelAd cpuNovelAd = new CPUNovelAd(context, cpuManager.getBdNovelAppSid(), mCPUWebAdReqParam, listener);
        mNovelView = cpuNovelAd.getNovelView();
        // When the SDK returns no view, nothing is added and mNovelView stays null, so the next
        // show call tries again.
        if (mNovelView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, layoutParams);
        }
    }

    @Override
    public void show(boolean z) {
        super.show(z);
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
