/*
 * Callback that receives a Context and the new network availability.
 */
package tibl.d.d.d.d.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener {
    void onNetworkStateChange(Context context, boolean networkState);
}
