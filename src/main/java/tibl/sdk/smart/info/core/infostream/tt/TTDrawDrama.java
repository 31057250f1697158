/*
 * Builds a short-drama feed widget from the DP SDK, mounts its fragment into the card's content
 * container, and overlays a button that opens the drama history screen. initDPWidgetFragment
 * drives setup: it builds the widget first, then picks the support or platform fragment API by
 * activity type, and keeps the mounted fragment in mFragment1 or mFragment2. Four listener fields
 * turn feed, drama-detail and ad callbacks into stats events and forward completion and reward
 * events to the host's PrireRaEventCallback. show and hide toggle the stored fragment's
 * user-visible hint, and onDestroy releases the widget.
 */
package tibl.sdk.smart.info.core.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.smart.system.commonlib.DrawableUtil;

import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.PrireRaEventCallback;
import tibl.f.f.f.f.infostream.activity.DramaHistoryActivity;
import tibl.sdk.smart.info.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.news.feed.core.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;
import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";
    /**
     * Created by initDrawWidget and null until initDPWidgetFragment has run, which is why
     * onBackPressed and onDestroy check it.
     */
    private IDPWidget mIDPWidget;
    /**
     * Platform fragment, set only when the activity is not a FragmentActivity, so one setup call
     * fills at most one of this field and mFragment1.
     */
    private android.app.Fragment mFragment2;
    private long mLastBackTime = -1;
    /**
     * Support-library fragment, set only when the activity is a FragmentActivity; show and hide
     * null-check it because the other branch leaves it unset.
     */
    private Fragment mFragment1;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must run before either branch below, since both read mIDPWidget to get the fragment;
        // without it the field would still be null.
        initDrawWidget();

        // The widget supplies both fragment kinds, and the activity type decides which manager can
        // host one: the support manager for a FragmentActivity, the platform manager otherwise.
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mFragment1 = mIDPWidget.getFragment();
            // replace swaps out any fragment already in the container with that id, and
            // commitAllowingStateLoss commits even after the activity saved its state instead of
            // throwing, so the change can be lost if that state is restored.
            fragmentTransaction.replace(
                    mContentCntr.getId(), mFragment1
            ).commitAllowingStateLoss();

        } else {
            android.app.FragmentManager fragmentManager = activity.getFragmentManager();
            android.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mFragment2 = mIDPWidget.getFragment2();
            fragmentTransaction.replace(
                    mContentCntr.getId(), mFragment2
            ).commitAllowingStateLoss();
        }

        // A text view styled as a button with a red background and white text, layered over the
        // card view.
        TextView button = new TextView(activity);
        button.setText("在追");
        button.setBackgroundColor(0xFFFF0000);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(15);
        DrawableUtil.setGradientDrawable(button, ViewUtils.dip2px(activity, 1f), 0x33FFFFFF, 0, 0xFFFFFFFF);

        // Padding is 5dp left and right and 2dp top and bottom, converted to pixels for the screen
        // density.
        int dip2px5 = ViewUtils.dip2px(activity, 5);
        int dip2px2 = ViewUtils.dip2px(activity, 2);
        button.setPadding(dip2px5, dip2px2, dip2px5, dip2px2);

        // 显示在右上角
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.topMargin = ViewUtils.dip2px(activity, 10);
        layoutParams.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(button, layoutParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen first, then records the entry under the current
                // channel.
                DramaHistoryActivity.start(mActivity);

                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        // Hiding works only at the visibility-hint level and leaves the fragment attached; the
        // null checks skip whichever fragment kind was not mounted.
        if (null != mFragment1) {
            mFragment1.setUserVisibleHint(false);
        }

        if (null != mFragment2) {
            mFragment2.setUserVisibleHint(false);
        }
    }

    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");

        // Channel sdk id "only_drama" selects content type 4, and any other id selects 5; a null
        // id also gives 5, because equals is called on the literal.
        int drawContentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;

        // Drama-detail screens opened from the feed report through mDramaListener and
        // mDramaAdListener, so their ad stats carry a separate tag from the feed's.
        DPDramaDetailConfig dpDramaConfig = DPDramaDetailConfig.obtain("common")
                .freeSet(-1)
                .lockSet(-1)
                .listener(mDramaListener)
                .adListener(mDramaAdListener);

        // The listener fields passed here get their values from their initializers during
        // construction, so they are non-null once the object is built.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(drawContentType)
                .drawChannelType(5)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(dpDramaConfig)
                .hideClose(true, null)        // 是否隐藏关闭按钮
                .listener(mDrawListener)
                .adListener(mDrawAdListener));
        // Logged on every widget build with tab index 1; later tab switches are logged as "change"
        // by onChannelTabChange.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            // The error view is hidden on both success and failure, so this listener never shows
            // it.
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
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
            // The host callback is optional; when none is registered, completion is only logged.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (null != eventCallback) {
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
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }
    };

    /**
     * Same request and play stats as the feed listener, but this one never touches mErrorView.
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
        public void onDPVideoPlay(@Nullable Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (null != eventCallback) {
                eventCallback.onDPVideoCompletion();
            }
        }
    };

    /**
     * Every event here is tagged "ttDrawAd", which keeps feed ads apart from drama-detail ads in
     * the stats.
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
            String openAdRequestId = getValue(map, "open_ad_request_id");
            String openAdTagId = getValue(map, "open_ad_tag_id");
            String requestId = getValue(map, "request_id");
            String unique = getValue(map, "ad_unique_id");
            // The key is a plain concatenation of four map values, so clicks on the same ad
            // impression share one counter.
            String key = openAdRequestId + openAdTagId + requestId + unique;
            String adId = getValue(map, "ad_id");

            // The stored count for the key plus one is saved and sent with the click event, so a
            // stored 2 is reported as 3.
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

    /**
     * Tagged "ttDramaAd", and the only listener in this class that handles reward and skip events.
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
            String openAdRequestId = getValue(map, "open_ad_request_id");
            String openAdTagId = getValue(map, "open_ad_tag_id");
            String requestId = getValue(map, "request_id");
            // Here the fourth part of the key is the open_ad_expireTimestamp value rather than
            // ad_unique_id.
            String unique = getValue(map, "open_ad_expireTimestamp");
            String key = openAdRequestId + openAdTagId + requestId + unique;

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
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // Reward verification is passed on only when the host registered a callback.
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (null != eventCallback) {
                eventCallback.onDramaRewardVerify();
            }
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

    };

    @Override
    public boolean onBackPressed() {

        // Defaults to false when the widget was never built.
        boolean handleBackPress = false;
        if (mIDPWidget != null) {
            // Negates canBackPress, so the method returns true only when the widget exists and
            // reports that it cannot go back.
            handleBackPress = !mIDPWidget.canBackPress();
        }

        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // The null check allows destroy to run before initDPWidgetFragment did.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }


    @Override
    public void show(boolean init) {
        super.show(init);
        DebugLogUtil.d(TAG, "show foreground:" + init);
        // Hints are restored only when init is true; a call with false leaves them as hide() set
        // them.
        if (init) {
            if (null != mFragment1) {
                mFragment1.setUserVisibleHint(true);
            }

            if (null != mFragment2) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }
}
