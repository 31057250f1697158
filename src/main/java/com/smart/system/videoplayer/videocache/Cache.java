package com.smart.system.videoplayer.videocache;

/**
 * Storage of the bytes cached for one url.
 */
public interface Cache {

    /**
     * Every call except isCompleted may fail with ProxyCacheException.
     */
    long available() throws ProxyCacheException;

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void append(byte[] data, int length) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void complete() throws ProxyCacheException;

    boolean isCompleted();
}
