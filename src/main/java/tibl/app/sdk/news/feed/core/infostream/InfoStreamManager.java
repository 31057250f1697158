/*
 * Keeps the info stream client config and channel (tab) data in memory, restores both from JSON in
 * InfoStreamPreferences, refreshes them from InternetManager on a background HandlerThread, and
 * tells main-thread listeners whether each position id has channels. start() must run first: it
 * creates the worker thread and handler, queues the local config load, and registers the alarm
 * receiver and network listener. Refreshes enter as handler messages; a config check runs before a
 * channel check, and each success is saved with the host version it used. One AlarmManager
 * PendingIntent schedules the next refresh or retry, and its broadcast calls triggerRequest again.
 */
package tibl.app.sdk.news.feed.core.infostream;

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

import tibl.e.e.e.e.a.DownloadDialog;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.system.lib.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.system.lib.core.infostream.common.event.NetworkChangeListener;
import tibl.sdk.smart.system.lib.core.infostream.common.event.NetworkChangeManager;
import tibl.sdk.smart.system.lib.core.infostream.common.network.utils.NetWorkUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamActivityAdResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamConfigBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.network.InternetManager;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.InfoStreamCache;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.smart.news.feed.core.infostream.tt.DPHolder;

/**
 * Process-wide singleton; as a NetworkChangeListener it starts a refresh whenever connectivity
 * returns.
 */
public class InfoStreamManager implements NetworkChangeListener {

    private static final String TAG = "InfoStreamConfigManager";

    /**
     * Message codes handled by mCallback on the worker thread; they only need to be distinct.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;

    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Extra key that carries the update reason inside the alarm intent, read back in
     * mUpdateReceiver.
     */
    private static final String INTENT_REASON = "reason";
    /**
     * Only ERROR counts toward the retry limit in setNextUpdateAlarm; handleTriggerRequestConfig
     * maps ERROR to ALARM before requesting config, so a failed config request never adds to that
     * count.
     */
    private static final int UPDATE_REASON_ERROR = 5;
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    /**
     * Public so outside callers can pass it to triggerRequest for a user-started refresh.
     */
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile InfoStreamManager sInstance;

    //客户端配置数据
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    //标签数据
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    /**
     * Never filled in this class; getActivityAdResponse only recreates it when it is null.
     */
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();

    //用于更新闹钟
    private PendingIntent mUpdatePendingIntent;

    /**
     * Receives the alarm set in setNextUpdateAlarm and turns it back into a triggerRequest on the
     * worker thread.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // The package name is stripped so one constant suffix matches whatever package the
            // alarm action was built with; this uses mContext, which is set in start before the
            // receiver is registered.
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG": {
                    // A missing extra gives reason 0, which matches no named reason and is passed
                    // on as-is.
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
                }
            }
        }
    };

    /**
     * Worker thread for all network and preference work; created in start and quit in stop.
     */
    private HandlerThread mThread;

    /**
     * Null before start and after stop, so every method that posts to it checks for null first.
     */
    private Handler mHandler;
    private ClickDetailPageListener mClickDetailPageListener;
    /**
     * Only stored and returned here, through setUsePrireRaDetailPage and isUsePrireRaDetailPage.
     */
    private boolean useDetailPage;

    /**
     * Returns false when there is no usable network, in which case handleTriggerRequestConfig
     * skips the request and schedules nothing; onNetworkStateChange triggers again later.
     */
    private boolean checkNetCondition() {
        boolean isNetCondition = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + isNetCondition);
        return isNetCondition;
    }

    /**
     * Lazy singleton with double-checked locking; the lock object is PrireRaStream.class.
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

    /**
     * Runs on the worker thread as the first queued message. It restores the host versions used by
     * the last config and channel requests, then the stored config; a null or empty stored string
     * makes Gson return null, and both that and a parse error keep the default config. Pending
     * trigger messages are removed so only the INIT trigger queued at the end runs against the
     * restored state.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig " + " mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String configResponseStr = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + configResponseStr);
        try {
            Gson gson = new Gson();
            InfoStreamConfigResponse localConfigResp = gson.fromJson(configResponseStr, InfoStreamConfigResponse.class);
            if (localConfigResp != null) {
                mConfigResponse = localConfigResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        if (null != mHandler) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Config must come first because the channel check reads the channel data version from
     * mConfigResponse, which a config update may have just changed.
     */
    private void handleTriggerRequest(int reason) {
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    /**
     * Version 0 means no channel data is in memory, so the stored JSON is tried first. A null
     * parse result fails on transformMultiChannel and is caught, leaving the in-memory response in
     * use.
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());

        InfoStreamChannelResponse channelResp = mChannelResponse;
        if (channelResp.getVer() == 0) {
            String channelRespStr = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelRespStr);
            try {
                Gson gson = new Gson();
                InfoStreamChannelResponse localChannelResp = gson.fromJson(channelRespStr, InfoStreamChannelResponse.class);
                localChannelResp.transformMultiChannel(mContext);
                channelResp = localChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }
        // A host version that differs from the one saved with the last channel request forces a
        // refetch.
        final boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        //获取当前标签版本号
        final long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer
                + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0)
                + ", hostVerChanged:" + hostVerChanged);
        // Refetch when nothing is loaded, when the config names a nonzero channel version
        // different from the loaded one, or when the host version changed. For example, config
        // version 7 and loaded version 6 fetch; config version 0 with loaded version 6 fetches
        // only on a host version change.
        if (channelResp == null
                || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer())
                || channelResp.getVer() == 0
                || hostVerChanged) {
            try {
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                String channelRespStr = new Gson().toJson(remoteChannelResp);
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(channelRespStr);
                // The host version is saved only after a successful fetch, so a failed fetch keeps
                // hostVerChanged true on the next check.
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // On failure the local response is still used below, and an ERROR alarm retries in
                // 300000 ms (five minutes).
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000);
            }
        }

        // Downstream modules are re-initialised with whichever response was chosen, fetched or
        // local.
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);

        initLocationManager(channelResp);

        //移除频道已删除内容缓存
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());
        mChannelResponse = channelResp;
        // Listeners are main-thread only, so the notification is posted instead of being called
        // from the worker.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * Decides from the saved last request time whether the config is stale. Math.abs makes a clock
     * moved backwards still count as elapsed time. Example: last 1,000,000, interval 3,600,000,
     * now 2,800,000 gives 1,800,000 elapsed, so no request is made and an alarm is set 1,800,000
     * ms ahead.
     */
    private void handleTriggerRequestConfig(int reason) {
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();

        long currentTime = System.currentTimeMillis();
        long currentInterval = Math.abs(currentTime - lastTime);
        final boolean isIntervalExpire = currentInterval >= intervalConfig;
        final boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                        lastTime, intervalConfig, currentTime, currentInterval, hostVerChanged));
        //如果当前已经过了配置超时间隔或APP版本变化，则请求配置
        if (isIntervalExpire || hostVerChanged) {
            boolean canRequest = checkNetCondition();
            if (canRequest) {
                //请求配置
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        } else {
            // Wakes exactly when the interval runs out, measured from the last request.
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - currentInterval);
        }
    }

    /**
     * Starts LocationManager only if some channel is marked local; a null or empty channel list
     * leaves it alone.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        List<ChannelBean> dataResp = channelResp.getDataResp();
        boolean hasLocalChannel = false;
        if (!CommonUtils.isEmpty(dataResp)) {
            for (int i = 0; i < dataResp.size(); i++) {
                if (dataResp.get(i).isLocalChannel()) {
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
     * Used to move listener callbacks and pager refreshes from the worker thread to the main
     * thread.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs every message on the worker thread. Returning false is harmless because the handler has
     * no other handling.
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
                    // obj is the Integer reason boxed by triggerRequest.
                    handleTriggerRequest((Integer) msg.obj);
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
                // Case 500 falls through to default, which only breaks.
                case MSG_TRIGGER_REQUEST_CONFIG_CHANGE:
                    DebugLogUtil.d(TAG, "handleMessage: 500");
                    requestConfigChange();
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Fetches channels unconditionally, with none of the version checks in
     * handleTriggerRequestChannel, and does not save the host version. After notifying listeners
     * it asks every registered pager to refresh its channels.
     */
    private void requestChannelChange() {
        try {
            // The field is replaced before persisting, so a later exception still leaves the new
            // response in memory while the ERROR alarm retries.
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            String channelRespStr = new Gson().toJson(mChannelResponse);
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(channelRespStr);
            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);

            initLocationManager(mChannelResponse);
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000);
        }
    }

    /**
     * Merges the fetched config through updateCurrentConfig, persists the whole merged object with
     * the host version, and schedules the next periodic check one interval ahead. The statistics
     * call records 1 for success and 2 for failure. Any exception, including one from persisting,
     * goes to setRetry.
     */
    private void requestConfig(int reason) {
        try {
            InfoStreamConfigResponse infoStreamConfigResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            updateCurrentConfig(infoStreamConfigResponse);
            String configResponStr = new Gson().toJson(mConfigResponse);
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(configResponStr);
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            //配置更新失败
            setRetry(reason);
        }
    }

    /**
     * True while requestConfigChange runs; sendRequestConfig and requestConfigChange both return
     * early while it is set.
     */
    private boolean isReqCfgWhenVerChanged = false;

    /**
     * Forced config refresh. It replaces data only on a config version change and ignores the
     * channel version, so it never queues a channel request. It also does not save the host
     * version and does not retry on failure. The flag is cleared after the try and catch, so both
     * paths reset it.
     */
    private void requestConfigChange() {

        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }

        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse infoStreamConfigResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            if (mConfigResponse.getVer().getConfigDataVersion() != infoStreamConfigResponse.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(infoStreamConfigResponse.getData());
                mConfigResponse.getVer().setConfigDataVersion(infoStreamConfigResponse.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            String configResponStr = new Gson().toJson(mConfigResponse);
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(configResponStr);
            // The next periodic check is scheduled with reason INIT rather than ALARM; both are
            // passed through unchanged by handleTriggerRequestConfig.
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
     * 设置主动请求配置的闹钟
     */
    private void setNextUpdateAlarm(int reason, long delay) {
        // The count goes up before the check, so the first two ERROR alarms are set and the third
        // and later ones are dropped.
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            //如果重试超过2次，则不再重试
            if (errorRequestCount > 2) {
                return;
            }
        }
        if (null != mContext) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + delay + " reason:" + reason);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (null != am) {
                // Cancelling first keeps at most one alarm pending from this manager.
                if (null != mUpdatePendingIntent) {
                    am.cancel(mUpdatePendingIntent);
                }
                // A fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent each
                // time, with the new reason extra written into it.
                int requestCode = 1;

                String action = mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG";
                Intent intent = new Intent(action);
                intent.putExtra(INTENT_REASON, reason);
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long nextTime = System.currentTimeMillis() + delay;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(nextTime));
                // RTC uses wall-clock time and does not wake the device, so a sleeping device
                // delivers the alarm only when it next wakes.
                am.set(AlarmManager.RTC, nextTime, mUpdatePendingIntent);

            }
        }
    }

    /**
     * 请求配置失败重试
     */
    private void setRetry(int reason) {
        // Moves the saved request time back so the interval runs out 300000 ms from now. Example:
        // interval 3,600,000 and now T give last = T - 3,300,000, and at T + 300,000 the elapsed
        // time equals the interval. This change is in memory only, not persisted.
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - intervalConfig + 300000);
        setNextUpdateAlarm(reason, 300000);
    }

    /**
     * 更新正在用的配置
     */
    private void updateCurrentConfig(InfoStreamConfigResponse configResponse) {
        // Config data is replaced only when its version differs; otherwise the current data is
        // kept.
        if (mConfigResponse.getVer().getConfigDataVersion() != configResponse.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(configResponse.getData());
            mConfigResponse.getVer().setConfigDataVersion(configResponse.getVer().getConfigDataVersion());
        }

        // A new channel version is copied before the channel request is queued, so the later
        // channel check sees it and refetches. That message runs after the current
        // handleTriggerRequest, whose own channel check has already used the new version.
        if (mConfigResponse.getVer().getChannelDataVersion() != configResponse.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(configResponse.getVer().getChannelDataVersion());
            //标签变化
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        // Stamped even when neither version changed, which restarts the interval.
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    /**
     * Guards start and stop against repeat calls; it is set to true even if thread or receiver
     * setup throws.
     */
    private boolean mIsStarted;
    /**
     * Pager widgets that get permission results and are refreshed after a forced channel fetch.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    private Context mContext;
    /**
     * Counts ERROR alarms for the retry limit in setNextUpdateAlarm.
     */
    private int errorRequestCount = 0;

    /**
     * Host versions saved with the last successful config and channel requests; compared with
     * PrireRaStream's current host version to force refetches.
     */
    public String mReqCfgHostVer;
    public String mReqChannelHostVer;

    private InfoStreamManager() {
    }

    /**
     * Delegates to addIfAbsent in another CommonUtils class.
     */
    public void addPagerView(IPrireRaWidget view) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, view);
    }

    /**
     * Stores the callback under its position id and reports the current state at once, so a late
     * subscriber does not wait for the next change. The same callback added twice is stored and
     * called twice.
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (posId != null && callback != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mPosIdChangeCallbacks.put(posId, listeners);
            }
            listeners.add(callback);
            notifyPosIdChanged(mChannelResponse, posId, callback);
        }
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        if (mActivityAdResponce == null) {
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

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    /**
     * Goes through the singleton, so it returns the data of whatever config object is current at
     * call time.
     */
    public InfoStreamConfigBean getConfig() {
        return getInstance().getConfigResponse().getData();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Per position id flag; an id that was never set reads as false.
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    public boolean isJumpOtherPage(String posId) {
        Boolean result = mIsJumpOtherPageMap.get(posId);
        return result != null && result;
    }

    /**
     * 是否使用智能资讯自己实现的详情页
     */
    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * For each registered position id it reports whether the response holds a non-empty channel
     * list; a null response notifies no one.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse) {
        if (channelResponse != null) {
            Iterator<Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>>> iterator = mPosIdChangeCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> next = iterator.next();
                String posId = next.getKey();
                List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);
                ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = next.getValue();
                for (PrireRaStream.OnPosIdChangeListener listener : listeners) {
                    listener.onChanged(posId, !CommonUtils.isEmpty(channels));
                }
            }
        }

    }

    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPrireRaWidget view : mPagerViewList) {
            view.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only a regained connection triggers a refresh; losing it does nothing.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean connected) {
        if (connected) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    public void removePagerView(IPrireRaWidget view) {
        mPagerViewList.remove(view);
    }

    /**
     * Removes one occurrence of the callback; an emptied list stays in the map.
     */
    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (posId != null && callback != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
            if (listeners != null) {
                listeners.remove(callback);
            }
        }
    }

    /**
     * Queues a forced channel fetch on the worker thread; it does nothing before start or after
     * stop.
     */
    public void sendRequestChannel() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * Skipped while a forced config refresh runs. Removing the queued message first leaves at most
     * one pending.
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    public void setClickDetailPageListener(ClickDetailPageListener listener) {
        mClickDetailPageListener = listener;
    }

    public void setIsJumpOtherPage(String posId, boolean isJumpOtherPage) {
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJumpOtherPage);
        }
    }

    public void setUsePrireRaDetailPage(boolean isUsePrireRaPage) {
        this.useDetailPage = isUsePrireRaPage;
    }

    /**
     * Calls after the first are ignored until stop. Handler creation and receiver registration
     * share one try whose exceptions are ignored, so a registration failure still leaves the
     * handler and the init message in place.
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
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);

            mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception e) {
        }
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

    /**
     * Cancels the alarm, clears queued messages, quits the thread, then unregisters the receiver
     * in its own try so a failure there still clears mContext. mIsStarted is reset even if an
     * earlier step throws.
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
            if (null != am && null != mUpdatePendingIntent) {
                am.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;
            if (null != mHandler) {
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
        // Copies the field so a stop that nulls mHandler between the check and the send cannot
        // cause a null dereference.
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason);
            msg.sendToTarget();
        }
    }

    /**
     * Single-listener form used on registration; a null response notifies nothing.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse, String posId,
            PrireRaStream.OnPosIdChangeListener listener) {
        if (channelResponse != null) {
            listener.onChanged(posId, !CommonUtils.isEmpty(channelResponse.getChannelsByPosId(posId)));
        }
    }

    /**
     * Set from outside and cleared in stop; this class only stores and returns it.
     */
    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean news);
    }
}
