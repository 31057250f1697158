/*
 * Single entry point for the three info stream requests. One shared instance holds the application
 * context, and each method builds a new service with it and runs that service's GET. Each method
 * returns the parsed response or throws NetException.
 */
package tibl.app.feed.sdk.news.lib.infostream.network;

import android.content.Context;

import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamConfigResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListResponse;

public final class InternetManager {

    private static final String TAG = "InternetManager";
    private static InternetManager sInternetManager;
    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived instance does
        // not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        InfoStreamChannelGetService channelGetService = new InfoStreamChannelGetService(mContext);
        return channelGetService.getData();
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        InfoStreamConfigGetService infoStreamConfigGetService = new InfoStreamConfigGetService(mContext);
        return infoStreamConfigGetService.getData();
    }

    /**
     * Arguments go straight to InfoStreamListGetService, so refreshType must be non-null. A fresh
     * service is built per call, so device values are read again for each request.
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int cpId,
                                                        String sdkChannelId, int page, int dayPage, int size,
                                                        @InfoStreamListGetService.ReqScene int scene, String refreshType)
            throws NetException {

        InfoStreamListGetService infoStreamListGetService = new InfoStreamListGetService(mContext, positionId, channelId,
                cpId, sdkChannelId, page, dayPage, size, scene, refreshType);
        return infoStreamListGetService.getData();
    }
}
