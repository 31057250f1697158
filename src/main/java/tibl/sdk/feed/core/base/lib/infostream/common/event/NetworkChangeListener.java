/*
 * Callback contract for NetworkChangeManager's connectivity notifications.
 */
package tibl.sdk.feed.core.base.lib.infostream.common.event;

import android.content.Context;

public interface NetworkChangeListener {

    void onNetworkStateChange(Context context, boolean isNetworkAvailable);
}
