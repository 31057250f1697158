package tibl.d.d.d.d.infostream.easypermissions;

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
     * Check if the calling context has a set of permissions.
     *
     * @param context     caller context to verify
     * @param permissions list of permissions to verify
     * @return true if all permissions are already granted, false otherwise
     * @see Context#checkSelfPermission(String)
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... permissions) {
        // Runtime permissions only exist from API 23 (M) on; below that they are granted at
        // install, so every permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Stops at the first permission that is not granted; an empty list falls through and
        // reports true.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm)!= PackageManager.PERMISSION_GRANTED) {
                return false;
            }

        }
        return true;
    }

    /**
     * True as soon as any one permission wants a rationale; an empty list gives false.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
