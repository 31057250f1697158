/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsAdSDK (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    public static final int CODE_NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "kuaishou sdk not available";

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager.Unavailable();
    private static KsInitCallback sStartCallback;

    /** Answers through the init callback that the SDK is not available; returns false. */
    public static boolean init(Context context, SdkConfig config) {
        if (config != null) {
            sStartCallback = config.startCallback;
            if (config.initCallback != null) {
                config.initCallback.onFail(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
            }
        }
        return false;
    }

    public static void start() {
        if (sStartCallback != null) {
            sStartCallback.onFail(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
