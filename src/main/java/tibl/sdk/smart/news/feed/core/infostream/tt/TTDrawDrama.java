/*
 * Hosts a short-drama draw feed from the content SDK inside a news card. initDPWidgetFragment
 * builds the widget, places its fragment into the card's content container and overlays a label
 * that opens the drama history screen. Four listeners turn SDK callbacks into stats events for
 * requests, plays, ad shows, ad plays and ad clicks. They also pass video completion and reward
 * verification to the host page's event callback. The feed listener and feed ad listener serve the
 * outer draw feed, while the drama listener and drama ad listener go into the detail config for
 * episodes opened from it. show and hide toggle the fragment's user-visible hint, and onDestroy
 * releases the widget.
 */
package tibl.sdk.smart.news.feed.core.infostream.tt;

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
import com.smart.system.commonlib.DrawableUtils;

import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.PrireRaEventCallback;
import tibl.sdk.smart.news.feed.core.infostream.activity.DramaHistoryActivity;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.TTNewsCardView;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;
import tibl.e.e.e.e.a.infostream.widget.ViewUtils;

/**
 * Drama短剧
 */
public class TTDrawDrama extends TTContentWrapper {

    private static final String TAG = "TTDrawDrama";

    /**
     * Created by initDrawWidget and null until initDPWidgetFragment runs, which is why
     * onBackPressed and onDestroy test it first.
     */
    private IDPWidget mIDPWidget;
    /**
     * At most one of the two fragment fields is set, chosen by whether the hosting activity is a
     * FragmentActivity; the other stays null, so show and hide test each before use.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;
    private long mLastBackTime = -1;

    /**
     * Listener for the outer draw feed. Both request outcomes hide the error view and report a
     * request stat: success reports the item count from CommonUtils.getListSize, failure reports
     * 0.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Reports the new tab index under the "change" action, pairing with the "enter" event
            // logged once when the widget is built.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        @Override
        public void onDPPageStateChanged(DPPageState pageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + pageState);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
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
            // Completion reaches the host only when a callback is registered in the page's widget
            // params; with none set the event is only logged.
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

    /**
     * Ad listener for ads inside the draw feed; every stat it reports is tagged "ttDrawAd".
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            String openAdRequestId = TTContentWrapper.getValue(map, "open_ad_request_id");
            String openAdTagId = TTContentWrapper.getValue(map, "open_ad_tag_id");
            String requestId = TTContentWrapper.getValue(map, "request_id");
            String adUniqueId = TTContentWrapper.getValue(map, "ad_unique_id");
            // The click key joins four map values as strings, so repeated clicks carrying the same
            // four values add to one count. Example: values "a", "b", "c", "d" give the key
            // "abcd".
            String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
            String adId = TTContentWrapper.getValue(map, "ad_id");
            // The count is read, incremented and stored back before reporting, so the reported
            // number includes this click. Example: a stored count of 2 for the key makes this
            // click report 3 and save 3.
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }
    };

    /**
     * Ad listener handed to the drama detail config, so it covers ads met while watching episodes;
     * its stats are tagged "ttDramaAd".
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            String openAdRequestId = TTContentWrapper.getValue(map, "open_ad_request_id");
            String openAdTagId = TTContentWrapper.getValue(map, "open_ad_tag_id");
            String requestId = TTContentWrapper.getValue(map, "request_id");
            String adUniqueId = TTContentWrapper.getValue(map, "open_ad_expireTimestamp");
            String key = openAdRequestId + openAdTagId + requestId + adUniqueId;
            String adId = TTContentWrapper.getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = TTContentWrapper.getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            // Reward verification goes to the host as onDramaRewardVerify when a host callback is
            // set; a skipped video is only logged.
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDramaRewardVerify();
            }
        }

    };

    /**
     * Listener for the drama detail page. Unlike the feed listener, it reports request stats
     * without touching the error view.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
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
            // Same forwarding as the feed listener, here for episodes played in the detail page.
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

    public TTDrawDrama(Activity activity, TTNewsCardView mNewsCardView) {
        super(activity, mNewsCardView);
    }

    /**
     * Only creates the widget and attaches no fragment, so initDPWidgetFragment must call it
     * before asking for a fragment.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // Content type defaults to 5 and becomes 4 only when the channel's SDK id is exactly
        // "only_drama". Because equals is called on the literal, a null id also keeps 5.
        int drawType = 5;
        if ("only_drama".equals(mChannel.getSdkChannelId())) {
            drawType = 4;
        }
        // The close button is hidden, the detail config carries the separate detail and detail-ad
        // listeners, and the feed listener and feed ad listener are attached to the outer widget.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams
                .obtain()
                .adOffset(0)
                .drawContentType(drawType)
                .drawChannelType(5)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(DPDramaDetailConfig
                        .obtain("common")
                        .freeSet(-1)
                        .lockSet(-1)
                        .listener(mDramaListener)
                        .adListener(mDramaAdListener))
                .hideClose(true, null)
                .listener(mDrawListener)
                .adListener(mDrawAdListener)
        );
        // Logged once per widget build, as entry to tab 1.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        // Mirrors show: the user-visible hint is cleared on whichever fragment was created. If
        // initDPWidgetFragment never ran, both are null and only the superclass hide has any
        // effect.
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
        super.initDPWidgetFragment(activity);
        // The widget must exist before either fragment getter is called, so it is built first.
        initDrawWidget();
        // A FragmentActivity gets the support-library fragment, and any other Activity gets the
        // platform fragment through its own fragment manager. commitAllowingStateLoss lets the
        // replace go through even after the activity has saved its state, but then the change may
        // not be restored.
        if ((activity instanceof FragmentActivity)) {
            mFragment1 = mIDPWidget.getFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment1).commitAllowingStateLoss();
        } else {
            mFragment2 = mIDPWidget.getFragment2();
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment2).commitAllowingStateLoss();
        }

        // Builds a label over the card that opens the drama history screen and logs a
        // history-entry stat when tapped.
        TextView tv = new TextView(activity);
        tv.setText("在追");
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15f);
        DrawableUtils.setGradientDrawable(tv, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, 0, 0xFFFFFFFF);

        int px_5 = ViewUtils.dip2px(activity, 5);
        int px_2 = ViewUtils.dip2px(activity, 2);
        tv.setPadding(px_5, px_2, px_5, px_2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the label aligns to the parent's right edge. With the
        // margins below, it sits 10dp from the top and 16dp from the right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams.topMargin = ViewUtils.dip2px(activity, 10);
        layoutParams.rightMargin = ViewUtils.dip2px(activity, 16);
        // The label is added to the card view rather than the content container, so replacing the
        // fragment there leaves it in place.
        mNewsCardView.addView(tv, layoutParams);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        boolean handleBackPress = false;
        // The back press counts as handled when the widget reports it cannot handle back itself;
        // TTDrawVideo makes the same test.
        if (mIDPWidget != null && !mIDPWidget.canBackPress()) {
            handleBackPress = true;
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // Releases the widget when one was built; skipped when initDPWidgetFragment never ran.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean isForeground) {
        super.show(isForeground);
        DebugLogUtil.d(TAG, "show foreground:" + isForeground);
        // A background show only runs the superclass show; the fragment's visible hint is set true
        // only when the card comes to the foreground.
        if (!isForeground) {
            return;
        }

        if (mFragment1 != null) {
            mFragment1.setUserVisibleHint(true);
        }
        if (mFragment2 != null) {
            mFragment2.setUserVisibleHint(true);
        }

    }

}
