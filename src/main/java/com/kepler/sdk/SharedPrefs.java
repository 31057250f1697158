/*
 * Static typed accessors over the private kepler_public preferences file. When the context or the
 * store throws, readers return the caller's default and writers print the error and return. Writes
 * use apply, so they take effect in memory at once and reach disk asynchronously. String lists are
 * stored as one string produced by ListCodec, built on the string accessors.
 */
package com.kepler.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.List;

public class SharedPrefs {
    public SharedPrefs() {
        super();
    }

    public static int getIntPref(final Context context, final String key, final int defValue) {
        try {
            // A null context throws inside the try and yields defValue. So does a value stored
            // under another type, since getInt throws ClassCastException.
            return context.getSharedPreferences("kepler_public", Context.MODE_PRIVATE).getInt(key, defValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static long getLongPref(final Context context, final String key, final long defValue) {
        try {
            return context.getSharedPreferences("kepler_public", Context.MODE_PRIVATE).getLong(key, defValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static String getStringPref(final Context context, final String key, final String defValue) {
        try {
            return context.getSharedPreferences("kepler_public", Context.MODE_PRIVATE).getString(key, defValue);
        }
        catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static List<String> getStringListPref(final Context context, final String key) {
        // A null default makes an absent key detectable below.
        final String stringPref = getStringPref(context, key, null);
        List<String> deserialize = null;
        if (stringPref == null) {
            // Returns null both when the key is absent and when decoding fails, so callers cannot
            // tell the two cases apart.
            return deserialize;
        }
        try {
            deserialize = ListCodec.deserialize(stringPref);
            return deserialize;
        }
        catch (StreamCorruptedException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean putStringListPref(final Context context, final String key, final List<String> list) {
        // A null list returns false without touching the store.
        if (list == null) {
            return false;
        }
        try {
            putStringPref(context, key, ListCodec.serialize(list));
            // True only means encoding succeeded, because putStringPref catches and prints write
            // failures itself.
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("NewApi")
    public static void putIntPref(final Context context, final String key, final int value) {
        try {
            // apply reports no result, so a failed disk write is never seen here.
            context.getSharedPreferences("kepler_public", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void putLongPref(final Context context, final String key, final long value) {
        try {
            context.getSharedPreferences("kepler_public", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void putStringPref(final Context context, final String key, final String value) {
        try {
            context.getSharedPreferences("kepler_public", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
