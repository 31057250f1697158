/*
 * Static public entry points that forward each call to the WeatherSdkManager singleton. init
 * stores the config and context, and the other calls build widgets, open the home weather screen
 * or fetch current weather through the manager. getAppName and getChannel read the stored config,
 * so they need init to have run first.
 */
package com.smart.sdk.weather;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Keep;

import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.system.commonlib.FnRunnable;

/**
 * 天气 SDK API
 */
@Keep
public class WeatherSdk {
    public WeatherSdk() {

    }

    @Keep
    public static void init(Context context, WeatherSdkConfig config) {
        // Only the first init call takes effect, because the manager ignores later calls.
        WeatherSdkManager.getInstance().init(context, config);
    }

    @Keep
    public static IWeatherWidget newWeatherWidget(Context context, boolean autoRefresh, IWeatherWidget.OnWeatherChangedCallback onWeatherChangedCallback) {
        return WeatherSdkManager.newWeatherWidget(context, autoRefresh, onWeatherChangedCallback);
    }

    /**
     * 启动首页天气
     *
     * @param context
     * @param from    来自哪里
     */
    @Keep
    public static void startActivity(Activity context, String from) {
        WeatherSdkManager.startActivity(context, from);
    }

    @Keep
    public static void getCurrentWeather(FnRunnable<WeatherBean> callback) {
        // The callback receives the WeatherBean produced by the manager's weather model.
        WeatherSdkManager.getInstance().requestCurrentWeather(callback);
    }

    public static Context getContext() {
        return WeatherSdkManager.getContext();
    }

    public static String getAppName() {
        return WeatherSdkManager.getConfig().getAppName();
    }

    public static String getChannel() {
        return WeatherSdkManager.getConfig().getSmartLibsChannel();
    }

    public WeatherSdkConfig getWeatherSdkConfig() {
        return WeatherSdkManager.getConfig();
    }

}
