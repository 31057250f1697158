/*
 * Keeps the info-stream configuration and channel list in memory, loads them from preferences and
 * refreshes them from the network on a dedicated HandlerThread. start must run first: it creates
 * the worker handler, queues the local load, registers the alarm receiver and subscribes to
 * network changes, and stop undoes all of that. Network fetches run inside the handler callback,
 * so config and channel work happens one message at a time on that thread. Listener callbacks are
 * posted to the main looper. A refresh comes from init, an AlarmManager broadcast, network
 * recovery or an explicit call, and it ends by scheduling the next alarm or a five-minute retry.
 */
package gg.gg.gg.lflw.gg.infostream;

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

import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.event.NetworkChangeListener;
import gg.gg.gg.lflw.gg.infostream.common.event.NetworkChangeManager;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamActivityAdResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamChannelResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamConfigBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamConfigResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.infostream.network.InternetManager;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.InfoStreamCache;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.tt.DPHolder;
import gg.gg.gg.lflw.gg.ui.DownloadDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Process-wide singleton that also listens for network changes, so regaining connectivity queues a
 * new config request.
 */
public class InfoStreamManager implements NetworkChangeListener {

    private static final String TAG = "InfoStreamConfigManager";

    private static volatile InfoStreamManager sInstance;
    /**
     * Creates the instance lazily with double-checked locking. The volatile field makes the
     * constructed object visible to threads that skip the lock, and the lock object is the
     * PrireRaStream class.
     */
    public static InfoStreamManager getInstance() {
        if(sInstance == null){
            synchronized (PrireRaStream.class){
                if(sInstance == null){
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }
    private InfoStreamManager(){

    }

    /**
     * Extra key that carries the update reason from setNextUpdateAlarm through the alarm broadcast
     * back to mUpdateReceiver.
     */
    private static final String INTENT_REASON = "reason";
    private Context mContext;
    public Context getContext() {
        return mContext;
    }

    /**
     * Message codes dispatched by mCallback; every one of them is handled on mThread.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Reason codes travel through messages and alarm intents. Only UPDATE_REASON_ERROR counts
     * against the retry limit in setNextUpdateAlarm, and handleTriggerRequestConfig maps it to
     * UPDATE_REASON_ALARM.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;



    /**
     * Holds an empty response until handleInitLocalConfig replaces it with the parsed cached one;
     * network updates then change this object in place.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }
    /**
     * Goes through the singleton, which is the same object as this.
     */
    public InfoStreamConfigBean getConfig(){
        return getInstance().getConfigResponse().getData();
    }
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();

    /**
     * If the field has been set to null, an empty response is recreated, so callers always get an
     * object.
     */
    public InfoStreamChannelResponse getChannelResponse() {
        if (mChannelResponse == null) {
            mChannelResponse = new InfoStreamChannelResponse();
        }
        return mChannelResponse;
    }
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    public InfoStreamActivityAdResponse getActivityAdResponse() {
        if (mActivityAdResponce == null) {
            mActivityAdResponce = new InfoStreamActivityAdResponse();
        }
        return mActivityAdResponce;
    }

    /**
     * Makes repeated start or stop calls return without doing anything.
     */
    private boolean mIsStarted;

    private static final String VERSION_NAME = "1.34.18";

    /**
     * Stores the context and starts the worker thread. The receiver listens for the
     * package-prefixed action that setNextUpdateAlarm broadcasts. An exception while creating the
     * handler or registering the receiver is ignored, and the network listener and started flag
     * are still set.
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
            //init local config
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
            //config alarm time changed
            mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception e) {
        }
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

    /**
     * Widgets that receive permission results and channel-refresh requests. addPagerView adds a
     * widget only if it is not already present.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();

    public void addPagerView(IPrireRaWidget pagerView) {
        CommonUtils.addIfNotExist(mPagerViewList, pagerView);
    }

    public void removePagerView(IPrireRaWidget pagerView) {
        mPagerViewList.remove(pagerView);
    }


    private PendingIntent mUpdatePendingIntent;
    /**
     * Host version stored at the last successful config or channel fetch. It is read from
     * preferences in handleInitLocalConfig and compared with the current host version to force a
     * refetch when the two differ.
     */
    public String mReqCfgHostVer;
    public String mReqChannelHostVer;

    /**
     * Runs on the worker as the first queued message. If the cached JSON parses to null or throws,
     * the current response is kept.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String configStr = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG,"handleInitLocalConfig read from prefs: " + configStr);
        try {
            InfoStreamConfigResponse localResp = new Gson().fromJson(configStr, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch(JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        // Drops any config trigger already queued, so the init trigger is the only one pending.
        if (null != mHandler) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Queues a combined config and channel check on the worker. It does nothing before start or
     * after stop, because mHandler is null then. The reason is boxed into msg.obj and unboxed in
     * mCallback.
     */
    public void triggerRequest(int reason) {
        if (null != mHandler) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Config runs first, so a channel version changed by updateCurrentConfig is already visible to
     * the channel check that follows.
     */
    private void handleTriggerRequest(int reason) {
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    /**
     * Example: the interval is 60 minutes, the last request was 10 minutes ago and the host
     * version is unchanged, so an alarm is set for 50 minutes and nothing is fetched. Math.abs
     * also treats a last time in the future as elapsed distance. Without network no alarm is set
     * here, and onNetworkStateChange queues a new trigger once connectivity returns.
     */
    private void handleTriggerRequestConfig(int reason) {
        // Mapping to ALARM keeps the config alarm from using up errorRequestCount, which counts
        // only ERROR reasons.
        if (reason == UPDATE_REASON_ERROR) {
            reason = UPDATE_REASON_ALARM;
        }
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTime = System.currentTimeMillis();
        long currentInterval = Math.abs(currentTime - lastTime);
        boolean timeOut = currentInterval >= intervalConfig;

        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTime, intervalConfig, currentTime, currentInterval, hostVerChanged));
        if (!timeOut && !hostVerChanged) {
            setNextUpdateAlarm(reason, intervalConfig - currentInterval);
        } else {
            if (checkNetCondition()) {
                requestConfig(reason);
            }
        }
    }

    /**
     * On success the remote config is merged in, persisted with the host version, and the next
     * alarm is set for the full interval, with status 1 reported. Any exception reports status 2
     * and schedules a retry through setRetry.
     */
    private void requestConfig(int reason) {
        try {
            InfoStreamConfigResponse tempConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            updateCurrentConfig(tempConfig);
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(reason, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), VERSION_NAME, 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), VERSION_NAME, 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(reason);
        }
    }


    /**
     * Backdates the last request so the normal interval check passes after five minutes. With an
     * interval of 3600000, lastRequestTime becomes now minus 3300000. When the 5-minute alarm
     * fires, the elapsed time reaches exactly 3600000, so timeOut is true.
     */
    private void setRetry(int reason) {
        long requestCycle = mConfigResponse.getData().getRequestConfigInterval();
        //make next request after 5 minutes
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - requestCycle + 5 * 60 * 1000);
        setNextUpdateAlarm(reason, 5 * 60 * 1000);
    }

    /**
     * Config data is copied only when its version differs. A different channel version queues
     * MSG_TRIGGER_REQUEST_CHANNEL, which runs after the current message, so the channel check then
     * runs both directly and from that message. The timestamp is updated in every case.
     */
    private void updateCurrentConfig(InfoStreamConfigResponse tempConfig) {
        if (mConfigResponse.getVer().getConfigDataVersion() != tempConfig.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(tempConfig.getData());
            mConfigResponse.getVer().setConfigDataVersion(tempConfig.getVer().getConfigDataVersion());
        }
        if (mConfigResponse.getVer().getChannelDataVersion() != tempConfig.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(tempConfig.getVer().getChannelDataVersion());
            //channel ver update.
            if (null != mHandler) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    /**
     * With the selector fixed at 1, the result is whether any network is available.
     */
    private boolean checkNetCondition() {
        // 0: wifi only, 1: any available network, 2: no condition
        int actionWithNetType = 1;
        switch (actionWithNetType) {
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
                boolean isWifi1 = NetWorkUtils.isWifi(mContext);
                DebugLogUtil.d(TAG, "checkNetCondition: default need wifi and return " + isWifi1);
                return isWifi1;
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean networkState) {
        if (networkState){
            DebugLogUtil.d(TAG,"network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    /**
     * Counts schedules made with the ERROR reason. Nothing in this class resets it, so once the
     * count passes two, ERROR retries no longer set an alarm; for example, a third failed channel
     * fetch leaves no retry pending.
     */
    private int errorRequestCount = 0;
    private void setNextUpdateAlarm(int reason, long toNextTime) {

        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > 2) {//失败重试最多两次
                return;
            }
        }

        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + toNextTime + " reason:" + reason);
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Cancelling the previous intent leaves at most one pending alarm. Request code 1
                // with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its reason
                // extra. RTC fires at wall-clock time without waking the device.
                if (mUpdatePendingIntent != null) {
                    alarmManager.cancel(mUpdatePendingIntent);
                }
                Intent updateIntent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                updateIntent.putExtra(INTENT_REASON, reason);
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                long triggerAtMillis = System.currentTimeMillis() + toNextTime;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(triggerAtMillis));
                alarmManager.set(AlarmManager.RTC, triggerAtMillis, mUpdatePendingIntent);
            }
        }
    }

    /**
     * Worker thread created in start and quit in stop.
     */
    private HandlerThread mThread;

    private Handler mHandler;
    /**
     * Every case runs on mThread. The MSG_TRIGGER_REQUEST_CONFIG case needs msg.obj to be an
     * Integer, which triggerRequest supplies. Returning false lets Handler.handleMessage run as
     * well.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG: {
                    DebugLogUtil.d(TAG, "handleMessage: " + msg.what);
                    handleInitLocalConfig();
                    break;
                }
                case MSG_TRIGGER_REQUEST_CONFIG: {
                    DebugLogUtil.d(TAG, "handleMessage: " + msg.what + ", reason: " + msg.obj);
                    handleTriggerRequest((int) msg.obj);
                    break;
                }
                case MSG_TRIGGER_REQUEST_CHANNEL: {
                    DebugLogUtil.d(TAG, "handleMessage: " + msg.what);
                    handleTriggerRequestChannel();
                    break;
                }
                case MSG_TRIGGER_REQUEST_CHANNEL_CHANGE: {
                    requestChannelChange();
                    break;
                }
                case MSG_TRIGGER_REQUEST_CONFIG_CHANGE: {
                    DebugLogUtil.d(TAG, "handleMessage: " + msg.what);
                    requestConfigChange();
                    break;
                }
            }
            return false;
        }
    };

    /**
     * While the in-memory version is 0, the cached JSON is tried. A null parse throws on
     * transformMultiChannel and, like a parse error, falls back to the in-memory response. A fetch
     * happens when the response is null, its version is 0, the host changed, or the config names a
     * nonzero channel version that differs. Example: config says 7 and the cache holds 5, so it
     * refetches; config says 0, so that comparison is skipped. If the fetch fails, the cached or
     * in-memory response is still applied and an ERROR retry is scheduled.
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        InfoStreamChannelResponse channelResp;
        if (mChannelResponse.getVer() == 0L) {//启动时取本地channel临时展示
            String channelStr = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelStr);
            try {
                channelResp = new Gson().fromJson(channelStr, InfoStreamChannelResponse.class);
                channelResp.transformMultiChannel(mContext);
            } catch(Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
                channelResp = mChannelResponse;
            }
        } else {
            channelResp = mChannelResponse;
        }

        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();

        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0) + ", hostVerChanged:" + hostVerChanged);
        //config中的channel版本号和本地保存的channel版本号不一致需要重新请求channel
        if (channelResp == null || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer()) || channelResp.getVer() == 0 || hostVerChanged) {
            try {
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                //设置下次重试的时间
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);
            }
        }
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        initLocationManager(channelResp);
        // Removes cached news for channels that are no longer in the response, then publishes the
        // result as the current response.
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());
        mChannelResponse = channelResp;
        // Listeners are main-thread only. The runnable reads mChannelResponse when it runs, so it
        // reports whatever response is current at that moment.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * Unconditional refetch queued by sendRequestChannel. Unlike handleTriggerRequestChannel, it
     * skips the host version and cache pruning, and it also asks each widget presenter to refresh.
     * If the fetch throws, the previous response is left unchanged.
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
            //设置下次重试的时间
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);
        }
    }

    /**
     * LocationManager is initialised only when at least one channel is marked local; an empty or
     * missing list skips it.
     */
    private void initLocationManager(InfoStreamChannelResponse response) {
        //是否需要初始化LocationManager
        List<ChannelBean> chs = response.getDataResp();
        boolean hasLocalChannel = false;
        if(!gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils.isEmpty(chs)){
            for (int i = 0; i < chs.size(); i++) {
                ChannelBean item = chs.get(i);
                if(item.isLocalChannel()){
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
     * Set while requestConfigChange runs on the worker. Both requestConfigChange and
     * sendRequestConfig check it and ignore calls while it is set.
     */
    private boolean isReqCfgWhenVerChanged = false;

    public interface ClickDetailPageListener{
        void onDetailPageClick(InfoStreamNewsBean newsBean);
    }

    /**
     * Strips the package-name prefix so the switch can match the action suffix. A missing reason
     * extra defaults to 0, and the request is then queued again on the worker.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            switch (intent.getAction().replace(mContext.getPackageName(), "")) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG": {
                    int intentReason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(intentReason);
                    break;
                }
            }
        }
    };

    /**
     * Posts posId notifications and widget refreshes to the main thread.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Version-driven config refresh. Unlike requestConfig, it ignores the channel version and host
     * version and schedules no retry on failure. On success it sets the next alarm with the INIT
     * reason for the full interval. The flag is cleared after both success and failure.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse tempConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            if (mConfigResponse.getVer().getConfigDataVersion() != tempConfig.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(tempConfig.getData());
                mConfigResponse.getVer().setConfigDataVersion(tempConfig.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            setNextUpdateAlarm(UPDATE_REASON_INIT,  mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), VERSION_NAME, 1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), VERSION_NAME, 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        isReqCfgWhenVerChanged = false;
    }

    /**
     * Clears the click listener, cancels the alarm, drops queued messages, lets the worker finish
     * its current message, and unregisters the receiver, ignoring a receiver that was not
     * registered. If any step throws, the error is logged and the started flag is still cleared.
     */
    public void stop() {
        if (!mIsStarted) {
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
            } catch (Exception e){
            }
            mContext = null;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, e.getMessage());
        }
        mIsStarted = false;
    }

    /**
     * Queues the forced channel refetch; does nothing when not started.
     */
    public void sendRequestChannel() {
        if (null != mHandler) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * Removing before sending collapses repeated calls into a single pending message.
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        if (!isReqCfgWhenVerChanged) {
            if (null != mHandler) {
                mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            }
        }
    }

    private boolean useDetailPage;

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }
    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    private ClickDetailPageListener mClickDetailPageListener;

    public void setClickDetailPageListener(ClickDetailPageListener listener) {
        this.mClickDetailPageListener = listener;
    }

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    /**
     * Per-posId flag; an unknown posId reads as false.
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();
    public void setIsJumpOtherPage(String posId, boolean isJumpOtherPage) {
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJumpOtherPage);
        }
    }

    public boolean isJumpOtherPage(String posId) {
        Boolean b = mIsJumpOtherPageMap.get(posId);
        return b != null ? b.booleanValue() : false;
    }

    /**
     * pos id 对应的渠道集合发生变化listener
     */
    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * Duplicates are not filtered, so a listener added twice is called twice. The new listener
     * immediately gets the current state for its posId only.
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners == null) {
            mPosIdChangeCallbacks.put(posId, listeners = new ArrayList<>());
        }
        listeners.add(listener);
        notifyPosIdChanged(mChannelResponse, posId, listener);
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * For each registered posId, reports true when the response has at least one channel for it
     * and false otherwise.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channels) {
        if (channels == null) {
            return;
        }
        for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
            String posId = entry.getKey();
            List<MultiChannel> list = channels.getChannelsByPosId(posId);
            ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = entry.getValue();
            for (PrireRaStream.OnPosIdChangeListener listener : listeners) {
                listener.onChanged(posId, !gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils.isEmpty(list));
            }
        }
    }

    /**
     * Reports the state of one posId to one listener, as used when that listener is registered.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channels, String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (channels == null) {
            return;
        }
        List<MultiChannel> list = channels.getChannelsByPosId(posId);
        listener.onChanged(posId, !gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils.isEmpty(list));
    }

    /**
     * Forwards permission results to each registered widget.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPrireRaWidget prireRaWidget : mPagerViewList) {
            prireRaWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
