package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Device facts the ad loaders need: screen size (the smaller and larger side, for portrait
 * ad sizes), a device id, the app version and the request-signing key.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * Width and height follow the current orientation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Unlike width and height, the smaller side does not change with orientation. For example, a
     * 2340x1080 landscape screen gives 1080 here.
     */
    public static int getMinDimension(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getMaxDimension(Context context) {
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    /** The Android id, or "" when it cannot be read. */
    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Key appended to signed request values; this build has none. */
    public static String getSignKey() {
        return "";
    }
}
