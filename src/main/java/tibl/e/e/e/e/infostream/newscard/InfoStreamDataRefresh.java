/*
 * Decides when one news channel's content should be reloaded, using a per-channel last-refresh
 * time stored in preferences and two intervals read from the info stream manager's config
 * response. The auto-refresh check also fires when the calendar day changes, while the
 * channel-switch check uses elapsed time alone. Recording a refresh with setInfoCardRefreshTime
 * resets the starting point for both checks.
 */
package tibl.e.e.e.e.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.DateUtils;

/**
 * 资讯刷新
 */
public class InfoStreamDataRefresh {
    private final static String TAG = "InfoStreamDataAutoRefresh";

    /**
     * 获取自动刷新的时间间隔, 当超过时间间隔，或者是另外一天，就刷新
     *
     * @param context
     * @return
     */
    private static long getAutoRefreshIntervalTime(Context context) {
        // Compared against a difference of System.currentTimeMillis values, so it is treated as
        // milliseconds.
        long refreshIntervalTime = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
        return refreshIntervalTime;
    }

    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        // Keyed by channel id, so each channel keeps its own refresh time.
        long lastRefreshTime = InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
        return lastRefreshTime;
    }

    /**
     * 获取切换频道时的刷新时间间隔
     *
     * @param context
     * @return
     */
    private static long getSwitchChannelIntervalTime(Context context) {
        long switchChannelIntervalTime = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
        return switchChannelIntervalTime;
    }

    /**
     * 查看当前是否需要自动刷新
     *
     * @param context
     * @return
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Not made absolute, so a stored time later than now gives a negative interval, and only
        // the day comparison can then return true.
        long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
        // A change of day value forces a refresh even inside the interval. For example, with a
        // 30-minute interval, a refresh 15 minutes ago still returns true if the two times map to
        // different days.
        return intervalTime >= switchEnterIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
    }

    /**
     * 当切换频道的时候,查看是否需要刷新
     *
     * @param context
     * @return
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Absolute value, so a stored time 10 minutes ahead of now counts as 10 minutes elapsed.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        return intervalTime >= switchChannelIntervalTime;
    }

    public static void setInfoCardRefreshTime(Context context, String channelId) {
        // Both checks measure from the time saved here for this channel.
        long currentTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, currentTime);
    }
}
