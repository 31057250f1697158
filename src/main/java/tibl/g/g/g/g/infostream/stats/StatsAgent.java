/*
 * Forwards each event overload unchanged to StatsAgent2, and support() always reports true.
 */
package tibl.g.g.g.g.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {
    public static boolean support() {
        return true;
    }


    public static void onEvent(Context con, String eventId) {
        StatsAgent2.onEvent(con, eventId);
    }

    public static void onEvent(Context con, String eventId, String value) {
        StatsAgent2.onEvent(con, eventId, value);
    }

    public static void onEvent(Context con, String eventId, Map<String, String> map) {
        StatsAgent2.onEvent(con, eventId, map);
    }
}
