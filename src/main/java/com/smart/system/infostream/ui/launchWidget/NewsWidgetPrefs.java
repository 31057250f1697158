/*
 * Keeps key names for widget preferences and one SharedPrefsHelper built on the preference name
 * "smart_info_widget_prefs". Deprecated helpers open a file by that same name directly through
 * Context in MODE_PRIVATE. NewsWidgetManagerProcessImpl reads USER_ALREADY_CONFIRM through get()
 * when it has no service interface.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class NewsWidgetPrefs {
    private static final String PREFERENCE_NAME = "smart_info_widget_prefs";

    /**
     * Built once when the class loads and shared by every caller of get().
     */
    private static final SharedPrefsHelper SHARED_PREF = new SharedPrefsHelper(PREFERENCE_NAME);


    //**  user Key   */
    public static final String USER_ALREADY_CONFIRM = "user_already_confirm";
    public static final String NEWS_DATA = "news_data";
    public static final String LASE_REQ_NEWS_TIME = "lase_req_news_time";
    public static final String WIDGET_ACTIVE_STATS = "widget_active_stats";
    public static final String WIDGET_INFOS = "widget_infos";
    /**
     * 最后一次被资讯独立弹窗坑位的弹窗的时间
     */
    public static final String LAST_NEWS_ALERT_WIDGET_DIALOG_TIME = "last_news_alert_widget_dialog_time";

    /**
     * 最后一次被资讯热搜榜独立弹窗坑位的弹窗的时间
     */
    public static final String LAST_ALERT_WIDGET_HOTLIST_DIALOG_TIME = "last_alert_widget_hotlist_dialog_time";

    public static SharedPrefsHelper get() {
        return SHARED_PREF;
    }

    @Deprecated
    public static SharedPreferences getSharedPrefs(Context context) {
        // Opens a preference file named by the same string given to the shared helper.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static SharedPreferences.Editor getPrefsEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    @Deprecated
    public static void setStringPrefs(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller does not wait for the disk.
        getPrefsEditor(context).putString(key, value).apply();
    }

    @Deprecated
    public static String getStringPrefs(Context context, String key, String defValue) {
        return getSharedPrefs(context).getString(key, defValue);
    }

}
