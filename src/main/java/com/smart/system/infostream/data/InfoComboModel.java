/*
 * Keeps the ad combo configuration in memory and in prefs, and loads fresh data from the server on
 * demand. init reads the cached ComboInfoBean and then calls fetchIfNeed. fetchIfNeed first
 * obtains login info, then requests the combo list, stores the result and hands it to waiting
 * callers. mRequesting and mOnRefreshListeners are shared by all calls, so callers arriving during
 * a request are queued and served by that request's result through notifyCb. Without init,
 * mComboInfoBean stays null and the first fetchIfNeed requests.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.ComboInfoBean;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.ArrayList;
import java.util.List;

public class InfoComboModel {
    private static final String TAG = "InfoComboModel";

    /**
     * Set when a request starts. It is cleared on error, on success and when login info is null,
     * so every path out of a request reopens fetching.
     */
    private boolean mRequesting = false;
    /**
     * Null until init finds a cache or a request succeeds. Null counts as an empty combo and
     * triggers a fetch.
     */
    private ComboInfoBean mComboInfoBean;
    /**
     * Bound to the main looper, so every callback delivery here, including the no-fetch branch,
     * runs later on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks waiting for the current request. notifyCb empties it after each request ends.
     */
    private ArrayList<ArgRunnable<ComboInfoBean>> mOnRefreshListeners = new ArrayList<>();

    /**
     * 初始化读取缓存中的配置
     */
    public void init() {
        // 1、首先要读取缓存
        Application app = CommonLibManager.getInstance().getApplication();
        // The same key that onSuccess writes to, so a stored response survives restarts.
        String json = PrireRaPrefs.get().getString(app, "combo_response", null);
        ComboInfoBean bean = JsonUtils.fromJsonSafe(json, ComboInfoBean.class);
        if (bean != null) {
            // Marks data read from prefs. Beans built from a fresh response are not marked.
            bean.setFromCache(true);
        }
        // Assigned even when the cache gives null, which replaces any bean already held and makes
        // the following fetchIfNeed request.
        mComboInfoBean = bean;
        DebugLogUtil.d(TAG, "init 缓存数据:%s", mComboInfoBean);

        // 2、再立即请求最新的数据
        fetchIfNeed("init", false);
    }

    /**
     * 广告组合是否为空
     * 没有配置，或者没有有效的信息流组合，则为空
     */
    public boolean isEmptyCombo() {
        // Read once into a local, so the null check and the list read use the same bean even if a
        // request replaces the field in between.
        ComboInfoBean bean = mComboInfoBean;
        return bean != null ? CommonUtils2.isEmpty(bean.getComboList()) : true;
    }

    public synchronized void fetchIfNeed(final String callScene, final boolean forceRefresh) {
        // Passes a null callback, so the call only triggers a request and nobody is told of the
        // result.
        fetchIfNeed(callScene, forceRefresh, null);
    }


    public synchronized void fetchIfNeed(final String callScene, final boolean forceRefresh
            , @Nullable final ArgRunnable<ComboInfoBean> callback) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], mRequesting[%s], forceRefresh[%s]",
                callScene, mRequesting, forceRefresh);
        //如果正在请求中，加入回调
        if (mRequesting) {
            // While a request runs, callers only join the waiting list and get that request's
            // result.
            CommonUtils2.addIfAbsent(mOnRefreshListeners, callback);
            return;
        }

        // Snapshot used both for the decision and for the direct reply when no request is needed.
        final ComboInfoBean oldBean = mComboInfoBean;
        // There is no version check here: once a bean exists, only forceRefresh fetches again.
        boolean isNeedfetch = forceRefresh || oldBean == null; //首次也需要拉取一次
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] 是否要请求:%s", callScene, isNeedfetch);
        if (isNeedfetch) {
            // The callback joins before mRequesting is set, so it is served together with any
            // callers that queue during the request.
            CommonUtils2.addIfAbsent(mOnRefreshListeners, callback);

            mRequesting = true;

            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <start> 开始请求...", callScene );
            // The combo request is only enqueued inside this login callback, so a request has two
            // asynchronous steps and mRequesting covers both.
            DataManager.getLoginInfoModel().requestLoginInfo("checkReqCombo", false, new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(LoginInfoBean loginInfoBean) {
                    // Without login info no request is made, and waiting callbacks get the
                    // existing bean, which may be null.
                    if(loginInfoBean != null) {
                        Service service = Service.INSTANCE;
                        ApiClient.enqueue(service.getComboInfo(Constants.getBaseQuery()),
                                new ApiCallback<JsonResult<List<ComboBean>>>() {
                                    @Override
                                    public void onError(ErrorInfo error) {
                                        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, error);
                                        // Cleared before notifying, so a callback may start a new
                                        // fetch.
                                        mRequesting = false;
                                        // A failed request keeps the previous bean.
                                        notifyCb(mOnRefreshListeners, mComboInfoBean);
                                    }

                                    @Override
                                    public void onSuccess(JsonResult<List<ComboBean>> comboListJsonResult) {
                                        if (comboListJsonResult == null) {
                                            onError(ErrorCodes.JSON_OBJ_NULL);
                                        } else if (comboListJsonResult.isSuccessful()) {
                                            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onSuccess %s", callScene, comboListJsonResult);
                                            // Cleared before notifying, so a callback may start a
                                            // new fetch.
                                            mRequesting = false;
                                            // Built from the server data only. Unlike a bean from
                                            // init, it is not marked as coming from the cache.
                                            ComboInfoBean bean = new ComboInfoBean(comboListJsonResult.getData());
                                            // Persisted under the key init reads back.
                                            PrireRaPrefs.get().put(CommonLibManager.getContext(), "combo_response", bean);
                                            // Swapped in after persisting, so callbacks and
                                            // getComboInfoBean see the same bean that was written
                                            // to prefs.
                                            mComboInfoBean = bean;
                                            notifyCb(mOnRefreshListeners, bean);
                                        } else { //body里面返回的数据表示请求失败
                                            onError(ErrorCodes.createError100(comboListJsonResult.getCode()));
                                        }
                                    }
                                }
                        );
                    }else {
                        // Without this reset, every later fetchIfNeed would only queue and never
                        // be answered.
                        mRequesting = false;
                        notifyCb(mOnRefreshListeners, mComboInfoBean);
                    }
                }
            });
        } else {
            //不需要请求新的组合配置
            ArgRunnable.call(mHandler, callback, oldBean);
        }
    }

    /**
     * 获取组合
     */
    @Nullable
    public ComboInfoBean getComboInfoBean() {
        // May be null before init finds a cache or before the first successful request.
        return mComboInfoBean;
    }

    private void notifyCb(final ArrayList<ArgRunnable<ComboInfoBean>> callbacks,
                          final @Nullable ComboInfoBean bean) {
        // Iterates a copy, so a callback that queues itself again does not change the list being
        // walked. Clearing the shared list means each waiting callback is delivered once per
        // request.
        ArrayList<ArgRunnable<ComboInfoBean>> list = new ArrayList<>(callbacks);
        for (ArgRunnable<ComboInfoBean> callback : list) {
            ArgRunnable.call(mHandler, callback, bean);
        }
        list.clear();
        callbacks.clear();
    }
}
