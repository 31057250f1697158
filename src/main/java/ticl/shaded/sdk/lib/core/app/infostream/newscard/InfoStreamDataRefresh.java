/*
 * Decides whether a channel's news data should be refetched by comparing the current time with the
 * channel's last refresh time kept in InfoStreamPreferences. Two intervals from the
 * InfoStreamManager config serve the two checks: one for automatic refresh and one for switching
 * back to a channel. setInfoCardRefreshTime has to be called after a refresh so that both checks
 * measure from it.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

import android.content.Context;

import java.util.Locale;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DateUtils;

/**
 * 资讯流数据更新刷新策略（间隔时间与切回频道间隔时间）
 *
 */

public class InfoStreamDataRefresh
{
	
	private static final String TAG = "InfoStreamDataAutoRefresh";
	
	
	/**
	 * 获取自动刷新间隔时间
	 */
	private static long getAutoRefreshIntervalTime(Context context) {
		// The value is compared directly with a millisecond difference, so the configured interval
		// is treated as milliseconds.
		return  InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshInterval();
	}
	
	
	/**
	 *
	 * 获取当前频道上次刷新的时间
	 */
	private static long getInfoCardLastRefreshTime(Context context, String channelId) {
		return InfoStreamPreferences.getInstance(context).getChannelRefreshTime(channelId);
	}
	
	
	/**
	 * 获取频道切换刷新间隔时间
	 */
	private static long getSwitchChannelIntervalTime(Context context) {
		return InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshIntervalChange();
	}
	
	/**
	 * 资讯卡片数据是否需要刷新：超过自动刷新间隔，或者与上次刷新不在同一天
	 */
	public static boolean isInfoDataNeedAutoRefresh(Context context, String channelId) {
		long currentTime = System.currentTimeMillis();
		long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
		// Not wrapped in Math.abs, so a stored time in the future gives a negative value; that
		// case can still pass through the day comparison below.
		long intervalTime = currentTime - lastRefreshTime;
		long switchEnterIntervalTime = getAutoRefreshIntervalTime(context);
		
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedAutoRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchEnterIntervalTime: %d", currentTime, lastRefreshTime, intervalTime, switchEnterIntervalTime));
		// Refreshes when the interval has elapsed or the two times fall on different days. With a
		// 30-minute interval, a refresh 5 minutes ago but before midnight still returns true.
		if (intervalTime >= switchEnterIntervalTime
				||DateUtils.getDays(currentTime) != DateUtils.getDays(lastRefreshTime)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 资讯卡片数据是否需要刷新,切换频道后是否需要刷新
	 */
	public static boolean isInfoDataNeedSwitchChannelRefresh(Context context, String channelId) {
		long currentTime = System.currentTimeMillis();
		long lastRefreshTime = getInfoCardLastRefreshTime(context, channelId);
		// Math.abs makes a last refresh time later than now count as elapsed time, so a clock
		// moved backwards can still trigger a refresh.
		long intervalTime = Math.abs(currentTime - lastRefreshTime);
		long switchChannelIntervalTime = getSwitchChannelIntervalTime(context);
		
		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "isInfoDataNeedSwitchChannelRefresh lastRefreshTime: currentTime: %d, lastRefreshTime: %d, intervalTime: %d, switchChannelIntervalTime: %d", currentTime, lastRefreshTime, intervalTime, switchChannelIntervalTime));
		// Equality counts as due: with an interval of 600000 and a refresh exactly 10 minutes ago,
		// this returns true.
		if (intervalTime >= switchChannelIntervalTime) {
			return true;
		}
		return false;
	}
	
	/**
	 * Stamps the channel with the current time, which resets both checks above for that channel.
	 */
	public static void setInfoCardRefreshTime(Context context, String channelId) {
		long currentTime = System.currentTimeMillis();
		InfoStreamPreferences.getInstance(context).setChannelRefreshTime(channelId, currentTime);
	}
	
}
