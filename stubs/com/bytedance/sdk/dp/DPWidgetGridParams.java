/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPWidgetGridParams,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** Settings of one content widget, built as a chain from obtain(). */
public final class DPWidgetGridParams {

    private IDPGridListener mListener;
    private IDPAdListener mAdListener;
    private boolean mEnableRefresh;

    private DPWidgetGridParams() {
    }

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener value) {
        mAdListener = value;
        return this;
    }

    public DPWidgetGridParams enableRefresh(boolean value) {
        mEnableRefresh = value;
        return this;
    }
}
