/*
 * Keeps callback objects under string keys, and adding under a key that is already present
 * replaces the earlier entry. Entries can be removed by key or, through the object overload, by
 * value.
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CallBackManager {
    private Map<String, Object> mCallbacks = new HashMap<>();

    public void addCallback(String key, Object callback){
        if (mCallbacks.containsKey(key)){
            mCallbacks.remove(key);
        }
        mCallbacks.put(key, callback);
    }

    public Object getCallback(String key){
        return mCallbacks.get(key);
    }

    public boolean removeCallback(String key){
        return mCallbacks.remove(key) != null;
    }

    /**
     * Returns true if at least one entry went, and removes every key whose value equals the
     * argument, not just the first.
     */
    public boolean removeCallback(Object callback){
        // Looks the argument up as a stored value, not as a key.
        return mCallbacks.values().removeAll(Collections.singleton(callback));
    }
}
