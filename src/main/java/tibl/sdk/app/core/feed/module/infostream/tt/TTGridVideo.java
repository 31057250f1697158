/*
 * Embeds the content SDK's grid video widget in a news card and turns its callbacks into stats
 * events. initDPWidgetFragment runs the parent setup, builds the widget with one grid listener and
 * one ad listener, then puts the widget's fragment into the container view through whichever
 * fragment manager the activity offers. The listeners hide the error view when a request starts,
 * succeeds or fails. They report requests, item clicks, video plays and ad show, click and play
 * start to StatsAgent with the channel's position id, cp key, SDK channel id and name. Video
 * completion is also forwarded to the host's event callback, and onDestroy releases the widget.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaEventCallback;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.TTNewsCardView;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;

/**
 * Hosts the content SDK's grid video widget inside a news card. Fields inherited from
 * TTContentWrapper (mChannel, mErrorView, mContentCntr, mPrireRaPage) are read from the
 * listeners, so they must be set before the widget reports any event.
 */
public class TTGridVideo extends TTContentWrapper {
    public static final String TAG = "TTGridVideo";

    /**
     * Null until initGridWidget runs; initDPWidgetFragment reads its fragment right after building
     * it, and onDestroy checks it for the case where it was never built.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1L;

    public TTGridVideo(Activity sourceActivity, TTNewsCardView mNewsCardContainer) {
        super(sourceActivity, mNewsCardContainer);
    }

    /**
     * Builds the widget through the DPHolder singleton with two anonymous listeners that capture
     * this instance, so each callback reads the wrapper's fields when the event fires, not when
     * the widget is built.
     */
    private void initGridWidget() {
        IDPGridListener mGridListener = new IDPGridListener() {
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // The error view is hidden at request start, success and failure alike, so a
                // failed load also leaves it hidden; no callback in this class ever shows it.
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                // Success and failure log the same event name, smart_info_tt_news_req, and differ
                // only in ret and reqNum: here ret is 1 and reqNum comes from
                // CommonUtils.getListSize(list), while the failure branch sends ret 0 and reqNum
                // 0.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_req",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(list))
                );

                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            }

            @Override
            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                mErrorView.setGone();
                // The SDK's error code and message go only to the debug log, not into the event,
                // so stats consumers can tell a failure from a success only by ret.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_req",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                );
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                // Among the grid callbacks, only item clicks and video plays report stats, and
                // only completion reaches the host callback; pause, continue, over, like, comment,
                // avatar and author events just log.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_item_click",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                // Counted once per play start reported by the SDK; resumes arrive in
                // onDPVideoContinue and are not counted.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_video_play",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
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
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            @Override
            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
            }

            @Override
            public void onDPReportResult(boolean b, Map<String, Object> map) {
            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                // Walks mPrireRaPage and its widget params without null checks. Only the final
                // callback is guarded, so the host may leave the event callback unset but must
                // provide the page and its params.
                PrireRaEventCallback eventCallback =  mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onDPVideoCompletion();
                }
            }
        };

        // Ads are reported on three events only, show, click and play start, each with the same
        // four channel fields as the content events; request, fill failure and the other playback
        // callbacks just log.
        IDPAdListener mAdListener = new IDPAdListener() {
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
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_show",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_click",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_play",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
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
        };
        // The listeners are passed to the widget only through this params object, so both must be
        // attached before buildGridWidget; the built widget is kept for initDPWidgetFragment and
        // onDestroy.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain().listener(mGridListener).adListener(mAdListener));
    }

    /**
     * Order matters here: the parent setup runs first, then the widget is built, and only then is
     * its fragment fetched, because mIDPWidget is null before initGridWidget. The fragment
     * replaces whatever is in mContentCntr, so mContentCntr must already have an id that exists in
     * the activity's layout.
     */
    @Override
    public void initDPWidgetFragment(Activity sourceActivity) {
        super.initDPWidgetFragment(sourceActivity);
        initGridWidget();

        // A FragmentActivity gets the AndroidX fragment from getFragment, and any other Activity
        // gets getFragment2 on the platform fragment manager. commitAllowingStateLoss lets the
        // transaction run even after the activity has saved its state, but then the swap may be
        // lost if the activity is restored from that state.
        if (sourceActivity instanceof FragmentActivity) {
            ((FragmentActivity) sourceActivity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            sourceActivity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Releases the widget only if it was built; if initDPWidgetFragment never ran, mIDPWidget is
     * null and nothing happens.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Returns false in every case; this class adds no back-press handling of its own for the
     * widget's fragment.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
