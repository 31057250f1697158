/*
 * Process-wide entry point for the info-stream network calls: each public method builds a new
 * request service from the stored application context, runs its GET through getData and returns
 * the parsed response, which may be null. NetException from any stage reaches the caller
 * unchanged.
 */
package ticl.shaded.sdk.lib.core.app.infostream.network;

import android.content.Context;

import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListResponse;

/**
 * 网络请求类
 */
public final class InternetManager {
    private static final String TAG = "InternetManager";

    /**
     * Created by the first getInstance call; later calls ignore their context argument.
     */
    private static InternetManager sInternetManager = null;
    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context so that an activity passed in is not retained by the
        // singleton.
        this.mContext = context.getApplicationContext();
    }

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    /**
     * 获取频道数据列表信息
     */
    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        InfoStreamChannelResponse response = null;
        InfoStreamChannelGetService getService = new InfoStreamChannelGetService(mContext);
        response = getService.getData();
        return response;
    }

    /**
     * 获取接口配置信息
     */
    public InfoStreamConfigResponse getInfoStreamConfig() throws
            NetException {
        InfoStreamConfigResponse response = null;
        InfoStreamConfigGetService getService = new InfoStreamConfigGetService(mContext);
        response = getService.getData();
        return response;
    }

    /**
     * 获取信息流列表数据
     *
     * @param positionId 位置id
     * @return 列表数据
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int ctp,
                                                        String scp, int page, int dpage, int size, int reqScene,
                                                        String refreshType) throws NetException {
        // Argument order matters: ctp becomes the cpId (ac) parameter and scp the sdkChannelId
        // (cci) parameter; a null refreshType throws from the service constructor.
        InfoStreamListGetService adListGetService = new InfoStreamListGetService(mContext, positionId,
                channelId, ctp, scp, page, dpage, size, reqScene, refreshType);
        InfoStreamListResponse infoStreamListResponse = adListGetService.getData();
        return infoStreamListResponse;
    }
}
