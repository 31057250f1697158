/*
 * Holds the result of one ad request as either an AdBaseView or an AdSdkNativeAd. Each constructor
 * sets just one of the two, so the other getter returns null.
 */
package com.smart.system.infostream.ui.ad;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.AdSdkNativeAd;

public class ResponseAdObject {

    private AdBaseView adView;
    private AdSdkNativeAd nativeAd;

    public ResponseAdObject(@NonNull AdBaseView adView) {
        this.adView = adView;
    }

    public ResponseAdObject(@NonNull AdSdkNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Whichever of the two objects was supplied gets its own onDestroy. The null checks skip the
     * field that this instance's constructor left unset.
     */
    public void destroy() {
        if (adView != null) {
            adView.onDestroy();
        }
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
    }

    public AdBaseView getAdView() {
        return adView;
    }

    public AdSdkNativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public String toString() {
        return "ResponseAdObject{" +
                "adView=" + adView +
                ", nativeAd=" + nativeAd +
                '}';
    }
}
