/*
 * Keeps a per-day request counter in the cache store and, once login completes, fetches an
 * interstitial activity and opens its page. requestInterstitialAct reads today's stored index and
 * adds one. Unless an earlier fetch succeeded, it queues an ActivityRequestTask to run after
 * login, and that task calls fetchActivity with the index. ActivityInfoCallback handles the reply:
 * on result code 0 it starts InterstitialActActivity when the type is supported and relays clicks
 * and closes through ActListenerForwarder. It then saves the incremented index and sets
 * fetchSuccess, so later requests return early.
 */
package app.interstitial;

import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;
import account.CacheStore;
import account.ModelRegistry;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.util.Pair;
import com.smart.system.cps.SmartCPSInterstitialActListener;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.interstitial.InterstitialActActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class InterstitialActManager {
    /**
     * Null until the first getDateToIndexMap call; afterwards maps a formatted date string to the
     * last index saved for that day.
     */
    public Map<String, Integer> dateToIndexMap = null;
    /**
     * Set only by a response with code 0; nothing in this class clears it, so once true every
     * later requestInterstitialAct call returns without fetching.
     */
    public boolean fetchSuccess = false;

    public InterstitialActManager() {
    }

    /**
     * The single instance is built when this holder class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        public static final InterstitialActManager INSTANCE = new InterstitialActManager();

        public static InterstitialActManager getInstance() {
            return INSTANCE;
        }
    }

    public static InterstitialActManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Synchronized so that concurrent first calls load the cache only once. A cached map is
     * trimmed to today's entry, so {yesterday=3, today=2} becomes {today=2}. With nothing cached
     * it starts from an empty map.
     */
    public final synchronized Map<String, Integer> getDateToIndexMap() {
        if (this.dateToIndexMap == null) {
            Type type = new TypeToken<Map<String, Integer>>() {
            }.getType();
            // TypeToken supplies only a Type, so the cached value needs a raw cast back to a map.
            Map<String, Integer> map = (Map) CacheStore.get("activity_inter_index_cur_day", type);
            if (map != null) {
                Logger.log("InterstitialActManager", "getDateToIndexMap old map %s", map);
                String today = DateUtils.dateFormat.get().format(DateUtils.currentDate());
                // Only today's entry is kept
                Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    if (!it.next().getKey().equals(today)) {
                        it.remove();
                    }
                }
                Logger.log("InterstitialActManager", "getDateToIndexMap new map %s", map);
                this.dateToIndexMap = map;
            } else {
                this.dateToIndexMap = new HashMap();
            }
        }
        return this.dateToIndexMap;
    }

    /**
     * Falls back to index 0 when today has no entry, so the first request of a day sends index 1.
     */
    public final Pair<String, Integer> getTodayIndex() {
        String today = DateUtils.dateFormat.get().format(DateUtils.currentDate());
        Integer num = getDateToIndexMap().get(today);
        return new Pair<>(today, Integer.valueOf(ListUtil.orDefault(num, 0)));
    }

    /**
     * Writes into the same map object that getDateToIndexMap hands out, so getTodayIndex sees the
     * new value at once; the whole map is then persisted under the same cache key.
     */
    public final void saveIndex(Pair<String, Integer> pair) {
        Map<String, Integer> dateToIndexMap = getDateToIndexMap();
        dateToIndexMap.put(pair.key, pair.value);
        CacheStore.put("activity_inter_index_cur_day", dateToIndexMap);
    }

    public void requestInterstitialAct(Context context, @NonNull SmartCPSInterstitialActListener smartCPSInterstitialActListener) {
        Pair<String, Integer> todayIndex = getTodayIndex();
        // The incremented index is only held here; if stored is 2, the request uses 3, and it is
        // persisted only after a code-0 response.
        todayIndex = new Pair<>(todayIndex.key, Integer.valueOf(todayIndex.value.intValue() + 1));
        Logger.log("InterstitialActManager", "getInterstitialActWidget <START> %s mInterstitialActFetchSuccess[%s]", todayIndex, Boolean.valueOf(this.fetchSuccess));
        // This early return sends no callback to the listener.
        if (this.fetchSuccess) {
            return;
        }
        // The task captures the index, context and listener now and runs only once the product
        // model reports a login.
        ModelRegistry.getProductModel().runAfterLogin(new ActivityRequestTask(todayIndex, context, smartCPSInterstitialActListener));
    }

    public class ActivityRequestTask extends FnRunnable<LoginInfoBean> {
        public final Pair<String, Integer> actIndex;
        public final Context context;
        public final SmartCPSInterstitialActListener listener;

        public ActivityRequestTask(Pair<String, Integer> pair, Context context, SmartCPSInterstitialActListener smartCPSInterstitialActListener) {
            this.actIndex = pair;
            this.context = context;
            this.listener = smartCPSInterstitialActListener;
        }

        @Override
        public void call(LoginInfoBean loginInfoBean) {
            Logger.log("InterstitialActManager", "getInterstitialActWidget 登录完成，请求[插屏活动]...");
            // The fetch is asynchronous; its reply arrives in ActivityInfoCallback, which refers
            // back to this task for the index, context and listener.
            ServiceGenerator.getApi().fetchActivity(this.actIndex.value.intValue(), CpsRequestUtil.buildDefaultParams()).enqueue(new ActivityInfoCallback(this));
        }

        public class ActivityInfoCallback extends JsonResultCallback<JsonResult<ActivityInfoBean>> {
            public final ActivityRequestTask task;

            public ActivityInfoCallback(ActivityRequestTask activityRequestTask) {
                this.task = activityRequestTask;
            }

            @Override
            public void onSuccess(JsonResult<ActivityInfoBean> jsonResult) {
                Logger.log("InterstitialActManager", "getInterstitialActWidget [插屏活动]请求完成 %d", Integer.valueOf(jsonResult.code));
                int code = jsonResult.code;
                // A nonzero code goes to onError without saving the index or setting fetchSuccess,
                // so the next request retries the same index.
                if (code != 0) {
                    onError(ErrorFactory.cpsError(code));
                    return;
                }
                ActivityInfoBean data = jsonResult.getData();
                boolean isSupportActType = UiUtil.isSupportActType(data.getType());
                // The display position is set before the page starts so the page receives it with
                // the data.
                data.setActDisplayPos("InterActPage");
                Logger.log("InterstitialActManager", "getInterstitialActWidget isSupportActType[%s] 启动插屏活动 InterstitialActActivity", Boolean.valueOf(isSupportActType));
                if (isSupportActType) {
                    InterstitialActActivity.start(this.task.context, data, "", new ActListenerForwarder(this));
                    this.task.listener.onActShow();
                } else {
                    // An unsupported type still falls through to the save and flag below.
                    onError(ErrorCodes.UNKNOWN_ERROR);
                }
                // Reached for both supported and unsupported types whenever the code is 0, so
                // either outcome uses up the day's index and stops further fetches.
                InterstitialActManager.this.saveIndex(this.task.actIndex);
                InterstitialActManager.this.fetchSuccess = true;
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.log("InterstitialActManager", "getInterstitialActWidget [插屏活动]请求完成 %s", errorInfo);
                // Only the code and message reach the listener.
                this.task.listener.onError(errorInfo.code, errorInfo.message);
            }

            /**
             * Relays clicks and closes from the opened page to the listener that made the original
             * request.
             */
            public class ActListenerForwarder implements InterstitialActActivity.ActivityCallback {
                public final ActivityInfoCallback callback;

                public ActListenerForwarder(ActivityInfoCallback activityInfoCallback) {
                    this.callback = activityInfoCallback;
                }

                @Override
                public void onActClick() {
                    this.callback.task.listener.onActClick();
                }

                @Override
                public void onActClose() {
                    this.callback.task.listener.onActClose();
                }
            }
        }
    }
}
