/*
 * Static helpers for runtime permissions: one reports whether every named permission is granted,
 * the other whether the system wants a rationale shown for any of them.
 */
package ticl.h.h.h.h.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@SuppressWarnings("WeakerAccess")
public class EasyPermissions {

    /**
     * Below API 23 there are no runtime checks, so result stays true. From API 23 on, the loop
     * stops at the first permission not granted. An empty perms array also yields true.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                result = ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true at the first permission that wants a rationale, and false when none does or
     * perms is empty.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... perms) {
        boolean result;
        for (String perm : perms) {
            result = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            if (result) {
                return true;
            }
        }
        return false;
    }
}
