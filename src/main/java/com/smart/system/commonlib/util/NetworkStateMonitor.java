package com.smart.system.commonlib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.smart.system.commonlib.CommonLibManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the network comes or goes (connectivity broadcasts; a listener hears only
 * real changes of the connected state).
 */
public class NetworkStateMonitor {

    public interface Listener {
        void onNetworkStateChanged(Context context, boolean connected);
    }

    private static final class Holder {
        private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    }

    public static NetworkStateMonitor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Guarded by its own lock. mRegistered and mLastConnected are guarded by the monitor's lock.
     */
    private final List<Listener> mListeners = new ArrayList<>();
    private boolean mRegistered;
    private Boolean mLastConnected;

    private NetworkStateMonitor() {
    }

    public void addListener(Listener listener) {
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
        // The receiver is registered on the first listener. Removing every listener leaves it
        // registered.
        register();
    }

    public void removeListener(Listener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    private synchronized void register() {
        if (mRegistered) {
            return;
        }
        Context context = CommonLibManager.getContext();
        // If there is no app context yet, nothing is recorded, so a later addListener tries again.
        if (context == null) {
            return;
        }
        // Set before registering, so a failed registerReceiver is not retried.
        mRegistered = true;
        // Seeded first so that a broadcast which only restates the current state is not reported
        // as a change.
        mLastConnected = NetWorkUtils.isNetworkAvailable(context);
        try {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    onChanged(ctx, NetWorkUtils.isNetworkAvailable(ctx));
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            LogUtils.e("NetworkStateMonitor", "registerReceiver", e);
        }
    }

    private void onChanged(Context context, boolean connected) {
        synchronized (this) {
            if (mLastConnected != null && mLastConnected == connected) {
                return;
            }
            mLastConnected = connected;
        }
        // Listeners are called on a snapshot outside both locks, so a listener may add or remove
        // listeners from its callback.
        List<Listener> copy;
        synchronized (mListeners) {
            copy = new ArrayList<>(mListeners);
        }
        for (Listener l : copy) {
            l.onNetworkStateChanged(context, connected);
        }
    }
}
