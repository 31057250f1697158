/*
 * Keeps static, process-wide state of whether the app is in the background and since when;
 * setBackground stamps or clears the start time, and isBackgroundLongerThan compares the elapsed
 * wall-clock time against a limit.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ad;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;

public class BackgroundTimeoutChecker {
    private static long backgroundSince = 0;
    private static boolean isBackground = false; // 是否处于后台

    public static boolean isBackgroundLongerThan(long timeoutMs) { //检查是否处于后台超过指定时长
        if (!isBackground) return false;

        long elapsed = System.currentTimeMillis() - backgroundSince;
        // The check is inclusive: backgrounded at 1000 ms and checked at 4000 ms with a 3000 ms
        // limit gives true.
        return elapsed >= timeoutMs;
    }

    public static void setBackground(boolean background) {
        DebugLogUtil.debug("SplashAdMonitor", String.format("setBackground  sIsBackground[%s]", background));

        isBackground = background;
        if (background) {
            backgroundSince = System.currentTimeMillis();
        } else {
            backgroundSince = 0;
        }
    }
}
