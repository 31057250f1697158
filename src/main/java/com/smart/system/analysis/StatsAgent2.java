/*
 * Entry point for recording an event: it queues the event on the logger thread and, when logging
 * is on, also logs it.
 */
package com.smart.system.analysis;

import com.smart.system.commonlib.util.LogUtils;

import java.util.Map;

public class StatsAgent2 {

    public static void onEvent(String eventId, Map<String,String> data) {
        EventLoggerThread.getInstance().addEvent(eventId, data);
        if (LogUtils.enabled) {
            LogUtils.d("SmartStatsAgent", "onEvent[%s] values[%s]", eventId, data);
        }
    }

}
