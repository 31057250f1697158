/*
 * Hosts a single-tab news feed from the content SDK inside a news card, with the category taken
 * from the current channel, and reports its activity as usage statistics. initDPWidgetFragment
 * runs the base setup, builds the widget in initNewsWidget, and puts its fragment into the content
 * container through the support or platform fragment manager, depending on the activity. News item
 * clicks, request results, video plays, and ad show, click and play starts each send a StatsAgent
 * event with the channel's keys, while the remaining callbacks only log. Unlike the grid video
 * wrapper, no event is forwarded to the host's callback. onDestroy releases the widget, and back
 * presses are left to the caller.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNewsCardView;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.StatsAgent;

/**
 * Relies on the inherited mChannel, mErrorView and mContentCntr, which are not declared in this
 * class.
 */
public class TTNews extends TTContentWrapper {

    /**
     * Log output from this class appears under this tag, not under the class name.
     */
    private static final String TAG = "CsjNewsContent";

    /**
     * Null until initNewsWidget runs. onDestroy checks for this, so a card torn down before setup
     * destroys nothing.
     */
    private IDPWidget mIDPWidget;

    /**
     * Only forwards to the base. The widget is built later, in initDPWidgetFragment.
     */
    public TTNews(Activity act, TTNewsCardView view) {
        super(act, view);
    }

    /**
     * Each call builds a new listener pair and replaces mIDPWidget with a new one-tab widget from
     * the shared DPHolder. The channel's SDK id is read once here to pick the category, while the
     * listeners read mChannel again on every callback.
     */
    private void initNewsWidget() {
        // The refresh animation is turned on. channelCategory takes the same SDK channel id that
        // every event below reports as sdkChannel.
        DPWidgetNewsParams params = DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                        // Scrolling to the top is only logged.
                        DebugLogUtil.d(TAG, "onDPNewsScrollTop");

                    }

                    @Override
                    public void onDPNewsItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);
                        // Uses the same event name and four keys as the grid's item click, so the
                        // two feeds share one event that is split only by posId, cpKey, sdkChannel
                        // and chName.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPNewsDetailEnter(Map<String, Object> map) {
                        // Entering or leaving an article's detail page, likes and favourites only
                        // log; no statistic is sent for them.
                        DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
                    }

                    @Override
                    public void onDPNewsDetailExit(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
                    }

                    @Override
                    public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
                        DebugLogUtil.d(TAG, "onDPNewsLike data = " + iDPNativeData);
                    }

                    @Override
                    public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData iDPNativeData) {
                        DebugLogUtil.d(TAG, "onDPNewsFavor data = " + iDPNativeData);
                    }

                    @Override
                    public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                        // A failure hides the error view, just as start and success do. It then
                        // reports ret "0" with reqNum "0".
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Clears the error view as soon as a load begins.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // On success ret is "1" and reqNum is the list size from
                        // CommonUtils.getListSize; for example, a page of eight items reports
                        // reqNum 8.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(list))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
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
                        // Counted once per play callback, under the same event name the grid uses;
                        // continue, over and pause only log.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        // A finished refresh is only logged.
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }
                })
                .adListener(new IDPAdListener() {
                    // Ad request, success, failure, pause, continue, completion and fill-failure
                    // callbacks only log. Only show, click and play start send statistics.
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
                        // Unlike the grid variant, this log includes the error code, though it
                        // still leaves out the message.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Ad show, click and play start use the same event names and channel keys
                        // as the grid variant.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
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

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);

                    }
                });

        // The widget built here is the one that initDPWidgetFragment attaches and onDestroy
        // destroys.
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(params);
    }

    /**
     * The widget must be built before the fragment transaction, since mIDPWidget stays null until
     * initNewsWidget returns.
     */
    @Override
    public void initDPWidgetFragment(Activity act) {
        super.initDPWidgetFragment(act);
        initNewsWidget();

        // A FragmentActivity gets the androidx fragment from getFragment. Any other activity uses
        // the platform manager and getFragment2, so the fragment type matches its host.
        if (act instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) act).getSupportFragmentManager();
            // replace removes whatever fragment mContentCntr already holds.
            // commitAllowingStateLoss does not fail once state is saved, but the change can be
            // lost on restore.
            fm.beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            android.app.FragmentManager fm = act.getFragmentManager();
            fm.beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a card that is destroyed before initDPWidgetFragment has run.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }

    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this feed never consumes the back press, so the caller handles it.
        return false;
    }
}
