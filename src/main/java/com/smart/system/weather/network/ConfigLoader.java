/*
 * Reports readiness for a retried weather request by loading remote config, fetching it if needed.
 * It then reports true to the listener, even when loading fails, because onResult ignores both the
 * data and errorCode.
 */
package com.smart.system.weather.network;

import android.content.Context;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.network.BooleanCallbackHolder;
import com.smart.system.weather.WeatherSdkManager;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.model.ConfigInfoRepository;
import com.smart.system.weather.model.ModelManager;

public class ConfigLoader extends BooleanCallbackHolder {
    @Override
    public void setListener(ArgRunnable<Boolean> listener) {
        Context context = WeatherSdkManager.getContext();
        ModelManager.getConfigRepository().fetchConfigOrRequest(context, true, true, new ConfigInfoRepository.ConfigInfoCallback() {
            @Override
            public void onResult(ConfigInfoBean data, int errorCode) {
                // true is passed whatever errorCode says.
                ArgRunnable.call(listener, true);
            }
        });
    }
}
