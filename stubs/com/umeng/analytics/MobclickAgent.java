/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics, not on Maven Central): records the
 * events in memory (getEvents); nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded event. */
    public static final class Event {
        public final String eventId;
        public final String label;
        public final Map<String, String> params;
        public final int value;

        Event(String eventId, String label, Map<String, String> params, int value) {
            this.eventId = eventId;
            this.label = label;
            this.params = params == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(params));
            this.value = value;
        }

        @Override
        public String toString() {
            return "Event{" + eventId + ", label=" + label + ", params=" + params + ", value=" + value + '}';
        }
    }

    private static final int MAX_EVENTS = 1000;
    private static final List<Event> sEvents = new ArrayList<>();

    private static void record(String eventId, String label, Map<String, String> params, int value) {
        synchronized (sEvents) {
            if (sEvents.size() >= MAX_EVENTS) {
                sEvents.remove(0);
            }
            sEvents.add(new Event(eventId, label, params, value));
        }
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null, null, 0);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId, label, null, 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record(eventId, null, params, 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record(eventId, null, params, value);
    }

    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    public static void clearEvents() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }
}
