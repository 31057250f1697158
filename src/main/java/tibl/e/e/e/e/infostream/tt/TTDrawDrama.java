/*
 * Embeds a vertical video feed widget from the DP SDK in the card's content container and reports
 * its request, playback and ad events through PrireRaStatsUtils. initDPWidgetFragment builds the
 * widget with initDrawWidget, hosts its fragment through whichever fragment manager the activity
 * offers, and overlays a label that opens DramaHistoryActivity. Four listener fields feed the
 * stats: two for the feed and two passed to the drama detail config. They read mChannel and
 * mPrireRaPage from the base class, so both must be set before the SDK calls back. show and hide
 * forward visibility to the hosted fragment, onBackPressed asks the widget, and onDestroy releases
 * it.
 */
package tibl.e.e.e.e.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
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

import tibl.e.e.e.e.infostream.PrireRaEventCallback;
import tibl.e.e.e.e.infostream.activity.DramaHistoryActivity;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.newscard.view.TTNewsCardView;
import tibl.e.e.e.e.infostream.stats.PrireRaStatsUtils;
import tibl.e.e.e.e.infostream.widget.ViewUtils;

public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";
    /**
     * Set only when the host is a FragmentActivity; otherwise mFragment2 holds the platform
     * fragment instead. One initDPWidgetFragment call sets at most one of the two.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;
    /**
     * Assigned in initDrawWidget and null until initDPWidgetFragment runs, which is why
     * onBackPressed and onDestroy check it first.
     */
    private IDPWidget mIDPWidget;
    private long mLastBackTime = -1;

    /**
     * Listener for the draw feed. It reads mChannel and mPrireRaPage when each callback fires,
     * not when this field is created.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Records a "change" event with the new tab index. initDrawWidget records the matching
            // "enter" event.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            // A failed request is recorded with an item count of 0. Failure and success both call
            // setGone on the error view.
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            // The reported item count is the returned list's size as computed by
            // CommonUtils.getListSize.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            mErrorView.setGone();
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // getPrireRaWidgetParams() is used without a null check; only the event callback
            // inside it may be null.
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
     * Ad listener for ads inside the feed itself. Every stat it sends is tagged "ttDrawAd".
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // The click key joins four values from the callback map. The stored count for that key
            // is read, incremented, written back with addClickCount and then reported. For
            // example, if getClickCount returns 2 for this key, 3 is both stored and sent.
            String key = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "ad_unique_id");
            String id = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, id, "ttDrawAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String id = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, id, "ttDrawAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String id = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, id, "ttDrawAd");
        }
    };

    /**
     * Ad listener attached to drama detail pages through DPDramaDetailConfig in initDrawWidget.
     * Its stats are tagged "ttDramaAd".
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // Uses the same read, increment and store counting as the feed listener, but the
            // fourth key part is open_ad_expireTimestamp instead of ad_unique_id.
            String key = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "open_ad_expireTimestamp");
            String id = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, id, "ttDramaAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String id = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, id, "ttDramaAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String id = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, id, "ttDramaAd");
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // The reward verification is passed to the host's event callback only when one is
            // registered.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDramaRewardVerify();
            }
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }
    };

    /**
     * Request and playback listener for drama detail pages. It sends the same stats as
     * mDrawListener, but neither request callback touches mErrorView.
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

    public TTDrawDrama(Activity context, TTNewsCardView newsCardView) {
        super(context, newsCardView);
    }

    /**
     * Creates the widget and stores it in mIDPWidget. Both drama listeners go into the detail
     * config and both feed listeners go on the draw params, so a listener field used here must
     * already be initialized, as field initializers guarantee.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");

        // The content type depends only on the SDK channel id. For "only_drama" it is 4, and for
        // any other id it is 5. A null id also gives 5, because equals is called on the literal.
        int type = 5;
        if ("only_drama".equals(mChannel.getSdkChannelId())) {
            type = 4;
        }
        // 创建竖版视频组件
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(type)
                .drawChannelType(5)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(DPDramaDetailConfig.obtain("common").freeSet(-1).lockSet(-1).listener(mDramaListener).adListener(mDramaAdListener))
                .hideClose(true,null)
                // 竖版视频监听
                .listener(mDrawListener)
                // 广告监听
                .adListener(mDrawAdListener)
        );
        // Logged once per widget creation with tab index 1, before any onChannelTabChange callback
        // arrives.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        // Hide always clears the visible hint on whichever fragment is hosted. show sets the hint
        // only for a foreground show.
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
        // Must run after the base setup and before the fragment is fetched. initDrawWidget is what
        // makes mIDPWidget non-null for getFragment or getFragment2.
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // A FragmentActivity gets the AndroidX fragment through its support manager. Any other
        // Activity gets the platform fragment through getFragmentManager. replace needs
        // mContentCntr to have a view id, and commitAllowingStateLoss commits even after the
        // activity's state has been saved, instead of throwing.
        if (activity instanceof FragmentActivity) {
            mFragment1 = mIDPWidget.getFragment();
            ((FragmentActivity) activity).getSupportFragmentManager()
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

        // Builds the label that opens the history screen. Its color, text size, padding and
        // gradient border are all set in code, with dp values converted to pixels.
        TextView textView = new TextView(activity);
        textView.setText("在追");
        textView.setBackgroundColor(0xFFFF0000);
        textView.setTextColor(0xFFFFFFFF);
        textView.setTextSize(15);
        ViewUtils3.setGradientDrawable(textView, ViewUtils.dip2px(activity, 1f), 0x33FFFFFF, Color.TRANSPARENT, Color.WHITE);
        int padding1 = ViewUtils.dip2px(activity, 5);
        int padding2 = ViewUtils.dip2px(activity, 2);
        textView.setPadding(padding1, padding2, padding1, padding2);

        // Pins the label to the card's top-right corner with a 10dp top margin and a 16dp right
        // margin, on top of the widget's content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        params.topMargin = ViewUtils.dip2px(activity,10);
        params.rightMargin = ViewUtils.dip2px(activity,16);
        mNewsCardView.addView(textView,params);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen from the wrapper's own activity and then records the
                // entry in the stats for the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false until the widget exists. After that it returns the negation of
        // canBackPress, so it returns true exactly when the widget reports false.
        boolean handleBackPress = false;
        if (mIDPWidget != null) {
            handleBackPress = !mIDPWidget.canBackPress();
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // Destroys the widget if one was created. The reference is kept afterwards, so a later
        // call would call destroy again.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // The visible hint is set only for a foreground show. A background show leaves it as hide
        // set it.
        if (foreground) {
            if (mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);
            }
            if (mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }
}
