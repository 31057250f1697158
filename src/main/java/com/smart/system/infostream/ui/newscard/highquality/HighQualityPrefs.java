/*
 * Holds one shared-preferences store for all channels, with each channel's serialized config under
 * its own key; for example, cpId 3 with channel "abc" uses "high_quality_config3abc".
 */
package com.smart.system.infostream.ui.newscard.highquality;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public class HighQualityPrefs {

    private static final String PREFERENCE_NAME = "smart_info_high_quality_prefs";
    /**
     * 高质量内容配置
     */
    private static final String HIGH_QUALITY_CONFIG = "high_quality_config";

    private static final SharedPrefsHelper SHARED_PREF = new SharedPrefsHelper(PREFERENCE_NAME);
    public static SharedPrefsHelper get(){
        return SHARED_PREF;
    }

    public static String prefKeyHighQualityConfig(int cpId, String cpChannelId){
        return HIGH_QUALITY_CONFIG+cpId+cpChannelId;
    }
}
