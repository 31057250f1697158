/*
 * Watches connectivity through the CONNECTIVITY_ACTION broadcast and forwards each change to
 * registered NetworkChangeListeners. registerNetworkReceiver attaches the receiver once. Each
 * broadcast caches availability from NetWorkUtils and, when listeners exist, queues a Worker that
 * calls each of them. Listener adds and removes are queued on the same pool, so they take effect
 * only when their Worker runs. unregisterNetworkReceiver clears listeners, detaches the receiver
 * and empties the pool.
 */
package tibl.e.e.e.e.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.thread.Worker;
import tibl.e.e.e.e.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {

    private static final String TAG = "NetworkChangeManager";
    /**
     * 所有网络状态监听者
     */
    private Set<NetworkChangeListener> mListeners = new HashSet<>();

    /**
     * 线程池
     */
    private final WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private final String TASK_KEY = "network_change";
    private final String TASK_ADD = "network_add_listener";
    private final String TASK_REMOVE = "network_remove_listener";

    private boolean mIsRegistered = false;

    /**
     * null means the state is not known yet; it is filled by the first broadcast or lazily by
     * isNetworkAvailable.
     */
    private Boolean mIsNetworkAvailable = null;

    public NetworkChangeManager() {

    }

    /**
     * The holder class is initialised on first call, which the JVM makes thread-safe; the public
     * constructor still allows separate instances.
     */
    public static NetworkChangeManager getInstance() {
        return SingletonHolder.sInstance;
    }


    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
                return;
            }

            boolean networkState = NetWorkUtils.isNetworkAvailable(context);

            // The cache is updated before the listener check, so isNetworkAvailable reflects the
            // latest broadcast even with no listeners.
            mIsNetworkAvailable = networkState;

            DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);

            // Reads mListeners directly, so a listener whose add Worker has not run yet is not
            // counted and misses this change.
            if (mListeners == null || mListeners.size() == 0) {
                DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null ? true : false));
                return;
            }

            DebugLogUtil.d(TAG, "test onReceive");
            onNetworkChange(context, networkState);

            DebugLogUtil.d(TAG, "network change receiver is finish.");
        }
    };

    private void onNetworkChange(final Context context, final boolean state) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                // Copying first lets adds and removes from other Workers happen without breaking
                // iteration, and the try/catch isolates a failing listener.
                Set<NetworkChangeListener> sets = new HashSet<NetworkChangeListener>();
                sets.addAll(mListeners);
                for (NetworkChangeListener listener : sets) {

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
     * Null entries are skipped when the Worker runs; until then the listeners are not in the set.
     */
    public void addNetworkChangeListener(final NetworkChangeListener... listeners) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_ADD) {
            @Override
            protected void runTask() {
                for (NetworkChangeListener listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    mListeners.add(listener);
                }
            }
        });
    }

    public void destroy() {
    }

    /**
     * 判断当前是否有网络
     */
    public boolean isNetworkAvailable(Context context) {

        // Only the first call without a prior broadcast queries NetWorkUtils; later calls return
        // the cached value and ignore context.
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }

        return mIsNetworkAvailable;
    }

    public void registerNetworkReceiver(Context context) {
        // 网络状态监听广播
        try {
            if (mIsRegistered) {
                return;
            }
            // Any exception here is swallowed and leaves mIsRegistered false, so a later call
            // retries registration.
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
                if (listener == null) {
                    return;
                }
                mListeners.remove(listener);
            }
        });
    }

    public void unregisterNetworkReceiver(Context context) {
        // Clears on the caller's thread at once; add Workers still queued could put listeners back
        // unless removeAll drops them.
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

    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

}
