/*
 * Forwards connectivity broadcasts to a set of NetworkChangeListener objects.
 * registerNetworkReceiver hooks networkChangeReceiver to CONNECTIVITY_ACTION. Each broadcast
 * recomputes availability through NetWorkUtils, caches it in mIsNetworkAvailable and, if listeners
 * exist, queues a task on mNetworkChangeTaskPool that calls each one. Adding and removing
 * listeners are queued as tasks on that same pool rather than applied on the caller's thread.
 * unregisterNetworkReceiver clears the listeners directly and drops queued tasks.
 */
package ticl.shaded.sdk.lib.core.base.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import ticl.shaded.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.utils.NetWorkUtils;
import ticl.shaded.sdk.lib.core.base.infostream.common.thread.Worker;
import ticl.shaded.sdk.lib.core.base.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {
    private final static String TAG = "NetworkChangeManager";
    private Set<NetworkChangeListener> mListeners = new HashSet<>();
    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private final String TASK_KEY = "network_change";
    private final String TASK_ADD = "network_add_listener";
    private final String TASK_REMOVE = "network_remove_listener";

    private boolean mIsRegistered = false;
    /**
     * null means not yet known; set by every broadcast or lazily by isNetworkAvailable.
     */
    private Boolean mIsNetworkAvailable = null;
    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Any intent other than the connectivity action is ignored, though the log only
            // reports whether it was null.
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
                return;
            }

            // The cache is updated even when no listener will be told.
            final boolean networkState = mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
            DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);
            // Checked on the receiver's thread, so a listener whose queued add task has not yet
            // run is not counted and this broadcast skips dispatch.
            if (mListeners == null || mListeners.size() == 0) {
                DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
            } else {
                DebugLogUtil.d(TAG, "test onReceive");
                NetworkChangeManager.this.onNetworkChange(context, networkState);
                DebugLogUtil.d(TAG, "network change receiver is finish.");
            }
        }
    };

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, during class
     * initialization.
     */
    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    /**
     * Being public, it allows instances apart from the shared one, each with its own listeners,
     * pool and receiver.
     */
    public NetworkChangeManager() {

    }

    public static NetworkChangeManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private void onNetworkChange(final Context context, final boolean state) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                // Same copy-then-notify pattern as display dispatch: changes to the set during
                // callbacks don't touch the loop, and one listener's exception is logged without
                // stopping the others.
                Set<NetworkChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);

                for (NetworkChangeListener handle : listeners) {
                    if (handle == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        handle.onNetworkStateChange(context, state);
                        DebugLogUtil.d(TAG, "listener : " + handle.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    public void addNetworkChangeListener(final NetworkChangeListener... listeners) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_ADD) {
            @Override
            protected void runTask() {
                for (NetworkChangeListener handle : listeners)
                    if (handle != null)
                        mListeners.add(handle);
            }
        });
    }

    public void destroy() {
    }

    /**
     * Queries NetWorkUtils only when nothing is cached. After that it returns the cached value,
     * which only a broadcast refreshes.
     */
    public boolean isNetworkAvailable(Context context) {
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    /**
     * A failed registration is swallowed and leaves the flag false, so a later call retries.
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
        } catch (Exception e) {
        }
    }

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
     * Should get the context used to register; any exception from unregistering is caught and
     * printed. Unlike DisplayChangeManager.deInit, the pool's queued tasks are removed but the
     * pool is not interrupted.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
