/*
 * Keeps ad views ready for a news list so rows do not wait on a fresh SDK request. getAdView first
 * reuses a view already shown for the same channel, ad id and key, and otherwise asks the SDK for
 * one ad, caching it once the caller accepts it. preLoadAdToCache keeps up to two spare views per
 * ad id; each loaded view is offered first to the head of that ad id's waiting queue, and
 * leftovers go to the preload list. The shown-view list is capped at five with the oldest
 * destroyed first, and the release methods destroy the views they drop.
 */
package com.smart.system.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 广告View缓存池
 *
 * 就是保存 adView，为了新闻列表可以快速拿到广告。避免临时请求广告等待的情况
 *
 * 缓存结构说明
 *
 * <pre>
 *      一、mPreLoadAdViews 预加载缓存，Key(广告Id)
 *      a. 每个广告Id的预加载数量 {@link #PRE_LOAD_MAX_NUM}
 *
 *      二、mAdViewCache 即，已展示的广告缓存；数组结构
 *      a. 最大缓存数 {@link #AD_VIEW_CACHE_MAX_NUM}
 *      注：缓存中的广告没有child时，下次展示会重新请求广告
 *
 *      三、mWaitingAdViewQueue 结构
 *      广告等待队列，预加载出来的广告优先填充给等待队列
 *
 *     A[广告Id_1, 等待队列 [WaitingAdCallBackEntry_1, WaitingAdCallBackEntry_2...]
 *     B[广告Id_2, 等待队列 [WaitingAdCallBackEntry_1, WaitingAdCallBackEntry_2...]
 *
 * </pre>
 */
public class AdViewCache {

    private static final String TAG = "AdViewCache";

    /**
     * Upper bound on mAdViewCache; addViewCache trims the list to one below this before appending.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Target number of spare views per ad id; preLoadAdToCache requests only the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;

    /**
     * Keyed by adId; preLoadAdToCache skips a null adId, which a Hashtable cannot hold.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<String, PreLoadAd>();

    // 已展示的广告缓存; 数组结构
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /**
     * Reused buffer of debug lines about the shown cache; getShownCacheString clears and refills
     * it on every call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    // key: 广告Id
    // Value: 等待队列
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();

    // 是否允许请求广告
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds after stream init before requests may start; 0 lets allowReqAd pass at once.
     */
    private long mRequestAdDelay = 0;

    private static AdViewCache sInstance;
    /**
     * Guards mAdViewCache in the add, remove and release methods; the singleton itself is created
     * under the class monitor instead.
     */
    private static final Object LOCK = new Object();

    /**
     * Creates the single instance lazily, with a double null check so the class monitor is taken
     * only while it is still unset.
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
     * @param posId   广告位id
     * @param adId    广告Id
     * @param obj   用来标识广告的唯一值
     */
    @Nullable
    public AdBaseView getAdView(Context ctx, String posId, final String channelId, String adId, final Object obj, boolean cacheable,
                                AdPosition position, WaitingAdCallBackEntry callBack) {
        // Stays null when the SDK path is taken, because that result arrives later through
        // callBack, so callers get null here in that case.
        AdBaseView adBaseView = null;
        // 1. 从已展示的缓存中，查找有没有，如果有，直接返回
        for (int i=mAdViewCache.size()-1;i>=0;i--) {
            AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
            if(adViewCacheEntry.equals(channelId, adId, obj)){
                // A matched view with no children is treated as a miss: breaking leaves adBaseView
                // null, so a fresh ad is requested below.
                if (adViewCacheEntry.adView.getChildCount() == 0) {
                    // 广告 childView = 0 , 下次展示是，会重新请求广告
                    break;
                }

                adBaseView = adViewCacheEntry.adView;
                break;
            }
        }

        // 2. 从缓存中没有命中，那么重新请求广告

        if (adBaseView == null) {

            DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj);

            // Asks the SDK for exactly one ad; cacheable and position are handed straight through.
            AdSdKWrapper.getInstance().loadListAd(ctx, posId, adId, 1, cacheable, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);

                    AdBaseView AdBaseView = CommonUtils.isEmpty(list) ? null : list.get(0);

                    DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", AdView:" + AdBaseView);

                    if (AdBaseView != null) {
                        // The caller's return value decides whether the view is marked as showing
                        // and whether it enters the shown cache; a rejected view is not cached
                        // here.
                        boolean callRet = callBack.onLoadSuccess(AdBaseView);
                        AdBaseView.setShowedOnScreen(callRet);
                        // 放到列表缓存里用来展示
                        if (callRet) {
                            addViewCache(channelId, adId, obj, AdBaseView, getActivityCtxName(ctx));
                        }

                    }
                }

                @Override
                public void removeView(AdBaseView view) {

                }
            }, position);

        } else {

            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adBaseView);
            // On a cache hit the callback fires synchronously, before this method returns the same
            // view.
            callBack.onLoadSuccess(adBaseView);
        }

        return adBaseView;
    }

    //预加载广告view
    public void preLoadAdToCache(final Context ctx, final String positionId, @Nullable final String adId, boolean cacheable, AdPosition position) {

        // allowReqAd latches to true, so once the start delay has passed this check never blocks
        // again.
        if (!allowReqAd()) {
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

        int adViewSize = preLoadAd.getAdViewSize();

        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + adViewSize + ", isLoading:" + preLoadAd.isLoading());

        // The loading flag stops overlapping calls from issuing a second request for the same ad
        // id; e.g. with one spare view and no request in flight, reqAdNum = 2 - 1 = 1.
        if (adViewSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - adViewSize;

            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");

            // Captured at request time and stored with each leftover view.
            final String reqActivityName = getActivityCtxName(ctx);

            final PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(ctx, reqAdNum, positionId, adId, cacheable, position,  new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> AdBaseViews, int needReqNum) {

                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + needReqNum + ", list:" + AdBaseViews);

                    //先填充等待队列，未使用的加入预加载缓存
                    if (AdBaseViews != null) {
                        for (int i = 0; i < AdBaseViews.size(); i++) {
                            AdBaseView AdBaseView = AdBaseViews.get(i);
                            // Each loaded view is first offered to a waiting row; only views
                            // nobody takes are kept as spares, stamped with their load time.
                            if (!fillWaitingAdView(ctx, adId, AdBaseView)) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + AdBaseView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(AdBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }

                    // Cleared only inside the success callback, so a later preLoadAdToCache for
                    // this id can request again only after it has run.
                    finalPreLoadAd.setLoading(false);

                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + needReqNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * 获取广告
     */
    private boolean fillWaitingAdView(Context ctx, String adId, final AdBaseView AdBaseView) {
        // 查看队列，有没有广告等待。如果有，并且在同一个 activity, 那么直接填充当前广告Id与view
        List<WaitingAdCallBackEntry> entries = mWaitingAdViewQueue.get(adId);

        // Only the head of the queue is tried; on success the view is handed to it, cached as
        // shown and the head dequeued. If the head belongs to another activity or declines the
        // view, it stays queued and false sends the view to the preload list.
        if (entries != null && !entries.isEmpty()) {
            final WaitingAdCallBackEntry head = entries.get(0);

            final boolean diffActivity = isDiffActivity(ctx, head.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + diffActivity);
            if (!diffActivity) {
                if (head.onLoadSuccess(AdBaseView)) {
                    addViewCache(head.getChannelId(), head.getAdId(),  head.getData(), AdBaseView, head.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + head.getData() + ", adBaseView:" + AdBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - head.getStartTime()));
                    entries.remove(0);

                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + entries.size());

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reports a different activity only when a recorded name exists and ctx is an Activity whose
     * name differs; a null name or a non-Activity context counts as the same.
     */
    private static boolean isDiffActivity(Context ctx, @Nullable String reqActivityName) {

        if (reqActivityName == null
                || !(ctx instanceof Activity)) {
            return false;
        }

        String activityName = getActivityCtxName(ctx);
        if (reqActivityName != null && !reqActivityName.equals(activityName)) {
            DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
            return true;
        }

        return false;
    }

    @Nullable
    public static String getActivityCtxName(Context ctx) {
        // A name is the class name plus the identity hash in hex, so two instances of the same
        // Activity class get different names; any non-Activity context, such as the application
        // context, yields null.
        return ctx instanceof Activity ? (ctx.getClass().getName() + Integer.toHexString(System.identityHashCode(ctx))) : null;
    }

    /**
     * Wraps the SDK callback so the listener also receives the number of ads that was requested.
     */
    private void loadListAd(Context ctx, final int reqAdNum, String positionId, @Nullable String adId,boolean cacheable, AdPosition position, final ListAdCallback callback) {

        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);

        AdSdKWrapper.getInstance().loadListAd(ctx, positionId, adId, reqAdNum, cacheable, new AdSdKWrapper.ListAdCallback() {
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
     * Creates the per-id list on first use and appends to it; fillWaitingAdView serves index 0, so
     * entries are served in arrival order.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry callBackEntry) {

        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list == null) {
            list = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, list);
        }

        list.add(callBackEntry);

        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + list.size());

    }

    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry entry) {
        if(entry !=null){
            // Looks up the list by the entry's own ad id and removes it by equals; an entry
            // already served or never queued leaves the list unchanged.
            List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(entry.getAdId());

            if(list != null){
                list.remove(entry) ;
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + list.size());
            }
        }

    }

    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            // Example: with a 5000 ms delay and an init time 6000 ms before now, 6000 > 5000
            // unlocks requests; an init time of 0 keeps them blocked unless the delay is 0.
            if (mRequestAdDelay == 0 || (initTime != 0 && (SystemClock.elapsedRealtime() - initTime) > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }

        return mAllowReqAd;
    }

    public void setRequestAdDelay(long requestAdDelay) {
        mRequestAdDelay = requestAdDelay;
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int requestNum);
    }

    /**
     * Spare views for one ad id, plus a flag marking a request in flight.
     */
    private static class PreLoadAd {

        private boolean isLoading = false;

        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry entry) {
            if (entry != null) {
                adViews.add(entry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }


        /**
         * @return 隐藏的广告view
         */
        @Nullable
        public AdViewEntry removeAdView(int offset) {

            // Returns null on an empty list; a non-empty list still needs offset in [0, size), or
            // ArrayList.remove throws.
            if (adViews.isEmpty()) {
                return null;
            }

            AdViewEntry result = adViews.remove(offset);

            notifyDraw(getPreLoadString(), null);
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());

            return result;
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean active) {
            isLoading = active;
            notifyDraw(getPreLoadString(), null);
        }

        /**
         * Destroys each held view before clearing, so the list never keeps a destroyed view.
         */
        public void destroyAllAdView() {
            int size = adViews.size();
            for (int i = 0; i < size; i++) {
                AdViewEntry entry = adViews.get(i);
                entry.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }

        /**
         * Returns the same list instance each time, cleared first; it stays empty unless logcat
         * output is enabled. Each held view is cast to FrameLayout to read its child count.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                StringBuilder statusSb = new StringBuilder();
                statusSb.append("预加载缓存  -> ");
                statusSb.append(isLoading() ? "正请求广告..." : "广告请求完成");
                mPreLoadInfo.add(statusSb.toString());
                for (int i = 0; i < adViews.size(); i++) {
                    FrameLayout frameLayout = (FrameLayout) adViews.get(i).AdBaseView;
                    StringBuilder sb = new StringBuilder();
                    sb.append(frameLayout.getClass().getSimpleName());
                    sb.append(" {");
                    sb.append(Integer.toHexString(System.identityHashCode(frameLayout)));
                    sb.append(",子:");
                    sb.append(frameLayout.getChildCount());
                    sb.append("}");
                    mPreLoadInfo.add(sb.toString());
                }
            }
            return mPreLoadInfo;
        }
    }


    /**
     * A preloaded view, the elapsed-realtime time it was added, and the name of the activity that
     * requested it.
     */
    private static class AdViewEntry {
        public AdBaseView AdBaseView;
        public long timeMills;
        public String reqActivityName;

        public AdViewEntry(AdBaseView AdBaseView, long timeMills, String reqActivityName) {
            this.AdBaseView = AdBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        //距加入缓存不足两小时时返回 true
        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 1000 * 60 * 60 * 2;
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
     * Appends a shown view under its channel, ad id and key; an existing entry for the same key is
     * not replaced.
     */
    public void addViewCache(final String channelId, final String adId, final Object obj, AdBaseView view, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();

            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + view + " cache size:" + size);

            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                // 把比较老的干掉
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry item = mAdViewCache.remove(i);
                    item.adView.onDestroy();
                }
            }

            mAdViewCache.add(new AdViewCacheEntry(channelId, adId, obj, view, reqActivityName));

            notifyDraw(null, getShownCacheString());
        }
    }

    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();

        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                FrameLayout frameLayout = (FrameLayout) mAdViewCache.get(i).adView;
                StringBuilder sb = new StringBuilder();
                sb.append(frameLayout.getClass().getSimpleName());
                sb.append(" {");
                sb.append(Integer.toHexString(System.identityHashCode(frameLayout)));
                sb.append(",子:");
                sb.append(frameLayout.getChildCount());
                sb.append("}");

                mShownCacheDebugMsgTemp.add(sb.toString());
            }
        }

        return mShownCacheDebugMsgTemp;
    }


    public void releaseViewCache(final String channelId, final String adId, Object obj) {
        AdBaseView adView;
        synchronized (LOCK) {
            // Among entries matching the key, the first in list order is kept aside, and any other
            // matching entry holding a different view is destroyed; entries sharing that first
            // view are skipped so it is not destroyed twice.
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, adId, obj)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            // removeViewCache scans backwards and keeps the last match it sees, the lowest-index
            // one, so adView is the view set aside above and is destroyed once, after the lock is
            // released.
            adView = removeViewCache(channelId, adId, obj);
        }

        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + adView);

        if (adView != null) {
            adView.onDestroy();
        }
    }


    public AdBaseView removeViewCache(final String channelId, final String adId, Object obj) {
        AdBaseView result = null;
        synchronized (LOCK) {

            final int size = mAdViewCache.size();

            //find
            for (int i = size - 1; i >= 0; i--) {
                final AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, obj)) {
                    // Views are not destroyed here; the caller receives the result and decides
                    // what to do with it.
                    result = entry.adView;
                    mAdViewCache.remove(i);
                }
            }

            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + result);

            notifyDraw(null, getShownCacheString());
        }

        // Returns the removed view, or null when no entry matched.
        return result;
    }

    /**
     * 释放已展示缓存和预加载缓存中所有的广告
     */
    public void releaseAllAdView() {

        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            // Destroys every shown view, then every preloaded view per ad id, and empties both
            // caches; the waiting queue is left as it is.
            int count = mAdViewCache.size();
            for (int i = count - 1; i >= 0; i--) {
                final AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            //预加载广告释放
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                PreLoadAd preLoadAd = entry.getValue();
                preLoadAd.destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 释放已展示缓存中指定栏目和广告Id的广告
     */
    public void releaseAllAdView(final String channelId, String adId) {
        synchronized (LOCK) {

            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);

            int count = mAdViewCache.size();

            for (int i = count - 1; i >= 0; i--) {

                final AdViewCacheEntry entry = mAdViewCache.get(i);

                // The match is given no key, so every shown view for this channel and ad id is
                // destroyed and removed.
                if (entry.equals(channelId, adId)) {

                    entry.adView.onDestroy();
                    mAdViewCache.remove(i);

                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + entry.adView);
                }
            }

            notifyDraw(null, getShownCacheString());
        }
    }

    public static void printAllChildViews(String tag, View view, String msg) {

    }

    private static void notifyDraw(List<String> preLoadList, List<String> shownList) {
    }
}
