/*
 * Builds a grid-style feed widget through DPHolder, places its fragment into the card's content
 * container, and turns the SDK's feed and ad callbacks into stats events. Every reported event
 * carries the same four channel fields: position id, cp key, sdk channel id and channel name. The
 * widget exists only after initDPWidgetFragment runs, and onDestroy releases it. Feed video
 * completion is the one callback passed on beyond logging and stats, to the page's event callback.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import com.smart.system.infostream2.PrireRaEventCallback;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;

import java.util.List;
import java.util.Map;

import static gg.gg.gg.lflw.gg.a.infostream.stats.umeng.UmEventId.EVENT_TT_NEWS_AD_CLICK;
import static gg.gg.gg.lflw.gg.a.infostream.stats.umeng.UmEventId.EVENT_TT_NEWS_AD_PLAY;
import static gg.gg.gg.lflw.gg.a.infostream.stats.umeng.UmEventId.EVENT_TT_NEWS_AD_SHOW;
import static gg.gg.gg.lflw.gg.a.infostream.stats.umeng.UmEventId.EVENT_TT_NEWS_ITEM_CLICK;
import static gg.gg.gg.lflw.gg.a.infostream.stats.umeng.UmEventId.EVENT_TT_NEWS_REQ;
import static gg.gg.gg.lflw.gg.a.infostream.stats.umeng.UmEventId.EVENT_TT_NEWS_VIDEO_PLAY;

public class TTDoubleFeedVideo extends TTContentWrapper {
    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Null until initDPWidgetFragment builds it, which is why onDestroy checks for null.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    /**
     * Configures one grid params object with two listeners. The grid listener handles content
     * requests, clicks and playback, and the ad listener handles ads shown inside the feed.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            // The click data map is only logged. The stats event sends the channel fields, not
            // which item was clicked.
            @Override
            public void onDPGridItemClick(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + data);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_ITEM_CLICK, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> dramaList) {
                mErrorView.setGone();
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_REQ, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName())
                        .append("ret", "1")
                        .append("reqNum", CommonUtils.getListSize(dramaList)));
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + dramaList);
            }

            @Override
            public void onDPRequestFail(int errorCode, String errorMsg, @Nullable Map<String, Object> extraInfo) {
                mErrorView.setGone();
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_REQ, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName())
                        .append("ret", "0")
                        .append("reqNum", "0"));
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + errorMsg + ", map = " + extraInfo);
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPClientShow");

            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + data);
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + data);
            }

            @Override
            public void onDPClickComment(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + data);
            }

            @Override
            public void onDPClickLike(boolean like, Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + like + ", map = " + data);
            }

            // Each play callback sends one EVENT_TT_NEWS_VIDEO_PLAY. Pause, continue and over
            // below are only logged.
            @Override
            public void onDPVideoPlay(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_VIDEO_PLAY, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPVideoPause(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + data);
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + data);
            }

            @Override
            public void onDPVideoOver(Map<String, Object> extraMap) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + extraMap);
            }

            // The only grid callback that reaches code outside this class: after logging,
            // completion is forwarded to the page-level event callback.
            @Override
            public void onDPVideoCompletion(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);

                // Requires getPrireRaWidgetParams to return non-null. Only the callback itself
                // is checked for null.
                PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (callback != null) {
                    callback.onDPVideoCompletion();
                }
            }

            // Left empty, so report outcomes produce neither a log line nor an event.
            @Override
            public void onDPReportResult(boolean isAgree, Map<String, Object> extraInfo) {

            }
        }).adListener(new IDPAdListener() {
            // Ad request, request success, request failure and fill failure are only logged. For
            // the failure, only the extra map is written, not the code or message.
            @Override
            public void onDPAdRequest(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + extraInfo);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + extraInfo);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + extraInfo);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + extraInfo);
            }

            // Ad show, ad play start and ad click are the three ad callbacks that send stats
            // events, each with the same channel fields as the feed events.
            @Override
            public void onDPAdShow(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_AD_SHOW, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_AD_PLAY, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            // Pause, continue and completion of ad playback are only logged.
            @Override
            public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + extraInfo);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + extraInfo);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + extraInfo);
            }

            // Sends EVENT_TT_NEWS_AD_CLICK with no ad details; the extra map goes only to the log.
            @Override
            public void onDPAdClicked(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), EVENT_TT_NEWS_AD_CLICK, DataMap.get().append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));

            }
        }));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
