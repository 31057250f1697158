package app.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import util.NetworkUtils;

/**
 * Listens to connectivity changes while registered and keeps whether the network is up.
 */
public final class NetworkChangeManager2 {
    private static final NetworkChangeManager2 INSTANCE = new NetworkChangeManager2();
    /**
     * Reads true until register has run.
     */
    private volatile boolean connected = true;
    private BroadcastReceiver receiver;

    private NetworkChangeManager2() {
    }

    public static NetworkChangeManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Calling register again while registered does nothing.
     */
    @SuppressWarnings("deprecation")
    public synchronized void register(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                connected = NetworkUtils.isNetworkAvailable(c);
            }
        };
        // Registered on the application context so the receiver does not hold an activity.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The state is read at once rather than waiting for the first broadcast.
        connected = NetworkUtils.isNetworkAvailable(context);
    }

    public synchronized void unregister(Context context) {
        if (receiver == null) {
            return;
        }
        try {
            // An IllegalArgumentException from a receiver already unregistered elsewhere is
            // ignored.
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // not registered any more
        }
        receiver = null;
    }

    public boolean isConnected() {
        return connected;
    }
}
