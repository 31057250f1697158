/*
 * Stand-in for com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public String getAppName() { return null; }
    public String getAuthorName() { return null; }
    public String getPrivacyAgreement() { return null; }
    public String getVersionName() { return null; }
    public String getDescriptionUrl() { return null; }
    public String getPermissionsUrl() { return null; }
}
