/*
 * Pools feed-card entry elements per content position id so a card can reuse an element instead of
 * loading a fresh one. preload starts at most one load per id, rate-limited and cut off by a
 * 30-second timeout, and keeps a successful result in the preload map. getEntryElement tries, in
 * order, a recycled element bound to the same news entry, any recycled element if the entry
 * supports refresh, and then the preloaded element. recycleEntryElement puts elements back into
 * the used lists and evicts the least recently used one once the pool is full. The maps and lists
 * are shared without locking, and the three public methods that touch them are annotated for the
 * main thread.
 */
package tibl.news.sdk.lib.core.main.infostream.newscard.cache;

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

import tibl.sdk.core.lib.module.app.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.IEntryElement;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.d.d.d.d.a.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";

    /**
     * Cap on the total number of elements kept across all used lists, checked only when a
     * non-refreshable entry is recycled.
     */
    private static final int MAX_NUM = 5;

    /**
     * Every element whose load succeeded, whether it is still preloaded, in use or recycled;
     * destroy() releases exactly these.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * Recycled elements grouped by content position id; new ones are appended, so index 0 is the
     * earliest recycled in a group.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * At most one loaded but not yet handed-out element per content position id.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Per-id request state used by preload() to block overlapping or too-frequent loads; destroy()
     * does not clear it.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private Handler mH = new Handler(Looper.getMainLooper());

    /**
     * Creates the list for a key lazily; adding the same element twice stores it twice.
     */
    private void putEntryElementToMap(long codeId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> entryElements = map.get(codeId);
        if (entryElements == null) {
            entryElements = new ArrayList<>();
            map.put(codeId, entryElements);
        }
        entryElements.add(entryElement);
    }

    /**
     * Clears the used and preload maps as well, since every element they hold via preload() was
     * also added to mAllEntryElement.
     */
    public void destroy() {
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            IEntryElement entryElement = mAllEntryElement.get(i);
            entryElement.destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    @Nullable
    @MainThread
    public IEntryElement getEntryElement(NewsEntry newsEntry) {
        long contentPosId = newsEntry.getContentPosId();
        List<IEntryElement> fromCodeIdList = mUsedCache.get(contentPosId);
        IEntryElement finalKsEntry = null;
        if (!CommonUtils.isEmpty(fromCodeIdList)) {
            //优先从last使用中取
            IEntryElement lastUsedEntry = null;
            for (int i = 0; i < fromCodeIdList.size(); i++) {
                IEntryElement ksEntryElement = fromCodeIdList.get(i);
                NewsEntry oldNewsEntry = ksEntryElement.getNewsEntry();
                // Identity comparison, so only the very same NewsEntry instance counts as a match,
                // not an equal one.
                if (newsEntry == oldNewsEntry) {
                    lastUsedEntry = ksEntryElement;
                    break;
                }
            }
            // A matched element is taken out of the used list and rebound.
            if (lastUsedEntry != null) {
                fromCodeIdList.remove(lastUsedEntry);
                finalKsEntry = lastUsedEntry;
                lastUsedEntry.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + newsEntry + ", " + finalKsEntry);
            } else {
                if (newsEntry.supportRefreshView()) {
                    // Takes the earliest recycled element of this id and refresh() reloads it,
                    // because it last showed another entry.
                    finalKsEntry = fromCodeIdList.remove(0);
                    finalKsEntry.refresh();
                    finalKsEntry.setNewsEntry(newsEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + newsEntry + ", " + finalKsEntry);
                }
            }
        }
        if (finalKsEntry == null) {
            finalKsEntry = mPreloads.get(contentPosId);
            // A preloaded element whose getElement() is null is left in mPreloads, and null is
            // returned.
            if (finalKsEntry != null && finalKsEntry.getElement() != null) {
                mPreloads.remove(contentPosId);
                finalKsEntry.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + newsEntry + ", " + finalKsEntry);
            } else {
                DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + newsEntry + ", finalKsEntry：" + finalKsEntry);
                finalKsEntry = null;
            }
        }
        return finalKsEntry;
    }

    /**
     * 预加载指定contentPosId的内容到预加载缓存
     */
    @MainThread
    public void preload(final Context activity, String preloadCodeId, final long contentPosId) {
        ReqParams reqParams = mReqStatusMap.get(contentPosId);
        final long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            }
            //最小10秒一次请求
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
        // The new element is destroyed only by the timeout; a failed load neither stores nor
        // destroys it.
        IEntryElement entryElementImpl = new TTEntryElementImpl(preloadCodeId, contentPosId);
        final ReqParams newReqParams = new ReqParams(true, curTime);
        // Marked as in flight before loading starts, so a repeat call during the load returns
        // early.
        mReqStatusMap.put(contentPosId, newReqParams);
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        // If neither callback arrives within 30 seconds, the request is released and the element
        // destroyed; a later onSuccess then sees isReq false and drops the result.
        mH.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(activity, new LoadEntryCallback() {
            @Override
            public void onError(int i, final String s) {
                final long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + i + ", msg:" + s + ", contentPosId:" + contentPosId + ", 用时：" + useTime);
                newReqParams.isReq = false;
                // Cancelling the timeout keeps it from destroying this element or resetting state
                // after the request has already finished.
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(@Nullable final IDPElement ksEntry) {
                final long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + ksEntry + ", contentPosId:" + contentPosId + ", 用时：" + useTime);
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // Tracked for destroy() even when ksEntry is null and it never reaches mPreloads.
                mAllEntryElement.add(entryElementImpl);

                // A null result still ends the request, so the next preload for this id is held
                // back only by the 10-second window.
                if (ksEntry != null) {
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }
        });
    }

    @MainThread
    public void recycleEntryElement(NewsEntry newsEntry, IEntryElement entryElement) {
        long contentPosId = newsEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + newsEntry + ", " + entryElement);
        boolean supportRefresh = newsEntry.supportRefreshView();
        //回收到usedCache中
        if (!supportRefresh) {
            // Counts every element in all used lists, refreshable or not, while searching for the
            // least recently used one; on equal times the first found in HashMap order is kept.
            int numNotSupportRefresh = 0;
            IEntryElement maxLastUseSDKEntry = null;
            Long fromCodeId = null;
            for (Map.Entry<Long, List<IEntryElement>> entry : mUsedCache.entrySet()) {
                List<IEntryElement> value = entry.getValue();
                numNotSupportRefresh += value.size();
                for (int i = 0; i < value.size(); i++) {
                    IEntryElement ksEntryElement = value.get(i);
                    // Picks the element with the smallest last-use time across all lists.
                    if (maxLastUseSDKEntry == null || maxLastUseSDKEntry.getLastUseTime() > ksEntryElement.getLastUseTime()) {
                        maxLastUseSDKEntry = ksEntryElement;
                        fromCodeId = entry.getKey();
                    }
                }

            }
            // Example: five elements held with last-use times 100, 200, 300, 400 and 500 ms;
            // recycling a sixth evicts the 100 ms one, so five remain after the add below.
            if (numNotSupportRefresh >= MAX_NUM && maxLastUseSDKEntry != null && fromCodeId != null) {
                List<IEntryElement> entryElements = mUsedCache.get(fromCodeId);
                entryElements.remove(maxLastUseSDKEntry);
                mAllEntryElement.remove(maxLastUseSDKEntry);
                maxLastUseSDKEntry.destroy();
            }
        }
        // The element is stamped after insertion so it never becomes the eviction choice of its
        // own recycle call.
        putEntryElementToMap(contentPosId, entryElement, mUsedCache);
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * Implemented inside preload(); exactly one of its methods is expected per load, and it ends
     * the in-flight state.
     */
    public interface LoadEntryCallback {
        /**
         * 异常回调
         */
        void onError(int code, String message);

        /**
         * 成功回调
         */
        void onSuccess(@Nullable IDPElement entry);
    }

    /**
     * Mutable so the callbacks and the timeout can flip isReq on the instance stored in
     * mReqStatusMap.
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
