/*
 * Holds the default version constant, which is set to 1.
 */
package com.smart.sdk.weather;

public class WeatherConstants {

    public static final int DEFAULT_VERSION = 1;

}
