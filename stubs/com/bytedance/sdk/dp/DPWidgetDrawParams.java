/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPWidgetDrawParams,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** Settings of one content widget, built as a chain from obtain(). */
public final class DPWidgetDrawParams {

    private IDPDrawListener mListener;
    private IDPAdListener mAdListener;
    private int mAdOffset;
    private int mDrawContentType;
    private int mDrawChannelType;
    private boolean mHideChannelName;
    private boolean mHideDramaInfo;
    private boolean mHideDramaEnter;
    private int mDramaFree;
    private long mTopDramaId;
    private DPDramaDetailConfig mDramaDetailConfig;
    private boolean mEnableRefresh;
    private boolean mHideClose;
    private android.view.View.OnClickListener mHideCloseListener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams listener(IDPDrawListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener value) {
        mAdListener = value;
        return this;
    }

    public DPWidgetDrawParams adOffset(int value) {
        mAdOffset = value;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int value) {
        mDrawContentType = value;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int value) {
        mDrawChannelType = value;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean value) {
        mHideChannelName = value;
        return this;
    }

    public DPWidgetDrawParams hideDramaInfo(boolean value) {
        mHideDramaInfo = value;
        return this;
    }

    public DPWidgetDrawParams hideDramaEnter(boolean value) {
        mHideDramaEnter = value;
        return this;
    }

    public DPWidgetDrawParams dramaFree(int value) {
        mDramaFree = value;
        return this;
    }

    public DPWidgetDrawParams topDramaId(long value) {
        mTopDramaId = value;
        return this;
    }

    public DPWidgetDrawParams dramaDetailConfig(DPDramaDetailConfig value) {
        mDramaDetailConfig = value;
        return this;
    }

    public DPWidgetDrawParams enableRefresh(boolean value) {
        mEnableRefresh = value;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean value, android.view.View.OnClickListener listener) {
        mHideClose = value;
        mHideCloseListener = listener;
        return this;
    }
}
