/*
 * Builds a full-screen, vertically paged video feed from the dp SDK, mounts it as a fragment in
 * the inherited container, and reports requests, plays and ads through PrireRaStatsUtils keyed by
 * the current channel. initDPWidgetFragment runs the superclass setup, builds the widget in
 * initDrawWidget, then mounts it; pause, resume and destroy act on the widget only once it exists.
 * Both page-change callbacks store the visible page index, which canPullDown reads so the host
 * pull gesture is allowed away from the first page. Back presses are passed to the widget, and ad
 * clicks are counted per composed key through the inherited getClickCount and addClickCount.
 */
package com.smart.system.infostream.sdks.tt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.List;
import java.util.Map;

/**
 * 穿山甲沉浸式视频
 */
public class TTDrawVideo extends TTContentWrapper {
    /**
     * Null until initDrawWidget assigns it; onBackPressed, onPause, onResume and onDestroy all
     * check for null first.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;
    /**
     * Index of the page currently shown, starting at 0; written by both onDPPageChange overloads
     * and read only by canPullDown.
     */
    private int mCurPagePosition = 0;

    public TTDrawVideo(Activity activity, TTNewsCardView ttNewsCardView) {
        super(activity, ttNewsCardView);
    }

    private void initDrawWidget() {
        // Draw params: refresh comes from the global settings at build time, ad offset is 0, and
        // the widget's own close control is hidden with no click listener.
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                .enableRefresh(PrireRaStream.getInfoGlobalSettings().isDpVideoPullRefreshEnabled())
                .adOffset(0)
                .hideClose(true, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                        mCurPagePosition = position;
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> data) {
                        // The position is stored before the null check, so a page change with no
                        // data map still updates mCurPagePosition and only the log is skipped.
                        mCurPagePosition = position;
                        if (data == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + data);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
                        // Same play labels as the grid widget, so both feeds count plays in one
                        // bucket.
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
                        // Completion is forwarded to the host only if a PrireRaEventCallback was
                        // registered in the widget params.
                        PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        if (eventCallback != null) {
                            eventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> infos) {
                        mErrorView.setGone();
                        // Success reports true with the item count, e.g. 8 returned items report
                        // 8; failure below reports false with 0.
                        PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(infos));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + infos);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
                        PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + data);
                        // The error view is hidden even after a failed request, after the failure
                        // has been reported.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAvatar map = " + data);
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickComment map = " + data);
                    }

                    @Override
                    public void onDPClickLike(boolean like, Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + like + ", map = " + data);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + data);
                    }

                    @Override
                    public void onDPReportResult(boolean succeed, Map<String, Object> data) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + succeed + ", map = " + data);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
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
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // The ad id is read from the callback map by key and reported with the
                        // "ttDrawAd" type label; ad play start below does the same.
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        // The click key concatenates four request and ad identifiers from the map,
                        // so repeated clicks on the same ad instance share one key.
                        String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
                        String adId = getValue(map, "ad_id");
                        // The stored count for the key plus one is saved back and reported: a
                        // first click reports 1, a second click on the same key reports 2.
                        int count = getClickCount(key) + 1;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, count);
                        addClickCount(key, count);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", count);
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }
                });

        // Replaces any earlier reference with the newly built draw widget.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(params);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The widget is built before replaceFragment, which receives mIDPWidget and
        // mFragmentContainer as they stand at this point.
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        replaceFragment(activity, mIDPWidget, mFragmentContainer);
    }

    @Override
    public boolean canPullDown() {
        boolean isDpVideoPullRefreshEnabled = PrireRaStream.getInfoGlobalSettings().isDpVideoPullRefreshEnabled();
        // The detailed log call is made only when logcat output is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "canPullDown mIDPWidget:%s, mCurPagePosition:%d, isDpVideoPullRefreshEnabled:%s", mIDPWidget, mCurPagePosition, isDpVideoPullRefreshEnabled);
        }
        return mCurPagePosition > 0 || isDpVideoPullRefreshEnabled;
    }

    @Override
    public boolean onBackPressed() {
        // The back key is consumed only when the widget exists and reports it can go back itself;
        // before initialization this returns false.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        DebugLogUtil.d(TAG, "onDestroy mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            // The fragment is removed from the activity before the widget is destroyed; the
            // reference is kept afterwards.
            removeFragment(mActivity, mIDPWidget);
            mIDPWidget.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.d(TAG, "onPause mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            // Marks the widget's fragment as not resumed, following the host page's pause.
            setFragmentResumed(mIDPWidget, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.d(TAG, "onResume mIDPWidget:%s", mIDPWidget);
        if (mIDPWidget != null) {
            // Marks the widget's fragment as resumed again when the host page resumes.
            setFragmentResumed(mIDPWidget, true);
        }

    }
}
