package com.smart.system.advertisement;

import java.util.Map;

/**
 * Compliance details of a download ad's app (name, developer, version, privacy, permission and
 * function pages), copied from whichever SDK served the ad and shown by the host's ad views.
 */
public class JJComplianceInfo {
    /**
     * Every field is null until it is set, so readers must allow for null.
     */
    private String appName;
    private String developerName;
    private String privacyUr;
    private String appVersion;
    private String functionDescUrl;
    private String permissionUrl;
    /**
     * The map is kept by reference, not copied: later changes by the caller show through.
     */
    private Map<String, String> permissionsMap;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    /** The privacy-policy URL. */
    public String getPrivacyUr() {
        return privacyUr;
    }

    public void setPrivacyUr(String privacyUr) {
        this.privacyUr = privacyUr;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public void setFunctionDescUrl(String functionDescUrl) {
        this.functionDescUrl = functionDescUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }

    public void setPermissionsMap(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    @Override
    public String toString() {
        // permissionsMap is left out, and null fields print as "null".
        return "JJComplianceInfo{appName=" + appName + ", developerName=" + developerName
                + ", appVersion=" + appVersion + ", privacyUr=" + privacyUr
                + ", permissionUrl=" + permissionUrl + ", functionDescUrl=" + functionDescUrl + '}';
    }
}
