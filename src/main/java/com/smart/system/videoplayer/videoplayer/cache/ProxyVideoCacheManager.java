package com.smart.system.videoplayer.videoplayer.cache;

import android.content.Context;

import com.smart.system.videoplayer.videocache.VideoUrl;

/**
 * Stand-in for the video-cache proxy (the outside caching proxy server whose pieces stand in
 * videoplayer.videocache; not served by Maven Central): a plain stand-in that hands every url
 * straight to the player, tagged "rawUrl". Nothing is cached.
 */
public class ProxyVideoCacheManager {
    private static volatile ProxyVideoCacheManager sProxy;

    private ProxyVideoCacheManager(Context context) {
    }

    public static ProxyVideoCacheManager getProxy(Context context) {
        // Double-checked locking on the volatile field creates one instance. Later calls get that
        // instance whatever context they pass.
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
        // The url is returned unchanged, tagged "rawUrl".
        return new VideoUrl(url, "rawUrl");
    }
}
