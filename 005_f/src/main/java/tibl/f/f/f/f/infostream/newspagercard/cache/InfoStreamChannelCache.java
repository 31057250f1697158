/*
 * Keeps one shared channel cache instance, but reads always yield an empty list and writes discard
 * their input, so callers always see no cached channels.
 */
package tibl.f.f.f.f.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {

    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private InfoStreamChannelCache() {
    }

    /**
     * The JVM initializes this holder class only when getInstance first runs, so the single
     * instance is built lazily and only once.
     */
    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * 频道缓存未启用，始终返回空列表
     */
    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        // A new list is made on each call, so a caller may fill or change it without affecting
        // other callers.
        ArrayList<MultiChannel> savedLists = new ArrayList<>();
        return savedLists;
    }

    /**
     * 频道缓存未启用，不做任何处理
     */
    public synchronized void setCachedChannels(final List<MultiChannel> channels) {
    }
}
