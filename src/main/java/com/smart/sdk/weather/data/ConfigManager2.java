/*
 * Eager singleton that owns one weather model and one config model and exposes both through static
 * getters. Call init with a context first so each model starts from locally stored data instead of
 * empty state.
 */
package com.smart.sdk.weather.data;

import android.content.Context;

import com.smart.sdk.weather.bean.ConfigInfoBean;

/**
 * 应用级别的模型管理器
 */
public class ConfigManager2 {

    private static ConfigManager2 INSTANCE = new ConfigManager2();

    /*天气信息model*/
    private WeatherInfoModel weatherInfoModel = new WeatherInfoModel();
    /*对应的配置信息model*/
    private ConfigManager configInfoModel = new ConfigManager();

    private ConfigManager2(){};

    public static ConfigInfoBean getConfigInfo(){
        return INSTANCE.configInfoModel.getConfig();
    }

    public static ConfigManager getConfigInfoModel(){
        return INSTANCE.configInfoModel;
    }

    public static ConfigManager2 getInstance(){
        return INSTANCE;
    }

    public static WeatherInfoModel getWeatherInfoModel(){
        return getInstance().weatherInfoModel;
    }


    /**
     * Only local reads happen here; no network request is sent.
     */
    public void init(Context context){
        //配置信息model从本地读取一遍,没有的话维持默认{}
        configInfoModel.loadFromLocal(context);

        //从sp中读取上一次缓存的当前位置天气
        weatherInfoModel.loadCachedWeather(context);

    }
}
