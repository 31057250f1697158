/*
 * Keeps ad views and native ad data that have already been shown, so that a slot asking again for
 * the same channel id, ad id and key gets the same ad back instead of making a new SDK request.
 * getAdView first scans the cache; on a hit it hands the cached view or data to the callback. On a
 * miss it asks AdSdKWrapper for one ad and caches it only if the callback accepts it. mAdViewCache
 * holds every entry, while mObjToAdView maps each slot key that is showing an ad to its entry.
 * recycleAdView releases a key, and destroyRecycledAdView later trims the released entries beyond
 * the limit. All these methods are marked for the main thread, and neither collection is
 * synchronized.
 */
package tibl.sdk.feed.news.core.infostream.newscard;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.newscard.cache.AdViewCacheEntry;
import tibl.f.f.f.f.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 已展示广告view的缓存
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";

    /**
     * Every entry, in insertion order with the oldest first; scans run from the end, so the newest
     * matching entry wins.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /**
     * Maps each slot key that currently shows an entry to that entry; recycleAdView removes a key,
     * and destroy clears the whole map.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    /**
     * How many recyclable entries may stay cached; entries still on screen have canRecycle false
     * and never count toward it.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    public AdSdkViewCache(int maxNum) {
        AD_VIEW_CACHE_MAX_NUM = maxNum;
    }

    /**
     * 加入缓存
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object obj, @Nullable AdBaseView adView,
                                          @Nullable AdSdkNativeAd adData, String from) {
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + obj + ", adView:" + adView + ", adData:" + adData + " cache size:" + size);
        // Appends without looking for an existing match, so a key can end up with several entries;
        // callers run destroyRecycledAdView afterwards to keep the list bounded.
        AdViewCacheEntry adViewCacheEntry = new AdViewCacheEntry(posId, channelId, adId, obj, adView, adData, from);
        mAdViewCache.add(adViewCacheEntry);
        return adViewCacheEntry;
    }

    /**
     * 保留最大数量的可回收缓存，超出的销毁
     */
    @MainThread
    private void destroyRecycledAdView() {
        // Walks from newest to oldest, so the newest AD_VIEW_CACHE_MAX_NUM recyclable entries
        // survive. For example, with a limit of 2 and recyclable entries at indexes 0, 3 and 5,
        // the entries at 5 and 3 are kept and the one at 0 is destroyed. Removing while counting
        // down leaves the indexes still to visit unchanged, and a limit of 0 destroys every
        // recyclable entry.
        int recycledNum = 0;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
            if (adViewCacheEntry.canRecycle) {
                recycledNum++;
                if (recycledNum > AD_VIEW_CACHE_MAX_NUM) {
                    AdBaseView adView = adViewCacheEntry.adView;
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());

        // Each view is detached from its parent before onDestroy, so no layout keeps a destroyed
        // view; after the clears the cache is empty and can be filled again.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry adViewCacheEntry = mAdViewCache.get(i);
            AdBaseView adView = adViewCacheEntry.adView;
            if (adView != null) {
                CommonUtils.removeFromParent(adView);
                adViewCacheEntry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    @MainThread
    public void getAdView(Context context, ChannelBean channel, String posId, final String channelId, final String adId, final Object key,
                          boolean canUseVideo, final int width, final int height, WaitingAdCallBackEntry callBack) {
        AdViewCacheEntry adViewCacheEntry = null;
        // Only the newest entry matching channel id, ad id and key is considered; if it has
        // neither a view with children nor native data, the search stops and a fresh SDK request
        // is made.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, key)) {
                // 在已展示缓存中存在
                adViewCacheEntry = entry;
                FrameLayout adView = adViewCacheEntry.adView;
                AdSdkNativeAd adData = adViewCacheEntry.adData;
                // && binds tighter than ||, so this reads (adView != null && it has children) ||
                // adData != null; when both a view and data exist, the view branch below is used.
                if (adView != null && adView.getChildCount() != 0 || adData != null) {
                    break;
                }
                adViewCacheEntry = null;
                break;
            }
        }

        if (adViewCacheEntry != null) {
            // 在已展示缓存中存在
            AdBaseView adView = adViewCacheEntry.adView;
            AdSdkNativeAd adData = adViewCacheEntry.adData;

            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                // The entry is claimed only if the callback accepts it; on rejection its recycle
                // flag and its key mapping are left unchanged.
                boolean isLoadedSuccess = callBack.onLoadSuccess(adView);
                if (isLoadedSuccess) {
                    // Clearing canRecycle keeps destroyRecycledAdView from destroying a view that
                    // is back on screen.
                    adViewCacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, adViewCacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean isLoadedSuccess = callBack.onLoadSuccess(adData);
                if (isLoadedSuccess) {
                    adViewCacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key, adViewCacheEntry);
                }
            }
        } else {
            // 从广告SDK请求
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width);

            // Requests exactly one ad for posId at width × height; each callback below uses only
            // the first item of its list. AdSdKWrapper decides which loadAdSuccess overload is
            // called.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, canUseVideo, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViews);

                    AdBaseView adView = CommonUtils.getListIndex(adViews, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", AdView:" + adView);
                    if (adView != null) {
                        boolean isLoadedSuccess = callBack.onLoadSuccess(adView);
                        // The shown flag follows the callback's answer, and only an accepted view
                        // is cached, mapped to the key and followed by a trim; a rejected view is
                        // not kept here.
                        adView.setShowedOnScreen(isLoadedSuccess);
                        if (isLoadedSuccess) {
                            AdViewCacheEntry adViewCacheEntry = addViewCache(posId, channelId, adId, key, adView, null, null);
                            mObjToAdView.put(key, adViewCacheEntry);
                            destroyRecycledAdView();
                        }
                    }
                }


                @Override
                public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDataList);

                    AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", adData:" + adData);
                    if (adData != null) {
                        // The raw SDK data is wrapped with the channel into AdSdkNativeAd, and
                        // that wrapper is what both the callback and the cache receive.
                        AdSdkNativeAd nativeAd = new AdSdkNativeAd(channel, adData);
                        boolean isLoadedSuccess = callBack.onLoadSuccess(nativeAd);
                        adData.setShowedOnScreen(isLoadedSuccess);
                        if (isLoadedSuccess) {
                            AdViewCacheEntry adViewCacheEntry = addViewCache(posId, channelId, adId, key, null, nativeAd, null);
                            mObjToAdView.put(key, adViewCacheEntry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView view) {

                }
            }, new AdPosition.Builder().setWidth(width)
                    .setHeight(height)
                    .build());
        }
    }

    /**
     * 回收这个广告view
     */
    @MainThread
    public void recycleAdView(Object key) {
        // 通过key找到广告view对应的缓存项
        AdViewCacheEntry remove = mObjToAdView.remove(key);
        // An unknown key does nothing. A known entry stays in the list, so a later getAdView with
        // the same channel id, ad id and key can still reuse it until a trim destroys it.
        if (remove != null) {
            // 不从缓存中移除，标记为可回收状态，超出最大数量时由destroyRecycledAdView销毁较早的
            remove.canRecycle = true;
        }
    }


}
