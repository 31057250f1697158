/*
 * Part of the stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not on Maven
 * Central): the in-memory record of the events TalkingDataSDK and TCAgent were given (nothing is
 * sent anywhere). Tests and debug screens can read it.
 */
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TalkingDataEvents {

    /** One recorded event. */
    public static final class Event {
        public final String eventId;
        public final String label;
        public final Map<String, Object> params;
        public final double value;
        public final long time;

        Event(String eventId, String label, Map<?, ?> params, double value) {
            this.eventId = eventId;
            this.label = label;
            Map<String, Object> copy = new HashMap<>();
            if (params != null) {
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    copy.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            this.params = Collections.unmodifiableMap(copy);
            this.value = value;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "Event{" + eventId + ", label=" + label + ", params=" + params + ", value=" + value + '}';
        }
    }

    private static final int MAX_EVENTS = 1000;
    private static final List<Event> sEvents = new ArrayList<>();

    private TalkingDataEvents() {
    }

    static void record(String eventId, String label, Map<?, ?> params, double value) {
        synchronized (sEvents) {
            if (sEvents.size() >= MAX_EVENTS) {
                sEvents.remove(0);
            }
            sEvents.add(new Event(eventId, label, params, value));
        }
    }

    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    public static void clear() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }
}
