/*
 * Stand-in for com.anythink.core.api.ATSDK of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public final class ATSDK {
    private static volatile boolean sInited;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        // The arguments are ignored; the SDK initializes with them.
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }

    public static void initCustomMap(Map<String, Object> customMap) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static String getSDKVersionName() {
        return "0.0.0-standin";
    }
}
