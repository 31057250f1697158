/*
 * Shows short toasts while skipping a repeat of the same text that comes within 2500 ms of the
 * last toast shown. show and simpleShow, in both their resource-id and text forms, follow the same
 * path: resolve the text, reject empty text, apply the repeat check, then build the toast. Two
 * static fields hold the last shown text and its time, and they are shared by all callers. On API
 * 26 and later, an extra window flag is set on the toast through reflection before showing it.
 */
package ticl.h.h.h.h.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private static final long LEAST_DELAY = 2500L;
    /**
     * Last shown text and time, updated only when a toast passes the repeat check.
     */
    private static long sLastTime = 0L;
    private static String sOldText = "";
    private static final String TAG = "KeyguardToast";

    /**
     * Reaches the toast's window params through reflection and returns null if that fails.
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

    /**
     * Compares against the last shown text only. For example, "A" at 0 ms is shown, "A" at 1000 ms
     * is skipped without resetting the time, and "A" at 2600 ms is shown again. Different text
     * always passes and resets both fields.
     */
    private static boolean needShow(String text) {
        long curTime = System.currentTimeMillis();

        if ((text.equals(sOldText)) && (curTime - sLastTime < 2500L)) {
            return false;
        }
        sOldText = text;
        sLastTime = curTime;
        return true;
    }

    /**
     * A resource id that is not found is logged and nothing is shown.
     */
    public static void show(Context context, int resId) {
        String text = null;

        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", new Object[]{Integer.valueOf(resId)}));
        }

        if (text != null) {
            show(context, text);
        }
    }

    /**
     * If the params cannot be obtained, the toast is shown without the extra flag.
     */
    private static void showOriginToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, 0);

        if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams params = getWindowParams(toast);
            if (params != null) {
                params.flags |= 0x80000;
            }
        }
        toast.show();
    }

    /**
     * A missing resource is logged and ignored, as in show.
     */
    public static void simpleShow(Context context, int resId) {
        String text = null;
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", new Object[]{Integer.valueOf(resId)}));
        }

        if (text != null) {
            simpleShow(context, text);
        }
    }

    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "show text is empty.");
            return;
        }
        boolean need = needShow(text);
        if (!need) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }

        showOriginToast(context, text);
    }

    /**
     * Applies the same empty-text check and repeat check as show, and then the same toast display.
     */
    public static void simpleShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }
        boolean needShow = needShow(text);
        if (!needShow) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }

        showOriginToast(context, text);
    }
}
