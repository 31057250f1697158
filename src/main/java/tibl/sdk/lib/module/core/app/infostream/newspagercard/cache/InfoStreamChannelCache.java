/*
 * Process-wide holder for channel lists, reached through getInstance. The nested holder class
 * creates the single instance when getInstance first runs, and both accessors are synchronized on
 * that instance.
 */
package tibl.sdk.lib.module.core.app.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;

/**
 * <b>功能描述：</b>InfoStream频道数据Cache类<br>
 */
public class InfoStreamChannelCache {

    private static final String TAG = "InfoStream_InfoStreamChannelCache";

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Returns a new list on each call, so a caller may add to it without affecting anyone else. As
     * written, the list holds no elements.
     */
    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        return new ArrayList<>();
    }

    public synchronized void setCachedChannels(final List<MultiChannel> channels) {

    }

    private InfoStreamChannelCache() {

    }
}
