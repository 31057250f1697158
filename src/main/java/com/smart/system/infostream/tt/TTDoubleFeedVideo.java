/*
 * Shows a two-column video feed widget inside the card's content container. initDPWidgetFragment
 * first marks the wrapper as added, then builds the widget through DPHolder with a feed listener
 * and an ad listener. After that it puts the widget's fragment into the container. Most callbacks
 * only write a log line. Request callbacks hide the error view, and clicks, plays, ad shows and
 * request results each send a stats event tagged with the channel's position id, cp key, SDK
 * channel id and name. Video completion is passed on to the page's event callback, and onDestroy
 * releases the widget.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.stats.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;

import java.util.List;
import java.util.Map;

public class TTDoubleFeedVideo extends TTContentWrapper {

    public final static String TAG = "TTDoubleFeedVideo";
    /**
     * Stays null until initDPWidgetFragment runs initGridWidget, which is why onDestroy checks it.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView ttNewsCardView) {
        super(activity, ttNewsCardView);
    }

    /**
     * The grid params carry both listeners, so every callback below reads the shared fields
     * mChannel, mErrorView and mPrireRaPage at the moment the widget fires it. These fields are
     * never re-read during the callback.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(
                DPWidgetGridParams.obtain().listener(new IDPGridListener() {
                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        // Counts one item click. Every stats event in this class uses the same
                        // four channel fields, so events from different channels can be told apart
                        // by posId, cpKey, sdkChannel and chName.
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPRequestFail(
                            int errorCode, String errorMsg, @Nullable Map<String, Object> map) {
                        // The error view is hidden on failure as well as on success. A failed
                        // request therefore shows up only through the stats event below.
                        mErrorView.setGone();
                        // ret "0" with reqNum "0" marks a failed request. onDPRequestSuccess sends
                        // the same event name with ret "1".
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName())
                                .append("ret", "0").append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail " +
                                " code = " + errorCode + ", msg = " + errorMsg + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides any earlier error view as soon as a new request begins.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // reqNum is the number of returned items as CommonUtils.getListSize
                        // reports it. For example, a response of 6 items sends ret "1" and reqNum
                        // 6.
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName())
                                .append("ret", "1").append("reqNum", CommonUtils.getListSize(list)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess " + " list = " + list);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // The callback is looked up again on each completion, so a callback set on
                        // the page's widget params after the widget was built is still used. A
                        // null callback just skips the notification.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Sends a play event each time the widget reports a play, so one video can
                        // be counted more than once.
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName()));
                    }

                    // Report results are ignored, with no log and no stats.
                    @Override
                    public void onDPReportResult(boolean isSuccess, Map<String, Object> map) {
                    }
                }).adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // Counts one click on an ad inside the feed.
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + map);
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + map);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Counts the start of ad playback. Continue, pause and complete are only
                        // logged.
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int errorCode, String errorMsg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Counts one ad impression. Ad request and fill callbacks are only logged.
                        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get().
                                append("posId", mChannel.getPositionId()).append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName()));
                    }
                })
        );
    }


    @Override
    public void onDestroy() {
        // Covers a destroy that happens before initDPWidgetFragment has built the widget.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so the back press is never consumed here and the caller handles
        // it.
        return false;
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The super call sets mIsFragmentAdded before the widget is built. initGridWidget must run
        // next because mIDPWidget is read just below.
        super.initDPWidgetFragment(activity);
        initGridWidget();
        // A FragmentActivity gets the widget's getFragment through the support fragment manager.
        // Any other activity gets getFragment2 through the platform fragment manager. In both
        // cases replace swaps out whatever fragment was in the container's id.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(),
                    mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

}
