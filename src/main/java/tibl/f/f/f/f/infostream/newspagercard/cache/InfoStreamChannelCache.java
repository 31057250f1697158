/*
 * Holds one process-wide channel cache, created by the nested holder class on the first
 * getInstance call; both accessors are synchronized on that instance, and getCachedChannels hands
 * back a new list on every call, so a caller may add to it.
 */
package tibl.f.f.f.f.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.entity.MultiChannel;

/**
 * 频道接口缓存
 */
public class InfoStreamChannelCache {
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";
    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        return new ArrayList<>();
    }

    public synchronized void setCachedChannels(List<MultiChannel> channels) {
    }

    private InfoStreamChannelCache() {
    }

    private static class SingletonHolder {
        /**
         * The JVM runs this initializer once, when SingletonHolder is first touched, so
         * getInstance needs no locking of its own.
         */
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }
}
