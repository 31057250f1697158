package tibl.f.f.f.f.a.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * RuntimePermissions.
 */
public class EasyPermissions {

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context the calling context.
     * @param perms   one or more permissions, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     * @see android.Manifest.permission
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Returns false at the first permission that is not granted, and the rest are not checked.
        // If no permissions are passed, the loop is skipped and true is returned.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }

        return true;
    }


    /**
     * 任一权限需要展示申请理由时返回true
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... perms) {
        // Returns true as soon as any permission needs a rationale. If no permissions are passed,
        // it returns false.
        for (String perm : perms) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            if (showRationale) {
                return true;
            }
        }
        return false;
    }
}
