/*
 * Keeps the feed's configuration and channel list current. A singleton, once started, does all
 * fetching and saving on one background HandlerThread. Messages reach that thread from start-up,
 * wall-clock alarms, network recovery and explicit refresh calls. Start-up loads the saved config
 * and host versions. Each trigger then refreshes the config if its interval has elapsed or the
 * host version changed, and refreshes the channel list if its version, the config's channel
 * version or the host version disagrees. Results are saved to preferences and handed to the ad,
 * content and location helpers, and position listeners hear, on the main thread, whether their
 * position has channels.
 */
package tibl.news.feed.sdk.core.infostream;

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

import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.event.NetworkChangeListener;
import tibl.g.g.g.g.infostream.common.event.NetworkChangeManager;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamActivityAdResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamChannelResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamConfigBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamConfigResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.network.InternetManager;
import tibl.sdk.lib.core.module.infostream.newscard.cache.InfoStreamCache;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.smart.sdk.news.lib.infostream.tt.DPHolder;
import tibl.g.g.g.g.ui.DownloadDialog;

/**
 * Registered as a network listener in start and removed in stop; messages, alarms and listener
 * callbacks only flow between those two calls.
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";
    /**
     * Intent extra that carries the reason int with each alarm broadcast; the receiver reads 0
     * when it is missing.
     */
    private static final String INTENT_REASON = "reason";
    /**
     * Only UPDATE_REASON_ERROR changes behaviour. setNextUpdateAlarm counts and caps it, and
     * handleTriggerRequestConfig turns it into UPDATE_REASON_ALARM before asking for config.
     */
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    private static final int UPDATE_REASON_ERROR = 5;
    /**
     * Message codes handled on the background thread by mCallback; the handler runs them one at a
     * time in queue order.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile InfoStreamManager sInstance;
    private Context mContext;

    /**
     * These responses start as empty objects, so code that reads them before the first load or
     * fetch still gets an instance.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    /**
     * Null before start and after stop; every send through it is guarded, so triggers in those
     * periods are dropped silently.
     */
    private Handler mHandler;
    private HandlerThread mThread;
    /**
     * The single outstanding alarm; it is cancelled before a new one is set and again in stop.
     */
    private PendingIntent mUpdatePendingIntent;
    private boolean useDetailPage;
    private ClickDetailPageListener mClickDetailPageListener;
    public String mReqCfgHostVer;//请求配置时使用的宿主版本号
    public String mReqChannelHostVer;//请求频道时使用的宿主版本号
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // Strips the package name so the switch matches only the fixed suffix, e.g.
            // "com.example.app.smart.system.info.action.ALARM_REQUEST_CONFIG" becomes
            // ".smart.system.info.action.ALARM_REQUEST_CONFIG".
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    // Hands the alarm's reason to the background thread rather than fetching here,
                    // because network work must not run in onReceive on the main thread.
                    triggerRequest(reason);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Used to move listener notifications and widget refreshes back to the main thread, where
     * mPosIdChangeCallbacks and mPagerViewList are read.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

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
                    // The obj is the boxed Integer put in by triggerRequest.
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
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; that method is not
            // overridden here, so nothing more happens.
            return false;
        }
    };
    /**
     * Widgets that receive permission results and channel-change refreshes; addPagerView keeps out
     * duplicates.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    /**
     * Counts alarms scheduled with UPDATE_REASON_ERROR. It is only ever incremented, so after the
     * second error alarm no more are set for the life of the instance.
     */
    private int errorRequestCount = 0;
    /**
     * Set for the whole run of requestConfigChange, so both sendRequestConfig and a second queued
     * run return early while one is in progress.
     */
    private boolean isReqCfgWhenVerChanged = false;

    private boolean mIsStarted;
    /**
     * Per-page flags; pages never set read as false.
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    private InfoStreamManager() {

    }

    private boolean checkNetCondition() {
        boolean networkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + networkAvailable);
        return networkAvailable;
    }

    /**
     * Locks on PrireRaStream.class rather than this class, so it shares that monitor with any
     * other code synchronizing on it.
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
     * First message after start. It restores the host versions recorded at the last successful
     * config and channel requests, plus the saved config, before any request runs.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer  = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer  = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: "+mReqCfgHostVer+", mReqChannelHostVer:"+mReqChannelHostVer);
        String config = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + config);
        try {
            // Gson returns null for a null or empty string, in which case the default empty
            // response is kept. Malformed JSON is logged and also leaves the default.
            InfoStreamConfigResponse localResp = new Gson().fromJson(config, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        // Drops any config triggers already queued (for example, a network recovery) so the next
        // request is a single one using the config just loaded.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Config runs first so the channel step compares against a channel version that may have just
     * been updated by a fetch.
     */
    private void handleTriggerRequest(int reason) {
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    private void handleTriggerRequestChannel() {

        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        InfoStreamChannelResponse channelResp = mChannelResponse;
        // A version of 0 means nothing usable is in memory yet, so the saved channel JSON is
        // tried. If it is missing, fromJson gives null, and the resulting exception is caught and
        // the in-memory response is kept.
        if (channelResp.getVer() == 0) {
            String channel = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channel);
            try {
                InfoStreamChannelResponse localChannelResp = new Gson().fromJson(channel, InfoStreamChannelResponse.class);
                localChannelResp.transformMultiChannel(mContext);
                channelResp = localChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }
        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0L) + ", hostVerChanged:" + hostVerChanged);
        // Fetches when there is no response, when the config names a non-zero channel version that
        // differs, when the channel version is 0, or when the host version changed. Example:
        // config version 8 against held version 7 fetches; config version 0 against held 7 with
        // the same host version does not.
        if (channelResp == null || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer()) || channelResp.getVer() == 0 || hostVerChanged) {
            try {
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                // The response and host version are only written after a successful fetch, so a
                // failure keeps the previous saved state for the next attempt.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // A failed fetch schedules an error alarm 300000 ms (five minutes) later, subject
                // to the error cap in setNextUpdateAlarm.
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
            }
        }

        // Runs even when the fetch failed, using whichever response was held or loaded from
        // preferences.
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        initLocationManager(channelResp);
        // Removes cached cards for channels that no longer appear in the list now in use.
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());
        mChannelResponse = channelResp;
        // Listeners are notified on the main thread, reading mChannelResponse when the runnable
        // runs rather than when it was posted.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * Needs a loaded config, because the interval comes from its data. Without network, nothing is
     * fetched and no alarm is set; onNetworkStateChange covers the retry.
     */
    private void handleTriggerRequestConfig(int reason) {
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();

        long currentTime = System.currentTimeMillis();
        // abs makes a backward clock change count as elapsed time instead of producing a negative
        // gap.
        long currentInterval = Math.abs(currentTime - lastTime);
        boolean intervalCond = currentInterval >= intervalConfig;
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTime, intervalConfig, currentTime, currentInterval, hostVerChanged));

        if (intervalCond || hostVerChanged) {
            if (checkNetCondition()) {
                // An error-triggered run is passed on as an alarm run, so a failing config request
                // retries through setRetry with the alarm reason and is not counted against the
                // error cap.
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        } else {
            // Waits out the remainder of the interval. Example: an interval of 3600000 ms with
            // 1000000 ms passed sets an alarm 2600000 ms ahead.
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - currentInterval);
        }
    }

    /**
     * Starts location support only when at least one channel is a local channel; an empty or null
     * list starts nothing.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResponse) {
        List<ChannelBean> dataResp = channelResponse.getDataResp();
        boolean haveLocal = false;
        if (!CommonUtils.isEmpty(dataResp)) {
            final int size = dataResp.size();
            for (int i = 0; i < size; i++) {
                if (dataResp.get(i).isLocalChannel()) {
                    haveLocal = true;
                    break;
                }
            }
        }
        if (haveLocal) {
            LocationManager.getInstance().init();
        }
    }

    /**
     * Fetches the channel list unconditionally, unlike handleTriggerRequestChannel. It neither
     * records the host version nor prunes the card cache, and on failure the held list stays in
     * place with an error alarm set.
     */
    private void requestChannelChange() {

        try {
            InfoStreamChannelResponse channelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
            mChannelResponse = channelResp;
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));
            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);
            initLocationManager(channelResp);

            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);

                    // After listeners are told, every registered widget is asked to reload its
                    // channels, because their content may have changed.
                    final int count = mPagerViewList.size();
                    for (int i = 0; i < count; i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
        }
    }

    /**
     * The reason given here is only used to choose the alarm reason for the retry on failure.
     */
    private void requestConfig(int reason) {
        try {
            InfoStreamConfigResponse infoStreamConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // Updated before writing, so the saved JSON includes the new request time and any new
            // versions.
            updateCurrentConfig(infoStreamConfig);
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            // Success schedules the next routine refresh one full interval ahead, replacing any
            // pending alarm.
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            // Records a statistics event with outcome 1 here and 2 in the failure branch.
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1); //写入统计
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2); //写入统计
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(reason);
        }
    }

    /**
     * Refreshes the config outside the interval check. Only the config data and its version are
     * applied; the channel version is left alone and no channel request is queued.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged："+isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse infoStreamConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            long localDataVer = mConfigResponse.getVer().getConfigDataVersion();
            long resetDataVer = infoStreamConfig.getVer().getConfigDataVersion();
            if (localDataVer != resetDataVer) {
                mConfigResponse.setData(infoStreamConfig.getData());
                mConfigResponse.getVer().setConfigDataVersion(infoStreamConfig.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            // Schedules the next refresh one interval ahead, with reason UPDATE_REASON_INIT on the
            // alarm.
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1); //写入统计
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2); //写入统计
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        // Reached after both success and failure, because the catch does not rethrow, so the guard
        // never stays stuck.
        isReqCfgWhenVerChanged = false;
    }

    private void setNextUpdateAlarm(int reason, long delay) {
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            // Once the count passes 2, further error alarms are skipped and the pending alarm, if
            // any, is left as it is.
            if (errorRequestCount > 2) {
                return;
            }
        }
        // Does nothing after stop, since mContext is null then.
        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + delay + " reason:" + reason);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                if (mUpdatePendingIntent != null) {
                    am.cancel(mUpdatePendingIntent);
                }
                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, reason);
                // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending-intent slot, so the
                // new reason extra replaces the old one.
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long triggerTime = System.currentTimeMillis() + delay;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(triggerTime));
                // RTC fires at a wall-clock time and does not wake a sleeping device; the alarm is
                // delivered when the device next wakes.
                am.set(AlarmManager.RTC, triggerTime, mUpdatePendingIntent);
            }
        }
    }

    /**
     * Moves the last request time back so the interval elapses five minutes from now. Example:
     * with an interval of 3600000 ms, the time is set to now minus 3300000, so at the alarm 300000
     * ms later the gap equals the interval and handleTriggerRequestConfig fetches. The new time is
     * only in memory, not saved.
     */
    private void setRetry(int reason) {
        long interval = mConfigResponse.getData().getRequestConfigInterval();
        long lastTime = System.currentTimeMillis() - interval;
        lastTime += 5 * 60 * 1000;
        mConfigResponse.setLastRequestTimeMillis(lastTime);
        setNextUpdateAlarm(reason, 5 * 60 * 1000);
    }

    /**
     * Takes data only when the config version differs, so an unchanged version keeps the current
     * data even if the server sent new values.
     */
    private void updateCurrentConfig(InfoStreamConfigResponse infoStreamConfig) {
        long localDataVer = mConfigResponse.getVer().getConfigDataVersion();
        long resetDataVer = infoStreamConfig.getVer().getConfigDataVersion();
        if (localDataVer != resetDataVer) {
            mConfigResponse.setData(infoStreamConfig.getData());
            mConfigResponse.getVer().setConfigDataVersion(infoStreamConfig.getVer().getConfigDataVersion());
        }
        long localChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        long resetChannelVer = infoStreamConfig.getVer().getChannelDataVersion();
        if (localChannelVer != resetChannelVer) {
            mConfigResponse.getVer().setChannelDataVersion(infoStreamConfig.getVer().getChannelDataVersion());
            if (mHandler != null) {
                // A changed channel version queues a channel refresh behind the current message,
                // so the channel step runs again after this one.
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    public void addPagerView(IPrireRaWidget view) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, view);
    }

    /**
     * Duplicates are allowed and each receives callbacks. The new listener is told at once about
     * the current channel response, so it need not wait for a change.
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId == null || listener == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mPosIdChangeCallbacks.put(posId, listeners);
        }
        listeners.add(listener);

        notifyPosIdChanged(mChannelResponse, posId, listener);
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    /**
     * Lazily replaces a null field, so callers always get an object.
     */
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

    public InfoStreamConfigBean getConfig() {
        // Goes through the singleton rather than this; both are the same instance once created.
        return getInstance().getConfigResponse().getData();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isJumpOtherPage(String pageId) {
        Boolean flag = mIsJumpOtherPageMap.get(pageId);
        return flag != null ? flag : false;
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    /**
     * For each registered position, reports whether the response holds at least one channel for
     * it; a null response notifies no one.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse response) {
        if (response == null) {
            return;
        }

        for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
            String posId = entry.getKey();
            List<MultiChannel> channelInfos = response.getChannelsByPosId(posId);

            for (PrireRaStream.OnPosIdChangeListener listener : entry.getValue()) {
                boolean availability = !CommonUtils.isEmpty(channelInfos);
                listener.onChanged(posId, availability);
            }
        }
    }

    /**
     * Passes permission results to every registered widget in the order they were added.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPrireRaWidget pagerView : mPagerViewList) {
            pagerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean netWorkState) {
        // Only a transition to connected triggers a request; losing the network is ignored.
        if (!netWorkState) {
            return;
        }
        DebugLogUtil.d(TAG, "network recovered ,retry config");
        triggerRequest(UPDATE_REASON_NETWORK);
    }

    public void removePagerView(IPrireRaWidget view) {
        mPagerViewList.remove(view);
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId != null && listener != null) {
            ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);

            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Queues an unconditional channel fetch; before start or after stop it is dropped.
     */
    public void sendRequestChannel() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * Skips while a version-change config request is already running.
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        if (mHandler != null) {
            // Removing a queued copy first leaves at most one such request waiting.
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    public void setClickDetailPageListener(ClickDetailPageListener mClickDetailPageListener) {
        this.mClickDetailPageListener = mClickDetailPageListener;
    }

    public void setIsJumpOtherPage(String pageId, boolean isJumpOtherPage) {
        if (pageId != null) {
            mIsJumpOtherPageMap.put(pageId, isJumpOtherPage);
        }
    }

    public void setUsePrireRaDetailPage(boolean usePrireRaDetailPage) {
        useDetailPage = usePrireRaDetailPage;
    }

    /**
     * A second call does nothing until stop runs. The init message is queued before the receiver
     * and network listener are added, so loading the saved config is the first thing the thread
     * handles.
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
        } catch (Exception exception) {

        }
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

    /**
     * Undoes start in roughly reverse order. The cached responses, widget list and position
     * listeners are kept, so a later start reuses them.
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
                // Clearing the queue first means quitSafely has no waiting messages to run; a
                // message already running still finishes.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
            mThread.quitSafely();
            mThread = null;
            try {
                // Unregistering a receiver that was never registered throws, which is ignored
                // here.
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
     * Work is handed to the background thread; the reason travels as the message's obj. It is a
     * no-op when mHandler is null.
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Single-listener form used right after registration. It assumes a non-null listener, which
     * addPosIdChangedListener checks first.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse response, String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (response == null) {
            return;
        }
        List<MultiChannel> channelInfos = response.getChannelsByPosId(posId);
        boolean availability = !CommonUtils.isEmpty(channelInfos);
        listener.onChanged(posId, availability);
    }

    /**
     * Set by the host and cleared in stop, so it may be null.
     */
    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean newsBean);
    }
}
