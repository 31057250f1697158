/*
 * Stand-in for com.anythink.core.api.ATAdInfo of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.core.api;

public class ATAdInfo {
    /**
     * This is fixed at 0; the SDK reports the real eCPM.
     */
    public double getEcpm() {
        return 0;
    }

    public double getEcpm(ATAdConst.CURRENCY currency) {
        return 0;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return "";
    }

    public int getAdsourcePrice() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "";
    }

    @Override
    public String toString() {
        return "ATAdInfo{}";
    }
}
