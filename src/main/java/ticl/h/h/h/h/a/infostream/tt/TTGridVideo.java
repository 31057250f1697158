/*
 * Shows a video grid feed from the content SDK inside the news card's content container and
 * reports what happens in it to StatsAgent. initDPWidgetFragment runs the base setup first. It
 * then builds the widget through the DPHolder singleton, attaching one listener for feed and video
 * events and one for ad events, and finally puts the widget's fragment into mContentCntr. The
 * listeners read the inherited mChannel, mErrorView and mPrireRaPage each time a callback fires,
 * not when the widget is built, so those must stay usable for as long as the widget can call back.
 * onDestroy releases the widget if it was ever built, and back presses are left unhandled.
 */
package ticl.h.h.h.h.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaEventCallback;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;

/**
 * 视频瀑布流模式
 */
public class TTGridVideo extends TTContentWrapper {
    public static final String TAG = "TTGridVideo";
    /**
     * Null until initDPWidgetFragment builds it; onDestroy relies on that null to tell whether
     * there is anything to release.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTGridVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds the grid widget and stores it in mIDPWidget before the fragment transaction asks it
     * for a fragment. Unlike the news mode, the grid params pass no channel category. Both
     * anonymous listeners hold a reference to this wrapper, so each callback sees the current
     * field values rather than a snapshot taken here.
     */
    private void initGridWidget() {
        // Widget 参数设置
        mIDPWidget = DPHolder.getInstance().buildGridWidget(
                DPWidgetGridParams.obtain()
                        .listener(new IDPGridListener() {

                            // Hides the error view as soon as a load begins, so an earlier error
                            // is not left over the content while new items arrive.
                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                mErrorView.setGone();
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            // On a successful load, sends the shared request event with ret "1"
                            // and reqNum taken from CommonUtils.getListSize on the returned list.
                            // The four channel fields are read from mChannel at this moment, so
                            // mChannel must be non-null whenever the widget reports.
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

                            // A failed load sends the same event name as success but with ret "0"
                            // and reqNum "0". Both values are strings here, while the success path
                            // passes whatever getListSize returns, so consumers of this event
                            // should not assume a single value type for reqNum.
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

                            // Counts each video start under its own event, keyed by the same four
                            // channel fields as the request event.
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

                            // Pause, continue and over only reach the debug log; none of them
                            // sends a StatsAgent event.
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

                            // A tap on a grid item is counted under the item-click event name that
                            // the news mode also uses. The event name alone therefore does not
                            // tell which mode the tap came from; only the channel fields can.
                            @Override
                            public void onDPGridItemClick(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                        DataMap.get().append("posId", mChannel.getPositionId())
                                                .append("cpKey", mChannel.getCpKey())
                                                .append("sdkChannel", mChannel.getSdkChannelId())
                                                .append("chName", mChannel.getName())
                                );

                            }

                            // The client-show, author, avatar, like and comment callbacks below
                            // only log. The like callback also logs the isLike flag, so a like and
                            // an unlike can be told apart in the debug output.
                            @Override
                            public void onDPClientShow(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClientShow");
                            }

                            @Override
                            public void onDPClickAuthorName(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                            }

                            @Override
                            public void onDPClickAvatar(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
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
                            public void onDPReportResult(boolean b, Map<String, Object> map) {

                            }

                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                                // The chain from mPrireRaPage to getPrireRaWidgetParams() is
                                // dereferenced without a check, so both must be non-null by the
                                // time a video completes. Only the event callback itself may be
                                // absent, and then completion is not forwarded.
                                PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (eventCallback != null) {
                                    eventCallback.onDPVideoCompletion();
                                }
                            }
                        })
                        .adListener(new IDPAdListener() {
                            @Override
                            public void onDPAdRequest(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                            }

                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                            }

                            @Override
                            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                            }

                            // Counts each ad impression with the channel fields. Only show, click
                            // and play start in this ad listener reach StatsAgent.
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

                            // Counts an ad click under its own event name, separate from the
                            // item-click event for content.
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

                            // Counts the start of ad playback, separately from content video play.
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

                            // The remaining ad callbacks only log, so ad pause, resume, completion
                            // and fill failure are never counted.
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
     * Order matters here. The base setup runs first, then the widget is built, then the
     * transaction reads mIDPWidget. Swapping the last two steps would hand a null widget to
     * replace.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // 初始化 视频瀑布流模式 小部件
        initGridWidget();
        // 替换成 视频瀑布流模式 片段
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // An activity that is not a FragmentActivity has no support fragment manager, so this
            // branch uses the platform FragmentManager with getFragment2 instead of getFragment.
            // In both branches, replace removes whatever fragment already sits in the container
            // with that id. commitAllowingStateLoss lets the transaction go through even after the
            // activity has saved its state, at the cost of the change possibly being lost on
            // restore.
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Releases the widget only if initDPWidgetFragment got far enough to build it; a wrapper that
     * was never initialised is destroyed without touching the SDK.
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
        // Always reports false, so this mode takes no action of its own when back is pressed.
        return false;
    }
}
