/*
 * Stand-in for the Baidu short-video content SDK (xiaodutv "BDVSDK") class com.xiaodutv.BDVSDK, which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: it is never
 * initialized and channel loads answer onLoadFailed.
 */
package com.xiaodutv;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaodutv.libnetmodule.model.ChannelLabelListData;

import java.util.List;

public class BDVSDK {

    public interface OnVideoChannelLoadListener {
        void onLoadSuccess(List<ChannelLabelListData.ChannelLabel> channels);

        void onLoadFailed();
    }

    private static OnVideoChannelLoadListener sChannelLoadListener;

    public static boolean isSDKInited() {
        return false;
    }

    public static void setOnVideoChannelLoadListener(OnVideoChannelLoadListener listener) {
        sChannelLoadListener = listener;
    }

    /** Answers onLoadFailed on the main thread: no channels are available. */
    public static void loadVideoChannel(String channelId) {
        final OnVideoChannelLoadListener listener = sChannelLoadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadFailed();
                }
            });
        }
    }

    public static void setEnv(Activity activity) {
    }

    public static void unsetEnv(Activity activity) {
    }
}
