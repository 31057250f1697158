/*
 * Decides per channel whether the news feed should reload. It compares the time since the
 * channel's last stored refresh against intervals from InfoStreamManager's current configuration.
 * setInfoCardRefreshTime stores the moment that both checks measure from, and the configured
 * values are compared directly against a millisecond difference.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import app.news.feed.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DateUtils;

/**
 * 资讯流数据刷新设置
 *
 */

public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";

    /**
     * 获取自动刷新的时间间隔
     */
    private static long getAutoRefreshIntervalTime(Context context) {
        // The interval is read fresh on each call, so a config change applies at the next check.
        // getConfigResponse() and getData() must be non-null here, because they are dereferenced
        // directly.
        long intervalTime = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
        return intervalTime;
    }

    /**
     * 资讯流数据上次刷新时间
     */
    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        long lastRefreshTime = InfoStreamPreferences.getInstance(context)
                .getChannelRefreshTime(channelId);
        return lastRefreshTime;
    }

    private static long getSwitchChannelIntervalTime(Context context) {
        long intervalTime = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
        return intervalTime;
    }

    /**
     * 是否需要自动刷新资讯流数据
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        long intervalTime = currentTime - lastRefreshTime;
        // Holds the auto-refresh interval from getRefreshInterval, not the channel-switch value,
        // and is the threshold for the elapsed-time test.
        long switchChangeIntervalTime = getAutoRefreshIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChangeIntervalTime));

        //支持0点刷新
        if (intervalTime >= switchChangeIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 切换频道时，是否需要刷新资讯流数据
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Math.abs counts a stored time later than now, such as after the clock moves back, as
        // elapsed time, unlike the auto-refresh check.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChangeIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChangeIntervalTime));
        if (intervalTime >= switchChangeIntervalTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置资讯流数据刷新时间
     */
    public static void setInfoCardRefreshTime(Context context, String channelId) {
        // Stores wall-clock milliseconds, which both checks subtract from the current time.
        long currentTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, currentTime);
    }

}
