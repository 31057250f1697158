/*
 * Hosts the short-drama feed of the DP content SDK inside a news card. initDPWidgetFragment builds
 * the draw widget, places its fragment into mContentCntr and adds a tappable label at the card's
 * top right that opens DramaHistoryActivity. Four listener fields receive SDK events from the draw
 * page, its ads, the drama detail page and the detail page's ads. They turn these events into
 * PrireRaStatsUtils calls, per-key ad click counts and calls on the page's PrireRaEventCallback.
 * show and hide pass visibility to whichever fragment was created, while onBackPressed and
 * onDestroy forward to the widget.
 */
package tibl.f.f.f.f.a.infostream.tt;

import android.app.Activity;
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

import tibl.f.f.f.f.a.infostream.PrireRaEventCallback;
import tibl.app.sdk.feed.lib.main.infostream.activity.DramaHistoryActivity;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.TTNewsCardView;
import tibl.f.f.f.f.a.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.news.feed.lib.ui.infostream.widget.ViewUtils;

/**
 * 短剧 Draw 页：创建 DP 组件，将拿到的 fragment 添加至 mContentCntr 控件，
 * 并在右上角加一个“在追”入口
 */
public class TTDrawDrama extends TTContentWrapper {

    private static final String TAG = "TTDrawDrama";
    /**
     * Framework fragment, set only when the host activity is not a FragmentActivity; otherwise
     * mSupportFragment is set instead. After initDPWidgetFragment at most one of the two is
     * non-null, and before it both are null.
     */
    private android.app.Fragment mFragment;
    private Fragment mSupportFragment;
    /**
     * Assigned in initDrawWidget; null until initDPWidgetFragment runs, which onBackPressed and
     * onDestroy check for.
     */
    private IDPWidget mIDPWidget;

    private long mLastBackTime = -1;

    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }

    /**
     * 创建短剧 Draw 组件
     */
    private void initDrawWidget() {
        // Builds the widget through DPSdk.factory(). The content type is 4 when mChannel's SDK
        // channel id equals only_drama and 5 for any other id, so mChannel must already be set or
        // getSdkChannelId throws. The detail-page config carries mDramaListener and
        // mDramaAdListener, while the draw page reports through mDrawListener and mDrawAdListener.
        // All four are field initializers, so they are assigned during construction, before this
        // method can run.
        DebugLogUtil.d(TAG, "initDrawWidget");

        // only_drama 频道用内容类型 4，其他频道用 5
        int drawContentType = "only_drama".equals(mChannel.getSdkChannelId()) ? 4 : 5;
        // 构建Fragment
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .adOffset(0) // 传入广告第一屏偏移
                .drawContentType(drawContentType)
                .drawChannelType(5)
                .hideChannelName(false) // 是否隐藏频道名称
                .hideDramaInfo(false) // 是否隐藏Drama信息
                .hideDramaEnter(false) // 是否隐藏短剧入口
                .dramaFree(1) //  用于设置短剧的免费类型
                .topDramaId(-1) // 设置顶部剧ID
                .dramaDetailConfig(DPDramaDetailConfig.obtain("common") // 短剧详情页参数
                        .freeSet(-1) // 短剧详情页免费样式
                        .lockSet(-1) // 短剧详情页锁定样式
                        .listener(mDramaListener) // 短剧回调监听，可以监听到短剧状态
                        .adListener(mDramaAdListener)) // 短剧详情页广告监听
                .hideClose(true, null) // 设置剧单隐藏关闭按钮
                .listener(mDrawListener) // 视频页面状态、视频播放事件等回调监听
                .adListener(mDrawAdListener)); // Draw 页广告监听

        // Records an enter event with index 1 each time a widget is built; later tab switches are
        // reported from onChannelTabChange with the SDK's own index.
        PrireRaStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        super.hide();
        DebugLogUtil.d(TAG, "hide");
        // Clears the visibility hint on whichever fragment initDPWidgetFragment created; before
        // that call neither branch runs.
        if (mSupportFragment != null) {
            mSupportFragment.setUserVisibleHint(false);
        }
        if (mFragment != null) {
            mFragment.setUserVisibleHint(false);
        }
    }

    /**
     * 初始化TTDPWidgetContainerInt.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        // Base setup runs first, then the widget is built, because getFragment or getFragment2
        // below must be read from an existing mIDPWidget. Support-library activities take the
        // first branch and store the fragment in mSupportFragment.
        super.initDPWidgetFragment(activity);
        initDrawWidget();
        // init full screen fragment
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mSupportFragment = mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // Activities without the support library use the framework manager and getFragment2,
            // stored in mFragment. commitAllowingStateLoss lets the commit run even after the
            // activity has saved its state, instead of throwing, but such a change may not survive
            // a state restore.
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mFragment = mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }

        // 右上角“在追”入口，点击打开追剧历史
        TextView tv = new TextView(activity);
        // The label is added straight to mNewsCardView, not mContentCntr, so it sits beside the
        // SDK fragment instead of being replaced by the next fragment transaction.
        tv.setText("在追");
        tv.setBackgroundColor(0xFFFF0000);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(15);
        // Border width is 1dp converted to pixels for this activity's screen density.
        ViewUtils3.setGradientDrawable(tv, ViewUtils.dip2px(activity,1), 0x33FFFFFF, 0, 0xFFFFFFFF);
        // Padding is 5dp horizontally and 2dp vertically, each converted to pixels.
        int padding0 = ViewUtils.dip2px(activity, 5);
        int padding1 = ViewUtils.dip2px(activity, 2);
        tv.setPadding(padding0, padding1, padding0, padding1);
        // Layout params align the label to the parent's right edge, with a 10dp top margin and a
        // 16dp right margin.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.topMargin = ViewUtils.dip2px(activity, 10);
        lp.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tv, lp);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen from the base class's mActivity, not from the activity
                // argument, then records the entry against the current channel.
                DramaHistoryActivity.start(mActivity);
                PrireRaStatsUtils.drama_enter_history(mChannel);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        boolean handleBackPress;

        // Returns true only when a widget exists and its canBackPress reports false. With no
        // widget yet, or when canBackPress is true, the result is false.
        if (mIDPWidget != null && !mIDPWidget.canBackPress()) {
            handleBackPress = true;
        } else {
            handleBackPress = false;
        }
        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);
        return handleBackPress;
    }

    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            // Skipped when initDPWidgetFragment never built a widget.
            mIDPWidget.destroy();
        }
    }

    @Override
    public void show(boolean force) {
        super.show(force);
        DebugLogUtil.d(TAG, "show foreground:" + force);
        // Hints are raised only on a forced show. A non-forced show leaves each fragment's hint as
        // hide last set it.
        if (force) {
            if (mSupportFragment != null) {
                mSupportFragment.setUserVisibleHint(true);
            }
            if (mFragment != null) {
                mFragment.setUserVisibleHint(true);
            }
        }
    }


    /**
     * Receives events from the draw page's own feed. Request results are reported to stats and
     * hide the error view, plays are counted, completion is forwarded to the page callback, and
     * tab switches are logged.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        // 请求下一页失败
        @Override
        public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
            // A failed page request is reported with zero items, and the error view is hidden here
            // as it is on success.
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + message + ", map = " + extraInfo);
            mErrorView.setGone();
        }

        // 请求下一页，成功返回视频数据
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            // The success report carries the number of items the SDK returned, as counted by
            // getListSize.
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
            mErrorView.setGone();
        }

        // 页面状态变化
        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        // 视频开始播放
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        // 视频播放结束
        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            // Only the callback is null-checked. mPrireRaPage and its widget params are expected
            // to be set.
            PrireRaEventCallback cb = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (cb != null){
                // Forwards the end of a draw-page video, the same call that mDramaListener makes
                // for detail-page videos.
                cb.onDPVideoCompletion();
            }
        }

        // 视频无限循环播放结束
        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        // 短剧频道切换
        @Override
        public void onChannelTabChange(int i) {
            super.onChannelTabChange(i);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + i);
            // The tab index comes from the SDK as-is; it is paired with the enter event sent when
            // the widget is built.
            PrireRaStatsUtils.drama_tab_changed("change", i);
        }
    };

    private IDPAdListener mDrawAdListener = new IDPAdListener() {
        // 广告展示
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            // The ad id is tagged with source ttDrawAd, so these events are kept apart from the
            // detail page's ttDramaAd events.
            String adid = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adid, "ttDrawAd");
        }

        // 广告点击
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // 点击计数的 key 由请求与广告标识拼接而成
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "ad_unique_id");
            String adid = getValue(map, "ad_id");
            // The stored count for this key is read, incremented and saved before reporting. For
            // example, a key stored at 2 is saved and reported as 3. Two clicks whose four values
            // join into the same string share one count.
            int clickCount = getClickCount(key);
            clickCount++;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adid, "ttDrawAd", clickCount);
        }

        // 广告视频开始播放
        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adid = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adid, "ttDrawAd");
        }
    };

    /**
     * Ad events from the drama detail page, reported under the ttDramaAd source, plus reward and
     * skip callbacks.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {

        // 广告展示
        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
            String adid = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_show(mChannel, adid, "ttDramaAd");
        }

        // 广告点击
        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
            // 点击计数的 key 由请求与广告标识拼接而成
            String key = getValue(map, "open_ad_request_id") + getValue(map, "open_ad_tag_id") + getValue(map, "request_id") + getValue(map, "open_ad_expireTimestamp");
            String adid = getValue(map, "ad_id");
            // This key ends with open_ad_expireTimestamp where the draw-page key uses
            // ad_unique_id. The same read, increment and save sequence then applies.
            int clickCount = getClickCount(key);
            clickCount++;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            PrireRaStatsUtils.info_tt_news_ad_click(mChannel, adid, "ttDramaAd", clickCount);
        }

        // 广告视频开始播放
        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
            String adid = getValue(map, "ad_id");
            PrireRaStatsUtils.info_tt_news_ad_play(mChannel, adid, "ttDramaAd");
        }

        // 用于接收视频看完后的激励验证回调
        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);
            PrireRaEventCallback cb = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (cb != null){
                // Runs when the SDK verifies a reward after an ad video has been watched, and only
                // if the page registered a callback.
                cb.onDramaRewardVerify();
            }
        }

        // 用于接收视频是否跳过广告的回调
        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }
    };

    /**
     * Events from the drama detail page. Requests and plays go to the same stats calls as the draw
     * page, but this listener neither touches the error view nor reports tab changes.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> data) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(data));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + data);
        }

        @Override
        public void onDPRequestFail(int errorCode, String message, @Nullable Map<String, Object> extraInfo) {
            PrireRaStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + errorCode + ", msg = " + message + ", map = " + extraInfo);
        }

        // 视频开始播放
        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            PrireRaStatsUtils.info_tt_news_video_play(mChannel);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
            PrireRaEventCallback cb = mPrireRaPage.getPrireRaWidgetParams().getPrireRaEventCallback();
            if (cb != null){
                // Detail-page completions reach the same onDPVideoCompletion callback as draw-page
                // ones, so the receiver cannot tell the two apart.
                cb.onDPVideoCompletion();
            }
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }
    };
}
