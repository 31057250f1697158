package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.smart.system.cps.SmartCPS;

import java.lang.reflect.Type;

/**
 * Small persistent cache of the CPS screens (SharedPreferences "smart_cps_cache"). Objects are
 * stored as their Gson JSON; get(key, type) parses it back, and with a null type hands back the
 * stored JSON text itself. Before the SDK has an application nothing is stored and defaults come
 * back.
 */
public final class CacheStore {
    /**
     * SharedPreferences file name; every value this class keeps lives in this one file.
     */
    private static final String PREFS = "smart_cps_cache";
    private static final Gson GSON = new Gson();

    private CacheStore() {
    }

    @Nullable
    private static SharedPreferences prefs() {
        Context app = SmartCPS.getApplication();
        // Null until the SDK has an application; every accessor below then stores nothing or
        // returns its default.
        return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the value as JSON (a String as it is); null removes the key. */
    public static void put(String key, @Nullable Object value) {
        SharedPreferences p = prefs();
        if (p == null) {
            return;
        }
        if (value == null) {
            p.edit().remove(key).apply();
        } else {
            // A String is stored as is, not JSON-quoted, so get(key, null) returns it unchanged.
            p.edit().putString(key, value instanceof String ? (String) value : GSON.toJson(value)).apply();
        }
    }

    public static void putInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getInt(key, defValue);
    }

    @Nullable
    public static String getString(String key, @Nullable String defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getString(key, defValue);
    }

    /**
     * The stored value parsed as type; with a null type the stored text itself. Null when nothing
     * is stored or the text does not parse.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> T get(String key, @Nullable Type type) {
        String json = getString(key, null);
        // Empty text counts as nothing stored, so a stored empty String reads back as null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        if (type == null) {
            // Unchecked: with a null type the caller must expect a String, or the cast fails at
            // the call site.
            return (T) json;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
