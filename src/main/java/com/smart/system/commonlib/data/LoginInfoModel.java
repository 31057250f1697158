/*
 * Holds the current login info bean, loads it from preferences at init and obtains a new one
 * through a chain: an OAID request, then a login request, then the parsed bean delivered back
 * here. fetchLoginInfo queues caller callbacks in pendingCallbacks and starts at most one fetch at
 * a time, tracked by loginInfoFetcher. It stores and persists the outcome, then delivers it to
 * every queued callback. The synchronous variants block on a CountDownLatch until that delivery.
 * reLoginAsync forces a new fetch, or asks the external source, and collects its own callbacks in
 * reloginCallbacks.
 */
package com.smart.system.commonlib.data;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.PrefsManager;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class LoginInfoModel {
    private LoginInfoFetcher loginInfoFetcher;
    /**
     * Never null: starts as an empty bean and is only replaced; getFetchSuccess on it decides
     * whether a login counts as successful.
     */
    @NonNull
    private LoginInfoBean loginInfo = new LoginInfoBean();
    /**
     * Callbacks waiting for the running fetch; guarded by their own lock because they are drained
     * from the fetch result callback.
     */
    private final ArrayList<ArgRunnable<LoginInfoBean>> pendingCallbacks = new ArrayList<>();

    /**
     * When true, fetchLoginInfo only queues callbacks and reLoginAsync uses externalSource instead
     * of the internal request.
     */
    private boolean fromExternal = false;
    private LoginInfoSource externalSource;
    /**
     * Together with reloginCallbacks, collapses concurrent re-login calls into one request.
     */
    private boolean reloginInProgress = false;
    private final ArrayList<ArgRunnable<LoginInfoBean>> reloginCallbacks = new ArrayList<>();


    public void init() {
        Application context = CommonLibManager.getInstance().getApplication();
        String loginInfoJson = PrefsManager.getPrefs().getString(context, "login_info", null);
        // A cached bean replaces the empty default and gets its uid fields filled in; if it is not
        // marked as fetched successfully, a fetch starts right away.
        LoginInfoBean cachedLoginInfo = JsonUtils.fromJsonSafe(loginInfoJson, LoginInfoBean.class);
        LogUtils.log("LoginInfoModel", "init 本地 loginInfoJson:" + loginInfoJson);
        if (cachedLoginInfo != null) {
            loginInfo = cachedLoginInfo;
            parseUidParams(loginInfo);
        }

        if (!loginInfo.getFetchSuccess()) {
            fetchLoginInfo("init", false, null);
        }
    }

    /** The process-wide model (same as DataManager.getLoginInfoModel()). */
    public static LoginInfoModel getInstance() {
        return DataManager.getLoginInfoModel();
    }

    /** Same as fetchLoginInfo (older name). */
    public void requestLoginInfo(String reason, boolean forceRefresh, @Nullable ArgRunnable<LoginInfoBean> callback) {
        fetchLoginInfo(reason, forceRefresh, callback);
    }

    /** Same as fetchLoginInfo (older name). */
    public void fetchWithCallback(String reason, boolean forceRefresh, @Nullable ArgRunnable<LoginInfoBean> callback) {
        fetchLoginInfo(reason, forceRefresh, callback);
    }

    @Deprecated
    public void onLoginInfoUpdated(LoginInfoBean loginInfoBean) {
    }

    public synchronized void getLoginInfo(boolean forceRefresh, @Nullable ArgRunnable<LoginInfoBean> callback) {
        fetchLoginInfo(null, forceRefresh, callback);
    }

    public synchronized void fetchLoginInfo(String reason, boolean forceRefresh, @Nullable ArgRunnable<LoginInfoBean> callback) {
        Context context = CommonLibManager.getInstance().getApplication();
        LogUtils.logFormat("LoginInfoModel", "getLoginInfo forceRefresh[%s], mIsFromExternal[%s] %s", forceRefresh, fromExternal, loginInfo);
        // Unless forced, a successful bean is returned immediately. Otherwise the callback is
        // queued, and if an external source is expected or a fetch is already running, it waits
        // for that outcome instead of starting a new request.
        if (!forceRefresh && loginInfo.getFetchSuccess()) {
            ArgRunnable.call(callback, loginInfo);
            return;
        }

        synchronized (pendingCallbacks) {
            // Queued before the checks below, so every caller, whether it starts the fetch or
            // joins one, is served by the same dispatch.
            CommonUtils2.addIfAbsent(pendingCallbacks, callback);
        }

        if (fromExternal) {
            LogUtils.log("LoginInfoModel", "getLoginInfo 需要从外部获取，正等待外部调用 setLoginInfoFromExternal 函数赋值...");
            return;
        }

        if (loginInfoFetcher != null) {
            LogUtils.log("LoginInfoModel", "getLoginInfo 正在请求...");
            return;
        }

        LogUtils.log("LoginInfoModel", "getLoginInfo 开始请求...");
        loginInfoFetcher = new LoginInfoFetcher();
        loginInfoFetcher.requestLoginInfo(reason, forceRefresh, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(@Nullable LoginInfoBean fetched) {
                LogUtils.logFormat("LoginInfoModel", "getLoginInfo 结束请求... %s", fetched);
                // Cleared first so a callback dispatched below can start a fresh fetch.
                loginInfoFetcher = null;


                // On failure the previous bean is replaced by an empty one, so a failed forced
                // refresh also drops an earlier successful login.
                if (fetched != null) {
                    parseUidParams(fetched);

                    loginInfo = fetched;
                    loginInfo.setFetchSuccess(true);
                } else {
                    loginInfo = new LoginInfoBean();
                    loginInfo.setFetchSuccess(false);
                }


                // The raw result, null on failure, is passed to the preference store under the key
                // init reads back.
                PrefsManager.getPrefs().putObject(context, "login_info", fetched);
                // Waiting callers get the bean only when it was fetched successfully, otherwise
                // null.
                dispatchCallbacks(pendingCallbacks, loginInfo.getFetchSuccess() ? loginInfo : null);
            }
        });
    }

    @Nullable
    @WorkerThread
    public synchronized LoginInfoBean getLoginInfoSync(String reason) {
        // Returns at once when a successful bean exists. Otherwise it joins fetchLoginInfo and
        // blocks the worker thread on the latch until the result is dispatched; if the wait is
        // interrupted, the holder may still hold null, and that is returned.
        if (loginInfo.getFetchSuccess()) {
            return loginInfo;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        final ResultHolder<LoginInfoBean> holder = new ResultHolder<>(null);
        fetchLoginInfo(reason, false, new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(@Nullable LoginInfoBean loginInfoBean) {
                if (LogUtils.isLogEnabled()) {
                    LogUtils.logFormat("LoginInfoModel", "getLoginInfoSync loginInfoBean:%s", loginInfoBean);
                }
                holder.set(loginInfoBean);
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            LogUtils.logError("LoginInfoModel", "getLoginInfoSync", e);
        }
        return holder.get();
    }

    /** The current login info bean (empty, never null, until a login succeeds). */
    @NonNull
    public LoginInfoBean getUserInfo() {
        return loginInfo;
    }

    /** Same as getCachedLoginInfo (older name). */
    @Nullable
    public LoginInfoBean getLoginInfo() {
        return getCachedLoginInfo();
    }

    @Nullable
    public LoginInfoBean getCachedLoginInfo() {
        if (loginInfo.getFetchSuccess()) {
            return loginInfo;
        } else {
            return null;
        }
    }

    /**
     * Copies and clears the list under its lock, then runs the callbacks outside it, so a callback
     * that starts a new fetch queues into the emptied list and is not run in this round.
     */
    private void dispatchCallbacks(ArrayList<ArgRunnable<LoginInfoBean>> callbacks, LoginInfoBean result) {
        ArrayList<ArgRunnable<LoginInfoBean>> snapshot;
        synchronized (callbacks) {
            snapshot = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (ArgRunnable<LoginInfoBean> callback : snapshot) {
            ArgRunnable.call(callback, result);
        }

        snapshot.clear();
    }

    /**
     * Starts the OAID request; OaidLoginRequest then posts the login call, and OaidLoginCallback
     * hands the parsed bean, or null on any error, to the callback.
     */
    static class LoginInfoFetcher {
        private LoginInfoFetcher() {
        }

        public void requestLoginInfo(String reason, boolean forceRefresh, ArgRunnable<LoginInfoBean> callback) {
            final Context context = CommonLibManager.getContext();
            OAIdUtils.requestOaid(context, new OaidLoginRequest(this, reason, forceRefresh, callback));
        }
    }

    private static void parseUidParams(LoginInfoBean bean) {
        if (bean != null) {
            try {
                String userId = bean.getUserId();
                // Only ids of at least 20 characters are parsed, and each field is filled only
                // when empty, so values already in a cached bean are kept.
                if (userId != null && userId.length() >= 20) {
                    if (TextUtils.isEmpty(bean.getUidMonthDay())) {
                        //uid 中抠出（年）月（日）
                        //如：20221225069088424051（去掉前2个zone offset）
                        //2022 12 25 069088424051
                        //01234567 8 9
                        String monthDay = userId.substring(8, 12);
                        // substring(8, 12) takes the four characters at positions 8 to 11; a
                        // non-numeric slice parses to 0, and the slice is stored only if
                        // isValidMonthDay accepts the number.
                        int monthDayValue = CommonUtils2.parseIntOrDefault(monthDay, 0);
                        if (LogUtils.LOG_ENABLED) {
                            LogUtils.logFormat("LoginInfoModel", "parseUidParams uid:%s uidMonthDay:%s,value:%d", userId, monthDay, monthDayValue);
                        }
                        if (DateUtils2.isValidMonthDay(monthDayValue)) {
                            bean.setUidMonthDay(monthDay);
                        }
                    }

                    if (TextUtils.isEmpty(bean.getUidLastTwoChars())) {
                        // Because of the length check above, this slice is always the final two
                        // characters.
                        String lastTwoChars = userId.substring(Math.max(0, userId.length() - 2));
                        if (lastTwoChars.length() == 2) {
                            bean.setUidLastTwoChars(lastTwoChars);
                        }
                    }
                }
            } catch (Exception e) {
                // Any parsing error is logged and the bean is left as it was.
                LogUtils.logError("LoginInfoModel", "parseUidParams", e);
            }
        }
    }

    public void bindOaidIfNeeded(String oaidFromDevice) {
        LogUtils.logFormat("LoginInfoModel", "bingOaidIfNeed oaid[%s]", oaidFromDevice);
        // Forces a new login only when a device OAID is given and the current successful login was
        // not bound to one; the result arrives through fetchLoginInfo's normal path.
        if (TextUtils.isEmpty(oaidFromDevice)) return;

        LoginInfoBean loginInfoBean = loginInfo;
        LogUtils.logFormat("LoginInfoModel", "bingOaidIfNeed loginInfo[%s]", loginInfoBean);
        if (loginInfoBean.getFetchSuccess() && !loginInfoBean.isBindOaid()) {
            fetchLoginInfo("bingOaid", true, new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(LoginInfoBean result) {
                    LogUtils.logFormat("LoginInfoModel", "bingOaidIfNeed 请求完成 loginInfo[%s]", loginInfoBean);
                }
            });
        }
    }

    /**
     * -1:默认；
     * -2: 没有获取到 loginInfo 信息
     */
    public int getTrafficSourceType() {
        // An explicit traffic source type in the bean wins; otherwise -2 means no successful login
        // and -1 a login without a type.
        if (loginInfo.getTrafficSourceType() != null) {
            return loginInfo.getTrafficSourceType();
        }

        if (!loginInfo.getFetchSuccess()) {
            return -2;
        }

        return -1;
    }

    @WorkerThread
    public synchronized LoginInfoBean reLoginSync() {
        // Blocks until reLoginAsync dispatches; returns the successful bean, or null on failure or
        // interruption.
        final ResultHolder<LoginInfoBean> holder = new ResultHolder<>(null);
        final CountDownLatch latch = new CountDownLatch(1);
        reLoginAsync(new ArgRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                holder.set(loginInfoBean);
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            LogUtils.logError("LoginInfoModel", "reLoginWhenTokenExpired", e);
        }
        return holder.get();
    }

    /**
     * @param callback 获取完成回调
     */
    public synchronized void reLoginAsync(ArgRunnable<LoginInfoBean> callback) {
        // The callback is queued before the in-progress check, so a caller arriving during a
        // re-login receives that re-login's result.
        CommonUtils2.addIfAbsent(reloginCallbacks, callback);
        if (reloginInProgress) {
            LogUtils.log("LoginInfoModel", "reLoginWhenTokenExpired 正在请求... return!!!");
            return;
        }

        reloginInProgress = true;
        LogUtils.logFormat("LoginInfoModel", "reLoginWhenTokenExpired userId过期了需要重新%s获取...", fromExternal ? "从外部" : "从内部");
        if (fromExternal) {
            // Re-login callbacks receive the model's current loginInfo when it counts as
            // successful, not the bean the source returned.
            externalSource.fetch(new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(LoginInfoBean loginInfoBean) {
                    LogUtils.logFormat("LoginInfoModel", "reLoginWhenTokenExpired userId过期了重新从外部获取完成 %s", loginInfoBean);
                    onLoginInfoUpdated(loginInfoBean);

                    reloginInProgress = false;
                    dispatchCallbacks(reloginCallbacks, loginInfo.getFetchSuccess() ? loginInfo : null);
                }
            });

        } else {
            // forceRefresh true bypasses the cached shortcut in fetchLoginInfo, so a new request
            // runs even when a successful bean exists; its outcome is then passed to all re-login
            // callbacks.
            fetchLoginInfo("reLoginWhenTokenExpired", true, new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(LoginInfoBean loginInfoBean) {
                    LogUtils.log("LoginInfoModel", "reLoginWhenTokenExpired userId过期了重新从内部获取完成");
                    reloginInProgress = false;
                    dispatchCallbacks(reloginCallbacks, loginInfo.getFetchSuccess() ? loginInfo : null);
                }
            });
        }
    }
}
