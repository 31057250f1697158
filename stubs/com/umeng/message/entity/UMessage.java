/*
 * Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central). A push message: the fields of its JSON body.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json == null ? new JSONObject() : json;
        msg_id = raw.optString("msg_id", null);
        display_type = raw.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = raw.optJSONObject("body");
        if (body == null) {
            body = raw;
        }
        title = body.optString("title", null);
        text = body.optString("text", null);
        ticker = body.optString("ticker", null);
        after_open = body.optString("after_open", null);
        url = body.optString("url", null);
        activity = body.optString("activity", null);
        custom = body.optString("custom", null);
        builder_id = body.optInt("builder_id", 0);
        JSONObject ex = raw.optJSONObject("extra");
        if (ex != null) {
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                extra.put(k, ex.optString(k));
            }
        }
    }

    public static UMessage fromJson(String json) {
        try {
            return new UMessage(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
