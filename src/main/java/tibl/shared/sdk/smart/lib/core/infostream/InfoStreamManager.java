/*
 * Keeps one process-wide copy of the info-stream configuration and channel list. It loads cached
 * JSON from preferences and refreshes both from the network on a dedicated background thread.
 * start() creates that thread, posts the initial cache load, registers a receiver for its own
 * alarm broadcast and subscribes to network changes; stop() undoes each of these. All request work
 * runs as messages on the background thread: a config request schedules the next one through
 * AlarmManager, whose broadcast returns through the receiver to triggerRequest. Channel results go
 * to several other components and, on the main thread, to per-posId listeners. start() must come
 * first, since trigger methods do nothing while mHandler is null.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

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

import tibl.g.g.g.g.a.DownloadDialog;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import sdk.core.modules.content.app.infostream.common.debug.DebugLogUtil;
import sdk.core.modules.content.app.infostream.common.event.NetworkChangeListener;
import sdk.core.modules.content.app.infostream.common.event.NetworkChangeManager;
import sdk.core.modules.content.app.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamActivityAdResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamConfigBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.feed.news.content.impl.infostream.network.InternetManager;
import tibl.g.g.g.g.a.infostream.newscard.cache.InfoStreamCache;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.app.core.feed.module.infostream.tt.DPHolder;

/**
 * 资讯流配置管理器
 * 接收自动请求和手动请求
 * 1.启动时读取本地缓存后请求配置（如果距上次请求的时间间隔小于requestInterval则不主动请求，并设置一个Alarm在间隔结束时，再请求配置）
 * 2.网络由不可用变为可用时，触发请求
 */
public class InfoStreamManager implements NetworkChangeListener {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock publishes a fully built
     * object.
     */
    private static volatile InfoStreamManager sInstance;
    private static final String TAG = "InfoStreamConfigManager";
    /**
     * Reason codes travel through triggerRequest and the alarm intent. UPDATE_REASON_ERROR is the
     * only one with its own handling: it counts toward the retry cap in setNextUpdateAlarm, and
     * handleTriggerRequestConfig maps it to UPDATE_REASON_ALARM before calling requestConfig.
     */
    public static final int UPDATE_REASON_REFRESH_CLICK = 0x0004;
    private final static int UPDATE_REASON_INIT = 0x0001;
    private final static int UPDATE_REASON_ALARM = 0x02;
    private static final int UPDATE_REASON_NETWORK = 0x03;
    private static final int UPDATE_REASON_ERROR = 0x05;
    /**
     * Intent extra that carries the reason from setNextUpdateAlarm back to the receiver.
     */
    private static final String INTENT_REASON = "reason";
    // 定时请求配置的广播Action（前面拼接包名）
    private static final String SMART_INFO_ACTION_ALARM_REQUEST_CONFIG = ".smart.system.info.action.ALARM_REQUEST_CONFIG";
    // Handler消息
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    /**
     * Code 100 is sent by start, 200 by triggerRequest, 300 by updateCurrentConfig, 400 by
     * sendRequestChannel and 500 by sendRequestConfig.
     */
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;


    /**
     * Set by start and cleared by stop; nearly every method dereferences it, so calls belong
     * between those two.
     */
    private Context mContext;
    /**
     * Starts as an empty response. It is replaced by the cached copy in handleInitLocalConfig, and
     * updated in place by updateCurrentConfig, requestConfigChange and setRetry.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    /**
     * A version of 0 is read as "nothing loaded", which makes handleTriggerRequestChannel fall
     * back to the cached JSON.
     */
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();

    /**
     * Every request method runs on this thread's looper, which is why the network calls below are
     * made synchronously.
     */
    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * The single pending alarm. It is cancelled before a new one is set and again in stop.
     */
    private PendingIntent mUpdatePendingIntent;
    /**
     * Host versions saved after the last successful config and channel requests. A mismatch with
     * PrireRaStream's current host version forces a new request even when the interval has not
     * passed.
     */
    public String mReqCfgHostVer, mReqChannelHostVer;
    private boolean useDetailPage;
    private ClickDetailPageListener mClickDetailPageListener;

    /**
     * The broadcast action carries the package name as a prefix, as built in setNextUpdateAlarm.
     * Removing the package name leaves the bare constant, which the switch can then match.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            String action = intent.getAction();
            action = action.replace(mContext.getPackageName(), "");
            switch (action) {
                case SMART_INFO_ACTION_ALARM_REQUEST_CONFIG:
                    final int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
            }
        }
    };


    public interface ClickDetailPageListener {
        /**
         * 点击跳转到详情页面
         */
        void onDetailPageClick(InfoStreamNewsBean bean);
    }

    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the background thread. Returning false lets Handler fall through to its own
     * handleMessage, which the plain Handler built in start leaves empty.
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
                    DebugLogUtil.d(TAG, "handleMessage: 200" + ", reason: " + msg.obj);
                    // obj holds the boxed reason put there by triggerRequest.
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

    /**
     * Pagers refreshed after a manual channel request and given permission results.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();


    /**
     * @return 网络是否可用
     */
    private boolean checkNetCondition() {
        final boolean available = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + available);
        return available;
    }


    /**
     * 错误重试次数，超过2次不再设置重试Alarm
     */
    private int errorRequestCount = 0;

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
     * Set while requestConfigChange is fetching; sendRequestConfig queues nothing while it is
     * true.
     */
    private boolean isReqCfgWhenVerChanged = false;

    private InfoStreamManager() {
    }

    /**
     * Does nothing while already started. mIsStarted is set at the end, after the thread, handler,
     * receiver and network listener are all in place.
     */
    public void start(Context context) {
        if (mIsStarted) return;


        mContext = context;
        mThread = new HandlerThread("smart_info_config_thread");
        mThread.start();
        try {
            mHandler = new Handler(mThread.getLooper(), mCallback);
            // The cache load is posted, not run inline, so preference reads and parsing happen on
            // the background thread.
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
            // Filters on the same package-prefixed action that setNextUpdateAlarm puts in its
            // intent.
            mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() + SMART_INFO_ACTION_ALARM_REQUEST_CONFIG));
        } catch (Exception e) {

        }
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;

    }

    /**
     * Reverses start: it cancels the alarm, drops queued messages, ends the thread, unregisters
     * the receiver and clears the context. Each trigger method then returns early.
     */
    public void stop() {
        if (!mIsStarted) return;
        DebugLogUtil.d(TAG, "deInit ----->");
        try {
            mClickDetailPageListener = null;
            NetworkChangeManager.getInstance().removeNetworkChangeListener(this);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null && mUpdatePendingIntent != null) {
                am.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;
            // Queued messages are removed before the context is cleared so they do not run
            // afterwards.
            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mThread.quitSafely();
            mThread = null;
            // Kept in its own try, so a receiver that was never registered does not stop mContext
            // from being cleared.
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
     * 获取新闻资讯配置
     */
    public void triggerRequest(int reason) {

        // Before start or after stop the request is silently dropped.
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Restores the host versions and the cached config, then queues the first request with
     * UPDATE_REASON_INIT.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String jsonStr = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + jsonStr);
        try {
            // Gson returns null for a null or empty string; the response built with the field is
            // then kept.
            InfoStreamConfigResponse localResp = new Gson().fromJson(jsonStr, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        if (mHandler != null) {
            // Drops config triggers queued while the cache was loading, for example by a network
            // callback, so the init request is the only one pending.
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    private boolean mIsStarted;

    public ClickDetailPageListener getClickDetailPageListener() {
        return mClickDetailPageListener;
    }

    public void setClickDetailPageListener(ClickDetailPageListener listener) {
        mClickDetailPageListener = listener;
    }
    /**************************    处理资讯流配置的工具方法    *************************/

    /**
     * 处理资讯流配置
     */
    private void handleTriggerRequest(int reason) {
        // Config goes first because it can change the channel data version that the channel check
        // compares against.
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    /**
     * 处理资讯流Channel
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        // Picks the channel list in up to three stages: the in-memory copy, then the cached JSON
        // when the in-memory version is 0, then the network when the checks below require it.
        InfoStreamChannelResponse channelResp = mChannelResponse;
        if (channelResp.getVer() == 0L) {
            String jsonStr = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + jsonStr);
            try {
                InfoStreamChannelResponse localChannelResp = new Gson().fromJson(jsonStr, InfoStreamChannelResponse.class);
                // An empty cache makes fromJson return null, so this call throws
                // NullPointerException. That is caught below and channelResp stays the in-memory
                // copy.
                localChannelResp.transformMultiChannel(mContext);
                channelResp = localChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer +
                ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0L) + ", hostVerChanged:" + hostVerChanged);
        // Refetch when there is no response, the held version is 0, the host version changed, or
        // the config names a non-zero channel version that differs. Example: config says 7 and 5
        // is held, so fetch; config says 0 and 5 is held, so keep.
        if (channelResp == null || (cfgChannelVer != 0L && cfgChannelVer != channelResp.getVer())
                || channelResp.getVer() == 0L || hostVerChanged) {
            try {
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                // The cache and the host version are saved only after a successful fetch.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                // Retries in 5 minutes through a capped error alarm; channelResp keeps the older
                // list meanwhile.
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
            }
        }
        // Downstream components receive the chosen list on every run, even when it has not
        // changed.
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        initLocationManager(channelResp);

        // Cached news for channels missing from the new list is removed.
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // Assigned before posting, so the runnable reads this list.
        mChannelResponse = channelResp;
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    /**
     * 处理资讯流配置
     */
    private void handleTriggerRequestConfig(int reason) {
        // Decides whether to request now or schedule for later. Example: with an interval of
        // 3600000 ms and the last request 1000000 ms ago, an alarm is set for 2600000 ms from now.
        // A host version change skips the wait. Math.abs counts a clock moved backwards as elapsed
        // time.
        final long lastRequestTimeMillis = mConfigResponse.getLastRequestTimeMillis();
        final long requestConfigInterval = mConfigResponse.getData().getRequestConfigInterval();
        final long curTimeMillis = System.currentTimeMillis();
        final long interval = Math.abs(curTimeMillis - lastRequestTimeMillis);
        final boolean matchDurationCondition = interval >= requestConfigInterval;
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(),
                "handleTriggerRequestConfig: lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastRequestTimeMillis, requestConfigInterval, curTimeMillis, interval, hostVerChanged));
        if (matchDurationCondition || hostVerChanged) {
            // With no network, nothing is requested or scheduled; onNetworkStateChange triggers
            // again once the network is back.
            if (checkNetCondition()) requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
        } else {
            // 根据时间间隔还差多长时间请求更新配置
            final long millisSubInterval = requestConfigInterval - interval;
            setNextUpdateAlarm(UPDATE_REASON_ALARM, millisSubInterval);
        }
    }

    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        // Starts LocationManager only if at least one channel is a local channel.
        final List<ChannelBean> list = channelResp.getDataResp();
        boolean hasTypeLocalCity = false;//如果有地域频道
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                final ChannelBean channelBean = list.get(i);
                if (channelBean.isLocalChannel()) {//如果有地域频道
                    hasTypeLocalCity = true;
                    break;
                }
            }
        }

        if (hasTypeLocalCity) {
            LocationManager.getInstance().init();
        }
    }

    /**
     * A null posId is ignored; an unknown posId reads back as false.
     */
    public void setIsJumpOtherPage(String posId, boolean isJump) {
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJump);
        }

    }

    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    public boolean isJumpOtherPage(String posId) {
        final Boolean is = mIsJumpOtherPageMap.get(posId);
        return is != null ? is : false;
    }

    /**
     * 设置手动触发请求频道
     */
    private void requestChannelChange() {

        try {
            //资讯流频道配置

            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));

            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);
            initLocationManager(mChannelResponse);

            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);

                    // Runs on the main thread, so each registered pager is asked to reload its
                    // channels there.
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            // 设置5分钟后重试
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
        }
    }

    /**
     * 请求配置
     */
    private void requestConfig(int reason) {
        try {
            //资讯流配置
            updateCurrentConfig(InternetManager.getInstance(mContext).getInfoStreamConfig());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            // The interval is read after the merge, so a newly delivered interval applies to this
            // alarm.
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);

        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            setRetry(reason);
        }
    }

    /**
     * 设置手动触发请求配置
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        // Removing first collapses repeated calls into one pending message.
        if (!isReqCfgWhenVerChanged && mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
        }
    }

    /**
     * 设置手动触发请求频道
     */
    public void sendRequestChannel() {
        if (mHandler != null) {
            // Not deduplicated, so each call queues its own fetch.
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * Like requestConfig, but it leaves the channel version and host version alone and uses
     * UPDATE_REASON_INIT for its alarm. The flag is set during the fetch and cleared even when the
     * fetch fails.
     */
    private void requestConfigChange() {

        DebugLogUtil.d(TAG, "requestConfigChange: " + "isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) return;
        isReqCfgWhenVerChanged = true;
        try {
            //资讯流配置
            final InfoStreamConfigResponse response = InternetManager.getInstance(mContext).getInfoStreamConfig();
            if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(response.getData());
                mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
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
        isReqCfgWhenVerChanged = false;
    }

    /**
     * 设置定时更新配置的Alarm
     *
     * @param delayInMillis 下次执行时间
     */
    private void setNextUpdateAlarm(int reason, long delayInMillis) {
        // With the pre-increment, error calls one and two pass and the third and later ones
        // return. After stop, mContext is null and no alarm is set.
        if (reason == UPDATE_REASON_ERROR && ++errorRequestCount > 2) return;
        if (mContext == null) return;
        DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + delayInMillis + " reason:" + reason);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            // Only one alarm is kept pending.
            if (mUpdatePendingIntent != null) am.cancel(mUpdatePendingIntent);
            Intent intent = new Intent(mContext.getPackageName() + SMART_INFO_ACTION_ALARM_REQUEST_CONFIG);
            intent.putExtra(INTENT_REASON, reason);
            // The fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent and
            // updates its reason extra.
            mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerAtMillis = System.currentTimeMillis() + delayInMillis;
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(triggerAtMillis));
            // RTC follows wall-clock time and does not wake a sleeping device.
            am.set(AlarmManager.RTC, triggerAtMillis, mUpdatePendingIntent);
        }
    }

    /**
     * Called when requesting the config failed
     */
    private void setRetry(int reason) {
        // Backdates the last request time so the interval check expires 5 minutes from now.
        // Example: with a 3600000 ms interval, last = now - 3600000 + 300000, so the elapsed time
        // reaches the interval after 300000 ms.
        long nextInterval = mConfigResponse.getData().getRequestConfigInterval();
        long ts = 5 * 60 * 1000;   // 5mins later if exception happened
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - nextInterval + ts);
        setNextUpdateAlarm(reason, ts);
    }

    /**
     * 更新当前的配置和请求记录
     *
     * @param response   从网络请求回来的配置信息
     */
    private void updateCurrentConfig(InfoStreamConfigResponse response) {
        //更新配置
        if (mConfigResponse.getVer().getConfigDataVersion() != response.getVer().getConfigDataVersion()) {
            // Config data is replaced only when the config data version differs.
            mConfigResponse.setData(response.getData());
            mConfigResponse.getVer().setConfigDataVersion(response.getVer().getConfigDataVersion());
        }

        //更新channel
        if (mConfigResponse.getVer().getChannelDataVersion() != response.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(response.getVer().getChannelDataVersion());
            // Queued behind the current message. handleTriggerRequest then checks channels right
            // away, so this later check fetches only if versions still differ.
            if (mHandler != null) mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
        }
        // Always stamped, so the interval restarts from each successful request.
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onNetworkStateChange(Context context, boolean isNetworkConnect) {
        // Only reconnection triggers a request; triggerRequest just posts to the background
        // thread.
        if (isNetworkConnect) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        // Rebuilt when null, so callers always receive an object.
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

    public InfoStreamConfigBean getConfig() {
        // Goes through the singleton, which is this same instance.
        return InfoStreamManager.getInstance().getConfigResponse().getData();
    }

    public void addPagerView(IPrireRaWidget pagerView) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, pagerView);
    }

    public void removePagerView(IPrireRaWidget pagerView) {
        mPagerViewList.remove(pagerView);
    }

    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPrireRaWidget pagerView : mPagerViewList) {
            pagerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId == null || listener == null) return;
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mPosIdChangeCallbacks.put(posId, listeners);
        }
        listeners.add(listener);
        // The new listener is told at once whether the current list has channels for its posId.
        // The list does not check for duplicates, so a listener added twice is notified twice.
        notifyPosIdChanged(mChannelResponse, posId, listener);
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (posId == null || listener == null) return;
        ArrayList<PrireRaStream.OnPosIdChangeListener> listeners = mPosIdChangeCallbacks.get(posId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResp) {
        // For every registered posId, reports whether the list holds any channels for it; a null
        // response notifies no one.
        if (channelResp != null) {
            for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> entry : mPosIdChangeCallbacks.entrySet()) {
                String posId = entry.getKey();
                List<MultiChannel> multiChannels = channelResp.getChannelsByPosId(posId);
                for (PrireRaStream.OnPosIdChangeListener listener : entry.getValue()) {
                    listener.onChanged(posId, !CommonUtils.isEmpty(multiChannels));
                }
            }
        }
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResp, String posId, PrireRaStream.OnPosIdChangeListener listener) {
        if (channelResp != null) {
            List<MultiChannel> multiChannels = channelResp.getChannelsByPosId(posId);
            listener.onChanged(posId, !CommonUtils.isEmpty(multiChannels));
        }
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    public void setUsePrireRaDetailPage(boolean useSelfDetailPage) {
        this.useDetailPage = useSelfDetailPage;
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }
}
