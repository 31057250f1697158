/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout: the two-column video card feed.
 */
package com.bytedance.android.dy.sdk.api.c2card;

import android.view.View;

public interface IC2CardLayout {
    View getView();

    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onBackPressed();
}
