/*
 * Decides whether a news channel's content should be refreshed by comparing the current wall-clock
 * time with that channel's stored last-refresh time, against two intervals read from the loaded
 * config response. The auto-refresh check also fires when the two times fall on different days,
 * while the channel-switch check looks only at the size of the gap. Callers record each refresh
 * through setInfoCardRefreshTime, so both checks measure from the latest stored time.
 */
package ticl.h.h.h.h.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.DateUtils;

public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";

    private static long getAutoRefreshIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }


    /**
     * 得到上次刷新的时间
     */
    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
    }

    /**
     * 得到切换Tab刷新的时间间隔
     */
    private static long getSwitchChannelIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }

    /**
     * 判断两个时间距离是否超过连续阀值
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        long intervalTime = currentTime - lastRefreshTime;
        // Example: with an interval of 600000, a gap of 700000 returns true; a gap of 300000 still
        // returns true if DateUtils.getDays gives different values for the two times.
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, " +
                        "intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));

        //超过刷新间隔或者跨天时自动刷新
        return intervalTime >= switchEnterIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
    }

    /**
     * 在滑动切页时候检查刷新新情况
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Taking the absolute value makes a stored time that lies ahead of now, such as after the
        // clock is moved back, count as a positive gap instead of a negative one that could never
        // reach the threshold.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, " +
                        "intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));

        //设置不小于某个时候进行刷新
        return intervalTime >= switchChannelIntervalTime;
    }

    /**
     * 记录频道的刷新时间
     */
    public static void setInfoCardRefreshTime(Context context, String channelId) {
        // Both checks subtract this stored value from the current time.
        long lastRefreshTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, lastRefreshTime);
    }
}
