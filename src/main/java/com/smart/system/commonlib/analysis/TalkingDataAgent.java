/*
 * Forwards events to the TalkingDataSDK API only when that class is present, caching the check in
 * a static Boolean that is null until the first call. Every path ends in TalkingDataSDK.onEvent
 * with an optional map. The label variant wraps its label in a map, and onEventValue drops the
 * count.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils2;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 TalkingData包装类
 */
public class TalkingDataAgent {
    private static Boolean talkingDataAvailable;

    public static boolean isAvailable() {
        if (talkingDataAvailable == null) {
            talkingDataAvailable = CommonUtils2.classExists("com.tendcloud.tenddata.TalkingDataSDK");
        }
        return talkingDataAvailable;
    }

    public static void onEvent(Context context, String eventId) {
        if (isAvailable()) {
            // A plain event is sent with a null parameter map.
            TalkingDataSDK.onEvent(context, eventId, null);
        }
    }

    /**
     * 统计一个计数事件
     */
    public static void onEvent(Context context, String eventId, String label) {
        if (isAvailable()) {
            // For example, label "home" is sent as the map {"label": "home"}.
            Map<String, String> map = new HashMap<>();
            map.put("label", label);

            onEvent(context, eventId, map);
        }
    }

    public static void onEvent(Context context, String eventId, Map params) {
        if (isAvailable()) {
            TalkingDataSDK.onEvent(context, eventId, params);
        }
    }

    /**
     * 统计一个事件，次数不上报
     * @param num 次数
     */
    public static void onEventValue(Context context, String eventId, Map map, int num) {
        if (isAvailable()) {
            // num is not passed on; the event is recorded as a single occurrence with its map.
            TalkingDataSDK.onEvent(context, eventId, map);
        }
    }
}
