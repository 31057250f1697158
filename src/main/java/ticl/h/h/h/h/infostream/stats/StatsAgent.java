/*
 * Forwards each event call unchanged to StatsAgent2 with the same context, event id and optional
 * string or map payload, and support() always returns true.
 */
package ticl.h.h.h.h.infostream.stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent2;

import java.util.Map;

public class StatsAgent {
    public static boolean support() {
        return true;
    }

    public static void onEvent(Context mContext, String eventId) {
        StatsAgent2.onEvent(mContext, eventId);
    }

    public static void onEvent(Context mContext, String eventId, String acc) {
        StatsAgent2.onEvent(mContext, eventId, acc);
    }

    public static void onEvent(Context mContext, String eventId, Map<String, String> dua) {
        StatsAgent2.onEvent(mContext, eventId, dua);
    }

}
