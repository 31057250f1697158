package com.smart.sdk.weather.utils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.smart.system.weather.util.WeatherResourceMapper;

/**
 * Weather code ("00" to "33", "53", "301", "302") and AQI value to the weather module's icons and
 * colours. The mapping is the weather library's WeatherResourceMapper; unknown codes give its
 * "undefined" icon.
 */
public final class WeatherIcons {
    private WeatherIcons() {
    }

    /** Daytime icon of the weather code. */
    @DrawableRes
    public static int getDayIconRes(@Nullable String weatherCode) {
        return WeatherResourceMapper.getDayWeatherIcon(weatherCode);
    }

    /** Night icon of the weather code (a null code gives the undefined icon). */
    @DrawableRes
    public static int getNightIconRes(@Nullable String weatherCode) {
        return WeatherResourceMapper.getWeatherIcon(weatherCode == null ? "" : weatherCode);
    }

    /** Air-quality icon of the AQI value. */
    @DrawableRes
    public static int getAqiIconRes(@Nullable String aqi) {
        return WeatherResourceMapper.getAqiIcon(aqi);
    }

    /** Air-quality colour resource of the AQI value. */
    public static int getAqiColorRes(@Nullable String aqi) {
        return WeatherResourceMapper.getAqiColor(aqi);
    }
}
