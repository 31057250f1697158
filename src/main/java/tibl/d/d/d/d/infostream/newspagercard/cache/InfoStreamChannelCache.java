/*
 * Provides one shared instance, created when the nested holder class is first loaded, whose
 * channel-list accessors are synchronized on that instance.
 */
package tibl.d.d.d.d.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_InfoStreamChannelCache";
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private InfoStreamChannelCache() {
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized void setCachedChannels(List<MultiChannel> channels) {
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        ArrayList<MultiChannel> channels = new ArrayList<>();
        return channels;
    }

    /**
     * Holder idiom: the class loader initialises sInstance exactly once, on the first getInstance
     * call, with no explicit locking.
     */
    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }
}
