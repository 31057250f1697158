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
     * Removes the entry whose key equals the given object, or otherwise an entry whose stored
     * callback equals it.
     */
    public boolean removeCallback(Object callback){
        if (mCallbacks.remove(callback)!=null) {
            return true;
        }
        return mCallbacks.values().remove(callback);
    }
}
