/*
 * Writes debug messages to android.util.Log only when a marker file exists under external storage.
 * That check runs once, when the class is loaded. Every message uses the tag "SmartWeather -->
 * 2.3.5", and the caller's tag becomes a prefix, for example "WeatherWidgetImpl --> onChanged".
 */
package com.smart.sdk.weather.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 调试日志开关
 *
 * 默认关闭调试，如果要开启调试，只需要
 * adb shell mkdir /sdcard/Smart_System_Environment_Config; touch /sdcard/Smart_System_Environment_Config/smart_weather_Debug
 *
 */
public class DebugLogUtil {

    private enum LOG_LEVEL {ERROR, WARN, INFO, DEBUG, VERBOSE}

    private static String logTag = "SmartWeather";

    /**
     * Evaluated once at class load, so creating or deleting the marker file takes effect only in a
     * new process.
     */
    private static boolean debugEnabled = TextUtils.isEmpty("Smart_System_Environment_Config/smart_weather_Debug") ||
            new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/smart_weather_Debug").exists();

    private static String version = "2.3.5";

    public static void logDebug(String tag, String msg) {
        if (debugEnabled)
            logInternal(tag, msg, LOG_LEVEL.DEBUG, "");
    }

    /**
     * Formatting happens only when logging is enabled, so disabled calls cost nothing, and a bad
     * format string throws only when enabled.
     */
    public static void logDebugFormat(String tag, String msg, Object... objs) {
        if (debugEnabled)
            logInternal(tag, String.format(msg, objs), LOG_LEVEL.DEBUG, "");
    }

    private static String buildMessage(String prefix, String msg) {
        StringBuilder tmp = new StringBuilder(prefix);
        tmp.append(" --> ").append(msg);
        return tmp.toString();
    }

    private static String buildTag() {
        return new StringBuilder(logTag).append(" --> ").append(version).toString();
    }

    private static void logInternal(String tag, String msg, LOG_LEVEL level, String attach) {
        printLog(buildTag(), buildMessage(tag, msg), level);
    }

    /**
     * The level picks the android.util.Log method to call; debugEnabled is checked again here, as
     * well as in the public methods.
     */
    private static void printLog(String tag, String msg, LOG_LEVEL level) {
        switch (level) {
            case ERROR:
                if (debugEnabled) Log.e(tag, msg);
                break;
            case INFO:
                if (debugEnabled)  Log.i(tag, msg);
                break;
            case DEBUG:
                if (debugEnabled)  Log.d(tag, msg);
                break;
            case VERBOSE:
                // VERBOSE messages are dropped even when debugging is enabled.
                break;
            case WARN:
                if (debugEnabled) Log.w(tag, msg);
                break;
        }
    }
}
