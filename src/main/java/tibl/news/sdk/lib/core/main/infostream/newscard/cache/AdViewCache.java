/*
 * Caches ad views in two tiers around an ad SDK wrapper: a per-ad-ID preload pool filled ahead of
 * time, and a bounded list of views already shown, keyed by channel, ad ID and an item key object.
 * getAdView reuses the newest matching shown view, or else asks the SDK for one view and reports
 * it through the caller's callback, storing it only when the callback accepts it. Once the startup
 * delay gate opens, preLoadAdToCache requests enough views to top the pool up to two. Each
 * arriving view is first offered to the oldest waiting callback for that ad ID and kept in the
 * pool otherwise. The release methods destroy the views they drop, while removeViewCache only
 * detaches and returns one; every change to the shown list runs under one shared lock.
 */
package tibl.news.sdk.lib.core.main.infostream.newscard.cache;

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

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;

/**
 * 广告View本地缓存
 * <p>
 * <li>展示广告View时，首先从这个缓存里取出，
 * 如果缓存没有找到对应的，再通过广告SDK请求出来.
 * <li>同一个广告ID下最多有<b>两</b>个预加载缓存
 * <li>已展示的广告View最多<b>5</b>个缓存
 * <p>
 * <li>当已展示缓存数目达到上限，按数组下标先后顺序逐个删除并销毁AdView
 */
public class AdViewCache {
    /**
     * When an add finds the shown list at or above this size, it trims the oldest entries so the
     * list holds exactly this many after the new one is appended.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;//已展示广告View缓存数目
    /**
     * Upper bound on pooled preloaded views per ad ID; a refill requests only the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;//广告预加载缓存数目
    private static final String TAG = "AdViewCache";
    /**
     * Guards mAdViewCache across add, remove and release; Java monitors are reentrant, so
     * releaseViewCache can call removeViewCache while already holding it.
     */
    private static final Object LOCK = new Object();  // 同步锁

    private static AdViewCache sInstance;
    /* 预加载View，每个广告ID最多两个 */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable();
    /* 已展示广告View数组，最大缓存5个 */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList();

    /**
     * Reused buffer that getShownCacheString clears and refills on every call, so a list returned
     * earlier changes when it is called again.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();


    /**
     * 等待广告的回调队列
     * key = adId
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();

    /**
     * Latched gate: once allowReqAd sets it true, nothing in this class sets it back to false.
     */
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds that must pass after the stream's init time before preloading may start; zero
     * opens the gate on the first check.
     */
    private long mRequestAdDelay = 0;

    /**
     * 获取Activity上下文名称
     *
     * @param context
     * @return 非Activity，为null
     */
    public static String getActivityCtxName(Context context) {
        // Appends the identity hash in hex to the class name, so two live instances of the same
        // Activity class get different names; non-Activity contexts give null, which
        // isDiffActivity treats as not different.
        return context instanceof Activity ? context.getClass().getName() + Integer.toHexString(System.identityHashCode(context)) : null;
    }


    /**
     * Creates the single instance on first use; the inner null check stops a thread that waited on
     * the class monitor from replacing an instance another thread just made.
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
     * On a hit, passes the cached view to callBack and returns it synchronously. On a miss,
     * returns null at once; the view arrives later only through callBack.onLoadSuccess and is
     * added to the shown cache only if that call returns true.
     */
    public AdBaseView getAdView(Context context, String posId, String channelId, String adId, Object obj, boolean isvideo, AdPosition adPosition, WaitingAdCallBackEntry callBack) {
        AdBaseView adView = null;
        // 逆序查找，获取最近添加的广告View
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, obj)) {
                if (entry.adView.getChildCount() != 0) {
                    adView = entry.adView;
                }
                break;
            }
        }
        if (adView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> " + "channelId:" + channelId + ", adId:" + adId + ", key:" + obj);
            // Asks the SDK for exactly one view for this ad ID.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, isvideo, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end " + "reqAdNum:" + adBaseViewList);
                    // Only the first view of a non-empty list is used; otherwise callBack is not
                    // called at all.
                    AdBaseView adBaseView = !CommonUtils.isEmpty(adBaseViewList) ? adBaseViewList.get(0) : null;
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> " + "channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", AdView:" + adBaseView);
                    if (adBaseView != null) {
                        boolean success = callBack.onLoadSuccess(adBaseView);
                        // The callback's acceptance result is recorded on the view as its
                        // on-screen flag before any caching.
                        adBaseView.setShowedOnScreen(success);

                        if (success) {
                            addViewCache(channelId, adId, obj, adBaseView, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {
                }
            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adView);
            // On this path the callback's return value is ignored, unlike the SDK path.
            callBack.onLoadSuccess(adView);
        }
        return adView;
    }

    /**
     * Appends to the per-ad-ID list, creating it on first use; insertion order is the order in
     * which fillWaitingAdView serves callbacks.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry waitingData) {
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list == null) {
            list = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, list);
        }
        list.add(waitingData);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + list.size());
    }

    /**
     * Example: delay 3000 ms and init time 10000; at 12000 the gap is 2000, so requests are
     * refused; at 13500 the gap of 3500 exceeds 3000 and the gate latches open. An init time of 0
     * keeps the gate shut unless the delay is 0.
     */
    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();

            if (mRequestAdDelay == 0) {
                mAllowReqAd = true;
            } else if (initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay) {
                mAllowReqAd = true;
            }
        }

        return mAllowReqAd;
    }

    /**
     * 预加载广告到缓存，每个广告ID最多缓存PRE_LOAD_MAX_NUM个。
     * 请求回来的广告先交给等待队列，未使用的加入预加载缓存
     *
     * @param context            Context
     * @param positionId         广告位ID
     * @param adId               广告ID
     * @param isVideoAd
     * @param adPosition
     */
    public void preLoadAdToCache(Context context, String positionId, @Nullable String adId, boolean isVideoAd,
                                 AdPosition adPosition) {

        // Refused calls are not queued or retried; the caller must invoke this again later.
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + " return");
            return;
        }

        // A null ad ID is dropped only after the gate check, so such a call can still latch
        // mAllowReqAd.
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }
        int adsSize = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + adsSize + ", isLoading:" + preLoadAd.isLoading());
        // The loading flag blocks a second request for the same ad ID until the first callback
        // clears it. Example: with 1 pooled view and nothing loading, reqAdNum is 2 - 1 = 1; a
        // pool of 2 requests nothing.
        if (adsSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - adsSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // Captured now, so each pooled view records the Activity that asked for it.
            final String reqActivityName = getActivityCtxName(context);
            final PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(context, reqAdNum, positionId, adId, isVideoAd, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adView = list.get(i);
                            // Each arriving view first goes to the oldest waiting callback; only
                            // views that callback does not take enter the pool.
                            if (!fillWaitingAdView(context, adId, adView)) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + adView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Cleared after all views are placed, including when the list is null, so the
                    // next call can refill the pool.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * Looks only at the head of the queue. If the head's Activity name differs from that of
     * context, or its callback returns false, the head stays queued and false is returned, so the
     * view goes to the preload pool. On acceptance, the view is cached as shown under the head's
     * channel, ad ID and key, and the head is removed.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        List<WaitingAdCallBackEntry> wfQueue = mWaitingAdViewQueue.get(adId);
        boolean bRet = false;
        if (wfQueue != null && !wfQueue.isEmpty()) {
            WaitingAdCallBackEntry waitingData = wfQueue.get(0);
            // The value is true when the two Activity names differ.
            boolean activitySame = isDiffActivity(context, waitingData.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + activitySame);
            if (!activitySame && waitingData.onLoadSuccess(adBaseView)) {
                addViewCache(waitingData.getChannelId(), waitingData.getAdId(), waitingData.getData(), adBaseView, waitingData.reqActivityName);
                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + waitingData.getData() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - waitingData.getStartTime()));
                wfQueue.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + wfQueue.size());
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * Adapter that forwards the SDK result with the requested count attached; removeView events
     * are ignored.
     */
    private void loadListAd(Context context, final int reqAdNum, final String positionId, @Nullable final String adId, boolean isVideoAd, AdPosition adPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start " + "reqAdNum:" + reqAdNum);

        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, reqAdNum, isVideoAd, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViewList) {
                DebugLogUtil.d(TAG, "loadListAd end " + "reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(adBaseViewList, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
            }
        }, adPosition);
    }

    /**
     * Example: with 5 entries, removeIndex runs only at 0, so one entry is removed and destroyed,
     * and the add brings the list back to 5; with 6 entries, indices 1 then 0 go, leaving 4 before
     * the add.
     */
    public void addViewCache(String channelId, String adId, Object key, AdBaseView adView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] " + "channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView + " cache size:" + size);
            // 已展示广告缓存满了，移除最老展示的Item
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                // Descending order keeps the lower indices valid while removing; index 0 is the
                // oldest because adds always append.
                for (int removeIndex = size - AD_VIEW_CACHE_MAX_NUM; removeIndex >= 0; removeIndex--) {
                    mAdViewCache.remove(removeIndex).adView.onDestroy();
                }
            }
            // posId is stored as null for shown entries.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, key, adView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Removes by the entry's equals from the list for its own ad ID; null input or an unknown ad
     * ID does nothing.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry waitingData) {
        if (waitingData != null) {
            List<WaitingAdCallBackEntry> wfQueue = mWaitingAdViewQueue.get(waitingData.getAdId());
            if (wfQueue != null) {
                wfQueue.remove(waitingData);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + wfQueue.size());
            }
        }
    }

    /**
     * Removes every entry matching channel, ad ID and the identical key object; because the loop
     * runs downward, the view returned is that of the lowest-index, oldest match.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        synchronized (LOCK) {
            AdBaseView adView = null;
            // 循环数组，删除该条Item的所有已展示View
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, key)) {
                    adView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adView);
            notifyDraw(null, getShownCacheString());
            // Returns the removed view; entries are removed but their views are not destroyed here.
            return adView;
        }
    }

    /**
     * 释放对应广告View缓存 -> 先从mAdViewCache取出，再销毁
     *
     * @param channelId
     * @param adId
     * @param data
     */
    public void releaseViewCache(String channelId, String adId, Object data) {
        // Example: three matching entries hold views A, B, A in that order. The loop destroys B
        // and skips the second A; removeViewCache then drops all three and returns A, which is
        // destroyed once after the lock is released.
        AdBaseView adBaseView;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, adId, data)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            adBaseView = removeViewCache(channelId, adId, data);
        }
        DebugLogUtil.d(TAG, "releaseViewCache " + "channelId: " + channelId + ", key:" + data + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }


    /**
     * 释放已展示广告缓存里同ChannelId和广告ID的Item
     *
     * @param channelId
     * @param adId
     */
    public void releaseAllAdView(String channelId, String adId) {
        // Matches on channel and ad ID only, so the views for every key object under that ad are
        // destroyed and removed.
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            // 循环数组，删除该广告ID的所有已展示的View
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId)) {
                    entry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + entry.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 释放所有已展示广告缓存和预加载缓存
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        // Destroys every shown view and every pooled preload view, then empties both; waiting
        // callbacks are left queued.
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            for (Map.Entry item : mPreLoadAdViews.entrySet()) {
                PreLoadAd preLoadAd = (PreLoadAd) item.getValue();
                preLoadAd.destroyAllAdView();
            }

            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    private static void notifyDraw(List<String> waitingCacheLogList, List<String> shownCacheLogList) {
    }


    /**
     * Pool of preloaded views for one ad ID, together with a flag that marks a request in flight.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry adViewEntry) {
            if (adViewEntry != null) {
                adViews.add(adViewEntry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Returns null when empty; a non-empty pool given an out-of-range index throws
         * IndexOutOfBoundsException from ArrayList.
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

        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                adViews.get(i).adBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        /**
         * Rebuilds and returns the same reused list on each call; it stays empty unless logcat
         * output is enabled.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                final String loadTag = this.isLoading() ? "正请求广告..." : "广告请求完成";
                mPreLoadInfo.add("预加载缓存  -> " + loadTag);
                for (int i = 0; i < adViews.size(); i++) {
                    FrameLayout view = adViews.get(i).adBaseView;
                    mPreLoadInfo.add(view.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(view)) + ",子:" + view.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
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
     * One pooled view, with the elapsedRealtime time it arrived and the name of the Activity that
     * requested it.
     */
    private static class AdViewEntry {
        AdBaseView adBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adBaseView, long timeMills, String reqActivityName) {
            this.adBaseView = adBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 2 * 60 * 60 * 1000;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + adBaseView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }


    /**
     * True only when a request name exists, context is an Activity, and its name differs; a null
     * name or a non-Activity context counts as the same Activity.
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
     * Lists the shown cache from oldest to newest with each view's class, identity hash and child
     * count, but only when logcat output is enabled.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            final int num = mAdViewCache.size();
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + num);
            for (int i = 0; i < num; i++) {
                FrameLayout view = mAdViewCache.get(i).adView;
                mShownCacheDebugMsgTemp.add(view.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(view)) + ",子:" + view.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    public static void printAllChildViews(String tag, View root, String adIdChannelId) {
    }

    /**
     * Read only while the gate is still closed; once allowReqAd has latched open, a new delay has
     * no effect.
     */
    public void setRequestAdDelay(long mRequestAdDelay) {
        this.mRequestAdDelay = mRequestAdDelay;
    }


    /**
     * Internal callback that carries the requested count along with the delivered views.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

}
