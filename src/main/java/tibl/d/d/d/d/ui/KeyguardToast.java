/*
 * Shows short toasts while dropping a repeat of the same text within 2500 ms of the last toast
 * that was shown; different text is always shown. The show and simpleShow overloads go through the
 * same filter and the same showOriginToast path, and differ only in their log messages. On API 26
 * and later, an extra window flag is ORed into the toast's layout params, which are fetched by
 * reflection.
 */
package tibl.d.d.d.d.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private static final long LEAST_DELAY = 2500L;
    private static final String TAG = "KeyguardToast";
    /**
     * Time and text of the last toast that was shown; both are static and shared by every caller.
     */
    private static long sLastTime;
    private static String sOldText = "";

    /**
     * Any reflection failure is printed and gives null, which leaves the toast's flags unchanged.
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
     * Updates the state only when a toast passes, so the window counts from the last toast shown.
     * For example, "A" at 0 ms is shown, "A" at 1000 ms is dropped, "A" at 2600 ms is shown, and
     * "B" at 1000 ms would be shown and reset the timer.
     */
    private static boolean needShow(String text) {
        long now = System.currentTimeMillis();
        if (!text.equals(sOldText) || now - sLastTime >= 2500L) {
            sOldText = text;
            sLastTime = now;
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing resource id is logged and nothing is shown.
     */
    public static void show(Context context, int id) {
        String text = null;

        try {
            text = context.getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e("KeyguardToast", String.format(Locale.US, "show the given ID[%d] does not exist.", new Object[]{Integer.valueOf(id)}));
        }

        if (text != null) {
            show(context, text);
        }

    }

    private static void showOriginToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, 0);

        if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams lp = getWindowParams(toast);
            if (lp != null) {
                // ORs into the existing flags, so flags already on the window stay set.
                lp.flags |= 524288;
            }
        }

        toast.show();
    }

    public static void simpleShow(Context context, int id) {
        String text = null;
        try {
            text = context.getResources().getString(id);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e("KeyguardToast", String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", new Object[]{Integer.valueOf(id)}));
        }

        if (text != null) {
            simpleShow(context, text);
        }

    }

    /**
     * Empty or null text is logged and skipped. Text that passes the filter is shown
     * directly.
     */
    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e("KeyguardToast", "show text is empty.");
        } else {
            if (!needShow(text)) {
                DebugLogUtil.e("KeyguardToast", "too short time to show second toast.");
            } else {
                showOriginToast(context, text);
            }

        }
    }

    /**
     * Same empty check and repeat filter as show(String).
     */
    public static void simpleShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e("KeyguardToast", "simpleShow text is empty.");
        } else {
            if (!needShow(text)) {
                DebugLogUtil.e("KeyguardToast", "too short time to show second toast.");
            } else {
                showOriginToast(context, text);
            }

        }
    }
}
