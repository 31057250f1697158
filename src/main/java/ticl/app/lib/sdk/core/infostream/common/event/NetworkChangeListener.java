/*
 * Receives the broadcast context and current network availability after each change.
 */
package ticl.app.lib.sdk.core.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener {
    void onNetworkStateChange(Context context,boolean isNetworkAvailable);
}
