package util;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.DeviceInfo;

/**
 * The client facts stored next to the fetched ad config: package, app version, model and
 * Android version, as JSON text.
 */
public final class ClientInfo {

    private ClientInfo() {
    }

    /**
     * Keys are pkg, version, model and sdk. Changing them changes the text stored next to the
     * config.
     */
    public static String collect(Context context) {
        JSONObject o = new JSONObject();
        try {
            o.put("pkg", context.getPackageName());
            o.put("version", DeviceInfo.getVersion(context));
            // "" when the device reports no model.
            o.put("model", SystemInfo.getMode());
            // The API level, stored as a number.
            o.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
            // values are plain strings and ints
        }
        return o.toString();
    }
}
