/*
 * Caches feed content elements keyed by content position id, so views can reuse elements or take
 * preloaded ones instead of loading new ones. preload starts an asynchronous load for a position,
 * throttled by a per-position request record, and stores a successful result in the preload map.
 * getEntryElement tries three sources in order: an element recycled for the same entry, then any
 * recycled element if the entry can refresh, then a preloaded element. recycleEntryElement returns
 * elements to the used cache, evicting the least recently used one first when the entry cannot
 * refresh and five or more are held. All map access is marked for the main thread, and the timeout
 * handler posts there as well.
 */
package tibl.d.d.d.d.infostream.newscard.cache;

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

import tibl.app.sdk.plugin.content.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.IEntryElement;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.sdk.smart.lib.core.infostream.tt.TTEntryElementImpl;

public class EntryElementCache {
    private static final String TAG = "EntryElementCache";

    /**
     * The limit counts elements across all positions in the used cache, not per position.
     */
    private static final int MAX_NUM = 5; // USE缓存最多五个

    /**
     * An element is added here when its load succeeds, even if the returned element is null;
     * eviction removes it and destroy releases everything still listed.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();

    /**
     * 实时运行中复用的，取放复用为出缓存
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();

    /**
     * 预加载的
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();

    /**
     * 防止频繁加载
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();

    /**
     * Bound to the main looper, so the 30-second timeout runs on the same thread as the annotated
     * methods that share these maps.
     */
    private Handler mH = new Handler(Looper.getMainLooper());


    /**
     * The list for a key is created on first use. Duplicates are not checked, so recycling the
     * same element twice stores it twice.
     */
    private void putEntryElementToMap(long ttContentPosId, IEntryElement entryElement,
            HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> elementList = map.get(ttContentPosId);
        if (elementList == null) {
            elementList = new ArrayList<>();
            map.put(ttContentPosId, elementList);
        }
        elementList.add(entryElement);
    }

    /**
     * Only elements tracked in mAllEntryElement get destroy called; the two caches are just
     * emptied.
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

        // An empty list can remain here after eviction; isEmpty treats it like a missing key, and
        // the lookup falls through to the preload map.
        List<IEntryElement> usedCache = mUsedCache.get(ttContentPosId);
        if (!CommonUtils.isEmpty(usedCache)) {
            IEntryElement finalElement = null;
            for (int i = 0; i < usedCache.size(); i++) {
                IEntryElement obj = usedCache.get(i);
                // This is a reference comparison, so only the same NewsEntry instance counts as
                // previously bound. An element matched here is taken out of the used cache.
                if (newsEntry == obj.getNewsEntry()) { // 判断是否是之前绑定过的
                    finalElement = usedCache.remove(i);
                    break;
                }
            }

            if (finalElement != null) {
                finalElement.setNewsEntry(newsEntry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + newsEntry + ", " + finalElement);
                return finalElement;
            } else {
                if (newsEntry.supportRefreshView()) {
                    // The list is known to be non-empty here, so index 0 exists; any recycled
                    // element is taken, refreshed and rebound to the new entry.
                    IEntryElement entryElement = usedCache.remove(0);  // 非之前绑定的，但是支持刷新，可以刷新后再使用
                    entryElement.refresh();
                    entryElement.setNewsEntry(newsEntry);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : "
                            + newsEntry + ", " + entryElement);
                    return entryElement;
                }
            }
        }

        IEntryElement ksEntry = mPreloads.get(ttContentPosId); // 预加载缓存中取
        // A preloaded element is handed out only if its underlying element is non-null, and it is
        // removed so it is given out once.
        if (ksEntry != null && ksEntry.getElement() != null) {
            mPreloads.remove(ttContentPosId);
            ksEntry.setNewsEntry(newsEntry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + newsEntry + ", " + ksEntry);
            return ksEntry;
        }
        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + newsEntry + ", finalKsEntry：" + ksEntry);
        return null;
    }

    @MainThread
    public void preload(Context context, String codeId, long contentPosId) {
        // Throttle example: a request starts at t=0 and fails at t=2s, leaving isReq false and
        // lastReqTime 0. A call at t=8s is rejected because 8000 ≤ 10000, while a call at t=11s
        // proceeds. The window is measured from when the request started, not from when it ended.
        ReqParams reqParams = mReqStatusMap.get(contentPosId);
        long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            } else {
                long lastTime = reqParams.lastReqTime;
                if (Math.abs(curTime - lastTime) <= 10000) { // 10s 内只能请求一次
                    DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
                    return;
                }
            }
        }
        if (mPreloads.containsKey(contentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
            return;
        }
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);

        IEntryElement entryElementImpl = new TTEntryElementImpl(codeId, contentPosId);
        ReqParams newReqParams = new ReqParams(true, curTime);
        mReqStatusMap.put(contentPosId, newReqParams);
        // If neither callback arrives within 30 s, the request is marked idle and the element
        // destroyed. A later onSuccess sees isReq false and discards the result.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                newReqParams.isReq = false;
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(r, 30000);
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                // Clearing isReq without changing lastReqTime means a retry is still throttled
                // until 10 s after the failed request began.
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:"
                        + msg + ", contentPosId:" + contentPosId
                        + ", 用时：" + useTime);
                newReqParams.isReq = false;
                mH.removeCallbacks(r);
            }

            @Override
            public void onSuccess(IDPElement element) {
                long useTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG,
                        "preload.loadEntryElement.onEntryLoad(请求成功) " + element
                                + ", contentPosId:" + contentPosId
                                + ", 用时：" + useTime);
                // isReq doubles as the "not timed out" flag, because only the timeout runnable can
                // clear it before this callback does.
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(r);
                mAllEntryElement.add(entryElementImpl);
                // A null element is not placed in the preload map, so the next preload call for
                // this position is not blocked by containsKey.
                if (element != null) {
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }
        });
    }

    @MainThread
    public void recycleEntryElement(NewsEntry newsEntry, IEntryElement entryElement) {
        long ttContentPosId = newsEntry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + newsEntry + ", " + entryElement);
        // Entries that support refresh skip eviction entirely, so the used cache can grow past
        // MAX_NUM through them.
        if (!newsEntry.supportRefreshView()) {
            IEntryElement finalItem = null;
            Long finalIndex = null;

            int total = 0;
            Iterator<Map.Entry<Long, List<IEntryElement>>> iterator = mUsedCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<IEntryElement>> en = iterator.next();
                List<IEntryElement> list = en.getValue();
                total += list.size();
                for (int i = 0; i < list.size(); i++) {
                    IEntryElement item = list.get(i);
                    // Strict greater-than means that when last-use times are equal, the first element
                    // found wins.
                    if (finalItem == null || finalItem.getLastUseTime() > item.getLastUseTime()) {
                        finalItem = item;
                        finalIndex = en.getKey();
                    }
                }
            }

            // Eviction happens only when the cache already holds MAX_NUM (5) or more elements
            // across all positions. It removes the element with the smallest last-use time, so
            // with 5 cached, the one recycled longest ago is destroyed before the new one is
            // added.
            if (total >= MAX_NUM) { // 移除最久未使用的缓存
                if (finalItem != null && finalIndex != null) {
                    // The key comes from the same scan, so this list exists; it stays in the map
                    // even if it becomes empty.
                    List<IEntryElement> removeList = mUsedCache.get(finalIndex);
                    removeList.remove(finalItem);
                    mAllEntryElement.remove(finalItem);
                    finalItem.destroy();
                }
            }
        }

        // The timestamp is set after insertion, so the newest recycled element has the largest
        // last-use time and is the last candidate for eviction.
        putEntryElementToMap(ttContentPosId, entryElement, mUsedCache);
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * Tracks one request per position: isReq is true while a load is in flight, and lastReqTime is
     * the elapsedRealtime when that load started.
     */
    private static class ReqParams {
        public ReqParams(boolean isReq, long lastReqTime) {
            this.isReq = isReq;
            this.lastReqTime = lastReqTime;
        }

        boolean isReq;
        long lastReqTime;
    }

    /**
     * Implemented by preload. onSuccess may receive a null element, which preload tracks but does
     * not cache.
     */
    public interface LoadEntryCallback {

        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }
}
