/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig.
 */
package com.bytedance.android.dy.sdk.api.feed;

public final class FeedLayoutConfig {
    public final FeedLayoutLoadListener loadListener;
    public final FeedLayoutPlayerListener playerListener;

    private FeedLayoutConfig(Builder builder) {
        loadListener = builder.loadListener;
        playerListener = builder.playerListener;
    }

    public static final class Builder {
        private FeedLayoutLoadListener loadListener;
        private FeedLayoutPlayerListener playerListener;

        public Builder loadListener(FeedLayoutLoadListener listener) {
            loadListener = listener;
            return this;
        }

        public Builder playerListener(FeedLayoutPlayerListener listener) {
            playerListener = listener;
            return this;
        }

        public FeedLayoutConfig build() {
            return new FeedLayoutConfig(this);
        }
    }
}
