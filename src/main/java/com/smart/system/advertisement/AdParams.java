package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

/**
 * One banner request of an AdProvider: the ad config, the caller's position id, its size and
 * listener.
 */
public class AdParams {
    private AdConfigData data;
    private String posId;
    private AdPosition position;
    /**
     * Banner requests use the interstitial event listener type.
     */
    private JJAdManager.InterstitialAdEventListener bannerListener;

    public AdConfigData getData() {
        return data;
    }

    public String getPosId() {
        return posId;
    }

    /** The requested size; a position with no size set answers 0 for width and height. */
    public AdPosition getSize() {
        // With no size set, each call builds a new empty AdPosition, so the result is never null,
        // but each call carries a new random reqId.
        return position != null ? position : new AdPosition.Builder().build();
    }

    public JJAdManager.InterstitialAdEventListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(JJAdManager.InterstitialAdEventListener listener) {
        this.bannerListener = listener;
    }

    public static class Builder {
        /**
         * The builder writes into a single instance and build returns that same object, so later
         * setter calls still change it.
         */
        private final AdParams params = new AdParams();

        public Builder setData(AdConfigData data) {
            params.data = data;
            return this;
        }

        public Builder setPosId(String posId) {
            params.posId = posId;
            return this;
        }

        public Builder setPosition(AdPosition position) {
            params.position = position;
            return this;
        }

        public Builder setListener(JJAdManager.InterstitialAdEventListener listener) {
            params.bannerListener = listener;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
