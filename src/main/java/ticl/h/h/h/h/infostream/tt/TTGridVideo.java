/*
 * Embeds the SDK's video grid feed into a news card and turns its callbacks into stats events and
 * one host notification. initDPWidgetFragment runs the parent setup, builds the widget with one
 * grid listener and one ad listener, then places the widget's fragment into mContentCntr. It picks
 * the support or the framework fragment manager by the activity's type. Both listeners read the
 * inherited mChannel for every stats payload, so it must be usable before any callback fires.
 * onDestroy releases the widget if one was built, and most callbacks only write a debug log.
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

/**
 * Content wrapper for the grid video layout; the inherited fields mChannel, mErrorView,
 * mContentCntr and mPrireRaPage are read here but never assigned in this class.
 */
public class TTGridVideo extends TTContentWrapper {

    public static final String TAG = "TTGridVideo";
    /**
     * Null until initGridWidget runs from initDPWidgetFragment; onDestroy checks for null for
     * exactly that reason.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    /**
     * Only passes both arguments to the parent; no widget is built until initDPWidgetFragment is
     * called.
     */
    public TTGridVideo(Activity activity, TTNewsCardView prireRaNewsCard) {
        super(activity, prireRaNewsCard);
    }

    /**
     * 初始化DPWidgetGridParams
     */
    private void initGridWidget() {
        // Builds the widget through the DPHolder singleton from a freshly obtained params object
        // carrying the two listeners below, and stores the result in mIDPWidget for the fragment
        // transaction and for onDestroy.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);

            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);

            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);

            }

            @Override
            public void onDPClickLike(boolean b, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);

            }

            // Logs only the event name; the nullable map is not printed.
            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                // Sends an item click event tagged with position id, cp key, SDK channel id and
                // channel name, the same four keys that every stats event in this class carries.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                // The error view is hidden on failure as well as on start and success, so no
                // request outcome in this listener makes it visible.
                mErrorView.setGone();
                // A failed request is reported under the same event name as a success, but with
                // ret "0" and reqNum "0", so the two outcomes are told apart only by ret.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName())
                        .append("ret", "0").append("reqNum", "0"));
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);

            }

            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");

                mErrorView.setGone();

            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.setGone();
                // A success sends ret "1" and the item count from CommonUtils.getListSize; for
                // example, a list of 6 items gives reqNum 6.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName())
                        .append("ret", "1").append("reqNum", CommonUtils.getListSize(list)));
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            }

            // Left empty, so report results produce neither a log nor an event.
            @Override
            public void onDPReportResult(boolean b, Map<String, Object> map) {

            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                // The host callback is looked up again on each completion rather than cached, and
                // it is optional: when the widget params hold none, a completion is only logged.
                PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                if (prireRaEventCallback != null) {
                    prireRaEventCallback.onDPVideoCompletion();
                }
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
                // Playback start of a feed video is counted; continue, over and pause only log.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }
        }).adListener(new IDPAdListener() {
            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                // Ad clicks use their own event name with the same channel payload.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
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
                // Ad play start is counted once per start callback; the other ad playback
                // callbacks only log.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }

            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);

            }

            @Override
            public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);

            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);

            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                // Ad impressions are counted here; request, fill failure and request result
                // callbacks only log.
                StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                        .append("posId", mChannel.getPositionId())
                        .append("cpKey", mChannel.getCpKey())
                        .append("sdkChannel", mChannel.getSdkChannelId())
                        .append("chName", mChannel.getName()));
            }
        }));
    }

    /**
     * Order matters: the parent setup runs first, then the widget is built, because the
     * transaction below dereferences both mIDPWidget and mContentCntr. replace swaps out whatever
     * fragment already sits in the container. commitAllowingStateLoss lets the commit go through
     * even after the activity has saved its state, instead of throwing.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();
        // A FragmentActivity gets the AndroidX fragment from getFragment(); any other Activity
        // falls back to the framework fragment manager with getFragment2(), so the fragment type
        // matches the manager that hosts it.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();

        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    /**
     * Destroys the widget only if initDPWidgetFragment has built it; mIDPWidget keeps its
     * reference afterwards.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Returns false in every case; this wrapper does no back handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
