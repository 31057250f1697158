/*
 * Stand-in for com.sigmob.windad.interstitial.WindInterstitialAdRequest of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    private final String placementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, ?> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
