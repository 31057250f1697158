/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPWidgetNewsParams,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** Settings of one content widget, built as a chain from obtain(). */
public final class DPWidgetNewsParams {

    private IDPNewsListener mListener;
    private IDPAdListener mAdListener;
    private String mChannelCategory;
    private boolean mShowRefreshAnim;

    private DPWidgetNewsParams() {
    }

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener value) {
        mAdListener = value;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String value) {
        mChannelCategory = value;
        return this;
    }

    public DPWidgetNewsParams showRefreshAnim(boolean value) {
        mShowRefreshAnim = value;
        return this;
    }
}
