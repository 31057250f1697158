/*
 * Static helpers for runtime permissions. hasPermissions is true only when every listed permission
 * is granted. shouldShowRequestPermissionRationale is true as soon as any listed permission needs
 * a rationale.
 */
package ticl.h.h.h.h.a.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermissions {
    public static boolean hasPermissions(
            @NonNull Context context,
            @NonNull @Size(min = 1) String... perms) {
        // Before Android M there are no runtime grants, so declared permissions count as granted
        // without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Stops at the first denied permission; an empty array returns true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }

        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(
            @NonNull Activity activity,
            @NonNull String... perms) {
        // An empty array returns false.
        for (String perm : perms) {
            boolean show = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, perm);
            if (show) {
                return true;
            }
        }
        return false;
    }
}
