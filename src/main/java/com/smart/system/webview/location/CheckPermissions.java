package com.smart.system.webview.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/** Location checks of the web view SDK. */
public final class CheckPermissions {
    private CheckPermissions() {
    }

    /** Fine or coarse location granted to the app. */
    public static boolean isLocationPermissionGranted(Context context) {
        // Coarse location alone is enough to return true.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** GPS or network location switched on. */
    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as switched off.
        if (lm == null) {
            return false;
        }
        // Only GPS and network count; other providers are not checked.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
