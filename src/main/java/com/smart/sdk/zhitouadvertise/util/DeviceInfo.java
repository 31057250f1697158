/*
 * Reads device facts: model, MCC, screen sizes and navigation bar height (partly through
 * reflection on hidden platform methods). It also keeps a lazily read encoded device id, taken
 * from CarrierInfo once an application context has been supplied. getRealScreenHeight depends on
 * getNavigationBarHeight, which depends on hasNavigationBar.
 */
package com.smart.sdk.zhitouadvertise.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import log.AdLog;

import java.lang.reflect.Method;

public class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMcc(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getNetworkOperator();
        // The network operator string begins with the three-digit MCC followed by the MNC, so
        // "31026" gives "310". Shorter or null input gives "".
        return (imsi != null && imsi.length() >= 3) ? imsi.substring(0, 3) : "";
    }

    public static int getScreenWidth(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        AdLog.info("DeviceUtils", "screen width : " + width);
        return width;
    }

    /**
     * Calls the hidden WindowManagerGlobal service through reflection. Any failure, including the
     * method being absent, gives false.
     */
    private static boolean hasNavigationBar() {
        boolean hasNavigation = false;
        try {
            final Class windowManager = Class.forName("android.view.WindowManagerGlobal");
            final Object wm = windowManager.getMethod("getWindowManagerService").invoke(null);
            hasNavigation = (boolean) wm.getClass().getMethod("hasNavigationBar").invoke(wm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdLog.info("DeviceUtils", "screen has navigation bar : " + hasNavigation);
        return hasNavigation;
    }

    public static int getScreenHeight(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        AdLog.info("DeviceUtils", "screen height : " + height);
        return height;
    }

    public static int getRealScreenHeight(Context context) {
        // Fallback value: the larger screen dimension plus the navigation bar height. For example,
        // a 1080x2160 screen with a 126-pixel bar gives 2286. If the getRealSize reflection
        // succeeds, the larger real dimension replaces it.
        int max = Math.max(getScreenWidth(context), getScreenHeight(context)) + getNavigationBarHeight(context);
        Point point = new Point();
        try {
            WindowManager wm =
                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            Class<?> c = Display.class;
            Method method = c.getMethod("getRealSize", Point.class);
            method.invoke(display, point);
            max = Math.max(point.x, point.y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdLog.info("DeviceUtils", "screen real height : " + max);
        return max;
    }

    public static int getNavigationBarHeight(final Context context) {
        Resources resources = context.getResources();
        //获取NavigationBar的高度
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int statusBarHeight;

        // A height is reported only when the platform dimen exists and hasNavigationBar returns
        // true; otherwise it is 0.
        if (resourceId > 0 && hasNavigationBar()) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        AdLog.info("DeviceUtils", "screen navigation bar height : " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * Volatile so that the id read on one thread is visible to getDeviceId on others without
     * locking.
     */
    private static volatile Context sAppContext;
    private static volatile String sDeviceId;

    /** Keeps the application context the device id is read with. */
    public static void init(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext();
        }
    }

    /** Reads the device id (CarrierInfo's encoded IMEI) once, ahead of the first request. */
    public static void preload(Context context) {
        init(context);
        getDeviceId();
    }

    /** The encoded device id, or "" before init. */
    public static String getDeviceId() {
        // Before init nothing is cached, so a call made after init still performs the lookup. Once
        // a non-null id is stored, it is returned on every later call.
        String id = sDeviceId;
        if (id == null && sAppContext != null) {
            id = CarrierInfo.getDeviceId(sAppContext);
            sDeviceId = id;
        }
        return id == null ? "" : id;
    }
}
