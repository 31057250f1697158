/*
 * Keeps activity-group lists per integer id in memory, seeds them from a JSON string in
 * CacheStore, and refreshes them from the network on demand. requestActivities answers straight
 * from the map when it holds a list and no refresh is forced. Otherwise it queues the callback in
 * that id's RequestState and starts a request only if none is running for that id. When the
 * request ends, queued callbacks run with the new list on success, or with the list cached when
 * the request began on failure.
 */
package account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.cps.bean.ActivityGroupBean;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.UiUtil;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import cps.stats.ErrorInfo;
import app.cps.sdk.core.util.ListUtil;
import com.smart.system.commonlib.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityModel {
    // Per-platform request flag and the callbacks waiting for its result
    public static class RequestState {
        /**
         * Set when a network request starts and cleared in its success or error handler; while it
         * is set, further calls for the same id only queue their callback.
         */
        public boolean requesting;
        /**
         * Callbacks waiting for the running request; requestActivities keeps duplicates out, and
         * notifyCallbacks empties the list before running them.
         */
        public ArrayList<FnRunnable<List<ActivityGroupBean>>> callbacks = new ArrayList<>();
    }

    /**
     * One RequestState per id, created lazily by getState and never removed.
     */
    public Map<Integer, RequestState> states = new HashMap<>();
    /**
     * Replaced whole by loadCache when parsing succeeds, and written back under "activity_group"
     * after each successful request.
     */
    public Map<Integer, List<ActivityGroupBean>> activityCache = new HashMap<>();

    @NonNull
    public final RequestState getState(int categoryId) {
        RequestState state = states.get(categoryId);
        if (state == null) {
            // Creating the state on first use means repeated calls with the same id share one flag
            // and one queue.
            states.put(categoryId, state = new RequestState());
        }
        return state;
    }

    public void loadCache() {
        // The TypeToken carries the generic map type so Gson can rebuild the lists of
        // ActivityGroupBean keyed by Integer.
        Map<Integer, List<ActivityGroupBean>> cacheMap = (Map<Integer, List<ActivityGroupBean>>) GsonUtils2.fromJson(CacheStore.getString("activity_group", null), new TypeToken<Map<Integer, List<ActivityGroupBean>>>() {
        }.getType());
        // A null parse result keeps the current map.
        if (cacheMap != null) {
            activityCache = cacheMap;
        }
    }

    @Nullable
    public List<ActivityGroupBean> getActivities(int categoryId) {
        return activityCache.get(categoryId);
    }

    /**
     * Synchronized on this model, so two callers cannot both see requesting as false and start two
     * requests for the same id.
     */
    public synchronized void requestActivities(final int categoryId, boolean forceRefresh, @Nullable FnRunnable<List<ActivityGroupBean>> callback) {
        final RequestState state = getState(categoryId);
        final List<ActivityGroupBean> cached = activityCache.get(categoryId);
        // Only a missing entry or a forced refresh triggers a request; an empty cached list counts
        // as present and is returned as is.
        boolean needRequest = cached == null || forceRefresh;
        Logger.d("ActivityModel", "getActivityList <start> platform[%s], forceRefresh[%s] 存在旧数据[%s], 正在请求[%s]",
                UiUtil.getPlatformName(categoryId), forceRefresh, cached != null, state.requesting);
        if (!needRequest) {
            if (callback != null) {
                // On a cache hit the callback is posted to the main handler and never queued, so
                // request state is left untouched.
                ThreadUtils2.getMainHandler().post(callback.setArg(cached));
            }
            return;
        }

        // Passing the same callback object twice while a request is pending makes it run only
        // once.
        if (callback != null && !state.callbacks.contains(callback)) {
            state.callbacks.add(callback);
        }

        // The callback just queued will be served by the request already running.
        if (state.requesting) {
            return;
        }
        state.requesting = true;
        ServiceGenerator.getApi().getActivityList(categoryId, CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<List<ActivityGroupBean>>>() {

            @Override
            public void onSuccess(JsonResult<List<ActivityGroupBean>> result) {
                Logger.d("ActivityModel", "getActivityList.onSuccess %s", result);
                // Cleared before notifying, so a callback that calls requestActivities again can
                // start a fresh request.
                state.requesting = false;
                // Only code 0 is treated as success; any other code takes the failure path.
                if (result.code == 0) {
                    List<ActivityGroupBean> data = result.getData();
                    activityCache.put(categoryId, data);
                    // Stores the whole map, every id, under the key loadCache reads.
                    CacheStore.put("activity_group", activityCache);
                    notifyCallbacks(data, state.callbacks);
                    Logger.log("[请求活动][%s] 成功", UiUtil.getPlatformName(categoryId));
                } else {
                    // On failure the list captured when the request began is passed on, which is
                    // null if nothing was cached then.
                    notifyCallbacks(cached, state.callbacks);
                    Logger.log("[请求活动][%s] 失败%d", UiUtil.getPlatformName(categoryId), result.code);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                Logger.d("ActivityModel", "getActivityList.onError %s", error);
                state.requesting = false;
                notifyCallbacks(cached, state.callbacks);
                Logger.log("[请求活动][%s] 失败%s", UiUtil.getPlatformName(categoryId), error.code);
            }
        });
    }

    /**
     * Snapshots and clears the queue first, so callbacks added while the loop runs land in the
     * fresh list. Callbacks run on the calling thread, and each gets its own ListUtil.copyOf
     * result.
     */
    public final void notifyCallbacks(List<ActivityGroupBean> list, ArrayList<FnRunnable<List<ActivityGroupBean>>> callbacks) {
        ArrayList<FnRunnable<List<ActivityGroupBean>>> temp = new ArrayList<>(callbacks);
        callbacks.clear();
        for (FnRunnable<List<ActivityGroupBean>> item : temp) {
            item.setArg(ListUtil.copyOf(list)).run();
        }
        temp.clear();
    }
}
