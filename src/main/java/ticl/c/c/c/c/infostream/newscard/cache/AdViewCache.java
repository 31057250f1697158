/*
 * Keeps ad views from the ad SDK in stores reached through a lazily created singleton. The first
 * is a per-adId preload pool of at most two views; the second is a shown cache of at most five
 * views, matched by channel, adId and item key. getAdView serves a list slot from the shown cache,
 * or else asks AdSdKWrapper for one view and caches it once the slot's callback accepts it.
 * preLoadAdToCache fills the pool only after a start-up delay gate opens, and hands each arriving
 * view first to the callback at the head of that adId's waiting queue. Release methods call
 * onDestroy on evicted or cleared views, and every change to the shown cache happens under one
 * shared lock.
 */
package ticl.c.c.c.c.infostream.newscard.cache;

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

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public class AdViewCache {

    private static final String TAG = "AdViewCache";
    /**
     * 释放缓存中超过num个数的缓存，是已展示的广告缓存，并调用广告sdk的释放方法
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;

    /**
     * 每个广告位最多预加载的广告个数
     */
    private static final int PRE_LOAD_MAX_NUM = 2;

    /**
     * Held by every method that changes mAdViewCache, so eviction, removal and release of shown
     * views never interleave with each other.
     */
    private static final Object LOCK = new Object();

    /**
     * 预加载缓存，由{@link AdViewCache#releaseAllAdView()}触发release
     * key adId
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();

    /**
     * 已展示广告的缓存
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Reused buffer for debug lines about the shown cache; getShownCacheString clears and refills
     * it on each call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * Callbacks waiting for a preloaded view, keyed by adId; index 0 is the next one offered a
     * view by fillWaitingAdView, and new ones are appended at the end.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Latches to true the first time allowReqAd passes and then stays true, so the start-up delay
     * is only checked until it has elapsed once.
     */
    private boolean mAllowReqAd = false;
    /**
     * Start-up delay in milliseconds, compared with SystemClock.elapsedRealtime minus the stream's
     * init time; 0 disables the gate.
     */
    private long mRequestAdDelay = 0;


    /**
     * A preloaded view plus the elapsedRealtime at which it entered the pool and the name of the
     * activity whose context requested it.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;


        /**
         * @param timeMills        add成功的时间
         */
        public AdViewEntry(com.smart.system.advertisement.AdBaseView AdBaseView, long timeMills, String reqActivityName) {
            this.AdBaseView = AdBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < DateUtils.HOUR_IN_MILLIS * 2;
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
     * Per-adId pool of preloaded views; isLoading marks an SDK request in flight, so
     * preLoadAdToCache does not start a second one for the same adId. Every change rebuilds the
     * debug lines and passes them to notifyDraw.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;

        private ArrayList<AdViewEntry> adViews = new ArrayList<>();

        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry adViewEntry) {
            if (adViewEntry != null) {
                adViews.add(adViewEntry);
                getPreLoadString();
                notifyDraw(mPreLoadInfo, null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        /**
         * Calls onDestroy on each pooled view and then empties the list; isLoading is left as it
         * was.
         */
        public void destroyAllAdView() {
            int adViewSize = getAdViewSize();
            for (int i = 0; i < adViewSize; i++) {
                AdViewEntry adViewEntry = adViews.get(i);
                adViewEntry.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            getPreLoadString();
            notifyDraw(mPreLoadInfo, null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Rebuilds mPreLoadInfo in place: one status line plus one line per view with its class,
         * identity hash and child count, or an empty list when logcat output is off. The same list
         * object is returned every time.
         */
        public List<String> getPreLoadString() {

            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    AdBaseView adView = adViews.get(i).AdBaseView;
                    mPreLoadInfo.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView))
                            + ",子:" + adView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * Returns null only when the pool is empty; on a non-empty pool, a position outside
         * 0..size-1 throws IndexOutOfBoundsException from ArrayList.
         */
        @Nullable
        public AdViewEntry removeAdView(int position) {
            if (!this.adViews.isEmpty()) {
                AdViewEntry remove = this.adViews.remove(position);
                getPreLoadString();
                notifyDraw(mPreLoadInfo, null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return remove;
            }
            return null;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            getPreLoadString();
            notifyDraw(mPreLoadInfo, null);
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }
    }

    private static AdViewCache sInstance;

    /**
     * Creates the shared instance on first use; the second null check inside the class lock keeps
     * two racing threads from each building one.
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
     * Appends to the adId's list, creating the list on first use, so callbacks are served in the
     * order they were queued.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry callBackEntry) {
        List<WaitingAdCallBackEntry> callBackEntries = mWaitingAdViewQueue.get(adId);
        if (callBackEntries == null) {
            callBackEntries = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, callBackEntries);
        }
        callBackEntries.add(callBackEntry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + callBackEntries.size());
    }

    /**
     * Example: with a 3000 ms delay and an init time of 10000, a check at 12000 sees 2000 and
     * refuses, while one at 13001 passes and latches mAllowReqAd. An init time of 0 always refuses
     * while the delay is nonzero.
     */
    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();

            if (mRequestAdDelay == 0) {
                mAllowReqAd = true;
            } else if (initTime != 0) {
                if (SystemClock.elapsedRealtime() - initTime > mRequestAdDelay) {
                    mAllowReqAd = true;
                }
            }
        }
        return mAllowReqAd;
    }

    /**
     * Offers adView only to the head callback of adId's queue. If the head belongs to a different
     * activity, or its onLoadSuccess returns false, the head stays queued and false tells the
     * caller to pool the view. On success the view enters the shown cache under the callback's own
     * channel, adId and data, and the head is dequeued.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adView) {
        List<WaitingAdCallBackEntry> callBackEntries = mWaitingAdViewQueue.get(adId);
        if (callBackEntries != null && !callBackEntries.isEmpty()) {
            WaitingAdCallBackEntry callBackEntry = callBackEntries.get(0);
            boolean isDiffActivity = isDiffActivity(context, callBackEntry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            if (!isDiffActivity && callBackEntry.onLoadSuccess(adView)) {
                addViewCache(callBackEntry.getChannelId(), callBackEntry.getAdId(), callBackEntry.getData()
                        , adView, callBackEntry.reqActivityName);
                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + callBackEntry.getData() + ", adBaseView:" + adView
                        + ", 等待时长：" + (SystemClock.elapsedRealtime() - callBackEntry.getStartTime()));
                callBackEntries.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + callBackEntries.size());
                return true;
            }
        }
        return false;
    }

    /**
     * Class name followed by the hex identity hash, so two instances of the same activity class
     * get different names; returns null for any non-Activity context.
     */
    public static String getActivityCtxName(Context context) {
        if (context instanceof Activity) {
            return context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return null;
    }

    /**
     * Same in-place rebuild as PreLoadAd.getPreLoadString, over the shown cache: a size line, then
     * one line per view, or an empty list when logcat output is off.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
                FrameLayout adView = adViewCacheEntry.adView;
                mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView))
                        + ",子:" + adView.getChildCount() + "}");

            }
        }

        return mShownCacheDebugMsgTemp;
    }

    /**
     * Reports a mismatch only when a request name exists and the context is an Activity; a null
     * name or a non-Activity context counts as the same activity, so the view may still be used.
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
     * Thin wrapper over AdSdKWrapper.loadListAd that hands reqAdNum back with the result, so the
     * preload callback can log how many views it asked for; SDK removeView notices are ignored
     * here.
     */
    private void loadListAd(Context context, final int reqAdNum, String posId, @Nullable String adId, boolean isCrash, AdPosition adPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(context, posId, adId, reqAdNum, isCrash, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView adView) {

            }
        }, adPosition);
    }

    /**
     * Appends the view as the newest shown entry, first evicting and destroying the oldest ones,
     * so that at most AD_VIEW_CACHE_MAX_NUM remain after the add.
     */
    public void addViewCache(String channelId, final String adId, final Object key, AdBaseView
            adView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView
                    + " cache size:" + size);

            // Example: with 6 entries the loop runs i = 1 then 0, removing two from the front and
            // leaving 4, so the add brings the total to 5. Walking down from the highest index
            // keeps the lower indexes valid while removing.
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry adViewCacheEntry = mAdViewCache.remove(i);
                    adViewCacheEntry.adView.onDestroy();
                }
            }
            // posId is stored as null, and the key is later matched by reference in
            // AdViewCacheEntry.equals.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, key, adView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * When the newest shown entry for channelId, adId and key still has children, its view is
     * passed to callBack and returned at once. Otherwise this returns null and asks the SDK for
     * one view; callBack hears about it later, and the view is cached only if callBack accepts it.
     * An empty SDK result never reaches callBack.
     */
    public AdBaseView getAdView(final Context context, final String posId, final String channelId
            , final String adId, final Object key, boolean isCrash, AdPosition adPosition, final WaitingAdCallBackEntry callBack) {
        AdBaseView adBaseView = null;

        int size = this.mAdViewCache.size();
        // Scans newest first and stops at the first match, so an older entry for the same key is
        // never considered; a destroyed match is left in the list.
        for (int i = size - 1; i >= 0; i--) {
            AdViewCacheEntry viewCacheEntry = this.mAdViewCache.get(i);
            if (viewCacheEntry.equals(channelId, adId, key)) {
                if (viewCacheEntry.adView.getChildCount() == 0) {
                    // 这里代表当前的广告缓存已经被摧毁，不能拿出使用了。然后会去重新获取一个新的广告
                    break;
                }
                adBaseView = viewCacheEntry.adView;
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key);
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, isCrash, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adView = CommonUtils.isEmpty(list) ? null : list.get(0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", AdView:" + adView);
                    if (adView != null) {
                        boolean successed = callBack.onLoadSuccess(adView);
                        // Marks the view with whether the caller accepted it for display.
                        adView.setShowedOnScreen(successed);
                        if (successed) {
                            // The activity name comes from the context of this request, not from
                            // callBack.
                            addViewCache(channelId, adId, key, adView, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {

                }
            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView);
            // A cached view is handed over without setShowedOnScreen and without being re-added,
            // so its place in the eviction order does not change.
            callBack.onLoadSuccess(adBaseView);
        }

        return adBaseView;
    }

    /**
     * Tops up adId's pool to PRE_LOAD_MAX_NUM views in one background request. Nothing happens
     * before the start-up gate opens, for a null adId, or while a request for that adId is in
     * flight. Example: a pool holding 1 view requests 2 - 1 = 1 more.
     */
    public void preLoadAdToCache(final Context context, final String positionId, @Nullable final String adId
            , boolean isCrash, final AdPosition adPosition) {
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

        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + adViewSize
                + ", isLoading:" + preLoadAd.isLoading());
        if (adViewSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int i = PRE_LOAD_MAX_NUM - adViewSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + i + ", 开始请求广告");
            final PreLoadAd finalPreLoadAd = preLoadAd;
            // Captured now, so each pooled view records the activity that asked for it even when
            // the result arrives later.
            final String reqActivityName = getActivityCtxName(context);
            loadListAd(context, i, positionId, adId, isCrash, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            // Each arriving view goes first to a waiting callback and only
                            // otherwise into the pool, so one response can serve several waiters
                            // in turn.
                            boolean fillWaitingAdView = fillWaitingAdView(context, adId, adBaseView);
                            if (!fillWaitingAdView) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId
                                        + ", view:" + adBaseView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Cleared only after every view is placed; until then, further calls for this
                    // adId return without requesting.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");

                }
            });
        }
    }


    /**
     * 释放已展示缓存和预加载缓存中的所有广告
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        // Shown views are destroyed first. Then every pool is emptied and the map cleared, so the
        // next preload for any adId starts from a fresh PreLoadAd. Waiting callbacks stay queued.
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            // 预加载缓存也一并释放
            Set<Map.Entry<String, PreLoadAd>> entrySet = mPreLoadAdViews.entrySet();
            for (Map.Entry<String, PreLoadAd> entry : entrySet) {
                PreLoadAd preLoadAd = entry.getValue();
                preLoadAd.destroyAllAdView();
            }
            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Removes matching entries and destroys each of their views.
     */
    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            // The first matching entry's view is kept aside, and every later match holding a
            // different view is destroyed here. removeViewCache then drops all matches and returns
            // that same first view, because its backward scan assigns the lowest index last, so it
            // is destroyed once, outside the lock.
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

    /**
     * Removes every entry matching channelId, adId and key without destroying any view, so the
     * caller owns the returned view. With several matches the earliest entry's view is returned,
     * because the backward scan overwrites adBaseView at each lower index; returns null when
     * nothing matches.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        AdBaseView adBaseView = null;
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, key)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }

            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adBaseView);

            notifyDraw(null, getShownCacheString());
        }
        return adBaseView;
    }

    /**
     * Removes the given callback from its adId's list by equals; an unknown adId or entry changes
     * nothing.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry waitingAdCallBackEntry) {
        if (waitingAdCallBackEntry != null) {
            List<WaitingAdCallBackEntry> adViewQueue = mWaitingAdViewQueue.get(waitingAdCallBackEntry.getAdId());
            if (adViewQueue != null) {
                adViewQueue.remove(waitingAdCallBackEntry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + adViewQueue.size());
            }
        }
    }

    /**
     * Takes effect only until allowReqAd has latched; after that the gate stays open whatever this
     * value is.
     */
    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * Unlike releaseViewCache, this ignores the key, destroying and removing every shown view of
     * the channel and adId; the backward loop keeps indexes valid while removing.
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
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

    private static void notifyDraw(List<String> list1, List<String> list2) {
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    public static void printAllChildViews(String posId, View view, String info) {
    }
}
