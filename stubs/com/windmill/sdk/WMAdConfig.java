/*
 * Stand-in for com.windmill.sdk.WMAdConfig of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk;

public class WMAdConfig {
    private WMCustomController customController;

    public WMCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final WMAdConfig config = new WMAdConfig();

        public Builder customController(WMCustomController controller) {
            config.customController = controller;
            return this;
        }

        public WMAdConfig build() {
            return config;
        }
    }
}
