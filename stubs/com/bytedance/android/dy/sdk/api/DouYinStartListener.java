/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.DouYinStartListener: told once whether the SDK started.
 */
package com.bytedance.android.dy.sdk.api;

public interface DouYinStartListener {
    void onStartSuccess();

    void onStartFail(int code, String msg);
}
