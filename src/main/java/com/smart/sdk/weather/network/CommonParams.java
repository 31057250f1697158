/*
 * Builds the query parameters that describe the device, the host app and this SDK: model, brand,
 * API level, app version, channel, package name, a timestamp, and the SDK version and package.
 */
package com.smart.sdk.weather.network;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import com.smart.sdk.weather.WeatherSdk;
import com.smart.system.commonlib.AppInfoUtils;

import java.util.Map;

public class CommonParams {

    public static Map<String, String> getCommonParams() {
        return buildCommonParams(System.currentTimeMillis(), null);
    }

    /**
     * The fixed keys are put after putAll, so they replace any key of the same name in rawParams;
     * for example, a caller's "t" is replaced by timestamp.
     */
    public static Map<String, String> buildCommonParams(long timestamp, Map<String, String> rawParams) {
        Map<String, String> map = new ArrayMap<>();
        if (rawParams != null) {
            map.putAll(rawParams);
        }
        Context context = WeatherSdk.getContext();

        // m	手机UA型号
        map.put("m", Build.MODEL);

        // b	手机品牌
        map.put("b", Build.BRAND);

        // av	Android 版本号
        map.put("av", String.valueOf(Build.VERSION.SDK_INT));

        // v	用户App版本号
        map.put("v", AppInfoUtils.getAppVersion(context));

        // vn	用户App版本号

        map.put("vn", AppInfoUtils.getAppVersion(context));

        map.put("ch", WeatherSdk.getChannel());

        map.put("pkg", context.getPackageName());

        // HeaderInterceptor reads "t" back as the timestamp header and as part of the request
        // signature.
        map.put("t", String.valueOf(timestamp));

        // SDK版本号
        map.put("sv", "2.3.5");

        // SDK包名
        map.put("spkg", "com.smart.sdk.weathere");

        return map;
    }
}
