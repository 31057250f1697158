/*
 * Hosts the SDK's short-drama draw feed inside a news card and turns its callbacks into stats and
 * host-app events. initDPWidgetFragment runs the base setup, builds the widget in initDrawWidget,
 * attaches the widget's fragment to mContentCntr and overlays a history button on the card. show
 * and hide pass visibility to whichever fragment was attached, onBackPressed asks the widget, and
 * onDestroy releases it. Four listener fields are wired into the widget: mDrawListener and
 * mDrawAdListener cover the feed, while mDramaListener and mDramaAdListener go into the
 * DPDramaDetailConfig for the detail page.
 */
package gg.gg.gg.lflw.gg.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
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

import gg.gg.gg.lflw.gg.infostream.PrireRaEventCallback;
import gg.gg.gg.lflw.gg.infostream.activity.DramaHistoryActivity;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.view.TTNewsCardView;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;
import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

import java.util.List;
import java.util.Map;

public class TTDrawDrama extends TTContentWrapper {
    private static final String TAG = "TTDrawDrama";

    /**
     * Null until initDrawWidget runs, which is why onBackPressed and onDestroy check it before
     * use.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1L;
    /**
     * Only one of the two fragment fields is set, chosen by whether the activity is a
     * FragmentActivity. The other stays null, so show and hide null-check both.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        // Must run before the transaction below, because both fragment fields are read from the
        // widget this call creates.
        initDrawWidget();

        // 将 Fragment 绑定到指定容器
        if (activity instanceof FragmentActivity) {
            // AndroidX activities get the support fragment from getFragment and use their support
            // FragmentManager. Plain activities get the framework fragment from getFragment2
            // instead.
            mFragment1 = mIDPWidget.getFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment1).commitAllowingStateLoss();
        } else {
            mFragment2 = mIDPWidget.getFragment2();
            // replace swaps out any fragment already in mContentCntr. commitAllowingStateLoss does
            // not throw if the activity state has already been saved, but the change can be lost
            // if that state is restored.
            activity.getFragmentManager().beginTransaction().replace(mContentCntr.getId(), mFragment2).commitAllowingStateLoss();
        }

        // 添加历史记录入口
        final TextView textView = new TextView(activity);
        // The label opens the history screen. Its layout rules below only take effect if the card
        // lays out its children as a RelativeLayout.
        textView.setText("在追");
        textView.setBackgroundColor(Color.RED);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15.0f);
        com.smart.system.commonlib.ViewUtils.setGradientDrawable(textView, ViewUtils.dip2px(activity, 1),
                0x33FFFFFF,
                Color.TRANSPARENT, Color.WHITE);
        // Padding is 5dp horizontally and 2dp vertically, converted to pixels by ViewUtils.dip2px.
        int p5 = ViewUtils.dip2px(activity, 5);
        int p2 = ViewUtils.dip2px(activity, 2);
        textView.setPadding(p5, p2, p5, p2);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp.topMargin = ViewUtils.dip2px(activity, 10);
        rlp.rightMargin = ViewUtils.dip2px(activity, 16);
        // Added straight to the card, outside the fragment system, with 10dp top and 16dp right
        // margins against the right edge.
        mNewsCardView.addView(textView, rlp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen from the stored mActivity, then records the entry for
                // the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    /**
     * 当前页面展示
     *
     * @param foreground 是否是前台
     */
    @Override
    public void show(boolean foreground) {
        super.show(foreground);
        DebugLogUtil.d(TAG, "show foreground:" + foreground);
        // Visibility is granted only for a foreground show. A background show leaves the hint as
        // it was, so a fragment hidden earlier stays marked invisible.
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
     * 当前页面隐藏
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        // Before initDPWidgetFragment both fragments are null, so only the base hide and the log
        // run.
        if (mFragment1 != null) {
            mFragment1.setUserVisibleHint(false);
        }
        if (mFragment2 != null) {
            mFragment2.setUserVisibleHint(false);
        }
    }

    /**
     * Builds the widget through DPSdk.factory() with fixed settings and plugs in all four listener
     * fields. Those fields are assigned only after the TTContentWrapper constructor returns.
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // 构建 DrawParams
        int contentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;
        // contentType above is 4 when the channel's SDK id is "only_drama" and 5 for any other id,
        // including null, because the literal is the receiver of equals. channelType is fixed at
        // 5, so hideChannelName(channelType == 1) is always false.
        int channelType = 5;
        String detailMode = "common";
        boolean isHideInfo = false;
        boolean isHideEnter = false;
        int mDramaFree = 1;
        int mDramaDetailFree = -1;
        long mDramaTopId = -1L;
        int LOCK_SET = -1;
        // The detail config takes mDramaListener and mDramaAdListener. Detail-page ads are
        // therefore tagged "ttDramaAd" in stats, while feed ads use "ttDrawAd".
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(contentType)
                .drawChannelType(channelType)
                .hideChannelName(channelType == 1)
                .hideDramaInfo(isHideInfo)
                .hideDramaEnter(isHideEnter)
                .dramaFree(mDramaFree)
                .topDramaId(mDramaTopId)
                .dramaDetailConfig(DPDramaDetailConfig.obtain(detailMode)
                        .freeSet(mDramaDetailFree)
                        .lockSet(LOCK_SET)
                        .listener(mDramaListener)
                        .adListener(mDramaAdListener))
                .hideClose(true, null)
                .listener(mDrawListener)
                .adListener(mDrawAdListener));
        // Sends an "enter" tab event with index 1 each time the widget is built.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onBackPressed() {
        // True only when a widget exists and its canBackPress returns false. It is false when no
        // widget has been built or when canBackPress returns true.
        boolean handleBackPress = mIDPWidget != null && !mIDPWidget.canBackPress();
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        // A wrapper destroyed before initDPWidgetFragment has no widget, so nothing is released.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Feed listener. Every event is logged, and plays, requests and tab changes are also counted
     * in stats for mChannel.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {
        /**
         * 视频开始播放
         */
        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        /**
         * 短视频请求成功回调
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            // Records a successful request with the item count from CommonUtils.getListSize, then
            // hides the error view.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
            mErrorView.setGone();
        }

        /**
         * 短视频请求失败回调
         */
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            // A failure is recorded with count 0. The error view is hidden here too, so this
            // listener never shows it for either outcome.
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + data);
            mErrorView.setGone();
        }

        /**
         * 视频播放完成
         */
        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);
            // Completion is forwarded to the host's PrireRaEventCallback, read from the page's
            // widget params on each call. A null callback skips the forward.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
        }

        /**
         * 页面状态变化的回调
         */
        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // Reports "change" with the tab index supplied by the SDK, following the "enter" event
            // sent at build time.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }
    };

    /**
     * Feed ad events, tagged "ttDrawAd". Show and play send only the ad_id value to stats.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        /**
         * 广告展示
         */
        @Override
        public void onDPAdShow(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + data);
            String adId = getValue(data, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }

        /**
         * 广告开始播放
         */
        @Override
        public void onDPAdPlayStart(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + data);
            String adId = getValue(data, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + data);
            // The click key joins four map values as strings, so ads sharing all four values share
            // one counter. The stored count is read, raised by one, saved and reported: a second
            // click on the same key reports clickCount 2.
            String focusID = getValue(data, "open_ad_request_id") +
                    getValue(data, "open_ad_tag_id") +
                    getValue(data, "request_id") +
                    getValue(data, "ad_unique_id");
            String adId = getValue(data, "ad_id");
            int clickCount = getClickCount(focusID) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", focusID, clickCount);
            addClickCount(focusID, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }
    };

    /**
     * Detail-page ad events, tagged "ttDramaAd". Its click key ends with open_ad_expireTimestamp
     * rather than the feed's ad_unique_id.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        /**
         * 广告展示
         */
        @Override
        public void onDPAdShow(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + data);
            String adId = getValue(data, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        /**
         * 广告开始播放
         */
        @Override
        public void onDPAdPlayStart(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + data);
            String adId = getValue(data, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + data);
            String focusID = getValue(data, "open_ad_request_id") +
                    getValue(data, "open_ad_tag_id") +
                    getValue(data, "request_id") +
                    getValue(data, "open_ad_expireTimestamp");
            String adId = getValue(data, "ad_id");
            // Uses the same inherited getClickCount/addClickCount as the feed handler, so a key
            // equal to a feed key continues that key's count.
            int clickCount = getClickCount(focusID) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", focusID, clickCount);
            addClickCount(focusID, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        /**
         * 广告激励，开发方进行发激励
         */
        @Override
        public void onRewardVerify(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + data);
            // A reward confirmed by the SDK reaches the host as onDramaRewardVerify. Granting the
            // reward is left to that callback, and nothing happens if no callback is registered.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDramaRewardVerify();
            }
        }

        /**
         * 激励视频中途退出
         */
        @Override
        public void onSkippedVideo(Map<String, Object> data) {
            // A skipped rewarded video is only logged; no stat or callback follows.
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + data);
        }
    };

    /**
     * Detail-page content listener. It reports requests and plays to the same stats as the feed
     * but never touches mErrorView.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {

        /**
         * 请求成功回调
         *
         * @param data list信息
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
        }

        /**
         * 请求失败回调
         *
         * @param code 错误码
         * @param msg  错误信息
         * @param data 错误类型 Map 内不一定包含数据
         */
        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> data) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + data);
        }

        /**
         * 视频播放
         */
        @Override
        public void onDPVideoPlay(Map<String, Object> data) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + data);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        /**
         * 视频完成
         */
        @Override
        public void onDPVideoCompletion(Map<String, Object> data) {
            super.onDPVideoCompletion(data);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + data);
            // Forwards to the same host callback as the feed listener, so the host gets identical
            // calls from feed and detail completions.
            PrireRaEventCallback callback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (callback != null) {
                callback.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> data) {
            super.onDPVideoOver(data);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + data);
        }
    };
}
