package com.smart.system.commonlib;

import com.smart.system.commonlib.data.SharedPrefsHelper;

/**
 * SharedPreferences 管理器：commonlib 的偏好文件 "smart_common_lib_prefs"。
 * getPrefs()/getInstance()/getDefaultPrefs() 返回同一个单例。
 */
public class PrefsManager extends SharedPrefsHelper {

    private static final PrefsManager PREFS = new PrefsManager("smart_common_lib_prefs");

    private PrefsManager(String prefsName) {
        super(prefsName);
    }

    /**
     * 获取 SharedPrefsHelper 实例
     *
     * @return 始终返回同一个单例对象
     */
    public static PrefsManager getPrefs() {
        return PREFS;
    }

    /** 同 getPrefs。 */
    public static PrefsManager getInstance() {
        return PREFS;
    }

    /** 同 getPrefs。 */
    public static PrefsManager getDefaultPrefs() {
        return PREFS;
    }
}
