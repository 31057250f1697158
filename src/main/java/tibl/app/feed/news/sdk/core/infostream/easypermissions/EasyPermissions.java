/*
 * Static helpers for runtime permission state: one reports whether every given permission is
 * already granted, the other whether the system suggests explaining any of them to the user. Both
 * stop at the first permission that settles the answer.
 */
package tibl.app.feed.news.sdk.core.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermissions {
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1L) String ... perms) {
        // Below API 23 permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            for (String perm : perms) {
                // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as denied.
                if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String ... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }

        return false;
    }
}
