/*
 * Keeps the HTTP response details recorded per image URL in one process-wide map so they can be
 * looked up by URL later; GlideHttpInterceptor writes entries and getHttpParams reads them.
 */
package com.smart.system.infostream.common.glide;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class GlideHttpFetcherManager {
    private static final int MAX_SIZE = 50;
    private static volatile GlideHttpFetcherManager INSTANCE;
    /**
     * Access-ordered map (third argument true), so each get or put moves that entry to the end and
     * removeEldestEntry drops the least recently used entry once a put brings the size to 51.
     */
    private LinkedHashMap<String, GlideHttpParams> mReqParams = new LinkedHashMap<String, GlideHttpParams>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, GlideHttpParams> eldest) {
            return size() > MAX_SIZE;
        }
    };

    private GlideHttpFetcherManager() {
    }

    public static GlideHttpFetcherManager getInstance() {
        if (INSTANCE == null) {
            synchronized (GlideHttpFetcherManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlideHttpFetcherManager();
                }
            }
        }
        return INSTANCE;
    }

    @Nullable
    public GlideHttpParams getHttpParams(String url) {
        return mReqParams.get(url);
    }

    public void setHttpParams(String url, GlideHttpParams httpParams) {
        mReqParams.put(url, httpParams);
    }
}
