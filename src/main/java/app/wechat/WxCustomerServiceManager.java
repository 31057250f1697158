package app.wechat;

import android.content.Context;
import android.content.Intent;

import app.cps.sdk.core.util.Logger;

/**
 * WeChat entry of the CPS screens: login and the customer-service chat. They go through the
 * WeChat Open SDK, which this build does not have, so WeChat is reported as not available: a
 * login answers onFailure, opening customer service does nothing and answers false, and intents
 * coming back from WeChat are ignored.
 */
public final class WxCustomerServiceManager {
    /**
     * The message given to every failed login.
     */
    public static final String NOT_AVAILABLE = "WeChat is not available";
    private static final WxCustomerServiceManager INSTANCE = new WxCustomerServiceManager();

    private final LoginClient loginClient = new LoginClient();

    private WxCustomerServiceManager() {
    }

    public static WxCustomerServiceManager getInstance() {
        return INSTANCE;
    }

    public LoginClient getLoginClient() {
        return loginClient;
    }

    /** Would open the WeChat customer-service chat; WeChat is not available, so false. */
    public static boolean open(Context context, String appId, String corpId, String url) {
        // The arguments are only logged.
        Logger.log("WxCustomerServiceManager", "open customer service corpId[%s] url[%s]: %s", corpId, url, NOT_AVAILABLE);
        return false;
    }

    /** Handles an intent WeChat sends back to an activity; there are none without WeChat. */
    public boolean handleIntent(Intent intent) {
        return false;
    }

    /** WeChat login. */
    public static final class LoginClient {
        /**
         * Answers onFailure at once on the calling thread. A null callback hears nothing.
         */
        public void login(String wxAppId, WxLoginCallback callback) {
            if (callback != null) {
                callback.onFailure(NOT_AVAILABLE);
            }
        }
    }
}
