/*
 * Supplies the weather SDK's configuration model with its storage and request hooks. It sends an
 * asynchronous config request built from the common request parameters. It reads and writes the
 * serialized config under one preference key, gives Gson the ConfigInfoBean type, and uses an
 * empty JSON object as the default.
 */
package com.smart.sdk.weather.data;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.sdk.weather.bean.ConfigInfoBean;
import com.smart.sdk.weather.network.CommonParams;
import com.smart.sdk.weather.network.Service;
import com.smart.system.commonlib.data.BaseConfigInfoModel;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;

import java.lang.reflect.Type;

/**
 * 配置信息请求
 */

public class ConfigManager extends BaseConfigInfoModel<ConfigInfoBean> {

    @Override
    protected void getConfigInfoFromServer(Context context, ReqResult<JsonResult<JsonObject>> callback) {
        Service.api.getConfig(CommonParams.getCommonParams()).enqueue(callback);
    }

    @Override
    protected String getRequestName() {
        return null;
    }

    @Override
    protected long getRefreshTimeInterval() {
        return super.getRefreshTimeInterval();
    }

    @Override
    protected String getStringPrefs(Context context) {
        // Reads and writes share the config_info key, so renaming only one side loses the stored
        // config; a missing entry yields null.
        return PrefsHolder.getPrefs().getString(context,"config_info",null);
    }

    @Override
    protected void setStringPrefs(Context context, String value) {
        PrefsHolder.getPrefs().putString(context,"config_info",value);
    }

    @Override
    protected Type getTypeOfT() {
        // The anonymous TypeToken subclass keeps the generic type so Gson can parse into
        // ConfigInfoBean.
        return new TypeToken<ConfigInfoBean>() {}.getType();
    }

    @Override
    protected String getDefaultJson() {
        return "{}";
    }


    public abstract static class ConfigCallback extends BaseConfigInfoModel.ConfigInfoCallback<ConfigInfoBean> {
    }
}
