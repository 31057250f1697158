/*
 * Decides whether a channel's data should be reloaded by using a last-refresh timestamp stored for
 * each channel in InfoStreamPreferences. setInfoCardRefreshTime stores the current time in
 * milliseconds. The two checks compare the time elapsed since then with intervals from
 * InfoStreamManager's config response: one for automatic refresh, which also fires when the day
 * changed, and one for switching to the channel. Because the elapsed time is in milliseconds, the
 * configured intervals are treated as milliseconds.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.DateUtils;

import java.util.Locale;

/**
 * 资讯类型数据是否需要自动刷新
 *
 */
public class InfoStreamDataRefresh
{
    private static final String TAG = "InfoStreamDataAutoRefresh";
    /**
     * 数据是否需要自动刷新
     * @param context
     * @param prireRaStreamChannelId
     * @return
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String prireRaStreamChannelId)
    {
        final long currentTime = System.currentTimeMillis();
        final long lastRefreshTime = getInfoCardLastRefreshTime(context, prireRaStreamChannelId);
        // Example: with an interval of 1800000 and a last refresh 600000 ms ago, this part is
        // false. The result is still true if DateUtils.getDays differs for the two times. There is
        // no Math.abs here, so a last time in the future gives a negative value.
        final long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d", currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
        return intervalTime >= switchEnterIntervalTime
                || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
    }
    
    /**
     * 每次切换到资讯类型数据是否需要自动刷新
     * @param context
     * @param prireRaStreamChannelId
     * @return
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String prireRaStreamChannelId)
    {
        final long currentTime = System.currentTimeMillis();
        final long lastRefreshTime = getInfoCardLastRefreshTime(context, prireRaStreamChannelId);
        // Math.abs makes a stored time in the future count as elapsed distance too, so a clock
        // moved backwards can still trigger a refresh.
        final long intervalTime = Math.abs(currentTime - lastRefreshTime);
        final long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d", currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        return intervalTime >= switchChannelIntervalTime;
    }

    /**
     * 获取信息流数据自动刷新时间
     * @param context
     */
    private static long getAutoRefreshIntervalTime(Context context)
    {
        // The chained calls require the config response and its data to be non-null, or this
        // throws NullPointerException.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }

    /**
     * 获取切换信息流频道数据自动刷新间隔
     * @param context
     * @return
     */
    private static long getSwitchChannelIntervalTime(Context context)
    {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }

    /**
     * 获取信息流数据上一次刷新时间
     * @param context
     * @param prireRaStreamChannelId
     * @return
     */
    private static long getInfoCardLastRefreshTime(Context context, String prireRaStreamChannelId)
    {
        long infoCardLastRefreshTime = InfoStreamPreferences.getInstance(context).getChannelRefreshTime(prireRaStreamChannelId);
        return infoCardLastRefreshTime;
    }

    /**
     * 设置信息流数据刷新时间
     * @param context
     * @param prireRaStreamChannelId
     */
    public static void setInfoCardRefreshTime(Context context, String prireRaStreamChannelId)
    {
        // Both checks measure from this stored time, so a refresh is due again only after the
        // configured interval, or the day change, counted from here.
        long refreshTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(prireRaStreamChannelId, refreshTime);
    }

}
