/*
 * Upload settings built with create() and chained setters. The interval defaults to 7,200,000 ms,
 * which is two hours.
 */
package com.smart.system.analysis;

public class UploadConfig {
    private long intervalMillis = 7200000L;

    private UploadConfig() {

    }

    public static UploadConfig create() {
        return new UploadConfig();
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public UploadConfig setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

}
