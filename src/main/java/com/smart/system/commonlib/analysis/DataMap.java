/*
 * Holds analytics event parameters as a string-to-string HashMap, with chainable put methods that
 * turn ints, longs and booleans into text and return the same instance. Null values are handled in
 * two ways: putString, putBooleanObject, putIntegerObject, add, putExtra and append(String,
 * String) store the literal "value_null", while the IfNotNull methods leave the map untouched. The
 * static factories get, create and obtain each return a new empty map.
 */
package com.smart.system.commonlib.analysis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 统计事件数据
 */
public class DataMap extends HashMap<String, String> {

    /** Same as create. */
    public static DataMap get() {
        return create();
    }

    public static DataMap create() {
        return new DataMap();
    }

    /**
     * Delegates to HashMap's copy constructor, which throws NullPointerException for a null map,
     * so callers must pass a map.
     */
    public static DataMap copyOf(@NonNull Map<? extends String, ? extends String> m) {
        return new DataMap(m);
    }

    public DataMap() {
    }

    public DataMap(@NonNull Map<? extends String, ? extends String> m) {
        super(m);
    }

    public DataMap putInt(String key, int value) {
        super.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putLong(String key, long value) {
        super.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putBooleanObject(String key, Boolean value) {
        // A null Boolean still leaves the key in the report, as "value_null"; Boolean.TRUE becomes
        // "true".
        super.put(key, value == null ? "value_null" : String.valueOf(value));
        return this;
    }

    public DataMap putIntegerObject(String key, Integer value) {
        super.put(key, value == null ? "value_null" : String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value) {
        // The null case writes "value_null" rather than skipping, so a report shows that the field
        // was asked for but had no value.
        super.put(key, value == null ? "value_null" : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value) {
        super.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putAllIfNotEmpty(Map<String, String> map) {
        // The null check keeps putAll from throwing; later entries overwrite keys that are already
        // present.
        if (map != null && map.size() > 0) {
            super.putAll(map);
        }
        return this;
    }

    public DataMap putIntIfNotNull(String key, @Nullable Integer value) {
        // Unlike putIntegerObject, a null Integer leaves any earlier value under the key in place
        // instead of replacing it with "value_null".
        if (value != null) {
            super.put(key, String.valueOf(value));
        }
        return this;
    }

    public DataMap putLongIfNotNull(String key, @Nullable Long value) {
        if (value != null) {
            super.put(key, String.valueOf(value));
        }
        return this;
    }

    public DataMap putStringIfNotNull(String key, @Nullable String value) {
        if (value != null) {
            super.put(key, value);
        }
        return this;
    }


    /** Puts value as text; a null value is stored as "value_null". Returns this. */
    public DataMap append(String key, String value) {
        // Stores the same text as putString; both paths end in HashMap.put, because DataMap does
        // not override put.
        put(key, value == null ? "value_null" : value);
        return this;
    }

    /** Adds all entries of map (nothing when null). */
    public DataMap append(Map<String, String> map) {
        // An empty map is a no-op here just as a null one is, so this behaves the same as
        // putAllIfNotEmpty.
        if (map != null) {
            putAll(map);
        }
        return this;
    }

    public DataMap append(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }

    /** Same as create. */
    public static DataMap obtain() {
        return create();
    }

    /** Same as putString. */
    public DataMap add(String key, String value) {
        return putString(key, value);
    }

    /** Same as putString. */
    public DataMap putExtra(String key, String value) {
        return putString(key, value);
    }

    /** Same as putStringIfNotNull. */
    public DataMap appendIfNotNull(String key, String value) {
        return putStringIfNotNull(key, value);
    }
}
