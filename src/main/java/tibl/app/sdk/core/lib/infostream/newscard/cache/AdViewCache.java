/*
 * Keeps ad views in three stores held by one lazily created singleton: a bounded list of views
 * already shown, matched by channel, ad id and holder object; preloaded views grouped by ad id;
 * and, per ad id, queues of callbacks waiting for a view. getAdView first reuses a shown view that
 * still has children, otherwise asks the ad SDK wrapper for one view and records it as shown once
 * the callback accepts it. preLoadAdToCache, once the start delay allows requests, tops each ad id
 * up to two preloaded views, offering each loaded view to the head of that ad's waiting queue
 * before storing it. Every change to the shown list runs under one shared lock, and the release
 * methods call onDestroy on the views they drop.
 */
package tibl.app.sdk.core.lib.infostream.newscard.cache;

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

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

/**
 * 广告View 的缓存池：已展示缓存、等待队列和预加载缓存，并负责广告View 的销毁
 */
public class AdViewCache {
    private static final String TAG = "AdViewCache";
    /**
     * Static monitor taken by every method that changes mAdViewCache; releaseAllAdView() also
     * clears the preload map while holding it.
     */
    private static final Object LOCK = new Object(); // 锁，做同步用的

    /**
     * Target count per ad id: preLoadAdToCache requests only the shortfall, e.g. with one view
     * already stored it asks for 2 - 1 = 1.
     */
    private static final int PRE_LOAD_MAX_NUM = 2; // 每次预加载最大的广告数量
    /**
     * The shown list only grows through addViewCache, which evicts from the front before adding,
     * so it holds at most five entries after any add.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5; // 缓存最大的ADView 数量

    private static AdViewCache sInstance; // 单例
    /**
     * Each PreLoadAd carries its own loading flag, so at most one preload request per ad id is in
     * flight.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>(); // 预加载的广告View, key: 广告id
    // 已展示的广告View 缓存
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /**
     * Cleared and refilled by every getShownCacheString call, so a returned list is only valid
     * until the next call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>(); // 已展示的广告View 缓存信息临时内存

    // 等待广告View 的回调队列, key: 广告id
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Latches: once allowReqAd() sets it to true, nothing in this class resets it.
     */
    private boolean mAllowReqAd = false; // 是否已允许请求广告
    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime(); zero means requests are
     * allowed at once.
     */
    private long mRequestAdDelay = 0; // 初始化后延迟多久才允许请求广告

    /**
     * Appends the identity hash in hex, so two live instances of the same Activity class give
     * different names; any non-Activity context, such as the application context, gives null.
     */
    public static String getActivityCtxName(Context activityCtx) {
        if (!(activityCtx instanceof Activity)) {
            return null;
        }
        return activityCtx.getClass().getName() + Integer.toHexString(System.identityHashCode(activityCtx));
    }

    /**
     * Entries are appended in arrival order, and fillWaitingAdView only ever serves index 0, so
     * the oldest waiting request is filled first.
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
     * Example: delay 3000, init time 10000, now 13500 gives 3500 > 3000, so requests open; while
     * the init time is still 0 they stay closed unless the delay is 0.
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

    /**
     * 把广告View 填给等待队列中的第一个请求
     */
    private boolean fillWaitingAdView(Context context, String targetAdId, AdBaseView adBaseView) {
        // Only the head of the queue is tried; a later waiter is never served ahead of it.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(targetAdId);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // 等待队列的顺序填中
        WaitingAdCallBackEntry entry = list.get(0);
        boolean isDiffActivity = isDiffActivity(context, entry.reqActivityName);
        DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
        // If the head belongs to another activity or its onLoadSuccess returns false, it stays
        // queued and false tells the caller to keep the view.
        if (!isDiffActivity && entry.onLoadSuccess(adBaseView)) {
            // 最终加入到已展示缓存中
            addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adBaseView, entry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + targetAdId + ", key:" + entry.getData() + ", adBaseView:" + adBaseView + ", 等待时长："
                    + (SystemClock.elapsedRealtime() - entry.getStartTime()));
            // Removed only after a successful fill, so a rejected head is retried with the next
            // loaded view.
            list.remove(0); // 移除队首的等待项

            DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + list.size());
            return true;
        }
        return false;
    }

    /**
     * 获取单例,
     */
    public static AdViewCache getInstance() {
        // Double-checked creation: the second null test inside the block stops two threads that
        // both passed the first test from each building an instance.
        if (sInstance == null) {
            synchronized (AdViewCache.class) {
                if (sInstance == null)
                    sInstance = new AdViewCache();
            }
        }
        return sInstance;
    }

    /**
     * Returns an empty list when logcat logging is off, because the list is cleared before the
     * check.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                FrameLayout adBaseView = mAdViewCache.get(i).adView;
                mShownCacheDebugMsgTemp.add(adBaseView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adBaseView)) + ",子:" + adBaseView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    /**
     * True only when both the requesting name and the current Activity are known and differ; a
     * null name or a non-Activity context counts as the same activity.
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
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
     * 加载指定数量广告
     */
    private void loadListAd(final Context context, final int reqAdNum, final String posId, @Nullable final String adId, final boolean useCache, final AdPosition position, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);

        // Wraps the SDK callback so the caller also learns how many views were asked for;
        // removeView notifications are ignored.
        AdSdKWrapper.getInstance().loadListAd(context, posId, adId, reqAdNum, useCache, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
            }
        }, position);

    }

    /**
     * 将广告添加到已展示缓存中
     */
    public void addViewCache(String channelId, String adId, Object obj, AdBaseView adBaseView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adBaseView + " cache size:" + size);

            // 超出上限时从头部销毁旧的缓存
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                // Example: at size 5 the offset is 0 and only index 0 is removed, leaving 4 plus
                // the new entry; at size 6 indices 1 and 0 are removed, again ending at 5.
                int offset = size - AD_VIEW_CACHE_MAX_NUM;
                // Walks downward so each removal does not shift the indices still to be visited.
                for (int i = offset; i >= 0; i--) {
                    AdViewCacheEntry entry = mAdViewCache.remove(i);
                    entry.adView.onDestroy();
                }
            }
            // posId is stored as null for entries added here.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, obj, adBaseView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 从缓存中获取广告View
     *
     * @param posId     请求广告SDK时的广告位ID
     * @param channelId 目标渠道ID
     * @param adId      目标广告ID
     * @param key       用于确定广告 View 属于哪个 view
     * @param useCache  请求广告SDK时的加载参数
     * @param callBack  获取广告 View 的回调
     */
    @Nullable
    public AdBaseView getAdView(final Context ctx, final String posId, final String channelId, final String adId, final Object key, boolean useCache, AdPosition position, final WaitingAdCallBackEntry callBack) {
        // 先从现有缓存中获取
        AdBaseView adBaseView = null;

        // Scans newest first and stops at the first match, even one with no children, in which
        // case a fresh view is requested from the SDK.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, key)) {
                // A matched view with zero children is treated as empty and not reused.
                if (entry.adView.getChildCount() != 0) {
                    adBaseView = entry.adView;
                }
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key);

            // Asks for a single view; the result arrives through the callback, so this branch
            // returns null to the caller.
            AdSdKWrapper.getInstance().loadListAd(ctx, posId, adId, 1, useCache, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adBaseView = !CommonUtils.isEmpty(list) ? list.get(0) : null;
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adBaseView);
                    if (adBaseView != null) {
                        // The view is marked and cached as shown only when the callback reports it
                        // was placed on screen.
                        boolean showedOnScreen = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(showedOnScreen);
                        if (showedOnScreen) {
                            addViewCache(channelId, adId, key, adBaseView, getActivityCtxName(ctx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {
                }
            }, position);
        } else {
            // 缓存里面有广告 View, 直接访问
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView);
            // The callback's result is ignored here because the view is already in the shown
            // cache.
            callBack.onLoadSuccess(adBaseView);
        }
        return adBaseView;
    }

    /**
     * 预加载广告View
     */
    public void preLoadAdToCache(final Context context, final String positionId, @Nullable final String adId, final boolean useCache, AdPosition position) {

        // 控制不显示广告
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + " return");
            return;
        }

        // Preloaded views are grouped by ad id, so a null id cannot be preloaded.
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }

        int preLoadAdViewSize = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + preLoadAdViewSize + ", isLoading:" + preLoadAd.isLoading());

        if (preLoadAdViewSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            // Set before the request so calls made while it is pending skip the request instead of
            // asking again.
            preLoadAd.setLoading(true);
            final int reqAdNum = PRE_LOAD_MAX_NUM - preLoadAdViewSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // Captured at request time so each stored view remembers the activity that asked for
            // it.
            final String reqActivityName = getActivityCtxName(context);
            final PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(context, reqAdNum, positionId, adId, useCache, position, new ListAdCallback() {

                @Override
                public void loadAdSuccess(List<AdBaseView> list, int num) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + num + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            // Each loaded view goes to a waiting request first; only views no
                            // waiter accepts are kept for later.
                            boolean filled = fillWaitingAdView(context, adId, adBaseView);
                            if (!filled) {// 如果没有被填中, 那么就加入到预加载缓存中
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + adBaseView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Cleared only inside this callback; if it never runs, later preloads for this
                    // ad id are skipped.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + num + ", 广告请求完成");
                }

            });
        }

    }

    /**
     * Like the SDK callback but also passes back the number of views requested.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> ads, int reqAdNum);
    }

    /**
     * 销毁所有的广告view
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            // Destroys every shown view, then empties the list in one step.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry remove = mAdViewCache.get(i);
                remove.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + remove.adView);
            }
            mAdViewCache.clear();

            // Preloaded views are destroyed and the map emptied, so the next preload builds a
            // fresh PreLoadAd; the waiting queues are left as they are.
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                PreLoadAd preLoadAd = entry.getValue();
                preLoadAd.destroyAllAdView();
            }

            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }

    }

    /**
     * 销毁指定渠道广告View
     */
    public void releaseViewCache(String channelId, String adId, Object obj) {
        // Among matching entries, the first in list order (the oldest) is kept aside and every
        // other distinct view is destroyed under the lock; entries sharing the oldest view are
        // skipped so it is not destroyed twice.
        AdBaseView adBaseView;
        synchronized (LOCK) {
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
            // removeViewCache's downward scan ends on the lowest matching index, so it returns
            // that same oldest view, which is destroyed after the lock is released.
            adBaseView = removeViewCache(channelId, adId, obj);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    /**
     * 移除缓存
     */
    @Nullable
    public AdBaseView removeViewCache(String channelId, String adId, Object obj) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;

            // Removes every match, not just one; the returned view is the one at the lowest
            // matching index.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, obj)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());

            return adBaseView;
        }
    }

    /**
     * Removes by the list's equals; a null entry or an unknown ad id leaves the queues unchanged.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry e) {
        if (e != null) {
            List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(e.getAdId());
            if (list != null) {
                list.remove(e);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + list.size());
            }
        }
    }

    /**
     * Takes effect only while allowReqAd() has not yet latched to true.
     */
    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * 销毁缓存池内对应广告位的所有广告view
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);

            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry remove = mAdViewCache.get(i);
                // The two-argument match ignores the holder object, so every view for this channel
                // and ad id is destroyed.
                if (remove.equals(channelId, adId)) {
                    remove.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + remove.adView);
                }
            }
            notifyDraw(null, getShownCacheString());

        }

    }

    public static void printAllChildViews(String TAG, View child, String title) {
    }

    /**
     * A preloaded view with the elapsedRealtime timestamp of its load and the name of the activity
     * that requested it.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName) {
            this.AdBaseView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        /**
         * Returns true while the entry is younger than 2 h, i.e. 7,200,000 ms after its load.
         */
        public boolean expired() {
            // 2小时有效性判断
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

    private static void notifyDraw(List<String> preLoadString, List<String> shownString) {

    }

    /**
     * Per ad id preload state: the views loaded but not yet used, plus a flag that blocks a second
     * request while one is pending.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry entry) {
            if (entry == null) {
                return;
            }
            adViews.add(entry);
            AdViewCache.notifyDraw(getPreLoadString(), null);
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
        }

        /**
         * Destroys each stored view before clearing, so no view is dropped without onDestroy.
         */
        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                adViews.get(i).AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            AdViewCache.notifyDraw(getPreLoadString(), null);

        }

        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Like getShownCacheString, reuses one list and returns it empty when logcat logging is
         * off.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    FrameLayout adBaseView = adViews.get(i).AdBaseView;
                    mPreLoadInfo.add(adBaseView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adBaseView)) + ",子:" + adBaseView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * Returns null only when the list is empty.
         */
        @Nullable
        public AdViewEntry removeAdView(int position) {
            if (!adViews.isEmpty()) {
                AdViewEntry adViewEntry = adViews.remove(position);
                AdViewCache.notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return adViewEntry;
            }
            return null;
        }

        public void setLoading(boolean loading) {
            this.isLoading = loading;
            AdViewCache.notifyDraw(getPreLoadString(), null);
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }
    }
}
