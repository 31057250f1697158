/*
 * Shows short toasts that, on API 26 and above, are flagged to appear over the lock screen, and
 * drops quick repeats of the same text. The resource-ID overloads resolve the string and delegate
 * to the text overloads, which reject empty text and then ask needShow. needShow keeps the last
 * accepted text and time in static fields shared by show and simpleShow alike. Only when that
 * check passes is the toast built, with its window parameters adjusted through reflection.
 */
package tibl.f.f.f.f.a;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import tibl.app.sdk.feed.core.ui.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private static final long LEAST_DELAY = 2500;
    private static final String TAG = "KeyguardToast";
    /**
     * Time and text of the last toast that passed needShow; rejected calls leave both unchanged.
     */
    private static long sLastTime = 0;
    private static String sOldText = "";

    /**
     * Any failure in the reflective lookup or call is printed and turned into null, so the caller
     * shows the toast without the extra flag.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        try {
            Method method = toast.getClass().getMethod("getWindowParams", new Class[0]);
            method.setAccessible(true);
            return (WindowManager.LayoutParams) method.invoke(toast, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drops only a repeat of the last accepted text within 2500 ms, while different text always
     * passes. Example: "A" accepted at t=1000, "A" at t=3000 is dropped (2000 ms), and since the
     * stored time stays 1000, "A" at t=3600 passes (2600 ms).
     */
    private static boolean needShow(String text) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!text.equals(sOldText) || currentTimeMillis - sLastTime >= 2500) {
            sOldText = text;
            sLastTime = currentTimeMillis;
            return true;
        }
        return false;
    }

    /**
     * A missing resource is logged and nothing is shown.
     */
    public static void show(Context context, int resId) {
        String string = null;
        try {
            string = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", Integer.valueOf(resId)));
        }
        if (string != null) {
            show(context, string);
        }
    }

    private static void showOriginToast(Context context, String text) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(context, text, 0);
        if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams windowParams = getWindowParams(toast);
            if (windowParams != null) {
                // Allow the toast to appear over the lock screen
                windowParams.flags |= 524288;
            }
        }
        toast.show();
    }

    public static void simpleShow(Context context, int resId) {
        String string = null;
        try {
            string = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", Integer.valueOf(resId)));
        }
        if (string != null) {
            simpleShow(context, string);
        }
    }

    public static void show(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "show text is empty.");
        } else if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
        } else {
            showOriginToast(context, text);
        }
    }

    public static void simpleShow(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
        } else if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
        } else {
            showOriginToast(context, text);
        }
    }
}
