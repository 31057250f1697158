/*
 * Gives one shared channel-list cache through getInstance; the shown methods return a fresh empty
 * list and store nothing.
 */
package com.smart.system.infostream.newspagercard.cache;

import com.smart.system.infostream.entity.MultiChannel;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    /**
     * The holder class delays construction until getInstance first runs, and JVM class
     * initialization creates it exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return InfoStreamChannelCache.SingletonHolder.sInstance;
    }

    private InfoStreamChannelCache() {
    }

    /**
     * Callers get a new list on each call.
     */
    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        return new ArrayList<>();
    }

    public synchronized void setCachedChannels(List<MultiChannel> lists) {
    }

}
