package tibl.g.g.g.g.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one callback per tag; adding under an existing tag replaces the earlier entry.
 */
public class CallBackManager {

    private Map<String, Object> mCallbacks = new HashMap<>();

    public void addCallback(String tag, Object callback) {
        if (mCallbacks.containsKey(tag)) {
            mCallbacks.remove(tag);
        }

        mCallbacks.put(tag, callback);
    }

    public Object getCallback(String tag) {
        return mCallbacks.get(tag);
    }

    public boolean removeCallback(Object callback) {
        // Looks the argument up as a map key, so it matches only when that object is itself a tag.
        return mCallbacks.remove(callback) != null;
    }

    public boolean removeCallback(String tag) {
        return mCallbacks.remove(tag) != null;
    }

}
