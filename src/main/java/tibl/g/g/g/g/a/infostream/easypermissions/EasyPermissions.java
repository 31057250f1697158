package tibl.g.g.g.g.a.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Static helpers for runtime permission checks; both take varargs and stop at the first permission
 * that decides the result.
 */
public class EasyPermissions {

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context Context or Activity.
     * @param perms   List of permissions to check.
     * @return True if all permissions are already granted, false if at least one permission is not yet granted.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Stops at the first permission not granted; an empty list falls through and counts as all
        // granted.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if a rationale should be shown for at least one permission in a list of permissions.
     *
     * @param activity activity
     * @param perms    permissions
     * @return True if a rationale should be shown for at least one of the permissions.
     */
    public static boolean shouldShowRequestPermissionRationale(
            @NonNull Activity activity,
            @NonNull String... perms) {

        // True as soon as any permission wants a rationale; an empty list yields false.
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
