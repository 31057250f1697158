/*
 * Wraps one private SharedPreferences file behind static typed getters and setters, keyed by the
 * string constants declared here. The file is found through AdWebViewSdk's application context
 * each time it is used. Each setter opens a new editor, writes one value and calls apply(). That
 * makes the value visible to later reads in the process at once, while the disk write happens in
 * the background. Getters return the caller's default when a key is absent.
 */
package com.smart.system.webview;

import android.content.Context;
import android.content.SharedPreferences;

public class WebPlusPrefs {
    /**
     * Name of the one preferences file that every method here reads and writes; renaming it would
     * leave values already stored under the old name unread.
     */
    private static final String WEB_PLUS_PREFERENCE_NAME = "webViewPreference";

    public static final String SP_CONFIG_JSON_STRING = "adConfigJson";

    public static final String SP_JS_AD_LOADED_DATE = "sp_js_ad_loaded_date_";
    public static final String SP_JS_AD_LOADED_COUNT = "sp_js_ad_loaded_count_";

    public static final String SP_CONFIG_JS_METHOD_SECRET = "jsMethodSecret";
    public static final String SP_CONFIG_APP_JS_SWITCH = "appJsSwitch";
    public static final String SP_CONFIG_LOG_UPLOAD_INTERVAL = "logUploadInterval";
    public static final String SP_CONFIG_LAUNCH_URI_WITHE_LIST = "launchWhiteList";
    public static final String SP_CONFIG_LAUNCH_URI_BLACK_LIST = "launchBlackList";
    public static final String SP_CONFIG_DOWNLOAD_WHITE_LIST = "downloadWhiteList";
    public static final String SP_CONFIG_LAUNCH_URI_ALERT_WITHE_LIST = "launchAlertWhiteList";
    public static final String SP_CONFIG_LAUNCH_URI_ALERT_BLACK_LIST = "launchAlertBlackList";

    public static final String SP_CONFIG_VLION_REWARD_AID = "vlion_reward_aid";
    public static final String SP_CONFIG_VLION_INTER_AID = "vlion_inter_aid";
    public static final String SP_CONFIG_VLION_BANNER_AID = "vlion_banner_aid";
    public static final String SP_CONFIG_VLION_BANNER_ASPECT_RATIO = "vlion_banner_aspect_ratio";

    public static final String SP_CONFIG_NANFENG_REWARD_AID = "nanfeng_reward_aid";
    public static final String SP_CONFIG_NANFENG_INTER_AID = "nanfeng_inter_aid";
    public static final String SP_CONFIG_NANFENG_BANNER_AID = "nanfeng_banner_aid";
    public static final String SP_CONFIG_NANFENG_BANNER_ASPECT_RATIO = "nanfeng_banner_aspect_ratio";

    public static final String SP_LAUNCH_URI_DO_NOT_PROMPT_AGAIN = "sp_launch_uri_";
    public static final String SP_LAST_REQUEST_CONFIG_TIME_MILLIS = "adConfigDate";

    /**
     * The file is looked up again on every call, so AdWebViewSdk.getApplicationContext() must
     * return a context whenever any getter or setter runs.
     */
    static SharedPreferences getSharedPrefs() {
        return AdWebViewSdk.getApplicationContext().getSharedPreferences(WEB_PLUS_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor, and its changes are stored only once apply() or commit() is
     * called on it.
     */
    public static SharedPreferences.Editor getPrefsEditor() {
        return getSharedPrefs().edit();
    }

    public static void setStringPrefs(String key, String value){
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate getStringPrefs on the same key already sees the new value.
        editor.apply();
    }

    public static void setIntPrefs(String key, int value){
        SharedPreferences.Editor editor = getPrefsEditor();
        // Same single-value apply() pattern as setStringPrefs.
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setLongPrefs(String key, long value){
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void setBooleanPrefs(String key, boolean value){
        SharedPreferences.Editor editor = getPrefsEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getStringPrefs(String key, String defaultValue) {
        SharedPreferences prefs = getSharedPrefs();
        // Returns defaultValue when the key is missing. A key stored with another type, for
        // example by setIntPrefs, makes getString throw ClassCastException.
        return prefs.getString(key, defaultValue);
    }

    public static int getIntPrefs(String key, int defaultValue) {
        SharedPreferences prefs = getSharedPrefs();
        // Reads must match the setter that was used: a key written by setLongPrefs with 5L makes
        // getInt throw ClassCastException rather than return 5.
        return prefs.getInt(key, defaultValue);
    }

    public static long getLongPrefs(String key, long defaultValue) {
        SharedPreferences prefs = getSharedPrefs();
        // Returns defaultValue when the key is absent; an int stored by setIntPrefs is not widened
        // and fails with ClassCastException.
        return prefs.getLong(key, defaultValue);
    }

    public static boolean getBooleanPrefs(String key, boolean defaultValue) {
        SharedPreferences prefs = getSharedPrefs();
        // Returns defaultValue only when the key is absent, not when it holds a non-boolean value.
        return prefs.getBoolean(key, defaultValue);
    }
}
