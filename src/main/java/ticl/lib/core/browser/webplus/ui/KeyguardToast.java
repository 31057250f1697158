/*
 * Shows short toasts from a resource id or a string. Empty text is skipped, and so is a repeat of
 * the same text within 2500 ms, tracked in static fields shared by show and simpleShow. From API
 * level 26 it reaches the toast's window parameters by reflection and ORs in an extra flag before
 * showing.
 */
package ticl.lib.core.browser.webplus.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import ticl.lib.core.browser.webplus.ui.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private static final String TAG = "KeyguardToast";
    private static final long LEAST_DELAY = 2500L;
    private static long sLastTime = 0L;
    private static String sOldText = "";

    /**
     * Calls the public getWindowParams method on the toast's runtime class. Any failure is printed
     * and returns null, and the caller then shows the toast without the flag.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        try {
            Method method = toast.getClass().getMethod("getWindowParams");
            method.setAccessible(true);
            return (WindowManager.LayoutParams)method.invoke(toast);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the last shown text is compared, and a skipped call leaves sLastTime unchanged. For
     * example, A at 0 ms shows, A at 1000 is skipped and A at 2600 shows. B at 1200 would show at
     * once and become the new reference.
     */
    private static boolean needShow(String text) {
        long now = System.currentTimeMillis();
        if (text.equals(sOldText) && now - sLastTime < 2500L) {
            return false;
        } else {
            sOldText = text;
            sLastTime = now;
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
            DebugLogUtil.e("KeyguardToast", String.format(Locale.US, "show the given ID[%d] does not exist.", new Object[]{Integer.valueOf(resId)}));
        }

        if (text != null) {
            show(context, text);
        }

    }

    private static void showOriginToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, 0);
        if (Build.VERSION.SDK_INT >= 26) {
            // The flag is ORed into the returned object in place, and no setter is called
            // afterwards.
            WindowManager.LayoutParams lp = getWindowParams(toast);
            if (lp != null) {
                lp.flags |= 524288;
            }
        }

        toast.show();
    }

    public static void simpleShow(Context context, int resId) {
        String text = null;

        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e("KeyguardToast", String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", new Object[]{Integer.valueOf(resId)}));
        }

        if (text != null) {
            simpleShow(context, text);
        }

    }

    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e("KeyguardToast", "show text is empty.");
        } else if (!needShow(text)) {
            DebugLogUtil.e("KeyguardToast", "too short time to show second toast.");
        } else {
            showOriginToast(context, text);
        }
    }

    public static void simpleShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e("KeyguardToast", "simpleShow text is empty.");
        } else if (!needShow(text)) {
            DebugLogUtil.e("KeyguardToast", "too short time to show second toast.");
        } else {
            showOriginToast(context, text);
        }
    }
}
