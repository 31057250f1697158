/*
 * Forwards each onEvent overload unchanged to StatsAgent2 of the common analysis library, so stats
 * callers depend only on this class; support() always reports true.
 */
package tibl.app.sdk.lib.core.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {
    public static void onEvent(Context context, String eventID) {
        StatsAgent2.onEvent(context, eventID);
    }

    public static void onEvent(Context context, String eventID, Map<String, String> map) {
        StatsAgent2.onEvent(context, eventID, map);
    }

    public static void onEvent(Context context, String eventID, String str) {
        StatsAgent2.onEvent(context, eventID, str);
    }

    /**
     * 是否支持统计
     */
    public static boolean support() {
        return true;
    }
}
