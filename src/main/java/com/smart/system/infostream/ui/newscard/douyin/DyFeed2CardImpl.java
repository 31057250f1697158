/*
 * Hosts the SDK's card-style layout inside a card view. initDPWidgetFragment creates the layout,
 * adds its view to the card's content container and starts it; after that, lifecycle calls and
 * back presses are forwarded while a layout exists.
 */
package com.smart.system.infostream.ui.newscard.douyin;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.dy.sdk.DouYinSDK;
import com.bytedance.android.dy.sdk.api.c2card.C2CardClickListener;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.newscard.view.DyFeedCardView;

/**
 * 抖音自定义
 */

public class DyFeed2CardImpl extends AbsDyFeedWrapper {
    private static final String TAG = "DouYinFeed2CardImpl";
    private IC2CardLayout mIFeedLayout;
    private long mLastBackTime = -1;

    public DyFeed2CardImpl(Activity activity, DyFeedCardView newsCardView) {
        super(activity, newsCardView);
    }

    private IC2CardLayout initDrawWidget() {
        // The click listener always returns false and does nothing else.
        C2CardClickListener drawClickListener = new C2CardClickListener() {
            @Override
            public boolean onCardClick() {
                return false;
            }
        };
        // Built with the activity field set in the constructor.
        IC2CardLayout iFeedLayout = DouYinSDK.getInstance().createC2CardLayout(mActivity,
                new C2CardLayoutConfig.Builder().setCardClickListener(drawClickListener).build());

        mIFeedLayout = iFeedLayout;
        DebugLogUtil.d(TAG, "initDrawWidget %s", iFeedLayout);
        return iFeedLayout;
    }

    @Override
    public void initDPWidgetFragment(Activity mActivity) {
        // The argument only reaches the base method; the layout uses the constructor's activity.
        super.initDPWidgetFragment(mActivity);

        IC2CardLayout iFeedLayout = initDrawWidget();
        mIFeedLayout = iFeedLayout;
        if (iFeedLayout != null) {
            View v = iFeedLayout.getView();
            DebugLogUtil.d(TAG, "initDPWidgetFragment v:%s", v);
            mNewsCardView.getContentContainer().addView(v);
            // onCreate runs only after the view is attached to the container.
            mIFeedLayout.onCreate();
            // A card that resumed before the layout existed would otherwise leave the layout
            // unresumed, so the resume is replayed here.
            if (isResumed()) {
                mIFeedLayout.onResume();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when no layout has been created.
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
