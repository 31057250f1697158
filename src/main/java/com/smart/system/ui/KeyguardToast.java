/*
 * Shows short toasts that can appear over the lock screen and drops repeats of the same text shown
 * within 2.5 seconds. show and simpleShow, with a string or a resource ID, all pass through the
 * same empty-text check and the shared needShow throttle before showOriginToast builds the toast.
 * On Android O and later, the toast's window flags are reached by reflection to add
 * FLAG_SHOW_WHEN_LOCKED.
 */
package com.smart.system.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.lang.reflect.Method;
import java.util.Locale;

/**
* 类描述:亮屏时显示的Toast
	对Toast的再次封装，支持在亮屏（解锁前）显示Toast，show方法处理了频繁显示时造成的Toast显示不出的问题 
 */
public class KeyguardToast {
    private static final String TAG = "KeyguardToast";
    /**
     * The last shown text and its time are shared by every caller; both change only when a toast
     * is allowed.
     */
    private static String sOldText = "";
    private static long sLastTime;
    private static final long LEAST_DELAY = 2500L;

    /**
     * Looks up the public getWindowParams method reflectively; any failure is printed and yields
     * null, in which case the toast is shown without the extra flag.
     */
    private static WindowManager.LayoutParams getWindowParams(Toast toast) {
        try {
            Method m_getWindowParams = toast.getClass().getMethod("getWindowParams");
            m_getWindowParams.setAccessible(true);
            return (WindowManager.LayoutParams) m_getWindowParams.invoke(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: "A" at 0 ms shows; "A" again at 1000 ms is dropped without updating the time, so
     * "A" at 2600 ms shows; "B" at 1000 ms would show at once and become the new reference.
     */
    private static boolean needShow(String nowText) {
        long nowTime = System.currentTimeMillis();
        if(nowText.equals(sOldText) && nowTime - sLastTime < LEAST_DELAY) {
            return false;
        }
        sOldText = nowText;
        sLastTime = nowTime;
        return true;
    }

    /**
     * A missing resource is logged and nothing is shown.
     */
    public static void show(Context context, int resId) {
        String text = null;
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "show the given ID[%d] does not exist.", resId));
        }
        if(text != null) {
            show(context, text);
        }
    }

    private static void showOriginToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams params = getWindowParams(toast);
            if(params != null) {
                params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            }
        }
        toast.show();
    }

    /**
     * Takes the same path as show(), including the throttle, so the two share one repeat window.
     */
    public static void simpleShow(Context context, int resId) {
        String text = null;
        try {
            text = context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            DebugLogUtil.e(TAG, String.format(Locale.US, "simpleShow the given ID[%d] does not exist.", resId));
        }
        if(text != null) {
            simpleShow(context, text);
        }
    }

    public static void show(Context context, String text) {
        if(TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "show text is empty.");
            return;
        }
        if(!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }
        showOriginToast(context, text);
    }

    public static void simpleShow(Context context, String text) {
        if(TextUtils.isEmpty(text)) {
            DebugLogUtil.e(TAG, "simpleShow text is empty.");
            return;
        }
        if(!needShow(text)) {
            DebugLogUtil.e(TAG, "too short time to show second toast.");
            return;
        }
        showOriginToast(context, text);
    }
}
