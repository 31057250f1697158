/*
 * Hosts the SDK's grid-style video feed inside the content container inherited from
 * TTContentWrapper. initDPWidgetFragment runs the parent setup first, then builds the widget with
 * a content listener and an ad listener, and puts the widget's fragment into mContentCntr through
 * whichever fragment manager the host activity offers. The listeners mostly log. They also hide
 * mErrorView around requests and send StatsAgent events tagged with the current channel's position
 * id, cp key, SDK channel id and name. Video completion is also passed on to the page's event
 * callback, and onDestroy releases the widget.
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

/**
 * mContentCntr, mChannel, mErrorView and mPrireRaPage are not declared here, so they come from
 * TTContentWrapper; this class only adds the widget and its listeners.
 */
public class TTGridVideo extends TTContentWrapper {

    public static final String TAG = "TTGridVideo";

    /**
     * Stays null until initGridWidget runs from initDPWidgetFragment, which is why onDestroy
     * checks it before destroying.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1L;

    public TTGridVideo(Activity host, TTNewsCardView errorView) {
        super(host, errorView);
    }

    @Override
    public void initDPWidgetFragment(final Activity host) {
        // The parent setup must come first, because the transaction below reads the inherited
        // mContentCntr's view id and the listeners read the inherited mChannel.
        super.initDPWidgetFragment(host);
        // Assigns mIDPWidget; the getFragment calls below dereference it, so this call must come
        // before the transaction.
        initGridWidget();
        // A FragmentActivity uses the androidx support manager, which takes the androidx fragment
        // from getFragment(); replace() removes any fragment already in the container, so a second
        // call swaps in the new widget instead of stacking it.
        if (host instanceof FragmentActivity) {
            ((FragmentActivity) host).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // Any other Activity falls back to the platform FragmentManager, which needs the
            // platform fragment from getFragment2(). commitAllowingStateLoss lets the commit go
            // through even after the activity has saved its state, but the change is then lost if
            // that saved state is restored.
            host.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The anonymous listeners capture this instance and read mChannel and mErrorView only when a
     * callback fires, not while the params are built. Each stats event therefore carries the
     * channel that is current at the moment of the event.
     */
    private void initGridWidget() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        // Every stats event in this class appends the same four channel fields
                        // (posId, cpKey, sdkChannel, chName), so reports can be split per channel;
                        // only the event name tells a click from a play.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Only play starts are counted; continue, pause and over below are logged
                        // and nothing more.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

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

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // This assumes mPrireRaPage and its widget params are non-null by the
                        // time playback completes. Only the callback itself is null-checked.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        // The callback is optional; without one, completion is only logged.
                        if (callback != null) {
                            callback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view as soon as a load starts, so an error shown earlier
                        // does not cover the feed while it loads.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Success and failure share the event name smart_info_tt_news_req and are
                        // told apart by ret. A load that returns 8 items sends ret "1" with reqNum
                        // set to the size from CommonUtils.getListSize, here 8.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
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
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
                        // The error view is hidden on failure too; no callback in this listener
                        // ever makes it visible.
                        mErrorView.setGone();
                        // On failure, ret is "0" and reqNum is the string "0", so a failed request
                        // counts as zero items under the same event name.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        // The code and msg go only to the debug log, not into the stats event
                        // above.
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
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
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    // Report results are ignored; the method body is empty.
                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> extraInfo) {}

                })
                .adListener(new IDPAdListener() {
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
                        // Only the map is logged; the error code i and message s are dropped here.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Ad shows, clicks and play starts each send their own event with the
                        // channel fields; the request, fill and playback-state ad callbacks are
                        // only logged.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                                DataMap.get()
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
                });
        // The listeners take effect only through the widget built here from the finished params;
        // building it again would need a fresh params object.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(params);
    }

    @Override
    public void onDestroy() {
        // Null when initDPWidgetFragment never ran, in which case there is nothing to release.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false and does no work on a back press.
        return false;
    }

}
