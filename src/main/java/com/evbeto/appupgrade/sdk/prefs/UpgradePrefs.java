package com.evbeto.appupgrade.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Upgrade state of one package (download file, state, shown counts…), kept in the preferences file
 * "appupgrade_<package>".
 */
public class UpgradePrefs implements UpgradePrefsReader {
    private final SharedPreferences prefs;

    public UpgradePrefs(Context context, String packageName) {
        // For example, package "com.example.app" uses the file "appupgrade_com.example.app".
        this(context.getSharedPreferences("appupgrade_" + packageName, Context.MODE_PRIVATE));
    }

    protected UpgradePrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public void put(String key, String value) {
        // apply() writes to disk in the background. Each put is its own edit, so several puts do
        // not land together.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * putString, putInt and putLong only forward to put. Only putString is on the reader
     * interface.
     */
    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }
}
