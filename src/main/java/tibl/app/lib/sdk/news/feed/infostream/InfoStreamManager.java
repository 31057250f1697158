/*
 * Keeps the info-stream config and channel responses for the whole process as a singleton,
 * refreshing them on a background HandlerThread and handing results to the main thread. start()
 * creates the thread, and its first message loads the stored config and host versions, then queues
 * a trigger. Each trigger checks the config first, fetching it when the refresh interval has
 * passed or the host version changed, and then checks the channel list. Refreshes repeat through
 * AlarmManager broadcasts that this class's own receiver turns back into triggers, and through
 * network-recovery callbacks. The worker thread replaces mConfigResponse and mChannelResponse,
 * while main-thread code reads them for pos-id listeners and registered pager widgets.
 */
package tibl.app.lib.sdk.news.feed.infostream;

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
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import tibl.d.d.d.d.a.DownloadDialog;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.event.NetworkChangeListener;
import tibl.sdk.core.feed.lib.app.infostream.common.event.NetworkChangeManager;
import tibl.d.d.d.d.a.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamActivityAdResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamConfigBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.lib.base.core.app.infostream.network.InternetManager;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.InfoStreamCache;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.a.infostream.tt.DPHolder;

/**
 * Registers itself with NetworkChangeManager in start() and unregisters in stop(), so network
 * recovery can queue a refresh.
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";

    /**
     * Extra key that carries the update reason from setNextUpdateAlarm to mUpdateReceiver and then
     * into triggerRequest.
     */
    private static final String INTENT_REASON = "reason";
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    /**
     * Alarms scheduled with this reason count toward errorRequestCount, and requestConfig receives
     * it as UPDATE_REASON_ALARM.
     */
    private static final int UPDATE_REASON_ERROR = 5;
    /**
     * Message codes handled by mCallback on mThread, so all network and preference work here runs
     * off the main thread.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile InfoStreamManager sInstance;
    private Context mContext;
    private boolean mIsStarted;
    /**
     * Starts as an empty response, is replaced by the stored copy in handleInitLocalConfig, and is
     * then updated field by field in updateCurrentConfig.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    /**
     * Replaced as a whole by the channel handlers; a getVer() of 0 is read as "nothing loaded yet"
     * and triggers a read from preferences.
     */
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();

    /**
     * Registered in start() for the package-prefixed alarm action, so alarms set by
     * setNextUpdateAlarm come back here as triggers.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // Strips the package name so the switch compares only the fixed suffix, e.g.
            // "<package>.smart.system.info.action.ALARM_REQUEST_CONFIG" becomes
            // ".smart.system.info.action.ALARM_REQUEST_CONFIG".
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    // Falls back to 0 when the extra is missing; 0 is not UPDATE_REASON_ERROR, so
                    // requestConfig receives it unchanged.
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
            }
        }
    };
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    private Handler mHandler;
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on mThread; messages are handled one at a time, so the config and channel handlers
     * never overlap with each other.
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
                    // msg.obj is the boxed Integer reason that triggerRequest put into the
                    // message.
                    handleTriggerRequest((int) msg.obj);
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
    private HandlerThread mThread;
    /**
     * Widgets added through addPagerView; they are read on the main thread for channel refreshes
     * and permission results.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    private PendingIntent mUpdatePendingIntent;
    /**
     * Counts alarms requested with UPDATE_REASON_ERROR; once it goes past 2, setNextUpdateAlarm
     * drops further error alarms.
     */
    private int errorRequestCount = 0;
    /**
     * Host version recorded when the config was last fetched; a mismatch with PrireRaStream's
     * current host version forces a refetch.
     */
    public String mReqCfgHostVer;
    public String mReqChannelHostVer;

    /**
     * Set while requestConfigChange runs so that sendRequestConfig and a second
     * requestConfigChange return early.
     */
    private boolean isReqCfgWhenVerChanged = false;

    private ClickDetailPageListener mClickDetailPageListener;

    /**
     * Per-caller flags keyed by the string given to setIsJumpOtherPage.
     */
    private HashMap<String,Boolean> mIsJumpOtherPageMap = new HashMap<>();

    private boolean useDetailPage;  //是否使用SmartInfo详情页

    private InfoStreamManager() {
    }

    /**
     * Only gates requestConfig; when this returns false no fetch and no alarm happen here, and
     * onNetworkStateChange queues the next trigger.
     */
    private boolean checkNetCondition() {
        boolean available = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + available);
        return available;
    }

    /**
     * Double-checked locking; the lock is taken on PrireRaStream.class, so it shares that monitor
     * with any code that locks the same class.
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
     * First message after start(); fills the host versions and config before any trigger is
     * handled, because those triggers read them.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);


        String strData = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + strData);
        try {
            // If the stored string is empty, Gson returns null and the response built at
            // construction is kept, so later getVer() and getData() calls have an object.
            InfoStreamConfigResponse localResp = new Gson().fromJson(strData,
                    InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        // Drops config triggers queued before this point, such as one from an early network
        // callback or alarm, so the UPDATE_REASON_INIT trigger below is the one that follows
        // loading.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Config goes first because updateCurrentConfig may change the channel data version that the
     * channel check compares against.
     */
    private void handleTriggerRequest(int reason) {
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();

    }

    /**
     * Decides whether to refetch channels, then rebuilds the dependent managers and notifies
     * listeners with whichever response it ends up with.
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());

        InfoStreamChannelResponse channelResp = mChannelResponse;
        if (mChannelResponse.getVer() == 0) {
            // 刚开机朝里头的ChannelResp还是new的,需要赋一下本地数据
            String strData = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + strData);
            // When nothing is stored, Gson returns null and transformMultiChannel throws; the
            // catch keeps the empty in-memory response, whose version 0 then forces a network
            // fetch below.
            try {
                InfoStreamChannelResponse localResp = new Gson().fromJson(strData,
                        InfoStreamChannelResponse.class);
                localResp.transformMultiChannel(mContext);
                channelResp = localResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());

        // For example, config channel version 7 and held channel version 5 cause a refetch; a
        // config channel version of 0 means the config does not specify one, and only the other
        // conditions apply.
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        long channelVer = channelResp != null ? channelResp.getVer() : 0;
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer + ", channelResp.getVer():" + channelVer + ", hostVerChanged:" + hostVerChanged);

        // 渠道版本不一致、无本地数据或宿主版本变化时，重新请求渠道
        if (channelResp == null || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer())
                || channelResp.getVer() == 0 || hostVerChanged) {
            // On failure channelResp keeps the local or in-memory response, and a retry alarm is
            // set 5 minutes out under the error cap.
            try {
                InfoStreamChannelResponse tmpResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + tmpResp);

                // Persists the fetched response and only then records the host version, so the
                // saved version is written only after a successful fetch.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(tmpResp));

                // 注意：需要记录请求时的版本号
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());

                channelResp = tmpResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * DateUtils.MINUTE_IN_MILLIS);
            }
        }
        // These steps run whether or not a fetch happened or succeeded, using the response chosen
        // above.
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        //Location渠道需要初始
        initLocationManager(channelResp);

        // Drops cached news for channels that are absent from the chosen response.
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        mChannelResponse = channelResp;

        // Listeners are main-thread only; the Runnable reads mChannelResponse when it runs, so it
        // sees the latest assignment.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }


    /**
     * Fetches the config only when the interval has passed or the host version changed; otherwise
     * it sets an alarm for the remaining time. For example, lastTime 1,000, interval 3,600,000 and
     * now 1,801,000 give currentInterval 1,800,000, so the alarm fires in 1,800,000 ms. Math.abs
     * treats a clock that moved backwards as elapsed time.
     */
    private void handleTriggerRequestConfig(int reason) {

        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();

        long currentTime = System.currentTimeMillis();
        long currentInterval = Math.abs(currentTime - lastTime);
        boolean flag = currentInterval >= intervalConfig;
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());

        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s", lastTime, intervalConfig, currentTime, currentInterval, hostVerChanged));
        if (!flag && !hostVerChanged) {
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - currentInterval);
        } else {
            if (checkNetCondition()) {
                // An error alarm is passed on as UPDATE_REASON_ALARM, so if this fetch fails,
                // setRetry schedules its retry under the alarm reason and it does not count toward
                // errorRequestCount.
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        }

    }

    /**
     * Starts LocationManager when at least one channel is a local channel; a null or empty list
     * leaves it untouched.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        List<ChannelBean> beanList = channelResp.getDataResp();
        boolean empty = CommonUtils.isEmpty(beanList);
        boolean isUseLocalInfoStream = false;
        if (!empty) {
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).isLocalChannel()) {
                    isUseLocalInfoStream = true;
                    break;
                }
            }
        }

        if (isUseLocalInfoStream) {
            LocationManager.getInstance().init();
        }
    }

    /**
     * Unconditional channel refetch queued by sendRequestChannel; unlike
     * handleTriggerRequestChannel it does not record the host version or prune the cache, and it
     * also asks every pager widget to refresh its channels.
     */
    private void requestChannelChange() {
        try {
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));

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
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * DateUtils.MINUTE_IN_MILLIS);
        }
    }

    /**
     * Merges the fetched config, persists it, records the host version, schedules the next alarm
     * one full interval ahead, and reports success (1) or failure (2) to statistics.
     */
    private void requestConfig(int reason) {
        try {
            updateCurrentConfig(InternetManager.getInstance(mContext).getInfoStreamConfig());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));

            // 注意：需要记录请求时的版本号
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());

            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());

            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext() ,"1.34.18" , 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext() ,"1.34.18" , 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            // On failure the last-request time is rewound so that the interval check passes at the
            // 5-minute retry.
            setRetry(reason);
        }
    }


    /**
     * Refetches the config on demand, but merges only the config data and its version, leaving the
     * channel version alone; the flag is cleared after both the success and failure paths.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse response = InternetManager.getInstance(mContext).getInfoStreamConfig();
            if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(response.getData());
                mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            // Reschedules under UPDATE_REASON_INIT for one full interval, replacing any pending
            // alarm.
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());

            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext() ,"1.34.18" , 1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext() ,"1.34.18" , 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        isReqCfgWhenVerChanged = false;
    }

    /**
     * Keeps at most one pending alarm: the previous PendingIntent is cancelled, and request code 1
     * with FLAG_UPDATE_CURRENT reuses the same broadcast with the new reason extra. RTC alarms do
     * not wake a sleeping device.
     */
    private void setNextUpdateAlarm(int reason, long delay) {
        if (reason == UPDATE_REASON_ERROR) {
            // Pre-increment, so the first and second error alarms are set and the third returns at
            // count 3.
            if (++errorRequestCount > 2) {
                return;
            }
        }
        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + delay + " reason:" + reason);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                if (mUpdatePendingIntent != null) {
                    alarmManager.cancel(mUpdatePendingIntent);
                }

                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, reason);
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext,
                        1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                long time = System.currentTimeMillis() + delay;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(time));

                alarmManager.set(AlarmManager.RTC, time, mUpdatePendingIntent);
            }
        }
    }

    /**
     * Rewinds the last-request time so the throttle check passes 5 minutes later. For example,
     * with a 60-minute interval at time T, last becomes T-55min, and at T+5min the elapsed 60
     * minutes meets the interval.
     */
    private void setRetry(int reason) {
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        // 将最后请求的时间置为 (当前时间 - 设定间隔时间 + 5 min)
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - intervalConfig + 5 * DateUtils.MINUTE_IN_MILLIS);
        setNextUpdateAlarm(reason, 5 * DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Copies config data only when the config version differs. A channel version change queues a
     * channel request, which runs after the current message on the same thread. The last-request
     * time is always stamped.
     */
    private void updateCurrentConfig(InfoStreamConfigResponse response) {
        if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(response.getData());
            mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
        }

        if (mConfigResponse.getVer().getChannelDataVersion() != response.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(response.getVer().getChannelDataVersion());
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }


    /**
     * addIfAbsent keeps each widget in the list at most once, so it is not refreshed twice.
     */
    public void addPagerView(IPrireRaWidget view) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, view);
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    /**
     * Recreates the response lazily if the field has been set to null.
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

    public ClickDetailPageListener getClickDetailPageListener(){
        return mClickDetailPageListener;
    }

    /**
     * Goes through the singleton, so it returns the data object currently held in mConfigResponse.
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
     * Keys never set return false.
     */
    public boolean isJumpOtherPage(String key){
        Boolean isJump = mIsJumpOtherPageMap.get(key);
        return isJump != null ? isJump : false;
    }

    public boolean isUsePrireRaDetailPage(){
        return useDetailPage;
    }

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * Notifies the new listener right away with the current channel response so it does not wait
     * for the next refresh.
     */
    @MainThread
    public void addPosIdChangedListener(String key, PrireRaStream.OnPosIdChangeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mPosIdChangeCallbacks.put(key, listeners);
        }
        listeners.add(listener);

        notifyPosIdChanged(mChannelResponse, key, listener);
    }

    /**
     * The parameter shadows the field; for every registered pos id, each listener is told whether
     * the response has any channels for that id.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse mChannelResponse){
        if (mChannelResponse == null) {
            return;
        }
        for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
            String posId = entry.getKey();
            List<MultiChannel> beans = mChannelResponse.getChannelsByPosId(posId);

            for (PrireRaStream.OnPosIdChangeListener listener : entry.getValue()) {
                listener.onChanged(posId,!CommonUtils.isEmpty(beans));
            }
        }
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse mChannelResponse, String key, PrireRaStream.OnPosIdChangeListener listener){
        if (mChannelResponse == null) {
            return;
        }

        List<MultiChannel> beans = mChannelResponse.getChannelsByPosId(key);
        listener.onChanged(key,!CommonUtils.isEmpty(beans));
    }


    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        for(IPrireRaWidget widget: mPagerViewList){
            widget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Only recovery matters; the trigger is queued on mThread, and handleTriggerRequestConfig
     * still applies its interval check.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean netWorkAvailable) {
        if (netWorkAvailable) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    public void removePagerView(IPrireRaWidget view) {
        mPagerViewList.remove(view);
    }

    @MainThread
    public void removePosIdChangeListener(String key, PrireRaStream.OnPosIdChangeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(key);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Queues an unconditional channel refetch; this does nothing before start() or after stop().
     */
    public void sendRequestChannel(){
        if(mHandler != null){
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * Removes an already queued change request first, so repeated calls collapse into one message.
     */
    public void sendRequestConfig(){
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        if(isReqCfgWhenVerChanged){
            return;
        }
        if(mHandler != null){
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    public void setClickDetailPageListener(ClickDetailPageListener listener){
        mClickDetailPageListener = listener;
    }

    public void setIsJumpOtherPage(String from, boolean flag){
        if(from != null) {
            mIsJumpOtherPageMap.put(from, flag);
        }
    }

    public void setUsePrireRaDetailPage(boolean use){
        useDetailPage = use;
    }

    /**
     * Repeat calls do nothing until stop(). Errors while setting up the handler or receiver are
     * swallowed, and the instance is still marked started.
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

            mContext.registerReceiver(mUpdateReceiver,
                    new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception e) {
        }
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

    /**
     * Cancels the alarm and clears queued messages before quitting the thread, so no pending work
     * runs on a looper that has stopped.
     */
    public void stop(){
        if(!mIsStarted){
            return;
        }
        DebugLogUtil.d(TAG, "deInit ----->");
        try {
            mClickDetailPageListener = null;

            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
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

    /**
     * Sends the trigger to mThread; before start() or after stop() mHandler is null and the call
     * does nothing.
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Callback set through setClickDetailPageListener and cleared in stop().
     */
    public interface ClickDetailPageListener{
        void onDetailPageClick(InfoStreamNewsBean newsBean);
    }

}
