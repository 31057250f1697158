/*
 * Shows a video grid feed from the ByteDance content SDK inside a news card and reports its user,
 * request and ad events to stats. initDPWidgetFragment first runs the parent setup, then builds
 * the widget through the DPHolder singleton with a content listener and an ad listener, then swaps
 * the widget's fragment into the card's content container. The listeners run on SDK callbacks and
 * read the shared channel to tag each stats event with position id, cp key, SDK channel id and
 * channel name, while request callbacks also hide the error view. onDestroy releases the widget
 * built here.
 */
package smart.sdk.info.feed.core.app.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.app.feed.news.content.smart.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.newscard.view.TTNewsCardView;
import tibl.sdk.lib.news.feed.core.infostream.stats.DataMap;
import tibl.sdk.lib.news.feed.core.infostream.stats.StatsAgent;

/**
 * 穿山甲-视频瀑布流视图
 */
public class TTGridVideo extends TTContentWrapper {
    public static final String TAG = "TTGridVideo";
    /**
     * Grid widget created by initGridWidget; it stays null until initDPWidgetFragment has run,
     * which is why onDestroy checks it before use.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTGridVideo(Activity activity, TTNewsCardView view) {
        super(activity, view);
    }

    /**
     * Builds the grid widget and stores it in mIDPWidget, replacing any widget stored before. All
     * SDK callbacks write a debug log; only item click, request success or failure, video play,
     * video completion, ad show, ad click and ad play start do more than that.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPGridItemClick(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + data);
                        // Counts an item click under the same event name the news list uses, so
                        // both views feed one metric and are told apart only by the channel tags
                        // appended here.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPClickLike(boolean isLike, Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + data);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + data);
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + data);

                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + data);

                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view at the start of each request, before any result is
                        // known.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> data) {
                        mErrorView.setGone();
                        // Success is reported as "smart_info_tt_news_req" with ret "1" and reqNum
                        // set to the returned item count from CommonUtils.getListSize; a page of 8
                        // items gives reqNum 8.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(data))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
                        mErrorView.setGone();
                        // Failure uses the same event name as success with ret "0" and reqNum
                        // fixed to the string "0", so one metric holds both outcomes split by ret.
                        // The error view is hidden here as well, the same as on success.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + data);

                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");

                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                        // Counts each play callback from the SDK as one video play event with the
                        // channel tags.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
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
                    public void onDPVideoOver(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);
                        // Forwards completion to the host's event callback taken from the page's
                        // widget params; when the host registered none, the lookup gives null and
                        // the completion is only logged.
                        PrireRaEventCallback infoEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (infoEventCallback != null) {
                            infoEventCallback.onDPVideoCompletion();
                        }
                    }

                    // Report results are ignored; the method exists only to satisfy the listener
                    // interface.
                    @Override
                    public void onDPReportResult(boolean success, Map<String, Object> dramaReportResponse) {

                    }

                })
                .adListener(new IDPAdListener() {
                    // Ad request, fill and pause/continue/complete callbacks are only logged;
                    // show, click and play start each emit a stats event carrying the channel
                    // tags.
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

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // One "smart_info_tt_news_ad_show" event per ad show callback.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // One "smart_info_tt_news_ad_click" event per ad click callback.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        // Only the start of ad playback is counted; pause, continue and complete
                        // below are logged without stats.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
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
                }));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Parent setup runs first, before the widget is built and the fragment is placed.
        super.initDPWidgetFragment(activity);
        // Must run before the transaction below, which reads mIDPWidget's fragment; without it the
        // field would be null and getFragment would throw.
        initGridWidget();
        // With a FragmentActivity the support fragment manager gets getFragment(); otherwise the
        // framework manager gets getFragment2(), since each manager takes its own fragment type.
        // Either way replace swaps out whatever sits in the content container, and
        // commitAllowingStateLoss commits even after the activity state is saved, at the cost of
        // the change not being restored.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back press is not consumed here and the caller handles it.
        return false;
    }

    @Override
    public void onDestroy() {
        // Guards the case where initDPWidgetFragment never ran and no widget was built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
