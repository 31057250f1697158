/*
 * Stand-in for com.baidu.mobads.sdk.api.INativeVideoListener of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

public interface INativeVideoListener {
    default public void onRenderingStart() {}
    default public void onPause() {}
    default public void onResume() {}
    default public void onError() {}
    default public void onCompletion() {}
}
