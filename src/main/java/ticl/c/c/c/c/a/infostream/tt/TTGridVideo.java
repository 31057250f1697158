/*
 * Embeds a grid video feed from the imported DP widget SDK into this card's content container, and
 * turns the SDK's events into stats events plus an optional host callback. initDPWidgetFragment
 * calls the base implementation, builds the widget through DPHolder with one content listener and
 * one ad listener, then places the widget's fragment into mContentCntr with a fragment
 * transaction. The listeners read the inherited fields mChannel, mErrorView and mPrireRaPage
 * whenever the SDK fires an event, so these must be usable for as long as the widget lives.
 * onDestroy releases the widget once the card goes away.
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
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.newscard.view.TTNewsCardView;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;

public class TTGridVideo extends TTContentWrapper {
    public static final String TAG = "TTGridVideo";
    /**
     * Built by initGridWidget and stays null until initDPWidgetFragment has run, which is why
     * onDestroy checks it before use.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    /**
     * Passes the activity and the owning card view straight to the base wrapper; the widget itself
     * is not built until initDPWidgetFragment.
     */
    public TTGridVideo(Activity context, TTNewsCardView newsCardView) {
        super(context, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity constext) {
        // The base setup runs before the widget is built; the listeners and the transaction below
        // read inherited fields such as mChannel and mContentCntr.
        super.initDPWidgetFragment(constext);

        // Must come before the transaction, because mIDPWidget is dereferenced right below and
        // would still be null on the first call otherwise.
        initGridWidget();
        // AndroidX activities get the support-library fragment from getFragment. replace swaps out
        // whatever already sits in the container, and commitAllowingStateLoss lets the commit go
        // through even after the activity has saved its state, at the price that the change may
        // not survive a restore.
        if (constext instanceof FragmentActivity) {
            ((FragmentActivity) constext).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            // Activities that are not a FragmentActivity use the framework FragmentManager, whose
            // replace takes an android.app.Fragment, so the getFragment2 variant is passed here.
            constext.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    private void initGridWidget() {
        // The parameter object sets only the two listeners here; no channel category is passed, so
        // the grid does not depend on mChannel.getSdkChannelId the way the news feed does.
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain()
                .listener(new IDPGridListener() {

                    // The author-name, avatar, comment, like and client-show callbacks only write
                    // debug logs; they raise no stats event and touch no view.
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

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        // Each stats event in this file carries the same four channel fields:
                        // position id, cp key, SDK channel id and channel name. They are read from
                        // mChannel at the moment the event fires.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
                        // A failed load also hides the error view. It reports the same request
                        // event name as the success path, with ret "0" and reqNum "0", so the two
                        // outcomes differ only in those two values.
                        mErrorView.setGone();
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Each request start clears the error view before any result arrives.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // reqNum is the item count that CommonUtils.getListSize returns for the
                        // delivered list. For example, a page of 12 items logs ret "1" and reqNum
                        // 12.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list)));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    // Report results are received and ignored.
                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {

                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // The host callback is looked up again on every completion, so one set
                        // after the widget was built is still reached. The null check lets a host
                        // leave it unset.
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
                        // Each video start raises one play event tagged with the current channel.
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }
                })
                .adListener(new IDPAdListener() {
                    // Of the ad callbacks, only clicks, play start and shows raise stats events;
                    // fill failures, pause, continue, completion and request outcomes are only
                    // logged.
                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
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
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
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
                        // Only the map reaches the log; the error code i and the message s are
                        // dropped.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);

                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }
                })
        );
    }

    /**
     * Always returns false, so this wrapper never claims a back press for the grid.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Skips the call when initDPWidgetFragment never ran and no widget was built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
