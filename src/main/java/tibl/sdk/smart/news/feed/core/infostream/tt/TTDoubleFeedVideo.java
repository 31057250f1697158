/*
 * Embeds the video grid widget that DPHolder builds from DPWidgetGridParams into the card's
 * content container, and turns the widget's callbacks into logs, stats events and page
 * notifications. initDPWidgetFragment builds the widget through initGridWidget and then swaps its
 * fragment into the container; onDestroy later releases that same widget. The grid and ad
 * listeners share the channel held by the base class. Its position id, cp key, SDK channel id and
 * name tag every stats event reported here. Feed request callbacks also hide the card's error
 * view, and video completion is passed on to the page's event callback when one is set.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.sdk.news.feed.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {

    /**
     * Log tag used by every DebugLogUtil call in this class.
     */
    public static final String TAG = "TTDoubleFeedVideo";

    /**
     * Null until initDPWidgetFragment runs initGridWidget, so onDestroy must guard against it.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * The widget never consumes the back key here, so the caller always goes on with its own back
     * handling.
     */
    @Override
    public boolean onBackPressed() {

        return false;
    }

    /**
     * Does nothing if the fragment was never initialised, because the widget is only created in
     * initDPWidgetFragment.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Must run at most once per wrapper, because each call builds a new widget and replaces the
     * previous fragment in the container.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Sets the base flag before any widget work, so isFragmentAdded already reports true while
        // the fragment is being attached.
        super.initDPWidgetFragment(activity);
        // Builds mIDPWidget; the replace calls below read its fragment, so this step has to come
        // first or they would hit a null widget.
        initGridWidget();
        // FragmentActivity hosts get the support-library fragment through the support manager. Any
        // other Activity gets getFragment2 through the platform manager, because each manager
        // accepts only its own fragment type. Both branches use commitAllowingStateLoss, so a
        // commit after the activity saved its state does not throw, but the change may be lost if
        // that state is restored. The container must have a view id for the replace to target, and
        // replace removes any fragment already there.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(
                            mContentCntr.getId(),
                            mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(
                            mContentCntr.getId(),
                            mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Configures one grid listener for feed and video events and one ad listener for ad events,
     * then builds the widget from those params. The listeners capture this wrapper, so they read
     * mChannel, mErrorView and mPrireRaPage at callback time rather than at build time.
     */
    private void initGridWidget() {
        DPWidgetGridParams params =
                DPWidgetGridParams.obtain()
                        .listener(
                                new IDPGridListener() {
                                    @Override
                                    public void onDPVideoOver(Map<String, Object> map) {
                                        // Video end is only logged; completion is handled
                                        // separately in onDPVideoCompletion.
                                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                                    }

                                    @Override
                                    public void onDPVideoPlay(Map<String, Object> map) {
                                        // Each play start sends one
                                        // "smart_info_tt_news_video_play" event with the four
                                        // channel fields; the SDK's map is only logged, not
                                        // reported.
                                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_video_play",
                                                DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
                                                        .append("chName", mChannel.getName()));
                                    }

                                    @Override
                                    public void onDPVideoPause(Map<String, Object> map) {
                                        // Pause and continue are only logged and send no stats.
                                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                                    }

                                    @Override
                                    public void onDPVideoContinue(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                                    }

                                    @Override
                                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                                        // Only logged; the map is not printed, so it may be null
                                        // here without effect.
                                        DebugLogUtil.d(TAG, "onDPClientShow");
                                    }

                                    @Override
                                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPRequestStart");
                                        // Hides any earlier error as soon as a feed request
                                        // begins, so it does not stay over the loading grid.
                                        mErrorView.setGone();
                                    }

                                    @Override
                                    public void onDPRequestFail(
                                            int code,
                                            String msg,
                                            @Nullable
                                                    Map<String, Object> map) {
                                        // The error view is hidden on failure as well; this
                                        // wrapper never shows it, so the grid is left to show its
                                        // own failure state.
                                        mErrorView.setGone();
                                        // Failures share the "smart_info_tt_news_req" event with
                                        // successes and are told apart by ret "0" with reqNum "0".
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_req", DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
                                                        .append("chName", mChannel.getName())
                                                        .append("ret", "0").append("reqNum", "0"));
                                        DebugLogUtil.d(TAG,
                                                "onDPRequestFail " + " code = " + code + ", msg = "
                                                        + msg + ", map = " + map);
                                    }

                                    @Override
                                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                        // Clears the error view again in case a request that
                                        // started earlier left it visible.
                                        mErrorView.setGone();
                                        // Success reports ret "1" plus the item count from
                                        // CommonUtils.getListSize. For example, a response of 8
                                        // items sends ret 1 and reqNum 8 under the same event name
                                        // that failures use.
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_req", DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
                                                        .append("chName", mChannel.getName())
                                                        .append("ret", "1")
                                                        .append("reqNum", CommonUtils.getListSize(
                                                                list)));
                                        DebugLogUtil.d(TAG,
                                                "onDPRequestSuccess " + " list = " + list);
                                    }

                                    @Override
                                    public void onDPRefreshFinish() {
                                        // Refresh end is only logged; the error view is not
                                        // changed here.
                                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                                    }

                                    @Override
                                    public void onDPClickAvatar(Map<String, Object> map) {
                                        // Avatar, author name, comment and like clicks are only
                                        // logged and produce no stats events.
                                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                                    }

                                    @Override
                                    public void onDPClickAuthorName(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                                    }

                                    @Override
                                    public void onDPClickComment(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                                    }

                                    @Override
                                    public void onDPClickLike(boolean like, Map<String, Object> map) {
                                        DebugLogUtil.d(TAG,
                                                "onDPClickLike isLike = " + like + ", map = "
                                                        + map);
                                    }

                                    @Override
                                    public void onDPVideoCompletion(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                                        // Looks up the page's event callback on every completion
                                        // rather than caching it, so a callback set or cleared
                                        // later still applies. Only the callback is null-checked,
                                        // so the widget params object must exist.
                                        PrireRaEventCallback callback =
                                                mPrireRaPage.getPrireRaWidgetParams()
                                                        .getPrireRaEventCallback();
                                        if (callback != null) {
                                            // No map data is forwarded; the page only learns that
                                            // a video finished.
                                            callback.onDPVideoCompletion();
                                        }
                                    }

                                    @Override
                                    public void onDPGridItemClick(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                                        // Each grid item tap sends one
                                        // "smart_info_tt_news_item_click" event tagged with the
                                        // channel fields.
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_item_click", DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
                                                        .append("chName", mChannel.getName()));
                                    }

                                    // Report results are ignored, with no log or stats.
                                    @Override
                                    public void onDPReportResult(boolean success,
                                                                 Map<String, Object> map) {
                                    }
                                })
                        .adListener(
                                new IDPAdListener() {

                                    @Override
                                    public void onDPAdShow(Map<String, Object> map) {
                                        // Ad impressions report "smart_info_tt_news_ad_show" with
                                        // the same channel fields as the feed events, so ad and
                                        // content stats can be grouped per channel.
                                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_ad_show",
                                                DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
                                                        .append("chName", mChannel.getName()));
                                    }

                                    @Override
                                    public void onDPAdClicked(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                        // Every click callback sends one
                                        // "smart_info_tt_news_ad_click" event. The click counts in
                                        // the base class are not updated here.
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_ad_click",
                                                DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
                                                        .append("chName", mChannel.getName()));
                                    }

                                    @Override
                                    public void onDPAdPlayStart(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                                        // Only the start of ad playback is reported; the pause,
                                        // continue and complete callbacks below are only logged.
                                        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                                                "smart_info_tt_news_ad_play",
                                                DataMap.get()
                                                        .append("posId",
                                                                mChannel.getPositionId())
                                                        .append("cpKey", mChannel.getCpKey())
                                                        .append("sdkChannel", mChannel
                                                                .getSdkChannelId())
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
                                        // Ad request, fill and result callbacks are only logged
                                        // and do not touch the error view, which only the feed
                                        // request callbacks change.
                                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                                    }

                                    @Override
                                    public void onDPAdRequestFail(int code, String msg,
                                                                  Map<String, Object> map) {
                                        // The code and msg arguments are not logged; only the map
                                        // is printed.
                                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                                    }

                                    @Override
                                    public void onDPAdFillFail(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                                    }

                                    @Override
                                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                                    }
                                });

        // Stores the built widget in mIDPWidget, which initDPWidgetFragment reads right after this
        // returns and onDestroy later destroys.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(params);
    }
}
