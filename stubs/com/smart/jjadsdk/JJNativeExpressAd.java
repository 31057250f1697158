/*
 * Stand-in for com.smart.jjadsdk.JJNativeExpressAd of the the maker's in-house JJ ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.smart.jjadsdk;

public class JJNativeExpressAd {
    public android.view.View getExpressAdView() {
        return null;
    }

    public void render() {
    }

    public void destroy() {
    }
}
