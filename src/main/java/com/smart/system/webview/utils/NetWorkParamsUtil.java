package com.smart.system.webview.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * App id and channel of the web view SDK when the host does not pass them: the manifest's
 * meta-data "APP_ID_FOR_SMART_LIBS" and "CHANNEL_FOR_SMART_LIBS" (null when absent).
 */
public final class NetWorkParamsUtil {
    private NetWorkParamsUtil() {
    }

    @Nullable
    public static String getAppIdFromManifest(Context context) {
        return metaData(context, "APP_ID_FOR_SMART_LIBS");
    }

    @Nullable
    public static String getChannelFromManifest(Context context) {
        return metaData(context, "CHANNEL_FOR_SMART_LIBS");
    }

    @Nullable
    private static String metaData(Context context, String key) {
        try {
            // Reads the calling app's own manifest.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // Meta-data that Android parsed as a number or a boolean comes back in its
            // String.valueOf form.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Any failure returns null, the same as an absent key.
            return null;
        }
    }
}
