package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.GsonUtils2;

import java.lang.reflect.Type;

/**
 * Static access to the app's preferences file (the same file as SharedPrefs). Objects are kept as
 * JSON strings.
 */
public class PreferenceStore {

    public static String getString(String key, String defValue) {
        return SharedPrefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPrefs.putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SharedPrefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPrefs.putBoolean(key, value);
    }

    public static long getLong(String key, long defValue) {
        return SharedPrefs.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        SharedPrefs.putLong(key, value);
    }

    /**
     * A null object is ignored and the stored value stays.
     */
    public static void putObject(String key, Object obj) {
        if (obj != null) {
            putString(key, GsonUtils2.toJson(obj));
        }
    }

    /**
     * Null when nothing is stored or the stored JSON does not parse as type.
     */
    @Nullable
    public static <T> T getObject(String key, Type type) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils2.fromJsonSafe(json, type);
    }
}
