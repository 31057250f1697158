/*
 * Decides per channel whether news data should refresh. It compares the current time with the
 * channel's last refresh time stored in InfoStreamPreferences, against intervals taken from the
 * config held by InfoStreamManager. Only setInfoCardRefreshTime writes that stored time. All times
 * are epoch milliseconds, so the configured intervals are compared as milliseconds.
 */
package tibl.d.d.d.d.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DateUtils;

/**
 * 资讯的自动刷新策略相关类
 */
public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";

    /**
     * 是否需要进行自动刷新（超过刷新间隔或已跨天）
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Not wrapped in Math.abs, so a clock set back makes this negative and the interval test
        // false, but the day test below still fires whenever getDays differs. Example: last
        // refresh at 23:55, now 00:05 the next day, so 600000 ms is below a larger configured
        // interval, yet the day change forces a refresh.
        long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d", currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));

        boolean b1 = intervalTime >= switchEnterIntervalTime;
        boolean b2 = DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
        return b1 || b2;
    }


    /**
     * 是否需要进行新闻切换频道自动刷新
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // Absolute difference here, so a stored time in the future still counts by its distance
        // and can trigger a refresh.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);

        long switchChannelInternalTime = getSwitchChannelIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d", currentTime, lastRefreshTime, intervalTime, switchChannelInternalTime));

        return intervalTime >= switchChannelInternalTime;
    }


    /**
     * 设置频道上次刷新时间
     */
    public static void setInfoCardRefreshTime(Context context, String channelId) {
        long currentTimeMillis = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, currentTimeMillis);
    }

    /**
     * 上一次频道的刷新时间
     */
    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
    }

    /**
     * 获取切换频道时需要刷新的间隔时间
     */
    private static long getSwitchChannelIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }


    /**
     * 获取资讯列表自动刷新的时间间隔
     */
    private static long getAutoRefreshIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }
}
