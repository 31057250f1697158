/*
 * Embeds an immersive short-drama feed from the DP SDK into a TTNewsCardView and reports its
 * events to PrireRaStatsUtils. initDPWidgetFragment builds the widget through initDrawWidget and
 * places its fragment into mContentCntr with whichever fragment manager the activity offers. It
 * also adds a label that opens the history screen. Four listener fields, created with the
 * instance, receive feed, feed-ad, detail and detail-ad events. They use mChannel for stats and
 * pass completions and reward checks to the page's optional PrireRaEventCallback. hide, show,
 * onBackPressed and onDestroy pass lifecycle signals on to the stored fragment and widget.
 */
package tibl.f.f.f.f.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.app.sdk.news.feed.infostream.activity.DramaHistoryActivity;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;
import tibl.f.f.f.f.infostream.widget.ViewUtils;

/**
 * 沉浸式短剧封装
 */
public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";

    /**
     * Null until initDPWidgetFragment runs initDrawWidget; every later use either checks for null
     * or comes right after that call.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;
    /**
     * Assigned only when the host is a FragmentActivity, while mFragment2 is assigned otherwise,
     * so each call to initDPWidgetFragment fills exactly one of the two. hide and show act on
     * whichever is non-null.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Reads mChannel, so the channel must already be set when initDPWidgetFragment calls this. The
     * widget gets mDrawListener and mDrawAdListener for the feed, and mDramaListener and
     * mDramaAdListener through the detail config for episodes opened from the feed. An 'enter' tab
     * event is then logged.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // content type: 4 for the drama-only channel, otherwise 5
        int drawType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;

        // The widget comes straight from DPSdk.factory() and is not built through DPHolder. The
        // detail config is obtained under the name "common", and hideClose(true, null) hides the
        // close control.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(drawType)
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
                .adListener(mDrawAdListener)
        );
        // The enter event always reports a fixed tab value of 1, while later switches report the
        // index passed to onChannelTabChange.
        int type = 1;
        PrireRaStatsUtils.drama_tab_changed("enter", type);
    }

    @Override
    public void hide() {
        // After the base hide, clears the user-visible hint on whichever fragment was created;
        // show(true) sets it back.
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        if (mFragment1 != null) {
            mFragment1.setUserVisibleHint(false);
        }
        if (mFragment2 != null) {
            mFragment2.setUserVisibleHint(false);
        }
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The widget must exist before the transaction, because getFragment() or getFragment2() is
        // called on it. commitAllowingStateLoss lets the replace go ahead even if the activity has
        // already saved its state.
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // Support-library activities get the androidx fragment from getFragment(); plain
        // activities get the framework fragment from getFragment2(). The fragment is stored in the
        // matching field inside the replace call itself.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment1 = mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment2 = mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }

        // Builds a small white-text label and pins it to the top right of the card view, 10dp from
        // the top and 16dp from the right. Tapping it opens DramaHistoryActivity and logs the
        // visit with the current channel.
        TextView historyView = new TextView(activity);
        historyView.setText("在追");
        historyView.setBackgroundColor(Color.RED);
        historyView.setTextColor(Color.WHITE);
        historyView.setTextSize(15);
        ViewUtils3.setGradientDrawable(historyView, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, 0, 0xFFFFFFFF);
        int px5 = ViewUtils.dip2px(activity, 5);
        int px2 = ViewUtils.dip2px(activity, 2);
        historyView.setPadding(px5, px2, px5, px2);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        lp.topMargin =  ViewUtils.dip2px(activity, 10);
        lp.rightMargin = ViewUtils.dip2px(activity, 16);

        mNewsCardView.addView(historyView,lp);
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        // Returns true only when the widget exists and its canBackPress() reports false. With no
        // widget, the result is false.
        boolean handleBackPress = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // Guarded because the widget exists only after initDPWidgetFragment has run.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        DebugLogUtil.d(TAG, "show foreground:" + show);
        // Only the true case restores the hint; show(false) leaves the fragments untouched, and
        // clearing the hint is done in hide().
        if (show) {
            if (mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);

            }
            if (mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Feed-level events. Both request outcomes hide mErrorView and record the request with its
     * item count, which is 0 on failure.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        @Override
        public void onChannelTabChange(int currentChannel) {
            super.onChannelTabChange(currentChannel);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + currentChannel);
            // Reports the new tab index as a 'change' event, in the same stat as the 'enter' event
            // sent when the widget was built.
            PrireRaStatsUtils.drama_tab_changed("change", currentChannel);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            // The item count comes from getListSize; for example, a list of 8 entries records a
            // successful request with 8.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            mErrorView.setGone();
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // Passes completion to the page's callback when one is set. The chain expects
            // mPrireRaPage and its widget params to be present; only the callback itself may be
            // null.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) callback.onDPVideoCompletion();
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }
    };

    /**
     * Ads inside the feed. They are tagged 'ttDrawAd' in stats, which keeps them apart from
     * detail-page ads tagged 'ttDramaAd'.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            // getValue reads the 'ad_id' entry as a string for the show stat.
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            String openAdRequestId = TTContentWrapper.getValue(map, "open_ad_request_id");
            String openAdTagId = TTContentWrapper.getValue(map, "open_ad_tag_id");
            String requestId = TTContentWrapper.getValue(map, "request_id");
            String adUniqueId = TTContentWrapper.getValue(map, "ad_unique_id");
            // The per-ad click key is the four values joined with no separator; for example,
            // "r1"+"t1"+"q1"+"u1" gives "r1t1q1u1". The count is the stored count for that key
            // plus one (stored 2 gives 3). It is written back by addClickCount before the click
            // stat is sent.
            String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
            String adId = TTContentWrapper.getValue(map, "ad_id");
            int count = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, count);
            addClickCount(key, count);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", count);

        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");

        }
    };

    /**
     * Ads shown while an episode plays on a detail page, wired in through the detail config.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            String openAdRequestId = TTContentWrapper.getValue(map, "open_ad_request_id");
            String openAdTagId = TTContentWrapper.getValue(map, "open_ad_tag_id");
            String requestId = TTContentWrapper.getValue(map, "request_id");
            String expireTimestamp = TTContentWrapper.getValue(map, "open_ad_expireTimestamp");
            // Unlike the feed-ad key, this key ends with the expire timestamp instead of the ad
            // unique id; the counting works the same way.
            String key = openAdRequestId + openAdTagId + requestId + expireTimestamp;
            String adId = TTContentWrapper.getValue(map, "ad_id");
            int count = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, count);
            addClickCount(key, count);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", count);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");

        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // A verified reward is passed on as onDramaRewardVerify, but only if the page has a
            // callback set.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) callback.onDramaRewardVerify();
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);

        }
    };

    /**
     * Detail-page events. Request and play stats are recorded as in the feed listener, but this
     * listener does not touch mErrorView.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraInfo) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraInfo);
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
            // Same forwarding as the feed listener, so completions from feed videos and from
            // detail episodes both reach the callback.
            if (callback != null) callback.onDPVideoCompletion();
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }
    };
}
