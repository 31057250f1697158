/*
 * Callback for network availability changes, given the context and the new state.
 */
package tibl.sdk.core.feed.lib.app.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener {
    void onNetworkStateChange(Context context, boolean isAvailable);
}
