/*
 * Callback contract through which components receive network connectivity changes.
 */
package com.smart.system.download.common.event;

import android.content.Context;

/**
 * @Description 网络状态变化回调接口
 */
public interface NetworkChangeListener {
	
	public void onNetworkStateChange(Context context, boolean networkState);
	
}
