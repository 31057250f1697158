/*
 * Stand-in for com.sigmob.windad.rewardedVideo.WindRewardAdRequest of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    private final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, ?> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
