/*
 * Turns a location result into a weather load through the presenter, user-refresh flag and
 * callback held by the given ConfigLoadCallback. Success passes the located bean, and failure
 * still loads, with new LocationBean(false).
 */
package com.smart.sdk.weather.ui;

import androidx.annotation.NonNull;

import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.location.BaiduMapLocationHelper;
import com.smart.sdk.weather.utils.DebugLogUtil;

class LocationCallback implements BaiduMapLocationHelper.Callback {
    final ConfigLoadCallback configCallback;

    LocationCallback(ConfigLoadCallback configCallback) {
        this.configCallback = configCallback;
    }

    @Override
    public void onSuccess(@NonNull LocationBean locationBean) {
        DebugLogUtil.logDebugFormat("HomeWeatherActivityPresenter",
                "refreshIfNeed.onSuccess 定位成功 %s", locationBean);
        configCallback.presenter.loadWeather(configCallback.bUserFlush, locationBean, configCallback.callback);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        DebugLogUtil.logDebugFormat("HomeWeatherActivityPresenter",
                "refreshIfNeed.onSuccess 定位失败 %d, %s", errorCode, errorMessage);
        // The error code and message are only logged; the weather load goes ahead without a
        // location.
        configCallback.presenter.loadWeather(configCallback.bUserFlush, new LocationBean(false), configCallback.callback);
    }
}
