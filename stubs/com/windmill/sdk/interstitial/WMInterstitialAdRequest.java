/*
 * Stand-in for com.windmill.sdk.interstitial.WMInterstitialAdRequest of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.interstitial;

import java.util.Map;

public class WMInterstitialAdRequest {
    private final String placementId;

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, ?> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
