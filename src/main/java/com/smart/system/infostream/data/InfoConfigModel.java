/*
 * Keeps the info stream's global configuration response in memory and decides on each call whether
 * to request it again from the server. init loads a cached copy from preferences, then fetchIfNeed
 * checks the held response's request time, config version, app version and request date against
 * current values. When any of them differs, or on force, or before the first success, it fetches
 * login info and then enqueues the config request. On success the response is stamped, held,
 * persisted and followed by a channel check. On failure the built-in default JSON replaces the
 * held response only if that response is flagged default, and mRequesting keeps requests from
 * overlapping.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamListVer;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

public class InfoConfigModel {
    private static final String TAG = "InfoConfigModel";
    private static final String ACTION_ALARM_REQUEST_CONFIG_SUFFIX = ".smart.system.info.action.ALARM_REQUEST_CONFIG";

    /**
     * Filled by setDefaultConfigJson and parsed only in onError while the held config data reports
     * isDefault; it replaces the held response only when parsing returns non-null.
     */
    private String mDefaultJson = null;
    /**
     * Starts as an empty response so getters have an object before init; init, the onError
     * fallback and onSuccess replace it as a whole.
     */
    private InfoStreamConfigResponse mResponseConfigBean = new InfoStreamConfigResponse();

    /**
     * Set only after a successful response, so until then every fetchIfNeed call is requestable.
     */
    private boolean mFetchedWhenColdBoot = false;// 是否在冷启动的时候请求过
    /**
     * Set just before the login and config chain starts and cleared in onError or on success;
     * while it is true, fetchIfNeed drops the call rather than queuing it.
     */
    private boolean mRequesting = false;

    public InfoConfigModel() {
    }

    /**
     * Static, so it reads the config model owned by the InfoDataModel singleton rather than any
     * other instance of this class.
     */
    @NonNull
    public static InfoStreamConfigBean getConfigBean() {
        return InfoDataModel.getConfigModel().mResponseConfigBean.getData();
    }

    public void check(String callScene) {
        fetchIfNeed(callScene, null, false);
    }

    /**
     * The lock covers only the decision and the start of the request; the callbacks run later
     * outside it and write mRequesting and mResponseConfigBean there.
     */
    public synchronized void fetchIfNeed(final String callScene, @Nullable Long curConfigVersion, boolean forceRequest) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], 是否正在请求[%s], curConfigVersion[%s], 是否强制请求[%s]", callScene, mRequesting, curConfigVersion, forceRequest);

        if (mRequesting) {
            return;
        }

        final long currentTimeMillis = TimeUtils.currentTimeMillis();

        // 是否要请求
        final InfoStreamConfigResponse curBean = mResponseConfigBean;
        final String appVer = DeviceInfoUtils.getAppVersion(CommonLibManager.getContext());// 每次升级需要重新请求一次
        // This date string is stamped into the response on success, so the first call on a new day
        // sees dateChanged and requests again.
        final String curDate = DateUtils2.dateFormat.get().format(DateUtils2.today());
        long requestConfigInterval = curBean.getData().getRequestConfigInterval();
        // Math.abs makes a clock moved backwards count as timed out too; e.g. interval 3600000,
        // last request 1000, now 3602001 gives 3601001 > 3600000, so it is requestable.
        boolean lastRefreshTimeOutInterval = Math.abs(currentTimeMillis - curBean.getLastRequestTimeMillis()) > requestConfigInterval;// 超时了
        // A null curConfigVersion, as passed by check and init, never counts as a version change.
        boolean versionChanged = curConfigVersion != null && curConfigVersion.longValue() != curBean.getVer().getConfigDataVersion();// 版本号变了，需要重新请求
        boolean appVerChanged = appVer != null && !appVer.equals(curBean.getReqAppVersionName());
        boolean dateChanged = !curDate.equals(curBean.getReqDate());// 请求日期变了，要重新请求一下
        // E.g. not forced, already fetched since cold boot, not timed out, same versions and same
        // date gives false, and the method returns without a request.
        boolean requestable = forceRequest || !mFetchedWhenColdBoot
                || lastRefreshTimeOutInterval
                || versionChanged
                || appVerChanged
                || dateChanged
                ;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], app启动时是否请求[%s], 是否超时[%s, %d], 版本号是否有变化[%s], appVerChanged[%s], 请求日期changed[%s] 是否要请求:%s", callScene, mFetchedWhenColdBoot, lastRefreshTimeOutInterval, requestConfigInterval, versionChanged, appVerChanged, dateChanged, requestable);

        if (!requestable) {
            return;
        }

        // Set before the asynchronous chain so that calls arriving meanwhile return at the
        // mRequesting check.
        mRequesting = true;
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <start> 开始请求...", callScene);

        // The login result is not inspected; the config request is enqueued once the login step
        // calls back.
        DataManager.getLoginInfoModel().fetchLoginInfo("fetchConfig", false, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                Service service = Service.INSTANCE;
                RequestTag requestTag = RequestTag.create();
                requestTag.setAnalyzeMalformedJson(true);
                ApiClient.enqueue(service.getConfig(Constants.getBaseQuery(), requestTag), new ApiCallback<InfoStreamConfigResponse>() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <end> onError %s", callScene, errorInfo);

                        // Cleared first so a later call can retry; mFetchedWhenColdBoot stays
                        // false, so that next call is requestable.
                        mRequesting = false;

                        // 首次请求失败的话，把默认的配置拿给用
                        if (curBean.getData().isDefault()) {
                            InfoStreamConfigResponse responseBean = JsonUtils.fromJsonSafe(mDefaultJson, InfoStreamConfigResponse.class);
                            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], <end> onError 首次请求配置失败，使用内置数据 %s", callScene, responseBean);
                            if (responseBean != null) {
                                mResponseConfigBean = responseBean;
                            }
                        }
                    }

                    @Override
                    public void onSuccess(InfoStreamConfigResponse responseBean) {
                        if (DebugLogUtil.isLogcatEnable()) {
                            // When logcat output is on and the system log tag INFO_REQ_ERR is
                            // loggable at DEBUG, a received response is sent down the error path
                            // instead.
                            boolean isLoggable = Log.isLoggable("INFO_REQ_ERR", Log.DEBUG);
                            DebugLogUtil.d(TAG, "isLoggable:%s", isLoggable);
                            if (isLoggable) {
                                onError(ErrorCodes.UNKNOWN);
                                return;
                            }
                        }
                        // A null body goes through onError, which clears mRequesting and may apply
                        // the default config.
                        if (responseBean == null) {
                            onError(ErrorCodes.JSON_OBJ_NULL);
                            return;
                        }
                        if (responseBean.isSuccessful()) {
                            // Stamps the three values the next fetchIfNeed compares: request time,
                            // app version and date.
                            responseBean.setLastRequestTimeMillis(TimeUtils.currentTimeMillis());
                            responseBean.setReqAppVersionName(appVer);
                            responseBean.setReqDate(curDate);
                            LogUtils.debug(TAG, "fetchIfNeed callScene[%s], <end> onSuccess %s", callScene, responseBean);
                            // Held in memory, then persisted under PREF_KEY_CONFIG_RESPONSE, which
                            // init reads back on the next start.
                            InfoConfigModel.this.mResponseConfigBean = responseBean;

                            // 保存数据
                            PrireRaPrefs.get().putObject(CommonLibManager.getContext(), PrireRaPrefs.PREF_KEY_CONFIG_RESPONSE, responseBean);
                            InfoConfigModel.this.mRequesting = false;
                            InfoConfigModel.this.mFetchedWhenColdBoot = true;
                            // Passes the new channel data version so the channel model can decide
                            // whether its own list changed.
                            InfoDataModel.getChannelModel().fetchIfNeed("config_model_req_success", responseBean.getVer().getChannelDataVersion(), false);
                        } else {
                            // A non-success code is wrapped by createError100 and routed through
                            // onError, so mRequesting is cleared there.
                            onError(ErrorCodes.createError100(responseBean.getCode()));
                        }
                    }
                });
            }
        });
    }

    public long getChannelDataVersion() {
        return mResponseConfigBean.getVer().getChannelDataVersion();
    }

    @NonNull
    public InfoStreamConfigResponse getConfigResponseBean() {
        return mResponseConfigBean;
    }

    public void init() {
        Application application = CommonLibManager.getInstance().getApplication();
        // 缓存当中取配置
        String json = PrireRaPrefs.get().getString(application, PrireRaPrefs.PREF_KEY_CONFIG_RESPONSE, "{}");
        InfoStreamConfigResponse responseBean = JsonUtils.fromJsonSafe(json, InfoStreamConfigResponse.class);

        if (responseBean != null) {
            mResponseConfigBean = responseBean;
        }

        // mFetchedWhenColdBoot is still false here, so this requests unless a request is already
        // in flight.
        fetchIfNeed("init", null, false);
    }

    public void setDefaultConfigJson(String json) {
        mDefaultJson = json;
    }

    /**
     * Both checks go through the singleton's models with the versions reported by a list response;
     * a null listVer does nothing.
     */
    public void fetchIfNeed(InfoStreamListVer listVer) {
        if (listVer != null) {
            InfoDataModel.getConfigModel().fetchIfNeed("list_news_req_success", listVer.getConfigDataVersion(), false);
            InfoDataModel.getChannelModel().fetchIfNeed("list_news_req_success", listVer.getChannelDataVersion(), false);
        }
    }

    /**
     * Passes no versions, so only the other conditions (time, date, app version, cold boot) can
     * trigger each request.
     */
    public void fetchIfNeed(String callScene) {
        InfoDataModel.getConfigModel().fetchIfNeed(callScene, null, false);
        InfoDataModel.getChannelModel().fetchIfNeed(callScene, null, false);
    }
}
