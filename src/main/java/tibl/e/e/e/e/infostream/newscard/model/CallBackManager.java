package tibl.e.e.e.e.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理信息流卡片，事件回调
 *
 */

public class CallBackManager {

    private Map<String, Object> mCallbacks = new HashMap<String, Object>();

    /**
     * Replaces any callback already stored under the key, so each key holds at most one callback.
     */
    public void addCallback(String key, Object callback) {
        if (mCallbacks.containsKey(key)) {
            mCallbacks.remove(key);
        }
        mCallbacks.put(key, callback);
    }

    public Object getCallback(String key) {
        return mCallbacks.get(key);
    }

    public boolean removeCallback(String key) {
        return mCallbacks.remove(key) != null;
    }

    /**
     * Looks the callback up as a stored value, not as a map key, and removes the entry holding
     * it.
     */
    public boolean removeCallback(Object callback) {
        return mCallbacks.values().remove(callback);
    }
}
