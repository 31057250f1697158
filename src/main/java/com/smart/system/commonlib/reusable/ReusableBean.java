/*
 * Cache entry used by ReusableDataCache. It holds the lookup key, the data (null until a request
 * delivers used data), a recycle flag, an in-flight flag, and the callbacks waiting for the
 * pending result.
 */
package com.smart.system.commonlib.reusable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReusableBean<R> {

    private final Object key;
    private R data;
    /**
     * Set by recycle and cleared on every cache hit; eviction counts only entries whose flag is
     * true.
     */
    private boolean canRecycle = false; // 可释放标识
    /**
     * Stays true from the start of an asynchronous request until its result callback runs.
     * Meanwhile, other requests for the same key only queue their callbacks.
     */
    private boolean requesting = false; // 获取数据中
    private List<DataCallback<R>> callbacks = new ArrayList<>(); // 获取结果回调函数列表

    public ReusableBean(@NonNull Object key, R data) {
        this.key = key;
        this.data = data;
    }

    public void addCallback(DataCallback<R> callback) {
        CommonUtils2.addIfAbsent(callbacks, callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    /**
     * Returns the live list, not a copy; the cache copies it before iterating because callbacks
     * may change it.
     */
    public List<DataCallback<R>> getCallbacks() {
        return callbacks;
    }

    @Nullable
    public R getData() {
        return data;
    }

    public Object getKey() {
        return key;
    }

    public boolean isCanRecycle() {
        return canRecycle;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setCanRecycle(boolean canRecycle) {
        this.canRecycle = canRecycle;
    }

    public void setData(@Nullable R data) {
        this.data = data;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    @Override
    public String toString() {
        return "ReusableBean{" +
                "key=" + key +
                ", data=" + data +
                ", canRecycle=" + canRecycle +
                ", requesting=" + requesting +
                ", callbacks=" + callbacks +
                '}';
    }
}
