/*
 * String-to-string map of event parameters with chainable put helpers. Integers are stored as
 * decimal text; a null value is either skipped or replaced by the nullValue placeholder.
 */
package cps.stats;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class EventParams extends HashMap<String, String> {

    /**
     * This field is public and not final, so any code can change the placeholder that the
     * OrDefault methods write on every later call.
     */
    public static String nullValue = "value_null";

    public static EventParams create(){
        return new EventParams();
    }

    /**
     * A null value leaves any earlier entry for the key in place, whereas putStringOrDefault
     * overwrites it with the placeholder.
     */
    public EventParams putStringIfNotNull(String key, @Nullable String value){
        if(value != null){
            put(key, value);
        }
        return this;
    }

    public EventParams putStringOrDefault(String key, String value){
        if (value == null) value = nullValue;
        put(key, value);
        return this;
    }

    public EventParams putIntegerIfNotNull(String key, @Nullable Integer value){
        if(value != null){
            put(key, String.valueOf(value));
        }
        return this;
    }

    public EventParams putInt(String key, int value){
        put(key, String.valueOf(value));
        return this;
    }

    public EventParams putIntegerOrDefault(String key, Integer value){
        if (value == null) {
            put(key, nullValue);
        } else {
            put(key, String.valueOf(value));
        }
        return this;
    }

}
