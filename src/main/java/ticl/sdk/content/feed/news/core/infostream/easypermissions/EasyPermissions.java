/*
 * Static helpers over the AndroidX permission calls: one checks whether all given permissions are
 * granted, the other whether a rationale should be shown for any of them.
 */
package ticl.sdk.content.feed.news.core.infostream.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class EasyPermissions {
    public EasyPermissions() {
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1L) String... perms) {
        // Runtime permissions arrived in API 23, so on older versions every permission is treated
        // as granted.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            String[] permissions = perms;
            int count = perms.length;

            for(int i = 0; i < count; ++i) {
                String perm = permissions[i];
                // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted ends
                // the loop with false, and an empty array gives true.
                if (ContextCompat.checkSelfPermission(context, perm) != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Returns true as soon as one permission needs a rationale; an empty array gives false.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... perms) {
        String[] permissions = perms;
        int count = perms.length;

        for(int i = 0; i < count; ++i) {
            String perm = permissions[i];
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            if (shouldShowRationale) {
                return true;
            }
        }

        return false;
    }
}
