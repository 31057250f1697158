/*
 * Singleton that keeps the feed's config response and channel response, loads them from
 * preferences, refreshes them from the network on one background HandlerThread, and schedules the
 * next refresh with an AlarmManager broadcast that comes back into triggerRequest. start() must
 * run first: it stores the context, creates the thread and handler, queues the local load, and
 * registers the alarm receiver and network listener. Until then, and after stop(), triggerRequest,
 * sendRequestConfig and sendRequestChannel do nothing because mHandler is null. All fetches run
 * one at a time on that thread, and channel results reach per-posId listeners on the main thread.
 * It also holds UI-side state: pager widgets, a detail-page flag and per-posId jump flags.
 */
package tibl.f.f.f.f.infostream;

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

import tibl.app.sdk.core.infostream.PrireRaStream.OnPosIdChangeListener;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.app.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.event.NetworkChangeListener;
import tibl.f.f.f.f.infostream.common.event.NetworkChangeManager;
import tibl.app.sdk.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamActivityAdResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamChannelResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamConfigBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamConfigResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.network.InternetManager;
import tibl.sdk.smart.system.core.infostream.newscard.cache.InfoStreamCache;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.smart.info.core.infostream.tt.DPHolder;
import tibl.app.news.feed.sdk.ui.DownloadDialog;

/**
 * Registered as a NetworkChangeListener in start() and removed in stop(), so regaining
 * connectivity queues a config check.
 */
public class InfoStreamManager implements NetworkChangeListener {
    private static final String TAG = "InfoStreamConfigManager";

    /**
     * Created lazily by getInstance().
     */
    private static volatile InfoStreamManager sInstance;
    /**
     * Message codes handled by mCallback on the background thread; the values only need to be
     * distinct from each other.
     */
    private static final int MSG_INIT_LOCAL_CONFIG = 100;
    /**
     * 触发请求配置的时机
     */
    private static final int MSG_TRIGGER_REQUEST_CONFIG = 200;
    /**
     * Queued by updateCurrentConfig when the config announces a new channel data version, and
     * handled by the channel check alone.
     */
    private static final int MSG_TRIGGER_REQUEST_CHANNEL = 300;
    /**
     * Queued by sendRequestChannel; forces a channel fetch whatever the versions are.
     */
    private static final int MSG_TRIGGER_REQUEST_CHANNEL_CHANGE = 400;
    /**
     * Queued by sendRequestConfig, which first removes any copy already waiting so repeated calls
     * collapse into one.
     */
    private static final int MSG_TRIGGER_REQUEST_CONFIG_CHANGE = 500;

    /**
     * Extra key that carries the update reason through the alarm PendingIntent back into
     * triggerRequest.
     */
    private static final String INTENT_REASON = "reason";

    /**
     * Update reasons travel from triggerRequest to requestConfig and setRetry. Only
     * UPDATE_REASON_ERROR counts toward errorRequestCount in setNextUpdateAlarm.
     */
    private static final int UPDATE_REASON_INIT = 1;
    private static final int UPDATE_REASON_ALARM = 2;
    private static final int UPDATE_REASON_NETWORK = 3;
    public static final int UPDATE_REASON_REFRESH_CLICK = 4;
    private static final int UPDATE_REASON_ERROR = 5;

    /**
     * Set in start() and cleared in stop(); setNextUpdateAlarm returns early while it is null.
     */
    private Context mContext;
    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Both responses start as freshly built objects so they are non-null before the stored or
     * fetched values replace them.
     */
    private InfoStreamConfigResponse mConfigResponse = new InfoStreamConfigResponse();
    private InfoStreamChannelResponse mChannelResponse = new InfoStreamChannelResponse();
    private InfoStreamActivityAdResponse mActivityAdResponce = new InfoStreamActivityAdResponse();
    private ClickDetailPageListener mClickDetailPageListener;
    private boolean mIsStarted;
    /**
     * The one alarm this manager keeps pending. It is cancelled before each new one is set, so a
     * later schedule replaces an earlier one.
     */
    private PendingIntent mUpdatePendingIntent;
    private boolean useDetailPage;
    /**
     * Host version recorded at the last successful config or channel fetch. It is compared with
     * PrireRaStream's current host version to force a refetch when the host version changes, and
     * is null when never stored.
     */
    public String mReqCfgHostVer;
    public String mReqChannelHostVer;

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || TextUtils.isEmpty(intent.getAction())){
                return;
            }

            DebugLogUtil.d(TAG, "onReceive: " + intent.getAction());
            // Actions are built as package name plus a fixed suffix, so removing the package name
            // leaves only the suffix to match. For example,
            // "pkg.smart.system.info.action.ALARM_REQUEST_CONFIG" becomes
            // ".smart.system.info.action.ALARM_REQUEST_CONFIG".
            String action = intent.getAction().replace(mContext.getPackageName(), "");

            switch (action) {
                case ".smart.system.info.action.ALARM_REQUEST_CONFIG":
                    // Falls back to 0 when the extra is missing. 0 matches no defined reason, so
                    // it is treated as a plain request.
                    int reason = intent.getIntExtra(INTENT_REASON, 0);
                    triggerRequest(reason);
                    break;
            }

        }
    };
    private Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the HandlerThread, so these handlers never overlap each other. Returning false lets
     * Handler's own handleMessage run as well.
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
                    // msg.obj is the boxed Integer that triggerRequest put there.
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
     * Widgets added through addPagerView. They are told to refresh when the channels change and
     * receive permission results.
     */
    private List<IPrireRaWidget> mPagerViewList = new ArrayList<>();
    /**
     * Only incremented. Once it passes 2, error-reason alarms are no longer scheduled for the life
     * of this instance.
     */
    private int errorRequestCount = 0;
    /**
     * Set while requestConfigChange runs. It makes nested calls return at once and makes
     * sendRequestConfig skip queuing.
     */
    private boolean isReqCfgWhenVerChanged = false;
    /**
     * Per-posId jump flags; a posId never set reads as false.
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    /**
     * Listeners grouped by posId, added and removed on the main thread and notified with whether
     * that posId has channels.
     */
    private Map<String, ArrayList<OnPosIdChangeListener>> mPosIdChangeCallbacks = new HashMap<>();

    private InfoStreamManager() {
    }

    /**
     * Checks only that a network is available.
     */
    private boolean checkNetCondition() {
        boolean available = NetWorkUtils.isNetworkAvailable(mContext)
                ;
        DebugLogUtil.d(TAG, "checkNetCondition: need available and return " + available);
        return available;
    }

    /**
     * Returns the shared instance; start(Context) must still be called before any request work
     * happens.
     */
    public static InfoStreamManager getInstance() {

        // Double-checked locking. sInstance is volatile so another thread never sees a half-built
        // instance. The lock is PrireRaStream.class, not this class.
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
     * First message handled on the background thread. It restores the stored host versions and
     * config, then starts the first check with reason INIT.
     */
    private void handleInitLocalConfig() {
        mReqCfgHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_cfg", null);
        mReqChannelHostVer = InfoStreamPreferences.getInstance(mContext).getStringPreferences("host_version_req_channel", null);
        DebugLogUtil.d(TAG, "handleInitLocalConfig  mReqCfgHostVer: " + mReqCfgHostVer + ", mReqChannelHostVer:" + mReqChannelHostVer);
        String json = InfoStreamPreferences.getInstance(mContext).readConfigResponse();
        DebugLogUtil.d(TAG, "handleInitLocalConfig read from prefs: " + json);
        try {
            Gson gson = new Gson();
            // If the stored JSON is absent or broken, mConfigResponse keeps its previous value.
            InfoStreamConfigResponse localResp = gson.fromJson(json, InfoStreamConfigResponse.class);
            if (localResp != null) {
                mConfigResponse = localResp;
            }
        } catch (JsonSyntaxException e) {
            DebugLogUtil.e(TAG, "handleInitLocalConfig parse failed :", e);
        }

        // Drops trigger messages queued before the stored config was loaded; the INIT trigger
        // below replaces them.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG);
        }

        triggerRequest(UPDATE_REASON_INIT);
    }

    /**
     * Config runs before channel so the channel check sees any channelDataVersion that
     * requestConfig just merged.
     */
    private void handleTriggerRequest(int reason) {
        handleTriggerRequestConfig(reason);
        handleTriggerRequestChannel();
    }


    /**
     * Picks a channel response (in memory, then stored, then remote), hands it to the dependent
     * managers and notifies listeners. A version of 0 means nothing has been loaded yet.
     */
    private void handleTriggerRequestChannel() {
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel channelVer:" + mChannelResponse.getVer());
        InfoStreamChannelResponse channelResp = mChannelResponse;
        if (channelResp.getVer() == 0) {
            String json = InfoStreamPreferences.getInstance(mContext).readChannelResponse();
            DebugLogUtil.d(TAG, "handleTriggerRequestChannel read from prefs: " + json);
            // A missing stored string makes fromJson return null, so transformMultiChannel throws.
            // The exception is caught and the in-memory response stays in use.
            try {
                Gson gson = new Gson();
                InfoStreamChannelResponse storedResp = gson.fromJson(json, InfoStreamChannelResponse.class);
                storedResp.transformMultiChannel(mContext);
                channelResp = storedResp;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "handleTriggerRequestChannel parse failed :", e);
            }
        }

        boolean hostVerChanged = !Objects.equals(mReqChannelHostVer, PrireRaStream.getInstance().getHostVersion());

        long channelDataVersion = mConfigResponse.getVer().getChannelDataVersion();
        DebugLogUtil.d(TAG, "handleTriggerRequestChannel cfgChannelVer:"
                + channelDataVersion + ", channelResp.getVer():" + (channelResp != null ? channelResp.getVer() : 0)
                + ", hostVerChanged:" + hostVerChanged);
        // Fetches when there is no response, when the config names a non-zero channel version
        // different from the cached one, when nothing is loaded, or when the host version changed.
        // Example: config 7 against cached 5 fetches, while config 0 against cached 5 does not.
        if (channelResp == null
                || (channelDataVersion != 0 && channelDataVersion != channelResp.getVer())
                || channelResp.getVer() == 0
                || hostVerChanged) {
            try {
                InfoStreamChannelResponse infoStreamChannel =
                        InternetManager.getInstance(mContext).getInfoStreamChannel();
                DebugLogUtil.d(TAG, "handleTriggerRequestChannel remoteChannelResp:" + infoStreamChannel);
                // On success the JSON and the current host version are both stored, so the next
                // check will not see a host-version change.
                InfoStreamPreferences.getInstance(mContext).writeChannelResponse(new Gson().toJson(infoStreamChannel));
                InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_channel", PrireRaStream.getInstance().getHostVersion());
                channelResp = infoStreamChannel;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "requestChannel failed: ", e);

                // On failure the previous response is kept, and an error alarm is set for 5
                // minutes (300000 ms), subject to the errorRequestCount limit.
                setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);
            }
        }

        // Runs whether or not a fetch happened or succeeded, using whichever response was chosen
        // above.
        CpuManager.getInstance().initBdCpu(mContext, channelResp);
        DPHolder.getInstance().initWhenChannelChanged(channelResp);
        initLocationManager(channelResp);
        InfoStreamCache.removeNonExistCache(channelResp.getAllChannels());

        // Assigned before posting. The runnable reads the field when it runs, so it may see a
        // newer value.
        mChannelResponse = channelResp;

        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyPosIdChanged(mChannelResponse);
            }
        });
    }


    /**
     * Requests only when the configured interval has elapsed or the host version changed;
     * otherwise it sets an alarm for the remainder. Example: interval 3600000 and 1200000 elapsed
     * gives an alarm in 2400000 ms. Math.abs counts a last time in the future as elapsed time.
     */
    private void handleTriggerRequestConfig(int reason) {/** 判断什么情况会触发请求*/
        long lastRequestMilliSeconds = mConfigResponse.getLastRequestTimeMillis();
        long configInterval = mConfigResponse.getData().getRequestConfigInterval();
        long currentMs = System.currentTimeMillis();
        long currentInterval = Math.abs(currentMs - lastRequestMilliSeconds);
        boolean needRequestConfig = (currentInterval >= configInterval);
        boolean hostVerChanged = !Objects.equals(mReqCfgHostVer, PrireRaStream.getInstance().getHostVersion());
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "handleTriggerRequestConfig: "
                        + "lastTime: %d, intervalConfig: %d, currentTime: %d, currentInterval: %d, hostVerChanged:%s",
                lastRequestMilliSeconds, configInterval,
                currentMs, currentInterval, hostVerChanged));

        if (!needRequestConfig && !hostVerChanged) {

            setNextUpdateAlarm(UPDATE_REASON_ALARM, configInterval - currentInterval);
        } else {
            // 如果网络已经失效了，不触发请求配置
            if (checkNetCondition()) {
                // ERROR becomes ALARM so a config failure's retry does not use up the error
                // budget. When the network is down nothing is scheduled here, and
                // onNetworkStateChange re-triggers on recovery.
                requestConfig(reason == UPDATE_REASON_ERROR ? UPDATE_REASON_ALARM : reason);
            }
        }
    }


    /**
     * Starts LocationManager only if at least one channel is marked local; an empty list starts
     * nothing.
     */
    private void initLocationManager(InfoStreamChannelResponse channelResponse) {
        List<ChannelBean> channelBeans = channelResponse.getDataResp();

        boolean localChannelValid = false;
        if (!CommonUtils.isEmpty(channelBeans)) {
            for (int i = 0; i < channelBeans.size(); i++) {
                if (channelBeans.get(i).isLocalChannel()) {
                    localChannelValid = true;
                    break;
                }
            }
        }
        if (localChannelValid) {
            LocationManager.getInstance().init();
        }

    }

    /**
     * Fetches unconditionally and writes mChannelResponse directly, without recording
     * host_version_req_channel. It then notifies listeners and asks every pager widget to refresh.
     * If the fetch throws, mChannelResponse keeps its old value and an error alarm is set.
     */
    private void requestChannelChange() {
        try {
            mChannelResponse =
                    InternetManager.getInstance(mContext).getInfoStreamChannel();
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

            setNextUpdateAlarm(UPDATE_REASON_ERROR, 5 * 60 * 1000);
        }
    }

    /**
     * Merges the fetched config, stores it with the current host version, and sets the next alarm
     * one full interval ahead. The statistics call reports 1 on success and 2 on failure.
     */
    private void requestConfig(int reason) {
        try {
            updateCurrentConfig(InternetManager.getInstance(mContext).getInfoStreamConfig());
            InfoStreamPreferences.getInstance(mContext).writeConfigResponse(new Gson().toJson(mConfigResponse));
            InfoStreamPreferences.getInstance(mContext).setStringPreferences("host_version_req_cfg", PrireRaStream.getInstance().getHostVersion());
            DebugLogUtil.d(TAG, "requestChannel: " + mChannelResponse.toString());

            setNextUpdateAlarm(UPDATE_REASON_ALARM, mConfigResponse.getData().getRequestConfigInterval());

            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 1);
        } catch (Exception e) {
            //上报失败时间次数
            InfoStreamStatisticsPolicy.infosRequestConfigSstatistics(getContext(), "1.34.18", 2);
            DebugLogUtil.e(TAG, "requestConfig failed: ", e);
            // On failure, setRetry moves the next attempt about 5 minutes out.
            setRetry(reason);
        }
    }

    /**
     * Fetches config outside the normal timing. It merges only the config data and version, not
     * the channel version, then stores the result and sets an alarm with reason INIT. A failure
     * sets no retry, and the flag is cleared on both paths.
     */
    private void requestConfigChange() {
        DebugLogUtil.d(TAG, "requestConfigChange: isReqCfgWhenVerChanged：" + isReqCfgWhenVerChanged);
        if (isReqCfgWhenVerChanged) {
            return;
        }
        isReqCfgWhenVerChanged = true;
        try {
            InfoStreamConfigResponse infoStreamConfig = InternetManager.getInstance(mContext).getInfoStreamConfig();
            if (mConfigResponse.getVer().getConfigDataVersion() != infoStreamConfig.getVer().getConfigDataVersion()) {
                mConfigResponse.setData(infoStreamConfig.getData());
                mConfigResponse.getVer().setConfigDataVersion(infoStreamConfig.getVer().getConfigDataVersion());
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
     * Error-reason calls count first: the first two schedule, and the third call (count 3)
     * returns. The count rises even when mContext is null.
     */
    private void setNextUpdateAlarm(int reason, long nextInterval) {
        // stop scheduling once errors have been retried more than twice
        if (reason == UPDATE_REASON_ERROR) {
            errorRequestCount++;
            if (errorRequestCount > 2) {
                return;
            }
        }

        if (mContext == null) {
            return;
        }

        DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + nextInterval + " reason:" + reason);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (mUpdatePendingIntent != null) {
                alarmManager.cancel(mUpdatePendingIntent);
            }

            String action = mContext.getPackageName() + ".smart.system.info.action.ALARM_REQUEST_CONFIG";

            Intent intent = new Intent(action);
            intent.putExtra(INTENT_REASON, reason);
            // The same request code and action with FLAG_UPDATE_CURRENT reuse one PendingIntent
            // and replace its reason extra.
            mUpdatePendingIntent = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long nextTime = System.currentTimeMillis() + nextInterval;
            DebugLogUtil.d(TAG, "set next fetchConfigs after -----> " + new Date(nextTime));
            // RTC alarms do not wake the device; a due alarm is delivered when the device next
            // wakes.
            alarmManager.set(AlarmManager.RTC, nextTime, mUpdatePendingIntent);
        }
    }

    /**
     * Backdates the last request time so the interval runs out in 5 minutes. Example: interval
     * 3600000 sets the last time to now minus 3300000, so handleTriggerRequestConfig requests
     * again once 300000 ms pass.
     */
    private void setRetry(int reason) {
        long configInterval = mConfigResponse.getData().getRequestConfigInterval();
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis() - configInterval + 300000);//重试情况，5分钟

        setNextUpdateAlarm(reason, 5 * 60 * 1000);
    }

    /**
     * 更新当前config文件，判断ver，判断做到最小修改
     */
    private void updateCurrentConfig(InfoStreamConfigResponse configResponse) {
        // Data is replaced only when the config version differs, but the request time is always
        // refreshed.
        if (mConfigResponse.getVer().getConfigDataVersion() != configResponse.getVer().getConfigDataVersion()) {
            mConfigResponse.setData(configResponse.getData());
            mConfigResponse.getVer().setConfigDataVersion(configResponse.getVer().getConfigDataVersion());
        }

        if (mConfigResponse.getVer().getChannelDataVersion() != configResponse.getVer().getChannelDataVersion()) {
            mConfigResponse.getVer().setChannelDataVersion(configResponse.getVer().getChannelDataVersion());
            if (mHandler != null) {
                // Queued to the same thread, so it runs after the current message finishes,
                // possibly after the channel step in handleTriggerRequest.
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL);
            }
        }
        mConfigResponse.setLastRequestTimeMillis(System.currentTimeMillis());
    }

    public void addPagerView(IPrireRaWidget prireRaWidget) {
        com.smart.system.commonlib.CommonUtils.addIfAbsent(mPagerViewList, prireRaWidget);
    }

    /**
     * Adds the listener and immediately reports the current state to it. Adding the same listener
     * twice makes it called twice per change.
     */
    @MainThread
    public void addPosIdChangedListener(
            String posId, OnPosIdChangeListener listener) {
        if (posId == null || listener == null) {
            return;
        }
        ArrayList<OnPosIdChangeListener> callbacks = mPosIdChangeCallbacks.get(posId);

        if (callbacks == null) {
            callbacks = new ArrayList<>();
            mPosIdChangeCallbacks.put(posId, callbacks);
        }

        callbacks.add(listener);

        notifyPosIdChanged(mChannelResponse, posId, listener);
    }

    public void dismissDialog() {
        DownloadDialog.dismiss();
    }

    /**
     * Both getters rebuild an empty response when the field is null, so callers never get null.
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
        return InfoStreamManager.getInstance().getConfigResponse().getData();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return mConfigResponse;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A null or unknown posId gives false.
     */
    public boolean isJumpOtherPage(String posId) {
        Boolean aBoolean = mIsJumpOtherPageMap.get(posId);
        return (aBoolean != null) && aBoolean;
    }

    public boolean isUsePrireRaDetailPage() {
        return useDetailPage;
    }

    /**
     * For each registered posId, tells its listeners whether the response has any channels for it.
     * A null response notifies nobody.
     */
    @MainThread
    public void notifyPosIdChanged(
            InfoStreamChannelResponse channelManager) {
        if (channelManager == null) {
            return;
        }

        for (Map.Entry<String, ArrayList<OnPosIdChangeListener>> callbacksEntry : mPosIdChangeCallbacks
                .entrySet()) {
            String posId = callbacksEntry.getKey();
            List<MultiChannel> channels = channelManager
                    .getChannelsByPosId(posId);

            for (OnPosIdChangeListener notifyCallback : callbacksEntry
                    .getValue()) {
                notifyCallback.onChanged(posId, !CommonUtils.isEmpty(channels));
            }
        }
    }

    public void notifyRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        for(IPrireRaWidget widget:mPagerViewList){
            widget.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }

    }


    /**
     * Acts only when connectivity returns, queuing a config check with reason NETWORK.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean netCapable) {
        if (netCapable) {
            DebugLogUtil.d(TAG, "network recovered ,retry config");
            triggerRequest(UPDATE_REASON_NETWORK);
        }
    }

    public void removePagerView(IPrireRaWidget prireRaWidget) {
        mPagerViewList.remove(prireRaWidget);
    }

    /**
     * Removes one occurrence; an emptied list stays in the map.
     */
    @MainThread
    public void removePosIdChangeListener(String posId,
                                          OnPosIdChangeListener listener) {
        if (posId == null || listener == null) {
            return;
        }
        ArrayList<OnPosIdChangeListener> callbacks = mPosIdChangeCallbacks.get(posId);
        if (callbacks != null) {
            callbacks.remove(listener);
        }
    }

    public void sendRequestChannel() {
        if(mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CHANNEL_CHANGE);
        }
    }

    /**
     * Skips queuing while requestConfigChange is running and collapses repeated calls into one
     * waiting message.
     */
    public void sendRequestConfig() {
        DebugLogUtil.d(TAG, "sendRequestConfig isReqCfgWhenVerChanged:"+isReqCfgWhenVerChanged);
        if (!isReqCfgWhenVerChanged) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
                mHandler.sendEmptyMessage(MSG_TRIGGER_REQUEST_CONFIG_CHANGE);
            }
        }
    }

    public void setClickDetailPageListener(
            ClickDetailPageListener clickDetailPageListener) {
        mClickDetailPageListener = clickDetailPageListener;
    }

    /**
     * A null posId is ignored, so isJumpOtherPage(null) stays false.
     */
    public void setIsJumpOtherPage(String posId, boolean isJumpOtherPage) {
        if (posId != null) {
            mIsJumpOtherPageMap.put(posId, isJumpOtherPage);
        }
    }

    public void setUsePrireRaDetailPage(boolean useDetailPage) {
        this.useDetailPage = useDetailPage;
    }

    /**
     * The handler must exist before MSG_INIT_LOCAL_CONFIG is sent. Exceptions from creating it or
     * registering the receiver are swallowed, and mIsStarted is still set.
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

        NetworkChangeManager.getInstance()
                .addNetworkChangeListener(InfoStreamManager.getInstance());


        mIsStarted = true;
    }

    /**
     * Cancels the alarm, drops queued messages, ends the thread and unregisters the receiver.
     * Cached responses, widgets and listeners are kept, so a later start() reloads over them.
     */
    public void stop() {

        if (!mIsStarted) {
            return;
        }
        DebugLogUtil.d(TAG, "deInit ----->");
        try {
            mClickDetailPageListener = null;
            NetworkChangeManager.getInstance().removeNetworkChangeListener(InfoStreamManager.getInstance());
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null && mUpdatePendingIntent != null) {
                alarmManager.cancel(mUpdatePendingIntent);
            }
            mUpdatePendingIntent = null;

            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = null;
            // A message already running finishes; queued ones were removed just above.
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
     * Boxes the reason into msg.obj. It is called from the alarm receiver, the network callback
     * and handleInitLocalConfig.
     */
    public void triggerRequest(int reason) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_TRIGGER_REQUEST_CONFIG, reason).sendToTarget();
        }
    }

    /**
     * Single-listener form used right after registration, so a new listener gets the current state
     * without waiting for a change.
     */
    @MainThread
    public void notifyPosIdChanged(
            InfoStreamChannelResponse channelManager,
            String posID, OnPosIdChangeListener notifyCallback) {
        if (channelManager == null) {
            return;
        }

        List<MultiChannel> channels = channelManager
                .getChannelsByPosId(posID);

        notifyCallback.onChanged(posID, !CommonUtils.isEmpty(channels));
    }

    /**
     * Held in mClickDetailPageListener; stop() clears it.
     */
    public interface ClickDetailPageListener {
        void onDetailPageClick(InfoStreamNewsBean mNewsInfo);
    }
}
