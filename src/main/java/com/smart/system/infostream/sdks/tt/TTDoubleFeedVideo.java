/*
 * Builds a two-column grid video widget from the dp SDK, mounts it as a fragment in the inherited
 * container, and turns its callbacks into debug logs and StatsAgent2 events tagged with the
 * current channel. initDPWidgetFragment must run before anything else touches the widget: it runs
 * the superclass setup, then initGridWidget builds mIDPWidget, then replaceFragment mounts it.
 * onPause and onResume pass the resumed state to the widget's fragment, and onDestroy removes and
 * destroys it; each of these skips the widget while it is still null. Every request callback hides
 * the inherited error view, and success and failure both post "smart_info_tt_news_req", told apart
 * by "ret".
 */
package com.smart.system.infostream.sdks.tt;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.List;
import java.util.Map;

/**
 * 穿山甲双列视频
 */
public class TTDoubleFeedVideo extends TTContentWrapper {

    /**
     * Log tag shared by both anonymous listeners below, since they log under the enclosing class's
     * constant.
     */
    public static final String TAG = "TTDoubleFeedVideo";

    /**
     * Null until initGridWidget assigns it; the lifecycle methods check for null, so pausing,
     * resuming or destroying before initDPWidgetFragment leaves the widget alone.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView ttNewsCardView) {
        super(activity, ttNewsCardView);
    }

    /**
     * Pull-to-refresh is read from the global settings once, when the params are built, so the
     * widget keeps that value for its lifetime.
     */
    private void initGridWidget() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain()
                .enableRefresh(PrireRaStream.getInfoGlobalSettings().isDpVideoPullRefreshEnabled())
                .listener(new IDPGridListener() {
            @Override
            public void onDPClickAuthorName(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + data);
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + data);
            }

            @Override
            public void onDPClickComment(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + data);
            }

            // Of the click callbacks, only a grid item click is reported to analytics; author
            // name, avatar, comment and like clicks are only logged.
            @Override
            public void onDPGridItemClick(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + data);
                // Events go out with the application context from PrireRaStream rather than the
                // hosting Activity; the four channel keys built here (position id, cp key, sdk
                // channel id, name) are repeated in every event in this file.
                Context context = PrireRaStream.getAppCtx();
                DataMap map = DataMap.create();
                map.put("posId", mChannel.getPositionId());
                map.put("cpKey", mChannel.getCpKey());
                map.put("sdkChannel", mChannel.getSdkChannelId());
                map.put("chName", mChannel.getName());
                StatsAgent2.onEvent(context, "smart_info_tt_news_item_click", map);
            }

            @Override
            public void onDPClickLike(boolean like, Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + like + ", map = " + data);
            }

            // The error view is hidden on failure as well, so this widget never leaves it showing
            // after a failed load.
            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                mErrorView.setGone();
                Context context = PrireRaStream.getAppCtx();
                DataMap eventData = DataMap.create();
                eventData.put("posId", mChannel.getPositionId());
                eventData.put("cpKey", mChannel.getCpKey());
                eventData.put("sdkChannel", mChannel.getSdkChannelId());
                eventData.put("chName", mChannel.getName());
                // "ret" is "0" for a failed request and "1" for a successful one; the same event
                // name is used for both.
                eventData.put("ret", "0");
                eventData.put("reqNum", "0");
                StatsAgent2.onEvent(context, "smart_info_tt_news_req", eventData);
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                // Hidden at request start so a new load or refresh clears any error display left
                // from before.
                mErrorView.setGone();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> maps) {
                mErrorView.setGone();
                Context context = PrireRaStream.getAppCtx();
                DataMap eventData = DataMap.create();
                eventData.put("posId", mChannel.getPositionId());
                eventData.put("cpKey", mChannel.getCpKey());
                eventData.put("sdkChannel", mChannel.getSdkChannelId());
                eventData.put("chName", mChannel.getName());
                eventData.put("ret", "1");
                // The request count is the size of the returned item list, so a page of 6 items
                // reports reqNum 6.
                eventData.putInt("reqNum", CommonUtils.getListSize(maps));
                StatsAgent2.onEvent(context, "smart_info_tt_news_req", eventData);
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + maps);
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPVideoOver(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                // Each play start is reported with the "list_page" and "chuanshanjia-xiaoshipin"
                // labels, the same labels TTDrawVideo uses for its plays.
                PrireRaStatsUtils.info_tt_news_video_play("list_page", "chuanshanjia-xiaoshipin", mChannel);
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
            public void onDPVideoCompletion(Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);
                // Completion is forwarded to the host only if it registered a PrireRaEventCallback
                // in the widget params; with no callback the event is only logged.
                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (eventCallback != null) {
                    eventCallback.onDPVideoCompletion();
                }
            }

            // Report results are ignored in the grid widget, not even logged.
            @Override
            public void onDPReportResult(boolean succeed, Map<String, Object> data) {
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> data) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }
        }).adListener(new IDPAdListener() {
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
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

            // Ad show, click and play start each post their own event with the channel keys;
            // request, fill failure, pause, continue and completion are only logged.
            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                Context context = PrireRaStream.getAppCtx();
                DataMap eventData = DataMap.create();
                eventData.put("posId", mChannel.getPositionId());
                eventData.put("cpKey", mChannel.getCpKey());
                eventData.put("sdkChannel", mChannel.getSdkChannelId());
                eventData.put("chName", mChannel.getName());
                StatsAgent2.onEvent(context, "smart_info_tt_news_ad_show", eventData);
            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                Context context = PrireRaStream.getAppCtx();
                DataMap eventData = DataMap.create();
                eventData.put("posId", mChannel.getPositionId());
                eventData.put("cpKey", mChannel.getCpKey());
                eventData.put("sdkChannel", mChannel.getSdkChannelId());
                eventData.put("chName", mChannel.getName());
                StatsAgent2.onEvent(context, "smart_info_tt_news_ad_click", eventData);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                Context context = PrireRaStream.getAppCtx();
                DataMap eventData = DataMap.create();
                eventData.put("posId", mChannel.getPositionId());
                eventData.put("cpKey", mChannel.getCpKey());
                eventData.put("sdkChannel", mChannel.getSdkChannelId());
                eventData.put("chName", mChannel.getName());
                StatsAgent2.onEvent(context, "smart_info_tt_news_ad_play", eventData);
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

        // The built widget replaces any earlier reference; initDPWidgetFragment calls this right
        // before mounting, so the fragment always belongs to the latest build.
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(params);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The widget must be built before replaceFragment, because replaceFragment is handed
        // mIDPWidget and mFragmentContainer as they stand at this point.
        super.initDPWidgetFragment(activity);
        initGridWidget();
        replaceFragment(activity, mIDPWidget, mFragmentContainer);
    }

    @Override
    public void onDestroy() {
        // The fragment is taken out of the activity first, then the widget is destroyed; the
        // reference itself is kept.
        if (mIDPWidget != null) {
            removeFragment(mActivity, mIDPWidget);
            mIDPWidget.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.d(TAG, "onPause mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            // Tells the widget's fragment it is no longer resumed, so its playback follows the
            // host page's pause.
            setFragmentResumed(mIDPWidget, false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.d(TAG, "onResume mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            setFragmentResumed(mIDPWidget, true);
        }
    }

    /**
     * The grid widget never consumes the back key, so the host always handles it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
