/*
 * Implements every banner ad event as a no-op, so a caller can subclass it and override only the
 * events it needs; BannerAdEventForwarder passes events to such an instance.
 */
package com.smart.system.commonlib.module.ad;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;

public class BannerAdListenerAdapter implements JJAdManager.AdEventListener {
    @Override
    public void onError() {
    }

    @Override
    public void onAdLoaded(AdBaseView adBaseView) {
    }

    @Override
    public void onADExposure(String s) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onADDismissed() {
    }
}
