/*
 * Stand-in for com.smart.jjadsdk.JJAdNative of the the maker's in-house JJ ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.smart.jjadsdk;

import java.util.List;

public class JJAdNative {

    public interface JJExpressAdListener {
        default public void onError(int i, String s) {}
        default public void onNativeExpressAdLoad(List<JJNativeExpressAd> list) {}
    }
}
