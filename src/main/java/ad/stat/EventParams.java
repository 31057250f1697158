package ad.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of one statistics event, handed to the host's AppStatAgent as a string map.
 * A null value is sent as an empty string.
 */
public class EventParams {
    private final Map<String, String> params = new HashMap<>();

    public EventParams putString(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public EventParams putInt(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public EventParams putLong(String key, long value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
