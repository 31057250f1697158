package app.config;

/**
 * Base URLs of the ad server, set by JJAdManager.init from the resource strings
 * smart_ads_host_domain and smart_ads_host_domain_test.
 */
public final class UrlConfig {
    /**
     * Stays "" until init runs, and AdApi then uses its loopback fallback.
     */
    public static volatile String navUrl = "";
    public static volatile String testNavUrl = "";

    private UrlConfig() {
    }
}
