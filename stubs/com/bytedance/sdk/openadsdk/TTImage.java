/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTImage of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public String getImageUrl() { return null; }
    public boolean isValid() { return false; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
