/*
 * Entry point for the three feed requests. A process-wide instance holds the application context
 * and builds a fresh service object on every call, so no query parameters carry over between
 * requests. Each method runs its request through getData in the calling thread and passes any
 * NetException on to the caller.
 */
package ticl.c.c.c.c.a.infostream.network;

import android.content.Context;

import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListResponse;

public final class InternetManager {
    private static final String TAG = "InternetManager";

    private static InternetManager sInternetManager;
    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context, so holding the singleton does not keep the caller's
        // context alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the context given on the first call is used; contexts passed to later calls are
     * ignored.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int cpId,
        String sdkChannelId, int pageData, int currentDayPage,  int numberOfItemsPerPage, int requestScene,
        String refreshType) throws NetException {

        return new InfoStreamListGetService(mContext, positionId, channelId, cpId, sdkChannelId,
            pageData, currentDayPage, numberOfItemsPerPage, requestScene, refreshType).getData();

    }

    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        return new InfoStreamChannelGetService(mContext).getData();
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        return new InfoStreamConfigGetService(mContext).getData();
    }
}
