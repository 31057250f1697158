/*
 * Keeps per-content-position pools of entry elements so a news card can reuse an element it showed
 * before, take a refreshable spare, or take one loaded ahead of time. preload starts a
 * TTEntryElementImpl load guarded by a per-position request record, with a 10-second throttle and
 * a 30-second timeout posted on a main-thread handler; a successful load parks the element in
 * mPreloads. getEntryElement draws from mUsedCache first and then from mPreloads, while
 * recycleEntryElement returns elements to mUsedCache and evicts the least recently used one once
 * enough are held. destroy tears down the elements in the master list.
 */
package tibl.sdk.lib.core.module.infostream.newscard.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.IEntryElement;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.smart.sdk.news.lib.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {

    private static final String TAG = "EntryElementCache";
    /**
     * Master list of loaded elements, used by destroy and by eviction; an element joins it only
     * when its load succeeds.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    // 展示过, 已缓存的，没有被释放的
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    // 提前加载的，还未展示过的
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Per-position request record; preload replaces it on every new request, so lastReqTime is
     * when the latest request began.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();

    private Handler mH = new Handler(Looper.getMainLooper());
    /**
     * Eviction threshold, counted over the elements in all lists of mUsedCache together, not per
     * position.
     */
    private static final int MAX_NUM = 5;

    /**
     * Creates the list on first use; nothing checks for duplicates, so recycling the same element
     * twice stores it twice.
     */
    private void putEntryElementToMap(long contentPosId, IEntryElement element, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> list = map.get(contentPosId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(contentPosId, list);
        }
        list.add(element);
    }

    /**
     * Only elements in mAllEntryElement are destroyed; mReqStatusMap is kept, so the 10-second
     * throttle still applies after destroy.
     */
    public void destroy() {
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            IEntryElement element = mAllEntryElement.get(i);
            element.destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    /**
     * Tries, in order: the element last bound to this exact entry, then any cached element if the
     * entry can refresh, then a finished preload; returns null if none fits.
     */
    @MainThread
    @Nullable
    public IEntryElement getEntryElement(@NonNull NewsEntry ksEntry) {
        long contentPosId = ksEntry.getContentPosId();
        List<IEntryElement> list = mUsedCache.get(contentPosId);
        // 如果可以存在多个IEntryElement
        if (!CommonUtils.isEmpty(list)) {
            IEntryElement preEntryElement = null;
            for (int i = 0; i < list.size(); i++) {
                IEntryElement entryElement = list.get(i);
                // Reference comparison, so an equal but distinct NewsEntry instance does not
                // match.
                if (ksEntry == entryElement.getNewsEntry()) {
                    preEntryElement = list.remove(i);
                    break;
                }
            }
            if (preEntryElement != null) {
                preEntryElement.setNewsEntry(ksEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + ksEntry + ", " + preEntryElement);
                return preEntryElement;
            }
            if (ksEntry.supportRefreshView()) {
                // 支持刷新的，随便取一个，刷新后展示
                IEntryElement refreshEntry = list.remove(0);
                refreshEntry.refresh();
                refreshEntry.setNewsEntry(ksEntry);
                DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + ksEntry + ", " + refreshEntry);
                return refreshEntry;
            }
        }
        // An entry whose element is still null is left in mPreloads, where it keeps blocking new
        // preloads for this position.
        IEntryElement finalKsEntry = mPreloads.get(contentPosId);
        // preload之后回调了  并且有广告元素 才会有
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(contentPosId);
            finalKsEntry.setNewsEntry(ksEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + ksEntry + ", " + finalKsEntry);
            return finalKsEntry;
        }
        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + ksEntry + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    @MainThread
    public void preload(@NonNull Context context, String codeId, long contentPosId) {
        // 避免频繁请求 直接return
        ReqParams reqParams = mReqStatusMap.get(contentPosId);
        long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                // 正在请求中
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            }
            // Example: a request that started at 5000 ms blocks calls until 15000 ms; a call at
            // 14000 ms (9000 ms apart) returns, and one at 15001 ms proceeds.
            if (Math.abs(curTime - reqParams.lastReqTime) <= 10000) {
                // 频繁请求
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
                return;
            }
        }
        // 未消费的，直接return
        if (mPreloads.containsKey(contentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
            return;
        }

        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);
        // 重新加载
        IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, contentPosId);
        ReqParams newReqParams = new ReqParams(true, curTime);
        // Recorded before the load starts, so any preload call made before the callback sees isReq
        // and returns early.
        mReqStatusMap.put(contentPosId, newReqParams);
        // 超时机制，如果30秒还未请求到，则置上false，下次还可以再请求
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                // The timeout only clears the in-flight flag and destroys the element; a success
                // arriving later is ignored.
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        // The timeout is removed on success or error; if neither arrives within 30 seconds it
        // runs.
        mH.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onSuccess(IDPElement ksEntry) {
                long consumeTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + ksEntry + ", contentPosId:" + contentPosId + ", 用时：" + consumeTime);
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // Kept in the master list even when the loaded element is null, so destroy still
                // releases it.
                mAllEntryElement.add(entryElementImpl);
                if (ksEntry != null) {
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }

            @Override
            public void onError(int code, String msg) {
                long consumeTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + msg + ", contentPosId:" + contentPosId + ", 用时：" + consumeTime);
                // Only the flag is cleared; lastReqTime still holds the request start, so a retry
                // is refused until 10 seconds after that start.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }
        });
    }

    /**
     * Refreshable entries skip eviction, so recycling them can grow mUsedCache past MAX_NUM.
     */
    @MainThread
    public void recycleEntryElement(@NonNull NewsEntry entry, @NonNull IEntryElement entryElement) {
        long contentPosId = entry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + entry + ", " + entryElement);
        if (!entry.supportRefreshView()) {
            IEntryElement finalKsEntry = null;
            Long contentPosIdFinalKsEntry = null;
            int totalEntry = 0;
            for (Map.Entry<Long, List<IEntryElement>> longListEntry : mUsedCache.entrySet()) {
                List<IEntryElement> list = longListEntry.getValue();
                totalEntry += list.size();
                for (int i = 0; i < list.size(); i++) {
                    IEntryElement entryElement1 = list.get(i);
                    // 取最旧的那个
                    if (finalKsEntry == null || (finalKsEntry.getLastUseTime() > entryElement1.getLastUseTime())) {
                        finalKsEntry = entryElement1;
                        contentPosIdFinalKsEntry = longListEntry.getKey();
                    }
                }
            }
            // 移掉最久之前那个
            if (totalEntry >= MAX_NUM && finalKsEntry != null && contentPosIdFinalKsEntry != null) {
                mUsedCache.get(contentPosIdFinalKsEntry).remove(finalKsEntry);
                mAllEntryElement.remove(finalKsEntry);
                finalKsEntry.destroy();
            }
        }
        putEntryElementToMap(contentPosId, entryElement, mUsedCache);
        // This timestamp is what later eviction scans compare to find the oldest element.
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    public interface LoadEntryCallback {
        void onSuccess(IDPElement element);
        void onError(int code, String message);
    }

    /**
     * One instance is shared by the load callback and the timeout runnable, and each checks or
     * clears isReq.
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
