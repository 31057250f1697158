/*
 * Shows short toasts that can appear over the lock screen, and drops a repeat of the same text
 * within 2.5 seconds. Both show and simpleShow check the text, pass it to needShow and, if
 * allowed, to showOriginToast. The int overloads first resolve a string resource and quietly skip
 * a missing one. The throttle keeps its last text and time in static fields shared by every
 * caller.
 */
package tibl.app.news.feed.sdk.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import tibl.app.news.feed.sdk.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {

    private static final String TAG = "KeyguardToast";

    /**
     * Minimum gap in milliseconds between two toasts with the same text.
     */
    private static final long LEAST_DELAY = 2500;
    private static String sOldText = "";
    private static long sLastTime;

    /**
     * Reflective call to Toast.getWindowParams; any failure is printed and null returned, so the
     * toast shows without the lock screen flag.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        try {
            Method method = toast.getClass().getMethod("getWindowParams");
            method.setAccessible(true);
            return (WindowManager.LayoutParams) method.invoke(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The time is stored only when a toast is allowed. Example: "A" at 1000ms is shown; "A" at
     * 3000ms is dropped (2000 < 2500); "A" at 3600ms is shown (2600). Different text always shows
     * and resets the clock.
     */
    private static boolean needShow(String text) {
        long nowTime = System.currentTimeMillis();
        if (text.equals(sOldText) && nowTime - sLastTime < LEAST_DELAY) {
            return false;
        } else {
            sOldText = text;
            sLastTime = nowTime;
            return true;
        }
    }

    /**
     * A missing resource is logged and nothing is shown.
     */
    public static void show(Context context, int resId) {
        String text = null;
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", resId));
        }
        if (text != null) {
            show(context, text);
        }
    }

    private static void showOriginToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams windowParams = getWindowParams(toast);
            if (windowParams != null) {
                // Adds FLAG_SHOW_WHEN_LOCKED to the toast's window so it can appear over the
                // keyguard.
                windowParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }
        toast.show();
    }

    /**
     * Same resource lookup as show(Context, int), passing the text on to simpleShow.
     */
    public static void simpleShow(Context context, int resId) {
        String text = null;
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", resId));
        }
        if (text != null) {
            simpleShow(context, text);
        }
    }

    /**
     * Empty text is rejected before it reaches the throttle, so it never changes the stored text
     * or time.
     */
    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "show text is empty.");
            return;
        }

        if (needShow(text)) {
            showOriginToast(context, text);
        } else {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
        }
    }

    /**
     * Same empty check and throttle as show(Context, String), sharing its stored text and time.
     */
    public static void simpleShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }

        if (needShow(text)) {
            showOriginToast(context, text);
        } else {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
        }
    }
}
