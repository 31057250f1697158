/*
 * Stand-in for com.qq.e.comm.managers.GDTAdSdk of the Tencent GDT (Youlianghui) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static volatile boolean sInited;

    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        sInited = true;
    }

    public static void init(Context context, String appId) {
        sInited = true;
    }

    public static void start(OnStartListener listener) {
        if (listener == null) {
            return;
        }
        if (sInited) {
            listener.onStartSuccess();
        } else {
            listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
        }
    }
}
