package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file ("<package>_preferences", the default preferences), plus named files
 * for features that keep their own. PreferenceStore works on this file too.
 */
public class SharedPrefs {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return getPreferences(MyApplication.getInstance());
    }

    public static SharedPreferences getNamedPreferences(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    /**
     * Written with commit, so the value is on disk when this returns (used for the consent flag).
     */
    public static void commitBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }
}
