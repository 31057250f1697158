/*
 * Stand-in for com.bytedance.sdk.openadsdk.ComplianceInfo of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class ComplianceInfo {
    public String getAppName() { return null; }
    public String getDeveloperName() { return null; }
    public String getPrivacyUrl() { return null; }
    public String getAppVersion() { return null; }
    public Map<String,String> getPermissionsMap() { return null; }
    public String getFunctionDescUrl() { return null; }
    public String getPermissionUrl() { return null; }
}
