/*
 * Pools feed-card elements per content position so card views can reuse them instead of loading
 * new ones. preload starts a load for a position, guarded by an in-flight flag, a 10-second
 * throttle and a 30-second timeout, and parks a successful result in the preload map.
 * getEntryElement looks in three places, in order, and removes what it returns: first the recycled
 * pool for an element bound to the same NewsEntry, then any pooled element if the entry can
 * refresh, then the preload map. recycleEntryElement returns elements to the pool, evicting the
 * least recently used one once five are pooled, and destroy releases everything.
 */
package ticl.c.c.c.c.a.infostream.newscard.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.IEntryElement;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.c.c.c.c.a.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";

    /**
     * Pool cap, checked only when a non-refreshable entry is recycled, so refreshable recycles can
     * push the pool above it.
     */
    private static final int MAX_NUM = 5;

    /**
     * Holds every element whose load succeeded before its timeout, even when the loaded IDPElement
     * was null, so destroy() reaches it whether it is preloaded, handed out or pooled.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>(); // 缓存使用后的entry
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>(); // 主动预加载的
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>(); // 请求状态

    /**
     * Runs the 30-second preload timeout on the main looper, so the timeout body executes on the
     * main thread.
     */
    private Handler mH = new Handler(Looper.getMainLooper());

    /**
     * Per-position request state: isReq marks a load in flight, and lastReqTime is the
     * elapsedRealtime at which that load started; it is not updated when the load ends.
     */
    private static class ReqParams {
        boolean isReq;
        long lastReqTime;

        public ReqParams(boolean isReq, long lastReqTime) {
            this.isReq = isReq;
            this.lastReqTime = lastReqTime;
        }
    }

    /**
     * Appends to the list for id, creating the list on first use; there is no duplicate check, so
     * recycling the same element twice stores it twice.
     */
    private void putEntryElementToMap(long id, IEntryElement entry,
                                      HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> list = map.get(id);
        if (list == null) {
            list = new ArrayList<>();
            map.put(id, list);
        }
        list.add(entry);
    }

    /**
     * mReqStatusMap is left as is, so the in-flight and 10-second checks in preload still apply
     * after this call.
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
    public IEntryElement getEntryElement(NewsEntry entry) {
        long contentPosId = entry.getContentPosId();
        // 先从使用过的缓存里查找同一contentPosId下之前绑定过该entry的实例
        List<IEntryElement> useEntries = mUsedCache.get(contentPosId);
        if (!CommonUtils.isEmpty(useEntries)) {
            IEntryElement findEntry = null;
            for (int i = 0; i < useEntries.size(); i++) {
                IEntryElement pair = useEntries.get(i);
                // Identity comparison, so only the very same NewsEntry object matches, not an
                // equal copy.
                if (entry == pair.getNewsEntry()) {
                    // Removing it hands the element to the caller; it returns to the pool only
                    // through recycleEntryElement, while staying in mAllEntryElement.
                    findEntry = useEntries.remove(i);
                    break;
                }
            }
            if (findEntry != null) {
                findEntry.setNewsEntry(entry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + entry + ", " + findEntry);
                return findEntry;
            }

            if (entry.supportRefreshView()) {
                // 非之前绑定的，但是支持刷新，可以刷新后再使用
                IEntryElement entryElement = useEntries.remove(0);
                entryElement.refresh();
                entryElement.setNewsEntry(entry);
                DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + entry + ", " + entryElement);
                return entryElement;
            }
        }

        IEntryElement finalKsEntry = mPreloads.get(contentPosId);
        // A preloaded element whose IDPElement is null is not handed out and stays in mPreloads.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(contentPosId);
            finalKsEntry.setNewsEntry(entry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + entry + ", " + finalKsEntry);
            return finalKsEntry;
        }
        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + entry + ", finalKsEntry：" + finalKsEntry);
        // Callers must handle null, meaning neither the pool nor the preload map had a usable
        // element.
        return null;
    }

    @MainThread
    public void preload(final Context context, final String tag, final long contentPosId) {
        ReqParams params = mReqStatusMap.get(contentPosId);
        final long curTime = SystemClock.elapsedRealtime();
        if (params != null) {
            if (params.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            }
            // Example: a load started at t=0 s failed at 2 s; a call at t=8 s is refused here,
            // while one at t=12 s goes on to the preload-map check.
            if (Math.abs(curTime - params.lastReqTime) <= 10000) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
                return;
            }
        }

        if (mPreloads.containsKey(contentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
            return;
        }

        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);

        final TTEntryElementImpl entryElementImpl = new TTEntryElementImpl(tag, contentPosId);
        final ReqParams newReqParams = new ReqParams(true, curTime);
        // A one-element array lets the timeout runnable and the load callback share a mutable
        // flag.
        final boolean[] timedOut = {false};
        // Recorded before the load starts, so another preload for this position during the load
        // returns at the isReq check.
        mReqStatusMap.put(contentPosId, newReqParams);
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                newReqParams.isReq = false;
                timedOut[0] = true;
                entryElementImpl.destroy();
            }
        };
        // After 30 s without a callback, the in-flight flag is cleared so this position can be
        // requested again, and the element is destroyed. A successful callback that arrives later
        // is ignored.
        mH.postDelayed(timeOutRunnable, 30000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {

            @Override
            public void onError(int errCode, String msg) {
                long dt = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + errCode + ", msg:" + msg
                        + ", contentPosId:" + contentPosId + ", 用时：" + dt);
                // The failed element is not added to any list, and the 10-second throttle still
                // counts from the request start.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement ad) {
                long dt = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + ad + ", contentPosId:" + contentPosId + ", 用时：" + dt);
                if (timedOut[0]) {
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // Added even when ad is null; only a non-null ad makes the element available to
                // getEntryElement through mPreloads.
                mAllEntryElement.add(entryElementImpl);
                if (ad != null) {
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }
        });
    }

    @MainThread
    public void recycleEntryElement(NewsEntry entry, IEntryElement elementImpl) {
        long contentPosId = entry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + entry + ", " + elementImpl);

        // Refreshable entries skip both the count and the eviction.
        if (!entry.supportRefreshView()) {
            // 只有不支持刷新的才参与数量限制

            // 限制最多缓存数量，超出时销毁一个
            // 先找到最后使用时间最大的
            int useCacheNum = 0;
            IEntryElement oldEntry = null;
            Long oldKsEntryKey = null;
            Iterator<Map.Entry<Long, List<IEntryElement>>> it = mUsedCache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, List<IEntryElement>> next = it.next();
                List<IEntryElement> list = next.getValue();
                // Counts pooled elements across all positions, before the new one is added.
                useCacheNum += list.size();
                for (int i = 0; i < list.size(); i++) {
                    IEntryElement cur = list.get(i);
                    // The comparison keeps the element with the smallest last-use time, i.e. the
                    // least recently used one, as the candidate to evict.
                    if (oldEntry == null || oldEntry.getLastUseTime() > cur.getLastUseTime()) {
                        oldEntry = cur;
                        oldKsEntryKey = next.getKey();
                    }
                }
            }

            // 进行销毁
            if (useCacheNum >= MAX_NUM) {
                if (oldEntry != null && oldKsEntryKey != null) {
                    // An emptied list stays in the map under its key; getEntryElement treats it as
                    // empty.
                    mUsedCache.get(oldKsEntryKey).remove(oldEntry);
                    mAllEntryElement.remove(oldEntry);
                    oldEntry.destroy();
                }
            }
        }

        // 回收到使用过的map
        putEntryElementToMap(contentPosId, elementImpl, mUsedCache);
        // This timestamp is what the eviction scan compares, so an element counts as most recently
        // used once recycled.
        elementImpl.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * Result of TTEntryElementImpl.loadEntryElement: onSuccess carries the loaded element, which
     * may be null, and onError an error code and message.
     */
    public interface LoadEntryCallback {
        void onSuccess(IDPElement ad);

        void onError(int errCode, String msg);
    }
}
