/*
 * Keeps a whole stream in one in-memory byte array that grows on each append and can be read back
 * from any offset. The completed flag is only a marker set by complete(); it does not stop later
 * appends.
 */
package com.smart.system.videoplayer.videocache;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/**
 * @Description: 缓存
 */
public class ByteArrayCache implements Cache {
    private volatile byte[] data;
    private volatile boolean completed;

    public ByteArrayCache() {
        this(new byte[0]);
    }

    public ByteArrayCache(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public void append(byte[] newData, int length) throws ProxyCacheException {
        Preconditions.checkNotNull(data);
        Preconditions.checkArgument(length >= 0 && length <= newData.length);
        // Builds a new array that is length bytes larger and then swaps it in, so a reader holding
        // the old volatile reference still sees a consistent array; for example, 10 stored bytes
        // plus length 4 gives a 14-byte array with the new bytes at 10..13.
        byte[] appendedData = Arrays.copyOf(data, data.length + length);
        System.arraycopy(newData, 0, appendedData, data.length, length);
        data = appendedData;
    }

    @Override
    public long available() throws ProxyCacheException {
        return data.length;
    }

    @Override
    public void complete() {
        completed = true;
    }

    @Override
    public void close() throws ProxyCacheException {
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        // An offset at or past the end returns -1 (offset 14 on 14 bytes, for example). Otherwise,
        // at most length bytes starting at offset are copied to the start of buffer, and the count
        // copied is returned.
        if (offset >= data.length) {
            return -1;
        }
        if (offset > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Too long offset for memory cache " + offset);
        }
        return new ByteArrayInputStream(data, (int) offset, data.length - (int) offset).read(buffer, 0, length);
    }
}
