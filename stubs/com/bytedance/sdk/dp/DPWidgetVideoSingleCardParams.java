/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** Settings of one content widget, built as a chain from obtain(). */
public final class DPWidgetVideoSingleCardParams {

    private IDPVideoSingleCardListener mListener;
    private IDPAdListener mAdListener;
    private boolean mHideTitle;
    private boolean mHideBottomInfo;
    private boolean mHidePlay;

    private DPWidgetVideoSingleCardParams() {
    }

    public static DPWidgetVideoSingleCardParams obtain() {
        return new DPWidgetVideoSingleCardParams();
    }

    public DPWidgetVideoSingleCardParams listener(IDPVideoSingleCardListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams adListener(IDPAdListener value) {
        mAdListener = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams hideTitle(boolean value) {
        mHideTitle = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams hideBottomInfo(boolean value) {
        mHideBottomInfo = value;
        return this;
    }

    public DPWidgetVideoSingleCardParams hidePlay(boolean value) {
        mHidePlay = value;
        return this;
    }
}
