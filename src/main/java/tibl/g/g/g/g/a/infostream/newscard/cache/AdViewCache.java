/*
 * Keeps ad views for the news feed in two caches: per-fixed-ad-id preload pools filled ahead of
 * time through AdSdKWrapper, and a bounded list of views already shown, keyed by channel id, fixed
 * ad id and the identity of the item they sit in. preLoadAdToCache tops each pool up to two views;
 * each delivered view is first offered to the oldest waiting callback for that ad id and is kept
 * in the pool only if that callback refuses it or belongs to another activity. getAdView reuses a
 * shown view for the same key or asks the SDK for one, and accepted views join the shown list,
 * which holds at most five entries after each add. The add, remove and release methods change the
 * shown list under the static LOCK and destroy views as they drop them.
 */
package tibl.g.g.g.g.a.infostream.newscard.cache;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import tibl.shared.sdk.smart.lib.core.infostream.AdSdKWrapper;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

public class AdViewCache {

    private static final String TAG = "AdViewCache";
    /**
     * Guards mAdViewCache in the add, remove and release methods; being static, it is shared by
     * every instance.
     */
    private static final Object LOCK = new Object();
    /**
     * Target size of each preload pool; only the shortfall is requested, so a pool holding one
     * view asks for one more.
     */
    private static final int PRE_LOAD_MAX_NUM = 2;
    /**
     * 单例模式
     */
    private static AdViewCache sInstance;
    /**
     * 预加载界面 广告缓存views
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();
    /**
     * 已经展示的广告缓存
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * 已经请求广告的缓存
     */
    private Hashtable<String,List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();
    /**
     * Reused buffer: each call to getShownCacheString clears and refills it, so a caller must not
     * keep the list across calls.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    /**
     * 广告加载延迟 默认不延迟
     */
    private long mRequestAdDelay = 0;
    /**
     * Latched by allowReqAd; once true it is never reset.
     */
    private boolean mAllowReqAd = false;

    public static void printAllChildViews(String tag, View view, String description) {
    }

    private static void notifyDraw(List<String> shownCacheStr, List<String> preCacheStr) {
    }

    @Nullable
    public static String getActivityCtxName(Context ctx) {
        // Joins the activity's class name and its identity hash in hex with no separator, so two
        // instances of the same Activity class get different names; a non-Activity context, such
        // as an application context, yields null.
        if (ctx instanceof Activity) {
            String activityName = ctx.getClass().getName();
            String ctxName = activityName.concat(Integer.toHexString(System.identityHashCode(ctx)));
            return ctxName;
        } else {
            return null;
        }
    }

    public static AdViewCache getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating one.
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
     * True only when a request-time name was recorded, the current context is an Activity, and the
     * names differ; a null name or a non-Activity context counts as the same activity.
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        if (reqActivityName != null && context instanceof Activity) {
            //记录是否跨Activity
            String activityName = getActivityCtxName(context);
            boolean isDiffActivity = !reqActivityName.equals(activityName);
            if (isDiffActivity) {
                DebugLogUtil.d(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }

        return false;
    }

    public void setRequestAdDelay(long requestAdDelay) {
        this.mRequestAdDelay = requestAdDelay;
    }

    /**
     * With a delay of 3000 ms this stays false while the stream's init time is 0 or no more than
     * 3000 ms have elapsed since it; the first call after that sets the latch for good. A delay of
     * 0 allows requests at once.
     */
    private boolean allowReqAd() {
        if (!mAllowReqAd){
            long initTime = PrireRaStream.getInstance().getInitTime();
            mAllowReqAd = mRequestAdDelay == 0 || (initTime != 0 && (SystemClock.elapsedRealtime() - initTime) > mRequestAdDelay);
        }
        return mAllowReqAd;
    }

    /**
     * Empty when logcat logging is off; otherwise a size header plus one line per shown view
     * giving its class simple name, identity hash in hex and child count.
     */
    private List<String> getShownCacheString() {
        mShownCacheDebugMsgTemp.clear();
        if (DebugLogUtil.isLogcatEnable()) {
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> " + mAdViewCache.size());
            for (int i = 0; i < mAdViewCache.size(); i++) {
                AdBaseView  adBaseView = mAdViewCache.get(i).adView;
                Class<? extends AdBaseView > clz = adBaseView.getClass();
                mShownCacheDebugMsgTemp.add(clz.getSimpleName().concat(" {").concat(Integer.toHexString(System.identityHashCode(adBaseView))).concat(",子:")
                        .concat(String.valueOf(adBaseView.getChildCount())).concat("}"));
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    /**
     * Result of loadListAd; reqAdNum is the count that was requested, handed back unchanged for
     * logging.
     */
    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> views, int reqAdNum);
    }


    /**
     * Nothing is requested before allowReqAd passes or when fixedAdPositionId is null; pools are
     * keyed by the fixed ad id, not by posId.
     */
    public void preLoadAdToCache(Context context, String posId, @Nullable String fixedAdPositionId,
                                 boolean removeCacheView, AdPosition adPosition) {
        if(!allowReqAd()) {
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + fixedAdPositionId+" return");
            return;
        }
        if (fixedAdPositionId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(fixedAdPositionId);
        // Created on first use, so later calls for the same fixed id see its size and loading
        // flag.
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(fixedAdPositionId, preLoadAd);
        }
        int viewSize = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + fixedAdPositionId +
                ", 预加载缓存size: " + viewSize + ", isLoading:" + preLoadAd.isLoading());
        // The loading flag allows one request in flight per pool: it is set before the request and
        // cleared in the callback. Example: pool size 0 and idle requests 2; size 2 requests
        // nothing.
        if (viewSize < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            int reqAdNum = PRE_LOAD_MAX_NUM - viewSize;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + fixedAdPositionId +
                    ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            // Taken at request time and stored with each pooled view, so the view records which
            // activity asked for it.
            String reqActivityName = getActivityCtxName(context);
            PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(context, reqAdNum, posId, fixedAdPositionId, removeCacheView, adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> views, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + fixedAdPositionId +
                            ", reqAdNum:" + reqAdNum + ", list:" + views);
                    if (views != null) {
                        for (int i = 0; i < views.size(); i++) {
                            AdBaseView view = views.get(i);
                            // Each delivered view goes first to the head waiting caller for this
                            // fixed id; only when that fails is it pooled, stamped with
                            // elapsedRealtime.
                            if(!fillWaitingAdView(context, fixedAdPositionId, view)) {
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + fixedAdPositionId +
                                        ", view:" + view + " 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(view, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }

                    // Cleared after every view is handled, and also when views is null, so a later
                    // call can request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + posId + ", adId:" + fixedAdPositionId +
                            ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }


    /**
     * Destroys every shown view matching channel, fixed id and key identity. The first match's
     * view is skipped in the loop because removeViewCache returns that same view (it scans
     * backwards and keeps the last match it meets, the lowest index); it is destroyed once, after
     * the lock is released. Calling removeViewCache while holding LOCK works because Java monitors
     * are reentrant.
     */
    public void releaseViewCache(String posId, String fixedAdPositionId, final Object key) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(posId, fixedAdPositionId, key)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            adBaseView = removeViewCache(posId, fixedAdPositionId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + posId + ", key:" + key + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            adBaseView.onDestroy();
        }
    }

    /**
     * Removes all matching entries without destroying them; scanning from the end keeps unvisited
     * indices valid after each removal. Returns the view of the earliest-added match, or null when
     * nothing matched.
     */
    public AdBaseView removeViewCache(String posId, String fixedAdPositionId, final Object key) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(posId, fixedAdPositionId, key)) {
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + posId + ", key:" + key + ", adBaseView:" + adBaseView);

            notifyDraw(null, getShownCacheString());
            return adBaseView;
        }
    }

    /**
     * Matches on channel id and fixed id only, so entries for every key under that pair are
     * destroyed and removed.
     */
    public void releaseAllAdView(String posId, String fixedAdPositionId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + posId + ", adId:" + fixedAdPositionId);
            for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(posId, fixedAdPositionId)) {
                    entry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + posId + ", adId:" + fixedAdPositionId + ", adView:" + entry.adView);
                }
            }

            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Destroys and empties the shown list and every preload pool; mWaitingAdViewQueue is not
     * touched here.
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

            //销毁预加载缓存
            for (Map.Entry<String, PreLoadAd> entry : mPreLoadAdViews.entrySet()) {
                entry.getValue().destroyAllAdView();
            }
            mPreLoadAdViews.clear();
            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * Upper bound on the shown list after each addViewCache.
     */
    private static final int AD_VIEW_CACHE_MAX_NUM = 5;

    public void addViewCache(String posId, String fixedAdPositionId, Object key, AdBaseView adView, String activityName) {
        synchronized (LOCK) {
            int cacheSize = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + posId + ", adId:" + fixedAdPositionId + ", key:" + key +
                    ", adBaseView:" + adView + " cache size:" + cacheSize);

            //已缓存展示广告数量 达到指定数量 则 销毁以前的缓存
            if (cacheSize >= AD_VIEW_CACHE_MAX_NUM) {
                int removeMaxIndex = cacheSize - AD_VIEW_CACHE_MAX_NUM;
                for (int i = removeMaxIndex; i >= 0; i--) {
                    mAdViewCache.remove(i).adView.onDestroy();
                }
            }

            // The posId field is left null; the channel id slot receives posId, and that slot is
            // what the equals overloads compare.
            AdViewCacheEntry entry = new AdViewCacheEntry(null, posId, fixedAdPositionId, key, adView, activityName);
            mAdViewCache.add(entry);

            notifyDraw(null, getShownCacheString());
        }
    }

    /**
     * List.remove drops the first element that equals the entry; a list emptied this way stays in
     * the map.
     */
    public void removeWaitingAdViewQueue(WaitingAdCallBackEntry entry){
        if(entry != null) {
            List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(entry.getAdId());
            if(list!=null) {
                list.remove(entry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size："+list.size());
            }
        }
    }

    /**
     * Appends to the per-ad-id queue, creating the list on first use; fillWaitingAdView serves it
     * from index 0, so callers are served in arrival order.
     */
    private void addWaitingAdViewQueue(String adId, WaitingAdCallBackEntry waitingAdCallBackEntry){
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(adId);
        if(list == null) {
            list = new ArrayList<WaitingAdCallBackEntry>();
            mWaitingAdViewQueue.put(adId,list);
        }
        list.add(waitingAdCallBackEntry);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size："+list.size());
    }

    /**
     * Offers the view only to the head of the queue. If that caller asked from a different
     * activity, or its onLoadSuccess returns false, the head stays queued and false tells the
     * caller to pool the view; on acceptance the view is recorded as shown under the caller's
     * channel, ad id and data key, and the head is dequeued.
     */
    private boolean fillWaitingAdView(Context context, String fixedAdId, AdBaseView view) {
        List<WaitingAdCallBackEntry> list = mWaitingAdViewQueue.get(fixedAdId);
        if(list != null && !list.isEmpty()) {
            WaitingAdCallBackEntry waitingAdCallBackEntry = list.get(0);

            boolean isDiffActivity = isDiffActivity(context, waitingAdCallBackEntry.reqActivityName);
            DebugLogUtil.d(TAG, "fillWaitingAdView isDiffActivity："+isDiffActivity);
            if(!isDiffActivity && waitingAdCallBackEntry.onLoadSuccess(view)) {
                addViewCache(waitingAdCallBackEntry.getChannelId(),waitingAdCallBackEntry.getAdId(),waitingAdCallBackEntry.getData(), view, waitingAdCallBackEntry.reqActivityName);
                DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + fixedAdId +
                        ", key:" + waitingAdCallBackEntry.getData() + ", adBaseView:" + view+", 等待时长："+(SystemClock.elapsedRealtime()-waitingAdCallBackEntry.getStartTime()));
                list.remove(0);
                DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size："+list.size());
                return true;
            }
        }
        return false;
    }

    /**
     * @param placeId 广告位id
     * @param channelId 咨讯的chnanlId
     * @param fixedAdId 广告固定id
     * @param key       广告插入的位置的key
     * @param removeCacheView 消耗没有曝光的广告view,一份只能曝光一次
     */
    public AdBaseView getAdView(final Context context, String placeId, final String channelId,
                            final String fixedAdId, final Object key, boolean removeCacheView ,
                            AdPosition adPosition, final WaitingAdCallBackEntry callBack) {
        AdBaseView adBaseView = null;
        // Searches newest first and stops at the first entry for this key; that view is reused
        // only if it still has children, otherwise the SDK is asked for a new one.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if(entry.equals(channelId,fixedAdId,key)){
                if(entry.adView.getChildCount()!=0) {
                    adBaseView = entry.adView;
                }
                break;
            }
        }

        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + fixedAdId + ", key:" + key);
            // Requests exactly one view; on this path the method returns null, so the caller gets
            // the view only through callBack.
            AdSdKWrapper.getInstance().loadListAd(context, placeId, fixedAdId,1, removeCacheView, new AdSdKWrapper.ListAdCallback(){
                @Override
                public void loadAdSuccess(List<AdBaseView> views) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + views);
                    AdBaseView AdBaseView = null;
                    if (!CommonUtils.isEmpty(views)) {
                        AdBaseView = views.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + fixedAdId + ", key:" + key
                            +", AdView:"+AdBaseView);

                    if(AdBaseView != null) {
                        // The callback's answer sets the view's shown-on-screen flag and decides
                        // whether it joins the shown list; a refused view is not cached here.
                        boolean show = callBack.onLoadSuccess(AdBaseView);
                        AdBaseView.setShowedOnScreen(show);
                        if(show) {
                            addViewCache(channelId,fixedAdId,key, AdBaseView,getActivityCtxName(context));
                        }

                    }

                }

                @Override
                public void removeView(AdBaseView AdBaseView) {

                }
            }, adPosition);
        } else {
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + fixedAdId + ", key:" + key
                    + ", adBaseView:" + adBaseView);
            // The cached view is handed to callBack at once and also returned; the callback's
            // answer is ignored on this path.
            callBack.onLoadSuccess(adBaseView);
        }

        return adBaseView;
    }

    /**
     * Wraps AdSdKWrapper.loadListAd so the requested count rides along with the result; removeView
     * notifications are ignored.
     */
    private void loadListAd(final Context context, final int reqAdNum, final String posId, @Nullable final String fixedAdId
            , boolean removeCacheView, AdPosition adPosition, final ListAdCallback callback) {
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        AdSdKWrapper.getInstance().loadListAd(context, posId, fixedAdId, reqAdNum,  removeCacheView, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> AdBaseViews) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(AdBaseViews, reqAdNum);
            }

            @Override
            public void removeView(AdBaseView AdBaseView) {

            }
        }, adPosition);
    }

    /**
     * 预加载广告entry
     */
    private static class PreLoadAd {
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();
        /**
         * Each mutator refreshes the debug draw with the pool's current lines.
         */
        public void setLoading(boolean isLoading){
            this.isLoading = isLoading;
            AdViewCache.notifyDraw(getPreLoadString(), null);
        }

        public void addAdView(AdViewEntry adViewEntry){
            if(adViewEntry != null){
                adViews.add(adViewEntry);
                AdViewCache.notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
            }
        }

        /**
         * Returns null for an empty pool; on a non-empty pool the index must be in range or
         * ArrayList throws IndexOutOfBoundsException.
         */
        @Nullable
        public AdViewEntry removeAdView(int index){
            if(!adViews.isEmpty()){
                AdViewEntry adViewEntry = adViews.remove(index);
                AdViewCache.notifyDraw(getPreLoadString(), null);
                DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
                return adViewEntry;
            }
            return null;
        }

        public int getAdViewSize(){
            return adViews.size();
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * Destroys each pooled view before clearing the list; the loading flag is left as it is.
         */
        public void destroyAllAdView(){
            for (int i = 0; i < adViews.size(); i++) {
                adViews.get(i).AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
            AdViewCache.notifyDraw(getPreLoadString(), null);
        }

        /**
         * Same reused-buffer pattern as getShownCacheString: empty when logcat logging is off,
         * else a loading status line plus one line per pooled view.
         */
        public List<String> getPreLoadString(){
            mPreLoadInfo.clear();
            if(DebugLogUtil.isLogcatEnable()) {
                mPreLoadInfo.add("预加载缓存 " + " -> " + (isLoading ? "正请求广告..." : "广告请求完成"));
                for (int i = 0; i < adViews.size(); i++) {
                    AdBaseView  adBaseView = adViews.get(i).AdBaseView;
                    Class<? extends AdBaseView > clz = adBaseView.getClass();
                    mPreLoadInfo.add(clz.getSimpleName().concat(" {").concat(Integer.toHexString(System.identityHashCode(adBaseView))).concat(",子:")
                            .concat(String.valueOf(adBaseView.getChildCount())).concat("}"));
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
     * A pooled view with its elapsedRealtime timestamp and the name of the activity that requested
     * it.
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

        public boolean expired(){
            long curMils =  SystemClock.elapsedRealtime() ;
            return curMils - timeMills < (120*60*1000);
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

}
