/*
 * Keeps ad views for one process as a shared singleton with two caches: per-ad-id preloaded views
 * that have not been shown, and a bounded list of views already shown, each keyed by channel id,
 * ad id and a caller object. preLoadAdToCache fetches a batch through AdSdKWrapper, but only once
 * allowReqAd permits it. Each fetched view goes first to the head of that ad id's waiting queue,
 * and otherwise into the preload cache. getAdView serves from the shown cache or fetches a single
 * view. Views that get shown are recorded through addViewCache, and the release and remove methods
 * take them out and destroy them. Changes to the shown cache and the preload map are made under
 * LOCK.
 */
package tibl.e.e.e.e.a.infostream.newscard.cache;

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
import java.util.Set;

import tibl.e.e.e.e.a.infostream.AdSdKWrapper;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

/**
 * <广告View缓存管理类>
 *
 * <加广告View到缓存，注册广告View回调>
 */
public class AdViewCache {
    private static final String TAG = "AdViewCache";
    /**
     * Upper bound on shown-cache entries; addViewCache evicts the oldest so the list never exceeds
     * this after an add.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;//展示缓存最大5个广告View
    /**
     * Target number of unshown views per ad id; preLoadAdToCache asks only for the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;//预加载缓存2个广告View

    /**
     * Preload state per ad id, created on first preload for that id and dropped entirely by
     * releaseAllAdView().
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    private static AdViewCache sInstance;
    private static final Object LOCK = new Object();
    /**
     * Shown views in insertion order: index 0 is the oldest, and the end is the newest.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Single reused buffer for the shown-cache debug lines; it is cleared on every
     * getShownCacheString call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * Callers waiting for a view, grouped by ad id; only the head of each list is offered a newly
     * loaded view.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();//等待广告队列
    /**
     * Latches to true the first time allowReqAd passes and is never reset here, so the delay check
     * stops running after that.
     */
    private boolean mAllowReqAd = false;//外面调用setRequestAdDelay设置延迟时长，初始化完成该时长后允许请求
    private long mRequestAdDelay = 0;

    //添加到等待队列
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry data) {
        List<WaitingAdCallBackEntry> waitingAdCallBackEntries = mWaitingAdViewQueue.get(adId);
        if (waitingAdCallBackEntries == null) {
            waitingAdCallBackEntries = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, waitingAdCallBackEntries);
        }

        waitingAdCallBackEntries.add(data);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + waitingAdCallBackEntries.size());
    }

    /**
     * Gate for preloading; it stays closed until the delay set by setRequestAdDelay has passed
     * since the stream's init time.
     */
    private boolean allowReqAd() {
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            // Example: with a delay of 3000 ms, init at 10000 and now at 13500, 3500 > 3000 opens
            // the gate. A delay of 0 opens it at once, while an init time of 0 with a nonzero
            // delay keeps it closed.
            if (mRequestAdDelay == 0 || (initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay)) {
                return mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    //如果等待队列不为空，取出第一个队列成员；若请求时的Activity与当前Activity不同则返回false，走通用逻辑
    //否则交给该成员显示广告，显示成功则添加到缓存
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        // Looks only at the first waiting entry; if it is refused, no later entry is tried and the
        // caller puts the view in the preload cache.
        List<WaitingAdCallBackEntry> waitingAdCallBackEntries = mWaitingAdViewQueue.get(adId);
        if (waitingAdCallBackEntries != null && !waitingAdCallBackEntries.isEmpty()) {
            WaitingAdCallBackEntry data = waitingAdCallBackEntries.get(0);
            // Gives false when either side has no activity name, so an entry that was not tied to
            // an Activity accepts any context.
            boolean isDiffActivity = isDiffActivity(context, data.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);
            if (!isDiffActivity) {
                // The entry is removed from the queue only when it actually displayed the view;
                // otherwise it stays at the head.
                if (data.onLoadSuccess(adBaseView)) {
                    addViewCache(data.getChannelId(), data.getAdId(), data.getData(), adBaseView, data.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId +
                            ", key:" + data.getData() + ", adBaseView:" + adBaseView +
                            ", 等待时长：" + (SystemClock.elapsedRealtime() - data.getStartTime()));
                    waitingAdCallBackEntries.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + waitingAdCallBackEntries.size());
                    return true;
                }
            }
        }
        return false;

    }

    @Nullable
    public static String getActivityCtxName(Context context) {
        // Stays null for any non-Activity context, such as an application context, and
        // isDiffActivity then never reports a mismatch.
        String activityName = null;
        if (context instanceof Activity) {
            // Class name plus identity hash, so two instances of the same Activity class get
            // different names.
            activityName = context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return activityName;
    }

    public static AdViewCache getInstance() {
        // Double-checked creation; the inner check stops a second instance if two threads pass the
        // outer check together.
        if (sInstance == null) {
            synchronized (AdViewCache.class) {
                if (sInstance == null) {
                    sInstance = new AdViewCache();
                }
            }
        }
        return sInstance;
    }

    private List<String> getShownCacheString() {
        // Returns an empty list when logcat output is off, so the debug text is only built when it
        // can be seen.
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                // Casts each cached view to FrameLayout to read its child count for the debug
                // line.
                FrameLayout adBaseView = (FrameLayout) mAdViewCache.get(i).adView;
                String objHex = Integer.toHexString(System.identityHashCode(adBaseView));
                mShownCacheDebugMsgTemp.add(adBaseView.getClass().getSimpleName() + " {" + objHex + ",子:" + adBaseView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        boolean isDiffActivity = false;
        // Only an Activity context with a recorded request name can count as different; every
        // other case gives false.
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityCtxName(context);
            if (!reqActivityName.equals(activityName)) {
                isDiffActivity = true;
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName +
                        ", activityName:" + activityName);
            }
        }
        return isDiffActivity;
    }

    private void loadListAd(Context context, int reqAdNum, String positionId,
                            @Nullable String adId, boolean forceUpdate, AdPosition adPosition,
                            ListAdCallback callback) {

        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);

        // Adapts the SDK callback to the local ListAdCallback, passing on the requested count so
        // the handler can log it; view removals from the SDK are ignored.
        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId,
                reqAdNum, forceUpdate, new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adBaseViewList) {
                        DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                        callback.loadAdSuccess(adBaseViewList, reqAdNum);
                    }

                    @Override
                    public void removeView(AdBaseView adView) {
                    }
                }, adPosition);
    }

    public void addViewCache(String channelId, String adId, Object key, AdBaseView adBaseView, String reqActivityName) {
        synchronized (LOCK) {
            // Eviction and the add happen under LOCK, so the size check and the removal loop see
            // the same list.
            int currentSize = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId +
                    ", key:" + key + ", adBaseView:" + adBaseView + " cache size:" + currentSize);

            if (currentSize >= AD_VIEW_CACHE_MAX_NUM) {
                // Removes indexes from currentSize - 5 down to 0, going backwards so earlier
                // removals do not shift later ones. Example: size 7 removes indexes 2, 1 and 0,
                // leaving 4, and the add below brings it back to 5.
                for (int i = currentSize - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry removedEntry = mAdViewCache.remove(i);
                    AdBaseView removedView = removedEntry.adView;
                    removedView.onDestroy();
                }
            }

            // posId is left null for shown entries; matching uses only channel id, ad id and key.
            AdViewCacheEntry adViewCacheEntry = new AdViewCacheEntry(null, channelId, adId, key, adBaseView, reqActivityName);
            mAdViewCache.add(adViewCacheEntry);

            notifyDraw(null, getShownCacheString());
        }
    }

    public AdBaseView getAdView(Context context, String positionId, String channelId,
                                String adId, Object obj, boolean forceUpdate,
                                AdPosition adPosition, WaitingAdCallBackEntry callBack) {
        //优先从展示队列里获取广告，只看最近一个匹配的缓存项
        AdViewCacheEntry adViewCacheEntry = null;
        // Scans newest first and stops at the first entry matching channel, ad id and key, even if
        // that entry is later judged unusable.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry item = mAdViewCache.get(i);
            if (item.equals(channelId, adId, obj)) {
                // A matched view with no children is treated as a miss, so a fresh ad is requested
                // instead.
                if (item.adView.getChildCount() != 0) {
                    adViewCacheEntry = item;
                }
                break;
            }
        }

        AdBaseView adBaseView = null;
        if (adViewCacheEntry == null) {

            //无广告，直接从广告SDK获取
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj);
            // Asynchronous miss path: the method returns null at once and the view is delivered
            // later through callBack.
            AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, 1, forceUpdate, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adBaseView = CommonUtils.isEmpty(list) ? null : list.get(0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", AdView:" + adBaseView);

                    if (adBaseView != null) {
                        // Only a view the callback reports as shown is marked on screen and added
                        // to the shown cache; otherwise it is not kept here.
                        boolean isShowed = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(isShowed);
                        if (isShowed) {
                            addViewCache(channelId, adId, obj, adBaseView, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {
                }
            }, adPosition);
        } else {
            adBaseView = adViewCacheEntry.adView;
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId +
                    ", key:" + obj + ", adBaseView:" + adBaseView);
            // Cache hit: the callback gets the view at once and the same view is also returned;
            // the shown cache is left unchanged.
            callBack.onLoadSuccess(adBaseView);
        }
        return adBaseView;
    }

    public void preLoadAdToCache(Context context, String positionId,
                                 @Nullable String adId, boolean forceUpdate, AdPosition adPosition) {
        // Returns before touching the preload map while the delay gate is closed, so no PreLoadAd
        // entry is created yet.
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

        int adViewCacheSize = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId +
                ", 预加载缓存size: " + adViewCacheSize + ", isLoading:" + preLoadAd.isLoading());

        // The loading flag allows only one request in flight per ad id; it is cleared in the
        // success callback below.
        if (adViewCacheSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            // Asks only for the shortfall: 0 cached asks for 2, and 1 cached asks for 1.
            int reqAdNum = PRE_LOAD_MAX_NUM - adViewCacheSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");

            // Taken at request time, so views stored in the preload cache carry the activity that
            // triggered the load.
            String reqActivityName = getActivityCtxName(context);
            PreLoadAd finalAdViewCacheList = preLoadAd;
            loadListAd(context, reqAdNum, positionId, adId, forceUpdate, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    // A null list is skipped, but the loading flag is still cleared below so a
                    // later preload can run.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            //优先交给等待队列里的成员显示，未被使用的广告加入预加载缓存
                            if (!fillWaitingAdView(context, adId, adBaseView)) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + adBaseView + " 未使用，加入缓存里");
                                finalAdViewCacheList.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Clearing the flag after the loop lets the next preLoadAdToCache call issue a
                    // new request.
                    finalAdViewCacheList.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            // Every shown view is destroyed before the list is cleared, and then every preload
            // entry destroys its views.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
                AdBaseView adBaseView = adViewCacheEntry.adView;
                adBaseView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + adBaseView);
            }
            mAdViewCache.clear();

            Set<Map.Entry<String, PreLoadAd>> entries = mPreLoadAdViews.entrySet();
            for (Map.Entry<String, PreLoadAd> entry : entries) {
                PreLoadAd value = entry.getValue();
                value.destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            // The first match in list order is the oldest entry; its view is spared here and
            // destroyed once below after removal.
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
            // removeViewCache takes out every matching entry and returns the view of the oldest
            // one, which is the view spared above.
            adBaseView = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
        // The destroy runs outside LOCK, after the entries are already gone from the cache.
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;
            // Walks backwards so removal keeps indexes valid; the last assignment comes from the
            // lowest index, so the oldest match is returned. If nothing matches, null is returned.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
                if (adViewCacheEntry.equals(channelId, adId, key)) {
                    adBaseView = adViewCacheEntry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
            return adBaseView;
        }
    }

    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry adCallBackEntry) {
        if (adCallBackEntry != null) {
            // Finds the queue by the entry's own ad id; an entry or ad id with no queue is
            // silently ignored.
            List<WaitingAdCallBackEntry> waitingAdCallBackEntries = mWaitingAdViewQueue.get(adCallBackEntry.getAdId());
            if (waitingAdCallBackEntries != null) {
                // Removes by equality, so only the first equal entry is taken out.
                waitingAdCallBackEntries.remove(adCallBackEntry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + waitingAdCallBackEntries.size());
            }
        }
    }

    /**
     * Read by allowReqAd only until its latch opens; setting it afterwards has no effect.
     */
    public void setRequestAdDelay(long delay) {
        mRequestAdDelay = delay;
    }

    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            // Matches on channel and ad id only, so every key under that pair is destroyed and
            // removed.
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
                if (adViewCacheEntry.equals(channelId, adId)) {
                    adViewCacheEntry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + adViewCacheEntry.adView);
                }
            }
            notifyDraw(null, getShownCacheString());
        }
    }

    //调试用，当前为空实现
    public static void printAllChildViews(String key, View view, String msg) {
    }


    //调试信息刷新，当前为空实现
    private static void notifyDraw(@Nullable List<String> preLoadInfo, @Nullable List<String> shownInfo) {
    }

    /////////////////////////////////////////////////////////////////////////////
    private static class AdViewEntry {
        /**
         * Elapsed-realtime time of when the view entered the preload cache.
         */
        long timeMills;
        AdBaseView AdBaseView;
        String reqActivityName;

        public AdViewEntry(AdBaseView fnAdView, long timeMills, String reqActivityName) {
            this.AdBaseView = fnAdView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        //广告存活2小时
        public boolean expired() {
            return SystemClock.elapsedRealtime() - this.timeMills < 120 * 60 * 1000;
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

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    /**
     * Preload state for one ad id: the unshown views, and a flag saying whether a request is in
     * flight.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        /**
         * Reused buffer for the preload debug lines; it is cleared on every getPreLoadString call.
         */
        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry entry) {
            if (entry != null) {
                adViews.add(entry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        public void destroyAllAdView() {
            // Destroys every preloaded view before clearing, so none survive once the list is
            // emptied.
            for (int i = 0; i < adViews.size(); i++) {
                AdBaseView AdBaseView = adViews.get(i).AdBaseView;
                AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());

            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {
                // The debug header shows whether a request is pending, so setLoading refreshes the
                // debug output on every change.
                String tips = isLoading() ? "正请求广告..." : "广告请求完成";
                mPreLoadInfo.add("预加载缓存  -> " + tips);
                for (int i = 0; i < adViews.size(); i++) {
                    FrameLayout adBaseView = (FrameLayout) adViews.get(i).AdBaseView;
                    String objHex = Integer.toHexString(System.identityHashCode(adBaseView));
                    mPreLoadInfo.add(adBaseView.getClass().getSimpleName() + " {" + objHex + ",子:" + adBaseView.getChildCount() + "}");
                }
            }
            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        @Nullable
        public AdViewEntry removeAdView(int idx) {

            // Returns null on an empty list; a non-empty list still needs a valid idx.
            if (!adViews.isEmpty()) {
                AdViewEntry entry = adViews.remove(idx);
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
}
