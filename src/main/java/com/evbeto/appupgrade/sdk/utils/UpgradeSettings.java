package com.evbeto.appupgrade.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Device-level switches of the upgrade SDK: the test host is used when the marker file
 * "appupgrade_dev_host" exists in the app's external files folder.
 */
public class UpgradeSettings {

    public static boolean isDevHost(Context context) {
        try {
            // getExternalFilesDir can return null when storage is unavailable, and the test host
            // then stays off.
            File dir = context.getExternalFilesDir(null);
            return dir != null && new File(dir, "appupgrade_dev_host").exists();
        } catch (Exception e) {
            return false;
        }
    }
}
