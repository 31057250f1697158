/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static volatile TTAdConfig sConfig;
    private static volatile boolean sStarted;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /** Starts the SDK set up by init; the callback hears success once init ran. */
    public static void start(Callback callback) {
        if (sConfig == null) {
            if (callback != null) {
                callback.fail(4000, "init not called");
            }
            return;
        }
        sStarted = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isSdkReady() {
        return sStarted;
    }

    public static boolean isInitSuccess() {
        return sStarted;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
