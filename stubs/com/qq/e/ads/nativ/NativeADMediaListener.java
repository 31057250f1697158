/*
 * Stand-in for com.qq.e.ads.nativ.NativeADMediaListener of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
    default public void onVideoInit() {}
    default public void onVideoLoading() {}
    default public void onVideoReady() {}
    default public void onVideoLoaded(int videoDuration) {}
    default public void onVideoStart() {}
    default public void onVideoPause() {}
    default public void onVideoResume() {}
    default public void onVideoCompleted() {}
    default public void onVideoError(AdError error) {}
    default public void onVideoClicked() {}
    default public void onVideoStop() {}
}
