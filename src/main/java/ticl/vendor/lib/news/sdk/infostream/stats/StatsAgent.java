/*
 * Passes events straight to StatsAgent2: each onEvent overload forwards the context, the event key
 * and an optional string or string map unchanged, and support() always returns true.
 */
package ticl.vendor.lib.news.sdk.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {

    public static boolean support() {
        return true;
    }

    public static void onEvent(Context appContext, String key) {
        StatsAgent2.onEvent(appContext, key);
    }

    public static void onEvent(Context appContext, String key, String value) {
        StatsAgent2.onEvent(appContext, key, value);
    }

    public static void onEvent(Context appContext, String key, Map<String, String> map) {
        StatsAgent2.onEvent(appContext, key, map);
    }
}
