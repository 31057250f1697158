/*
 * Static helpers that read build details from system properties and Build; sdkVersion falls back
 * to 3 when the property is unset, and isLegacySdk is true below Honeycomb.
 */
package com.evbeto.appupgrade.sdk.utils;

import android.os.Build;
import android.os.SystemProperties;

/**
 * 设备信息.
 *
 */
public class DeviceInfo {

    public static final int sdkVersion =
            SystemProperties.getInt("ro.build.version.sdk", 3);

    public static final boolean isLegacySdk = sdkVersion < Build.VERSION_CODES.HONEYCOMB;

    public static String getReleaseVersion() {
        return SystemProperties.get("ro.build.version.release", "");
    }

    public static String getBrand() {
        return Build.BRAND;

    }

    public static String getModel() {

        return SystemProperties.get("ro.product.model");
    }

}
