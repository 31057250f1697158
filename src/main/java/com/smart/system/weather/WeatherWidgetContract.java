package com.smart.system.weather;

import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.weather.bean.WeatherBean;

/**
 * What the weather widget's presenter offers its host.
 */
public interface WeatherWidgetContract {

    void setAutoPlayEnabled(boolean enable);

    /**
     * May be null, so callers check before reading fields.
     */
    @Nullable
    WeatherBean getWeatherBean();

    boolean hasCachedWeather();

    void refresh();

    void destroy();

    View getView();
}
