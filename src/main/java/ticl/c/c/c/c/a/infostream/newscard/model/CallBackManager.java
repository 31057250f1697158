package ticl.c.c.c.c.a.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds callback objects by string key; each key maps to at most one object, and a later add
 * replaces the earlier one.
 */
public class CallBackManager {

    private Map<String, Object> mCallbacks = new HashMap<>();

    /**
     * 添加回调对象
     * @param key 唯一key
     * @param o 回调对象
     */
    public void addCallback(String key, Object o) {
        if (mCallbacks.containsKey(key)) {
            mCallbacks.remove(key);
        }
        mCallbacks.put(key, o);
    }

    /**
     * 获取回调对象
     * @param key 唯一key
     * @return 回调对象
     */
    public Object getCallback(String key) {
        return mCallbacks.get(key);
    }

    /**
     * 移除回调对象，根据key
     * @param key 唯一key
     * @return 是否移除成功
     */
    public boolean removeCallback(String key) {
        return mCallbacks.remove(key) != null;
    }

    /**
     * 移除回调对象，根据回调内容移除
     * @param callback 回调对象
     * @return 是否移除成功
     */
    public boolean removeCallback(Object callback) {
        // Removes only the first entry whose value equals the callback; if the same object is
        // stored under several keys, the others stay.
        return mCallbacks.values().remove(callback);
    }
}
