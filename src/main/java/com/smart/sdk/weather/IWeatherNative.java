/*
 * Declares an empty weather-change callback interface inside an empty outer interface.
 */
package com.smart.sdk.weather;

public interface IWeatherNative {
    interface OnWeatherChangedCallback {

    }
}
