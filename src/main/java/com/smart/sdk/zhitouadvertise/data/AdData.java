package com.smart.sdk.zhitouadvertise.data;

import java.util.List;

/** A zhitou ad as the launch helpers see it: what to open (deeplink, package, landing page). */
public class AdData {
    private long adId;
    private String deeplink;
    private String packageName;
    private String landingUrl;
    private List<String> markets;

    public long getAdId() {
        return adId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /** App stores to try (package names), in order, when the app is not installed. */
    public List<String> getMarkets() {
        // Null unless the field was filled. Returned as held.
        return markets;
    }

    @Override
    public String toString() {
        // landingUrl and markets are left out of the text.
        return "AdData{adId=" + adId + ", packageName='" + packageName + "', deeplink='" + deeplink + "'}";
    }
}
