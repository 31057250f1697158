package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.app.Activity;
import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

/**
 * OceanEngine (ByteDance AppLog) conversion tracking: started once, from the first detail page
 * (DetailActivityHelper.attach), which then reports its resume and pause.
 */
public class OceanEngineInit {
    private static final String APP_ID = "YOUR_OCEANENGINE_APP_ID";
    /**
     * Set once in init, and page calls made before then are dropped.
     */
    private static boolean sInitialized;

    public static synchronized void init(Application application, Activity activity) {
        if (sInitialized) {
            return;
        }
        // Set before AppLog.init, so a throwing init is never retried.
        sInitialized = true;
        InitConfig config = new InitConfig(APP_ID, MyApplication.getChannel());
        // With auto-tracking off, pages are reported only through resumePage and pausePage.
        config.setAutoTrackEnabled(false);
        config.setImeiEnable(false);
        AppLog.init(application, config, activity);
    }

    public static void resumePage(Activity activity) {
        if (sInitialized && activity != null) {
            AppLog.onResume(activity);
        }
    }

    public static void pausePage(Activity activity) {
        if (sInitialized && activity != null) {
            AppLog.onPause(activity);
        }
    }
}
