package com.smart.system.infostream.ui.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process event bus of the feed: listeners added here get every event sent, on the main
 * thread.
 */
public class Bus {
    private final List<IBusListener> mListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private static class Holder {
        private static final Bus INSTANCE = new Bus();
    }

    public static Bus getInstance() {
        return Holder.INSTANCE;
    }

    public void addListener(IBusListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void removeListener(IBusListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    public void sendEvent(@NonNull final BusEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private void dispatch(BusEvent event) {
        List<IBusListener> copy;
        synchronized (mListeners) {
            copy = new ArrayList<>(mListeners);
        }
        for (IBusListener l : copy) {
            l.onBusEvent(event);
        }
    }
}
