/*
 * Supplies the weather SDK's remote settings to the shared ConfigManager base through its override
 * hooks. Settings are requested from the base-config endpoint, and the raw JSON is stored under
 * one key in the SDK's shared preferences and read back from there. An empty JSON object is the
 * fallback when nothing is stored, and the text is parsed into ConfigInfoBean.
 */
package com.smart.system.weather.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.data.ConfigManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.network.WeatherApi;
import com.smart.system.weather.network.WeatherParams;

import java.lang.reflect.Type;

public class ConfigInfoRepository extends ConfigManager<ConfigInfoBean> {
    @Override
    protected void requestConfig(Context context, ApiCallback<JsonResult<JsonObject>> callback) {
        ApiClient.enqueue(WeatherApi.service.getBaseConfig(WeatherParams.buildBaseParams()), callback);
    }

    @Override
    protected String getConfigName() {
        return null;
    }

    @Override
    protected String readCachedConfig(Context context) {
        return PrefsHolder.get().getString(context, "config_info", null);
    }

    @Override
    protected void saveConfigJson(Context context, String json) {
        PrefsHolder.get().putString(context, "config_info", json);
    }

    @Override
    protected String getDefaultConfigJson() {
        return "{}";
    }

    @Override
    protected Type getConfigType() {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can parse
        // into ConfigInfoBean.
        return new TypeToken<ConfigInfoBean>() {
        }.getType();
    }

    @Override
    protected long getExpireMillis() {
        return super.getExpireMillis();
    }

    /**
     * Gives callers a concrete, non-generic callback type to subclass anonymously, as ConfigLoader
     * does.
     */
    public static class ConfigInfoCallback extends ConfigCallback<ConfigInfoBean> {
    }
}
