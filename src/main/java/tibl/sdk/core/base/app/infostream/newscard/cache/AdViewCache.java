/*
 * Holds ad SDK views for a news feed in three stores: a list of views already shown, matched by
 * channel, ad id and item object and kept to five at most; per ad id preload pools topped up to
 * two views; and per ad id queues of requests waiting for a view. A preload reply serves the head
 * of the waiting queue for its ad id before pooling the rest. getAdView reuses a shown view for
 * the same item or asks the SDK for a single view. The release methods destroy views as they leave
 * the shown list or the pools. Preloading waits for a configured delay after the stream's init
 * time.
 */
package tibl.sdk.core.base.app.infostream.newscard.cache;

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

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;

public class AdViewCache {

    private static final String TAG = "AdViewCache";

    /**
     * Guards the shown list in the add, remove and release methods. The waiting queues are never
     * touched under it, and the preload pools only in releaseAllAdView().
     */
    private static final Object LOCK = new Object();

    //保留 展示的 广告位置数量
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;

    //预缓存数量
    private static final int PRE_LOAD_MAX_NUM = 2;

    //在拿广告View前，先判断View缓存
    private ArrayList<AdViewCacheEntry> mAdViewCache;
    //保存 N 个 广告View
    private Hashtable<String, PreLoadAd> mPreLoadAdViews;
    /**
     * Reusable buffer for the debug description of the shown list. getShownCacheString() clears
     * and refills it on every call, so a list it returned changes on the next call.
     */
    private List<String> mShownCacheDebugMsgTemp;
    private static AdViewCache sInstance = null;

    //存放 即将 从广告SDK 获取广告 View的对象
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue;
    /**
     * Milliseconds after the stream's init time before preloading may start; 0 means no wait.
     */
    private long mRequestAdDelay;
    /**
     * Latch set by allowReqAd(). Once true it never returns to false, so a later delay change does
     * not stop preloading.
     */
    private boolean mAllowReqAd;

    public AdViewCache() {
        mRequestAdDelay = 0;
        mAllowReqAd = false;
        mAdViewCache = new ArrayList<AdViewCacheEntry>();
        mWaitingAdViewQueue = new Hashtable<String, List<WaitingAdCallBackEntry>>();
        mPreLoadAdViews = new Hashtable<String, PreLoadAd>();
        mShownCacheDebugMsgTemp = new ArrayList<String>();
    }

    /**
     * The unsynchronized check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static AdViewCache getInstance() {
        if (sInstance == null) {
            synchronized (AdViewCache.class) {
                if (sInstance == null)
                    sInstance = new AdViewCache();
            }
        }
        return sInstance;
    }

    /**
     * Wraps the SDK's list request so the reply also carries the number of views asked for; the
     * SDK's removeView notice is ignored.
     */
    private void loadListAd(Context context, final int reqAdNum, String
            posId, @Nullable String adId, boolean infoStreamOr, AdPosition adPosition,
                            final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(context, posId, adId, reqAdNum, infoStreamOr,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adViews) {
                        DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                        callback.loadAdSuccess(adViews, reqAdNum);
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {

                    }
                }, adPosition);
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> adViews, int reqAdNum);
    }

    /**
     * Tops up the pool for adId to PRE_LOAD_MAX_NUM views. It does nothing while requests are not
     * yet allowed, when adId is null, or while a request for that pool is running. It returns at
     * once; the views arrive later in the callback.
     */
    public void preLoadAdToCache(final Context context, String posId, @Nullable String
            adId, boolean infoStreamOr, AdPosition adPosition) {

        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + " return");
            return;
        }

        if (adId == null) {
            return;
        }
        // Pools are keyed by ad id alone, so positions sharing an ad id share one pool. A pool is
        // created on first use.
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }

        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());
        // The loading flag blocks a second request for the same pool until this request's callback
        // clears it.
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            // Asks only for the shortfall: an empty pool requests 2 views, and a pool holding 1
            // requests 1.
            final int reqAdNum = PRE_LOAD_MAX_NUM - size;
            final PreLoadAd finalPreLoadAd = preLoadAd;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // Taken now rather than when the reply arrives, so pooled views record the Activity
            // instance that asked for them. It is null for a non-Activity context.
            final String activityName = getActivityCtxName(context);
            loadListAd(context, reqAdNum, posId, adId, infoStreamOr, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViews, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + adViews);
                    if (adViews != null) {
                        for (int i = 0; i < adViews.size(); i++) {
                            AdBaseView view = adViews.get(i);
                            // Each returned view goes first to the oldest waiting request for this
                            // ad id. Only a view that request does not take is pooled, stamped
                            // with its arrival time.
                            boolean fillWaitingAdView = fillWaitingAdView(context, adId, view);
                            if (!fillWaitingAdView)
                            {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", view:" + view + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(view,SystemClock
                                        .elapsedRealtime(), activityName));
                            }
                        }
                    }

                    // Cleared after the whole batch is handled, including a null list, so the next
                    // call may request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId +
                            ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * Appends at the tail, while fillWaitingAdView() serves from the head, so waiting requests for
     * one ad id are served first in, first out.
     */
    private void addWaitingAdViewQueue(String key, WaitingAdCallBackEntry adView) {
        List<WaitingAdCallBackEntry> adViews = mWaitingAdViewQueue.get(key);
        if (adViews == null) {
            adViews = new ArrayList<WaitingAdCallBackEntry>();
            mWaitingAdViewQueue.put(key, adViews);
        }
        adViews.add(adView);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + adViews.size());

    }

    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * Example: with a delay of 3000 ms and an init time of 10000 ms of elapsed realtime, a call at
     * 12000 sees a gap of 2000, which is not over 3000, and returns false. A call at 13500 sets
     * the latch, and it stays set. While a delay is set, an init time of 0 keeps returning false.
     */
    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long startTime = PrireRaStream.getInstance().getInitTime();
            if (mRequestAdDelay == 0 ||
                    (0 != startTime && SystemClock.elapsedRealtime() - startTime > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    /**
     * Offers the view only to the head of the queue for adId. If that entry belongs to another
     * Activity instance, or its onLoadSuccess returns false, the head stays queued and false is
     * returned, so the caller pools the view. On success the view is added to the shown list under
     * the entry's channel, ad id and data, and the head is removed.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView view) {
        List<WaitingAdCallBackEntry> waitingAdCallBacks = mWaitingAdViewQueue.get(adId);
        if (waitingAdCallBacks != null && !waitingAdCallBacks.isEmpty())
        {
            WaitingAdCallBackEntry entry = waitingAdCallBacks.get(0);
            boolean diffActivity = isDiffActivity(context, entry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + diffActivity);
            if (!diffActivity)
            {
                boolean isShow = entry.onLoadSuccess(view);
                if (isShow)
                {
                    addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), view,
                            entry.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + entry
                            .getData() + ", adBaseView:" + view + ", 等待时长：" +
                            (SystemClock.elapsedRealtime() - entry.getStartTime()));
                    waitingAdCallBacks.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + waitingAdCallBacks.size());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports a difference only when a request name is known, the context is an Activity and the
     * two names differ. An Application context or a null name counts as the same Activity.
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        if (reqActivityName != null) {
            if (context instanceof Activity) {
                String activityCtxName = getActivityCtxName(context);
                if (!reqActivityName.equals(activityCtxName))
                {
                    DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityCtxName);
                    return true;

                }
            }
        }
        return false;
    }

    /**
     * Appends the hex identity hash to the class name, so two instances of one Activity class
     * normally get different names. A non-Activity context yields null.
     */
    public static String getActivityCtxName(Context context)
    {
        if (context instanceof Activity)
        {
            String activityName = context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
            return activityName;
        }
        return null;
    }

    /**
     * Returns a shown view already held for this channel, ad id and key, or null while a new view
     * is fetched. A cached view is also passed to callBack at once. Otherwise one view is
     * requested from the SDK and handed to callBack in the reply, and it is kept in the shown list
     * only if callBack reports it was shown. The preload pools and waiting queues are not used
     * here.
     */
    public AdBaseView getAdView(final Context context, String posId, String channelId,
                                @Nullable final String adId, final Object key, boolean infoStreamOr, AdPosition
                                        adPosition, final WaitingAdCallBackEntry
                                        callBack) {
        AdBaseView oldAdView = null;
        AdViewCacheEntry oldAdViewEntry = null;
        // Scans newest first and stops at the first match, comparing the key by reference. A
        // matching view with no children counts as a miss, so a fresh view is requested.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            oldAdViewEntry = mAdViewCache.get(i);
            if (oldAdViewEntry.equals(channelId, adId, key)) {
                int subCount = oldAdViewEntry.adView.getChildCount();
                if (0 != subCount)
                    oldAdView = oldAdViewEntry.adView;
                break;
            }
        }

        if (oldAdView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, infoStreamOr, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViews);
                    AdBaseView adView = null;
                    if (!CommonUtils.isEmpty(adViews))
                        adView = adViews.get(0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adView);
                    if (adView != null) {
                        boolean showed = callBack.onLoadSuccess(adView);
                        adView.setShowedOnScreen(showed);
                        if (showed) {
                            addViewCache(channelId, adId, key, adView, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, adPosition);

        } else {

            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + oldAdView);
            callBack.onLoadSuccess(oldAdView);
        }
        return oldAdView;
    }

    /**
     * Drops every matching entry and returns the view of the oldest one.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        // Views are only unlinked here, not destroyed, so the caller owns the returned view. The
        // intrinsic lock is reentrant, so releaseViewCache() can call this while already holding
        // LOCK.
        synchronized (LOCK) {
            AdViewCacheEntry cacheEntry;
            AdBaseView oldAdView = null;
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                cacheEntry = mAdViewCache.get(i);
                if (cacheEntry.equals(channelId, adId, key)) {
                    oldAdView = cacheEntry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + oldAdView);
            notifyDraw(null, getShownCacheString());
            return oldAdView;
        }
    }

    public void addViewCache(String channelId, final String adId, Object key, final AdBaseView adView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView + " cache size:" + size);
            // Destroys and drops entries from the front, which are the oldest, so the list holds
            // five after the add. Example: with 6 entries the loop runs for i = 1 and then i = 0,
            // leaving 4, and the new entry makes 5.
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--)
                    mAdViewCache.remove(i).adView.onDestroy();
            }
            AdViewCacheEntry cacheEntry = new AdViewCacheEntry(null, channelId, adId, key, adView, reqActivityName);
            mAdViewCache.add(cacheEntry);
            notifyDraw(null, getShownCacheString());
        }
    }


    private static void notifyDraw(final List<String> filledCache, final List<String> preLoadCache) {
    }

    //----------------------------------【缓存广告View】--------------------------------------------

    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {

            DebugLogUtil.d(TAG, "releaseAllAdView channelId:"+channelId+", adId:"+adId);
            AdViewCacheEntry cacheEntry;
            // Matches on channel and ad id only, so the view for every item key under that pair is
            // destroyed and removed. Walking backwards keeps the indexes valid while removing.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                cacheEntry = mAdViewCache.get(i);
                if (cacheEntry.equals(channelId, adId)) {
                    cacheEntry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:"+channelId+", adId:"+adId+", adView:"+cacheEntry.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Builds lines only when logcat logging is on; otherwise the returned list is empty.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if(DebugLogUtil.isLogcatEnable())
        {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for(int i=0; i<mAdViewCache.size(); i++)
            {
                AdBaseView baseView = mAdViewCache.get(i).adView;
                mShownCacheDebugMsgTemp.add(baseView.getClass().getSimpleName()+" {" + Integer.toHexString(System.identityHashCode(baseView))+",子:"+baseView.getChildCount()+"}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    public static void printAllChildViews(String TAG, View parent, String msg)
    {
    }

    /**
     * Destroys every shown view and every pooled view and empties both stores. The waiting queues
     * and the request latch are left as they are.
     */
    public void releaseAllAdView()
    {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            AdViewCacheEntry cacheEntry;
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                cacheEntry = mAdViewCache.get(i);
                cacheEntry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:"+ cacheEntry.adView);
            }
            mAdViewCache.clear();

            Hashtable<String, PreLoadAd> adViews = mPreLoadAdViews;
            for(Map.Entry<String, PreLoadAd> entry: adViews.entrySet())
            {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView preAdView;
        synchronized (LOCK) {
            // The first matching view, which is the oldest, is set aside, and other matching views
            // that are different objects are destroyed. removeViewCache() then drops all matches
            // and returns that oldest view, which is destroyed after the lock is released.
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
            preAdView = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: "+channelId+", key:"+key+", adBaseView:"+preAdView );
        if (preAdView != null)
        {
            preAdView.onDestroy();
        }
    }


    /**
     * Removes the entry, found by equals, from the queue for its own ad id. A null entry or an
     * unknown ad id does nothing, and an emptied list stays in the map.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry adView)
    {
        if (adView != null)
        {
            List<WaitingAdCallBackEntry> adViews = mWaitingAdViewQueue.get(adView.getAdId());
            if (adViews != null)
            {
                adViews.remove(adView);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + adViews.size());
            }
        }
    }


    //----------------------------------【预加载缓存广告View】--------------------------------------------

    private static class PreLoadAd
    {
        /**
         * True from the start of a request until its reply has been handled; see
         * preLoadAdToCache().
         */
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public PreLoadAd() {
        }

        /**
         * Destroys each pooled view and then empties the list. The pool object stays usable and
         * keeps its loading flag.
         */
        public void destroyAllAdView()
        {
            for(int i=0; i<this.adViews.size(); i++)
            {
                adViews.get(i).adView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
            notifyDraw(getPreLoadString(),null);
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            this.isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize()
        {
            return adViews.size();
        }

        /**
         * Returns null for an empty pool. For a non-empty pool the index must still be in range,
         * or ArrayList throws IndexOutOfBoundsException.
         */
        @Nullable
        public AdViewEntry removeAdView(int index)
        {
            if (!adViews.isEmpty())
            {
                AdViewEntry remove = adViews.remove(index);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
                return remove;
            }
            return null;
        }

        public void addAdView(AdViewEntry adView)
        {
            if ( adView != null )
            {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
            }
        }

        /**
         * Like getShownCacheString(), reuses one list and returns it empty when logcat logging is
         * off.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if(DebugLogUtil.isLogcatEnable())
            {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading ? "正请求广告..." : "广告请求完成"));
                for(int i=0; i<adViews.size(); i++)
                {
                    FrameLayout adView = adViews.get(i).adView;
                    mPreLoadInfo.add(adView.getClass().getSimpleName()+" {" + Integer.toHexString(System.identityHashCode(adView)) +",子:"+adView.getChildCount()+"}");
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
     * A pooled view with its arrival time in elapsed realtime and the name of the Activity
     * instance that requested it.
     */
    private static class AdViewEntry
    {
        public AdBaseView adView;
        public long timeMills;
        public String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName)
        {
            this.adView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        /**
         * Returns true while fewer than 7,200,000 ms (two hours) have passed since timeMills. An
         * entry pooled 1 hour ago gives true; one pooled 3 hours ago gives false.
         */
        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 2 * 60 * 60 * 1000;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + adView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }
}
