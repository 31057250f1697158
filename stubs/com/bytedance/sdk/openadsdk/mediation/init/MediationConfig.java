/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.init.MediationConfig of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    public static class Builder {
        public MediationConfig.Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment) { return this; }
        public MediationConfig build() { return new MediationConfig(); }
    }
}
