/*
 * Decides whether a news channel's data is stale, using a per-entrance last-refresh time kept in
 * preferences and two intervals from the server config. setInfoCardRefreshTime records the time
 * after a refresh. The two checks compare the current time against it, one for automatic refresh
 * and one for switching channels. The intervals are compared directly with millisecond
 * differences.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DateUtils;

public class InfoStreamDataRefresh {

    private static final String TAG = "InfoStreamDataAutoRefresh";

    private static long getAutoRefreshIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
    }

    private static long getInfoCardLastRefreshTime(Context context, String entranceId) {
        return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(entranceId);
    }

    private static long getSwitchChannelIntervalTime(Context context) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }

    public static boolean isInfoDataNeedAutoRefresh(Context context, String entranceId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, entranceId);
        long intervalTime = currentTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: " +
                        "currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
        // Refreshes when the elapsed time reaches the interval or the day value changed. Example:
        // with an interval of 1,800,000, a last refresh at 10:00 and now 10:20 on the same day
        // give 1,200,000, so the result is false; at 00:05 the next day it is true at once.
        if (intervalTime >= switchEnterIntervalTime || DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime)) {
            return true;
        }
        return false;
    }

    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String entranceId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, entranceId);
        // Absolute value, so a stored time later than now still counts as distance; the auto check
        // above has no abs and in that case relies on its day test.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: " +
                        "currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        if (intervalTime >= switchChannelIntervalTime) {
            return true;
        }
        return false;
    }

    public static void setInfoCardRefreshTime(Context context, String entranceId) {
        // Stamps the current time for this entrance, so both checks measure from here.
        long currentTime = System.currentTimeMillis();
        InfoStreamPreferences.getInstance(context).setChannelRefreshTime(entranceId, currentTime);
    }
}
