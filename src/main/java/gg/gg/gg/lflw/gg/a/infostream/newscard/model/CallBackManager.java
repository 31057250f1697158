/*
 * Keeps one callback object per tab id in a HashMap that is not synchronized, so callers can
 * register, look up and drop callbacks by id; looking up an id that was never added returns null.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

public class CallBackManager {
    private Map<String, Object> mCallbacks = new HashMap<>();

    public Object getCallback(String tabId) {
        return mCallbacks.get(tabId);
    }

    public void addCallback(String tabId, Object callback) {
        if (mCallbacks.containsKey(tabId))
            mCallbacks.remove(tabId);
        mCallbacks.put(tabId, callback);
    }

    /**
     * Returns true only when a non-null callback was mapped to the id.
     */
    public boolean removeCallback(String tabId) {
        Object callback = mCallbacks.remove(tabId);
        if (callback != null)
            return true;
        return false;
    }

    public boolean removeCallback(Object object) {
        Object callback = mCallbacks.remove(object);
        if (callback != null)
            return true;
        return false;
    }
}
