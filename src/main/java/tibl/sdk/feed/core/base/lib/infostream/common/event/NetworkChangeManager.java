/*
 * Watches connectivity broadcasts and relays network availability to registered listeners. Each
 * CONNECTIVITY_ACTION broadcast re-checks availability through NetWorkUtils and caches it. When
 * listeners exist, it queues a notification on mNetworkChangeTaskPool. Adding and removing
 * listeners also go through that pool, while unregisterNetworkReceiver clears listeners directly.
 */
package tibl.sdk.feed.core.base.lib.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.HashSet;
import java.util.Set;

import tibl.sdk.feed.core.base.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.feed.core.base.lib.infostream.common.thread.Worker;
import tibl.sdk.feed.core.base.lib.infostream.common.thread.WorkerPool;

public class NetworkChangeManager {
	private static final String TAG = "NetworkChangeManager";

	private Set<NetworkChangeListener> mListeners = new HashSet<NetworkChangeListener>();
	private  WorkerPool mNetworkChangeTaskPool = new WorkerPool(1);
	private final String TASK_KEY = "network_change";
	private final String TASK_ADD = "network_add_listener";
	private final String TASK_REMOVE = "network_remove_listener";

	/**
	 * The instance is created when getInstance first touches SingletonHolder, and class
	 * initialization makes that thread-safe. The public constructor still allows separate
	 * instances.
	 */
	private static class SingletonHolder {
		private static final NetworkChangeManager sInstance
				= new NetworkChangeManager();
	}

	public static NetworkChangeManager getInstance() {
		return SingletonHolder.sInstance;
	}

	public NetworkChangeManager() {
	}

	private boolean mIsRegistered = false;
	/**
	 * Null means not yet known: isNetworkAvailable then asks NetWorkUtils once, and later
	 * broadcasts overwrite the value.
	 */
	private Boolean mIsNetworkAvailable = null;

	private void onNetworkChange(final Context context, final boolean networkState) {
		mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {

			@Override
			protected void runTask() {
				// This snapshot stops queued add and remove tasks from changing the set during
				// iteration.
				Set<NetworkChangeListener> mListenersTmp = new HashSet<NetworkChangeListener>();
				mListenersTmp.addAll(mListeners);
				for (NetworkChangeListener listener : mListenersTmp) {
					if (null == listener) {
						DebugLogUtil.e(TAG, "one of mListeners is null.");
						continue;
					}
					try {
						listener.onNetworkStateChange(context, networkState);
						DebugLogUtil.d(TAG, "listener : " + listener.toString());
					} catch (Exception e) {
						DebugLogUtil.w(TAG, e);
					}
				}
			}

		});
	}

	public void addNetworkChangeListener(final NetworkChangeListener... listeners) {
		// The add is queued rather than done at once, so a broadcast handled before this task runs
		// can find the set empty and skip notifying.
		mNetworkChangeTaskPool.execute(new Worker(TASK_ADD) {

			@Override
			protected void runTask() {
				for (NetworkChangeListener listener : listeners) {
					if (null != listener) {
						mListeners.add(listener);
					}
				}
			}
		});
	}

	public boolean isNetworkAvailable(Context context) {
		if (null == mIsNetworkAvailable) {
			mIsNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
		}
		return mIsNetworkAvailable;
	}


	BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Null intents and other actions are dropped; the log text only reports the null case.
			boolean emptyIntent = intent == null;
			boolean checkAction =  true;
			if (!emptyIntent) {
				checkAction = ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction());
			}
			if (emptyIntent || !checkAction) {
				DebugLogUtil.e(TAG, "onReceive, intent is null : " + emptyIntent);
				return;
			}
			boolean networkState = NetWorkUtils.isNetworkAvailable(context);
			// The cache is updated before the empty-listener check, so isNetworkAvailable stays
			// current with no listeners.
			mIsNetworkAvailable = networkState;
			DebugLogUtil.d(TAG, "test onReceive networkState:" + networkState);
			if (null == mListeners || mListeners.size() == 0) {
				DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
				return;
			}
			DebugLogUtil.d(TAG, "test onReceive");
			onNetworkChange(context, networkState);
			DebugLogUtil.d(TAG, "network change receiver is finish.");
		}
	};

	public void registerNetworkReceiver(Context context) {

		try {
			// If registerReceiver throws, mIsRegistered stays false and a later call tries again.
			if (mIsRegistered) {
				return;
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(networkChangeReceiver, filter);
			mIsRegistered = true;
		} catch (Exception ignore) {
			//ignore
		}


	}

	public void removeNetworkChangeListener(final NetworkChangeListener listener) {
		mNetworkChangeTaskPool.execute(new Worker(TASK_REMOVE) {

			@Override
			protected void runTask() {
				if (null != listener) {
					mListeners.remove(listener);
				}
			}

		});
	}

	public void unregisterNetworkReceiver(Context context) {
		// Listeners are cleared directly rather than through the pool, then queued tasks are
		// removed; exceptions are only printed.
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

	public void destroy() {
	}
}
