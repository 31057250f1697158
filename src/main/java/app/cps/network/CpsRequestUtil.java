package app.cps.network;

import android.app.Application;
import android.text.TextUtils;

import com.smart.system.commonlib.CipherUtils;
import com.smart.system.cps.SmartAuthLogin;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.SmartCPSConfig;
import com.smart.system.cps.bean.LoginInfoBean;

import java.util.HashMap;
import java.util.Map;

import account.ModelRegistry;

/**
 * Query parameters every CPS request carries: the app id and channel from the SDK configuration,
 * the package and version, the oaid, the host app's login (mode and token) when there is one, and
 * the CPS session (token and user id) once signed in.
 */
public final class CpsRequestUtil {

    private CpsRequestUtil() {
    }

    /**
     * A new map is built on each call, so callers may add to it. Login state is read at call time,
     * so a later sign-in reaches the next request.
     */
    public static Map<String, String> buildDefaultParams() {
        Map<String, String> params = new HashMap<>();
        SmartCPS cps = SmartCPS.getInstance();
        SmartCPSConfig config = cps.mSmartCPSConfig;
        if (config != null) {
            put(params, "appId", config.getSmartLibsAppID());
            put(params, "channel", config.getSmartLibsChannel());
            put(params, "vc", config.appVersionCode);
            put(params, "vn", config.appVersionName);
        }
        Application app = SmartCPS.getApplication();
        if (app != null) {
            put(params, "pkg", app.getPackageName());
        }
        put(params, "oaid", cps.getOaid());
        SmartAuthLogin login = cps.login;
        if (login != null) {
            // The mode is always sent when a host login exists, even if its token is empty.
            params.put("authLoginMode", String.valueOf(login.getMode()));
            put(params, "authLoginToken", login.getToken());
        }
        LoginInfoBean session = ModelRegistry.getProductModel().getLoginInfo();
        if (session != null) {
            put(params, "token", session.getToken());
            put(params, "userid", session.getUserId());
        }
        return params;
    }

    /** The text encrypted with the common library's default cipher, for request bodies. */
    public static String encrypt(String text) {
        return CipherUtils.encryptDefault(text);
    }

    /**
     * Null and empty values are left out. This also keeps null values out of the Retrofit
     * QueryMap.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
