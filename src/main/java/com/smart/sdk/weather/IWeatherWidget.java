/*
 * Declares what a weather widget must offer: its view, its current weather data and a readiness
 * check, manual or automatic refreshing, teardown, and a callback interface for weather changes.
 */
package com.smart.sdk.weather;

import androidx.annotation.Nullable;
import android.view.View;

import com.smart.sdk.weather.bean.WeatherBean;

public interface IWeatherWidget {

    /**
     * Callers must handle a null result.
     */
    @Nullable
    WeatherBean getWeatherBean();

    boolean isReady();

    /**
     * Passed in through WeatherSdk.newWeatherWidget.
     */
    interface OnWeatherChangedCallback {
        void onWeatherChanged(WeatherBean weatherBean);
    }

    View getView();

    void setAutoRefresh(boolean autoRefresh);

    void refresh();

    void destroy();
}
