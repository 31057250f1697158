/*
 * Static shortcuts to the ConsoleManager singleton for posting lines to the on-screen console and
 * for checking or removing it per Activity.
 */
package com.smart.system.commonlib.module.console;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ConsoleLog {

    public static void logFormatted(String formatted, Object... args) {
        // String.format rules apply, so ("[%s] %d", "a", 3) gives "[a] 3".
        String text = String.format(formatted, args);
        log(text);
    }

    public static void log(String log) {
        ConsoleManager.getInstance().postLog(log);
    }

    public static boolean isConsoleAttached(@NonNull Activity activity) {
        return ConsoleManager.getInstance().isAttached(activity);
    }

    public static void detachConsole(@NonNull Activity activity) {
        if(ConsoleLog.isConsoleAttached(activity)) {
            ConsoleManager.getInstance().detachActivity(activity);
        }
    }
}
