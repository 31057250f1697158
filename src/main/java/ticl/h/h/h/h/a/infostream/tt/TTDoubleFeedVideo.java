/*
 * Shows a grid video feed from the DP SDK widget inside the card's content container and reports
 * what the feed does to StatsAgent. initDPWidgetFragment first builds the widget through
 * initGridWidget and then puts the widget's fragment into the container. The grid and ad listeners
 * created there log every callback they handle, and a few also send an event. Each event is tagged
 * with the channel's position id, cp key, SDK channel id and name. onDestroy releases the widget,
 * and back presses are never consumed.
 */
package ticl.h.h.h.h.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaEventCallback;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;

/**
 * Adds a DP grid widget on top of the shared wrapper state; the widget reference is the only state
 * this class adds.
 */
public class TTDoubleFeedVideo extends TTContentWrapper {
    /**
     * Log tag used by every DebugLogUtil call in this class.
     */
    public static final String TAG = "TTDoubleFeedVideo";

    /**
     * Set only by initGridWidget, so it stays null until initDPWidgetFragment has run.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Each call builds a new widget and overwrites mIDPWidget. The anonymous listeners reach
     * mChannel, mErrorView and mPrireRaPage through this wrapper, so they use the card's channel
     * and page captured by the constructor.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view as soon as a request begins, so an earlier error
                        // state is not shown over the loading feed.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> dramaList) {
                        // The error view is hidden again on success, in case it was shown after
                        // the start callback.
                        mErrorView.setGone();
                        // Request event with ret "1". reqNum is the list size from
                        // CommonUtils.getListSize, so a reply of 8 items gives reqNum 8. Success
                        // and failure share the event name smart_info_tt_news_req and differ only
                        // in ret and reqNum.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(dramaList))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + dramaList);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
                        // The error view is hidden on failure as well, so no branch of these
                        // callbacks makes it visible.
                        mErrorView.setGone();
                        // Failure event uses the same name with ret "0" and reqNum fixed to the
                        // string "0". The SDK's code and message go only to the debug log below,
                        // not into the stats event.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        // Only logged; a finished refresh changes no state here.
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + dramaInfo);
                        // Counts plays. Pause, continue, over and completion are handled
                        // separately, so only onDPVideoPlay adds to this event.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_video_play",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + dramaInfo);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + dramaInfo);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + dramaInfo);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + dramaInfo);
                        // Looks up the host's event callback from the page's widget params at the
                        // moment of each completion, so a callback set later is still reached.
                        // When none is set, completion is only logged.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + dramaInfo);
                        // Item click event carries only the channel fields; the clicked item's map
                        // goes only to the debug log.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_item_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> dramaInfo) {
                        // Comment, author, avatar and like clicks are logged but not counted.
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + dramaInfo);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + dramaInfo);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + dramaInfo);
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> dramaInfo) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + dramaInfo);
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    // Report results are neither logged nor counted.
                    @Override
                    public void onDPReportResult(boolean isSuccess, Map<String, Object> dramaInfo) {
                    }
                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + adInfo);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + adInfo);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> adInfo) {
                        // Only the ad map is written to the log; the code and message passed in
                        // are not.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + adInfo);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + adInfo);
                        // Ad show event, tagged with the same channel fields as the feed events.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_show",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );

                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + adInfo);
                        // Ad click event, separate from smart_info_tt_news_item_click, so ad
                        // clicks and feed item clicks are counted apart.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + adInfo);
                        // Ad play start event; completion, pause and resume of the ad are not
                        // counted.
                        StatsAgent.onEvent(
                                PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_play",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + adInfo);
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + adInfo);
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + adInfo);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> adInfo) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + adInfo);
                    }

                })
        );
    }

    /**
     * Step order matters. super marks the fragment as added, and initGridWidget must run before
     * the fragment is requested, because mIDPWidget is null until then. The target is the
     * container's view id, so that view needs an id inside the activity's layout.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();

        // A FragmentActivity uses the support fragment manager with getFragment. Any other
        // activity falls back to the platform FragmentManager with getFragment2, so each manager
        // receives the fragment type it accepts. replace removes whatever fragment the container
        // already holds.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // commitAllowingStateLoss lets the transaction go ahead even after the activity has
            // saved its state, instead of throwing IllegalStateException. The change may be lost
            // if the activity is later restored from that state.
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so a back press is never consumed here and stays with the caller.
        return false;
    }

    @Override
    public void onDestroy() {
        // The null check covers a wrapper destroyed before initDPWidgetFragment ever built the
        // widget.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
