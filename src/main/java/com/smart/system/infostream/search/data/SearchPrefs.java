/*
 * Gives the search module one shared preferences store, created once when the class loads, plus
 * the keys under which hot words, search history and the last hot-word request time are saved.
 */
package com.smart.system.infostream.search.data;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class SearchPrefs {
    private static final SharedPrefsHelper SHARED_PREF;

    private static final String PREFERENCE_NAME = "smart_info_search_prefs";
    public static final String PREF_KEY_HOT_INFOS = "hot_infos";                    // 热搜列表
    public static final String PREF_KEY_HISTORY_WORDS = "history_words";            // 历史搜索词
    public static final String PREF_KEY_LAST_REQ_TIME = "last_req_time";            // 上次请求热词列表时间

    static {
        SHARED_PREF = new SharedPrefsHelper(PREFERENCE_NAME);
    }

    public static SharedPrefsHelper get() {
        return SHARED_PREF;
    }
}
