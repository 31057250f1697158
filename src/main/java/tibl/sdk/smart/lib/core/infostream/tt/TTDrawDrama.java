/*
 * Hosts the short-drama immersive feed inside a news card. initDPWidgetFragment first builds the
 * SDK draw widget through initDrawWidget. It then puts the widget's fragment into the content
 * container and adds a tappable label that opens the drama history screen. Four listener fields
 * are handed to the widget at build time: two for the feed and two for the drama detail page. All
 * four report request, play or ad events to PrireRaStatsUtils and forward video completion or
 * reward checks to the page's event callback. hide and show set the user-visible hint of whichever
 * fragment was attached, and onDestroy releases the widget.
 */
package tibl.sdk.smart.lib.core.infostream.tt;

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

import tibl.d.d.d.d.infostream.PrireRaEventCallback;
import tibl.sdk.smart.lib.core.infostream.activity.DramaHistoryActivity;
import tibl.sdk.smart.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.lib.content.feed.infostream.newscard.view.TTNewsCardView;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;
import tibl.d.d.d.d.infostream.widget.ViewUtils;

public class TTDrawDrama extends TTContentWrapper {

    private static final String TAG = "TTDrawDrama";
    /**
     * Null until initDPWidgetFragment runs; onBackPressed and onDestroy check for null, so calling
     * them earlier does nothing with the widget.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;
    /**
     * Only one of mFragment1 and mFragment2 is set, chosen by whether the activity is a
     * FragmentActivity; the other stays null.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * The listeners passed in here are instance field initializers, so they hold values only once
     * this object's construction has finished.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // A channel whose SDK channel id equals "only_drama" gets content type 4; any other id,
        // including null (equals on the literal is false for null), gets 5.
        int contentType = "only_drama".equals(mChannel.getSdkChannelId())? 4
                : 5; //根据频道ID设置沉浸式feed流中展示的全部短剧还是部分短剧
        // Built directly through DPSdk.factory(). The feed gets mDrawListener and mDrawAdListener,
        // while the detail page configured below gets mDramaListener and mDramaAdListener, so ad
        // stats from the two screens carry different tags.
        mIDPWidget = DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain()
                        // 广告间隔
                        .adOffset(0)
                        .drawContentType(contentType)
                        .drawChannelType(5)

                        // 是否隐藏 频道
                        .hideChannelName(false)
                        // 是否隐藏 剧情简介
                        .hideDramaInfo(false)
                        // 是否隐藏 进入追剧
                        .hideDramaEnter(false)
                        .dramaFree(1)
                        // 用来控制至顶的剧集
                        .topDramaId(-1)
                        // 剧集详情页参数设置
                        .dramaDetailConfig(DPDramaDetailConfig.obtain("common")
                                .freeSet(-1)
                                .lockSet(-1)
                                .listener(mDramaListener)   // tt短剧回调
                                .adListener(mDramaAdListener))   // tt广告回调
                        .hideClose(true, null)

                        // tt沉浸式轻组件回调
                        .listener(mDrawListener)
                        // tt沉浸式轻组件广告回调
                        .adListener(mDrawAdListener));
        // Reports entering the drama tab with index 1 each time a widget is built; later tab
        // switches are reported from onChannelTabChange with the index the widget passes.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    /**
     * Returns the negation of the widget's canBackPress(), so the result is true exactly when the
     * widget reports it cannot back-press; before the widget exists it returns false.
     */
    @Override
    public boolean onBackPressed() {
        boolean handleBackPress = false;
        if (mIDPWidget != null) {
            handleBackPress = !mIDPWidget.canBackPress();
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    /**
     * Runs the base hide first, then clears the visible hint on whichever fragment was attached;
     * before initDPWidgetFragment both are null and only the base hide runs.
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        if(mFragment1 != null){
            mFragment1.setUserVisibleHint(false);
        }
        if(mFragment2 != null){
            mFragment2.setUserVisibleHint(false);
        }
    }

    /**
     * Releases the widget if one was built; before initDPWidgetFragment this does nothing.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Marks the attached fragment visible only when isCurPage is true; show(false) runs the base
     * show but leaves the hint as it was, for example still false after a hide.
     */
    @Override
    public void show(boolean isCurPage) {
        super.show(isCurPage);

        DebugLogUtil.d(TAG, "show foreground:" + isCurPage);
        if (isCurPage) {
            if(mFragment1 != null){
                mFragment1.setUserVisibleHint(true);
            }
            if(mFragment2 != null){
                mFragment2.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Order matters: initDrawWidget must run before the fragment is read, since mIDPWidget is null
     * until then.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        initDrawWidget();

        // A FragmentActivity takes the AndroidX fragment through its support manager; any other
        // Activity takes the framework fragment from getFragment2. commitAllowingStateLoss lets
        // the replace go through even after the activity saved its state, but the change may then
        // be lost on restore.
        if (activity instanceof FragmentActivity) {
            mFragment1 = mIDPWidget.getFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment1).commitAllowingStateLoss();
        } else {
            mFragment2 = mIDPWidget.getFragment2();
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment2).commitAllowingStateLoss();
        }

        // Builds the history entry label in code: red background, white 15sp text, and 5dp
        // horizontal and 2dp vertical padding converted to pixels with dip2px.
        TextView chaseDrama = new TextView(activity);
        chaseDrama.setText("在追");
        chaseDrama.setBackgroundColor(Color.RED);
        chaseDrama.setTextColor(Color.WHITE);
        chaseDrama.setTextSize(15);
        DrawableUtils.setGradientDrawable(chaseDrama, ViewUtils.dip2px(activity, 1),0x33ffffff,0,Color.WHITE);
        int padding5 = ViewUtils.dip2px(activity, 5);
        int padding2 = ViewUtils.dip2px(activity, 2);
        chaseDrama.setPadding(padding5, padding2, padding5, padding2);

        // Sized to its text and pinned top-right, 10dp from the top and 16dp from the right; these
        // RelativeLayout rules take effect only if mNewsCardView lays out children as a
        // RelativeLayout.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rp.topMargin = ViewUtils.dip2px(activity, 10);
        rp.rightMargin = ViewUtils.dip2px(activity, 16);

        // Added to mNewsCardView rather than the fragment container, so the fragment replace above
        // leaves the label in place.
        mNewsCardView.addView(chaseDrama, rp);

        chaseDrama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the history screen with the wrapper's mActivity, then records the entry
                // for the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    /**
     * Callbacks for the immersive feed itself; both request outcomes hide mErrorView, and a
     * failure is counted as a request with zero items.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Reported with the tab index the widget passes, next to the enter event sent from
            // initDrawWidget.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            // The item count comes from CommonUtils.getListSize on the returned list, so 8 maps
            // are reported as 8.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            mErrorView.setGone();
        }

        /**
         * 播放完成
         */
        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

            // Only the callback is null-checked; mPrireRaPage and its widget params must already
            // exist when playback ends.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if(eventCallback != null) {
                eventCallback.onDPVideoCompletion();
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

    // 沉浸式轻组件广告回调监听器
    private IDPAdListener mDrawAdListener = new IDPAdListener() {

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            // The ttDrawAd tag marks feed ads; the detail page listener below reports the same
            // events with ttDramaAd.
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // Four map values are joined so repeated clicks on the same ad share one key. If
            // getClickCount returns 2 for that key, this click is counted as 3, passed to
            // addClickCount and reported as 3.
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }
    };

    // 短剧广告回调监听器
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
            // Unlike the feed listener, the fourth key part is open_ad_expireTimestamp instead of
            // ad_unique_id; both listeners read and update counts through the same getClickCount
            // and addClickCount.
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
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);

            // A verified reward from a drama ad is passed to the host's onDramaRewardVerify when a
            // callback is registered; the same non-null chain as above is assumed.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if(eventCallback != null) {
                eventCallback.onDramaRewardVerify();
            }
        }
    };

    // tt短剧回调
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        // Detail page request results are reported with the same stat as the feed's, but
        // mErrorView is left untouched here.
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

            // Episode completion on the detail page reaches the same onDPVideoCompletion host
            // callback as completion in the feed.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if(eventCallback != null) {
                eventCallback.onDPVideoCompletion();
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
