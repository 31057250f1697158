/*
 * Shows short Toast messages from a string or a string resource, and drops a message that repeats
 * the last shown text within 2.5 seconds. The public show and simpleShow entry points resolve the
 * resource, reject empty text and consult needShow. They then go through showOriginToast, which on
 * Android 8.0 and later tries to add the show-when-locked flag through reflection. The last shown
 * text and its time are static and shared by all entry points, so a show call and a simpleShow
 * call with the same text throttle each other.
 */
package com.smart.system.download.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.lang.reflect.Method;
import java.util.Locale;

public class KeyguardToast {
    private static final String TAG = "KeyguardToast";
    private static final long LEAST_DELAY = 2500L;//相同文本两次显示的最短间隔
    /**
     * Time of the last shown toast in milliseconds; it is updated together with sOldText only when
     * a toast passes the throttle.
     */
    private static long sLastTime;
    private static String sOldText = "";

    /**
     * 获取Toast的WindowManager.LayoutParams对象
     *
     * @param t 传入的Toast实例对象
     * @return 如果返回对象为null表示获取异常
     */
    private static WindowManager.LayoutParams getWindowParams(Toast t) {
        WindowManager.LayoutParams result = null;
        try {
            // The window parameters are fetched by reflection on the runtime Toast class; any
            // failure, such as the method being absent, yields null, and the toast is then shown
            // without the flag.
            Method m = t.getClass().getMethod("getWindowParams");
            m.setAccessible(true);
            result = (WindowManager.LayoutParams) m.invoke(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断是否需要显示本次的toast。
     * 如果相邻两次提示文本内容一样，且时间间隔太短就不再显示。
     *
     * @param text
     * @return
     */
    private static boolean needShow(String text) {
        boolean needShow = true;
        long now = System.currentTimeMillis();
        // Suppressed calls leave the stored time untouched, so repeats cannot extend the window:
        // text A shown at 0 ms is dropped when repeated at 2000 ms and shown again at 2600 ms,
        // while any different text is shown at once.
        if (text.equals(sOldText) && (now - sLastTime < LEAST_DELAY)) {
            needShow = false;
        } else {
            sOldText = text;
            sLastTime = now;
        }
        return needShow;
    }

    /**
     * 供外部调用，显示指定id所指文本内容的Toast提示
     *
     * @param context
     * @param strId
     */
    public static void show(Context context, int strId) {
        String text = null;
        try {
            // A missing resource is logged and nothing is shown, because text stays null and the
            // toast path is skipped.
            text = context.getResources().getString(strId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", strId));
        }
        if (text != null) {
            show(context, text);
        }
    }

    /**
     * Show the message with the origin Toast; on Android 8.0 and above
     * the toast window is also allowed to show when locked.
     *
     * @param context
     * @param text
     */
    private static void showOriginToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams params = getWindowParams(toast);
            if (params != null) {
                // The flag is OR-ed in, so any flags already set on the parameters are kept.
                params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }
        toast.show();
    }

    /**
     * 显示指定id所指文本内容的Toast提示
     *
     * @param context
     * @param strId
     */
    public static void simpleShow(Context context, int strId) {
        String text = null;
        try {
            text = context.getResources().getString(strId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", strId));
        }

        if (text != null) {
            simpleShow(context, text);
        }
    }

    /**
     * 供外部调用，显示指定文本内容的Toast提示，
     * 如果相邻两次提示文本内容一样，且时间间隔太短就不再显示。
     *
     * @param context
     * @param text
     */
    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "show text is empty.");
            return;
        }

        if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }

        // The throttle has already been checked above, so the toast is shown directly.
        showOriginToast(context, text);
    }

    /**
     * 显示指定文本内容的Toast提示，
     * 如果相邻两次提示文本内容一样，且时间间隔太短就不再显示。
     *
     * @param context
     * @param text
     */
    public static void simpleShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }

        if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }

        showOriginToast(context, text);
    }
}
