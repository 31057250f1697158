/*
 * Generic Gson envelope that pairs a uid and an event name with a payload of any type T, which
 * Gson serializes using the payload's own fields.
 */
package com.smart.system.commonlib.network.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventPayload<T> {

    @SerializedName("uid")
    @Expose
    public String uid;

    @SerializedName("event")
    @Expose
    public String event;

    /**
     * Typed as T, so the JSON shape of "data" depends entirely on the object stored here.
     */
    @SerializedName("data")
    @Expose
    public T data;

    public String getEvent() {
        return event;
    }

    public String getUid() {
        return uid;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
