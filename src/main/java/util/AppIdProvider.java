package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import utils.ChannelUtils2;

/**
 * Facts about this app and others: package, name, version, the smart-libs app id, whether a
 * package is installed, and version-string comparison.
 */
public final class AppIdProvider {

    private AppIdProvider() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns "" when the label is null or the PackageManager throws.
     */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(ai);
            return label == null ? "" : label.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Returns 0 when the package info can't be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppId(Context context) {
        return ChannelUtils2.getAppId(context);
    }

    /**
     * A null or empty name gives false without asking the PackageManager. On Android 11 and later,
     * a package outside this app's visibility also reads as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Compares dotted versions numerically ("3.10.0" is at least "3.9.0.0"). */
    public static boolean isVersionAtLeast(String version, String minimum) {
        // A null version gives false. minimum must be non-null.
        if (version == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped first, so "2-beta" counts as 2. A part with no digits, or
            // too many to fit an int, counts as 0.
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
