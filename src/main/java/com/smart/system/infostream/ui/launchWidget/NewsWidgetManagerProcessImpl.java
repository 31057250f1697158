/*
 * Serves news-widget data by calling InfoAidlService through a bound InfoAIDLInterface: each
 * request makes sure a bind is under way, sends a named call with a JSON argument, and parses the
 * JSON reply with a Gson TypeToken. Bind progress lives in a four-state status field. Requests
 * made while a bind is pending are queued in mWaitingTasks and replayed on the main handler once
 * the connection arrives or a 5-second timeout fires. Remote calls run on the worker pool and
 * answer through callbacks, with null meaning no data. Without an interface, news falls back to
 * locally stored beans and the user-confirm check falls back to local preferences.
 */
package com.smart.system.infostream.ui.launchWidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.aidl.InfoAIDLInterface;
import com.smart.system.infostream.aidl.InfoAidlService;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.search.data.HotInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsWidgetManagerProcessImpl extends NewsWidgetManager {
    /**
     * The identity hash in the tag lets log lines from separate instances be told apart.
     */
    private final String TAG = "NewsWidgetManagerProcessImpl-" + Integer.toHexString(hashCode());
    private InfoAIDLInterface mAidlInterface;
    /**
     * Moves NONE to BINGING when a bind starts, BINGING to CONNECTED on connect, BINGING back to
     * NONE on timeout, and CONNECTED to DISCONNECTED on disconnect; NONE and DISCONNECTED both let
     * bindService start a new bind.
     */
    private int mBindServiceStatus = SERVICE_STATUS_NONE;
    private static final int SERVICE_STATUS_NONE = 0;
    private static final int SERVICE_STATUS_BINGING = 1;
    private static final int SERVICE_STATUS_CONNECTED = 2;
    private static final int SERVICE_STATUS_DISCONNECTED = 3;
    private WorkerPool mWorkerPool = new WorkerPool(1);
    /**
     * Holds callbacks made while the status is BINGING; notifyWaitingTasks flushes them on connect
     * or timeout.
     */
    private List<ArgRunnable<Void>> mWaitingTasks = new ArrayList<>();
    /**
     * Bound to the main looper, so the bind timeout and the replay of queued tasks both run on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public NewsWidgetManagerProcessImpl() {
        super("NewsWidgetManagerProcessImpl");
    }

    /**
     * Runs 5 seconds after a bind request. It is never cancelled, so the status check keeps it
     * from acting once the connection has already arrived.
     */
    private void handleBindTimeout() {
        if (mBindServiceStatus == SERVICE_STATUS_BINGING) {
            mBindServiceStatus = SERVICE_STATUS_NONE;   // bindService will check this flag so that retry to bind service again.
            // Queued tasks replay with a non-connected status, so each answers with null or false
            // instead of waiting forever.
            notifyWaitingTasks("bindService 超时");
        }
    }

    /**
     * The status is changed before waiting tasks are notified, because each replayed task branches
     * on the status it sees.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mAidlInterface = InfoAIDLInterface.Stub.asInterface(service);
            mBindServiceStatus = SERVICE_STATUS_CONNECTED;
            DebugLogUtil.d(TAG, "onServiceConnected %s, service:%s, mAidlInterface:%s", name, service, mAidlInterface);
            notifyWaitingTasks("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugLogUtil.d(TAG, "onServiceDisconnected %s", name);
            mAidlInterface = null;
            // Waiting tasks are not notified here; the next request sees DISCONNECTED and starts a
            // fresh bind.
            mBindServiceStatus = SERVICE_STATUS_DISCONNECTED;
        }
    };

    /**
     * 往主进程多次绑定，也只会绑定一次。
     * @return  false -- 已发起本次绑定请求，但绑定尚未成功。
     */
    @Override
    public boolean bindService() {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "bindService mServiceBound[%s]", bindServiceStatusToString(mBindServiceStatus));
        }
        // Returns true only when both the status and the interface show a live connection; every
        // other path returns false, including a bind that is already pending, which starts nothing
        // new.
        if (mBindServiceStatus == SERVICE_STATUS_CONNECTED && mAidlInterface != null) {
            // 已经绑定，避开本次绑定请求。
            return true;
        } else if (mBindServiceStatus == SERVICE_STATUS_NONE || mBindServiceStatus == SERVICE_STATUS_DISCONNECTED) {
            mBindServiceStatus = SERVICE_STATUS_BINGING;
            Context context = CommonLibManager.getContext();
            context.bindService(new Intent(context, InfoAidlService.class), mConnection, Context.BIND_AUTO_CREATE);
            DebugLogUtil.d(TAG, "bindService %s", bindServiceStatusToString(mBindServiceStatus));
            // Arms the timeout that frees a bind that never connects, so a later call can retry.
            mHandler.postDelayed(() -> handleBindTimeout(), 5000);
        }
        return false;
    }

    private String bindServiceStatusToString(int status) {
        switch (status) {
            case SERVICE_STATUS_NONE:
                return "NONE";
            case SERVICE_STATUS_BINGING:
                return "BINGING";
            case SERVICE_STATUS_CONNECTED:
                return "CONNECTED";
            case SERVICE_STATUS_DISCONNECTED:
                return "DISCONNECTED";
        }
        return "UNKNOWN";
    }

    @Override
    public List<HotInfo> getHotInfos(String callScene, int appWidgetId) {
        return null;
    }

    @Override
    public void getHotInfosAsync(String callScene, int appWidgetId, @NonNull ArgRunnable<List<HotInfo>> callback) {
        // The generated id is used only in log lines, to pair a request with its later replay and
        // reply.
        int reqId = View.generateViewId();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getHotInfosAsync[%s] reqId[%d] mBindServiceStatus:%s", callScene, reqId, bindServiceStatusToString(mBindServiceStatus));
        }
        bindService();
        // bindService has just been called, so BINGING here means either a bind started by this
        // call or one that was already pending.
        if (mBindServiceStatus == SERVICE_STATUS_BINGING) {
            // 正在绑定，加入缓存列表。
            mWaitingTasks.add(new ArgRunnable<Void>() {
                @Override
                public void call(Void param) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "getHotInfosAsync[%s].call reqId[%d] mBindServiceStatus:%s", callScene, reqId, bindServiceStatusToString(mBindServiceStatus));
                    }
                    if (mBindServiceStatus == SERVICE_STATUS_CONNECTED) {
                        // Once connected, the request is issued again with "_run" added to its
                        // scene; this time it reaches the remote call path.
                        getHotInfosAsync(callScene + "_run", appWidgetId, callback);
                    } else {
                        ArgRunnable.call(callback, null);
                    }
                }
            });
            DebugLogUtil.d(TAG, "getHotInfosAsync[%s] reqId[%d] 正在绑定service 【return】", callScene, reqId);
            return;
        }
        // Reached when the status is not BINGING but no interface is held, for example CONNECTED
        // with a null binder.
        if (mAidlInterface == null) {
            DebugLogUtil.d(TAG, "getHotInfosAsync[%s] reqId[%d] mAidlInterface == null 【return】", callScene, reqId);
            ArgRunnable.call(callback, null);
            return;
        }

        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // Checked again on the worker because a disconnect can clear the interface between
                // scheduling and running.
                if (mAidlInterface == null) {
                    DebugLogUtil.d(TAG, "getHotInfosAsync[%s] reqId[%d] mAidlInterface == null", callScene, reqId);
                    ArgRunnable.call(callback, null);
                    return;
                }
                List<HotInfo> result = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appWidgetId", appWidgetId);
                    // Sends {"appWidgetId": id}; any RemoteException or parse failure is logged
                    // and leaves result null, so the callback still fires exactly once.
                    String jsonResult = mAidlInterface.call("NewsWidgetManager_getHotInfosAsync", jsonObject.toString());
                    DebugLogUtil.d(TAG, "getHotInfosAsync[%s] reqId[%d] jsonResult:%s", callScene, reqId, jsonResult);
                    result = JsonUtils.fromJsonType(jsonResult, new TypeToken<List<HotInfo>>() {
                    }.getType());
                } catch (Exception e) {
                    LogUtils.error(TAG, "getHotInfosAsync Exception", e);
                }
                ArgRunnable.call(callback, result);
            }
        });
    }

    private void notifyWaitingTasks(String cause) {
        DebugLogUtil.d(TAG, "notifyWaitingTasks %s, mWaitingTasks个数:%d", cause, mWaitingTasks.size());
        // Iterates over a snapshot, then empties the live list so each queued task is handed off
        // only once.
        ArrayList<ArgRunnable<Void>> waitingTasks = new ArrayList<>(mWaitingTasks);
        for (ArgRunnable<Void> task : waitingTasks) {
            ArgRunnable.call(mHandler, task, null);
        }
        waitingTasks.clear();
        mWaitingTasks.clear();
    }

    @Override
    public void bindService(ArgRunnable<Boolean> callback) {
        // When already bound, true is posted at once; otherwise the answer waits for the next
        // flush, either connect or timeout.
        if (bindService()) {
            ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, true);
        } else {
            // 已发起绑定，callback延后回调。
            mWaitingTasks.add(new ArgRunnable<Void>() {
                @Override
                public void call(Void param) {
                    // Evaluated at flush time, so a timeout yields false and a connection yields
                    // true.
                    boolean res = mBindServiceStatus == SERVICE_STATUS_CONNECTED && mAidlInterface != null;
                    ArgRunnable.call(ThreadUtils2.getMainHandler(), callback, res);
                }
            });
        }
    }

    @Override
    public boolean isBindServiceSuccess() {
        return mBindServiceStatus == SERVICE_STATUS_CONNECTED && mAidlInterface != null;
    }

    @Override
    public boolean isSearchEnabled() {
        // Copied to a local so a concurrent disconnect cannot null the interface between the check
        // and the call.
        InfoAIDLInterface aidlInterface = mAidlInterface;
        if (aidlInterface == null) {
            DebugLogUtil.d(TAG, "isSearchEnabled mAidlInterface == null 【return】");
            return false;
        }
        String result = null;
        try {
            // A synchronous remote call on the caller's thread; only the exact reply "true"
            // counts, so a null reply or an exception gives false.
            result = aidlInterface.call("NewsWidgetManager_isSearchEnabled", null);
        } catch (Exception e) {
            LogUtils.error(TAG, "isSearchEnabled Exception", e);
        }
        DebugLogUtil.d(TAG, "isSearchEnabled result:%s", result);
        return "true".equals(result);
    }

    @Override
    public boolean isUserAlreadyConfirm() {
        InfoAIDLInterface aidlInterface = mAidlInterface;
        if (aidlInterface == null) {
            DebugLogUtil.d(TAG, "isUserAlreadyConfirm mAidlInterface == null 【return】");
            // Without an interface, the answer comes from local storage: the widget's confirm flag
            // is checked first, then the app-level "user_auth" flag, and either being true gives
            // true.
            if (NewsWidgetPrefs.get().getBoolean(CommonLibManager.getContext(), NewsWidgetPrefs.USER_ALREADY_CONFIRM, false)) {
                return true;
            }
            return AppPrefs.get().getBoolean(CommonLibManager.getContext(), "user_auth", false);
        }
        String result = null;
        try {
            result = aidlInterface.call("NewsWidgetManager_isUserAlreadyConfirm", null);
        } catch (Exception e) {
            LogUtils.error(TAG, "isUserAlreadyConfirm Exception", e);
        }
        DebugLogUtil.d(TAG, "isUserAlreadyConfirm result:%s", result);
        return "true".equals(result);
    }

    @Override
    public void getDataAsync(String callScene, int appWidgetId, int size, List<String> exclusionNewsIds, ArgRunnable<List<WidgetNewsBean>> callback) {
        int reqId = View.generateViewId();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getDataAsync[%s] reqId[%d] size:%d, mBindServiceStatus:%s", callScene, reqId, size, bindServiceStatusToString(mBindServiceStatus));
        }
        bindService();
        if (mBindServiceStatus == SERVICE_STATUS_BINGING) {
            // 正在绑定，加入缓存列表。
            mWaitingTasks.add(new ArgRunnable<Void>() {
                @Override
                public void call(Void param) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "getDataAsync[%s].call reqId[%d] mBindServiceStatus:%s", callScene, reqId, bindServiceStatusToString(mBindServiceStatus));
                    }
                    if (mBindServiceStatus == SERVICE_STATUS_CONNECTED) {
                        getDataAsync(callScene + "_run", appWidgetId, size, exclusionNewsIds, callback);
                    } else {
                        ArgRunnable.call(callback, null);
                    }
                }
            });
            DebugLogUtil.d(TAG, "getDataAsync[%s] reqId[%d] 正在绑定service 【return】", callScene, reqId);
            return;
        }
        // Unlike getHotInfosAsync, an unavailable interface still yields data, read on the worker
        // from locally stored beans.
        if (mAidlInterface == null) {
            // 兜底逻辑：服务未绑定时，从本地数据读取。
            DebugLogUtil.d(TAG, "getDataAsync[%s] reqId[%d] mAidlInterface == null 【return】", callScene, reqId);
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    List<WidgetNewsBean> result = getWidgetNewsBean(appWidgetId, size);
                    ArgRunnable.call(callback, result);
                }
            });
            return;
        }
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                if (mAidlInterface == null) {
                    DebugLogUtil.d(TAG, "getDataAsync[%s] reqId[%d] mAidlInterface == null", callScene, reqId);
                    List<WidgetNewsBean> result = getWidgetNewsBean(appWidgetId, size);
                    ArgRunnable.call(callback, result);
                    return;
                }
                List<WidgetNewsBean> result = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("size", size);
                    jsonObject.put("appWidgetId", appWidgetId);
                    // The exclusion list is sent only when given. For example, size 3, widget 7
                    // and ids ["a","b"] produce a request carrying size 3, appWidgetId 7 and
                    // exclusionNewsIds ["a","b"].
                    if (exclusionNewsIds != null) {
                        final JSONArray array = new JSONArray();
                        for (int i = 0; i < exclusionNewsIds.size(); i++) {
                            array.put(i, exclusionNewsIds.get(i));
                        }
                        jsonObject.put("exclusionNewsIds", array);
                    }
                    String jsonResult = mAidlInterface.call("NewsWidgetManager_getData", jsonObject.toString());
                    DebugLogUtil.d(TAG, "getDataAsync[%s] reqId[%d] jsonResult:%s", callScene, reqId, jsonResult);
                    result = JsonUtils.fromJsonType(jsonResult, new TypeToken<List<WidgetNewsBean>>() {
                    }.getType());
                } catch (Exception e) {
                    LogUtils.error(TAG, "getDataAsync Exception", e);
                }
                ArgRunnable.call(callback, result);
            }
        });
    }


    @Nullable
    private List<WidgetNewsBean> getWidgetNewsBean(int appWidgetId, int size) {
        // Sorts the list returned by getNewsData in place.
        List<WidgetNewsBean> newsBeanList = getNewsData();
        if (CommonUtils2.isEmpty(newsBeanList)) {
            return null;
        }
        //数据排序，从小到大 ， 即最旧的Bean在前
        Collections.sort(newsBeanList, new Comparator<WidgetNewsBean>() {
            @Override
            public int compare(WidgetNewsBean o1, WidgetNewsBean o2) {
                if (o1.getLastUseTime() == o2.getLastUseTime()) {
                    return 0;
                }
                return o1.getLastUseTime() < o2.getLastUseTime() ? -1 : 1;
            }
        });
        int totalSize = CommonUtils2.getListSize(newsBeanList);
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "getData appWidgetId[%d] 数据条数:%d, [数据排序后] %s", appWidgetId, totalSize, newsBeanList);
        }
        List<WidgetNewsBean> data = new ArrayList<>();

        // Returns data only when a full page can be filled. If fewer beans are stored than
        // requested, the method skips the loop and returns null.
        if (totalSize >= size) {
            for (int index = 0; index < totalSize; index++) {
                // Beans whose news detail is null are skipped without counting. For example, with
                // size 2 and times 30, 10, 20, where the bean at 10 lacks detail, the sort gives
                // 10, 20, 30; the loop skips 10 and takes 20 and 30.
                if (data.size() < size) {
                    // 取满之前，持续取
                    WidgetNewsBean newsBeanItem = newsBeanList.get(index);
                    InfoStreamNewsBean detailInfo = newsBeanItem.getNewsBean();
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "getData appWidgetId[%d] 返回数据：%s", appWidgetId, newsBeanItem);
                    }
                    if (detailInfo != null) {
                        data.add(newsBeanItem);
                    }
                } else {
                    break;
                }
            }
        }

        // Skipped beans can leave the page short, and a short page also returns null rather than a
        // partial list.
        return data.size() >= size ? data : null;
    }
}
