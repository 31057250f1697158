package com.evbeto.appupgrade.sdk.config;

/**
 * Where the upgrade server is: hostDomain (the version-check url the app sets with
 * MyUpgrade.setHostDomain), or hostDomainTest for the test host.
 */
public class HostConfig {
    public static String hostDomain = "";
    public static String hostDomainTest = "";

    /** The version-check url: hostDomain as set by the app (empty when not set). */
    public static String getDefaultCheckUrl() {
        return hostDomain == null ? "" : hostDomain;
    }
}
