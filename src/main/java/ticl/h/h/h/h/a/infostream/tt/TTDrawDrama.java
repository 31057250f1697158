/*
 * Hosts the short-drama feed of a content SDK inside a news card. initDPWidgetFragment first
 * builds the draw widget through initDrawWidget, then mounts the widget's fragment into
 * mContentCntr with either the AndroidX or the platform fragment manager. It also adds a top-right
 * text button that opens DramaHistoryActivity. show and hide pass visibility on to whichever
 * fragment was mounted, onBackPressed asks the widget, and onDestroy releases it. Four listener
 * fields turn SDK callbacks into stats calls, error-view changes and PrireRaEventCallback
 * notifications: two serve the feed itself and two are attached to the drama detail config.
 */
package ticl.h.h.h.h.a.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.commonlib.ViewUtils3;

import java.util.List;
import java.util.Map;

import ticl.h.h.h.h.a.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.a.infostream.activity.DramaHistoryActivity;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.a.infostream.stats.PrireRaStatsUtils;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;

/**
 * 短剧
 */
public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";
    /**
     * Set only when the host is a FragmentActivity; otherwise mFragment2 holds the platform
     * fragment, so at most one of the two is non-null after initDPWidgetFragment.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;
    private long mLastBackTime = -1;
    /**
     * Null until initDrawWidget runs, which is why onBackPressed and onDestroy check it before
     * use.
     */
    private IDPWidget mIDPWidget;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Reads mChannel and the four listener fields. Those fields get their values from initializers
     * that run only after the superclass constructor returns, so this must not run before
     * construction has completed.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        int drawContentType;
        // A sdk channel id of "only_drama" selects content type 4, and any other id selects 5. A
        // null id also gives 5, since equals is called on the literal.
        if ("only_drama".equals(mChannel.getSdkChannelId())) {
            drawContentType = 4;
        } else {
            drawContentType = 5;
        }
        // Each builder call's result is reassigned, so the chain works whether the builder changes
        // itself in place or returns a new instance.
        DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain();
        drawParams = drawParams.adOffset(0);
        drawParams = drawParams.drawContentType(drawContentType);
        drawParams = drawParams.drawChannelType(5);
        drawParams = drawParams.hideChannelName(false);
        drawParams = drawParams.hideDramaInfo(false);
        drawParams = drawParams.hideDramaEnter(false);
        drawParams = drawParams.dramaFree(1);
        drawParams = drawParams.topDramaId(-1);
        // The detail config carries mDramaListener and mDramaAdListener, so events from drama
        // detail pages are reported separately, with the "ttDramaAd" tag for ads, rather than
        // through the feed's mDrawListener and mDrawAdListener.
        DPDramaDetailConfig dpDramaDetailConfig = DPDramaDetailConfig.obtain("common");
        dpDramaDetailConfig = dpDramaDetailConfig.freeSet(-1);
        dpDramaDetailConfig = dpDramaDetailConfig.lockSet(-1);
        dpDramaDetailConfig = dpDramaDetailConfig.listener(mDramaListener);
        dpDramaDetailConfig = dpDramaDetailConfig.adListener(mDramaAdListener);
        drawParams = drawParams.dramaDetailConfig(dpDramaDetailConfig);
        drawParams = drawParams.hideClose(true, null);
        drawParams = drawParams.listener(mDrawListener);
        drawParams = drawParams.adListener(mDrawAdListener);
        // Created directly through DPSdk's factory. initDPWidgetFragment calls getFragment or
        // getFragment2 on the result right afterwards.
        mIDPWidget = DPSdk.factory().createDraw(drawParams);
        // Records one tab "enter" event with tab value 1 each time the widget is built; later tab
        // switches are reported as "change" from onChannelTabChange.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        // Only one fragment field is set, depending on the host activity type, so both are
        // null-checked.
        if (mFragment1 != null) {
            mFragment1.setUserVisibleHint(false);
        }
        if (mFragment2 != null) {
            mFragment2.setUserVisibleHint(false);
        }
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must run before the fragment lookups below, which dereference mIDPWidget.
        initDrawWidget();
        // AndroidX activities get the support fragment, and plain activities get the platform
        // fragment from getFragment2. replace swaps out whatever is in mContentCntr, and
        // commitAllowingStateLoss lets the commit proceed even after the activity has saved its
        // state.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mFragment1 = mIDPWidget.getFragment();
            fragmentTransaction.replace(mContentCntr.getId(), mFragment1).commitAllowingStateLoss();
        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mFragment2 = mIDPWidget.getFragment2();
            fragmentTransaction.replace(mContentCntr.getId(), mFragment2).commitAllowingStateLoss();
        }
        // 顶部右上角看历史入口
        TextView tvTop = new TextView(activity);
        tvTop.setText("在追");
        tvTop.setBackgroundColor(0xFFFF0000);
        tvTop.setTextColor(0xFFFFFFFF);
        tvTop.setTextSize(15);
        ViewUtils3.setGradientDrawable(tvTop, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, 0, Color.WHITE);
        int tb = ViewUtils.dip2px(activity, 5);
        int lr = ViewUtils.dip2px(activity, 2);
        // setPadding takes left, top, right, bottom, so tb (5dp) pads the sides and lr (2dp) pads
        // the top and bottom.
        tvTop.setPadding(tb, lr, tb, lr);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the right-alignment rule on; together with the
        // 10dp top and 16dp right margins this places the button at the top right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams.topMargin = ViewUtils.dip2px(activity, 10);
        layoutParams.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tvTop, layoutParams);
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the mActivity field rather than the method argument, and logs the history
                // entry against the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // True only when the widget exists and reports that it cannot handle back itself; with no
        // widget yet the result is false.
        boolean handleBackPress = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // Does nothing if initDPWidgetFragment never ran and the widget is still null.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean isForeground) {
        super.show(isForeground);
        DebugLogUtil.d(TAG, "show foreground:"+isForeground);
        // The visible hint is set to true only in the foreground; a background show leaves the
        // fragment's hint unchanged, for example still false after hide.
        if (isForeground) {
            if (mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);
            }
            if (mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Callbacks for the drama feed itself, attached in initDrawWidget through drawParams.listener.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        /**
         * 切换频道回调
         */
        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // The SDK's tab index is passed straight through as the tab value.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        /**
         * 页面变化回调
         */
        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        /**
         * 请求失败回调
         */
        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            // A failure is reported with zero items, and the error view is hidden here just as on
            // success.
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
            mErrorView.setGone();
        }

        /**
         * 请求成功回调
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            // The item count comes from CommonUtils.getListSize applied to the returned list.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            mErrorView.setGone();
        }

        /**
         * 视频播放完成事件
         */
        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // The callback is looked up from the page's widget params on each completion and is
            // optional; when it is null the notification is skipped.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDPVideoCompletion();
            }
        }

        /**
         * 视频结束事件
         */
        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        /**
         * 视频开始播放
         */
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }
    };

    /**
     * Ad events inside the drama feed, reported with the "ttDrawAd" type.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        /**
         * 广告点击
         */
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // The click key joins four map values, so clicks on the same ad instance share one
            // counter. The count sent to stats is the stored count plus one, and that value is
            // written back: a key with 2 stored clicks reports 3 and then stores 3.
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }

        /**
         * 广告开始播放
         */
        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }

        /**
         * 广告展示
         */
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }
    };
    // 剧集广告
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // This key ends with open_ad_expireTimestamp instead of ad_unique_id, so detail-page
            // ads are counted under their own keys; the counting itself matches mDrawAdListener.
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // 奖励校验通过
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDramaRewardVerify();
            }
        }
    };
    /**
     * Receives drama detail events through the detail config. It sends the same request and
     * playback stats as mDrawListener, but never touches mErrorView and has no tab callback.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }
    };
}
