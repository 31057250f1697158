package com.smart.system.weather;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.ui.WeatherUpdateListener;
import com.smart.system.weather.ui.WeatherWidget2;
import com.smart.system.weather.ui.WeatherWidgetPresenter;

/**
 * Entry of the weather module: the weather card for host pages, the current weather, and the
 * weather home page. The app configures weather once, through com.smart.sdk.weather.WeatherSdk.init
 * (context, app name); this module reads that configuration.
 */
public final class WeatherSdk {

    private WeatherSdk() {
    }

    /**
     * A new weather card. With autoVoice, the first fresh weather is read aloud.
     */
    public static WeatherWidget newWeatherWidget(Context context, boolean autoVoice, @Nullable final WeatherWidget.WeatherCallback callback) {
        WeatherSdkManager.getInstance();
        WeatherWidget2 view = new WeatherWidget2(context);
        final WeatherWidgetPresenter presenter = new WeatherWidgetPresenter(context, view, autoVoice, new WeatherUpdateListener() {
            @Override
            public void onWeatherUpdated(@NonNull WeatherBean weatherBean) {
                if (callback != null) {
                    callback.onChanged(weatherBean);
                }
            }
        });
        return new WeatherWidget() {
            @Override
            public android.view.View getView() {
                return presenter.getView();
            }

            @Override
            public boolean hasWeatherData() {
                return presenter.getWeatherBean() != null || presenter.hasCachedWeather();
            }

            @Nullable
            @Override
            public WeatherBean getWeatherBean() {
                return presenter.getWeatherBean();
            }

            @Override
            public void setAutoVoiceEnable(boolean enable) {
                presenter.setAutoPlayEnabled(enable);
            }

            @Override
            public void refresh() {
                presenter.refresh();
            }

            @Override
            public void destroy() {
                presenter.destroy();
            }
        };
    }

    /** Opens the weather home page. */
    public static void startActivity(Activity activity, String from) {
        com.smart.sdk.weather.WeatherSdk.startActivity(activity, from);
    }

    /** The weather at the current location (cached when recent); null on failure. */
    public static void getCurrentWeather(ArgRunnable<WeatherBean> callback) {
        Context context = getContext();
        WeatherSdkManager.getInstance().requestWeather(context, false, callback);
    }

    public static Context getContext() {
        return WeatherSdkManager.getContext();
    }

    /** The app name from the weather configuration ("" before it is set). */
    public static String getAppName() {
        try {
            String name = com.smart.sdk.weather.WeatherSdk.getAppName();
            return name != null ? name : "";
        } catch (NullPointerException e) {
            return "";
        }
    }
}
