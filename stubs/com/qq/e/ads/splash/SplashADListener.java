/*
 * Stand-in for com.qq.e.ads.splash.SplashADListener of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    default public void onADLoaded(long expireTimestamp) {}
    default public void onNoAD(AdError adError) {}
    default public void onADPresent() {}
    default public void onADClicked() {}
    default public void onADTick(long millisUntilFinished) {}
    default public void onADDismissed() {}
    default public void onADExposure() {}
}
