/*
 * Keeps category lists per platform id in memory, seeds them from a JSON string in CacheStore, and
 * fetches them from the network when needed. requestCategories returns a non-empty cached list
 * directly unless a refresh is forced. Otherwise it queues the callback in that id's RequestState
 * and starts a request only if none is running. On success with code 0 the list is cached,
 * persisted and passed to every queued callback; on any failure the callbacks get the list cached
 * when the request began.
 */
package account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.cps.bean.CategoryBean;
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

public class CategoryModel {

    // Per-platform request flag and the callbacks waiting for its result
    public static class RequestState {
        /**
         * Set when a request starts and cleared in its success or error handler; while set, later
         * calls for the same id only queue their callback.
         */
        public boolean requesting;
        /**
         * Callbacks waiting for the running request; notifyCallbacks empties it before running
         * them.
         */
        public ArrayList<FnRunnable<List<CategoryBean>>> callbacks = new ArrayList<>();
    }

    /**
     * One RequestState per platform id, created lazily and never removed.
     */
    public Map<Integer, RequestState> states = new HashMap<>();
    /**
     * Replaced whole by loadCache when parsing succeeds and persisted under "product_category"
     * after each successful request.
     */
    public Map<Integer, List<CategoryBean>> categoryCache = new HashMap<>();

    @NonNull
    public final RequestState getState(int categoryId) {
        RequestState state = states.get(categoryId);
        if (state == null) {
            // Repeated calls with the same id return the same state, so the flag and queue are
            // shared.
            states.put(categoryId, state = new RequestState());
        }
        return state;
    }

    public void loadCache() {
        Map<Integer, List<CategoryBean>> cacheMap = (Map<Integer, List<CategoryBean>>) GsonUtils2.fromJson(CacheStore.getString("product_category", null), new TypeToken<Map<Integer, List<CategoryBean>>>() {
        }.getType());
        if (cacheMap != null) {
            categoryCache = cacheMap;
        }
    }

    @Nullable
    public List<CategoryBean> getCategories(int platformId) {
        return categoryCache.get(platformId);
    }

    /**
     * Synchronized so the check of requesting and the queueing of the callback happen together for
     * concurrent callers.
     */
    public synchronized void requestCategories(final int platId, boolean forceRefresh, @Nullable FnRunnable<List<CategoryBean>> callback) {
        final RequestState state = getState(platId);
        final List<CategoryBean> cached = categoryCache.get(platId);
        // Unlike a plain null check, an empty cached list also triggers a request: empty with
        // forceRefresh false still requests, three items with forceRefresh false does not.
        boolean needRequest = ListUtil.isEmpty(cached) || forceRefresh;
        if (!needRequest) {
            if (callback != null) {
                // Cache hit: posted to the main handler with the cached list and never queued.
                ThreadUtils2.getMainHandler().post(callback.setArg(cached));
            }
            return;
        }

        // The contains check makes the same callback object run once per request.
        if (callback != null && !state.callbacks.contains(callback)) {
            state.callbacks.add(callback);
        }

        if (state.requesting) {
            return;
        }
        // Only the first caller reaches the network; later callers wait in the queue.
        state.requesting = true;
        ServiceGenerator.getApi().getCategoryList(platId, CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<List<CategoryBean>>>() {

            @Override
            public void onSuccess(JsonResult<List<CategoryBean>> result) {
                Logger.d("CategoryModel", "getCategoryList.onSuccess %s", result);
                // Cleared before notifying so a callback may start a new request.
                state.requesting = false;
                if (result.code == 0) {
                    List<CategoryBean> data = result.data;
                    categoryCache.put(platId, data);
                    // Persists the whole map, all ids, under the key loadCache reads.
                    CacheStore.put("product_category", categoryCache);
                    notifyCallbacks(data, state.callbacks);
                    Logger.log("[请求分类][%s] 成功", UiUtil.getPlatformName(platId));
                } else {
                    // Failure hands back the list captured at request start, which may be null or
                    // empty.
                    notifyCallbacks(cached, state.callbacks);
                    Logger.log("[请求分类][%s] 失败%d", UiUtil.getPlatformName(platId), result.code);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                Logger.d("CategoryModel", "getCategoryList.onError %s", error);
                state.requesting = false;
                notifyCallbacks(cached, state.callbacks);
                Logger.log("[请求分类][%s] 失败%s", UiUtil.getPlatformName(platId), error.code);
            }
        });
    }

    /**
     * Copies then clears the queue so callbacks registered during the loop are kept for the next
     * request; every callback gets the same list reference.
     */
    public final void notifyCallbacks(List<CategoryBean> categoryList, ArrayList<FnRunnable<List<CategoryBean>>> callbacks) {
        ArrayList<FnRunnable<List<CategoryBean>>> temp = new ArrayList<>(callbacks);
        callbacks.clear();
        for (FnRunnable<List<CategoryBean>> item : temp) {
            item.setArg(categoryList).run();
        }
        temp.clear();
    }
}
