/*
 * Static helpers that check runtime permissions for a group of names and give one answer for the
 * whole group.
 */
package tibl.f.f.f.f.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermissions {

    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1L) String... perms) {
        boolean canUse = true;
        // Before API 23 permissions are granted at install time, so the check passes without
        // querying.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            // Stops at the first denied permission; an empty list leaves canUse true and so
            // returns true.
            for (String perm : perms) {
                canUse = canUse && ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
                if (!canUse) {
                    return false;
                }
            }
        }
        return canUse;
    }

    /**
     * True as soon as any one permission needs a rationale; an empty list returns false.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity context, @NonNull String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, perm)) {
                return true;
            }
        }
        return false;
    }


}
