/*
 * Thin wrapper over one named SharedPreferences file. Each call looks the file up again by name
 * and mode, then either writes one string or reads one string with a fallback.
 */
package com.smart.sdk.zhitouadvertise.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private Context context;
    private String prefsName;
    private int mode;

    /**
     * Protected so that subclasses fix the file name and mode.
     */
    protected PreferenceStore(Context context, String prefsName, int mode) {
        this.context = context;
        this.prefsName = prefsName;
        this.mode = mode;
    }

    public void putString(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, mode);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() writes to disk in the background and returns at once; a getString right after it
        // still sees the new value.
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, mode);
        return settings.getString(key, defaultValue);
    }
}
