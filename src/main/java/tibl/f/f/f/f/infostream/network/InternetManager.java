/*
 * Gives the rest of the code one process-wide entry point for loading configuration, channel and
 * list data. Each request method builds a new service object with the stored application context
 * and returns that service's getData() result. Any NetException goes straight to the caller.
 */
package tibl.f.f.f.f.infostream.network;

import android.content.Context;

import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.f.f.f.f.infostream.entity.InfoStreamChannelResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamConfigResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamListResponse;

/**
 * 网络管理类
 */
public final class InternetManager {

    private static final String TAG = "InternetManager";

    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from each creating
     * one.
     */
    private static InternetManager sInternetManager;

    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context rather than the caller's, so the static instance does not
        // hold an Activity alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized InternetManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance and
        // ignore their argument.
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    /**
     * 请求配置数据
     */
    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        // A fresh service is built per call, so this class keeps no state or cache between
        // requests.
        InfoStreamConfigGetService service = new InfoStreamConfigGetService(mContext);
        return service.getData();
    }

    /**
     * 请求频道数据
     */
    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        InfoStreamChannelGetService service = new InfoStreamChannelGetService(mContext);
        return service.getData();
    }

    /**
     * @param positionId    广告位
     * @param page          页码
     * @param size          个数
     * @param sdkChannelId  用户渠道号
     * @param refreshType   刷新类型"top_refresh" or "bottom_load"
     * @param requestSource 请求场景类型(请求场景类型(0:上拉和下拉都默认请求场景;1:混合排序请求场景))
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int cpId,
                                                        String sdkChannelId, int page, int currentDayPage, int size,
                                                        int requestSource, String refreshType) throws NetException {
        // Arguments go to the service constructor unchanged and in the same order as this method's
        // parameters, including channelId, cpId and currentDayPage.
        InfoStreamListGetService service = new InfoStreamListGetService(mContext, positionId, channelId, cpId,
                sdkChannelId, page, currentDayPage, size, requestSource, refreshType);
        return service.getData();

    }

}
