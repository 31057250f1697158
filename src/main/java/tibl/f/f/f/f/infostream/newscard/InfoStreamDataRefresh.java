/*
 * Decides from timestamps whether a channel's feed data should be refreshed, and records when a
 * channel was refreshed. Last-refresh times are kept per channel id in InfoStreamPreferences as
 * System.currentTimeMillis values. The thresholds come from the InfoStreamManager config. Callers
 * are expected to call setInfoCardRefreshTime after a refresh so that later checks measure from
 * it.
 */
package tibl.f.f.f.f.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DateUtils;

/**
 * 类功能描述：页面读取数据刷新相关逻辑
 */
public class InfoStreamDataRefresh {
    private static final String TAG = "InfoStreamDataAutoRefresh";

    private static long getAutoRefreshIntervalTime(Context context) {
        // The config value is compared directly with a difference of millisecond timestamps in
        // isInfoDataNeedAutoRefresh, so it is treated as milliseconds.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }

    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
    }

    private static long getSwitchChannelIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }

    /**
     * 检查item数据是否需要自动刷新
     *
     * @param context
     * @return true-需要刷新；false-不需要刷新
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // If the stored time is later than now, this difference is negative and stays below any
        // non-negative interval. The day comparison can still force a refresh.
        long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
        // Refreshes when the interval has passed, or when DateUtils.getDays differs for the two
        // times. For example, with an interval of 600000 and a last refresh 300000 ms ago on the
        // same day, it returns false.
        return intervalTime >= switchEnterIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
    }

    /**
     * 频道切换 检查是否需要自动刷新
     *
     * @param context
     * @return true-需要刷新；false-不需要刷新
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // The absolute value makes a stored time in the future count as elapsed too, unlike the
        // auto-refresh check.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        return intervalTime >= switchChannelIntervalTime;
    }

    /**
     * 存储刷新时间
     */
    public static void setInfoCardRefreshTime(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, currentTime);
    }
}
