/*
 * Tracks network availability from connectivity broadcasts and relays each change to registered
 * NetworkChangeListener objects. registerNetworkReceiver installs networkChangeReceiver once. Each
 * CONNECTIVITY_ACTION broadcast refreshes the cached mIsNetworkAvailable and, when listeners
 * exist, hands a dispatch task to mNetworkChangeTaskPool. Adding and removing listeners are also
 * handed to that pool as tasks, while unregisterNetworkReceiver clears the set directly and drops
 * pending tasks.
 */
package tibl.sdk.core.feed.lib.app.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import tibl.sdk.core.feed.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.feed.lib.app.infostream.common.thread.Worker;
import tibl.sdk.core.feed.lib.app.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {
    private static final String TAG = "NetworkChangeManager";

    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    public NetworkChangeManager() {
    }

    /**
     * The holder class builds the shared instance the first time getInstance touches it.
     */
    public static NetworkChangeManager getInstance() {
        return NetworkChangeManager.SingletonHolder.sInstance;
    }

    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts other than CONNECTIVITY_ACTION are dropped here; the log only reports
            // whether the intent itself was null.
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION
                    .equals(intent.getAction())) {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
                return;
            }
            // The cache is refreshed before the listener check, so isNetworkAvailable stays
            // current even when nobody is listening.
            boolean networkState = (mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context));
            DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);
            if (mListeners == null || mListeners.size() == 0) {
                DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
                return;
            }
            DebugLogUtil.d(TAG, "test onReceive");
            onNetworkChange(context, networkState);
            DebugLogUtil.d(TAG, "network change receiver is finish.");
        }
    };

    private Set<NetworkChangeListener> mListeners = new HashSet<>();
    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private final String TASK_KEY = "network_change";

    /**
     * Every listener receives the context and state captured at broadcast time; the set is copied
     * first, and one listener's exception is logged without stopping the others.
     */
    private void onNetworkChange(final Context context, final boolean state) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                Set<NetworkChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (NetworkChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onNetworkStateChange(context, state);
                        DebugLogUtil.d(TAG, "listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    /**
     * The set changes when this task runs in the pool, not when the method returns, and null
     * entries are skipped.
     */
    public void addNetworkChangeListener(final NetworkChangeListener... listeners) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_ADD) {
            @Override
            protected void runTask() {
                for (NetworkChangeListener listener : listeners) {
                    if (listener != null) {
                        mListeners.add(listener);
                    }
                }
            }
        });
    }

    public void destroy() {
    }

    private final String TASK_ADD = "network_add_listener";
    private final String TASK_REMOVE = "network_remove_listener";

    /**
     * Null means availability has not been read yet.
     */
    private Boolean mIsNetworkAvailable = null;

    /**
     * Example: a first call before any broadcast queries NetWorkUtils and stores the result, and
     * later calls return that stored value until a broadcast replaces it.
     */
    public boolean isNetworkAvailable(Context context) {
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    private boolean mIsRegistered = false;

    /**
     * The flag prevents double registration; if registerReceiver throws, the exception is
     * swallowed and the flag stays false, so a later call tries again.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            if (mIsRegistered) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangeReceiver, intentFilter);
            mIsRegistered = true;
        } catch (Exception ex) {
        }
    }

    /**
     * Handed to the pool like addNetworkChangeListener; a null listener is ignored when the task
     * runs.
     */
    public void removeNetworkChangeListener(final NetworkChangeListener listener) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_REMOVE) {
            @Override
            protected void runTask() {
                if (listener != null) {
                    mListeners.remove(listener);
                }
            }
        });
    }

    /**
     * The flag is cleared only after unregisterReceiver succeeds; if that call throws, the flag
     * stays set and pending pool tasks are not removed.
     */
    public void unregisterNetworkReceiver(Context context) {
        mListeners.clear();
        try {
            if (mIsRegistered) {
                DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
                context.unregisterReceiver(networkChangeReceiver);
                mIsRegistered = false;
            }
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            mNetworkChangeTaskPool.removeAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
