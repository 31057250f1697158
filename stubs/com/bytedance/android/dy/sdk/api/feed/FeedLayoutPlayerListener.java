/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.feed.FeedLayoutPlayerListener.
 */
package com.bytedance.android.dy.sdk.api.feed;

import java.util.Map;

public interface FeedLayoutPlayerListener {
    void onPlayerStart(String videoId, Map<String, Object> extra);

    void onPlayerPause(String videoId, Map<String, Object> extra);

    void onPlayerResume(String videoId, Map<String, Object> extra);

    void onPlayerComplete(String videoId, Map<String, Object> extra);

    void onPlayerStop(String videoId, Map<String, Object> extra);

    void onPlayerRestart(String videoId, Map<String, Object> extra);
}
