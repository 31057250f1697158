/*
 * Thin static facade that forwards each event, with no arguments, a String or a map, to
 * StatsAgent2 unchanged.
 */
package app.sdk.news.feed.lib.core.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {


    public static void onEvent(Context context, String event) {
        StatsAgent2.onEvent(context, event);
    }

    public static void onEvent(Context context, String event, String args) {
        StatsAgent2.onEvent(context, event, args);
    }

    public static void onEvent(Context context, String event, Map<String, String> args) {
        StatsAgent2.onEvent(context, event, args);
    }

    /**
     * Always returns true; no condition is checked.
     */
    public static boolean support() {
        return true;
    }

}
