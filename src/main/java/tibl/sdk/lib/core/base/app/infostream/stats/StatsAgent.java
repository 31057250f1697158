/*
 * Forwards each event call unchanged to StatsAgent2, so the stats code in this package has one
 * local entry point.
 */
package tibl.sdk.lib.core.base.app.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {
    public static void onEvent(Context context, String eventName, Map<String, String> map) {
        StatsAgent2.onEvent(context, eventName, map);
    }

    public static void onEvent(Context context, String eventName) {
        StatsAgent2.onEvent(context, eventName);
    }

    public static void onEvent(Context context, String eventName, String attributeValue) {
        StatsAgent2.onEvent(context, eventName, attributeValue);
    }

    public static boolean support() {
        // Always reports support as true, without checking StatsAgent2.
        return true;
    }
}
