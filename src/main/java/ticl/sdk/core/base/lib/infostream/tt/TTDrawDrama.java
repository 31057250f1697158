/*
 * Embeds a short-drama feed from the DP SDK in a news card and reports its events.
 * initDPWidgetFragment lets the base class set up first. It then builds the widget through
 * initDrawWidget with the listener fields below, places its fragment into mContentCntr, and adds a
 * top-right label to the card that opens DramaHistoryActivity. Feed ad callbacks report with
 * source "ttDrawAd" and drama-detail ad callbacks with "ttDramaAd", both to PrireRaStatsUtils
 * under mChannel. show and hide pass visibility to whichever fragment was mounted, and onDestroy
 * releases the widget.
 */
package ticl.sdk.core.base.lib.infostream.tt;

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
import com.smart.system.commonlib.GradientDrawableUtils;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.infostream.activity.DramaHistoryActivity;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.newscard.view.TTNewsCardView;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;
import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

/**
 * 短剧
 * <p>
 */
public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";
    /**
     * Created by initDrawWidget, so it is null until initDPWidgetFragment runs; onBackPressed and
     * onDestroy check it for that reason.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;
    /**
     * Feed-level callbacks. A request success or failure hides mErrorView; success reports the
     * list size and failure reports zero. Video completion is passed to the page's event callback.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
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
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // The event callback is optional on the widget params, so completion is forwarded only
            // when it is non-null.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Reports the new tab index with the "change" action; initDrawWidget logs the "enter"
            // action separately, with index 1.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }
    };
    /**
     * Only one of these two is set, depending on whether the host activity is a FragmentActivity;
     * show and hide null-check both so either case works.
     */
    private Fragment mSupportFragment;
    private android.app.Fragment mAppFragment;
    /**
     * Ad callbacks for the feed itself, all reported with source "ttDrawAd".
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String from = "ttDrawAd";
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, from);
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            String from = "ttDrawAd";
            // The click key joins four map values, so clicks whose four values match share one
            // running count through the inherited getClickCount and addClickCount. If the stored
            // count for a key is 2, this click reports 3 and stores 3.
            String openKey = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(openKey) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", openKey, clickCount);
            addClickCount(openKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, from, clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String from = "ttDrawAd";
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, from);
        }
    };
    /**
     * Ad callbacks for the drama detail pages, wired in through dramaDetailConfig and reported
     * with source "ttDramaAd".
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String from = "ttDramaAd";
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, from);
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            String from = "ttDramaAd";
            // Unlike the feed key, the fourth part here is open_ad_expireTimestamp rather than
            // ad_unique_id; the counting works the same way.
            String openKey = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(openKey) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", openKey, clickCount);
            addClickCount(openKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, from, clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String from = "ttDramaAd";
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, from);
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // Reward verification on a drama ad is forwarded as onDramaRewardVerify, but only when
            // the page supplies an event callback.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDramaRewardVerify();
            }
        }
    };
    /**
     * Callbacks from the drama detail pages; they report requests and plays like the feed listener
     * but leave mErrorView untouched.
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
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }
    };

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds mIDPWidget. initDPWidgetFragment must call this before reading getFragment or
     * getFragment2, because those are called on the widget created here.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        int channelType;
        // A channel whose SDK id is "only_drama" gets content type 4. Any other id, including
        // null, gets 5, because the constant is the receiver of equals.
        channelType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;

        // Detail-page settings route detail callbacks to mDramaListener and mDramaAdListener, so
        // detail events are reported apart from feed events.
        DPDramaDetailConfig dramaDetailConfig = DPDramaDetailConfig.obtain("common")
                .freeSet(-1)
                .lockSet(-1)
                .listener(mDramaListener)
                .adListener(mDramaAdListener);

        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(channelType)
                .drawChannelType(5)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(dramaDetailConfig)
                .hideClose(true, null)
                .listener(mDrawListener)
                .adListener(mDrawAdListener));

        // Each widget build logs one "enter" event with index 1.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    /**
     * Calls super first, then clears the user-visible hint on whichever fragment is mounted.
     * Before initDPWidgetFragment both fields are null, so only super runs.
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        if (mSupportFragment != null) {
            mSupportFragment.setUserVisibleHint(false);
        }
        if (mAppFragment != null) {
            mAppFragment.setUserVisibleHint(false);
        }
    }

    /**
     * The order matters: base setup runs first, then the widget is built, then its fragment
     * replaces whatever mContentCntr holds. commitAllowingStateLoss lets the transaction go
     * through even after the activity has saved its state, at the risk of the change being lost on
     * restore.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initDrawWidget();

        // A FragmentActivity takes the AndroidX fragment through its support manager; any other
        // activity takes the platform fragment from getFragment2.
        if (activity instanceof FragmentActivity) {
            mSupportFragment = mIDPWidget.getFragment();
            ((FragmentActivity) activity)
                    .getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mSupportFragment)
                    .commitAllowingStateLoss();
        } else {
            mAppFragment = mIDPWidget.getFragment2();
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mAppFragment)
                    .commitAllowingStateLoss();
        }

        // Adds a label that opens the watch history; its border, padding and margins are converted
        // from dp with ViewUtils.dip2px.
        TextView tv = new TextView(activity);
        tv.setText("在追");
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15.f);
        GradientDrawableUtils.setGradientDrawable(tv, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, Color.TRANSPARENT, Color.WHITE);

        int px5 = ViewUtils.dip2px(activity, 5);
        int px2 = ViewUtils.dip2px(activity, 2);

        tv.setPadding(px5, px2, px5, px2);

        // Sets a wrap-content size anchored to the parent's right edge, 10dp from the top and 16dp
        // from the right. The rule takes effect only if the card lays out its children as a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.topMargin = ViewUtils.dip2px(activity, 10);
        layoutParams.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tv, layoutParams);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the history screen from the inherited mActivity, not from the method's
                // parameter, then logs the visit for this channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    /**
     * Returns true only when a widget exists and reports that it cannot take the back press
     * itself. With no widget built yet, the result is false.
     */
    @Override
    public boolean onBackPressed() {
        boolean handleBackPress = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    /**
     * Releases the widget if it was built; the field still holds the reference afterward.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Only a foreground show (self true) sets the visible hint on the mounted fragment. With self
     * false only super runs, and a hint cleared by hide stays cleared.
     */
    @Override
    public void show(boolean self) {
        super.show(self);
        DebugLogUtil.d(TAG, "show foreground:" + self);
        if (self) {
            if (mSupportFragment != null) {
                mSupportFragment.setUserVisibleHint(true);
            }
            if (mAppFragment != null) {
                mAppFragment.setUserVisibleHint(true);
            }
        }
    }


}
