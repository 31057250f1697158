/*
 * Stand-in for com.qq.e.ads.nativ.NativeADUnifiedListener of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    default public void onADLoaded(List<NativeUnifiedADData> list) {}
    default public void onNoAD(AdError adError) {}
}
