/*
 * Shows a two-column video feed from an external content widget inside the card's content
 * container, using the channel and error view that the base constructor took from the card.
 * initDPWidgetFragment marks the wrapper as added, builds the widget with a grid listener and an
 * ad listener, then swaps the widget's fragment into the container. The listeners log their
 * callbacks and report item clicks, video plays, request results, and ad clicks, plays and shows
 * as stats events tagged with the channel's position id, key, SDK channel id and name. onDestroy
 * releases the widget once it exists.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.news.feed.sdk.core.infostream.PrireRaEventCallback;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view2.TTNewsCardView;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {

    /**
     * Set only by initGridWidget, so it stays null until initDPWidgetFragment runs; the fragment
     * swap and onDestroy both depend on that order.
     */
    private IDPWidget mIDPWidget;
    public static final String TAG = "TTDoubleFeedVideo";

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }


    /**
     * Builds the params with one grid listener and one ad listener, then keeps the widget made
     * from them; the callbacks read mChannel, mErrorView and mPrireRaPage when they fire, not when
     * the listeners are created.
     */
    private void initGridWidget() {
        // obtain() starts the params, and listener and adListener each return them, so the whole
        // chain ends as the params object.
        DPWidgetGridParams params = DPWidgetGridParams.obtain()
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
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        // An item tap sends a news item click event with the channel's four
                        // fields; the map passed in is only logged.
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_item_click", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    // A failed request hides the error view, as start and success do, and sends
                    // the same request event as success with ret "0" and reqNum "0", so the two
                    // outcomes differ only in these two values.
                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        mErrorView.setGone();
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view as each new request begins.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // ret "1" marks success and reqNum carries the count from
                        // CommonUtils.getListSize; for example, a page of 6 items gives ret "1"
                        // and reqNum 6, against the failure path's "0" and "0".
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // Forwards a finished video to the host page's event callback only when
                        // one is registered. getPrireRaWidgetParams() is not checked for null.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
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

                    // Each video start sends one play event; pause, continue and over only log,
                    // and completion only logs and forwards to the page callback.
                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_video_play",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    // Report results are dropped with neither a log nor a stats event.
                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {

                    }

                })
                .adListener(new IDPAdListener() {
                    // Of the ad callbacks, only click, play start and show send stats events; fill
                    // failure, request, request result, complete, pause and continue only log.
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_click", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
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
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_play", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map = " + " " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_show", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }
                });
        // The widget built from these params is kept for the fragment swap in initDPWidgetFragment
        // and for onDestroy.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(params);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The base call sets the added flag before the widget is built, so isFragmentAdded reports
        // true from this point on.
        super.initDPWidgetFragment(activity);
        // Must run before the transaction below, which reads the fragment from mIDPWidget; each
        // call builds a new widget from fresh params.
        initGridWidget();
        // A FragmentActivity takes the widget's support fragment through the support manager; any
        // other Activity gets the platform fragment from getFragment2 through the framework
        // manager, since each manager accepts only its own fragment type.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // replace removes whatever fragment sits in the container's id and adds the widget's,
            // so the container view needs an id; commitAllowingStateLoss lets the commit go
            // through after the activity has saved its state, at the cost that the change may be
            // lost if that saved state is restored.
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The widget is null if initDPWidgetFragment never ran, so calling destroy without this
        // check would throw.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
