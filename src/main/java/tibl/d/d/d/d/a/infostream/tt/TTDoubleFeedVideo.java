/*
 * Hosts a double-feed grid widget, built through `DPHolder`, inside the card's content container.
 * It records request results, item clicks, video plays and ad clicks, starts and shows with
 * `StatsAgent`. Each of those events carries the channel's position id, cp key, sdk channel id and
 * name. A request that starts, succeeds or fails hides the error view, and video completion is
 * passed on to the page's event callback. `initDPWidgetFragment` must run first: it builds the
 * widget and swaps its fragment into the container, and `onDestroy` releases that widget.
 */
package tibl.d.d.d.d.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaEventCallback;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {

    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Set only by `initGridWidget`, so it stays null until `initDPWidgetFragment` runs.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so this wrapper never consumes a back press and the host handles it.
        return false;
    }

    @Override
    public void onDestroy() {
        // Guards against `onDestroy` arriving before `initDPWidgetFragment`, when no widget exists
        // yet.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    private void initGridWidget() {
        // Two listeners are attached: the grid listener gets feed content events and `adListener`
        // gets ad events. The built widget is kept for the fragment attach and for `onDestroy`.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(
                DPWidgetGridParams.obtain()
                        .listener(new IDPGridListener() {
                            // Author name, avatar, comment and like taps are only logged and send
                            // no stats event.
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
                                // One event per item click, with the four channel fields read from
                                // `mChannel` at the time of the click.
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
                            public void onDPRequestFail(int code, String s, @Nullable Map<String, Object> map) {
                                // The error view is hidden on failure too, so this path never
                                // shows it. The failure is recorded only through the stats event
                                // that follows.
                                mErrorView.setGone();
                                // Shares its event name with the success path. Here `ret` is "0"
                                // and `reqNum` is the literal "0", while success sends `ret` "1".
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                                .append("ret", "0")
                                                .append("reqNum", "0"));
                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + s + ", map = " + map);
                            }

                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                // Hiding at request start keeps an earlier error view from
                                // covering the content that is loading.
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                mErrorView.setGone();
                                // `reqNum` is whatever `CommonUtils.getListSize` returns for the
                                // delivered list, so success and failure can be told apart by
                                // `ret` and sized by `reqNum`.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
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
                                // Of all the video events, only completion is passed on beyond
                                // logging and stats. A page with no event callback registered sees
                                // nothing.
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                                // getPrireRaWidgetParams() is dereferenced without a check, so
                                // it must be non-null here; only the callback it holds may be
                                // null.
                                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (eventCallback != null) {
                                    eventCallback.onDPVideoCompletion();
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
                                // Sent every time the SDK reports a play, so a resumed or replayed
                                // video can count more than once.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName()));
                            }

                            @Override
                            public void onDPReportResult(boolean b, Map<String, Object> map) {

                            }
                        })
                        .adListener(new IDPAdListener() {
                            // Only ad click, ad play start and ad show send stats events. Fill
                            // failure, requests, pause, continue and completion are only logged.
                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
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
                            public void onDPAdRequestFail(int code, String message, Map<String, Object> map) {
                                // Logs only the map. The error code and message are not written
                                // out.
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                            }

                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                                // Counted on each ad show callback, independently of the
                                // play-start event above.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName()));
                            }
                        }));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Super runs first, so `isFragmentAdded` is already true while the widget is built.
        super.initDPWidgetFragment(activity);
        // The widget must exist before its fragment is fetched below, or `mIDPWidget` would be
        // null.
        initGridWidget();
        // A `FragmentActivity` uses the support manager with `getFragment`, while a plain Activity
        // uses the framework manager with `getFragment2`. In both cases `replace` removes any
        // fragment already in the container, and the container must carry a view id in this
        // activity's layout. `commitAllowingStateLoss` lets the commit proceed after the state has
        // been saved instead of throwing, but the transaction may then be lost when the activity
        // is restored.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // Same swap as above, for activities that are not a `FragmentActivity`.
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }
}
