/*
 * Process-wide singleton that the channel pager presenter reads and writes as its fallback store
 * of channels. In the shown code, each read returns a new empty list and a write keeps nothing.
 */
package ticl.c.c.c.c.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    private InfoStreamChannelCache() {
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        ArrayList<MultiChannel> channelBeans = new ArrayList<>();

        return channelBeans;
    }

    public synchronized void setCachedChannels(List<MultiChannel> channels) {
    }

}
