/*
 * Embeds the SDK's single-tab news feed for the current channel into the content container
 * inherited from TTContentWrapper. initDPWidgetFragment runs the parent setup, builds the widget
 * through initNewsWidget, and attaches its fragment with whichever fragment manager the host
 * supports. Unlike TTGridVideo, the channel's SDK id goes into the widget params at build time,
 * and no listener forwards anything to a page callback. The listeners log, hide mErrorView around
 * requests and send channel-tagged StatsAgent events, and onDestroy releases the widget.
 */
package tibl.d.d.d.d.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;

public class TTNews extends TTContentWrapper {

    /**
     * Debug log tag; it does not match the class name, so log filters must search for this exact
     * string.
     */
    private static final String TAG = "CsjNewsContent";

    /**
     * Assigned by initNewsWidget, then used to supply the fragment and, in onDestroy, to release
     * the widget.
     */
    private IDPWidget mIDPWidget;

    public TTNews(Activity host, TTNewsCardView errorView) {
        super(host, errorView);
    }

    @Override
    public void initDPWidgetFragment(final Activity host) {
        // Must run before initNewsWidget, which calls mChannel.getSdkChannelId() straight away
        // while building params. mChannel has to be set by then, or the call fails before any
        // fragment is attached.
        super.initDPWidgetFragment(host);
        initNewsWidget();
        // The androidx support manager needs the androidx fragment from getFragment(); replace()
        // drops whatever fragment the container already holds.
        if (host instanceof FragmentActivity) {
            ((FragmentActivity) host).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();

        } else {
            // Plain Activity hosts use the platform manager and getFragment2().
            // commitAllowingStateLoss lets the commit proceed after state is saved, but the change
            // is then not kept if that state is restored.
            host.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();

        }
    }

    private void initNewsWidget() {
        // channelCategory reads the channel's SDK id once, here; changing mChannel afterwards does
        // not retarget an existing widget, and only another initDPWidgetFragment call builds one
        // for the new channel.
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPNewsItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);
                        // Item clicks, video plays and ad show, click and play events all append
                        // the same four channel fields, so each report can be grouped by channel.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
                        // Like and favor only log the native item; no stats are sent for them.
                        DebugLogUtil.d(TAG, "onDPNewsLike data = " + data);
                    }

                    @Override
                    public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
                        DebugLogUtil.d(TAG, "onDPNewsFavor data = " + data);
                    }

                    @Override
                    public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsScrollTop");
                    }

                    @Override
                    public void onDPNewsDetailEnter(Map<String, Object> map) {
                        // Entering and leaving an article's detail page is logged only; these
                        // callbacks do not touch mErrorView or the stats.
                        DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
                    }

                    @Override
                    public void onDPNewsDetailExit(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Only play starts are counted; continue, pause and over are logged and
                        // nothing more.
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
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Clears any error view before the feed loads, so an earlier error does
                        // not cover the new content.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // ret "1" marks success under the shared smart_info_tt_news_req event. For
                        // a page of 10 items, reqNum is 10, taken from CommonUtils.getListSize.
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
                        // The failure path also hides the error view; nothing in these listeners
                        // shows it.
                        mErrorView.setGone();
                        // Same event name as success, with ret "0" and reqNum as the string "0",
                        // so failures count as zero items.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get()
                                        .append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        // Code and msg reach only the debug log, not the stats event.
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                })
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map = " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        // Here the error code i is included in the log line, while the message s
                        // is left out.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Ad shows, clicks and play starts send their own events; the ad request,
                        // fill and pause, continue and complete callbacks are only logged.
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
        // Builds the one-tab news widget from these params through DPHolder's shared instance; the
        // listeners act only through the widget built here.
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(params);
    }

    @Override
    public void onDestroy() {
        // Null if initDPWidgetFragment never ran, so destroy is skipped.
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
