/*
 * Keeps a pool of entry elements keyed by content position id so list rows can reuse loaded views
 * instead of reloading them. preload() starts a provider-specific load for a position and parks a
 * successful result in mPreloads. It is guarded by an in-flight flag, a 10-second throttle for one
 * provider and a 30-second timeout. getEntryElement() hands out an element for a NewsEntry: first
 * the one previously bound to that same entry, then a refreshed recycled one, then the preloaded
 * one. recycleEntryElement() puts elements back into per-position used lists and evicts the least
 * recently used once the cap is reached, while destroy() tears down every loaded element.
 */
package com.smart.system.infostream.newscard.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPElement;
import com.smart.system.commonlib.module.console.ConsoleHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.IEntryElement;
import com.smart.system.infostream.entity.NewsEntry;
import com.smart.system.infostream.ks.KsEntryElementImpl;
import com.smart.system.infostream.ks.KsSDKInitUtil;
import com.smart.system.infostream.tt.DPHolder;
import com.smart.system.infostream.tt.TTEntryElementImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频入口view 缓存
 */
public class EntryElementCache {
    private static final String TAG = "EntryElementCache";
    /**
     * Cap on the total count of recycled elements across all positions. It is checked before
     * insertion, so with 5 already cached, recycling a sixth evicts the oldest and the total stays
     * at 5.
     */
    private static final int MAX_NUM = 5;
    /**
     * Elements whose preload succeeded; destroy() walks only this list, so eviction must also
     * remove from it.
     */
    private List<IEntryElement> mAllEntryElement = new ArrayList<>();

    /**
     * Recycled elements per content position id; one position can hold several.
     */
    private HashMap<Long, List<IEntryElement>> mUsedCache = new HashMap<>();
    /**
     * At most one preloaded, not yet handed out element per position; a key present here makes
     * preload() skip that position.
     */
    private HashMap<Long, IEntryElement> mPreloads = new HashMap<>(); // 预加载的缓存
    /**
     * Per-position request state that blocks duplicate and too-frequent preloads; destroy() does
     * not clear it.
     */
    private HashMap<Long, ReqParams> mReqStatusMap = new HashMap<>();
    /**
     * Main-looper handler used only to post and cancel the preload timeout.
     */
    private Handler mH = new Handler(Looper.getMainLooper());


    /**
     * Creates the list for a key on first use, then appends; no duplicate check is made.
     */
    private void putEntryElementToMap(long contentPosId, IEntryElement entryElement, HashMap<Long, List<IEntryElement>> map) {
        List<IEntryElement> list = map.get(contentPosId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(contentPosId, list);
        }
        list.add(entryElement);
    }

    /**
     * Lists are cleared after the elements are destroyed so no map keeps pointing at them; request
     * state and any pending timeout are left untouched.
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
    public IEntryElement getEntryElement(NewsEntry entry) {
        long contentPosId = entry.getContentPosId();

        //先从之前使用过的缓存找
        IEntryElement finalKsEntry = null;
        List<IEntryElement> list = mUsedCache.get(contentPosId);
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                IEntryElement ksEntryElement = list.get(i);
                // Identity comparison: only the exact NewsEntry object bound before matches, not
                // an equal copy.
                if (entry == ksEntryElement.getNewsEntry()) {  // NewsEntry是否被绑定
                    finalKsEntry = list.remove(i);
                    break;
                }
            }

            if (finalKsEntry != null) {
                finalKsEntry.setNewsEntry(entry);
                DebugLogUtil.d(TAG, "getEntryElement 之前绑定的 : " + entry + ", " + finalKsEntry);

                return finalKsEntry;
            } else if (entry.supportRefreshView()) { // 非之前绑定的, 但是支持刷新，可以刷新后再使用
                // The list was checked non-empty above, so index 0 exists; any recycled element of
                // this position can serve after refresh().
                finalKsEntry = list.remove(0);
                finalKsEntry.refresh();
                finalKsEntry.setNewsEntry(entry);
                DebugLogUtil.d(TAG, "getEntryElement 非之前绑定的, 但是支持刷新，可以刷新后再使用 : " + entry + ", " + finalKsEntry);

                return finalKsEntry;
            }
        }


        //再从预加载的缓存找，不支持复用，所以不从mAllEntryElement里面找
        finalKsEntry = mPreloads.get(contentPosId);
        // A preloaded element whose getElement() is null stays in mPreloads, and because preload()
        // returns early for a key already present, that position is not requested again.
        if (finalKsEntry != null && finalKsEntry.getElement() != null) {
            mPreloads.remove(contentPosId);

            finalKsEntry.setNewsEntry(entry);
            DebugLogUtil.d(TAG, "getEntryElement 从预加载缓存中获取 : " + entry + ", " + finalKsEntry);

            return finalKsEntry;
        }

        DebugLogUtil.d(TAG, "getEntryElement 无内容 : " + entry + ", finalKsEntry：" + finalKsEntry);
        return null;
    }

    @MainThread
    public void preload(Context context, @NonNull ChannelBean.EntryWidgetConfigBean entryContent, String ttCodeId, long ttContentPosId) {
        ReqParams reqParams = mReqStatusMap.get(ttContentPosId);
        long currentTime = SystemClock.elapsedRealtime();
        // An in-flight request always blocks a new one. The time throttle applies only to the
        // "chuanshanjia" provider.
        if (reqParams != null) {
            if (reqParams.isReq) {
                // 正在请求中
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 正在预加载 return: " + ttContentPosId);
                return;
            } else if ("chuanshanjia".equals(entryContent.getCp())) {
                // lastReqTime is the request's start time, so a request started 8000 ms ago still
                // blocks even if it already finished; at 10001 ms a new one proceeds.
                if (Math.abs(currentTime - reqParams.lastReqTime) <= 10000) {
                    DebugLogUtil.d(TAG, "preload.loadEntryElement. 频繁请求 return: " + ttContentPosId);

                    if (DebugLogUtil.isLogcatEnable()) {
                        ConsoleHelper.logFormatted("[穿山甲小视频入口] %d 频道请求", ttContentPosId);
                    }
                    return;
                }
            }
        }

        if (mPreloads.containsKey(ttContentPosId)) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. 已经预加载 return: " + ttContentPosId);
            return;
        }

        DebugLogUtil.d(TAG, "preload.loadEntryElement. ttContentPosId " + ttContentPosId);
        IEntryElement entryElementImpl = null;
        // An unknown provider or an unsupported SDK leaves the element null, and then nothing is
        // written to mReqStatusMap.
        if ("kuaishou".equals(entryContent.getCp())){
            if (KsSDKInitUtil.getInstance().isSupportKsSDK()){
                entryElementImpl = new KsEntryElementImpl(ttContentPosId);
            }
        } else if ("chuanshanjia".equals(entryContent.getCp())) {
            if (DPHolder.getInstance().isSupportDpSdk()){
                entryElementImpl = new TTEntryElementImpl(ttCodeId, ttContentPosId);
            }
        }

        final IEntryElement finalEntryElement = entryElementImpl;
        if (finalEntryElement == null) {
            DebugLogUtil.d(TAG, "preload.loadEntryElement. entryElementImpl == null return: ");
            return;
        }

        // One ReqParams object is shared by the timeout and both callbacks, so whichever runs
        // first decides by flipping isReq.
        final ReqParams newReqParams = new ReqParams(true, currentTime);
        mReqStatusMap.put(ttContentPosId, newReqParams);
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "preload.loadEntryElement. 30秒还未返回状态 " + ttContentPosId);
                // Clearing isReq here is what makes a late onSuccess drop its result instead of
                // caching a destroyed element.
                newReqParams.isReq = false;

                finalEntryElement.destroy();
            }
        };
        mH.postDelayed(timeOutRunnable, 30_000);


        //预加载
        finalEntryElement.loadEntryElement(context, new LoadEntryCallback() {
            @Override
            public void onError(int code, String msg) {
                long time = SystemClock.elapsedRealtime() - currentTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onError(请求失败) cp:%s code:%d, msg:%s, contentPosId:%d, 用时：%d",
                        entryContent.getCp() ,code, msg, ttContentPosId, time);

                // A failed element is neither cached nor added to mAllEntryElement, and the start
                // time still counts for the throttle.
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);

                if (DebugLogUtil.isLogcatEnable()) {
                    ConsoleHelper.logFormatted("[穿山甲小视频入口] %d 请求失败%d, %s", ttContentPosId, code, msg);
                }
            }

            @Override
            public void onSuccess(IDPElement ttDrawFeed) {
                long time = SystemClock.elapsedRealtime() - currentTime;
                DebugLogUtil.d(TAG, "preload.loadEntryElement.onSuccess(请求成功) cp:%s idpElement:%s, contentPosId:%d, 用时：%d",
                        entryContent.getCp(), ttDrawFeed, ttContentPosId, time);

                if (!newReqParams.isReq) {
                    // 已超时并被销毁
                    return;
                }
                newReqParams.isReq = false;
                mH.removeCallbacks(timeOutRunnable);

                // Registered in both collections: mPreloads for handing out, mAllEntryElement so
                // destroy() can reach it later.
                mAllEntryElement.add(finalEntryElement);
                mPreloads.put(ttContentPosId, finalEntryElement);

                if (DebugLogUtil.isLogcatEnable()) {
                    ConsoleHelper.logFormatted("[穿山甲小视频入口] %d 请求成功", ttContentPosId);
                }
            }
        });
    }

    @MainThread
    public void recycleEntryElement(NewsEntry entry, IEntryElement entryElement) {
        long contentPosId = entry.getContentPosId();
        DebugLogUtil.d(TAG, "recycleEntryElement : " + entry + ", " + entryElement);
        // Refreshable entries bypass the cap entirely and are always appended below.
        if (!entry.supportRefreshView()) {  //不支持刷新的小视频view，回收后可以复用
            IEntryElement useLastEntryElement = null;
            Long useLastTtContentPosId = null;
            int allUsedNums = 0;
            for (Map.Entry<Long, List<IEntryElement>> longListEntry : mUsedCache.entrySet()) {
                List<IEntryElement> newsEntries = longListEntry.getValue();
                allUsedNums += newsEntries.size();

                for (int i = 0; i < newsEntries.size(); i++) {
                    IEntryElement newsEntry = newsEntries.get(i);
                    // Keeps the element with the smallest last-use time, i.e. the least recently
                    // recycled one across all positions, and remembers its key so it can be
                    // removed from the right list.
                    if (useLastEntryElement == null || useLastEntryElement.getLastUseTime() > newsEntry.getLastUseTime()) {
                        useLastTtContentPosId = longListEntry.getKey();
                        useLastEntryElement = newsEntry;
                    }
                }
            }


            // Counted before the new element is added, so eviction begins when the cache already
            // holds 5.
            if (allUsedNums >= MAX_NUM) {
                if (useLastEntryElement != null && useLastTtContentPosId != null) {
                    // The element is removed from its own position's list, which may differ from
                    // the one being recycled into.
                    mUsedCache.get(useLastTtContentPosId).remove(useLastEntryElement);

                    mAllEntryElement.remove(useLastEntryElement);
                    useLastEntryElement.destroy();
                }
            }
        }

        putEntryElementToMap(contentPosId, entryElement, mUsedCache);
        // Stamped after insertion; this time is what the least-recently-used scan compares.
        entryElement.setLastUseTime(SystemClock.elapsedRealtime());
    }

    /**
     * Result of one preload request; onSuccess is the point where the element becomes cached.
     */
    public interface LoadEntryCallback {

        void onError(int code, String msg);

        void onSuccess(IDPElement dpElement);
    }

    /**
     * Request state for one position: whether a load is running and when the last one started.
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
