/*
 * Callback receiving the context and whether the network is now connected.
 */
package ticl.shaded.sdk.lib.core.base.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener {
    void onNetworkStateChange(Context context, boolean isConnect);
}
