package com.evbeto.appupgrade.common.utils;

import android.content.Context;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;

/**
 * Reports upgrade events (check, dialog, download, install) through the common stats agent.
 */
public class UpgradeStatsAgent {

    /**
     * Passes the event straight to StatsAgent2, with no filtering, batching or thread switch here.
     */
    public static void onEvent(Context context, String eventId, DataMap data) {
        StatsAgent2.onEvent(context, eventId, data);
    }
}
