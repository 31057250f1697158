/*
 * Keeps the info-stream config and channel list current by loading saved JSON from preferences and
 * refreshing it from the network on a dedicated HandlerThread. start creates the worker thread,
 * queues MSG_INIT_LOCAL_CONFIG, registers an alarm broadcast receiver and joins network change
 * events. The init step reads the cached config and then queues a config request, which checks the
 * refresh interval and host version before fetching and then runs a channel check. Fetched results
 * are written back to preferences, the next check is scheduled through an AlarmManager broadcast
 * that loops back into triggerRequest, and channel results go to posId listeners and pager widgets
 * on the main thread. Trigger methods do nothing before start or after stop, because they need the
 * worker handler.
 */
package ticl.h.h.h.h.infostream;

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

import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.event.NetworkChangeListener;
import ticl.app.lib.sdk.core.infostream.common.event.NetworkChangeManager;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamActivityAdResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamChannelResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamConfigBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.network.InternetManager;
import ticl.h.h.h.h.infostream.newscard.cache.InfoStreamCache;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.tt.DPHolder;
import ticl.h.h.h.h.ui.DownloadDialog;

/**
 * Process-wide singleton; as a NetworkChangeListener it queues a config request each time the
 * network becomes available again.
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";

    /**
     * Message codes handled by mCallback on the worker thread, so every fetch and preference write
     * runs off the main thread.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;//版本号变化触发渠道请求
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;//版本号变化触发配置请求
    private static final String INTENT_REASON = "reason";
    /**
     * Update reasons travel in the alarm intent extra and in msg.obj; only UPDATE_REASON_ERROR
     * counts toward the retry limit in setNextUpdateAlarm.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;

    /**
     * Makes a repeated start or stop return at once.
     */
    private boolean mIsStarted = false;
    private Context mContext;
    private HandlerThread mThread;
    /**
     * Host version saved after the last successful config or channel fetch; when it differs from
     * the current host version, that fetch runs again regardless of interval or data version.
     */
    public String mReqCfgHostVer, mReqChannelHostVer;
    private Handler mHandler;
    /**
     * Only one update alarm is kept: each new schedule cancels this one before it is replaced.
     */
    private PendingIntent mUpdatePendingIntent;
    private boolean useDetailPage;
    /**
     * Starts as an empty object so reads before the first load or fetch still get a value; later
     * replaced by parsed or merged data.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    private ClickDetailPageListener mClickDetailPageListener;
    /**
     * Receives the alarm broadcasts from setNextUpdateAlarm and turns them back into worker-thread
     * requests.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // Removes the package name so the switch can match the fixed action suffix; a missing
            // reason extra becomes 0.
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
                default:
                    break;
            }
        }
    };
    //主线程handler
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the worker thread; returning false lets the Handler's own handleMessage run too.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: " + 100);
                    handleInitLocalConfig();
                    break;
                case MSG_TRIGGER_REQUEST_CHANNEL:
                    DebugLogUtil.d(TAG, "handleMessage: " + 300);
                    handleTriggerRequestChannel();
                    break;
                case MSG_TRIGGER_REQUEST_CHANNEL_CHANGE: //版本号变化触发获取channel
                    //获取channel
                    requestChannelChange();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG_CHANGE: //版本号变化触发获取config
                    DebugLogUtil.d(TAG, "handleMessage: " + MSG_TRIGGER_REQUEST_CONFIG_CHANGE);

                    requestConfigChange();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG:
                    // msg.obj holds the Integer boxed by triggerRequest.
                    int reason = (int) msg.obj;
                    DebugLogUtil.d(TAG, "handleMessage: " + 200 + ", reason: " + reason);
                    handleTriggerRequest(reason);
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Widgets asked to refresh after a version-driven channel fetch and given permission results.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    /**
     * Counts error-reason schedules; setNextUpdateAlarm stops scheduling once it passes 2.
     */
    private int errorRequestCount = 0;
    // 防错误请求的重试间隔
    private static final long RETRY_INTERVAL = 5 * 60 * 1000L;
    //同时只处理一个请求配置接口
    private boolean isReqCfgWhenVerChanged = false;

    /**
     * Per-id flag; an id never set reads as false.
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    // <posId, 监听器数组>
    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks =
            new HashMap<>();

    private InfoStreamManager() {
    }

    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile InfoStreamManager sInstance;

    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            // The lock is on PrireRaStream.class, not on this class. Any other code that locks
            // on it shares this monitor.
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 检查网络
     */
    private boolean checkNetCondition() {
        // Only config fetches check the network; channel fetches try without this check.
        final boolean netAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + netAvailable);
        return netAvailable;
    }

    private void handleInitLocalConfig() {
        // Null when never saved, so on a first run the host version counts as changed unless the
        // current host version is also null.
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String configResponseString = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + configResponseString);
        try {
            Gson gson = new Gson();
            // Gson returns null for null input, in which case the built-in empty config stays in
            // place.
            InfoStreamConfigResponse localResp = gson.fromJson(configResponseString, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        // Drops config triggers queued before the local data was loaded, so only the one below
        // runs against it.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        //初始化之后，再进行请求触发
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Config first, so the channel check can compare against a channel data version the config
     * fetch may have just updated.
     */
    private void handleTriggerRequest(int updateReason) {
        handleTriggerRequestConfig(updateReason);
        handleTriggerRequestChannel();
    }

    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        InfoStreamChannelResponse channelResp = mChannelResponse;
        // Version 0 means nothing is loaded in memory yet, so the saved JSON is tried; if parsing
        // fails or yields null, the in-memory response is kept.
        if (channelResp.getVer() == 0) {
            String channelResponseString = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelResponseString);
            try {
                Gson gson = new Gson();
                InfoStreamChannelResponse localChannelResp = gson.fromJson(channelResponseString, InfoStreamChannelResponse.class);
                localChannelResp.transformMultiChannel(mContext);//转换为内部处理的类型
                channelResp = localChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel "
                + "cfgChannelVer:" + cfgChannelVer
                + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0)
                + ", hostVerChanged:" + hostVerChanged);

        // Since && binds tighter than ||, this fetches when no response exists, when the config
        // names a nonzero channel version that differs, when the held version is 0, or when the
        // host version changed. Example: config says 7, cache holds 5 → fetch; config says 0,
        // cache holds 5, same host → keep the cache.
        if (channelResp == null || cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer()
                || channelResp.getVer() == 0 || hostVerChanged) {
            try {
                //请求接口信息
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                // The host version is saved only after a successful fetch, so a failed fetch
                // leaves hostVerChanged true for the next check.
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // On failure channelResp stays the cached or in-memory response and is still
                // applied below.
                setNextUpdateAlarm(UPDATE_REASON_ERROR, RETRY_INTERVAL);
            }
        }
        //对CPU进行重新初始化
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        //渠道变化后，需要重新初始化DPHolder
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        // 初始化locationManager.
        initLocationManager(channelResp);
        // 渠道请求完成后，剔除不存在的缓存
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // 将结果保存
        mChannelResponse = channelResp;
        // 通知所有posId监听器
        mMainThreadHandler.post(new Runnable() {
            // Reads mChannelResponse when it runs on the main thread, not the local value.
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * Either schedules the next check for the rest of the interval or, once the interval has
     * passed or the host version changed, fetches when the network is available. Example: interval
     * 3600000 ms, last request 1000000 ms ago, same host → alarm in 2600000 ms. With no network
     * nothing is scheduled here, and onNetworkStateChange triggers the next attempt.
     */
    private void handleTriggerRequestConfig(int updateReason) {
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTime = System.currentTimeMillis();
        // Math.abs keeps the gap positive if the clock moved back before lastTime.
        long currentInterval = Math.abs(currentTime - lastTime);
        boolean falgMoreThanInterval = currentInterval >= intervalConfig;
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s", lastTime, intervalConfig, currentTime, currentInterval, hostVerChanged));
        if (!falgMoreThanInterval && !hostVerChanged) {
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - currentInterval);
        } else {
            //宿主版本变化或者刷新间隔大于或等于设定间隔
            if (checkNetCondition()) {
                // A check started by an error-retry alarm is fetched as an alarm reason, so a
                // failure here schedules its retry without adding to errorRequestCount.
                requestConfig(updateReason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : updateReason);
            }
        }
    }

    /**
     * Initializes LocationManager only when at least one channel in getDataResp is a local
     * channel.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        List<ChannelBean> channelBeanList = channelResp.getDataResp();
        //是否含有定位渠道
        boolean hasLocateChannel = false;
        if (!CommonUtils.isEmpty(channelBeanList)) {
            for (int i = 0; i < channelBeanList.size(); i++) {
                if (channelBeanList.get(i).isLocalChannel()) {
                    hasLocateChannel = true;
                    break;
                }
            }
        }
        if (hasLocateChannel) {
            LocationManager.getInstance().init();
        }
    }

    //更新渠道
    private void requestChannelChange() {
        try {
            //请求接口信息
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));
            //对CPU进行重新初始化
            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            //渠道变化后，需要重新初始化DPHolder
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);
            // 初始化locationManager.
            initLocationManager(mChannelResponse);
            // 通知所有posId监听器
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    // Each registered widget is asked to reload its channels, tagged with the
                    // version-change reason.
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            setNextUpdateAlarm(UPDATE_REASON_ERROR, RETRY_INTERVAL);
        }
    }

    /**
     * Merges the fetched config through updateCurrentConfig, saves the merged object and host
     * version, and schedules the next check one full interval later. Statistics get result 1 on
     * success and 2 on failure; a failure goes to setRetry.
     */
    private void requestConfig(int updateReason) {
        try {
            InfoStreamConfigResponse configResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            updateCurrentConfig(configResponse);
            //将Config数据写入sp
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));

            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());

            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(updateReason);
        }
    }

    /**
     * Like requestConfig but only replaces data on a config data version change, never touches the
     * channel data version or host version, and schedules the next alarm with UPDATE_REASON_INIT.
     * A failure is reported but not retried.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: " + "isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }

        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse configResponse = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // 如果请求下来的config中data version 和mConfigResponse中的不一致，则将服务器下发的config更新给mConfigResponse
            if (mConfigResponse.getVer().getConfigDataVersion() != configResponse.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(configResponse.getData());
                mConfigResponse.getVer().setConfigDataVersion(configResponse.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            // 将Config数据写入sp
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }

        // Cleared after both success and failure, so later version-change requests can run again.
        isReqCfgWhenVerChanged = false;
    }


    /**
     * Error-reason calls raise errorRequestCount first: the 1st and 2nd schedule an alarm, the 3rd
     * and later return without one. Other reasons always schedule.
     */
    private void setNextUpdateAlarm(int updateReason, long intervalInMillis) {
        if (updateReason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > 2) {
                // 错误重试最多2次
                return;
            }
        }

        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + intervalInMillis + " reason:" + updateReason);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                if (mUpdatePendingIntent != null) {
                    am.cancel(mUpdatePendingIntent);
                }
                // Same action the receiver registered in start; request code 1 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its reason extra.
                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, updateReason);
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long time = System.currentTimeMillis() + intervalInMillis;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(time));
                // RTC uses wall-clock time and does not wake a sleeping device.
                am.set(AlarmManager.RTC, time, mUpdatePendingIntent);
            }
        }
    }

    /**
     * Moves lastRequestTime so the next interval check finds RETRY_INTERVAL left. Example:
     * interval 3600000, retry 300000 → last = now − 3300000, so a check now schedules 300000 ms
     * ahead instead of fetching.
     */
    private void setRetry(int updateReason) {
        // check lastTime, make it 'RETRY_INTERVAL' time after interval to trigger next update
        long interval = mConfigResponse.getData().getRequestConfigInterval();
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - interval + RETRY_INTERVAL);
        setNextUpdateAlarm(updateReason, RETRY_INTERVAL);
    }

    /**
     * Replaces config data only when the config data version differs; a changed channel data
     * version queues a channel check, which runs after the current message finishes. The request
     * time is updated on every call.
     */
    private void updateCurrentConfig(InfoStreamConfigResponse newConfigResponse) {
        if (mConfigResponse.getVer().getConfigDataVersion() != newConfigResponse.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(newConfigResponse.getData());
            mConfigResponse.getVer().setConfigDataVersion(newConfigResponse.getVer().getConfigDataVersion());
        }
        if (mConfigResponse.getVer().getChannelDataVersion() != newConfigResponse.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(newConfigResponse.getVer().getChannelDataVersion());
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    public void addPagerView(IPrireRaWidget prireRaWidget) {
        // Adds only if the widget is not already in the list.
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, prireRaWidget);
    }

    /**
     * 在主线程中调用
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        // A new listener is called at once on the calling thread with the current channel state;
        // the same listener added twice is stored and called twice.
        if (posId != null && listener != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mPosIdChangeCallbacks.put(posId, listeners);
            }
            listeners.add(listener);
            // 添加监听器后，立即进行一次posId可用的回调
            notifyPosIdChanged(mChannelResponse, posId, listener);
        }
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        // Recreated if null, so callers always get an object.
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

    public InfoStreamConfigBean getConfig() {
        // Goes through the singleton, so it returns the same object's config data.
        InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
        return configResponse.getData();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isJumpOtherPage(String id) {
        Boolean mIsJumpOtherPage = mIsJumpOtherPageMap.get(id);
        return mIsJumpOtherPage != null ? mIsJumpOtherPage.booleanValue() : false;
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    /**
     * 首页渠道变化，通知所有posId，渠道变化后的状态
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse) {
        // For each registered posId, a listener gets true when the response holds a non-empty
        // channel list for it, false otherwise; a null response sends nothing.
        if (channelResponse != null) {
            for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
                String posId = entry.getKey();
                List<MultiChannel> list = channelResponse.getChannelsByPosId(posId);
                ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = entry.getValue();
                for (PrireRaStream.OnPosIdChangeListener listener : listeners) {
                    boolean posValid = !CommonUtils.isEmpty(list);
                    listener.onChanged(posId, posValid);
                }
            }
        }
    }

    public void notifyRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
        for (IPrireRaWidget pagerView : mPagerViewList) {
            pagerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean available) {
        if (available) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    public void removePagerView(IPrireRaWidget prireRaWidget) {
        mPagerViewList.remove(prireRaWidget);
    }

    /**
     * 在主线程中调用
     */
    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId != null && listener != null) {
            // An emptied listener list stays in the map under its posId.
            ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Queues the unconditional channel fetch of requestChannelChange.
     */
    public void sendRequestChannel() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * 版本号变化触发及时获取Config
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig " + "isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        // Removing first leaves at most one version-change request queued.
        if (mHandler != null) {
            //先清空再发送，避免多次消息存在的问题
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    public void setClickDetailPageListener(ClickDetailPageListener clickDetailPageListener) {
        mClickDetailPageListener = clickDetailPageListener;
    }

    public void setIsJumpOtherPage(String id, boolean isJumpOtherPage) {
        if (id != null) {
            mIsJumpOtherPageMap.put(id, isJumpOtherPage);
        }
    }

    public void setUsePrireRaDetailPage(boolean bUsePrireRaDetailPage) {
        useDetailPage = bUsePrireRaDetailPage;
    }

    /**
     * Stores the context for all later preference, alarm and receiver calls, starts the worker
     * thread, queues the local load, then registers the alarm receiver. Exceptions there are
     * swallowed and the manager still marks itself started.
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
     * Cancels the pending alarm, clears all queued worker messages before quitting the thread,
     * unregisters the receiver and drops the context, so getContext returns null afterwards.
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
            }
            mContext = null;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, e.getMessage());
        }

        mIsStarted = false;
    }

    /**
     * Does nothing when mHandler is null, that is before start or after stop; the reason is boxed
     * into msg.obj.
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * 通知指定posId可用
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse, String posId, PrireRaStream.OnPosIdChangeListener listener) {
        // Same test as the bulk notify for a single posId; nothing is sent when the response is
        // null.
        if (channelResponse != null) {
            List<MultiChannel> list = channelResponse.getChannelsByPosId(posId);

            boolean posValid = !CommonUtils.isEmpty(list);
            listener.onChanged(posId, posValid);
        }
    }


    /**
     * Set by the host and cleared in stop, so getClickDetailPageListener can return null.
     */
    public interface ClickDetailPageListener {
        /**
         * 进入抽屉页面详情页面
         */
        void onDetailPageClick(InfoStreamNewsBean info);
    }
}
