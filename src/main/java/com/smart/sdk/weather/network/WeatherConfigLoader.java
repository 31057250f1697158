/*
 * Forces the weather config to reload through ConfigManager2, the same manager HeaderInterceptor
 * reads its signing secret from, and reports completion to the refresher's callback.
 */
package com.smart.sdk.weather.network;

import com.smart.sdk.weather.WeatherSdkManager;
import com.smart.sdk.weather.bean.ConfigInfoBean;
import com.smart.sdk.weather.data.ConfigManager;
import com.smart.sdk.weather.data.ConfigManager2;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.network.SignatureRefresher;

/**
 * 强制重新加载配置，完成后回调成功
 */
public class WeatherConfigLoader extends SignatureRefresher {

    @Override
    public void refreshSignature(FnRunnable<Boolean> callback) {
        ConfigManager2.getConfigInfoModel().loadConfigInfo(WeatherSdkManager.getContext(), true, true, new ConfigManager.ConfigCallback() {
            @Override
            public void onResult(ConfigInfoBean configInfoBean, int code) {
                // Always passes TRUE, whatever the returned bean or code, so the caller cannot
                // tell a failed reload from a successful one.
                FnRunnable.call(callback, Boolean.TRUE);
            }
        });
    }
}
