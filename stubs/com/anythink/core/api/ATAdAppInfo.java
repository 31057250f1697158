/*
 * Stand-in for com.anythink.core.api.ATAdAppInfo of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.core.api;

public class ATAdAppInfo {
    public String getAppName() { return null; }
    public String getPublisher() { return null; }
    public String getAppPrivacyUrl() { return null; }
    public String getAppVersion() { return null; }
    public String getFunctionUrl() { return null; }
    public String getAppPermissonUrl() { return null; }
}
