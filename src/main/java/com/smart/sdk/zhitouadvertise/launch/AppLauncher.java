package com.smart.sdk.zhitouadvertise.launch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.smart.sdk.zhitouadvertise.ad.AdDataBean;

/** App checks of a zhitou ad. */
public final class AppLauncher {
    private AppLauncher() {
    }

    /** Whether the app the ad names (its package) is installed; false when it names none. */
    public static boolean isAppInstalled(Context context, AdDataBean ad) {
        if (ad == null || TextUtils.isEmpty(ad.getPackageName())) {
            return false;
        }
        try {
            // Throws NameNotFoundException for a package that is absent or not visible to this
            // app, and that reads as not installed.
            context.getPackageManager().getPackageInfo(ad.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
