/*
 * Shows the SDK's double-feed grid video widget inside the card's content container.
 * initDPWidgetFragment sets the added flag, builds the widget with a content listener and an ad
 * listener, then puts the widget's fragment into the container. The callbacks write debug logs.
 * Item clicks, video plays, request results and ad shows, clicks and play starts also send stats
 * events tagged with the channel's position id, cp key, SDK channel id and name. Request callbacks
 * hide the error view, and a finished video is passed on to the page's event callback. onDestroy
 * releases the widget if it was built.
 */
package ticl.c.c.c.c.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.lib.sdk.news.smart.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.newscard.view.TTNewsCardView;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {
    public static final String TAG = "TTDoubleFeedVideo";
    /**
     * Stays null until initGridWidget runs, so onDestroy must check it before destroying.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView tTNewsCardView) {
        super(activity, tTNewsCardView);
    }

    /**
     * The anonymous listeners read mChannel, mErrorView and mPrireRaPage from the outer instance
     * each time an event fires, so the stats carry the channel as it is at that moment.
     */
    private void initGridWidget() {
        this.mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPClickAvatar map = " + map);
            }

            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPClickAuthorName map = " + map);
            }

            // Each item click is reported as its own stats event.
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPGridItemClick map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()));
            }

            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPVideoPlay map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()));
            }

            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPVideoPause map = " + map);
            }

            public void onDPVideoContinue(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPVideoContinue map = " + map);
            }

            // Only completion is passed on to the host. Other video events are just logged.
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPVideoCompletion map = " + map);
                // No callback is registered when it is null; in that case the completion is only
                // logged.
                PrireRaEventCallback prireRaEventCallback = TTDoubleFeedVideo.this.mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onDPVideoCompletion();
                }
            }

            public void onDPVideoOver(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPVideoOver map = " + map);
            }

            // Hides any earlier error display as soon as a new request begins.
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPRequestStart");
                TTDoubleFeedVideo.this.mErrorView.setGone();
            }

            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                TTDoubleFeedVideo.this.mErrorView.setGone();
                // ret is "1" and reqNum is the size of the returned list as computed by
                // CommonUtils.getListSize. A list of 6 items sends reqNum 6.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()).append("ret", "1").append("reqNum", CommonUtils.getListSize(list)));
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPRequestSuccess  list = " + list);
            }

            public void onDPRequestFail(int i, String str, @Nullable Map<String, Object> map) {
                // Sends the same event name as a success but with ret "0" and reqNum "0", so
                // success and failure are told apart by the ret field.
                TTDoubleFeedVideo.this.mErrorView.setGone();
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()).append("ret", "0").append("reqNum", "0"));
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPRequestFail  code = " + i + ", msg = " + str + ", map = " + map);
            }

            public void onDPRefreshFinish() {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPRefreshFinish");
            }

            public void onDPClientShow(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPClientShow");
            }

            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPClickComment map = " + map);
            }

            // The report result is deliberately ignored; no log or stats.
            public void onDPReportResult(boolean z, Map<String, Object> map) {
            }

            public void onDPClickLike(boolean z, Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPClickLike isLike = " + z + ", map = " + map);
            }
        }).adListener(new IDPAdListener() {
            // Ad request, fill and pause or continue events are only logged; only show, click and
            // play start send stats.
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdRequestSuccess map = " + map);
            }

            public void onDPAdRequestFail(int i, String str, Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdRequestFail map = " + map);
            }

            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdRequest map =  " + map);
            }

            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdFillFail map = " + map);
            }

            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdShow map = " + map);
                // Sends one stats event for each ad impression the widget reports.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()));
            }

            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdClicked map = " + map);
                // Sends one stats event for each ad click.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()));
            }

            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdPlayStart map = " + map);
                // Only the start of ad playback is counted; pause, continue and completion are
                // logged only.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get().append("posId", TTDoubleFeedVideo.this.mChannel.getPositionId()).append("cpKey", TTDoubleFeedVideo.this.mChannel.getCpKey()).append("sdkChannel", TTDoubleFeedVideo.this.mChannel.getSdkChannelId()).append("chName", TTDoubleFeedVideo.this.mChannel.getName()));
            }

            public void onDPAdPlayPause(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdPlayPause map = " + map);
            }

            public void onDPAdPlayContinue(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdPlayContinue map = " + map);
            }

            public void onDPAdPlayComplete(Map<String, Object> map) {
                DebugLogUtil.d(TTDoubleFeedVideo.TAG, "onDPAdPlayComplete map = " + map);
            }
        }));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // The widget must be built before its fragment is requested below, otherwise mIDPWidget
        // would still be null.
        initGridWidget();
        // Support-library fragment for FragmentActivity hosts, platform fragment otherwise
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(this.mContentCntr.getId(), this.mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // getFragment2 supplies the platform fragment type that this older fragment manager
            // accepts.
            activity.getFragmentManager().beginTransaction().replace(this.mContentCntr.getId(), this.mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // If initDPWidgetFragment never ran, the widget is null and nothing is destroyed. The
        // field is not cleared afterwards.
        IDPWidget iDPWidget = this.mIDPWidget;
        if (iDPWidget != null) {
            iDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are never consumed here, so the caller's default back handling always
        // applies.
        return false;
    }
}
