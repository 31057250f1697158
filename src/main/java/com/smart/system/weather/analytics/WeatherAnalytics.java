package com.smart.system.weather.analytics;

import android.content.Context;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.weather.WeatherSdk;

/**
 * Static helpers that report analytics events through StatsAgent2, always with the SDK-wide
 * context from WeatherSdk. Each event's id and parameters are listed in the comment above its
 * method.
 */
public class WeatherAnalytics {
    /*
     * event_id: weather_request
     * description: 天气数据接口
     * params:
     *      method: String  接口方法（get_weather:实况天气）
     *      location_mode: sdk, ip
     *      errorCode
     *      errorMessage
     * */

    public static void reportRequest(String method, boolean isSdkLoc, ErrorInfo error) {
        DataMap data = DataMap.create();
        data.put("method", method);
        // The mode is one of two fixed strings: "sdk" when the location came from the SDK locator,
        // otherwise "ip".
        data.put("location_mode", isSdkLoc ? "sdk" : "ip");
        // Error fields are added only when an error object is passed; with null the event carries
        // just method and location_mode.
        if (error != null) {
            data.put("errorCode", error.code);
            data.put("errorMessage", error.message);
        }
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_request", data);
    }

    /*
     * event_id: weather_module_slide
     * description: 滑动天气模块
     * params:
     *      module: String 滑动的模块标识
     * */
    public static void reportModuleSlide(String module) {
        DataMap data = DataMap.create();
        data.put("module", module);
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_module_slide", data);
    }

    /*
     * event_id: weather_detail_exp
     * description: 详情曝光
     * params:
     *      from: String 哪个模块跳转进来的
     * */
    public static void reportDetailExposure(String from) {
        DataMap data = DataMap.create();
        data.put("from", from);
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_detail_exp", data);
    }

    /*
     * event_id: weather_download_click
     * description: 点击下载
     * params:
     *      action: String 下载动作
     * */
    public static void reportDownloadClick(String action) {
        DataMap data = DataMap.create();
        data.put("action", action);
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_download_click", data);
    }

    /*
     * event_id: weather_broadcast_start
     * description: 天气播报开始
     * params:
     *      scene: String 播报场景
     *      action: String 动作（auto：自动；manual：手动）
     * */
    public static void reportBroadcastStart(String scene, boolean isAuto) {
        Context context = WeatherSdk.getContext();
        DataMap data = DataMap.create();
        data.put("scene", scene);
        // isAuto maps to "auto" or "manual", the two action values listed in the event
        // description.
        data.put("action", isAuto ? "auto" : "manual");
        StatsAgent2.onEvent(context, "weather_broadcast_start", data);
    }

    /*
     * event_id: weather_broadcast_end
     * description: 天气播报结束
     * params:
     *      scene: String 播报场景
     *      action: String 动作（auto：自动；manual：手动）
     *      endMethod: String 结束方式
     *      errorCode
     * */
    public static void reportBroadcastEnd(String scene, boolean isAuto, String error, Integer errorCode) {
        DataMap data = DataMap.create();
        data.put("scene", scene);
        data.put("action", isAuto ? "auto" : "manual");
        data.put("endMethod", error);
        data.putIntIfNotNull("errorCode", errorCode);
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_broadcast_end", data);
    }
}
