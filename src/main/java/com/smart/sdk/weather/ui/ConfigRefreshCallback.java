/*
 * Chooses the location for a weather request once the base configuration arrives, then passes the
 * request to WeatherWidgetImpl.requestWeather with the caller's runnable. A missing or default
 * config ends the chain with a result that has no data. A config without location support, or no
 * location permission, falls back to new LocationBean(false). A location fixed less than five
 * minutes ago is reused. Otherwise a new location request runs, and LocationRefreshCallback
 * finishes the chain by reading this object's fields.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;

import com.smart.sdk.weather.bean.ConfigInfoBean;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.data.ConfigManager;
import com.smart.sdk.weather.location.LocationManager2;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.ApiResult;

class ConfigRefreshCallback extends ConfigManager.ConfigCallback {
    final WeatherWidgetImpl weatherWidget;
    final FnRunnable runnable;
    final boolean forceRefresh;
    final Context context;

    ConfigRefreshCallback(WeatherWidgetImpl weatherWidget, FnRunnable runnable, boolean forceRefresh, Context context) {
        this.weatherWidget = weatherWidget;
        this.runnable = runnable;
        this.forceRefresh = forceRefresh;
        this.context = context;
    }

    @Override
    public void onResult(ConfigInfoBean configInfoBean, int failedReason) {
        // When the config is null or default, no weather request is made at all, and the runnable
        // gets null data with InfoCode.UNKNOWN.
        if (configInfoBean == null || configInfoBean.isDefault()) {
            DebugLogUtil.logDebug("WeatherWidgetImpl", "refreshIfNeed 基本配置获取失败了");
            FnRunnable.call(runnable, new ApiResult<WeatherBean>(null, InfoCode.UNKNOWN));
            return;
        }

        if (!configInfoBean.supportLocation()) {
            DebugLogUtil.logDebug("WeatherWidgetImpl", "refreshIfNeed 配置不支持使用定位");
            weatherWidget.requestWeather(new LocationBean(false), forceRefresh, runnable);
            return;
        }

        // 1.判断是否距离上次定位成功不超过5分钟
        long currentTime = System.currentTimeMillis();
        LocationBean locationBean = LocationManager2.getInstance().getLocation();
        // Math.abs also accepts a creation time ahead of the clock. 300000 ms is five minutes, so
        // a fix created 120000 ms ago is reused; one created 400000 ms ago is not. A forced
        // refresh always skips reuse.
        if (!forceRefresh && locationBean != null && Math.abs(currentTime - locationBean.getCreateTime()) < 300000L) {
            DebugLogUtil.logDebug("WeatherWidgetImpl", "refreshIfNeed 距离上次定位成功不超过5分钟");
            weatherWidget.requestWeather(locationBean, false, runnable);
        } else if (!HomeWeatherActivityPresenter.hasLocationPermission(context)) {
            DebugLogUtil.logDebug("WeatherWidgetImpl", "refreshIfNeed 没有定位权限");
            weatherWidget.requestWeather(new LocationBean(false), forceRefresh, runnable);
        } else {
            // The same forceRefresh and runnable carry through LocationRefreshCallback, which
            // reads them from this object.
            LocationManager2.getInstance().requestLocation(context, 10000L, new LocationRefreshCallback(this));
        }
    }
}
