/*
 * Keeps at most one callback object per type string in a plain HashMap, so adding under a type
 * that is already present replaces the earlier object; entries can be removed by type or by the
 * callback object itself.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:回调管理,限制只能同时有一个相同类型的回调存在. <br>
 * <p>
 */

public class CallBackManager {
    private Map<String, Object> mCallbacks = new HashMap<>();

    public void addCallback(String type, Object callback) {
        if (mCallbacks.containsKey(type)) {
            mCallbacks.remove(type);
        }
        mCallbacks.put(type, callback);
    }

    public Object getCallback(String type) {
        return mCallbacks.get(type);
    }

    public boolean removeCallback(String type) {
        return mCallbacks.remove(type) != null;
    }

    /**
     * Removes every entry whose value equals the callback, so one object registered under several
     * types leaves all of them; returns true if at least one entry was removed.
     */
    public boolean removeCallback(Object callback) {
        return mCallbacks.values().removeAll(Collections.singleton(callback));
    }
}
