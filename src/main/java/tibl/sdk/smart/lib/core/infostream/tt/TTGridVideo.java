/*
 * Hosts a grid-style video feed from the content SDK inside a news card and turns its callbacks
 * into usage statistics. initDPWidgetFragment runs the base setup, builds the widget through
 * initGridWidget, and then places the widget's fragment into the content container using whichever
 * fragment manager the activity offers. The grid and ad listeners mostly log. Item clicks, request
 * results, video plays, and ad show, click and play starts each send one StatsAgent event tagged
 * with the current channel, and a finished video is passed on to the host's event callback.
 * onDestroy releases the widget, and back presses are never consumed.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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

/**
 * Relies on the inherited mChannel, mErrorView, mContentCntr and mPrireRaPage. None of them is
 * declared here, so their setup belongs to TTContentWrapper.
 */
public class TTGridVideo extends TTContentWrapper {

	public static final String TAG = "TTGridVideo";

    /**
     * Null until initGridWidget runs. onDestroy checks for this, so destroying a card whose
     * fragment was never set up does nothing.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    /**
     * Only forwards to the base. No widget exists until initDPWidgetFragment is called.
     */
    public TTGridVideo(Activity activity, TTNewsCardView view) {
        super(activity, view);
    }


    /**
     * Builds a new listener pair on each call and asks the shared DPHolder to create the grid
     * widget from it, replacing mIDPWidget. The listeners read mChannel when each callback fires,
     * not at build time, so the tags follow whatever channel the base holds at that moment.
     */
    private void initGridWidget() {
        DPWidgetGridParams params = DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {
                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        // Every stats event in this class appends the same four channel keys:
                        // posId, cpKey, sdkChannel and chName. TTNews sends this same event name
                        // for its item clicks, so the two feeds are told apart only by these keys.
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                        // A failure also hides the error view, just as start and success do. The
                        // request event then carries ret "0" and reqNum "0".
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                        );
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Clears the error view as soon as a load begins, before any result
                        // arrives.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // On success ret is "1" and reqNum is the list size from
                        // CommonUtils.getListSize; for example, a page of ten items is reported as
                        // reqNum 10.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(list))
                        );
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

                        // The callback is optional on the host's widget params, and when none is
                        // set the completion is only logged. This is the only grid event that is
                        // forwarded outward rather than counted.
                        PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (callback != null) {
                            callback.onDPVideoCompletion();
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
                        // Counted once per play callback; continue, over and pause only log.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    // Report results are ignored entirely and not even logged.
                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");

                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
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
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + b + ", map = " + map);

                    }
                })
                .adListener(new IDPAdListener() {
                    // Ad request, success, failure, pause, continue, completion and fill-failure
                    // callbacks only log. Only show, click and play start reach StatsAgent.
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
                        // This log leaves out the error code and message and prints only the map.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Ad events carry the same channel keys as content events, under their own
                        // event names.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                        );
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                                .append("posId", mChannel.getPositionId())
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

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }
                });
        // The widget returned by the shared DPHolder instance is the one that initDPWidgetFragment
        // attaches and onDestroy destroys.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(params);
    }

    /**
     * Order matters here. The base setup runs first, then the widget is built, and only after that
     * is its fragment read, since mIDPWidget is null before initGridWidget.
     */
    @Override
    public void initDPWidgetFragment(Activity act) {
        super.initDPWidgetFragment(act);
        initGridWidget();

        // Support activities get the androidx fragment from getFragment. Any other activity falls
        // back to the platform FragmentManager with getFragment2, so the fragment type always
        // matches the manager that hosts it.
        if (act instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) act).getSupportFragmentManager();
            // replace swaps out any fragment already in mContentCntr. commitAllowingStateLoss lets
            // the commit go through even after the activity has saved its state, at the cost that
            // the change may be lost if that state is later restored.
            fm.beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            android.app.FragmentManager fm = act.getFragmentManager();
            fm.beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a card that is destroyed before initDPWidgetFragment has run.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller; the grid never consumes the press.
        return false;
    }

}
