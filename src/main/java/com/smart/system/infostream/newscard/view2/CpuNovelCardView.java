/*
 * Embeds the novel-reading view from the Baidu mobile ads SDK inside a news card. Loading is lazy:
 * show calls fetchCPUVideo whenever mNovelView is still null. fetchCPUVideo attaches the novel SDK
 * if needed, installs a logging-only trace delegate, and builds request parameters with a user id
 * and a locknews extra. It then creates a CPUNovelAd and adds the returned view to fill the card.
 * A null view from the SDK leaves mNovelView null, so the next show retries. Touch dispatch keeps
 * the parent from intercepting gestures that start near the top of the card.
 */
package com.smart.system.infostream.newscard.view2;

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

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;

public class CpuNovelCardView extends AbsNewsCardView {

    private static final String TAG = "CpuNovelCardView";

    /**
     * Set only by fetchCPUVideo, and it acts as the already-loaded flag that show checks.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context, MultiChannel channel, PrireRaPage page) {
        super(context, channel, page);
    }

    private void fetchCPUVideo() {
        // The novel SDK is attached to the application context only when it reports that it is not
        // yet initialised, so later cards skip the attach.
        boolean initNovelSDK = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initNovelSDK);
        if (!initNovelSDK) {
            NovelSDKConfig.attachBaseContext(
                    (Application) getContext().getApplicationContext(),
                    CpuManager.getInstance().getBdNovelAppSid(),
                    PrireRaStream.getInstance().getAppName());
        }
        //注册统计凭证
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            // The delegate given to NovelTraceApi.setTraceDelegate is global, so each fetch
            // replaces the previous one. These five callbacks only write debug logs.
            @Override
            public void enterReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "enterReader: " + novelInfo.novelName);
            }

            @Override
            public void quitReader(NovelInfo novelInfo) {
                DebugLogUtil.d(TAG, "quitReader: " + novelInfo.readerDuration);
            }

            @Override
            public void feedShow(long l) {
                DebugLogUtil.d(TAG, "feedShow: l = " + l);
            }

            @Override
            public void feedQuit(long l) {
                DebugLogUtil.d(TAG, "feedQuit: l = " + l);
            }

            @Override
            public void feedDuration(float v) {
                DebugLogUtil.d(TAG, "feedDuration: v = " + v);
            }
        });

        //自定义参数
        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext()))
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();
        //构建ad对象
        CPUNovelAd cpuNovelAd = new CPUNovelAd(getContext(),
                CpuManager.getInstance().getBdNovelAppSid(),
                requestParams, new CPUNovelAd.CpuNovelListener() {

            // Like the trace delegate, the ad listener only logs clicks, impressions and read
            // time; nothing else in the card reacts to them.
            @Override
            public void onAdClick() {
                DebugLogUtil.e(TAG, "onAdClick: ");
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.e(TAG, "onAdImpression: ");
            }

            @Override
            public void onReadTime(long stayTime) {
                DebugLogUtil.e(TAG, "onReadTime:  = " + stayTime);
            }
        });

        // Laid out to match the parent and centred. If the SDK returns no view, nothing is added
        // and a later show tries again.
        mNovelView = cpuNovelAd.getNovelView();
        if (mNovelView != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mNovelView, lp);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press starting less than 300 pixels below the card's top edge asks the parent to stop
        // intercepting. A down at y=120 keeps the whole gesture in the novel view, while one at
        // y=450 leaves scrolling to the parent.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < 300) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void show(boolean visible) {
        // The load runs on any show call, visible or not, as long as no novel view has been added
        // yet.
        super.show(visible);

        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }
}
