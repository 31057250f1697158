/*
 * Keeps feed ad views for reuse in three stores: a list of shown views capped at five, a per-adId
 * preload cache topped up to two views, and a per-adId queue of callbacks waiting for a view.
 * getAdView first looks in the shown list and otherwise asks AdSdKWrapper for one view, caching it
 * only when the callback reports it shown. preLoadAdToCache, gated by allowReqAd and the delay
 * from setRequestAdDelay, requests the shortfall and offers each returned view to the head waiting
 * callback before keeping it. The release methods take views out of the stores and call onDestroy
 * on them.
 */
package ticl.h.h.h.h.a.infostream.newscard.cache;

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

import ticl.h.h.h.h.a.infostream.AdSdKWrapper;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

/**
 * 信息流广告View缓存，支持预加载多个，用于广告复用
 */
public class AdViewCache {
    private final static String TAG = "AdViewCache";
    /**
     * Cap on mAdViewCache: when the list holds five or more, addViewCache trims it to four before
     * appending, so it holds at most five after any add.
     */
    private final static int AD_VIEW_CACHE_MAX_NUM = 5;
    /**
     * Target number of views per adId in the preload cache; preLoadAdToCache requests only the
     * difference between this and what is already held.
     */
    private final static int PRE_LOAD_MAX_NUM = 2;
    /**
     * Monitor for changes to mAdViewCache in the add, remove and release methods; the Hashtable
     * fields synchronize each call on their own.
     */
    private static final Object LOCK = new Object();

    private static AdViewCache sInstance;
    /**
     * One PreLoadAd per adId, created on the first preload for that adId.
     */
    private Hashtable<String, PreLoadAd> mPreLoadAdViews = new Hashtable<>();//预加载广告View缓存
    /**
     * Scratch list that getShownCacheString clears and refills on every call, so its contents last
     * only until the next call.
     */
    private List<String> mShownCacheDebugMsgTemp = new ArrayList<>();
    //已显示广告缓存
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    //等待广告请求结果队列， <adId, List<WaitingAdCallBackEntry>>
    private Hashtable<String, List<WaitingAdCallBackEntry>> mWaitingAdViewQueue = new Hashtable<>();

    /**
     * Once allowReqAd sets this to true it stays true; nothing in this class resets it.
     */
    private boolean mAllowReqAd = false;
    /**
     * 0 turns the wait off; any other value is compared with the milliseconds elapsed since
     * PrireRaStream's recorded init time.
     */
    private long mRequestAdDelay = 0;//广告请求延时,ms,从 PrireRaStream 初始化时间起计算

    /**
     * Double-checked creation under the class monitor, so concurrent first calls create one
     * instance.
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
     * Class name plus the hex identity hash, so two live instances of the same Activity class
     * usually get different names; any non-Activity context yields null, which isDiffActivity
     * treats as "no activity to compare".
     */
    public static String getActivityCtxName(Context ctx){
        if(ctx instanceof Activity){
            return ctx.getClass().getName()+Integer.toHexString(System.identityHashCode(ctx));
        }
        return null;
    }

    public static void printAllChildViews(String tag,View view,String msg) {
    }

    private static void notifyDraw(List<String> preLoadInfo, List<String> cacheInfo){
    }


    /**
     * Holds text only when logcat logging is on; otherwise it returns the emptied list.
     */
    private List<String> getShownCacheString(){
        mShownCacheDebugMsgTemp.clear();
        if(DebugLogUtil.isLogcatEnable()){
            mShownCacheDebugMsgTemp.add("已显示广告View缓存 -> "+mAdViewCache.size());
            for(int i=0;i<mAdViewCache.size();++i){
                AdViewCacheEntry entry = mAdViewCache.get(i);
                FrameLayout frameLayout = entry.adView;
                mShownCacheDebugMsgTemp.add(frameLayout.getClass().getSimpleName()+" {"+Integer.toHexString(System.identityHashCode(frameLayout))+",子:"+frameLayout.getChildCount()+"}");
            }
        }
        return mShownCacheDebugMsgTemp;
    }

    /**
     * 加入等待广告请求结果队列
     */
    private void addWaitingAdViewQueue(String adId,WaitingAdCallBackEntry callBack){
        // The list for an adId is created on first use and kept in the map even after it empties.
        List<WaitingAdCallBackEntry> queue = mWaitingAdViewQueue.get(adId);
        if(queue == null){
            queue = new ArrayList<>();
            mWaitingAdViewQueue.put(adId,queue);
        }
        queue.add(callBack);
        DebugLogUtil.d(TAG, "add WaitingAdViewQueue 实时size："+queue.size());
    }

    /**
     * 初始化后经过请求延时才允许请求广告
     */
    private boolean allowReqAd(){
        // Once the flag is true, the init time is no longer read.
        if(!mAllowReqAd){
            PrireRaStream prireRaStream = PrireRaStream.getInstance();
            long initTime = prireRaStream.getInitTime();
            if(mRequestAdDelay == 0){
                mAllowReqAd = true;
            }else if(initTime != 0 && (SystemClock.elapsedRealtime()-initTime) > mRequestAdDelay){
                mAllowReqAd = true;
            }
        }
        return mAllowReqAd;
    }

    private boolean fillWaitingAdView(Context ctx,String adId, AdBaseView adView){
        // Called by the preload callback for each returned view; true means a waiting callback
        // took the view and the caller must not keep it in the preload cache.
        List<WaitingAdCallBackEntry> queue = mWaitingAdViewQueue.get(adId);
        if(queue != null && !queue.isEmpty()){
            // The loop runs once, so only the head of the queue is tried; if the head rejects the
            // view or belongs to another activity, the view goes to the preload cache and the head
            // stays queued.
            for(int i=0;i<1;++i){
                WaitingAdCallBackEntry entry = queue.get(i);
                boolean isDiffActivity = isDiffActivity(ctx, entry.reqActivityName);
                DebugLogUtil.d(TAG,"fillWaitingAdView isDiffActivity："+isDiffActivity);
                if(!isDiffActivity){
                    // The view is cached as shown only when the callback returns true, and it is
                    // filed under the entry's own channelId, adId and data key.
                    if(entry.onLoadSuccess(adView)){
                        addViewCache(entry.getChannelId(), entry.getAdId(), entry.getData(), adView,entry.reqActivityName);
                        DebugLogUtil.d(TAG, "fillWaitingAdView [终于等到广告了]"
                                + "  adId:" + adId
                                + ", key:" + entry.getData()
                                + ", adBaseView:" + adView
                                +", 等待时长："+(SystemClock.elapsedRealtime()-entry.getStartTime()));
                        // Only the head is removed, which is the entry checked above.
                        queue.remove(0);
                        DebugLogUtil.d(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size："+queue.size());
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * The entry is removed by List.remove, so it matches through the entry's equals(Object); an
     * emptied list stays in the map.
     */
    public void removeWaitingAdViewQueue(@Nullable WaitingAdCallBackEntry entry){
        if(entry != null){
            String adId = entry.getAdId();
            List<WaitingAdCallBackEntry> queue = mWaitingAdViewQueue.get(adId);
            if(queue != null){
                queue.remove(entry);
                DebugLogUtil.d(TAG, "remove WaitingAdViewQueue 实时size："+queue.size());
            }
        }
    }

    private static boolean isDiffActivity(Context ctx, @Nullable String reqActivityName){
        // Reports a difference only when both names are known, so a null request name or a
        // non-Activity context never blocks filling.
        if(reqActivityName != null && ctx instanceof Activity){
            String activityName=getActivityCtxName(ctx);
            if(!reqActivityName.equals(activityName)){
                DebugLogUtil.d(TAG,"reqActivityName:"+reqActivityName+", activityName:"+activityName);
                return true;
            }
        }
        return false;
    }

    /**
     * 添加广告view到缓存，超出上限时销毁最早加入的
     */
    public void addViewCache(String channelId, String adId, Object key, AdBaseView view,String reqActivityName) {
        synchronized (LOCK) {
            int size = mAdViewCache.size();
            DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + view+" cache size:"+size);
            // Example: with 6 entries the loop removes index 1 and then index 0, leaving 4; with 5
            // entries it removes index 0. Walking downward keeps the lower indices valid during
            // removal.
            if (size >= AD_VIEW_CACHE_MAX_NUM) {
                for (int i = size - AD_VIEW_CACHE_MAX_NUM; i >= 0; --i) {
                    AdViewCacheEntry entry = mAdViewCache.remove(i);
                    entry.adView.onDestroy();
                }
            }
            // posId is left null, and the view is filed under the given key, which later lookups
            // compare by reference.
            AdViewCacheEntry entry = new AdViewCacheEntry(null, channelId, adId, key, view,reqActivityName);
            mAdViewCache.add(entry);
            notifyDraw(null,getShownCacheString());
        }
    }

    /**
     * 获取广告View
     *
     * @param positionId 广告代码位ID
     * @param channelId  渠道id
     */
    public AdBaseView getAdView(Context ctx, String positionId, String channelId, String adId, Object adKey, boolean sticky, AdPosition adPosition,WaitingAdCallBackEntry callBack) {

        AdBaseView adBaseView = null;

        //从已展示缓存获取 adBaseView，只看最后一个匹配项
        int size = mAdViewCache.size();
        // Scans newest to oldest and stops at the first entry matching channel, adId and key.
        for (int i = size - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            if (cacheEntry.equals(channelId, adId, adKey)) {
                // A matching entry whose view has no children counts as a miss, so a fresh view is
                // requested from the SDK.
                if (cacheEntry.adView.getChildCount() != 0) {
                    adBaseView = cacheEntry.adView;
                }
                break;
            }
        }

        //广告SDK 获取
        if (adBaseView == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + adKey);
            // Asks for one view; the result arrives later through the callback, so this path
            // returns null to the caller.
            AdSdKWrapper.getInstance().loadListAd(ctx, positionId, adId, 1, sticky, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> list) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + list);
                    AdBaseView adView = null;
                    if(!CommonUtils.isEmpty(list)){
                        adView = list.get(0);
                    }
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + adKey+", AdView:"+adView);
                    if(adView!= null){
                        // The callback decides whether the view was placed; that answer is stored
                        // on the view with setShowedOnScreen, and the view enters the shown cache
                        // only when it is true.
                        boolean isShow = callBack.onLoadSuccess(adView);
                        adView.setShowedOnScreen(isShow);
                        if(isShow){
                            // The activity name comes from the context passed to getAdView, so a
                            // non-Activity context stores null.
                            AdViewCache.this.addViewCache(channelId, adId, adKey, adView,AdViewCache.getActivityCtxName(ctx));
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView view) {
                }
            },adPosition);
        } else {//已展示缓存 获取
            DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + adKey + ", adBaseView:" + adBaseView);
            // A cached view is handed to the callback right away and is not added to the cache
            // again.
            callBack.onLoadSuccess(adBaseView);
        }
        // Non-null only when the shown cache supplied the view.
        return adBaseView;
    }


    /**
     * 预加载广告到缓存
     */
    public void preLoadAdToCache(Context context,String positionId, @Nullable String adId,boolean sticky, AdPosition adPosition) {
        // Returns before any state changes, so no PreLoadAd is created while requests are gated.
        if(!allowReqAd()){
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+", adId:"+adId +" return");
            return;
        }
        // A null adId cannot serve as a Hashtable key.
        if (adId == null) {
            return;
        }
        PreLoadAd preLoadAd = mPreLoadAdViews.get(adId);
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            mPreLoadAdViews.put(adId, preLoadAd);
        }
        int size = preLoadAd.getAdViewSize();
        DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+", adId:"+adId+", 预加载缓存size: " + size+", isLoading:"+preLoadAd.isLoading());
        // The isLoading flag keeps one request in flight per adId; a second call during loading
        // does nothing.
        if (size < PRE_LOAD_MAX_NUM && !preLoadAd.isLoading()) {
            preLoadAd.setLoading(true);
            // Example: with one view held, 2 - 1 = 1 view is requested; with none held, 2.
            int reqAdNum = PRE_LOAD_MAX_NUM - size;
            DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+", adId:"+adId+", reqAdNum:" + reqAdNum+", 开始请求广告");
            // Captured before the async call so that stored views record the activity that asked
            // for them.
            String reqActivityName = getActivityCtxName(context);
            PreLoadAd finalPreLoadAd = preLoadAd;
            loadListAd(context,reqAdNum, positionId, adId,sticky,adPosition, new ListAdCallback() {
                @Override
                public void loadAdSuccess( List<AdBaseView> list, int reqAdNum) {
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+", adId:"+adId+", reqAdNum:" + reqAdNum+", list:"+list);
                    if(list != null){
                        for(int i=0;i<list.size();++i){
                            AdBaseView adBaseView = list.get(i);
                            // Each returned view goes first to the waiting queue for this adId,
                            // then into the preload cache if no waiting callback takes it.
                            if(!fillWaitingAdView(context,adId,adBaseView)){
                                DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+", adId:"+adId+", view:" + adBaseView+" 未使用，加入缓存里");
                                finalPreLoadAd.addAdView(new AdViewEntry(adBaseView,SystemClock.elapsedRealtime(),reqActivityName));
                            }
                        }
                    }
                    // Cleared after the list has been handled, including a null list, so a later
                    // preload can request again.
                    finalPreLoadAd.setLoading(false);
                    DebugLogUtil.d(TAG, "preLoadAdToCache positionId:" + positionId+", adId:"+adId+", num:" + reqAdNum+", 广告请求完成");
                }
            });
        }
    }

    private void loadListAd(Context context,int reqAdNum, String positionId, @Nullable String adId,boolean sticky, AdPosition adPosition, ListAdCallback callback){
        DebugLogUtil.d(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        // Wraps the SDK callback so the requested count reaches the caller along with the list.
        AdSdKWrapper.getInstance().loadListAd(context,positionId, adId, reqAdNum,sticky, new AdSdKWrapper.ListAdCallback() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                callback.loadAdSuccess(list,reqAdNum);
            }
            @Override
            public void removeView(AdBaseView view) {
            }
        },adPosition);
    }

    private interface ListAdCallback {
        void loadAdSuccess(List<AdBaseView> list,int reqNum);
    }

    /**
     * 释放广告View缓存
     */
    public void releaseViewCache(String channelId, String adId, Object key) {
        AdBaseView adBaseView;
        synchronized (LOCK) {
            AdBaseView oldestView = null;
            // First pass: the first matching entry's view is kept for later, and any other
            // matching entry holding a different view is destroyed here; entries sharing that
            // first view are skipped so it is not destroyed twice.
            for (AdViewCacheEntry entry : mAdViewCache) {
                if (entry.equals(channelId, adId, key)) {
                    if (oldestView == null) {
                        oldestView = entry.adView;
                    } else if (entry.adView != oldestView) {
                        entry.adView.onDestroy();
                    }
                }
            }
            // removeViewCache returns the view of the lowest-index match, which is the same view
            // kept in the first pass.
            adBaseView = removeViewCache(channelId, adId, key);
        }
        DebugLogUtil.d(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
        if (adBaseView != null) {
            // The kept view is destroyed after the lock is released.
            adBaseView.onDestroy();
        }
    }

    /**
     * 删除广告View缓存
     */
    public AdBaseView removeViewCache(String channelId, String adId, Object key) {
        synchronized (LOCK) {
            AdBaseView adBaseView = null;
            // Walks backward so removals do not shift the entries still to be checked, and removes
            // every match, not just the first.
            for (int i = mAdViewCache.size() - 1; i >= 0; --i) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId, key)) {
                    // Overwritten on each match, so the view returned belongs to the oldest
                    // (lowest-index) matching entry.
                    adBaseView = entry.adView;
                    mAdViewCache.remove(i);
                }
            }
            DebugLogUtil.d(TAG, "removeViewCache channelId:" + channelId + ", key:" + key + ", adBaseView:" + adBaseView);
            notifyDraw(null,getShownCacheString());
            return adBaseView;
        }
    }

    /**
     * One preloaded view with the elapsed-realtime time it was stored and the activity that asked
     * for it.
     */
    private static class AdViewEntry {
        long timeMills;
        AdBaseView AdBaseView;
        String reqActivityName;


        public AdViewEntry(AdBaseView adView, long timeMills,String reqActivityName) {
            this.AdBaseView = adView;
            this.timeMills = timeMills;
            this.reqActivityName = reqActivityName;
        }

        /**
         * Returns true while fewer than 2 * 60 * 60 * 1000 = 7,200,000 ms have passed since
         * timeMills.
         */
        public boolean expired() {
            //小于两小时
            return (SystemClock.elapsedRealtime() - timeMills) < 2 * 60 * 60 * 1000;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + AdBaseView +
                    ", timeMills=" + timeMills +
                    ", reqActivityName="+reqActivityName+
                    '}';
        }
    }

    //预加载缓存 个数上限 PRE_LOAD_MAX_NUM = 2
    private static class PreLoadAd {
        /**
         * True from the start of a request until its callback finishes handling the list;
         * preLoadAdToCache reads it to skip overlapping requests.
         */
        private boolean isLoading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        private List<String> mPreLoadInfo = new ArrayList<>();
        public void addAdView(AdViewEntry adView) {
            if(adView != null){
                adViews.add(adView);
                notifyDraw(getPreLoadString(),null);
                DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
            }
        }
        /**
         * Destroys every held view before clearing the list.
         */
        public void destroyAllAdView() {
            for (int i = 0; i < adViews.size(); i++) {
                adViews.get(i).AdBaseView.onDestroy();
            }
            adViews.clear();
            DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
            notifyDraw(getPreLoadString(),null);
        }

        public int getAdViewSize() {
            return adViews.size();
        }

        @Nullable
        public AdViewEntry removeAdView(int index) {
            // Only the empty case is checked; the caller must pass an index below getAdViewSize.
            if(!adViews.isEmpty()){
                AdViewEntry entry = adViews.remove(index);
                notifyDraw(getPreLoadString(),null);
                DebugLogUtil.d(TAG, "预加载缓存实时size："+getAdViewSize());
                return entry;
            }
            return null;
        }

        public boolean isLoading() {
            return isLoading;
        }

        public void setLoading(boolean loading) {
            isLoading = loading;
            notifyDraw(getPreLoadString(),null);
        }

        /**
         * Same scratch-list pattern as getShownCacheString: cleared on every call and filled only
         * when logcat logging is on.
         */
        public List<String> getPreLoadString(){
            mPreLoadInfo.clear();
            if(DebugLogUtil.isLogcatEnable()){
                mPreLoadInfo.add("预加载缓存  -> "+(isLoading()?"正请求广告...":"广告请求完成"));
                for(int i=0;i<adViews.size();++i){
                    AdViewEntry entry = adViews.get(i);
                    FrameLayout frameLayout = entry.AdBaseView;
                    mPreLoadInfo.add(frameLayout.getClass().getSimpleName()+" {"+Integer.toHexString(System.identityHashCode(frameLayout))+",子:"+frameLayout.getChildCount()+"}");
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
     * Only affects allowReqAd until that method has once allowed requests, since its flag then
     * stays set.
     */
    public void setRequestAdDelay(long mRequestAdDelay) {
        this.mRequestAdDelay = mRequestAdDelay;
    }

    /**
     * 释放具体类型的广告View
     */
    public void releaseAllAdView(String channelId, String adId) {
        synchronized (LOCK) {
            DebugLogUtil.d(TAG, "releaseAllAdView channelId:" + channelId + ", adId:" + adId);
            // Walks backward so removal by index is safe, and ignores the data key, so every view
            // for this channel and adId is destroyed.
            for (int i = mAdViewCache.size() - 1; i >= 0; --i) {
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if (entry.equals(channelId, adId)) {
                    entry.adView.onDestroy();
                    mAdViewCache.remove(i);
                    DebugLogUtil.d(TAG,"releaseAllAdView channelId:" + channelId + ", adId:" + adId + ", adView:" + entry.adView);
                }
            }
            notifyDraw(null,getShownCacheString());
        }
    }
    public void releaseAllAdView() {
        DebugLogUtil.d(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            {
                // Destroys every shown view first, then clears the list in one step.
                for (int i = mAdViewCache.size() - 1; i >= 0; --i) {
                    AdViewCacheEntry entry = mAdViewCache.get(i);
                    entry.adView.onDestroy();
                    DebugLogUtil.d(TAG,"releaseAllAdView adView:" + entry.adView);
                }
                mAdViewCache.clear();
            }

            {
                // Each adId's preload views are destroyed before the map itself is emptied.
                for (Map.Entry<String, PreLoadAd> adViewQueueEntry : mPreLoadAdViews.entrySet()) {
                    PreLoadAd preLoadAd = adViewQueueEntry.getValue();
                    preLoadAd.destroyAllAdView();
                }
                mPreLoadAdViews.clear();
            }
            notifyDraw(null,getShownCacheString());
        }
    }
}
