package com.smart.system.push.internal;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message opened from a notification: its JSON content (Umeng message layout: msg_id,
 * body{title, text, after_open, url, activity, custom}, extra{...}) and the channel it came from.
 */
public class PushMessage {
    public final String content;
    private final String source;

    public String msgId;
    public String title;
    public String text;
    public String afterOpen;
    public String url;
    public String activity;
    public String custom;
    public String reportId;
    public final Map<String, String> extra = new HashMap<>();

    /**
     * Fields stay null and extra stays empty when content is null or not JSON, because the
     * exception is only logged.
     */
    public PushMessage(String content, String source) {
        this.content = content;
        this.source = source;
        try {
            JSONObject json = new JSONObject(content);
            // The null fallback makes a missing key give null rather than an empty string.
            msgId = json.optString("msg_id", null);
            reportId = json.optString("jPushId", null);
            JSONObject body = json.optJSONObject("body");
            // A message without a body object has title, text and the rest read from the top
            // level.
            if (body == null) {
                body = json;
            }
            title = body.optString("title", null);
            text = body.optString("text", null);
            afterOpen = body.optString("after_open", null);
            url = body.optString("url", null);
            activity = body.optString("activity", null);
            custom = body.optString("custom", null);
            JSONObject ex = json.optJSONObject("extra");
            if (ex != null) {
                Iterator<String> keys = ex.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Non-string values are stored as their string form, so the map never holds a
                    // null value.
                    extra.put(key, ex.optString(key));
                }
            }
        } catch (Exception e) {
            PushLog.debugWithStack("PushMessage", "parse content failed", e);
        }
    }

    /** The channel the message came from, e.g. "xiaomi", "jPush". */
    public String getPushSource() {
        return source;
    }

    public String getReportId() {
        return reportId;
    }

    @NonNull
    @Override
    public String toString() {
        return "PushMessage{source=" + source + ", msgId=" + msgId + ", afterOpen=" + afterOpen
                + ", content=" + content + '}';
    }
}
