/*
 * Watches connectivity broadcasts and passes the network up or down state on to registered
 * listeners. registerNetworkReceiver registers networkChangeReceiver for the connectivity-change
 * action. Each broadcast refreshes the cached availability flag and, when listeners exist, queues
 * a task on the worker pool that calls each of them. Adding and removing listeners is also queued
 * on that pool, so it takes effect when the pool runs the task. unregisterNetworkReceiver clears
 * the set directly, unregisters the receiver and drops pending tasks.
 */
package com.smart.system.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeManager {
    private static final String TAG = "NetworkChangeManager";
    /**
     * Read and changed by pool tasks, by the receiver and by unregisterNetworkReceiver.
     */
    private Set<NetworkChangeListener> mListeners = new HashSet<>();

    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private final String TASK_KEY = "network_change";
    private final String TASK_ADD = "network_add_listener";
    private final String TASK_REMOVE = "network_remove_listener";
    /**
     * Stops registerNetworkReceiver from registering the receiver twice; reset when it is
     * unregistered.
     */
    private boolean mIsRegistered = false;
    /**
     * Null means not yet known; filled by the first isNetworkAvailable call and overwritten by
     * each broadcast.
     */
    private Boolean mIsNetworkAvailable = null;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class. The
     * constructor is public, so other instances can also be created.
     */
    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    public static NetworkChangeManager getInstance() {
        return NetworkChangeManager.SingletonHolder.sInstance;
    }

    public NetworkChangeManager() {

    }

    private void onNetworkChange(Context context, boolean isConnected) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                // Works on a copy of the set; a listener that throws is logged and the others
                // still run.
                Set<NetworkChangeListener> set = new HashSet<>();
                set.addAll(mListeners);
                for (NetworkChangeListener listener : set) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onNetworkStateChange(context, isConnected);
                        DebugLogUtil.d(TAG, "listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    /**
     * The set only changes once the pool runs this task, not when the method returns; null entries
     * are skipped.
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

    /**
     * Queries NetWorkUtils only while the cache is null. After that the value changes only when
     * networkChangeReceiver receives a broadcast.
     */
    public boolean isNetworkAvailable(Context context) {
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    /**
     * Any exception during registration is swallowed and mIsRegistered stays false, so a later
     * call can retry. The action string equals ConnectivityManager.CONNECTIVITY_ACTION, which
     * onReceive checks.
     */
    public void registerNetworkReceiver(Context context) {
        try {
            if (mIsRegistered) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkChangeReceiver, filter);
            mIsRegistered = true;
        } catch (Exception e) {
        }
    }

    /**
     * The null check runs inside the task, so a null listener still queues a task that does
     * nothing.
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
     * The set is cleared at once, not through the pool. If unregisterReceiver throws,
     * mIsRegistered stays true and pending tasks are not removed.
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

    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and other actions are only logged.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean networkState = NetWorkUtils.isNetworkAvailable(context);
                // The cache is updated even when there are no listeners, so isNetworkAvailable
                // still sees the latest state.
                mIsNetworkAvailable = networkState;
                DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);
                // With an empty set no dispatch task is queued at all.
                if (mListeners == null || (mListeners != null && mListeners.size() == 0)) {
                    DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
                    return;
                }
                DebugLogUtil.d(TAG, "test onReceive");
                onNetworkChange(context, networkState);
                DebugLogUtil.d(TAG, "network change receiver is finish.");
            } else {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
            }
        }
    };

    public void destroy() {

    }
}
