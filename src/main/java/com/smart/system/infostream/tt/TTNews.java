/*
 * Hosts a single-tab news feed from the content SDK inside a news card, limited to the SDK
 * category held in the card's channel, and reports feed activity to analytics.
 * initDPWidgetFragment runs the base setup, builds the widget with a news listener and an ad
 * listener, then swaps the widget's fragment into the card's content container. Both listeners
 * read the inherited channel each time a callback fires. Request results, item clicks, video
 * plays, and ad shows, clicks and play starts are tagged with the channel's position id, cp key,
 * SDK channel id and name. The other callbacks only write debug logs.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.stats.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;

import java.util.List;
import java.util.Map;

public class TTNews extends TTContentWrapper {

    private static final String TAG = "CsjNewsContent";
    /**
     * Null until initNewsWidget runs; onDestroy relies on that null check when the fragment was
     * never set up.
     */
    private IDPWidget mIDPWidget;


    public TTNews(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * The listeners are anonymous inner classes, so they see the current mChannel and mErrorView
     * at event time. The widget is built through the shared DPHolder instance with the channel's
     * SDK category.
     */
    private void initNewsWidget() {

        IDPNewsListener listener = new IDPNewsListener() {
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // Start, failure and success all hide the error view, so no request outcome in
                // this listener leaves it showing.
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                mErrorView.setGone();
                // A failed request is logged under the same event name as a success, with ret "0"
                // and reqNum "0". The error code and message appear only in the debug log.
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
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                // Success sends ret "1" and reqNum from CommonUtils.getListSize on the delivered
                // list, using the same four channel keys as the failure event.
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
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPNewsItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsItemClick "
                        + "map = " + map);

                // Each tap on a news item sends one click event with the channel keys; the item
                // map itself is only debug-logged.
                StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }

            // Entering and leaving an article's detail page are debug-logged only and send no
            // analytics event.
            @Override
            public void onDPNewsDetailEnter(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);

            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
            }

            @Override
            public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsScrollTop");
            }

            // Like and favor callbacks log just the native data object; the accompanying map is
            // not written out.
            @Override
            public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                DebugLogUtil.d(TAG, "onDPNewsLike"
                        + " data = " + idpNativeData);
            }

            @Override
            public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                DebugLogUtil.d(TAG, "onDPNewsFavor"
                        + " data = " + idpNativeData);
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                // Each video play start sends one play event keyed by the channel, the same event
                // name the grid video wrapper uses.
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
            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
            }
        };

        // Among the ad callbacks, only show, click and play start reach analytics. The failure log
        // here also records the SDK's error code, while its message is dropped.
        IDPAdListener adListener = new IDPAdListener() {
            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
            }

            @Override
            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);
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
                DebugLogUtil.d(TAG, "onDPAdRequest map = " + map);
            }
        };

        // showRefreshAnim(true) turns on the refresh animation, and channelCategory restricts the
        // feed to mChannel's SDK channel id. mChannel must therefore already be set when this
        // runs, and a different id loads a different category.
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(listener)
                .adListener(adListener));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The base setup runs before the widget is built, and the widget must exist before the
        // transaction below asks it for a fragment.
        super.initDPWidgetFragment(activity);
        initNewsWidget();

        // FragmentActivity hosts take the AndroidX fragment from getFragment() via the support
        // manager. Other activities take getFragment2() via the platform manager. replace clears
        // anything already in mContentCntr. commitAllowingStateLoss still commits after the
        // activity's state is saved, at the risk of the change not surviving a restore.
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
        // Skipped when initDPWidgetFragment never ran, since no widget was built to release.
        if (null != mIDPWidget) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so back presses are never reported as handled by this feed.
        return false;
    }


}
