/*
 * Keeps keyed data objects so that repeated requests for the same key reuse one object instead of
 * creating another. Entries are matched by key reference and scanned newest first. The synchronous
 * getData creates data with newData on a miss. The asynchronous getData starts one request per key
 * and queues later callers' callbacks on the entry; when the result arrives it is handed to each
 * of them, and a non-null result is kept only if some callback reports using it. recycle marks
 * entries evictable, and destroyRecycled destroys the marked entries beyond mMaxCount. destroy()
 * releases everything and makes later asynchronous calls return at once.
 */
package com.smart.system.commonlib.reusable;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;

/**
 * 可复用数据缓存
 */
public abstract class ReusableDataCache<T, R> {

    /**
     * The identity hash in the tag tells apart the log lines of several cache instances.
     */
    protected final String TAG;

    /**
     * Limits only the entries marked recyclable, never the total; entries in use are not counted.
     */
    private int mMaxCount = Integer.MAX_VALUE; // 缓存最大数量
    private boolean mIsDestroyed = false; // 已销毁
    private ArrayList<ReusableBean<R>> mData = new ArrayList<>();

    public ReusableDataCache() {
        this(Integer.MAX_VALUE);
    }

    public ReusableDataCache(int maxCount) {
        // A count of 0 or below, e.g. -3, becomes unlimited, which makes destroyRecycled do
        // nothing.
        mMaxCount = maxCount <= 0 ? Integer.MAX_VALUE : maxCount;
        TAG = "DataReusable-" + Integer.toHexString(this.hashCode());
    }

    /**
     * 创建请求参数id
     * @param param
     * @param key
     * @return
     */
    protected String buildReqId(T param, Object key) {
        // The id is used only in log lines and is passed on to the asynchronous newData.
        return null;
    }

    /**
     * 销毁数据
     * @param data
     */
    protected abstract void destroy(@NonNull R data);

    /**
     * 创建数据
     * @param context
     * @param param
     * @param key
     */
    protected R newData(Context context, T param, Object key) {
        // With this default, a synchronous miss stores an entry with null data, and later
        // synchronous calls for that key return that null.
        return null;
    }

    /**
     * 创建数据，结果通过dataCallback返回
     * @param context
     * @param reqId
     * @param param
     * @param key
     * @param dataCallback
     */
    protected abstract void newData(Context context, String reqId, T param, Object key, DataCallback<R> dataCallback);

    public void destroy() {
        LogUtils.debug(TAG, "destroy 缓存剩余：" + mData.size());
        // Set first, so results that arrive for requests still in flight go to no callback and are
        // not stored.
        mIsDestroyed = true;

        for (int i = mData.size() - 1; i >= 0; i--) {
            ReusableBean<R> bean = mData.get(i);
            if (bean.getData() != null) {
                destroy(bean.getData());
            }
        }
        mData.clear();
    }

    /**
     * 获取数据
     * @param context
     * @param params
     * @param key
     * @return
     */
    public R getData(Context context, T params, Object key) {
        ReusableBean<R> bean = findDataByKey(key);
        if (LogUtils.isDebug()) {
            LogUtils.debugFormat(TAG, "getData params:%s, key:%s, 缓存数据:%s", params, Integer.toHexString(key.hashCode()), bean);
        }
        R ret = null;
        if (bean != null) {
            // A hit cancels an earlier recycle, so data in use is not evicted.
            bean.setCanRecycle(false);
            ret = bean.getData();
        } else {
            ret = newData(context, params, key);
            mData.add(new ReusableBean<>(key, ret));
            // The new entry is not recyclable, so trimming can only drop older recycled entries.
            destroyRecycled();
        }
        return ret;
    }

    /**
     * 获取数据
     * @param context
     * @param params
     * @param key
     * @param dataCallback
     */
    public void getData(Context context, T params, Object key, DataCallback<R> dataCallback) {
        String reqId = buildReqId(params, key);
        if (LogUtils.isDebug()) {
            LogUtils.debugFormat(TAG, "getData[%s]<START> params:%s, key:%s", reqId, params, key);
        }
        if (mIsDestroyed) {
            if (LogUtils.isDebug()) {
                LogUtils.debugFormat(TAG, "getData[%s]<END> isDestroyed return", reqId);
            }
            // After destroy the callback is never invoked for this call.
            return;
        }
        ReusableBean<R> bean = findDataByKey(key);
        if (LogUtils.isDebug()) {
            LogUtils.debugFormat(TAG, "getData[%s] 缓存数据:%s", reqId, bean);
        }

        if (bean != null) {
            bean.setCanRecycle(false);
            // An entry with null data has either a request in flight or an earlier result nobody
            // used; both fall through to queueing.
            if (bean.getData() != null) {
                if (dataCallback != null) {
                    dataCallback.call(key, bean.getData());
                }
                if (LogUtils.isDebug()) {
                    LogUtils.debugFormat(TAG, "getData[%s]<END> [从缓存获取] %s", reqId, bean.getData());
                }
                return;
            }
        } else {
            // A placeholder with null data is added at once, so later calls for the same key find
            // it and wait on the same request.
            bean = new ReusableBean<>(key, null);
            mData.add(bean);
        }

        // 等待获取数据结果
        bean.addCallback(dataCallback);
        if (bean.isRequesting()) {
            if (LogUtils.isDebug()) {
                LogUtils.debugFormat(TAG, "getData[%s]<END> [正在请求]", reqId);
            }
            return;
        }

        // 获取数据
        bean.setRequesting(true);
        ReusableBean<R> currentBean = bean;
        newData(context, reqId, params, key, new DataCallback<R>(){
            @Override
            public boolean call(Object callbackKey, R data) {
                // Cleared first so that a callback can start a fresh request for the same key.
                currentBean.setRequesting(false);

                boolean used = false;
                if (!mIsDestroyed) {
                    // 复制回调列表后再遍历，回调中可能修改原列表
                    ArrayList<DataCallback<R>> callbacks = new ArrayList<>(currentBean.getCallbacks());
                    for (int i = 0; i < callbacks.size(); i++) {
                        DataCallback<R> callback = callbacks.get(i);
                        // Any single callback returning true marks the data as used.
                        if (callback.call(callbackKey, data)) {
                            used = true;
                        }
                    }
                    callbacks.clear();
                    if (LogUtils.isDebug()) {
                        LogUtils.debugFormat(TAG, "getData[%s]<END> [现获取] used:%s, data:%s", reqId, used, data);
                    }
                    // Unused or null results are not kept: the entry keeps null data, and the next
                    // getData for the key requests again.
                    if (data != null && used) {
                        currentBean.setData(data);
                        destroyRecycled();
                    }
                } else {
                    if (LogUtils.isDebug()) {
                        LogUtils.debugFormat(TAG, "getData[%s]<END> isDestroyed", reqId);
                    }
                }
                // Cleared even after destroy, so the entry no longer holds references to the
                // callers.
                currentBean.clearCallbacks();
                return used;
            }
        });
    }

    /**
     * 回收
     * @param key
     */
    public void recycle(Object key) {
        // Only marks the entry; its data stays available and is handed out again, unmarked, on the
        // next getData for the key.
        ReusableBean<R> bean = findDataByKey(key);
        if (bean != null) {
            bean.setCanRecycle(true);
        }
    }

    /**
     * 移除数据
     * @param key
     */
    public void remove(Object key) {
        ReusableBean<R> bean = findDataByKey(key);
        LogUtils.debugFormat(TAG, "remove %s", bean);
        if (bean != null) {
            // Removes and destroys at once, whatever the recycle flag. A request still in flight
            // then reports to an entry that is no longer in the list.
            mData.remove(bean);
            if (bean.getData() != null) {
                destroy(bean.getData());
            }
        }
    }

    /**
     * 释放多余的资源
     */
    private void destroyRecycled() {
        if (mMaxCount != Integer.MAX_VALUE && mMaxCount != 0) {
            int size = mData.size();
            LogUtils.debugFormat(TAG, "destroyRecycled <start> 缓存剩余：%d", mData.size());
            int count = 0;
            // Walks newest to oldest and counts recyclable entries, keeping the first mMaxCount.
            // With a limit of 2 and recyclable A, B, C, D from oldest to newest, D and C stay
            // while B and A are removed and destroyed. Removing at i leaves the lower, unvisited
            // indices unshifted.
            for (int i = size-1; i >= 0; i--) {
                ReusableBean<R> bean = mData.get(i);
                if (bean.isCanRecycle()) {
                    count++;
                    if (count > mMaxCount) {
                        mData.remove(i);
                        LogUtils.debugFormat(TAG, "destroyRecycled 释放资源：%s", bean);
                        if (bean.getData() != null) {
                            destroy(bean.getData());
                        }
                    }
                }
            }
            LogUtils.debugFormat(TAG, "destroyRecycled <end> 缓存剩余：%d", mData.size());
        }
    }

    private ReusableBean<R> findDataByKey(Object key) {
        ReusableBean<R> ret = null;
        for (int i = mData.size()-1; i >= 0; i--) {
            ReusableBean<R> bean = mData.get(i);
            // Compares by reference, so two distinct but equal keys, such as two String objects
            // with the same text, do not match.
            if (bean.getKey() == key) {
                ret = bean;
                break;
            }
        }
        return ret;
    }
}
