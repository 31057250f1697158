/*
 * Shows a two-column video feed widget inside the card's container and reports its activity as
 * stats events. initGridWidget attaches a grid listener and an ad listener to the widget params,
 * then builds the widget. Most callbacks only log. Request start, success and failure hide the
 * error view. Item clicks, video plays and ad clicks, starts and shows each send an event tagged
 * with the channel's position id, cp key, sdk channel id and name. initDPWidgetFragment builds the
 * widget and swaps its fragment into the container; onDestroy releases it.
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

public class TTDoubleFeedVideo extends TTContentWrapper {

    /**
     * Stays null until initDPWidgetFragment runs, which is why onDestroy checks it first.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity mActivity, TTNewsCardView mNewsCardView) {
        super(mActivity, mNewsCardView);
    }

    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Each call builds a fresh widget and overwrites mIDPWidget. Listener bodies read mChannel,
     * mErrorView and mPrireRaPage when a callback fires, not when the params are built.
     */
    private void initGridWidget() {
        DPWidgetGridParams paramsGrid = DPWidgetGridParams.obtain().listener(new IDPGridListener() {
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
            public void onDPClickLike(boolean like, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + like + ", map = " + map);
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            // Counts one stats event per tapped item; the map contents are only logged, not sent.
            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);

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

            // Uses the same event name as a successful request, so reports tell them apart by ret
            // "0" versus "1". reqNum is fixed at "0" here. The error view is hidden here too, same
            // as on start and success.
            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                mErrorView.setGone();
                StatsAgent.onEvent(PrireRaStream.getAppCtx(),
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
                mErrorView.setGone();
            }

            // reqNum is the list size as given by CommonUtils.getListSize, so a page of 8 items
            // sends ret "1" and reqNum 8.
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                StatsAgent.onEvent(PrireRaStream.getAppCtx(),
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

            // Report results are ignored.
            @Override
            public void onDPReportResult(boolean result, Map<String, Object> map) {

            }

            // Passes completion to the page's event callback only when one is set; the map is not
            // forwarded.
            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                PrireRaEventCallback listener = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (listener != null) {
                    listener.onDPVideoCompletion();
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

            // Sends one play event per play callback, with the same channel fields as the other
            // events.
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_video_play",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }
        }).adListener(new IDPAdListener() {
            // Ad clicks go only to stats; the base class's per-id click counts are not touched
            // here.
            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(),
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

            // One event per ad play start; pause, continue and complete are only logged.
            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(),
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
            public void onDPAdRequestFail(int code, String message, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
            }

            // Ad impressions get their own event, separate from the play start event.
            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_show",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
            }
        });
        // Listeners must be attached to the params before this build, since the built widget is
        // what raises these callbacks.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(paramsGrid);
    }

    /**
     * Order matters: super raises the added flag, then the widget is built, then its fragment is
     * placed. A FragmentActivity uses the support manager with getFragment; any other activity
     * uses the platform manager with getFragment2. replace removes whatever fragment already sits
     * in the container's id. commitAllowingStateLoss lets the commit go through even after the
     * activity has saved its state, at the cost that the change may be lost if that state is
     * restored.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Skips release when the widget was never built.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Never consumes the back press, so the host handles it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
