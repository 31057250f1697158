/*
 * Pairs a request payload with an int code. It can also carry an optional tag and key–value extras
 * that are created lazily. putExtra returns the holder so calls can be chained.
 */
package com.smart.system.commonlib.reusable;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.data.CustomMap;

public class RequestHolder<T> {

    private Object tag;
    private int code;
    private T data;

    private CustomMap extras;

    public RequestHolder(T data, int code) {
        this.data = data;
        this.code = code;
    }

    public Object getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public final Object getExtra(String key) {
        // Before the first putExtra there is no map, and every lookup returns null without
        // creating one.
        if (this.extras != null) {
            return this.extras.getValue(key);
        }
        return null;
    }

    public RequestHolder<T> putExtra(String key, Object value) {
        if (this.extras == null) {
            this.extras = new CustomMap();
        }
        this.extras.putValue(key, value);
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
