/*
 * Decides whether a channel's info cards should be reloaded, using the time of its last refresh
 * stored in preferences under "pref_key_channel_refresh_time_" plus the channel id.
 * setInfoCardRefreshTime stamps that time, and the two checks compare the elapsed milliseconds
 * with intervals from the current InfoStreamManager config: one for automatic refresh and one for
 * switching channels.
 */
package com.smart.system.infostream.newscard;

import android.content.Context;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DateUtils;
import com.smart.system.infostream.data.PrireRaPrefs;

import java.util.Locale;

public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";
    /**
     * Read from the config response on every call, so a new config applies at the next check.
     */
    private static long getAutoRefreshIntervalTime(Context context){

        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }

    /**
     * 上次刷新时间
     * */
    private static long getInfoCardLastRefreshTime(Context ctx, String channelId) {
        // 0 when the channel has never been stamped, which makes the elapsed time equal the full
        // current epoch time.
        return PrireRaPrefs.get().getLong(ctx,
                "pref_key_channel_refresh_time_" + channelId, 0L);
    }

    private static long getSwitchChannelIntervalTime(Context context){

        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }



    /**
     * 检查是否需要自动刷新
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {

        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context,channelId);
        final long intervalTime = currentTime - lastRefreshTime;
        final long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));

        // Also refreshes when DateUtils.getDays gives a different value for the two times, so a
        // refresh late on the previous day counts even if only minutes have passed.
        return (intervalTime >= switchEnterIntervalTime ||(DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime)));
    }

    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {

        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context,channelId);
        // abs lets a stored time later than now, e.g. after the clock moved back, count as
        // elapsed; the auto check has no abs, so there a negative difference passes only through
        // the day comparison.
        final long intervalTime = Math.abs(currentTime - lastRefreshTime);
        final long switchEnterIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));

        return (intervalTime >= switchEnterIntervalTime);
    }

    public static void setInfoCardRefreshTime(Context ctx, String channelId) {
        long currentTime = System.currentTimeMillis();
        PrireRaPrefs.get().putLong(ctx, "pref_key_channel_refresh_time_" + channelId, currentTime);
    }

}
