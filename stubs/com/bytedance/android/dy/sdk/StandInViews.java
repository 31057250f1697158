/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * Package-private helpers of the stand-in: the empty views the cards and feeds return.
 */
package com.bytedance.android.dy.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;

final class StandInViews {
    static final int ERROR_NOT_AVAILABLE = -1;
    static final String MSG_NOT_AVAILABLE = "DouYin content is not available";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInViews() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    static ICardView emptyCard(final Context context, final Runnable onError) {
        post(onError);
        return new ICardView() {
            private View mView;

            @Override
            public View getView() {
                if (mView == null && context != null) {
                    mView = new FrameLayout(context);
                }
                return mView;
            }
        };
    }

    static IFeedLayout emptyFeed(final Activity activity, final FeedLayoutConfig config) {
        final FrameLayout view = new FrameLayout(activity);
        return new IFeedLayout() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void onCreate() {
                if (config != null && config.loadListener != null) {
                    post(() -> config.loadListener.onLoadError(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
                }
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }
        };
    }

    static IC2CardLayout emptyC2(final Activity activity, final C2CardLayoutConfig config) {
        final FrameLayout view = new FrameLayout(activity);
        return new IC2CardLayout() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void onCreate() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }
        };
    }
}
