/*
 * Shows short toasts from a string or resource id, dropping a request whose text equals the last
 * shown text within 2.5 seconds. From Android 8.0 it looks up the toast's window parameters by
 * reflection and adds the flag for showing over the lock screen. The last text and its time are
 * static, so the limit applies across all callers; show and simpleShow follow the same path.
 */
package tibl.sdk.lib.app.core.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import tibl.sdk.lib.app.core.infostream.common.debug.DebugLogUtil;

/**
 * 同一内容的 Toast 重复弹窗时显示控制类
 */
public class KeyguardToast {
    /**
     * Minimum gap in milliseconds between two toasts with the same text.
     */
    private static final long LEAST_DELAY = 2500L;
    private static final String TAG = "KeyguardToast";
    private static long sLastTime;
    private static String sOldText = "";

    /**
     * Calls the public getWindowParams method found on the toast's runtime class. Any failure is
     * printed and yields null, and the toast is then shown without the extra flag.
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
     * Only the last shown text counts. If "A" is shown at 0ms, "A" at 1000ms is dropped, "B" at
     * 1200ms is shown, and "A" at 1300ms is shown because the text changed. Dropped requests leave
     * the stored time alone, so the gap is measured from the last toast actually shown.
     */
    private static boolean needShow(String text) {
        long curTime = System.currentTimeMillis();

        if (text.equals(sOldText) && curTime - sLastTime < LEAST_DELAY) {
            return false;
        }

        sOldText = text;
        sLastTime = curTime;
        return true;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void show(Context context, int resId) {
        String text = null;
        try {
            // A missing resource is logged and nothing is shown.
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
            @SuppressWarnings("StringConcatenationMissingWhitespace") final String errMsg = "too short time" + " to show second toast.";
            DebugLogUtil.e(TAG, errMsg);
            return;
        }

        showOriginToast(context, text);
    }

    private static void showOriginToast(Context context, String text) {
        // Reached only for non-empty text that passed the repeat check; the lock-screen flag is
        // added to the returned params before show().
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           WindowManager.LayoutParams params = getWindowParams(toast);
            if (params != null) {
                params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }
        toast.show();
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

    public static void simpleShow(Context context, String text) {

        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }

        if (!needShow(text)) {
            @SuppressWarnings("StringConcatenationMissingWhitespace") final String errMsg = "too short time" + " to show second toast.";
            DebugLogUtil.e(TAG, errMsg);
            return;
        }


        showOriginToast(context, text);
    }


}
