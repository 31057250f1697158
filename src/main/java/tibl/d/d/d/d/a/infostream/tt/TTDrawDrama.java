/*
 * Hosts a short-drama feed widget from the DP SDK inside a news card and sends its requests,
 * plays, ad events and tab switches to stats. initDPWidgetFragment builds the widget, mounts its
 * fragment into the content container and adds a label in the top-right corner of the card. The
 * label opens the drama history screen. show and hide then set the user-visible hint on whichever
 * fragment was mounted, onBackPressed asks the widget, and onDestroy releases it. Four listener
 * fields split the events between the feed and the drama detail page, and between content and ads.
 * Video completions and reward checks are passed to the host's event callback.
 */
package tibl.d.d.d.d.a.infostream.tt;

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

import tibl.app.lib.sdk.news.feed.infostream.PrireRaEventCallback;
import tibl.d.d.d.d.a.infostream.activity.DramaHistoryActivity;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;
import app.feed.news.core.lib.ui.infostream.widget.ViewUtils;

public class TTDrawDrama extends TTContentWrapper {

    private static final String TAG = "TTDrawDrama";
    private IDPWidget mIDPWidget;
    /**
     * Support-library fragment, set only when the host is a FragmentActivity and null otherwise,
     * so show and hide skip it.
     */
    private Fragment mFragment1;
    /**
     * Platform fragment, used when the host is not a FragmentActivity; initDPWidgetFragment sets
     * at most one of the two fragment fields.
     */
    private android.app.Fragment mFragment2;
    private long mLastBackTime = -1;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Must run before any getFragment call, since mIDPWidget stays null until this method assigns
     * it.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");


        // Content type is 4 only when the channel's SDK id is exactly "only_drama" and 5
        // otherwise. Because equals is called on the literal, a null id gives 5 rather than
        // throwing, though mChannel itself must be non-null.
        final int drawContentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;
        // The feed uses ad offset 0 and channel type 5, shows the channel name, drama info and
        // drama entry, and hides the close button. freeSet, lockSet and topDramaId are passed as
        // -1. The nested detail config sends drama playback and its ads to mDramaListener and
        // mDramaAdListener, while the feed reports to mDrawListener and mDrawAdListener.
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
        // Recorded once for each widget built; later tab switches report "change" with the new
        // position from onChannelTabChange.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        // The base hide runs first, then the hint is cleared on the mounted fragment only.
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
        // Order matters: base setup runs first because mContentCntr, whose id is the fragment
        // container, comes from it. Then the widget is built, its fragment is mounted and the
        // label is added.
        super.initDPWidgetFragment(activity);

        initDrawWidget();
        // A FragmentActivity takes the support fragment through its support manager; any other
        // activity gets the platform fragment through getFragmentManager. In both cases replace
        // removes whatever fragment already sat in the container.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            mFragment1 = mIDPWidget.getFragment();
            // commitAllowingStateLoss lets the commit go through even after the activity saved its
            // state, at the cost that the change may be lost if the activity is restored.
            fragmentActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment1)
                    .commitAllowingStateLoss();
        } else {
            mFragment2 = mIDPWidget.getFragment2();
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment2)
                    .commitAllowingStateLoss();
        }


        TextView textView = new TextView(activity);
        // The label is a fixed string; text size 15 is in sp, the TextView default unit.
        textView.setText("在追");
        textView.setBackgroundColor(0xFFFF0000);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(15);
        DrawableUtils.setGradientDrawable(textView, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, 0, 0xFFFFFFFF);
        // Padding is 5dp left and right and 2dp top and bottom. If dip2px scales by density, a
        // density-3 screen gives 15px and 6px.
        int dimensionPixelSize = ViewUtils.dip2px(activity, 5);
        int dimensionPixelSize1 = ViewUtils.dip2px(activity, 2);
        textView.setPadding(dimensionPixelSize, dimensionPixelSize1, dimensionPixelSize, dimensionPixelSize1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right-alignment rule and the 10dp top and 16dp right margins only take effect if
        // mNewsCardView lays out its children as a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.topMargin = ViewUtils.dip2px(activity, 10);
        layoutParams.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(textView, layoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mActivity from the base class, not the activity argument; the stat records
                // the channel where the label was tapped.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns the inverse of canBackPress: true when the widget reports it cannot go back,
        // false when it can or when no widget has been built yet.
        boolean handleBackPress = false;
        if (mIDPWidget != null) {
            handleBackPress = !mIDPWidget.canBackPress();
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // Releases the widget only if initDPWidgetFragment has built it.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean bFirst) {
        super.show(bFirst);

        DebugLogUtil.d(TAG, "show foreground:" + bFirst);
        // The hint is set only when bFirst is true; a call with false runs just the base show and
        // the log, leaving the hint as hide last set it.
        if (bFirst) {
            if (mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);
            }
            if (mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Feed-level events: request results and plays go to stats, a finished video goes to the
     * host's event callback, and tab switches are reported with their position.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dataList) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(dataList));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + dataList);
            // The error view is hidden on success and on failure alike, so this listener never
            // leaves it showing.
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> csjExt) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + csjExt);
            mErrorView.setGone();
        }

        @Override
        public void onDPPageStateChanged(DPPageState state) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + state);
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

            // The callback is optional in the widget params and is skipped when null; mPrireRaPage
            // and its params must be non-null here.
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
        public void onChannelTabChange(int position) {
            super.onChannelTabChange(position);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + position);
            PrireRaStatsUtils.drama_tab_changed("change", position);
        }
    };

    /**
     * Ads in the feed are tagged "ttDrawAd"; ad_id is read through getValue for each stat.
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
            // The click key joins four map values end to end with no separator, so repeated clicks
            // on the same ad in the same request share one counter. The stored count is read,
            // raised by one, saved back and reported. If getClickCount gives 0 for an unseen key,
            // the first click reports 1 and the second reports 2.
            String idTier = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(idTier);
            clickCount += 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", idTier, clickCount);
            addClickCount(idTier, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }
    };

    /**
     * Events from the drama detail page get the same request and play stats as the feed, but
     * neither request callback touches the error view.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> dataList) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(dataList));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + dataList);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> csjExt) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + csjExt);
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

    /**
     * Ads inside the drama detail page are tagged "ttDramaAd", so stats can tell them apart from
     * feed ads.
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
            // Counting works as in the feed ad listener, but the fourth key part is
            // open_ad_expireTimestamp instead of ad_unique_id, so the two listeners build keys
            // from different fields.
            String idTier = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(idTier);
            clickCount += 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", idTier, clickCount);
            addClickCount(idTier, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);

            // A reward check from the detail page goes to the host's onDramaRewardVerify, and only
            // when an event callback was set.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDramaRewardVerify();
            }
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            // Skipped videos are only logged; nothing goes to stats.
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }
    };
}
