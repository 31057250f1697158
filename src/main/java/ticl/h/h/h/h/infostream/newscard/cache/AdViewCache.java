/*
 * Keeps two kinds of ad views: a small preload pool per ad id, filled ahead of time through
 * AdSdKWrapper, and a bounded list of views already handed to callers, keyed by channel, ad id and
 * a caller key. preLoadAdToCache requests views once allowReqAd permits it. Each returned view is
 * offered first to the oldest waiting callback for that ad id, and the rest are pooled. getAdView
 * reuses a shown view for the same channel, ad id and key while it still has children; otherwise
 * it loads one view and records it as shown if the callback accepts it. The release methods
 * destroy views as they drop them.
 */
package ticl.h.h.h.h.infostream.newscard.cache;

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

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public class AdViewCache {

    private static final String TAG = "AdViewCache";

    private static AdViewCache sInstance;

    /**
     * Target size of each ad id's preload pool; preLoadAdToCache requests only the shortfall, so a
     * pool holding 1 view triggers a request for 1.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * Upper bound on shown entries; addViewCache trims the oldest entries before appending, so the
     * list holds at most this many afterwards.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;                    //广告view最大缓存数目

    /**
     * Guards mAdViewCache in addViewCache, releaseViewCache, removeViewCache and both
     * releaseAllAdView methods; getAdView reads the list without it.
     */
    private static final Object LOCK = new Object();

    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();        // 预加载广告View缓存， key= AdId
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();        // 已展示广告View缓存
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();    //已展示广告缓存调试信息
    //广告请求队列容器<adId,List<WaitingAdCallBackEntry>> ; 一个List等待访问广告数据
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Latches to true the first time allowReqAd passes and is never reset, so the delay check
     * stops running after that.
     */
    private boolean mAllowReqAd = false;
    /**
     * Milliseconds after the stream's init time before preloading may start; 0 allows it at once.
     */
    private long mRequestAdDelay = 0L;


    /**
     * Lazily creates the single instance, checking again inside the class lock so only one is
     * built.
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

    public static void printAllChildViews(String tag, View view, String redPrefix) {
    }



    private static void notifyDraw(List<String> preLoadCacheInfos, List<String> shownCacheInfos) {
    }


    /**
     * Names a specific Activity instance as its class name plus its identity hash in hex, so two
     * instances of the same Activity class get different names; any non-Activity context yields
     * null, which isDiffActivity treats as matching.
     */
    public static String getActivityCtxName(Context ctx) { 
        return ctx instanceof Activity ? ctx.getClass().getName() + Integer.toHexString(System.identityHashCode(ctx)) : null;
    }


    /**
     * Records a view as shown for channelId, adId and key, destroying the oldest entries so the
     * list stays within AD_VIEW_CACHE_MAX_NUM; new entries go at the end, so higher indices are
     * newer. The entry's posId is left null.
     */
    public void addViewCache(String channelId, String adId, Object key, AdBaseView adBaseView, String reqActivityName) {
        synchronized (LOCK) {
            int count = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView + " cache size:" + count);
            if (count >= AD_VIEW_CACHE_MAX_NUM) {
                // Removes count - MAX + 1 entries from the front, walking downward so each index
                // is still valid when removed: with 5 entries only index 0 goes, leaving 5 after
                // the add; with 6, indices 1 then 0 go.
                for (int i = count - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry cacheEntry = mAdViewCache.remove(i);
                    cacheEntry.adView.onDestroy();
                }

            }
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, key, adBaseView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }


    /**
     * Tops the preload pool for adId up to PRE_LOAD_MAX_NUM views. Does nothing while allowReqAd
     * is false or adId is null.
     */
    public void preLoadAdToCache(Context context, String posId, @Nullable String adId, boolean notBlurImg, AdPosition requestAdPosition) {
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + " return");
            return;
        }

        if (adId == null) {
            return;
        }
        // Pools are keyed by ad id only, so calls with different posId but the same adId share one
        // pool, created on first use and kept across calls.
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }


        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", 预加载缓存size: " + size + ", isLoading:" + preLoadAd.isLoading());
        // The isLoading flag keeps a second request from starting while one is in flight; it is
        // cleared only in the load callback.
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - size;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // Taken before the async load so each pooled view remembers which Activity instance
            // asked for it.
            String reqActivityName = getActivityCtxName(context);

            PreLoadAd finalPreLoadAd = preLoadAd;

            loadListAd(context, reqAdNum, posId, adId, notBlurImg, requestAdPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adView = list.get(i);

                            // Each view goes first to the oldest waiting callback for this ad id;
                            // only views that callback does not take are pooled, stamped with the
                            // current elapsed time.
                            if (!fillWaitingAdView(context, adId, adView)) {
                                //等待队列填充不完全
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", view:" + adView + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Cleared after the list is processed, even when list is null, so the next
                    // preLoadAdToCache call can request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * 返回分类下广告view
     * 成功时调用WaitingAdCallBackEntry的 onLoadSuccess(view)
     *
     * @param context
     * @param posId
     * @param cid
     * @param adId
     * @param key
     * @param notBlurImg
     * @param requestAdPosition
     * @param callBack
     */
    public AdBaseView getAdView(Context context,
                                String posId,
                                String cid,
                                String adId,
                                Object key,
                                boolean notBlurImg,
                                AdPosition requestAdPosition,
                                WaitingAdCallBackEntry callBack) {
        //先从已展示缓存找，最近匹配的条目没有子View时不使用
        AdBaseView adView = null;
        // Scans newest first and stops at the first entry matching channel, ad id and key; if that
        // view has no children, older matches are ignored and a fresh load follows.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(cid, adId, key)) {
                if (entry.adView.getChildCount() != 0) {
                    adView = entry.adView;
                }
                break;
            }
        }
        // Not found: one view is requested asynchronously, this call returns null, and the caller
        // learns of the view only through callBack.
        if (adView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + cid + ", adId:" + adId + ", key:" + key);

            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, notBlurImg, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adView = !CommonUtils.isEmpty(list) ? list.get(0) : null;

                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + cid + ", adId:" + adId + ", key:" + key + ", AdView:" + adView);
                    if (adView != null) {
                        // The callback's return decides whether the view is marked shown and
                        // whether it enters the shown cache; a rejected view is not cached here.
                        boolean isExecuteReallyAdBack = callBack.onLoadSuccess(adView);
                        adView.setShowedOnScreen(isExecuteReallyAdBack);
                        if (isExecuteReallyAdBack) {
                            AdViewCache.this.addViewCache(cid, adId, key, adView, getActivityCtxName(context)); //广告SDK获取后广告View放相应缓存
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, requestAdPosition);
        } else {
            // Cache hit: callBack runs synchronously and the same view is also returned.
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + cid + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adView);
            //缓存中返回
            callBack.onLoadSuccess(adView);
        }
        return adView;
    }


    /**
     * Drops every shown entry for channelId, adId and key and destroys each distinct view once.
     * The first matching view in list order is spared in the loop because removeViewCache returns
     * that same view, which is then destroyed after LOCK is released.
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
            adBaseView = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    /**
     * Removes all entries matching channelId, adId and key without destroying them; walking
     * backwards keeps indices valid after each removal. adBaseView is overwritten at each match,
     * so the returned view is the lowest-index match, or null if none.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;
            int count = mAdViewCache.size();
            for (int i = count - 1; i >= 0; i--) {
                AdViewCacheEntry e = mAdViewCache.get(i);
                if (e.equals(channelId, adId, key)) {
                    adBaseView = e.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
            return adBaseView;
        }
    }

    /**
     * Destroys and removes every shown entry for channelId and adId whatever its key; the preload
     * pool is untouched.
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);

            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry e = mAdViewCache.get(i);
                if (e.equals(channelId, adId)) {
                    e.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + e.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 释放所有广告View缓存
     */
    public void releaseAllAdView() {
        // Destroys every shown view and every pooled view, then empties both; waiting callbacks in
        // mWaitingAdViewQueue are kept.
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry e = mAdViewCache.get(i);
                e.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + e.adView);
            }
            mAdViewCache.clear();
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                PreLoadAd preLoadAd = entry.getValue();
                preLoadAd.destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Adapts AdSdKWrapper's callback to the local ListAdCallback by passing reqAdNum back with the
     * list; the SDK's removeView notice is ignored.
     */
    private void loadListAd(Context context, final int reqAdNum, String posId, @Nullable String adId, boolean notBlurImg, AdPosition requestAdPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(context, posId, adId, reqAdNum, notBlurImg, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView view) {

            }
        }, requestAdPosition);
    }


    /**
     * 添加等待访问广告数据队列
     *
     * @param adId
     * @param ac
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry ac) {
        // Appends ac to its ad id's list, creating the list on first use, so callbacks are served
        // first in, first out.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list == null) {
            list = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, list);
        }
        list.add(ac);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + list.size());
    }

    /**
     * 移除结束任务实体
     *
     * @param ac
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry ac) {
        // Looks up the list by the entry's own ad id and removes the entry from it; a null entry
        // or an ad id with no list does nothing.
        if (ac != null) {
            List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(ac.getAdId());
            if (list != null) {
                list.remove(ac);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + list.size());
            }
        }
    }

    /**
     * 为等待队列填充广告
     *
     * @param context
     * @param adId
     * @param adBaseView
     * @return true 填充成功
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        // Offers the view only to the head of the queue. Returns false and leaves the queue
        // unchanged when the list is missing or empty, when the head belongs to another Activity
        // instance, or when its onLoadSuccess returns false; on true the head is also recorded in
        // the shown cache and removed.
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if (list != null && !list.isEmpty()) {
            WaitingAdCallBackEntry ac = list.get(0);
            boolean isDiffActivity = isDiffActivity(context, ac.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            if (!isDiffActivity) {
                if (ac.onLoadSuccess(adBaseView)) {
                    addViewCache(ac.getChannelId(), ac.getAdId(), ac.getData(), adBaseView, ac.reqActivityName);
                    DebugLogUtil
                            .d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + ac.getData() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - ac.getStartTime()));
                    list.remove(0);

                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + list.size());
                    return true;
                }
            }
        }
        return false;
    }


    public void setRequestAdDelay(long mRequestAdDelay) {
        this.mRequestAdDelay = mRequestAdDelay;
    }

    /**
     * True only when a request Activity was recorded, the given context is an Activity, and their
     * instance names differ; a null name or a non-Activity context counts as the same.
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        if (reqActivityName != null) {
            if (context instanceof Activity) {
                String activityName = getActivityCtxName(context);
                if (!reqActivityName.equals(activityName)) {
                    DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 已经展示的广告缓存
     */
    private List<String> getShownCacheString() {
        // One list is reused and cleared on each call, so a list returned earlier changes too;
        // when logcat is off it comes back empty.
        mShownCacheDebugMsgTemp.clear();
        if (!DebugLogUtil.isLogcatEnable()) return mShownCacheDebugMsgTemp;

        mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
        for (int i = 0; i < mAdViewCache.size(); i++) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            FrameLayout adView = entry.adView;
            mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView)) + ",子:" + adView.getChildCount() + "}");
        }
        return mShownCacheDebugMsgTemp;
    }


    /**
     * @return 是否允许请求广告
     */
    private boolean allowReqAd() {
        // Example: a delay of 3000 ms, an init time of 10000 and a current time of 14000 give 4000
        // > 3000, so requests are allowed from then on; an init time of 0 with a nonzero delay
        // keeps them blocked.
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            //满足条件 = 无需等待，或时间已经过去
            if (mRequestAdDelay == 0 || (initTime != 0 && (SystemClock.elapsedRealtime() - initTime) > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    /**
     * 预加载广告View缓存数据结构
     */
    private static class PreLoadAd {

        /**
         * Set by preLoadAdToCache before a request and cleared in its callback.
         */
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        /**
         * Null entries are ignored.
         */
        public void addAdView(AdViewEntry adViewEntry) {
            if (adViewEntry != null) {
                adViews.add(adViewEntry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        /**
         * Destroys each pooled view before clearing the list.
         */
        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry entry = adViews.get(i);
                entry.AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);

        }

        public int getAdViewSize() {
            return adViews.size();
        }

        public boolean isLoading() {
            return isLoading;
        }

        @Nullable
        public AdViewEntry removeAdView(int index) {
            // Returns null when the pool is empty; otherwise removes and returns the entry at
            // index.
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

        /**
         * Same reuse rule as getShownCacheString: the list is cleared on each call and stays empty
         * when logcat is off.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (!DebugLogUtil.isLogcatEnable()) return mPreLoadInfo;

            mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry entry = adViews.get(i);
                FrameLayout adView = entry.AdBaseView;
                mPreLoadInfo.add(adView.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(adView)) + ",子:" + adView.getChildCount() + "}");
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
     * A pooled view, the elapsed-realtime time it was pooled, and the name of the Activity
     * instance that requested it.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;  //请求广告的activity信息

        public AdViewEntry(AdBaseView AdBaseView, long timeMills, String reqActivityName) {
            this.AdBaseView = AdBaseView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        /**
         * @return 距创建不足2小时时为true
         */
        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < (2 * 60 * 60 * 1000);//2小时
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
     * Internal callback that passes back the number of views requested along with the result list.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

}
