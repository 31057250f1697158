/*
 * Embeds a DP SDK draw widget, which shows a vertical feed with drama content, into a news card
 * and reports its requests, plays and ad events through PrireRaStatsUtils. initDPWidgetFragment
 * must run first. It builds mIDPWidget, places the widget's fragment in the content container and
 * adds a history button. show, hide, onBackPressed and onDestroy then act on that widget and
 * fragment. The feed has its own listener and ad listener, and a second pair is passed to the
 * drama detail config. In both pairs, ad clicks are counted per key through the superclass's
 * click-count methods, and video completion is forwarded to the page's event callback.
 */
package tibl.sdk.app.core.feed.module.infostream.tt;

import android.app.Activity;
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
import com.smart.system.commonlib.DrawableUtils;

import java.util.List;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaEventCallback;
import tibl.sdk.app.core.feed.module.infostream.activity.DramaHistoryActivity;
import tibl.sdk.app.core.feed.module.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.TTNewsCardView;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;
import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;

/**
 * 抖音之剧情列表组件
 */
public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";
    /**
     * Created in initDrawWidget and null until initDPWidgetFragment has run, which is why the back
     * and destroy handlers check it.
     */
    private IDPWidget mIDPWidget;

    /**
     * After initDPWidgetFragment, one of these two holds the widget fragment, chosen by whether
     * the host activity is a FragmentActivity. The other stays null, so show and hide test each
     * before use.
     */
    private Fragment mSupportFragment;
    private android.app.Fragment mFragment;
    private long mLastBackTime = -1;

    /**
     * Listener for the draw feed itself. Its request callbacks report the outcome and item count
     * for mChannel, and on both success and failure it calls setGone on mErrorView.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Reports the tab switch under the "change" action with the new tab index, alongside
            // the "enter" report made when the widget is created.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            // A failed request is reported with a count of zero.
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            mErrorView.setGone();
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // The event callback comes from the page's widget params and may be absent, so the
            // completion is forwarded only when one is set.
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

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }
    };

    /**
     * Ad listener for ads inside the draw feed. Every report carries the "ttDrawAd" tag, which
     * sets them apart from the drama detail ads below.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // The click key joins four map values, so repeated clicks on the same ad produce the
            // same key and its count grows. For example, if getClickCount returns 2 for the key, 3
            // is stored with addClickCount and sent with the click report.
            String clickKey = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(clickKey) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
            addClickCount(clickKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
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
    };

    /**
     * Ad listener handed to the drama detail config, whose reports are tagged "ttDramaAd".
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // Here the fourth part of the key is open_ad_expireTimestamp instead of ad_unique_id,
            // so the two listeners build their counting keys from different fields.
            String clickKey = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(clickKey) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
            addClickCount(clickKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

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

        // A reward verification is forwarded to the page's event callback as onDramaRewardVerify
        // when a callback is set, while a skipped video is only logged.
        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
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

    /**
     * Listener for the drama detail page. It reports requests and plays like mDrawListener but
     * leaves mErrorView untouched.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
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

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }
    };

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget through the SDK factory with the draw listeners and a drama detail config
     * that carries mDramaListener and mDramaAdListener, then reports the "enter" event with index
     * 1.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        int drawContentType = 5;
        // The literal is the receiver of equals, so a null channel id keeps type 5, and only
        // "only_drama" switches it to 4.
        if ("only_drama".equals(mChannel.getSdkChannelId())) {
            drawContentType = 4;
        }
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(drawContentType)
                .drawChannelType(5)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1L)
                .dramaDetailConfig(DPDramaDetailConfig.obtain("common")
                        .freeSet(-1)
                        .lockSet(-1)
                        .listener(mDramaListener)
                        .adListener(mDramaAdListener))
                .hideClose(true, null)
                .listener(mDrawListener)
                .adListener(mDrawAdListener));
        // 组件进入打点
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void show(boolean isForeground) {
        super.show(isForeground);
        DebugLogUtil.d(TAG, "show foreground:" + isForeground);
        // Only a foreground show marks the fragment visible; a background show leaves the hint as
        // it was.
        if (isForeground) {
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
        // Hiding clears the visible hint on whichever fragment exists, whatever the foreground
        // state.
        if (mSupportFragment != null) {
            mSupportFragment.setUserVisibleHint(false);
        }
        if (mFragment != null) {
            mFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must come before the transaction below, which reads the fragment from the widget this
        // call creates.
        initDrawWidget();

        // A FragmentActivity gets the AndroidX fragment from getFragment, and any other activity
        // gets the platform fragment from getFragment2. Each replaces what is in the content
        // container, and commitAllowingStateLoss lets the commit proceed even after the activity
        // state has been saved.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mSupportFragment = mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment = mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }

        // 添加历史入口
        View historyView = createHistoryView(activity);
        // The history button sits at the top right of the card, 10dp from the top and 16dp from
        // the right edge, with both margins converted to pixels for this activity.
        RelativeLayout.LayoutParams historyParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        historyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        historyParams.topMargin = ViewUtils.dip2px(activity, 10);
        historyParams.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(historyView, historyParams);
    }

    /**
     * Builds the "在追" button as white text at size 15 on red, then applies a 1dp gradient drawable
     * and padding of 5dp horizontally and 2dp vertically. Tapping it opens DramaHistoryActivity
     * and reports the history entry for mChannel.
     */
    private View createHistoryView(Activity activity) {
        TextView historyView = new TextView(activity);
        historyView.setText("在追");
        historyView.setBackgroundColor(0xffff0000);
        historyView.setTextColor(0xffffffff);
        historyView.setTextSize(15);
        DrawableUtils.setGradientDrawable(historyView, ViewUtils.dip2px(activity, 1), 0x33ffffff, 0, 0xffffffff);
        int horizontalPadding = ViewUtils.dip2px(activity, 5);
        int verticalPadding = ViewUtils.dip2px(activity, 2);
        historyView.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
        return historyView;
    }

    @Override
    public boolean onBackPressed() {
        boolean ret = false;
        // Returns true, reporting the back press as handled here, only when the widget exists and
        // its canBackPress is false. With no widget, or when canBackPress is true, it returns
        // false.
        if (mIDPWidget != null && !mIDPWidget.canBackPress()) {
            ret = true;
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", ret);
        return ret;
    }

    @Override
    public void onDestroy() {
        // Releases the widget; before initialization there is nothing to destroy.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }
}
