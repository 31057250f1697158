/*
 * Stores callbacks of any type in a HashMap keyed by a string tag, so callers can register, look
 * up and drop them by tag.
 */
package ticl.h.h.h.h.infostream.newscard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口回调管理者
 */
public class CallBackManager {
    private Map<String, Object> mCallbacks;

    public CallBackManager() {
        this.mCallbacks = new HashMap<String, Object>();
    }

    /**
     * Any callback already under this tag is replaced, so each tag holds at most one callback.
     */
    public void addCallback(String tag, Object callback) {
        if (mCallbacks.containsKey(tag)) {
            mCallbacks.remove(tag);
        }
        mCallbacks.put(tag, callback);
    }

    public Object getCallback(String tag) {
        return mCallbacks.get(tag);
    }

    public boolean removeCallback(Object tag) {
        Object mMessage = mCallbacks.remove(tag);
        // True only if the tag held a non-null callback; an unknown tag and a stored null both
        // give false.
        return mMessage != null;
    }

    public boolean removeCallback(String tag) {
        Object mMessage = mCallbacks.remove(tag);
        return mMessage != null;
    }
}
