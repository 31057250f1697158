/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    public String getCustomAdapterJson() { return null; }
    public String getADNNetworkSlotId() { return null; }
}
