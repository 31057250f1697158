/*
 * Caches ad views and native ad data that have already been shown in the feed, so a card with the
 * same channel, ad id and key can reuse them instead of loading again. getAdView searches the
 * cache list from newest to oldest. On a hit it hands the cached view or data to the waiting
 * callback. Otherwise it asks AdSdKWrapper for one ad and caches the result only once the callback
 * reports it is on screen. Shown entries are pinned in mObjToAdView with canRecycle false,
 * recycleAdView unpins them, and destroyRecycledAdView runs after each new entry and destroys
 * recyclable entries beyond the configured maximum.
 */
package tibl.e.e.e.e.a.infostream.newscard;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.e.e.e.e.a.infostream.AdSdKWrapper;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.ChannelBean;
import tibl.e.e.e.e.a.infostream.newscard.cache.AdViewCacheEntry;
import tibl.e.e.e.e.a.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 广告view缓存
 */
public class AdSdkViewCache {

    private static final String TAG = "AdSdkViewCache";

    /**
     * 最大缓存数量
     */
    private final int AD_VIEW_CACHE_MAX_NUM;


    /**
     * 已缓存的广告展示View，用于移除、销毁等操作
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /**
     * key对应的广告缓存，用于广告view复用
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int max) {
        AD_VIEW_CACHE_MAX_NUM = max;
    }

    /**
     * Appends a new entry without checking for duplicates or trimming. Both callers pass either a
     * view or data with the other null, then map the key and trim.
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String adPosStr) {
        int originAdViewSize = mAdViewCache.size();

        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj
                + ", adView:" + adView + ", adData:" + adData + " cache size:" + originAdViewSize);

        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, obj, adView, adData, adPosStr);
        mAdViewCache.add(entry);

        return entry;
    }


    /**
     * Walks from newest to oldest and counts recyclable entries, destroying and removing each one
     * past the maximum, so the newest survive. Example with max 2, recyclable entries at indices
     * 0, 1 and 3, and index 2 pinned: index 3 counts 1, index 1 counts 2, and index 0 counts 3 and
     * is destroyed, while index 2 stays. Removing by index while moving downward leaves the
     * indices still to visit unchanged.
     */
    @MainThread
    private void destroyRecycledAdView() {
        //销毁缓存对象，保留 AD_VIEW_CACHE_MAX_NUM 个可回收的广告view
        for (int i = mAdViewCache.size() - 1, recycledCount = 0; i >= 0; i--) {
            AdViewCacheEntry adViewEntry = mAdViewCache.get(i);

            if (adViewEntry.canRecycle) {
                //可回收Ad的走AD_VIEW_CACHE_MAX_NUM个
                recycledCount++;

                if (recycledCount > AD_VIEW_CACHE_MAX_NUM) {
                    if (adViewEntry.adView != null) {
                        adViewEntry.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }

        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    /**
     * Each view is detached from its parent before onDestroy so no layout still holds it;
     * data-only entries are simply dropped when both collections are cleared.
     */
    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());

        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry adViewEntry = mAdViewCache.get(i);

            if (adViewEntry.adView != null) {
                CommonUtils.removeFromParent(adViewEntry.adView);
                adViewEntry.adView.onDestroy();
            }

        }

        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * 获取adView，优先从已展示缓存获取，否则从广告SDK加载
     */
    @MainThread
    public void getAdView(Context context, ChannelBean channel, String posId, String channelId, String adId, Object obj, boolean needBuffer, int width, int height, WaitingAdCallBackEntry waitingAdCallBackEntry) {
        //从缓存中获取，只取最后一个匹配的缓存
        AdViewCacheEntry cacheEntry = null;
            // Only the newest matching entry is considered, because the loop breaks on the first
            // match. If that entry has neither a view with children nor data, older matches are
            // not tried and a fresh load follows. Since && binds tighter than ||, the test reads
            // (view present and non-empty) or data present.
            for(int i = mAdViewCache.size() -1;i >= 0; i--){
                AdViewCacheEntry entry = mAdViewCache.get(i);
                if(entry.equals(channelId, adId, obj)){
                    if(entry.adView != null && entry.adView.getChildCount() != 0 || entry.adData != null){
                        cacheEntry = entry;
                    }
                    break;
                }
            }
        if (cacheEntry != null) {
            AdBaseView adView = cacheEntry.adView;
            AdSdkNativeAd adData = cacheEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adView:" + adView);
                //布局View广告直接替换
                boolean isShowedOnScreen = waitingAdCallBackEntry.onLoadSuccess(adView);
                // The entry is pinned only when the callback reports it shown; otherwise its
                // canRecycle flag and map state stay as they were.
                if (isShowedOnScreen) {
                    cacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(obj, cacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adView:" + adView);
                //视频数据广告选择性替换
                boolean isShowedOnScreen = waitingAdCallBackEntry.onLoadSuccess(adData);
                if (isShowedOnScreen) {
                    cacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(obj, cacheEntry);
                }
            }
        } else {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", w:" + width);
            // Requests a single ad sized by width and height. The result arrives later through one
            // of the two loadAdSuccess overloads, depending on whether the SDK returns views or
            // raw data.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, needBuffer, new AdSdKWrapper.ListAdCallback() {

            @Override
            public void removeView(AdBaseView adView) {
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                // Only the first returned view is used; the null check below covers an absent
                // first item.
                final AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                
                DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", w:" + width + ", AdView:" + adView);
                
                if (adView != null) {
                    boolean isShowedOnScreen = waitingAdCallBackEntry.onLoadSuccess(adView);
                    // The shown flag is set either way, but a view that is not shown is not cached
                    // here.
                    adView.setShowedOnScreen(isShowedOnScreen);
                    if (isShowedOnScreen) {
                        AdViewCacheEntry adViewCacheEntry = addViewCache(posId, channelId, adId, obj, adView, null, null);
                        mObjToAdView.put(obj, adViewCacheEntry);
                        destroyRecycledAdView();

                    }
                }
            }

            @Override
            public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViewList) {
                DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDataList);
                AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                
                DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", w:" + width + ", adData:" + adData);
                
                if (adData != null) {
                    // The raw data is wrapped together with the channel; the wrapper is what the
                    // callback receives and the cache stores, while the shown flag goes on the raw
                    // data.
                    AdSdkNativeAd videoData = new AdSdkNativeAd(channel, adData);
                    //替换视频数据广告
                    boolean isShowedOnScreen = waitingAdCallBackEntry.onLoadSuccess(videoData);
                    adData.setShowedOnScreen(isShowedOnScreen);
                    if (isShowedOnScreen) {
                        AdViewCacheEntry adViewCacheEntry = addViewCache(posId, channelId, adId, obj, null, videoData, null);
                        mObjToAdView.put(obj, adViewCacheEntry);
                        destroyRecycledAdView();
                    }
                }
            }
        }, new AdPosition.Builder().setWidth(width).setHeight(height).build());
    }
}

    /**
     * Unpins the entry shown for this key so trimming may count it. The view is not destroyed here
     * and stays in the list until a later trim counts it past the maximum. An unknown key does
     * nothing.
     */
    @MainThread
    public void recycleAdView(Object obj) {
        AdViewCacheEntry adViewEntry = mObjToAdView.remove(obj);
        if (adViewEntry != null) {
            adViewEntry.canRecycle = true;
        }

    }

}
