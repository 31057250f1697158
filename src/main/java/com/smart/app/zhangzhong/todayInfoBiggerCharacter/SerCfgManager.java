/*
 * Keeps the server configuration in one process-wide instance, fed from JSON cached in preferences
 * and from a request made on a background thread. init loads the cache and asks the server only
 * when the cache is default or its stamp names another day or version. fetchCfg serves callers on
 * demand and joins a request that is already in flight. Each finished request is delivered on the
 * main looper, stored in mCfg when non-null, applied to the info stream's adless switch, and
 * passed to the CfgChangedListener list.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DateFormats;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.b.CfgRequester;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.resp.CfgGetResponse;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.webview.utils.FnRunnable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SerCfgManager {
    private static String TAG = "SerCfgManager";
    private static SerCfgManager sInstance = new SerCfgManager();

    private boolean mIsInitialized = false;
    /**
     * Shared by init and fetchCfg, so no second request starts while one is pending. Both
     * callbacks clear it on the main thread.
     */
    private boolean mIsRequestingCfg = false;
    /**
     * Starts as the object built with CfgGetResponse(true). fetchCfg answers directly only once
     * mCfg reports !isDefault().
     */
    private CfgGetResponse mCfg = new CfgGetResponse(true);

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ArrayList<CfgChangedListener> mCfgChangedListeners = new ArrayList<>();

    private SerCfgManager() {
    }

    public static SerCfgManager getInstance() {
        return sInstance;
    }

    /**
     * Iterates over a copy, so a listener can remove itself during the call, as fetchCfg's
     * one-shot listener does.
     */
    private void notifyCfgChanged(CfgGetResponse res) {
        DebugLogUtil.d(TAG, "notifyCfgChanged mCfgChangedListeners:" + mCfgChangedListeners.size());
        for (CfgChangedListener listener : new ArrayList<>(mCfgChangedListeners)) {
            listener.onCfgChanged(res);
        }
    }

    /**
     * A success is saved as JSON, along with a stamp of the request date and version that init
     * compares on the next launch. On failure it posts a fresh default config when reqAgainOnFaild
     * is true and null otherwise, and callers keep mCfg on null. Example: init with a good cache
     * on a new day passes false, so a failed fetch leaves the cached config in place.
     */
    private void reqCfgAsync(String date, boolean reqAgainOnFaild, FnRunnable<CfgGetResponse> callback) {
        new Thread(() -> {
            CfgGetResponse res = null;
            try {
                CfgRequester requester = new CfgRequester();
                res = requester.request();
            } catch (NetException e) {
                DebugLogUtil.d(TAG, "reqCfgAsync NetException " + e);
            }

            if (res != null) {
                SharedPrefs.putString("ser_cfg", JsonHolder.GSON.toJson(res));
                HashMap<String, String> lastRequestTime = new HashMap<>();
                lastRequestTime.put("reqDate", date);
                lastRequestTime.put("versionName", "1.1.1.c");
                SharedPrefs.putString("last_req_ser_cfg_time_v2", GsonUtils2.toJson(lastRequestTime));
                mHandler.post(callback.setArg(res));
            } else if(reqAgainOnFaild) {
                CfgGetResponse finalRes = new CfgGetResponse(true);
                mHandler.post(callback.setArg(finalRes));
            } else {
                mHandler.post(callback.setArg(null));
            }
        }).start();
    }

    /**
     * Null and already-added listeners are ignored, so each listener is notified once per change.
     */
    public void addCfgChangedListener(CfgChangedListener listener) {
        if (listener != null && !mCfgChangedListeners.contains(listener)) {
            mCfgChangedListeners.add(listener);
        }
    }

    public CfgGetResponse getCfg() {
        return mCfg;
    }

    /**
     * The callback status is 0 for a result and 1 for no network. A non-default mCfg is returned
     * at once. While a request is pending, the caller gets onLoading and then, through a
     * self-removing one-shot listener, the same result the listeners get. Otherwise this starts a
     * request that reports failure as a fresh default config, and that default then replaces mCfg.
     */
    public void fetchCfg(@Nullable CfgRequestCallback callback) {
        DebugLogUtil.d(TAG, "getCfg:" + mCfg + ", mIsRequestingCfg:" + mIsRequestingCfg);
        if (mCfg != null && !mCfg.isDefault()) {
            if(callback != null) {
                callback.onResult(mCfg, 0);
            }
            return;
        }
        if (mIsRequestingCfg) {
            DebugLogUtil.d(TAG, "getCfg 已经在请求数据");
            if(callback != null) {
                callback.onLoading();
            }
            addCfgChangedListener(new CfgChangedListener() {
                @Override
                public void onCfgChanged(@Nullable CfgGetResponse res) {
                    DebugLogUtil.d(TAG, "getCfg onCfgChanged");
                    removeCfgChangedListener(this);
                    if(callback != null) {
                        callback.onResult(res, 0);
                    }
                }
            });
            return;
        }

        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            DebugLogUtil.d(TAG, "getCfg 无网络");
            if(callback != null) {
                callback.onResult(null, 1);
            }
            return;
        }

        DebugLogUtil.d(TAG, "getCfg 开始请求...");
        if(callback != null) {
            callback.onLoading();
        }
        mIsRequestingCfg = true;
        String reqDate = DateFormats.DATE_FORMAT.get().format(new Date());
        reqCfgAsync(reqDate, true, new FnRunnable<CfgGetResponse>() {
            @Override
            public void call(@Nullable CfgGetResponse res) {
                DebugLogUtil.d(TAG, "getCfg 请求结束 " + res);
                mIsRequestingCfg = false;
                if (res != null) {
                    mCfg = res;
                }
                PrireRaStream.setSupportAdlessFunction(mCfg.getCfg().isAdlessEnable());
                notifyCfgChanged(mCfg);

                if(callback != null) {
                    callback.onResult(res, 0);
                }
            }
        });
    }

    public CfgGetResponse.Cfg getCfgDTO() {
        return mCfg.getCfg();
    }

    /**
     * Runs once. A request is skipped only when the cache parsed to a non-default object stamped
     * with today's date and the current version, or when there is no network. Example: a cache
     * stamped yesterday triggers a fetch that replaces mCfg on success and keeps the cache on
     * failure. With no cache, a failure installs a fresh default.
     */
    public void init() {
        if (mIsInitialized) {
            return;
        }
        mIsInitialized = true;
        String json = SharedPrefs.getString("ser_cfg", null);

        String lastJson = SharedPrefs.getString("last_req_ser_cfg_time_v2", null);
        Map<String, String> lastRequestTime = GsonUtils2.fromJson(lastJson, new TypeToken<Map<String, String>>() {
        }.getType());

        String curDate = DateFormats.DATE_FORMAT.get().format(new Date());
        DebugLogUtil.d(TAG, "init lastJson " + lastJson + ", curDate:" + curDate);
        boolean needReq = true;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure is only logged and leaves mCfg as it was, so the checks below
                // treat the cache as absent.
                mCfg = GsonUtils2.fromJson(json, CfgGetResponse.class);
                PrireRaStream.setSupportAdlessFunction(mCfg.getCfg().isAdlessEnable());
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "init fromJson " + e);
            }
        }
        // 日期变更需要重新请求
        boolean isDateChanged = lastRequestTime == null || !curDate.equals(lastRequestTime.get("reqDate"));
        // 版本变更需要重新请求
        boolean isVersionChanged = lastRequestTime == null || !"1.1.1.c".equals(lastRequestTime.get("versionName"));
        if (mCfg != null && !mCfg.isDefault() && !isDateChanged && !isVersionChanged) {
            needReq = false;
        }
        // Offline launches never request here, even without a cache; fetchCfg can still request
        // later.
        if (!NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            needReq = false;
        }
        if (needReq) {
            mIsRequestingCfg = true;
            reqCfgAsync(curDate, mCfg == null || mCfg.isDefault(), new FnRunnable<CfgGetResponse>() {
                @Override
                public void call(@Nullable CfgGetResponse res) {
                    mIsRequestingCfg = false;
                    if (res != null) {
                        mCfg = res;
                    }
                    PrireRaStream.setSupportAdlessFunction(mCfg.getCfg().isAdlessEnable());
                    notifyCfgChanged(mCfg);
                }
            });
        }
    }

    public boolean isMinorsModeAutoShow() {
        return mCfg != null && mCfg.getCfg().isMinorsModeAutoShow();
    }

    public void removeCfgChangedListener(CfgChangedListener listener) {
        mCfgChangedListeners.remove(listener);
    }

    public interface CfgChangedListener {
        void onCfgChanged(@Nullable CfgGetResponse res);
    }

    /**
     * call is final and maps every FnRunnable result to onResult with status 0. Subclasses
     * override only onLoading and onResult, both of which are empty by default.
     */
    public static class CfgRequestCallback extends FnRunnable<CfgGetResponse> {
        @Override
        public final void call(@Nullable CfgGetResponse res) {
            onResult(res, 0);
        }

        public void onLoading() {}

        public void onResult(CfgGetResponse res, int status) {}
    }
}
