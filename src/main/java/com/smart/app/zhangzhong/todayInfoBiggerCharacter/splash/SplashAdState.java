/*
 * Records in two static fields whether the app is in the background and when it went there, so
 * callers can ask whether it has stayed in the background for at least a given interval.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.splash;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;

public class SplashAdState {
    private static boolean isBackground;
    private static long backgroundSince;

    /**
     * Compares in milliseconds: if it went to the background at 1000 and it is now 6000, an
     * interval of 5000 gives true and 5001 gives false.
     */
    public static boolean isInBackgroundFor(long interval) {
        return isBackground && (System.currentTimeMillis() - backgroundSince) >= interval;
    }

    public static void setBackground(boolean isAppBackground) {
        AppLogger.print("SplashAdMonitor", String.format("setBackground  sIsBackground[%s]", isAppBackground));
        SplashAdState.isBackground = isAppBackground;
        if (isAppBackground) {
            backgroundSince = System.currentTimeMillis();
        } else {
            backgroundSince = 0;
        }
    }

}
