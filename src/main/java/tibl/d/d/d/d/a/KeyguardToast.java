/*
 * Shows short toasts from a string or a string resource, suppressing a repeat of the same text
 * within 2.5 seconds. On Android O and later it also tries to mark the toast window to show over
 * the lock screen. The show() and simpleShow() pairs run the same checks, and the resource
 * variants resolve the text and delegate to the string variants. The last shown text and time are
 * static, so suppression applies across all callers.
 */
package tibl.d.d.d.d.a;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private static final String TAG = "KeyguardToast";

    private static String sOldText = "";
    private static long sLastTime;
    private static final long LEAST_DELAY = 2500L;

    public static void show(Context context, int resId) {
        String text = null;
        // A missing resource is logged and nothing is shown.
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", resId));
        }
        if (text != null) {
            show(context, text);
        }
    }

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

    public static void simpleShow(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }
        if (!needShow(message)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }
        showOriginToast(context, message);
    }

    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        WindowManager.LayoutParams params = null;
        try {
            // The window params are fetched by reflection; any failure, including a method not
            // found, is printed and yields null.
            Method method = toast.getClass().getMethod("getWindowParams");
            method.setAccessible(true);
            Object mParams = method.invoke(toast);
            params = (WindowManager.LayoutParams) mParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    private static void showOriginToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Below O, or when the params could not be fetched, the toast is shown unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams params = getWindowParams(toast);
            if (params != null) {
                // let the toast appear over the lock screen
                params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }
        toast.show();
    }

    private static boolean needShow(String text) {
        long nowTime = System.currentTimeMillis();
        // A suppressed call does not update the stored time, so the window counts from the last
        // shown toast. "A" at 0 ms shows, "A" at 1000 is dropped, and "A" at 2600 shows. "B" right
        // after that also shows, because the text differs.
        if (text.equals(sOldText) && nowTime - sLastTime < LEAST_DELAY) {
            return false;
        }
        sOldText = text;
        sLastTime = nowTime;
        return true;
    }
}
