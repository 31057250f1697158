package com.smart.system.videoplayer.videocache;

import java.io.File;

/**
 * Listener notified about how much of a url's cache file is available.
 */
public interface CacheListener {

    /**
     * Reports the cache file, its url and the available percentage.
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
