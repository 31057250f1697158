/*
 * Relays connectivity changes to listeners. registerNetworkReceiver registers
 * networkChangeReceiver for CONNECTIVITY_ACTION. Each broadcast recomputes availability through
 * NetWorkUtils and caches it in mIsNetworkAvailable. If any listener exists, it then posts a task
 * to mNetworkChangeTaskPool that calls every non-null listener with the receiver's Context. Adding
 * and removing listeners are themselves posted to the same pool instead of being applied on the
 * caller's thread, and isNetworkAvailable answers from the cache.
 */
package tibl.d.d.d.d.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.infostream.common.thread.Worker;
import tibl.d.d.d.d.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {
    private static final String TAG = "NetworkChangeManager"; 

    /**
     * The holder class is initialised only when getInstance first touches it, and JVM class
     * initialisation creates the instance exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    /**
     * 返回NetworkChangeManager实例
     *
     * @return 返回NetworkChangeManager实例对象
     */
    public static NetworkChangeManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public void destroy() {
        // do nothing
    }

    private Set<NetworkChangeListener> mListeners = new HashSet<>();
    private static final String TASK_KEY = "network_change";
    private static final String TASK_ADD = "network_add_listener";
    private static final String TASK_REMOVE = "network_remove_listener";

    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);

    private boolean mIsRegistered = false;
    /**
     * Null means nothing is known yet. It is filled by the first broadcast or by the first
     * isNetworkAvailable call.
     */
    private Boolean mIsNetworkAvailable = null;
    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with a null intent or another action are only logged.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean networkState = NetWorkUtils.isNetworkAvailable(context);
                // The cache is updated before the listener check, so isNetworkAvailable reflects
                // broadcasts even when nobody is listening.
                mIsNetworkAvailable = networkState;
                DebugLogUtil.d(TAG,"test onReceive networkState:" + networkState);
                // With no listeners, no task is posted. A listener whose add task has not yet run
                // on the pool does not count here.
                if (mListeners == null || mListeners.size() == 0) {
                    DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
                    return;
                }
                DebugLogUtil.d(TAG,"test onReceive");
                onNetworkChange(context,networkState);
                DebugLogUtil.d(TAG, "network change receiver is finish.");
            } else {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
            }


        }
    };

    private void onNetworkChange(Context context, final boolean networkState) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                // Copies the set so that add or remove tasks do not alter the loop while it runs;
                // a throwing listener is logged and the rest still run.
                Set<NetworkChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (NetworkChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onNetworkStateChange(context,networkState);
                        DebugLogUtil.d(TAG, "listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }


    /**
     * 添加网络状态变换的监听器，在任务池中执行
     *
     * @param listeners 要添加的监听器
     */
    public void addNetworkChangeListener(final NetworkChangeListener... listeners) {
        // The varargs array is captured, and null entries are skipped only when the task runs, not
        // at call time.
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


    public boolean isNetworkAvailable(Context context) {
        // Example: with no broadcast seen, the first call queries NetWorkUtils and caches the
        // answer. Later calls return that cached value until the next broadcast overwrites it.
        if (mIsNetworkAvailable == null) {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    /**
     * 注册网络变化接收器
     */
    public void registerNetworkReceiver(Context context) {
        try {
            // A second call returns early. If registerReceiver throws, mIsRegistered stays false,
            // so a later call retries.
            if (mIsRegistered) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangeReceiver, filter);
            mIsRegistered = true;
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * 移除网络状态变换的监听器，在任务池中执行
     *
     * @param listener 要移除的监听器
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
     * 解除注册网络变化接收器
     */
    public void unregisterNetworkReceiver(Context context) {
        // Listeners are cleared at once on the caller's thread, not through the pool.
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
