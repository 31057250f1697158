/*
 * Stand-in for com.windmill.sdk.natives.WMNativeAdRequest of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.natives;

import java.util.Map;

public class WMNativeAdRequest {
    private final String placementId;
    private final String userId;
    private final int adCount;
    private final Map<String, ?> options;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, ?> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.adCount = adCount;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdCount() {
        return adCount;
    }
}
