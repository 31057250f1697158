/*
 * Keeps news-feed ad views in three process-wide structures behind one singleton: a per-adId
 * preload pool filled by batch SDK requests, a capped list of views already handed to the screen,
 * and a per-adId queue of callers still waiting for a view. preLoadAdToCache tops a pool up to two
 * views, first handing each arriving view to the oldest waiting caller from the same activity.
 * getAdView reuses a shown view with the same channel, adId and key, or asks the SDK for one.
 * Views that are handed out join the shown list, and the release methods destroy and drop them.
 * Every change to the shown list runs under LOCK.
 */
package tibl.sdk.core.lib.module.app.infostream.newscard.cache;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.sdk.core.lib.module.app.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

public class AdViewCache {

    /**
     * The target size of each adId's preload pool; a request asks only for the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2; // 预加载Ad数量
    /**
     * The cap on the shown list across all channels and adIds; addViewCache evicts the oldest
     * entries to stay within it.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;// 广告view缓存数量

    private static AdViewCache sInstance = null;
    private static final Object LOCK = new Object();
    private static final String TAG = "AdViewCache";
    /**
     * Keyed by adId. A Hashtable rejects null keys, so a null adId is not preloaded.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>(); // 预加载缓存广告view
    /**
     * Kept oldest first, because addViewCache appends; lookups scan from the end, so the newest
     * match wins.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>(); // 展示缓存广告

    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    /**
     * A FIFO list per adId: callers are appended, and fillWaitingAdView only ever serves index 0.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>(); // 请求广告等待队列缓存

    /**
     * Latches: once allowReqAd sets it true, the delay check is never run again.
     */
    private boolean mAllowReqAd = false;// 是否允许请求广告
    /**
     * A delay in milliseconds, measured from the stream's init time on the elapsedRealtime clock;
     * 0 allows requests at once.
     */
    private long mRequestAdDelay = 0;

    /**
     * Creates the adId's list on first use. A null adId would fail in Hashtable.get.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry callbackEntry) {
        List<WaitingAdCallBackEntry> callbacks = mWaitingAdViewQueue.get(adId);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, callbacks);
        }
        callbacks.add(callbackEntry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + callbacks.size());
    }

    /**
     * Example: with a delay of 3000 and init at 10000, a call at 12000 gives 2000, which is not
     * above 3000, so it returns false; a call at 13500 latches true. An init time of 0 keeps
     * returning false while the delay is nonzero.
     */
    private boolean allowReqAd() {
        if (mAllowReqAd)
            return true;
        long mInitTime = PrireRaStream.getInstance().getInitTime();
        if (mRequestAdDelay == 0) {
            mAllowReqAd = true;
        } else {
            if (mInitTime != 0 && (SystemClock.elapsedRealtime() - mInitTime > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    /**
     * Returns true only when the head waiter belongs to the same activity and accepts the view;
     * the view is then also recorded in the shown list.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        List<WaitingAdCallBackEntry> callbackEntries = mWaitingAdViewQueue.get(adId);
        if (callbackEntries != null && !callbackEntries.isEmpty()) {
            WaitingAdCallBackEntry callbackEntry = callbackEntries.get(0);
            boolean differentActivity = isDiffActivity(context, callbackEntry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + differentActivity);
            // When the head waiter is from another activity, later waiters are not tried; the
            // caller then keeps the view in the preload pool.
            if (!differentActivity) {
                if (callbackEntry.onLoadSuccess(adBaseView)) {
                    addViewCache(callbackEntry.getChannelId(), callbackEntry.getAdId(), callbackEntry.getData(), adBaseView, callbackEntry.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + callbackEntry.getData() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - callbackEntry.getStartTime()));
                    // The entry is removed only after it accepts the view, so a waiter that
                    // refuses stays at the head.
                    callbackEntries.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + callbackEntries.size());
                    return true;
                }
            }
        }
        return false;
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int num);
    }

    /**
     * Appending the identity hash tells apart two live instances of the same Activity class; a
     * non-Activity context gives null.
     */
    public static String getActivityCtxName(Context context) {
        return context instanceof Activity ? context.getClass().getName() + Integer.toHexString(System.identityHashCode(context)) : null;
    }

    /**
     * Double-checked creation on the class monitor; LOCK is a separate object that guards only the
     * caches.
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
     * Reports a difference only when both a requesting name and an Activity context exist; a null
     * name or a non-Activity context counts as the same activity.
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
     * 加载多条广告
     *
     * @param reqAdNum         广告数量
     * @param adPositionId     广告位
     * @param callback         监听
     */
    private void loadListAd(Context context, int reqAdNum, String adPositionId, @Nullable String channelId, boolean isNewAds, AdPosition adPositionTag, ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        // Adapts the SDK callback to the local one and passes back the requested count. SDK
        // removeView notifications are not acted on here.
        AdSdKWrapper.getInstance().loadListAd(context, adPositionId, channelId, reqAdNum, isNewAds, new AdSdKWrapper.ListAdCallback() {

            @Override
            public void loadAdSuccess(List<AdBaseView> adList) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(adList, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView mAdBaseView) {

            }
        }, adPositionTag);
    }

    //广告view加入缓存
    public void addViewCache(final String channelId, final String adId, Object obj, AdBaseView adView, String reqActivityName) {
        synchronized (LOCK) {
            int adViewCacheMax = AD_VIEW_CACHE_MAX_NUM;
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG,
                    "addViewCache [添加到以展示缓存]" +
                            " channelId:" + channelId +
                            ", adId:" + adId +
                            ", key:" + obj +
                            ", adBaseView:" + adView +
                            " cache size:" + size);

            // Evicts enough entries from the front that the list holds at most 5 after the append.
            // Example: a size of 6 removes indexes 1 and then 0, and the append brings it to 5.
            // Going downward keeps the lower indexes valid.
            if (size >= adViewCacheMax) {
                for (int i = size - adViewCacheMax; i >= 0; i--) {
                    AdViewCacheEntry cacheEntry = mAdViewCache.remove(i);
                    cacheEntry.adView.onDestroy();
                }
            }
            // Shown entries carry a null posId; matching uses only channel, adId and key.
            AdViewCacheEntry entry = new AdViewCacheEntry(null, channelId, adId, obj, adView, reqActivityName);
            mAdViewCache.add(entry);
            notifyDraw(null, getShownCacheString());
        }
    }

    //获取广告view
    public AdBaseView getAdView(final Context context, final String adPositionId, final String channelId, final String adId, final Object key, boolean isNewAds, AdPosition adPositionTag, final WaitingAdCallBackEntry addCallbackEntry) {
        // 先从已展示缓存获取
        AdBaseView adBaseView = null;
        // Scans newest first. A matching cached view with no children counts as a miss, so a fresh
        // view is requested.
        int size = mAdViewCache.size();
        for (int i = size - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            if (cacheEntry.equals(channelId, adId, key)) {
                adBaseView = cacheEntry.adView;
                if (adBaseView.getChildCount() == 0)
                    adBaseView = null;
                break;
            }
        }
        // On the SDK path this method returns null, and the caller learns the result only through
        // addCallbackEntry.
        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START>" + " channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            // 从广告SDK获取
            AdSdKWrapper.getInstance().loadListAd(context, adPositionId, adId, 1, isNewAds, new AdSdKWrapper.ListAdCallback() {

                @Override
                public void loadAdSuccess(List<AdBaseView> adList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adList);
                    AdBaseView adView = null;
                    if (!CommonUtils.isEmpty(adList)) {
                        adView = adList.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>" + " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adView);
                    if (adView != null) {
                        boolean showedOnScreen = false;
                        // Whether the waiter accepts the view decides both its showed-on-screen
                        // flag and whether it joins the shown list; a refused view is not cached.
                        if (addCallbackEntry.onLoadSuccess(adView))
                            showedOnScreen = true;
                        adView.setShowedOnScreen(showedOnScreen);

                        if (showedOnScreen)
                            addViewCache(channelId, adId, key, adView, getActivityCtxName(context));
                    }
                }

                @Override
                public void removeView(AdBaseView mAdBaseView) {

                }
            }, adPositionTag);
        } else {
            // On a cache hit, the waiter is notified synchronously and the same view is also
            // returned.
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取]" + " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView);
            addCallbackEntry.onLoadSuccess(adBaseView);
        }
        return adBaseView;
    }


    /**
     * 预加载广告到缓存
     */
    public void preLoadAdToCache(final Context context, final String adPositionId, @Nullable final String adId, boolean isNewAds, AdPosition adPositionTag) {
        // 控制何时开始请求广告，不允许请求则直接返回
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPositionId + ", adId:" + adId + " return");
            return;
        }
        int preLoadMax = PRE_LOAD_MAX_NUM; // 预加载缓存满后不再请求广告
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }
        final int preLoadSize = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPositionId + ", adId:" + adId + ", 预加载缓存size: " + preLoadSize + ", isLoading:" + preLoadAd.isLoading());
        // Example: a pool that holds 1 view asks the SDK for 2 − 1 = 1 more; a pool at 2 makes no
        // request.
        if (preLoadSize < preLoadMax) {
            final PreLoadAd finalPreLoadAd = preLoadAd;
            // The loading flag stops a second overlapping request for the same adId until the
            // callback clears it.
            if (!finalPreLoadAd.isLoading()) {
                finalPreLoadAd.setLoading(true);
                final int reqAdNum = preLoadMax - preLoadSize;
                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPositionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
                // The activity name is captured at request time, so pooled views remember which
                // activity asked for them.
                final String reqActivityName = getActivityCtxName(context);
                loadListAd(context, reqAdNum, adPositionId, adId, isNewAds, adPositionTag, new ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> list, int num) {
                        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPositionId + ", adId:" + adId + ", reqAdNum:" + num + ", list:" + list);
                        for (int index = 0; list != null && index < list.size(); index++) {
                            AdBaseView adBaseView = list.get(index);
                            // Each arriving view goes to a waiting caller first; only the views
                            // left over are pooled.
                            if (fillWaitingAdView(context, adId, adBaseView)) {
                                continue;
                            }
                            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPositionId + ", adId:" + adId + ", view:" + adBaseView + " 未使用，加入缓存里");
                            AdViewEntry adViewEntry = new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName);
                            finalPreLoadAd.addAdView(adViewEntry);
                        }
                        // Cleared after the whole batch, so a new top-up can start on the next
                        // call.
                        finalPreLoadAd.setLoading(false);
                        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + adPositionId + ", adId:" + adId + ", num:" + num + ", 广告请求完成");
                    }
                });
            }
        }
    }

    //取消所有广告的显示
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        // Destroys every shown and pooled view and drops every pool; the waiting queues are left
        // as they are.
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            for (int i = cacheSize - 1; i >= 0; i--) {
                AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
                cacheEntry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + cacheEntry.adView);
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

    // view由宿主管理，从缓存中移除，由宿主自己释放
    public void releaseViewCache(final String channelId, final String adId, Object obj) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            // Among matching entries, the first one's view is kept aside; any other distinct views
            // under the same key are destroyed here.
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
            // Removes all matches; the returned view is the earliest match, the same one kept
            // aside above.
            adBaseView = removeViewCache(channelId, adId, obj);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            // Destroyed outside LOCK, after the entries are already off the shown list.
            adBaseView.onDestroy();
        }
    }

    /**
     * Walks backward and removes every match; the last assignment is the lowest-index match, so
     * the oldest view is returned, or null if nothing matched.
     */
    public AdBaseView removeViewCache(final String channelId, final String adId, Object obj) {
        synchronized (LOCK) {
            AdBaseView adView = null;
            int size = mAdViewCache.size();
            for (int i = size - 1; i >= 0; i--) {
                AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
                if (cacheEntry.equals(channelId, adId, obj)) {
                    adView = cacheEntry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + adView);
            notifyDraw(null, getShownCacheString());
            return adView;
        }
    }

    /**
     * A null entry is ignored. An emptied list stays in the map under its adId.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry callbackEntry) {
        if (callbackEntry != null) {
            List<WaitingAdCallBackEntry> callbacks = mWaitingAdViewQueue.get(callbackEntry.getAdId());
            if (callbacks != null) {
                callbacks.remove(callbackEntry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + callbacks.size());
            }
        }
    }

    public void setRequestAdDelay(long mRequestAdDelay) {
        this.mRequestAdDelay = mRequestAdDelay;
    }

    /**
     * Matches on channel and adId alone, so every key under that pair is destroyed and removed.
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            int size = mAdViewCache.size();
            for (int i = size - 1; i >= 0; i--) {
                AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
                if (cacheEntry.equals(channelId, adId)) {
                    cacheEntry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + cacheEntry.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    private static void notifyDraw(List<String> preload, List<String> cache) {
    }

    public static void printAllChildViews(String tag, View view, String prefix) {
    }

    /**
     * A pooled view, with the elapsedRealtime at which it was pooled and the activity that
     * requested it.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long time, String reqActivityName) {
            AdBaseView = adView;
            timeMills = time;
            this.reqActivityName = reqActivityName;
        }

        /**
         * Returns true while fewer than 7,200,000 ms (two hours) have passed since timeMills.
         */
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
     * One adId's preload pool: the pooled views, a flag for an outstanding SDK request, and a
     * reused debug list.
     */
    private static class PreLoadAd {

        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry adView) {
            if (adView != null) {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry adView = adViews.get(i);
                adView.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Rebuilds the same list on each call. It is empty when logcat logging is off; otherwise
         * each view is cast to FrameLayout.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存 " + " -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    AdViewEntry entry = adViews.get(i);
                    FrameLayout adView = (FrameLayout) entry.AdBaseView;
                    mPreLoadInfo.add(adView.getClass().getSimpleName() + " {" +
                            Integer.toHexString(System.identityHashCode(adView)) + "," +
                            "子:" + adView.getChildCount() +
                            "}");
                }
            }
            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * Returns null when the pool is empty; otherwise the index must be in range, or remove
         * throws.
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
     * Reuses one list. It gives a header plus one line per shown view while logging is enabled,
     * and an empty list otherwise.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存" + " -> " + mAdViewCache.size());
            int showedCacheSize = mAdViewCache.size();
            for (int i = 0; i < showedCacheSize; i++) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                FrameLayout adView = (FrameLayout) entry.adView;
                mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {" +
                        Integer.toHexString(System.identityHashCode(adView)) + "," +
                        "子:" + adView.getChildCount() +
                        "}");

            }
        }
        return mShownCacheDebugMsgTemp;
    }


}
