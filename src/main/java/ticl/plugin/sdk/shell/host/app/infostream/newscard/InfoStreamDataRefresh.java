/*
 * Decides when a news channel's data should be refreshed, by comparing the current time with the
 * per-channel time saved through setInfoCardRefreshTime. The auto-refresh check uses the
 * configured refresh interval and also fires when the calendar day has changed. The channel-switch
 * check uses a separate configured interval and the absolute time difference. Both read the
 * interval from the InfoStreamManager config on every call.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.plugin.sdk.shell.host.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.DateUtils;

/**
 * 资讯流数据自动刷新相关的
 */
public class InfoStreamDataRefresh {
    private static final String TAG = "InfoStreamDataAutoRefresh";

    /**
     * Stores the current time in milliseconds as the channel's last refresh time. Both checks read
     * it back by the same key, so the category name or id passed there must match.
     */
    public static void setInfoCardRefreshTime(Context context, String categoryName) {
        long currentTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(categoryName, currentTime);
    }

    private static long getInfoCardLastRefreshTime(Context context, String categoryName) {
        long lastPullTime = InfoStreamPreferences.getInstance(context).getChannelRefreshTime(categoryName);
        return lastPullTime;
    }

    private static long getAutoRefreshIntervalTime(Context context) {
        long intervalTime = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
        return intervalTime;
    }

    /**
     * 判断是否需要自动刷新
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String categoryName) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, categoryName);
        // Can be negative when the stored time is later than now; a negative value never reaches
        // the interval, so only the day comparison can trigger then.
        long intervalTime = currentTime - lastRefreshTime;
        long recordIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh " +
                "lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, recordIntervalTime));
        // Two triggers: elapsed time reaching the interval, or a different day number. For
        // example, a last refresh at 23:55 and a call at 00:05 is ten minutes apart, but the days
        // differ, so it returns true even with a longer interval.
        return intervalTime >= recordIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
    }

    /**
     * 切换频道刷新的间隔时间
     */
    private static long getSwitchChannelIntervalTime(Context context) {
        long intervalTime = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
        return intervalTime;
    }

    /**
     * 判断是否需要切换频道刷新
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String categoryId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, categoryId);
        // Math.abs makes a stored time later than now count as a distance, not a negative value,
        // so this check can still return true.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh " +
                "lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        return intervalTime >= switchChannelIntervalTime;
    }
}
