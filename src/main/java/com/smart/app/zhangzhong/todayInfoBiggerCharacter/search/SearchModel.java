/*
 * Process-wide store for search history and hot-search entries, both kept in one SharedPreferences
 * file. History is read lazily from JSON, capped at twenty words with the oldest dropped, and
 * written back on every save. Hot entries come from memory or from the stored JSON. A background
 * thread refetches them when the list is empty or the last request is more than ten minutes old,
 * and the result is posted to the main looper. Callers that arrive while a request runs are
 * queued, and all of them are answered when it completes.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.BasePostService;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.NetException;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.api.HotInfosGetResponse;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.search.api.HotInfosGetService;
import com.smart.system.webview.utils.FnRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchModel {
    private static final String TAG = "SearchModel";

    /**
     * The network thread posts its result through this handler, so the request's completion step
     * runs on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null means the history has not been read yet, or that the stored JSON failed to parse.
     */
    @Nullable
    private List<String> searchWords = null;

    /**
     * Callbacks receive this same list object, and a later successful fetch clears and refills it
     * in place.
     */
    private List<HotInfo> hotInfos = new ArrayList<>();
    /**
     * True from the start of a request until its completion step runs; while it is true, new
     * callers are queued instead of starting another request.
     */
    private boolean loading = false;
    private final List<FnRunnable<List<HotInfo>>> pendingCallbacks = new ArrayList<>();

    private SearchModel() {
    }

    public static SearchModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Boxed so that null can mean "not yet read from preferences". A missing stored value reads as
     * 0, so the very first check always looks stale.
     */
    private Long lastReqTime;

    private long getLastReqTime() {
        if (lastReqTime == null) {
            SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
            lastReqTime = preferences.getLong("last_req_time", 0L);
        }
        return lastReqTime;
    }

    /**
     * Returns null when nothing is stored, when the stored string is empty, or when parsing
     * throws; an exception is only logged.
     */
    @Nullable
    private List<HotInfo> loadHotInfosFromSp() {
        SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
        String json = preferences.getString("hot_infos", null);
        DebugLogUtil.debug(TAG, "loadSpHotInfos json:" + json);
        List<HotInfo> hotInfos = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                hotInfos = (List<HotInfo>) AppUtils.fromJson(json, new TypeToken<List<HotInfo>>() {
                }.getType());
            } catch (Exception e) {
                DebugLogUtil.debug(TAG, "loadHotInfos " + e);
            }
        }
        return hotInfos;
    }

    /**
     * Builds one HotInfo per title, in the order of the title list, and looks each title up as a
     * key in the info map for click count, label and link. For example, titles ["a","b"] with map
     * entries only for "a" give two entries, the second holding just its title. Returns null for a
     * null response, null data or an empty title list.
     */
    @Nullable
    private List<HotInfo> parseHotInfos(@Nullable HotInfosGetResponse response) {
        if (response != null) {
            HotInfosGetResponse.DataBean data = response.getData();
            if (data != null) {
                List<String> arrData = data.getData();
                Map<String, HotInfosGetResponse.Info> infoMap = data.getInfo();
                if (!AppUtils.isEmpty(arrData)) {
                    ArrayList<HotInfo> list = new ArrayList<>();
                    for (int i = 0; i < arrData.size(); i++) {
                        String title = arrData.get(i);
                        HotInfosGetResponse.Info info = null;
                        if (infoMap != null) {
                            info = infoMap.get(title);
                        }
                        HotInfo hotInfo = new HotInfo();
                        hotInfo.setTitle(title);
                        if (info != null) {
                            hotInfo.setClickCnt(info.getClickCnt());
                            hotInfo.setLabel(info.getLabel());
                            hotInfo.setLink(info.getLink());
                        }
                        list.add(hotInfo);
                    }
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Runs on a new thread. A NetException is logged and leaves the response null, which then
     * parses to null.
     */
    private void reqHotInfosAsync(FnRunnable<List<HotInfo>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasePostService<HotInfosGetResponse> service = new HotInfosGetService();
                HotInfosGetResponse response = null;
                try {
                    response = service.get();
                } catch (NetException e) {
                    DebugLogUtil.debug(TAG, "reqHotInfosAsync NetException " + e);
                }
                List<HotInfo> hotInfos = parseHotInfos(response);
                boolean noResult = AppUtils.isEmpty(hotInfos);
                // The callback is posted on every outcome, null included, so the caller's
                // completion step always runs. Only a non-empty result is saved, so a failed fetch
                // never overwrites the stored entries.
                mainHandler.post(callback.setArg(hotInfos));
                if (!noResult) {
                    SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
                    preferences.edit()
                            .putString("hot_infos", JsonHolder.gson.toJson(hotInfos))
                            .apply();
                }
            }
        }).start();
    }

    private void saveLastReqTime(long lastTime) {
        lastReqTime = lastTime;
        SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
        preferences.edit().putLong("last_req_time", lastTime).apply();
    }

    /**
     * A null or empty word is ignored. A word already in the history is appended again rather than
     * moved.
     */
    public void saveSearchWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }

        // If the stored history cannot be read, the history starts empty and this write replaces
        // the stored history.
        getSearchWords();
        // With twenty words stored, the oldest at index 0 is removed before the new one is
        // appended, so the size stays at twenty.
        if (searchWords == null) {
            searchWords = new ArrayList<>();
        } else if (searchWords.size() >= 20) {
            searchWords.remove(0);
        }
        searchWords.add(word);

        SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
        String json = JsonHolder.gson.toJson(searchWords);
        DebugLogUtil.debug(TAG, "saveSearchWords json:" + json);
        preferences.edit().putString("history_words", json).apply();
    }

    /**
     * If the history was never loaded, the list stays null; the next read then finds no key and
     * falls back to an empty list.
     */
    public void clearSearchWords() {
        if (searchWords != null) {
            searchWords.clear();
        }
        SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
        preferences.edit().remove("history_words").apply();
    }

    /**
     * A missing key defaults to "[]", which gives an empty list. The result may be null if the
     * stored JSON fails to parse. The returned list is the cache itself, so a caller's changes
     * carry into later saves.
     */
    public List<String> getSearchWords() {
        if (searchWords == null) {
            SharedPreferences preferences = SharedPrefs.getNamedPreferences("com.smart.app.zhangzhong.todayInfoBiggerCharacter_search");
            String json = preferences.getString("history_words", "[]");
            DebugLogUtil.debug(TAG, "getSearchWords json:" + json);
            try {
                searchWords = (List<String>) AppUtils.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                DebugLogUtil.debug(TAG, "getSearchWords " + e);
            }
        }
        return searchWords;
    }

    /**
     * @return 是否发起了网络请求: true 已经发起网络请求，并且给定的回调将在回调中执行;
     * false 可能有缓存，但是没有发生网络请求
     */
    public synchronized boolean getHotInfos(@NonNull FnRunnable<List<HotInfo>> callback) {
        // The stored entries are loaded only while memory is empty, so they never duplicate
        // entries already held.
        if (AppUtils.isEmpty(hotInfos)) {
            List<HotInfo> list = loadHotInfosFromSp();
            AppUtils.addAll(hotInfos, list);
        }
        long now = System.currentTimeMillis();
        // Math.abs also counts a stored time later than now as elapsed. For example, a last
        // request at 1,000,000 ms and a current time of 1,700,000 ms give 700,000, which is over
        // 600,000, so a refresh starts.
        long sinceLastReq = now - getLastReqTime();
        DebugLogUtil.debug(TAG, "getHotInfos dt:" + Math.abs(sinceLastReq) + ", mHotInfos size:" + AppUtils.size(hotInfos));
        // When the cache is stale but not empty, the caller still waits for the fetch; the cached
        // entries reach it only if the fetch brings nothing.
        if (AppUtils.isEmpty(hotInfos) || Math.abs(sinceLastReq) > 600000L) {
            if (loading) {
                // A queued caller gets false, because no new request starts, but its callback
                // still runs when the current request finishes.
                pendingCallbacks.add(callback);
            } else {
                loading = true;
                reqHotInfosAsync(new FnRunnable<List<HotInfo>>() {
                    @Override
                    public void call(@Nullable List<HotInfo> res) {
                        loading = false;
                        //无论是成功还是失败
                        if (!AppUtils.isEmpty(res)) {
                            hotInfos.clear();
                            hotInfos.addAll(res);
                        }
                        // Queued callers are answered first, then the caller that started the
                        // request.
                        for (FnRunnable<List<HotInfo>> runnable : pendingCallbacks) {
                            runnable.call(hotInfos);
                        }
                        pendingCallbacks.clear();
                        callback.call(hotInfos);
                        // now was captured when the request began, and it is saved even after a
                        // failure. A failed refresh over cached entries therefore waits another
                        // ten minutes before retrying.
                        saveLastReqTime(now);
                    }
                });
                //需要网络请求
                return true;
            }
            return false;
        } else {
            callback.call(hotInfos);
            return false;
        }
    }

    /**
     * The instance is created on the first getInstance call, when the JVM loads this holder class.
     */
    private static class SingletonHolder {
        private static final SearchModel INSTANCE = new SearchModel();
    }
}
