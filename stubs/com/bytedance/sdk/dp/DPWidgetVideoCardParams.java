/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPWidgetVideoCardParams,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

/** Settings of one content widget, built as a chain from obtain(). */
public final class DPWidgetVideoCardParams {

    private IDPVideoCardListener mListener;
    private IDPAdListener mAdListener;
    private long mCardHeight;
    private boolean mHideTitle;
    private IDislikeListener mDislikeListener;

    /** Called with the reason the user picked in the card's dislike menu. */
    public interface IDislikeListener {
        void onSelected(String reason);
    }

    private DPWidgetVideoCardParams() {
    }

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public DPWidgetVideoCardParams listener(IDPVideoCardListener value) {
        mListener = value;
        return this;
    }

    public DPWidgetVideoCardParams adListener(IDPAdListener value) {
        mAdListener = value;
        return this;
    }

    public DPWidgetVideoCardParams cardHeight(long value) {
        mCardHeight = value;
        return this;
    }

    public DPWidgetVideoCardParams hideTitle(boolean value) {
        mHideTitle = value;
        return this;
    }

    /**
     * The activity is dropped in this stub; the SDK uses it to show the dislike menu.
     */
    public DPWidgetVideoCardParams dislikeListener(android.app.Activity activity, IDislikeListener value) {
        mDislikeListener = value;
        return this;
    }
}
