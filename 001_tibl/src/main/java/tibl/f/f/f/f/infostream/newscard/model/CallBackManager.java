package tibl.f.f.f.f.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds callbacks by string key; adding with an existing key replaces the old callback.
 */
public class CallBackManager {
    private Map<String, Object> mCallbacks = new HashMap<String, Object>();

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
        return mCallbacks.remove(key)!=null;
    }

    /**
     * Map.remove looks up by key, so this removes only when the callback object equals a stored
     * key, not a stored value.
     */
    public boolean removeCallback(Object callback){
        return mCallbacks.remove(callback)!=null;
    }
}
