/*
 * Keeps the feed's config and channel data current. On start, a background HandlerThread loads the
 * saved config from preferences, then requests fresh config and, when versions or the host version
 * call for it, the channel list, and saves each result back to preferences. Loading, network calls
 * and version checks all run on that thread as message codes handled by mCallback; listener
 * notifications are posted to the main thread. Follow-up requests come from a self-registered
 * AlarmManager broadcast, from network recovery, and from the public trigger and send methods. All
 * of these act only between start and stop, because they need the handler.
 */
package ticl.c.c.c.c.a.infostream;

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
import java.util.Set;

import ticl.lib.core.browser.webplus.ui.DownloadDialog;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.event.NetworkChangeListener;
import ticl.shaded.sdk.lib.core.base.infostream.common.event.NetworkChangeManager;
import ticl.app.sdk.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamActivityAdResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamConfigBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.network.InternetManager;
import ticl.c.c.c.c.a.infostream.newscard.cache.InfoStreamCache;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.a.infostream.tt.DPHolder;

/**
 * 负责资讯流config和频道数据的请求、本地缓存及定时更新。
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile InfoStreamManager sInstance;

    /**
     * Starts as a default instance, so reads made before the saved or remote config loads still
     * get an object; it is replaced or patched only on the handler thread.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    /**
     * Replaced by handleTriggerRequestChannel and requestChannelChange; a version of 0 marks it as
     * not yet loaded from preferences.
     */
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();  // 频道数据暂放在本地
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();

    private Context mContext;
    // 回调放在主线程
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Background thread whose looper backs mHandler; created in start and quit in stop.
     */
    private HandlerThread mThread;
    /**
     * Null before start and after stop; every sender checks for null, so requests made outside
     * that window are dropped.
     */
    private Handler mHandler;  // 线程数据传递到子线程
    /**
     * Guards start and stop so that repeated calls do nothing.
     */
    private boolean mIsStarted;

    //  消息
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Reasons travel in the alarm intent extra and in message obj; only UPDATE_REASON_ERROR
     * changes behaviour in setNextUpdateAlarm, and requestConfig maps it to UPDATE_REASON_ALARM.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    /**
     * Public so callers outside this class can pass it to triggerRequest.
     */
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;

    private static final String INTENT_REASON = "reason";

    /**
     * Kept so the previous alarm can be cancelled before a new one is set, leaving at most one
     * pending.
     */
    private PendingIntent mUpdatePendingIntent;
    public String mReqChannelHostVer;
    /**
     * Loaded from preferences at init; when it differs from PrireRaStream's current host version,
     * the request throttle is bypassed.
     */
    public String mReqCfgHostVer; //记录上次请求config用的宿主版本号

    private InfoStreamManager() {

    }

    /**
     * Registered in start for the package-specific alarm action; it turns each alarm into a config
     * request on the handler thread.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            String action = intent.getAction();
            // Removing the package name leaves only the shared suffix, so one case matches the
            // action built in setNextUpdateAlarm whatever the package is.
            String actionStr = action.replace(mContext.getPackageName(), "");
            switch (actionStr) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG": {
                    // A missing extra yields 0, which matches no reason constant and is treated
                    // like an ordinary request.
                    int reasonExtra = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reasonExtra);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Double-checked lazy singleton; the lock is taken only while the instance is still null, and
     * it locks PrireRaStream's class object.
     */
    public static InfoStreamManager getInstance() {
        if (null == sInstance) {
            synchronized (PrireRaStream.class) {
                if (null == sInstance) {
                    sInstance = new InfoStreamManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Availability only; a false result skips the config request without setting an alarm, and
     * network recovery later triggers a new request.
     */
    private boolean checkNetCondition() {
        boolean isAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + isAvailable);
        return isAvailable;
    }

    /**
     * 读取本地的state config给configdata赋值
     */
    private void handleInitLocalConfig() {
        // Both host versions must be loaded before triggerRequest below, because the version
        // checks compare them with the current host version.
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);// 请求config用的host ver
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);// 请求channel用的host ver
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);

        String jsonResponse = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + jsonResponse);
        try {
            // When nothing is stored or parsing fails, mConfigResponse keeps its default object;
            // the null Gson returns for a null or empty string is not stored.
            InfoStreamConfigResponse localResp = new Gson().fromJson(jsonResponse, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }

        // 触发首次请求
        if (null != mHandler) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * 依次请求Config数据和频道数据
     */
    private void handleTriggerRequest(int reason) {
        // 1. 请求Config数据
        handleTriggerRequestConfig(reason);

        // 2. 请求频道数据
        handleTriggerRequestChannel();
    }

    /**
     * Picks the channel response to use: in memory, else saved in preferences, else remote when
     * versions or the host differ. It then initialises dependent managers with it and notifies
     * posId listeners on the main thread.
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());

        InfoStreamChannelResponse localChannelResponse = mChannelResponse;
        // Version 0 means nothing has loaded yet in this process, so the saved copy is tried
        // first.
        if (0 == mChannelResponse.getVer()) {
            // 从本地读取资源
            String localResponseJson = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + localResponseJson);

            // If preferences hold nothing, Gson gives null and transformMultiChannel throws; the
            // catch keeps the in-memory response as the fallback.
            try {
                InfoStreamChannelResponse parsedResponse = new Gson().fromJson(localResponseJson, InfoStreamChannelResponse.class);
                parsedResponse.transformMultiChannel(mContext);
                localChannelResponse = parsedResponse;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        //宿主切换
        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer
                + ", channelResp.getVer():" + (null != localChannelResponse ? localChannelResponse.getVer() : 0)
                + ", hostVerChanged:" + hostVerChanged
        );

        // Example: config says channel version 7 and the local copy is 5, so it refetches; with
        // config 0 only the other three conditions can refetch.
        if ((null == localChannelResponse)
                || (0 != cfgChannelVer && cfgChannelVer != localChannelResponse.getVer())
                || (0 == localChannelResponse.getVer()) // 此处是防止version为0，于是每次都会重请求频道
                || hostVerChanged
        ) {
            try {
                InfoStreamChannelResponse remoteChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResponse);

                // Saved before the local switch, so the next cold start reads the remote copy from
                // preferences.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResponse));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                localChannelResponse = remoteChannelResponse;
            } catch (Exception e) {
                // On failure localChannelResponse keeps the older copy, and the steps below still
                // run with it.
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // 设置重试闹钟
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
            }
        }

        // 初始化CPU第三方SDK
        CpuManager.getInstance().initBdCpu(mContext, localChannelResponse);

        DPHolder.getInstance().initWhenChannelChanged(localChannelResponse);

        initLocationManager(localChannelResponse);

        // 删除不存在频道的缓存数据
        InfoStreamCache.removeNonExistCache(localChannelResponse.getAllChannels());
        // Assigned only after the dependent managers are initialised and stale cache is removed,
        // so readers never see the new list before that work is done.
        mChannelResponse = localChannelResponse;

        // 请求频道数据完成，posId的可能有变化
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * 1. 没过时间，不能频繁请求
     * 2. 和前一次请求不同host版本，可立即请求
     */
    private void handleTriggerRequestConfig(int reason) {
        // Throttles config requests: a request goes out once the configured interval has passed
        // since the last one, or the host version changed. Otherwise an alarm is set for the time
        // still left.
        long lastTimeMillis = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTimeMinis = System.currentTimeMillis();
        // The absolute value makes a clock set backwards count as elapsed time, e.g. last 10,000
        // and now 4,000 gives 6,000.
        long currentInterval = Math.abs(currentTimeMinis - lastTimeMillis);

        //宿主切换
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        // just to log
        DebugLogUtil.d(TAG,
                String.format(Locale.getDefault(), "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                        lastTimeMillis, intervalConfig, currentTimeMinis, currentInterval, hostVerChanged)
        );
        if (currentInterval >= intervalConfig || hostVerChanged) {
            if (checkNetCondition()) {
                // A retry caused by an error is sent as ALARM, so a config failure's retry alarm
                // is not counted as an error in setNextUpdateAlarm.
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        } else {
            // Example: interval 3,600,000 and 1,000,000 elapsed gives an alarm in 2,600,000 ms.
            long delta = intervalConfig - currentInterval;
            setNextUpdateAlarm(UPDATE_REASON_ALARM, delta);
        }
    }

    /**
     * Scans the channel list and stops at the first local channel; LocationManager is initialised
     * only if one exists. An empty or null list skips it.
     */
    private void initLocationManager(InfoStreamChannelResponse localChannelResponse) {
        List<ChannelBean> channelBeans = localChannelResponse.getDataResp();
        boolean isHasLocationChannel = false;
        if (!CommonUtils.isEmpty(channelBeans)) {
            for (int i = 0; i < channelBeans.size(); i++) {
                boolean isLocalChannel = channelBeans.get(i).isLocalChannel();
                if (isLocalChannel) {
                    isHasLocationChannel = true;
                    break;
                }
            }
        }
        // 有本地频道时才初始化定位
        if (isHasLocationChannel) {
            LocationManager.getInstance().init();
        }
    }


    /**
     * Fetches the channel list unconditionally, with no version checks, replaces mChannelResponse,
     * and then asks every registered pager widget to refresh its channels.
     */
    private void requestChannelChange() {
        try {
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));

            // 初始化CPU第三方SDK
            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);

            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);

            initLocationManager(mChannelResponse);

            // 请求频道数据完成，posId的可能有变化
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    // Runs on the main thread, as do add and remove of pager views, so the widget
                    // list does not change during the loop.
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter()
                                .onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            // 设置重试闹钟
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
        }
    }

    /**
     * Fetches config, merges it through updateCurrentConfig, and saves it with the host version
     * used. On success it sets the next routine alarm; on failure it schedules a retry through
     * setRetry.
     */
    private void requestConfig(int reason) {
        try {
            InfoStreamConfigResponse configResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // 请求成功之后才更新实例
            updateCurrentConfig(configResponse);
            // Saves mConfigResponse, not the raw response, so the merged data and the refreshed
            // request time are both stored.
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());

            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());

            // The last argument records the outcome: 1 on success and 2 on failure, as in the
            // catch below.
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);

            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(reason);
        }
    }

    /**
     * Set while requestConfigChange runs so that overlapping config change requests are skipped;
     * sendRequestConfig also checks it.
     */
    private boolean isReqCfgWhenVerChanged = false;

    // 出错重试的次数
    private int  errorRequestCount = 0;

    /**
     * Config refresh on demand: it merges the config version and data and refreshes the request
     * time. Unlike requestConfig, it leaves the channel version alone, does not save the host
     * version and sets no retry on failure.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged："+ isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged){
            return;
        }

        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse configResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // 请求成功之后才更新实例
            if(mConfigResponse.getVer().getConfigDataVersion() != configResponse.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(configResponse.getData());
                mConfigResponse.getVer().setConfigDataVersion(configResponse.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));

            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());

            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);

            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        // Cleared on both paths, because the catch covers every failure inside the try.
        isReqCfgWhenVerChanged = false;
    }

    /**
     * Replaces any pending update alarm with one that fires next ms from now. Error-reason calls
     * stop setting alarms once errorRequestCount passes 2.
     */
    private void setNextUpdateAlarm(int reason, long next) {
        if(reason == UPDATE_REASON_ERROR){
            errorRequestCount ++;
            if(errorRequestCount > 2){
                return;
            }
        }
        if (null != mContext) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + next + " reason:" + reason);

            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (null != am) {
                if (null != mUpdatePendingIntent) {
                    am.cancel(mUpdatePendingIntent);
                }

                // The action is prefixed with the package name to match the filter registered in
                // start.
                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, reason);
                // Request code 1 and FLAG_UPDATE_CURRENT reuse one PendingIntent slot and replace
                // its reason extra.
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                long nextUpdateTimeInMs = System.currentTimeMillis() + next;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(nextUpdateTimeInMs));

                // RTC uses wall-clock time and does not wake the device, so an alarm due during
                // sleep is delivered after wake-up.
                am.set(AlarmManager.RTC, nextUpdateTimeInMs, mUpdatePendingIntent);
            }
        }
    }

    /**
     * 设置重试逻辑
     */
    private void setRetry(int reason) {
        // Moves the last request time back so the throttle opens again five minutes from now.
        // Example: with period 3,600,000, last becomes now minus 3,300,000, and after 300,000 ms
        // the elapsed time reaches the period.
        long period = mConfigResponse.getData().getRequestConfigInterval();
        // 5分钟
        long retryInterval = 300000L;

        // 此处设置最近的一次请求时间，提早5分钟
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - period + retryInterval);

        setNextUpdateAlarm(reason, retryInterval);
    }

    /**
     * 版本没变更，全部继承过来
     */
    private void updateCurrentConfig(InfoStreamConfigResponse responseData) {
        // config数据更新
        if(mConfigResponse.getVer().getConfigDataVersion() != responseData.getVer().getConfigDataVersion()){
            mConfigResponse.setData(responseData.getData());
            mConfigResponse.getVer().setConfigDataVersion(responseData.getVer().getConfigDataVersion());
        }
        // 当channel版本变更时， 进行频道更新
        if (mConfigResponse.getVer().getChannelDataVersion() != responseData.getVer().getChannelDataVersion()) {
            // 当频道版本变更时才主动请求
            mConfigResponse.getVer().setChannelDataVersion(responseData.getVer().getChannelDataVersion());
            if (null != mHandler) {
                // Queued behind the current message, so the channel check runs again after the
                // current handleTriggerRequest finishes.
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }

        // 刷新‘最近一次请求时间’
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }


    /**
     * Call once with a context that outlives the manager; later calls do nothing until stop. The
     * receiver and network listener both lead to triggerRequest.
     */
    public void start(Context context) {
        if (mIsStarted) return;
        mContext = context;

        // 1. 启动子线程，处理例行请求
        mThread = new HandlerThread("smart_info_config_thread");
        mThread.start();

        // 2. 解析本地资源并触发下次请求的时间
        try {
            // The callback is attached here, so every message code is handled on mThread.
            mHandler = new Handler(mThread.getLooper(), mCallback);
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
            mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception e) {
            // ignore error, should not happen
        }

        // 3. 监听网络事件
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);

        // Set even if setting up the handler or the receiver failed, so a second start will not
        // retry.
        mIsStarted = true;
    }

    /**
     * Undoes start in reverse: listener, alarm, queued messages, thread, receiver and context.
     * After this getContext returns null and triggers are ignored.
     */
    public void stop() {
        if (!mIsStarted) return;
        DebugLogUtil.d(TAG, "deInit ----->");

        try {

            mClickDetailPageListener = null;
            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);

            // 释放闹钟体系
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (null != am && null != mUpdatePendingIntent) {
                am.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;

            if (null != mHandler) {
                // Clearing the queue before quitSafely means no queued request runs after stop.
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

    /**
     * Boxes the reason into msg.obj; the callback unboxes it with an int cast.
     */
    public void triggerRequest(int reason) {
        if (null != mHandler) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Dispatches the message codes on mThread; returning false means Handler's own handleMessage
     * also runs afterwards.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG: {
                    DebugLogUtil.d(TAG, "handleMessage: 100");
                    handleInitLocalConfig();
                    break;
                }

                case MSG_TRIGGER_REQUEST_CONFIG: {
                    DebugLogUtil.d(TAG, "handleMessage: 200, reason: " + msg.obj);
                    int reason = (int) msg.obj;
                    handleTriggerRequest(reason);
                    break;
                }

                case MSG_TRIGGER_REQUEST_CHANNEL: {
                    DebugLogUtil.d(TAG, "handleMessage: 300");
                    handleTriggerRequestChannel();
                    break;
                }

                case MSG_TRIGGER_REQUEST_CHANNEL_CHANGE: {
                    requestChannelChange();
                    break;
                }

                case MSG_TRIGGER_REQUEST_CONFIG_CHANGE:{
                    DebugLogUtil.d(TAG, "handleMessage: 500");
                    requestConfigChange();
                    break;
                }

                default: {
                    break;
                }
            }

            return false;
        }
    };

    //widget集合
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();

    public void addPagerView(IPrireRaWidget widget) {
        // Adds the widget through a helper from another library; removal below uses List.remove,
        // which drops the first equal entry.
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, widget);
    }

    public void removePagerView(IPrireRaWidget widget) {
        mPagerViewList.remove(widget);
    }

    /**
     * Queues the unconditional channel fetch in requestChannelChange.
     */
    public void sendRequestChannel() {
        if (null != mHandler) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        // Checking the flag here and removing queued copies keeps at most one config change
        // request waiting.
        if (!isReqCfgWhenVerChanged) {
            if (null != mHandler) {
                mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            }
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean netWorkState) {
        if (netWorkState) {
            // 如果是因为网络恢复，主动触发一次请求
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    public void setIsJumpOtherPage(String posId, boolean isJumpOtherPage) {
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJumpOtherPage);
        }
    }

    /**
     * Unknown or null posIds return false, because the setter never stores a null key.
     */
    public boolean isJumpOtherPage(String posId) {
        boolean result = false;
        Boolean value = mIsJumpOtherPageMap.get(posId);
        if (value != null) {
            result = value.booleanValue();
        }
        return result;
    }

    public InfoStreamConfigBean getConfig() {
        // Reads through the singleton rather than this instance, which comes to the same object
        // when only getInstance creates instances.
        return getInstance().getConfigResponse().getData();
    }

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    public void setClickDetailPageListener(ClickDetailPageListener mClickDetailPageListener) {
        this.mClickDetailPageListener = mClickDetailPageListener;
    }

    private ClickDetailPageListener mClickDetailPageListener;

    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean newsBean);
    }

    private boolean useDetailPage;

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }

    /**是否使用资讯自带详情页 */
    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    public Context getContext() {
        return mContext;
    }

    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (null != posId && null != callback) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> callbacks = mPosIdChangeCallbacks.get(posId);
            if (null == callbacks) {
                callbacks = new ArrayList<>();
                mPosIdChangeCallbacks.put(posId, callbacks);
            }

            callbacks.add(callback);

            // 立即按当前频道数据通知一次
            notifyPosIdChanged(mChannelResponse, posId, callback);
        }
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (null != posId && null != callback) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> callbacks = mPosIdChangeCallbacks.get(posId);
            if (null != callbacks) {
                callbacks.remove(callback);
            }
        }
    }

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse) {
        if (null != channelResponse) {
            Set<Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>>> entrySet = mPosIdChangeCallbacks.entrySet();
            for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : entrySet) {
                String posId = entry.getKey();
                List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);

                for (PrireRaStream.OnPosIdChangeListener callback : entry.getValue()) {
                    callback.onChanged(posId, !CommonUtils.isEmpty(channels));
                }
            }
        }
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse, String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (null != channelResponse) {
            List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);
            callback.onChanged(posId, !CommonUtils.isEmpty(channels));
        }
    }

    /**
     * Replaces a null field with an empty response, so callers always get an object.
     */
    public InfoStreamChannelResponse getChannelResponse() {
        if(null == mChannelResponse){
            mChannelResponse = new InfoStreamChannelResponse();
        }
        return mChannelResponse;
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        if(null == mActivityAdResponce){
            mActivityAdResponce = new InfoStreamActivityAdResponse();
        }
        return mActivityAdResponce;
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    /**
     * Forwards the permission result to each registered pager widget in the order they were added.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for(IPrireRaWidget widget : mPagerViewList){
            widget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
