/*
 * Keeps ad views from the ad SDK in two caches behind a lazily created singleton: a preload pool
 * per adId, filled by preLoadAdToCache up to two views per adId, and a shown cache of at most five
 * views keyed by channelId, adId and a caller key object. getAdView answers from the newest
 * matching shown entry when that view still has children. Otherwise it asks the SDK for one view,
 * hands it to the caller's callback and stores it in the shown cache if the callback accepts it.
 * Freshly preloaded views are first offered to the oldest waiting callback for their adId, when
 * that callback came from the same Activity instance. Changes to the shown cache in the add,
 * remove and release methods run under one shared lock, and the release methods call onDestroy on
 * the views they drop.
 */
package ticl.c.c.c.c.a.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.lib.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public class AdViewCache
{
    private static final String TAG = "AdViewCache";
    /**
     * Upper bound on views held per adId in a preload pool; preLoadAdToCache requests only the
     * shortfall, e.g. one view when the pool already holds one.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * Cap on the shown cache; addViewCache evicts and destroys the oldest entries so the list
     * holds at most this many after an add.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdViewCache sInstance;
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>(); // adId 作为广告的唯一ID
    /**
     * Shown cache in insertion order, oldest at index 0; lookups scan from the end so the newest
     * match wins.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Reused buffer for debug lines; every getShownCacheString call clears and refills this same
     * list.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * Guards the shown cache in addViewCache, removeViewCache, releaseViewCache and both
     * releaseAllAdView methods.
     */
    private static final Object LOCK = new Object();
    /**
     * Per adId, callbacks still waiting for a view, served first-in first-out by
     * fillWaitingAdView.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Set by allowReqAd; once true it is never set back to false.
     */
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds after the stream's init time before preloading is allowed; zero allows it at
     * once.
     */
    private long mRequestAdDelay = 0;


    public static void printAllChildViews(String tag, View view, String msg)
	{
    }

    private static void notifyDraw(List<String> preLoadInfo, List<String> shownCacheInfo)
    {
    }

    /**
     * One preloaded view together with the elapsedRealtime timestamp of its arrival and the name
     * of the Activity instance that asked for it.
     */
    private static class AdViewEntry
    {

        AdBaseView adBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName)
        {
            this.adBaseView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        /**
         * Compares against elapsedRealtime, so timeMills must come from that clock; an entry
         * stamped at 1,000 ms expires once the clock passes 7,201,000 ms.
         */
        public boolean expired()
        {
            // 超过2小时
            return SystemClock.elapsedRealtime() - timeMills > DateUtils.HOUR_IN_MILLIS * 2;
        }

        @Override
        public String toString()
        {
            return "AdViewEntry{" +
                    "AdBaseView=" + adBaseView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }

    /**
     * Preload pool for one adId: views fetched but not yet used, plus an isLoading flag that lets
     * preLoadAdToCache keep only one request in flight per adId.
     */
    private static class PreLoadAd
    {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry adView)
        {
            // Null views are dropped silently, so the pool size counts only real views.
            if (adView != null)
            {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        /**
         * Destroys each view before clearing so no view leaves the pool without onDestroy.
         */
        public void destroyAllAdView()
        {
            for (int i = 0; i < adViews.size(); i++)
            {
                adViews.get(i).adBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize()
        {
            return adViews.size();
        }

        /**
         * Returns the shared mPreLoadInfo list, cleared on every call; it stays empty unless
         * logcat output is enabled.
         */
        public List<String> getPreLoadString()
        {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable())
            {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++)
                {
                    FrameLayout adView = adViews.get(i).adBaseView;
                    mPreLoadInfo.add(adView.getClass().getSimpleName() + " {" +
                            Integer.toHexString(System.identityHashCode(adView)) + "," + "子:" + adView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }

        public boolean isLoading()
        {
            return isLoading;
        }

        /**
         * Returns null on an empty pool; on a non-empty pool the index must be in range or
         * ArrayList.remove throws IndexOutOfBoundsException.
         */
        @Nullable
        public AdViewEntry removeAdView(int index)
        {
            if (!adViews.isEmpty())
            {
                AdViewEntry removeView = adViews.remove(index);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return removeView;
            }
            return null;
        }

        /**
         * preLoadAdToCache sets this before its request and clears it in the success callback.
         */
        public void setLoading(boolean loading)
        {
            isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        @Override
        public String toString()
        {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }
    }

    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry waitingAdCallBackEntry)
    {
        List<WaitingAdCallBackEntry> waitingAdCallBackEntries = mWaitingAdViewQueue.get(adId);
        if (waitingAdCallBackEntries == null)
        {
            waitingAdCallBackEntries = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, waitingAdCallBackEntries);
        }
        waitingAdCallBackEntries.add(waitingAdCallBackEntry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + waitingAdCallBackEntries.size());
    }

    /**
     * Once the delay has passed the result is latched and the clock is no longer read. With a
     * delay of 3,000 ms and an init time of 10,000 ms, a call at 12,000 returns false and a call
     * at 13,500 returns true for good; while the init time is still 0 and the delay is non-zero,
     * it stays false.
     */
    private boolean allowReqAd()
    {
        if (!mAllowReqAd)
        {
            long initTime = PrireRaStream.getInstance().getInitTime();
            if (mRequestAdDelay == 0)
            {
                mAllowReqAd = true;
            }
            else if (initTime != 0)
            {
                mAllowReqAd = SystemClock.elapsedRealtime() - initTime > mRequestAdDelay;
            }
        }
        return mAllowReqAd;
    }

    /**
     * Offers the view only to the head of the adId's queue. When that callback was registered from
     * the same Activity instance as ctx and accepts the view, the view goes to the shown cache,
     * the callback leaves the queue and true is returned. A different Activity or a refusal leaves
     * the queue unchanged and returns false, so preLoadAdToCache pools the view instead.
     */
    private boolean fillWaitingAdView(Context ctx, String adId, AdBaseView adView)
    {
        List<WaitingAdCallBackEntry> waitingAdCallBackEntries = mWaitingAdViewQueue.get(adId);
        if (waitingAdCallBackEntries != null && !waitingAdCallBackEntries.isEmpty())
        {
            WaitingAdCallBackEntry waitingAdCallBackEntry = waitingAdCallBackEntries.get(0);
            boolean isDiffActivity = isDiffActivity(ctx, waitingAdCallBackEntry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            if (!isDiffActivity)
            {
                if (waitingAdCallBackEntry.onLoadSuccess(adView))
                {
                    addViewCache(waitingAdCallBackEntry.getChannelId(), waitingAdCallBackEntry.getAdId(), waitingAdCallBackEntry.getData(), adView, waitingAdCallBackEntry.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + waitingAdCallBackEntry.getData() + ", adBaseView:" + adView + ", 等待时长：" + (SystemClock.elapsedRealtime() - waitingAdCallBackEntry.getStartTime()));
                    waitingAdCallBackEntries.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + waitingAdCallBackEntries.size());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Identifies one Activity instance as its class name followed by its identity hash in hex, so
     * two instances of the same Activity class get different names; a non-Activity context yields
     * null.
     */
    public static String getActivityCtxName(Context ctx)
    {
        if (ctx instanceof Activity)
        {
            return ctx.getClass().getName() + Integer.toHexString(System.identityHashCode(ctx));
        }
        return null;
    }

    /**
     * Double-checked locking on the class object creates the single instance lazily.
     */
    public static AdViewCache getInstance()
    {
        if (sInstance == null)
        {
            synchronized (AdViewCache.class)
            {
                if (sInstance == null)
                {
                    sInstance = new AdViewCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Same reuse rule as the preload debug list: one buffer, cleared per call, filled only with
     * logcat enabled, with the cache size on the first line.
     */
    private List<String> getShownCacheString()
    {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable())
        {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++)
            {
                FrameLayout adView = mAdViewCache.get(i).adView;
                mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {" +
                        Integer.toHexString(System.identityHashCode(adView)) + "," + "子:" + adView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    /**
     * Reports a mismatch only when a requester name exists and ctx is an Activity; a null name or
     * a non-Activity context counts as the same Activity.
     */
    private static boolean isDiffActivity(Context ctx, @Nullable String reqActivityName)
    {
        if (reqActivityName != null && ctx instanceof Activity)
        {
            String currentActivity = AdViewCache.getActivityCtxName(ctx);
            if (!reqActivityName.equals(currentActivity))
            {
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + currentActivity);
                return true;
            }
        }
        return false;
    }

    /**
     * Thin wrapper over the SDK list request that passes reqAdNum back with the result, so the
     * caller knows how many views it asked for.
     */
    private void loadListAd(Context ctx, int reqAdNum, String posId, @Nullable final String adId, boolean noCache, AdPosition adPosition, ListAdCallback callback)
    {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(ctx, posId, adId, reqAdNum, noCache, new AdSdKWrapper.ListAdCallback()
        {
            @Override
            public void removeView(AdBaseView adView)
            {
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> list)
            {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }
        }, adPosition);
    }

    /**
     * Appends the view as the newest shown entry for this channelId, adId and key, evicting old
     * entries first so the cap holds.
     */
    public void addViewCache(String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName)
    {
        synchronized (LOCK)
        {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adView + " cache size:" + size);
            if (size >= AD_VIEW_CACHE_MAX_NUM)
            {//最多缓存5个
                // With five entries the loop runs for index 0 only, destroying the oldest, and the
                // add brings the size back to five; with six it removes index 1 and then index 0,
                // so removing the higher index first keeps the lower one valid.
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--)
                {
                    AdViewCacheEntry old = mAdViewCache.remove(i);
                    old.adView.onDestroy();
                }
            }
            // The entry is stored with a null posId and no native ad data.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, obj, adView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Returns the cached view at once when it comes from the shown cache, and null when an SDK
     * request is made. In that case the view reaches the caller only through callBack, whose
     * result decides both setShowedOnScreen and whether the view is cached. Keys are matched by
     * reference, so only the same key object finds an earlier view.
     */
    public AdBaseView getAdView(final Context ctx, String adPosId, final String channelId, final String adId, final Object key, boolean canFresh, AdPosition adPosition, final WaitingAdCallBackEntry callBack)
    {
        AdBaseView resultAd = null;
        int size = mAdViewCache.size();
        boolean canReqViewFromCache = false;
        for (int i = size - 1; i >= 0; i--)
        {
            AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
            if (adViewCacheEntry.equals(channelId, adId, key))
            {
                // A matching view with no children counts as unusable and leads to a fresh SDK
                // request instead.
                canReqViewFromCache = adViewCacheEntry.adView.getChildCount() != 0;
                if (canReqViewFromCache)
                {
                    resultAd = adViewCacheEntry.adView;
                }
                // only the most recent matching entry is considered
                break;
            }
        }
        if (!canReqViewFromCache)
        {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            // Asks the SDK for exactly one view; canFresh is passed as the SDK's noCache flag.
            AdSdKWrapper.getInstance().loadListAd(ctx, adPosId, adId, 1, canFresh, new AdSdKWrapper.ListAdCallback()
            {
                @Override
                public void removeView(AdBaseView adView)
                {

                }

                @Override
                public void loadAdSuccess(List<AdBaseView> list)
                {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    // When the list yields no view, callBack is not called at all.
                    AdBaseView adBaseView = !CommonUtils.isEmpty(list) ? list.get(0) : null;
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adBaseView);
                    if (adBaseView != null)
                    {
                        boolean onLoadSuccess = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(onLoadSuccess);
                        if (onLoadSuccess)
                        {
                            // Only views the callback accepted are cached, tagged with the
                            // Activity name of ctx.
                            addViewCache(channelId, adId, key, adBaseView, getActivityCtxName(ctx));
                        }
                    }
                }
            }, adPosition);
        }
        else
        {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + resultAd);
            callBack.onLoadSuccess(resultAd);
        }
        return resultAd;
    }

    /**
     * Tops up the adId's preload pool to two views. The call does nothing before allowReqAd
     * permits requests, for a null adId, when the pool is full, or while a request for that adId
     * is in flight.
     */
    public void preLoadAdToCache(final Context ctx, final String posId, @Nullable final String adId, boolean noCache, AdPosition adPosition)
    {
        if (!allowReqAd())
        {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + " return");
            return;
        }
        if (adId == null)
        {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null)
        {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }
        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading())
        {
            preLoadAd.setLoading(true);
            // An empty pool asks for two views, a pool of one asks for one.
            final int reqAdNum = PRE_LOAD_MAX_NUM - size;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            final PreLoadAd finalPreLoadAd = preLoadAd;
            // Captured at request time, so pooled views record the Activity that asked for them
            // rather than whichever is current when the reply arrives.
            final String reqActivityName = getActivityCtxName(ctx);
            loadListAd(ctx, reqAdNum, posId, adId, noCache, adPosition, new ListAdCallback()
            {

                @Override
                public void loadAdSuccess(List<AdBaseView> list, int num)
                {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null)
                    {
                        for (int i = 0; i < list.size(); i++)
                        {
                            AdBaseView view = list.get(i);
                            // Each arriving view is first offered to a waiting callback; only
                            // views that no callback takes are pooled.
                            if (!fillWaitingAdView(ctx, adId, view))
                            {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", view:" + view + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(view, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Reset after the whole list is handled, which lets the next preLoadAdToCache
                    // call request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * Destroys the views in the shown cache and in every preload pool, then empties both.
     */
    public void releaseAllAdView()
    {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK)
        {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--)
            {
                AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
                cacheEntry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + cacheEntry.adView);
            }
            mAdViewCache.clear();

            Set<Map.Entry<String, PreLoadAd>> preLoadAdViewsEntrys = mPreLoadAdViews.entrySet();
            for (Map.Entry<String, PreLoadAd> entry : preLoadAdViewsEntrys)
            {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Every matching entry's view is destroyed. Inside the loop each match except the first,
     * oldest one is destroyed, and the identity check skips repeats of that same instance.
     * removeViewCache then drops all matches and returns that oldest view, which is destroyed
     * after the lock is released.
     */
    public void releaseViewCache(String channelId, String adId, Object obj)
    {
        AdBaseView removeAdView;
        synchronized (LOCK)
        {
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache)
            {
                if (entry.equals(channelId, adId, obj))
                {
                    if (oldestView == null)
                    {
                        oldestView = entry.adView;
                    }
                    else if (entry.adView != oldestView)
                    {
                        entry.adView.onDestroy();
                    }
                }
            }
            removeAdView = removeViewCache(channelId, adId, obj);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + removeAdView);
        if (removeAdView != null)
        {
            removeAdView.onDestroy();
        }
    }

    /**
     * Removes every matching entry but returns only the last one found, the oldest, without
     * destroying any.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object obj)
    {
        synchronized (LOCK)
        {
            AdBaseView adBaseView = null;
            // Scanning from the end keeps the lower indexes valid after each removal and leaves
            // adBaseView at the lowest-index match.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--)
            {
                AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
                if (cacheEntry.equals(channelId, adId, obj))
                {
                    adBaseView = cacheEntry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
            return adBaseView;
        }
    }

    /**
     * Removes one registration, found by equals, from its adId's list; a null entry or an adId
     * with no list is a no-op.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry waitingAdCallBackEntry)
    {

        if (waitingAdCallBackEntry != null)
        {
            List<WaitingAdCallBackEntry> waitingAdCallBackEntries = mWaitingAdViewQueue.get(waitingAdCallBackEntry.getAdId());
            if (waitingAdCallBackEntries != null)
            {
                waitingAdCallBackEntries.remove(waitingAdCallBackEntry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + waitingAdCallBackEntries.size());
            }
        }
    }

    /**
     * Only has an effect until allowReqAd first returns true, because that result is latched.
     */
    public void setRequestAdDelay(long requestAdDelay)
    {
        mRequestAdDelay = requestAdDelay;
    }

    /**
     * Matches on channelId and adId only, so the views for every key under that pair are destroyed
     * and removed.
     */
    public void releaseAllAdView(String channelId, String adId)
    {
        synchronized (LOCK)
        {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            // Iterating backward keeps indexes not yet visited stable while entries are removed.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--)
            {
                AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
                if (cacheEntry.equals(channelId, adId))
                {
                    cacheEntry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + cacheEntry.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Result type for loadListAd: the views plus the count originally requested.
     */
    private interface ListAdCallback
    {
        void loadAdSuccess(List<AdBaseView> list, int reqNum);
    }

}
