/*
 * Picks the location that weather is loaded with once the config arrives, then hands off to the
 * presenter's loadWeather. A missing or default config ends at once with an empty map. If location
 * is unsupported or permission is absent, a LocationBean built from false is used. A location
 * under five minutes old is reused. Otherwise a fresh fix is requested.
 */
package com.smart.sdk.weather.ui;

import android.app.Activity;

import com.smart.sdk.weather.bean.ConfigInfoBean;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.data.ConfigManager;
import com.smart.sdk.weather.location.LocationManager2;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.data.CustomMap;

/**
 * Fields are package-visible so LocationCallback can finish the request with the same presenter,
 * flush flag and callback.
 */
class ConfigLoadCallback extends ConfigManager.ConfigCallback {
    final HomeWeatherActivityPresenter presenter;
    final FnRunnable callback;
    final boolean bUserFlush;
    final Activity activity;

    ConfigLoadCallback(HomeWeatherActivityPresenter presenter, FnRunnable callback,
                       boolean bUserFlush, Activity activity) {
        this.presenter = presenter;
        this.callback = callback;
        this.bUserFlush = bUserFlush;
        this.activity = activity;
    }

    @Override
    public void onResult(ConfigInfoBean configInfo, int code) {
        // A missing or default config ends with an empty map, so the caller gets no rvData or
        // weather.
        if (configInfo == null || configInfo.isDefault()) {
            DebugLogUtil.logDebug("HomeWeatherActivityPresenter", "refreshIfNeed 基本配置获取失败了");
            FnRunnable.call(callback, new CustomMap());
            return;
        }
        // This check comes first, so when location is unsupported the cached location and the
        // permission are never consulted.
        if (!configInfo.supportLocation()) {
            DebugLogUtil.logDebug("HomeWeatherActivityPresenter", "refreshIfNeed 配置不支持使用定位");
            presenter.loadWeather(bUserFlush, new LocationBean(false), callback);
            return;
        }
        long nowTime = System.currentTimeMillis();
        // For example, a location created 120000 ms ago gives 120000 < 300000 and is reused. One
        // created 400000 ms ago falls through to the permission check.
        final LocationBean locationLatest = LocationManager2.getInstance().getLocation();
        if (locationLatest != null) {
            // abs also treats a creation time in the future as recent. The limit is 5 * 60 * 1000
            // = 300000 ms.
            long compareTime = Math.abs(nowTime - locationLatest.getCreateTime());
            if (compareTime < 5 * 60 * 1000) {
                DebugLogUtil.logDebug("HomeWeatherActivityPresenter", "refreshIfNeed 距离上次定位成功不超过5分钟");
                presenter.loadWeather(bUserFlush, locationLatest, callback);
                return;
            }
        }
        // Permission is checked only after the cache misses, so a recent cached location is still
        // used without permission.
        if (!HomeWeatherActivityPresenter.hasLocationPermission(activity)) {
            DebugLogUtil.logDebug("HomeWeatherActivityPresenter", "refreshIfNeed 没有定位权限");
            presenter.loadWeather(bUserFlush, new LocationBean(false), callback);
            return;
        }
        // Requests a fix with a 10 * 1000 = 10000 ms timeout; the result goes to LocationCallback,
        // which always loads weather.
        LocationManager2.getInstance().requestLocation(activity, 10 * 1000, new LocationCallback(this));
    }
}
