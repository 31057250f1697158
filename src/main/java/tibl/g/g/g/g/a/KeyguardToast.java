/*
 * Shows short toasts that can appear over the lock screen and suppresses quick repeats of the same
 * text. show and simpleShow both resolve a resource id to text, reject empty text and check
 * needShow. Both then call showOriginToast, which on API 26 and above adds FLAG_SHOW_WHEN_LOCKED
 * to the toast's window params obtained by reflection. The last shown text and its time are static
 * state shared by all callers.
 */
package tibl.g.g.g.g.a;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

import app.smart.info.web.plus.sdk.infostream.common.debug.DebugLogUtil;

/**
 * 显示Keyguard上面的Toast文本内容
 */
public class KeyguardToast {
    private static final long LEAST_DELAY = 2500;

    /**
     * Time in milliseconds of the last toast that passed needShow; together with sOldText it
     * decides suppression.
     */
    private static long sLastTime;

    private static String sOldText = "";

    private static final String TAG = "KeyguardToast";

    /**
     * 获取执行FLAG_SHOW_WHEN_LOCKED等操作的LayoutParams
     */
    private static WindowManager.LayoutParams getWindowParams(final Toast toast) {
        WindowManager.LayoutParams params = null;
        try {
            // Looks up a public no-argument getWindowParams on the toast's class. Any failure,
            // including a missing method, is printed and null is returned, and the caller then
            // skips the flag.
            Method getWindowParams = toast.getClass().getMethod("getWindowParams");
            getWindowParams.setAccessible(true);
            params = (WindowManager.LayoutParams) getWindowParams.invoke(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 判断是否需要真正弹出Toast
     *
     * @param text 需要弹出的文本
     * @return boolean 需要返回true, 无需返回false
     */
    private static boolean needShow(String text) {
        long time = System.currentTimeMillis();
        // 内容相同,并且时间间隔小于LEAST_DELAY,短时间内不弹出第二次
        if (text.equals(sOldText) && time - sLastTime < LEAST_DELAY) {
            return false;
        }
        sOldText = text;
        sLastTime = time;
        return true;
    }

    /**
     * 弹出Keyguard Toast
     * 
     * @param context 上下文Context
     * @param resId Toast文字资源的id
     */
    public static void show(final Context context, int resId) {
        CharSequence text = null;
        try {
            // An unknown id throws NotFoundException, which is logged and ends the call without a
            // toast.
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", resId));
            return;
        }

        if (text != null) {
            show(context, text.toString());
        }
    }

    /**
     * 显示Toast
     * 注意：该方法仅供内部调用
     */
    private static void showOriginToast(final Context context, final String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);

        if (Build.VERSION.SDK_INT >= 26) {
            // KeyguardToast追加属性，使Toast在8.0及以上的锁屏上显示
            WindowManager.LayoutParams wp = getWindowParams(toast);
            if (wp != null) {
                // The flag is OR-ed in place into the object that getWindowParams returned,
                // keeping its other flags.
                wp.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }

        // 显示Toast
        toast.show();
    }

    /**
     * 弹出Keyguard Toast
     * 
     * @param context 上下文Context
     * @param resId Toast文字资源的id
     */
    public static void simpleShow(final Context context, int resId) {
        CharSequence text = null;
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", resId));
            return;
        }

        if (text != null) {
            simpleShow(context, text.toString());
        }
    }

    /**
     * 在Keyguard上弹出Toast
     * 
     * @param context 上下文Context
     * @param text Toast文字内容
     */
    public static void show(final Context context, String text) {
        // 内容不能为空
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "show text is empty.");
            return;
        }

        // 时间间隔过短,不弹出第二次
        if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }

        showOriginToast(context, text);
    }

    /**
     * 在Keyguard上弹出Toast
     *
     * @param context 上下文Context
     * @param text Toast文字内容
     */
    public static void simpleShow(final Context context, String text) {
        // 内容不能为空
        if (TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }

        // 时间间隔过短,不弹出第二次
        if (!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }

        showOriginToast(context, text);
    }
}
