/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.DPSdk,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {

    /** Error message given to every start request. */
    public static final String NOT_AVAILABLE = "content sdk not available";

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory.Unavailable();

    private DPSdk() {
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    public static void init(Context context, String settingFileName, DPSdkConfig config) {
    }

    /** Answers at once that the SDK could not start. */
    public static void start(StartListener listener) {
        if (listener != null) {
            listener.onStartComplete(false, NOT_AVAILABLE);
        }
    }

    public static boolean isStartSuccess() {
        return false;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
