/*
 * Keeps one process-wide instance that restores, fetches, caches and refreshes the info-stream
 * config and channel list, and tells listeners when channels change. start() creates a background
 * HandlerThread, and its callback runs all the work in order: it first restores config from
 * preferences, then queues a trigger that decides whether to fetch config (interval elapsed or
 * host version changed) and then whether to fetch channels. Fresh results are written back to
 * preferences along with the host version used. AlarmManager broadcasts caught by mUpdateReceiver,
 * network-recovery callbacks and the public trigger methods all feed messages into that same
 * handler. Channel changes reach posId listeners and registered widgets through a main-thread
 * handler, and stop() undoes every registration, cancels the alarm and quits the thread.
 */
package tibl.d.d.d.d.infostream;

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

import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.smart.system.info.sdk.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.event.NetworkChangeListener;
import tibl.d.d.d.d.infostream.common.event.NetworkChangeManager;
import tibl.smart.system.info.sdk.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamActivityAdResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamChannelResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamConfigBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamConfigResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.network.InternetManager;
import tibl.d.d.d.d.infostream.newscard.cache.InfoStreamCache;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.smart.lib.core.infostream.tt.DPHolder;
import tibl.d.d.d.d.ui.DownloadDialog;

/**
 * 信息流资源下载、管理类
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";
    // UpdateReason
    // 默认重拉
    private static final int UPDATE_REASON_INIT = 1;
    // 定时重拉
    private static final int UPDATE_REASON_ALARM = 2;
    // 网络恢复重拉
    private static final int UPDATE_REASON_NETWORK = 3;
    // 头部刷新
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    // 失败
    private static final int UPDATE_REASON_ERROR = 5;

    // MSG
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    /**
     * Message codes read by mCallback's switch; 200 carries an Integer reason in msg.obj, while
     * the others carry nothing.
     */
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    //请求参数
    private static final String INTENT_REASON = "reason";

    //配置返回各个条目
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();

    // 频道配置
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();

    // 活动广告配置
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static InfoStreamManager sInstance; //单例模式

    /**
     * Null before start and after stop; each public trigger method checks it, so calls outside
     * that window are dropped.
     */
    private Handler mHandler; // 子线程
    private HandlerThread mThread;
    private boolean mIsStarted;
    /**
     * The single pending config alarm; setNextUpdateAlarm cancels it before creating a new one, so
     * only one alarm from this class is pending at a time.
     */
    private PendingIntent mUpdatePendingIntent;

    /**
     * Set in start and cleared in stop; setNextUpdateAlarm returns early while it is null.
     */
    private Context mContext;
    // 请求config时候的hostVer
    public String mReqCfgHostVer;
    // 请求channel时候的hostVer
    public String mReqChannelHostVer;

    /**
     * Private, so instances come only from getInstance.
     */
    private InfoStreamManager(){
    }

    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            // Locks on PrireRaStream.class, not this class; other code synchronising on that
            // class shares this lock.
            synchronized (PrireRaStream.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 资源下载、管理类初始化
     *
     * @param context 上下文
     */
    public void start(Context context) {
        // A second call while started returns without touching the existing thread or receiver.
        if (mIsStarted) {
            return;
        }
        // Stored before the handler exists because the first queued message reads preferences
        // through this context.
        this.mContext = context;

        //后台线程
        mThread = new HandlerThread("smart_info_config_thread");
        // The thread must be started before getLooper, which blocks until its looper is ready.
        mThread.start();
        // Any exception from creating the handler or registering the receiver is swallowed; the
        // network listener and mIsStarted below are still set.
        try {
            mHandler = new Handler(mThread.getLooper(), mCallback);
            // Queued first, so local config is restored before any trigger sent later is handled
            // on the same queue.
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
            // 注册广播接收器，接收定时请求config的广播
            mContext.registerReceiver(mUpdateReceiver,
                    new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG")); // 请求config信息
        } catch (Exception ignored) {

        }

        // 注册网络恢复监听器
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);

        mIsStarted = true;
    }

    public void stop() {
        if (!mIsStarted) {
            return;
        }
        // Reverses start in steps: listeners, alarm, queued messages, thread and receiver, then
        // the context last, because the alarm step still needs it.
        DebugLogUtil.d(TAG, "deInit ----->");
        try {
            mClickDetailPageListener = null;
            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);

            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null && mUpdatePendingIntent != null){
                am.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;

            if (mHandler != null) {
                // A null token removes every queued message and callback, so pending trigger,
                // channel and config work is discarded.
                mHandler.removeCallbacksAndMessages(null);
            }

            mHandler = null;
            // mHandler is nulled first so public calls stop posting; quitSafely then ends the
            // looper once the message now running returns.
            mThread.quitSafely();
            mThread = null;

            try {
                // unregisterReceiver throws if the receiver was never registered, as when
                // registration in start failed; catching it here still lets mContext be cleared.
                mContext.unregisterReceiver(mUpdateReceiver);
            } catch (Exception ignored) {

            }
            mContext = null;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, e.getMessage());
        }
        // Reset even when the block above threw, so start can run again.
        mIsStarted = false;
    }

    /**
     * 网络恢复监听回调
     */
    @Override
    public void onNetworkStateChange(Context context, boolean available) {
        // Only recovery acts; losing the network does nothing.
        if (available) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            // Uses the normal trigger path, so the interval and host-version checks still decide
            // whether anything is fetched.
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    /**
     * 触发请求
     */
    public void triggerRequest(int reason) {
        // The reason is boxed into msg.obj and unboxed in the callback.
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason)
                    .sendToTarget();
        }
    }

    /**
     * 请求channel
     */
    public void sendRequestChannel(){
        // Message 400 fetches channels with no version checks, unlike message 300, which compares
        // versions first.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }
    // 请求config状态
    private boolean isReqCfgWhenVerChanged = false;
    /**
     * 请求config
     */
    public void sendRequestConfig(){
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:"+ isReqCfgWhenVerChanged);
        // Returns while a forced config fetch is running; requestConfigChange checks the same flag
        // again on the worker thread.
        if(isReqCfgWhenVerChanged){
            return;
        }
        if (mHandler != null) {
            // Removing first folds repeated calls into one pending message.
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    /**
     * Returns the data of the current config response, which is the restored or default copy until
     * a fetch replaces it.
     */
    public InfoStreamConfigBean getConfig() {
        return getInstance().getConfigResponse().getData();
    }

    // -----我是分割线--------------------------------------业务部分-------------------------------------------

    /**
     * 初始化 - 加载本地config/channel
     */
    private void handleInitLocalConfig() {
        // 可以通过查询SP文件来确定上次请求时的宿主版本记录数据
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        // A null stored host version differs from any non-null current one, so the first run
        // forces both a config and a channel fetch.
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:"+ mReqChannelHostVer);
        // Parse config from local preferences
        String localConfig = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + localConfig);

        // Get config from gson
        try {
            // On a parse error or a null local string the previous response object stays in
            // place.
            InfoStreamConfigResponse localResp = new Gson().fromJson(localConfig, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }

        // Then trigger real request
        if (mHandler != null) {
            // Drops a trigger already queued, so only the init trigger below runs against the
            // freshly restored config.
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Runs on the worker thread, so every network call and preference write reached from here
     * stays off the main thread; returning false lets the Handler's own empty handleMessage run as
     * well.
     */
    private final Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG: {
                    // MSG 100 - 加载本地config/channel
                    DebugLogUtil.d(TAG, "handleMessage: 100");
                    handleInitLocalConfig();
                    break;
                }
                case MSG_TRIGGER_REQUEST_CHANNEL:{
                    // MSG 300 - 请求channel
                    DebugLogUtil.d(TAG, "handleMessage: 300");
                    handleTriggerRequestChannel();
                    break;
                }
                case MSG_TRIGGER_REQUEST_CHANNEL_CHANGE:
                    // MSG 400 - 请求channel
                    requestChannelChange();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG_CHANGE:
                    DebugLogUtil.d(TAG,"handleMessage: 500");
                    // MSG 500 - 请求config
                    requestConfigChange();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG: { // all request
                    // MSG 200 - 触发请求
                    DebugLogUtil.d(TAG,"handleMessage: 200, reason: " + msg.obj);
                    // 触发请求
                    handleTriggerRequest((Integer) msg.obj);
                break;
                }


                default:
                    break;
            }
            return false;
        }
    };


    /**
     * (MSG 200) 触发请求：1.判断是否需要请求 config, 2.触发请求
     */
    private void handleTriggerRequest(int reason) {
        // 1.判断是否需要请求 config
        handleTriggerRequestConfig(reason);
        // 2.触发请求
        handleTriggerRequestChannel();
    }

    /**
     * 判断是否需要请求 config
     * @param reason 初始化/定时/网络恢复/刷新点击/请求失败
     */
    private void handleTriggerRequestConfig(int reason) {
        // Wall-clock milliseconds; the last request time comes from the restored config, a
        // successful fetch or setRetry.
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTime = System.currentTimeMillis();
        // abs makes a clock moved backwards count as elapsed time too: last 10_000 and now 4_000
        // give 6_000.
        long currentInterval = Math.abs(currentTime - lastTime);
        // 这里需要判断宿主版本号是否一致，当宿主版本号一致时，只判断时间，当宿主版本号不一致时，就直接获取新的数据
        // 获取当前宿主版本号 和 上次请求时记录使用的宿主版本号  就是 mReqCfgHostVer
        boolean isCheckHostVersionCode = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());

        // Example: interval 3_600_000, last 1_000_000, now 2_000_000 gives 1_000_000 elapsed, so
        // not expired, and the alarm is set 2_600_000 ms ahead.
        boolean isTimeValid = currentInterval >= intervalConfig; // 是否过期
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: lastTime: %d, " +
                        "intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTime, intervalConfig, currentTime, currentInterval, isCheckHostVersionCode));

        // A changed host version forces a fetch even inside the interval.
        if ( isTimeValid || isCheckHostVersionCode) {
            // Without network nothing is fetched and no alarm is set; the next attempt comes from
            // onNetworkStateChange when connectivity returns.
            if (checkNetCondition()) {
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        } else {
            // 重置闹钟
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - currentInterval);
        }
    }

    /**
     * 判断是否需要请求 & 触发请求 channel
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());

        // Works on a local reference and publishes to mChannelResponse only after the fetch and
        // setup steps below.
        InfoStreamChannelResponse channelResp = mChannelResponse;

        // 频道版本为0时先从本地读取
        if (channelResp.getVer() == 0) {
            // Parse channels from local preferences
            String localChannels = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + localChannels);
            InfoStreamChannelResponse localChannelResponse;

            // A missing stored string makes fromJson return null and transformMultiChannel throw;
            // that and any parse error are caught, and the in-memory response is kept.
            try {
                // Get channels from gson
                localChannelResponse = new Gson().fromJson(localChannels, InfoStreamChannelResponse.class);
                localChannelResponse.transformMultiChannel(mContext);
                channelResp = localChannelResponse;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        // 宿主版本号不一致时，就直接获取新的数据
        // 获取当前宿主版本号 和 上次请求时记录使用的宿主版本号  就是 mReqChannelHostVer
        boolean isCheckHostVersionCode = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());

        // A config channel version of zero names no expected version, so only a non-zero mismatch
        // forces a fetch.
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();

        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer +
                ", channelResp.getVer():" + ((channelResp != null) ? channelResp.getVer() : 0) + ", hostVerChanged:"+isCheckHostVersionCode);
        // Fetches when the local copy is missing, has version zero, disagrees with the non-zero
        // version the config names, or was fetched under another host version; for example, config
        // names 7 and local holds 5, so it fetches.
        if (channelResp == null
                || (cfgChannelVer != 0 && cfgChannelVer != channelResp.getVer()) // 频道版本号不匹配
                || channelResp.getVer() == 0
                || isCheckHostVersionCode) { // 判断当前宿主版本号和 上此记录宿主版本号
            try {
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                // Cached before the host version is recorded, so if that write throws the version
                // stays unrecorded and the next trigger fetches again.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // On failure channelResp keeps the local copy and the steps below still use it;
                // this error alarm replaces any pending config alarm and counts toward
                // MAX_ERROR_COUNT.
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000); // 多长时候后重新拉一次
            }
        }
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);

        initLocationManager(channelResp);
        // 移除无效的频道缓存
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // Published only after the cache cleanup, so getChannelResponse returns the old response
        // until this point.
        mChannelResponse = channelResp;

        // 通知posId监听器
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the runnable runs on the main thread, so it reports the
                // latest published response, which may be newer than this call's.
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * 初始化 LocationManager
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        // Stops at the first local channel; a list that CommonUtils.isEmpty reports as empty
        // leaves LocationManager uninitialised.
        List<ChannelBean> respList = channelResp.getDataResp();
        boolean hasLocalChannel = false;
        if (!CommonUtils.isEmpty(respList)) {
            for (int i = 0; i < respList.size(); i++) {
                if (respList.get(i).isLocalChannel()) {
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
     * 请求channel 来自重新请求的
     */
    private void requestChannelChange(){
        // Unlike handleTriggerRequestChannel, this fetches without version checks, records no host
        // version and runs no cache cleanup.
        try {
            InfoStreamChannelResponse result = InternetManager.getInstance(mContext).getInfoStreamChannel();

            // Published before caching and setup, so if a later step throws, the new response
            // stays in memory while the error alarm is also set.
            mChannelResponse = result;

            // Cache channel
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(result));

            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            DPHolder.getInstance().initWhenChannelChanged(result);
            initLocationManager(mChannelResponse);
            // 通知widget重新加载pager
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    // Each registered widget's presenter reloads its pager, tagged with this
                    // reason string.
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            // 多长时候后重新拉一次
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300_000);
        }
    }

    /**
     * 请求config 并更新本地配置
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged："+isReqCfgWhenVerChanged);
        if(isReqCfgWhenVerChanged){
            return;
        }
        // Set and cleared on the worker thread but read by sendRequestConfig on the caller's
        // thread; while true, further config-change requests are dropped.
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse mConfigResult = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // Data and config version change only when the version differs; the channel version is
            // left alone, so unlike updateCurrentConfig no channel refresh is queued.
            if (mConfigResponse.getVer().getConfigDataVersion() != mConfigResult.getVer().getConfigDataVersion()) { // 版本号不一致
                mConfigResponse.setData(mConfigResult.getData());
                mConfigResponse.getVer().setConfigDataVersion(mConfigResult.getVer().getConfigDataVersion());
            }
            // Refreshed even when nothing changed, which restarts the interval counted in
            // handleTriggerRequestConfig.
            mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
            // Cache config
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            // 多长时候后重新拉一次
            setNextUpdateAlarm(UPDATE_REASON_INIT, mConfigResponse.getData().getRequestConfigInterval());

            // Success reports status 1 and the failure branch reports 2.
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
            DebugLogUtil.d(TAG, "requestConfigChange success: " + mChannelResponse.toString());
        } catch (Exception e) {
            // No retry alarm is set on failure, unlike requestConfig.
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfigChange failed: ", e);
        }
        // Cleared after both outcomes, since the catch handles any Exception.
        isReqCfgWhenVerChanged = false;
    }

    /**
     * 请求 config
     *
     * @param reason 初始化/定时/网络恢复/刷新点击/请求失败
     */
    private void requestConfig(int reason) {
        // Order: merge into mConfigResponse, write the cache, then record the host version, so the
        // version is marked only after the write succeeded.
        try {
            InfoStreamConfigResponse result = InternetManager.getInstance(mContext).getInfoStreamConfig();
            updateCurrentConfig(result);
            // Cache config
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            // cache success, mark this host version
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());

            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());

            // The next check comes one interval after success: an interval of 3_600_000 sets the
            // alarm an hour ahead.
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            // setRetry makes the interval check expire in MSG_DELAY_REQUEST_CONFIG and sets an
            // alarm for then.
            setRetry(reason);
        }
    }

    // -------------------------------------------所有工具方法区域------------------------------------------------

    // 错误重试的最大次数
    private static final int MAX_ERROR_COUNT = 2;

    //请求失败后的重试间隔
    private static final int MSG_DELAY_REQUEST_CONFIG = 300000; // 5 min
    /**
     * Counts calls to setNextUpdateAlarm with the error reason and is not reset in this class:
     * with MAX_ERROR_COUNT 2, counts 1 and 2 set an alarm, count 3 and after return early.
     */
    private int errorRequestCount = 0;
    // 各posId是否跳转其他页面
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();
    // 当前widget的对象List
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    /**
     * Cleared in stop; set and read only through the public accessors.
     */
    private ClickDetailPageListener mClickDetailPageListener;

    // 是否使用detailpage
    private boolean useDetailPage;

    /**
     * Bound to the main looper, so posted channel notifications and widget refreshes run on the UI
     * thread.
     */
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered without a handler, so onReceive runs on the main thread; it only forwards the
     * reason, and the work stays on the worker thread.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // 得到请求参数
            String action = intent.getAction().replace(mContext.getPackageName(), "");
            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    // 请求config信息
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 检查网络是否可用
     * @return 是否进行请求 config, true 请求
     */
    private boolean checkNetCondition() {
        // 判断网络是否可用
        boolean isNetAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + isNetAvailable);
        return isNetAvailable;
    }

    /**
     * 某时间后重新请求一次
     * @param reason        拉取配置原因（初始化/定时/网络恢复/刷新点击/请求失败）
     * @param delayInMillis 某时间后
     */
    private void setNextUpdateAlarm(int reason, long delayInMillis) {
        // The count rises before the context check, so a call made while mContext is null still
        // uses up one allowed retry.
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > MAX_ERROR_COUNT) {
                return; // 不符合条件
            }
        }
        if (mContext == null) {
            return; // 请求config的上下文
        }

        DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + delayInMillis + " reason:" + reason);

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE); // 获得一下alarm管理器
        if (alarmManager == null) {
            return; // 非法
        }
        // Keeps a single pending alarm, so a config alarm and an error retry replace each other.
        if (mUpdatePendingIntent != null){
            alarmManager.cancel(mUpdatePendingIntent);
        }

        Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
        intent.putExtra(INTENT_REASON, reason);
        // Same request code and action each time with FLAG_UPDATE_CURRENT, so the reason extra of
        // an existing PendingIntent is overwritten.
        mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT); // requestCode 1

        // Example: now 1_000_000 plus 300_000 gives 1_300_000; the RTC alarm does not wake the
        // device and fires when it next wakes.
        long timeInMillis = System.currentTimeMillis() + delayInMillis;

        DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(timeInMillis));
        // 设置定时执行 - 系统闹铃管理
        alarmManager.set(AlarmManager.RTC, timeInMillis, mUpdatePendingIntent);
    }

    /**
     * 当请求失败后进行延迟再次尝试
     */
    private void setRetry(int reason) {
        // 当请求失败后，更新config信息
        long requestConfigInterval = mConfigResponse.getData().getRequestConfigInterval();
        // Backdates the last request so the interval expires MSG_DELAY_REQUEST_CONFIG from now:
        // interval 3_600_000 and now 10_000_000 give 6_700_000, and a trigger at 10_300_000 sees
        // exactly 3_600_000 elapsed; the value stays in memory only.
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - requestConfigInterval + MSG_DELAY_REQUEST_CONFIG); // 更新时间

        // handleTriggerRequestConfig never passes the error reason here, so config retries do not
        // add to errorRequestCount.
        setNextUpdateAlarm(reason, MSG_DELAY_REQUEST_CONFIG);
    }

    /**
     * 更新config
     *
     * @param config response
     */
    private void updateCurrentConfig(InfoStreamConfigResponse config) {
        // 更新config、channel版本信息
        if (mConfigResponse.getVer().getConfigDataVersion() != config.getVer().getConfigDataVersion()) {
            // Data and config version move together, and only when the version changed; otherwise
            // the current data stays even if the response's data differs.
            mConfigResponse.setData(config.getData());
            mConfigResponse.getVer().setConfigDataVersion(config.getVer().getConfigDataVersion());
        }

        // A new channel version queues message 300, so handleTriggerRequestChannel runs inline in
        // the current message, where the new version already forces a fetch, and again later,
        // fetching then only if the versions still differ.
        if (mConfigResponse.getVer().getChannelDataVersion() != config.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(config.getVer().getChannelDataVersion());
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }


    public void addPagerView(IPrireRaWidget view) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, view);
    }

    public void removePagerView(IPrireRaWidget view) {
        mPagerViewList.remove(view);
    }


    /**
     * Forwards the permission result to each registered widget in the order they were added.
     */
    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        for (IPrireRaWidget widget : mPagerViewList) {
            widget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    // interface ---------------------------------------
    public interface ClickDetailPageListener {
        /**
         * 详情页点击
         */
        void onDetailPageClick(InfoStreamNewsBean newsBean);
    }

    /**
     * 设置对应posId是否跳转了其他页面
     */
    public void setIsJumpOtherPage(String posId, boolean isJump) {
        // Null posIds are never stored, so isJumpOtherPage(null) returns false.
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJump);
        }
    }

    /**
     * 查询对应posId是否跳转了其他页面
     */
    public boolean isJumpOtherPage(String posId) {
        Boolean isJump = mIsJumpOtherPageMap.get(posId);
        // An unknown posId reads as false.
        return (isJump==null)?false:isJump;
    }

    // ------------------------------ notify ------------------------------------
    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    /**
     * The list for a posId is created on first use; the same callback added twice is stored and
     * notified twice.
     */
    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener callback){
        if (posId == null || callback == null){
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners == null){
            mPosIdChangeCallbacks.put(posId, listeners = new ArrayList<>());
        }
        listeners.add(callback);
        // Reports the current channel state to the new callback at once, without waiting for the
        // next change.
        notifyPosIdChanged(mChannelResponse, posId, callback);
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener callback){
        if (posId == null || callback == null){
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners != null){
            // An emptied list stays in the map, so notifyPosIdChanged still visits its posId and
            // calls no one.
            listeners.remove(callback);
        }
    }

    /**
     * A posId counts as present when the response lists channels for it; listeners hear true or
     * false on each call, whether or not the value changed.
     */
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse){
        if (channelResponse != null){
            Iterator<Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>>> iterator = mPosIdChangeCallbacks.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry = iterator.next();
                String posId = entry.getKey();
                List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);
                boolean contains = !CommonUtils.isEmpty(channels);
                ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = entry.getValue();
                for (PrireRaStream.OnPosIdChangeListener listener : listeners) {
                    listener.onChanged(posId, contains);
                }
            }
        }
    }
    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResponse, String posId, PrireRaStream.OnPosIdChangeListener listener){
        // A null response skips the callback rather than reporting false.
        if (channelResponse != null){
            List<MultiChannel> channels = channelResponse.getChannelsByPosId(posId);
            boolean contains = !CommonUtils.isEmpty(channels);
            listener.onChanged(posId, contains);
        }
    }



    /**
     * Replaces a null response with an empty one, so callers get an empty response instead of
     * null.
     */
    public InfoStreamChannelResponse getChannelResponse() {
        if (mChannelResponse == null) {
            mChannelResponse = new InfoStreamChannelResponse();
        }
        return mChannelResponse;
    }


    /**
     * Same lazy replacement as getChannelResponse, for the activity ad response.
     */
    public InfoStreamActivityAdResponse getActivityAdResponse() {
        if (mActivityAdResponce == null) {
            mActivityAdResponce = new InfoStreamActivityAdResponse();
        }
        return mActivityAdResponce;
    }


    public void setClickDetailPageListener(ClickDetailPageListener clickDetailPageListener) {
        this.mClickDetailPageListener = clickDetailPageListener;
    }

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    public Context getContext() {
        return mContext;
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }


    // dismiss download加载框
    public void dismissDialog() {
        // Delegates to DownloadDialog's static dismiss; no state of this class is touched.
        DownloadDialog.dismiss();
    }
}
