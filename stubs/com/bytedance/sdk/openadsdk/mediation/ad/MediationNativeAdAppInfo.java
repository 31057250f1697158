/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationNativeAdAppInfo {
    public void setAppName(Object object) {}
    public void setPackageSizeBytes(long l) {}
    public void setPermissionsUrl(Object object) {}
    public void setPrivacyAgreement(Object object) {}
    public void setFunctionDescUrl(Object object) {}
    public void setVersionName(Object object) {}
    public void setAuthorName(Object object) {}
}
