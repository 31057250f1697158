/*
 * Hosts a grid-style short-video feed, built by DPHolder inside this wrapper's content container,
 * and turns the widget's feed, video and ad callbacks into debug logs and StatsAgent events.
 * initDPWidgetFragment runs the base setup, builds the widget, and then places the widget's
 * fragment into mContentCntr through whichever fragment manager the activity offers. Every stats
 * event carries four fields from the inherited mChannel: position id, cp key, SDK channel id and
 * name. These are read when the callback fires, not when the widget is built. Video completion is
 * also passed on to the host page's optional event callback, onDestroy releases the widget, and
 * onBackPressed always returns false.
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

/**
 * 信息流小视频页面
 */
public class TTGridVideo extends TTContentWrapper {

    public static final String TAG = "TTGridVideo";
    /**
     * Assigned in initGridWidget, which only initDPWidgetFragment calls; it stays null until then,
     * which is why onDestroy checks it before use.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTGridVideo(Activity context, TTNewsCardView newsCardView) {
        super(context, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity context) {
        // Base setup runs before the widget is built; the transaction below reads the id of the
        // inherited mContentCntr.
        super.initDPWidgetFragment(context);
        // Must run before the transaction: getFragment and getFragment2 are called on mIDPWidget,
        // which is null until this call assigns it.
        initGridWidget();

        // A FragmentActivity hosts AndroidX fragments, so the support manager receives the
        // widget's getFragment; a plain Activity has only the platform FragmentManager and
        // receives getFragment2 instead. replace removes any fragment already in the container.
        // commitAllowingStateLoss commits even after the activity has saved its state instead of
        // throwing IllegalStateException, but the change can be lost if the activity is later
        // restored.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // Platform FragmentManager path: same container and same commit behaviour as the
            // support branch, with the widget's getFragment2.
            context.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    private void initGridWidget() {
        // DPWidgetGridParams.obtain starts a params object that takes a content listener and an ad
        // listener, and the DPHolder singleton builds the widget from it. No channel category is
        // set here, unlike the news feed.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        // Item clicks, video plays, ad shows, ad play starts and ad clicks each
                        // log one event with the same four channel fields. The news feed sends the
                        // same event names, so only these fields tell the two feeds' records
                        // apart.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // The error view is hidden at request start and again on success and on
                        // failure; nothing in this listener ever shows it.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Success and failure share the event name smart_info_tt_news_req and
                        // differ by ret. A success that returns 8 items records ret=1 and
                        // reqNum=8, the size from CommonUtils.getListSize; a failure records ret=0
                        // and the string "0" for reqNum.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        // The SDK error code and message go only to the debug log; the stats event
                        // carries no error detail.
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {

                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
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
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                    }

                    @Override
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Counted once per onDPVideoPlay callback; pause, continue, over and
                        // completion reach only the log, apart from the completion hand-off below.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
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
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

                        // The completion callback is optional. When the host has set no
                        // PrireRaEventCallback, video completion is only logged.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
                        }
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        // Only the map is logged here; the failure code i and message s are not
                        // recorded.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Fires for each ad impression the SDK reports, with the same channel
                        // fields as the content events.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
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
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }
                })
        );
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so this feed reports every back press as not handled.
        return false;
    }

    @Override
    public void onDestroy() {
        // Covers onDestroy arriving before initDPWidgetFragment has built a widget; in that case
        // nothing is released.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
