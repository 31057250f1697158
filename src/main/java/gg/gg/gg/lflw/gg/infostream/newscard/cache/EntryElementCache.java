/*
 * Keeps a main-thread cache of feed elements keyed by content position id, mixing elements loaded
 * ahead of display with elements handed back after use. preload starts a load for a position
 * unless one is in flight, one started within ten seconds, or a ready element already waits there.
 * getEntryElement tries three sources in order: a recycled element bound to the same NewsEntry
 * object, then any recycled element if the entry can refresh, then a preloaded one.
 * recycleEntryElement puts elements back, evicting the least recently used one once five are held,
 * and destroy releases the tracked elements.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.IEntryElement;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.infostream.tt.TTEntryElementImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";
    /**
     * The count is taken before the new element is added, so recycling a non-refreshable entry
     * when five are held evicts one first and the total stays at five; entries that support
     * refresh skip eviction and can push it higher.
     */
    private static final int MAX_NUM = 5;
    /**
     * Holds every element whose load reported success, even with a null IDPElement, so that
     * destroy can release it; eviction also removes from here.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * Recycled elements grouped by content position id, in the order they were recycled.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * At most one ready element per position; getEntryElement removes it when handing it out.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Request state per position, replaced by each new request.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();
    private Handler mH = new Handler(Looper.getMainLooper());

    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry newsEntry) {
        long ksContentPosId = newsEntry.getContentPosId();
        IEntryElement finalKsEntry = null;
        List<IEntryElement> list = mUsedCache.get(ksContentPosId);
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                IEntryElement ttEntryElementImpl = list.get(i);
                // Compares references, so only the very NewsEntry object bound earlier matches,
                // not an equal copy.
                if (newsEntry == ttEntryElementImpl.getNewsEntry()) {
                    finalKsEntry = list.remove(i);
                    break;
                }
            }
            if (finalKsEntry != null) {
                finalKsEntry.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + newsEntry + ", " + finalKsEntry);
                return finalKsEntry;
            } else {
                if (newsEntry.supportRefreshView()) {
                    // The list is non-empty here because of the isEmpty check, so index 0, the
                    // earliest recycled element, always exists; refresh resets it before it is
                    // bound to a different entry.
                    finalKsEntry = list.remove(0);
                    finalKsEntry.refresh();
                    finalKsEntry.setNewsEntry(newsEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + newsEntry + ", " + finalKsEntry);
                    return finalKsEntry;
                }
            }
        }

        finalKsEntry = mPreloads.get(ksContentPosId);
        // A stored preload can still lack an element, and then it stays in the map and null is
        // returned.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(ksContentPosId);
            finalKsEntry.setNewsEntry(newsEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + newsEntry + ", " + finalKsEntry);
            return finalKsEntry;
        }

        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + newsEntry + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    @MainThread
    public void recycleEntryElement(NewsEntry newsEntry, IEntryElement entryElement) {
        long ttContentPosId = newsEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + newsEntry + ", " + entryElement);
        if (!newsEntry.supportRefreshView()) {
            int len = 0;
            IEntryElement removeItem = null;
            Long removePosId = null;
            // One pass counts all recycled elements and finds the oldest; with last-use times 100,
            // 50 and 50, the first element at 50 is chosen.
            for (Map.Entry<Long, List<IEntryElement>> entry : mUsedCache.entrySet()) {
                List<IEntryElement> v = entry.getValue();
                len += v.size();
                for (int i = 0; i < v.size(); i++) {
                    IEntryElement e = v.get(i);
                    // Picks the element with the smallest last-use time across all positions, ties
                    // keeping the first one met.
                    if (removeItem == null || removeItem.getLastUseTime() > e.getLastUseTime()) {
                        removeItem = e;
                        removePosId = entry.getKey();
                    }
                }
            }

            if (len >= MAX_NUM && removeItem != null && removePosId != null) {
                mUsedCache.get(removePosId).remove(removeItem);
                mAllEntryElement.remove(removeItem);
                removeItem.destroy();
            }
        }
        putEntryElementToMap(ttContentPosId, entryElement, mUsedCache);
        // The timestamp is set after insertion, and later eviction scans compare these values.
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    @MainThread
    public void preload(Context ctx, final String posId, final long contentPosId) {
        ReqParams reqParams = mReqStatusMap.get(contentPosId);
        final long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            }

            // The window runs from the request's start time, so a request started at 1000 ms
            // blocks calls at 8000 ms (7000 ms gap) but not at 12000 ms.
            if (Math.abs(curTime - reqParams.lastReqTime) <= 10 * 1000) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
                return;
            }
        }

        if (mPreloads.containsKey(contentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
            return;
        }


        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);

        final IEntryElement entryElementImpl = new TTEntryElementImpl(posId, contentPosId);
        final ReqParams newReqParams = new ReqParams(true, curTime);
        mReqStatusMap.put(contentPosId, newReqParams);
        // Clearing isReq makes a late onSuccess drop its result; the element is destroyed here and
        // is then in none of the collections.
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };

        mH.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(ctx, new LoadEntryCallback() {
            @Override
            public void onError(int i, String s) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + i + ", msg:" + s + ", contentPosId:" + contentPosId + ", 用时：" + useTime);
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement IDPElement) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + IDPElement + ", contentPosId:" + contentPosId + ", 用时：" + useTime);
                // Reached when the result arrives after the 30-second timeout has already run.
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // Added before the null check so destroy can release it even when nothing usable
                // was loaded.
                mAllEntryElement.add(entryElementImpl);
                if (IDPElement != null) {
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }
        });
    }

    public void destroy() {
        // Destroys each tracked element, then clears the cache maps so no destroyed element is
        // handed out again.
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            mAllEntryElement.get(i).destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    private void putEntryElementToMap(long contentPosId, IEntryElement e, HashMap<Long, List<IEntryElement>> map) {
        // Creates the position's list on first use, so lists exist only for positions that have
        // been recycled into.
        List<IEntryElement> list = map.get(contentPosId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(contentPosId, list);
        }
        list.add(e);
    }

    /**
     * Shared by the timeout runnable and the load callback for one request; whichever sets isReq
     * to false first decides the outcome.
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
     * Passed to loadEntryElement; onSuccess may receive a null element, which is tracked but never
     * offered from the preload map.
     */
    public interface LoadEntryCallback {

        /**
         * 加载成功
         */
        void onSuccess(IDPElement IDPElement);

        /**
         * 加载失败
         */
        void onError(int code, String msg);

    }
}
