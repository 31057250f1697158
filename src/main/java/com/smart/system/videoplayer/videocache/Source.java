package com.smart.system.videoplayer.videocache;

/**
 * Where the bytes of a url come from.
 */
public interface Source {

    /** Length of the content in bytes. */
    long length(String url) throws ProxyCacheException;

    /** Opens the content of url from offset on. */
    void open(String url, long offset) throws ProxyCacheException;

    /** Reads into buffer; -1 at the end. */
    int read(byte[] buffer) throws ProxyCacheException;

    /**
     * Like length and open, close names the url; read takes no url.
     */
    void close(String url) throws ProxyCacheException;
}
