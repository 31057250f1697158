package com.smart.system.weather.ui;

import androidx.annotation.NonNull;

import com.smart.system.weather.bean.WeatherBean;

/**
 * Told when the weather widget gets new weather.
 */
public interface WeatherUpdateListener {

    /**
     * Called with the freshly received weather; the bean is never null.
     */
    void onWeatherUpdated(@NonNull WeatherBean weatherBean);
}
