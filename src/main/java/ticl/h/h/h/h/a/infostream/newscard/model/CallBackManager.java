package ticl.h.h.h.h.a.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a string key to one callback object of any type; each key holds at most one callback.
 */
public class CallBackManager {
    private Map<String, Object> mCallbacks;

    public CallBackManager() {
        this.mCallbacks = new HashMap();
    }

    public Object getCallback(String key) {
        return this.mCallbacks.get(key);
    }

    /**
     * Adding under an existing key replaces the earlier callback rather than keeping both.
     */
    public void addCallback(String key, Object callback) {
        if (this.mCallbacks.containsKey(key)) {
            this.mCallbacks.remove(key);
        }
        this.mCallbacks.put(key, callback);
    }

    public boolean removeCallback(String key) {
        return this.mCallbacks.remove(key) != null;
    }

    /**
     * The argument is looked up as a stored value, so this removes the entry holding it.
     */
    public boolean removeCallback(Object callback) {
        return this.mCallbacks.values().remove(callback);
    }
}
