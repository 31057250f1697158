/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsScene (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

public class KsScene {

    private final long mPosId;

    private KsScene(Builder builder) {
        mPosId = builder.posId;
    }

    public long getPosId() {
        return mPosId;
    }

    public static class Builder {
        final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
