/*
 * Keeps ad views from AdSdKWrapper in two pools: a preload pool per adId that is topped up to two
 * views ahead of need, and a shown cache of at most five views already placed on screen. Shown
 * views are matched by channel id, ad id and a key object compared by identity. preLoadAdToCache
 * offers each loaded view first to the waiter at the head of that adId's queue and keeps the rest.
 * getAdView looks in the shown cache before asking the SDK for a single view. The add, remove and
 * release methods hold the static LOCK, and the release methods call onDestroy on the views they
 * drop.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import gg.gg.gg.lflw.gg.infostream.AdSdKWrapper;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 统一管理广告View
 */
public class AdViewCache {
    private static final String TAG = "AdViewCache";

    private static AdViewCache sInstance;

    /**
     * Preload pools keyed by adId. A PreLoadAd is created on the first request for its adId and
     * stays until releaseAllAdView() clears the map.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();

    /**
     * Cap on the shown cache. addViewCache evicts the oldest entries before it appends, so adding
     * never pushes the list past this size.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Number of views each adId's preload pool aims to hold. A request asks only for the
     * shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * Shown cache, oldest first. addViewCache appends at the end and evicts from index 0, and
     * lookups scan from the end so the newest match wins.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Reused buffer that getShownCacheString clears and refills, so each call overwrites the list
     * returned by the previous one.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    /**
     * Callers waiting for an ad, in FIFO order per adId. fillWaitingAdView serves only index 0 of
     * each list.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();

    /**
     * Lazily creates the single shared instance; the second null check inside the class lock stops
     * two threads from both creating it.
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
     * One-way latch: once allowReqAd sets this to true, nothing in this class sets it back to
     * false.
     */
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds that must pass after PrireRaStream's init time before ads may be requested; 0
     * means no wait.
     */
    private long mRequestAdDelay = 0;

    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            // Example: with a delay of 3000, init at 10000 and elapsedRealtime at 13500, 3500 >
            // 3000 opens the latch. An init time of 0 keeps it closed unless the delay itself is
            // 0.
            if (mRequestAdDelay == 0 || (initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * @param context  获取到的Context
     * @param adId     广告ID
     * @param darkMode 是否夜间模式
     */
    public void preLoadAdToCache(Context context, String positionId, @Nullable String adId, boolean darkMode, AdPosition position) {
        // Returns without queuing a retry, so the caller has to call again after the delay has
        // passed.
        if (!allowReqAd()) {
            //还未到允许请求广告的时间
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + " return");
            return;
        }
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }
        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());
        // The isLoading guard allows only one request in flight per adId, however many times this
        // is called.
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {

            final PreLoadAd finalPreLoadAd = preLoadAd;
            // Set before the asynchronous request so that calls arriving during the load return
            // early; only the success callback clears it.
            preLoadAd.setLoading(true);
            // Example: an empty pool asks for 2 views, and a pool holding 1 asks for 1.
            final int reqAdNum = PRE_LOAD_MAX_NUM - size;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");

            // Captured before the asynchronous call so that every cached view records the Activity
            // that asked for it.
            final String reqActivityName = getActivityCtxName(context);
            loadListAd(context, reqAdNum, positionId, adId, darkMode, position, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if(list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            // Each view goes to a waiting caller first and enters the pool only if
                            // no waiter took it.
                            boolean fill = fillWaitingAdView(context, adId, adBaseView);
                            if(!fill) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + adBaseView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Clearing the flag here lets the next preLoadAdToCache call top the pool up
                    // again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");

                }
            });
        }
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    private void loadListAd(final Context context, final int reqAdNum, final String posId, @Nullable String adId,
                            boolean darkMode, AdPosition adPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(context, posId, adId, reqAdNum, darkMode, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {

            }
        }, adPosition);
    }

    /**
     * 添加广告view到缓存避免重复请求
     *
     * @param adId
     * @param adBaseView
     */
    public void addViewCache(String posId, String adId, Object key, AdBaseView adBaseView, String reqActivityName) {
        // LOCK is shared with the remove and release methods, so eviction, appending and release
        // do not interleave.
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + posId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView + " cache size:" + size);
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                // Example: at size 5 this removes index 0 only, leaving 4, and the append brings
                // it back to 5. At size 6 it removes indexes 1 and 0. Each evicted view is
                // destroyed.
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry remove = mAdViewCache.remove(i);
                    remove.adView.onDestroy();
                }
            }
            // posId is passed as null and the position id goes into channelId, which is the field
            // the equals overloads compare.
            AdViewCacheEntry adViewCacheEntry = new AdViewCacheEntry(null, posId, adId, key, adBaseView, reqActivityName);
            mAdViewCache.add(adViewCacheEntry);
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 获取缓存中的adView，为null表示未找到adView
     * 注意：缓存中childCount为0的广告View不会返回
     *
     * @param ctx
     * @param channelId
     * @param adId
     * @param key
     * @param adPosition
     * @return
     */
    public AdBaseView getAdView(final Context ctx, String positionId, final String channelId, final String adId, final Object key, boolean darkMode, AdPosition adPosition, final WaitingAdCallBackEntry callBack) {
        AdBaseView adView = null;
        final int size = mAdViewCache.size();
        // Scans newest first and stops at the first match. If that view has no children, adView
        // stays null and the SDK path below runs instead.
        for (int i = size - 1; i >= 0; i--) {
            if (mAdViewCache.get(i).equals(channelId, adId, key)) {
                //正常情况广告childCount应该不为0，但是有一点几率出现
                if (mAdViewCache.get(i).adView.getChildCount() != 0) {
                    adView = mAdViewCache.get(i).adView;
                }
                break;
            }
        }

        // On this path the method returns null at once, and the view reaches the caller later
        // through callBack.
        if (adView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            AdSdKWrapper.getInstance().loadListAd(ctx, positionId, adId, 1, darkMode, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adBaseView = null;
                    if (!CommonUtils.isEmpty(list)) {
                        adBaseView = list.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adBaseView);
                    if(adBaseView != null) {
                        // A view the caller accepts is marked as shown and added to the shown
                        // cache under the requesting Activity's name; a declined view is marked as
                        // not shown.
                        boolean consumer = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(consumer);
                        if(consumer) {
                            addViewCache(channelId, adId, key, adBaseView, getActivityCtxName(ctx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView);
            // A cache hit is delivered synchronously and also returned. The callback's accept flag
            // is ignored here because the view is already cached.
            callBack.onLoadSuccess(adView);
        }
        // Non-null only for a cache hit.
        return adView;
    }

    /**
     * 从新闻item缓存移除所有使用的对象（除了AdBaseView，其他资源请自行释放），并把对象返回给使用者
     *
     * @param posId
     * @param adId
     * @param key
     * @return
     */
    public AdBaseView removeViewCache(String posId, String adId, Object key) {
        AdBaseView adBaseView = null;
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            // Walks backward so that removals do not shift entries not yet visited. Every match is
            // removed, and the view returned is the one at the lowest index, the oldest match. The
            // view is not destroyed here.
            for (int i = size - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(posId, adId, key)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + posId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
        }
        return adBaseView;
    }


    /**
     * 释放广告view
     *
     * @param adId
     * @param key
     */
    public void releaseViewCache(String posId, String adId, Object key) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            // Keeps the oldest matching view and destroys any other distinct matching views.
            // removeViewCache then drops every match and returns that oldest view, which is
            // destroyed below.
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(posId, adId, key)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            // LOCK is already held; Java monitors are reentrant, so removeViewCache's own
            // synchronized block does not block.
            adBaseView = removeViewCache(posId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + posId + ", key:" + key + ", adBaseView:" + adBaseView);
        // The remaining view is destroyed after the lock is released.
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    /**
     * Static, so it guards the lists of every instance, though getInstance keeps only one.
     */
    private final static Object LOCK = new Object();

    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            //释放所有AdView
            int size = mAdViewCache.size();
            // Destroys each shown view before the list is cleared, then does the same for every
            // preload pool.
            for (int i = size - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    public void releaseAllAdView(String posId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + posId + ", adId:" + adId);
            //只释放"adId"对应的AdView
            int size = mAdViewCache.size();
            // Matches on channel id and ad id only, ignoring the key, so every item's view for
            // that ad is destroyed; walking backward keeps removal indexes valid.
            for (int i = size - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(posId, adId)) {
                    entry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + posId + ", adId:" + adId + ", adView:" + entry.adView);
                }
            }

            notifyDraw(null, getShownCacheString());
        }
    }

    public static void printAllChildViews(String tag, View view, String padding) {
    }

    private static void notifyDraw(List<String> preLoadString, List<String> cacheString) {
    }

    //信息流广告最多额外预加载2个广告
    private static class PreLoadAd {

        /**
         * True while a preload request for this adId is in flight.
         */
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public int getAdViewSize() {
            return adViews.size();
        }

        public void setLoading(boolean loading) {
            this.isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        public boolean isLoading() {
            return isLoading;
        }

        //预加载时一次请求多个广告
        public void addAdView(AdViewEntry adViewEntry) {
            if (adViewEntry != null) {
                adViews.add(adViewEntry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        @Nullable
        public AdViewEntry removeAdView(int position) {
            // Guards only the empty case; an index past the end still makes ArrayList throw.
            if (!adViews.isEmpty()) {
                AdViewEntry remove = adViews.remove(position);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return remove;
            }
            return null;
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }

        /**
         * Destroys every preloaded view and then empties the list; the waiter queue is left alone.
         */
        public void destroyAllAdView() {
            //释放预加载缓存里的adView
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry adViewEntry = adViews.get(i);
                adViewEntry.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        /**
         * Returns the same list instance every time. It is filled only when logcat output is
         * enabled and is otherwise empty.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    AdViewEntry adViewEntry = adViews.get(i);
                    AdBaseView adBaseView = adViewEntry.AdBaseView;
                    mPreLoadInfo.add(adBaseView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adBaseView)) + ",子:" + adBaseView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }
    }

    //广告展示缓存信息
    private List<String> getShownCacheString() {
        // When logcat output is disabled the returned list is empty.
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
                AdBaseView adBaseView = adViewCacheEntry.adView;
                mShownCacheDebugMsgTemp.add(adBaseView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adBaseView)) + ",子:" + adBaseView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }


    //广告预加载缓存类，加载回来的广告缓存在此
    private static class AdViewEntry {//预加载缓存类
        /**
         * Field named the same as its type; inside this class, AdBaseView refers to the field.
         */
        AdBaseView AdBaseView;
        /**
         * elapsedRealtime() at the moment the view was added to the pool.
         */
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adBaseView, long timeMills, String reqActivityName) {
            this.AdBaseView = adBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }


        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 2 * 60 * 60 * 1000;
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

    /**
     * adId   WaitingAdCallBackEntry
     * C_AD_2   WaitingAdCallBackEntry1 WaitingAdCallBackEntry2
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry adViewEntry) {
        // The list for an adId is created on first use. Entries are appended in order and
        // duplicates are not checked.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list == null) {
            list = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, list);
        }
        list.add(adViewEntry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + list.size());
    }

    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry adViewEntry) {
        if(adViewEntry == null) {
            return;
        }
        // Looks the list up by the entry's own adId and removes the first element equal to it, as
        // List.remove(Object) does.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adViewEntry.getAdId());
        if (list != null) {
            list.remove(adViewEntry);
            DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + list.size());
        }
    }

    /**
     * 把广告分发给队列head的WaitingAdView，被使用后从队列移除
     *
     * @param adId
     * @param adBaseView
     * @return true表示广告已被使用
     */
    private boolean fillWaitingAdView(Context reqAdCtx, String adId, AdBaseView adBaseView) {
        // Only the head of the queue is considered; later waiters wait until it has been served or
        // removed.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list != null && !list.isEmpty()) {
            WaitingAdCallBackEntry entry = list.get(0);
            //请求广告的Activity与等待者的Activity不同时不分发
            boolean isDiffActivity = isDiffActivity(reqAdCtx, entry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            // When the head belongs to another Activity, no later waiter is tried and the view
            // falls back to the preload pool.
            if(isDiffActivity) {
                return false;
            }
            // A head that declines the view stays at the head of the queue.
            boolean consumer = entry.onLoadSuccess(adBaseView);
            if (consumer) {
                addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adBaseView, entry.reqActivityName);
                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + entry.getData() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - entry.getStartTime()));
                // The waiter is removed only after its view has been put in the shown cache.
                list.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + list.size());
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static String getActivityCtxName(Context context) {
        if (context instanceof Activity) {
            // The class name plus the hex identity hash, so two instances of the same Activity
            // class get different names. Any non-Activity context gives null.
            return context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return null;
    }

    private static boolean isDiffActivity(Context context, @Nullable String compare) {
        // A null name or a non-Activity context counts as the same Activity, so delivery goes
        // ahead.
        if(compare != null && context instanceof Activity) {
            String activityName = getActivityCtxName(context);
            if(!compare.equals(activityName)) {
                DebugLogUtil.d(TAG, "reqActivityName:" + compare + ", activityName:" + activityName);
                return true;
            }
        }
        return false;
    }

}
