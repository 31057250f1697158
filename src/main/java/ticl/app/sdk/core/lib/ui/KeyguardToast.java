/*
 * Shows short toasts, dropping a repeat of the same text within 2500 ms, and on O and above tries
 * to add an extra window flag through reflection. show and simpleShow follow the same path.
 * Resource ids are resolved to text and empty text is rejected. needShow then applies the throttle
 * using the shared sOldText and sLastTime, and showOriginToast builds and shows the toast.
 */
package ticl.app.sdk.core.lib.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import ticl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private final static String TAG = "KeyguardToast";
    private static final long LEAST_DELAY = 2500;
    /**
     * Text and time of the last toast that passed the throttle, shared by all callers.
     */
    private static long sLastTime;
    private static String sOldText = "";

    /**
     * @description: return toast's windowParams
     * */
    private static WindowManager.LayoutParams getWindowParams(final Toast toast) {
        // Uses getMethod, so only a public getWindowParams is found; any failure is printed and
        // null returned, and the toast is then shown without the flag.
        WindowManager.LayoutParams params = null;
        try {
            final Method declaredMethod = toast.getClass().getMethod("getWindowParams");
            declaredMethod.setAccessible(true);
            params = (WindowManager.LayoutParams) declaredMethod.invoke(toast);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return params;
    }

    /**
     * Only a toast that passes updates the stored text and time. With "Saved" shown at t=1000 ms,
     * a repeat at t=3000 is dropped (2000 < 2500) and leaves the time at 1000, so another at
     * t=3600 is shown. Different text always passes, and str must be non-null.
     */
    private static boolean needShow(final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (str.equals(sOldText) && currentTimeMillis - sLastTime < LEAST_DELAY) {
            return false;
        }
        sOldText = str;
        sLastTime = currentTimeMillis;
        return true;
    }

    /**
     * An unknown id is logged and nothing is shown.
     */
    public static void show(final Context context, final int resId) {
        String string = null;
        try {
            string = context.getResources().getString(resId);
        } catch (Resources.NotFoundException ex) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", resId));
        }
        if (string != null) {
            show(context, string);
        }
    }

    /**
     * @description: show general toast
     * */
    private static void showOriginToast(final Context context, final String str) {
        final Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        // The flag is only attempted on O and above; older versions show the toast as made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final WindowManager.LayoutParams windowParams = getWindowParams(toast);
            if (windowParams != null) {
                final WindowManager.LayoutParams layoutParams = windowParams;
                // FLAG_SHOW_WHEN_LOCKED, so the toast is visible over the keyguard
                layoutParams.flags = (layoutParams.flags | 524288);
            }
        }
        toast.show();
    }

    public static void simpleShow(final Context context, final int resId) {
        String string = null;
        try {
            string = context.getResources().getString(resId);
        } catch (Resources.NotFoundException ex) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", resId));
        }
        if (string != null) {
            simpleShow(context, string);
        }
    }

    public static void show(final Context context, final String s) {
        if (TextUtils.isEmpty(s)) {
            DebugLogUtil.e(TAG, "show text is empty.");
        } else if (!needShow(s)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
        } else {
            showOriginToast(context, s);
        }
    }

    public static void simpleShow(final Context context, final String s) {
        if (TextUtils.isEmpty(s)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
        } else if (!needShow(s)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
        } else {
            showOriginToast(context, s);
        }
    }
}
