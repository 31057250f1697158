/*
 * Embeds a double-feed video grid from the bytedance DP SDK into a news card. initDPWidgetFragment
 * first marks the fragment added. It then has initGridWidget build the widget through DPHolder,
 * with a grid listener and an ad listener, and finally puts the widget's fragment in place of
 * whatever sits in the card's content container. The listeners log each callback except
 * onDPReportResult. For requests, item clicks, video plays, and ad shows, clicks and play starts,
 * they also post a StatsAgent event tagged with the channel's position id, cp key, SDK channel id
 * and name. onDestroy releases the widget.
 */
package tibl.sdk.smart.info.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {
    /**
     * Log tag used by every DebugLogUtil call here.
     */
    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Null until initDPWidgetFragment runs initGridWidget, which is why onDestroy checks it.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity act, TTNewsCardView ttNewsCardView) {
        super(act, ttNewsCardView);
    }

    /**
     * Builds the widget but does not attach it; the caller places its fragment. Each call replaces
     * mIDPWidget with a newly built widget.
     */
    private void initGridWidget() {
        // DPWidgetGridParams.obtain() starts the params builder, listener() and adListener() chain
        // onto it, and DPHolder turns the finished params into the widget.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    // Hides the error view when a request begins; the map argument is only
                    // ignored.
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    // On success the error view is hidden and a smart_info_tt_news_req event
                    // records ret "1", with reqNum taken from CommonUtils.getListSize(list).
                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    // Failure reports the same event name as success, but with ret "0" and reqNum
                    // as the string "0", so both outcomes can be counted from one event. The error
                    // view is hidden here as well, and the code and message go only to the debug
                    // log.
                    @Override
                    public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_req", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                    }

                    // Only logged; there is no stats event for the grid being shown.
                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    // Each grid item click sends smart_info_tt_news_item_click with the four
                    // channel fields; the item map itself is only logged.
                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_item_click", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    // Avatar and author-name clicks are only logged.
                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    // Forwards completion to the host through the PrireRaEventCallback held in
                    // mPrireRaPage's widget params. The callback may be null, in which case
                    // nothing beyond the log happens.
                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onDPVideoCompletion();
                        }
                    }

                    // Continue, pause and over events are only logged.
                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    // Comment and like clicks are only logged; b is the like state passed by the
                    // SDK.
                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                    }

                    @Override
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    // Each video play sends smart_info_tt_news_video_play with the channel fields.
                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_video_play", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    // Report results are ignored entirely, not even logged.
                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {

                    }
                })
                .adListener(new IDPAdListener() {
                    // Among ad callbacks, request, fill and play-progress events are only logged,
                    // while show, click and play start each send their own stats event.
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    // The error code i and message s are not logged here, only the map.
                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    // Sends smart_info_tt_news_ad_show for each ad shown, with the channel fields.
                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_show", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    // Sends smart_info_tt_news_ad_click for each ad click.
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_click", DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    // Sends smart_info_tt_news_ad_play when an ad starts playing; the pause,
                    // continue and complete callbacks that follow are only logged.
                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                "smart_info_tt_news_ad_play", DataMap.get()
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
                }));
    }

    /**
     * Order matters: initGridWidget must run before the transaction, because the fragment comes
     * from mIDPWidget. A FragmentActivity uses the support manager with getFragment(), and any
     * other Activity uses the platform manager with getFragment2(). replace() removes whatever
     * fragment already sits in the container with mContentCntr's id. commitAllowingStateLoss
     * commits even after the activity has saved its state, so this change may be lost when that
     * state is restored.
     */
    @Override
    public void initDPWidgetFragment(Activity act) {
        super.initDPWidgetFragment(act);
        initGridWidget();
        if (act instanceof FragmentActivity) {
            ((FragmentActivity) act).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            act.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Releases the SDK widget, and is skipped when initDPWidgetFragment never ran. The fragment
     * transaction is not undone here.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Always returns false, so back presses are never consumed here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
