/*
 * Caches reusable feed content elements for news entries, keyed by content position id. preload
 * starts an asynchronous load, and on success the element goes into a preload map. A per-id
 * request status blocks duplicate and too-frequent requests, and a 30-second timeout guards each
 * load. getEntryElement first reuses an element from the recycled cache and then falls back to a
 * preloaded one. recycleEntryElement returns elements to the recycled cache, evicting the least
 * recently recycled one when full, and destroy releases loaded elements and empties the caches.
 */
package tibl.g.g.g.g.a.infostream.newscard.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.IEntryElement;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.sdk.app.core.feed.module.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";
    /**
     * Eviction threshold for the used cache: when this many or more elements are already cached,
     * recycling a non-refreshable entry first destroys one element.
     */
    private static final int MAX_NUM = 5;

    /**
     * Elements whose preload reported success; destroy() releases these, and recycle eviction also
     * drops the evicted element from here.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * Recycled elements grouped by content position id, so several elements can wait under the
     * same id.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * At most one preloaded element per id; getEntryElement hands it out once and removes it.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Per-id request state that preload reads for throttling; entries are replaced on each new
     * request, never removed.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Request status entries survive this call, so throttling by id still applies afterwards.
     */
    public void destroy() {
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            mAllEntryElement.get(i).destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    /**
     * The list for an id is created and stored the first time that id is seen, then appended to.
     */
    private void putEntryElementToMap(long ttContentPosId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> cache) {
        List<IEntryElement> ksImagePreviewList = cache.get(ttContentPosId);
        if (ksImagePreviewList == null) {
            ksImagePreviewList = new ArrayList<>();
            cache.put(ttContentPosId, ksImagePreviewList);
        }
        ksImagePreviewList.add(entryElement);
    }


    /**
     * 为新闻条目获取可用的缓存元素，没有时返回 null
     */
    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry newsEntry) {
        long ttContentPosId = newsEntry.getContentPosId();
        //从使用缓存里寻找
        List<IEntryElement> usedList = mUsedCache.get(ttContentPosId);
        IEntryElement finalKsEntry = null;
        if (!CommonUtils.isEmpty(usedList)) {
            for (int i = 0; i < usedList.size(); i++) {
                IEntryElement entryElement = usedList.get(i);
                // Matching is by reference, so only the very NewsEntry object bound earlier counts
                // as previously bound.
                if (newsEntry == entryElement.getNewsEntry()) {
                    finalKsEntry = entryElement;
                    break;
                }
            }

            if (finalKsEntry != null) {
                //之前绑定的
                usedList.remove(finalKsEntry);
                finalKsEntry.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + newsEntry + ", " + finalKsEntry);
                return finalKsEntry;
            }

            //非之前绑定的，但是支持刷新
            if (newsEntry.supportRefreshView()) {
                // A refreshable entry can take any recycled element for its id; the first one in
                // the list is taken and refreshed before rebinding.
                finalKsEntry = usedList.remove(0);
                finalKsEntry.refresh();
                finalKsEntry.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + newsEntry + ", " + finalKsEntry);
                return finalKsEntry;
            }
        }

        //从预加载缓存里寻找
        finalKsEntry = mPreloads.get(ttContentPosId);
        // A preload whose getElement() is null stays in the map, and the method falls through to
        // return null.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(ttContentPosId);
            finalKsEntry.setNewsEntry(newsEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + newsEntry + ", " + finalKsEntry);
            return finalKsEntry;
        }

        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + newsEntry + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    /**
     * 预加载
     */
    @MainThread
    public void preload(Context activity, String ttCodeId, long ttContentPosId) {
        ReqParams reqParams = mReqStatusMap.get(ttContentPosId);
        long curTime = SystemClock.elapsedRealtime();
        // Throttling: the call returns if a load for this id is in flight, or if the last one
        // started at most 10 seconds ago. Example: a request starts at 0 ms and fails at 3000 ms;
        // a call at 8000 ms returns, while one at 12000 ms proceeds.
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ttContentPosId);
                return;
            } else if (Math.abs(curTime - reqParams.lastReqTime) <= 10 * 1000) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ttContentPosId);
                return;
            }
        }

        // An unconsumed preload for the id also blocks a new request.
        if (mPreloads.containsKey(ttContentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ttContentPosId);
            return;
        }

        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ttContentPosId);
        IEntryElement entryElementImpl = new TTEntryElementImpl(ttCodeId, ttContentPosId);
        ReqParams newReqParams = new ReqParams(true, curTime);
        // The id is marked in flight before loading starts, so any further preload call for it
        // returns early until the load ends or times out.
        mReqStatusMap.put(ttContentPosId, newReqParams);

        // Clears isReq so a later preload can retry, and destroys the element; a success callback
        // after this point is ignored.
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ttContentPosId);
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        // Posted on the main looper, so the timeout runs on the same thread as the @MainThread
        // methods that share these maps.
        mainHandler.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(activity, new LoadEntryCallback() {
            @Override
            public void onError(int code, String message) {
                long reqTimeCost = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + message + ", contentPosId:" + ttContentPosId + ", 用时：" + reqTimeCost);
                // On failure the element is neither cached nor recorded, and a retry is still
                // throttled for 10 seconds from the request start.
                newReqParams.isReq = false;
                mainHandler.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement element) {
                long reqTimeCost = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + element + ", contentPosId:" + ttContentPosId + ", 用时：" + reqTimeCost);
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mainHandler.removeCallbacks(timeOutRunnable);
                // Recorded for destroy even when the element is null, but offered for reuse only
                // when it is non-null.
                mAllEntryElement.add(entryElementImpl);
                if (element != null) {
                    mPreloads.put(ttContentPosId, entryElementImpl);
                }
            }
        });
    }

    /**
     * Receives the outcome of loadEntryElement; onSuccess can deliver a null element, which
     * preload handles.
     */
    public interface LoadEntryCallback {
        void onError(int code, String message);
        void onSuccess(IDPElement element);
    }

    /**
     * 把用过的元素回收到使用缓存中
     */
    @MainThread
    public void recycleEntryElement(NewsEntry newsEntry, IEntryElement view) {
        long ttContentPosId = newsEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + newsEntry + ", " + view);
        //缓存已满时销毁最后使用时间最大的元素
        if (!newsEntry.supportRefreshView()) {
            int allSize = 0;
            IEntryElement firstEntryElement = null;
            Long firstTTContentPosId = null;
            Set<Map.Entry<Long, List<IEntryElement>>> entries = mUsedCache.entrySet();
            for (Map.Entry<Long, List<IEntryElement>> entry : entries) {
                List<IEntryElement> entryElementList = entry.getValue();
                allSize += entryElementList.size();
                for (int i = 0; i < entryElementList.size(); i++) {
                    IEntryElement entryElement = entryElementList.get(i);
                    // Picks the smallest last-use time, which is the least recently recycled
                    // element.
                    if (firstEntryElement == null || firstEntryElement.getLastUseTime() > entryElement.getLastUseTime()) {
                        firstEntryElement = entryElement;
                        firstTTContentPosId = entry.getKey();
                    }
                }
            }

            // Eviction happens before the add. With five elements cached, one is destroyed and the
            // new one brings the count back to five.
            if (allSize >= MAX_NUM && firstEntryElement != null && firstTTContentPosId != null) {
                mUsedCache.get(firstTTContentPosId).remove(firstEntryElement);
                mAllEntryElement.remove(firstEntryElement);
                firstEntryElement.destroy();
            }
        }

        putEntryElementToMap(ttContentPosId, view, mUsedCache);
        // This timestamp decides eviction order on later recycles.
        view.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * isReq is true while a load is in flight; lastReqTime is the elapsedRealtime at which that
     * request began.
     */
    private static class ReqParams {
        boolean isReq;
        long lastReqTime;

        public ReqParams(boolean isReq, long lastReqTime) {
            this.isReq = isReq;
            this.lastReqTime = lastReqTime;
        }
    }
}
