/*
 * Turns Android connectivity broadcasts into callbacks on a set of registered listeners. Callers
 * add listeners, then call registerNetworkReceiver once with a Context. Each CONNECTIVITY_ACTION
 * broadcast reads current availability through NetWorkUtils and passes it to onNetworkChange,
 * which posts one Worker to the pool, and that Worker calls every listener.
 * unregisterNetworkReceiver drops all listeners, unregisters the receiver if it was registered and
 * clears the pool, so listeners must be added again after it.
 */
package com.smart.system.download.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.smart.system.download.common.debug.DebugLogUtil;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.download.common.thread.Worker;
import com.smart.system.download.common.thread.WorkerPool;

import java.util.HashSet;
import java.util.Set;

/**
 * @Description 网络变换事件管理者
 */
public class NetworkChangeManager {
	
	private static final String TAG = "NetworkChangeManager";
	
	/**
	 * Held in a HashSet, so adding the same listener twice keeps one entry, and callbacks run in
	 * no fixed order.
	 */
	private Set<NetworkChangeListener> mListeners;
	private WorkerPool mNetworkChangeTaskPool;// 网络改变处理线程池
	
	private final String TASK_KEY = "network_change";
	
	/**
	 * Keeps registerReceiver and unregisterReceiver paired; Android throws if a receiver that is
	 * not registered is unregistered.
	 */
	private boolean mIsRegistered = false;
	
	/**
	 * Created on the first getInstance call, because the JVM initializes the holder class only
	 * when it is first used.
	 */
	private static class SingletonHolder {
		private static final NetworkChangeManager sInstance = new NetworkChangeManager();
	}

	public NetworkChangeManager(){
		mListeners = new HashSet<NetworkChangeListener>();
		mNetworkChangeTaskPool = new WorkerPool(1);
	}

	public static NetworkChangeManager getInstance() {
		return SingletonHolder.sInstance;
	}

	public void destroy() {
		
	}
	
	/**
	 * Listener callbacks run in a pool Worker rather than inside onReceive; each broadcast posts
	 * one task that carries the state read at that moment.
	 */
	private void onNetworkChange(final Context context, final boolean networkState){
		mNetworkChangeTaskPool.execute(new Worker(TASK_KEY) {
			@Override
			protected void runTask() {
				// Iterates a copy, so a listener that adds or removes listeners inside its
				// callback does not change the set being walked.
				Set<NetworkChangeListener> networkChangeListeners = new HashSet<NetworkChangeListener>();
				networkChangeListeners.addAll(mListeners);
				for(NetworkChangeListener listener : networkChangeListeners ){
					if(listener == null){
						DebugLogUtil.e(TAG,"one of mListeners is null.");
						continue;
					}else {
						// An exception from one listener is logged and swallowed so the remaining
						// listeners are still called.
						try {
							listener.onNetworkStateChange(context, networkState);
							DebugLogUtil.d(TAG, "listener : " + listener.toString());
						}catch (Exception e){
							DebugLogUtil.w(TAG,e);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Null entries are skipped, and adding a listener that is already present has no effect.
	 */
	public void addNetworkChangeListener(NetworkChangeListener... networkChangeListeners){
		for(NetworkChangeListener listener : networkChangeListeners){
			if(listener != null){
				mListeners.add(listener);
			}
		}
	}
	
	public void removeNetworkChangeListener(NetworkChangeListener listener){
		if(listener != null){
			mListeners.remove(listener);
		}
	}

	/**
	 * Repeat calls while registered return at once; unregister with the same Context, because
	 * Android matches the receiver against the Context it was registered on.
	 */
	public void registerNetworkReceiver(Context context){
		if(mIsRegistered){
			return;
		}
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  
		context.registerReceiver(this.networkChangeReceiver, intentFilter);

		mIsRegistered = true;

	}

	/**
	 * Listeners are cleared first, so later broadcasts return early in onReceive; errors from pool
	 * removal are only printed.
	 */
	public void unregisterNetworkReceiver(Context context){
		mListeners.clear();
		if(mIsRegistered){
			DebugLogUtil.d(TAG,"unregisterNetworkReceiver-----> unregisterReceiver");
			context.unregisterReceiver(this.networkChangeReceiver);

			mIsRegistered = false;
		}

		try {
			DebugLogUtil.d(TAG,"unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
			mNetworkChangeTaskPool.removeAll();
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	
	BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context context, Intent intent) {
        	
        	if(intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
        		// With no listeners, the broadcast is ignored without querying network
        		// availability.
        		if(mListeners == null || mListeners.size() == 0) {
					DebugLogUtil.e(TAG, "onReceive, mListeners is null : " + (mListeners == null));
        			return;
        		}
        		DebugLogUtil.d(TAG,"test onReceive");
        		boolean networkState = NetWorkUtils.isNetworkAvailable(context);
        		DebugLogUtil.d(TAG,"test onReceive networkState:"+networkState);
       			onNetworkChange(context,networkState);
       			DebugLogUtil.d(TAG,"network change receiver is finish.");
        	}else {
        		DebugLogUtil.e(TAG, "onReceive, intent is null : " + (intent == null));
			}
        }  
	};
}
