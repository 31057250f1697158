/*
 * Two static runtime-permission checks. hasPermissions is true only when every given permission is
 * granted. shouldShowRequestPermissionRationale is true as soon as any one permission needs a
 * rationale.
 */
package tibl.e.e.e.e.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermissions {

    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Below API 23 permissions are granted at install time, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        // Stops at the first permission that is not granted; an empty array falls through to true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }

        return true;
    }


    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity host,
                                                               @NonNull String... perms) {
        // An empty array returns false.
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

}
