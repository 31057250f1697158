/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationViewBinder {

    public static class Builder {
        public MediationViewBinder.Builder titleId(int i) { return null; }
        public MediationViewBinder.Builder descriptionTextId(int i) { return null; }
        public MediationViewBinder.Builder sourceId(int i) { return null; }
        public MediationViewBinder.Builder mediaViewIdId(int i) { return null; }
        public MediationViewBinder.Builder mainImageId(int i) { return null; }
        public MediationViewBinder.Builder groupImage1Id(int i) { return null; }
        public MediationViewBinder.Builder callToActionId(int i) { return null; }
        public MediationViewBinder.Builder logoLayoutId(int i) { return null; }
        public MediationViewBinder build() { return null; }
    }
}
