/*
 * Keeps the feed's configuration and channel data current for the process through a singleton that
 * does its work on a private worker thread. start() creates that thread and queues a message that
 * restores the saved config JSON and then queues a refresh. Each refresh re-fetches the config
 * when its interval has passed or the host version has changed, then checks whether the channel
 * list must be fetched, and it writes both results back to preferences. Later refreshes come from
 * an AlarmManager broadcast that this object receives, from network recovery, and from the public
 * trigger and send methods. Channel results reach per-posId listeners and registered widgets on
 * the main thread, and stop() cancels the alarm and shuts the thread down.
 */
package tibl.e.e.e.e.infostream;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.MainThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.event.NetworkChangeListener;
import tibl.e.e.e.e.infostream.common.event.NetworkChangeManager;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamActivityAdResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamConfigBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.module.lib.infostream.network.InternetManager;
import tibl.sdk.core.base.app.infostream.newscard.cache.InfoStreamCache;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.infostream.tt.DPHolder;
import tibl.sdk.lib.app.core.ui.DownloadDialog;

public class InfoStreamManager implements NetworkChangeListener {
	private volatile static InfoStreamManager sInstance;
	/**
	 * Guards start() and stop() so each runs its body once per start/stop cycle.
	 */
	private boolean mIsStarted;
	/**
	 * Handler bound to mThread; it is null before start() and after stop(), and every method that
	 * posts to it checks for null, so calls outside that window are dropped.
	 */
	private Handler mHandler;
	private static final String TAG = "InfoStreamConfigManager";
	private HandlerThread mThread;
	private Context mContext;
	/**
	 * Message codes handled by mCallback on the worker thread; only 200 carries data, an Integer
	 * reason in msg.obj.
	 */
	private static final int MSG_INIT_LOCAL_CONFIG = 100;
	private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
	private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
	private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
	private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;
	/**
	 * Reasons travel as the alarm intent extra and as the message object; requestConfig turns 5
	 * into 2 before retrying, and setNextUpdateAlarm caps only reason 5.
	 */
	private static final int UPDATE_REASON_INIT = 1;
	private static final int UPDATE_REASON_ALARM = 2;
	private static final int UPDATE_REASON_NETWORK = 3;
	public static final int UPDATE_REASON_REFRESH_CLICK = 4;
	private static final int UPDATE_REASON_ERROR = 5;
	private static final String INTENT_REASON = "reason";
	/**
	 * The one scheduled refresh; setNextUpdateAlarm cancels it before setting a new one, so at
	 * most one alarm from this object is pending.
	 */
	private PendingIntent mUpdatePendingIntent;
	/**
	 * Host version stored after the last successful config request (and, on the next field,
	 * channel request); a mismatch with the current host version forces a new request.
	 */
	public String mReqCfgHostVer;
	public String mReqChannelHostVer;
	private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();//配置接口的缓存
	private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();//频道接口的缓存
	/**
	 * Not assigned anywhere else in this class; getActivityAdResponse recreates it if it is null.
	 */
	private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
	private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || TextUtils.isEmpty(intent.getAction())) {
				return;
			}
			DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
			//action 为 包名 + .smart.system.info.action.ALARM_REQUEST_CONFIG
			String action = intent.getAction().replace(mContext.getPackageName(), "");
			switch (action) {
				case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
				    // A missing extra gives 0, which handleTriggerRequestConfig treats like any
				    // reason other than 5.
				    int reason = intent.getIntExtra(INTENT_REASON, 0);
				    triggerRequest(reason);
				    break;
				default:
					break;
			}
		}
	};
	private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());//将回调放到主线程
	/**
	 * Runs on the worker thread, so network and preference work happens off the main thread and
	 * one message at a time; returning false also lets Handler.handleMessage run, which does
	 * nothing for a plain Handler.
	 */
	private Handler.Callback mCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
				case MSG_INIT_LOCAL_CONFIG:
					//init local config
					DebugLogUtil.d(TAG, "handleMessage: 100");
					handleInitLocalConfig();
					break;
				case MSG_TRIGGER_REQUEST_CONFIG:
					DebugLogUtil.d(TAG, "handleMessage: 200, reason: " + msg.obj);
					// triggerRequest is the only sender of this code and always boxes an int, so
					// the cast holds.
					int reason = (Integer) msg.obj;
					handleTriggerRequest(reason);
					break;
				case MSG_TRIGGER_REQUEST_CHANNEL:
					DebugLogUtil.d(TAG, "handleMessage: 300");
					handleTriggerRequestChannel();
					break;
				case MSG_TRIGGER_REQUEST_CHANNEL_CHANGE:
					requestChannelChange();
					break;
				case MSG_TRIGGER_REQUEST_CONFIG_CHANGE:
					DebugLogUtil.d(TAG, "handleMessage: 500");
					requestConfigChange();
					break;
				default:
					break;
			}
			return false;
		}

	};
	/**
	 * Widgets that are told to refresh their channels after requestChannelChange and that receive
	 * forwarded permission results.
	 */
	private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
	/**
	 * Counts alarms requested with the error reason; nothing in this class lowers it, so only the
	 * first two error retries get an alarm.
	 */
	private int errorRequestCount = 0;
	//是否正在因版本变化重新请求Config接口数据
	private boolean isReqCfgWhenVerChanged = false;
	//按 posId 记录是否跳转到了其他页面
	private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();
	/**
	 * Maps posId to listeners; adding does not filter duplicates, so a listener added twice is
	 * called twice.
	 */
	private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();


	private InfoStreamManager() {
	}

	/**
	 * Gates only the config request; the channel paths call the network without this check.
	 */
	private boolean checkNetCondition() {
		boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
		DebugLogUtil.d(TAG, "checkNetCondition: need available and return "
				+ isNetworkAvailable);
		return isNetworkAvailable;
	}

	public static InfoStreamManager getInstance() {
		if (sInstance == null) {
			// Locks on PrireRaStream.class rather than this class; the volatile field keeps the
			// double check valid.
			synchronized (PrireRaStream.class) {
				if (sInstance == null) {
					sInstance = new InfoStreamManager();
				}
			}
		}
		return sInstance;
	}


	private void handleInitLocalConfig() {
		//上次请求接口时的宿主版本
		mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
		mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
		DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
		String localConfig = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
		DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + localConfig);
		try {
			// Gson returns null for a null or empty string and a syntax error throws; either way
			// the previous instance is kept.
			InfoStreamConfigResponse localResp = new Gson().fromJson(localConfig, InfoStreamConfigResponse.class);
			if (localResp != null) {
				mConfigResponse = localResp;
			}
		} catch (JsonSyntaxException e) {
			DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
		}
		if (mHandler != null) {
			// Drops any refresh queued before the saved config was loaded, so only the refresh
			// below runs on the restored data.
			mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
		}
		triggerRequest(UPDATE_REASON_INIT);
	}

	//触发网络请求
	private void handleTriggerRequest(int reason) {
		// Config goes first so the channel check reads any channel version that
		// updateCurrentConfig just stored.
		handleTriggerRequestConfig(reason);
		handleTriggerRequestChannel();
	}

	private void handleTriggerRequestChannel() {
		DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
		InfoStreamChannelResponse channelResp = mChannelResponse;
		// Version 0 means nothing has been loaded into memory yet, so the saved JSON is tried; a
		// null parse result makes transformMultiChannel throw, and any exception leaves the
		// in-memory object in use.
		if (channelResp.getVer() == 0L) {
			String localChannelRes = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
			DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + localChannelRes);
			try {
				InfoStreamChannelResponse localChannelResp = new Gson().fromJson(localChannelRes, InfoStreamChannelResponse.class);
				localChannelResp.transformMultiChannel(mContext);
				channelResp = localChannelResp;
			} catch (Exception e) {
				DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
			}
		}
		boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
		long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
		// Example: the config reports channel version 7 and the loaded data has 5, so the list is
		// fetched; a config channel version of 0 disables that comparison and only the other
		// conditions apply.
		DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer+", channelResp.getVer():"+(channelResp != null ? channelResp.getVer() : 0)+", hostVerChanged:"+hostVerChanged);
		//频道数据为空、配置接口的频道版本与频道数据版本不一致、频道数据版本为0 或者 宿主版本变化时重新请求
		if (channelResp == null
				|| (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer())
				|| channelResp.getVer() == 0
				|| hostVerChanged) {
			try {
				InfoStreamChannelResponse remoteChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
				DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResponse);
				InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResponse));//将返回数据保存
				InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
				channelResp = remoteChannelResponse;//更新channelResp
			} catch (Exception e) {
				DebugLogUtil.e(TAG, "requestChannel failed: ", e);
				// On failure the older channelResp is still pushed to the components and listeners
				// below; the retry waits five minutes, subject to the errorRequestCount cap.
				setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);//五分钟后再次尝试
			}
		}

		CpuManager.getInstance().initBdCpu(mContext, channelResp);
		DPHolder.getInstance().initWhenChannelChanged(channelResp);
		//有本地频道时初始化定位
		initLocationManager(channelResp);

		// Removes cached news for channels that are no longer in the current list.
		InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());
		mChannelResponse = channelResp;

		// The runnable reads mChannelResponse when it runs, so if a later response has replaced it
		// by then, the newer one is reported.
		mMainThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				notifyPosIdChanged(mChannelResponse);
			}
		});
	}

	private void handleTriggerRequestConfig(int reason) {
		long lastTime = mConfigResponse.getLastRequestTimeMillis();
		long intervalCfg = mConfigResponse.getData().getRequestConfigInterval();
		long currentTime = System.currentTimeMillis();
		// Both times are in milliseconds, so the interval from the config must be in milliseconds
		// as well.
		long currentInterval = currentTime - lastTime;
		// The absolute value covers a last-request time in the future, for example after setRetry
		// with an interval under five minutes: last = now + 240000 gives 240000, which meets a
		// 60000 interval.
		currentInterval = Math.abs(currentInterval);

		boolean matchIntervalReq = currentInterval >= intervalCfg;
		// 宿主版本变化后也要重新请求
		boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());

		DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: " +
				"lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
				lastTime, intervalCfg, currentTime, currentInterval, hostVerChanged));

		if (matchIntervalReq||hostVerChanged) {//超过请求间隔或者宿主版本变化，重新请求配置接口
			if (checkNetCondition()) {//有网
				// With no network nothing is scheduled here; onNetworkStateChange triggers a
				// refresh when the connection returns.
				requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
			}
		} else {//未到请求间隔，在剩余时间后再请求
			// Example: interval 3600000 and 1000000 elapsed, so the alarm fires in 2600000 ms and
			// comes back through the receiver as reason 2.
			setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalCfg - currentInterval);
		}
	}

	private void initLocationManager(InfoStreamChannelResponse channelResp) {
		//查看是否有开启本地频道
		List<ChannelBean> dataRespList = channelResp.getDataResp();
		boolean hasLocalChannel = false;
		if (!CommonUtils.isEmpty(dataRespList)) {
			int size = dataRespList.size();
			for (int j = 0; j < size; j++) {
				ChannelBean channel = dataRespList.get(j);
				if (channel.isLocalChannel()) {
					hasLocalChannel = true;
					break;
				}
			}
		}
		if(hasLocalChannel){
			LocationManager.getInstance().init();
		}
	}

	/**
	 * Unlike handleTriggerRequestChannel, this fetches without checking versions, does not store
	 * the host version, does not prune the cache, and also asks every widget to reload its
	 * channels.
	 */
	private void requestChannelChange() {
		try {
			InfoStreamChannelResponse response = InternetManager.getInstance(mContext).getInfoStreamChannel();
			mChannelResponse = response;
			InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));

			CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
			DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);
			initLocationManager(mChannelResponse);

			mMainThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					notifyPosIdChanged(mChannelResponse);
					for (int i = 0; i < mPagerViewList.size(); i++) {
						IPrireRaWidget prireRaWidget = mPagerViewList.get(i);
						prireRaWidget.getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
					}
				}
			});
		} catch (Exception e ) {
			DebugLogUtil.e(TAG, "requestChannel failed: ", e);
			setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);//五分钟后再次尝试
		}
	}

	/**
	 * reason is used only to choose the alarm reason when setRetry handles a failure.
	 */
	private void requestConfig(int reason) {
		try {
			//网络请求（保存到本地）
			InfoStreamConfigResponse response = InternetManager.getInstance(mContext).getInfoStreamConfig();
			// Must run before the write so the saved JSON holds the new versions and the new
			// last-request time.
			updateCurrentConfig(response);//更新model并且自己将channel版本更新
			InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
			InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
			DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
			
			// A successful request schedules the next regular refresh one full interval ahead.
			setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());

			//添加统计信息
			InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
		} catch (Exception e) {
			InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
			DebugLogUtil.e(TAG, "requestConfig failed: ", e);
			setRetry(reason);
		}
	}

	//重新请求配置接口，配置数据版本变化时替换配置数据
	private void requestConfigChange() {
		// The flag stops a nested run; unlike requestConfig, this path leaves the channel version
		// and the stored host version alone and does not retry on failure. The flag is cleared on
		// both paths because the catch does not return.
		DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged："+isReqCfgWhenVerChanged);
		if(isReqCfgWhenVerChanged){
			return;
		}
		isReqCfgWhenVerChanged = true;
		try {
			InfoStreamConfigResponse response = InternetManager.getInstance(mContext).getInfoStreamConfig();
			if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
				mConfigResponse.setData(response.getData());
				mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
			}
			mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());//请求完接口之后最后响应时间设定为系统时间

			InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
			// Reason 1 is written into the alarm intent and returns through the receiver as an
			// ordinary refresh.
			setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());

			InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);

			DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
		} catch (Exception e) {
			InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);

			DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
		}
		isReqCfgWhenVerChanged = false;
	}

	/**
	 * Error alarms are capped: the first two calls with reason 5 schedule one, and the third and
	 * later return. Other reasons always schedule. The same action and request code 1 with
	 * FLAG_UPDATE_CURRENT reuse one PendingIntent and replace its reason extra.
	 */
	private void setNextUpdateAlarm(int reason, long timeIntervalMillis) {
		if (reason == UPDATE_REASON_ERROR) {
			errorRequestCount++;
			if (errorRequestCount > 2) {
				return;
			}
		}
		if (mContext != null) {
			DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + timeIntervalMillis + " reason:" + reason);
			AlarmManager alarmManager = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null) {
				if (mUpdatePendingIntent != null) {
					alarmManager.cancel(mUpdatePendingIntent);
				}
				Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
				intent.putExtra(INTENT_REASON, reason);
				int requestCode = 1;
				mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				long triggerTime = System.currentTimeMillis() + timeIntervalMillis;
				DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(triggerTime));
				// RTC uses wall-clock time and does not wake the device, so a sleeping device
				// delivers the alarm late.
				alarmManager.set(AlarmManager.RTC, triggerTime, mUpdatePendingIntent);
			}
		}
	}

	private void setRetry(int reason) {
		//现在是以5分钟的频率进行重试，不是cfg读的
		long requestConfigInterval = mConfigResponse.getData().getRequestConfigInterval();
		//将上次请求时间往前调，使5分钟后达到请求间隔
		mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - requestConfigInterval + 300000L);
		setNextUpdateAlarm(reason, 300000L);
	}

	/**
	 * Data is replaced only when the config version differs; a new channel version queues message
	 * 300, which runs after the current message. The last-request time is updated in every case.
	 */
	private void updateCurrentConfig(InfoStreamConfigResponse response) {
		if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
			mConfigResponse.setData(response.getData());
			mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
		}
		if ((mConfigResponse.getVer().getChannelDataVersion() != response.getVer().getChannelDataVersion())) {
			mConfigResponse.getVer().setChannelDataVersion(response.getVer().getChannelDataVersion());
			if (mHandler != null) {
				mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);//获取频道接口信息
			}
		}
		mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());//请求完接口之后最后响应时间设定为系统时间
	}

	public void addPagerView(IPrireRaWidget view) {
		com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, view);
	}

	@MainThread
	public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
		if (posId == null || listener == null) {
			return;
		}
		ArrayList<PrireRaStream.OnPosIdChangeListener> posIdChangeCallbacks = mPosIdChangeCallbacks.get(posId);
		if (posIdChangeCallbacks == null) {
			posIdChangeCallbacks = new ArrayList<>();
			mPosIdChangeCallbacks.put(posId, posIdChangeCallbacks);
		}
		posIdChangeCallbacks.add(listener);
		//立即执行一次，返回最新的数据
		notifyPosIdChanged(mChannelResponse, posId, listener);
	}

	public void dismissDialog() {
		DownloadDialog.dismiss();
	}

	public InfoStreamActivityAdResponse getActivityAdResponse() {
		if (mActivityAdResponce == null) {
			// Lazily creates an empty response so callers never receive null.
			mActivityAdResponce = new InfoStreamActivityAdResponse();
		}
		return mActivityAdResponce;
	}

	public InfoStreamChannelResponse getChannelResponse() {
		if (mChannelResponse == null) {
			mChannelResponse = new InfoStreamChannelResponse();
		}
		return mChannelResponse;
	}

	//点击文章列表的文章后回调给接入方
	public ClickDetailPageListener getClickDetailPageListener() {
		return mClickDetailPageListener;
	}

	public InfoStreamConfigBean getConfig() {
		// Goes through getInstance, which returns this same singleton.
		return getInstance().getConfigResponse().getData();
	}

	public InfoStreamConfigResponse getConfigResponse() {
		return mConfigResponse;
	}

	public Context getContext() {
		return mContext;
	}

	public boolean isJumpOtherPage(String posId) {
		Boolean bool = mIsJumpOtherPageMap.get(posId);
		// An unknown posId, or one never set, reads as false.
		return bool != null? bool:false;
	}

	//如果true，则新闻详情页用资讯自己的，否则用接入方的
	private boolean useDetailPage;
	public boolean isUsePrireRaDetailPage() {
		return useDetailPage;
	}

	@MainThread
	public void notifyPosIdChanged(InfoStreamChannelResponse response) {
		if (response == null) {
			return;
		}
		for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
			String posId = entry.getKey();
			List<MultiChannel> channelList = response.getChannelsByPosId(posId);
			ArrayList<PrireRaStream.OnPosIdChangeListener> callbackList = entry.getValue();
			for (PrireRaStream.OnPosIdChangeListener callback : callbackList) {
				callback.onChanged(posId, !CommonUtils.isEmpty(channelList));
			}
		}
	}

	public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards the permission result to every registered widget in the order they were added.
		for (IPrireRaWidget iPrireRaWidget : mPagerViewList) {
			iPrireRaWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onNetworkStateChange(Context context, boolean isAvailable) {
		// Only a connection that comes back triggers a refresh; losing the network does nothing.
		if (isAvailable) {
			DebugLogUtil.d(TAG, "network recovered ,retry config");
			triggerRequest(UPDATE_REASON_NETWORK);//有网再次触发网络请求
		}
	}

	public void removePagerView(IPrireRaWidget view) {
		// After removal the widget no longer gets refresh requests or permission results.
		mPagerViewList.remove(view);
	}

	@MainThread
	public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
		if (posId == null || listener == null) {
			return;
		}
		ArrayList<PrireRaStream.OnPosIdChangeListener> posIdChangeCallbacks = mPosIdChangeCallbacks.get(posId);
		if(posIdChangeCallbacks != null) {
			// Removes one occurrence; an empty list is kept in the map under its posId.
			posIdChangeCallbacks.remove(listener);
		}
	}

	public void sendRequestChannel(){
		if (mHandler != null) {
			// Each call queues its own fetch, because, unlike sendRequestConfig, pending ones are
			// not removed first.
			mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
		}
	}

	public void sendRequestConfig(){
		DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:"+isReqCfgWhenVerChanged);
		if(!isReqCfgWhenVerChanged){
			if (mHandler != null) {
				// Removing before sending collapses several quick calls into one queued request.
				mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);//防止多次触发
				mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
			}
		}
	}

	public void setClickDetailPageListener(ClickDetailPageListener clickDetailPageListener) {
		this.mClickDetailPageListener = clickDetailPageListener;
	}

	private ClickDetailPageListener mClickDetailPageListener;

	public void setIsJumpOtherPage(String posId, boolean isJump) {
		if (posId != null) {
			mIsJumpOtherPageMap.put(posId, isJump);
		}
	}

	public void setUsePrireRaDetailPage(boolean mUsePrireRaDetailPage) {
		this.useDetailPage = mUsePrireRaDetailPage;
	}

	public void start(Context applicationContext) {
		if (mIsStarted) {
			return;
		}
		// Held until stop(); the receiver, alarms and preferences all use it.
		mContext = applicationContext;
		mThread = new HandlerThread("smart_info_config_thread");
		mThread.start();
		// Failures while creating the handler or registering the receiver are swallowed, and the
		// object is still marked started.
		try {
			mHandler = new Handler(mThread.getLooper(), mCallback);
			mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
			mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() +
					".smart.system.info.action.ALARM_REQUEST_CONFIG"));
		} catch (Exception e) {
		}
		NetworkChangeManager.getInstance().addNetworkChangeListener(this);
		mIsStarted = true;
	}

	public void stop() {
		if (!mIsStarted) {
			return;
		}
		DebugLogUtil.d(TAG, "deInit ----->");
		// Queued messages are removed before quitSafely, so no pending refresh runs; the context
		// is cleared last because unregistering needs it. The singleton survives, so a later
		// start() builds a new thread and keeps the cached responses.
		try {

			mClickDetailPageListener = null;
			NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
			AlarmManager alarmManager = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null && mUpdatePendingIntent != null) {
				alarmManager.cancel(mUpdatePendingIntent);
			}
			mUpdatePendingIntent = null;
			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
			}
			mHandler = null;
			mThread.quitSafely();
			mThread = null;
			try {
				mContext.unregisterReceiver(mUpdateReceiver);
			} catch (Exception e) {
			}
			mContext = null;
		} catch (Exception e) {
			DebugLogUtil.e(TAG, e.getMessage());
		}
		mIsStarted = false;
	}

	public void triggerRequest(int reason) {
		if (mHandler != null) {
			// The reason is boxed into msg.obj, and handleMessage unboxes it on the worker thread.
			mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
		}
	}

	@MainThread
	public void notifyPosIdChanged(InfoStreamChannelResponse response, String posId, PrireRaStream.OnPosIdChangeListener listener) {
		if (response == null) {
			return;
		}
		List<MultiChannel> channelList = response.getChannelsByPosId(posId);
		listener.onChanged(posId, !CommonUtils.isEmpty(channelList));
	}


	/**
	 * Set through setClickDetailPageListener and cleared by stop().
	 */
	public interface ClickDetailPageListener {
		void onDetailPageClick(InfoStreamNewsBean newsBean);
	}

}
