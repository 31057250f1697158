/*
 * Callback interface that receives location updates: GPS status changes, the last known fix, new
 * fixes, and provider status changes with extras.
 */
package com.smart.system.webview.location;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

public interface GetLocationListener {
    void updateGpsStatus(GpsStatus status);

    void updateLastLocation(Location lastKnowLocation);

    void updateLocation(Location location);

    void updateStatus(String provider,int status,Bundle extras);
}
