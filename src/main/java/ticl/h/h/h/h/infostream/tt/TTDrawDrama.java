/*
 * Hosts a drama-oriented Draw video widget from the DP content SDK inside the news card's content
 * container and reports its events to the stats layer. initDPWidgetFragment builds the widget
 * through initDrawWidget, mounts its fragment with the support or framework fragment manager
 * depending on the activity type, and overlays a top-right label that opens DramaHistoryActivity.
 * show and hide toggle the user-visible hint of whichever fragment was mounted, and onDestroy
 * releases the widget. Four listener fields send request, playback and ad callbacks to
 * PrireRaStatsUtils under the current channel, and send completion and reward events to the page's
 * optional PrireRaEventCallback.
 */
package ticl.h.h.h.h.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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

import ticl.h.h.h.h.infostream.PrireRaEventCallback;
import ticl.h.h.h.h.infostream.activity.DramaHistoryActivity;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.newscard.view.TTNewsCardView;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;
import ticl.sdk.lib.base.feed.infostream.widget.ViewUtils;

/**
 * 头条短剧
 */
public class TTDrawDrama extends TTContentWrapper {

    private static final String TAG = "TTDrawDrama";
    /**
     * Holds the androidx fragment when the host is a FragmentActivity; otherwise it stays null and
     * mFragment2 holds the framework fragment instead, so at most one of the two is set after
     * initialization.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;
    private long mLastBackTime = -1L;
    /**
     * Null until initDrawWidget runs from initDPWidgetFragment, which is why onBackPressed and
     * onDestroy check it before use.
     */
    private IDPWidget mIDPWidget;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        // Only passes the activity and card view to the base wrapper; the widget is built later in
        // initDPWidgetFragment, not here.
        super(activity, newsCardView);
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        // Must run before the fragment is read below, since mIDPWidget is still null until
        // initDrawWidget assigns it.
        initDrawWidget();
        // A FragmentActivity gets the androidx fragment through its support manager, and any other
        // activity gets the framework fragment from getFragment2. commitAllowingStateLoss lets the
        // replace go through even if the activity state was already saved, instead of throwing
        // IllegalStateException.
        if (activity instanceof FragmentActivity) {
            mFragment1 = mIDPWidget.getFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().
                    replace(mContentCntr.getId(), mFragment1).commitAllowingStateLoss();
        } else {
            mFragment2 = mIDPWidget.getFragment2();
            activity.getFragmentManager().beginTransaction().
                    replace(mContentCntr.getId(), mFragment2).commitAllowingStateLoss();
        }

        // 我的追剧入口
        TextView textView = new TextView(activity);
        textView.setText("在追");
        textView.setBackgroundColor(Color.RED);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);

        // Styles the label's background through ViewUtils3, passing 1dp converted to pixels for
        // the current density as the first size argument.
        ViewUtils3.setGradientDrawable(textView, ViewUtils.dip2px(activity, 1),
                0x33FFFFFF, 0, Color.WHITE);
        // Padding is converted from dp so the label keeps its physical size across densities; at a
        // density of 3.0, 5dp horizontal becomes about 15px and 2dp vertical about 6px.
        int PADDING_H = ViewUtils.dip2px(activity, 5);
        int PADDING_V = ViewUtils.dip2px(activity, 2);
        textView.setPadding(PADDING_H, PADDING_V, PADDING_H, PADDING_V);

        // Wraps the content and pins the label to the parent's right edge with 10dp top and 16dp
        // right margins; the alignment rule applies only when the parent lays out RelativeLayout
        // params.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        relativeLayoutParams.topMargin = ViewUtils.dip2px(activity, 10);
        relativeLayoutParams.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(textView, relativeLayoutParams);

        // Opens the drama history screen from the wrapper's activity and records that entry under
        // the current channel.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    /**
     * Returns true only when the widget exists and reports that it cannot handle back itself,
     * which is the inverse of canBackPress; a null widget yields false.
     */
    @Override
    public boolean onBackPressed() {
        boolean handleBackPress = false;
        if (mIDPWidget != null && !mIDPWidget.canBackPress()) {
            handleBackPress = true;
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]",handleBackPress);
        return handleBackPress;
    }

    /**
     * Releases the SDK widget if it was created; nothing happens when initDPWidgetFragment never
     * ran.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Only when startPlay is true are the mounted fragments told they are visible again; a false
     * value just runs the superclass show. Only the fragment matching the host activity type is
     * non-null.
     */
    @Override
    public void show(boolean startPlay) {
        super.show(startPlay);
        DebugLogUtil.d(TAG, "show foreground:" + startPlay);
        if (startPlay) { // 回到前台
            if (mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);
            }
            if (mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }

    /**
     * Marks the mounted fragment as not visible to the user on every call, whatever state show
     * left it in, as the counterpart of show(true).
     */
    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        if (mFragment1 != null) {
            mFragment1.setUserVisibleHint(false);
        }
        if (mFragment2 != null) {
            mFragment2.setUserVisibleHint(false);
        }
    }

    /**
     * 构建头条短剧 Draw 组件
     */
    private void initDrawWidget() {
        DebugLogUtil.d(TAG, "initDrawWidget");
        // Picks draw content type 4 for the "only_drama" channel id and 5 for every other id;
        // calling equals on the literal means a null channel id also yields 5 instead of throwing.
        int contentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;
        // Builds the widget through the SDK factory with ad offset 0, channel type 5, the drama
        // entry, channel name and drama info shown, topDramaId -1, and the close button hidden
        // with no handler. The nested detail config named "common" passes -1 for freeSet and
        // lockSet and sends episode and episode-ad callbacks to mDramaListener and
        // mDramaAdListener, while feed callbacks go to mDrawListener and mDrawAdListener.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .drawContentType(contentType)
                .hideDramaEnter(false)
                .drawChannelType(5)
                .adOffset(0)
                .hideChannelName(false)
                .hideDramaInfo(false)
                .dramaFree(1)
                .topDramaId(-1)
                .dramaDetailConfig(DPDramaDetailConfig.obtain("common").freeSet(-1).lockSet(-1)
                        .listener(mDramaListener).adListener(mDramaAdListener))
                .hideClose(true, null)
                .listener(mDrawListener).adListener(mDrawAdListener));
        // Reports entering the drama tab with position 1 each time the widget is built.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    /**
     * Ad callbacks for the feed widget, tagged "ttDrawAd" in stats. Like the other listener
     * fields, it is assigned by an instance initializer and so is set only after the superclass
     * constructor returns; initDrawWidget must not run before that, or the SDK receives null
     * listeners.
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        /**
         * 广告准备开始播放
         * **/
        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId,"ttDrawAd");
        }

        /**
         * 广告曝光
         * **/
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId,"ttDrawAd");
        }

        /**
         * 广告点击
         * **/
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // Builds a per-ad key by joining four string values from the callback map, so repeated
            // clicks on the same ad share one count. The count is the stored value plus one and is
            // written back before reporting; if getClickCount returns 2 for the key, this click is
            // stored and reported as 3.
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id") + getValue(map, "ad_unique_id");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId,"ttDrawAd", clickCount);
        }
    };

    /**
     * 获取 Draw 组件的回调监听
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        /**
         * 组件请求视频成功回调
         *
         * @param data 本次请求返回的视频列表
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            // Reports a successful request with the number of returned items from
            // CommonUtils.getListSize, then hides the error view.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
            mErrorView.setGone();
        }

        /**
         * 组件请求视频失败回调
         *
         * @param errorCode 错误码
         * @param msg       错误信息
         * @param extraInfo 额外信息
         */
        @Override
        public void onDPRequestFail(int errorCode, String msg, @Nullable Map<String, Object> extraInfo) {
            // Failures are reported with a count of 0, and the error view is hidden here too, so
            // neither outcome leaves it visible through this listener.
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + msg + ", map = " + extraInfo);
            mErrorView.setGone();
        }

        /**
         * 视频播放开始时回调
         *
         * @param extraMap 视频信息
         */
        @Override
        public void onDPVideoPlay(Map<String, Object> extraMap) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + extraMap);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        /**
         * 视频播放完成时回调
         *
         * @param extraMap 视频信息
         */
        @Override
        public void onDPVideoCompletion(Map<String, Object> extraMap) {
            super.onDPVideoCompletion(extraMap);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + extraMap);
            // Forwards completion to the page-level event callback only when one was supplied in
            // the widget params.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }

        /**
         * 视频播放结束时回调
         *
         * @param extraMap 视频信息
         */
        public void onDPVideoOver(Map<String, Object> extraMap) {
            super.onDPVideoOver(extraMap);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + extraMap);
        }

        /**
         * 当前页面发生变化时回调
         *
         * @param pageState 页面状态
         */
        @Override
        public void onDPPageStateChanged(DPPageState pageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + pageState);
        }

        /**
         * 顶部tab切换时回调
         *
         * @param position tab位置
         */
        @Override
        public void onChannelTabChange(int position) {
            // Reports the new tab position under "change", next to the "enter" event logged with
            // position 1 when the widget was built.
            super.onChannelTabChange(position);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + position);
            PrireRaStatsUtils.drama_tab_changed("change", position);
        }
    };

    /**
     * Episode callbacks from the drama detail page; unlike mDrawListener, these request callbacks
     * update stats only and never touch the error view.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {

        /**
         * 组件请求剧场视频成功回调
         *
         * @param list 本次请求返回的视频列表
         */
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        /**
         * 组件请求剧场视频失败回调
         *
         * @param i    错误码
         * @param s    错误信息
         * @param map 额外信息
         */
        @Override
        public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + i + ", msg = " + s + ", map = " + map);
        }

        /**
         * 剧集播放开始时回调
         *
         * @param map 剧集信息
         */
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        /**
         * 剧集播放完成时回调
         *
         * @param map 剧集信息
         */
        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // Forwards episode completion to the optional page callback, the same way the feed
            // listener does.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDPVideoCompletion();
            }
        }

        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }
    };

    /**
     * Ad callbacks for the drama detail page, tagged "ttDramaAd" so stats can tell them apart from
     * feed ads.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {
        @Override//广告播放开始
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adId,"ttDramaAd");
        }

        @Override//广告显示
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adId = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adId,"ttDramaAd");
        }

        @Override//广告点击
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // This click key ends with open_ad_expireTimestamp rather than ad_unique_id, so drama
            // ad keys are built differently from feed ad keys while going through the same
            // getClickCount and addClickCount storage.
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id") + getValue(map, "open_ad_expireTimestamp");
            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adId,"ttDramaAd", clickCount);
        }


        @Override//广告视频跳过
        public void onSkippedVideo(Map<String, Object> map) {
            // Skipped ad videos are only logged and do not reach stats.
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override//广告激励验证
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            // Reward verification is passed to the page callback's onDramaRewardVerify only when a
            // callback is set.
            PrireRaEventCallback prireRaEventCallback = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (prireRaEventCallback != null) {
                prireRaEventCallback.onDramaRewardVerify();
            }
        }
    };
}
