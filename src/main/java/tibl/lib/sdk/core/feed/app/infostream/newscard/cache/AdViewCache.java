/*
 * Caches ad views from the ad SDK so feed cards can reuse them: a per-ad-id preload pool filled in
 * the background, and a capped list of views already handed to cards, matched by channel, ad id
 * and key object. Each preloaded view is offered first to the oldest waiting callback for its ad
 * id, and is pooled if that callback is on another page or refuses it. getAdView serves a card
 * from the shown list when a matching view still has children; otherwise it asks the SDK for one
 * view and caches it once the callback reports it shown. Release methods destroy views and drop
 * them, and every shown-list change runs under one lock.
 */
package tibl.lib.sdk.core.feed.app.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.lib.sdk.core.feed.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

public class AdViewCache {

    private static final String TAG = "AdViewCache";
    /**
     * Guards mAdViewCache in the add, remove and release methods; releaseViewCache calls
     * removeViewCache while holding it, which works because synchronized is reentrant for the same
     * thread.
     */
    private static final Object LOCK = new Object();

    /**
     * After each addViewCache the shown list holds at most this many entries, and the oldest
     * entries are destroyed first.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;// 已展示缓存最大
    /**
     * Upper bound of pooled views per ad id; a preload asks the SDK only for the gap up to this
     * number.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;// 预加载最大

    private static AdViewCache sInstance;

    /**
     * Holds one PreLoadAd per ad id, created lazily on the first preload for that id.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();// key: adId
    /**
     * Kept in insertion order with the oldest at index 0, so eviction takes from the front and
     * lookups scan from the back to find the newest match.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();// 已展示缓存 key: channelId + adId + key
    /**
     * Reused buffer returned by getShownCacheString; each call clears and refills it.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * Each list is served first in, first out: fillWaitingAdView offers a new view only to the
     * entry at index 0.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();// 回调队列，key:adId

    /**
     * Acts as a latch: once allowReqAd sets it to true, nothing in this class sets it back.
     */
    private boolean mAllowReqAd = false;
    /**
     * Measured in elapsedRealtime milliseconds; zero lets requests start at once.
     */
    private long mRequestAdDelay = 0;// 激活后开始请求广告的延迟时间

    /**
     * Lazily created singleton; the null check is repeated inside the class lock so that racing
     * threads build only one instance.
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

    /**
     * Joins the class name and the hex identity hash, so two instances of the same Activity class
     * get different names; any non-Activity context gives null.
     */
    public static String getActivityCtxName(Context context) {
        return context instanceof Activity
                ? context.getClass().getName() + Integer.toHexString(System.identityHashCode(context))
                : null;
    }

    /**
     * Preload pool for one ad id: the views waiting to be used, plus a flag that blocks
     * overlapping requests.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();// 预加载列表
        /**
         * Reused buffer for getPreLoadString, cleared on every call.
         */
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry entry) {
            if (entry != null) {
                adViews.add(entry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        /**
         * Destroys every pooled view before clearing the list, so the dropped views are not left
         * alive.
         */
        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                adViews.get(i).adView.onDestroy();
            }
            adViews.clear();

            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Returns an empty list unless logcat output is enabled, and refills the same list
         * instance on each call.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (!DebugLogUtil.isLogcatEnable()) return mPreLoadInfo;

            mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
            for (int i = 0; i < adViews.size(); i++) {
                FrameLayout adView = adViews.get(i).adView;
                mPreLoadInfo.add(adView.getClass().getSimpleName() + " {"
                        + Integer.toHexString(System.identityHashCode(adView))
                        + ",子:" + adView.getChildCount() + "}");
            }

            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * Returns null only when the pool is empty; when views are present, index must be in range
         * or ArrayList throws.
         */
        @Nullable
        public AdViewEntry removeAdView(int index) {
            if (!adViews.isEmpty()) {
                AdViewEntry entry = adViews.remove(index);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return entry;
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
    }

    /**
     * Appends to the queue for adId and creates the queue on first use, so callbacks are served in
     * the order they were queued.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry entry) {
        List<WaitingAdCallBackEntry> entryList = mWaitingAdViewQueue.get(adId);
        if (entryList == null) {
            entryList = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, entryList);
        }

        entryList.add(entry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + entryList.size());
    }

    /**
     * The delay runs from PrireRaStream's init time. Example: with a delay of 3000, init at 10000
     * and now 12500, the gap is 2500 and the method still returns false; at 13100 the gap is 3100
     * and the latch closes. An init time of 0 keeps it false unless the delay is 0.
     */
    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            if (mRequestAdDelay == 0 || (initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    // 请求广告时所在页面与当前页面不同，则视为已切换页面
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        // Reports a page switch only when a request name and an Activity context both exist; a
        // null name or a non-Activity context counts as the same page.
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityCtxName(context);
            if (!reqActivityName.equals(activityName)) {
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }
        return false;
    }

    /**
     * Tries only the head of the queue. If the head belongs to another page or its onLoadSuccess
     * returns false, it stays queued, and the false result tells the caller to pool the view
     * instead.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        List<WaitingAdCallBackEntry> entryList = mWaitingAdViewQueue.get(adId);
        if (entryList == null || entryList.isEmpty()) {
            return false;
        }

        WaitingAdCallBackEntry entry = entryList.get(0);
        boolean diffActivity = isDiffActivity(context, entry.reqActivityName);
        DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + diffActivity);

        if (diffActivity || !entry.onLoadSuccess(adBaseView)) {
            return false;
        }

        // The accepted view goes into the shown cache under the waiting card's own channel, ad id
        // and key, so later getAdView calls for that card can find it.
        addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adBaseView, entry.reqActivityName);
        DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了] " + " adId:" + adId
                + ", key:" + entry.getData() + ", adBaseView:" + adBaseView
                + ", 等待时长：" + (SystemClock.elapsedRealtime() - entry.getStartTime())
        );

        // The head is removed only after a success, so a refusing head is offered the next view
        // too.
        entryList.remove(0);
        DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + entryList.size());

        return true;
    }

    // 预加载广告：先交给等待中的回调，未使用的加入预加载缓存
    public void preLoadAdToCache(Context activityCtx, String posId, @Nullable String cpmId, boolean useExpressAd, AdPosition adPosition) {
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + cpmId + " return");
            return;
        }

        // cpmId is used as a Hashtable key, and Hashtable throws NullPointerException on null
        // keys, so a null id is not preloaded.
        if (cpmId == null) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId is null, return");
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(cpmId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(cpmId, preLoadAd);
        }

        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + cpmId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());
        // Returns early when the pool is full or a request is already running, so at most one
        // preload request per ad id is in flight.
        if (size >= PRE_LOAD_MAX_NUM || preLoadAd.isLoading()) {
            return;
        }

        // Set before the request and cleared in the callback, which blocks overlapping preload
        // calls in between.
        preLoadAd.setLoading(true);

        // Example: with one view already pooled, 2 - 1 asks the SDK for one more.
        int reqAdNum = PRE_LOAD_MAX_NUM - size;
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + cpmId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");

        final PreLoadAd finalPreLoadAd = preLoadAd;
        // Captured at request time, so pooled views keep the page that asked for them.
        String reqActivityName = getActivityCtxName(activityCtx);
        loadListAd(activityCtx, reqAdNum, posId, cpmId, useExpressAd, adPosition, new ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + cpmId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        AdBaseView adBaseView = list.get(i);
                        // Each returned view is first offered to a waiting card, and only views
                        // that card does not take are pooled.
                        if (!fillWaitingAdView(activityCtx, cpmId, adBaseView)) {
                            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + cpmId + ", view:" + adBaseView + " 未使用，加入缓存里");
                            finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                        }
                    }
                }

                // A null list still clears the flag, so an empty batch does not block later
                // preloads.
                finalPreLoadAd.setLoading(false);
                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + cpmId + ", num:" + reqAdNum + ", 广告请求完成");
            }
        });
    }

    /**
     * Adapts the SDK callback to ListAdCallback and passes along the requested count; SDK
     * removeView events are ignored.
     */
    private void loadListAd(Context activityCtx, int reqAdNum, String posId, @Nullable String cpmId, boolean useExpressAd, AdPosition adPosition, final ListAdCallback listener) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(activityCtx, posId, cpmId, reqAdNum, useExpressAd, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                listener.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
            }
        }, adPosition);
    }

    /**
     * Eviction example: with 5 entries the loop runs only i = 0, leaving 4 before the add; with 6
     * it removes index 1 and then index 0, again leaving 4. Either way the list ends at 5, and
     * every evicted view is destroyed.
     */
    public void addViewCache(String channelId, String cpmId, Object key, AdBaseView adBaseView, String reqActivityName) {
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + cpmId + ", key:" + key + ", adBaseView:" + adBaseView + " cache size:" + cacheSize);

            if (cacheSize >= AD_VIEW_CACHE_MAX_NUM) {
                // Counting down keeps the lower indices valid while entries are removed.
                for (int i = cacheSize - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry entry = mAdViewCache.remove(i);
                    entry.adView.onDestroy();
                }
            }

            // Shown-cache entries are built without a position id, so posId stays null.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, cpmId, key, adBaseView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * On a cache hit the callback runs synchronously and the cached view is returned; on a miss
     * this returns null and the callback runs later from the SDK response.
     */
    public AdBaseView getAdView(Context activityCtx, String posId, String channelId, String cpmId, Object key, boolean useExpressAd,
                                AdPosition adPosition, final WaitingAdCallBackEntry callBack) {
        // 在已缓存列表找广告
        AdBaseView adBaseView = null;
        // Scans newest first and stops at the first match, so only the most recent entry for this
        // channel, ad id and key is considered.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, cpmId, key)) {
                // A matching view with no children counts as a miss and triggers a fresh SDK load.
                if (entry.adView.getChildCount() != 0) {
                    adBaseView = entry.adView;
                }
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + cpmId + ", key:" + key);

            // 从广告SDK加载一条广告
            AdSdKWrapper.getInstance().loadListAd(activityCtx, posId, cpmId, 1, useExpressAd, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);

                    AdBaseView adBaseView = CommonUtils.isEmpty(list) ? null : list.get(0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + cpmId + ", key:" + key + ", AdView:" + adBaseView);

                    if (adBaseView != null) {
                        // The callback's result sets the view's shown flag and decides whether the
                        // view enters the shown cache, so views not shown are not cached here.
                        boolean showOnScreen = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(showOnScreen);
                        if (showOnScreen) {
                            addViewCache(channelId, cpmId, key, adBaseView, getActivityCtxName(activityCtx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {
                }
            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + cpmId + ", key:" + key + ", adBaseView:" + adBaseView);
            // On a hit the callback's return value is ignored.
            callBack.onLoadSuccess(adBaseView);
        }

        return adBaseView;
    }

    /**
     * Removes the entry by equals from the queue for its ad id; nothing happens when the entry or
     * its queue is absent.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry entry) {
        if (entry != null) {
            List<WaitingAdCallBackEntry> entryList = mWaitingAdViewQueue.get(entry.getAdId());
            if (entryList != null) {
                entryList.remove(entry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + entryList.size());
            }
        }
    }

    /**
     * Removes every matching entry without destroying its view, so the caller takes over the view.
     * Because the scan runs backwards, the returned view is the one from the lowest-index match,
     * or null when nothing matches.
     */
    public AdBaseView removeViewCache(String channelId, String cpmId, Object key) {
        synchronized (LOCK) {
            AdBaseView removeView = null;
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, cpmId, key)) {
                    removeView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + removeView);
            notifyDraw(null, getShownCacheString());
            return removeView;
        }
    }

    /**
     * Destroys each matching view once: views after the first match are destroyed in the loop,
     * then removeViewCache drops all matches and returns the first match's view, which is
     * destroyed after the lock is released.
     */
    public void releaseViewCache(String channelId, String cpmId, Object key) {
        AdBaseView removeView;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, cpmId, key)) {
                    // The first matching view is kept for removeViewCache to return; a later entry
                    // holding that same instance is skipped so the view is not destroyed twice.
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            removeView = removeViewCache(channelId, cpmId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + removeView);

        if (removeView != null) {
            removeView.onDestroy();
        }
    }

    // 释放全部已展示和预加载缓存中的广告View
    public void releaseAllAdView() {
        // Also destroys and drops every preload pool, so the next preload for any ad id starts
        // with a new pool.
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            // 销毁已展示缓存中的广告View
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            // 销毁预加载缓存中的广告View
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                PreLoadAd preLoadAd = entry.getValue();
                preLoadAd.destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    // 释放已展示缓存中指定频道和广告位的广告View
    public void releaseAllAdView(String channelId, String cpmId) {
        // Matches on channel and ad id only, whatever the key.
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + cpmId);
            // 销毁已展示缓存中的广告View
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, cpmId)) {
                    entry.adView.onDestroy();
                    // Removing at i while counting down leaves the indices still to be visited
                    // unchanged.
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + cpmId + ", adView:" + entry.adView);
                }
            }

            notifyDraw(null, getShownCacheString());
        }
    }

    // 设置激活后开始请求广告的延迟时间
    public void setRequestAdDelay(long requestAdDelay) {
        // Has an effect only until the first request is allowed; the latch in allowReqAd does not
        // reopen.
        mRequestAdDelay = requestAdDelay;
    }

    /**
     * Like getPreLoadString, this returns an empty list unless logcat output is enabled.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (!DebugLogUtil.isLogcatEnable()) return mShownCacheDebugMsgTemp;

        mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
        for (int i = 0; i < mAdViewCache.size(); i++) {
            FrameLayout adView = mAdViewCache.get(i).adView;
            mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {"
                    + Integer.toHexString(System.identityHashCode(adView))
                    + ",子:" + adView.getChildCount() + "}");
        }

        return mShownCacheDebugMsgTemp;
    }

    // 空实现
    public static void printAllChildViews(String tag, View view, String debugInfo) {
    }

    // 空实现
    private static void notifyDraw(List<String> preLoadCache, List<String> shownViewCache) {
    }

    /**
     * Internal callback that also receives the number of ads that were requested.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    /**
     * A pooled view, together with the time it was pooled and the page that requested it.
     */
    private static class AdViewEntry {
        AdBaseView adView;
        /**
         * elapsedRealtime in milliseconds at the moment the view was pooled.
         */
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName) {
            this.adView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 2 * 3600 * 1000;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + adView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }

}
