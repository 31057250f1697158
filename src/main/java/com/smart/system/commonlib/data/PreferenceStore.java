/*
 * Wraps one named SharedPreferences file with typed getters and setters, plus JSON storage of
 * whole objects through GsonUtils2. Every call takes a Context and looks the file up again by
 * name, so the store itself holds only that name.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.GsonUtils2;

public class PreferenceStore {
    private String prefsName;

    public PreferenceStore(String name) {
        prefsName = name;
    }

    public SharedPreferences getPrefs(Context context) {
        // Opened in private mode, so only this app can read the file.
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    public String getPrefsName() {
        return prefsName;
    }

    public SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    public void putString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after this sees the new value.
        edit(context).putString(key, value).apply();
    }

    public String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean def) {
        return getPrefs(context).getBoolean(key, def);
    }

    public void putLong(Context context, String key, long value) {
        edit(context).putLong(key, value).apply();
    }

    public long getLong(Context context, String key, long def) {
        return getPrefs(context).getLong(key, def);
    }

    public void putObject(Context context, String key, Object obj) {
        // A null object writes nothing, leaving any older value under the key in place.
        if (obj != null) {
            String json = GsonUtils2.toJson(obj);
            putString(context, key, json);
        }
    }

    @Nullable
    public <T> T getObject(Context context, String key, Class<T> classOfT) {
        T obj = null;
        String json = getString(context, key, null);
        // A missing key or an empty stored string yields null without any parsing.
        if (!TextUtils.isEmpty(json)) {
            obj = GsonUtils2.fromJsonSafe(json, classOfT);
        }
        return obj;
    }
}
