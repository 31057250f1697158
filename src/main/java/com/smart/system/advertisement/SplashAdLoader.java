package com.smart.system.advertisement;

import android.os.Handler;
import android.os.Message;

/**
 * Base of the splash loaders: keeps the host's splash listener and a timer on the main thread.
 * A loader sends TIMEOUT_MESSAGE when it starts a request and removes it on any answer; if the
 * message fires first, onRequestTimeout() runs.
 */
public abstract class SplashAdLoader extends BaseAdLoader<Object> {
    public static final int TIMEOUT_MESSAGE = 100000001;

    protected JJAdManager.LoadSplashListener splashListener;

    public final Handler timeoutHandler = new Handler(mainLooper) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMEOUT_MESSAGE) {
                onRequestTimeout();
            }
        }
    };

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void destroyLoader() {
        timeoutHandler.removeMessages(TIMEOUT_MESSAGE);
    }
}
