package com.smart.system.commonlib;

import com.smart.system.commonlib.data.SharedPrefsHelper;

/**
 * SharedPreferences 管理器，提供统一的 SharedPrefsHelper 实例访问
 */
public class PrefsManager {

    private static final SharedPrefsHelper PREFS = new SharedPrefsHelper("smart_common_lib_prefs");

    /**
     * 获取 SharedPrefsHelper 实例
     *
     * @return SharedPrefsHelper 实例，始终返回同一个单例对象
     */
    public static SharedPrefsHelper getPrefs() {
        return PREFS;
    }
}
