// Stand-in for the JD Kepler SDK (com.kepler.jd): there is no Kepler service here. Initialisation
// answers failure through its callback and the web view service has no context.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

public class KeplerApiManager {

    /** Initialisation result of the Kepler SDK. */
    public interface AsyncInitListener {
        void onSuccess();

        void onFailure();
    }

    /** The SDK's web view service. */
    public static class WebViewService {
        /** The stand-in holds no application context. */
        public Context getApplicatonContext() {
            return null;
        }
    }

    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static void asyncInitSdk(Application app, String appKey, String keySecret, AsyncInitListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }
}
