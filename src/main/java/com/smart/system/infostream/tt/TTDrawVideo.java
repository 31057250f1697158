/*
 * Hosts a plain video draw feed from the DP SDK inside a news card, with no history entry.
 * initDPWidgetFragment runs the base setup, then initDrawWidget builds mIDPWidget with inline feed
 * and ad listeners through DPHolder, and the widget's fragment is attached into mContentCntr. The
 * listeners turn request, play and ad events into PrireRaStatsUtils reports and forward video
 * completion to the host callback; the other events are only logged. onBackPressed asks the widget
 * and onDestroy releases it.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.util.List;
import java.util.Map;

/**
 * Uses mChannel, mErrorView, mContentCntr, mPrireRaPage, getValue, getClickCount and
 * addClickCount, all inherited rather than declared here.
 */
public class TTDrawVideo extends TTContentWrapper {
    private static final String TAG = "TTDrawVideo";

    private long mLastBackTime = -1L;

    /**
     * Null until initDrawWidget runs; onBackPressed and onDestroy check for null before using it.
     */
    private IDPWidget mIDPWidget;

    public TTDrawVideo(Activity activity, TTNewsCardView view) {
        super(activity, view);
    }

    /**
     * Apart from the two listeners, the only options set are adOffset(0) and hideClose(false,
     * null). Both listeners are anonymous instances created on each call.
     */
    private void initDrawWidget() {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)

                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPRequestSuccess(@Nullable List<Map<String, Object>> data) {
                        mErrorView.setGone();
                        // data may be null, so its size comes from CommonUtils.getListSize; a
                        // failure reports false with size 0.
                        PrireRaStatsUtils.info_tt_news_req(mChannel,true,CommonUtils.getListSize(data));
                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
                    }

                    @Override
                    public void onDPRequestFail(int code, @Nullable String msg, @Nullable Map<String, Object> extraInfo) {
                        PrireRaStatsUtils.info_tt_news_req(mChannel,false,0);
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg+", map = "+extraInfo);
                        mErrorView.setGone();
                    }

                    @Override
                    public void onDPClose() {
                        DebugLogUtil.d(TAG, "onDPClose");
                    }

                    @Override
                    public void onDPPageChange(int position) {
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position);
                    }

                    // This map overload carries no @Override. A null map makes it return before
                    // logging, so only page changes that carry data are logged here.
                    public void onDPPageChange(int position, Map<String, Object> map) {
                        if (map == null) {
                            return;
                        }
                        DebugLogUtil.d(TAG, "onDPPageChange: " + position + ", map = " + map);
                    }

                    @Override
                    public void onDPVideoPlay(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + extraInfo);
                        // Play stats use "list_page" with a fixed cp key string instead of
                        // mChannel.getCpKey().
                        PrireRaStatsUtils.info_tt_news_video_play("list_page", "chuanshanjia-xiaoshipin", mChannel);
                    }

                    @Override
                    public void onDPVideoPause(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoPause map = " + extraInfo);
                    }

                    @Override
                    public void onDPVideoContinue(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPVideoContinue map = " + extraInfo);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }


                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // The host callback is read from mPrireRaPage's widget params on every
                        // completion and called only when it is non-null.
                        PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams()
                                .getPrireRaEventCallback();
                        if (prireRaEventCallback != null) {
                            prireRaEventCallback.onDPVideoCompletion();
                        }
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
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    // Single-argument form without @Override; it logs only the success flag, while
                    // the two-argument form below also logs the map.
                    public void onDPReportResult(boolean isSucceed) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
                    }

                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + map);
                    }
                })
                .adListener(new IDPAdListener() {

                    // The request and fill callbacks only log; stats begin at onDPAdShow.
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
                    public void onDPAdShow(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
                        String adId = getValue(extraInfo,"ad_id");
                        // Ad shows and plays here carry the "ttDrawAd" tag, the same tag the drama
                        // wrapper uses for its feed ads.
                        PrireRaStatsUtils.info_tt_news_ad_show(mChannel,adId,"ttDrawAd");
                    }

                    @Override
                    public void onDPAdClicked(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
                        // The click key joins four extra-info values with no separator, for
                        // example "r1", "t1", "q1" and "u1" give "r1t1q1u1".
                        String clickKey = getValue(extraInfo,"open_ad_request_id")
                                +getValue(extraInfo,"open_ad_tag_id")
                                +getValue(extraInfo,"request_id")
                                +getValue(extraInfo,"ad_unique_id");
                        String adId = getValue(extraInfo,"ad_id");
                        // The reported count is one more than getClickCount returns for the key,
                        // for example 0 becomes 1. That count is passed to addClickCount under the
                        // same key before the stats call.
                        int clickCount = getClickCount(clickKey) + 1;
                        DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
                        addClickCount(clickKey, clickCount);
                        PrireRaStatsUtils.info_tt_news_ad_click(mChannel,adId,"ttDrawAd",clickCount);
                    }

                    @Override
                    public void onDPAdPlayStart(@Nullable Map<String, Object> extraInfo) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
                        String adId = getValue(extraInfo,"ad_id");
                        PrireRaStatsUtils.info_tt_news_ad_play(mChannel,adId,"ttDrawAd");
                    }

                });

        // The widget comes from DPHolder.getInstance().buildDrawWidget with these params, rather
        // than from DPSdk.factory().createDraw as in TTDrawDrama.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(params);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must follow the base call and come before getFragment, because mIDPWidget is null until
        // initDrawWidget assigns it.
        initDrawWidget();
        // A FragmentActivity gets the androidx fragment through the support manager, and any other
        // Activity gets getFragment2() through the platform manager. The fragment is held only in
        // a local variable, so nothing here changes its visible hint later.
        if (activity instanceof FragmentActivity) {
            androidx.fragment.app.FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            Fragment fragment = mIDPWidget.getFragment();
            fm.beginTransaction().replace(mContentCntr.getId(), fragment).commitAllowingStateLoss();
        } else {
            android.app.FragmentManager fm = activity.getFragmentManager();
            android.app.Fragment fragment = mIDPWidget.getFragment2();
            fm.beginTransaction().replace(mContentCntr.getId(), fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onBackPressed() {
        // True only when the widget exists and canBackPress() is true; a null widget gives false.
        return mIDPWidget != null && mIDPWidget.canBackPress();
    }

    @Override
    public void onDestroy() {
        // Releases the widget if one was created; the field keeps its reference afterwards.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
