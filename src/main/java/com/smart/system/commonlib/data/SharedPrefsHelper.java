/*
 * Keeps app settings in one named SharedPreferences file, opened in private mode from the caller's
 * Context on every call, with typed getters and setters plus JSON object storage. Objects are
 * turned into a string entry by JsonUtils.toJson. They are read back by fetching that string and
 * parsing it with either a Class or a reflective Type. Each write takes a new editor from edit and
 * finishes with apply. The alias methods near the end all route to putObject, getObject or
 * getGenericObject, so every object key shares one format.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

public class SharedPrefsHelper {

    /**
     * Name of the only preferences file this helper touches; two helpers built with the same name
     * read and write the same data.
     */
    private String prefsName;

    public SharedPrefsHelper(String prefsName) {
        this.prefsName = prefsName;
    }


    @Nullable
    public <T> T getObject(Context context, String key, Class<T> classOfT) {
        // A null default means an absent key skips parsing, and TextUtils.isEmpty treats a stored
        // empty string the same as an absent key, so both return null.
        String json = getString(context, key, null);
        if (!TextUtils.isEmpty(json)) {
            return JsonUtils.fromJsonSafe(json, classOfT);
        }
        return null;
    }

    /** Same as getGenericObject, for a generic Type. */
    @Nullable
    public <T> T getObject(Context context, String key, Type typeOfT) {
        return getGenericObject(context, key, typeOfT);
    }

    /**
     * Takes a Type rather than a Class so parameterized targets such as a list of some element
     * class can be parsed, which a Class object cannot describe.
     */
    @Nullable
    public <T> T getGenericObject(Context context, String key, Type typeOfT) {
        String json = getString(context, key, null);
        if (!TextUtils.isEmpty(json)) {
            return JsonUtils.fromJsonSafeType(json, typeOfT);
        }
        return null;
    }

    /**
     * When the key is absent the default is returned; SharedPreferences throws ClassCastException
     * if the key holds a value of another type.
     */
    public boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, defValue);
    }

    public long getLong(Context context, String key, long defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(key, defValue);
    }

    public String getPrefsName() {
        return prefsName;
    }

    /**
     * Every call creates a fresh editor, so changes made on it stay pending until the caller runs
     * apply or commit on that same editor.
     */
    public SharedPreferences.Editor edit(Context context) {
        return getPrefs(context).edit();
    }

    public SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory map at once, so a following get sees the value, while the
        // write to disk happens in the background.
        edit(context).putBoolean(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        edit(context).putInt(key, value).apply();
    }

    public void putLong(Context context, String key, long value) {
        edit(context).putLong(key, value).apply();
    }

    /**
     * Stores the object as JSON; a null value is ignored.
     */
    public void putObject(Context context, String key, Object value) {
        // A null value writes nothing, so any earlier entry under the key is kept rather than
        // removed.
        if (value != null) {
            putString(context, key, JsonUtils.toJson(value));
        }
    }

    public void putString(Context context, String key, String value) {
        // Per the SharedPreferences editor contract, a null value here removes the key.
        edit(context).putString(key, value).apply();
    }

    // Object storage under other names callers use (stored as JSON, see putObject/getObject).

    public void put(Context context, String key, Object value) {
        putObject(context, key, value);
    }

    public void write(Context context, String key, Object value) {
        putObject(context, key, value);
    }

    public void putJson(Context context, String key, Object value) {
        putObject(context, key, value);
    }

    @Nullable
    public <T> T read(Context context, String key, Class<T> classOfT) {
        return getObject(context, key, classOfT);
    }

    @Nullable
    public <T> T getJson(Context context, String key, Type typeOfT) {
        return getGenericObject(context, key, typeOfT);
    }
}
