/*
 * Keeps loaded feed elements keyed by content position id so the main thread can reuse them.
 * preload creates a TTEntryElementImpl and loads it asynchronously; on success the element is
 * recorded for release and, if a view came back, stored as a preload. getEntryElement first takes
 * an element recycled earlier for the same id, then falls back to a preload and removes it from
 * the preload map. recycleEntryElement puts a displayed element back, destroying the least
 * recently used one when the limit is reached. destroy releases every recorded element and clears
 * the caches.
 */
package tibl.sdk.core.base.app.infostream.newscard.cache;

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

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.IEntryElement;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.e.e.e.e.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";
    /**
     * Limit on elements held in mUsedCache, counted across all ids; it is checked before the new
     * element is added, so with 5 held the oldest is destroyed and the total stays at 5.
     */
    private static final int MAX_NUM = 5;
    /**
     * 所有加载成功的 TTEntryElementImpl，不考虑是否已经被使用，便于最后释放
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    /**
     * 已经绑定到界面的 TTEntryElementImpl
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * 预加载的 TTEntryElementImpl
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * 预加载的请求过程状态
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();
    private Handler mH = new Handler(Looper.getMainLooper());

    public interface LoadEntryCallback {
        void onSuccess(IDPElement dpElement);

        void onError(int code, String message);
    }

    public EntryElementCache() {
    }

    /**
     * Creates the id's list on first use; it does not check for duplicates, so recycling the same
     * element twice stores it twice.
     */
    private void putEntryElementToMap(long ttContentPosId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> list = map.get(ttContentPosId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(ttContentPosId, list);
        }
        list.add(entryElement);
    }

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
    public IEntryElement getEntryElement(NewsEntry ksEntry) {
        long ttContentPosId = ksEntry.getContentPosId();
        IEntryElement finalKsEntry = null;
        List<IEntryElement> usedCacheList = mUsedCache.get(ttContentPosId);
        if (!CommonUtils.isEmpty(usedCacheList)) {
            for (int i = 0; i < usedCacheList.size(); i++) {
                IEntryElement entryElement = usedCacheList.get(i);
                // Compares by identity, so only the exact NewsEntry object bound earlier matches,
                // not an equal copy.
                if (ksEntry == entryElement.getNewsEntry()) {
                    finalKsEntry = usedCacheList.remove(i);
                    break;
                }
            }
            if (finalKsEntry != null) {
                finalKsEntry.setNewsEntry(ksEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + ksEntry + ", " + finalKsEntry);
                return finalKsEntry;
            } else {
                if (ksEntry.supportRefreshView()) {
                    // 是否支持刷新view
                    finalKsEntry = usedCacheList.remove(0);
                    finalKsEntry.refresh();
                    finalKsEntry.setNewsEntry(ksEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + ksEntry + ", " + finalKsEntry);
                    return finalKsEntry;
                }
            }
        }

        finalKsEntry = mPreloads.get(ttContentPosId);
        // A preload whose getElement() is null is not handed out and stays in mPreloads.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(ttContentPosId);
            finalKsEntry.setNewsEntry(ksEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + ksEntry + ", " + finalKsEntry);
            return finalKsEntry;
        }

        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + ksEntry + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    @MainThread
    public void preload(Context context, String codeId, long ttContentPosId) {
        // Per-id request state blocks a second preload while one is running or shortly after the
        // last one started.
        ReqParams reqParams = mReqStatusMap.get(ttContentPosId);
        long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ttContentPosId);
                return;
            }
            // lastReqTime is the start of the previous request, e.g. started at 100000 ms and now
            // 108000 ms gives 8000, which is within 10000, so this call returns.
            if (Math.abs(curTime - reqParams.lastReqTime) <= 10 * 1000) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ttContentPosId);
                return;
            }
        }
        // An id that already has a preload is not loaded again until getEntryElement takes it out
        // of mPreloads.
        if (mPreloads.containsKey(ttContentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ttContentPosId);
            return;
        }
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ttContentPosId);
        final IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, ttContentPosId);

        final ReqParams newReqParams = new ReqParams(true, curTime);
        // isReq is set before loading starts, so a repeated call for this id returns early while
        // the load runs.
        mReqStatusMap.put(ttContentPosId, newReqParams);
        // 超时兜底：重置请求状态并释放
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ttContentPosId);
                // Clearing isReq here is what makes a late onSuccess return without storing the
                // destroyed element.
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(timeOutRunnable, 30 * 1000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                long time = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + msg + ", contentPosId:" + ttContentPosId + ", 用时：" + time);
                // Clears the running flag so another preload can start once the 10-second window
                // has passed.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement ttEntryView) {
                long time = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + ttEntryView + ", contentPosId:" + ttContentPosId + ", 用时：" + time);
                // isReq is already false only if the timeout ran first and destroyed this element.
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);

                // Recorded even when the view is null so that destroy() still releases it; only a
                // non-null view makes it available as a preload.
                mAllEntryElement.add(entryElementImpl);
                if (ttEntryView != null) {
                    mPreloads.put(ttContentPosId, entryElementImpl);
                }
            }
        });
    }

    /**
     * 回收已经使用了的
     */
    @MainThread
    public void recycleEntryElement(NewsEntry ksEntry, IEntryElement entryElement) {
        long contentPosId = ksEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + ksEntry + ", " + entryElement);
        // Eviction runs only for entries that cannot refresh their view; refreshable ones are
        // added without a limit check.
        if (!ksEntry.supportRefreshView()) {
            // 不支持刷新view的缓存
            int num = 0;
            IEntryElement needRemove = null;
            Long needRemoveKey = null;
            for (Map.Entry<Long, List<IEntryElement>> entry : mUsedCache.entrySet()) {
                List<IEntryElement> value = entry.getValue();
                // num is the total across all ids, not just this entry's id.
                num += value.size();
                for (int i = 0; i < value.size(); i++) {
                    IEntryElement entryElement1 = value.get(i);
                    // Keeps the element with the smallest lastUseTime across all ids. Ties keep the
                    // first one found.
                    if (needRemove == null || needRemove.getLastUseTime() > entryElement1.getLastUseTime()) {
                        needRemoveKey = entry.getKey();
                        needRemove = entryElement1;
                    }
                }
            }
            // Example: 5 cached elements with last-use times 10, 4, 7, 9, 6; the one at 4 is
            // removed from its list and from mAllEntryElement, then destroyed.
            if (num >= MAX_NUM && needRemove != null && needRemoveKey != null) {
                mUsedCache.get(needRemoveKey).remove(needRemove);
                mAllEntryElement.remove(needRemove);
                needRemove.destroy();
            }
        }
        putEntryElementToMap(contentPosId, entryElement, mUsedCache);
        // The timestamp set here is what the eviction scan compares on later recycles.
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * The object stored in mReqStatusMap is the same one the load callbacks and the timeout
     * change, so their flag updates are seen by later preload calls.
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
