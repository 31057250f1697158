/*
 * Stores callbacks by string key, with at most one callback per key.
 */
package tibl.d.d.d.d.infostream.newscard.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CallBackManager {

    private Map<String, Object> mCallbacks = new HashMap<>() ;

    public void addCallback(String key, Object callback) {
        if(mCallbacks.containsKey(key)) {
            mCallbacks.remove(key) ;
        }

        mCallbacks.put(key, callback) ;
    }

    public Object getCallback(String key) {
        return mCallbacks.get(key) ;
    }


    public boolean removeCallback(String key) {
        return mCallbacks.remove(key) != null ;
    }

    public boolean removeCallback(Object callback) {
        // Removes every entry whose value equals the given callback, so a callback stored under
        // several keys goes in one call; returns true if any entry was removed.
        return mCallbacks.values().removeAll(Collections.singleton(callback)) ;
    }


}
