/*
 * Callback that receives the context and new network availability.
 */
package tibl.g.g.g.g.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener
{
    public void onNetworkStateChange(Context context, boolean networkState);
}
