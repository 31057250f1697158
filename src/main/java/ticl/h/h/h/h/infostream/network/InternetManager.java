/*
 * Process-wide singleton that keeps the application context and exposes three fetches: config,
 * channel list and list data. Each call builds a new service object with that context and returns
 * its getData() result. A NetException passes straight to the caller, and no response is cached
 * between calls.
 */
package ticl.h.h.h.h.infostream.network;

import android.content.Context;

import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamListResponse;

public final class InternetManager {

    private static final String TAG = "InternetManager";

    private Context mContext;

    private InternetManager(Context context) {
        // Keeping the application context rather than the passed one keeps the singleton from
        // holding on to a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
    }

    private static InternetManager sInternetManager;

    /**
     * Synchronized so concurrent first calls create a single instance; the context given to later
     * calls is ignored.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        return new InfoStreamConfigGetService(mContext).getData();
    }


    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        return new InfoStreamChannelGetService(mContext).getData();
    }

    /**
     * All arguments are handed to InfoStreamListGetService unchanged and in the same order, so the
     * two parameter lists must stay aligned.
     */
    public InfoStreamListResponse getInfoStreamListData(String channelPosition, String channelId
            , int cpId, String sdkChannelId, int channelPage, int currentPage, int channelSize, int scene, String refreshType) throws NetException {
        return new InfoStreamListGetService(mContext, channelPosition, channelId
                , cpId, sdkChannelId, channelPage, currentPage, channelSize, scene, refreshType).getData();
    }

}
