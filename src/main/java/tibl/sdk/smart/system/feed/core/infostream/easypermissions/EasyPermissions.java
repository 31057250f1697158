package tibl.sdk.smart.system.feed.core.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Helpers for checking runtime permissions.
 */
public class EasyPermissions {
    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context the calling context.
     * @param perms   one ore more permissions, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     * @see android.Manifest.permission
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Always return true for SDK < M
        if (Build.VERSION.SDK_INT < 23) {
            // Runtime permissions only exist from API 23, so on older platforms every manifest
            // permission counts as granted at install time.
            return true;
        }
        // Stops at the first permission that is not granted; an empty array yields true because
        // nothing fails.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm)
                    == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if a permission rationale should be shown for any of the given permissions.
     *
     * @param activity the calling Activity.
     * @param perms    one ore more permissions, such as {@link android.Manifest.permission#CAMERA}.
     * @return true if we need to show permission rationale for any of the permissions.
     * @see android.Manifest.permission
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity,
                                                               @NonNull String... perms) {
        // Returns true as soon as any one permission needs a rationale; an empty array yields
        // false.
        for (String perm : perms) {
            boolean showRationale = ActivityCompat
                    .shouldShowRequestPermissionRationale(activity, perm);
            if (showRationale) {
                return true;
            }
        }
        return false;
    }
}
