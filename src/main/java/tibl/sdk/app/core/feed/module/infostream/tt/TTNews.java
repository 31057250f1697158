/*
 * Embeds the content SDK's single-tab news widget in a news card and reports its events to
 * StatsAgent. initDPWidgetFragment runs the parent setup, builds the widget for the channel's SDK
 * channel id with a news listener and an ad listener, and places the widget's fragment into the
 * container view. Request callbacks hide the error view and log the outcome. Item clicks, video
 * plays and ad show, click and play start are logged with the channel's position id, cp key, SDK
 * channel id and name, and the other callbacks only write debug logs. onDestroy releases the
 * widget once it is built.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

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

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.TTNewsCardView;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;

/**
 * The channel is read when the widget is built as well as inside the listeners, so mChannel,
 * mErrorView and mContentCntr must be set before initDPWidgetFragment is called, not just before
 * the first event.
 */
public class TTNews extends TTContentWrapper {
    /**
     * The tag differs from the class name, so this wrapper's debug lines appear under
     * CsjNewsContent.
     */
    private static final String TAG = "CsjNewsContent";

    /**
     * Null until initNewsWidget runs; initDPWidgetFragment and onDestroy are the only readers.
     */
    private IDPWidget mIDPWidget;

    public TTNews(
            Activity sourceActivity, TTNewsCardView mNewsCardContainer) {
        super(sourceActivity, mNewsCardContainer);
    }

    /**
     * Builds the widget through the DPHolder singleton; the anonymous listeners capture this
     * instance and read mChannel and mErrorView each time an event arrives.
     */
    private void initNewsWidget() {
        IDPNewsListener mNewsListener = new IDPNewsListener() {
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // Start, success and failure all hide the error view, so after a failed request
                // the card shows no error view from this class.
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();

                // ret 1 marks success, and reqNum comes from CommonUtils.getListSize(list); the
                // failure branch sends the same event name with ret 0 and reqNum 0.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_req",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(list))
                );

                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            }

            @Override
            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                mErrorView.setGone();

                // The SDK's code and message reach only the debug log; the stats event carries
                // just ret and reqNum to mark the failure.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_req",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                );

                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);

                // Counts play starts only; pause, continue and over are logged but not reported.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_video_play",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );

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
            public void onDPNewsItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);

                // The stats payload holds only channel fields, not the clicked item's map, so
                // clicks are counted per channel and not per article.
                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_item_click",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            // Likes and favourites only log the native data object, which may be null; the map is
            // not used.
            @Override
            public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                DebugLogUtil.d(TAG, "onDPNewsLike data = " + idpNativeData);
            }

            @Override
            public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                DebugLogUtil.d(TAG, "onDPNewsFavor data = " + idpNativeData);
            }

            // Entering and leaving article detail are logged only and change no state here.
            @Override
            public void onDPNewsDetailEnter(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
            }

            @Override
            public void onDPNewsDetailExit(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
            }

            @Override
            public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPNewsScrollTop");
            }
        };

        // As with the news events, only ad show, click and play start reach StatsAgent; the other
        // ad callbacks just log.
        IDPAdListener mAdListener = new IDPAdListener() {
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
                // The failure log adds the SDK's error code to the map, but the message s is not
                // logged.
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);

                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_show",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_click",
                        DataMap.get().append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);

                StatsAgent.onEvent(
                        PrireRaStream.getAppCtx(),
                        "smart_info_tt_news_ad_play",
                        DataMap.get().append("posId", mChannel.getPositionId())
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
        };

        // mChannel is dereferenced here for channelCategory, so it must be non-null when the
        // widget is built, not only when events arrive. The refresh animation is requested with
        // showRefreshAnim(true), and both listeners are attached only through these params.
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(mNewsListener)
                .adListener(mAdListener));
    }

    /**
     * The parent setup runs first, then initNewsWidget, so mIDPWidget is set before its fragment
     * is fetched; the fragment replaces whatever is in the mContentCntr view.
     */
    @Override
    public void initDPWidgetFragment(Activity sourceActivity) {
        super.initDPWidgetFragment(sourceActivity);
        initNewsWidget();

        // A FragmentActivity uses the AndroidX fragment from getFragment, and any other Activity
        // uses getFragment2 with the platform manager. commitAllowingStateLoss lets the commit run
        // after the activity has saved its state, but then the change may not survive a restore.
        if (sourceActivity instanceof FragmentActivity) {
            ((FragmentActivity) sourceActivity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(),
                            mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            sourceActivity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Releases the widget only if initNewsWidget ran; otherwise the field is null and nothing
     * happens.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Returns false in every case; back presses get no handling from this class.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
