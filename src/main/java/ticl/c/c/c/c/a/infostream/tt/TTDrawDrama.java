/*
 * Hosts a short-drama draw feed from the DP SDK inside a news card and reports its events to
 * PrireRaStatsUtils. initDPWidgetFragment first builds the widget through initDrawWidget. It then
 * places the widget's fragment in mContentCntr and adds a label over the card that opens
 * DramaHistoryActivity. That order matters because the fragment is read from the widget just
 * built. show and hide then set the user-visible hint on the stored fragment, onBackPressed
 * consults the widget and onDestroy releases it. Four listener fields, created with the instance,
 * turn feed, drama and ad callbacks into stats, error-view changes, click counts and calls on the
 * page's PrireRaEventCallback.
 */
package ticl.c.c.c.c.a.infostream.tt;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import com.smart.system.commonlib.ViewDrawableUtil;

import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.PrireRaEventCallback;
import ticl.c.c.c.c.a.infostream.activity.DramaHistoryActivity;
import ticl.sdk.core.common.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.newscard.view.TTNewsCardView;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;
import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;

/**
 * Keeps one widget per instance. The superclass supplies mChannel, mContentCntr, mNewsCardView,
 * mErrorView, mPrireRaPage, mActivity and the click-count helpers used here.
 */
public class TTDrawDrama extends TTContentWrapper {

    private static final String TAG = "TTDrawDrama";

    /**
     * Set only when the host is a FragmentActivity, and mFragment is set otherwise, so one call to
     * initDPWidgetFragment fills exactly one of the two.
     */
    private Fragment mSupportFragment;
    private android.app.Fragment mFragment;
    /**
     * Created by initDrawWidget and null until then, which onBackPressed and onDestroy check for.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * Builds the widget with the SDK factory, wiring in the four listener fields, so mChannel must
     * already be set when this runs.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // The content type is 4 when the channel's SDK id is exactly "only_drama" and 5 for any
        // other id, including null, since equals is called on the literal.
        int drawContentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;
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
                .adListener(mDrawAdListener)
        );
        // Sent on every build, apart from the later "change" events that carry the SDK's tab
        // index.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    /**
     * Runs the superclass hide first, then marks whichever fragment exists as not visible to the
     * user; before initDPWidgetFragment both are null and only the superclass step has effect.
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        if (mSupportFragment != null) {
            mSupportFragment.setUserVisibleHint(false);
        }
        if (mFragment != null) {
            mFragment.setUserVisibleHint(false);
        }
    }

    /**
     * The widget must be built before the transaction because getFragment and getFragment2 are
     * read from it. A FragmentActivity host gets the support fragment and any other Activity the
     * platform fragment, each stored for later visibility changes. commitAllowingStateLoss lets
     * the replace go through even after the activity has saved its state.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mSupportFragment = mIDPWidget.getFragment()).commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment = mIDPWidget.getFragment2()).commitAllowingStateLoss();
        }

        // Adds a tappable label at the card's top-right corner: red fill, white 15sp text, 5dp by
        // 2dp padding and margins of 10dp from the top and 16dp from the right, each dp value
        // converted to pixels for this activity.
        TextView tvZaiZhui = new TextView(activity);
        tvZaiZhui.setText("在追");
        tvZaiZhui.setBackgroundColor(0xffff0000);
        tvZaiZhui.setTextColor(0xffffffff);
        tvZaiZhui.setTextSize(15);

        ViewDrawableUtil.setGradientDrawable(tvZaiZhui, ViewUtils.dip2px(activity, 1), 0x33FFFFFF, 0, 0xffffffff);

        int padH = ViewUtils.dip2px(activity, 5);
        int padV = ViewUtils.dip2px(activity, 2);
        tvZaiZhui.setPadding(padH, padV, padH, padV);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.topMargin = ViewUtils.dip2px(activity, 10);
        params.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tvZaiZhui, params);
        // Tapping opens the drama history screen from mActivity and records the entry for the
        // current channel.
        tvZaiZhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    /**
     * Returns the negation of the widget's canBackPress, so true when it reports false and false
     * when it reports true; with no widget yet the result stays false.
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
     * Releases the widget if one was built; it does not call the superclass and leaves the stored
     * fragments in place.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Always passes to the superclass, but only a foreground show marks the stored fragment
     * visible; a background show leaves the hint as it was last set.
     */
    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        if (foreground) {
            if (mSupportFragment != null) {
                mSupportFragment.setUserVisibleHint(true);
            }
            if (mFragment != null) {
                mFragment.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Feed listener for the draw list; request results go to stats with the list size from
     * CommonUtils.getListSize, and a successful request hides the error view.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraMap) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraMap);
            mErrorView.setGone();
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay" + " map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged" + "  dpPageState = " + dpPageState);
        }

        // Reports the SDK's tab index as a "change" event after the default handling.
        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange" + "  i:" + i);
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }

        // Forwards completion to the host only when the page's widget params carry a callback; a
        // null callback is skipped.
        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion" + " map = " + map);
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver" + " map = " + map);
        }
    };

    /**
     * Ad listener for ads shown inside the draw feed; each event is tagged "ttDrawAd".
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart" + " map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow" + " map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked" + " map = " + map);
            // 由请求与广告标识拼成点击计数的 key
            String key = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            // The stored count for the key is raised by one, saved and reported with the click; a
            // key whose stored count is 2 gives clickCount 3.
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }

    };


    /**
     * Ad listener given to the drama detail config, tagged "ttDramaAd"; it also forwards reward
     * verification to the host.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart" + " map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow" + " map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked" + " map = " + map);
            // 由请求与广告标识拼成点击计数的 key
            String key = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "open_ad_expireTimestamp");
            // This key ends with open_ad_expireTimestamp rather than ad_unique_id, so it is built
            // differently from the draw-ad key; counting then follows the same read, add one, save
            // and report steps.
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        // Tells the host's callback, when present, that a drama reward was verified.
        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify" + " map = " + map);
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDramaRewardVerify();
            }
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo" + " map = " + map);
        }
    };

    /**
     * Listener for the drama detail pages; it reports requests and plays the same way as
     * mDrawListener but, unlike it, never touches the error view.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay" + " map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> extraMap) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + extraMap);
        }

        // Like the feed listener, forwards completion to the host only when a callback is present.
        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion" + " map = " + map);
            PrireRaEventCallback eventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (eventCallback != null) {
                eventCallback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver" + " map = " + map);
        }
    };
}
