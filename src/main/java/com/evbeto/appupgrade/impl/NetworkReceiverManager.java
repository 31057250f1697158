package com.evbeto.appupgrade.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evbeto.appupgrade.sdk.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to connectivity broadcasts (between register and unregister) and tells the listeners
 * whether the network is available.
 */
public class NetworkReceiverManager {
    private static final NetworkReceiverManager INSTANCE = new NetworkReceiverManager();

    public static NetworkReceiverManager getInstance() {
        return INSTANCE;
    }

    private final List<NetworkStateListener> listeners = new ArrayList<>();
    private BroadcastReceiver receiver;

    private NetworkReceiverManager() {
    }

    /**
     * Null and already added listeners are ignored, so each listener is told once per broadcast.
     */
    public synchronized void addListeners(NetworkStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * A second register before unregister does nothing, so at most one receiver is registered at a
     * time.
     */
    public synchronized void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                boolean available = HttpUtils.isNetworkAvailable(ctx);
                // Listeners are copied under the lock so a listener may add or remove listeners
                // from its callback without disturbing the loop.
                List<NetworkStateListener> copy;
                synchronized (NetworkReceiverManager.this) {
                    copy = new ArrayList<>(listeners);
                }
                for (NetworkStateListener l : copy) {
                    l.onNetworkStateChange(ctx, available);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void unregister(Context context) {
        // Does nothing when not registered; afterwards register may add a new receiver.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
