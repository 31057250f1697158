/*
 * Keeps a main-thread cache of content elements keyed by content position id, fed by two sources:
 * preload requests and elements handed back after use. preload starts one asynchronous load per
 * position, guarded by a per-position request record, a 10-second throttle and a 30-second timeout
 * posted on a main-looper Handler. A successful load lands in mPreloads. getEntryElement tries
 * mUsedCache first, then mPreloads. recycleEntryElement returns elements to mUsedCache and evicts
 * the least recently recycled one once the cap is reached, and destroy releases every tracked
 * element.
 */
package ticl.h.h.h.h.infostream.newscard.cache;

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

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.IEntryElement;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.tt.TTEntryElementImpl;

/**
 * 缓存，用于预加载内容元素
 */
public class EntryElementCache {

    private static final String TAG = "EntryElementCache";

    /**
     * Cap on the total number of elements across all lists in mUsedCache. It is checked before
     * adding, so the total stays at five after an eviction.
     */
    private static final int MAX_NUM = 5;

    /**
     * Every successfully loaded element, so that destroy can release them. Eviction also removes
     * elements from here.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();
    // 已使用过的元素，按位置缓存
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();

    // 预加载的元素
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>();

    /**
     * 记录请求的状态，同一位置10秒内不重复请求
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();

    private Handler mH = new Handler(Looper.getMainLooper());

    /**
     * Appends to the position's list, creating the list on first use. Duplicates are not checked.
     */
    private void putEntryElementToMap(long ksContentPosId, IEntryElement ksEntry, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> ksEntryList = map.get(ksContentPosId);
        if (ksEntryList == null) {
            ksEntryList = new ArrayList<>();
            map.put(ksContentPosId, ksEntryList);
        }
        ksEntryList.add(ksEntry);
    }

    /**
     * Destroys only elements recorded in mAllEntryElement, then empties both caches.
     */
    public void destroy(){
        for (int i = 0; i < mAllEntryElement.size(); i++) {
            IEntryElement ksEntry = mAllEntryElement.get(i);
            ksEntry.destroy();
        }
        mAllEntryElement.clear();
        mUsedCache.clear();
        mPreloads.clear();
    }

    @MainThread
    @Nullable
    public IEntryElement getEntryElement(NewsEntry ksContentPage) {
        long ksContentPosId = ksContentPage.getContentPosId();

        List<IEntryElement> ksEntryList = mUsedCache.get(ksContentPosId);
        // Matching is by identity (==) of the NewsEntry, so the same page object gets back the
        // element it was bound to.
        if (!CommonUtils.isEmpty(ksEntryList)) {
            IEntryElement ksEntry = null;
            for (int i = 0; i < ksEntryList.size(); i++) {
                IEntryElement temp = ksEntryList.get(i);
                if (ksContentPage == temp.getNewsEntry()) {
                    ksEntry = ksEntryList.remove(i);
                    break;
                }
            }
            if (ksEntry != null) {
                ksEntry.setNewsEntry(ksContentPage);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + ksContentPage + ", " + ksEntry);
                return ksEntry;
            } else {
                // Without a match, a page that supports refresh takes the first element of the
                // list. Otherwise lookup falls through to the preloads.
                if (ksContentPage.supportRefreshView()) {
                    // 支持刷新，取出第一个刷新后复用
                    ksEntry = ksEntryList.remove(0);
                    ksEntry.refresh();
                    ksEntry.setNewsEntry(ksContentPage);
                    DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + ksContentPage + ", " + ksEntry);
                    return ksEntry;
                }
            }
        }
        IEntryElement finalKsEntry = mPreloads.get(ksContentPosId);
        // A preload is handed out only if its element is non-null. It is removed, so each preload
        // is used at most once.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(ksContentPosId);
            finalKsEntry.setNewsEntry(ksContentPage);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + ksContentPage + ", " + finalKsEntry);
            return finalKsEntry;
        }
        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + ksContentPage + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    /**
     * 预加载指定位置的元素，30秒未返回视为超时
     */
    @MainThread
    public void preload(Context context, String codeId, long ksContentPosId) {
        // Example: a request that started at 100000 ms blocks a new call at 108000 ms (a
        // difference of 8000 ≤ 10000) even after it finished. A call at 111000 ms proceeds,
        // because lastReqTime is the start time, not the finish time.
        ReqParams reqParams = mReqStatusMap.get(ksContentPosId);
        long curTime = SystemClock.elapsedRealtime();
        if (reqParams != null) {
            if (reqParams.isReq) {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ksContentPosId);
                return;
            } else {
                if (Math.abs(curTime - reqParams.lastReqTime) <= 10 * 1000) {
                    DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ksContentPosId);
                    return;
                }
            }
        }
        // Positions that already hold a preload are not loaded again.
        if (mPreloads.containsKey(ksContentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ksContentPosId);
            return;
        }
        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ksContentPosId);
        final TTEntryElementImpl finalKsEntry = new TTEntryElementImpl(codeId, ksContentPosId);
        // The record is stored with isReq set before loading starts, so repeat calls for this
        // position return early.
        ReqParams reqParamNew = new ReqParams(true, curTime);
        mReqStatusMap.put(ksContentPosId, reqParamNew);
        // On timeout, clearing isReq makes a late onSuccess return without caching the element
        // this runnable destroyed.
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ksContentPosId);
                reqParamNew.isReq = false;
                finalKsEntry.destroy();

            }
        };
        mH.postDelayed(timeOutRunnable, 30 * 1000);
        finalKsEntry.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                long l = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) " + code + ", msg:" + msg + ", contentPosId:" + ksContentPosId + ", 用时：" + l);
                // A failure caches nothing. It clears the flag and cancels the timeout, so a retry
                // is allowed once 10 seconds have passed since the start.
                reqParamNew.isReq = false;
                mH.removeCallbacks(timeOutRunnable);
            }

            @Override
            public void onSuccess(IDPElement ksFeedPage) {
                long l = SystemClock.elapsedRealtime() - curTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onEntryLoad(请求成功) " + ksFeedPage + ", contentPosId:" + ksContentPosId + ", 用时：" + l);
                // If the flag is already false, the timeout has run and destroyed this element.
                if (!reqParamNew.isReq) {
                    // 已超时并被销毁
                    return;
                }
                reqParamNew.isReq = false;
                mH.removeCallbacks(timeOutRunnable);

                // The element is tracked for destroy even when ksFeedPage is null, but only a
                // non-null result becomes a preload.
                mAllEntryElement.add(finalKsEntry);
                if (ksFeedPage != null) {
                    mPreloads.put(ksContentPosId, finalKsEntry);
                }
            }
        });
    }

    /**
     * The result of one TTEntryElementImpl load, reported to preload.
     */
    public interface LoadEntryCallback {
        void onError(int code, String msg);

        void onSuccess(IDPElement ksFeedPage);
    }

    @MainThread
    public void recycleEntryElement(NewsEntry ksContentPage, IEntryElement element) {
        long ksContentPosId = ksContentPage.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + ksContentPage + ", " + element);
        // Eviction runs only for pages without refresh support; refreshable pages add without
        // limit. Example: five held elements with lastUseTime 10, 20, 30, 40 and 50 means the one
        // at 10 is destroyed, and the new one makes five again.
        if (!ksContentPage.supportRefreshView()) {
            // 不支持刷新时，已缓存总数达到 MAX_NUM(5) 后，移除最后使用时间最早的一个
            IEntryElement lowEntryElement = null;
            Long lowKey = null;
            int totalNum = 0;

            for (Map.Entry<Long, List<IEntryElement>> entry : mUsedCache.entrySet()) {
                Long key = entry.getKey();
                List<IEntryElement> ksContentPages = entry.getValue();
                totalNum += ksContentPages.size();
                for (int i = 0; i < ksContentPages.size(); i++) {
                    IEntryElement temp = ksContentPages.get(i);
                    // Keeps the element with the smallest lastUseTime, meaning the least recently
                    // recycled one is chosen for eviction.
                    if (lowEntryElement == null || lowEntryElement.getLastUseTime() > temp.getLastUseTime()) {
                        lowEntryElement = temp;
                        lowKey = key;
                    }
                }
            }
            if (totalNum >= MAX_NUM && lowEntryElement != null && lowKey != null) {
                // An emptied list stays in the map. getEntryElement treats it as empty through
                // CommonUtils.isEmpty.
                mUsedCache.get(lowKey).remove(lowEntryElement);
                mAllEntryElement.remove(lowEntryElement);
                lowEntryElement.destroy();
            }
        }
        putEntryElementToMap(ksContentPosId, element, mUsedCache);

        // The stamp is taken at recycle time and orders future evictions, with the oldest going
        // first.
        element.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * Per-position request state: whether a load is in flight and when it started. The load
     * callbacks and the timeout update it in place.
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
