package com.evbeto.appupgrade.sdk.prefs;

/**
 * Key/value store of the upgrade SDK.
 */
public interface UpgradePrefsReader {
    /**
     * This interface also writes. UpgradePrefs returns defValue for an absent key.
     */
    String getString(String key, String defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    void put(String key, String value);

    void put(String key, int value);

    void put(String key, long value);

    void putString(String key, String value);
}
