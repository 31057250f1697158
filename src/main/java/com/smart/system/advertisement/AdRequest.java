/*
 * Carries one ad request: a key, a position, an AdConfigData and three listener slots, assembled
 * through the nested Builder. Loaders read the same fields under several names, so many getters
 * are aliases that return the same field. Preload results are routed by ad kind to one of the
 * three listeners.
 */
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

public class AdRequest {
    /**
     * Returned by getKey, getPosId and getFromId alike; it has no setter, so only the Builder sets
     * it.
     */
    private String key;
    private AdPosition position;
    /**
     * Returned by getConfig and getAdConfigData; like key, it is fixed once build runs.
     */
    private AdConfigData config;
    private JJAdManager.AdViewEventListener loadListener;
    private JJAdManager.InterstitialAdEventListener showListener;
    private JJAdManager.FeedAdEventListener clickListener;

    public JJAdManager.InterstitialAdEventListener getShowListener() {
        return showListener;
    }

    public AdPosition getPosition() {
        return position;
    }

    public JJAdManager.AdViewEventListener getLoadListener() {
        return loadListener;
    }

    public JJAdManager.FeedAdEventListener getClickListener() {
        return clickListener;
    }

    public String getKey() {
        return key;
    }

    public AdConfigData getConfig() {
        return config;
    }

    /**
     * Position and the three listeners can still be replaced after build, unlike key and config.
     */
    public void setPosition(AdPosition position) {
        this.position = position;
    }

    public void setLoadListener(JJAdManager.AdViewEventListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setShowListener(JJAdManager.InterstitialAdEventListener showListener) {
        this.showListener = showListener;
    }

    public void setClickListener(JJAdManager.FeedAdEventListener clickListener) {
        this.clickListener = clickListener;
    }

    // ---- other names the loaders use for the fields above ----

    public AdConfigData getAdConfigData() {
        return config;
    }

    /**
     * Both this and getFromId return key, whichever of withKey or setFromId stored it.
     */
    public String getPosId() {
        return key;
    }

    public String getFromId() {
        return key;
    }

    /** The full-screen loaders' name for the show listener. */
    public JJAdManager.InterstitialAdEventListener getListener() {
        return showListener;
    }

    public AdPosition getAdPosition() {
        return position;
    }

    /** Preload results of banner, interstitial and splash loads go to the show listener. */
    public JJAdManager.InterstitialAdEventListener getPreLoadListener() {
        return showListener;
    }

    /**
     * Differs from getPreLoadListener only in letter case and returns the same show listener.
     */
    public JJAdManager.InterstitialAdEventListener getPreloadListener() {
        return showListener;
    }

    /** Preload results of feed loads go to the load listener. */
    public JJAdManager.AdViewEventListener getFeedPreLoadListener() {
        return loadListener;
    }

    /** Preload results of draw loads go to the click listener. */
    public JJAdManager.FeedAdEventListener getDrawPreLoadListener() {
        return clickListener;
    }

    /**
     * Each with or set method stores one field and returns this for chaining. Fields never set
     * stay null in the built request.
     */
    public static class Builder {
        private String key;
        private AdPosition position;
        private AdConfigData config;
        private JJAdManager.AdViewEventListener loadListener;
        private JJAdManager.InterstitialAdEventListener showListener;
        private JJAdManager.FeedAdEventListener clickListener;


        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withConfig(AdConfigData config) {
            this.config = config;
            return this;
        }

        public Builder withLoadListener(JJAdManager.AdViewEventListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder withPosition(AdPosition position) {
            this.position = position;
            return this;
        }

        public Builder withShowListener(JJAdManager.InterstitialAdEventListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public Builder withClickListener(JJAdManager.FeedAdEventListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * These set-prefixed aliases delegate to the with methods: setFromId stores the key,
         * setPosition and setAdPosition store the position, and setListener stores the show
         * listener.
         */
        public Builder setConfig(AdConfigData config) {
            return withConfig(config);
        }

        public Builder setFromId(String fromId) {
            return withKey(fromId);
        }

        public Builder setPosition(AdPosition position) {
            return withPosition(position);
        }

        public Builder setListener(JJAdManager.InterstitialAdEventListener listener) {
            return withShowListener(listener);
        }

        public Builder setAdPosition(AdPosition position) {
            return withPosition(position);
        }

        public AdRequest build() {
            // Copies the builder's current values into a new request, so the builder can be
            // changed and built again without affecting requests already returned.
            AdRequest adRequest = new AdRequest();
            adRequest.key = key;
            adRequest.config = config;
            adRequest.showListener = showListener;
            adRequest.position = position;
            adRequest.loadListener = loadListener;
            adRequest.clickListener = clickListener;
            return adRequest;
        }
    }
}
