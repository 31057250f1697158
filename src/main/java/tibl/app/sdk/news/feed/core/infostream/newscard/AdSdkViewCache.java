/*
 * Caches ad views and native ad data loaded from the ad SDK so a list item asking again with the
 * same channel, ad id and key can reuse what it was shown before. getAdView either hands back the
 * newest matching cached entry or loads one ad through AdSdKWrapper and appends it; recycleAdView
 * marks a key's entry reusable when its item is recycled; destroyRecycledAdView trims surplus
 * recyclable entries after each new load. The entry list and the key map are shared state
 * annotated for main-thread use, and destroy releases everything.
 */
package tibl.app.sdk.news.feed.core.infostream.newscard;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.f.f.f.f.a.infostream.newscard.cache.AdViewCacheEntry;
import tibl.f.f.f.f.a.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 广告sdk广告对象的View对象的列表缓存
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";

    /**
     * Only entries with canRecycle set count toward this limit; entries whose canRecycle is false
     * are never trimmed, so the list itself can grow past this number.
     */
    final private int AD_VIEW_CACHE_MAX_NUM;    //可持有的可回收缓存的最大数量

    /**
     * Entries are appended, so the newest sit at the end; lookups and trimming walk from the end
     * for that reason.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>(); //广告View缓存

    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();   //在已经曝光过的缓存中按key记录，方便在View回收的时候，将广告缓存标记为可回收

    public AdSdkViewCache(int maxCache) {
        AD_VIEW_CACHE_MAX_NUM = maxCache;
    }

    /**
     * Appends a new entry and returns it so the caller can also register it under its key; it does
     * not trim, which destroyRecycledAdView handles afterwards.
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String requestedAdPlatformId, String channelId, String adId,
                                          Object obj,
                                          @Nullable AdBaseView AdBaseView,
                                          @Nullable AdSdkNativeAd AdBaseData,
                                          String cacheUniqueId
    ) {
        //加缓存
        int lastIndex = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId  + ", adId:" + adId + ", key:" + obj + ", adView:" + AdBaseView
                + ", adData:" + AdBaseData
                + " cache size:" + lastIndex);

        AdViewCacheEntry cacheEntry = new AdViewCacheEntry(requestedAdPlatformId, channelId, adId, obj, AdBaseView, AdBaseData, cacheUniqueId);
        mAdViewCache.add(cacheEntry);
        return cacheEntry;
    }

    /**
     * Walks from newest to oldest counting recyclable entries, keeps the first
     * AD_VIEW_CACHE_MAX_NUM of them and destroys and removes every older recyclable one. Example
     * with a limit of 2, recyclable entries at indices 0, 1 and 3 and index 2 in use: index 3 and
     * index 1 are kept, index 0 is destroyed. Removing at index i while counting down leaves the
     * indices still to visit unchanged.
     */
    @MainThread
    private void destroyRecycledAdView() {    //销毁不必要的广告view对象
        int count = mAdViewCache.size();
        int jump = 0;

        AdViewCacheEntry cacheEntry;
        AdBaseView oldAdView;
        for (int i = count - 1; i >= 0; i--) {
            cacheEntry = mAdViewCache.get(i);
            if (!cacheEntry.canRecycle) {
                continue;
            }
            jump ++;
            if (jump <= AD_VIEW_CACHE_MAX_NUM) {
                continue;
            }
            oldAdView = cacheEntry.adView;
            if (oldAdView != null) {
                oldAdView.onDestroy();  //进行销毁
            }
            mAdViewCache.remove(i);
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }


    @MainThread
    public void destroy() {
        // Unlike trimming, this also detaches each view from its parent before destroying it, then
        // empties both the list and the key map; entries holding only native data are dropped
        // without any call on them.
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        //销毁所有缓存的广告view
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            AdBaseView ad = cacheEntry.adView;

            if (ad != null) {
                CommonUtils.removeFromParent(cacheEntry.adView);
                cacheEntry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * Reuses a cached result only when the newest entry matching channelId, adId and obj has a
     * view with children or has native data; otherwise it requests one ad from the SDK. The
     * callback's onLoadSuccess return value decides whether the ad was accepted, and only accepted
     * results are marked in use, mapped to obj and, for new loads, cached.
     */
    @MainThread
    public void getAdView(Context context,
                          ChannelBean channelBean,
                          String requestedAdPlatformId,
                          final String channelId,
                          final String adId,
                          final Object obj,
                          final boolean preloadOnly,
                          final int w,
                          final int h,
                          final WaitingAdCallBackEntry callback
    ) {    //初始化adview

        AdViewCacheEntry hitAdView = null;

        AdBaseView tempAd;
        AdSdkNativeAd tempAdView;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            // If that newest match is empty, a fresh load follows even when an older matching
            // entry has content.
            if (entry.equals(channelId, adId, obj)) { //只看最后一个匹配的缓存，有广告view内容或广告数据才算命中
                tempAd = entry.adView;
                tempAdView = entry.adData;
                // && binds tighter than ||, so this reads as (view present with at least one
                // child) or (native data present).
                if (tempAd != null && tempAd.getChildCount() != 0  || tempAdView != null) {
                    hitAdView = entry;
                }
                break;
            }
        }
        AdBaseView cacheAdView;
        AdSdkNativeAd cacheAd;

        if (hitAdView != null) {    //命中缓存，有啥直接给啥
            cacheAdView = hitAdView.adView;
            cacheAd = hitAdView.adData;
            // A cached view takes precedence over cached native data when an entry holds both.
            if (cacheAdView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId  + ", adId:" + adId + ", key:" + obj + ", adView:" + cacheAdView);
                boolean isSuccess = callback.onLoadSuccess(cacheAdView);
                if (isSuccess) {
                    // Marking it non-recyclable and mapping obj again shields the entry from
                    // trimming until recycleAdView is called for this key.
                    hitAdView.canRecycle = false;
                    cacheAdView.setShowedOnScreen(true);
                    mObjToAdView.put(obj, hitAdView);
                }

            } else if (cacheAd != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId  + ", adId:" + adId + ", key:" + obj + ", adView:" + cacheAdView);

                boolean isSuccess = callback.onLoadSuccess(cacheAd);
                if (isSuccess) {
                    hitAdView.canRecycle = false;
                    cacheAd.setShowedOnScreen(true);
                    mObjToAdView.put(obj, hitAdView);
                }

            }
        } else {    //缓存没有命中
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId  + ", adId:" + adId + ", key:" + obj + ", w:" + w);
            // Asks for exactly one ad sized by w and h; preloadOnly is passed through, and the
            // result arrives through one of the two loadAdSuccess variants.
            AdSdKWrapper.getInstance().loadListAd(context, requestedAdPlatformId, adId, 1, preloadOnly, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> mList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + mList);
                    // Only the first returned view is used, and a null result skips both display
                    // and caching.
                    AdBaseView ad = CommonUtils.getListIndex(mList, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId  + ", adId:" + adId + ", key:" + obj + ", w:" + w + ", AdView:" + ad);

                    if (ad != null) {
                        boolean isSuccess = callback.onLoadSuccess(ad);
                        // The on-screen flag mirrors whether the callback accepted the view; a
                        // rejected view is not cached.
                        ad.setShowedOnScreen(isSuccess);
                        if (isSuccess) {
                            AdViewCacheEntry entry = addViewCache(requestedAdPlatformId, channelId, adId, obj, ad, null, null);
                            mObjToAdView.put(obj, entry);   //加到缓存里面去，方便广告回收的时候进行释放
                            // Trimming runs only after a new entry is added, not on cache hits or
                            // recycling.
                            destroyRecycledAdView();
                        }
                    }

                }

                @Override
                public void loadAdSuccess(List<AdBaseData> mList, List<AdBaseView> mList2) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + mList);
                    AdBaseData ad = CommonUtils.getListIndex(mList, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId  + ", adId:" + adId + ", key:" + obj + ", w:" + w + ", adData:" + ad);

                    if (ad != null) {
                        // Native data is wrapped together with the channel, so the callback and
                        // the cache entry hold the same AdSdkNativeAd object.
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channelBean, ad);
                        boolean isSuccess = callback.onLoadSuccess(adSdkNativeAd);   //广告展示失败就不记录了
                        ad.setShowedOnScreen(isSuccess);
                        if (isSuccess) {  //广告填充这个item
                            AdViewCacheEntry entry = addViewCache(requestedAdPlatformId,channelId, adId, obj, null, adSdkNativeAd, null);
                            mObjToAdView.put(obj, entry);   //加到缓存里面去，方便广告回收的时候进行释放
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, new AdPosition.Builder().setWidth(w).setHeight(h).build());
        }
    }

    @MainThread
    //回收广告对象
    public void recycleAdView(Object key) {
        AdViewCacheEntry adViewCacheEntry = mObjToAdView.remove(key);
        if (adViewCacheEntry != null) {
            adViewCacheEntry.canRecycle = true;
        }
    }
}
