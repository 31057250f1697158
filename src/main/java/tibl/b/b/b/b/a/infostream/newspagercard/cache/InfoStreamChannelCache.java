/*
 * Provides one shared channel cache object, built lazily through a nested holder class. Both
 * access methods lock on that object; the read returns a new empty list on every call, and the
 * write returns without using its argument.
 */
package tibl.b.b.b.b.a.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.b.b.b.b.a.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_InfoStreamChannelCache";
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private InfoStreamChannelCache() {
    }

    /**
     * The JVM initializes this class only when getInstance first reads it, so the instance is
     * created once, on first use.
     */
    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        ArrayList<MultiChannel> savedLists = new ArrayList<>();
        return savedLists;
    }

    public synchronized void setCachedChannels(List<MultiChannel> data) {
        return;
    }
}
