package gg.gg.gg.lflw.gg.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

public class CallBackManager {
    private Map<String, Object> mCallbacks = new HashMap<String, Object>();

    public Object getCallback(String url) {
        return mCallbacks.get(url);
    }

    /**
     * Puts over any existing entry, so each url keeps only the latest callback.
     */
    public void addCallback(String url, Object callback) {
        if (mCallbacks.containsKey(url)) {
            mCallbacks.remove(url);
        }
        mCallbacks.put(url, callback);
    }

    public boolean removeCallback(String url) {
        Object callback = mCallbacks.remove(url);
        // A url mapped to a null callback also gives false.
        return (callback != null);
    }

    /**
     * Looks up by stored callback value, not by url key, and removes the entry holding it.
     */
    public boolean removeCallback(Object callback) {
        return mCallbacks.values().remove(callback);
    }

}
