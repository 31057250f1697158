/*
 * Stand-in for com.smart.jjadsdk.JJADConfig of the the maker's in-house JJ ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.smart.jjadsdk;

public class JJADConfig {

    public static class Builder {
        public JJADConfig.Builder setAppId(String string) { return null; }
        public JJADConfig.Builder setShowWhenLocked(boolean b) { return null; }
        public JJADConfig build() { return null; }
    }
}
