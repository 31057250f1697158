/*
 * Builds a double-column video grid widget through DPHolder, places its fragment in the news
 * card's content container, and turns the widget's callbacks into stats events tagged with the
 * channel's position id, cp key, sdk channel id and name. initDPWidgetFragment is the entry point:
 * it builds the widget through initGridWidget and then commits the fragment, and onDestroy later
 * releases the widget it stored. The listener callbacks read mChannel, mErrorView and
 * mPrireRaPage, which the base constructor sets. Video completion is passed on to the page's event
 * callback when one is set.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNewsCardView;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {
    /**
     * Null until initDPWidgetFragment runs; each call to it replaces the widget held here, and
     * onDestroy destroys whichever one is held last.
     */
    private IDPWidget mIDPWidget;
    public static final String TAG = "TTDoubleFeedVideo";

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView ttNewsCardView) {
        super(activity, ttNewsCardView);
    }

    /**
     * Creates the grid params with a grid listener for content events and an ad listener for ad
     * events, then hands them to the DPHolder singleton, which returns the widget stored in
     * mIDPWidget.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPClickLike(boolean curIsLike, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + curIsLike + ", map = " + map);
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {

                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // The error view is hidden on request start, success and failure alike, so nothing
                // in this class ever makes it visible.
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                // Success is logged under the same event name as failure and told apart by ret
                // "1"; reqNum is the size of the returned list, so a response of 8 items logs
                // reqNum 8.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName())
                        .append("ret", "1")
                        .append("reqNum", CommonUtils.getListSize(list)));
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                mErrorView.setGone();
                // Failure logs ret "0" and a fixed reqNum of "0"; the code, message and map go
                // only to the debug log.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName())
                        .append("ret", "0")
                        .append("reqNum", "0"));
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                // Each item click sends one stats event with the four channel fields; the clicked
                // item's map goes only to the debug log.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                // Assumes getPrireRaWidgetParams() is non-null; only the event callback itself
                // is null-checked.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                // Completion is forwarded without the map, and it is dropped silently when the
                // host registered no event callback.
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onDPVideoCompletion();
                }
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                // Among the video state callbacks only play raises a stats event; pause, continue
                // and over are only logged.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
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

            // Report results are ignored, not even logged.
            @Override
            public void onDPReportResult(boolean b, Map<String, Object> map) {

            }
        }).adListener(new IDPAdListener() {
            // Of the ad callbacks, only show, click and play start reach StatsAgent, each under
            // its own event name with the same four channel fields; the request, fill and other
            // playback callbacks are only debug-logged.
            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                // The failure code and message are not logged here, only the map.
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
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
            public void onDPAdPlayComplete(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

        }));
    }

    /**
     * The order matters: super marks the fragment as added, and initGridWidget must run before the
     * transaction because the fragment comes from mIDPWidget. The transaction then replaces
     * whatever fragment sits in the content container, so that container needs a view id.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();
        // A FragmentActivity gets the support fragment from getFragment through its support
        // manager; any other activity gets getFragment2 through the platform manager, since
        // support and platform fragments are not interchangeable. commitAllowingStateLoss keeps
        // the commit from throwing if the activity has already saved its state, at the price of
        // the change being lost if that state is restored.
        if (activity instanceof FragmentActivity)
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    /**
     * Releases the widget only if initDPWidgetFragment has built one, so calling this before setup
     * does nothing.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Never consumes the back press, leaving it to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
