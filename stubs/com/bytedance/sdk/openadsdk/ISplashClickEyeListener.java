/*
 * Stand-in for com.bytedance.sdk.openadsdk.ISplashClickEyeListener of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    default public void onSplashClickEyeAnimationFinish() {}
    default public void onSplashClickEyeAnimationStart() {}
    default public boolean isSupportSplashClickEye(boolean isSupportSplashClickEye) { return false; }
}
