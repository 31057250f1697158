/*
 * Embeds a video feed from the DP SDK in a news card and reports its events. initDPWidgetFragment
 * runs the base setup, builds the widget through DPHolder with inline listeners in initDrawWidget,
 * and places its fragment into mContentCntr. Request outcomes clear mErrorView and report list
 * sizes. Plays and ad shows, clicks and play starts go to PrireRaStatsUtils under mChannel with
 * source "ttDrawAd", and video completion goes to the page's event callback; the remaining
 * callbacks only log. No fragment reference is kept, so visibility is not forwarded; onBackPressed
 * defers to the widget and onDestroy releases it.
 */
package ticl.sdk.core.base.lib.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.newscard.view.TTNewsCardView;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;

/**
 * 视频流
 * <p>
 */
public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";
    /**
     * Set by initDrawWidget and null until initDPWidgetFragment runs, hence the null checks in
     * onBackPressed and onDestroy.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget through DPHolder rather than DPSdk directly, and leaves the close button
     * shown. The listeners are anonymous inner classes, so they read mChannel, mErrorView and
     * mPrireRaPage from this instance when each callback fires.
     */
    private void initDrawWidget() {
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        // Request start, success and failure all call setGone on mErrorView, so
                        // this listener never makes the error view visible.
                        mErrorView.setGone();
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        PrireRaStatsUtils.info_tt_news_video_play(mChannel);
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
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // Completion is forwarded only when the page's widget params carry an
                        // event callback.
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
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
                    public void onDPReportResult(boolean b) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPPageChange(int i, Map<String, Object> map) {
                        // Page changes that arrive without a data map are dropped before logging.
                        if (map == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + i + ", map = " + map);
                    }

                    @Override
                    public void onDPReportResult(boolean b, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + b + ", map = " + map);
                    }
                })
                .adListener(new IDPAdListener() {
                    // Ad request, fill and failure callbacks only log. Show, click and play-start
                    // events are reported with source "ttDrawAd".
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
                        String from = "ttDrawAd";
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, from);
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        String from = "ttDrawAd";
                        // Joins four map values into a key, so clicks on an ad with the same
                        // values share a running count through the inherited getClickCount and
                        // addClickCount. A key stored at 1 makes this click report 2 and store 2.
                        String openKey = TTContentWrapper.getValue(map, "open_ad_request_id") + TTContentWrapper.getValue(map, "open_ad_tag_id") + TTContentWrapper.getValue(map, "request_id") + TTContentWrapper.getValue(map, "ad_unique_id");
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        int clickCount = getClickCount(openKey) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", openKey, clickCount);
                        addClickCount(openKey, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, from, clickCount);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String from = "ttDrawAd";
                        String adId = TTContentWrapper.getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, from);
                    }
                }));
    }

    /**
     * Runs base setup, then builds the widget, then lets its fragment replace mContentCntr's
     * content. A FragmentActivity gets the AndroidX fragment and any other activity gets the
     * platform one. commitAllowingStateLoss avoids an exception if the activity state was already
     * saved.
     */
    @Override
    public void initDPWidgetFragment(Activity mActivity) {
        super.initDPWidgetFragment(mActivity);
        initDrawWidget();
        if (mActivity instanceof FragmentActivity) {
            ((FragmentActivity) mActivity)
                    .getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            mActivity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns the widget's own canBackPress result directly, or false when no widget has been
     * built.
     */
    @Override
    public boolean onBackPressed() {
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    /**
     * Releases the widget if initDPWidgetFragment built it.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }


}
