/*
 * Keeps one shared channel cache object, built the first time getInstance is called; both cache
 * methods are synchronized on that object, and each read returns a new, empty list.
 */
package gg.gg.gg.lflw.gg.a.infostream.newspagercard.cache;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * infostream频道的缓存
 */
public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private static class SingletonHolder {
        /**
         * The JVM initializes SingletonHolder once, on the first getInstance call, so only one
         * instance is ever created.
         */
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    private InfoStreamChannelCache() {
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        // A new list per call, so callers may change it without affecting one another.
        ArrayList<MultiChannel> savedLists = new ArrayList<>();
        return savedLists;
    }

    public synchronized void setCachedChannels(List<MultiChannel> channels) {

    }

}
