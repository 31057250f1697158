package com.smart.system.videoplayer.videoplayer.cache;

import android.content.Context;

import com.smart.system.videoplayer.videocache.VideoUrl;

/**
 * Gives the url a video is played from when the video cache is on. No local caching proxy server
 * is part of this build, so every url is played from its source and tagged "rawUrl".
 */
public class ProxyVideoCacheManager {
    private static volatile ProxyVideoCacheManager sProxy;

    private ProxyVideoCacheManager(Context context) {
    }

    public static ProxyVideoCacheManager getProxy(Context context) {
        if (sProxy == null) {
            synchronized (ProxyVideoCacheManager.class) {
                if (sProxy == null) {
                    sProxy = new ProxyVideoCacheManager(context);
                }
            }
        }
        return sProxy;
    }

    public VideoUrl getProxyUrl(String url) {
        return new VideoUrl(url, "rawUrl");
    }
}
