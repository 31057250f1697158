package com.kepler.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/** Device and app facts of the Kepler event report; "" when the context cannot tell. */
public final class DeviceInfo {
    private static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final String JX_PACKAGE = "com.jd.pingou";
    private static final String JX_LITE_PACKAGE = "com.jd.jxj";

    private DeviceInfo() {
    }

    /**
     * Returns "" before ContextHolder.setContext runs, or when the system gives no id.
     */
    public static String getAndroidId() {
        Context c = ContextHolder.getContext();
        if (c == null) {
            return "";
        }
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static PackageInfo info(Context c) {
        try {
            // A null context or an unknown own package gives null, which the getters turn into "".
            return c == null ? null : c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context c) {
        PackageInfo p = info(c);
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    public static String getAppVersionCode(Context c) {
        PackageInfo p = info(c);
        // PackageInfo.getLongVersionCode exists from API 28. A versionCode of 42 with no major
        // part gives "42".
        return p == null ? "" : String.valueOf(p.getLongVersionCode());
    }

    public static String getPackageName(Context c) {
        return c == null ? "" : c.getPackageName();
    }

    public static String getAndroidVersion(Context c) {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand(Context c) {
        return Build.BRAND;
    }

    public static String getModel(Context c) {
        return Build.MODEL;
    }

    /**
     * c must be non-null, because only NameNotFoundException is caught.
     */
    private static boolean installed(Context c, String pkg) {
        try {
            c.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasJdApp(Context c) {
        return installed(c, JD_PACKAGE);
    }

    public static boolean hasJxApp(Context c) {
        return installed(c, JX_PACKAGE);
    }

    public static boolean hasJxLiteApp(Context c) {
        return installed(c, JX_LITE_PACKAGE);
    }
}
