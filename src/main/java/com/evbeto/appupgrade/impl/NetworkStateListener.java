package com.evbeto.appupgrade.impl;

import android.content.Context;

/** Told when the network comes or goes. */
public interface NetworkStateListener {
    /**
     * isNetAvailable is read when the broadcast arrives, not at the time of the call.
     */
    void onNetworkStateChange(Context context, boolean isNetAvailable);
}
