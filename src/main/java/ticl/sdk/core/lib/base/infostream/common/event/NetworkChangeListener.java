/*
 * Callback receiving the broadcast's Context and whether the network is now available.
 */
package ticl.sdk.core.lib.base.infostream.common.event;

import android.content.Context;

/**
 * the interface of NetworkChangeListener
 */
public interface NetworkChangeListener {

    void onNetworkStateChange(Context context, boolean connected);

}
