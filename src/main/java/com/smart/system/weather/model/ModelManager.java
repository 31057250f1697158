/*
 * Eagerly created process-wide singleton that owns one weather model and one config repository and
 * hands them out through static getters. init must run first, or the stored config and the
 * restored current-location weather are not loaded.
 */
package com.smart.system.weather.model;

import android.content.Context;

import com.smart.system.weather.bean.ConfigInfoBean;

public class ModelManager {
    private static ModelManager instance = new ModelManager();

    private WeatherInfoModel weatherInfoModel = new WeatherInfoModel();
    private ConfigInfoRepository configRepository = new ConfigInfoRepository();

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        configRepository.init(context);
        weatherInfoModel.restoreCurrentWeather(context);
    }

    public static ConfigInfoBean getConfigInfo() {
        return getInstance().configRepository.getConfig();
    }

    public static ConfigInfoRepository getConfigRepository() {
        return getInstance().configRepository;
    }

    public static WeatherInfoModel getWeatherInfoModel() {
        return getInstance().weatherInfoModel;
    }
}
