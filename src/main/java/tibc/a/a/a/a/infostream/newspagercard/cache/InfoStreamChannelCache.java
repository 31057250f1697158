/*
 * Keeps one shared channel cache, created by the nested holder class on the first getInstance
 * call. Reads return a new empty MultiChannel list every time, and writes leave later reads
 * unchanged.
 */
package tibc.a.a.a.a.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibc.a.a.a.a.infostream.entity.MultiChannel;

public class InfoStreamChannelCache {

    private static final String TAG = "InfoStream_InfoStreamChannelCache";
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";
    private InfoStreamChannelCache() {
    }

    /**
     * 提供这种形式的getInstance，保证既线程安全又达到了lazy loading
     */
    private static class SingletonHolder {
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Both accessors are synchronized on the single instance, so a read and a write never overlap.
     * Each caller gets its own list and may change it freely.
     */
    public synchronized ArrayList<MultiChannel> getCachedChannels() {

        // 返回一个空list，保证非空返回值
        ArrayList<MultiChannel> savedLists = new ArrayList<>();
        return savedLists;
    }

    public synchronized void setCachedChannels(List<MultiChannel> channels) {
    }
}
