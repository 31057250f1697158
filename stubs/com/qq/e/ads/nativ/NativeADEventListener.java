/*
 * Stand-in for com.qq.e.ads.nativ.NativeADEventListener of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    default public void onADExposed() {}
    default public void onADClicked() {}
    default public void onADError(AdError error) {}
    default public void onADStatusChanged() {}
}
