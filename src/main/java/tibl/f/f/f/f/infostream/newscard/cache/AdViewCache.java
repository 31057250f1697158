/*
 * Keeps three stores of ad views from the ad SDK wrapper in one shared instance: a capped list of
 * views already shown on screen, a per-position pool of preloaded views, and per-position queues
 * of callbacks waiting for a view. getAdView reuses a shown view that matches channel, ad id and
 * key object; otherwise it requests one view and caches it as shown when the callback reports it
 * reached the screen. preLoadAdToCache tops each position's pool up to two views once the SDK
 * start delay has passed, and offers each arriving view to the head of that position's waiting
 * queue before pooling it. The shown list is changed only under LOCK, while the pool and waiting
 * maps are Hashtables whose inner lists are used without LOCK.
 */
package tibl.f.f.f.f.infostream.newscard.cache;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;

public class AdViewCache {
    private static final String TAG = "AdViewCache";
    /**
     * Monitor held by every method that changes mAdViewCache, and by both release paths.
     */
    private static final Object LOCK = new Object();
    private static AdViewCache sInstance;
    /**
     * Shown views in insertion order with index 0 the oldest; addViewCache keeps the size at
     * AD_VIEW_CACHE_MAX_NUM or below.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Reused buffer, so each call to getShownCacheString overwrites the list it returned before.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    /**
     * Preload pools keyed by ad position id, created lazily by preLoadAdToCache.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    private static final int PRE_LOAD_MAX_NUM = 2;

    /**
     * Milliseconds that must pass after PrireRaStream's init time before requests are allowed; 0
     * allows them at once.
     */
    private long mRequestAdDelay = 0;
    /**
     * Latches to true in allowReqAd and is not reset anywhere in this class.
     */
    private boolean mAllowReqAd = false;//SDK 初始化超过设定延迟后才允许请求广告

    /**
     * Lists of waiting callbacks keyed by ad position id, in arrival order; fillWaitingAdView
     * serves only index 0.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();

    /**
     * Lazy singleton created under the class lock on first use.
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

    // 调试用，空实现
    private static void notifyDraw(List<String> preload, List<String> shown) {
    }

    // 调试用，空实现
    public static void printAllChildViews(String tag, View view, String position) {
    }

    //********************AdView显示队列************************//

    /**
     * 添加到已展示缓存，超出上限时销毁最早加入的
     */
    public void addViewCache(String channelId, String adId, Object obj, AdBaseView adView, String activityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();

            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adView + " cache size:" + (size));
            // At or over the cap, the oldest entries are evicted so that the list holds exactly
            // five after the add below.
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                // Removes indices size-5 down to 0, which is size-4 entries; for size 6 it removes
                // index 1 and then index 0, leaving 4. Going downward keeps the lower indices
                // valid after each removal.
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry e = mAdViewCache.remove(i);
                    // Evicted views are destroyed, not just dropped from the list.
                    e.adView.onDestroy();
                }
            }
            // The six-argument constructor leaves posId null.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, obj, adView, activityName));

            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Fills the list only when logcat output is enabled; otherwise it returns an empty list.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                FrameLayout adView = mAdViewCache.get(i).adView;
                mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView)) + ",子:" + adView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    /**
     * Returns a cached view synchronously, or null when a load has been started and the view will
     * arrive through callBack.
     */
    public AdBaseView getAdView(Context context,
                                String posId,
                                String channelId,
                                String adId,
                                Object obj,
                                boolean useCache,
                                AdPosition adPosition,
                                WaitingAdCallBackEntry callBack) {

        AdBaseView adBaseView = null;

        // Scans from newest to oldest so the most recently cached match wins.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry e = mAdViewCache.get(i);

            // The key object is compared by reference, so an equal but distinct object does not
            // match.
            if (e.equals(channelId, adId, obj)) {
                if (e.adView.getChildCount() != 0) {//过滤掉为释放干净的view
                    adBaseView = e.adView;
                }
                // Stops at the newest match even when it is rejected, so older matching entries
                // are not checked and a fresh load starts instead.
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj);
            // Requests a single view; the result comes through the callback, after this method has
            // already returned null.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, useCache, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adBaseViews);
                    AdBaseView adBaseView = CommonUtils.isEmpty(adBaseViews) ? null : adBaseViews.get(0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", AdView:" + adBaseView);
                    if (adBaseView != null) {
                        // The callback's return value says whether the view reached the screen,
                        // and that decides whether it enters the shown cache.
                        boolean showedOnScreen = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(showedOnScreen);
                        if (showedOnScreen) {
                            // addViewCache takes LOCK, so this insert is serialized with the
                            // release methods.
                            addViewCache(channelId, adId, obj, adBaseView, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }

            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adBaseView);
            // On the cache path the callback's result is ignored and the view's shown flag is left
            // as it was.
            callBack.onLoadSuccess(adBaseView);
        }

        return adBaseView;
    }

    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry waitingAdViewEntry) {
        if (waitingAdViewEntry != null) {
            // Looks up the queue under the entry's ad id; List.remove then relies on the entry's
            // equals to find it.
            List<WaitingAdCallBackEntry> adViewWaitingList = mWaitingAdViewQueue.get(waitingAdViewEntry.getAdId());
            if (adViewWaitingList != null) {
                adViewWaitingList.remove(waitingAdViewEntry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + adViewWaitingList.size());
            }
        }
    }

    /**
     * 从已展示缓存中移除指定的AdView，始终返回 null
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object obj) {
        // Removes every matching entry without destroying its view; because the scan runs
        // downward, the view returned is the one from the oldest match, or null when none match.
        AdBaseView adBaseView = null;
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry e = mAdViewCache.get(i);
                if (e.equals(channelId, adId, obj)) {
                    adBaseView = e.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
        }
        return adBaseView;
    }

    public void releaseViewCache(String channelId, String adId, Object obj) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            // The ascending scan makes the first match the oldest; later matches holding a
            // different view are destroyed here.
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, adId, obj)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            // Nested synchronized on LOCK is allowed because Java monitors are reentrant; the call
            // returns that same oldest view and drops every match from the list.
            adBaseView = removeViewCache(channelId, adId, obj);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
        // The oldest matching view is destroyed after LOCK is released.
        if (adBaseView != null) {
            //todo 是否销毁Native的视图?
            adBaseView.onDestroy();
        }
    }

    /**
     * 释放所有广告View
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            // Destroys every shown view and then every pooled view; the waiting queues are left
            // untouched.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry e = mAdViewCache.get(i);
                e.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + e.adView);
            }
            mAdViewCache.clear();

            Iterator<Map.Entry<String, PreLoadAd>> iterator = mPreLoadAdViews.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PreLoadAd> entry = iterator.next();
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    //****************************** 预加载*************************//

    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * 自动预加载广告到缓存
     */
    public void preLoadAdToCache(Context context, String posId, @Nullable String positionId, boolean isDayNightModle, AdPosition adPosition) {
        // Nothing is requested until the start delay has elapsed.
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache" + " positionId:" + posId + ", adId:" + positionId + " return");
            return;
        }
        // A null position id has no pool key, so nothing is preloaded.
        if (positionId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(positionId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(positionId, preLoadAd);
        }

        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache" + " positionId:" + posId + ", adId:" + positionId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());
        // At most one request per position is in flight; a position whose pool already holds two
        // views is skipped.
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            final PreLoadAd finalPreLoadAd = preLoadAd;
            // Set before the request starts so that calls made while it runs do not issue a second
            // one.
            preLoadAd.setLoading(true);
            // Requests only the shortfall: an empty pool asks for 2 views, a pool of 1 asks for 1.
            final int reqAdNum = PRE_LOAD_MAX_NUM - size;

            DebugLogUtil.d(TAG, "preLoadAdToCache" + " positionId:" + posId + ", adId:" + positionId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // Captured at request time and stored with each pooled view.
            final String reqActivityName = getActivityCtxName(context);
            loadListAd(context, reqAdNum, posId, positionId, isDayNightModle, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> views, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache" + " positionId:" + posId + ", adId:" + positionId + ", reqAdNum:" + reqAdNum + ", list:" + views);
                    if (views != null) {
                        for (int i = 0; i < views.size(); i++) {
                            AdBaseView view = views.get(i);
                            // Each arriving view is offered to the waiting queue first and is
                            // pooled only if no waiter takes it.
                            if (!fillWaitingAdView(context, positionId, view)) {//先消化等待广告队列
                                DebugLogUtil.d(TAG, "preLoadAdToCache" + " positionId:" + posId + ", adId:" + positionId + ", view:" + view + " 未使用，加入缓存里");
                                // Pool time uses elapsedRealtime, which keeps counting during deep
                                // sleep.
                                finalPreLoadAd.addAdView(new AdViewEntry(view, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }

                    // The loading flag is cleared only in this success callback.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache" + " positionId:" + posId + ", adId:" + positionId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            // && binds tighter than ||, so a zero delay alone allows requests; otherwise init must
            // have happened and more than the delay must have passed. For example, with a delay of
            // 3000, an init time of 10000 and a current time of 14000, the gap is 4000 > 3000, so
            // requests are allowed.
            if (mRequestAdDelay == 0 || initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    /**
     * Returns true only when the head waiter accepted the view, which is then also recorded in the
     * shown cache.
     */
    private boolean fillWaitingAdView(Context context, String positionId, AdBaseView view) {
        List<WaitingAdCallBackEntry> adViewWaitingList = mWaitingAdViewQueue.get(positionId);
        if (adViewWaitingList != null && !adViewWaitingList.isEmpty()) {
            WaitingAdCallBackEntry waitingEntry = adViewWaitingList.get(0);
            // Compares the preload request's context with the activity the waiter came from.
            boolean isDiffActivity = isDiffActivity(context, waitingEntry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            // Short-circuit evaluation means a waiter from another activity is never called.
            if (!isDiffActivity && waitingEntry.onLoadSuccess(view)) {//如果页面不一致，过滤掉
                addViewCache(waitingEntry.getChannelId(), waitingEntry.getAdId(), waitingEntry.getData(),
                        view, waitingEntry.reqActivityName);
                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了] " + " adId:" + positionId + ", key:" + waitingEntry.getData() +
                        ", adBaseView:" + view
                        + ", 等待时长："
                        + (SystemClock.elapsedRealtime() - waitingEntry.getStartTime())
                );
                // The head is removed only after it accepts; a head that declines stays at the
                // front and is offered the next view again.
                adViewWaitingList.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + adViewWaitingList.size());
                return true;
            }
        }
        return false;
    }

    private void addWaitingAdViewQueue(String positionId, WaitingAdCallBackEntry callBack) {
        // Creates the per-position list on first use and appends, so waiters are served in arrival
        // order.
        List<WaitingAdCallBackEntry> adViewWaitingList = mWaitingAdViewQueue.get(positionId);
        if (adViewWaitingList == null) {
            adViewWaitingList = new ArrayList<>();
            mWaitingAdViewQueue.put(positionId, adViewWaitingList);
        }

        adViewWaitingList.add(callBack);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + adViewWaitingList.size());
    }

    /**
     * 释放指定频道和广告位的已展示AdView
     */
    public void releaseAllAdView(String channelId, String positionId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + positionId);
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry e = mAdViewCache.get(i);
                // The two-argument match ignores the key object, so every view for this channel
                // and position is destroyed; the downward scan keeps removals from shifting
                // entries not yet visited.
                if (e.equals(channelId, positionId)) {
                    e.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + positionId + ", adView:" + e.adView);
                }
            }

            notifyDraw(null, getShownCacheString());
        }
    }


    //********************广告请求相关************************//

    /**
     * 请求列表广告
     */
    private void loadListAd(final Context context,
                            final int receiveViewNum,
                            final String newsPositionId,
                            final @Nullable String adPositionId,
                            final boolean isDayNightModle,
                            final AdPosition adPosition,
                            final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + receiveViewNum);
        // Adapts the SDK callback to ListAdCallback and adds the requested count.
        AdSdKWrapper.getInstance().loadListAd(context, newsPositionId, adPositionId, receiveViewNum, isDayNightModle, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + receiveViewNum);
                // Passes the number of views requested, not the number received.
                callback.loadAdSuccess(adBaseViews, receiveViewNum);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {

            }

        }, adPosition);
    }

    /**
     * 广告请求回调
     */
    private interface ListAdCallback {
        /**
         * 加载成功
         */
        void loadAdSuccess(List<AdBaseView> views, int requestNum);
    }


    /**
     * True only when both names are known and differ; a context that is not an Activity, or a null
     * name, counts as the same activity.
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

    public static String getActivityCtxName(Context context) {
        // Appends the identity hash, so two live instances of the same Activity class get
        // different names; a context that is not an Activity gives null.
        return context instanceof Activity ? context.getClass().getName() + Integer.toHexString(System.identityHashCode(context)) : null;
    }


    //***********************实体************************//

    private static class AdViewEntry {
        AdBaseView adView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName) {
            this.adView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + adView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }

        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 2 * 60 * 60 * 1000;
        }
    }

    /**
     * One position's pool of preloaded views plus its in-flight flag; every change also calls
     * notifyDraw, which does nothing here.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;

        private ArrayList<AdViewEntry> adViews = new ArrayList<>();

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        public void addAdView(AdViewEntry view) {
            if (view != null) {
                adViews.add(view);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        /**
         * Returns null only when the pool is empty; on a non-empty pool the index must be within
         * range.
         */
        @Nullable
        public AdViewEntry removeAdView(int index) {
            if (!adViews.isEmpty()) {
                AdViewEntry view = adViews.remove(index);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());

                return view;
            }
            return null;
        }

        /**
         * Destroys each pooled view before clearing the list, so nothing is released without
         * onDestroy.
         */
        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry view = adViews.get(i);
                view.adView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }


        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }

        /**
         * Reused buffer for getPreLoadString, overwritten on each call.
         */
        private List<String> mPreLoadInfo = new ArrayList<>();

        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    FrameLayout adView = adViews.get(i).adView;
                    mPreLoadInfo.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView)) + ",子:" + adView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }
    }

}
