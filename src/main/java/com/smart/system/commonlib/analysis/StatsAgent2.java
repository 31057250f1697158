/*
 * Sends each analytics event to three backends in a fixed order (Umeng, the TCAgent wrapper,
 * TalkingData), then logs it when LogUtils.enabled is set. Before sending, the map-taking methods
 * add trafficSourceType from the login info model. Each wrapper checks on its own whether its SDK
 * class is present, so a missing SDK is skipped.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.util.LogUtils;

import java.util.Map;

/**
 * 所有事件统计的封装
 */
public class StatsAgent2 {

    /**
     * 统计一个计数事件
     */
    public static void onEvent(Context context, String eventId) {
        UmengAgent.onEvent(context, eventId);

        // TalkingData事件统计
        TCAgentWrapper.onEvent(context, eventId);
        TalkingDataAgent.onEvent(context, eventId);

        if (LogUtils.enabled) {
            LogUtils.print("StatsAgent", "onEvent[%s]", eventId);
        }
    }

    /** 统计一个计数事件。
     * @param map 参数
     * @param num 次数
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int num) {
        if (map == null) {
            // A null map is replaced so that trafficSourceType can still be sent.
            map = new CustomArrayMap<String , String>();
        }
        int sourceType = DataManager.getLoginInfoModel().getTrafficSourceType();
        // Writes into the caller's map, so a DataMap that was passed in keeps this key afterwards,
        // and any trafficSourceType the caller set is overwritten.
        map.put("trafficSourceType" , String.valueOf(sourceType));

        // Umeng and TCAgent receive num as the count, but TalkingDataAgent.onEventValue drops it.
        UmengAgent.onEventValue(context, eventId, map, num);

        // TalkingData事件统计
        TCAgentWrapper.onEventValue(context, eventId, map, num);
        TalkingDataAgent.onEventValue(context, eventId, map, num);

        if (LogUtils.enabled) {
            LogUtils.print("StatsAgent", "onEvent[%s] values[%s], 计数:%d", eventId, map, num);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        // TalkingDataAgent turns the label into a one-entry map under the key "label", while the
        // other two pass it through as a label.
        UmengAgent.onEvent(context, eventId, label);

        // TalkingData事件统计
        TCAgentWrapper.onEvent(context, eventId, label);
        TalkingDataAgent.onEvent(context, eventId, label);

        if (LogUtils.enabled) {
            LogUtils.print("StatsAgent", "onEvent[%s] label[%s]", eventId, label);
        }
    }

    /**
     * 统计一个计算事件
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (map == null) {
            map = new CustomArrayMap<String , String>();
        }
        int sourceType = DataManager.getLoginInfoModel().getTrafficSourceType();
        // Same mutation as in onEventValue: every event that is sent with a map also carries
        // trafficSourceType.
        map.put("trafficSourceType" , String.valueOf(sourceType));

        UmengAgent.onEvent(context, eventId, map);

        // TalkingData事件统计
        TCAgentWrapper.onEvent(context, eventId, map);
        TalkingDataAgent.onEvent(context, eventId, map);

        if (LogUtils.enabled) {
            LogUtils.print("StatsAgent", "onEvent[%s] values[%s]", eventId, map);
        }
    }

}
