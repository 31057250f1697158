/*
 * Hands out reusable feed entry elements keyed by content position id, all on the main thread.
 * preload builds a TTEntryElementImpl, tracks request state per id to block repeat requests, and
 * on success records the element in mAllEntryElement and in the one-slot preload map.
 * getEntryElement first reuses a recycled element from mUsedCache and then falls back to the
 * preload. recycleEntryElement returns elements to mUsedCache and evicts the least recently used
 * one once too many are held. destroy tears down everything listed in mAllEntryElement.
 */
package ticl.c.c.c.c.infostream.newscard.cache;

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

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.IEntryElement;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.sdk.core.base.lib.infostream.tt.TTEntryElementImpl;

/**
 * 全局入口缓存
 * 如果不同入口，则可以实例化多个EntryElementCache
 *
 */
public class EntryElementCache {
    /**
     * Limit on recycled elements summed over all ids; a non-refreshable recycle that finds 5 or
     * more cached removes one before adding, so the total does not grow on that path.
     */
    private static final int MAX_NUM = 5;
    private static final String TAG = "EntryElementCache";
    private List<IEntryElement> mAllEntryElement;//加载成功的都保存在这里
    private HashMap<Long, List<IEntryElement>> mUsedCache;//可回收复用的
    private HashMap<Long, IEntryElement> mPreloads;//预加载缓存，默认1个，故直接存map
    /**
     * Entries are never removed, so an id keeps its last request time for the 10 second throttle
     * in preload.
     */
    private HashMap<Long, ReqParams> mReqStatusMap;//请求状态,防止频繁请求

    private Handler mH;

    public EntryElementCache() {
        mAllEntryElement = new ArrayList<>();
        mUsedCache = new HashMap<>();
        mPreloads = new HashMap<>();
        mReqStatusMap = new HashMap<>();

        mH = new Handler(Looper.getMainLooper());
    }

    /**
     * Appends without checking whether the element is already in the id's list.
     */
    private void putEntryElementToMap(long contentPosId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> entryElements = map.get(contentPosId);
        if (entryElements == null) {
            entryElements = new ArrayList<>();
            map.put(contentPosId, entryElements);
        }
        entryElements.add(entryElement);
    }

    /**
     * mReqStatusMap is left as is, so a recent or in-flight request for an id still blocks a new
     * preload after this call.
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
     * 获取可利用的IEntryElement对象
     *
     * @param ksEntry 数据
     */
    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry ksEntry) {
        long contentPosId = ksEntry.getContentPosId();
        /* 已缓存的 */
        List<IEntryElement> entryList = mUsedCache.get(contentPosId);
        if (!CommonUtils.isEmpty(entryList)) {
            IEntryElement finalKsEntry = null;
            //1、如果适用，则优先用之前绑定过的
            for (int i = 0; i < entryList.size(); i++) {
                finalKsEntry = entryList.get(i);
                if (ksEntry == finalKsEntry.getNewsEntry()) {//之前绑定过这个item
                    entryList.remove(i);
                    break;
                }
                finalKsEntry = null;
            }
            if (finalKsEntry != null) {
                finalKsEntry.setNewsEntry(ksEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + ksEntry + ", " + finalKsEntry);
                return finalKsEntry;
            }
            //2、任意的IEntryElement，能刷新的
            if (ksEntry.supportRefreshView()) {
                // A refreshable entry takes the oldest-inserted element out of the list.
                finalKsEntry = entryList.remove(0);
                // The element was bound to a different entry, so it is refreshed before being
                // rebound.
                finalKsEntry.refresh();
                finalKsEntry.setNewsEntry(ksEntry);
                DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + ksEntry + ", " + finalKsEntry);
                return finalKsEntry;
            }
        }

        /* 预加载的 */
        IEntryElement finalKsEntry = mPreloads.get(contentPosId);
        // A preload whose getElement() is null stays in mPreloads, and its containsKey check keeps
        // preload from reloading that id.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            // Removing it means a second call for the same id cannot hand out the same element
            // twice.
            mPreloads.remove(contentPosId);//拿到就移除预加载，只有一份
            finalKsEntry.setNewsEntry(ksEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + ksEntry + ", " + finalKsEntry);
            return finalKsEntry;
        }

        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + ksEntry + ", " + "finalKsEntry：" + finalKsEntry);
        // A null result means no cached or preloaded element exists, and the caller has nothing to
        // show yet.
        return null;
    }

    /**
     * 预加载
     *
     * @param contentPosId 代码位
     */
    @MainThread
    public void preload(Context context, String codeId, final long contentPosId) {
        ReqParams reqParams = mReqStatusMap.get(contentPosId);
        final long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            }
            // lastReqTime is the start of the last request. For example, a request started at
            // 5,000 ms and finished: a call at 12,000 ms returns (7,000 ≤ 10,000), and a call at
            // 16,000 ms goes on.
            if (Math.abs(curTime - reqParams.lastReqTime) <= 10 * 1000) {//一样的请求，10秒间内不重复请求
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
                return;
            }
        }
        if (mPreloads.containsKey(contentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
            return;
        }
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);
        IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, contentPosId);
        // isReq marks the request as in flight until onError, onSuccess or the timeout clears it.
        final ReqParams finalReqParams = new ReqParams(true, curTime);
        mReqStatusMap.put(contentPosId, finalReqParams);
        // After 30 s with no reply, the flag is cleared and the element is destroyed; it was never
        // added to mAllEntryElement.
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                finalReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(timeOutRunnable, 30 * 1000);

        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code
                        + ", msg:" + msg + ", contentPosId:" + contentPosId + ", 用时：" + useTime);
                // Cancelling the timeout keeps it from destroying the element later; retries are
                // still throttled for 10 s from the request start.
                finalReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement element) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + element
                        + ", contentPosId:" + contentPosId + ", 用时：" + useTime);
                // A reply that arrives after the timeout is dropped, because that element is
                // already destroyed.
                if (!finalReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                finalReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // The element is listed even when element is null, so destroy() still reaches it.
                mAllEntryElement.add(entryElementImpl);//1、先丢到 mAllEntryElement
                if (element != null) {//2、预加载成功，丢到预加载
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }
        });
    }

    /**
     * 回收这个视图到缓存
     */
    @MainThread
    public void recycleEntryElement(NewsEntry ksEntry, IEntryElement entryElement) {
        long contentPosId = ksEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + ksEntry + ", " + entryElement);
        // Refreshable entries skip eviction, so their recycles can push the total past MAX_NUM.
        if (!ksEntry.supportRefreshView()) {
            /* 淘汰机制 */
            int allUsedCacheNum = 0;
            IEntryElement eliminateEntryElement = null;//淘汰的
            Long eliminateId = null;
            // A single pass counts every cached element and finds the one with the oldest
            // getLastUseTime.
            Set<Map.Entry<Long, List<IEntryElement>>> entries = mUsedCache.entrySet();
            for (Map.Entry<Long, List<IEntryElement>> item : entries) {
                List<IEntryElement> entryElements = item.getValue();
                allUsedCacheNum += entryElements.size();
                for (int i = 0; i < entryElements.size(); i++) {
                    IEntryElement item2 = entryElements.get(i);
                    // The loop picks the element with the smallest getLastUseTime across all ids.
                    // Ties keep the first one found.
                    if (eliminateEntryElement == null || eliminateEntryElement.getLastUseTime() > item2.getLastUseTime()) {
                        eliminateEntryElement = item2;
                        eliminateId = item.getKey();
                    }
                }
            }

            // Example: with 5 cached at use times 100 to 500, the one at 100 is removed from its
            // list and from mAllEntryElement, then destroyed, before the new element is added.
            if (allUsedCacheNum >= MAX_NUM && eliminateEntryElement != null && eliminateId != null) {
                mUsedCache.get(eliminateId).remove(eliminateEntryElement);
                mAllEntryElement.remove(eliminateEntryElement);
                eliminateEntryElement.destroy();
            }
        }

        /* 可用的 */
        putEntryElementToMap(contentPosId, entryElement, mUsedCache);
        // Stamped after insertion, so this element counts as newest in the next eviction scan.
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * onSuccess may receive null; preload then keeps the element only in mAllEntryElement.
     */
    public interface LoadEntryCallback {
        void onError(int code, String msg);

        void onSuccess(IDPElement entry);
    }

    /**
     * A single mutable instance is shared by the timeout runnable and both callbacks, so clearing
     * isReq in one is seen by the others.
     */
    private static class ReqParams {
        ReqParams(boolean isReq, long lastReqTime) {
            this.isReq = isReq;
            this.lastReqTime = lastReqTime;
        }

        boolean isReq;
        long lastReqTime;
    }
}
