/*
 * Shows a grid widget from the com.bytedance.sdk.dp library inside the news card's content
 * container and reports its events as stats. initDPWidgetFragment builds the widget through
 * DPHolder with a grid listener and an ad listener, then swaps the widget's fragment into the
 * container; onDestroy releases it. Both listeners log every callback except onDPReportResult.
 * Some callbacks also send StatsAgent events tagged with the channel's position id, cp key, SDK
 * channel id and name. Others hide the error view or forward video completion to the page's event
 * callback.
 */
package ticl.h.h.h.h.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.StatsAgent;

public class TTDoubleFeedVideo extends TTContentWrapper {
    public static final String TAG = "TTDoubleFeedVideo";

    /**
     * Stays null until initDPWidgetFragment runs, which is why onDestroy checks it.
     */
    private IDPWidget mIDPWidget;

    public TTDoubleFeedVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Always returns false, because this wrapper does nothing on back and leaves the press to its
     * caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Each call builds a new widget and overwrites mIDPWidget. The listeners are anonymous inner
     * classes, so they read mChannel, mErrorView and mPrireRaPage from this wrapper at the moment
     * each callback fires.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain()
                        .listener(new IDPGridListener() {
                            // The avatar, author name, like, comment, video over, pause, continue,
                            // refresh finish and client show callbacks only log; they send no
                            // stats.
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
                                DebugLogUtil.d(TAG, "onDPClickLike" + " isLike = " + isLike + ", map = " + map);
                            }

                            @Override
                            public void onDPClickComment(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                            }

                            @Override
                            public void onDPVideoOver(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                            }

                            @Override
                            public void onDPVideoPlay(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                                // Video play starts are counted as smart_info_tt_news_video_play
                                // with the same four channel fields that every stats event in this
                                // class carries.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get().append("posId", mChannel.getPositionId())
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
                            public void onDPGridItemClick(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                                // Grid item taps are counted as smart_info_tt_news_item_click. The
                                // SDK's item map only reaches the debug log, so the event names
                                // the channel but not the item.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                            }

                            @Override
                            public void onDPRefreshFinish() {
                                DebugLogUtil.d(TAG, "onDPRefreshFinish");
                            }

                            @Override
                            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                                // The error view is hidden as soon as data arrives. For example, a
                                // list of 6 items sends ret "1" and reqNum 6, taken from
                                // CommonUtils.getListSize.
                                mErrorView.setGone();
                                //ret标记请求是否成功，reqNum为返回数据条数
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list)));
                                DebugLogUtil.d(TAG, "onDPRequestSuccess " + " list = " + list);
                            }

                            @Override
                            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                                // A failure sends the same smart_info_tt_news_req event with ret
                                // "0" and reqNum "0" as strings, so success and failure counts can
                                // be compared per channel. The code and msg go only to the debug
                                // log.
                                mErrorView.setGone();
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                                DebugLogUtil.d(TAG, "onDPRequestFail " + " code = " + code + ", msg = " + msg + ", map = " + map);
                            }

                            @Override
                            public void onDPVideoCompletion(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                                // The callback is read from the page's widget params at each
                                // completion, not when the widget is built. When it is null, no
                                // one is told that the video completed.
                                final PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                                if (callback != null) {
                                    callback.onDPVideoCompletion();
                                }
                            }

                            @Override
                            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPRequestStart");
                                // Starting a request clears any error view left from an earlier
                                // state.
                                mErrorView.setGone();
                            }

                            // Report results are ignored and not even logged.
                            @Override
                            public void onDPReportResult(boolean success, Map<String, Object> map) {

                            }

                            @Override
                            public void onDPClientShow(@Nullable Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPClientShow");
                            }
                        })
                        .adListener(new IDPAdListener() {
                            // The ad request, request success, request failure, pause, continue,
                            // complete and fill-fail callbacks only log. The failure log prints
                            // the extra map but not the error code or message.
                            @Override
                            public void onDPAdRequest(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                            }

                            @Override
                            public void onDPAdRequestSuccess(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                            }

                            @Override
                            public void onDPAdRequestFail(int error, String message, Map<String, Object> extra) {
                                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + extra);
                            }

                            @Override
                            public void onDPAdShow(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                                // Ad impressions are counted per channel as
                                // smart_info_tt_news_ad_show.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                            }

                            @Override
                            public void onDPAdClicked(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                                // Ad taps are counted as smart_info_tt_news_ad_click with the
                                // channel fields; the SDK's ad map is only logged.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                            }

                            @Override
                            public void onDPAdPlayStart(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                                // Only the start of ad playback is counted. Pause, continue and
                                // completion send no stats.
                                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get().append("posId", mChannel.getPositionId())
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

                            @Override
                            public void onDPAdFillFail(Map<String, Object> map) {
                                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                            }
                        })
        );
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // super runs first, so isFragmentAdded already returns true while the widget is built and
        // attached.
        super.initDPWidgetFragment(activity);
        // The widget must exist before the transaction below, which reads its fragment.
        initGridWidget();
        // A FragmentActivity uses its support manager with getFragment, because the fragment type
        // must match the manager. replace removes any fragment already in the container, found by
        // the container's view id, so a repeated call shows only the newest widget.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, at the cost of the change not being restored with that state.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // Any other Activity uses the platform fragment manager, which needs the android.app
            // fragment that getFragment2 returns. The replace and commit rules are the same as in
            // the support branch.
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The widget is null when initDPWidgetFragment never ran, and then destroy is skipped.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
