/*
 * Finishes a location request started by ConfigRefreshCallback, so every location outcome still
 * ends in one weather request. A good fix is passed on as is. An error falls back to the same
 * no-location bean used when permission is missing. Both paths reuse the original forceRefresh
 * flag and result runnable.
 */
package com.smart.sdk.weather.ui;

import androidx.annotation.NonNull;

import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.location.BaiduMapLocationHelper;
import com.smart.sdk.weather.utils.DebugLogUtil;

class LocationRefreshCallback implements BaiduMapLocationHelper.Callback {
    final ConfigRefreshCallback configCallback;

    LocationRefreshCallback(ConfigRefreshCallback callback) {
        this.configCallback = callback;
    }

    @Override
    public void onSuccess(@NonNull LocationBean locationBean) {
        DebugLogUtil.logDebugFormat("WeatherWidgetImpl", "refreshIfNeed.onSuccess 定位成功 %s", locationBean);
        configCallback.weatherWidget.requestWeather(locationBean, configCallback.forceRefresh, configCallback.runnable);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The error code and message are only logged and never reach the result, so the caller
        // cannot tell a location failure from the no-permission case.
        DebugLogUtil.logDebugFormat("WeatherWidgetImpl", "refreshIfNeed.onSuccess 定位失败 %d, %s", errorCode, errorMsg);
        configCallback.weatherWidget.requestWeather(new LocationBean(false), configCallback.forceRefresh, configCallback.runnable);
    }
}
