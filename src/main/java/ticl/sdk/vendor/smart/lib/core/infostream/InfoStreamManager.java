/*
 * Keeps an info-stream configuration and channel list current on a background HandlerThread,
 * storing both as JSON in preferences and refreshing them from the network on a schedule. start()
 * creates the thread, queues a load of the stored config, and registers a receiver for a
 * package-prefixed alarm action. Alarms, network recovery and the public send and trigger calls
 * are all turned into handler messages, so the fetch methods run one at a time on that thread. A
 * config fetch compares data versions and queues a channel fetch when the channel version moved.
 * Each chosen channel response feeds several initializers and is then reported to per-posId
 * listeners on the main thread.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import ticl.smart.system.info.sdk.core.DownloadDialog;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.smart.system.info.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.smart.system.info.sdk.core.infostream.common.event.NetworkChangeListener;
import ticl.smart.system.info.sdk.core.infostream.common.event.NetworkChangeManager;
import ticl.smart.system.info.sdk.core.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamActivityAdResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.shaded.sdk.lib.core.app.infostream.network.InternetManager;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.InfoStreamCache;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.tt.DPHolder;

/**
 * Process-wide singleton. Config and channel state are written on mThread, while listener and
 * widget lists are used on the main thread.
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";

    /**
     * Message codes handled by mCallback; each one maps to a single handler method.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Reasons carried in the alarm intent extra and in message obj. Alarms set with
     * UPDATE_REASON_ERROR are counted and capped in setNextUpdateAlarm.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static InfoStreamManager sInstance = null;

    private Context mContext;
    /**
     * The one scheduled update alarm; setNextUpdateAlarm cancels it before replacing it, and stop
     * cancels it.
     */
    private PendingIntent mUpdatePendingIntent;
    private Handler mHandler;
    private HandlerThread mThread;
    /**
     * Starts as an empty object so getters work before the stored copy loads; fetches then mutate
     * it in place.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    /**
     * Host versions recorded at the last successful fetch; a mismatch with PrireRaStream's current
     * host version forces a refetch even when the time interval or data versions would not.
     */
    public String mReqCfgHostVer;
    public String mReqChannelHostVer;
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();

    private static final String INTENT_REASON = "reason";
    /**
     * Makes repeated start or stop calls no-ops.
     */
    private boolean mIsStarted;

    /**
     * Gates only the config fetch in handleTriggerRequestConfig; the channel fetch paths do not
     * check the network.
     */
    private boolean checkNetCondition() {
        boolean result = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + result);
        return result;
    }

    /**
     * The filter registered in start uses the package name plus a fixed suffix. onReceive only
     * hands the reason to triggerRequest, so the fetch itself runs on mThread.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());

            // Stripping the package name leaves only the suffix, so the switch matches the same
            // text for any host package. For package p, the action
            // p.smart.system.info.action.ALARM_REQUEST_CONFIG becomes
            // .smart.system.info.action.ALARM_REQUEST_CONFIG.
            String action = intent.getAction().replace(mContext.getPackageName(), "");

            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    // An intent without the extra yields reason 0, which no branch treats
                    // specially.
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
            }
        }
    };

    /**
     * Used to post listener and widget callbacks back to the main thread from mThread.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on mThread's looper. Returning false lets the Handler's own handleMessage run after it.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: 100");
                    handleInitLocalConfig();
                    break;

                case MSG_TRIGGER_REQUEST_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: 200, reason: " + msg.obj);
                    // obj is the boxed reason put there by triggerRequest.
                    handleTriggerRequest((Integer) msg.obj);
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
            }

            return false;
        }
    };

    private InfoStreamManager() {

    }

    /**
     * Double-checked lazy creation; the lock is taken on the PrireRaStream class object.
     */
    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The first queued message loads local config, and that load triggers a request with
     * UPDATE_REASON_INIT. Handler and receiver failures are swallowed, but the network listener is
     * still added and the manager is marked started.
     */
    public void start(Context context) {
        if (mIsStarted) {
            return;
        }
        mContext = context;

        mThread = new HandlerThread("smart_info_config_thread");
        mThread.start();

        try {
            mHandler = new Handler(mThread.getLooper(), mCallback);
            // Sent only after mHandler is assigned, because handleInitLocalConfig posts through
            // mHandler.
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);

            mContext.registerReceiver(mUpdateReceiver,
                    new IntentFilter(
                            mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception e) {
            // ignore
        }

        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

    /**
     * Order matters: the alarm must be cancelled and the receiver unregistered while mContext is
     * still set. Pending messages are dropped first, and quitSafely lets a message that is already
     * running finish.
     */
    public void stop() {
        if (!mIsStarted) {
            return;
        }

        DebugLogUtil.d(TAG, "deInit ----->");
        try {
            mClickDetailPageListener = null;

            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);

            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null && mUpdatePendingIntent != null) {
                am.cancel(mUpdatePendingIntent);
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
                // ignore
            }

            mContext = null;
        } catch (Exception e) {
            DebugLogUtil.e(TAG,e.getMessage());
        }
        mIsStarted = false;
    }

    /**
     * A missing or unparseable stored config keeps the current response, so the later time check
     * still has an object to read.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String cfgResponseJson = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + cfgResponseJson);
        try {
            InfoStreamConfigResponse localResp = new Gson().fromJson(cfgResponseJson, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        // Drops queued config triggers so that only the INIT trigger below follows the load.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }

        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Safe to call from any thread. It does nothing before start or after stop, because mHandler
     * is null then.
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Config runs first so that a channel version updated by the config fetch is already in place
     * when the channel step compares it.
     */
    private void handleTriggerRequest(int reason) {
        // 判断全部的配置还有channel
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    /**
     * 处理channel的更新请求
     */
    private void handleTriggerRequestChannel() {
        // Version 0 means no channel data is held in memory, so the stored copy is tried instead.
        // The local copy is used only when it exists, has a nonzero version, equals the config's
        // channel version (or that version is 0), and the host version is unchanged. For example,
        // config channel version 7 with stored version 7 stays local, while 8 against 7 fetches.
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        InfoStreamChannelResponse channelResp = mChannelResponse;
        if (mChannelResponse.getVer() == 0) {
            String channelLocalJson = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelLocalJson);
            try {
                InfoStreamChannelResponse localChannelResp = new Gson().fromJson(channelLocalJson, InfoStreamChannelResponse.class);
                // A null parse result throws here and is caught, which leaves the in-memory
                // response in use.
                localChannelResp.transformMultiChannel(mContext);
                channelResp = localChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        boolean hostVerChange = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer
                + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0)
                + ", hostVerChanged:" + hostVerChange
        );
        if (channelResp != null
                && (cfgChannelVer == 0 || cfgChannelVer == channelResp.getVer())
                && channelResp.getVer() != 0
                && !hostVerChange) {
            // 使用本地channel配置
        } else {
            // 请求服务端的
            try {
                // On success the JSON and the current host version are stored, so the next check
                // can reuse this data without fetching.
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp; // 本次请求使用远端的数据
            } catch (Exception e) {
                // On failure channelResp keeps its local value, and an ERROR alarm is set for
                // 300000 ms later.
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // 失败了，没有使用新的，要启动军定下次重试
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);
            }
        }

        // 初始化CpuManager
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        // Every initializer below receives the same chosen response, whether it came from storage
        // or the network.
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        initLocationManager(channelResp);
        // Drops cached entries for channels that are absent from the chosen list.
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // Published before the post; the runnable reads the field when it runs, not at posting
        // time.
        mChannelResponse = channelResp;
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // 回调给控制启动的位置，不要在非主线统处理
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * LocationManager is started only when at least one channel bean is local; an empty or null
     * list skips it.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        boolean hasLocalChannel = false;
        List<ChannelBean> beans = channelResp.getDataResp();
        if (!CommonUtils.isEmpty(beans)) {
            for (int i = 0; i < beans.size(); i++) {
                ChannelBean channelBean = beans.get(i);
                if (channelBean.isLocalChannel()) {
                    hasLocalChannel = true;
                    break;
                }
            }
        }

        // 有本地频道才初始化
        if (hasLocalChannel) {
            LocationManager.getInstance().init();
        }
    }

    /**
     * A request is due once the time since the last request reaches the configured interval.
     * Example: last 1000000, interval 3600000, now 2800000 gives 1800000, which is not due, so
     * with an unchanged host version the alarm is set 1800000 ms out. Math.abs keeps the gap
     * nonnegative if the clock moved backwards.
     */
    private void handleTriggerRequestConfig(int reason) {
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTime = System.currentTimeMillis();
        long interval = Math.abs(currentTime - lastTime);
        boolean isNeedRequest = interval >= intervalConfig;

        boolean hostVerChange = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTime, intervalConfig, currentTime, interval, hostVerChange));

        if (!isNeedRequest && !hostVerChange) {
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - interval);
        } else {

            // Offline, no alarm is set here; onNetworkStateChange triggers again when the network
            // returns.
            if (checkNetCondition()) {
                // ERROR becomes ALARM so the retry alarm that setRetry schedules with this reason
                // is not counted against the error cap.
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        }
    }

    /**
     * Fetches channels unconditionally, without the version checks of handleTriggerRequestChannel.
     * After notifying listeners it asks every registered widget's presenter to refresh its
     * channels.
     */
    private void requestChannelChange() {
        try {
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));
            //每次频道变更后都需要初始化CpuManager
            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);
            initLocationManager(mChannelResponse);

            //回调给控制启动的位置，不要在非主线统处理
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    // 频道的数据变化了，通知下数据页面
                    for (int i = 0 ; i< mPagerViewList.size(); i++) {
                        IPrireRaWidget widget = mPagerViewList.get(i);
                        widget.getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            //失败了，定时5分钟后重试
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);
        }
    }

    /**
     * Merges the fetched config, stores the whole response and the host version, then waits one
     * full interval. Statistics report status 1 on success and 2 on failure.
     */
    private void requestConfig(int reason) {
        try {
            updateCurrentConfig(InternetManager.getInstance(mContext).getInfoStreamConfig());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            //应策略有数据上报
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18",1);
        } catch (Exception e) {
            //应策略有数据上报
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18",2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            // 重试的间隔，直接定5分钟后岁
            setRetry(reason);
        }
    }

    /**
     * 当频道发生变化时，刷新配置
     */
    private boolean isReqCfgWhenVerChanged = false;
    /**
     * The flag makes sendRequestConfig ignore calls while this runs. Unlike updateCurrentConfig,
     * this never changes the channel version, so it never queues a channel fetch.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged："+isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse configResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // 只更新配置的最新的版本号中的频道版本号，下次更新的配置的时间
            if (mConfigResponse.getVer().getConfigDataVersion() != configResponse.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(configResponse.getData());
                mConfigResponse.getVer().setConfigDataVersion(configResponse.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());
            //应策略有数据上报
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18",1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            //应策略有数据上报
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18",2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        // Cleared after both success and failure, because the catch does not return.
        isReqCfgWhenVerChanged = false;
    }

    /**
     * 重试的时候，先将上次请求的时间往前推一个请求间隔再加上一个重试间隔
     * 再开启定里
     */
    private void setRetry(int reason) {
        // The last request time is moved back so the check in handleTriggerRequestConfig becomes
        // due at the retry alarm. Example: interval 3600000 at time T sets last to T minus
        // 3300000; at T plus 300000 the gap is exactly 3600000, which counts as due.
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        // 将上次请求的时间往前推一个请求间隔再加上5分钟
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - intervalConfig + 5 * 60 * 1000);
        setNextUpdateAlarm(reason, 5 * 60 * 1000);
    }

    /**
     * Counts alarms requested with UPDATE_REASON_ERROR; from the third one on, they are dropped.
     * Nothing in this class lowers it.
     */
    private int errorRequestCount = 0;

    /**
     * Keeps at most one pending alarm by cancelling the previous intent and reusing request code 1
     * with FLAG_UPDATE_CURRENT. RTC does not wake a sleeping device. Nothing is scheduled once
     * stop has cleared mContext.
     */
    private void setNextUpdateAlarm(int reason, long intervalMillis) {
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > 2) {
                return;
            }
        }
        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + intervalMillis + " reason:" + reason);

            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                if (mUpdatePendingIntent != null) {
                    am.cancel(mUpdatePendingIntent);
                }
                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, reason);
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long nextTime = System.currentTimeMillis() + intervalMillis;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(nextTime));
                am.set(AlarmManager.RTC, nextTime, mUpdatePendingIntent);
            }
        }
    }

    /**
     * Example: local versions config 3 and channel 5 against remote 3 and 6 keep the data, set
     * channel 6, and queue a channel fetch, which then compares 6 with the loaded channel version.
     * The timestamp is updated every time.
     */
    private void updateCurrentConfig(InfoStreamConfigResponse response) {
        if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(response.getData());
            mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
        }
        if (mConfigResponse.getVer().getChannelDataVersion() != response.getVer().getChannelDataVersion()) {
            // 本地版本号更新
            mConfigResponse.getVer().setChannelDataVersion(response.getVer().getChannelDataVersion());
            // 如果channel本身的版本号没有更新的话，不用拉去channel的数据了
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }

        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());

    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    /**
     * Replaces a null response with an empty one so callers never get null.
     */
    public InfoStreamChannelResponse getChannelResponse() {
        if (mChannelResponse == null) {
            mChannelResponse = new InfoStreamChannelResponse();
        }
        return mChannelResponse;
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        if (mActivityAdResponce == null){
            mActivityAdResponce = new InfoStreamActivityAdResponse();
        }
        return mActivityAdResponce;
    }

    /**
     * Only a change to available triggers a request; losing the network does nothing.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean networkAvailable) {
        if (networkAvailable) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    /**
     * addIfAbsent keeps duplicates out; the list is read on the main thread.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();

    public void addPagerView(IPrireRaWidget view) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, view);
    }

    public void removePagerView(IPrireRaWidget view) {
        mPagerViewList.remove(view);
    }

    /**
     * Forwards permission results to every registered widget in order.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 通知下
        for (IPrireRaWidget widget : mPagerViewList) {
            widget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Plain settings read back by callers; stop clears the click listener.
     */
    private boolean useDetailPage;
    private ClickDetailPageListener mClickDetailPageListener;
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    public void setClickDetailPageListener(ClickDetailPageListener listener) {
        this.mClickDetailPageListener = listener;
    }

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    /**
     * Unknown keys read as false, and the setter ignores null keys.
     */
    public boolean isJumpOtherPage(String className) {
        Boolean isJumpOtherPager = mIsJumpOtherPageMap.get(className);
        if (isJumpOtherPager != null) {
            return isJumpOtherPager;
        }
        return false;
    }

    public void setIsJumpOtherPage(String key, boolean jumpOtherPage) {
        if (key != null) {
            mIsJumpOtherPageMap.put(key, jumpOtherPage);
        }
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean item);
    }


    /**
     * Returns the data section of the singleton's current config.
     */
    public InfoStreamConfigBean getConfig() {
        return getInstance().getConfigResponse().getData();
    }

    /**
     * 给外部消耗的通知key
     */
    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * 只有在UI线和调用，意味着在UI线程添加
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        // The new listener is called at once with the current channel state. A listener added
        // twice is stored and called twice.
        if (posId != null && listener != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> list = mPosIdChangeCallbacks.get(posId);
            if (list == null) {
                list = new ArrayList<>();
                mPosIdChangeCallbacks.put(posId, list);
            }

            list.add(listener);

            notifyPosIdChanged(mChannelResponse, posId, listener);
        }
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId != null && listener != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> list = mPosIdChangeCallbacks.get(posId);

            if (list != null) {
                // The posId's list stays in the map even when it becomes empty.
                list.remove(listener);
            }
        }
    }

    /**
     * For each registered posId, listeners receive true when the response has at least one channel
     * for it. A null response notifies nobody.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse) {
        if (channelResponse != null) {
            // 拿到所有的频道
            Iterator<Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>>> iterator = mPosIdChangeCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry = iterator.next();
                String posId = entry.getKey();
                List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);

                // 遍历通知结果
                ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = entry.getValue();
                for (int i = 0; i < listeners.size(); i++) {
                    PrireRaStream.OnPosIdChangeListener listener = listeners.get(i);
                    listener.onChanged(posId, !CommonUtils.isEmpty(channels));
                }
            }
        }
    }


    /**
     * Queues an unconditional channel refetch on mThread; it does nothing when not started.
     */
    public void sendRequestChannel() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * The single-listener form used when a listener is added; it uses the same true or false rule
     * as the map-wide notify.
     */
    @MainThread
    public void notifyPosIdChanged(final InfoStreamChannelResponse channelResponse, final String posId, final PrireRaStream.OnPosIdChangeListener listener) {
        if (channelResponse != null) {
            List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);
            listener.onChanged(posId, !CommonUtils.isEmpty(channels));
        }
    }

    /**
     * Returns early while requestConfigChange is running. Removing before sending keeps at most
     * one such message queued.
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:"+isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }
}
