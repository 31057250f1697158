/*
 * Keeps one app configuration object in memory, starting from a built-in default JSON, then
 * replacing it with an encrypted copy saved in preferences and refreshing it from the server.
 * loadFromLocal runs once, picks a reason to refetch (first run, app version or day changed, or
 * interval expired) and starts an asynchronous request. loadConfigInfo serves callers from the
 * cached config, by waiting on a running request through a one-shot listener, or by starting a new
 * request. Every request goes through requestConfigFromServer, which stamps and saves a successful
 * config; the caller then clears requesting, notifies listeners and reports the outcome.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppInfoUtils;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.commonlib.PrefsManager;
import com.smart.system.commonlib.analysis.ErrorFactory;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.EventReporter;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.ApiResult;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.Service;
import com.smart.system.commonlib.util.CryptoUtils;
import com.smart.system.commonlib.util.Logger;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseConfigInfoModel<T extends ConfigInfoBean2>
{
    private static            String                                            TAG                = "BaseConfigInfoModel";
    /**
     * Set on the first loadFromLocal call, so later calls return at once even if that first call
     * made no request.
     */
    private                   boolean                                           initialized        = false;
    /**
     * True from starting a server request until its callback runs; loadConfigInfo uses it to queue
     * callers instead of sending a second request.
     */
    private                   boolean                                           requesting;
    /**
     * Never null: the constructor sets the default, and later assignments happen only with a
     * non-null parsed or fetched config.
     */
    protected                 T                                                 config;
    private                   ArrayList<OnConfigChangedListener<T>>             listeners          = new ArrayList<>();

    public final void addListenerNotify(boolean notify, OnConfigChangedListener<T> listener)
    {
        if (listener == null) {
            return;
        }
        // A listener already present is neither added again nor notified, so notify only takes
        // effect on the first registration.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (notify) {
                // 通知当前状态
                listener.onChanged(config);
            }
        }
    }

    public final void addListener(OnConfigChangedListener<T> listener)
    {
        addListenerNotify(false, listener);
    }

    public final void removeListener(OnConfigChangedListener<T> listener)
    {
        listeners.remove(listener);
    }

    private void notifyConfigChanged(T config)
    {
        // Iterating a copy lets listeners remove themselves inside onChanged, as the one-shot
        // waiters in loadConfigInfo do, without a ConcurrentModificationException from the live
        // list.
        ArrayList<OnConfigChangedListener<T>> listenerCopy = new ArrayList<>(listeners);
        Logger.logFormat(TAG, "notifyCfgChanged<start> mCfgChangedListeners: %d", listenerCopy.size());
        for (OnConfigChangedListener<T> listener : listenerCopy) {
            listener.onChanged(config);
        }
        listenerCopy.clear();
        Logger.logFormat(TAG, "notifyCfgChanged<end> mCfgChangedListeners: %d", listenerCopy.size());
    }

    /**
     * The encrypted config string lives under the key config_info; a subclass overriding both
     * accessors can keep its own slot.
     */
    protected String getStringPrefs(Context context)
    {
        return PrefsManager.getInstance().getString(context, "config_info", null);
    }

    protected void setStringPrefs(Context context, String value)
    {
        PrefsManager.getInstance().putString(context, "config_info", value);
    }

    protected abstract Type getTypeOfT();

    public BaseConfigInfoModel()
    {
        // getDefaultJson and getTypeOfT run from this constructor, before any subclass constructor
        // body; a default that fails to parse aborts construction with IllegalArgumentException.
        ConfigInfoBean2 defaultConfig = GsonUtils2.fromJsonSafe(getDefaultJson(), getTypeOfT());
        if (defaultConfig == null) {
            throw new IllegalArgumentException("内置配置信息解析失败");
        }
        // Marking it default makes loadFromLocal and loadConfigInfo treat it as no real config and
        // request one.
        defaultConfig.setDefault(true);
        this.config = (T) defaultConfig;
        Logger.logFormat(TAG, "内置配置信息 %s", defaultConfig);
    }

    /**
     * @return 默认的json串
     */
    protected abstract String getDefaultJson();

    /**
     * 刷新时间间隔
     */
    protected long getRefreshTimeInterval()
    {
        // Compared against millisecond timestamp differences, so this is twelve hours; returning 0
        // or less turns the expired check off.
        return 43200000L;
    }

    @NonNull
    public T getConfig()
    {
        return config;
    }

    public synchronized void loadFromLocal(final Context context)
    {
        if (initialized) {
            return;
        }
        initialized = true;

        // The key is the MD5 of the package name, the same key requestConfigFromServer encrypts
        // with; if nothing parses, localCfgBean is null and the reason becomes first.
        String cfgJson = CryptoUtils.decrypt(getStringPrefs(context), AppInfoUtils.getMd5PackageName(context));
        T localCfgBean = GsonUtils2.fromJsonSafe(cfgJson, getTypeOfT());

        final long   curTimeStamp = System.currentTimeMillis();
        final String curVersion   = AppInfoUtils.getAppVersion(context);
        final String curDate      = DateUtils.dateFormat.get().format(DateUtils.currentDate());
        Logger.logFormat(TAG, "init cfgJson %s", cfgJson);
        Logger.logFormat(TAG, "init curDate[%s], curVersion[%s] local config %s", curDate, curVersion, localCfgBean);

        // Records, for reporting, whether a saved server config existed before this start.
        final boolean hadLocal = localCfgBean != null && !localCfgBean.isDefault();
        if (hadLocal) {
            this.config = localCfgBean;
        }

        String reason = null;
        // Reasons are checked in order and the first match wins, e.g. a config saved by an older
        // app version is refetched as appVerChanged even if the date also changed.
        if (localCfgBean == null || localCfgBean.isDefault()) {
            // 第一次启动
            reason = "first";
        } else if (!curVersion.equals(localCfgBean.getReqVersion())) {
            // 版本发生变化进行请求
            reason = "appVerChanged";
        } else if (!curDate.equals(localCfgBean.getReqDate())) {
            // 天变了进行请求
            reason = "dateChanged";
        } else if (getRefreshTimeInterval() > 0) {
            // 需要更新
            if (Math.abs(localCfgBean.getReqTimeStamp() - curTimeStamp) > getRefreshTimeInterval()) {
                // Math.abs also catches a clock set backwards; e.g. reqTimeStamp 1000000 and now
                // 44300001 differ by 43300001, above 43200000, so the reason is expired.
                reason = "expired";
            }
        }
        if (reason != null) {
            // Without network no request starts and requesting stays false; only the report is
            // sent.
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                reportRequestResult(context, "init", hadLocal, reason, InfoCode.NET_DISABLE);
                return;
            }
            requesting = true;
            final String finalReason = reason;
            requestConfigFromServer(context, curDate, new FnRunnable<ApiResult<T>>()
            {
                @Override
                public void call(@NonNull ApiResult<T> result)
                {
                    // A failed request keeps the current config, saved or default, but listeners
                    // are still notified so waiters in loadConfigInfo are released.
                    if (result.getData() != null) {
                        config = result.getData();
                    }
                    requesting = false;
                    notifyConfigChanged(config);
                    reportRequestResult(context, "init", hadLocal, finalReason, result.getError());
                }
            });
        }
    }

    protected String getRequestName()
    {
        return "app_base_config";
    }

    private void reportRequestResult(Context context, String action, boolean hadLocal, String reason, @Nullable ErrorInfo error)
    {
        // A subclass returning null from getRequestName turns reporting off.
        if (getRequestName() != null) {
            EventReporter.reportBaseConfig(context, action, getRequestName(), hadLocal, reason, error);
        }
    }

    protected void getConfigInfoFromServer(Context context, ReqResult<JsonResult<JsonObject>> reqResult)
    {
        // Subclasses may override this to call another endpoint; the default enqueues an
        // asynchronous call keyed by the MD5 package name plus the common parameters.
        Service.api.fetchConfig(AppInfoUtils.getMd5PackageName(context), CommonParams.createCommonParams()).enqueue(reqResult);
    }

    private void requestConfigFromServer(final Context context, final String curDate, final FnRunnable<ApiResult<T>> callback)
    {
        getConfigInfoFromServer(context, new ReqResult<JsonResult<JsonObject>>()
        {
            @Override
            public void onSuccess(JsonResult<JsonObject> response)
            {
                // Only code 0 is success; another code becomes an ErrorFactory error and null or
                // unparsable data becomes HTTP_JSON_ERROR, so in every branch the callback gets
                // one ApiResult holding either a config or an error.
                if (response.getCode() == 0) {
                    JsonObject jsonObject = response.getData();
                    Logger.logFormat(TAG, "requestConfigInfoAsync data:%s", jsonObject);
                    T cfg;
                    if (jsonObject != null) {
                        cfg = GsonUtils2.fromJsonSafe(jsonObject.toString(), getTypeOfT());
                    } else {
                        cfg = null;
                    }
                    if (cfg != null) {
                        // These stamps are what loadFromLocal compares on the next start;
                        // isDefault false keeps the saved copy from being taken for the built-in
                        // default.
                        cfg.setDefault(false);
                        cfg.setReqDate(curDate);
                        cfg.setReqTimeStamp(System.currentTimeMillis());
                        cfg.setReqVersion(AppInfoUtils.getAppVersion(context));
                        String json        = GsonUtils2.toJson(cfg);
                        String jsonEncrypt = CryptoUtils.encrypt(json, AppInfoUtils.getMd5PackageName(context));
                        Logger.logFormat(TAG, "requestConfigInfoAsync cfg:%s, json:%s", cfg, json);
                        Logger.logFormat(TAG, "requestConfigInfoAsync jsonEncrypt:%s", jsonEncrypt);
                        // The encrypted JSON overwrites the previously saved config.
                        setStringPrefs(context, jsonEncrypt);
                        callback.call(new ApiResult<>(cfg, InfoCode.SUCCESS));
                    } else {
                        this.onError(InfoCode.HTTP_JSON_ERROR);
                    }
                } else {
                    onError(ErrorFactory.createCodeError(response.getCode()));
                }
            }

            @Override
            public void onError(ErrorInfo error)
            {
                callback.call(new ApiResult<T>(null, error));
            }
        });
    }

    public synchronized void getConfigInfo(Context context, boolean force, @Nullable ConfigInfoCallback<T> callback)
    {
        loadConfigInfo(context, force, false, callback);
    }

    /**
     * Callback codes: 0 with a config, which after a failed request is the previous one and may be
     * the default; 1 with null when there is no network. onStart fires only when the caller will
     * wait for a request.
     */
    public synchronized void loadConfigInfo(final Context context, boolean force, boolean ignoreLocal, @Nullable final ConfigInfoCallback<T> callback)
    {
        // With force, a caller arriving during a request waits for its result rather than taking
        // the cached config returned by the next check.
        if (force && this.requesting) {
            Logger.log(TAG, "getConfigInfoBean " + "等待请求完成...");
            if (callback != null) {
                callback.onStart();
            }
            addListener(new OnConfigChangedListener<T>()
            {
                @Override
                public void onChanged(@Nullable T newConfig)
                {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(newConfig, 0);
                    }
                }
            });
            return;
        }

        // ignoreLocal makes even a fetched config be refetched; force alone does not skip this
        // cache when no request is running.
        if (config != null && !config.isDefault() && !ignoreLocal) {
            if (callback != null) {
                callback.onResult(config, 0);
            }
            return;
        }

        // Without force, a running request is only waited on when there is no fetched config to
        // return.
        if (this.requesting) {
            Logger.log(TAG, "getConfigInfoBean " + "已经在请求数据");
            if (callback != null) {
                callback.onStart();
            }
            addListener(new OnConfigChangedListener<T>()
            {
                @Override
                public void onChanged(@Nullable T newConfig)
                {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(newConfig, 0);
                    }
                }
            });
            return;
        }

        if (!NetWorkUtils.isNetworkAvailable(context)) {
            Logger.log(TAG, "getConfigInfoBean " + "无网络");
            if (callback != null) {
                // Code 1 means no network; the report uses reason first whatever the caller
                // wanted.
                callback.onResult(null, 1);
            }
            reportRequestResult(context, "get", false, "first", InfoCode.NET_DISABLE);
            return;
        }

        Logger.log(TAG, "getConfigInfoBean " + "开始请求...");
        if (callback != null) {
            callback.onStart();
        }
        this.requesting = true;
        // Same date format as loadFromLocal, so the stamped reqDate compares equal on a later
        // start the same day.
        String currentDate = DateUtils.dateFormat.get().format(DateUtils.currentDate());

        requestConfigFromServer(context, currentDate, new FnRunnable<ApiResult<T>>()
        {
            @Override
            public void call(@NonNull ApiResult<T> result)
            {
                Logger.log(TAG, "getConfigInfoBean " + "请求结束 " + result);
                if (result.getData() != null) {
                    config = result.getData();
                }
                // Cleared before notifying, so listeners that call loadConfigInfo again see no
                // request running.
                requesting = false;
                notifyConfigChanged(config);
                if (callback != null) {
                    callback.onResult(config, 0);
                }
                reportRequestResult(context, "get", false, "first", result.getError());
            }
        });
    }

    public static abstract class ConfigInfoCallback<T>
    {
        protected ConfigInfoCallback()
        {
        }

        public abstract void onResult(T data, int code);

        public void onStart()
        {
        }

    }

    /**
     * Called with the current config after each finished request, successful or not, and once on
     * registration when addListenerNotify asks for it.
     */
    public interface OnConfigChangedListener<T>
    {
        void onChanged(@Nullable T value);
    }
}
