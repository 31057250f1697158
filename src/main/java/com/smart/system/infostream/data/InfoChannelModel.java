/*
 * Keeps the current channel configuration for the info stream, loading it from a preferences cache
 * at startup and refreshing it from the network when needed. init restores the cached response and
 * then calls fetchIfNeed, which allows one request at a time and queues callers' callbacks until
 * that request ends. Network or built-in responses go through handleChannelResponseChanged, which
 * persists, reshapes and publishes the new bean, sets up the dependent SDK managers and tells
 * per-posId listeners. getChannels answers from the held bean when its version is positive and
 * otherwise waits on a fetch. Callbacks are posted to the main thread through one shared Handler.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelAnalysisBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.network.Utils;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.ks.KsSDKInitUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.weather.location.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Desc 负责获取频道
 */
public class InfoChannelModel {

    private static final String TAG = "InfoChannelModel";

    /**
     * 内置的json格式的频道列表
     */
    private String mDefaultJson = null;
    /**
     * 是否正在请求
     */
    private boolean mRequesting = false;
    /**
     * The bean every reader sees. It is only ever replaced whole, and readers copy the reference
     * first so that a swap mid-call does not mix two versions. A version of 0 is treated
     * throughout as having no usable channels.
     */
    private InfoStreamChannelResponse mResponseChannelBean = new InfoStreamChannelResponse();
    //频道变更监听列表
    private HashMap<String, ArrayList<OnChannelChangedListener>> mOnChannelChangedCallbacks = new HashMap<>();
    /**
     * Main-looper handler used to post refresh callbacks and channel lists, so they run on the
     * main thread whatever thread the network callback uses.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // 请求回来之后的回调列表
    private ArrayList<ArgRunnable<InfoStreamChannelResponse>> mOnRefreshListeners = new ArrayList<>();


    /**
     * Registers a listener for one posId. Empty ids and null listeners are ignored, and the per-id
     * list is created on first use. addIfAbsent keeps a listener from being registered twice, so
     * it gets one onChanged per change.
     */
    public void addOnChannelChangedListener(String posId, OnChannelChangedListener l) {
        DebugLogUtil.d(TAG, "addOnChannelChangedListener posId[%s], l:%s", posId, l);
        if (!TextUtils.isEmpty(posId) && l != null) {
            ArrayList<OnChannelChangedListener> callbacks = mOnChannelChangedCallbacks.get(posId);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                mOnChannelChangedCallbacks.put(posId, callbacks);
            }
            CommonUtils2.addIfAbsent(callbacks, l);
        }
    }

    /**
     * Ids with no list are ignored. An emptied list stays in the map, and notifyChannelsChanged
     * then visits it with no effect.
     */
    public void removeOnChannelChangedListener(String posId, OnChannelChangedListener l) {
        DebugLogUtil.d(TAG, "removeOnChannelChangedListener posId[%s], l:%s", posId, l);
        if (!TextUtils.isEmpty(posId) && l != null) {
            ArrayList<OnChannelChangedListener> callbacks = mOnChannelChangedCallbacks.get(posId);
            if (callbacks != null) {
                callbacks.remove(l);
            }
        }
    }

    /**
     * Fans a new bean out to every registered posId. Each listener gets only the channels filtered
     * for its own id, plus both versions and whether the data is built-in. A null bean does
     * nothing.
     */
    @MainThread
    public void notifyChannelsChanged(long oldVer, long newVer,
                                      InfoStreamChannelResponse bean) {
        if (bean != null) {
            DebugLogUtil.d(TAG, "notifyChannelsChanged oldVer[%d] --> newVer[%d], " +
                            "ChannelChangedCallbacks[%d]", oldVer, newVer,
                    mOnChannelChangedCallbacks.size());
            for (Map.Entry<String, ArrayList<OnChannelChangedListener>> entry : mOnChannelChangedCallbacks.entrySet()) {
                String posId = entry.getKey();
                ArrayList<OnChannelChangedListener> listeners = entry.getValue();
                DebugLogUtil.d(TAG, "notifyChannelsChanged posId[%s], listeners:%s", posId, listeners);
                List<MultiChannel> channels = bean.getChannelsByPosId(posId);
                for (OnChannelChangedListener l : listeners) {
                    l.onChanged(posId, oldVer, newVer, channels, bean.isBuiltIn());
                }
            }
        }
    }

    /**
     * 初始化读取缓存中的配置
     */
    public void init() {
        // Reads the last persisted response. When parsing yields null, the initial empty bean
        // stays in place, so the fetch below sees version 0 and must request.
        Application app = CommonLibManager.getInstance().getApplication();
        // 1、首先要读取缓存
        String json = PrireRaPrefs.get().getString(app, "pref_key_channel_response", null);
        InfoStreamChannelResponse bean = JsonUtils.fromJsonSafe(json, InfoStreamChannelResponse.class);
        if (bean != null) {
            // 1.1、重新整理channels的数据
            bean.transformMultiChannel();
            // The cached bean is stored without going through handleChannelResponseChanged, so no
            // listeners fire and nothing is written back, but the SDK setup still runs from it.
            mResponseChannelBean = bean;
            handleChannelAnalysisResult(bean);
        }

        // 2、再立即请求最新的数据
        Long newChannelVer = InfoDataModel.getConfigModel().getChannelDataVersion();
        // Not forced: a request happens only if the config model's version is newer, the app
        // version changed since the cached request, or nothing was cached.
        fetchIfNeed("init", newChannelVer, false);
    }

    /**
     * Built-in channel JSON, used only when a fetch fails while the held version is 0. It is read
     * at failure time, so setting it later affects only later failures.
     */
    public void setDefaultChannelsJson(String defaultChannelsJson) {
        mDefaultJson = defaultChannelsJson;
    }

    /**
     * Overload with no completion callback.
     */
    public synchronized void fetchIfNeed(final String callScene,
                                         final @Nullable Long remoteChannelVersion,
                                         final boolean forceRefresh) {
        fetchIfNeed(callScene, remoteChannelVersion, forceRefresh, null);
    }

    public synchronized void fetchIfNeed(final String callScene,
                                         final @Nullable Long remoteChannelVersion,
                                         final boolean forceRefresh,
                                         final @Nullable ArgRunnable<InfoStreamChannelResponse> callback) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], mRequesting[%s], remoteChannelVersion[%s], forceRefresh[%s]",
                callScene, mRequesting, remoteChannelVersion, forceRefresh);
        //如果正在请求中，加入回调
        if (mRequesting) {
            // A request is already in flight, so this callback joins the pending list and receives
            // that request's result, whatever this call's version or force flag.
            CommonUtils2.addIfAbsent(mOnRefreshListeners, callback);
            return;
        }

        TimeUtils.currentTimeMillis();
        final String appVer = DeviceInfoUtils.getAppVersion(CommonLibManager.getContext());
        // Snapshot taken once. The error path compares against this bean's version, not whatever
        // is current when the error arrives.
        final InfoStreamChannelResponse curBean = mResponseChannelBean;

        //是否频道版本变了
        boolean channelVerChanged = remoteChannelVersion != null && remoteChannelVersion > curBean.getVer();
        //是否是app版本升级了
        boolean appVerChanged = appVer != null && !appVer.equals(curBean.getReqAppVersionName());
        // Example: local version 5, remote 5, the same app version and no force skips the request.
        // Remote 6, a new app version name or local version 0 triggers it. A null remote version
        // or app version turns off that check.
        boolean isNeedfetch = forceRefresh || appVerChanged
                || channelVerChanged || curBean.getVer() == 0; //本地频道版本号为0时，需要拉取一次
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] 本地频道版本:%s, channelVerChanged[%s], appVerChanged[%s], 是否要请求:%s", callScene,
                    curBean.getVer(), channelVerChanged, appVerChanged, isNeedfetch);
        }
        if (isNeedfetch) {
            // The callback is registered before the flag is set, so this caller is drained by the
            // same notifyCb as any callers that join while waiting.
            CommonUtils2.addIfAbsent(mOnRefreshListeners, callback);

            // Stays true until onError or a successful response. The null-response and
            // unsuccessful-body cases clear it by routing through onError.
            mRequesting = true;

            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <start> 开始请求...", callScene);
            // Login info is requested first, and the channel call is made only inside its
            // callback. The login result itself is not read here.
            DataManager.getLoginInfoModel().requestLoginInfo("fetchChannels",false, new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(LoginInfoBean loginInfoBean) {
                    RequestTag requestTag = RequestTag.create();
                    requestTag.setHttps(true);
                    // Retry count for signature-auth failures comes from Utils, so this request
                    // follows that shared policy.
                    requestTag.setSignatureAuthRetryCount(Utils.getSignatureAuthFailedRetryCount()); //设置重试次数
                    ApiClient.enqueue(Service.INSTANCE.getChannels(Constants.newGetChannelsQuery(), requestTag),
                            new ApiCallback<InfoStreamChannelResponse>() {
                                @Override
                                public void onError(ErrorInfo error) {
                                    DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, error);
                                    // Cleared before the fallback and the notification, so a
                                    // callback that calls fetchIfNeed again can start a new
                                    // request.
                                    mRequesting = false;
                                    final long newChannelVer = curBean.getVer();
                                    // Only a first-time failure falls back to built-in data. With
                                    // any cached version the held bean is kept, and callers get it
                                    // unchanged.
                                    if (newChannelVer == 0) {
                                        //首次请求报错，直接使用内置的频道列表
                                        InfoStreamChannelResponse bean = JsonUtils.fromJsonSafe(mDefaultJson, InfoStreamChannelResponse.class);
                                        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <end> onError 首次请求配置失败，使用内置数据 %s", callScene, bean);
                                        if (bean != null) {
                                            // Marked built-in so listeners and getChannels callers
                                            // can tell it apart. It then goes through the same
                                            // persist-and-notify path as network data.
                                            bean.setBuiltIn(true);
                                            handleChannelResponseChanged(bean);
                                        }
                                    }
                                    // Every pending caller is answered: with the built-in bean if
                                    // it was adopted, or with the previous bean otherwise.
                                    notifyCb(mOnRefreshListeners, mResponseChannelBean);
                                }

                                @Override
                                public void onSuccess(InfoStreamChannelResponse infoStreamChannelResponse) {
                                    if (DebugLogUtil.isLogcatEnable()) {
                                        // Debug hook: when logcat output is on and the
                                        // INFO_REQ_ERR tag is loggable at DEBUG, a good response
                                        // is handled as an error.
                                        boolean isLoggable = Log.isLoggable("INFO_REQ_ERR", Log.DEBUG);
                                        DebugLogUtil.d(TAG, "isLoggable:%s", isLoggable);
                                        if (isLoggable) {
                                            onError(ErrorCodes.UNKNOWN);
                                            return;
                                        }
                                    }

                                    if (infoStreamChannelResponse == null) {
                                        onError(ErrorCodes.JSON_OBJ_NULL);
                                    } else if (infoStreamChannelResponse.isSuccessful()) {
                                        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onSuccess %s", callScene, infoStreamChannelResponse);
                                        // Stamped with the running app version, so the next
                                        // fetchIfNeed sees no app-version change and
                                        // handleChannelResponseChanged can detect an upgrade.
                                        infoStreamChannelResponse.setReqAppVersionName(appVer);
                                        // Handled before mRequesting is cleared and before callers
                                        // are notified, so callbacks find the new bean already in
                                        // place.
                                        handleChannelResponseChanged(infoStreamChannelResponse);
                                        mRequesting = false;
                                        notifyCb(mOnRefreshListeners, infoStreamChannelResponse);
                                    } else { //body里面返回的数据表示请求失败
                                        // A parsed body that reports failure carries its server
                                        // code into the error path.
                                        onError(ErrorCodes.createError100(infoStreamChannelResponse.getCode()));
                                    }
                                }
                            }
                    );
                }
            });
        } else {
            //不需要请求新的频道配置
            ArgRunnable.call(mHandler, callback, curBean);
        }
    }

    /**
     * Delivers the channels for one posId, with an isBuiltIn extra on the callback. Data already
     * held is delivered at once: synchronously on the main thread, posted otherwise. With no data
     * the call waits on fetchIfNeed and passes null if the version is still 0.
     */
    public void getChannels(final String posId, int timeOut, @NonNull final ArgRunnable<List<MultiChannel>> callback) {
        final InfoStreamChannelResponse curBean = mResponseChannelBean;
        DebugLogUtil.d(TAG, "getChannels posId[%s], timeOut[%d], mRequesting[%s] 频道版本号:%d, ReqAppVersionName[%s]",
                posId, timeOut, mRequesting, curBean.getVer(), curBean.getReqAppVersionName());
        if (curBean.getVer() > 0) {
            List<MultiChannel> channelBeans = curBean.getChannelsByPosId(posId);
            // The extra is set before delivery so the callback can read it when it runs.
            callback.putExtra("isBuiltIn", curBean.isBuiltIn());
            if (Looper.getMainLooper() == Looper.myLooper()) {
                DebugLogUtil.d(TAG, "getChannels 主线程");
                ArgRunnable.call(callback, channelBeans);
            } else {
                ArgRunnable.call(mHandler, callback, channelBeans);
            }
        } else {
            Long remoteVersion = InfoDataModel.getConfigModel().getChannelDataVersion();
            // With no data, this joins any pending request. Otherwise the version-0 rule in
            // fetchIfNeed starts a new one.
            fetchIfNeed("getChannels", remoteVersion, false, new ArgRunnable<InfoStreamChannelResponse>() {
                @Override
                public void call(InfoStreamChannelResponse channelBean) {
                    if (channelBean.getVer() > 0) {
                        List<MultiChannel> channels = channelBean.getChannelsByPosId(posId);
                        callback.putExtra("isBuiltIn", channelBean.isBuiltIn());
                        ArgRunnable.call(mHandler,  callback, channels);
                    } else {
                        // The request and the built-in fallback both left version 0, so the caller
                        // gets null rather than an empty list.
                        ArgRunnable.call(mHandler, callback, null);
                    }
                }
            });
        }
    }

    /**
     * Never null, because the field starts non-null and is only assigned non-null beans.
     */
    @NonNull
    public InfoStreamChannelResponse getChannelsBean() {
        return mResponseChannelBean;
    }

    /**
     * 处理请求回来的频道变化
     */
    private void handleChannelResponseChanged(@NonNull InfoStreamChannelResponse bean) {
        // Example: held version 3 from app 1.0 and a response with version 3 stamped 1.1. The
        // names differ, so the bean is saved and published. The same version with the same name is
        // dropped with no listener calls.
        final InfoStreamChannelResponse oldBean = mResponseChannelBean;
        final long oldVer = oldBean.getVer();
        final long newVer = bean.getVer();
        DebugLogUtil.d(TAG, "handleChannelResponseChanged oldVer[%d] --> newVer[%d], AppVer: %s --> %s",
                oldVer, newVer, oldBean.getReqAppVersionName(), bean.getReqAppVersionName());
        //频道版本或app版本有变化才需要更新
        if (oldVer != newVer || !Objects.equals(oldBean.getReqAppVersionName(), bean.getReqAppVersionName())) {
            // Persisted before transformMultiChannel, the same untransformed form that init reads
            // back and then transforms.
            PrireRaPrefs.get().put(CommonLibManager.getContext(), "pref_key_channel_response", bean);
            //立即全局变更响应的频道列表
            bean.transformMultiChannel();
            // Swapped before analysis and notification, so SDK setup and listeners that read
            // getChannelsBean see the new data.
            mResponseChannelBean = bean;
            //分析频道数据
            handleChannelAnalysisResult(bean);
            //通知通道版本变化
            notifyChannelsChanged(oldVer, newVer, bean);
        }
    }


    /**
     * Posts each pending callback with the bean through the main handler, then empties the shared
     * list. Every waiter is answered once, and the next request starts with no leftovers. Looping
     * over a copy keeps the shared list from being changed during the loop.
     */
    private void notifyCb(ArrayList<ArgRunnable<InfoStreamChannelResponse>> callbacks,
                          InfoStreamChannelResponse bean) {
        ArrayList<ArgRunnable<InfoStreamChannelResponse>> list = new ArrayList<>(callbacks);
        for (ArgRunnable<InfoStreamChannelResponse> callback : list) {
            ArgRunnable.call(mHandler, callback, bean);
        }
        list.clear();
        callbacks.clear();
    }

    /**
     * Per-posId change callback. multiChannels is already filtered to the listener's posId.
     */
    public interface OnChannelChangedListener {
        /**
         * 频道变化
         *
         * @param oldVer     旧的频道版本号
         * @param newVer     新的频道版本号
         * @param builtIn    是否是内置数据
         */
        void onChanged(String posId, long oldVer, long newVer, List<MultiChannel> multiChannels, boolean builtIn);
    }


    /**
     * 处理分析频道数据
     */
    private void handleChannelAnalysisResult(@Nullable InfoStreamChannelResponse bean) {
        // SDK and location setup runs only in the main process. Other processes keep the bean but
        // skip this step.
        if (!CommonUtils2.isMainProcess(CommonLibManager.getContext())) {
            return;
        }
        //初始化各SDK
        Application app = CommonLibManager.getInstance().getApplication();
        // A null bean still yields an empty analysis bean so the DouYin ids below can be read. The
        // other managers receive the bean as is.
        final ChannelAnalysisBean analysisBean = bean != null ? bean.getChannelAnalysisBean() : new ChannelAnalysisBean();
        //初始化百度插件
        CpuManager.getInstance().initBdCpu(app, bean);
        //初始化穿山甲插件
        DPHolder.getInstance().initWhenChannelChanged(bean);
        KsSDKInitUtil.getInstance().initSDK(app,bean);
        DouYinSDKManager.getInstance().initSdk(CommonLibManager.getInstance().getApplication(),analysisBean.getDouYinAppId(),analysisBean.getDouYinDrawAdId());
        // Location is requested only when the analysis reports a local channel.
        if (analysisBean.isExistLocalChannel()){
            //存在本地频道则尝试获取定位
            LocationManager2.getInstance().requestLocation(PrireRaStream.getAppCtx(), 10000L, null);
        }

    }
}
