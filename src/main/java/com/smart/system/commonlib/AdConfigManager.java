package com.smart.system.commonlib;

import android.content.Context;

/**
 * The library-wide values some callers read under this name: the application context and the
 * force-debug flag (both from CommonLibManager).
 */
public class AdConfigManager {

    public static Context getContext() {
        return CommonLibManager.getContext();
    }

    public static boolean isForceDebug() {
        return CommonLibManager.isForceDebug();
    }
}
