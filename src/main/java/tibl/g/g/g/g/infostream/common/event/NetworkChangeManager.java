/*
 * Watches connectivity broadcasts and passes the current network availability to registered
 * NetworkChangeListener objects. registerNetworkReceiver registers networkChangeReceiver for
 * CONNECTIVITY_ACTION. Each matching broadcast recomputes availability with NetWorkUtils and
 * stores it in mIsNetworkAvailable. When listeners exist, it also queues a Worker on
 * mNetworkChangeTaskPool that calls each one from a copy of the set. Adding and removing listeners
 * are queued as Workers on the same pool, while unregisterNetworkReceiver clears the set at once
 * and drops pending tasks.
 */
package tibl.g.g.g.g.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.thread.Worker;
import tibl.g.g.g.g.infostream.common.thread.WorkerPool;

public class NetworkChangeManager
{
    private static final String TAG = "NetworkChangeManager";
    private static final String TASK_KEY = "network_change";
    private static final String TASK_ADD = "network_add_listener";
    private static final String TASK_REMOVE = "network_remove_listener";

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the shared instance exactly once without explicit locking.
     */
    private static class SingletonHolder
    {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    public NetworkChangeManager()
    {}

    public static NetworkChangeManager getInstance()
    {
        return SingletonHolder.sInstance;
    }

    private Set<NetworkChangeListener> mListeners = new HashSet<NetworkChangeListener>();
    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private boolean mIsRegistered = false;
    /**
     * null means not yet known; filled by the first isNetworkAvailable call or by any matching
     * broadcast.
     */
    private Boolean mIsNetworkAvailable = null;

    /**
     * The first call queries NetWorkUtils with the given context; after that the cached value is
     * returned and the context is ignored, and only the receiver refreshes it.
     */
    public boolean isNetworkAvailable(Context context)
    {
        if (mIsNetworkAvailable == null)
        {
            mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
        }
        return mIsNetworkAvailable;
    }

    public void destroy()
    {}

    private void onNetworkChange(final Context context, final boolean networkState)
    {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY)
        {

            @Override
            protected void runTask()
            {
                // Snapshot of the listener set, so queued add or remove tasks cannot change it
                // mid-loop.
                Set<NetworkChangeListener> listeners = new HashSet<NetworkChangeListener>();
                listeners.addAll(mListeners);
                for (NetworkChangeListener listener : listeners)
                {
                    if (listener != null)
                    {
                        try
                        {
                            listener.onNetworkStateChange(context, networkState);
                            DebugLogUtil.d(TAG, "listener : " + listener.toString());
                        }
                        catch (Exception e)
                        {
                            DebugLogUtil.w(TAG, e);
                        }
                    }
                    else
                    {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                    }
                }
            }
        });
    }

    /**
     * Listeners enter the set only when the queued Worker runs, so a broadcast handled before then
     * can find the set empty and skip dispatch.
     */
    public void addNetworkChangeListener(final NetworkChangeListener... listeners)
    {
        mNetworkChangeTaskPool.execute(new Worker(TASK_ADD)
        {
            @Override
            protected void runTask()
            {
                for (NetworkChangeListener listener : listeners)
                {
                    if (listener != null)
                    {
                        mListeners.add(listener);
                    }
                }
            }

        });
    }

    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Null intents and actions other than CONNECTIVITY_ACTION are logged and ignored.
            if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
                return;
            }

            final boolean networkState = NetWorkUtils.isNetworkAvailable(context);
            // The cache is updated before the listener check, so isNetworkAvailable stays current
            // even when no listener is registered.
            mIsNetworkAvailable = networkState;
            DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);
            // With no listeners, no dispatch task is queued.
            if (mListeners == null || mListeners.size() == 0)
            {
                DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
                return;
            }

            DebugLogUtil.d(TAG, "test onReceive");

            onNetworkChange(context, networkState);

            DebugLogUtil.d(TAG, "network change receiver is finish.");
        }

    };

    public void registerNetworkReceiver(Context context)
    {
        try
        {
            // If registerReceiver throws, the exception is swallowed and mIsRegistered stays
            // false, so a later call tries again.
            if (mIsRegistered)
            {
                return;
            }

            // network connectivity change listener
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkChangeReceiver, intentFilter);

            mIsRegistered = true;
        }
        catch (Exception e)
        {}

    }

    public void removeNetworkChangeListener(final NetworkChangeListener listener)
    {
        mNetworkChangeTaskPool.execute(new Worker(TASK_REMOVE)
        {

            @Override
            protected void runTask()
            {
                // A null listener is ignored inside the queued task.
                if (listener != null)
                {
                    mListeners.remove(listener);
                }
            }
        });
    }

    public void unregisterNetworkReceiver(Context context)
    {
        // Cleared directly rather than through the pool; the cached availability is kept.
        mListeners.clear();
        try
        {
            if (mIsRegistered)
            {
                DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
                context.unregisterReceiver(networkChangeReceiver);
                mIsRegistered = false;
            }

            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            // Pending tasks are discarded, including queued add and remove requests, so those
            // listener changes never apply.
            mNetworkChangeTaskPool.removeAll();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
