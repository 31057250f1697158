/*
 * Shows a double-feed grid of content from a widget built by DPHolder, mounted as a fragment into
 * the card's content container. initDPWidgetFragment must run first: it sets the added flag,
 * builds the widget with a content listener and an ad listener, and then places the widget's
 * fragment. onDestroy later releases the widget if one was built. Most listener callbacks only
 * log, while request results hide the error view and selected events send stats tagged with the
 * channel's position id, cp key, sdk channel id and name. Video completion is forwarded to the
 * page's event callback when the host has set one.
 */
package ticl.sdk.core.base.lib.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.newscard.view.TTNewsCardView;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {
    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Null until initGridWidget runs, which is why onDestroy checks it.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Assigns mIDPWidget from a fresh parameter object carrying both listeners. The listeners read
     * mChannel, mErrorView and mPrireRaPage, which the base constructor has already set.
     * initDPWidgetFragment calls this right before reading the widget's fragment.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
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
                        // An item tap becomes an item-click event carrying the four channel fields
                        // that every stats call in this file sends.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        // A failed request still hides the error view and is reported with ret 0
                        // and reqNum 0. It shares its event name with the success path, so only
                        // ret tells the two apart.
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hiding the error view when a request starts clears any error view left
                        // visible from an earlier attempt.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Success is reported with ret 1 and reqNum set to the list size; a list
                        // of 8 items gives reqNum 8.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // The callback is looked up from the page's widget params at event time
                        // and may be absent, so null is checked before forwarding; the map data is
                        // not passed on.
                        PrireRaEventCallback prireRaDPWidgetEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (prireRaDPWidgetEventCallback != null) {
                            prireRaDPWidgetEventCallback.onDPVideoCompletion();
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
                        // A content video start sends its own play event, separate from the ad
                        // play event sent by onDPAdPlayStart.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_video_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPReportResult(boolean isSuccess, Map<String, Object> extraData) {
                    }
                }).adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        // Ad clicks, ad play starts and ad shows are the only ad callbacks that
                        // send stats; the other ad callbacks only log.
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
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
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Ad impressions get their own event name, distinct from the ad click and
                        // ad play events.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }
                }));

    }

    @Override
    public void initDPWidgetFragment(Activity act) {
        // The base call runs first and sets the added flag; the widget is built on the next line.
        super.initDPWidgetFragment(act);
        // A new widget is built on every call, and replace swaps its fragment in for whatever the
        // container held.
        initGridWidget();
        // Support activities take the androidx fragment from getFragment, while any other activity
        // gets the framework fragment from getFragment2 through its own manager, because the two
        // managers accept different fragment types.
        if (act instanceof FragmentActivity) {
            ((FragmentActivity) act).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // In both branches, replace targets the container by view id, so the container needs
            // an id and must sit in act's layout. commitAllowingStateLoss lets the commit go
            // through even after the activity has saved its state, where commit would throw.
            act.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The widget exists only after initDPWidgetFragment, so a wrapper destroyed before being
        // mounted skips the release.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
    @Override
    public boolean onBackPressed() {
        // Always reports false, leaving back handling to the caller.
        return false;
    }
}
