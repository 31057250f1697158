/*
 * Shows a two-column video feed from the DP widget library inside the card's content container and
 * reports its request, click, play and ad events to StatsAgent. initDPWidgetFragment first builds
 * the widget through initGridWidget, then places the widget's fragment in the container, using
 * whichever fragment manager the activity offers. The listeners read mChannel, mErrorView and
 * mPrireRaPage from the base class, so every stats event carries the channel's position id, cp
 * key, SDK channel id and name. onDestroy releases the widget once it exists.
 */
package tibl.e.e.e.e.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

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
 * Description : 双列视频流.
 */
public class TTDoubleFeedVideo extends TTContentWrapper {
    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Stays null until initDPWidgetFragment runs initGridWidget, so onDestroy and the fragment
     * transaction depend on that call having happened first.
     */
    private IDPWidget mIDPWidget;

    /**
     * Only passes its arguments on; the widget is built later, in initDPWidgetFragment.
     */
    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void onDestroy() {
        // Covers a card that is destroyed before the widget was ever built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always false, so the back press is never consumed here and is left to the caller.
        return false;
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The base call sets mIsFragmentAdded before the widget exists, so isFragmentAdded already
        // returns true while initGridWidget runs.
        super.initDPWidgetFragment(activity);
        // Must run before the transaction, because both branches read mIDPWidget, which is
        // assigned only at the end of initGridWidget.
        initGridWidget();
        // An AndroidX FragmentActivity uses the support manager with getFragment. Any other
        // Activity uses the framework FragmentManager with getFragment2, so each manager receives
        // the fragment type it handles.
        if (activity instanceof FragmentActivity) {
            FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already attached under the container's id before adding
            // this one.
            transaction.replace(mContentCntr.getId(), mIDPWidget.getFragment());
            // commitAllowingStateLoss lets the commit go through, instead of throwing, even after
            // the activity has saved its state. The change can then be lost if the activity is
            // restored.
            transaction.commitAllowingStateLoss();
        } else {
            android.app.FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            transaction.replace(mContentCntr.getId(), mIDPWidget.getFragment2());
            transaction.commitAllowingStateLoss();
        }
    }

    private void initGridWidget() {
        // All listeners are attached to the params before the widget is built from them at the end
        // of this method.
        DPWidgetGridParams widgetGridParams = DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> dataList) {
                        // Success, failure and request start all hide the error view, and nothing
                        // in this class shows it again.
                        mErrorView.setGone();
                        // Every request outcome goes to the same smart_info_tt_news_req event,
                        // told apart by ret: "1" here, with reqNum from
                        // CommonUtils.getListSize(dataList), and "0" in onDPRequestFail, with
                        // reqNum "0". For example, a failed load with any error code records ret
                        // "0" and reqNum "0", while the code and message reach only the debug log.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(dataList)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + dataList);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        // Refresh finish is only logged; the error view is handled in the request
                        // callbacks.
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPRequestFail(int errCode, String errMsg, @Nullable Map<String, Object> extraInfo) {
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errCode
                                + ", msg = " + errMsg + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + data);
                        // Item clicks record only the channel fields; the clicked item's data map
                        // goes to the debug log alone.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                        // Play start is counted. Pause, continue, over and completion are only
                        // logged, except that completion also reaches the host callback below.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + data);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + data);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);
                        // Completion is forwarded to the host only when it registered a
                        // PrireRaEventCallback in the widget params.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        //隐藏错误视图
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> data) {
                        // Author, avatar, like and comment clicks only write the debug log and
                        // send no stats event.
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + data);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + data);
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + data);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + data);
                    }

                    @Override
                    public void onDPReportResult(boolean isSuccess, Map<String, Object> extraInfo) {

                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }
                })
                .adListener(new IDPAdListener() {

                    @Override
                    public void onDPAdRequest(Map<String, Object> extraInfo) {
                        // The ad listener reports only show, click and play start to StatsAgent.
                        // Request, success, request and fill failures, pause, continue and
                        // completion are only logged.
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + extraInfo);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> extraInfo) {
                        // code and msg are not logged here; only extraInfo is.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
                        // Ad events reuse the four channel fields, so ad shows, clicks and plays
                        // can be grouped by position id in the same way as the feed events.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play"
                                , DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + extraInfo);
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + extraInfo);
                    }
                });
        // DPHolder's shared instance builds the double-feed widget from these params; until this
        // assignment mIDPWidget is still null.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(widgetGridParams);
    }
}
