/*
 * Single entry point for feed requests: a lazily created singleton holding the application
 * context. Each method builds a fresh service and returns what its getData yields, passing any
 * NetException on to the caller.
 */
package tibl.g.g.g.g.infostream.network;

import android.content.Context;

import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamConfigResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamListResponse;

public final class InternetManager {

    private static final String TAG = "InternetManager";

    private static InternetManager sInternetManager;

    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity or
        // another short-lived context.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so only one instance is created; the context passed by any later call is
     * ignored.
     */
    public synchronized static InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        InfoStreamChannelGetService service = new InfoStreamChannelGetService(mContext);
        return service.getData();
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        InfoStreamConfigGetService service = new InfoStreamConfigGetService(mContext);
        return service.getData();
    }

    /**
     * A new InfoStreamListGetService per call, since each one fixes its query parameters in its
     * constructor.
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int cpId,
                                                        String sdkChannelId, int page, int dayPage, int size, @InfoStreamListGetService.ReqScene int scene, String refreshType) throws NetException {
        InfoStreamListGetService service =
                new InfoStreamListGetService(mContext, positionId, channelId, cpId, sdkChannelId, page, dayPage, size, scene, refreshType);
        return service.getData();
    }

}
