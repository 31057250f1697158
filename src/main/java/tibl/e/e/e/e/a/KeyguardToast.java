/*
 * Shows short toasts, throttles repeats of the same text, and on Android 8.0 and later tries to
 * let the toast appear over the lock screen. The show and simpleShow methods, in both resource-id
 * and string forms, resolve the text and pass it through needShow. needShow reads and updates the
 * static last text and time, and on success showOriginToast is called. That method reaches the
 * toast's window parameters through reflection and adds the show-when-locked flag when it can
 * obtain them.
 */
package tibl.e.e.e.e.a;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import tibl.sdk.lib.feed.core.base.infostream.common.debug.DebugLogUtil;

public class KeyguardToast {
    private static final String TAG = "KeyguardToast";

    /**
     * In milliseconds, since it is compared against differences of System.currentTimeMillis.
     */
    private static final long LEAST_DELAY = 2500;

    private static String sOldText = "";

    private static long sLastTime = 0;

    /**
     * Looks up a public getWindowParams method on the toast's runtime class and invokes it. Any
     * failure, such as the method being absent, is printed and returns null.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        try {
            Method getWindowParams = toast.getClass().getMethod("getWindowParams");
            getWindowParams.setAccessible(true);
            WindowManager.LayoutParams windowParams =
                    (WindowManager.LayoutParams) getWindowParams.invoke(toast);
            return windowParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example with LEAST_DELAY 2500: "A" at 0 ms is shown, "A" at 1000 ms is blocked and leaves
     * the stored time at 0, and "A" at 2600 ms is shown again. Any different text is shown at once
     * and becomes the new reference; text must not be null.
     */
    private static boolean needShow(String text) {
        long nowTime = System.currentTimeMillis();
        if (text.equals(KeyguardToast.sOldText)) {
            // 相同的Toast，间隔LEAST_DELAY后才可以再次弹出
            if ((nowTime - KeyguardToast.sLastTime) < KeyguardToast.LEAST_DELAY) {
                return false;
            }
        }
        KeyguardToast.sOldText = text;
        KeyguardToast.sLastTime = nowTime;
        return true;
    }

    /**
     * A missing resource is logged, and nothing is shown.
     */
    public static void show(Context context, int textId) {
        String text = null;
        try {
            text = context.getResources().getString(textId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG,
                    String.format(Locale.US, "show the given ID[%d] does not exist.", textId));
        }
        if (text != null) {
            show(context, text);
        }
    }

    public static void simpleShow(Context context, int textId) {
        String text = null;
        try {
            text = context.getResources().getString(textId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG,
                    String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", textId));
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

        if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }
        showOriginToast(context, text);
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
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // >=8.0
            WindowManager.LayoutParams windowParams = getWindowParams(toast);
            // The flag is set on the object returned by the reflective call; when that is null,
            // the toast is shown without it.
            if (windowParams != null) {
                // 允许在锁屏上显示
                windowParams.flags |= (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
        toast.show();
    }
}
