/*
 * Caches content elements by content position id in three places: a per-id list of recycled
 * elements, a per-id preloaded element, and a list of elements created by successful preloads,
 * which destroy() walks. getEntryElement first looks in the recycled list for an element last
 * bound to the same NewsEntry object. Failing that, it reuses and refreshes any recycled element
 * when the entry supports refresh, and otherwise takes the preloaded element. preload starts a
 * load guarded by per-id request state and a 30-second timeout. recycleEntryElement returns
 * elements to the recycled lists and, for entries that can't refresh, evicts the least recently
 * used.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IEntryElement;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import com.app.sdk.lflw.core.lib.infostream.tt.TTEntryElementImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 对内容元素的创建和销毁进行缓存，并支持预加载。
 */
public class EntryElementCache {
    private static final String TAG = "EntryElementCache";

    /**
     * Only elements from successful preloads are added here; destroy() destroys exactly these, so
     * recycled elements that never came from preload are cleared but not destroyed.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * Lists can become empty after removals and stay in the map.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * Holds one loaded element per id; it is filled only when the loaded result is non-null and
     * removed when getEntryElement hands it out.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();

    /**
     * Request state per id, used by preload to block a second request while one is pending and to
     * throttle retries.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();

    private Handler mH = new Handler(Looper.getMainLooper());

    private static final int MAX_NUM = 5;

    /**
     * 获取内容视图
     */
    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry newsEntry) {
        long ttContentPosId = newsEntry.getContentPosId();
        List<IEntryElement> entryElements = mUsedCache.get(ttContentPosId);
        IEntryElement finalKsEntry = null;
        if (!CommonUtils.isEmpty(entryElements)) {
            // 先找曾经绑定过的元素
            for (int i = 0; i < entryElements.size(); i++) {
                IEntryElement ksEntryElement = entryElements.get(i);
                // Compares by identity, so only the exact NewsEntry object last bound to the
                // element matches, not an equal one.
                if (newsEntry == ksEntryElement.getNewsEntry()) {
                    finalKsEntry = entryElements.remove(i);
                    break;
                }
            }
            if (finalKsEntry != null) {
                finalKsEntry.setNewsEntry(newsEntry);

                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + newsEntry + ", " + finalKsEntry);
                return finalKsEntry;
            } else {
                // The list is non-empty here, so index 0 exists; that element was bound to another
                // entry and must be refreshed before rebinding.
                if (newsEntry.supportRefreshView()) {
                    finalKsEntry = entryElements.remove(0);
                    finalKsEntry.refresh();
                    finalKsEntry.setNewsEntry(newsEntry);

                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + newsEntry + ", " + finalKsEntry);
                    return finalKsEntry;
                }
            }
        }
        // 尝试从预加载缓存中找
        finalKsEntry = mPreloads.get(ttContentPosId);
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(ttContentPosId);
            finalKsEntry.setNewsEntry(newsEntry);

            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + newsEntry + ", " + finalKsEntry);
            return finalKsEntry;
        } else {
            DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + newsEntry + ", finalKsEntry：" + finalKsEntry);
            return null;
        }
    }

    /**
     * 回收元素到已用缓存
     */
    @MainThread
    public void recycleEntryElement(NewsEntry newsEntry, IEntryElement entryElement) {
        long ttContentPosId = newsEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + newsEntry + ", " + entryElement);
        // Refreshable entries skip the limit check and are always added.
        if (!newsEntry.supportRefreshView()) {
            // 不支持刷新时限制缓存个数
            int size = 0;
            IEntryElement removeKsEntry = null;
            Long removePosId = null;
            Set<Map.Entry<Long, List<IEntryElement>>> entrySet = mUsedCache.entrySet();
            Iterator<Map.Entry<Long, List<IEntryElement>>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<IEntryElement>> entry = iterator.next();
                List<IEntryElement> value = entry.getValue();
                size += value.size();
                for (int i = 0; i < value.size(); i++) {
                    IEntryElement ksEntryElement = value.get(i);
                    // Finds the element with the smallest last-use time across all ids; on ties
                    // the first one seen is kept.
                    if (removeKsEntry == null || removeKsEntry.getLastUseTime() > ksEntryElement.getLastUseTime()) {
                        removeKsEntry = ksEntryElement;
                        removePosId = entry.getKey();
                    }
                }
            }
            // The size is counted before the new element is added: with 5 cached, one is evicted,
            // leaving 4, and adding the new one gives 5.
            if (size >= MAX_NUM) {
                if (removeKsEntry != null && removePosId != null) {
                    // Also dropping it from the all-elements list keeps destroy() from destroying
                    // it a second time.
                    mUsedCache.get(removePosId).remove(removeKsEntry);
                    mAllEntryElement.remove(removeKsEntry);
                    removeKsEntry.destroy();
                }
            }
        }
        putEntryElementToMap(ttContentPosId, entryElement, mUsedCache);
        // This timestamp is the eviction key for later recycles.
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * 预加载内容元素
     */
    @MainThread
    public void preload(Context context, String slotId, final long ttContentPosId) {
        final ReqParams reqParams = mReqStatusMap.get(ttContentPosId);
        final long curTime = SystemClock.elapsedRealtime();
        // lastReqTime is the start time of the last request, so a failed or timed-out request
        // blocks retries until 10 seconds after it began. For example, a request starts at 0s and
        // fails at 3s: a call at 8s returns, and a call at 11s proceeds.
        if (reqParams != null) {
            if (reqParams.isReq) {
                // 正在请求中，return，后面再试
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ttContentPosId);
                return;
            } else {
                // 10 秒内频繁请求直接return
                if (Math.abs(curTime - reqParams.lastReqTime) <= 10 * 1000) {
                    DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ttContentPosId);
                    return;
                }
            }
        }
        // An existing preload is not replaced until getEntryElement consumes it.
        if (mPreloads.containsKey(ttContentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ttContentPosId);
            return;
        }
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ttContentPosId);
        final IEntryElement entryElementImpl = new TTEntryElementImpl(slotId, ttContentPosId);
        final ReqParams newReqParams = new ReqParams(true, curTime);
        // The request is marked pending before loading, so any preload call for this id made
        // before it ends returns early.
        mReqStatusMap.put(ttContentPosId, newReqParams);
        // 每次尝试请求开启一个 30 秒超时处理
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ttContentPosId);
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) "
                        + code + ", msg:" + msg + ", contentPosId:" + ttContentPosId + ", 用时：" + useTime);
                // Ends the pending state, so after the 10-second window a new preload may retry.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement loadOnlyTTEntry) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + loadOnlyTTEntry
                        + ", contentPosId:" + ttContentPosId + ", 用时：" + useTime);
                // isReq false here means the timeout already ran and destroyed the element.
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);

                // The element is tracked for destroy() even when the loaded result is null, though
                // only a non-null result makes it available as a preload.
                mAllEntryElement.add(entryElementImpl);
                if (loadOnlyTTEntry != null) {
                    mPreloads.put(ttContentPosId, entryElementImpl);
                }
            }
        });
    }

    /**
     * 销毁全部缓存
     */
    public void destroy() {
        // Request states and pending timeouts are left as they are.
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            IEntryElement ksEntryElement = mAllEntryElement.get(i);
            ksEntryElement.destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    private void putEntryElementToMap(long ttContentPosId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> usedCache) {
        // Creates the id's list on first use; no duplicate check is made, so recycling the same
        // element twice stores it twice.
        List<IEntryElement> entryElements = usedCache.get(ttContentPosId);
        if (entryElements == null) {
            entryElements = new ArrayList<>();
            usedCache.put(ttContentPosId, entryElements);
        }
        entryElements.add(entryElement);
    }

    /**
     * isReq is true while a load is pending; lastReqTime is the elapsedRealtime at which that
     * request started.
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
     * preload treats either callback as the end of the pending request and cancels its timeout,
     * except that onSuccess first checks whether the timeout already fired.
     */
    public interface LoadEntryCallback {

        void onError(int code, String msg);

        /**
         * @param ttEntry 加载结果，可能为空，需要自行判断
         */
        void onSuccess(IDPElement ttEntry);
    }
}
