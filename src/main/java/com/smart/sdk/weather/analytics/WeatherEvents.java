/*
 * Sends weather analytics events through StatsAgent2: each static method builds a DataMap of named
 * attributes and posts it under its own fixed event name. Every call fetches
 * WeatherSdk.getContext() at send time, and the methods share no state, so they can be called in
 * any order.
 */
package com.smart.sdk.weather.analytics;

import com.smart.sdk.weather.WeatherSdk;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsAgent2;

public class WeatherEvents {

    /**
     * 广播开始
     */
    public static void reportBroadcastStart(String scene, boolean isAuto) {
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_broadcast_start",
                        DataMap.get().append("scene", scene)
                        .append("action", isAuto ? "auto": "manual"));
    }

    /**
     *  广播结束
     * @param endMethod 结束方式
     * @param errorCode 异常code
     */
    public static void reportBroadcastEnd(String scene, boolean isAuto, String endMethod, Integer errorCode) {
        DataMap data = DataMap.get();
        // The action attribute is "auto" or "manual" from isAuto; errorCode is turned into a
        // string, so 500 becomes "500", and a null code hands null to appendIfNotNull.
        data.append("scene", scene)
                .append("action", isAuto ? "auto": "manual")
                .append("endMethod", endMethod)
                .appendIfNotNull("errorCode", errorCode != null ? String.valueOf(errorCode) : null);
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_broadcast_end", data);
    }

    /**
     *  请求埋点
     * @param method 方法名
     * @param isSdkMode 是否sdk定位
     * @param errorInfo 错误信息
     */
    public static void reportRequest(String method, boolean isSdkMode, ErrorInfo errorInfo) {
        DataMap data = DataMap.get();
        data.append("method", method)
                .append("location_mode",  isSdkMode ? "sdk":"ip");
        // Error fields are attached only when errorInfo is given, so a successful request carries
        // just method and location_mode.
        if (errorInfo != null) {
            data.append("errorCode", errorInfo.code);
            data.append("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_request", data);
    }

    /**
     * 模块滑动
     *
     * @param moduleName 模块名称
     */
    public static void reportModuleSlide(String moduleName) {
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_module_slide",
                DataMap.get().append("module", moduleName));
    }

    /**
     *  天气页详情预览
     */
    public static void reportDetailExposure(String from) {
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_detail_exp",
                DataMap.get().append("from", from));
    }

    public static void reportDownloadClick(String action) {
        // Here action is passed through unchanged rather than mapped from a boolean.
        StatsAgent2.onEvent(WeatherSdk.getContext(), "weather_download_click",
                DataMap.get().append("action", action));
    }


}
