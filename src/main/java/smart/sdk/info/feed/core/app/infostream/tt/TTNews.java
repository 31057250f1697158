/*
 * Shows a single-channel news list from the ByteDance content SDK inside a news card and reports
 * user, request, video and ad events to stats. initDPWidgetFragment runs the parent setup, builds
 * the widget through DPHolder with the channel's SDK id as its category, then places the widget's
 * fragment into the card's content container. SDK callbacks read the shared channel to tag every
 * stats event with position id, cp key, SDK channel id and channel name, and request callbacks
 * hide the error view. onDestroy releases the widget.
 */
package smart.sdk.info.feed.core.app.infostream.tt;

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

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.feed.news.content.smart.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.newscard.view.TTNewsCardView;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;

/**
 * 穿山甲-新闻列表视图.
 */
public class TTNews extends TTContentWrapper {

    /**
     * Log tag differs from the class name, so filtering debug output for this view uses
     * "CsjNewsContent".
     */
    private static final String TAG = "CsjNewsContent";
    /**
     * News widget built by initNewsWidget; null until initDPWidgetFragment runs, hence the check
     * in onDestroy.
     */
    private IDPWidget mIDPWidget;

    public TTNews(Activity activity, TTNewsCardView view) {
        super(activity, view);
    }

    /**
     * Builds a one-tab news widget with the refresh animation on and its category taken from the
     * channel's SDK channel id, so each instance shows one channel's feed. Each call replaces the
     * stored widget.
     */
    private void initNewsWidget() {
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPNewsItemClick(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + data);
                        // Item clicks share the "smart_info_tt_news_item_click" event with the
                        // video grid; the channel tags are what separate the two.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
                    }

                    // Detail enter and exit are only logged, with no stats event.
                    @Override
                    public void onDPNewsDetailEnter(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + data);
                    }

                    @Override
                    public void onDPNewsDetailExit(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + data);
                    }

                    @Override
                    public void onDPNewsLike(@Nullable Map<String, Object> nativeData, @Nullable IDPNativeData data) {
                        // Like and favor callbacks log only the native data object, not the map
                        // that comes with it.
                        DebugLogUtil.d(TAG, "onDPNewsLike data = " + data);
                    }

                    @Override
                    public void onDPNewsFavor(@Nullable Map<String, Object> nativeData, @Nullable IDPNativeData data) {
                        DebugLogUtil.d(TAG, "onDPNewsFavor data = " + data);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view whenever a request starts.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        mErrorView.setGone();
                        // Success sends "smart_info_tt_news_req" with ret "1" and reqNum as the
                        // returned list size; a page of 10 items gives reqNum 10.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(data))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
                        mErrorView.setGone();
                        // Failure sends the same event with ret "0" and reqNum the string "0",
                        // while the error code and message go only to the debug log below. The
                        // error view is hidden here too, as on success.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + data);

                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");

                    }

                    // Scrolling to the top is only logged.
                    @Override
                    public void onDPNewsScrollTop(@Nullable Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPNewsScrollTop");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                        // Each video play callback counts one "smart_info_tt_news_video_play"
                        // event; pause, continue and over are log-only.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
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
                    public void onDPVideoOver(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
                    }
                })
                .adListener(new IDPAdListener() {
                    // Of the ad callbacks, only show, click and play start emit stats; request,
                    // fill failure and the remaining playback steps are logged.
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
                        // The failure log adds the integer the SDK passes as its first argument;
                        // the string argument is not logged.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);

                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // One ad show event per callback, tagged with the channel fields.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // One ad click event per callback, tagged with the channel fields.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Ad playback is counted once at start; later playback stages below are
                        // not counted.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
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
                }));

    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Parent setup runs before the widget is created and attached.
        super.initDPWidgetFragment(activity);
        // Has to precede the transaction, which calls getFragment on mIDPWidget and would throw on
        // a null field.
        initNewsWidget();
        // A FragmentActivity takes the support fragment from getFragment(); any other Activity
        // uses the framework manager with getFragment2(). replace puts the list in place of the
        // container's current fragment, and commitAllowingStateLoss avoids the exception a plain
        // commit throws after state is saved, though the change may not survive a restore.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Does not consume the back press, leaving it to the caller.
        return false;
    }

    @Override
    public void onDestroy() {
        // Skips release when no widget was ever built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
