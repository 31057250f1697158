/*
 * Keeps a process-wide cache of ad views in three places: a capped list of views already shown,
 * keyed by channel, ad id and a caller key; per-ad-id preloaded views; and per-ad-id queues of
 * callbacks waiting for a view. getAdView reuses a shown view or asks the ad SDK for one, and
 * caches the loaded view only when the caller's callback accepts it. preLoadAdToCache fetches
 * views ahead of time once a start delay has passed, hands each one to the head of the waiting
 * queue if that request came from the same activity, and keeps the rest. Every change to the shown
 * list happens under LOCK, and the release methods destroy views as they drop them.
 */
package tibl.sdk.smart.system.core.infostream.newscard.cache;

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

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

public class AdViewCache {
    private static final String TAG = "AdViewCache";
    /**
     * Target number of preloaded views per ad id; a preload asks only for the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * Cap on the shown-view list; addViewCache trims the oldest entries so that, after its add,
     * the list holds at most this many.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Keyed by ad id; an entry is created lazily by preLoadAdToCache and kept until
     * releaseAllAdView() clears them all.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    private static AdViewCache sInstance;
    private static final Object LOCK = new Object();
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * Keyed by ad id; each list is served from its head by fillWaitingAdView.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Latch: once allowReqAd sets it to true, it never resets, so later changes to mRequestAdDelay
     * have no effect.
     */
    private boolean mAllowReqAd = false;
    private long mRequestAdDelay = 0;

    /**
     * Lazily creates the single instance using double-checked locking on the class object, which
     * is a different monitor from LOCK.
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
     * Returns the cached view when one is reused; otherwise it returns null at once and delivers
     * any loaded view later through callBack. A loaded view enters the shown cache only if
     * callBack.onLoadSuccess returns true.
     */
    public AdBaseView getAdView(Context ctx, String positionId, String channelId, String adId, Object key,
                                boolean handleByDefault, AdPosition position, WaitingAdCallBackEntry callBack) {
        AdBaseView adView = null;
        // Only the newest matching entry is considered; an empty one is not reused
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, (Object) key)) {
                if (entry.adView.getChildCount() != 0) {
                    adView = entry.adView;
                }
                break;
            }
        }

        if (adView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> " + "channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            // Asks the SDK for exactly one ad; on an empty or null result the callback is never
            // invoked.
            AdSdKWrapper.getInstance().loadListAd(ctx, positionId, adId, 1, handleByDefault, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView loadedView;
                    if (!CommonUtils.isEmpty(list)) {
                        loadedView = list.get(0);
                    } else {
                        loadedView = null;
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> " + "channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + loadedView);
                    if (loadedView != null) {
                        boolean success = callBack.onLoadSuccess(loadedView);
                        // Records on the view whether the caller actually placed it, so a rejected
                        // view is marked as not shown.
                        loadedView.setShowedOnScreen(success);
                        if (success) {
                            // The cache entry gets the activity name, which is null when ctx is
                            // not an Activity.
                            addViewCache(channelId, adId, key, loadedView, getActivityCtxName(ctx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView AdBaseView) {

                }
            }, position);

        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] " + "channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView);
            // The reused view is handed over synchronously, and the callback's return value is
            // ignored; the entry stays in the cache as it is.
            callBack.onLoadSuccess(adView);
        }

        return adView;
    }

    public void addViewCache(String channelId, String adId, Object key, AdBaseView adView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView + " cache size:" + size);
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                // Removes indices size-5 down to 0, the oldest first in list order. For example,
                // at size 6 it removes indices 1 and 0, leaving 4, and the add below brings the
                // list back to 5.
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry removeEntry = mAdViewCache.remove(i);
                    removeEntry.adView.onDestroy();
                }
            }
            AdViewCacheEntry entry = new AdViewCacheEntry(null, channelId, adId, key, adView, reqActivityName);
            mAdViewCache.add(entry);
            notifyDraw(null, getShownCacheString());
        }
    }

    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry entry) {
        if (entry != null) {
            List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(entry.getAdId());
            if (list != null) {
                list.remove(entry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + list.size());
            }
        }
    }

    /**
     * Destroys every view stored under the exact channel, ad id and key, then drops those entries.
     * The first matching view is set aside in the loop and destroyed once after the lock is
     * released.
     */
    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView adBaseView;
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
            // removeViewCache scans from the end and overwrites on each match, so it returns the
            // lowest-index match, which is the same view the loop set aside.
            adBaseView = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    /**
     * Removes all entries matching channel, ad id and key, and returns the view of the oldest
     * match (or null if none) without destroying it; the caller then owns that view.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        synchronized (LOCK) {
            AdBaseView AdBaseView = null;
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, (Object) key)) {
                    AdBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + AdBaseView);
            notifyDraw(null, getShownCacheString());
            return AdBaseView;
        }
    }

    /**
     * Does nothing before the start delay has passed, for a null adId, while a request for this ad
     * id is in flight, or when two views are already preloaded. For example, with one view stored
     * it requests 2 - 1 = 1 more.
     */
    public void preLoadAdToCache(Context context, String positionId, @Nullable String adId, boolean handleByDefault, AdPosition position) {
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache " + "positionId:" + positionId + ", adId:" + adId + " return");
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
        DebugLogUtil.d(TAG, "preLoadAdToCache " + "positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + adViewSize + ", isLoading:" + preLoadAd.isLoading());

        if (adViewSize >= PRE_LOAD_MAX_NUM || preLoadAd.isLoading()) {
            return;
        }
        // Set before the asynchronous request so that repeated calls in the meantime return early
        // instead of requesting again.
        preLoadAd.setLoading(true);

        int reqAdNum = PRE_LOAD_MAX_NUM - adViewSize;
        DebugLogUtil.d(TAG, "preLoadAdToCache " + "positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
        PreLoadAd finalPreLoadAd = preLoadAd;
        // Captured now because the views arrive later; it ties stored views to the activity that
        // asked for them.
        String reqActivityName = getActivityCtxName(context);
        loadListAd(context, reqAdNum, positionId, adId, handleByDefault, position, new ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                DebugLogUtil.d(TAG, "preLoadAdToCache " + "positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                if (list != null) {
                    AdBaseView adView;
                    for (int i = 0; i < list.size(); i++) {
                        adView = list.get(i);
                        // Each loaded view goes first to a waiting request; only views nobody
                        // takes are stored, stamped with elapsedRealtime.
                        boolean isFilled = fillWaitingAdView(context, adId, adView);
                        if (!isFilled) {
                            DebugLogUtil.d(TAG, "preLoadAdToCache " + "positionId:" + positionId + ", adId:" + adId + ", view:" + adView + " 未使用，加入缓存里");
                            finalPreLoadAd.addAdView(new AdViewEntry(adView, SystemClock.elapsedRealtime(), reqActivityName));
                        }
                    }

                }
                // Cleared even when the list is null, so a later call can retry.
                finalPreLoadAd.setLoading(false);
                DebugLogUtil.d(TAG, "preLoadAdToCache " + "positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
            }
        });
    }

    /**
     * Tries only the head of the queue. If the head came from another activity, or its callback
     * rejects the view, it returns false and the head stays queued. On success it records the view
     * as shown under the head's channel, ad id and data, then dequeues the head.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adView) {
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list != null && !list.isEmpty()) {
            WaitingAdCallBackEntry entry = list.get(0);
            boolean differentActivity = isDiffActivity(context, entry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + differentActivity);
            if (!differentActivity) {

                boolean success = entry.onLoadSuccess(adView);
                if (success) {
                    addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adView, entry.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了] " + " adId:" + adId + ", key:" + entry.getData() + ", adBaseView:" + adView
                            + ", 等待时长：" + (SystemClock.elapsedRealtime() - entry.getStartTime()));
                    list.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + list.size());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches on channel and ad id only, so every key's view for that pair is destroyed and
     * removed.
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView " + "channelId:" + channelId + ", adId:" + adId);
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
     * Destroys and clears both the shown list and all preloaded views; the waiting queues and the
     * request latch are left as they are.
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
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Adapts the SDK callback to the internal one, passing along the requested count, which the
     * SDK result does not carry.
     */
    private void loadListAd(Context context, final int reqAdNum, String positionId, @Nullable String adId, boolean handleByDefault, AdPosition position, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, reqAdNum, handleByDefault, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void removeView(AdBaseView AdBaseView) {

            }

            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }
        }, position);
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    /**
     * Allows requests at once when the delay is 0. Otherwise it waits until the stream init time
     * is non-zero and more than the delay has passed since it, on the elapsedRealtime clock. For
     * example, with a delay of 3000, an init time of 10000 and a current time of 13500, 3500 >
     * 3000 allows requests.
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
     * A preloaded view, with its load time on the elapsedRealtime clock and the name of the
     * activity that requested it.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView AdBaseView, long timeMills, String reqActivityName) {
            this.AdBaseView = AdBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }


        public boolean expired() {
            return SystemClock.elapsedRealtime() - this.timeMills < (2 * 60 * 60 * 1000);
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
     * Preload state for one ad id: the stored views, and a flag that blocks overlapping requests.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();

        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry adView = adViews.get(i);
                adView.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public void addAdView(AdViewEntry adView) {
            if (adView != null) {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        public boolean isLoading() {
            return isLoading;
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        @Nullable
        public AdViewEntry removeAdView(int i) {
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

        private List<String> mPreLoadInfo = new ArrayList<>();

        /**
         * Refills and returns the same list instance on each call, so earlier results change too;
         * it stays empty unless logcat logging is enabled.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    AdViewEntry entry = adViews.get(i);
                    FrameLayout adView = entry.AdBaseView;
                    mPreLoadInfo.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView)) + "," + "子:" + adView.getChildCount() + "}");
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

    private static void notifyDraw(List<String> preLoadInfo, List<String> shownInfo) {
    }

    /**
     * Like getPreLoadString, reuses one list per cache and lists the shown views only when logcat
     * logging is enabled.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {

                AdViewCacheEntry entry = mAdViewCache.get(i);
                FrameLayout adView = entry.adView;
                mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView)) + "," + "子:" + adView.getChildCount() + "}");
            }
        }

        return mShownCacheDebugMsgTemp;
    }


    /**
     * Class name plus hex identity hash, so two instances of the same activity class get different
     * names; any non-Activity context yields null.
     */
    public static String getActivityCtxName(Context ctx) {
        String reqActivityName = null;
        if (ctx instanceof Activity) {
            reqActivityName = ctx.getClass().getName() + Integer.toHexString(System.identityHashCode(ctx));
        }
        return reqActivityName;
    }


    public static void printAllChildViews(String tag, View view, String prefix) {
    }

    /**
     * Delay in milliseconds after stream init before preloading may start; 0 allows it at once.
     */
    public void setRequestAdDelay(long requestAdDelay) {
        mRequestAdDelay = requestAdDelay;
    }

    /**
     * Reports a difference only when a name was recorded, the context is an Activity and the names
     * differ; a null name or a non-Activity context counts as the same activity.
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
}
