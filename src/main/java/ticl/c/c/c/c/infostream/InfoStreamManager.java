/*
 * Keeps the info-stream config and channel responses in memory, loads them from preferences and
 * refreshes them from the network on a dedicated worker thread. start() creates a HandlerThread
 * whose callback dispatches messages: the first loads the cached config, and each trigger then
 * checks whether the config interval has elapsed or the host version changed, then whether channel
 * data must be fetched. Follow-up checks are scheduled as AlarmManager broadcasts that the
 * registered receiver turns back into trigger messages, and network recovery triggers one too.
 * Channel results go to the CPU, DP and location helpers on the worker thread and to pos-id
 * listeners and pager views on the main thread. stop() undoes start(), and mIsStarted makes
 * repeated calls to either one do nothing.
 */
package ticl.c.c.c.c.infostream;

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

import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.event.NetworkChangeListener;
import ticl.sdk.core.lib.base.infostream.common.event.NetworkChangeManager;
import ticl.sdk.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamActivityAdResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamConfigBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.network.InternetManager;
import ticl.c.c.c.c.infostream.newscard.cache.InfoStreamCache;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.base.lib.infostream.tt.DPHolder;
import ticl.app.sdk.core.lib.ui.DownloadDialog;

/**
 * @Description: json配置管理类
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";
    /**
     * Message codes handled by mCallback on the worker thread: 100 loads local config, 200 runs a
     * config check followed by a channel check, 300 runs a channel check, 400 fetches channels
     * unconditionally and 500 fetches config unconditionally.
     */
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE =400;
    private static final String INTENT_REASON = "reason";
    /**
     * Reason codes carried in the alarm intent extra and passed to triggerRequest; the ERROR
     * reason counts toward the retry cap in setNextUpdateAlarm.
     */
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    private static final int UPDATE_REASON_ERROR = 5;
    private static final int UPDATE_REASON_INIT = 1;
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;

    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static volatile InfoStreamManager sInstance;
    /**
     * Set in start and set to null in stop; setNextUpdateAlarm skips scheduling while it is null.
     */
    private Context mContext;
    /**
     * These start as empty responses so the getters and interval checks have an object before
     * local or remote data arrives; the load and request methods replace or update them.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    private HandlerThread mThread;
    /**
     * Created in start and set to null in stop; every method that queues work checks it for null,
     * so calls made before start or after stop are dropped.
     */
    private Handler mHandler;
    /**
     * Only one pending alarm is kept: setNextUpdateAlarm cancels the previous one before setting a
     * new one, and stop cancels it.
     */
    private PendingIntent mUpdatePendingIntent;
    private boolean mIsStarted;

    /**
     * Host versions saved after the last successful config and channel fetch; a mismatch with
     * PrireRaStream's current host version forces a refetch, and null (never saved) never matches
     * a non-null host version.
     */
    public String mReqCfgHostVer, mReqChannelHostVer;

    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The package name is stripped from the action so the switch matches on the fixed
            // suffix; the reason extra defaults to 0 when it is absent.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
                switch (intent.getAction().replace(mContext.getPackageName(), "")) {
                    case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                        int reason = intent.getIntExtra(INTENT_REASON, 0);
                        triggerRequest(reason);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the worker thread, so network fetches and preference reads here stay off the
            // main thread; returning false lets the Handler fall back to its own handleMessage.
            switch (msg.what) {
                case MSG_INIT_LOCAL_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: 100");
                    handleInitLocalConfig();
                    break;
                case MSG_TRIGGER_REQUEST_CONFIG:
                    DebugLogUtil.d(TAG, "handleMessage: 200, reason: " + msg.obj);
                    // msg.obj is the boxed int placed there by triggerRequest.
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
     * Pager views that receive channel-refresh requests and permission results.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    /**
     * Incremented on each error-reason schedule request: the first and second still set an alarm,
     * and from the third on none is set because the count exceeds 2.
     */
    private int errorRequestCount = 0;
    /**
     * Set while requestConfigChange runs, so sendRequestConfig and re-entrant calls skip a second
     * config-change fetch.
     */
    private boolean isReqCfgWhenVerChanged = false;
    private boolean useDetailPage;

    private InfoStreamManager() {
    }

    /**
     * Only network availability is checked; the result decides whether requestConfig runs at all.
     */
    private boolean checkNetCondition() {
        boolean isAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + isAvailable);
        return isAvailable;
    }

    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            // The lock is on PrireRaStream.class, not on this class. Together with the volatile
            // field this gives one instance across threads.
            synchronized (PrireRaStream.class) {
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理初始化数据的请求event
     */
    private void handleInitLocalConfig() {
        // The host versions are read before the first trigger, so the version comparisons in the
        // config and channel checks see the stored values.
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);

        // A missing or unparsable cached config leaves the empty default in place; Gson returns
        // null for a null string, and the null check covers that case.
        String cfgStr = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + cfgStr);
        try {
            InfoStreamConfigResponse localResp = new Gson().fromJson(cfgStr, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }
        // Triggers queued earlier are dropped and replaced by the single init trigger below, so
        // they do not run as separate checks.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }
        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * 处理请求数据逻辑分发
     *
     * @param reason
     */
    private void handleTriggerRequest(int reason) {
        // Config goes first because it updates the channel data version, which decides whether
        // channels are fetched next.
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }

    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        // A version of 0 means no channel data is held, so the cached JSON is tried first; any
        // failure while parsing or transforming leaves mChannelResponse unchanged.
        if (mChannelResponse.getVer() == 0L) {
            String channelStr = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + channelStr);
            try {
                InfoStreamChannelResponse cachedChannelResp = new Gson().fromJson(channelStr, InfoStreamChannelResponse.class);
                //渠道数据缓存之后也检测是否需要转化
                cachedChannelResp.transformMultiChannel(mContext);
                mChannelResponse = cachedChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        boolean isHostVersionChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());
        long cfgChannelVer = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:" + cfgChannelVer + ", channelResp.getVer():" + ((mChannelResponse != null) ? mChannelResponse.getVer() : 0) + ", hostVerChanged:" + isHostVersionChanged);
        // A fetch happens when the config names a nonzero channel version different from the one
        // held, when nothing is held (version 0), or when the host version changed. Example:
        // config version 7 and held 5 gives a fetch; config version 0, held 5 and the same host
        // version gives none.
        if (mChannelResponse == null || cfgChannelVer != 0L && cfgChannelVer != mChannelResponse.getVer() || mChannelResponse.getVer() == 0L || isHostVersionChanged) {
            try {
                InfoStreamChannelResponse remoteChannelResp = InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + remoteChannelResp);
                // The response is saved and the host version recorded only after the fetch
                // succeeds; on failure an error alarm retries in 300000 ms, five minutes.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(remoteChannelResp));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                mChannelResponse = remoteChannelResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
            }
        }

        // These run on every channel check, whether or not a fetch happened, so the helpers and
        // the cache reflect the response now held.
        CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
        DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);

        initLocationManager(mChannelResponse);

        // 清除非当前渠道下的缓存
        InfoStreamCache.removeNonExistCache(mChannelResponse.getAllChannels());
        // The listener map is read and updated on the main thread, so the notification is posted
        // there rather than run on the worker thread.
        mMainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }

    private void handleTriggerRequestConfig(int reason) {
        long lastTime = mConfigResponse.getLastRequestTimeMillis();
        long intervalConfig = mConfigResponse.getData().getRequestConfigInterval();
        long currentTime = System.currentTimeMillis();
        // Math.abs turns a last-request time in the future into a positive gap. Example: an
        // interval of 3600000 with the last request 1000000 ms ago is not due, so an alarm is set
        // for 2600000 ms later.
        long currentInterval = Math.abs(currentTime - lastTime);
        boolean intervalFlag = currentInterval >= intervalConfig;
        boolean isHostVersionChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: " +
                "lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastTime, intervalConfig, currentTime, currentInterval, isHostVersionChanged));
        // When the network is down nothing is requested and no alarm is set; onNetworkStateChange
        // triggers the check again once it comes back.
        if (intervalFlag || isHostVersionChanged) {
            if (checkNetCondition()) {
                // ERROR is passed on as ALARM, so a config failure reschedules through setRetry
                // without counting toward the error-alarm cap.
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        } else {
            setNextUpdateAlarm(UPDATE_REASON_ALARM, intervalConfig - currentInterval);
        }
    }

    /**
     * 初始化定位
     *
     * @param channelResp 频道数据
     */
    private void initLocationManager(InfoStreamChannelResponse channelResp) {
        // Location is initialized only if at least one channel is a local channel; an empty list
        // leaves it untouched.
        List<ChannelBean> allChannels = channelResp.getDataResp();

        boolean hasLocalChannel = false;
        if (!CommonUtils.isEmpty(allChannels)) {
            for (int i = 0; i < allChannels.size(); i++) {
                if (allChannels.get(i).isLocalChannel()) {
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
     * 请求新闻频道列表
     */
    private void requestChannelChange() {
        // Fetches channels without any version check, for sendRequestChannel; on success the same
        // helpers are reinitialized and every open pager view is asked to refresh its channels.
        try {
            //服务端配置的渠道列表
            mChannelResponse = InternetManager.getInstance(mContext).getInfoStreamChannel();
            InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(mChannelResponse));

            CpuManager.getInstance().initBdCpu(mContext, mChannelResponse);
            DPHolder.getInstance().initWhenChannelChanged(mChannelResponse);

            initLocationManager(mChannelResponse);

            mMainThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    notifyPosIdChanged(mChannelResponse);
                    //通知正在展示的资讯流页面，渠道排序版本变化，请拉去最新的渠道排序信息
                    for (int i = 0; i < mPagerViewList.size(); i++) {
                        mPagerViewList.get(i).getNewsCardPagerPresenter().onRequestRefreshChannel("refresh_channel_from_ver_change");
                    }
                }
            });
        } catch (Exception e) {
            DebugLogUtil.e(TAG, "requestChannel failed: ", e);
            // A failed fetch schedules an error-reason retry in five minutes, subject to the error
            // cap.
            setNextUpdateAlarm(UPDATE_REASON_ERROR, 300000L);
        }

    }

    /**
     * 请求配置信息
     *
     * @param reason 请求原因
     */
    private void requestConfig(int reason) {
        try {
            //请求配置信息
            InfoStreamConfigResponse cfgResp = InternetManager.getInstance(mContext).getInfoStreamConfig();
            // If the channel version changed, updateCurrentConfig queues a channel check; it runs
            // after this message finishes, so it sees the saved config.
            updateCurrentConfig(cfgResp);
            // The merged in-memory config is saved, not the raw response, so the stored copy keeps
            // the updated request time and versions.
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());
            // On success the next periodic check is scheduled one full config interval ahead.
            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            // On failure the last request time is backdated so that a check is due again after
            // five minutes.
            setRetry(reason);
        }
    }

    /**
     * Fetches config regardless of interval and host version and reschedules with the init reason;
     * it does not queue a channel check when the channel version changes, and on failure it sets
     * no retry alarm.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        // The flag is cleared after the try block, so it is reset on both success and failure.
        isReqCfgWhenVerChanged = true;
        try {
            //请求配置信息
            InfoStreamConfigResponse cfgResp = InternetManager.getInstance(mContext).getInfoStreamConfig();

            // Data is replaced only when the config version differs; the request time below is
            // updated either way.
            if (mConfigResponse.getVer().getConfigDataVersion() != cfgResp.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(cfgResp.getData());
                mConfigResponse.getVer().setConfigDataVersion(cfgResp.getVer().getConfigDataVersion());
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
     * 设置后续请求时间
     *
     * @param reason
     * @param intervalTime
     */
    private void setNextUpdateAlarm(int reason, long intervalTime) {
        // Only error-reason calls are counted and capped; alarm, init and network reasons are
        // always scheduled while the context is set.
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > 2) {
                return;
            }
        }

        if (mContext != null) {
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + intervalTime + " reason:" + reason);
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                // The earlier alarm is cancelled first so that at most one pending check exists.
                if (mUpdatePendingIntent != null) {
                    am.cancel(mUpdatePendingIntent);
                }
                Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG");
                intent.putExtra(INTENT_REASON, reason);
                // Request code 1 with FLAG_UPDATE_CURRENT gives every call the same PendingIntent
                // identity, carrying the newest reason extra.
                mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long timeAfterDelay = System.currentTimeMillis() + intervalTime;
                DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(timeAfterDelay));
                // RTC does not wake the device; if the time passes while the device sleeps, the
                // broadcast is delivered when it next wakes.
                am.set(AlarmManager.RTC, timeAfterDelay, mUpdatePendingIntent);
            }
        }
    }

    /**
     * 请求失败重试
     *
     * @param reason
     */
    private void setRetry(int reason) {
        // Backdates the last request so the interval check passes in five minutes. Example: with
        // an interval of 3600000 the last time becomes now minus 3300000, and after 300000 ms the
        // elapsed time equals the interval and a fetch is allowed.
        long interval = mConfigResponse.getData().getRequestConfigInterval();
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - interval + 300000L);
        setNextUpdateAlarm(reason, 300000L);
    }

    /**
     * 更新当前的config
     *
     * @param response
     */
    private void updateCurrentConfig(InfoStreamConfigResponse response) {
        // Config data is replaced only on a config version change; a channel version change also
        // queues a channel check on the worker thread. The request time is always set to now.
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

    public void addPagerView(IPrireRaWidget pagerView) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, pagerView);
    }

    @MainThread
    public void addPosIdChangedListener(String posId, PrireRaStream.OnPosIdChangeListener onPosIdChangeListener) {
        if(posId == null || onPosIdChangeListener == null){
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listenerArrayList = mPosIdChangeCallbacks.get(posId);
        if (listenerArrayList == null) {
            listenerArrayList = new ArrayList<>();
            mPosIdChangeCallbacks.put(posId, listenerArrayList);
        }
        listenerArrayList.add(onPosIdChangeListener);
        notifyPosIdChanged(mChannelResponse, posId, onPosIdChangeListener);
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    public InfoStreamActivityAdResponse getActivityAdResponse() {
        // Recreated here so callers never receive null.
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
        // Reads through the singleton rather than this instance; both refer to the same object
        // once getInstance has created it.
        return InfoStreamManager.getInstance().getConfigResponse().getData();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public Context getContext() {
        return mContext;
    }

    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();
    public boolean isJumpOtherPage(String from) {
        // A key that was never set, or was set to null, reads as false.
        Boolean flag = mIsJumpOtherPageMap.get(from);
        return flag != null ? flag : false;
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    private Map<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();
    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean bean);
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResp) {
        // Each registered listener receives true when the response has at least one channel for
        // its pos id, and false otherwise.
        if (channelResp == null) {
            return;
        }
        for (Map.Entry<String, ArrayList<PrireRaStream.OnPosIdChangeListener>> mapEntry : mPosIdChangeCallbacks.entrySet()) {
            String posId = mapEntry.getKey();
            List<MultiChannel> multiChannels = channelResp.getChannelsByPosId(posId);
            for (PrireRaStream.OnPosIdChangeListener listener : mapEntry.getValue()) {
                listener.onChanged(posId, !CommonUtils.isEmpty(multiChannels));
            }
        }
    }

    public void notifyRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the permission result to every registered pager view.
        for (IPrireRaWidget prireRaWidget : mPagerViewList) {
            prireRaWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean available) {
        // Only a transition to available triggers a check; losing the network does nothing.
        if (available) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    public void removePagerView(IPrireRaWidget pagerView) {
        mPagerViewList.remove(pagerView);
    }

    @MainThread
    public void removePosIdChangeListener(String posId, PrireRaStream.OnPosIdChangeListener onPosIdChangeListener) {
        // Removing the last listener for a pos id leaves an empty list in the map, so that pos id
        // is still iterated in notifyPosIdChanged.
        if(posId == null || onPosIdChangeListener == null){
            return;
        }
        ArrayList<PrireRaStream.OnPosIdChangeListener> listenerArrayList = mPosIdChangeCallbacks.get(posId);
        if(listenerArrayList != null){
            listenerArrayList.remove(onPosIdChangeListener);
        }
    }

    /**
     * 发送消息请求最新的channel信息
     */
    public void sendRequestChannel(){
        // Queues an unconditional channel fetch; dropped when the manager is not started.
        if(mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:" + isReqCfgWhenVerChanged);
        // Any queued config-change message is replaced, so repeated calls collapse into one; the
        // call is skipped while a config-change fetch is running.
        if (!isReqCfgWhenVerChanged) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            }
        }
    }

    private ClickDetailPageListener mClickDetailPageListener;
    public void setClickDetailPageListener(ClickDetailPageListener listener) {
        mClickDetailPageListener = listener;
    }

    public void setIsJumpOtherPage(String from, boolean isJump) {
        if (from != null) {
            mIsJumpOtherPageMap.put(from, isJump);
        }
    }

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }

    public void start(Context applicationContext) {
        // Only the first call takes effect; a later context is ignored until stop runs.
        if (mIsStarted) {
            return;
        }
        mContext = applicationContext;

        mThread = new HandlerThread("smart_info_config_thread");
        mThread.start();
        // Exceptions here are ignored; the network listener is still added and the manager still
        // counts as started.
        try {
            mHandler = new Handler(mThread.getLooper(), mCallback);
            // The init message is queued first, so any trigger queued afterwards runs after the
            // local config is loaded.
            mHandler.sendEmptyMessage(MSG_INIT_LOCAL_CONFIG);
            mContext.registerReceiver(mUpdateReceiver, new IntentFilter(mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG"));
        } catch (Exception ignored) {

        }

        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mIsStarted = true;
    }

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
                // Pending triggers and change requests are discarded before the thread quits.
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;

            // quitSafely lets a message already being handled finish before the looper stops.
            mThread.quitSafely();
            mThread = null;

            try {
                mContext.unregisterReceiver(mUpdateReceiver);
            }catch (Exception ignored){

            }
            // With the context cleared, setNextUpdateAlarm does nothing until start runs again.
            mContext = null;
        } catch (Exception e) {
            DebugLogUtil.e(TAG, e.getMessage());
        }
        mIsStarted = false;
    }

    /**
     * Can be called from any thread; the reason is boxed into msg.obj and the request is dropped
     * when the manager is not started.
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    @MainThread
    public void notifyPosIdChanged(InfoStreamChannelResponse channelResp, String posId, PrireRaStream.OnPosIdChangeListener listener) {
        // Notifies a single listener for one pos id; a null response leaves it unnotified.
        if (channelResp != null) {
            List<MultiChannel> multiChannels = channelResp.getChannelsByPosId(posId);
            listener.onChanged(posId, !CommonUtils.isEmpty(multiChannels));
        }
    }

}
