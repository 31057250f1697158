/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.DouYinSDK: the SDK's entry. start answers onStartFail, cards answer
 * onCardDataError, the video feed answers onLoadError.
 */
package com.bytedance.android.dy.sdk;

import android.app.Activity;
import android.app.Application;

import com.bytedance.android.dy.sdk.api.DouYinStartListener;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;

public class DouYinSDK {
    private static final DouYinSDK INSTANCE = new DouYinSDK();

    public static DouYinSDK getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK for the app id: here it answers on the main thread that no content is available. */
    public void start(Application application, String appId, final DouYinStartListener listener) {
        StandInViews.post(() -> {
            if (listener != null) {
                listener.onStartFail(StandInViews.ERROR_NOT_AVAILABLE, StandInViews.MSG_NOT_AVAILABLE);
            }
        });
    }

    public ICardView createVideoHozScrollCard(final IVideoHozScrollCard listener) {
        return StandInViews.emptyCard(null, () -> {
            if (listener != null) {
                listener.onCardDataError();
            }
        });
    }

    public ICardView createVideoStdCard(int style, final IVideoStdCard listener) {
        return StandInViews.emptyCard(null, () -> {
            if (listener != null) {
                listener.onCardDataError();
            }
        });
    }

    public IFeedLayout createSVideoFeedLayout(Activity activity, FeedLayoutConfig config) {
        return StandInViews.emptyFeed(activity, config);
    }

    public IC2CardLayout createC2CardLayout(Activity activity, C2CardLayoutConfig config) {
        return StandInViews.emptyC2(activity, config);
    }
}
