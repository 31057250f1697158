/*
 * Process-wide entry point for the three feed requests. It keeps the application context from the
 * first getInstance call. For each request it creates a new service object, runs its GET, and
 * either returns the parsed response or lets NetException propagate.
 */
package tibl.sdk.lib.base.core.app.infostream.network;

import android.content.Context;

import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListResponse;

public final class InternetManager {
    private static InternetManager sInternetManager;
    private final static String TAG = "InternetManager";
    /**
     * Holds the application context rather than the caller's, so a passed Activity is not retained
     * by the singleton.
     */
    private Context mContext;

    private InternetManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; contexts passed on
     * later calls are ignored.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    /**
     * 获取接口数据
     *
     * @param pid            position id
     * @param cid            channel id
     * @param page           page id
     * @param size           how many news
     * @throws NetException
     */
    public InfoStreamListResponse getInfoStreamListData(String pid,
                                                        String cid,
                                                        int flag,
                                                        String cci,
                                                        int page,
                                                        int dpage,
                                                        int size,
                                                        @InfoStreamListGetService.ReqScene int reqScene,
                                                        String refreshTypeStr)
            throws NetException {
        // A new InfoStreamListGetService is built per call, so device and network values are read
        // afresh each time. The arguments are forwarded unchanged, with cci becoming the service's
        // sdkChannelId.
        return new InfoStreamListGetService(
                mContext,
                pid,
                cid,
                flag,
                cci,
                page,
                dpage,
                size,
                reqScene,
                refreshTypeStr
        ).getData();
    }

    public InfoStreamChannelResponse getInfoStreamChannel()
            throws NetException {
        return new InfoStreamChannelGetService(mContext).getData();
    }

    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        return new InfoStreamConfigGetService(mContext).getData();
    }
}
