/*
 * Decides per channel whether feed data should be reloaded. It compares the current time with the
 * last refresh time saved in InfoStreamPreferences, against intervals from the server config held
 * by InfoStreamManager. Callers save the time with setInfoCardRefreshTime after a refresh. The two
 * checks use different intervals: one for switching into a channel and one for automatic refresh.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.sdk.lib.news.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.DateUtils;

public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";

    /**
     * 更新分类信息刷新时间
     */
    public static void setInfoCardRefreshTime(Context context, String channelId) {
        // Stores wall-clock milliseconds, the unit the checks subtract and compare.
        long lastRefreshTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, lastRefreshTime);
    }

    /**
     * 获取分类上次刷新时间
     */
    private static long getInfoCardLastRefreshTime(Context context, String channelId) {
        return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
    }

    /**
     * 获取自动刷新间隔时间
     */
    private static long getAutoRefreshIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }

    /**
     * 获取分类切换刷新间隔时间
     */
    private static long getSwitchChannelIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }

    /**
     * 切换分类后是否需要刷新数据
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        // The absolute value makes a saved time later than now, such as after the device clock
        // moves back, count as elapsed time too.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);//计算时间差
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        // The config interval is compared directly with milliseconds. With an interval of 60000, a
        // channel refreshed 45 s ago is not reloaded, and one refreshed 61 s ago is.
        return intervalTime >= switchChannelIntervalTime;

    }

    /**
     * 是否需要自动刷新数据：超过自动刷新间隔或已跨天
     */
    public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
        long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d," +
                        " intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
        // There is no absolute value here, so a saved time in the future can trigger only through
        // the day test. Either condition is enough: with a one-hour interval, a refresh at 23:58
        // followed by a check at 00:01 reloads when DateUtils.getDays differs for the two times.
        return intervalTime >= switchEnterIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime);
    }
}
