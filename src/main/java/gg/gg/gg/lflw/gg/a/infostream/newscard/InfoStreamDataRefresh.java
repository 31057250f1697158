/*
 * Decides, per newsId key, whether feed data should be reloaded. It compares the time stored by
 * setInfoCardRefreshTime against intervals from the InfoStreamManager config response.
 * isInfoDataNeedAutoRefresh uses the refresh interval and also refreshes across a change in
 * DateUtils.getDays, while isInfoDataNeedSwitchChannelRefresh uses the channel-switch interval
 * only. Both read the last time through InfoStreamPreferences, so a time must be stored after each
 * refresh for the intervals to apply.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import android.content.Context;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DateUtils;

import java.util.Locale;

public class InfoStreamDataRefresh {
    private static final String TAG = "InfoStreamDataAutoRefresh";

    public static boolean isInfoDataNeedAutoRefresh(Context context, String newsId){
        long currTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, newsId);
        // Not taken as absolute: a stored time later than now gives a negative interval, so only
        // the getDays comparison can trigger then. The interval is a millisecond difference; for
        // example, last 1,000,000, now 1,600,000 and a configured 900,000 give 600,000 < 900,000,
        // so the result rests on getDays.
        long intervalTime = currTime - lastRefreshTime;
        long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, " +
                        "intervalTime: %d, switchEnterIntervalTime: %d",
                currTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));

        // 间隔大于设定的刷新时间，或者当前时间与上一次刷新时间不在同一天
        return intervalTime >= switchEnterIntervalTime || DateUtils.getDays(currTime) != DateUtils.getDays(lastRefreshTime);
    }

    /**
     * 判断当前卡片是否需要这一次加载
     * @param context
     * @param newsId
     * @return
     */
    public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String newsId) {
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = getInfoCardLastRefreshTime(context, newsId);
        // Math.abs treats a stored time in the future like one in the past; for example, 10,000 ms
        // ahead with an interval of 5,000 returns true. There is no day check here.
        long intervalTime = Math.abs(currentTime - lastRefreshTime);
        long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),"isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d",
                currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
        return  intervalTime >= switchChannelIntervalTime;
    }

    /**
     * 获取自动加载的间隔时间
     * @param context
     * @return
     */
    private static long  getAutoRefreshIntervalTime(Context context) {
        // There are no null checks along the config chain, so the config response and its data
        // must be loaded before either check runs, or a NullPointerException is thrown.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval() ;
    }

    /**
     * 获取切换频道的间隔时间
     * @param context
     * @return
     */
    private static long getSwitchChannelIntervalTime(Context context) {

        return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
    }






    private static long getInfoCardLastRefreshTime(Context context, String newsId) {
        InfoStreamPreferences prefs = InfoStreamPreferences.getInstance(context);
        return prefs.getChannelRefreshTime(newsId);
    }

    /**
     * Stores the current millisecond time under newsId; both checks measure their intervals from
     * this value.
     */
    public static void  setInfoCardRefreshTime(Context context, String newsId) {
        long refreshTime = System.currentTimeMillis();
        InfoStreamPreferences prefs = InfoStreamPreferences.getInstance(context);
        prefs.setChannelRefreshTime(newsId, refreshTime);
    }
}
