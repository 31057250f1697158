/*
 * Stand-in for the DouYin (抖音) open SDK, which is not on Maven Central; only the members this app calls. The SDK content is not available here: cards and feeds report through their own error callbacks that nothing loaded.
 * com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig.
 */
package com.bytedance.android.dy.sdk.api.c2card;

public final class C2CardLayoutConfig {
    public final C2CardClickListener cardClickListener;

    private C2CardLayoutConfig(Builder builder) {
        cardClickListener = builder.cardClickListener;
    }

    public static final class Builder {
        private C2CardClickListener cardClickListener;

        public Builder setCardClickListener(C2CardClickListener listener) {
            cardClickListener = listener;
            return this;
        }

        public C2CardLayoutConfig build() {
            return new C2CardLayoutConfig(this);
        }
    }
}
