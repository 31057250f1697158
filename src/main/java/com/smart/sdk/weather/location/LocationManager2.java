/*
 * Process-wide holder of the most recent successful location. Each request creates a new helper,
 * passes the helper's single answer on to the caller and then destroys that helper.
 */
package com.smart.sdk.weather.location;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.sdk.weather.bean.LocationBean;

public class LocationManager2 {

    /**
     * Null until the first success; errors leave the previous value in place.
     */
    private LocationBean location;

    public static LocationManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Nullable
    public LocationBean getLocation() {
        return location;
    }

    public void requestLocation(Context context, long timeout, BaiduMapLocationHelper.Callback callback) {
        BaiduMapLocationHelper baiduMapLocationHelper = new BaiduMapLocationHelper(context);
        baiduMapLocationHelper.requestLocation(timeout, new BaiduMapLocationHelper.Callback() {
            @Override
            public void onSuccess(@NonNull LocationBean location) {
                LocationManager2.this.location = location;
                callback.onSuccess(location);
                // Destroying after the answer also cancels the helper's pending timeout.
                baiduMapLocationHelper.destroy();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                callback.onError(errorCode, errorInfo);
                baiduMapLocationHelper.destroy();
            }
        });
    }

    /**
     * The singleton is created when getInstance first runs, because class initialization is lazy
     * and thread-safe in the JVM.
     */
    private static class InstanceHolder {
        private static final LocationManager2 INSTANCE = new LocationManager2();
    }
}
