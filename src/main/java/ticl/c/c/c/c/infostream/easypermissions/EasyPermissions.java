package ticl.c.c.c.c.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * A helper to simplify permission-handling across all versions of Android.
 */
public class EasyPermissions {

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context     the calling context.
     * @param permissions one ore more permissions, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     * @see android.Manifest.permission
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... permissions) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android M permissions are granted at install time, so there is nothing to
            // check at runtime and every request counts as held.
            return true;
        }

        // Verify that all required permissions have been granted.
        for (String perm : permissions) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                // Stops at the first permission not granted, so the result is true only if every
                // listed permission is held.
                return false;
            }
        }

        // An empty permissions array also reaches here and returns true.
        return true;
    }

    /**
     * Returns true if the system advises showing a rationale for at least one of the permissions;
     * an empty array gives false.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... perms) {
        for (String perm : perms) {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            if (shouldShowRequestPermissionRationale) {
                return true;
            }
        }
        return false;
    }

}
