/*
 * One analysis event: an id string, the time it was raised and a map of string values. greenDAO
 * stores it as a row keyed by the id field, and Gson sends it in upload bodies under the short
 * names e, t and v. @Keep stops shrinking from renaming or removing the class, whose fields Gson
 * reads by reflection.
 */
package com.smart.system.analysis;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 事件
 */
@Keep
public class EventBean {
    private Long id;

    /** 事件ID */
    @Expose
    @SerializedName("e")
    private String eventId;

    /** 事件触发时间戳 */
    @Expose
    @SerializedName("t")
    private long timestamp;

    /**
     * 事件数据
     */
    @Expose
    @SerializedName("v")
    private Map<String, String> data;

    public EventBean() {
    }

    /**
     * Used for new events, leaving id null.
     */
    public EventBean(String eventId, long timestamp, Map<String, String> data) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.data = data;
    }

    public EventBean(Long id, String eventId, long timestamp, Map<String, String> data) {
        this.id = id;
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.data = data;
    }

    public Map<String, String> getData() {
        return this.data;
    }

    public String getEventId() {
        return this.eventId;
    }

    public Long getId() {
        return this.id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "EventBean{" +
                "id=" + id +
                ", eventId='" + eventId + '\'' +
                ", timestamp=" + timestamp +
                ", data=" + data +
                '}';
    }
}
