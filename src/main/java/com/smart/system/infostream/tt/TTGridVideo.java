/*
 * Hosts a grid-style video feed from the content SDK inside a news card and reports its activity
 * to analytics. initDPWidgetFragment first runs the base setup, then builds the widget with a
 * content listener and an ad listener, and finally places the widget's fragment into the card's
 * content container. The listeners share the inherited channel. Request results, video plays, item
 * clicks, and ad shows, clicks and play starts each log an event tagged with the channel's
 * position id, cp key, SDK channel id and name. Most other callbacks only write debug logs.
 * onDestroy releases the widget once it has been built.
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

public class TTGridVideo extends TTContentWrapper {

    public static final String TAG = "TTGridVideo";

    /**
     * Stays null until initGridWidget runs, which is why onDestroy checks it before calling
     * destroy.
     */
    private IDPWidget mIDPWidget;

    public TTGridVideo(Activity activity, TTNewsCardView card) {
        super(activity, card);
    }


    private long mLastBackTime = -1;

    /**
     * Both listeners are anonymous inner classes. Their callbacks therefore read the inherited
     * mChannel and mErrorView each time an event fires, not once when the widget is built. The
     * finished listeners are handed to the shared DPHolder instance, which builds the grid widget
     * stored in mIDPWidget.
     */
    private void initGridWidget() {
        IDPGridListener listener = new IDPGridListener() {
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // The start, success and fail callbacks all hide the error view, so none of the
                // three request outcomes leaves it on screen.
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                // Success and failure log the same event name and are told apart by ret. Success
                // sends "1" with reqNum taken from CommonUtils.getListSize on the delivered list.
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(list)));

                DebugLogUtil.d(TAG, "onDPRequestSuccess "
                        + " list = " + list);
            }

            @Override
            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                mErrorView.setGone();
                // Failure sends ret "0" and a fixed reqNum of "0". The SDK's error code, message
                // and map go only to the debug log, not to analytics.
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0"));

                DebugLogUtil.d(TAG, "onDPRequestFail "
                        + " code = " + i
                        + ", msg = " + s
                        + ", map = " + map);
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);

                // Each play start reported by the SDK sends one event with the same four channel
                // keys as the request event, so plays can be grouped per channel.
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                // The callback is optional for the host, so it is null-checked.
                // getPrireRaWidgetParams() is assumed to be non-null once the page is shown.
                PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (callback != null) {
                    callback.onDPVideoCompletion();
                }
            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPGridItemClick "
                        + "map = " + map);

                // A tap on a grid item sends its own click event with the channel keys; the SDK's
                // item map is only debug-logged.
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
            }

            @Override
            public void onDPClickLike(boolean b, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b
                        + ", map = " + map);
            }

            @Override
            public void onDPReportResult(boolean b, Map<String, Object> map) {

            }
        };

        // Among the ad callbacks, only show, click and play start reach analytics, each under its
        // own event name with the channel keys. Request, fill failure and the remaining playback
        // stages are debug-logged only.
        IDPAdListener adListener = new IDPAdListener() {
            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
            }

            @Override
            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + map);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + map);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
            }

            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
            }
        };

        // DPWidgetGridParams.obtain() starts a parameter builder. Only the two listeners are set
        // here, so every other grid option is left at whatever the builder supplies.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain()
                .listener(listener)
                .adListener(adListener));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The base setup runs first and the widget is built next. The fragment transaction below
        // needs mIDPWidget to be non-null, so this order must be kept.
        super.initDPWidgetFragment(activity);
        initGridWidget();

        // A FragmentActivity gets the AndroidX fragment from getFragment() through its support
        // manager. Any other Activity gets getFragment2() through the platform manager, so both
        // kinds of host can show the feed. replace swaps out any fragment already in mContentCntr,
        // so that view must carry an id. commitAllowingStateLoss lets the commit proceed even
        // after the activity has saved its state, but then the change may be missing when that
        // state is restored.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();

        } else {
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The widget exists only after initDPWidgetFragment, so a wrapper destroyed before that
        // has nothing to release.
        if (null != mIDPWidget) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case, so this wrapper never reports a back press as consumed and
        // leaves it to the caller.
        return false;
    }
}
