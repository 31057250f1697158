package app.jd;

import android.app.Application;
import android.text.TextUtils;

import com.kepler.jd.login.KeplerApiManager;

import app.cps.sdk.core.util.Logger;

/**
 * JD login and open of the CPS screens through the JD Kepler SDK. Initialisation runs only with an
 * app key and secret; its outcome is kept (the Kepler stand-in of this build always fails).
 */
public final class JdApiManager {
    /**
     * Volatile so a read on any thread sees the latest outcome. Stays false until a success
     * arrives and when init is skipped.
     */
    private static volatile boolean sReady;

    private JdApiManager() {
    }

    public static void initSdk(Application app, String appKey, String keySecret) {
        // Without both values the SDK is not initialised and isReady stays false.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(keySecret)) {
            Logger.log("JdApiManager", "initSdk skipped: no app key");
            return;
        }
        KeplerApiManager.asyncInitSdk(app, appKey, keySecret, new KeplerApiManager.AsyncInitListener() {
            @Override
            public void onSuccess() {
                sReady = true;
                Logger.log("JdApiManager", "initSdk success");
            }

            @Override
            public void onFailure() {
                sReady = false;
                Logger.log("JdApiManager", "initSdk failed");
            }
        });
    }

    public static boolean isReady() {
        return sReady;
    }
}
