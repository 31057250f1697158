/*
 * Hands out one shared instance whose synchronized methods read and write a channel list; reading
 * gives a new empty list each call and writing discards its argument.
 */
package tibl.b.b.b.b.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.b.b.b.b.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {

    private static final String TAG = "InfoStream_InfoStreamChannelCache";
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private InfoStreamChannelCache() {

    }

    private static class SingletonHolder {
        /**
         * The Java runtime initializes this holder class only when getInstance first reads it, so
         * the instance is built once, on first use, even under concurrent calls.
         */
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        // Nothing is persisted, so this always yields an empty list
        ArrayList<MultiChannel> savedLists = new ArrayList<>();
        // Callers get a separate list each time, so changing it affects no other caller.
        return savedLists;
    }

    public synchronized void setCachedChannels(List<MultiChannel> multiChannels) {
        // Intentionally a no-op
    }
}
