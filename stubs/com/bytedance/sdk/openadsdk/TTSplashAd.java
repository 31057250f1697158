/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTSplashAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

public class TTSplashAd {
    public void splashClickEyeAnimationFinish() {}
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {}
    public int[] getSplashClickEyeSizeToDp() { return null; }
}
