/*
 * Process-wide entry point that builds a new service object for each list, channel or config
 * request and returns the parsed result from its getData. Any NetException is passed on to the
 * caller.
 */
package tibl.sdk.core.module.lib.infostream.network;

import android.content.Context;

import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListResponse;

public final class InternetManager {
    private static final String TAG = "InternetManager";
    private static InternetManager sInternetManager;
    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity passed in
        // by the first caller.
        mContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance under the class lock; later calls ignore their context
     * argument.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    /**
     * 获取列表数据
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int cpId, String sdkChannelId, int page, int dayPage, int pageSize, @InfoStreamListGetService.ReqScene int req_scene, String refreshType) throws NetException {
        // Creates a fresh InfoStreamListGetService on each call, so its device parameters are read
        // again every time.
        return new InfoStreamListGetService(mContext, positionId, channelId, cpId, sdkChannelId, page, dayPage, pageSize, req_scene, refreshType).getData();
    }

    /**
     * 获取频道列表
     */
    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        return new InfoStreamChannelGetService(mContext).getData();
    }

    /**
     * 配置信息
     */
    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        return new InfoStreamConfigGetService(mContext).getData();
    }

}
