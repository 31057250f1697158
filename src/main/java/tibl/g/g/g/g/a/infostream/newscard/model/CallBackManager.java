package tibl.g.g.g.g.a.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one callback per url; adding again replaces the old one.
 */
public class CallBackManager {

    private Map<String, Object> mCallbacks = new HashMap<>();

    /**
     * The remove before put does not change the result, since put replaces the existing value
     * anyway.
     */
    public void addCallback(String url, Object callback) {
        if (mCallbacks.containsKey(url)) {
            mCallbacks.remove(url);
        }
        mCallbacks.put(url, callback);
    }

    public Object getCallback(String url) {
        return mCallbacks.get(url);
    }

    public boolean removeCallback(String url) {
        return mCallbacks.remove(url) != null;
    }

    /**
     * This overload looks up by stored value, so it removes the entry holding the given
     * callback.
     */
    public boolean removeCallback(Object callback) {
        return mCallbacks.values().remove(callback);
    }
}
