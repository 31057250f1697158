/*
 * Shows a single-channel news feed from the content SDK inside the news card's content container
 * and reports its feed, video and ad activity to StatsAgent. initDPWidgetFragment runs the base
 * setup, builds the news widget through DPHolder, and then puts its fragment into mContentCntr.
 * The channel category is read from mChannel once, while the widget is being built. Every event
 * after that reads mChannel again when the callback fires. onDestroy releases the widget if it
 * exists, and back presses are left unhandled.
 */
package ticl.h.h.h.h.a.infostream.tt;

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

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;

/**
 * 新闻模式
 */
public class TTNews extends TTContentWrapper {
    private static final String TAG = "CsjNewsContent";
    /**
     * Null until initDPWidgetFragment builds it; onDestroy checks it before calling destroy.
     */
    private IDPWidget mIDPWidget;

    public TTNews(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds a one-tab news widget. mChannel.getSdkChannelId() is read here, during the build, so
     * mChannel must already be set before initDPWidgetFragment calls this, and a later change to
     * the channel does not retarget an existing widget. showRefreshAnim(true) asks the widget to
     * show its refresh animation when it reloads.
     */
    private void initNewsWidget() {
        // 新闻 Widget 参数设置
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(
                DPWidgetNewsParams.obtain()
                        .showRefreshAnim(true)
                        .channelCategory(mChannel.getSdkChannelId())
                        .listener(new IDPNewsListener() {
                            @Override
                            public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsScrollTop");
                            }

                            // Counts a news item tap under the same item-click event name the grid
                            // mode uses, so only the channel fields separate the two modes in the
                            // stats.
                            @Override
                            public void onDPNewsItemClick(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);

                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                );
                            }

                            // Like and favour only log the native data object; the map argument is
                            // ignored and neither callback sends a StatsAgent event.
                            @Override
                            public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                                DebugLogUtil.d(TAG, "onDPNewsLike data = " + idpNativeData);
                            }

                            @Override
                            public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData idpNativeData) {
                                DebugLogUtil.d(TAG, "onDPNewsFavor data = " + idpNativeData);
                            }

                            // Entering or leaving an article's detail view is only logged and is
                            // not counted.
                            @Override
                            public void onDPNewsDetailEnter(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
                            }

                            @Override
                            public void onDPNewsDetailExit(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            // On a successful load, hides the error view and sends the request
                            // event with ret "1" and reqNum from CommonUtils.getListSize on the
                            // returned list, together with the four channel fields read from
                            // mChannel at this moment.
                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {

                                mErrorView.setGone();
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                                .append("ret", "1")
                                                .append("reqNum", CommonUtils.getListSize(list))
                                );
                                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                            }

                            // A failed load uses the same event name as success, with ret "0" and
                            // reqNum given as the string "0", so the result flag is the only way
                            // to tell the two apart.
                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                                mErrorView.setGone();
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                                .append("ret", "0")
                                                .append("reqNum", "0")
                                );

                                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
                            }

                            // Hides the error view when a new load begins, so a stale error does
                            // not cover the feed while it refreshes.
                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                mErrorView.setGone();
                            }

                            // Continue, pause and over only reach the debug log; of the video
                            // callbacks, only play is counted.
                            @Override
                            public void onDPVideoContinue(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                            }

                            @Override
                            public void onDPVideoPause(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                            }

                            // Counts each video start inside the news feed under the same
                            // video-play event as the grid mode.
                            @Override
                            public void onDPVideoPlay(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                );

                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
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
                                // Unlike the grid mode, this failure log also prints the numeric
                                // code i; the message s is still dropped.
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + i);
                            }

                            // Counts ad impressions. Show, click and play start are the only ad
                            // callbacks here that reach StatsAgent.
                            @Override
                            public void onDPAdShow(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                );
                            }

                            // Counts an ad click, separately from the content item-click event.
                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                );
                            }

                            // Counts the start of ad playback with the same channel fields as the
                            // other events.
                            @Override
                            public void onDPAdPlayStart(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                );
                            }

                            // Ad pause, resume, completion and fill failure are logged only and
                            // never counted.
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

                        })
        );
    }

    /**
     * The widget must be built before the transaction, because replace reads mIDPWidget. If the
     * build step were moved after the transaction, the fragment lookup would run on a null widget.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // 初始化 新闻模式 小部件
        initNewsWidget();
        // 替换成 新闻模式 片段
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // A plain Activity has no support fragment manager, so the platform manager is used
            // with getFragment2. replace swaps out any fragment already in the container with that
            // id. commitAllowingStateLoss avoids the exception a normal commit throws after the
            // state has been saved, at the risk of losing the change on restore.
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Skips the release when the widget was never built, for example if initDPWidgetFragment was
     * not called.
     */
    @Override
    public void onDestroy() {
        // 释放 Widget 资源
        if (null != mIDPWidget) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always reports false, so back presses get no handling from this mode.
        return false;
    }
}
