/*
 * Process-wide singleton, created lazily through a holder class, where the pager presenter stores
 * and reads its channel list. As written, each read returns a new empty list and a write keeps
 * nothing, so the presenter's cache fallback yields no channels.
 */
package ticl.module.sdk.lib.core.app.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {

    private static final String TAG = "InfoStream_InfoStreamChannelCache";;

    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";


    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        return new ArrayList<>();
    }

    public synchronized void setCachedChannels(List<MultiChannel> cachedChannels) {

    }

    private InfoStreamChannelCache() {

    }
}
