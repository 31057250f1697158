/*
 * Embeds an immersive draw video feed from the DP SDK into the news card and turns its events into
 * stats. initDPWidgetFragment lets the base class run, builds the widget through DPHolder with
 * inline feed and ad listeners, and puts the widget's fragment into mContentCntr through the
 * support or platform fragment manager. Request callbacks hide the error view, while play, request
 * and ad show, play and click events go to PrireRaStatsUtils, and video completion is forwarded to
 * the host's event callback. onBackPressed and onDestroy delegate to the widget.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import com.smart.system.infostream2.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;

import java.util.List;
import java.util.Map;

/**
 * 视频沉浸式流封装
 */
public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";

    /**
     * Built by initDrawWidget; the fragment taken from it is handed to the transaction and not
     * stored, so this class keeps no fragment for visibility hints.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1L;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        // Must run first: the transaction below reads mIDPWidget, and the inline listeners it
        // builds use mChannel, mErrorView and mPrireRaPage from the base class when they fire.
        initDrawWidget();

        // Same split as the drama feed: a FragmentActivity uses the support manager and
        // getFragment, any other Activity uses the platform manager and getFragment2, both
        // replacing the content of mContentCntr and allowing the commit after the state is saved.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(),
                    mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(),
                    mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }
    }

    private void initDrawWidget() {
        // The widget comes from DPHolder rather than directly from DPSdk.factory(), and only the
        // ad offset, the close option and two listeners are set.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0).hideClose(false, null).listener(new IDPDrawListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> map) {
                        // A null map only skips the log line; nothing else in this callback
                        // depends on the map.
                        if (map == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + map);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        PrireRaStatsUtils.info_tt_news_video_play(mChannel);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // Assumes mPrireRaPage and its widget params are non-null; only the
                        // callback itself is null-checked.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
                        // Without a registered host callback, completion is only logged.
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + map);
                    }

                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // The error view is hidden when a request starts and again on success and
                        // on failure, so none of these paths leaves it visible.
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        mErrorView.setGone();
                        // Reports the item count from CommonUtils.getListSize; the failure path
                        // reports zero.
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
                    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
                    }
                }).adListener(new IDPAdListener() {
                    // Of the ad callbacks, only show, play start and click reach stats, each
                    // tagged "ttDrawAd"; request and fill events are only logged.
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

                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);

                        String adId = getValue(map, "ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

                        String openAdRequestId = getValue(map, "open_ad_request_id");
                        String openAdTagId = getValue(map, "open_ad_tag_id");
                        String requestId = getValue(map, "request_id");
                        String adUniqueId = getValue(map, "ad_unique_id");
                        // Joins four ids with no separator into the click key, e.g. "a", "b", "c"
                        // and "d" give "abcd"; the fourth part is "ad_unique_id", as in the drama
                        // feed's own ad listener.
                        String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
                        String adId = getValue(map, "ad_id");
                        // The stored count is read, raised by one and saved before reporting, so
                        // each report for a key is one more than whatever getClickCount returned
                        // for it.
                        int clickCount = getClickCount(key);
                        clickCount++;
                        DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                        addClickCount(key, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
                    }
                }));

    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a widget exists and its canBackPress() is true; before
        // initDPWidgetFragment runs it returns false.
        if (mIDPWidget != null && mIDPWidget.canBackPress()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Skipped when the widget was never built.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

}
