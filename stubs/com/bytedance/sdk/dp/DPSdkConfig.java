/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPSdkConfig,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

public final class DPSdkConfig {

    private final boolean mDebug;
    private final IDPPrivacyController mPrivacyController;

    private DPSdkConfig(Builder builder) {
        mDebug = builder.mDebug;
        mPrivacyController = builder.mPrivacyController;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public IDPPrivacyController getPrivacyController() {
        return mPrivacyController;
    }

    public static final class Builder {
        private boolean mDebug;
        private IDPPrivacyController mPrivacyController;

        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder privacyController(IDPPrivacyController controller) {
            mPrivacyController = controller;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
