/*
 * Singleton that holds ad views for a news feed in two pools. The first is a per-ad-id preload
 * pool, filled by batched SDK requests. The second is a bounded list of views already handed to
 * items, matched by channel, ad id and item object. getAdView looks in the shown list first;
 * otherwise it asks AdSdKWrapper for one ad and caches it only if the caller's callback accepts
 * it. preLoadAdToCache tops each ad id's pool up to two views, and offers each new view first to
 * the oldest waiting callback for that id. The methods that change the shown list hold LOCK, and
 * the release methods destroy views before dropping them.
 */
package ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ticl.sdk.vendor.smart.lib.core.infostream.AdSdKWrapper;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;

/**
 * 广告ADView缓存管理
 */
public class AdViewCache {
    private static final String TAG = "AdViewCache";

    /**
     * 预加载最多缓存几条
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * 已展示Item的广告View最多缓存几条
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;

    /**
     * Monitor for mAdViewCache changes. releaseViewCache calls removeViewCache while already
     * holding it, which works because Java monitors are reentrant.
     */
    private static final java.lang.Object LOCK = new Object();
    private static AdViewCache sInstance;

    /**
     * 预加载广告
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    /**
     * Oldest entry first: addViewCache appends at the end and evicts from the front. getAdView and
     * the remove methods scan from the end, so the newest match is seen first.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Scratch list reused by getShownCacheString; each call clears it, so a returned list is only
     * good until the next call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    /**
     * 存储等待广告返回的回调
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Latches to true the first time allowReqAd passes; after that the clock is no longer checked.
     */
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds after the stream's init time, on the elapsedRealtime clock, before preloading
     * is allowed; 0 means no wait.
     */
    private long mRequestAdDelay = 0L;

    /**
     * Lazily creates the one instance, checking again inside the class monitor so two racing
     * threads do not both construct it.
     */
    public static AdViewCache getInstance() {
        if (sInstance == null) {
            synchronized (AdViewCache.class) {
                if (sInstance == null) {
                    sInstance = new AdViewCache();
                }
            }
        }
        return sInstance;
    }

    private static void notifyDraw(List<String> prefixs, List<String> list) {
    }

    public static void printAllChildViews(String TAG, View itemView, String placeStr) {
    }

    /**
     * Yields the Activity class name followed by its identity hash in hex, so two instances of the
     * same Activity class normally get different names. Any non-Activity context yields null.
     */
    public static String getActivityCtxName(Context context) {
        String name = null;
        if (context instanceof Activity) {
            name = context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return name;
    }

    /**
     * 是否是不同的Activity
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        // Reports a difference only when a name was recorded and the context is an Activity with
        // another name. A null recorded name or a non-Activity context counts as the same
        // Activity.
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityCtxName(context);
            if (!reqActivityName.equals(activityName)) {
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }
        return false;
    }

    // >> ---- 内部函数 -----------------------
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry entry) {
        // Lists are created lazily per ad id and appended to, so fillWaitingAdView, which takes
        // index 0, serves callbacks first-in first-out.
        List<WaitingAdCallBackEntry> array = mWaitingAdViewQueue.get(adId);
        if (array == null) {
            array = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, array);
        }
        array.add(entry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + array.size());
    }

    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            // Example: delay 3000, init at 10000. At 12500 only 2500 ms have passed, so the check
            // fails. At 13001 it passes and latches. An init time of 0 keeps it failing unless the
            // delay is 0.
            if (mRequestAdDelay == 0 || (initTime != 0 && (SystemClock.elapsedRealtime() - initTime) > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    /**
     * 是否能填满已返回广告，展示在预加载
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        List<WaitingAdCallBackEntry> array = mWaitingAdViewQueue.get(adId);
        boolean isUsed = false;
        if (array != null && !array.isEmpty()) {
            // Only the head of the queue is tried. If it rejects the view, it stays at the head
            // and the next loaded view is offered to it again.
            WaitingAdCallBackEntry entry = array.get(0);
            // Compares the preload request's context with the Activity recorded by the waiting
            // entry, not with the view's own origin.
            boolean isDiff = isDiffActivity(context, entry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiff);

            // 逻辑说明：如果回调时，Activity已经更变了，那么广告就不接受，如果 entry.onLoadSuccess(adBaseView)返回false，也不使用
            if (!isDiff && entry.onLoadSuccess(adBaseView)) {
                // 使用成功后的，仍计入广告缓存队列
                addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adBaseView, entry.reqActivityName);
                isUsed = true;

                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + entry.getData() + ", adBaseView:" + adBaseView
                        + ", 等待时长：" + (SystemClock.elapsedRealtime() - entry.getStartTime()));
                // Removed only after success, so a rejected callback keeps waiting for the next
                // view.
                array.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + array.size());
            }
        }
        return isUsed;
    }

    // ----- 展示广告缓存 --------------
    public void addViewCache(String channelId, String posId, Object key, AdBaseView adBaseView, String reqActivityName) {
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + posId + ", key:" + key + ", adBaseView:" + adBaseView
                    + " cache size:" + cacheSize);
            // Eviction runs before the add, so the list never holds more than five entries.
            // Removal goes from high index to low so earlier indices stay valid. Example: size 7
            // runs i = 2, 1, 0, destroying three oldest views and leaving 4; the add makes 5.
            if (cacheSize >= AD_VIEW_CACHE_MAX_NUM) {
                for (int i = cacheSize - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry entry = mAdViewCache.remove(i);
                    entry.adView.onDestroy();
                }
            }
            // The entry's posId stays null; the method's posId argument is stored as the entry's
            // adId, which the equals overloads compare.
            AdViewCacheEntry entry = new AdViewCacheEntry(null, channelId, posId, key, adBaseView, reqActivityName);
            mAdViewCache.add(entry);
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Returns the cached view at once, or null while an SDK load runs, in which case callBack
     * receives the view later. The SDK request uses positionId, but cache matching uses adId.
     */
    public AdBaseView getAdView(final Context ctx, final String positionId, final String channelId, final String adId, final Object key, boolean isDay,
                                AdPosition position, final WaitingAdCallBackEntry callBack) {
        AdBaseView adBaseView = null;

        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry temp = mAdViewCache.get(i);
            if (temp.equals(channelId, adId, key)) {
                // A matching view with no children is treated as unusable. The break still ends
                // the scan, so older matching entries are never tried and the SDK path runs.
                if (temp.adView.getChildCount() != 0) {
                    adBaseView = temp.adView;
                }
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            AdSdKWrapper.getInstance().loadListAd(ctx, positionId, adId, 1, isDay, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adList);

                    AdBaseView adView = null;
                    if (!CommonUtils.isEmpty(adList)) {
                        adView = adList.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adView);

                    if (adView != null) {
                        boolean used = callBack.onLoadSuccess(adView);
                        // The flag tells the SDK view whether an item actually took it. Only an
                        // accepted view enters the shown cache, under the name of ctx's Activity.
                        adView.setShowedOnScreen(used);
                        if (used) {
                            addViewCache(channelId, adId, key, adView, getActivityCtxName(ctx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView view) {
                }
            }, position);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView);
            // The callback's return value is ignored here, and the entry is not re-added or moved,
            // so its place in the eviction order stays the same.
            callBack.onLoadSuccess(adBaseView);
        }
        return adBaseView;
    }

    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        // With logcat off the list comes back empty. Otherwise it holds a header with the count
        // plus one line per view: simple class name, identity hash in hex, and child count.
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                FrameLayout temp = entry.adView;
                mShownCacheDebugMsgTemp
                        .add(temp.getClass().getSimpleName()
                                + " {"
                                + Integer.toHexString(System.identityHashCode(temp))
                                + ",子:" + temp.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    // --- 预加载 ---------------------
    public void preLoadAdToCache(final Context context, final String positionId, @Nullable final String adId, boolean isDay, AdPosition position) {
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + " return");
            return;
        }

        // Hashtable rejects null keys, so a null ad id is not preloaded.
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }

        // A request is made only when the pool holds fewer than two views and none is in flight,
        // and it asks for the shortfall. Size 0 requests 2, size 1 requests 1, and size 2 requests
        // nothing.
        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());

        // Captured now, so every view from this request records the Activity that asked for it,
        // not the one current when the callback runs.
        final String finalReqActivityName = getActivityCtxName(context);
        final PreLoadAd finalPreLoadAd = preLoadAd;
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            // 没有加载完，或者数量不足就加载了
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - size;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            loadListAd(context, reqAdNum, positionId, adId, isDay, position, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adList, int num) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + num + ", list:" + adList);
                    if (adList != null) {
                        for (int i = 0; i < adList.size(); i++) {
                            AdBaseView adBaseView = adList.get(i);
                            // 先填补待记录 的等待
                            boolean fillSuccess = fillWaitingAdView(context, adId, adBaseView);
                            if (!fillSuccess) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + adBaseView
                                        + " 未使用，加入缓存里");
                                // Timestamp on the elapsedRealtime clock, which
                                // AdViewEntry.expired measures against.
                                AdViewEntry adViewEntry = new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), finalReqActivityName);
                                finalPreLoadAd.addAdView(adViewEntry);
                            }
                        }
                    }
                    // Cleared even when the list is null, so a later call can request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + num + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * Only matters until allowReqAd has latched to true.
     */
    public void setRequestAdDelay(long delay) {
        mRequestAdDelay = delay;
    }

    private void loadListAd(final Context context, final int reqAdNum, final String positionId, @Nullable final String adId,
                            boolean isDay, AdPosition position, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        // Wraps the SDK callback to hand back the requested count as well. SDK removeView
        // notifications are ignored.
        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, reqAdNum, isDay, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView view) {
            }
        }, position);
    }

    /**
     * Removes every matching entry, walking backwards so removals do not skip items. Because the
     * lowest index is hit last, the view returned is the oldest match. Views are not destroyed
     * here. Returns null when nothing matches.
     */
    public AdBaseView removeViewCache(String channelId, String posId, Object key) {
        AdBaseView adBaseView = null;
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, posId, key)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
        }
        return adBaseView;
    }

    /**
     * 释放广告View
     */
    public void releaseAllAdView(String channelId, String posId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + posId);
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, posId)) {
                    entry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + posId + ", adView:" + entry.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 释放广告View
     */
    public void releaseViewCache(String channelId, String posId, Object key) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            // Keeps the first, oldest, matching view and destroys any other distinct matching
            // views. A view shared by several entries is destroyed only once.
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, posId, key)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            // Drops every matching entry and returns that same oldest view. It is destroyed after
            // the lock is released.
            adBaseView = removeViewCache(channelId, posId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry callBack) {
        if (callBack != null) {
            // A null callback is ignored. The list's first element equal to the callback is
            // removed, and an emptied list stays in the table.
            List<WaitingAdCallBackEntry> temps = mWaitingAdViewQueue.get(callBack.getAdId());
            if (temps != null) {
                temps.remove(callBack);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + temps.size());
            }
        }
    }

    /**
     * 释放广告View
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            // Each pool destroys its own views. The table is then cleared, so the next preload for
            // any ad id builds a fresh PreLoadAd with the loading flag off.
            Set<Map.Entry<String, PreLoadAd>> entries = mPreLoadAdViews.entrySet();
            for (Map.Entry<String, PreLoadAd> entry : entries) {
                PreLoadAd preLoadAd = entry.getValue();
                preLoadAd.destroyAllAdView();
            }

            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Carries the SDK's list together with the count that was requested.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> adList, int reqAdNum);
    }

    /**
     * Preload pool for one ad id: loaded views in arrival order plus an in-flight flag. Each
     * change passes its debug snapshot to notifyDraw.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry adView) {
            if (adView != null) {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + adViews.size());
            }
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * 销毁所有View
         */
        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry adViewEntry = adViews.get(i);
                adViewEntry.AdBaseView.onDestroy();
            }
            adViews.clear();

            DebugLogUtil.d(TAG, "预加载缓存实时size：" + adViews.size());
            notifyDraw(getPreLoadString(), null);
        }

        /**
         * 取出指定位置的预加载广告
         */
        public
        @Nullable
        AdViewEntry removeAdView(int num) {
            // Only emptiness is checked, so num must be below the current size, or ArrayList
            // throws IndexOutOfBoundsException.
            if (!adViews.isEmpty()) {
                AdViewEntry adView = adViews.remove(num);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + adViews.size());
                return adView;
            }
            return null;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }

        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            // Same pattern as getShownCacheString: empty with logcat off, otherwise a status
            // header plus one line per view, in a list reused across calls.
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    AdViewEntry temp = adViews.get(i);
                    FrameLayout view = temp.AdBaseView;
                    mPreLoadInfo.add(view.getClass().getSimpleName()
                            + " {"
                            + Integer.toHexString(System.identityHashCode(view))
                            + ",子:" + view.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }
    }

    /**
     * One preloaded view with the time it was stored and the name of the Activity that requested
     * it.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long time, String reqActivityName) {
            this.AdBaseView = adView;
            this.timeMills = time;
            this.reqActivityName = reqActivityName;
        }

        public boolean expired() {
            // True while fewer than 7,200,000 ms (two hours) have passed since timeMills. Example:
            // stored at 1000, checked at 3,601,000, a 3,600,000 ms gap, gives true.
            return (SystemClock.elapsedRealtime() - timeMills) < 2 * 60 * 60 * 1000;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + AdBaseView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }
}
