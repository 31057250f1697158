/*
 * Forwards analytics events unchanged to StatsAgent2. The event can carry no payload, a single
 * string key, or a map of string values.
 */
package tibl.d.d.d.d.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {
    /**
     * Always returns true, whatever the state of StatsAgent2.
     */
    public static boolean support() {
        return true;
    }
    public static void onEvent(Context appCtx, String event_id, String key) {
        StatsAgent2.onEvent(appCtx, event_id, key);
    }

    public static void onEvent(Context appCtx, String event_id, Map<String, String> map) {
        StatsAgent2.onEvent(appCtx, event_id, map);
    }

    public static void onEvent(Context appCtx, String event_id) {
        StatsAgent2.onEvent(appCtx, event_id);
    }
}
