package com.smart.sdk.zhitouadvertise.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** App facts of the zhitou SDK: package, label, and the app key from the manifest. */
public final class IntentResolver {
    private IntentResolver() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The app's label, or its package name when it has none. */
    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null || label.length() == 0 ? context.getPackageName() : label.toString();
    }

    /** The manifest meta-data "APP_ID_FOR_SMART_LIBS", or "" when absent. */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object v = data == null ? null : data.get("APP_ID_FOR_SMART_LIBS");
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
