/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.SdkConfig (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

public class SdkConfig {

    final String appId;
    final KsInitCallback initCallback;
    final KsInitCallback startCallback;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        initCallback = builder.initCallback;
        startCallback = builder.startCallback;
    }

    public static class Builder {
        String appId;
        boolean showNotification;
        boolean debug;
        KsInitCallback initCallback;
        KsInitCallback startCallback;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder showNotification(boolean show) { this.showNotification = show; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder setInitCallback(KsInitCallback callback) { this.initCallback = callback; return this; }
        public Builder setStartCallback(KsInitCallback callback) { this.startCallback = callback; return this; }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
