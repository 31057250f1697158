/*
 * Keeps ad views from the ad SDK in two caches shared through one singleton. The first is a
 * per-ad-id preload pool that is topped up to two views ahead of need. The second is a shown cache
 * of at most five views, keyed by channel, ad id and a key object. preLoadAdToCache requests views
 * and gives each one to the oldest waiting callback for that ad id, or pools it if no callback
 * takes it. getAdView reuses a matching shown view that has children, or else fetches one view
 * from the SDK and caches it if the callback accepts it. Preload requests wait until allowReqAd
 * passes, and LOCK guards the shown cache during adds, removals and releases.
 */
package tibl.sdk.lib.core.module.infostream.newscard.cache;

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

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;

/**
 * 广告View缓存管理
 *
 */
public class AdViewCache {
    private static final String TAG = "AdViewCache";

    /**
     * Target number of pooled views per ad id; preLoadAdToCache requests only the shortfall, e.g.
     * 2 minus 1 pooled view gives a request for 1.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * Upper bound on shown-cache entries; addViewCache evicts from the front, which holds the
     * oldest entries, so the list holds at most five after each add.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;

    /**
     * Guards mAdViewCache in addViewCache, removeViewCache, releaseViewCache and both
     * releaseAllAdView overloads.
     */
    private static final Object LOCK = new Object();
    private static AdViewCache sInstance;

    //预加载广告view队列
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    //已展示的广告view显示队列
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Reused buffer for getShownCacheString; it is cleared and refilled on each call, so every
     * caller gets the same list instance.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    /**
     * Internal callback that also passes back how many views were asked for, which the preload log
     * lines report.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }


    /**
     * 管理adBean对象和广告请求状态的映射表
     * 当广告成功或者失败的时候回调给上级调用页面
     * <adId, List<WaitingAdCallBackEntry>>
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Latch: once allowReqAd sets it to true, nothing sets it back to false.
     */
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds after the stream's init time before ad requests are allowed; 0 means no wait.
     */
    private long mRequestAdDelay = 0;

    /**
     * Creates the shared instance lazily and checks the field again inside the class monitor, so a
     * thread that lost the race does not build a second one.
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
     * 当页面初始化才开始请求广告
     */
    private boolean allowReqAd() {
        // With a delay of 0 the latch opens at once. Otherwise the init time must be recorded
        // (non-zero) and more than the delay must have passed. For example, with delay 3000 and
        // init at 10000, a call at 12000 gives 2000, which is not greater than 3000, so it returns
        // false; a call at 13500 opens the latch for good.
        if (!mAllowReqAd) {
            long startTime = PrireRaStream.getInstance().getInitTime();
            long delayTime = mRequestAdDelay;
            if (delayTime != 0){
                if (startTime != 0 && SystemClock.elapsedRealtime() - startTime > delayTime){
                    mAllowReqAd = true;
                }
            } else {
                mAllowReqAd = true;
            }

        }
        return mAllowReqAd;
    }

    /**
     * Appends to the end of the per-ad-id list and creates the list on first use;
     * fillWaitingAdView serves from index 0, so entries are served in the order they were added.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry entry) {
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list == null) {
            list = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, list);
        }
        list.add(entry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + list.size());
    }

    /**
     * 在广告view加载成功时,如果找得到匹配的等待条目,调用其广告加载成功方法并添加View到缓存列表
     *
     * @param adId      广告id
     * @param adBaseView 广告view
     */
    private boolean fillWaitingAdView(Context ctx, String adId, AdBaseView adBaseView) {
        // Only the head entry is tried. If it came from a different Activity instance, or its
        // onLoadSuccess returns false, it stays queued, and the false result tells
        // preLoadAdToCache to pool the view instead.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list == null || list.isEmpty()) {
            return false;
        }
        WaitingAdCallBackEntry waitingAdViewEntry = list.get(0);
        boolean diffActivity = isDiffActivity(ctx, waitingAdViewEntry.reqActivityName);
        DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + diffActivity);
        if (!diffActivity && waitingAdViewEntry.onLoadSuccess(adBaseView)) { //外面更新显示
            // An accepted view goes straight into the shown cache under the entry's channel, ad id
            // and key, and only then is the entry dequeued.
            addViewCache(waitingAdViewEntry.getChannelId(), waitingAdViewEntry.getAdId(), waitingAdViewEntry.getData(), adBaseView, waitingAdViewEntry.reqActivityName);//外面更新显示
            DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了] " + " adId:" + adId + ", key:" + waitingAdViewEntry.getData() + ", adBaseView:" + adBaseView +  ", 等待时长：" + (SystemClock.elapsedRealtime() - waitingAdViewEntry.getStartTime()));
            list.remove(0);
            DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + list.size());
            return true;
        }
        return false;
    }

    /**
     * Returns true only when a requesting name was recorded, ctx is an Activity and its name
     * differs; a null name or a non-Activity ctx counts as the same Activity.
     */
    private static boolean isDiffActivity(Context ctx, @Nullable String reqActivityName) {
        if (reqActivityName == null) return false;
        if (ctx instanceof Activity) {
            String activityName = getActivityCtxName(ctx);
            if (!reqActivityName.equals(activityName)){
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the class name plus the hex identity hash, so two live instances of the same Activity
     * class get different names; any non-Activity context gives null.
     */
    public static String getActivityCtxName(Context context){
        String activityName = null;
        if (context instanceof Activity) {
            activityName = context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return activityName;
    }

    /**
     * Pooled view, stored with the elapsedRealtime time it was pooled and the name of the Activity
     * that requested it.
     */
    private static class AdViewEntry {
        public AdViewEntry(AdBaseView adBaseView, long timeMills, String reqActivityName) {
            this.reqActivityName = reqActivityName;
            this.AdBaseView = adBaseView;
            this.timeMills = timeMills;
        }

        //有效期2小时内
        public boolean expired(){
            // Returns true while fewer than 2 * 60 * 60 * 1000 = 7,200,000 ms have passed since
            // timeMills, measured on the same elapsedRealtime clock.
            return SystemClock.elapsedRealtime() - this.timeMills < 2 * 60 * 60 * 1000;
        }

        AdBaseView AdBaseView;
        String reqActivityName;
        long timeMills;//加入缓存的时间

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + AdBaseView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }

    //预加载广告缓存
    private static class PreLoadAd {
        /**
         * Set for the length of each preload request, so preLoadAdToCache does not start a second
         * request for the same ad id while one is outstanding.
         */
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        /**
         * Reused buffer for getPreLoadString; it is rebuilt on every call.
         */
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry adView) {
            if (adView != null) {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        /**
         * Destroys every pooled view before clearing the list, so the pool never keeps a destroyed
         * view.
         */
        public void destroyAllAdView() {
            for (int j = 0; j < adViews.size(); j++) {
                adViews.get(j).AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }


        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Returns an empty list unless logcat logging is enabled; otherwise it returns a status
         * line, then one line per pooled view with its identity hash and child count.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                String desc = "预加载缓存  -> ";
                desc += isLoading() ? "正请求广告..." : "广告请求完成";
                mPreLoadInfo.add(desc);
                for (int j = 0; j < adViews.size(); j++) {
                    FrameLayout adView = adViews.get(j).AdBaseView;
                    String name = adView.getClass().getSimpleName()
                            + " {"
                            + Integer.toHexString(System.identityHashCode(adView))
                            + ",子:" + adView.getChildCount() + "}";
                    mPreLoadInfo.add(name);
                }
            }
            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        @Nullable
        public AdViewEntry removeAdView(int i) {
            // Returns null on an empty pool; otherwise it removes index i, which must be in range
            // or ArrayList throws IndexOutOfBoundsException.
            if (!adViews.isEmpty()) {
                AdViewEntry entry = adViews.remove(i);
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
     * Does nothing until allowReqAd passes, or when AdId is null. Creates the pool for AdId on
     * first use. It starts a request only if the pool holds fewer than two views and no request is
     * running; e.g. one pooled view gives reqAdNum 1. The requesting Activity name is captured
     * now, so the pooled views remember it.
     */
    public void preLoadAdToCache(Context ctx, String adPlaceId, @Nullable String AdId, boolean isGdtLB, AdPosition AdPosition) {
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPlaceId +
                    ", adId:" + AdId + " return");
            return;
        }
        // Hashtable rejects null keys, so a null ad id is not preloaded.
        if (AdId == null) {
            return;
        }
        PreLoadAd preAd = mPreLoadAdViews.get(AdId);
        if (preAd == null) {
            preAd = new PreLoadAd();
            mPreLoadAdViews.put(AdId, preAd);
        }
        int adNum = preAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPlaceId +
                ", adId:" + AdId + ", 预加载缓存size: " + adNum + ", isLoading:" + preAd.isLoading());
        if (adNum < PRE_LOAD_MAX_NUM && !preAd.isLoading()) {
            preAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - adNum;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPlaceId +
                    ", adId:" + AdId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            String reqActivityName = getActivityCtxName(ctx);
            PreLoadAd finalPreLoadAd = preAd;
            loadListAd(ctx, reqAdNum, adPlaceId, AdId, isGdtLB, AdPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPlaceId +
                            ", adId:" + AdId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    // Each returned view is offered first to the oldest waiting entry, and only
                    // views that entry does not take are pooled; a null list pools nothing.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            //如果有等待中的条目则填充广告view
                            if (!fillWaitingAdView(ctx, AdId, adBaseView)) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPlaceId +
                                        ", adId:" + AdId + ", view:" + adBaseView + " 未使用，加入缓存里");
                                //没有等待中的条目则添加到预加载中
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Cleared after the list is handled, whether or not views arrived, so the next
                    // call can request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPlaceId +
                            ", adId:" + AdId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * Only has an effect while mAllowReqAd is still false, because the latch is never reset.
     */
    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * 获取广告AdBaseView
     *
     * @param adPlaceId          广告位ID
     * @param adId             流量平台广告Id
     * @param isGdtLB          是否是广点通联盟广告
     * @param callback         广告view回调
     */
    public AdBaseView getAdView(Context ctx, String adPlaceId, String channelId, String adId, Object key, boolean isGdtLB,
                                AdPosition AdPosition, final WaitingAdCallBackEntry callback) {
        // On a cache hit, calls callback.onLoadSuccess and returns the cached view. On the SDK
        // path the view arrives later through callback, and this method returns null.
        AdBaseView adBaseView = null;
        // Scans newest first and stops at the first entry that matches channel, ad id and key (the
        // key by identity). That entry's view is reused only if it has child views; otherwise a
        // fresh view is requested.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) { //优先找最新的
            AdViewCacheEntry pair = mAdViewCache.get(i);
            if (pair.equals(channelId, adId, key)) {
                if (pair.adView.getChildCount() != 0) {//已经添加到其他地方去了
                    adBaseView = pair.adView;
                }
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId +
                    ", adId:" + adId + ", key:" + key );
            // Requests exactly one view. It is marked shown and added to the shown cache only if
            // callback.onLoadSuccess returns true; a rejected view is not cached.
            AdSdKWrapper.getInstance().loadListAd(ctx, adPlaceId, adId, 1, isGdtLB, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adBaseView = null;
                    if (!CommonUtils.isEmpty(list)) {
                        adBaseView = list.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId +
                            ", adId:" + adId + ", key:" + key + ", AdView:" + adBaseView);

                    boolean aBoolean = false;
                    if (adBaseView != null) {
                        aBoolean = callback.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(aBoolean);
                    }
                    if (aBoolean) {
                        addViewCache(channelId, adId, key, adBaseView, getActivityCtxName(ctx));
                    }
                }

                @Override
                public void removeView(AdBaseView view) {

                }
            }, AdPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId +
                    ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView);
            callback.onLoadSuccess(adBaseView);
        }
        return adBaseView;
    }

    /**
     * Adapts the SDK callback to ListAdCallback and passes reqAdNum through unchanged.
     */
    private void loadListAd(Context ctx, int reqAdNum, String adPlaceId, @Nullable String AdId, boolean isGdtLB, AdPosition AdPosition, ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(ctx, adPlaceId, AdId, reqAdNum, isGdtLB,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> list) {
                        DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                        callback.loadAdSuccess(list, reqAdNum);
                    }

                    @Override
                    public void removeView(AdBaseView view) {

                    }
                }, AdPosition);
    }

    /**
     * 添加广告view到显示缓存
     *
     */
    public void addViewCache(String channelId, String adId, Object key, AdBaseView adBaseView, String reqActivityName) {
        // With 5 entries, removeIndex is 0 and only index 0 is removed; with 6 it is 1, and index
        // 1 then index 0 are removed. Each removed view is destroyed, so the list holds 5 after
        // the add. Removing from the high index down keeps the lower indices valid.
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView + " cache size:" + cacheSize);
            if (cacheSize >= AD_VIEW_CACHE_MAX_NUM) {
                int removeIndex = cacheSize - AD_VIEW_CACHE_MAX_NUM;
                for (int i = removeIndex; i >= 0; i--) {//移除旧的
                    mAdViewCache.remove(i).adView.onDestroy();
                }
            }
            // On this path posId is stored as null and adData is left unset.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, key, adBaseView, reqActivityName));

            notifyDraw(null, getShownCacheString());
        }

    }


    /**
     * 释放指定广告的adView 内存
     *
     */
    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView adBaseView;
        // Of all entries that match channel, ad id and key, the first in list order keeps its
        // view, and every other matching entry with a different view is destroyed. removeViewCache
        // then drops all matches and returns that same first view, which is destroyed after the
        // lock is released.
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, adId, key)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            adBaseView = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    public AdBaseView removeViewCache(String channelId, String AdId, Object key) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;
            // Walks backwards so removals don't shift entries not yet visited. Every match is
            // removed, and the view of the lowest-index match is returned, or null if nothing
            // matched. No view is destroyed here; that is left to the caller.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {//移除所有的
                AdViewCacheEntry pair = mAdViewCache.get(i);
                if (pair.equals(channelId, AdId, key)) {
                    adBaseView = pair.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
            return adBaseView;
        }
    }

    /**
     * 移除已填充广告view的等待请求队列中的条目
     *
     * @param entry 等待请求条目
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry entry) {
        // Removes the entry by equals from the list for its ad id; a null entry, or an ad id with
        // no list, is ignored.
        if (entry != null) {
            List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(entry.getAdId());
            if (list != null) {
                list.remove(entry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + list.size());
            }
        }

    }

    /**
     * Destroys every shown and pooled view and empties both caches; mWaitingAdViewQueue is left as
     * it is.
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry pair = mAdViewCache.get(i);
                pair.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + pair.adView);
            }
            mAdViewCache.clear();
            for (Map.Entry<String, PreLoadAd> stringPreLoadAdEntry : mPreLoadAdViews.entrySet()) {
                stringPreLoadAdEntry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Matches on channel and ad id only, so entries for every key under that pair are destroyed
     * and removed; walking backwards keeps unvisited indices valid.
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry pair = mAdViewCache.get(i);
                if (pair.equals(channelId, adId)) {
                    pair.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + pair.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }



    /**
     * Has an empty body; callers still build the debug lists they pass to it.
     */
    private static void notifyDraw(List<String> preloadInfo, List<String> cacheInfo){
    }

    /**
     * Empty unless logcat logging is enabled; otherwise it holds a count line, then one line per
     * cached view, oldest first.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                AdViewCacheEntry pair = mAdViewCache.get(i);
                FrameLayout adView = pair.adView;
                String name = adView.getClass().getSimpleName()
                        + " {"
                        + Integer.toHexString(System.identityHashCode(adView))
                        + ",子:" + adView.getChildCount() + "}";
                mShownCacheDebugMsgTemp.add(name);
            }
        }
        return mShownCacheDebugMsgTemp;
    }


    public static void printAllChildViews(String adId, View view, String tag) {
    }

}
