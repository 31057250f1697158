/*
 * Embeds a single-tab news feed widget from the content SDK in a card's container, filtered by the
 * channel's SDK category, and reports its activity as stats events. initDPWidgetFragment runs the
 * parent setup, builds the widget through the DPHolder singleton with a news listener and an ad
 * listener, and then installs the widget's fragment into mContentCntr through either the support
 * or the platform fragment manager. The listeners share the inherited mChannel for every event
 * payload and mErrorView, which each request callback hides. onDestroy releases the widget if one
 * was built, and onBackPressed always returns false.
 */
package tibl.e.e.e.e.infostream.tt;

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

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.newscard.view.TTNewsCardView;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;

/**
 * News-feed variant of the content wrapper: it holds one widget per build and maps the feed's
 * item, request, video and ad callbacks onto the same stats event names as the grid video variant.
 */
public class TTNews extends TTContentWrapper {

    private static final String TAG = "CsjNewsContent";

    /**
     * Set by initNewsWidget and destroyed in onDestroy. It stays null if the fragment was never
     * initialised.
     */
    private IDPWidget mIDPWidget;

    public TTNews(Activity topActivity, TTNewsCardView channelItemView) {
        super(topActivity, channelItemView);
    }

    private void initNewsWidget() {
        // The params ask for the refresh animation and take the feed category from
        // mChannel.getSdkChannelId() at build time, so changing the channel later does not change
        // the category of a widget that already exists. The listeners, by contrast, read mChannel
        // again each time they fire.
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(
                DPWidgetNewsParams.obtain()
                        .showRefreshAnim(true)
                        .channelCategory(mChannel.getSdkChannelId())
                        .listener(new IDPNewsListener() {
                            // Detail enter/exit, favor, like and scroll-to-top callbacks only
                            // write debug logs; favor and like log the native data object rather
                            // than the map.
                            @Override
                            public void onDPNewsDetailEnter(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
                            }

                            @Override
                            public void onDPNewsDetailExit(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
                            }

                            @Override
                            public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData dpNativeData) {
                                DebugLogUtil.d(TAG, "onDPNewsFavor data = " + dpNativeData);
                            }

                            @Override
                            public void onDPNewsItemClick(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);
                                // A feed item tap sends "smart_info_tt_news_item_click" with the
                                // four channel fields: position id, cp key, SDK channel id and
                                // name.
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
                            public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData dpNativeData) {
                                DebugLogUtil.d(TAG, "onDPNewsLike data = " + dpNativeData);
                            }

                            @Override
                            public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsScrollTop");
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");

                            }

                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                                // On failure the error view is hidden rather than shown. The
                                // request event then records "ret" "0" and "reqNum" "0",
                                // regardless of the error code, which only goes to the log.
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
                                // Each new request hides the error view before any result is
                                // known.
                                mErrorView.setGone();

                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                mErrorView.setGone();
                                // Success records "ret" "1" and the size of the returned list. For
                                // example, 10 news items give reqNum 10.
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
                                // Only video play start becomes a stats event. Continue, over and
                                // pause stay log-only.
                                StatsAgent.onEvent(
                                        PrireRaStream.getAppCtx(),
                                        "smart_info_tt_news_video_play",
                                        DataMap.get()
                                                .append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName()));
                            }
                        }).adListener(new IDPAdListener() {
                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                // Ad click, play start and show send stats events with the channel
                                // fields. The request stages, fill failure and the other play
                                // states only log, and the request-failure log includes the
                                // numeric code.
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
                                DebugLogUtil.d(TAG, "onDPAdRequest map = " + map);
                            }

                            @Override
                            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + code);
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
        // The parent setup runs first and the widget is then built, so mIDPWidget is set before
        // the transaction reads its fragment.
        super.initDPWidgetFragment(topActivity);
        initNewsWidget();

        // The activity type picks the fragment API: the androidx fragment from getFragment() for a
        // FragmentActivity, otherwise getFragment2() through the platform manager. replace
        // discards any fragment already in the container, and commitAllowingStateLoss commits even
        // if the activity state has already been saved.
        if (topActivity instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) topActivity;
            fa.getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            Activity a = topActivity;
            a.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The guard covers a destroy that arrives before any widget was built. The field keeps its
        // reference after destroy.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }
}
