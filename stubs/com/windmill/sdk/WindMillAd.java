/*
 * Stand-in for com.windmill.sdk.WindMillAd of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk;

import android.content.Context;

import java.util.Map;

public final class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private boolean started;
    private boolean debug;

    private WindMillAd() {
    }

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    /**
     * Ignores its arguments and always reports success, whereas the SDK initializes with them.
     */
    public boolean startWithAppId(Context context, String appId, WMAdConfig config) {
        started = true;
        return true;
    }

    public boolean isStarted() {
        return started;
    }

    public void setDebugEnable(boolean debug) {
        this.debug = debug;
    }

    public void initCustomMap(Map<String, String> customMap) {
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
    }

    public static String getVersion() {
        return "0.0.0-standin";
    }
}
