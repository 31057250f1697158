package ticl.c.c.c.c.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 回调管理工具
 *
 */
public class CallBackManager {

    /**
     * Callbacks are keyed by string; each key holds at most one callback.
     */
    private Map<String, Object> mCallbacks = new HashMap<>();

    /**
     * 新增回调
     *
     * @param key      标识回调
     * @param callback 回调
     */
    public void addCallback(String key, Object callback) {
        // A new callback under an existing key replaces the earlier one.
        if (mCallbacks.containsKey(key)) {
            mCallbacks.remove(key);
        }
        mCallbacks.put(key, callback);
    }

    /**
     * 通过key获取回调
     *
     * @param key 回调标识
     * @return 回调对象
     */
    public Object getCallback(String key) {
        return mCallbacks.get(key);
    }

    /**
     * 移除回调
     *
     * @param key 回调标识
     * @return 是否移除
     */
    public boolean removeCallback(String key) {
        // Returns true only if a non-null callback was stored under the key.
        return mCallbacks.remove(key) != null;
    }

    /**
     * 移除回调
     *
     * @param callback 回调对象
     * @return 是否移除
     */
    public boolean removeCallback(Object callback) {
        return mCallbacks.values().remove(callback);
    }
}
