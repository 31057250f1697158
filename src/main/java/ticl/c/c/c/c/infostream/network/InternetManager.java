/*
 * Acts as a process-wide single entry point for the three info-stream requests: feed list,
 * configuration and channels. Each method creates a new service object for its parameters and
 * returns that service's getData result on the calling thread. It keeps only the application
 * context, so the instance does not hold on to any caller's activity.
 */
package ticl.c.c.c.c.infostream.network;

import android.content.Context;

import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.c.c.c.c.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamListResponse;

public final class InternetManager {
    private static final String TAG = "InternetManager";
    private Context mContext;
    private static InternetManager sInternetManager;

    /**
     * Synchronized lazy creation means only one instance is ever built. Only the first caller's
     * context is used; contexts passed on later calls are ignored.
     */
    public synchronized static InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    private InternetManager(Context context) {
        // Keeps the application context so the singleton does not keep a short-lived caller
        // context alive.
        mContext = context.getApplicationContext();
    }

    public InfoStreamListResponse getInfoStreamListData(String positionId,
                                                        String channelId,
                                                        int cpId,
                                                        String sdkChannelId,
                                                        int page,
                                                        int dayPage,
                                                        int size,
                                                        @InfoStreamListGetService.ReqScene int scene,
                                                        String refreshType)
            throws NetException {
        // A new service is built for each call because its query parameters are fixed in the
        // constructor.
        final InfoStreamListGetService streamListGetService =
                new InfoStreamListGetService(mContext, positionId, channelId, cpId, sdkChannelId,
                        page, dayPage, size, scene, refreshType);
        return streamListGetService.getData();
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        final InfoStreamConfigGetService streamConfigGetService =
                new InfoStreamConfigGetService(mContext);
        return streamConfigGetService.getData();
    }

    /**
     * NetException from the service is passed on to the caller without being caught.
     */
    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        final InfoStreamChannelGetService channelGetService = new InfoStreamChannelGetService
                (mContext);
        return channelGetService.getData();
    }
}
