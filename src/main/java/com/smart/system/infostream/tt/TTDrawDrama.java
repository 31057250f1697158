/*
 * Hosts a short-drama draw feed from the bytedance DP SDK inside a news card, and adds a tappable
 * label that opens the drama watch history. initDPWidgetFragment is the entry point: it runs the
 * base setup, builds mIDPWidget through initDrawWidget, attaches the widget's fragment into
 * mContentCntr and adds the label to mNewsCardView. Four listener fields are passed into the
 * widget params, and they turn feed, drama-detail and ad events into PrireRaStatsUtils reports and
 * host callbacks. After that, show and hide toggle the attached fragment's user-visible hint,
 * onBackPressed asks the widget, and onDestroy releases it.
 */
package com.smart.system.infostream.tt;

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
import com.smart.system.infostream.PrireRaEventCallback;
import com.smart.system.infostream.activity.DramaHistoryActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view2.TTNewsCardView;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.widget.ViewUtils;

import java.util.List;
import java.util.Map;

/**
 * Relies on mChannel, mErrorView, mContentCntr, mNewsCardView, mActivity, mPrireRaPage, getValue,
 * getClickCount and addClickCount, all inherited rather than declared here.
 */
public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";

    private long mLastBackTime = -1L;

    /**
     * Null until initDrawWidget runs; onBackPressed and onDestroy check for null before using it.
     */
    private IDPWidget mIDPWidget;

    /**
     * Only one of these is set by an initDPWidgetFragment call, depending on whether the activity
     * is a FragmentActivity; the other stays null, which is why show and hide test each one
     * separately.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;

    public TTDrawDrama(Activity activity, TTNewsCardView view) {
        super(activity, view);
    }

    /**
     * Builds the params and creates mIDPWidget, so it must run before any getFragment call. The
     * channel's SDK id picks the content type: "only_drama" gives 4, and any other id gives 5,
     * including null, because equals is called on the literal.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        boolean onlyDrama = "only_drama".equals(mChannel.getSdkChannelId());

        // mDramaListener and mDramaAdListener go into the drama detail config, while mDrawListener
        // and mDrawAdListener serve the feed itself, so detail-page and feed events reach separate
        // handlers and separate ad tags.
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(onlyDrama ? 4 : 5)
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
                                .adListener(mDramaAdListener)
                )

                .hideClose(true, null)

                .listener(mDrawListener)
                .adListener(mDrawAdListener);

        // The listener fields are assigned by field initializers during construction, so they are
        // already set when these params are built.
        mIDPWidget = DPSdk.factory().createDraw(params);

        // Reports the first tab as index 1 with action "enter"; later switches are reported as
        // "change" by mDrawListener.onChannelTabChange.
        PrireRaStatsUtils.drama_tab_changed("enter",1);
    }

    @Override
    public void hide() {
        // Runs the base hide first, then clears the visible hint on whichever fragment was
        // attached.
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
        // The base call comes first and initDrawWidget second, because mIDPWidget is null until
        // initDrawWidget runs and getFragment below would then throw.
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // A FragmentActivity uses the androidx support manager with getFragment(); any other
        // Activity uses the platform FragmentManager with getFragment2(), so the fragment type
        // always matches its manager.
        if (activity instanceof FragmentActivity) {
            androidx.fragment.app.FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            mFragment1 = mIDPWidget.getFragment();
            // replace swaps out whatever mContentCntr holds. commitAllowingStateLoss lets the
            // commit go through even after the activity has saved its state, where a plain commit
            // would throw IllegalStateException.
            fm.beginTransaction().replace(mContentCntr.getId(), mFragment1).commitAllowingStateLoss();
        } else {
            android.app.FragmentManager fm = activity.getFragmentManager();
            mFragment2 = mIDPWidget.getFragment2();
            fm.beginTransaction().replace(mContentCntr.getId(), mFragment2).commitAllowingStateLoss();
        }

        // Entry to the drama watch history in the top right corner
        TextView textView = new TextView(activity);
        textView.setText("在追");
        textView.setBackgroundColor(Color.RED);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        int radius = ViewUtils.dip2px(activity,1f);
        // ARGB value: white with alpha 0x33, which is 51 of 255, about 20% opacity.
        int borderColor = 0x33FFFFFF;
        int backgroundColor = Color.TRANSPARENT;
        int textColor = Color.WHITE;
        DrawableUtils.setGradientDrawable(textView,radius,borderColor,backgroundColor,textColor);

        // setPadding takes left, top, right, bottom, so the 5 value pads the sides and the 2 value
        // pads the top and bottom.
        int padding5 = ViewUtils.dip2px(activity,5f);
        int padding2 = ViewUtils.dip2px(activity,2f);
        textView.setPadding(padding5,padding2,padding5,padding2);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Wrap-content size, aligned to the parent's right edge, with margins converted from 10 at
        // the top and 16 on the right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        layoutParams.topMargin = ViewUtils.dip2px(activity,10f);
        layoutParams.rightMargin = ViewUtils.dip2px(activity,16f);
        mNewsCardView.addView(textView,layoutParams);

        // Each tap opens DramaHistoryActivity from mActivity and then reports the entry against
        // the current channel.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the widget exists and canBackPress() reports false; with no
        // widget the result is false.
        boolean handleBackPress = false;
        if (mIDPWidget != null && !mIDPWidget.canBackPress()) {
            handleBackPress = true;
        }
        DebugLogUtil.d(TAG,"onBackPressed handleBackPress[%s]",handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // Releases the widget if one was created; the field keeps its reference afterwards.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // Only a foreground show sets the hint to true. show(false) runs the base show but leaves
        // both hints as they were, for example still false after an earlier hide.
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
     * Feed-level events. Both request outcomes report to info_tt_news_req and hide mErrorView:
     * success passes true with the list size, failure passes false with size 0.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        @Override
        public void onChannelTabChange(int channelindex) {
            super.onChannelTabChange(channelindex);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:"+channelindex);
            // Reports the new channel index under action "change", the counterpart of the "enter"
            // report in initDrawWidget.
            PrireRaStatsUtils.drama_tab_changed("change",channelindex);
        }

        @Override
        public void onDPRequestSuccess(@Nullable List<Map<String, Object>> data) {
            // data may be null, so the size is read through CommonUtils.getListSize rather than
            // data.size().
            PrireRaStatsUtils.info_tt_news_req(mChannel,true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
            mErrorView.setGone();
        }

        @Override
        public void onDPRequestFail(int code, @Nullable String msg, @Nullable Map<String, Object> extraInfo) {
            PrireRaStatsUtils.info_tt_news_req(mChannel,false,0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg+", map = "+extraInfo);
            mErrorView.setGone();
        }

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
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
            // The host callback is looked up from mPrireRaPage's widget params on every
            // completion; when none is registered, nothing beyond logging happens.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams()
                    .getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }
        @Override
        public void onDPVideoPlay(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + extraInfo);
            // Play stats use the "list_page" label and the channel's own cp key.
            PrireRaStatsUtils.info_tt_news_video_play("list_page", mChannel.getCpKey(), mChannel);
        }
    };

    /**
     * Ad events from the feed, all tagged "ttDrawAd" in stats; show and play report only the ad_id
     * read with getValue.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {

        @Override
        public void onDPAdShow(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
            String adId = getValue(extraInfo,"ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel,adId,"ttDrawAd");
        }

        @Override
        public void onDPAdClicked(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
            // The click key joins four extra-info values with no separator, for example "r1",
            // "t1", "q1" and "u1" give "r1t1q1u1".
            String clickKey = getValue(extraInfo,"open_ad_request_id")
                    +getValue(extraInfo,"open_ad_tag_id")
                    +getValue(extraInfo,"request_id")
                    +getValue(extraInfo,"ad_unique_id");
            String adId = getValue(extraInfo,"ad_id");
            // The reported count is one more than getClickCount returns for this key: a result of
            // 2 is reported as 3. The same new count is passed to addClickCount under that key
            // before the stats call.
            int clickCount = getClickCount(clickKey) + 1;
            DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
            addClickCount(clickKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel,adId,"ttDrawAd",clickCount);
        }

        @Override
        public void onDPAdPlayStart(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
            String adId = getValue(extraInfo,"ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel,adId,"ttDrawAd");
        }

    };

    /**
     * Detail-page events from the drama config. It sends the same request and play stats as
     * mDrawListener but never touches mErrorView.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel,true,CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPRequestFail(int code, @Nullable String msg, @Nullable Map<String, Object> extraInfo) {
            PrireRaStatsUtils.info_tt_news_req(mChannel,false,0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg+", map = "+extraInfo);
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
            // Forwards completion to the host callback in the same way mDrawListener does, so
            // completions from the feed and from the detail page reach the same method.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams()
                    .getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }
        @Override
        public void onDPVideoPlay(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + extraInfo);
            PrireRaStatsUtils.info_tt_news_video_play("list_page", mChannel.getCpKey(), mChannel);
        }
    };
    /**
     * Ad events on the drama detail page, tagged "ttDramaAd" so the stats keep them apart from
     * feed ads.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {

        @Override
        public void onDPAdShow(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + extraInfo);
            String adId = getValue(extraInfo,"ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel,adId,"ttDramaAd");
        }

        @Override
        public void onDPAdClicked(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + extraInfo);
            // Same key scheme as the feed ad listener, except the fourth part is
            // open_ad_expireTimestamp instead of ad_unique_id.
            String clickKey = getValue(extraInfo,"open_ad_request_id")
                    +getValue(extraInfo,"open_ad_tag_id")
                    +getValue(extraInfo,"request_id")
                    +getValue(extraInfo,"open_ad_expireTimestamp");
            String adId = getValue(extraInfo,"ad_id");
            // Counted the same way as feed ad clicks: one more than getClickCount returns, stored
            // back through addClickCount, then reported.
            int clickCount = getClickCount(clickKey) + 1;
            DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", clickKey, clickCount);
            addClickCount(clickKey, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel,adId,"ttDramaAd",clickCount);
        }

        @Override
        public void onDPAdPlayStart(@Nullable Map<String, Object> extraInfo) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + extraInfo);
            String adId = getValue(extraInfo,"ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel,adId,"ttDramaAd");
        }

        @Override
        public void onRewardVerify(@Nullable Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // A verified reward is forwarded as onDramaRewardVerify, but only when the host has
            // registered a callback.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams()
                    .getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDramaRewardVerify();
            }

        }

        @Override
        public void onSkippedVideo(@Nullable Map<String, Object> map) {
            // Skipped videos are only logged; no stats or callback follow.
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }
    };
}
