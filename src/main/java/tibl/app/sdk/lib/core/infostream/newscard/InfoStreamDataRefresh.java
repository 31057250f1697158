/*
 * Decides when a channel's news data should be reloaded by comparing the stored last refresh time
 * of that channel with the current time. Both intervals come from the InfoStreamManager config.
 * setInfoCardRefreshTime records the time that both checks later read.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.DateUtils;

public class InfoStreamDataRefresh {
    private static final String TAG = "InfoStreamDataAutoRefresh";

    /**
     * The context parameter is not used; the value comes straight from the config's refresh
     * interval.
     */
    private static long getAutoRefreshIntervalTime(Context context) {
        long intervalTimeSeconds = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
        return intervalTimeSeconds;
    }

    private static long getInfoCardLastRefreshTime(Context context, String channel) {
      return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channel);
    }

    private static long getSwitchChannelIntervalTime(Context context) {
        long intervalTimeSeconds = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
        return intervalTimeSeconds;
    }

    //判断资讯数据是否需要刷新
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channel) {
        boolean isNeedRefresh = false;
        long currentTimeMillis = System.currentTimeMillis();
        long lastRefreshTimeMillis = getInfoCardLastRefreshTime(context, channel);
        long intervalTimeMillis = currentTimeMillis - lastRefreshTimeMillis;
        long switchEnterIntervalTimeMillis = getAutoRefreshIntervalTime(context);
        String log = String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d", currentTimeMillis, lastRefreshTimeMillis, intervalTimeMillis, switchEnterIntervalTimeMillis);
        DebugLogUtil.d(TAG, log);


        if (intervalTimeMillis >= switchEnterIntervalTimeMillis) {
            isNeedRefresh = true;
        } else if (DateUtils.getDays(currentTimeMillis) != DateUtils.getDays(lastRefreshTimeMillis)) {
            isNeedRefresh = true;
        }
        return isNeedRefresh;
    }

    // 判断切换频道时资讯数据是否需要刷新
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channel) {
        boolean needRefresh = false;
        long currentTimeMillis = System.currentTimeMillis();
        long lastRefreshTimeMillis = getInfoCardLastRefreshTime(context, channel);
        // Math.abs makes a stored time later than now count as elapsed distance too, so a clock
        // moved backwards can still trigger a refresh.
        long intervalTimeMillis = Math.abs(currentTimeMillis - lastRefreshTimeMillis);
        long switchChannelIntervalTimeMillis = getSwitchChannelIntervalTime(context);
        String log = String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d", currentTimeMillis, lastRefreshTimeMillis, intervalTimeMillis, switchChannelIntervalTimeMillis);
        DebugLogUtil.d(TAG, log);

        if (intervalTimeMillis >= switchChannelIntervalTimeMillis) {
            needRefresh = true;
        }
        return needRefresh;
    }

    //记录资讯的最后的刷新时间
    public static void setInfoCardRefreshTime(Context context, String channel) {
        long currentTimeMillis = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context)
                .setChannelRefreshTime(channel, currentTimeMillis);
    }
}
