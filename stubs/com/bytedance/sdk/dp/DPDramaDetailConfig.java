/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPDramaDetailConfig,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** Settings of the drama detail page opened from a draw widget. */
public final class DPDramaDetailConfig {

    private final String mMode;
    private int mFreeSet;
    private int mLockSet;
    private IDPDramaListener mListener;
    private IDPAdListener mAdListener;

    private DPDramaDetailConfig(String mode) {
        mMode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig freeSet(int freeSet) {
        mFreeSet = freeSet;
        return this;
    }

    public DPDramaDetailConfig lockSet(int lockSet) {
        mLockSet = lockSet;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        mListener = listener;
        return this;
    }

    public DPDramaDetailConfig adListener(IDPAdListener adListener) {
        mAdListener = adListener;
        return this;
    }
}
