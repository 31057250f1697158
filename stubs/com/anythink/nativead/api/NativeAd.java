/*
 * Stand-in for com.anythink.nativead.api.NativeAd of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.IATThirdPartyMaterial;

import com.anythink.dlopt.api.ATAppDownloadListener;

import android.view.View;

public class NativeAd {
    public com.anythink.core.api.ATAdInfo getAdInfo() { return null; }
    public void destory() {}
    public boolean isNativeExpress() { return false; }
    public IATThirdPartyMaterial getAdMaterial() { return null; }
    public void onResume() {}
    public void onPause() {}
    public void renderAdContainer(ATNativeView aTNativeView, View view) {}
    public void prepare(ATNativeView aTNativeView, ATNativePrepareExInfo aTNativePrepareExInfo) {}
    public void setNativeEventListener(ATNativeEventExListener aTNativeEventExListener) {}
    public void setDislikeCallbackListener(ATNativeDislikeListener aTNativeDislikeListener) {}
    public void setAdDownloadListener(ATAppDownloadListener aTAppDownloadListener) {}
    public int getDownloadStatus() { return 0; }
    public int getDownloadProgress() { return 0; }
}
