/*
 * Card that embeds the SDK's novel reader view, built on the first resume that finds no view yet.
 * fetchCPUVideo initialises the novel SDK if needed, sets a trace delegate and an ad listener that
 * only log, then adds the view that CPUNovelAd returns. Touch handling asks the parent not to
 * intercept a gesture whose down event lands less than 300 pixels from the card's top.
 */
package com.smart.system.infostream.newscard.view;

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
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class CpuNovelCardView extends AbsNewsCardView {
    private static final String TAG = "CpuNovelCardView";
    /**
     * Null until a view is added; it stays null when getNovelView returns null, so each later
     * resume tries again.
     */
    private View mNovelView;

    public CpuNovelCardView(Context context,
                            MultiChannel channel,
                            NewsCardParams params) {
        super(context, channel, params);

    }

    private void fetchCPUVideo() {

        boolean initSuccess = NovelSDKConfig.isInitNovelSDK();
        DebugLogUtil.d(TAG, "CpuNovelCardView initNovelSDK:" + initSuccess);
        // The SDK is attached with the application context, the novel app sid and the device id
        // only when it reports it is not yet initialised.
        if (!initSuccess) {
            NovelSDKConfig.attachBaseContext((Application) getContext().getApplicationContext(),
                    CpuManager.getInstance().getBdNovelAppSid(),
                    DeviceInfoUtils.getDeviceId(getContext()));
        }

        // Every callback of this trace delegate only logs.
        NovelTraceApi.setTraceDelegate(new NovelTraceDelegate() {
            public void enterReader(NovelInfo info) {
                DebugLogUtil.d(TAG, "enterReader: " + info.novelName);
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

            public void quitReader(NovelInfo info) {
                DebugLogUtil.d(TAG, "quitReader: " + info.readerDuration);
            }
        });

        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder()
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 自定义用户 id
                .addExtra("locknews", CpuUtils.getLockNewsValue())
                .build();

        // The listener callbacks only log; no stats are reported for this card.
        CPUNovelAd cpuNovelAd = new CPUNovelAd(getContext(), CpuManager.getInstance().getBdNovelAppSid(), requestParams, new CPUNovelAd.CpuNovelListener() {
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
        });
        mNovelView = cpuNovelAd.getNovelView();
        // When the SDK returns no view, nothing is added and mNovelView stays null.
        if (mNovelView != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(mNovelView, layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is checked, with Y in this view's coordinates: a down at Y 120 makes
        // the parent stop intercepting the rest of the gesture, while one at Y 450 leaves
        // interception as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getY() < 300.0F) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        // The event always goes on to the children, whatever the check above decided.
        return super.dispatchTouchEvent(event);
    }

  @Override
    protected void onResumeV2() {
        super.onResumeV2();
        // Builds the reader only while no view is held; there is no SDK resume call on later
        // resumes.
        if (mNovelView == null) {
            fetchCPUVideo();
        }
    }

}
