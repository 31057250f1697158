/*
 * Callback that receives connectivity changes with the context and the new availability.
 */
package com.smart.system.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener {
    void onNetworkStateChange(Context context, boolean isConnected);
}
