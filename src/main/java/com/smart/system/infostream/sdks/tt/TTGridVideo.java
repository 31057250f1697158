/*
 * Embeds the SDK's grid video feed as a fragment for one channel card and turns the feed's
 * callbacks into analytics events. initDPWidgetFragment builds the widget through DPHolder, taking
 * the pull-to-refresh flag from the global settings, then places it in the inherited fragment
 * container. onPause and onResume pass the resumed state to that fragment, and onDestroy removes
 * it and destroys the widget. The listeners use the inherited mChannel, mErrorView and
 * mPrireRaPage when events arrive: request, item click, video play and ad show, click and play
 * callbacks send stats events tagged with the channel, and video completion goes to the host's
 * event callback.
 */
package com.smart.system.infostream.sdks.tt;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.List;
import java.util.Map;

/**
 * Wrapper that owns one grid widget at a time; the activity, card view and channel state come from
 * TTContentWrapper.
 */
public class TTGridVideo extends TTContentWrapper {

    public static final String TAG = "TTGridVideo";

    /**
     * Assigned by each initGridWidget call and null until initDPWidgetFragment has run, which is
     * why every lifecycle method checks it before use.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTGridVideo(Activity activity, TTNewsCardView ttCsjNewsCardView) {
        super(activity, ttCsjNewsCardView);
    }

    /**
     * Each call builds a new widget and overwrites the field. The listeners read mChannel,
     * mErrorView and mPrireRaPage when events arrive, not at build time, so those must stay set
     * for as long as the widget can fire events.
     */
    private void initGridWidget(){

        // enableRefresh reads the global pull-refresh setting once, here, so a later change to
        // that setting only affects widgets built after it.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain()
                .enableRefresh(PrireRaStream.getInfoGlobalSettings().isDpVideoPullRefreshEnabled())
                .listener(new IDPGridListener() {

                    public void onDPClickAuthorName(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = "+data);
                    }

                    public void onDPClickAvatar(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = "+data);
                    }

                    public void onDPClickComment(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = "+data);
                    }

                    public void onDPClickLike(boolean isLike, Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = "+isLike+", map = "+data);
                    }

                    public void onDPClientShow(@Nullable Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    // A tap on a grid item is counted as smart_info_tt_news_item_click, carrying
                    // the same four channel fields (position id, cp key, SDK channel id, name)
                    // that every stats event in this class sends.
                    public void onDPGridItemClick(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = "+data);
                        Context appCtx = PrireRaStream.getAppCtx();
                        DataMap dataMap = DataMap.create();
                        dataMap.putString("posId", mChannel.getPositionId());
                        dataMap.putString("cpKey", mChannel.getCpKey());
                        dataMap.putString("sdkChannel", mChannel.getSdkChannelId());
                        dataMap.putString("chName", mChannel.getName());
                        StatsAgent2.onEvent(appCtx, "smart_info_tt_news_item_click", dataMap);
                    }

                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    // A failed load is reported under the same event as a successful one, told
                    // apart by ret "0"; here reqNum is the string "0", while success sends it as
                    // an int. The error view is hidden here just as on start and success.
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
                        mErrorView.setGone();

                        Context appCtx = PrireRaStream.getAppCtx();
                        DataMap dataMap = DataMap.create();
                        dataMap.putString("posId", mChannel.getPositionId());
                        dataMap.putString("cpKey", mChannel.getCpKey());
                        dataMap.putString("sdkChannel", mChannel.getSdkChannelId());
                        dataMap.putString("chName", mChannel.getName());
                        dataMap.putString("ret", "0");
                        dataMap.putString("reqNum", "0");
                        StatsAgent2.onEvent(appCtx, "smart_info_tt_news_req", dataMap);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = "+code+", msg = "+msg+", map = "+data);
                    }

                    // Hiding the error view when a load begins keeps it from being left on screen
                    // while new items are fetched.
                    public void onDPRequestStart(@Nullable Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    // reqNum is the count that CommonUtils.getListSize gives for the delivered
                    // list; for a page of 8 items the event carries ret "1" and reqNum 8.
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        mErrorView.setGone();

                        Context appCtx = PrireRaStream.getAppCtx();
                        DataMap dataMap = DataMap.create();
                        dataMap.putString("posId", mChannel.getPositionId());
                        dataMap.putString("cpKey", mChannel.getCpKey());
                        dataMap.putString("sdkChannel", mChannel.getSdkChannelId());
                        dataMap.putString("chName", mChannel.getName());
                        dataMap.putString("ret", "1");
                        dataMap.putInt("reqNum", CommonUtils.getListSize(data));
                        StatsAgent2.onEvent(appCtx, "smart_info_tt_news_req", dataMap);
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = "+data);
                    }

                    // Completion reaches the host only when the page's widget params hold a
                    // PrireRaEventCallback; with none set, the event is only logged.
                    public void onDPVideoCompletion(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = "+data);
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onDPVideoCompletion();
                        }
                    }

                    public void onDPVideoContinue(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = "+data);
                    }

                    public void onDPVideoOver(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = "+data);
                    }

                    public void onDPVideoPause(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = "+data);
                    }

                    // Each play is recorded through PrireRaStatsUtils with fixed page and source
                    // labels plus the current channel; pause, continue and over are only logged.
                    public void onDPVideoPlay(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = "+data);
                        PrireRaStatsUtils.info_tt_news_video_play("list_page", "chuanshanjia-xiaoshipin", mChannel);
                    }

                    // Report results are neither logged nor forwarded.
                    public void onDPReportResult(boolean result, Map<String, Object> data) {
                    }
                })
                .adListener(new IDPAdListener() {

                    // Ad clicks are counted as smart_info_tt_news_ad_click with the channel
                    // fields; fill and request outcomes below are only logged.
                    public void onDPAdClicked(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = "+data);
                        Context appCtx = PrireRaStream.getAppCtx();
                        DataMap dataMap = DataMap.create();
                        dataMap.putString("posId", mChannel.getPositionId());
                        dataMap.putString("cpKey", mChannel.getCpKey());
                        dataMap.putString("sdkChannel", mChannel.getSdkChannelId());
                        dataMap.putString("chName", mChannel.getName());
                        StatsAgent2.onEvent(appCtx, "smart_info_tt_news_ad_click", dataMap);
                    }

                    public void onDPAdFillFail(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = "+data);
                    }

                    public void onDPAdPlayComplete(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = "+data);
                    }

                    public void onDPAdPlayContinue(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdPlayContinue map = "+data);
                    }

                    public void onDPAdPlayPause(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdPlayPause map = "+data);
                    }

                    // Only the start of ad playback is counted (smart_info_tt_news_ad_play);
                    // pause, continue and complete are only logged.
                    public void onDPAdPlayStart(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = "+data);
                        Context appCtx = PrireRaStream.getAppCtx();
                        DataMap dataMap = DataMap.create();
                        dataMap.putString("posId", mChannel.getPositionId());
                        dataMap.putString("cpKey", mChannel.getCpKey());
                        dataMap.putString("sdkChannel", mChannel.getSdkChannelId());
                        dataMap.putString("chName", mChannel.getName());
                        StatsAgent2.onEvent(appCtx, "smart_info_tt_news_ad_play", dataMap);
                    }

                    public void onDPAdRequest(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  "+data);
                    }

                    public void onDPAdRequestFail(int i, String s, Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = "+data);
                    }

                    public void onDPAdRequestSuccess(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = "+data);
                    }

                    // Each ad impression is counted as smart_info_tt_news_ad_show with the channel
                    // fields.
                    @Override
                    public void onDPAdShow(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = "+data);
                        Context appCtx = PrireRaStream.getAppCtx();
                        DataMap dataMap = DataMap.create();
                        dataMap.putString("posId", mChannel.getPositionId());
                        dataMap.putString("cpKey", mChannel.getCpKey());
                        dataMap.putString("sdkChannel", mChannel.getSdkChannelId());
                        dataMap.putString("chName", mChannel.getName());
                        StatsAgent2.onEvent(appCtx, "smart_info_tt_news_ad_show", dataMap);
                    }
                }));

    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();
        replaceFragment(activity, mIDPWidget, mFragmentContainer);
    }

    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            removeFragment(mActivity, mIDPWidget);
            mIDPWidget.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.d(TAG, "onPause mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            setFragmentResumed(mIDPWidget, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.d(TAG, "onResume mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            setFragmentResumed(mIDPWidget, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
