/*
 * Stand-in for com.windmill.sdk.natives.WMImage of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.natives;

public class WMImage {
    public String getImageUrl() { return null; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
