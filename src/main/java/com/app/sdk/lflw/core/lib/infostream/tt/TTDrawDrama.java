/*
 * Hosts a drama-mode draw feed from the DP SDK inside the news card and reports its activity to
 * stats. initDPWidgetFragment first lets the base class prepare, then initDrawWidget builds the
 * widget with the four listener fields. The widget's fragment is placed into mContentCntr through
 * whichever fragment manager the activity offers, and a "在追" label is added on top to open the
 * drama history. show and hide pass visibility to the stored fragment, and onBackPressed and
 * onDestroy delegate to the widget. The listeners turn feed, drama detail and ad callbacks into
 * stats events and host callbacks.
 */
package com.app.sdk.lflw.core.lib.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;

import com.smart.system.infostream2.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.a.infostream.activity.DramaHistoryActivity;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.a.infostream.widget.ViewUtils;

import java.util.List;
import java.util.Map;

public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";

    /**
     * Built by initDrawWidget during initDPWidgetFragment and null before that, which is why
     * onBackPressed and onDestroy check it first.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1L;

    /**
     * At most one of these two is set: initDPWidgetFragment stores the support fragment for a
     * FragmentActivity and the platform fragment otherwise; both are null until then, so show and
     * hide skip them.
     */
    private Fragment mSupportFragment;
    private android.app.Fragment mFragment;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        // Has to come before the fragment branch below, which reads mIDPWidget; it also reads the
        // listener fields, which Java assigns only after the base constructor returns, so this
        // method must be called on a fully built instance.
        initDrawWidget();

        // A FragmentActivity goes through the support fragment manager with getFragment, any other
        // Activity through the platform manager with getFragment2; in both cases the widget
        // fragment replaces whatever sits in mContentCntr, and commitAllowingStateLoss lets the
        // commit go through even after the activity has saved its state.
        if (activity instanceof FragmentActivity) {
            mSupportFragment = mIDPWidget.getFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mSupportFragment).commitAllowingStateLoss();
        } else {
            // Kept so show and hide can set the platform fragment's visibility hint later.
            mFragment = mIDPWidget.getFragment2();
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment).commitAllowingStateLoss();
        }

        // “在追”入口，点击进入追剧历史
        TextView tv = new TextView(activity);
        tv.setText("在追");
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        com.smart.system.commonlib.ViewUtils.setGradientDrawable(tv,
                ViewUtils.dip2px(activity, 1), 0x33FFFFFF, 0, Color.WHITE);
        // 5dp goes to left and right and 2dp to top and bottom, since setPadding takes left, top,
        // right, bottom in that order.
        int ver = ViewUtils.dip2px(activity, 5), hor = ViewUtils.dip2px(activity, 2);
        tv.setPadding(ver, hor, ver, hor);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT and -1 is RelativeLayout.TRUE, so the label
        // sits at the top right, 10dp down and 16dp in from the edge.
        layoutParams1.addRule(11, -1);
        layoutParams1.topMargin = ViewUtils.dip2px(activity, 10);
        layoutParams1.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tv, layoutParams1);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the history screen from the base class's mActivity and then records the
                // entry against mChannel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // Only a foreground show marks the fragment visible; show(false) runs the base logic but
        // leaves the hint as it was.
        if (foreground) {
            if (mSupportFragment != null) {
                mSupportFragment.setUserVisibleHint(true);
            }
            if (mFragment != null) {
                mFragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");

        // Clears the hint unconditionally, so a hidden page is marked not visible whatever the
        // last show call was.
        if (mSupportFragment != null) {
            mSupportFragment.setUserVisibleHint(false);
        }
        if (mFragment != null) {
            mFragment.setUserVisibleHint(false);
        }

    }

    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");

        // The channel whose SDK id is exactly "only_drama" gets content type 4 and every other
        // channel gets 5; calling equals on the literal means a null id also falls to 5.
        int mDrawContentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;
        int mDrawChannelType = 5;
        // mDrawChannelType is fixed at 5 just above, so this is always false and the channel name
        // stays shown.
        boolean mHideChannelName = mDrawChannelType == 1;
        // Apart from mDrawContentType, every setting here is a fixed value passed straight into
        // the builder below.
        boolean mHideDrawLiveRoom = false;
        boolean mHideDrawMore = false;
        String mDramaDetailStyle = "common";
        int dramaFreeEpisodes = 1;
        int dramaDetailFreeEpisodes = -1;
        long mDramaId = -1L;

        // The feed gets mDrawListener and mDrawAdListener, while the nested drama detail config
        // gets mDramaListener and mDramaAdListener, so detail-page events arrive through the
        // second pair.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0).drawContentType(mDrawContentType)
                .drawChannelType(mDrawChannelType)
                .hideChannelName(mHideChannelName)
                .hideDramaInfo(mHideDrawLiveRoom)
                .hideDramaEnter(mHideDrawMore)
                .dramaFree(dramaFreeEpisodes)
                .topDramaId(mDramaId)
                .dramaDetailConfig(DPDramaDetailConfig.obtain(mDramaDetailStyle)
                        .freeSet(dramaDetailFreeEpisodes)
                        .lockSet(-1)
                        .listener(mDramaListener)
                        .adListener(mDramaAdListener))
                .hideClose(true, null)
                .listener(mDrawListener)
                .adListener(mDrawAdListener));

        // Counted as an entry to tab 1 each time the widget is built; later tab switches are
        // reported as "change" by onChannelTabChange.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the widget exists and its canBackPress() is false; with no widget
        // yet the result is false.
        boolean handleBackPress = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            // Releases the SDK widget when the wrapper is torn down; skipped if
            // initDPWidgetFragment never ran.
            mIDPWidget.destroy();
        }
    }

    /**
     * Feed listener: play and request results go to PrireRaStatsUtils for mChannel, completion is
     * forwarded to the host's event callback, and tab switches are reported.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // Assumes mPrireRaPage and its widget params are non-null; only the callback itself
            // is null-checked.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            // The host callback is optional; without one, completion is only logged.
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            // Success reports the number of items received; the failure handler below reports zero
            // through the same stats call.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));

            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            // The error view is hidden here and in onDPRequestFail alike.
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);

            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
            mErrorView.setGone();
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);

            // Reports the SDK's new tab index i under the "change" tag.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }
    };

    /**
     * Ads inside the feed; every event is tagged "ttDrawAd" so stats can tell them apart from
     * drama detail ads.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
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
            // The four values are joined with no separator, e.g. "r1", "t2", "q3" and "u4" give
            // the key "r1t2q3u4", under which repeated clicks are counted.
            String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
            String adId = getValue(map, "ad_id");
            // Reads the stored count for the key, adds one and writes it back, so if two clicks
            // were already stored for this key the call below reports 3.
            int clickCount = getClickCount(key);
            clickCount++;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);

        }
    };

    /**
     * Ads shown in the drama detail pages, registered through DPDramaDetailConfig; their events
     * are tagged "ttDramaAd".
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);

            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);

            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

            String openAdRequestId = getValue(map, "open_ad_request_id");
            String openAdTagId = getValue(map, "open_ad_tag_id");
            String requestId = getValue(map, "request_id");
            // Here the fourth part of the key comes from "open_ad_expireTimestamp" instead of
            // "ad_unique_id", so keys from this listener are built differently from those of
            // mDrawAdListener.
            String adUniqueId = getValue(map, "open_ad_expireTimestamp");
            String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key);
            clickCount++;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);

        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);

            // A verified reward is passed to the host as onDramaRewardVerify, again only when the
            // callback is set; mPrireRaPage is read the same way the completion handlers read it.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDramaRewardVerify();
            }
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }
    };

    // 短剧监听
    private IDPDramaListener mDramaListener = new IDPDramaListener() {

        // Listener for the drama detail pages: it sends the same play and request stats as
        // mDrawListener but does not touch the error view.
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));

            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);

            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // Completion in a detail page reaches the same host hook as completion in the feed.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }
    };
}
