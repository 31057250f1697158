/*
 * Stand-in for com.windmill.sdk.models.AdInfo of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.models;

public class AdInfo {
    public String geteCPM() { return null; }
    public String getPlacementId() { return null; }
    public String getAdType() { return null; }
}
