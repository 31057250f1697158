/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.feed.IFeedLayout: the SDK's full video feed.
 */
package com.bytedance.android.dy.sdk.api.feed;

import android.view.View;

public interface IFeedLayout {
    View getView();

    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onBackPressed();
}
