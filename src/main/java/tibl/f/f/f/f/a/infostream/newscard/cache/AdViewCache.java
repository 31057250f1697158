/*
 * Keeps ad views from the ad SDK in two pools so feed rows can reuse them. The first is a preload
 * pool per ad id, filled in the background up to two views. The second is a shown pool of at most
 * five views, each keyed by channel id, ad id and a row object compared by identity. A row calls
 * getAdView, which looks in the shown pool and otherwise loads one view from the SDK; a view the
 * row accepts joins the shown pool. Preloaded views are first offered to callbacks queued per ad
 * id, and every method that changes the shown pool holds the static LOCK.
 */
package tibl.f.f.f.f.a.infostream.newscard.cache;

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

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class AdViewCache {

    private static final String TAG = "AdViewCache";

    /**
     * Guards mAdViewCache in every method that changes it; getInstance locks the class object
     * instead.
     */
    private static final Object LOCK = new Object();
    private static AdViewCache sInstance;

    /**
     * 用于预加载缓存的最大数量
     **/
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * 用于已显示的缓存
     **/
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;

    /**
     * 用于新闻广告预加载，保存广告id，用于请求实时广告
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    /**
     * 用于已显示的 缓存已经显示的，需要注意释放内存 ListView复用原因，隐藏起来的不能被销毁
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * 用于输出已显示缓存的调试信息
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();

    /**
     * Callbacks of rows still waiting for an ad, queued per ad id in arrival order;
     * fillWaitingAdView serves only the head of a queue.
     */
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();

    /**
     * Set to true the first time allowReqAd passes; no code here sets it back to false.
     */
    private boolean mAllowReqAd = false;
    /**
     * 允许请求第一个广告的延时，默认0
     */
    private long mRequestAdDelay = 0;

    /**
     * Creates the single instance lazily on first call, checking again inside the class lock so
     * two racing first calls build only one.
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
     * Destroys and drops every shown entry whose channel and ad id match, whatever its row object.
     * The loop runs from the end so that removing index i does not shift entries still to be
     * visited.
     */
    public void releaseAllAdView(String channelId, String adId) {

        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                final AdViewCacheEntry entry = mAdViewCache.get(i);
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
     * Destroys every view in both pools and empties them; the waiting-callback queues are left as
     * they are.
     */
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                final AdViewCacheEntry entry = mAdViewCache.get(i);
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
     * Frees all shown entries matching the key. The loop keeps the first match's view and destroys
     * every other distinct view at once. removeViewCache then drops all matches and returns that
     * same first view, because its backward scan assigns last at the lowest index; that view is
     * destroyed after the lock is released. One key can have several entries because addViewCache
     * does not check for duplicates.
     */
    public void releaseViewCache(String channelId, String adId, Object obj) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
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
            adBaseView = removeViewCache(channelId, adId, obj);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    /**
     * Removes every shown entry matching the key and returns the view of the earliest one, or null
     * if none matched; unlike releaseViewCache it does not destroy the views, so the caller is
     * left holding them.
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object obj) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                final AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, obj)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj + ", adBaseView:" + adBaseView);
            notifyDraw(null, getShownCacheString());
            return adBaseView;
        }
    }

    /**
     * @param obj 用作判断是否是同一个view的地方
     * 均可能为null
     */
    public void addViewCache(String channelId, String adId, Object obj, AdBaseView adView, String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adView + " cache size:" + size);
            // Evicts the oldest entries from the front so the pool holds four before the add: with
            // size 5 the loop removes index 0, and with size 6 it removes index 1 then 0. Each
            // evicted view is destroyed.
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; i--) {
                    AdViewCacheEntry remove = mAdViewCache.remove(i);
                    remove.adView.onDestroy();
                }
            }
            // posId is stored as null on this path.
            mAdViewCache.add(new AdViewCacheEntry(null, channelId, adId, obj, adView, reqActivityName));
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * If a view for this key is already shown and has content, passes it to callBack synchronously
     * and returns it. Otherwise it returns null while one view is loaded from the SDK, and
     * callBack is called later only if a view arrives. The shown pool is read without taking LOCK.
     */
    public AdBaseView getAdView(Context context, String positionId, String channelId, String adId, Object obj, boolean stopInterval,
                                AdPosition adPosition, final WaitingAdCallBackEntry callBack) {
        AdBaseView adBaseView = null;

        // Scans from the newest entry and stops at the first key match, so an older duplicate is
        // never considered, even when the newest one is empty.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            final AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
            if (adViewCacheEntry.equals(channelId, adId, obj)) {
                if (adViewCacheEntry.adView.getChildCount() != 0) {
                    // 使用子view是否为0判断是否有广告内容
                    adBaseView = adViewCacheEntry.adView;
                }
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj);
            int loadReqNum = 1;
            AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, loadReqNum, stopInterval, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adBaseViews);
                    AdBaseView view = CommonUtils.isEmpty(adBaseViews) ? null : adBaseViews.get(0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + String.valueOf(obj) + ", AdView:" + view);
                    if (view != null) {
                        // The callback's answer sets the view's on-screen flag and also decides
                        // whether the view enters the shown pool; a rejected view is not cached.
                        boolean onLoadSuccess = callBack.onLoadSuccess(view);
                        view.setShowedOnScreen(onLoadSuccess);
                        if (onLoadSuccess) {
                            addViewCache(channelId, adId, obj, view, getActivityCtxName(context));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, adPosition);

        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adBaseView:" + adBaseView);

            // The callback's return value is ignored on this path because the view is already in
            // the shown pool.
            callBack.onLoadSuccess(adBaseView);
        }

        return adBaseView;
    }

    /**
     * Tops up the preload pool for adId in the background; nothing is requested for a null adId or
     * before allowReqAd lets requests through.
     */
    public void preLoadAdToCache(Context context, String positionId, @Nullable String adId, boolean stopInterval, AdPosition adPosition) {
        if (adId == null || !allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + " return");
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }

        int num = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + num + ", isLoading:" + preLoadAd.isLoading());
        // Only one request per ad id runs at a time. With PRE_LOAD_MAX_NUM at 2, a pool holding 0
        // views asks for 2, one holding 1 asks for 1, and a full pool asks for none.
        if (num < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - num;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");

            // Captured now so each stored view records which activity requested it.
            final String reqActivityName = getActivityCtxName(context);

            final PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(context, reqAdNum, positionId, adId, stopInterval, adPosition, new ListAdCallback() {

                @Override
                public void loadAdSuccess(List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+ ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + list);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            AdBaseView view = list.get(i);
                            // Each returned view first goes to a waiting row of the same ad id;
                            // only views that no row takes are stored, stamped with
                            // elapsedRealtime.
                            boolean fillSuccess = fillWaitingAdView(context, adId, view);
                            if (!fillSuccess) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + view + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(view, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }
                    // Cleared even when the list is null, so the next call can request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }

    /**
     * Offers a preloaded view to the head of adId's waiting queue. It returns false and leaves the
     * head queued when the queue is missing or empty, when the head was queued from a different
     * activity than context, or when the head rejects the view. If the head accepts, the view
     * joins the shown pool under the head's key and the head is dequeued.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        List<WaitingAdCallBackEntry> adCallBackEntries = mWaitingAdViewQueue.get(adId);
        if (adCallBackEntries != null && !adCallBackEntries.isEmpty()) {

            WaitingAdCallBackEntry entry = adCallBackEntries.get(0);
            boolean currentIsDiffAct = isDiffActivity(context, entry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity：" + currentIsDiffAct);
            if (!currentIsDiffAct) {
                boolean onLoadSuccess = entry.onLoadSuccess(adBaseView);
                if (onLoadSuccess) {
                    addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adBaseView, entry.reqActivityName);
                    DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + entry.getData() + ", adBaseView:" + adBaseView + ", 等待时长："+(SystemClock.elapsedRealtime() - entry.getStartTime()));
                    adCallBackEntries.remove(0);
                    DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + adCallBackEntries.size());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the given callback from its ad id's queue with List.remove, so equals decides the
     * match; a null callback or an unknown ad id does nothing.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry adCallBack) {
        if (adCallBack != null) {
            List<WaitingAdCallBackEntry> adCallBacks = mWaitingAdViewQueue.get(adCallBack.getAdId());
            if (adCallBacks != null) {
                adCallBacks.remove(adCallBack);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size：" + adCallBacks.size());
            }
        }
    }

    /**
     * Creates the per-ad-id list on first use and appends to it, keeping arrival order.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry adCallBack) {
        List<WaitingAdCallBackEntry> adCallBackEntries = mWaitingAdViewQueue.get(adId);
        if (adCallBackEntries == null) {
            adCallBackEntries = new ArrayList<>();
            mWaitingAdViewQueue.put(adId, adCallBackEntries);
        }
        adCallBackEntries.add(adCallBack);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size：" + adCallBackEntries.size());
    }

    /**
     * 请求广告等待时长
     */
    public void setRequestAdDelay(long delay) {
        // Only matters until allowReqAd first succeeds, since that result stays set.
        mRequestAdDelay = delay;
    }

    /**
     * Allows requests at once when the delay is 0. Otherwise it waits until PrireRaStream reports
     * a nonzero init time and more than mRequestAdDelay ms of elapsedRealtime have passed since
     * then. Example: a delay of 3000 with init time 10000 gives false at 12000 and true from
     * 13001, after which it stays true.
     */
    private boolean allowReqAd() {
        if (mAllowReqAd) {
            return true;
        }
        long initTime = PrireRaStream.getInstance().getInitTime();
        if (mRequestAdDelay == 0 || (initTime != 0 && SystemClock.elapsedRealtime() - initTime > mRequestAdDelay)) {
            mAllowReqAd = true;
        }
        return mAllowReqAd;
    }

    private static void notifyDraw(List<String> preLoad, List<String> shown) {
    }

    public static void printAllChildViews(String tag, View currentVmAdViewSize, String child) {
    }

    /**
     * Builds an id from the activity's class name plus its identity hash in hex, so two instances
     * of the same activity class usually differ; any non-Activity context yields null.
     */
    public static String getActivityCtxName(Context context) {
        return context instanceof Activity ?
                context.getClass().getName() + Integer.toHexString(System.identityHashCode(context)) : null;
    }

    /**
     * 是否是同一个activity加载的，避免广告view被多个activity使用
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        // A missing request name or a non-Activity context counts as the same activity, so the
        // view may be handed out.
        if (reqActivityName == null || !(context instanceof Activity)) {
            return false;
        }
        String activityName = getActivityCtxName(context);
        if (!reqActivityName.equals(activityName)) {
            DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
            return true;
        }
        return false;
    }

    /**
     * Refills one reused list, so each call overwrites what the previous call returned; with
     * logcat logging off the list comes back empty.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                AdBaseView adView = mAdViewCache.get(i).adView;
                mShownCacheDebugMsgTemp.add(adView.getClass().getSimpleName() + " {"
                        + Integer.toHexString(System.identityHashCode(adView))
                        + ",子:" + adView.getChildCount() + "}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    /**
     * Preload pool for one ad id: the views not yet handed out, plus a flag that blocks a second
     * request while one is running.
     */
    private static class PreLoadAd {

        private boolean isLoading = false;

        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            notifyDraw(getPreLoadString(), null);
        }

        @Nullable
        public AdViewEntry removeAdView(int position) {
            // Returns null on an empty pool; on a non-empty pool, a position outside the list
            // throws IndexOutOfBoundsException from ArrayList.
            if (adViews.isEmpty()) {
                return null;
            }
            AdViewEntry remove = adViews.remove(position);
            notifyDraw(getPreLoadString(), null);
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            return remove;
        }

        public void addAdView(AdViewEntry adView) {
            // Null entries are skipped, so the size counts only real views.
            if (adView != null) {
                adViews.add(adView);
                notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            }
        }

        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                adViews.get(i).AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size：" + getAdViewSize());
            notifyDraw(getPreLoadString(), null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        public List<String> getPreLoadString() {
            // Reuses one list per pool, like getShownCacheString, so earlier results are
            // overwritten.
            mPreLoadInfo.clear();
            if (DebugLogUtil.isLogcatEnable()) {

                mPreLoadInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    FrameLayout adView = adViews.get(i).AdBaseView;

                    mPreLoadInfo.add(adView.getClass().getSimpleName() + " {"
                            + Integer.toHexString(System.identityHashCode(adView))
                            + ",子:" + adView.getChildCount() + "}");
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
     * A preloaded view with the elapsedRealtime at which it was stored and the requesting
     * activity's id from getActivityCtxName, which may be null.
     */
    private static class AdViewEntry {
        AdBaseView AdBaseView;
        long timeMills;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMills, String reqActivityName) {
            this.AdBaseView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        /**
         * 7200000:2小时
         */
        public boolean expired() {
            return SystemClock.elapsedRealtime() - timeMills < 7200000;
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
     * Forwards one SDK list request and passes reqNum back with the result, so the callback knows
     * how many views were asked for; the SDK's removeView notice is ignored.
     */
    private void loadListAd(final Context context, final int reqNum, final String positionId, @Nullable final String adId,
                            boolean stopPreLoad, AdPosition adPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqNum);
        AdSdKWrapper.getInstance().loadListAd(context, positionId, adId, reqNum, stopPreLoad,
                new AdSdKWrapper.ListAdCallback() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                        DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqNum);
                        callback.loadAdSuccess(adBaseViews, reqNum);
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {

                    }
                }, adPosition);
    }

    /**
     * Success-only callback that carries the returned list and the requested count.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> adBaseViews, int reqAdNum);
    }
}
