/*
 * Builds a grid-style video widget through DPHolder, places its fragment in the inherited content
 * container, and turns the widget's callbacks into debug logs, stats events and one host callback.
 * initDPWidgetFragment is the entry point: base setup first, then initGridWidget, then a fragment
 * transaction that needs the widget to exist. The listeners read mChannel, mErrorView and
 * mPrireRaPage, which are inherited from TTContentWrapper rather than declared here, so those must
 * be set before the widget starts firing callbacks. onDestroy releases the widget, and
 * onBackPressed leaves back handling to the caller.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import gg.gg.gg.lflw.gg.infostream.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;

import java.util.List;
import java.util.Map;

/**
 * CSJ 自定义适配器
 */
public class TTGridVideo extends TTContentWrapper {

    /**
     * Log tag passed to every DebugLogUtil call in this class, including those inside the
     * anonymous listeners.
     */
    public static final String TAG = "TTGridVideo";

    private long mLastBackTime = -1;
    /**
     * Content widget created by initGridWidget; it stays null until initDPWidgetFragment runs,
     * which is why onDestroy checks it before destroying.
     */
    private IDPWidget mIDPWidget;

    /**
     * Only hands the activity and card view to the base class; no widget is built and no fragment
     * is attached until initDPWidgetFragment is called.
     */
    public TTGridVideo(Activity context,  TTNewsCardView newsCardView) {
        super(context, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The base setup runs before the widget is built, and mContentCntr is read only after both
        // steps, as the target of the fragment transaction.
        super.initDPWidgetFragment(activity);
        // This must come before the transaction below, because the transaction dereferences
        // mIDPWidget; in the other order it would throw on a null widget.
        initGridWidget();
        // A FragmentActivity gets the widget's support-library fragment through getFragment();
        // replace swaps out anything already in the container, and commitAllowingStateLoss lets
        // the commit go through even after the activity has saved its state, at the cost that the
        // change can be lost if that state is restored.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // Any other Activity falls back to the platform FragmentManager, so it needs the
            // platform fragment from getFragment2() instead of the support one.
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    private void initGridWidget() {
        // The singleton builds the grid widget from the params, which carry one content listener
        // and one ad listener. Every stats event below sends the same four channel fields, posId,
        // cpKey, sdkChannel and chName, so events from all channels can be split by position and
        // channel.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams
                .obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        // One item-click event per tap, tagged with this adapter's channel; the
                        // SDK's map is only logged, not sent.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view as soon as a new request starts, so an earlier
                        // error is not left showing over fresh content.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Success and failure share the event name "smart_info_tt_news_req" and
                        // differ only in "ret". reqNum is the returned item count; for example, a
                        // page of 6 items is sent as ret "1", reqNum 6.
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
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        mErrorView.setGone();
                        // Same event as success, but with ret "0" and reqNum fixed at "0",
                        // whatever the SDK put in code, msg or map; those three go only to the
                        // debug log.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    // Report results are ignored; nothing is logged or sent.
                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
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
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Content video starts are counted here; ad video starts go to a separate
                        // event in onDPAdPlayStart.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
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
                        // Completion is forwarded to the host through the event callback in the
                        // page's widget params. The callback is optional: when it is null the
                        // completion is only logged.
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onDPVideoCompletion();
                        }

                    }
                }).adListener(new IDPAdListener() {
                    // Of the ad callbacks, only show, play start and click send stats events;
                    // request, fill and playback-state callbacks are only logged.
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Counts ad impressions with the same channel fields as the content
                        // events.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Counts ad video starts, kept apart from content video starts.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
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
                        // Counts ad clicks for this channel.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }
                }));
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this adapter never consumes the back press and the caller goes
        // on with its own handling.
        return false;
    }

    @Override
    public void onDestroy() {
        // The null check covers teardown before initDPWidgetFragment ever built the widget.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
