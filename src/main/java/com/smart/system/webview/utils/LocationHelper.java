package com.smart.system.webview.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.system.webview.location.GetLocationListener;

/**
 * Location of the web view SDK through the platform LocationManager: the last known fix at once,
 * then network updates until removeLocationUpdatesListener. Callers check the permission first.
 */
public class LocationHelper {
    private final LocationManager locationManager;
    @Nullable
    private GetLocationListener listener;

    /**
     * One listener instance lives for the helper's whole life, so removeUpdates unregisters
     * exactly what initLocation registered.
     */
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The current listener is read on every fix, so fixes arriving after
            // removeLocationUpdatesListener are dropped.
            if (listener != null && location != null) {
                listener.updateLocation(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (listener != null) {
                listener.updateStatus(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {
        // The application context is used so that the helper does not keep an activity alive.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void initLocation(GetLocationListener l) {
        // The listener is stored even when no location service exists; it then simply never hears
        // anything.
        listener = l;
        if (locationManager == null) {
            return;
        }
        try {
            // The network fix is preferred and GPS is only a fallback. Either fix may be old.
            Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last == null) {
                last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (last != null && listener != null) {
                listener.updateLastLocation(last);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Updates come at most once every 60 s (60_000 ms), only after a move of 100 m,
                // and are delivered on the main thread. GPS updates are never requested.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60_000L, 100f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: nothing to report
        }
    }

    public void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
        // Cleared after unregistering, so a later callback that is still in flight finds no
        // listener.
        listener = null;
    }
}
