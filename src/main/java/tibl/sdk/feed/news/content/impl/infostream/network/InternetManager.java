/*
 * Process-wide entry point for the three info-stream fetches. Each method builds a fresh service
 * object for channels, configuration or a list page, returns its getData result, and lets
 * NetException pass to the caller.
 */
package tibl.sdk.feed.news.content.impl.infostream.network;

import android.content.Context;

import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListResponse;

public final class InternetManager {

    private static final String TAG = "InternetManager";

    private static InternetManager sInternetManager;
    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context instead of the passed one, so the singleton does not hold
        // on to a shorter-lived context.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so only one instance is created; the context matters only on the first call,
     * and later calls ignore theirs.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        InfoStreamChannelGetService request = new InfoStreamChannelGetService(mContext);
        return request.getData();
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        InfoStreamConfigGetService request = new InfoStreamConfigGetService(mContext);
        return request.getData();
    }

    public InfoStreamListResponse getInfoStreamListData(String positionId,
            String channelId, int cpId, String sdkChannelId, int page, int dayPage, int size, int scene,
            String refreshType) throws NetException {
        // A new request is built on every call because the constructor captures paging and device
        // values at that moment.
        InfoStreamListGetService request = new InfoStreamListGetService(mContext, positionId, channelId
                , cpId, sdkChannelId, page, dayPage, size, scene, refreshType);
        return request.getData();
    }

}
