/*
 * Sends events to TalkingDataSDK when that class is present at runtime, and every method ends in
 * the SDK's onEvent taking an id and a map.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * TalkingData的统计工具类
 */

public class TalkingDataReporter {

    /**
     * Cached result of the class lookup, where null means not checked yet.
     */
    private static Boolean available;

    public static void onEventValue(Context context, String id, Map map, int du) {
        if (isAvailable()) {
            TalkingDataSDK.onEvent(context, id, map);
        }
    }

    public static boolean isAvailable() {
        if (available == null) {
            available = CommonUtils.isClassAvailable("com.tendcloud.tenddata.TalkingDataSDK");
        }
        return available;
    }

    /**
     * 一次性
     */
    public static void onEvent(Context context, String id) {
        if (isAvailable()) {
            // An event with no attributes is sent with a null map.
            TalkingDataSDK.onEvent(context, id, null);
        }
    }

    /**
     * 带有属性值
     */
    public static void onEvent(Context context, String id, String label) {
        if (isAvailable()) {
            // The label becomes a one-entry map under the key "label", e.g. "home" sends
            // {label=home}, and the map overload then checks the cached flag again.
            Map<String, String> map = new HashMap<>();
            map.put("label", label);
            onEvent(context, id, map);
        }
    }

    /**
     * 设置自定义事件(最常用的方式)
     */
    public static void onEvent(Context context, String id, Map map) {
        if (isAvailable()) {
            TalkingDataSDK.onEvent(context, id, map);
        }
    }

}
