/*
 * Loads pages of Baidu SDK content-feed news for a channel and turns them into news card items for
 * the info stream. getNative reads the channel and app config, advances a page counter shared by
 * all requests, and randomly decides from the configured percentage whether the page may include
 * ads. It then builds a CPUAdRequest and starts the load. On success, the listener converts and
 * filters the items on a worker thread, reports stats, and posts the result to the main handler.
 * On failure it either re-issues the request with a lower retry count or reports CpuError. The
 * loader is a singleton, so the page index is shared across channels.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsFilterUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.NewsCardItemAnalysisResult;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BaiduNativeLoader {

    static String TAG = "BaiduNativeLoader";

    /**
     * Only ever incremented, so the first request asks for page 1 and every later request or retry
     * asks for the next page.
     */
    private int mPageIndex = 0;
    /**
     * Filled by initAdPercent with either a single false, a single true, or one cycle of booleans.
     */
    private List<Boolean> mAdPercent;
    private BaiduNativeLoader() {
        this.mAdPercent = new ArrayList<>();
    }

    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    /**
     * The holder idiom creates the instance on the first getInstance, using the class-loading
     * guarantee for thread safety.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

	/**
	 *  按百度广告百分比初始化是否请求广告的分布：
	 *  0表示不加载，100或100以上表示全加载，其它数字按公约数稀释后随机选择
	 */
    private void initAdPercent() {
		// Audit mode yields a single false whatever the configured percentage.
		if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
			mAdPercent.add(false);
			DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
			return;
		}
		int percent = InfoStreamManager.getConfig().getBdAdPercentage();
		if (percent == 0) {
			mAdPercent.add(false);
			DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
		} else if ((percent > 0) && (percent < 100)) {
			// Example: percent 30 gives gcd 10, cycle end 10 and weight 3, so the list gets 10
			// entries, true only at indices contained in the random set. A percentage of 100 or
			// more, or a negative one, falls through to the final branch and adds true.
			int maxGCDValue = CommonUtils2.gcd(100, percent);       // calculate GCD
			int start = 0;
			int end = 100 / maxGCDValue;                            // calculate cycle
			int weight = percent / maxGCDValue;                        // calculate weight
			DebugLogUtil.d(TAG, "initAdPercent 公约数：" + maxGCDValue + ", start:" + start + ", end:" + end + ", num:" + weight);
			Set<Integer> set = CommonUtils2.randomDistinctSet(start, end, weight);
			for (int ix = start; ix < end; ix++) {
				boolean isUse = set.contains(ix);
				mAdPercent.add(isUse);
			}
			DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
		} else {
			mAdPercent.add(true);
			DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
		}
	}
	
	/**
	 * Returns true when the item should be dropped. It stops at the first failing check and
	 * records a stat for the sensitive-word and click-URL cases.
	 */
	boolean filterOut(ChannelBean channel, InfoStreamNewsBean bean, IBasicCPUData data, boolean isOnlyVideo) {
		if (!bean.isAd()) {
			// The type is judged from the raw SDK data, not from the bean.
			int newsType = InfoNewsUtils.isVideoTypeBaiduNews(data) ? NewsType.NEWS_VIDEO : NewsType.NEWS_IMGTXT;
			//检测是否为视频流
			if ((channel.isOnlyVideo() || isOnlyVideo) && (newsType == NewsType.NEWS_IMGTXT)) {
				return true;
			}
			//检测是否为审核模式无视频新闻
			if (InfoStreamManager.getConfig().isAppMarketAuditMode() && PrireRaStream.getInfoGlobalSettings().isOnlyVideoWhenAuditMode() && newsType == NewsType.NEWS_IMGTXT) {
				return true;
			}
			// 敏感词
			if (channel.filterSensitiveWordsEnabled()) {
				String sensitiveWord = DataCheckHelper.filterSensitiveWords(bean);
				if (sensitiveWord != null) {
					PrireRaStatsUtils.sensitive_words(channel.getId(), sensitiveWord, null, bean, null, null);
					return true;
				}
			}
			//clickUrl 过滤
			String url = data.getContentClickUrl();
			InfoNewsFilterUtils.FilterResult clickUrlFilterResult = InfoNewsFilterUtils.filterClickUrl(url);
			if (clickUrlFilterResult != null) {
				DebugLogUtil.d(TAG, "load clickUrl 不合法，过滤掉 %s", url);
				PrireRaStatsUtils.sensitive_words(channel.getId(), null, null, bean, clickUrlFilterResult.getFilterCase(), clickUrlFilterResult.getFilterValue());
				return true;
			}
			
		} else {
			// 广告敏感词过滤
			String sensitiveWord = DataCheckHelper.filterAdSensitiveWords(bean);
			if (sensitiveWord != null) {
				PrireRaStatsUtils.sensitive_words(channel.getId(), null, sensitiveWord, bean, null, null);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Pre-increments, so from 0 it returns 1.
	 */
	public int getAutoIncrementPageIndex() {
		mPageIndex++;
		return mPageIndex;
	}
	
	public int getPageIndex() {
		return mPageIndex;
	}

	
	/**
	 * A null retryTimer leaves the retry count unset, so onAdError later uses 5 retries on a first
	 * load and none otherwise.
	 */
	public synchronized void getNative(final Context context, final ChannelBean channel , int selector, Integer retryTimer, final ArgRunnable<InfoStreamResult> callback) {
		// Requests made through here always get the configured refresh number as page size and
		// allow Baidu ads.
		getNative(context, BaiduNativeRequestParams.obtain().setChannel(channel).setUseScene(selector)
				.setPageSize(InfoStreamManager.getConfig().getRefreshNumber()).setRetryCount(retryTimer)
				.setIncludeBaiduAd(true), callback);
	}
	
    public synchronized void getNative(final Context context, BaiduNativeRequestParams requestParams, final ArgRunnable<InfoStreamResult> callback) {
		final ChannelBean channel = requestParams.getChannel();
		final int selector = requestParams.getUseScene();
        final Integer retryTimer = requestParams.getRetryCount();
    	String bdChannelIdStr = channel.getSdkChannelId();
        // A missing or non-numeric SDK channel id falls back to the recommend channel, which also
        // picks the recommend scene and hot-word settings below.
        int bdChannelId = CommonUtils2.parseIntOrDefault(bdChannelIdStr, CpuChannel.CHANNEL_RECOMMEND.getValue());
        boolean isAuditMode = InfoStreamManager.getConfig().isAppMarketAuditMode();
        final int pageSize = requestParams.getPageSize();
		// Read once per request. The flag is cleared only after a successful load, so failed first
		// loads keep using the first-load retry default.
		final boolean isFirstLoad = PrireRaPrefs.get().getBoolean(context, "cpu_first_load", true);
		// Also serves as the request id in the log lines.
		final long reqTime = SystemClock.elapsedRealtime();

		String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
		String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
		// Advanced before the load, so a failed request or a retry still consumes a page number.
		int pageIndex = getAutoIncrementPageIndex();
		boolean selectAd = false;
		// selectAd stays false in force-debug, in audit mode, or when the params exclude ads.
		// Otherwise, with a percentage of 30, a draw of 25 selects ads and a draw of 31 does not.
		if (!CommonLibManager.isForceDebug() && !InfoStreamManager.isAppMarketAuditMode() && requestParams.isIncludeBaiduAd()) {
			int index = CommonUtils2.randomInt(1, 99);
			int end = InfoStreamManager.getConfig().getBdAdPercentage();
			selectAd = (index <= end);
		}
		// 记录日志
		DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], retryCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, bdCpuAppSid, bdSubChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad, retryTimer, pageIndex, selectAd);
        CPUAdListenerImpl lst = new CPUAdListenerImpl() {
			
			@Override
			public void onAdLoaded(List<IBasicCPUData> list) {
				// Conversion and filtering run on the ThreadUtils2 executor instead of the SDK
				// callback thread.
				ThreadUtils2.execute(() -> {
					List<InfoStreamNewsBean> infoStreamNewsBeanList = CommonUtils2.convertList(list, baiduNews -> CpuNativeDataLoader.transformIBasicCPUData(baiduNews, channel, selector));
					int size = CommonUtils2.getListSize(infoStreamNewsBeanList);
					DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, size);

					DbExpNewsUtils.checkExpNewsBean("baidu", infoStreamNewsBeanList);
					//新闻分析结果
					NewsCardItemAnalysisResult analysisResult = new NewsCardItemAnalysisResult(infoStreamNewsBeanList);
					ArrayList<NewsCardItem> baiduNewsCardItemList = new ArrayList<>();
					int sensitiveFilterCount = 0;
					int advertiseFilterCount = 0;
					int invalidClickUrlCount = 0;
					// Every check runs for each item without stopping early, so one item can raise
					// both the sensitive-word and the invalid-click-URL counters.
					for (int ix = 0; ix < size; ix++) {
						InfoStreamNewsBean bean = infoStreamNewsBeanList.get(ix);
						boolean filter = false;
						if (!bean.isAd()) {
							// Any type other than video counts as image-text for the video-only
							// checks.
							int newsType = bean.getNewsType() == NewsType.NEWS_VIDEO ? NewsType.NEWS_VIDEO : NewsType.NEWS_IMGTXT;
							//检测是否为视频流
							if ((channel.isOnlyVideo() || requestParams.isOnlyVideo()) && (newsType == NewsType.NEWS_IMGTXT)) {
								filter = true;
							}
							//检测是否为审核模式无视频新闻
							if (InfoStreamManager.getConfig().isAppMarketAuditMode() && PrireRaStream.getInfoGlobalSettings().isOnlyVideoWhenAuditMode() && newsType == NewsType.NEWS_IMGTXT) {
								filter = true;
							}
							// 敏感词
                        	if (channel.filterSensitiveWordsEnabled()) {
								String sensitiveWord = DataCheckHelper.filterSensitiveWords(bean);
								if (sensitiveWord != null) {
									sensitiveFilterCount++;
									filter = true;
									PrireRaStatsUtils.sensitive_words(channel.getId(), sensitiveWord, null, bean, null, null);
								}
                        	}
                        	//clickUrl 过滤
							String url = bean.getClickUrl();
							InfoNewsFilterUtils.FilterResult clickUrlFilterResult = InfoNewsFilterUtils.filterClickUrl(url);
							if (clickUrlFilterResult != null) {
								DebugLogUtil.d(TAG, "load clickUrl 不合法，过滤掉 %s", url);
								invalidClickUrlCount++;
								filter = true;
								PrireRaStatsUtils.sensitive_words(channel.getId(), null, null, bean, clickUrlFilterResult.getFilterCase(), clickUrlFilterResult.getFilterValue());
							}
                        	
						} else {
							// 广告敏感词过滤
							String sensitiveWord = DataCheckHelper.filterAdSensitiveWords(bean);
							if (sensitiveWord != null) {
								filter = true;
								advertiseFilterCount++;
								PrireRaStatsUtils.sensitive_words(channel.getId(), null, sensitiveWord, bean, null, null);
							}
						}
						DebugLogUtil.d(TAG, "getNative <END> reqId[%d] filterOut[%s] %s", reqTime, filter, bean);
						if (!filter) {
							baiduNewsCardItemList.add(bean);
                            // Kept items may have their view type switched to one of the render
                            // types the caller asked for.
                            InfoNewsUtils.changeRenderItemViewTypeIfNeed(bean, requestParams.getRealRenderItemViewTypes());
                        }
					}
					
					InfoStreamResult result = new InfoStreamResult(Result.Success, baiduNewsCardItemList);
					// News counts come from the analysis of the unfiltered list; the three filter
					// counters come from the loop above.
					PrireRaStatsUtils.smart_info_request_1(channel, analysisResult.getNewsCount(), 0, true, analysisResult.getNewsExpCount(), sensitiveFilterCount, advertiseFilterCount, invalidClickUrlCount, ErrorCodes.SUCCESS);
					// The success result is posted to the main thread.
					ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, result);
					
					if (isFirstLoad) {
						PrireRaPrefs.get().putBoolean(PrireRaStream.getAppCtx(), "cpu_first_load", false);
					}
				});
			}
			
			@Override
			public void onAdError(String msg, int errorCode) {
				DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, errorCode, msg);
				PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, false, 0, 0,
						0, 0, ErrorCodes.createError102(errorCode, null));
				
				// The retry count comes from the params if set, else 5 on a first load, else 0.
				int loadRetryCount = 0;
				if (retryTimer != null) {
					loadRetryCount = retryTimer;
				} else if (isFirstLoad) {
					loadRetryCount = 5;
				}
				
				// Only error code 1 is retried, each time with the count lowered by one. For
				// example, a count of 2 retries with 1, then with 0, then gives CpuError. Unlike
				// the success path, the error result is delivered on the thread that reports the
				// error.
				if (errorCode == 1 && loadRetryCount > 0) {
					getNative(context, requestParams.setRetryCount(loadRetryCount - 1), callback);
				} else {
					InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
					ArgRunnable.call(callback, result);
				}
			}
		};

		// A new manager and listener are created for every request.
		NativeCPUManager mCPUManager = new NativeCPUManager(context, bdCpuAppSid, lst);
		CPUAdRequest.Builder builder = new CPUAdRequest.Builder();

		// 设置已安装app的下载类广告卡片点击时的响应行为
		builder.setDownloadAppConfirmPolicy(1);
		builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));

		// 设置落地页字体大小
		CpuLpFontSize fontSize = FontScaleSetting.getInstance().getWebDetailBaiduFontScale();
		if(fontSize != null) {
			builder.setLpFontSize(fontSize);
        }

		/**
		 * 添加百度落地页夜间模式配置
		 */
		builder.setLpDarkMode(false);
		builder.addExtra("locknews", CpuUtils.getLockNewsValue());
		if(CpuChannel.CHANNEL_HOT.getValue()==bdChannelId){
			//热点
			builder.setListScene(19);
		}else if(CpuChannel.CHANNEL_RECOMMEND.getValue()==bdChannelId){
			//推荐
			builder.setListScene(15);
			builder.setKeyWords(channel.getHotWord()); // a hot word's recommendations, as CpuNativeDataLoader sends it
		}
		//子频道
		if(!TextUtils.isEmpty(bdSubChannelId)){
			builder.setSubChannelId(bdSubChannelId);
		}
		//地市定向
		if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
			LocationBean location = LocationManager2.getInstance().getLocation();
			if(location != null){
				builder.setCityIfLocalChannel(location.getCity());
			}
		}
		mCPUManager.setRequestParameter(builder.build());
		// Defaults to 10 000 ms when the params set no timeout.
		mCPUManager.setRequestTimeoutMillis(requestParams.getReqTimeout() != null ? requestParams.getReqTimeout() : 10 * 1000);
		// Clamps the page size to 10..20: 5 becomes 10, 15 stays 15, 30 becomes 20.
		mCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
		// Results arrive through lst, either in onAdLoaded or in onAdError.
		mCPUManager.loadAd(pageIndex, bdChannelId, selectAd);
    }

    /**
     * An empty adapter, so getNative's listener only has to override the load and error callbacks.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

		@Override
		public void onExitLp() {

		}

		@Override
		public void onVideoDownloadSuccess() {

		}

		@Override
		public void onVideoDownloadFailed() {

		}

		@Override
		public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

		}

		@Override
		public void onDisLikeAdClick(int position, String reason) {

		}

		@Override
		public void onAdLoaded(List<IBasicCPUData> list) {

		}

		@Override
		public void onAdError(String msg, int errorCode) {

		}
	}

}
