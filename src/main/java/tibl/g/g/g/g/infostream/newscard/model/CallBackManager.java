/*
 * Keeps one callback object per string tag in a hash map, so registering a tag again replaces the
 * earlier callback.
 */
package tibl.g.g.g.g.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * Only one matching entry is removed, even if the same object is stored under several tags.
     */
    public boolean removeCallback(Object callback) {
        // Looks the argument up as a stored value, not as a tag.
        return mCallbacks.values().remove(callback);
    }

    public boolean removeCallback(String tag) {
        return mCallbacks.remove(tag) != null;
    }

}
