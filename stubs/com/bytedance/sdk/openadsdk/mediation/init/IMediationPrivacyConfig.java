/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

public interface IMediationPrivacyConfig {
    default public List<String> getCustomAppList() { return null; }
    default public List<String> getCustomDevImeis() { return null; }
    default public boolean isCanUseOaid() { return false; }
    default public boolean isLimitPersonalAds() { return false; }
    default public boolean isProgrammaticRecommend() { return false; }
}
