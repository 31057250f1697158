/*
 * Empty interface for weather views that declares no methods.
 */
package com.smart.sdk.weather;

public interface IWeatherView {
}
