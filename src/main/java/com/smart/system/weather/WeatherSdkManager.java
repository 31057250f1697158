package com.smart.system.weather;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.location.BaiduMapLocationHelper;
import com.smart.system.weather.location.LocationManager2;
import com.smart.system.weather.model.ModelManager;

/**
 * Runs the weather module: sets its models up on first use, keeps the location the weather is for,
 * and requests weather for it. A fix under 5 minutes old is reused unless the request is forced;
 * else it asks the location service (10 s). Without the location permission, or if locating fails,
 * the request goes out without coordinates and the server places the device.
 */
public final class WeatherSdkManager {
    private static final String TAG = "WeatherSdkManager";
    private static final long LOCATION_TIMEOUT = 10000L;

    private static volatile WeatherSdkManager sInstance;

    private final Context mContext;
    @Nullable
    private LocationBean mLocation;

    private WeatherSdkManager(Context context) {
        mContext = context;
        // Without a context (weather not configured yet) the models start empty.
        if (context != null) {
            ModelManager.getInstance().init(context);
        }
    }

    public static WeatherSdkManager getInstance() {
        if (sInstance == null) {
            synchronized (WeatherSdkManager.class) {
                if (sInstance == null) {
                    Context context = resolveContext();
                    if (context == null) {
                        return new WeatherSdkManager(null);
                    }
                    sInstance = new WeatherSdkManager(context);
                }
            }
        }
        return sInstance;
    }

    private static Context resolveContext() {
        Context context = com.smart.sdk.weather.WeatherSdk.getContext();
        if (context == null) {
            context = CommonLibManager.getContext();
        }
        return context != null ? context.getApplicationContext() : null;
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    /** The location the weather is requested for. */
    public synchronized void updateLocation(@Nullable LocationBean location) {
        if (location != null) {
            mLocation = location;
        }
    }

    @Nullable
    public synchronized LocationBean getLocation() {
        return mLocation;
    }

    /**
     * Weather for the current location; refresh skips the recent fix and the recent-result cache.
     * The callback gets null on failure.
     */
    public void requestWeather(Context context, final boolean refresh, @NonNull final ArgRunnable<WeatherBean> callback) {
        LocationBean location = LocationManager2.getInstance().getLastLocation();
        if (!refresh && location != null && Math.abs(System.currentTimeMillis() - location.getCreateTime()) < 300000L) {
            ModelManager.getWeatherInfoModel().fetchWeather(location, refresh, callback);
            return;
        }
        if (!WeatherDescriptionUtils.hasLocationPermission(context != null ? context : mContext)) {
            ModelManager.getWeatherInfoModel().fetchWeather(new LocationBean(), refresh, callback);
            return;
        }
        LocationManager2.getInstance().requestLocation(context != null ? context : mContext, LOCATION_TIMEOUT,
                new BaiduMapLocationHelper.LocationCallback() {
                    @Override
                    public void onSuccess(@NonNull LocationBean loc) {
                        ModelManager.getWeatherInfoModel().fetchWeather(loc, refresh, callback);
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        DebugLogUtil.d(TAG, "requestWeather location failed %d %s", errorCode, errorInfo);
                        ModelManager.getWeatherInfoModel().fetchWeather(new LocationBean(), refresh, callback);
                    }
                });
    }
}
