/*
 * Keeps a per-content-position-id cache of content elements in three pools: preloaded elements
 * waiting for first use, recycled elements returned after use, and a list of loaded elements that
 * destroy() tears down. preload starts one load per id, throttled to one start per 10 seconds,
 * with a 30-second timeout posted on the main looper; a successful load with a non-null element
 * lands in the preload map. getEntryElement looks in the recycled pool first, then the preload
 * map, and recycleEntryElement puts an element back into the recycled pool, evicting the least
 * recently used one when it is full. The pools are plain collections with no locking.
 */
package tibl.sdk.core.lib.module.app.infostream.newscard.cache;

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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.IEntryElement;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.sdk.smart.news.feed.core.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    /**
     * Eviction threshold for the recycled pool, counted across all ids; when a non-refreshable
     * entry is recycled with 5 or more already held, one is destroyed first, so the total stays at
     * its current size.
     */
    private static final int MAX_NUM = 5;
    private static final String TAG = "EntryElementCache";

    /**
     * Elements whose load reported success, including those with a null element; destroy() walks
     * this list, and eviction removes from it.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * Recycled elements grouped by id; order matters because the refresh path in getEntryElement
     * takes index 0.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * At most one ready preloaded element per id, removed once it is handed out.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Request state per id; entries are replaced but never removed, so lastReqTime keeps
     * throttling later preload calls for that id.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();
    private Handler mH = new Handler(Looper.getMainLooper());

    /**
     * isReq is true while a load is in flight and is cleared by the error callback, the success
     * callback or the timeout.
     */
    private static class ReqParams {
        boolean isReq;
        long lastReqTime;

        public ReqParams(boolean isReq, long lastReqTime) {
            this.isReq = isReq;
            this.lastReqTime = lastReqTime;
        }
    }

    public interface LoadEntryCallback {
        void onError(int code, String message);

        void onSuccess(IDPElement element);
    }


    private void putEntryElementToMap(long ttContentPosId, IEntryElement ttEntryElement, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> ksEntryElementsList = map.get(ttContentPosId);
        if (ksEntryElementsList == null) {
            ksEntryElementsList = new ArrayList<>();
            map.put(ttContentPosId, ksEntryElementsList);
        }
        ksEntryElementsList.add(ttEntryElement);
    }

    /**
     * Only the element pools are cleared; request state in mReqStatusMap and any posted timeout
     * are left as they are.
     */
    public void destroy() {
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            mAllEntryElement.get(i).destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry newsEntry) {
        long ttContentPosId = newsEntry.getContentPosId();
        List<IEntryElement> matchList = mUsedCache.get(ttContentPosId);
        if (matchList != null) {
            if (!CommonUtils.isEmpty(matchList)) {
                IEntryElement finalKsEntry = null;
                for (int i = 0; i < matchList.size(); i++) {
                    IEntryElement ksEntryElement = matchList.get(i);
                    // Matches by reference, so an element is reused for the very NewsEntry
                    // instance it was last bound to.
                    if (newsEntry == ksEntryElement.getNewsEntry()) {
                        finalKsEntry = matchList.remove(i);
                        break;
                    }
                }
                if (finalKsEntry != null) {
                    finalKsEntry.setNewsEntry(newsEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + newsEntry + ", " + finalKsEntry);
                    return finalKsEntry;
                }

                // With no element bound to this instance, a refreshable entry takes the oldest
                // recycled one for the same id and refreshes it before binding.
                if (newsEntry.supportRefreshView()) {
                    finalKsEntry = matchList.remove(0);
                    finalKsEntry.refresh();
                    finalKsEntry.setNewsEntry(newsEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + newsEntry + ", " + finalKsEntry);
                    return finalKsEntry;
                }
            }
        }

        // Reached when the recycled pool has no usable element; a preloaded element is taken only
        // when its element is already non-null, otherwise it stays in the map and null is
        // returned.
        IEntryElement finalKsEntry = mPreloads.get(ttContentPosId);
        if (finalKsEntry != null) {
            if (finalKsEntry.getElement() != null) {
                mPreloads.remove(ttContentPosId);
                finalKsEntry.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + newsEntry + ", " + finalKsEntry);
                return finalKsEntry;
            }
        }
        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + newsEntry + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    @MainThread
    public void preload(Context context, String codeId, long ttContentPosId) {
        ReqParams reqParams = mReqStatusMap.get(ttContentPosId);
        long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ttContentPosId);
                return;
            }

            long deltaTime = curTime - reqParams.lastReqTime;
            // For example, a load started at 5000 ms blocks a call at 12000 ms (delta 7000) but
            // lets one at 16000 ms through (delta 11000).
            if (Math.abs(deltaTime) <= 10000) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ttContentPosId);
                return;
            }
        }
        // An id whose preloaded element has not been taken yet is not loaded again.
        if (mPreloads.containsKey(ttContentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ttContentPosId);
            return;
        }

        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ttContentPosId);
        IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, ttContentPosId);
        // Marked in flight before the load starts, so any preload for this id that arrives before
        // a callback or the timeout returns early.
        ReqParams newReqParams = new ReqParams(true, curTime);
        mReqStatusMap.put(ttContentPosId, newReqParams);
        // Gives up on the request if no callback arrives within 30 seconds
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ttContentPosId);
                // Clearing isReq here is what makes a later onSuccess discard the already
                // destroyed element.
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(runnable, 30000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int errorCode, String message) {
                long deltaTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + errorCode + ", msg:" + message + ", contentPosId:" + ttContentPosId + ", 用时：" + deltaTime);
                newReqParams.isReq = false;
                mH.removeCallbacks(runnable);
            }

            @Override
            public void onSuccess(IDPElement element) {
                long deltaTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + element + ", contentPosId:" + ttContentPosId + ", 用时：" + deltaTime);
                // After a timeout the element was destroyed, so its late result is dropped and it
                // never enters any pool.
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(runnable);
                // Added even when element is null so destroy() still covers it, while only a
                // non-null element becomes available in mPreloads.
                mAllEntryElement.add(entryElementImpl);
                if (element != null) {
                    mPreloads.put(ttContentPosId, entryElementImpl);
                }
            }
        });
    }

    @MainThread
    public void recycleEntryElement(NewsEntry newsEntry, IEntryElement ksEntryElement) {
        long ttContentPosId = newsEntry.getContentPosId();
        IEntryElement lowestUseEntyElement = null;
        Long lowestUseContentPosId = null;
        DebugLogUtil.d(TAG, "recycleEntryElement : " + newsEntry + ", " + ksEntryElement);
        // Refreshable entries skip the size check, so recycling them can grow the pool past
        // MAX_NUM.
        if (!newsEntry.supportRefreshView()) {
            int num = 0;
            for (Map.Entry<Long, List<IEntryElement>> entry : mUsedCache.entrySet()) {
                List<IEntryElement> value = entry.getValue();
                num += value.size();
                for (int i = 0; i < value.size(); i++) {
                    IEntryElement curlowestUseEntyElement = value.get(i);
                    // Keeps the element with the smallest last-use time, and its id, as the one to
                    // evict.
                    if (lowestUseEntyElement == null || (lowestUseEntyElement.getLastUseTime() > curlowestUseEntyElement.getLastUseTime())) {
                        lowestUseEntyElement = curlowestUseEntyElement;
                        lowestUseContentPosId = entry.getKey();
                    }
                }
            }
            // Evicts one cached element once the used cache holds MAX_NUM or more
            if (num >= MAX_NUM) {
                if (lowestUseEntyElement != null && lowestUseContentPosId != null) {
                    // Removal is by object reference from the list of the id where the oldest
                    // element was found.
                    mUsedCache.get(lowestUseContentPosId).remove(lowestUseEntyElement);
                    mAllEntryElement.remove(lowestUseEntyElement);
                    lowestUseEntyElement.destroy();
                }
            }
        }
        putEntryElementToMap(ttContentPosId, ksEntryElement, mUsedCache);
        // This timestamp is what the least-recently-used scan compares on later recycle calls.
        ksEntryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }
}
