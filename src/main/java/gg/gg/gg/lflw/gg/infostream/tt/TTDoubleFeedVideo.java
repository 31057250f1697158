/*
 * Shows the SDK's two-column video grid in a news card's content container and turns its callbacks
 * into stats events and UI updates. initDPWidgetFragment first builds the widget in
 * initGridWidget, then swaps its fragment into mContentCntr through the activity's fragment
 * manager. The grid and ad listeners log every callback, hide the error view around requests, and
 * report clicks, requests, plays and ad events tagged with the channel's fields. Video completion
 * is passed on to the page's event callback. onDestroy releases the widget once it exists.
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
import gg.gg.gg.lflw.gg.infostream.stats.umeng.UmEventId;

import java.util.List;
import java.util.Map;

public class TTDoubleFeedVideo extends TTContentWrapper {

    /**
     * Tag for all debug output of this class, including both listeners.
     */
    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Null until initGridWidget runs. initDPWidgetFragment reads its fragment and onDestroy
     * releases it.
     */
    private IDPWidget mIDPWidget;


    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);

    }

    /**
     * 初始化双列视频页面
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Sets mIsFragmentAdded first, so isFragmentAdded is true even if a later step throws.
        super.initDPWidgetFragment(activity);
        // Must run before the transaction below, which calls getFragment on mIDPWidget. A second
        // call builds a new widget whose fragment replaces the old one in the container.
        initGridWidget();
        // Support activities take the androidx fragment from getFragment. Any other activity gets
        // getFragment2 through the platform fragment manager, since each manager accepts only its
        // own fragment type. replace removes whatever fragment is already in mContentCntr.
        // commitAllowingStateLoss lets the commit run after the activity saved its state instead
        // of throwing, but the change is lost if that saved state is restored.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Builds grid params with a content listener and an ad listener, then asks DPHolder for the
     * double-feed widget. Every callback writes a debug line with TAG; the ones below that matter
     * also report stats or touch the UI.
     */
    private void initGridWidget() {
        DPWidgetGridParams feedParams = DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = "+map);
                        // Like every stats event in this class, the payload is built fresh from
                        // mChannel at callback time, holding posId, cpKey, sdkChannel and chName.
                        // The click map itself is only logged.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_ITEM_CLICK,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view when a load starts, so a retry does not leave a
                        // stale error over the grid.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Reports the request with ret "1" and reqNum as the list size from
                        // CommonUtils.getListSize; for example, 6 returned items give reqNum 6.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_REQ,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = "+list);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        // Hides the error view on failure as well, so this class never shows it. A
                        // failed request is visible only through the ret "0" event below and the
                        // debug log.
                        mErrorView.setGone();
                        // Same event id as on success, told apart by ret "0" and reqNum "0".
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_REQ,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = "+code+", msg = "+msg+", map = "+map);
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = "+map);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = "+map);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = "+map);
                    }

                    @Override
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = "+b+", map = "+map);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = "+map);
                        // Counts each play start of a grid video. Pause, continue and over are
                        // only logged.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_VIDEO_PLAY,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = "+map);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = "+map);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = "+map);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = "+map);
                        // Forwards completion to the host's event callback, taken from the page's
                        // widget params. The callback is optional; when it is unset, the
                        // completion is only logged.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
                        }
                    }

                    // Report results are ignored, with no log line either.
                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {
                    }
                })

                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        // Of the ad callbacks, only show, play start and click send stats.
                        // Request, fill and the other play states are only logged.
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  "+map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = "+map);
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = "+map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = "+map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = "+map);
                        // Ad events carry the same four channel fields, so they can be joined with
                        // the grid events of the same channel.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_AD_SHOW,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = "+map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_AD_PLAY,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdPlayPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayPause map = "+map);
                    }

                    @Override
                    public void onDPAdPlayContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayContinue map = "+map);
                    }

                    @Override
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = "+map);
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = "+map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), UmEventId.EVENT_TT_NEWS_AD_CLICK,
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                        );
                    }
                });

        // The returned widget holds both listeners. It is kept in mIDPWidget so
        // initDPWidgetFragment can attach its fragment and onDestroy can release it.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(feedParams);
    }



    @Override
    public boolean onBackPressed() {
        // Never consumes a back press; returns false in every case.
        return false;
    }

    @Override
    public void onDestroy() {
        // The null check covers onDestroy on a wrapper whose fragment was never initialised. The
        // field is not cleared afterwards.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
