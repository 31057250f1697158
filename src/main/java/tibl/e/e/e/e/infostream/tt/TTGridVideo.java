/*
 * Embeds a grid-style video widget from the content SDK in a card's container and turns its
 * callbacks into stats events. initDPWidgetFragment runs the parent setup, builds the widget
 * through the DPHolder singleton with one grid listener and one ad listener, then puts the
 * widget's fragment into mContentCntr using the fragment manager that matches the activity type.
 * Every stats payload carries the same four fields read from the inherited mChannel, and the
 * request callbacks hide the inherited mErrorView. The widget exists only after
 * initDPWidgetFragment has run; onDestroy releases it, and onBackPressed always returns false.
 */
package tibl.e.e.e.e.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.newscard.view.TTNewsCardView;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;

/**
 * Grid-video variant of the content wrapper: each instance owns at most one widget at a time and
 * forwards the widget's user, request, video and ad events to StatsAgent under the channel held by
 * the parent.
 */
public class TTGridVideo extends TTContentWrapper {

    public static final String TAG = "TTGridVideo";

    /**
     * Null until initGridWidget runs. Each build overwrites it with a new widget, and onDestroy
     * destroys only the one held at that moment.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTGridVideo(Activity topActivity, TTNewsCardView channelItemView) {
        super(topActivity, channelItemView);
    }

    /**
     * Builds the grid widget from a fresh DPWidgetGridParams.obtain() chained with both listeners,
     * and stores the result in mIDPWidget. The anonymous listeners read mChannel, mErrorView and
     * mPrireRaPage from the enclosing instance when each callback fires, not when the widget is
     * built, so they see whatever those fields hold at event time.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildGridWidget(
                DPWidgetGridParams.obtain()
                        .listener(new IDPGridListener() {
                            // Author-name, avatar, comment, like and client-show callbacks below
                            // only write debug logs; none of them sends a stats event.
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
                                // An item tap records "smart_info_tt_news_item_click" with
                                // position id, cp key, SDK channel id and channel name from
                                // mChannel, the same four fields every event in this class sends.
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_item_click",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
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
                                // A failed request also hides the error view, so no failure state
                                // is shown here. The event uses the same name as a success and
                                // tells the two apart by "ret" "0", with "reqNum" fixed at "0".
                                mErrorView.setGone();
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_req",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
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
                                // The error view is hidden as each request starts, before it is
                                // known whether the request will succeed.
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                mErrorView.setGone();
                                // A success sends "ret" "1" and the item count from
                                // CommonUtils.getListSize. For example, a list of 8 items gives
                                // reqNum 8, while a failure always gives "0".
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_req",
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
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                                // The event callback is optional in the page's widget params, so a
                                // missing callback is skipped rather than called;
                                // getPrireRaWidgetParams() itself is dereferenced without a
                                // check.
                                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (prireRaEventCallback != null) {
                                    prireRaEventCallback.onDPVideoCompletion();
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
                                // Play start is the only video state that produces a stats event.
                                // Continue, over and pause only log, and completion goes to the
                                // page's event callback.
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_video_play",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName()));
                            }

                            // Left empty: report results produce neither a log nor an event.
                            @Override
                            public void onDPReportResult(boolean success, Map<String, Object> map) {

                            }

                        })
                        .adListener(new IDPAdListener() {
                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                // Ad events follow the same pattern: click, play start and show
                                // each send a stats event with the channel fields, while fill
                                // failure, the request stages and the other play states only log.
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_ad_click",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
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
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_ad_play",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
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
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_ad_show",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName()));
                            }
                        }));

    }

    @Override
    public void initDPWidgetFragment(Activity topActivity) {
        // The parent setup runs first and the widget is built next, so mIDPWidget is non-null when
        // the transaction below asks it for a fragment.
        super.initDPWidgetFragment(topActivity);

        initGridWidget();
        // A FragmentActivity gets the androidx fragment from getFragment() through the support
        // manager. Any other Activity gets getFragment2() through the platform FragmentManager. In
        // both cases replace swaps out whatever fragment sits in the container with mContentCntr's
        // id, and commitAllowingStateLoss lets the commit go through even after the activity has
        // saved its state.
        if (topActivity instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) topActivity;
            fa.getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            Activity a = topActivity;
            a.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that arrives before initDPWidgetFragment ever built a
        // widget. The reference is not cleared afterwards.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as not handled by this wrapper.
        return false;
    }
}
