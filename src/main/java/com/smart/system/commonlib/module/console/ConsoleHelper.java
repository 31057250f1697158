/*
 * Static facade over the ConsoleManager singleton for showing a console-style debug log: attach
 * and detach tie it to an Activity, and the log methods post text to it.
 */
package com.smart.system.commonlib.module.console;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.view.ViewGroup;

/**
 * 简单封装了一个控制台样式的显示类，方便输出调试日志
 */

public class ConsoleHelper {

  /**
   * Attaching is skipped when the activity is already attached, so repeated calls do not attach
   * twice.
   */
  public static void attach(@NonNull Activity activity, ViewGroup container, ViewGroup.LayoutParams params) {
    if (!isAttached(activity)) {
      ConsoleManager.getInstance().attach(activity, container, params);
    }
  }

  public static void detach(@NonNull Activity activity) {
    if (isAttached(activity)) {
      ConsoleManager.getInstance().detachActivity(activity);
    }
  }

  public static boolean isAttached(@NonNull Activity activity) {
    return ConsoleManager.getInstance().isAttached(activity);
  }

  public static void log(String msg) {
    ConsoleManager.getInstance().postLog(msg);
  }

  public static void logFormatted(String msg, Object... args) {
    ConsoleManager.getInstance().postLog(String.format(msg, args));
  }
}
