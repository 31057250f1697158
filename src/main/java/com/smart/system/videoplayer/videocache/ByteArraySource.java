/*
 * Serves a fixed byte array as a data source and ignores the url argument. open must run before
 * read, because open creates the stream that read consumes.
 */
package com.smart.system.videoplayer.videocache;

import java.io.ByteArrayInputStream;

/**
 * @Description: 数据源
 */
public class ByteArraySource implements Source {
    private final byte[] data;
    private ByteArrayInputStream arrayInputStream;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }

    @Override
    public long length(String url) throws ProxyCacheException {
        return data.length;
    }

    @Override
    public void open(String url, long offset) throws ProxyCacheException {
        arrayInputStream = new ByteArrayInputStream(data);
        // Moves the new stream to offset; an offset beyond the array leaves nothing to read, so
        // read then returns -1.
        arrayInputStream.skip(offset);
    }

    @Override
    public void close(String url) throws ProxyCacheException {
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        return arrayInputStream.read(buffer, 0, buffer.length);
    }
}
