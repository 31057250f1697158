/*
 * Keeps one typed configuration object per subclass. It starts from a built-in default JSON, is
 * replaced in init by a locally cached copy, and is replaced by a server copy whenever
 * refreshIfNeeded or fetchConfigOrRequest decide to request. Subclasses supply the default JSON,
 * the storage, the target type and the network call; requestConfigAsync parses the reply, stamps
 * it with request date, time and app version, saves it and hands it back. After construction,
 * currentConfig and the requesting flag change only while the instance monitor is held. Each
 * finished request clears requesting and notifies the listeners, whether or not it succeeded; init
 * should run first so the cache is loaded before the freshness check.
 */
package com.smart.system.commonlib.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.util.CryptoUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class ConfigManager<T extends RequestInfo> {
    /**
     * Simple class name plus the hex identity hash, so log lines from two instances of the same
     * subclass can be told apart.
     */
    private final String logTag = this.getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

    /**
     * Guards init so the cache is read and the first refresh check run at most once per instance.
     */
    private boolean initialized = false;
    /**
     * Never null after the constructor: it starts as the parsed default (flagged default) and is
     * only replaced by a non-null cached or fetched bean.
     */
    protected T currentConfig;
    /**
     * True from the moment a request starts until its result callback runs; refreshIfNeeded skips
     * while it is set, and fetchConfigOrRequest attaches to the running request instead of
     * starting another.
     */
    private boolean requesting;

    /**
     * Changed only inside the synchronized add/remove methods; notifyConfigChanged iterates a
     * copy.
     */
    private ArrayList<ConfigChangedListener<T>> listeners = new ArrayList<>();

    /**
     * Receives the outcome of fetchConfigOrRequest: onStart only when the caller must wait for a
     * network result, then onResult once with the config.
     */
    public static class ConfigCallback<T> {
        protected ConfigCallback() {
        }

        public void onStart() {
        }

        /**
         * fetchConfig 回调
         *
         * @param configInfoBean
         * @param statusCode     0 请求服务器获取到数据，1 本地获取数据
         */
        public void onResult(@NonNull T configInfoBean, int statusCode) {
            throw null;
        }
    }

    /**
     * Called with the current config after each finished request, successful or not, and once on
     * registration when that is asked for.
     */
    public interface ConfigChangedListener<T> {
        void onChanged(@NonNull T currentConfigInfoBean);
    }

    /**
     * 初始化 本地配置{@link #getDefaultConfigJson()}解析
     */
    public ConfigManager() {
        //初始值为默认值
        T defaultCfg = JsonUtils.fromJsonSafeType(getDefaultConfigJson(), getConfigType());
        // The built-in default must parse, or construction fails. getDefaultConfigJson and
        // getConfigType run here, before subclass field initializers, so they must not rely on
        // subclass instance fields.
        if (defaultCfg == null) {
            throw new IllegalArgumentException("内置配置信息解析失败");
        }
        // The default flag is what refreshIfNeeded and fetchConfigOrRequest test to decide that no
        // real config has been loaded yet.
        defaultCfg.setDefault(true);
        currentConfig = defaultCfg;

        LogUtils.logFormat(logTag, "内置配置信息 %s", defaultCfg);
    }

    /**
     * 配置默认值 json。如果本地无法获取到缓存json，将本json内容的作为初始值
     *
     * @return
     */
    protected abstract String getDefaultConfigJson();

    /**
     * 配置规范化时间 12小时
     */
    protected long getExpireMillis() {
        // 12 × 3600 × 1000 = 43,200,000 ms; a subclass returning 0 or less turns off the
        // time-based expiry check in refreshIfNeeded.
        return 12 * 3600L * 1000L;
    }

    /**
     * 配置名称
     */
    protected abstract String getConfigName();

    /**
     * 读取缓存json。（读取本地保存到{@link #saveConfigJson(Context, String)})
     *
     * @param context
     * @return
     */
    protected abstract String readCachedConfig(Context context);

    /**
     * 配置类型
     */
    protected abstract Type getConfigType();

    /**
     * 是否加密存储api返回的配置 json。默认加密
     */
    protected boolean isEncrypted() {
        // When true, the fetched JSON is encrypted before saveConfigJson and the cache is
        // decrypted in init, both with the process name as key.
        return true;
    }

    /**
     * 从服务器获取数据后保存缓存json到本地。子类可以自己存储。
     * {@link #isEncrypted()} 返回是否加密。
     *
     * @param context
     * @param json    json
     */
    protected abstract void saveConfigJson(Context context, String json);

    /**
     * 请求配置json， 子类自己请求配置json
     */
    protected abstract void requestConfig(Context context, ApiCallback<JsonResult<JsonObject>> callback);

    /**
     * Iterates over a copy so listeners may remove themselves inside onChanged, as the one-shot
     * listeners in fetchConfigOrRequest do, without disturbing the loop. It is called from the
     * synchronized result handlers, so listeners run while the instance monitor is held.
     */
    private void notifyConfigChanged(@NonNull T configBean) {
        ArrayList<ConfigChangedListener<T>> snapshot = new ArrayList<>(listeners);
        LogUtils.logFormat(logTag, "notifyCfgChanged<start> mCfgChangedListeners: %d", snapshot.size());
        for (ConfigChangedListener<T> listener : snapshot) {
            listener.onChanged(configBean);
        }
        snapshot.clear();
        LogUtils.logFormat(logTag, "notifyCfgChanged<end> mCfgChangedListeners: %d", snapshot.size());
    }

    public final void addListener(ConfigChangedListener<T> listener) {
        addListener(false, listener);
    }

    /**
     * Null and already registered listeners are ignored; with callImmediatelyIfCached the new
     * listener gets currentConfig at once, even when it is still the default.
     */
    public final synchronized void addListener(boolean callImmediatelyIfCached, ConfigChangedListener<T> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (callImmediatelyIfCached) {
                listener.onChanged(currentConfig);
            }
        }
    }

    public final synchronized void removeListener(ConfigChangedListener<T> listener) {
        listeners.remove(listener);
    }

    /**
     * 配置规范：发版更新，注册当天会自动更新一次，隔天会更新一次，缓存数据每12小时会更新一次。
     * <p>
     * 注意：在子线程中调用此方法
     *
     * @param context
     * @param caller  调用方
     */
    public synchronized void refreshIfNeeded(Context context, String caller) {
        // Only one request runs at a time; a call made while one is in flight is logged and
        // dropped, not queued.
        if (requesting) {
            LogUtils.logFormat(logTag, "check[%s] isRequesting & return", caller);
            return;
        }

        final long curTimeStamp = System.currentTimeMillis();
        String curVersion = DeviceInfoUtils.getAppVersion(context);
        String curDate = DateUtils2.dateFormat.get().format(DateUtils2.today());

        T oldCfg = currentConfig;
        // Taken before the request, so the statistics record whether a non-default config existed
        // when this refresh began.
        boolean hasCached = oldCfg != null && !oldCfg.isDefault();
        String reqReason = null;
        // Reasons are checked in order: no real config, then app version change, then calendar
        // date change, then age. Example with the default 12 hours: same version and date, config
        // fetched 13 hours ago gives 46,800,000 > 43,200,000, so the reason is "expired". A null
        // reason means no request is made.
        if (oldCfg == null || oldCfg.isDefault()) {
            reqReason = "first";
        } else {
            if (!curVersion.equals(oldCfg.getReqVersion())) {
                reqReason = "appVerChanged";
            } else if (!curDate.equals(oldCfg.getReqDate())) {
                //隔天
                reqReason = "dateChanged";
            } else {
                //发版和隔天没有更新，校验是否过期
                long expireMs = getExpireMillis();
                // Math.abs makes a stored timestamp in the future, such as after the clock is set
                // back, count as expired too once the gap exceeds the limit.
                if (expireMs > 0 && Math.abs(oldCfg.getReqTimeStamp() - curTimeStamp) > expireMs) {
                    reqReason = "expired";
                }
            }
        }

        LogUtils.logFormat(logTag, "check[%s] curDate[%s], curVersion[%s] reqReason[%s], local config %s",
                caller, curDate, curVersion, reqReason, oldCfg);
        if (reqReason != null) {
            // Offline: only the failure is reported; requesting stays false and listeners are not
            // notified.
            if (!NetWorkUtils.isNetworkAvailable(context)) {
                reportConfigResult(context, caller, hasCached, reqReason, ErrorCodes.NET_DISABLE);
            } else {
                // Set while the monitor is held, so a concurrent refreshIfNeeded or
                // fetchConfigOrRequest sees the request in flight.
                requesting = true;
                final String finalReqReason = reqReason;
                requestConfigAsync(context, curDate, new ArgRunnable<Result2<T>>() {
                    @Override
                    public void call(@NonNull Result2<T> result) {
                        // A failed request keeps the previous config, but requesting is still
                        // cleared and listeners are still notified, so waiting callers are
                        // released.
                        synchronized (ConfigManager.this) {
                            if (result.getData() != null) {
                                currentConfig = result.getData();
                            }
                            requesting = false;
                            notifyConfigChanged(currentConfig);
                        }
                        // Reported outside the monitor; the error is SUCCESS or the failure code
                        // chosen in requestConfigAsync.
                        reportConfigResult(context, caller, hasCached, finalReqReason, result.getError());
                    }
                });

            }
        }
    }

    private void reportConfigResult(Context context, String caller, boolean cached, String reqReason, @Nullable ErrorInfo errorCode) {
        // Stats are sent only for subclasses that return a config name.
        if (getConfigName() != null) {
            StatsUtils2.reportBaseConfigRequest(context, caller, getConfigName(), cached, reqReason, errorCode);
        }
    }

    /**
     * 异步请求配置数据服务器
     *
     * @param reqDate
     * @param callback 回调
     */
    private void requestConfigAsync(Context context, String reqDate, ArgRunnable<Result2<T>> callback) {
        // Each branch of onSuccess ends in one callback call: a null reply gives UNKNOWN, a
        // non-zero code gives createError100 of that code, an empty or unparseable body gives
        // HTTP_JSON_ERROR, and a parsed bean comes back with SUCCESS.
        requestConfig(context, new ApiCallback<JsonResult<JsonObject>>() {
            @Override
            public void onSuccess(JsonResult<JsonObject> data) {
                if (data == null) {
                    onError(ErrorCodes.UNKNOWN);
                } else if (data.getCode() == 0) {
                    JsonObject jsonObject = data.getData();
                    LogUtils.logFormat(logTag, "requestConfigInfoAsync data:%s", jsonObject);
                    T configInfoBean = null;
                    if (jsonObject != null) {
                        configInfoBean = JsonUtils.fromJsonSafeType(jsonObject.toString(), getConfigType());
                    }
                    if (configInfoBean != null) {
                        // These stamps are what refreshIfNeeded later compares against. reqDate is
                        // the date the caller computed when the request started, while the
                        // timestamp is taken when the response arrives.
                        configInfoBean.setDefault(false);
                        configInfoBean.setReqDate(reqDate);
                        configInfoBean.setReqTimeStamp(System.currentTimeMillis());
                        configInfoBean.setReqVersion(DeviceInfoUtils.getAppVersion(context));

                        String json = JsonUtils.toJson(configInfoBean);
                        String jsonEncrypt = isEncrypted() ? CryptoUtils.encrypt(json, DeviceInfoUtils.getProcessName(context)) : json;

                        LogUtils.logFormat(logTag, "requestConfigInfoAsync cfg:%s, json:%s", configInfoBean, json);
                        LogUtils.logFormat(logTag, "requestConfigInfoAsync jsonEncrypt:%s", jsonEncrypt);

                        // Saved before the callback, so the stored copy already carries the new
                        // stamps when listeners see the bean.
                        saveConfigJson(context, jsonEncrypt);
                        callback.call(new Result2<>(configInfoBean, ErrorCodes.SUCCESS));
                    } else {
                        onError(ErrorCodes.HTTP_JSON_ERROR);
                    }
                } else {
                    onError(ErrorCodes.createError100(data.getCode()));
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                callback.call(new Result2<>(null, errorInfo));
            }
        });
    }

    /**
     * 当前最新的配置（包括未请求到数据前的默认值和内置值）
     *
     * @return 当前最新的配置(包括未请求到数据前的默认值和内置值)
     */
    @NonNull
    public T getConfig() {
        // Never null; may still be the default until a cached or fetched config replaces it.
        return currentConfig;
    }

    /**
     * Same as fetchConfigOrRequest without forcing a request.
     */
    public synchronized void fetchConfig(Context context, boolean waitIfRequesting, @Nullable ConfigCallback<T> callback) {
        fetchConfigOrRequest(context, waitIfRequesting, false, callback);
    }

    /**
     * 获取配置信息
     *
     * @param context
     * @param waitIfRequesting 是否需要等待完成
     * @param forceUpload      是否强制请求接口(默认会从缓存中获取)
     * @param callback         配置信息回调，配置信息可能为默认值或者最近缓存的json。
     */
    public synchronized void fetchConfigOrRequest(Context context, boolean waitIfRequesting, boolean forceUpload, @Nullable ConfigCallback<T> callback) {
        //等待请求完成
        if (waitIfRequesting && requesting) {
            // The caller asked to wait, so a one-shot listener delivers the running request's
            // result with status 0; it removes itself first so it fires once.
            LogUtils.log(logTag, "getConfigInfoBean 等待请求完成...");
            if (callback != null) {
                callback.onStart();
            }
            addListener(new ConfigChangedListener<T>() {
                @Override
                public void onChanged(@NonNull final T currentConfigInfoBean) {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(currentConfigInfoBean, 0);
                    }
                }
            });
            return;
        }

        // A real cached config is returned at once with status 0 unless forceUpload is set; with
        // waitIfRequesting false this also happens while a request is running.
        if (currentConfig != null && !currentConfig.isDefault() && !forceUpload) {
            //缓存存在，直接获取
            if (callback != null) {
                callback.onResult(currentConfig, 0);
            }
            return;
        }

        //持续请求中
        if (requesting) {
            // A request is in flight and there is no usable cache, or the request is forced: the
            // caller is attached to the running request rather than starting another.
            LogUtils.log(logTag, "getConfigInfoBean 已经在请求数据");
            if (callback != null) {
                callback.onStart();
            }
            addListener(new ConfigChangedListener<T>() {
                @Override
                public void onChanged(@NonNull T currentConfigInfoBean) {
                    removeListener(this);
                    if (callback != null) {
                        callback.onResult(currentConfigInfoBean, 0);
                    }
                }
            });
            return;
        }

        //无网络，使用缓存
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            // Offline: the current config, possibly the default, is returned with status 1.
            LogUtils.log(logTag, "getConfigInfoBean 无网络");
            if (callback != null) {
                callback.onResult(currentConfig, 1);
            }
            reportConfigResult(context, "get", false, "first", ErrorCodes.NET_DISABLE);
            return;
        }

        LogUtils.log(logTag, "getConfigInfoBean 开始请求...");
        if (callback != null) {
            callback.onStart();
        }
        // From here the flow mirrors refreshIfNeeded. The result also goes to the caller's
        // callback after listeners are notified, and stats use caller "get" and reason "first".
        requesting = true;
        requestConfigAsync(context, DateUtils2.dateFormat.get().format(DateUtils2.today()), new ArgRunnable<Result2<T>>() {
            @Override
            public void call(@NonNull Result2<T> result) {
                LogUtils.log(logTag, "getConfigInfoBean 请求结束 " + result);
                synchronized (ConfigManager.this) {
                    if (result.getData() != null) {
                        currentConfig = result.getData();
                    }
                    requesting = false;
                    notifyConfigChanged(currentConfig);
                }
                if (callback != null) {
                    callback.onResult(currentConfig, 0);
                }
                reportConfigResult(context, "get", false, "first", result.getError());
            }
        });
    }

    /**
     * 子类调用{@link #refreshIfNeeded(Context, String)} 触发请求。
     * 检查配置是否过期，然后根据 {@link #getExpireMillis()}返回值是否为0确定是否过期(只比较时间)
     * <p>
     * 有网时：如果过期就会请求服务器。返回服务器结果.如果没有过期，就返回缓存结果。
     * 无网时：获取缓存结果
     * <p>
     * 注意：在子线程中调用此方法。
     *
     * @param context
     */
    public synchronized void init(Context context) {
        // Later calls return at once, so only the first context is used to read the cache.
        if (initialized) return;
        initialized = true;

        //加载上次缓存的配置json
        String cfgJson = readCachedConfig(context);
        if (isEncrypted()) {
            // Decryption uses the same process-name key that requestConfigAsync used to encrypt.
            cfgJson = CryptoUtils.decrypt(cfgJson, DeviceInfoUtils.getProcessName(context));
        }
        T configInfoBean = JsonUtils.fromJsonSafeType(cfgJson, getConfigType());
        // A cached bean flagged default is ignored and the built-in config is kept; the same
        // happens when parsing yields null.
        boolean parsedSuccess = configInfoBean != null && !configInfoBean.isDefault();
        if (parsedSuccess) {
            currentConfig = configInfoBean;
        }

        LogUtils.logFormat(logTag, "init cfgJson %s", cfgJson);
        // The freshness check runs right after loading, so a cache stamped with an older app
        // version or date triggers a request immediately.
        refreshIfNeeded(context, "init");
    }
}
