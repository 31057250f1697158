/*
 * Hosts a short-drama draw feed from the DPSdk widget inside a news card. initDPWidgetFragment
 * first builds the widget through initDrawWidget, then puts its fragment into mContentCntr and
 * adds a history label over the card. The androidx or platform fragment is kept in mFragment1 or
 * mFragment2, depending on the activity type, and show and hide switch its user-visible hint. Four
 * listener fields pass request, playback, tab and ad events from the feed and the drama detail
 * page to PrireRaStatsUtils, and pass completions and reward checks to the page's event callback.
 * onDestroy releases the widget.
 */
package tibl.smart.sdk.news.lib.infostream.tt;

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

import tibl.news.feed.sdk.core.infostream.PrireRaEventCallback;
import tibl.g.g.g.g.infostream.activity.DramaHistoryActivity;
import tibl.smart.sdk.news.lib.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view2.TTNewsCardView;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;
import tibl.smart.sdk.news.lib.infostream.widget.ViewUtils;

public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";
    private IDPWidget mIDPWidget;
    /**
     * initDPWidgetFragment sets only one of these two fragment fields, depending on whether the
     * activity is a FragmentActivity. The other stays null, which is why show and hide null-check
     * both.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;
    private long mLastBackTime = -1;
    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Reads mChannel to pick the content type, so mChannel must be non-null when this runs. It
     * also references the four listener fields, which must already be initialized.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // the "only_drama" channel shows dramas only, any other channel shows all content
        int drawContentType = "only_drama".equals(mChannel.getSdkChannelId())
                ? 4
                : 5;

        // The detail config connects mDramaListener and mDramaAdListener to the drama detail page.
        // The trailing listener and adListener calls connect the feed-level mDrawListener and
        // mDrawAdListener.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(drawContentType)
                .drawChannelType(5)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(DPDramaDetailConfig.obtain("common")
                        .freeSet(-1)
                        .lockSet(-1)
                        .listener(mDramaListener)
                        .adListener(mDramaAdListener))
                .hideClose(true, null)
                .listener(mDrawListener)
                .adListener(mDrawAdListener));

        // Sends one "enter" tab event each time the widget is built. Later tab switches arrive
        // through onChannelTabChange as "change" events carrying the tab index.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        // Runs after the base hide and clears the visible hint on whichever fragment exists.
        // Before initDPWidgetFragment has run, both checks fail and only the base hide takes
        // effect.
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
        initDrawWidget();

        // A FragmentActivity uses the support fragment manager and any other activity uses the
        // platform one. commitAllowingStateLoss lets the transaction proceed, rather than throw,
        // if the activity state was already saved.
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

        // button in the top right corner that opens the drama history
        TextView tv = new TextView(activity);
        tv.setText("在追");
        tv.setBackgroundColor(0xFFFF0000);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(15);
        DrawableUtils.setGradientDrawable(tv, ViewUtils.dip2px(activity, 1),
                0x33FFFFFF, android.graphics.Color.TRANSPARENT, 0xFFFFFFFF);
        // Padding is 5 dip left and right and 2 dip top and bottom, each converted through dip2px
        // before setPadding.
        int paddingXY2 = ViewUtils.dip2px(activity, 5);
        int paddingXY1 = ViewUtils.dip2px(activity, 2);
        tv.setPadding(paddingXY2, paddingXY1, paddingXY2, paddingXY1);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // -1 is the value of RelativeLayout.TRUE, so the label is pinned to the parent's right
        // edge, 16 dip in from the right and 10 dip down from the top.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.topMargin = ViewUtils.dip2px(activity, 10);
        lp.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tv, lp);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mActivity from the base class rather than the activity argument, then logs
                // a history-entry event for the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // True only when a widget exists and its canBackPress returns false. Before the widget is
        // built, it returns false.
        boolean handled = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handled);
        return handled;
    }

    @Override
    public void onDestroy() {
        // Covers onDestroy arriving before initDPWidgetFragment has built a widget. The fragment
        // fields are left as they are.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // Only a foreground show marks the fragment visible. show(false) runs the base show
        // without changing the hint.
        if (foreground) {
            if (mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);
            }
            if (mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }


    /**
     * Field initializers like this run inside the constructor after super(...) returns.
     * initDrawWidget sees these listeners as non-null only if it is called after construction has
     * finished.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);

            // Success and failure both hide the error view. Success reports the size of the
            // returned list, and failure reports 0.
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);

            mErrorView.setGone();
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

            // Assumes mPrireRaPage and its widget params are non-null; only the event callback
            // is checked.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDPVideoCompletion();
            }
        }

        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // i is the tab index the widget reports. It is logged as a "change" event, alongside
            // the single "enter" event sent when the widget was built.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }
    };

    /**
     * Feed ads are tagged "ttDrawAd" in every stat call. mDramaAdListener below tags detail-page
     * ads "ttDramaAd" instead.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            //open_ad_request_id + open_ad_tag_id + request_id + ad_unique_id
            String clickKey = getValue(map, "open_ad_request_id") +
                    getValue(map, "open_ad_tag_id") +
                    getValue(map, "request_id") +
                    getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            // The key is the four map values joined with no separator. The stored count plus one
            // gives this click's number, and addClickCount saves it. If a new key starts at 0, the
            // first click on an ad reports 1 and a repeat click with the same key reports 2.
            int clickCount = getClickCount(clickKey) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
            addClickCount(clickKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }
    };

    /**
     * Receives ad events from the drama detail page configured in initDrawWidget, including reward
     * and skip callbacks that the feed ad listener does not handle.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            //open_ad_request_id + open_ad_tag_id + request_id + open_ad_expireTimestamp
            String clickKey = getValue(map, "open_ad_request_id") +
                    getValue(map, "open_ad_tag_id") +
                    getValue(map, "request_id") +
                    getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            // Counting works as in the feed ad listener, except the key's last part is
            // open_ad_expireTimestamp instead of ad_unique_id. Two clicks count as repeats only
            // when all four values match.
            int clickCount = getClickCount(clickKey) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
            addClickCount(clickKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);

            // Passes a verified reward to the host's onDramaRewardVerify when a callback is
            // registered. Otherwise only the log line runs.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDramaRewardVerify();
            }
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }
    };

    /**
     * Receives request and playback events from the drama detail page. Unlike mDrawListener, it
     * leaves the error view untouched on success or failure.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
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

            // Detail-page completion triggers the same host onDPVideoCompletion as feed
            // completion, so this call alone does not tell the host which one finished.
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
}
