/*
 * Turns the current call stack, taken from a new Throwable or from the current thread, into a
 * formatted multi-line text or into the name of the first calling class outside a list of
 * framework and com.smart prefixes. ActivityJumpHook uses the class-name form to find the code
 * that started an activity.
 */
package com.smart.system.advertisement.ActivityJump;

import log.AdLog;

public class StatcTraceUtils {
    private static final String TAG = "StackTraceUtils";

    /**
     * 获取带格式的调用栈信息（包含线程、类名、方法名、行号）
     */
    public static String getFormattedStackTrace() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // 跳过前2层（当前方法和调用方法）
        for (int i = 2; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            // Writes one line per frame, each prefixed with the current thread's name. A frame
            // without a file name prints null for it, and a native frame gives a negative line
            // number.
            sb.append(String.format("[%s] %s........%s(%s:%d)\n",
                    Thread.currentThread().getName(),
                    element.getClassName(),
                    element.getMethodName(),
                    element.getFileName(),
                    element.getLineNumber()));
        }
        return sb.toString();
    }


    /**
     * Scans outward from the caller's caller. When called from execStartActivity, it passes over
     * the proxy frame and framework frames such as android.app.Instrumentation and
     * android.app.Activity. The first class left is the app or library code that started the
     * activity. Returns an empty string when every frame matches a prefix.
     */
    public static String getStackTraceString() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        for (int i = 2; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            if (!isSystemClass(element.getClassName())) {
                return element.getClassName();
            }
        }
        return "";
    }

    public static String getThreadStackTraceInfo(){
        // Unlike the Throwable-based methods, it skips no frames, so the output also holds the
        // frames of getStackTrace itself and of this method.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append("===== 线程调用栈 =====\n");

        for (StackTraceElement element : elements){
            sb.append(String.format("[%s] %s......%s(%s:%d)\n",
                    Thread.currentThread().getName(),
                    element.getClassName(),
                    element.getMethodName(),
                    element.getFileName(),
                    element.getLineNumber()));
        }
        return sb.toString();
    }

    // 判断是否为系统类（过滤框架代码）
    private static boolean isSystemClass(String className) {
        // These are plain prefix tests, so the short prefixes already cover the longer ones:
        // androidx.fragment.app.Fragment matches at android, and java.lang.reflect.Method matches
        // at java. The com.smart prefix keeps this library's own classes out of the result.
        return className.startsWith("dalvik.system.VMStack") ||
                className.startsWith("android") ||
                className.startsWith("androidx") ||
                className.startsWith("java") ||
                className.startsWith("com.android") || className.startsWith("com.smart") || className.startsWith(
                "java.lang.Thread")
                || className.startsWith("android.app.ContextImpl") || className.startsWith("android.content.ContextWrapper")
                || className.startsWith("android.os.Handler") || className.startsWith("android.os.Looper")
                || className.startsWith("android.app.ActivityThread") || className.startsWith("java.lang.reflect.Method")
                || className.startsWith("com.android.internal");
    }

    /**
     * 打印当前调用栈到指定日志标签
     *
     * @param customTag 自定义日志标签（为空则用默认标签）
     */
    public static void printStackTrace(String customTag) {
        // Only null falls back to the default tag; an empty string is used as given.
        String tag = customTag != null ? customTag : StatcTraceUtils.TAG;
        // Called from here, getFormattedStackTrace skips its own frame and this one, so the logged
        // trace starts at the caller of printStackTrace.
        String stackTrace = getFormattedStackTrace();
        AdLog.log(tag, "调用栈：\n" + stackTrace);
    }
}
