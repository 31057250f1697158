/*
 * Checks Android runtime permissions in two ways: whether every requested permission is already
 * granted, and whether any of them should have its rationale shown before asking. Both methods
 * scan the permissions in order and stop at the first result that decides the answer.
 */
package tibl.g.g.g.g.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限申请工具类
 */
public class EasyPermissions {
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Runtime permissions start at API 23, so below it the check is skipped and the answer is
        // always true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Always return true for SDK < M, let the system deal with the permissions
            return true;
        }
        // An empty array never enters the loop and yields true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... perms){
        for (String perm : perms) {
            // One permission that needs a rationale is enough to return true; an empty array
            // returns false.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            if (showRationale) {
                return true;
            }
        }
        return false;
    }
}
