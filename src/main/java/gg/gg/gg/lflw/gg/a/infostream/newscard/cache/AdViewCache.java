/*
 * Keeps two layers of ad views for each ad id: a small preload pool that is filled ahead of time
 * from the ad SDK, and a bounded list of views already handed to the screen, keyed by channel id,
 * ad id and a caller key object. Each preloaded view is first offered to the oldest callback
 * waiting for that ad id from the same Activity, and goes into the pool only if that does not
 * happen. getAdView reuses a shown view for the same key or requests one fresh view, and a view
 * joins the shown list only after a callback reports that it used it. Ad requests stay off until a
 * configured delay after stream init has passed, and release methods destroy views as they drop
 * them.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import com.smart.system.infostream2.AdSdKWrapper;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AdViewCache {

    private static final String TAG = "AdViewCache";
    private static AdViewCache sInstance = null;
    /**
     * Maps each ad id to its preload pool. Pools are created lazily by preLoadAdToCache and
     * removed only by the no-argument releaseAllAdView.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    /**
     * Upper bound on the shown list, enforced by trimming from the head in addViewCache.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Target pool size per ad id, so each preload requests only the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * The oldest entry sits at index 0 and new ones are appended, which is why lookups scan from
     * the end.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Reused buffer that getShownCacheString clears and refills on each call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * FIFO of callbacks per ad id. fillWaitingAdView only ever serves the head of a list.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    // 请求广告全局控制开关
    private boolean mAllowReqAd = false;
    // 默认无延迟
    private long mRequestAdDelay = 0;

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
     * 全局请求广告控制开关，初始化延迟时间内不请求广告
     */
    private boolean allowReqAd() {
        // The result latches: once true, the delay check is never run again.
        if (!mAllowReqAd) {
            long startTime = PrireRaStream.getInstance().getInitTime();
            // Example: with a delay of 3000 and init at 10000 ms, a call at 12000 ms gives 2000 <=
            // 3000 and stays blocked, while a call at 13001 ms allows requests from then on. A
            // delay of 0 always allows, and an init time of 0 with a nonzero delay blocks.
            if (mRequestAdDelay != 0 && (startTime == 0 || SystemClock.elapsedRealtime() - startTime <= mRequestAdDelay)) {
                mAllowReqAd = false;
            } else {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    /**
     * 配置请求广告初始化延迟时间
     */
    public void setRequestAdDelay(long delay) {
        mRequestAdDelay = delay;
    }

    public void preLoadAdToCache(Context context, String channelId, @Nullable String adId, boolean useDefaultStyle, AdPosition adPosition) {
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + " return");
            return;
        }

        // A null adId is a valid key for neither Hashtable.get nor Hashtable.put, so it is not
        // preloaded.
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }
        int adViewSize = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", 预加载缓存size: " + adViewSize + ", isLoading:" + preLoadAd.isLoading());
        // The loading flag stops a second request for the same ad id while one is in flight.
        if (adViewSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            final PreLoadAd finalPreLoadAd = preLoadAd;
            // Example: one pooled view gives 2 - 1 = 1 view requested, and an empty pool requests
            // 2.
            int reqAdNum = PRE_LOAD_MAX_NUM - adViewSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // pre load
            final String reqActivityName = getActivityCtxName(context);
            loadListAd(context, reqAdNum, channelId, adId, useDefaultStyle, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            // Each returned view goes to a waiting callback first, and only views
                            // it did not take are pooled.
                            boolean useThisAdView = fillWaitingAdView(context, adId, adBaseView);
                            if (!useThisAdView) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", view:" + adBaseView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // The flag is reset only here, so no new preload for this ad id starts until
                    // the SDK reports success.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    private void loadListAd(Context context, final int reqAdNum, String positionId, @Nullable String adId, boolean useDefaultStyle, AdPosition adPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        // Adapts the SDK callback by adding the requested count. SDK removeView notices are not
        // acted on.
        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, reqAdNum, useDefaultStyle, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                // ignore
            }
        }, adPosition);
    }

    /**
     * 添加广告view到展示缓存
     */
    public void addViewCache(String channelId, String adId, Object obj, AdBaseView view, String reqActivityName) {
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + view + " cache size:" + cacheSize);
            // Trims so that the list holds at most 5 after the add. With 6 entries, i runs from 1
            // down to 0, removing two and leaving 4, and the append then makes 5.
            if (cacheSize >= AD_VIEW_CACHE_MAX_NUM) {
                // remove head to end size limit
                for (int i = cacheSize - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry removeEntry = mAdViewCache.remove(i);
                    // Evicted views are destroyed, so a caller must not keep showing a view after
                    // it falls off the list.
                    removeEntry.adView.onDestroy();
                }
            }
            // posId is not tracked for shown entries and is stored as null.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, obj, view, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 从缓存中获取一个广告view，如果没有从广告平台获取
     */
    public AdBaseView getAdView(final Context ctx, String posiId, final String channelId, final String adId, final Object obj, boolean useDefaultStyle, AdPosition adPosition, final WaitingAdCallBackEntry callBack) {
        AdBaseView adView = null;
        AdViewCacheEntry adViewCacheEntry;
        // Scans newest first and stops at the first key match. A matched view with no children
        // counts as a miss and triggers a fresh load.
        int cacheSize = mAdViewCache.size();
        for (int i = cacheSize - 1; i >= 0; i--) {
            adViewCacheEntry = mAdViewCache.get(i);
            if (adViewCacheEntry.equals(channelId, adId, obj)) {
                if (adViewCacheEntry.adView.getChildCount() != 0) {
                    adView = adViewCacheEntry.adView;
                }
                break;
            }
        }
        if (adView == null) {//如果缓存中没有广告view，从广告平台重新获取
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj);
            // Requests exactly one ad. The result arrives asynchronously, so on this path the
            // method returns null and the view reaches the caller only through the callback.
            AdSdKWrapper.getInstance().loadListAd(ctx, posiId, adId, 1, useDefaultStyle, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView baseView = null;
                    if (!CommonUtils.isEmpty(list)) {
                        baseView = list.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", AdView:" + baseView);
                    if (baseView != null) {
                        // The callback decides whether it used the view, and only a used view is
                        // marked as shown and added to the shown list.
                        boolean useThisAdView = callBack.onLoadSuccess(baseView);
                        baseView.setShowedOnScreen(useThisAdView);
                        if (useThisAdView) {
                            addViewCache(channelId, adId, obj, baseView, getActivityCtxName(ctx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adView);
            // The callback's answer is ignored for a cached view, since that view is already in
            // the list.
            callBack.onLoadSuccess(adView);
        }
        return adView;
    }

    /**
     * 从展示缓存中移除匹配的广告view
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object obj) {
        synchronized (LOCK) {
            AdViewCacheEntry adViewCacheItem;
            AdBaseView ret = null;
            int cacheSize = mAdViewCache.size();
            // Removes every matching entry. Because the scan runs backwards, ret ends as the
            // lowest-index match, which is the oldest.
            for (int i = cacheSize - 1; i >= 0; i--) {
                adViewCacheItem = mAdViewCache.get(i);
                if (adViewCacheItem.equals(channelId, adId, obj)) {
                    ret = adViewCacheItem.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + ret);
            notifyDraw(null, getShownCacheString());
            return ret;
        }
    }

    public void releaseViewCache(String channelId, String adId, Object obj) {
        AdBaseView ret;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            // Destroys every matching view except the oldest, and skips repeats of that same
            // instance, so no view is destroyed twice.
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, adId, obj)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            // LOCK is reentrant for the same thread, so this nested call removes all matches and
            // returns the oldest view.
            ret = removeViewCache(channelId, adId, obj);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + ret);
        if (ret != null) {
            // The oldest view is destroyed after the lock is released.
            ret.onDestroy();
        }
    }

    /**
     * 释放缓存中所有的广告，清空缓存
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            AdViewCacheEntry adViewCacheItem;
            for (int i = cacheSize - 1; i >= 0; i--) {
                adViewCacheItem = mAdViewCache.get(i);
                adViewCacheItem.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + adViewCacheItem.adView);
            }
            mAdViewCache.clear();

            // Also empties and destroys every preload pool, then drops the pools themselves.
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    public void releaseAllAdView(String positionId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + positionId + ", adId:" + adId);
            int cacheSize = mAdViewCache.size();
            AdViewCacheEntry adViewCacheItem;
            for (int i = cacheSize - 1; i >= 0; i--) {
                adViewCacheItem = mAdViewCache.get(i);
                // This two-argument match ignores the key object, so every entry for the channel
                // and ad id pair is destroyed and removed.
                if (adViewCacheItem.equals(positionId, adId)) {
                    adViewCacheItem.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + positionId + ", adId:" + adId + ", adView:" + adViewCacheItem.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    public static void printAllChildViews(String tag, View view, String headInfo) {
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    /**
     * 预加载缓存
     */
    private static class PreLoadAd {

        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public int getAdViewSize() {
            return adViews.size();
        }

        public void setLoading(boolean isLoading) {
            this.isLoading = isLoading;
            // Each change to a pool pushes a fresh debug snapshot.
            notifyDraw(getPreLoadString(), null);
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void addAdView(AdViewEntry adViewEntry) {
            if (adViewEntry != null) {
                adViews.add(adViewEntry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        @Nullable
        public AdViewEntry removeAdView(int index) {
            // Returns null for an empty pool. An out-of-range index on a non-empty pool still
            // throws from ArrayList.remove.
            if (!adViews.isEmpty()) {
                AdViewEntry adViewEntry = adViews.remove(index);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return adViewEntry;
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

        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry adViewEntry = adViews.get(i);
                adViewEntry.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        /**
         * Returns the same reused list on every call. It is left empty when logcat logging is
         * disabled.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存" + "  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                AdViewEntry entry;
                for (int i = 0; i < adViews.size(); i++) {
                    entry = adViews.get(i);
                    AdBaseView baseView = entry.AdBaseView;
                    mPreLoadInfo.add(baseView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(baseView)) + ",子:" + baseView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }
    }

    /**
     * Lists the shown views as class name, identity hash and child count, and stays empty when
     * logging is disabled.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存" + " -> " + mAdViewCache.size());
            AdViewCacheEntry entry;
            for (int i = 0; i < mAdViewCache.size(); i++) {
                entry = mAdViewCache.get(i);
                AdBaseView baseView = entry.adView;
                mShownCacheDebugMsgTemp.add(baseView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(baseView)) + ",子:" + baseView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    private static void notifyDraw(List<String> preloadCache, List<String> showedCache) {

    }

    /**
     * 缓存广告的实体类
     */
    private static class AdViewEntry {

        /**
         * The field is named like its type, and the type name inside PreLoadAd code refers to this
         * field.
         */
        AdBaseView AdBaseView;
        /**
         * Value of SystemClock.elapsedRealtime when the view was pooled.
         */
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView AdBaseView, long timeMills, String reqActivityName) {
            this.AdBaseView = AdBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        public boolean expired() {
            // Returns true while the entry is younger than 7,200,000 ms (two hours). At 1 hour it
            // gives true, and at 3 hours it gives false.
            return SystemClock.elapsedRealtime() - timeMills < (2 * 60 * 60 * 1000);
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
     * Guards changes to the shown list and the pool clearing in the no-argument releaseAllAdView.
     */
    private static final Object LOCK = new Object();

    /**
     * Lazily creates the list for the ad id and appends to its tail, so earlier waiters are served
     * first.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry waitingAdViewEntry) {
        List<WaitingAdCallBackEntry> waitingAdViews = mWaitingAdViewQueue.get(adId);
        if (waitingAdViews == null) {
            waitingAdViews = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, waitingAdViews);
        }
        waitingAdViews.add(waitingAdViewEntry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + waitingAdViews.size());
    }

    /**
     * Finds the list through the entry's own ad id. It does nothing for a null entry or an unknown
     * ad id.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry waitingAdViewEntry) {
        if (waitingAdViewEntry != null) {
            List<WaitingAdCallBackEntry> waitingAdViews = mWaitingAdViewQueue.get(waitingAdViewEntry.getAdId());
            if (waitingAdViews != null) {
                waitingAdViews.remove(waitingAdViewEntry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + waitingAdViews.size());
            }
        }
    }

    /**
     * 填充adView到等待队列
     *
     * @return true 填充成功，false，填充失败
     */
    private boolean fillWaitingAdView(Context reqAdCtx, String adId, AdBaseView adBaseView) {
        List<WaitingAdCallBackEntry> waitingAdViews = mWaitingAdViewQueue.get(adId);
        if (waitingAdViews != null && !waitingAdViews.isEmpty()) {
            // Only the head is tried. If that waiter belongs to another Activity or declines the
            // view, false is returned and the caller pools the view.
            WaitingAdCallBackEntry waitingAdView = waitingAdViews.get(0);
            boolean isDiffActivity = isDiffActivity(reqAdCtx, waitingAdView.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            //页面不一致不填充
            if (!isDiffActivity) {
                boolean useThisAdView = waitingAdView.onLoadSuccess(adBaseView);
                if (useThisAdView) {
                    addViewCache(waitingAdView.getChannelId(), waitingAdView.getAdId(), waitingAdView.getData(), adBaseView, waitingAdView.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + waitingAdView.getData() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - waitingAdView.getStartTime()));
                    // The head leaves the queue only after it accepted a view, so a declining
                    // waiter stays first in line.
                    waitingAdViews.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + waitingAdViews.size());
                    return true;
                }
            }
        }
        return false;
    }

    public static String getActivityCtxName(Context context) {
        String activityName = null;
        if (context instanceof Activity) {
            // The class name is followed by the hex identity hash, for example class X with hash
            // 0x1f gives "X1f". Two instances of the same Activity class therefore get different
            // names.
            activityName = context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return activityName;
    }

    /**
     * 是否跨页面
     * @param context 当前页面
     * @param reqActivityName 广告请求的页面
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        boolean isDiffActivity = false;
        // Returns false when either side is unknown, so a null request name or a non-Activity
        // context never blocks filling.
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityCtxName(context);
            isDiffActivity = !reqActivityName.equals(activityName);
            if (isDiffActivity) {
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
            }
        }
        return isDiffActivity;
    }

}
