/*
 * Embeds a grid-style video feed widget from the content SDK into the host Activity and turns its
 * request, playback, item-click and ad callbacks into StatsAgent events. initDPWidgetFragment runs
 * the superclass setup, builds the widget through DPHolder with a grid listener and an ad
 * listener, then swaps the widget's fragment into mContentCntr. The listeners share the superclass
 * state: mChannel tags every stats event with position id, cp key, SDK channel id and channel
 * name, mErrorView is hidden as requests start and end, and mPrireRaPage supplies the host
 * callback for finished videos. onDestroy releases the widget built here.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.module.content.feed.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import sdk.base.core.lib.module.app.infostream.stats.DataMap;
import sdk.base.core.lib.module.app.infostream.stats.StatsAgent;

/**
 * Content wrapper for the grid video page; its lifecycle is initDPWidgetFragment to create and
 * attach the widget, and onDestroy to release it.
 */
public class TTGridVideo extends TTContentWrapper {
    public static final String TAG = "TTGridVideo";

    /**
     * Set only in initGridWidget, so it stays null until initDPWidgetFragment runs; onDestroy
     * checks for that.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTGridVideo(Activity host, TTNewsCardView newsCardView) {
        super(host, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity host) {
        super.initDPWidgetFragment(host);
        // The widget must exist before its fragment is fetched, so it is built here, ahead of the
        // transaction below.
        initGridWidget();
        //FragmentActivity使用support包的Fragment，其他Activity使用app包的Fragment
        if (host instanceof FragmentActivity) {
            ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // A plain Activity only has the framework FragmentManager, so getFragment2 supplies
            // the framework Fragment type. commitAllowingStateLoss lets the commit go through even
            // after the Activity has saved its state, but then the change may not survive a
            // restore.
            host.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The back press is always reported as not handled.
        return false;
    }

    /**
     * 初始化宫格视频组件
     */
    private void initGridWidget() {
        // The listener and adListener are chained onto one params object before building, and the
        // built widget is kept so onDestroy can release it.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> data) {
                // A successful load hides any error view left from an earlier state.
                mErrorView.setGone();
                // ret "1" marks success, and reqNum is the size of the returned list as computed
                // by CommonUtils.getListSize, so 12 returned items give reqNum 12.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName())
						.append("ret", "1")
						.append("reqNum", CommonUtils.getListSize(data)));
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
            }

            @Override
            public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
                // The error view is hidden on failure as well.
                mErrorView.setGone();
                // Same event name as on success; the two cases differ only in ret "0" and a fixed
                // reqNum of "0".
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId()).append("chName", mChannel.getName())
						.append("ret", "0")
						.append("reqNum", "0"));
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + message + ", map = " + extraInfo);
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // Hidden at the start of each request, so a fresh load does not show a stale
                // error.
                mErrorView.setGone();
            }

            @Override
            public void onDPReportResult(boolean isSuccess, Map<String, Object> extraInfo) {

            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                // One play event is sent per onDPVideoPlay callback, tagged with the same four
                // channel fields as the other events.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));

            }

            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
            }

            public void onDPVideoContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
            }

            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                // The finished video is passed on to the host through the PrireRaEventCallback in
                // the page's widget params.
                PrireRaEventCallback eventCallback =
						mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                // The callback is optional; without one the completion is only logged.
                if (eventCallback != null) {
                    eventCallback.onDPVideoCompletion();
                }
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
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
            public void onDPClientShow(@Nullable Map<String, Object> extra) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> params) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + params);
                // Each grid item click is counted under the item-click event.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
            }
        }).adListener(new IDPAdListener() {
            //在这里回调广告事件
            @Override
            public void onDPAdRequest(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + extraInfo);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + extraInfo);
            }

            @Override
            public void onDPAdRequestFail(int errCode, String errMsg, Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + extraInfo);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + extraInfo);
            }

            @Override
            public void onDPAdShow(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
                // Only show, click and play-start among the ad callbacks send stats; the rest only
                // log.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdClicked(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
                // Ad clicks are reported with the same channel fields as ad shows.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
                // Sent when an ad starts playing; pause, continue and complete are only logged.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
						.append("posId", mChannel.getPositionId())
						.append("cpKey", mChannel.getCpKey())
						.append("sdkChannel", mChannel.getSdkChannelId())
						.append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + extraInfo);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + extraInfo);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> extraInfo) {
                DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + extraInfo);
            }
        }));
    }

    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            // Frees the widget created in initGridWidget.
            mIDPWidget.destroy();
        }
    }
}
