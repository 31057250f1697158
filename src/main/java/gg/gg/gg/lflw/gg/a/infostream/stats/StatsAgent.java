/*
 * Forwards each event call unchanged to the StatsAgent of the same name in the common analysis
 * library. It keeps three call shapes: event id only, event id with a label, and event id with a
 * string map.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats;

import android.content.Context;

import java.util.Map;

public class StatsAgent {

    public static void onEvent(Context context, String eventId) {
        com.smart.system.commonlib.analysis.StatsAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        com.smart.system.commonlib.analysis.StatsAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> statsMap) {
        com.smart.system.commonlib.analysis.StatsAgent.onEvent(context, eventId, statsMap);
    }


    /**
     * 是否支持埋点发送
     *
     * @return true - 可以发送埋点
     */
    public static boolean support() {
        // Always returns true, so callers that check this flag always send.
        return true;
    }
}
