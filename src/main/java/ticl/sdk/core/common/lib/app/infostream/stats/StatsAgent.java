/*
 * Thin static facade that forwards analytics events to commonlib's StatsAgent2, with one overload
 * per payload form: id only, id plus label, or id plus property map.
 */
package ticl.sdk.core.common.lib.app.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

/*
 *  统计事件上报，转发给 commonlib 的统计模块
 */
public class StatsAgent {

    /**
     * Hard-coded to true, so callers that check it always go on to report.
     */
    public static boolean support()
    {
        return true;
    }

    public static void onEvent(Context context, String eventId) {
        StatsAgent2.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        StatsAgent2.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> properties) {
        StatsAgent2.onEvent(context, eventId, properties);
    }
}
