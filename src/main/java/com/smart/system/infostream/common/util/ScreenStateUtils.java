package com.smart.system.infostream.common.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * 屏幕状态
 */
public class ScreenStateUtils {

    /**
     * Whether the screen is on (interactive). Taken as on when the power service can't tell.
     */
    public static boolean isScreenOn(Context context) {
        // With no context or no PowerManager the result defaults to on, never off.
        if (context == null) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }
}
