/*
 * Caches feed-card elements by content position id in three pools: preloaded elements waiting for
 * first use, recycled elements kept for reuse, and a list of elements whose load succeeded so that
 * destroy can release them. preload starts an asynchronous load, guarded by an in-flight flag, a
 * 10-second throttle and a 30-second timeout. getEntryElement reuses a recycled element first and
 * falls back to a preloaded one. recycleEntryElement returns an element to the reuse pool,
 * evicting one when five or more are held. The maps are not synchronized and rely on the
 * main-thread annotations and the main-looper handler.
 */
package tibl.sdk.smart.system.core.infostream.newscard.cache;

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

import tibl.app.lib.sdk.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.IEntryElement;
import tibl.f.f.f.f.infostream.entity.NewsEntry;
import tibl.sdk.smart.info.core.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";

    /**
     * Limit on the total count across all mUsedCache lists; non-refreshable recycles hold the
     * total at 5 once reached, while refreshable ones skip the check and can push it higher.
     */
    private static final int MAX_NUM = 5;
    /**
     * Every element whose load reported success, kept so destroy can release it; eviction also
     * removes from here.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * Recycled elements grouped by position id; one id can hold several elements.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * At most one ready element per position id, added only when onSuccess received a non-null
     * element and removed once handed out.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Replaced by a fresh ReqParams each time a load starts, so lastReqTime is the start time of
     * the latest request.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();

    /**
     * Main-looper handler that runs the load timeout on the same thread as the other methods.
     */
    private Handler mH = new Handler(Looper.getMainLooper());

    private void putEntryElementToMap(long contentPostId, IEntryElement element, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> list = map.get(contentPostId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(contentPostId, list);
        }
        list.add(element);
    }

    /**
     * mReqStatusMap is not cleared here, so in-flight flags and the 10-second throttle still apply
     * after destroy.
     */
    public void destroy() {
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            mAllEntryElement.get(i).destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    @Nullable
    @MainThread
    public IEntryElement getEntryElement(NewsEntry ksEntry) {
        long ksPostId = ksEntry.getContentPosId();
        // A recycled element wins over a preloaded one for the same position id.
        List<IEntryElement> usedList = mUsedCache.get(ksPostId);
        if (!CommonUtils.isEmpty(usedList)) {
            // Prefer the element that was previously bound to this exact entry
            IEntryElement finalKsEntry = null;
            for (int i = 0; i < usedList.size(); i++) {
                IEntryElement element = usedList.get(i);
                // Uses identity comparison, so only the same NewsEntry instance counts as
                // previously bound.
                if (ksEntry == element.getNewsEntry()) {
                    finalKsEntry = usedList.remove(i);
                    break;
                }
            }
            if (finalKsEntry != null) {
                finalKsEntry.setNewsEntry(ksEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + ksEntry + ", " + finalKsEntry);
                return finalKsEntry;
            } else {
                // With no exact match, the first recycled element is refreshed and rebound;
                // otherwise recycled elements are passed over and the preload pool is tried.
                if (ksEntry.supportRefreshView()) {
                    finalKsEntry = usedList.remove(0);
                    finalKsEntry.refresh();
                    finalKsEntry.setNewsEntry(ksEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + ksEntry + ", " + finalKsEntry);
                    return finalKsEntry;
                }
            }
        }

        IEntryElement preloadKsEntry = mPreloads.get(ksPostId);
        // A preloaded element is handed out only once its underlying element is present.
        if (preloadKsEntry != null && preloadKsEntry.getElement() != null) {
            mPreloads.remove(ksPostId);
            preloadKsEntry.setNewsEntry(ksEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + ksEntry + ", " + preloadKsEntry);
            return preloadKsEntry;
        }

        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + ksEntry + ", finalKsEntry：" + preloadKsEntry);
        return null;
    }

    @MainThread
    public void preload(Context context, String codeId, long ksPostId) {
        ReqParams params = mReqStatusMap.get(ksPostId);
        long curTime = SystemClock.elapsedRealtime();
        // Example: a request started at t=0s blocks calls at t=8s, because |8-0| is at most 10; a
        // call at t=11s proceeds, even if the first load finished at t=3s.
        if (params != null) {
            if (params.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ksPostId);
                return;
            } else {
                // Throttle repeated requests for the same position
                if (Math.abs(curTime - params.lastReqTime) <= 10 * 1000) {
                    DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ksPostId);
                    return;
                }
            }
        }
        // A successful earlier preload that hasn't been consumed yet makes a new request
        // unnecessary.
        if (mPreloads.containsKey(ksPostId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ksPostId);
            return;
        }
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ksPostId);
        IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, ksPostId);
        ReqParams newReqParams = new ReqParams(true, curTime);
        // Recorded before the load starts, so a call arriving while it runs sees isReq and
        // returns.
        mReqStatusMap.put(ksPostId, newReqParams);
        // Gives up on the request if no callback arrives in time
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ksPostId);
                // Clearing isReq here makes a late onSuccess ignore its result, so the destroyed
                // element never enters any pool.
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                long costTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + msg + ", contentPosId:" + ksPostId + ", 用时：" + costTime);
                // A failed element is added to no pool and isn't destroyed here; only the flag and
                // the timeout are reset.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement element) {
                long costTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + element + ", contentPosId:" + ksPostId + ", 用时：" + costTime);
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // Added even when element is null so destroy still releases it; only a non-null
                // result is offered through mPreloads.
                mAllEntryElement.add(entryElementImpl);
                if (element != null) {
                    mPreloads.put(ksPostId, entryElementImpl);
                }
            }
        });
    }

    @MainThread
    public void recycleEntryElement(NewsEntry ksEntry, IEntryElement ksEntryElement) {
        long contentPostId = ksEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + ksEntry + ", " + ksEntryElement);
        // Eviction runs only for entries that can't refresh their view.
        if (!ksEntry.supportRefreshView()) {
            // Count cached elements and find the one with the latest use time
            int totalSize = 0;
            IEntryElement finalKsEntry = null;
            Long finalKsPostId = null;
            for (Map.Entry<Long, List<IEntryElement>> entry : mUsedCache.entrySet()) {
                List<IEntryElement> list = entry.getValue();
                totalSize += list.size();
                for (int i = 0; i < list.size(); i++) {
                    IEntryElement element = list.get(i);
                    // Keeps the element with the smallest lastUseTime, the least recently
                    // recycled; with times 100, 40 and 70 it picks 40, and ties keep the first one
                    // found.
                    if (finalKsEntry == null || finalKsEntry.getLastUseTime() > element.getLastUseTime()) {
                        finalKsEntry = element;
                        finalKsPostId = entry.getKey();
                    }
                }
            }

            // Evict one element once the cache is full
            if (totalSize >= MAX_NUM && finalKsEntry != null && finalKsPostId != null) {
                List<IEntryElement> list = mUsedCache.get(finalKsPostId);
                // The list may become empty but its key stays; getEntryElement handles that
                // through its isEmpty check.
                list.remove(finalKsEntry);
                mAllEntryElement.remove(finalKsEntry);
                finalKsEntry.destroy();
            }
        }
        putEntryElementToMap(contentPostId, ksEntryElement, mUsedCache);
        // This timestamp is what the eviction scan compares on later recycles.
        ksEntryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    public interface LoadEntryCallback {

        void onSuccess(IDPElement element);

        void onError(int code, String msg);
    }

    /**
     * Mutable and shared between mReqStatusMap, the timeout runnable and the load callback, which
     * all update the same isReq flag.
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
