/*
 * Static helpers that check runtime permission state for one or more permission strings without
 * requesting anything.
 */
package tibl.e.e.e.e.a.infostream.easypermissions;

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
     * 判断指定权限 在6.0以下设备 始终返回true
     */
    public static boolean hasPermissions(@NonNull Context context, @Size(min = 1) @NonNull
            String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Stops at the first permission that is not granted; an empty perms array skips the loop
        // and returns true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有任一权限需要向用户说明申请原因
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull
            String... perms) {
        // Returns true at the first permission that needs a rationale; with no permissions, or
        // none needing one, the result is false.
        for (String perm : perms) {
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            if (rationale) {
                return true;
            }
        }
        return false;
    }

}
