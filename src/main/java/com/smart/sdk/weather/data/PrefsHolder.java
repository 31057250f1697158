/*
 * Single access point to the weather SDK's shared preference store.
 */
package com.smart.sdk.weather.data;

public final class PrefsHolder {

    public static com.smart.system.commonlib.data.PreferenceStore getPrefs(){
        return WeatherPrefs.prefs;
    }
}
