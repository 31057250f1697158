package com.smart.system.weather.location;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.weather.bean.LocationBean;

/**
 * Keeps the device's last known location and requests a new one through BaiduMapLocationHelper.
 */
public class LocationManager2 {
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * volatile, so readers on other threads see the latest write.
     */
    @Nullable
    private volatile LocationBean location;

    public static LocationManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** The last location obtained in this process, or null. */
    @Nullable
    public LocationBean getLocation() {
        return location;
    }

    /** Same as getLocation(). */
    @Nullable
    public LocationBean getLastLocation() {
        return location;
    }

    /** City of the last location, or null. */
    @Nullable
    public String getCityName() {
        // Read once into a local, so the null check and the read use the same object.
        LocationBean loc = location;
        return loc != null ? loc.getCity() : null;
    }

    /** Requests the location; callback (may be null) gets the result. */
    public void requestLocation(Context context, long timeout, @Nullable final BaiduMapLocationHelper.LocationCallback callback) {
        // A new helper per request, destroyed after its single answer; destroying also drops its
        // pending timeout.
        final BaiduMapLocationHelper helper = new BaiduMapLocationHelper(context);
        helper.requestLocation(timeout, new BaiduMapLocationHelper.LocationCallback() {
            @Override
            public void onSuccess(@NonNull LocationBean loc) {
                location = loc;
                if (callback != null) {
                    callback.onSuccess(loc);
                }
                helper.destroy();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // Errors keep the previous location.
                if (callback != null) {
                    callback.onError(errorCode, errorInfo);
                }
                helper.destroy();
            }
        });
    }

    /**
     * Built on the first getInstance() call; class initialization makes this thread-safe.
     */
    private static class InstanceHolder {
        private static final LocationManager2 INSTANCE = new LocationManager2();
    }
}
