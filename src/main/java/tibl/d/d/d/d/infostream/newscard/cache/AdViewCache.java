/*
 * Keeps ad views from the ad SDK wrapper in two pools: a preload pool per ad id that is filled
 * ahead of use, and a list of views already shown, capped at five, so a list can reuse the view it
 * showed for the same channel, ad id and key object. getAdView checks the shown list newest first;
 * otherwise it asks the SDK for one view and caches it only when the callback says it went on
 * screen. preLoadAdToCache tops each preload pool up to two views, and each new view is first
 * offered to the oldest waiting callback for that ad id. The methods that add to, remove from or
 * release the shown list hold a shared lock.
 */
package tibl.d.d.d.d.infostream.newscard.cache;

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

import tibl.d.d.d.d.infostream.AdSdKWrapper;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

/**
 * 信息流广告缓存类
 */
public class AdViewCache {

    private static final String TAG = "AdViewCache";
    /**
     * addViewCache trims the oldest entries so the list holds at most this many after each add.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;//AdBaseView缓存数
    /**
     * Target number of preloaded views per ad id; each request asks only for the shortfall.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;//预加载缓存数
    private static final Object LOCK = new Object();
    private static AdViewCache sInstance;

    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    /**
     * Entries are appended, so later indexes are newer; the newest-first lookup in getAdView and
     * the oldest-first trim in addViewCache rely on this order.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /**
     * One buffer reused by getShownCacheString for debug text.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    //等待加载的广告queue
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    //控制是否能够拉取广告
    private boolean mAllowReqAd = false;
    //从SDK初始化到允许拉取广告需等待的时长
    private long mRequestAdDelay = 0;

    /**
     * 检测AD缓存是否可以开始预加载
     */
    private boolean allowReqAd() {
        // The flag latches: once true, later calls skip the clock check. A delay of 0 allows
        // requests at once. Otherwise the init time must be known (non-zero) and more than the
        // delay must have passed, e.g. delay 3000, init at 10000 and now 13500 gives 3500 > 3000,
        // so requests are allowed.
        if (!mAllowReqAd) {
            long initTime = PrireRaStream.getInstance().getInitTime();
            if (mRequestAdDelay == 0
                    || (initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay)) {
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    public static String getActivityCtxName(Context context) {
        // The name joins the class name with the identity hash in hex, so two instances of one
        // Activity class get different names; any non-Activity context gives null.
        if (context instanceof Activity) {
            return context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return null;
    }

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
     * 广告填充接口
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        // Only the head of this ad id's queue is offered the view. If that request came from
        // another Activity, or it refuses the view, false is returned and the caller keeps the
        // view in the preload pool; later entries are not tried.
        List<WaitingAdCallBackEntry> queue = mWaitingAdViewQueue.get(adId);
        if (queue == null || queue.isEmpty()) {
            return false;
        }
        WaitingAdCallBackEntry callBack = queue.get(0);
        boolean diffActivity = isDiffActivity(context, callBack.reqActivityName);
        DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + diffActivity);
        if (!diffActivity) {
            if (callBack.onLoadSuccess(adBaseView)) {//尝试给UI，成功才缓存
                // The view is stored under the waiting request's channel, ad id, key and Activity
                // name, so a later getAdView for that key can reuse it.
                addViewCache(callBack.getChannelId(), callBack.getAdId(), callBack.getData(), adBaseView, callBack.reqActivityName);
                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]" + " " +
                        " adId:" + adId + ", key:" + callBack.getData() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - callBack.getStartTime()));
                // The head is dequeued only after it accepted the view, so a refused request stays
                // first in line.
                queue.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + queue.size());
                return true;
            }
        }
        return false;
    }

    //已展示缓存的调试信息
    private List<String> getShownCacheString() {
        // The same list is cleared and refilled on each call, so callers must not keep it; it
        // stays empty while logcat output is off.
        mShownCacheDebugMsgTemp.clear();
        if (!DebugLogUtil.isLogcatEnable()) return mShownCacheDebugMsgTemp;
        mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
        for (int i = 0; i < mAdViewCache.size(); i++) {
            FrameLayout view = mAdViewCache.get(i).adView;
            mShownCacheDebugMsgTemp.add(view.getClass().getSimpleName() + " {"
                    + Integer.toHexString(System.identityHashCode(view))
                    + ",子:" + view.getChildCount() + "}");
        }
        return mShownCacheDebugMsgTemp;
    }

    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        // Returns true only when both a request Activity name and an Activity context are known
        // and they differ; a null name or a non-Activity context counts as the same Activity.
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityCtxName(context);
            if (!reqActivityName.equals(activityName)) {
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }
        return false;
    }

    public static void printAllChildViews(String tag, View view, String text) {
    }

    /**
     * 加载广告
     *
     * @param context    上下文对象
     * @param num        请求广告的数量
     * @param positionId 广告位规则ID
     * @param adId       广告位ID
     * @param listener   加载广告结果回调
     */
    private void loadListAd(final Context context, final int num, final String positionId, final @Nullable String adId,
                            boolean isFirstAd, AdPosition position, final ListAdCallback listener) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + num);
        // Wraps the SDK callback so the requested count goes back along with the list; removeView
        // notices are ignored.
        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, num, isFirstAd, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + num);
                listener.loadAdSuccess(list, num);
            }

            @Override
            public void removeView(AdBaseView adBaseView) {

            }

        }, position);
    }

    /***
     * 添加到缓存
     */
    public void addViewCache(String channelId, String adId, Object key, AdBaseView adBaseView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存]" +
                    " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adBaseView + " cache size:" + size);
            // Removes indexes from size - 5 down to 0 and destroys each view, e.g. size 5 removes
            // index 0 and size 7 removes 2, 1 and 0, leaving 4 either way, so the list holds 5
            // after the add. Going downward keeps the lower indexes valid while removing.
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry entry = mAdViewCache.remove(i);
                    entry.adView.onDestroy();
                }
            }
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, key, adBaseView, reqActivityName));

            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * 获取信息流自渲染广告
     *
     * @param context    上下文对象
     * @param positionId 广告位规则ID
     * @param channelId  频道ID
     * @param adId       广告位ID
     * @param obj        关联缓存的对象
     * @param callBack   加载广告结果回调
     * @return AdBaseView类型对象
     */
    public AdBaseView getAdView(final Context context, String positionId, final String channelId, final String adId,
                                final Object obj, boolean flag, AdPosition position, final WaitingAdCallBackEntry callBack) {

        //倒序遍历，找到最新的匹配项，且要有子view
        AdBaseView adBaseView = null;
        // The scan stops at the newest entry whose channel, ad id and key instance match. If that
        // view has no children, the cache is not used and a fresh view is requested.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, obj)) {
                if (entry.adView.getChildCount() != 0) {
                    adBaseView = entry.adView;
                }
                break;
            }
        }
        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj);
            // The request for one view is asynchronous, so this path returns null and the callback
            // gets the view later.
            AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, 1, flag, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);

                    AdBaseView adBaseView = !CommonUtils.isEmpty(list) ? list.get(0) : null;
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", AdView:" + adBaseView);

                    if (adBaseView != null) {
                        // The callback's return value says whether the view went on screen; only
                        // then is the view added to the shown list under the Activity of this
                        // context.
                        boolean isShowedOnScreen = callBack.onLoadSuccess(adBaseView);
                        adBaseView.setShowedOnScreen(isShowedOnScreen);
                        if (isShowedOnScreen) {
                            addViewCache(channelId, adId, obj, adBaseView, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, position);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取]" + " " +
                    "channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adBaseView);
            // On a cache hit the callback is called at once, before the same view is returned.
            callBack.onLoadSuccess(adBaseView);
        }
        return adBaseView;
    }

    /**
     * 预加载广告到缓存
     *
     * @param context    上下文对象
     * @param positionId 广告位规则ID
     * @param adId       广告位ID
     */
    public void preLoadAdToCache(final Context context, String positionId, final @Nullable String adId,
                                 boolean isFirstAd, AdPosition position) {
        // Nothing is requested until allowReqAd latches, and nothing for a null ad id, since pools
        // are keyed by it.
        if (!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + " return");
            return;
        }
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            mPreLoadAdViews.put(adId, preLoadAd = new PreLoadAd());
        }
        int cacheSize = preLoadAd.getAdViewSize();//预加载广告个数
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + cacheSize + ", isLoading:" + preLoadAd.isLoading());
        // The loading flag stops a second request for this ad id while one is pending; only the
        // request callback clears it. Only the shortfall is requested, e.g. 1 stored view against
        // a target of 2 asks for 1.
        if (cacheSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - cacheSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // This Activity name is stored with every view that the callback keeps.
            String activityName = getActivityCtxName(context);
            PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(context, reqAdNum, positionId, adId, isFirstAd, position, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView adBaseView = list.get(i);
                            // Each new view goes first to a waiting request and is stored only if
                            // none takes it.
                            boolean filled = fillWaitingAdView(context, adId, adBaseView);
                            if (!filled) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId +
                                        ", view:" + adBaseView + " 未使用，加入缓存里");
                                // The entry records the time from SystemClock.elapsedRealtime at
                                // which it was stored.
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView, SystemClock.elapsedRealtime(), activityName));
                            }
                        }
                    }
                    // The flag is cleared even when the list is null, so a later call can request
                    // again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        // Destroys every shown and preloaded view and empties both pools under the lock.
        synchronized (LOCK) {
            // destroy
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.d(TAG, "releaseAllAdView adView:" + entry.adView);
            }
            mAdViewCache.clear();

            // destroy
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();

            notifyDraw(null, getShownCacheString());
        }
    }

    /***
     * 删除广告缓存
     */
    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView info;
        synchronized (LOCK) {
            // The first matching view in list order is kept back and every other matching view
            // that differs from it is destroyed now. removeViewCache then drops all matches and
            // returns that same first match, which is destroyed after the lock is released, so
            // each distinct matching view is destroyed once.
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
            info = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + info);
        if (info != null) {
            info.onDestroy();
        }
    }

    /***
     * 删除广告缓存
     */
    public AdBaseView removeViewCache(String newsId, String adId, Object key) {//一次将匹配的全部清除掉
        // Removes every entry matching the channel, ad id and key instance without destroying its
        // view. Scanning backward keeps index removal valid and leaves the lowest-index (oldest)
        // match as the returned view.
        AdBaseView adBaseView = null;
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(newsId, adId, key)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }

            DebugLogUtil.d(TAG, "removeViewCache channelId:" + newsId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
        }
        return adBaseView;
    }

    private static void notifyDraw(List<String> preLoadInfo, List<String> cacheInfo) {
    }

    //添加到等待队列
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry callBack) {
        // The queue for an ad id is created on first use; new requests join the end, and
        // fillWaitingAdView serves index 0.
        List<WaitingAdCallBackEntry> queue = mWaitingAdViewQueue.get(adId);
        if (queue == null) {
            queue = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, queue);
        }
        queue.add(callBack);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + queue.size());
    }

    //从等待队列移除
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry callBack) {
        // A null callback is ignored; the callback is looked up in the queue for its own ad id.
        if (callBack == null) return;
        List<WaitingAdCallBackEntry> queue = mWaitingAdViewQueue.get(callBack.getAdId());
        if (queue != null) {
            queue.remove(callBack);
            DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + queue.size());
        }
    }

    public void setRequestAdDelay(long delay) {
        // allowReqAd reads this only until it latches, so a later change has no effect once
        // requests are allowed; 0 means no wait.
        mRequestAdDelay = delay;
    }

    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            // Matches on channel and ad id only, whatever the key, destroying each matching view;
            // the backward scan keeps removal by index from skipping entries.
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
     * Result callback that also receives the count that was requested.
     */
    private interface ListAdCallback {

        void loadAdSuccess(List<AdBaseView> list, int reqAdNum);
    }

    /**
     * A preloaded view, with the elapsed-realtime time when it was stored and the name of the
     * Activity that requested it.
     */
    private static class AdViewEntry {
        AdBaseView adView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName) {
            this.adView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        public boolean expired() {
            return (SystemClock.elapsedRealtime() - timeMills) < (2 * 60 * 60 * 1000L);
        }

        @Override
        public String toString() {
            return "AdViewEntry{" + "AdBaseView=" + adView + ", timeMills=" + timeMills +
                    ", reqActivityName=" + reqActivityName + '}';
        }
    }

    /**
     * Preload pool for one ad id: the stored views plus a flag that is set while a request is
     * pending.
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();

        private List<String> mPreLoadInfo = new ArrayList<>();

        public void addAdView(AdViewEntry entry) {
            if (entry != null) {
                adViews.add(entry);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry entry = adViews.get(i);
                entry.adView.onDestroy();
            }
            adViews.clear();

            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        /**
         * Debug text for this pool in one reused list, which is empty while logcat output is off.
         */
        public List<String> getPreLoadString() {
            mPreLoadInfo.clear();
            if (!DebugLogUtil.isLogcatEnable()) return mPreLoadInfo;
            mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
            for (AdViewEntry entry : adViews) {
                FrameLayout view = entry.adView;
                mPreLoadInfo.add(view.getClass().getSimpleName() + " {"
                        + Integer.toHexString(System.identityHashCode(view))
                        + ",子:" + view.getChildCount() + "}");
            }
            return mPreLoadInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        @Nullable
        public AdViewEntry removeAdView(int i) {
            if (!adViews.isEmpty()) {
                AdViewEntry ent = adViews.remove(i);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
                return ent;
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
    }
}
