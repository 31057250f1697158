/*
 * Forwards every event to StatsAgent2 under the same name and with the same data, while support()
 * always reports that statistics are available.
 */
package tibl.f.f.f.f.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {

    public static boolean support() {
        return true;
    }

    public static void onEvent(Context context, String eventName) {
        StatsAgent2.onEvent(context, eventName);
    }

    public static void onEvent(Context context, String eventName, String eventData) {
        StatsAgent2.onEvent(context, eventName, eventData);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> map) {
        StatsAgent2.onEvent(context, eventName, map);
    }



}
