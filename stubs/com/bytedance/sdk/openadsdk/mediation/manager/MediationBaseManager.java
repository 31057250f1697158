/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public MediationAdEcpmInfo getShowEcpm() { return null; }
    public MediationAdEcpmInfo getBestEcpm() { return null; }
    public boolean isExpress() { return false; }
    public boolean hasDislike() { return false; }
    public boolean isReady() { return false; }
}
