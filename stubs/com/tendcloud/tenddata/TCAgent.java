/*
 * Stand-in for the older TalkingData entry point TCAgent (com.tendcloud.tenddata, not on Maven
 * Central): records events in memory (TalkingDataEvents); nothing is sent. No OAID here.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
        TalkingDataEvents.record(eventId, null, null, 0);
    }

    public static void onEvent(Context context, String eventId, String label) {
        TalkingDataEvents.record(eventId, label, null, 0);
    }

    public static void onEvent(Context context, String eventId, String label, Map params) {
        TalkingDataEvents.record(eventId, label, params, 0);
    }

    public static void onEvent(Context context, String eventId, String label, Map params, double value) {
        TalkingDataEvents.record(eventId, label, params, value);
    }

    public static String getOAID(Context context) {
        return null;
    }
}
