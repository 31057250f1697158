/*
 * Keeps the feed's remote config and channel list in memory, loads both from preferences and
 * refreshes them from the network on a dedicated HandlerThread. start() creates that thread,
 * queues the local-config load and registers an alarm broadcast receiver. Every later trigger
 * (init, alarm, network recovery, external call) arrives as a Message handled by mCallback on the
 * worker thread. A config request updates and persists mConfigResponse, may queue a channel
 * request when the channel data version moves, and schedules the next alarm from the configured
 * interval. Channel results are persisted, passed to several initialisers, and reported to posId
 * listeners on the main thread.
 */
package tibl.f.f.f.f.a.infostream;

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

import tibl.f.f.f.f.a.DownloadDialog;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.event.NetworkChangeListener;
import tibl.sdk.feed.core.base.lib.infostream.common.event.NetworkChangeManager;
import tibl.sdk.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamActivityAdResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamConfigBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamConfigResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.sdk.news.lib.infostream.network.InternetManager;
import tibl.f.f.f.f.a.infostream.newscard.cache.InfoStreamCache;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import smart.sdk.info.feed.core.app.infostream.tt.DPHolder;

public class InfoStreamManager implements NetworkChangeListener {


    /**
     * Config 相关的变量
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    /**
     * Message codes dispatched by mCallback on the worker thread. Each value must stay distinct
     * because the switch dispatches on it alone.
     */
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Reasons travel in Message.obj and in the alarm intent extra. UPDATE_REASON_ERROR makes
     * setNextUpdateAlarm count failures, and handleTriggerRequestConfig maps it back to
     * UPDATE_REASON_ALARM.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;

    private static final String TAG = "InfoStreamConfigManager";

    /**
     * Extra key under which setNextUpdateAlarm stores the reason. mUpdateReceiver reads it back
     * with a default of 0, which matches no reason constant.
     */
    private static final String INTENT_REASON = "reason";

    /**
     * Set in start() and cleared in stop(). mHandler is null before start and after stop, so every
     * method that sends a message checks it first.
     */
    private Context mContext;
    private Handler mHandler;
    private HandlerThread mThread;

    /**
     * The single pending alarm. It is cancelled before a new one is set, so this manager keeps at
     * most one config alarm outstanding.
     */
    private PendingIntent mUpdatePendingIntent;

    /**
     * Default objects, so the getters return non-null values before handleInitLocalConfig replaces
     * the config with the copy parsed from preferences.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();

    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();

    private ClickDetailPageListener mClickDetailPageListener;

    /**
     * Host version recorded at the last successful config request. handleTriggerRequestConfig
     * compares it with the current host version to force a refresh.
     */
    public String mReqCfgHostVer;

    /**
     * Host version recorded at the last successful channel fetch, compared in the same way by
     * handleTriggerRequestChannel.
     */
    public String mReqChannelHostVer;

    private boolean useDetailPage;


    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }


    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean data);
    }

    /**
     * Handles the alarm set by setNextUpdateAlarm. onReceive runs on the main thread, so the work
     * is only queued here and runs on the worker thread.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // Strips the package-name prefix, so the action compares against the same suffix that
            // start() and setNextUpdateAlarm append to the package name.
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    // A missing extra yields 0. That value is neither the error reason nor
                    // remapped, so it flows unchanged into requestConfig and, on failure, into
                    // setRetry.
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
                default:
                    break;
            }
        }
    };

    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs each message on the worker thread, one at a time. Returning false also lets the
     * Handler's own handleMessage run, and that does nothing by default.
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
                    // triggerRequest boxes the reason as an Integer in obj, so this unboxing cast
                    // matches what it stores.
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
                default:
                    break;
            }
            return false;
        }
    };


    /**
     * Views that receive permission results and channel-refresh requests. requestChannelChange
     * iterates this list from a main-thread runnable.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();

    /**
     * Counts error-reason alarm requests. It is only ever incremented, so after the first two
     * error alarms in this singleton's life, later ones are skipped.
     */
    private int errorRequestCount = 0;

    public void addPagerView(IPrireRaWidget pagerView) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, pagerView);
    }

    public void removePagerView(IPrireRaWidget pagerView) {
        mPagerViewList.remove(pagerView);
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    /**
     * Forwards the permission result to each registered view in list order.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPrireRaWidget pagerView : mPagerViewList) {
            pagerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Private, so getInstance() is the only way to get an instance.
     */
    private InfoStreamManager() {

    }

    /**
     * Gates only the config request. The channel fetches in handleTriggerRequestChannel and
     * requestChannelChange run without this check.
     */
    private boolean checkNetCondition() {
        // need available
        boolean available = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + available);
        return available;
    }

    private static volatile InfoStreamManager sInstance;

    /**
     * Double-checked lazy init. Because sInstance is volatile, a thread that sees it non-null also
     * sees a fully constructed object.
     */
    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            // Locks on PrireRaStream.class rather than this class, so any code that also locks
            // on it contends with first access here.
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }

        return sInstance;
    }


    /**
     * Replaces a null field with an empty response, so callers always get a non-null object.
     */
    public InfoStreamChannelResponse getChannelResponse() {
        if (mChannelResponse == null) {
            mChannelResponse = new InfoStreamChannelResponse();
        }
        return mChannelResponse;
    }

    /**
     * Returns the field itself. Before the local load finishes, this is the default empty
     * response.
     */
    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    /**
     * Guards start() and stop() against repeated calls. It is set at the end of start() even if
     * the handler or receiver setup threw.
     */
    private boolean mIsStarted;

    /**
     * The thread must be started before getLooper(), which waits until its looper is ready.
     * Exceptions from handler or receiver setup are swallowed, yet the network listener is still
     * added.
     */
    public void start(Context context) {
        if (mIsStarted) {
            return;
        }
        this.mContext = context;
        mThread = new HandlerThread("smart_info_config_thread");
        mThread.start();
        try {
            mHandler = new Handler(mThread.getLooper(), mCallback);
            // Queued first, so the stored config loads before any trigger sent later, including
            // those from the network listener added below.
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);

            IntentFilter filter = new IntentFilter();
            filter.addAction(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
            mContext.registerReceiver(mUpdateReceiver, filter);
        } catch (Exception e) {

        }
        // 监听网络变化
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

    /**
     * Tears down in order: it cancels the alarm, drops all queued messages, ends the looper and
     * unregisters the receiver. The context is cleared last because the earlier steps need it.
     */
    public void stop() {
        if (!mIsStarted) {
            return;
        }
        DebugLogUtil.d(TAG, "deInit ----->");
        try {
            mClickDetailPageListener = null;

            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
            // release alarm
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null && mUpdatePendingIntent != null) {
                am.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;

            if (mHandler != null) {
                // A null token removes every pending message and callback on the worker handler.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
            mThread.quitSafely();
            mThread = null;
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, as happens if registration in start() failed, so the failure is
                // ignored here.
                mContext.unregisterReceiver(mUpdateReceiver);
            } catch (Exception e1) {
            }
            mContext = null;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, e.getMessage());
        }

        mIsStarted = false;
    }


    /**
     * Runs on the worker thread as the first message. It restores both stored host versions and
     * the config response, then starts the normal trigger path.
     */
    private void handleInitLocalConfig() {
        // 获取宿主版本号
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig " + " mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String configStr = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + configStr);
        try {
            // Gson returns null for a null or empty string. In that case mConfigResponse keeps
            // its default object.
            InfoStreamConfigResponse localResp = new Gson().fromJson(configStr, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        if (mHandler != null) {
            // Drops config triggers queued while loading, so they collapse into the single init
            // trigger sent next.
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Public entry point from any thread. It is a no-op before start() and after stop().
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }

    }

    // 此方法仅仅作为外部接入，触发一次config主动更新
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        //一个生命周期内有变更则单次
        if (!isReqCfgWhenVerChanged) {
            // Removing first, then sending, collapses repeated calls into one queued message.
            if (mHandler != null) {
                mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            }
        }
    }

    /**
     * 禁止频繁请求config version更新
     */
    private boolean isReqCfgWhenVerChanged = false;

    // 版本有更新，请求数据
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        // The flag is set for the length of the request. sendRequestConfig reads it on the
        // caller's thread to skip queuing while a request is running.
        if (isReqCfgWhenVerChanged) {
            return;
        }
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse config = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // Only the config data version is compared. Unlike updateCurrentConfig, this path
            // never checks the channel version or queues a channel request.
            if (mConfigResponse.getVer().getConfigDataVersion() != config.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(config.getData());
                mConfigResponse.getVer().setConfigDataVersion(config.getVer().getConfigDataVersion());
            }
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));

            // Schedules the next regular check one full interval ahead, because the last request
            // time was just set to now.
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());
            // Statistics status 1 is sent on the success path and 2 from the catch block.
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        // Reached on both paths, because the catch handles every Exception, so the next change
        // request is allowed.
        isReqCfgWhenVerChanged = false;
    }

    /**
     * On success it persists the merged config, records the host version and schedules the next
     * alarm one interval ahead. Any exception, whether from the network, parsing or a null field,
     * goes to setRetry with the same reason.
     */
    private void requestConfig(int reason) {
        try {
            InfoStreamConfigResponse config = InternetManager.getInstance(mContext).getInfoStreamConfig();
            updateCurrentConfig(config);
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));

            // 存储宿主版本号
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());

            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(reason);
        }

    }

    /**
     * Backdates the last request time so the interval expires in five minutes. For example, with
     * an interval of 3,600,000 ms and now T, last becomes T−3,300,000. Five minutes later the
     * elapsed time is 3,600,000, so isTimeOut is true. This change is held in memory only.
     */
    private void setRetry(int reason) {
        // 如果出错，N分钟后重试
        long config_interval = mConfigResponse.getData().getRequestConfigInterval();
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - config_interval + 300000L);
        setNextUpdateAlarm(reason, 300000L);
    }

    /**
     * Error-reason calls are counted and stop after two. Each other call cancels the old alarm and
     * sets an RTC alarm, which does not wake a sleeping device and fires when the device next
     * wakes.
     */
    private void setNextUpdateAlarm(int reason, long timeInterval) {
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > 2) {
                return;
            }
        }
        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + timeInterval + " reason:" + reason);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {

                if (mUpdatePendingIntent != null) {
                    am.cancel(mUpdatePendingIntent);
                }
                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, reason);
                // Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent identity,
                // so the new reason extra replaces the old one.
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long nextTime = System.currentTimeMillis() + timeInterval;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(nextTime));
                am.set(AlarmManager.RTC, nextTime, mUpdatePendingIntent);
            }
        }
    }

    /**
     * Replaces the config data only when its version differs. For example, a local channel version
     * of 3 and a remote version of 4 stores 4 and queues a channel message.
     */
    private void updateCurrentConfig(InfoStreamConfigResponse config) {
        if (mConfigResponse.getVer().getConfigDataVersion() != config.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(config.getData());
            mConfigResponse.getVer().setConfigDataVersion(config.getVer().getConfigDataVersion());
        }
        if (mConfigResponse.getVer().getChannelDataVersion() != config.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(config.getVer().getChannelDataVersion());
            if (mHandler != null) {
                // This message runs after the current one. handleTriggerRequest also calls the
                // channel check right after the config step, so the check can run twice.
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        // Set whether or not any version changed, which restarts the interval countdown.
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    public boolean isJumpOtherPage(String posId) {
        Boolean aBoolean = mIsJumpOtherPageMap.get(posId);
        // An unknown posId returns false.
        return aBoolean != null ? aBoolean : false;
    }

    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    public void setIsJumpOtherPage(String posId, boolean isJumpOtherPage) {
        // A null posId is ignored, so it always reads as false.
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJumpOtherPage);
        }
    }


    /**
     * The config runs first, so a channel data version it updates is visible to the channel check
     * that follows.
     */
    private void handleTriggerRequest(int reason) {
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    private void handleTriggerRequestConfig(int reason) {
        if (reason == UPDATE_REASON_ERROR) {
            // Error alarms come from failed channel fetches. Remapping the reason keeps a config
            // failure on this path from counting toward the error limit.
            reason = UPDATE_REASON_ALARM;
        }
        long lastTimeConfig = mConfigResponse.getLastRequestTimeMillis();
        long timeInterval = mConfigResponse.getData().getRequestConfigInterval();
        long curTime = System.currentTimeMillis();
        // Uses the absolute difference, so a last time in the future still counts as elapsed. For
        // example, with an interval of 3,600,000 and an elapsed time of 1,000,000, there is no
        // timeout and the alarm is set 2,600,000 ms ahead.
        long absTimeInterval = curTime - lastTimeConfig >= 0 ? curTime - lastTimeConfig : lastTimeConfig - curTime;
        boolean isTimeOut = absTimeInterval >= timeInterval;

        // Objects.equals handles nulls. A null stored version against a non-null host version
        // counts as changed, which forces a request on first run.
        boolean hostVersionChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTimeConfig, timeInterval, curTime, absTimeInterval, hostVersionChanged));

        // need request config if time out or hostVersionChanged
        if (isTimeOut || hostVersionChanged) {
            // When offline, no request and no alarm are made. onNetworkStateChange triggers again
            // when the network recovers.
            if (checkNetCondition()) {
                requestConfig(reason);
            }
            // if config request error, will auto reschedule request
        } else {
            setNextUpdateAlarm(UPDATE_REASON_ALARM, timeInterval - absTimeInterval);
        }

    }

    /**
     * A version of 0 means no channel list is in memory, so the stored one is parsed first. A
     * fetch follows when the list is missing, the config names a different nonzero version, the
     * version is still 0, or the host version changed. After that the list is applied even if no
     * fetch ran.
     */
    private void handleTriggerRequestChannel() {
        InfoStreamChannelResponse channelResp = mChannelResponse;

        long channelVer = channelResp.getVer();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + channelVer);
        if (channelVer == 0) {
            String channelStr = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelStr);
            try {
                channelResp = new Gson().fromJson(channelStr, InfoStreamChannelResponse.class);
                channelResp.transformMultiChannel(mContext);
                mChannelResponse = channelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }
        boolean hostVersionChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        // version changed or host version changed
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0) + ", hostVerChanged:" + hostVersionChanged);

        // 调用SDK接口时，如cfgData为空，则直接刷新一次
        // 从本地读取的不为空但是版本号更新的，服务器下发的cfgData与本地缓存的版本号不一致，则刷新一次
        // 调用SDK接口时，soft进行升级，则刷新一次
        if (channelResp == null
                || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer())
                || (channelResp.getVer() == 0) || hostVersionChanged) {
            try {
                // update.真实请求频道逻辑
                InfoStreamChannelResponse channelRespRemote = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + channelRespRemote);
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(channelRespRemote));
                // 存储宿主版本号
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = channelRespRemote;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // On failure channelResp keeps the local copy, so the steps below still run with
                // it. A retry alarm is set five minutes ahead.
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
            }
        }

        // These steps run on the worker thread after every trigger that has a channel response,
        // even when no fetch was needed.
        if (channelResp == null) {
            return;
        }
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);

        initLocationManager(channelResp);

        // channel发生更新，则更新之前缓存数据的有效性
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // The runnable reads the field when it runs on the main thread, so it notifies whatever
        // value the field holds at that time.
        this.mChannelResponse = channelResp;
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * Initialises LocationManager only when some entry in getDataResp is a local channel. A null
     * or empty list skips initialisation, and nothing here tears it down.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        List<ChannelBean> dataResp = channelResp.getDataResp();
        boolean containsLocalChannel = false;
        if (!CommonUtils.isEmpty(dataResp)) {
            for (int i = 0; i < dataResp.size(); i++) {
                ChannelBean bean = dataResp.get(i);
                if (bean.isLocalChannel()) {
                    containsLocalChannel = true;
                    break;
                }
            }
        }

        if (containsLocalChannel) {
            LocationManager.getInstance().init();
        }
    }

    /**
     * Fetches unconditionally, with no version check or network check. Unlike
     * handleTriggerRequestChannel, it stores no host version and does not prune the cache.
     * Afterwards it asks each pager presenter to refresh.
     */
    private void requestChannelChange() {
        try {
            // update
            InfoStreamChannelResponse channelRespRemote = InternetManager.getInstance(mContext).getInfoStreamChannel();
            mChannelResponse = channelRespRemote;
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(channelRespRemote));

            CpuManager.getInstance().initBdCpu(mContext, channelRespRemote);
            DPHolder.getInstance().initWhenChannelChanged(channelRespRemote);

            initLocationManager(channelRespRemote);

            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);

                    // channel version changed
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            // The retry alarm goes through the normal trigger path, not back into this method.
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
        }
    }

    public void setClickDetailPageListener(ClickDetailPageListener listener) {
        this.mClickDetailPageListener = listener;
    }

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    /**
     * Does not remove earlier messages, so repeated calls queue repeated fetches.
     */
    public void sendRequestChannel() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    public InfoStreamConfigBean getConfig() {
        // Until the local config loads, this returns the default response's data.
        return InfoStreamManager.getInstance().getConfigResponse().getData();
    }

    //=======================
    // BEGIN: PosID change 相关逻辑
    //=======================

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * An existing list is not checked for duplicates, so adding the same callback twice calls it
     * twice. The new callback is told the current state immediately.
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (posId == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> callbacks = mPosIdChangeCallbacks.get(posId);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            mPosIdChangeCallbacks.put(posId, callbacks);
        }
        callbacks.add(callback);
        notifyPosIdChanged(mChannelResponse, posId, callback);
    }

    /**
     * ArrayList.remove drops one occurrence. An emptied list stays in the map.
     */
    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (posId == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> callbacks = mPosIdChangeCallbacks.get(posId);
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * For every registered posId, each callback receives true only when the response has a
     * non-empty channel list for that posId.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse) {
        if (channelResponse == null) {
            return;
        }
        for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
            String posId = entry.getKey();
            List<MultiChannel> channelList = channelResponse.getChannelsByPosId(posId);
            for (PrireRaStream.OnPosIdChangeListener callback : entry.getValue()) {
                callback.onChanged(posId, !CommonUtils.isEmpty(channelList));
            }
        }
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse, String posId, PrireRaStream.OnPosIdChangeListener callback) {
        if (channelResponse == null) {
            return;
        }

        List<MultiChannel> channelList = channelResponse.getChannelsByPosId(posId);
        callback.onChanged(posId, !CommonUtils.isEmpty(channelList));
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        // Replaces a null field with an empty response, so callers always get a non-null object.
        if (mActivityAdResponce == null) {
            mActivityAdResponce = new InfoStreamActivityAdResponse();
        }
        return mActivityAdResponce;
    }

    @Override
    public void onNetworkStateChange(Context context, boolean available) {
        if (available) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

}
