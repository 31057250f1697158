/*
 * Stand-in for com.smart.jjadsdk.JJADConfig of the maker's in-house JJ ad SDK (not in the repo, not served from Maven
 * Central). Only the members this app calls. Loads never produce an ad: they answer through the
 * SDK's own error callback.
 */
package com.smart.jjadsdk;

public class JJADConfig {
    private String appId;
    private boolean showWhenLocked;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final JJADConfig config = new JJADConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setShowWhenLocked(boolean showWhenLocked) {
            config.showWhenLocked = showWhenLocked;
            return this;
        }

        public JJADConfig build() {
            return config;
        }
    }
}
