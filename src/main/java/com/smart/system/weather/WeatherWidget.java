package com.smart.system.weather;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.weather.bean.WeatherBean;

/**
 * The weather card a host page shows (made by WeatherSdk.newWeatherWidget).
 */
public interface WeatherWidget {

    /** Told on the main thread whenever new weather arrives. */
    interface WeatherCallback {
        void onChanged(@NonNull WeatherBean weatherBean);
    }

    View getView();

    /** True once weather (fresh, or cached from an earlier run) is shown. */
    boolean hasWeatherData();

    /**
     * Can be null, so callers check before reading it.
     */
    @Nullable
    WeatherBean getWeatherBean();

    /** Whether fresh weather is read aloud once when it arrives. */
    void setAutoVoiceEnable(boolean enable);

    /** Fetches the weather again. */
    void refresh();

    void destroy();
}
