/*
 * Thin static facade that forwards each event unchanged to StatsAgent2, whether it has no label, a
 * string label or a string map, so callers in this package depend only on this class.
 */
package tibl.sdk.lib.news.feed.core.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {
    public static boolean support() {
        return true;
    }

    public static void onEvent(Context context, String eventType) {
        StatsAgent2.onEvent(context, eventType);
    }

    public static void onEvent(Context context, String eventType, String label) {
        StatsAgent2.onEvent(context, eventType, label);
    }

    public static void onEvent(Context context, String eventType, Map<String, String> map) {
        StatsAgent2.onEvent(context, eventType, map);
    }

}
