/*
 * Single entry point for the three server calls: channels, configuration and the news list. Each
 * method builds a new service object from the stored application context and returns that object's
 * getData result. Any NetException passes straight up to the caller.
 */
package tibl.d.d.d.d.infostream.network;

import android.content.Context;

import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.d.d.d.d.infostream.entity.InfoStreamChannelResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamConfigResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamListResponse;

/**
 * 与服务端进行交互
 */

public final class InternetManager {
    private static final String TAG = "InternetManager";

    /**
     * Application context, so the singleton does not keep an Activity alive.
     */
    private Context mContext;

    private static InternetManager sInternetManager;

    private InternetManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Synchronized lazy creation; only the first caller's context is used, and contexts passed
     * later are ignored.
     */
    public static synchronized InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
            sInternetManager = new InternetManager(context);
        }
        return sInternetManager;
    }

    /**
     * 获取频道的数据
     *
     * @return 返回频道数据实体
     */
    public InfoStreamChannelResponse getInfoStreamChannel() throws NetException {
        InfoStreamChannelGetService service = new InfoStreamChannelGetService(mContext);
        return service.getData();
    }

    /**
     * 获取配置信息
     *
     * @return 返回配置信息
     */
    public InfoStreamConfigResponse getInfoStreamConfig() throws NetException {
        InfoStreamConfigGetService service = new InfoStreamConfigGetService(mContext);
        return service.getData();
    }

    /**
     * 获取新闻列表的数据
     *
     * @param scene 场景 0:默认值（老版本资讯流API） 1:新的API 资讯信息流混排 ；
     *
     * @return 返回列表接口的实体
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int
            cpId, String sdkChannelId, int curPage, int dayCurPage, int size, int scene, String refreshType) throws
            NetException {
        // All list arguments are passed straight to the service constructor, which turns them into
        // query pairs; scene reaches the @ReqScene parameter without any range check.
        InfoStreamListGetService service = new InfoStreamListGetService(mContext, positionId,
                channelId, cpId, sdkChannelId, curPage, dayCurPage, size, scene, refreshType);
        return service.getData();
    }

}
