/*
 * Watches CONNECTIVITY_ACTION broadcasts and passes the resulting network availability to
 * registered listeners. A single instance comes from getInstance. registerNetworkReceiver must be
 * called before any broadcasts arrive. Each broadcast refreshes the cached availability and, if
 * listeners exist, queues a notification task on mNetworkChangeTaskPool. Adding and removing
 * listeners are queued on that same pool instead of changing the set directly.
 * unregisterNetworkReceiver clears the listeners, unregisters the receiver and empties the pool.
 */
package ticl.app.lib.sdk.core.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import ticl.app.lib.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.utils.NetWorkUtils;
import ticl.app.lib.sdk.core.infostream.common.thread.Worker;
import ticl.app.lib.sdk.core.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {

    private static final String TAG = "NetworkChangeManager";
    private Set<NetworkChangeListener> mListeners = new HashSet<>();
    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private static final String TASK_KEY = "network_change";
    private static final String TASK_ADD = "network_add_listener";
    private static final String TASK_REMOVE = "network_remove_listener";
    private boolean mIsRegistered = false;
    /**
     * Cached availability; null means not yet known, and it is filled by the first
     * isNetworkAvailable call or by a broadcast.
     */
    private Boolean mIsNetworkAvailable = null;

    public static NetworkChangeManager getInstance() {
        // The holder class delays creating the instance until the first call, and class
        // initialisation ensures it is created once.
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    private void onNetworkChange(Context context, boolean networkState) {

        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                // The copy is taken when the task runs, so listener calls cannot disturb iteration
                // over the shared set; a failing listener is logged and the others still run.
                Set<NetworkChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (NetworkChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onNetworkStateChange(context,networkState);
                        DebugLogUtil.d(TAG,"listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    public void addNetworkChangeListener(NetworkChangeListener ... listeners) {
        // Null entries are skipped; the non-null ones join the set only when this task runs.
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

    public boolean isNetworkAvailable(Context context) {

        // Only the first call queries NetWorkUtils. Later calls return the cached value, which
        // changes only when the receiver fires, so without registration it keeps its first
        // reading.
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is logged and ignored.
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent .getAction())) {
                DebugLogUtil.e(TAG,"onReceive, intent is null : " + (intent == null));
                return;
            }
            final boolean networkState = NetWorkUtils.isNetworkAvailable(context);
            // The cache is refreshed even when no listener is registered.
            mIsNetworkAvailable = networkState;
            DebugLogUtil.d(TAG,"test onReceive networkState:"+networkState);
            // With an empty set no task is queued, so a listener whose add task has not yet run
            // misses this broadcast.
            if (mListeners == null || mListeners.size() == 0) {
                DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
                return;
            }
            DebugLogUtil.d(TAG,"test onReceive");
            onNetworkChange(context, networkState);
            DebugLogUtil.d(TAG,"network change receiver is finish.");
        }
    };

    public void registerNetworkReceiver(Context context) {

        try {
            // Registers once; a failure is swallowed and leaves mIsRegistered false, so a later
            // call tries again.
            if (mIsRegistered) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangeReceiver, intentFilter);
            mIsRegistered = true;
        } catch (Exception e) {
            //不理会错误，只不过是不会监听广播的变化
        }
    }

    /**
     * 中途需要修改的话，可以直接修改
     */
    public void removeNetworkChangeListener(NetworkChangeListener listener) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_REMOVE) {
            @Override
            protected void runTask() {
                if (listener != null) {
                    mListeners.remove(listener);
                }
            }
        });
    }

    public void unregisterNetworkReceiver(Context context) {

        // Listeners are cleared directly on the calling thread, not through the pool.
        mListeners.clear();

        try {
            if (mIsRegistered) {
                DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
                context.unregisterReceiver(networkChangeReceiver);
                mIsRegistered = false;
            }
            // 停止处理广播
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            // Queued work is removed after unregistering; an exception from either step is only
            // printed.
            mNetworkChangeTaskPool.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
