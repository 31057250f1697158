/*
 * Provides one shared object for reading and writing channel lists. Reads return a new empty list
 * on each call, and writes do nothing with their argument.
 */
package gg.gg.gg.lflw.gg.infostream.newspagercard.cache;

import app.news.feed.sdk.core.infostream.entity.MultiChannel;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_" + InfoStreamChannelCache.class.getSimpleName();
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private InfoStreamChannelCache() {
    }

    private static class SingletonHolder {
        /**
         * Created when getInstance first touches the holder class; class initialization runs once,
         * so one instance exists.
         */
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Builds a new list per call, so a caller can modify it without affecting other callers.
     */
    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        ArrayList<MultiChannel> savedLists = new ArrayList<>();
        return savedLists;
    }

    public synchronized void setCachedChannels(List<MultiChannel> channels) {

    }
}
