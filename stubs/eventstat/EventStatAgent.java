/*
 * Stand-in for the vendor's event statistics SDK (eventstat.EventStatAgent, not on Maven Central):
 * records each event (numeric code and its positional values) in memory (getEvents); nothing is sent.
 */
package eventstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventStatAgent {

    /** One recorded event. */
    public static final class Event {
        public final int code;
        public final List<String> values;

        Event(int code, List<String> values) {
            this.code = code;
            this.values = values == null ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(values));
        }

        @Override
        public String toString() {
            return "Event{" + code + ", values=" + values + '}';
        }
    }

    private static final int MAX_EVENTS = 1000;
    private static final List<Event> sEvents = new ArrayList<>();

    public static void onEvent(Context context, int code, List<String> values) {
        synchronized (sEvents) {
            if (sEvents.size() >= MAX_EVENTS) {
                sEvents.remove(0);
            }
            sEvents.add(new Event(code, values));
        }
    }

    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }
}
