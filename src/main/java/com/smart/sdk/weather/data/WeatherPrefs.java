/*
 * Holds the one preference store, named smart_weather_sdk_prefs, used across the weather SDK.
 */
package com.smart.sdk.weather.data;

import com.smart.system.commonlib.data.PreferenceStore;

public interface WeatherPrefs {
    PreferenceStore prefs = new PreferenceStore("smart_weather_sdk_prefs");
}
