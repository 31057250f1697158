/*
 * Static helpers for runtime permissions: hasPermissions reports whether every listed permission
 * is granted, and shouldShowRequestPermissionRationale reports whether any listed one should get
 * an explanation before it is requested again.
 */
package com.smart.system.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermissions {

    /**
     * 检查应用是否具有提供的权限。
     *
     * @param context     上下文
     * @param permissions 一个或多个权限。
     * @return 需要至少一个权限。如果所有的权限都有，true。在Android Marshmallow之前，这总是会返回true。
     */
    public static boolean hasPermissions(@NonNull Context context, @Size(min = 1) @NonNull String... permissions) {
        // Android Marshmallow之前的Always 返回true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so no runtime check is made.
            return true;
        }

        // Returns false at the first permission that is not granted; an empty array passes the
        // loop and yields true.
        for (String perm : permissions) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }

        return true;
    }

    /**
     * 根据以前的user-denial检查权限是否可能需要基本原理。
     *
     * @param activity    activity
     * @param permissions 一个或多个权限
     * @return 任一权限需要显示说明时为true
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... permissions) {
        // Returns true at the first permission that needs a rationale; an empty array yields
        // false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

}
