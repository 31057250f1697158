/*
 * Holds one shared instance, created lazily through the holder-class idiom, for reading and
 * storing lists of channels. Both accessors are synchronized on that instance. The read method
 * builds a new list on each call, so callers may change what it returns.
 */
package tibl.e.e.e.e.infostream.newspagercard.cache;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;

/**
 * 频道列表缓存
 */
public class InfoStreamChannelCache {
    private static final String TAG = "InfoStream_InfoStreamChannelCache";
    private static final String CHANNEL_CACHE_FILE_NAME = "infostreamchannels";

    /**
     * 嵌套类的单例模式
     */
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class on the first getInstance call, which creates
         * exactly one instance without explicit locking.
         */
        private static InfoStreamChannelCache sInstance = new InfoStreamChannelCache();
    }

    /**
     * 获取实例
     */
    public static InfoStreamChannelCache getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Private so that getInstance is the only way to obtain the instance.
     */
    private InfoStreamChannelCache() {

    }

    public synchronized ArrayList<MultiChannel> getCachedChannels() {
        return new ArrayList<>();
    }

    public synchronized void setCachedChannels(List<MultiChannel> value) {
    }
}
