package app.alibc;

import android.app.Application;

import com.randy.alibcextend.auth.AuthCallback;

import app.cps.sdk.core.util.Logger;

/**
 * Taobao login of the CPS screens through the Alibaba Baichuan SDK. This build has no Baichuan
 * SDK, so authorisation answers "not available" through the callback's onError.
 */
public final class AlibcSdkManager {
    public static final String ERROR_NOT_AVAILABLE = "NOT_AVAILABLE";

    private static boolean sInit;

    private AlibcSdkManager() {
    }

    public static void init(Application app) {
        // Only records the call: isInit() is true afterwards, though nothing is set up.
        sInit = true;
        Logger.log("AlibcSdkManager", "init: Baichuan SDK not available");
    }

    public static boolean isInit() {
        return sInit;
    }

    /**
     * This always answers at once, on the calling thread, with ERROR_NOT_AVAILABLE. A null
     * callback is ignored.
     */
    public static void authorize(AuthCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, "Alibaba Baichuan SDK is not available");
        }
    }
}
