/*
 * Process-wide entry point for three info stream requests. It keeps the application context,
 * builds a new service object for each call and calls getData on it, returning the parsed response
 * or throwing NetException.
 */
package gg.gg.gg.lflw.gg.a.infostream.network;

import android.content.Context;

import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamChannelResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamConfigResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListResponse;

public final class InternetManager {
    private static final String TAG = "InternetManager";
    private static InternetManager sInternetManager = null;

    private Context mContext;

    /**
     * Keeps getApplicationContext() so the singleton holds no reference to the caller's Activity
     * or other short-lived context.
     */
    private InternetManager(Context context){
        mContext = context.getApplicationContext();
    }

    /**
     * Creates the instance lazily under the class lock. The context passed on the first call is
     * the one kept, and later context arguments are ignored.
     */
    public static synchronized InternetManager getInstance(Context context){
        if (sInternetManager == null){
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
     * A fresh InfoStreamListGetService is built for each call, so device details are read anew
     * each time; paging values, including curDayPage, are passed through unchanged.
     */
    public InfoStreamListResponse getInfoStreamListData(String positionId, String channelId, int cpId, String sdkChannelId, int page, int curDayPage, int size, @InfoStreamListGetService.ReqScene int reqScene, String refreshType) throws NetException {
        return new InfoStreamListGetService(mContext, positionId, channelId, cpId, sdkChannelId, page, curDayPage, size, reqScene,refreshType).getData();
    }

}
