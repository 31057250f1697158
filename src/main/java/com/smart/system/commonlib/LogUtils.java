package com.smart.system.commonlib;

/**
 * 日志工具类，提供 INFO 和 DEBUG 级别日志入口，当前均为空实现
 */
public class LogUtils {

    /**
     * DEBUG 级别日志入口，当前不输出任何内容
     *
     * @param message 日志内容
     */
    public static void logDebug(String message) {
    }

    /**
     * INFO 级别日志入口，当前不输出任何内容
     *
     * @param message 日志内容
     */
    public static void logInfo(String message) {
    }
}
