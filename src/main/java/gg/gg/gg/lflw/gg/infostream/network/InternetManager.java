/*
 * Single entry point for the remote calls. One process-wide instance holds the application
 * context. For each request it builds a new service object and returns what that object's getData
 * produces, passing NetException through. Because every call builds its service afresh, query
 * values such as device data are collected again each time.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import app.news.feed.sdk.core.infostream.entity.InfoStreamChannelResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamConfigResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamListResponse;

/**
 * 远程访问入口
 */
public final class InternetManager {

    private static final String TAG = "InternetManager";

    private static InternetManager sInternetManager;
    private Context mContext;

    private InternetManager(Context context) {
        // Keeps the application context instead of the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized lazy creation. The context from the first call is the one kept, and contexts
     * passed in later calls are ignored.
     */
    public synchronized static InternetManager getInstance(Context context) {
        if (sInternetManager == null) {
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
     * Arguments are forwarded unchanged to InfoStreamListGetService, so its rules apply here too,
     * such as refreshType not being null.
     */
    public InfoStreamListResponse getInfoStreamListData(String adInfoId, String channelId, int cpId,
                                                        String sdkChannelId, int page, int curDayPage, int
                                                                requestSize, int reqScene, String refreshType) throws
            NetException {
        return new InfoStreamListGetService(mContext, adInfoId, channelId, cpId,
                sdkChannelId, page, curDayPage, requestSize, reqScene, refreshType).getData();
    }

}
