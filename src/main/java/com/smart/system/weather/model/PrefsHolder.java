/*
 * A single shared-preferences helper, opened on one named file and used by the weather models.
 */
package com.smart.system.weather.model;

import com.smart.system.commonlib.data.SharedPrefsHelper;

public interface PrefsHolder {
    SharedPrefsHelper prefs = new SharedPrefsHelper("smart_weather_sdk_prefs");

    static SharedPrefsHelper get() {
        return prefs;
    }
}
