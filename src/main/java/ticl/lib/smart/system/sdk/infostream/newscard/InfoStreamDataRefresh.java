/*
 * Decides whether a channel's news data should be refetched by comparing now with the channel's
 * last refresh time in InfoStreamPreferences against intervals from the server config.
 * setInfoCardRefreshTime stamps that time, and the two checks read it: one for automatic refresh
 * and one for switching channels.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.DateUtils;

/**
 * 判断资讯频道数据是否需要刷新
 *
 */
public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";

    /**
     * 获取资讯数据刷新间隔时间 ms
     */
    private static long getAutoRefreshIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }

    /**
     * 切换频道的刷新间隔
     */
    private static long getSwitchChannelIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }

    /**
     * 根据 频道id 获取 资讯内容最后刷新时间
     */
    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
    }

    /**
     * 资讯频道数据是否需要刷新
     *
     * @return true 是 / false 否
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        // Example with a 30-minute interval: last refresh at 23:50 and now 00:05 the next day
        // gives 15 minutes, below the interval, but DateUtils.getDays differs, so the method still
        // returns true.
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Not absolute, so a last refresh time later than now gives a negative value that never
        // reaches the interval; only the day check can then trigger.
        long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
        if (intervalTime >= switchEnterIntervalTime) {
            return true;
        }

        if ((DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime))) {
            return true;
        }

        return false;
    }

    /**
     * 频道切换 是否需要刷新数据
     * <p>
     * 切换到新频道，根据 频道最后刷新时间 对比 当前时间，超过配置的间隔则 刷新最新资讯
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Math.abs makes a stored time later than now count like elapsed time, so a clock set
        // backwards can still trigger a refresh; no day-change check applies here.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        return intervalTime >= switchChannelIntervalTime;
    }

    public static void setInfoCardRefreshTime(Context context, String channelId) {
        // 记录此次的刷新时间
        long currentTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, currentTime);
    }
}
