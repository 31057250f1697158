package com.smart.system.videoplayer.videocache;

/**
 * An error of the video cache (reading the source or the cache).
 */
public class ProxyCacheException extends Exception {

    /**
     * This is a checked exception, so callers of Cache and Source must handle it or declare it.
     */
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super(cause);
    }
}
