package app.ads;

import com.smart.system.advertisement.JJAdManager;

import java.util.HashMap;
import java.util.Map;

import util.SignUtils;
import util.SystemInfo;

/**
 * Query parameters of an ad-server request: app id, device model, time stamp and their
 * signature, plus the caller's extra values.
 */
public final class AdRequestParams {

    private AdRequestParams() {
    }

    public static Map<String, String> buildSignedParams(Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        String appId = JJAdManager.getInstance().getSmartLibsAppID();
        String mode = SystemInfo.getMode();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A null app id is sent as an empty value, never as a missing key.
        params.put("aid", appId == null ? "" : appId);
        params.put("m", mode);
        params.put("t", timestamp);
        if (extra != null) {
            params.putAll(extra);
        }
        // This runs after extra is merged, so an extra "aid" replaces the app id in both the query
        // and the signature. An extra "s" is always overwritten. Only mode, time stamp and aid are
        // signed.
        params.put("s", SignUtils.sign(mode + "&" + timestamp + "&" + params.get("aid")).toUpperCase());
        return params;
    }
}
