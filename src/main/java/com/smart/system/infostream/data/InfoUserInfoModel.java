/*
 * Holds the current user info, loads it from preferences at init and refreshes it from the server,
 * deriving an ad-free flag from it. fetchIfNeed requests when forced, when nothing is held, or
 * when the held bean came from the cache. While a request is in flight it queues listeners, and it
 * enqueues the user info request after login info arrives. Each outcome clears mRequesting and
 * hands the bean then held to every queued listener through notifyCb. A success also persists the
 * new bean, recomputes the flag and forces a combo refresh when the combo list version changed.
 */
package com.smart.system.infostream.data;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.TimeUtils;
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
import com.smart.system.infostream.adless.AdlessUtils;
import com.smart.system.infostream.adless.bean.UserInfoBean;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.ArrayList;

public class InfoUserInfoModel {
    private static final String TAG = "InfoUserInfoModel";

    private boolean mRequesting = false;
    private UserInfoBean mUserInfoBean;
    /**
     * Main-looper Handler passed to ArgRunnable.call for every listener delivery.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners waiting on the current request; they are emptied after each notifyCb, so a
     * listener is called once per request.
     */
    private ArrayList<ArgRunnable<UserInfoBean>> mOnRefreshListeners = new ArrayList<>();

    /**
     * Needs both beans, so the first load after an empty start never forces a combo refresh; only
     * a different combo list version does.
     */
    private void checkApiVersionDiff(UserInfoBean oldBean, UserInfoBean curBean) {
        if (oldBean != null && curBean != null && oldBean.getApiVersionBean().getComboListVersion() != curBean.getApiVersionBean().getComboListVersion()) {
            InfoDataModel.getComboModel().fetchIfNeed("checkApiVersionDiff", true);
        }
    }

    private void notifyCb(ArrayList<ArgRunnable<UserInfoBean>> onRefreshListeners, @Nullable UserInfoBean userInfoBean) {
        // The loop runs over a copy, so changes to the shared list during delivery do not disturb
        // it.
        ArrayList<ArgRunnable<UserInfoBean>> cloneList = new ArrayList<>(onRefreshListeners);
        for (ArgRunnable<UserInfoBean> argRunnable : cloneList) {
            ArgRunnable.call(mHandler, argRunnable, userInfoBean);
        }

        cloneList.clear();
        onRefreshListeners.clear();
    }

    /**
     * The flag is true only for a positive expiration later than now; e.g. expiration 0 gives
     * false, now+1000 gives true, and a missing bean gives false.
     */
    private void refreshAdlessEnabled() {
        UserInfoBean userInfoBean = mUserInfoBean;
        if (userInfoBean != null) {
            long currentTimeMillis = TimeUtils.currentTimeMillis();
            long currentUsingComboExpiration = AdlessUtils.getExpirationTime(userInfoBean.getUserComboBeans());
            CommonLibManager.putDebugOption("infoSdk", currentUsingComboExpiration > 0 && currentUsingComboExpiration > currentTimeMillis);
        } else {
            CommonLibManager.putDebugOption("infoSdk", false);
        }
    }

    public synchronized void fetchIfNeed(String callScene, boolean requestNow) {
        fetchIfNeed(callScene, requestNow, null);
    }

    @Nullable
    public UserInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    /**
     * The cached bean is flagged fromCache so the next fetchIfNeed treats it as stale; the ad-free
     * flag is computed from it before any network result.
     */
    public void init() {
        // 优先从缓存当中取出数据
        Application application = CommonLibManager.getInstance().getApplication();
        UserInfoBean bean = JsonUtils.fromJsonSafe(PrireRaPrefs.get().getString(application, PrireRaPrefs.PREF_KEY_USER_INFO_RESPONSE, null), UserInfoBean.class);
        if (bean != null) {
            // 标记一下：数据是从缓存取出来的
            bean.setFromCache(true);
        }
        mUserInfoBean = bean;
        refreshAdlessEnabled();

        fetchIfNeed("init", true);
    }

    public synchronized void fetchIfNeed(final String callScene, boolean requestNow, @Nullable ArgRunnable<UserInfoBean> onRefreshListener) {
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s], mRequesting[%s], forceRefresh[%s]", callScene, mRequesting, requestNow);

        // The listener is queued and called when the in-flight request finishes, with no new
        // request.
        if (mRequesting) {
            CommonUtils2.addIfAbsent(mOnRefreshListeners, onRefreshListener);
            return;
        }
        UserInfoBean userInfoBean = mUserInfoBean;
        // E.g. not forced with a bean held that did not come from the cache gives false, and the
        // listener gets the held bean at once.
        boolean requestable = requestNow || userInfoBean == null || userInfoBean.isFromCache();
        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] 是否要请求:%s", callScene, requestable);

        if (!requestable) {// 没东西要请求，直接返回
            ArgRunnable.call(mHandler, onRefreshListener, mUserInfoBean);
            return;
        }

        // Queued before mRequesting is set, so this caller is notified along with any that join
        // while the request runs.
        CommonUtils2.addIfAbsent(mOnRefreshListeners, onRefreshListener);

        mRequesting = true;

        DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <start> 开始请求...", callScene);
        DataManager.getLoginInfoModel().fetchLoginInfo("checkReqUserInfo", false, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                // Without login info no request is made; queued listeners get the bean already
                // held.
                if (loginInfoBean != null) {
                    ApiClient.enqueue(Service.INSTANCE.getUserInfo(Constants.getBaseQuery()), new ApiCallback<JsonResult<UserInfoBean>>() {
                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, errorInfo);
                            mRequesting = false;
                            // On error listeners receive the previous bean, possibly null, not an
                            // error value.
                            notifyCb(mOnRefreshListeners, mUserInfoBean);
                        }

                        @Override
                        public void onSuccess(JsonResult<UserInfoBean> result) {
                            if (result == null) {
                                onError(ErrorCodes.JSON_OBJ_NULL);
                            } else if (result.isSuccessful()) {
                                DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onSuccess %s", callScene, result);
                                mRequesting = false;
                                UserInfoBean userInfoBean = result.getData();
                                // 保存数据
                                PrireRaPrefs.get().putObject(CommonLibManager.getContext(), PrireRaPrefs.PREF_KEY_USER_INFO_RESPONSE, userInfoBean);
                                // The old bean is kept so checkApiVersionDiff can compare combo
                                // list versions after the swap.
                                UserInfoBean oldInfoBean = mUserInfoBean;
                                mUserInfoBean = userInfoBean;
                                refreshAdlessEnabled();

                                notifyCb(mOnRefreshListeners, userInfoBean);

                                // Runs after listeners are notified, so they see the new bean
                                // before any combo refresh starts.
                                checkApiVersionDiff(oldInfoBean, userInfoBean);
                            } else {
                                onError(ErrorCodes.createError100(result.getCode()));
                            }
                        }
                    });
                } else {
                    DebugLogUtil.d(TAG, "fetchIfNeed callScene[%s] <end> onError %s", callScene, "没有uid");
                    mRequesting = false;
                    notifyCb(mOnRefreshListeners, mUserInfoBean);
                }
            }
        });
    }

}
