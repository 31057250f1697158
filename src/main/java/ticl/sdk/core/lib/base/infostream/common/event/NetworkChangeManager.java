/*
 * Watches connectivity broadcasts and passes the current network availability to registered
 * listeners. registerNetworkReceiver subscribes networkChangeReceiver to CONNECTIVITY_ACTION. Each
 * broadcast re-checks availability through NetWorkUtils, caches the result in mIsNetworkAvailable
 * and, if any listener is held, submits a Worker to mNetworkChangeTaskPool that calls each
 * listener. Adding and removing listeners are also submitted to that pool, so they are queued with
 * notifications rather than applied at once. unregisterNetworkReceiver, by contrast, clears
 * listeners directly.
 */
package ticl.sdk.core.lib.base.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {

    private static final String TAG = "NetworkChangeManager";
    private final String TASK_KEY = "network_change";
    private Set<NetworkChangeListener> mListeners = new HashSet<>();
    private final String TASK_ADD = "network_add_listener";
    private final String TASK_REMOVE = "network_remove_listener";
    private WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
    private boolean mIsRegistered = false;
    /**
     * A Boolean rather than a boolean, so null can mean "not yet checked". It is filled by the
     * first isNetworkAvailable call or by any broadcast.
     */
    private Boolean mIsNetworkAvailable = null;

    /**
     * Holder idiom: class initialisation creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final NetworkChangeManager sInstance = new NetworkChangeManager();
    }

    public static NetworkChangeManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public void destroy() {
    }

    private void onNetworkChange(final Context context, final boolean connected) {
        mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
            @Override
            protected void runTask() {
                final Set<NetworkChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);

                for (NetworkChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onNetworkStateChange(context, connected);
                        DebugLogUtil.d(TAG,"listener : " + listener.toString());
                    } catch (Exception exception) {
                        DebugLogUtil.w(TAG, exception);
                    }
                }
            }
        });
    }

    /**
     * The set changes only when this Worker runs. A broadcast arriving before then still sees the
     * old set, and if that set is empty the broadcast is not forwarded at all.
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
     * After the first call the cached value is returned and context is ignored. Only broadcasts
     * refresh it afterwards.
     */
    public boolean isNetworkAvailable (Context context) {
    	if (mIsNetworkAvailable == null) {
    		mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
    	}
    	
    	return mIsNetworkAvailable;
    }

    /**
     * A second call returns early. If registerReceiver throws, the exception is swallowed and
     * mIsRegistered stays false.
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
        } catch (Exception exception) {
            return;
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
     * Clears listeners at once, unregisters only if registered, then drops queued pool tasks.
     * Exceptions are printed and swallowed.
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
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs on each connectivity broadcast delivered to the Context passed to
     * registerNetworkReceiver.
     */
    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
               boolean networkState = NetWorkUtils.isNetworkAvailable(context);
               mIsNetworkAvailable = networkState;
               DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);
               // The cache has already been updated at this point, so isNetworkAvailable stays
               // current even when nobody is listening.
               if (mListeners == null || mListeners.size() == 0) {
                    DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
                    return;
                }
                DebugLogUtil.d(TAG,"test onReceive");
                NetworkChangeManager.this.onNetworkChange(context, networkState);
                DebugLogUtil.d(TAG, "network change receiver is finish.");
            }else {
                DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
            }
        }
    };


}
