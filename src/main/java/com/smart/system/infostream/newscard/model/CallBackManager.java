/*
 * Keeps at most one callback object per tag in a HashMap: callers register with addCallback, look
 * it up with getCallback and drop it with removeCallback, and a second add under the same tag
 * replaces the first.
 */
package com.smart.system.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

public class CallBackManager {
    private Map<String, Object> mCallbacks = new HashMap<>();

    /**
     * 添加/替换此标签对应的回调
     */
    public void addCallback(String tag, Object callback) {
        if (mCallbacks.containsKey(tag)) {
            mCallbacks.remove(tag);
        }
        mCallbacks.put(tag, callback);
    }

    /**
     * 根据标签得到对应的回调
     *
     * @param tag 标签
     * @return 返回对应的回调
     */
    public Object getCallback(String tag) {
        return mCallbacks.get(tag);
    }

    /**
     * 移除此标签对应的回调
     */
    public boolean removeCallback(String tag) {
        // Returns false both when the tag was absent and when it was stored with a null callback.
        return mCallbacks.remove(tag) != null;
    }

    /**
     * 移除此标签对应的回调
     */
    public boolean removeCallback(Object tag) {
        // A String argument resolves to the String overload; this one matches only keys equal to
        // the given object.
        return mCallbacks.remove(tag) != null;
    }
}
