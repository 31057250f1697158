/*
 * Keeps loaded feed elements per content-position id so news cards can reuse them instead of
 * loading new ones. preload builds a TTEntryElementImpl and starts its load, throttled by request
 * state and guarded by a 30-second timeout on a main-looper handler; a successful result is parked
 * in the preload map. getEntryElement looks in the used cache for an element bound to the same
 * NewsEntry, then refreshes the first used element if the entry allows refresh, and otherwise
 * takes the preloaded one. recycleEntryElement returns elements to the used cache with a
 * timestamp, evicting the least recently used one once the limit is reached. destroy releases
 * every successfully loaded element together.
 */
package ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache;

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

import ticl.app.lib.sdk.news.content.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.IEntryElement;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.tt.TTEntryElementImpl;

/**
 * 广告缓存：以[广告位]作为key。
 * 支持加入用到的广告
 * 支持在一个新闻卡片回收时 缓存[广告位]的广告
 * 支持缓存N个最大数目，超出数目后移除一个缓存
 */
public class EntryElementCache {

    /**
     * Eviction runs only when recycling a non-refreshable entry: with 5 cached elements, one is
     * destroyed before the new one is added, keeping the total at 5; recycling refreshable entries
     * can push it higher.
     */
    private static final int MAX_NUM = 5;//使用过的缓存元素的最大个数
    private static final String TAG = "EntryElementCache";
    /**
     * Elements reach this list only in onSuccess, so an element destroyed by the timeout is never
     * in it.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();//所有加载成功的元素，用于统一释放

    /**
     * An element leaves its list while handed out by getEntryElement and comes back through
     * recycleEntryElement.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();//使用过的所有元素集合，key为广告位id
    /**
     * Holds at most one element per id; while an id is present, preload for it returns early.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();
    /**
     * Entries are replaced, never removed, and destroy does not clear them, so the throttle
     * survives a destroy.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();//广告位请求状态
    private Handler mH = new Handler(Looper.getMainLooper());

    private void putEntryElementToMap(long ttContentId, IEntryElement ee,
                                      HashMap<Long, List<IEntryElement>> map) {
        // Lists are created lazily; add does not check for duplicates, so recycling the same
        // element twice stores it twice.
        List<IEntryElement> list = map.get(ttContentId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(ttContentId, list);
        }
        list.add(ee);
    }

    //释放所有
    public void destroy() {
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            IEntryElement ke = mAllEntryElement.get(i);
            ke.destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    /**
     * 根据新闻实体类 获取实体类IEntryElement， 尽量复用数据
     *
     * @param entry 资讯数据实体类
     * @return IEntryElement   可复用的资讯要素实体类，没有时返回null
     */
    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry entry) {
        long ttContentId = entry.getContentPosId();
        IEntryElement finalKsEntry;

        // 1. 获取 [之前绑定过的TTFeedAd]
        List<IEntryElement> list = mUsedCache.get(ttContentId);

        if (!CommonUtils.isEmpty(list)) {
            //1.1 拿到之前绑定过的ttFeedAd : finalKsEntry ： 中间变量
            finalKsEntry = null;

            //1.2 查找绑定了当前新闻实体类的元素
            for (int i = 0; i < list.size(); i++) {
                IEntryElement ttEntry = list.get(i);
                // Identity comparison: only the very same NewsEntry instance matches, not an equal
                // one.
                if (entry == ttEntry.getNewsEntry()) {
                    // Removing it gives the caller sole use until it is recycled again.
                    finalKsEntry = list.remove(i);
                    break;
                }
            }

            //1.3 复用之前的广告实体类, return就是了
            if (finalKsEntry != null) {//1.复用之前的
                finalKsEntry.setNewsEntry(entry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + entry + ", " + finalKsEntry);
                return finalKsEntry;
            }

            // 1.4 没有找到 [之前绑定过的TTFeedAd] 看一下 如果支持刷新 ===》 取缓存中的第一个刷新后使用
            if (entry.supportRefreshView()) {//刷新来用
                // The list is known to be non-empty here; index 0 is the earliest inserted, which
                // is not necessarily the least recently used.
                finalKsEntry = list.remove(0);
                finalKsEntry.refresh();
                finalKsEntry.setNewsEntry(entry);
                DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + entry + ", " + finalKsEntry);
                return finalKsEntry;
            }

        }

        // 2.1  前面的步骤都没有找到广告实体，从预加载缓存中取
        finalKsEntry = mPreloads.get(ttContentId);

        // 2.2  预加载缓存中也没有可用的，return null
        if (finalKsEntry == null || finalKsEntry.getElement() == null) {
            // An element whose getElement() is null is left in mPreloads, so it keeps blocking
            // preload for this id.
            DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + entry + ", " + "finalKsEntry：" + finalKsEntry);
            return null;
        }

        // 2.3 满足条件的广告实体类 ===》 从预加载缓存中取出
        mPreloads.remove(ttContentId);
        finalKsEntry.setNewsEntry(entry);
        DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + entry + ", " + finalKsEntry);

        return finalKsEntry;
    }


    /**
     * 预加载广告
     *
     * @param context     上下文 Activity/App
     * @param slotID      slotID
     * @param contentPosId 广告位id，表示数据归属的contentPosId
     */
    @MainThread
    public void preload(Context context, String slotID, long contentPosId) {

        //1.标志性状态逻辑处理
        ReqParams reqParams = mReqStatusMap.get(contentPosId);
        // elapsedRealtime is monotonic, so the 10-second gap is not affected by wall-clock
        // changes.
        final long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {

            // isReq stays true until success, error or the 30-second timeout clears it.
            if (reqParams.isReq) {//正在请求中，return
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + contentPosId);
                return;
            }

            // 1.间隔不到10秒，return
            if (Math.abs(curTime - reqParams.lastReqTime) <= 10000L) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + contentPosId);
                return;
            }
        }

        // 2. 已经有预加载的内容，return
        if (mPreloads.containsKey(contentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + contentPosId);
            return;
        }

        // 3.先构造要加载的内容
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + contentPosId);
        final IEntryElement entryElementImpl = new TTEntryElementImpl(slotID, contentPosId);

        // 4.先更新状态参数, 内部类对象
        final ReqParams newReqParams = new ReqParams(true, curTime);// 表示正在广告加载中
        // Replaces any earlier record; callbacks of older requests keep their own ReqParams
        // object.
        mReqStatusMap.put(contentPosId, newReqParams);

        // 5.30秒超时器；如果30秒还是没有加载回来的话   标志更新  资源释放
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + contentPosId);
                // After the timeout the flag is clear, so a late onSuccess returns without using
                // the destroyed element.
                newReqParams.isReq = false;    // 标志更新
                entryElementImpl.destroy();
            }
        };
        mH.postDelayed(timeOutRunnable, 30000L);


        // 6. 加载 --- 》》 成功和失败的时候更新状态，取消超时器
        entryElementImpl.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onSuccess(IDPElement idpElement) {
                long loadTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + idpElement + ", contentPosId:" + contentPosId + ", 用时：" + loadTime);
                // This check is what tells a timed-out request apart from a live one, since the
                // timeout has already destroyed entryElementImpl.
                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
                // Tracked even when idpElement is null, so destroy still releases it; only a
                // non-null result becomes available through mPreloads.
                mAllEntryElement.add(entryElementImpl);
                if (idpElement != null) {
                    mPreloads.put(contentPosId, entryElementImpl);
                }
            }

            @Override
            public void onError(int code, String msg) {
                long loadTime = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + msg + ", contentPosId:" + contentPosId + ", 用时：" + loadTime);
                // On failure the element is neither cached nor tracked; another preload may start
                // once 10 seconds have passed since curTime.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }
        });



    }


    /**
     * 取消（回收）一个广告实体类
     *
     * @param entry               资讯数据实体类
     * @param recycleEntryElement 想要回收的实体类
     */
    @MainThread
    public void recycleEntryElement(NewsEntry entry, IEntryElement recycleEntryElement) {
        long contentPosId = entry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + entry + ", " + recycleEntryElement);
        // [新闻实体类] 不可刷新 处理
        if (!entry.supportRefreshView()) {// 不支持刷新, 如果超出指定数目，移除最近使用时间最大的一个
            // Scans every list to count all cached elements and find the one with the smallest
            // lastUseTime, along with its id.
            int tempNum = 0;
            IEntryElement minTTEntry = null;
            Long oldId = null;
            for (Map.Entry<Long, List<IEntryElement>> longListEntry : mUsedCache.entrySet()) {
                List<IEntryElement> list12 = longListEntry.getValue();
                tempNum += list12.size();
                for (int i = 0; i < list12.size(); i++) {
                    IEntryElement tt = list12.get(i);
                    if (minTTEntry == null || minTTEntry.getLastUseTime() > tt.getLastUseTime()) {
                        oldId = longListEntry.getKey();
                        minTTEntry = tt;
                    }
                }
            }

            // A list emptied by this removal stays in the map as an empty entry.
            if (tempNum >= MAX_NUM && minTTEntry != null && oldId != null) {
                List<IEntryElement> list = mUsedCache.get(oldId);
                list.remove(minTTEntry);
                mAllEntryElement.remove(minTTEntry);
                minTTEntry.destroy();
            }
        }

        // 放入使用过的缓存，并记录使用时间
        putEntryElementToMap(contentPosId, recycleEntryElement, mUsedCache);
        // The time is stamped on recycle only; getEntryElement does not update it, so eviction
        // order follows recycle time.
        recycleEntryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }


    /**
     * One instance per request: isReq is flipped by the callbacks and the timeout, while
     * lastReqTime stays the request start.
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
     * Exactly one of onSuccess or onError is expected per load, and either one cancels the
     * timeout.
     */
    public interface LoadEntryCallback {

        void onSuccess(IDPElement idpElement);

        void onError(int code, String msg);
    }

}
