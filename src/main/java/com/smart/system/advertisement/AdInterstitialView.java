package com.smart.system.advertisement;

/**
 * Interstitial ads as web pages ask for them: JJAdManager.getInterstitialAd with an
 * AdInterstitialListener.
 */
public final class AdInterstitialView {

    /**
     * The class cannot be instantiated; it only scopes the listener interface.
     */
    private AdInterstitialView() {
    }

    public interface AdInterstitialListener {
        void onADLoaded(AdBaseView adBaseView);

        void onADClicked();

        void onADExposure(String adId);

        void onADDismissed();

        void onError();

        void onADClosed();
    }
}
