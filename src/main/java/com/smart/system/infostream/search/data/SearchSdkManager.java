/*
 * Acts as the single process-wide holder of search state: the configuration, the search history
 * and the hot-word list, each backed by the SearchPrefs store. History is loaded from preferences
 * on first access, edited in memory, written back as a whole and pushed to registered listeners.
 * Hot words come from a cache in preferences and are refreshed over the network once the last
 * request is more than ten minutes old. Concurrent refreshes are collapsed into one call whose
 * result feeds every queued callback. Ad slot ids are read from the current configuration's ad
 * map.
 */
package com.smart.system.infostream.search.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.network.ApiCallback;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RequestTag;
import com.smart.system.infostream.ISearchSdkManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchSdkManager implements ISearchSdkManager {
    private static final String TAG = "SearchModel";

    // 历史搜索词最大数量
    private static final int HISTORY_WORDS_MAX_NUM = 20;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    // 历史搜索词列表
    @Nullable
    private List<String> mHistoryWords = null;

    // 热搜列表
    private List<HotInfo> mHotInfos = new ArrayList<>();

    // 是否正在请求热词列表
    private boolean mIsRequestingHotInfos = false;

    // 正在等待热词列表请求完毕
    private final List<ArgRunnable<List<HotInfo>>> mWaitReqHotInfosResult = new ArrayList<>();

    // 上次请求热词列表时间，单位ms
    private Long mLastReqTime;

    private String mLastSearchId = null;

    private SearchConfigBean mSearchConfigBean = new SearchConfigBean();

    private static class SingletonHolder {
        private static final SearchSdkManager INSTANCE = new SearchSdkManager();
    }

    public static SearchSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SearchSdkManager() {
    }


    /**
     * Reads the stored time once and caches it; with nothing stored it is 0, so the first hot-word
     * check sees a very large gap and requests fresh data.
     */
    private long getLastReqTime() {
        if (mLastReqTime == null) {
            mLastReqTime = SearchPrefs.get().getLong(CommonLibManager.getContext(), SearchPrefs.PREF_KEY_LAST_REQ_TIME, 0L);
        }
        return mLastReqTime;
    }

    /**
     * Returns null when either the map or the key is null, instead of calling get.
     */
    public static <K, V> V getMapValue(Map<K, V> map, K k) {
        if (k == null || map == null) {
            return null;
        }
        return map.get(k);
    }


    @Nullable
    private List<HotInfo> loadSpHotInfos() {
        // Reads the hot-word JSON cached by reqHotInfosAsync; the result may be null when nothing
        // was saved.
        String text = SearchPrefs.get().getString(CommonLibManager.getContext(), SearchPrefs.PREF_KEY_HOT_INFOS, null);
        DebugLogUtil.d(TAG, "loadSpHotInfos json:" + text);
        List<HotInfo> ret = (List<HotInfo>) JsonUtils.fromJsonType(text, new TypeToken<List<HotInfo>>() {
        }.getType());
        return ret;
    }

    private void notifyHistoryWordsChanged(List<String> historyWords) {
        // Listeners receive the live history list, not a copy.
        if (!CommonUtils2.isEmpty(mHistoryWordsChangedListeners)) {
            for (int i = 0; i < mHistoryWordsChangedListeners.size(); i++) {
                mHistoryWordsChangedListeners.get(i).onHistoryWordsChanged(historyWords);
            }
        }
    }


    /**
     * 请求热词列表（该方法不会判断是否需要更新）
     */
    private void reqHotInfosAsync(ArgRunnable<List<HotInfo>> cb) {
        // Passes null to cb on any error, a null body or a non-success code. On success, cb gets
        // the data first, and only a non-empty list overwrites the cached copy in preferences, so
        // an empty response keeps the previous cache.
        final Map<String, String> params = Constants.getBaseQueryV2025();
        RequestTag requestTag = RequestTag.create();
        requestTag.setHttps(true);
        ApiClient.enqueue(Service.INSTANCE.getHotList(params, requestTag), new ApiCallback<JsonResult<List<HotInfo>>>() {
            @Override
            public void onError(ErrorInfo error) {
                ArgRunnable.call(cb, null);
            }

            @Override
            public void onSuccess(JsonResult<List<HotInfo>> object) {
                if (object == null) {
                    onError(ErrorCodes.JSON_OBJ_NULL);

                } else if (object.isSuccessful()) {
                    final List<HotInfo> data = object.data;
                    ArgRunnable.call(cb, data);
                    if (!CommonUtils2.isEmpty(data)) {
                        SearchPrefs.get().putObject(CommonLibManager.getContext(), SearchPrefs.PREF_KEY_HOT_INFOS, data);
                    }

                } else {
                    onError(ErrorCodes.createError100(object.getCode()));

                }
            }
        });
    }


    private void setLastReqTime(long lastReqTime) {
        mLastReqTime = lastReqTime;
        // Updates memory and preferences together, so the cached value and the stored one stay
        // equal.
        SearchPrefs.get().putLong(CommonLibManager.getContext(), SearchPrefs.PREF_KEY_LAST_REQ_TIME, lastReqTime);
    }

    /**
     * 添加历史搜索词
     */
    public void addHistoryWord(String callScene, String word) {
        DebugLogUtil.d(TAG, "addHistoryWord callScene[%s], word:%s", callScene, word);
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // A word already at the front changes nothing, and one found further down moves to the
        // front. A new word is inserted at the front, and once the list reaches
        // HISTORY_WORDS_MAX_NUM entries the last, oldest one is dropped.
        boolean isChanged = false;
        List<String> historyWords = getHistoryWords();
        int index = historyWords.indexOf(word);
        if (index >= 0) {
            if (index != 0) {
                isChanged = true;
                historyWords.remove(word);
                historyWords.add(0, word);
            }
        } else {
            isChanged = true;
            historyWords.add(0, word);
            // 超过最大数量则移除最后一个
            if (historyWords.size() >= HISTORY_WORDS_MAX_NUM) {
                historyWords.remove(historyWords.size() - 1);
            }
        }
        DebugLogUtil.d(TAG, "addHistoryWord callScene[%s], word:%s, changed[%s]， mHistoryWords：%s", callScene, word, isChanged, historyWords);
        if (isChanged) {
            // Saves the whole list and notifies listeners only when the order or contents changed.
            SearchPrefs.get().putObject(CommonLibManager.getContext(), SearchPrefs.PREF_KEY_HISTORY_WORDS, historyWords);
            notifyHistoryWordsChanged(historyWords);
        }
    }


    private List<OnHistoryWordsChangedListener> mHistoryWordsChangedListeners = new ArrayList<>();

    /**
     * 添加历史搜索词变化监听
     *
     * @param listener OnHistoryWordsChangedListener，务必在不使用的时候调用 {@link #removeHistoryWordsListener(OnHistoryWordsChangedListener)} ，释放资源。
     */
    public void addHistoryWordsChangedListener(boolean isCallImmediately, OnHistoryWordsChangedListener listener) {
        // Null listeners are ignored; the same listener added twice is stored twice and notified
        // twice.
        if (listener != null) {
            mHistoryWordsChangedListeners.add(listener);
            if (isCallImmediately) {
                listener.onHistoryWordsChanged(getHistoryWords());
            }
        }
    }

    /**
     * 清除所有历史搜索词
     */
    public void clearHistoryWords() {
        List<String> historyWords = getHistoryWords();
        // Clears the cached list in place, so anyone holding the list from getHistoryWords sees it
        // empty. It then deletes the stored key and notifies listeners.
        historyWords.clear();
        SearchPrefs.get().edit(CommonLibManager.getContext()).remove(SearchPrefs.PREF_KEY_HISTORY_WORDS).apply();
        notifyHistoryWordsChanged(historyWords);
    }

    /**
     * 获取某个广告位id
     */
    @Nullable
    public String getAdId(String key) {
        String ret = null;
        // Looks the key up in the configuration's ad map; a null key or a configuration without an
        // ad map yields null.
        if (key != null && mSearchConfigBean != null) {
            ret = getMapValue(mSearchConfigBean.getAdConfig(), key);
        }
        return ret;
    }

    /**
     * 获取历史搜索词列表
     */
    @NonNull
    public List<String> getHistoryWords() {
        // Loads from preferences once and caches the list; callers get this same mutable instance,
        // which addHistoryWord and clearHistoryWords modify.
        if (mHistoryWords == null) {
            List<String> temp = (List<String>) SearchPrefs.get().getGenericObject(CommonLibManager.getContext(), SearchPrefs.PREF_KEY_HISTORY_WORDS, new TypeToken<List<String>>() {
            }.getType());
            mHistoryWords = temp == null ? new ArrayList<>() : temp;
        }
        return mHistoryWords;
    }

    @NonNull
    public List<HotInfo> getHotInfos() {
        return mHotInfos;
    }

    /**
     * 获取热词列表
     */
    @Override
    public synchronized boolean getHotInfosAsync(@NonNull ArgRunnable<List<HotInfo>> cb) {
        // Returns true only when this call starts a network request. When hot words are disabled
        // or the list is fresh, cb is posted to the main handler; otherwise it runs when the
        // request completes or is queued behind one.
        if (!isHotListEnabled()) {
            ArgRunnable.call(ThreadUtils2.getMainHandler(), cb, null);
            return false;
        }

        // 当前热搜列表为空，从本地文件同步加载
        if (CommonUtils2.isEmpty(mHotInfos)) {
            // Fills an empty in-memory list from the preferences cache before deciding whether a
            // refresh is needed.
            List<HotInfo> temp = loadSpHotInfos();
            CommonUtils2.addAllIfNotNull(mHotInfos, temp);
        }

        final long current = System.currentTimeMillis();

        // Math.abs makes a clock set backwards also count as stale. For example, a last request 11
        // minutes ago gives dt 660000, above the 600000 ms limit, so a refresh starts.
        long dt = current - getLastReqTime();

        DebugLogUtil.d(TAG, "getHotInfos dt:" + Math.abs(dt) + ", mHotInfos size:" + CommonUtils2.getListSize(mHotInfos));

        // 热搜列表为空或者超过10分钟没更新，则重新请求热搜列表
        if (CommonUtils2.isEmpty(mHotInfos) || Math.abs(dt) > 10 * 60 * 1000) {
            // When a request is already running, the callback is queued and served with that
            // request's result, and no second request is made.
            if (mIsRequestingHotInfos) {
                mWaitReqHotInfosResult.add(cb);
                return false;

            } else {
                mIsRequestingHotInfos = true;

                reqHotInfosAsync(new ArgRunnable<List<HotInfo>>() {
                    @Override
                    public void call(@Nullable List<HotInfo> result) {
                        mIsRequestingHotInfos = false;

                        // A failed or empty response keeps the old list, so waiters may still
                        // receive cached hot words.
                        if (!CommonUtils2.isEmptyList(result)) {
                            mHotInfos.clear();
                            mHotInfos.addAll(result);
                        }

                        for (ArgRunnable<List<HotInfo>> waitReqHotInfosResult : mWaitReqHotInfosResult) {
                            waitReqHotInfosResult.call(mHotInfos);
                        }
                        mWaitReqHotInfosResult.clear();

                        // Queued callbacks are called before cb, and all of them receive the
                        // shared mHotInfos list itself.
                        cb.call(mHotInfos);

                        // The start time of the request is stored even when it failed, so with a
                        // non-empty cached list the next retry waits another ten minutes.
                        setLastReqTime(current);
                    }
                });
            }
            return true;
        } else {
            ArgRunnable.call(ThreadUtils2.getMainHandler(), cb, mHotInfos);
            return false;
        }
    }


    public String getLastSearchId() {
        return mLastSearchId;
    }

    public SearchConfigBean getSearchConfigBean() {
        return mSearchConfigBean;
    }

    /**
     * 获取广告位
     */
    @Nullable
    @Deprecated
    public String getSearchResultAdId(String key) {
        String ret = null;
        if (key != null && mSearchConfigBean != null) {
            ret = getMapValue(mSearchConfigBean.getAdConfig(), key);
        }
        return ret;
    }

    /**
     * 热搜是否开启
     */
    public boolean isHotListEnabled() {
        // Falls back to enabled when no configuration exists; setSearchConfigBean rejects null, so
        // the default bean's value applies until it is replaced.
        return mSearchConfigBean != null ? mSearchConfigBean.isHotListEnabled() : true;
    }

    /**
     * 搜索功能是否开启
     */
    public boolean isSearchEnabled() {
        // Falls back to disabled without a configuration, matching the default bean.
        return mSearchConfigBean != null ? mSearchConfigBean.isSearchEnabled() : false;
    }

    public void removeHistoryWordsListener(OnHistoryWordsChangedListener listener) {
        if (listener != null) {
            mHistoryWordsChangedListeners.remove(listener);
        }
    }

    public void setLastSearchId(String lastSearchId) {
        mLastSearchId = lastSearchId;
    }

    @Override
    public void setSearchConfigBean(SearchConfigBean searchConfigBean) {
        // A null argument is ignored and the previous configuration stays in place.
        if (searchConfigBean != null) {
            mSearchConfigBean = searchConfigBean;
        }
    }

    public interface OnHistoryWordsChangedListener {
        void onHistoryWordsChanged(List<String> historyWords);
    }
}
