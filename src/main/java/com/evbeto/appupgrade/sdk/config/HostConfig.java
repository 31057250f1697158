package com.evbeto.appupgrade.sdk.config;

/**
 * Where the upgrade server is: hostDomain (the server base url, ending in "/", the app sets with
 * MyUpgrade.setHostDomain), or hostDomainTest for the test host.
 */
public class HostConfig {
    public static String hostDomain = "";
    public static String hostDomainTest = "";

    /** The version-check url: the check path on hostDomain as set by the app (empty when not set). */
    public static String getDefaultCheckUrl() {
        // hostDomain must end in "/", because the path is appended without one.
        return hostDomain == null || hostDomain.isEmpty() ? "" : hostDomain + "api/upgrade/check.do";
    }
}
