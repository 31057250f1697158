/*
 * Shows short toasts, dropping a repeat of the same text that comes within 2.5 seconds of the last
 * accepted one. On API 26 and up it tries to add FLAG_SHOW_WHEN_LOCKED so the toast can appear
 * over the lock screen. The resource-id overloads resolve the string and pass it to the text
 * overloads, which reject empty text, run the shared duplicate check and then build the toast. The
 * last text and time are static, so every caller shares one duplicate window.
 */
package gg.gg.gg.lflw.gg.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Method;
import java.util.Locale;

public class KeyguardToast {
    private static final String TAG = "KeyguardToast";
    private static String sOldText = "";
    private final static long LEAST_DELAY = 2500L;
    private static long sLastTime = 0L;

    /**
     * Example: "A" at 0 ms is shown, "A" at 1000 ms is dropped and does not move the time, so "A"
     * at 2600 ms is shown; "B" at 1000 ms is shown and becomes the new text.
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

    public static void show(Context context, int resId) {
        String showText = null;
        try {
            // An unknown id is logged and nothing is shown.
            showText = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", resId));
        }
        if (showText != null) {
            show(context, showText);
        }
    }

    /**
     * The duplicate check runs once here; a text that passes it is shown at once.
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
        showOriginToast(context, text);
    }

    public static void simpleShow(Context context, int resId) {
        String showText = null;
        try {
            showText = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", resId));
        }
        if (showText != null) {
            simpleShow(context, showText);
        }
    }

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

    private static void showOriginToast(Context context, String text) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Below API 26 the toast is shown without any window flag.
        if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams wp = getWindowParams(toast);
            if (wp != null) {
                wp.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }
        toast.show();
    }

    /**
     * getMethod finds only public methods; if the lookup or the call throws, the trace is printed
     * and null is returned, so the toast still shows without the flag.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        try {
            Method method = toast.getClass().getMethod("getWindowParams");
            method.setAccessible(true);
            return (WindowManager.LayoutParams) method.invoke(toast);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
