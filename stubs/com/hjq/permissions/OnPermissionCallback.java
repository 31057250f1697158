/*
 * Stand-in for com.hjq.permissions.OnPermissionCallback of the XXPermissions library, which the
 * build does not serve. Only the members the app calls are here.
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or (all == true) all of the asked permissions are granted. */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /** The listed permissions are not granted; never: the user chose "don't ask again". */
    default void onDenied(@NonNull List<String> permissions, boolean never) {
    }
}
