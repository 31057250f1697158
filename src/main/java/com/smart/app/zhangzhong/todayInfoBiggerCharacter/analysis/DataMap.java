/*
 * String-to-string map whose chainable append methods store booleans and numbers as text, and
 * which converts itself to a JSONObject.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis;

import java.util.HashMap;

import org.json.JSONObject;

public class DataMap extends HashMap<String, String> {
    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        // A null value is stored as the text "null", so every value in the map is a non-null
        // string.
        this.put(key, value == null ? "null" : value);
        return this;
    }

    public DataMap append(String key, boolean value) {
        this.put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, int value) {
        this.put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, long value) {
        this.put(key, String.valueOf(value));
        return this;
    }


    public JSONObject toJson() {
        return new JSONObject(this);
    }
}
