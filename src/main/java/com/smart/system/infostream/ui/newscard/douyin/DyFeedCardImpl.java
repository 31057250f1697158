/*
 * Hosts the SDK's single-column short-video feed layout inside a card view and records a play
 * statistic each time a video starts. The layout is created with a load listener and a player
 * listener, then attached to the card's content container. From then on it is driven by forwarded
 * lifecycle calls, and back presses go to the layout first.
 */
package com.smart.system.infostream.ui.newscard.douyin;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutLoadListener;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutPlayerListener;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.newscard.view.DyFeedCardView;

import java.util.Map;

/**
 * 抖音自定义
 */

public class DyFeedCardImpl extends AbsDyFeedWrapper {
    private static final String TAG = "DouYinFeedCardImpl";
    private IFeedLayout mIFeedLayout;
    private long mLastBackTime = -1;

    /**
     * Load results are only logged.
     */
    private FeedLayoutLoadListener mFeedLayoutLoadListener = new FeedLayoutLoadListener() {
        @Override
        public void onLoadError(int i, String s) {
            DebugLogUtil.d(TAG, "onLoadError %d, msg:%s", i, s);
        }

        @Override
        public void onLoadSuccess() {
            DebugLogUtil.d(TAG, "onLoadSuccess");
        }
    };

    /**
     * Only onPlayerStart reports; pause, resume, complete, stop and restart do nothing, so a
     * resumed video is not counted again.
     */
    private FeedLayoutPlayerListener mFeedLayoutPlayerListener = new FeedLayoutPlayerListener() {
        @Override
        public void onPlayerStart(String s, Map<String, Object> map) {
            // Uses fixed page and source labels, plus the channel captured when the wrapper was
            // built.
            PrireRaStatsUtils.info_tt_news_video_play("list_page", "douyin-xiaoshipin", mChannel);
        }

        @Override
        public void onPlayerPause(String s, Map<String, Object> map) {
        }

        @Override
        public void onPlayerResume(String s, Map<String, Object> map) {

        }

        @Override
        public void onPlayerComplete(String s, Map<String, Object> map) {
        }

        @Override
        public void onPlayerStop(String s, Map<String, Object> map) {

        }

        @Override
        public void onPlayerRestart(String s, Map<String, Object> map) {

        }
    };

    public DyFeedCardImpl(Activity activity, DyFeedCardView newsCardView) {
        super(activity, newsCardView);
    }

    private IFeedLayout initDrawWidget() {
        // Listener fields are initialized before the constructor body runs, so both are non-null
        // here.
        IFeedLayout iFeedLayout = DouYinSDK.getInstance().createSVideoFeedLayout(mActivity,
                new FeedLayoutConfig.Builder()
                        .loadListener(mFeedLayoutLoadListener)
                        .playerListener(mFeedLayoutPlayerListener)
                        .build());

        mIFeedLayout = iFeedLayout;
        DebugLogUtil.d(TAG, "initDrawWidget %s", iFeedLayout);
        return iFeedLayout;
    }

    @Override
    public void initDPWidgetFragment(Activity mActivity) {
        // The argument only reaches the base method; the layout uses the constructor's activity.
        super.initDPWidgetFragment(mActivity);

        IFeedLayout iFeedLayout = initDrawWidget();
        mIFeedLayout = iFeedLayout;
        if (iFeedLayout != null) {
            View v = iFeedLayout.getView();
            DebugLogUtil.d(TAG, "initDPWidgetFragment v:%s", v);
            mNewsCardView.getContentContainer().addView(v);
            // onCreate follows attaching the view; resume is replayed only if the card is already
            // resumed, since the card's earlier resume found no layout.
            mIFeedLayout.onCreate();
            if (isResumed()) {
                mIFeedLayout.onResume();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when no layout exists.
        return mIFeedLayout != null && mIFeedLayout.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mIFeedLayout != null) {
            mIFeedLayout.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Base call first, then the layout, when one was created.
        super.onPause();
        if (mIFeedLayout != null) {
            mIFeedLayout.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIFeedLayout != null) {
            mIFeedLayout.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mIFeedLayout != null) {
            mIFeedLayout.onStop();
        }
    }
}
