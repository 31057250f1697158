/*
 * Keeps the process-wide SDK state, the config and context passed to init, in a lazily created
 * singleton and offers static helpers built on it. init stores both only once and initializes
 * ConfigManager2, whose weather model later serves requestCurrentWeather. Until init runs,
 * getConfig and getContext return null.
 */
package com.smart.sdk.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Keep;

import com.smart.sdk.weather.activity.HomeWeatherActivity;
import com.smart.sdk.weather.bean.LocationBean;
import com.smart.sdk.weather.bean.WeatherBean;
import com.smart.sdk.weather.data.ConfigManager2;
import com.smart.sdk.weather.ui.WeatherWidget1;
import com.smart.sdk.weather.ui.WeatherWidgetImpl;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DisplayUtils;
import com.smart.system.commonlib.FnRunnable;

/**
 * 天气 SdkManager
 */
public class WeatherSdkManager {

    /**
     * Marking the field volatile, together with the two null checks in getInstance, lets threads
     * create the instance once without locking on every read.
     */
    private volatile static WeatherSdkManager instance = null;


    private boolean initialized;
    private WeatherSdkConfig config;
    private Context context;

    private WeatherSdkManager() {

    }

    public static WeatherSdkManager getInstance() {
        if (instance == null) {
            synchronized (WeatherSdkManager.class) {
                if (instance == null) {
                    instance = new WeatherSdkManager();
                }
            }
        }
        return instance;
    }

    public static WeatherSdkConfig getConfig() {
        return WeatherSdkManager.getInstance().config;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    @Keep
    public static IWeatherWidget newWeatherWidget(Context context, boolean autoRefresh, final IWeatherWidget.OnWeatherChangedCallback onWeatherChangedCallback) {
        WeatherWidget1 widgetView = new WeatherWidget1(context);
        // Adds 12 dp of horizontal padding, converted to pixels for the given context, to the
        // widget view. It then wraps the view with the callback and the auto-refresh flag.
        int padding = DisplayUtils.dp2px(context, 12);
        widgetView.setPadding(padding, 0, padding, 0);
        WeatherWidgetImpl widget = new WeatherWidgetImpl(context, widgetView, onWeatherChangedCallback);
        widget.setAutoRefresh(autoRefresh);
        return widget;
    }

    public static void startActivity(Activity context, String from) {
        Intent intent = new Intent(context, HomeWeatherActivity.class);
        // The "from" extra passes the caller's origin label to HomeWeatherActivity.
        intent.putExtra("from", from);
        CommonUtils.startActivity(context, intent);
    }

    public void init(Context context, WeatherSdkConfig config) {
        // A second init is ignored, so its config and context never replace those from the first
        // call.
        if (initialized) {
            return;
        }
        initialized = true;
        this.config = config;
        this.context = context;
        ConfigManager2.getInstance().init(context);
    }


    public void requestCurrentWeather(final FnRunnable<WeatherBean> callback) {
        ConfigManager2.getWeatherInfoModel().requestWeather(new LocationBean(), false, callback);
    }
}
