/*
 * Keeps the info stream's config and channel data current. It loads the last saved responses from
 * preferences and fetches fresh ones over the network when an interval has passed, a host version
 * changed or a version number moved. It saves them back as JSON and schedules the next fetch with
 * an AlarmManager broadcast. All loading and fetching runs as messages on one background
 * HandlerThread created in start(), while alarm broadcasts, network recovery and the public send
 * methods only post messages to it. After channel data changes, position-id listeners and pager
 * widgets are told on the main thread; start() must run first, since until then there is no
 * handler and triggers are ignored.
 */
package com.smart.system.infostream2;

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
import com.smart.system.commonlib.CommonUtils;

import gg.gg.gg.lflw.gg.a.DownloadDialog;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeListener;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamActivityAdResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamChannelResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamConfigBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamConfigResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.network.InternetManager;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.InfoStreamCache;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import com.app.sdk.lflw.core.lib.infostream.tt.DPHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 配置更新管理器
 */
public class InfoStreamManager implements NetworkChangeListener {

    private static final String TAG = "InfoStreamConfigManager";

    public Context getContext() {
        return mContext;
    }

    /**
     * Set in start() and cleared in stop(); setNextUpdateAlarm does nothing while it is null, so
     * no alarms are scheduled after stop().
     */
    private Context mContext;

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    /**
     * Goes through the singleton rather than this, which is the same object because the
     * constructor is private; until a saved or fetched config replaces mConfigResponse, this
     * returns the data of the default response object.
     */
    public InfoStreamConfigBean getConfig() {
        return getInstance().getConfigResponse().getData();
    }

    /**
     * Rebuilds an empty response if the field was set to null, for example by a fetch that
     * returned null, so callers never receive null from here.
     */
    public InfoStreamChannelResponse getChannelResponse() {

        if (mChannelResponse == null) {
            mChannelResponse = new InfoStreamChannelResponse();
        }
        return mChannelResponse;
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {

        if (mActivityAdResponce == null) {
            mActivityAdResponce = new InfoStreamActivityAdResponse();
        }
        return mActivityAdResponce;
    }

    /**
     * Replaced wholesale by a parsed saved copy at init, then updated in place by fetches; its
     * last-request time and interval drive the scheduling in handleTriggerRequestConfig.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    private boolean mIsStarted;
    /**
     * volatile makes the fully built instance visible to threads that skip the lock in
     * getInstance().
     */
    private static volatile InfoStreamManager sInstance;

    /**
     * The single alarm currently scheduled; kept so the next scheduling call or stop() can cancel
     * it.
     */
    private PendingIntent mUpdatePendingIntent;

    /**
     * Extra key that carries the UPDATE_REASON_* value from the alarm intent back into
     * triggerRequest.
     */
    private static final String INTENT_REASON = "reason";

    // 触发拉取信息流配置
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    // 触发请求配置信息
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    // 触发请求频道信息
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    // 触发频道版本更新
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    // 触发配置版本更新
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Reasons travel with each trigger and inside the alarm intent; only UPDATE_REASON_ERROR
     * changes behaviour, in setNextUpdateAlarm and handleTriggerRequestConfig.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;

    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            // The lock is taken on PrireRaStream.class, not on this class. Any other code that
            // synchronises on that class shares this lock.
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }

    private InfoStreamManager() {
    }

    /**
     * Host versions saved after the last successful config and channel fetches; read once at init
     * and compared with PrireRaStream's current host version, so a difference forces a refetch.
     */
    public String mReqCfgHostVer;
    public String mReqChannelHostVer;

    /**
     * Receives the alarm broadcast registered in start(), which is filtered on the
     * package-prefixed action built in setNextUpdateAlarm.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // Removes every occurrence of the package name so the switch can match the fixed
            // suffix; an action made of the package name plus the suffix becomes just the suffix.
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    // A missing extra yields 0, which is not UPDATE_REASON_ERROR, so it is handled
                    // like an ordinary trigger.
                    int intentReason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(intentReason);
                    break;
            }
        }
    };

    /**
     * Hands channel notifications back to the main thread, where the listener map and pager list
     * are read.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Dispatches every queued request on the one background thread, so the handle* and request*
     * methods never overlap each other.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: " + MSG_INIT_LOCAL_CONFIG);
                    handleInitLocalConfig();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: " + MSG_TRIGGER_REQUEST_CONFIG + ", reason: " + msg.obj);
                    handleTriggerRequest((int) msg.obj);
                    break;
                case MSG_TRIGGER_REQUEST_CHANNEL:
                    DebugLogUtil.d(TAG, "handleMessage: " + MSG_TRIGGER_REQUEST_CHANNEL);
                    handleTriggerRequestChannel();
                    break;
                case MSG_TRIGGER_REQUEST_CHANNEL_CHANGE:
                    requestChannelChange();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG_CHANGE:
                    DebugLogUtil.d(TAG, "handleMessage: " + MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
                    requestConfigChange();
                    break;
            }

            // Returning false lets Handler.handleMessage run as well, which does nothing for this
            // plain Handler.
            return false;
        }
    };

    /**
     * 初始化入口
     *
     * @param context
     */
    public void start(Context context) {
        // A second call is ignored until stop() resets the flag, so only one thread and receiver
        // exist at a time.
        if (mIsStarted) {
            return;
        }
        mContext = context;
        // Network requests run on this thread, which keeps them off the main thread.
        mThread = new HandlerThread("smart_info_config_thread");
        mThread.start();
        try {
            // The local-config message is the first on the new queue, so every later trigger runs
            // after the saved data is loaded.
            mHandler = new Handler(mThread.getLooper(), mCallback);
            //拉取本地配置
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
            //注册广播
            mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception e) {
            // ignore
        }
        // 添加网络回调
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);

        // Set even if the try block threw.
        mIsStarted = true;
    }

    /**
     * Widgets registered by the UI; read on the main thread when a channel version change asks
     * each one to refresh and when permission results are forwarded.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();

    public void addPagerView(IPrireRaWidget pagerView) {
        CommonUtils.addIfNotExist(mPagerViewList, pagerView);
    }

    public void removePagerView(IPrireRaWidget pagerView) {
        mPagerViewList.remove(pagerView);
    }

    /**
     * 读取本地配置
     */
    private void handleInitLocalConfig() {

        // read host version
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);

        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);

        // read config
        String configStr = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + configStr);
        try {
            // If nothing is stored, Gson returns null for a null or empty string, and the default
            // response is kept.
            InfoStreamConfigResponse localResp = new Gson().fromJson(configStr, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }

        // Drops triggers queued behind the init message, such as one from a network callback, so
        // the start-up fetch happens once with the INIT reason.
        if (null != mHandler) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }

        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * 触发请求
     *
     * @param reason
     */
    public void triggerRequest(int reason) {
        // Callable from any thread because it only enqueues; before start() or after stop() there
        // is no handler and the call does nothing.
        if (null != mHandler) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * 处理触发请求
     */
    private void handleTriggerRequest(int reason) {
        // Config runs first so that a channel version it has just learned is used in the channel
        // step's comparison.
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }


    /**
     * handle trigger request config
     *
     * @param reason
     */
    private void handleTriggerRequestConfig(int reason) {
        // Alarms scheduled after channel failures come back with the ERROR reason; mapping it to
        // ALARM here keeps config rescheduling from counting toward the error cap in
        // setNextUpdateAlarm.
        if (reason == UPDATE_REASON_ERROR) {
            reason = UPDATE_REASON_ALARM;
        }
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTime = System.currentTimeMillis();
        // abs keeps the gap positive if the clock moved backwards. Example: interval 3600000 and
        // last request 1000000 ms ago gives no time-out, so the alarm is set for 2600000 ms later.
        long currentInterval = Math.abs(currentTime - lastTime);
        boolean timeOut = currentInterval >= intervalConfig;

        // check host version changed
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());

        DebugLogUtil.d(TAG, String.format(
                Locale.getDefault(),
                "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTime, intervalConfig, currentTime, currentInterval, hostVerChanged));

        // A host version change forces a fetch even inside the interval; with no network nothing
        // is scheduled here, and onNetworkStateChange triggers again once a connection returns.
        if (timeOut || hostVerChanged) {
            if (checkNetCondition()) {
                requestConfig(reason);
            }
        } else {
            setNextUpdateAlarm(reason, intervalConfig - currentInterval);
        }
    }

    /**
     * 请求配置
     *
     * @param reason
     */
    private void requestConfig(int reason) {
        // Memory is updated first, then the saved JSON and host version, so the saved copy matches
        // what is in use; the next alarm then uses the interval from the current config.
        try {
            // 请求配置
            InfoStreamConfigResponse tempConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            updateCurrentConfig(tempConfig);
            // 保存配置到本地
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            // 保存host version
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(reason, mConfigResponse.getData().getRequestConfigInterval());
            //请求配置成功
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            //请求配置失败
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(reason);
        }
    }

    /**
     * 5分钟后重试
     *
     * @param reason
     */
    private void setRetry(int reason) {
        // Backdates the last request so the interval check times out exactly when the 5-minute
        // alarm fires. Example: interval 3600000 at time T stores T-3300000; at T+300000 the gap
        // is 3600000, so timeOut is true and the request repeats.
        long requestCycle = mConfigResponse.getData().getRequestConfigInterval();
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - requestCycle + 300000L);
        setNextUpdateAlarm(reason, 300000L);
    }

    /**
     * 更新配置版本
     *
     * @param tempConfig
     */
    private void updateCurrentConfig(InfoStreamConfigResponse tempConfig) {
        // Data is replaced only when the config version differs; an equal version keeps the
        // current data even if the fetched payload is different.
        if (mConfigResponse.getVer().getConfigDataVersion() != tempConfig.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(tempConfig.getData());
            mConfigResponse.getVer().setConfigDataVersion(tempConfig.getVer().getConfigDataVersion());
        }

        // A new channel version queues a channel request behind the current message instead of
        // running it inline.
        if (mConfigResponse.getVer().getChannelDataVersion() != tempConfig.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(tempConfig.getVer().getChannelDataVersion());
            if (null != mHandler) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }

        // Stamped on every successful fetch, whether or not anything changed, which restarts the
        // interval.
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    /**
     * check network condition
     *
     * @return
     */
    private boolean checkNetCondition() {
        // 1: only an available network is required
        switch (1) {
            case 0:
                boolean isWifi = NetWorkUtils.isWifi(mContext);
                DebugLogUtil.d(TAG, "checkNetCondition: need wifi and return " + isWifi);
                return isWifi;
            case 1:
                boolean available = NetWorkUtils.isNetworkAvailable(mContext);
                DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + available);
                return available;
            case 2:
                DebugLogUtil.d(TAG, "checkNetCondition: ignore condition and return true");
                return true;
            default:
                boolean isWifi2 = NetWorkUtils.isWifi(mContext);
                DebugLogUtil.d(TAG, "checkNetCondition: default need wifi and return " + isWifi2);
                return isWifi2;
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean networkState) {
        // Only a change to connected triggers a request; losing the network does nothing.
        if (networkState) { // recover immediately
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    /**
     * Counts ERROR-reason schedules; the first two are scheduled, and the third and later ones
     * return early, while other reasons still schedule.
     */
    private int errorRequestCount = 0;
    private void setNextUpdateAlarm(int reason, long toNextTime) {
        if (reason == UPDATE_REASON_ERROR) {
            ++errorRequestCount;
            if (errorRequestCount > 2) {
                return;
            }
        }
        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + toNextTime + " reason:" + reason);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Cancelling first keeps at most one alarm pending; each new schedule replaces the
                // previous one whatever its reason.
                if (null != mUpdatePendingIntent) {
                    alarmManager.cancel(mUpdatePendingIntent);
                }

                Intent updateIntent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                updateIntent.putExtra(INTENT_REASON, reason);
                // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and
                // overwrites its reason extra.
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                long triggerAtMillis = System.currentTimeMillis() + toNextTime;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(triggerAtMillis));
                // RTC uses wall-clock time and does not wake the device, so the broadcast can
                // arrive late while it sleeps.
                alarmManager.set(AlarmManager.RTC, triggerAtMillis, mUpdatePendingIntent);
            }
        }
    }

    /**
     * 处理触发请求频道信息，先读取本地缓存的数据，如果没有缓存的数据，直接请求远程，更新
     * 并更新数据服务
     */
    private void handleTriggerRequestChannel() {
        //获取本地缓存的频道信息
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        // Starts from the in-memory response; a version of 0 means nothing has been loaded yet, so
        // the saved copy is tried.
        InfoStreamChannelResponse channelResp = mChannelResponse;
        if (channelResp.getVer() == 0L) {
            // read config
            String channelStr = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelStr);
            try {
                // With nothing saved Gson returns null and the next call throws; the catch then
                // keeps the in-memory response.
                InfoStreamChannelResponse localChannelResp = new Gson().fromJson(channelStr, InfoStreamChannelResponse.class);
                // 兼容多频道
                localChannelResp.transformMultiChannel(mContext);
                channelResp = localChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        //true : 表示需要请求网络
        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer,  PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer + ", channelResp.getVer():" + ((channelResp != null) ? channelResp.getVer() : 0) + ", hostVerChanged:" + hostVerChanged);

        // Fetch when there is no response, when the config names a channel version other than the
        // cached one (a config version of 0 skips this test), when nothing is cached, or when the
        // host version moved. Example: config version 5 and cached 4 leads to a fetch.
        if (channelResp == null || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer()) || (channelResp.getVer() == 0) || hostVerChanged) {
            try {
                // 更新频道数据
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                // 保存配置到本地
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                // 保存host version
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
            }
        }

        //初始化百度自渲染广告数据
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        //初始化DPHolder的频道数据
        DPHolder.getInstance().initWhenChannelChanged(channelResp);

        //根据频道信息初始化定位管理者，如果有本地频道需要根据位置信息展示，初始化定位以及
        //一些先决条件
        initLocationManager(channelResp);
        // Drops cached news for channels that no longer appear in the response.
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // The field is published before posting, and the runnable reads the field, so it notifies
        // with whatever response is current when it runs on the main thread.
        mChannelResponse = channelResp;
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * 频道版本更新
     */
    private void requestChannelChange() {
        // Fetches every time, unlike handleTriggerRequestChannel, and does not save the host
        // version.
        try {
            //直接从网络上拉取频道信息
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();

            //然后刷新本地缓存
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));

            //初始化百度自渲染广告数据列表
            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            //初始化DPHolder的频道数据
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);
            initLocationManager(mChannelResponse);

            //回调频道更新的监听
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    // After listeners are notified, each registered widget's presenter is told to
                    // reload its channels.
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            // Failure keeps the previous in-memory response and schedules an ERROR retry, which
            // counts toward the cap in setNextUpdateAlarm.
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
        }
    }

    /**
     * 获取位置信息
     * @param response
     */
    private void initLocationManager(InfoStreamChannelResponse response) {
        // Location is set up only when at least one channel is local; the loop stops at the first
        // one found.
        List<ChannelBean> chs = response.getDataResp();
        boolean hasLocalChannel = false;
        if (!com.smart.system.commonlib.CommonUtils.isEmpty(chs)) {
            for (int i = 0; i < chs.size(); i++) {
                ChannelBean item = chs.get(i);
                if (item.isLocalChannel()) {
                    hasLocalChannel = true;
                    break;
                }
            }
        }
        if (hasLocalChannel) {
            LocationManager.getInstance().init();
        }
    }

    /**
     * 是否正在请求配置，true:表示已经正在请求配置
     */
    private boolean isReqCfgWhenVerChanged = false;

    /**
     * 请求配置变更
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        // Prevents a second version-change fetch from starting while one is running; the flag is
        // set and cleared on the handler thread.
        if(isReqCfgWhenVerChanged){
            return ;
        }
        isReqCfgWhenVerChanged = true;

        try {
            // 请求配置
            InfoStreamConfigResponse tempConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // 更新配置
            if (mConfigResponse.getVer().getConfigDataVersion() != tempConfig.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(tempConfig.getData());
                mConfigResponse.getVer().setConfigDataVersion(tempConfig.getVer().getConfigDataVersion());
            }

            // Unlike requestConfig, the channel version and host version are left alone, so no
            // channel request follows from here.
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());

            // 保存配置到本地
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));

            // Rescheduled with the INIT reason, which replaces any pending alarm.
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());
            //请求配置成功
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            //请求配置失败
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        // Cleared after both success and failure; no retry alarm is set on failure.
        isReqCfgWhenVerChanged = false;
    }

    public void stop(){
        if(!mIsStarted){
            return ;
        }

        DebugLogUtil.d(TAG, "deInit ----->");
        try{
            mClickDetailPageListener = null;
            // remove callback
            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
            // stop retry
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null && null != mUpdatePendingIntent) {
                alarmManager.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;
            // Queued messages are dropped before the thread quits; a message already running still
            // finishes.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
            mThread.quitSafely();
            mThread = null;
            try {
                mContext.unregisterReceiver(mUpdateReceiver);
            } catch (Exception e) {
                // ignore
            }
            // With the context null, later setNextUpdateAlarm calls schedule nothing.
            mContext = null;
        }catch (Exception e){
            DebugLogUtil.e(TAG, e.getMessage());
        }
        // Reset even if teardown threw, so start() can run again.
        mIsStarted = false;
    }

    /**
     * 请求频道更新
     */
    public void sendRequestChannel() {
        // Queued like other requests, so it runs after anything already waiting on the handler
        // thread.
        if (null != mHandler) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * 请求配置
     */
    public void sendRequestConfig(){
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        // Removing before sending leaves at most one pending change request; a call made while one
        // is running is ignored.
        if(!isReqCfgWhenVerChanged && null != mHandler){
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    /**
     * 是否使用信息流自身的详情页，true:使用自身的详情页
     */
    private boolean useDetailPage;

    public boolean isUsePrireRaDetailPage(){
        return useDetailPage;
    }

    public void setUsePrireRaDetailPage(boolean use){
        useDetailPage = use;
    }

    public void dismissDialog(){
        DownloadDialog.dismiss();
    }

    //-----------------------------详情页回调--------------------------------------------
    public interface ClickDetailPageListener{
        void onDetailPageClick(InfoStreamNewsBean element);
    }
    private ClickDetailPageListener mClickDetailPageListener;
    public void setClickDetailPageListener(ClickDetailPageListener listener){
        mClickDetailPageListener = listener;
    }
    public ClickDetailPageListener getClickDetailPageListener(){
        return mClickDetailPageListener;
    }

    //-------------------------是否跳转到另一个界面--------------
    private HashMap<String,Boolean> mIsJumpOtherPageMap = new HashMap<>();
    /**
     * A null id is ignored; each id keeps its flag until it is overwritten.
     */
    public void setIsJumpOtherPage(String posId,boolean isJump){
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId,isJump);
        }
    }
    /**
     * Ids never set read as false.
     */
    public boolean isJumpOtherPage(String posId){
        Boolean v = mIsJumpOtherPageMap.get(posId);
        return (v != null) ? v : false;
    }



    //--------------------频道变化监听-------------------------
    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * Adding the same listener twice registers it twice. The new listener is told at once whether
     * the current channel response has channels for its id, without waiting for a change.
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener l){
        if (posId != null && l != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> ls = mPosIdChangeCallbacks.get(posId);
            if (ls == null) {
                mPosIdChangeCallbacks.put(posId, ls = new ArrayList<>());
            }
            ls.add(l);
            notifyPosIdChanged(mChannelResponse, posId, l);
        }
    }

    /**
     * Leaves an empty list in the map when the last listener for an id is removed.
     */
    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener l) {
        if (posId != null && l != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> ls = mPosIdChangeCallbacks.get(posId);
            if (ls != null) {
                ls.remove(l);
            }
        }
    }

    /**
     * Each listener gets true when the response holds a non-empty channel list for its id; every
     * id is notified on each call, changed or not. The map is also changed on the main thread
     * without locking, so this must run there.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channels){
        if (channels != null) {
            Iterator<Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>>> itor = mPosIdChangeCallbacks.entrySet().iterator();
            while (itor.hasNext()) {
                Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry = itor.next();
                String posId = entry.getKey();
                List<MultiChannel> list = channels.getChannelsByPosId(posId);
                ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = entry.getValue();
                Iterator<PrireRaStream.OnPosIdChangeListener> itor2 = listeners.iterator();
                while (itor2.hasNext()) {
                    itor2.next().onChanged(posId, !com.smart.system.commonlib.CommonUtils.isEmpty(list));
                }
            }
        }
    }

    /**
     * Used for one newly added listener; a null response means no callback.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channels, String posId, PrireRaStream.OnPosIdChangeListener l) {
        if (channels != null) {
            List<MultiChannel> list = channels.getChannelsByPosId(posId);
            l.onChanged(posId, !com.smart.system.commonlib.CommonUtils.isEmpty(list));
        }
    }

    /**
     * Forwards the result to every registered widget on the calling thread.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPrireRaWidget prireRaWidget : mPagerViewList) {
            prireRaWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
