/*
 * Holds the key names and one shared SharedPrefsHelper built for the preference name that the news
 * provider uses; get() returns that single helper to every caller. The deprecated static methods
 * open the preference file with the same name directly through a Context in private mode.
 * NEWS_DATA and LASE_REQ_NEWS_TIME are the keys the provider reads and writes for its cached list
 * and request time.
 */
package com.smart.system.infostream.module.newsprovider;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.system.commonlib.data.SharedPrefsHelper;

/**
 * 存储信息流模块的一些数据
 */
public class NewsDataProviderPrefs {

    private static final String PREFERENCE_NAME = "smart_info_news_data_provider_prefs";
    private static final SharedPrefsHelper SHARED_PREF = new SharedPrefsHelper(PREFERENCE_NAME);
    public static SharedPrefsHelper get() {
        return SHARED_PREF;
    }

    public static final String WIDGET_INFOS = "widget_infos";
    public static final String WIDGET_ACTIVE_STATS = "widget_active_stats";
    public static final String USER_ALREADY_CONFIRM = "user_already_confirm";

    /**
     * Holds the cached NewsData list, written with putObject and read back as a JSON string that
     * the provider parses.
     */
    public static final String NEWS_DATA = "news_data";
    /**
     * Holds the millisecond time of the last batch the provider accepted. The key text is used as
     * spelled.
     */
    public static final String LASE_REQ_NEWS_TIME = "lase_req_news_time";

    public static final String LAST_NEWS_ALERT_WIDGET_DIALOG_TIME = "last_news_alert_widget_dialog_time";

    @Deprecated
    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    @Deprecated
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static String getStringPrefs(Context context, String key, String defValue) {
        SharedPreferences prefs = getSharedPrefs(context);
        return prefs.getString(key, defValue);
    }

    @Deprecated
    public static void setStringPrefs(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // it does not block the caller.
        editor.apply();
    }
}
