/*
 * Caches ad SDK views, or native ad data, so that a list item identified by an associated key
 * object can reuse an ad it has already shown instead of requesting a new one. getAdView scans the
 * cache from the newest entry backwards for one whose equals check accepts the channel id, ad id
 * and key. On a hit it hands the cached view or data to the waiting callback; on a miss it loads
 * one ad through AdSdKWrapper and caches the result once the callback accepts it. mObjToAdView
 * maps keys to the entry they currently show; recycleAdView releases that mapping, and
 * destroyRecycledAdView trims older recyclable entries. destroy tears everything down.
 */
package ticl.h.h.h.h.infostream.newscard;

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

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.newscard.cache.AdViewCacheEntry;
import ticl.h.h.h.h.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 广告SDK的AdView的缓存对象，仅在主线程调用
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";
    /**
     * Number of recyclable entries kept by each trim; entries with canRecycle false are neither
     * counted nor removed.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    public AdSdkViewCache(int maxNum) {
        AD_VIEW_CACHE_MAX_NUM = maxNum;
    }

    /**
     * Entries in insertion order with the newest at the end, which is why both lookup and trimming
     * walk from the end.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Key to the entry it has claimed after a callback accepted the ad; entries leave it only
     * through recycleAdView or destroy.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object key,
                                          @Nullable AdBaseView adView,
                                          @Nullable AdSdkNativeAd adData,
                                          String requestId) {
        // Size is read before the add, so the logged size excludes the new entry.
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView + ", adData:" + adData
                + " cache size:" + size);
        // Appended without a duplicate check, so one key can own several entries; lookup only ever
        // uses the newest match.
        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, key, adView, adData, requestId);
        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * 销毁多余的广告View
     */
    @MainThread
    private void destroyRecycledAdView() {
        // Counts recyclable entries from newest to oldest and destroys every one past the limit.
        // With a limit of 2 and recyclable entries [A, B, C, D], D and C are kept while B and A
        // are destroyed. Walking backwards keeps remove(i) from shifting entries not yet visited.
        for (int i = mAdViewCache.size() - 1, count = 0; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.canRecycle) {
                count++;
                if (count > AD_VIEW_CACHE_MAX_NUM) {
                    if (entry.adView != null) {
                        entry.adView.onDestroy();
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
        // Each view is detached from its parent before onDestroy so no list item keeps showing a
        // destroyed view.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.adView != null) {
                CommonUtils.removeFromParent(entry.adView);
                entry.adView.onDestroy();
            }
        }
        // Both collections are emptied, so the cache can be used again afterwards.
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * 回收广告View到缓存
     */
    @MainThread
    public void recycleAdView(Object associateObj) {
        // An unknown key does nothing. The entry stays in mAdViewCache and becomes reusable for
        // the same key or removable by the next trim, which only runs after a later successful SDK
        // load.
        AdViewCacheEntry entry = mObjToAdView.remove(associateObj);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }

    @MainThread
    public void getAdView(
            Context context,
            ChannelBean channel,
            String apId,
            String channelId,
            String adId,
            Object associateObj,
            boolean isLoadDetail,
            int widthDp,
            int heightDp,
            WaitingAdCallBackEntry waitingAdCallBack) {
        // 查找可用缓存（只看最后一个匹配的条目）
        AdViewCacheEntry cacheEntry = null;
        // Only the newest matching entry is examined. If it holds neither a view with children nor
        // data, the loop still breaks and an SDK load follows, even when an older match is usable.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cacheAd = mAdViewCache.get(i);
            if (cacheAd.equals(channelId, adId, associateObj)) {
                // A view with no children is treated as empty and is not reused.
                if ((cacheAd.adView != null && cacheAd.adView.getChildCount() != 0) || cacheAd.adData != null) {
                    cacheEntry = cacheAd;
                }
                break;
            }
        }
        if (cacheEntry != null) {
            AdBaseView adView = cacheEntry.adView;
            AdSdkNativeAd adData = cacheEntry.adData;
            // A cached view takes precedence over cached data.
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + associateObj + ", adView:" + adView);
                // The entry is claimed only if the callback accepts it: canRecycle false protects
                // it from trimming, and the key maps to it. On rejection the entry is left
                // unchanged.
                boolean adLoadSuccess = waitingAdCallBack.onLoadSuccess(adView);
                if (adLoadSuccess) {
                    cacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(associateObj, cacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + associateObj + ", adView:" + adView);
                boolean adLoadSuccess = waitingAdCallBack.onLoadSuccess(adData);
                if (adLoadSuccess) {
                    cacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(associateObj, cacheEntry);
                }
            }
        } else {
            // 没有可用缓存，从广告平台获取
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + associateObj + ", w:" + widthDp);
            // Requests a single ad. The result arrives in one of the two loadAdSuccess overloads,
            // depending on whether the SDK returns views or data.
            AdSdKWrapper.getInstance().loadListAd(context, apId, adId, 1, isLoadDetail, new AdSdKWrapper.ListAdCallback() {

                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + associateObj + ", w:" + widthDp + ", AdView:" + adView);
                    if (adView != null) {
                        boolean adLoadSuccess = waitingAdCallBack.onLoadSuccess(adView);
                        // The showed flag is set from the callback's answer, so a rejected view is
                        // marked as not shown.
                        adView.setShowedOnScreen(adLoadSuccess);
                        if (adLoadSuccess) {
                            // Only accepted ads are cached, with a null request id, and a trim
                            // follows each addition.
                            AdViewCacheEntry newAdView = addViewCache(apId, channelId, adId, associateObj, adView, null, null);
                            mObjToAdView.put(associateObj, newAdView);
                            destroyRecycledAdView();
                        }
                    }

                }

                @Override
                public void removeView(AdBaseView adView) {

                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> adBaseViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + associateObj + ", w:" + widthDp + ", adData:" + adData);
                    if (adData != null) {
                        // The raw data is wrapped together with the channel, and this wrapper is
                        // what the callback receives and the cache stores.
                        AdSdkNativeAd nativeAd = new AdSdkNativeAd(channel, adData);
                        boolean adLoadSuccess = waitingAdCallBack.onLoadSuccess(nativeAd);
                        adData.setShowedOnScreen(adLoadSuccess);
                        if (adLoadSuccess) {
                            AdViewCacheEntry newAdView = addViewCache(apId, channelId, adId, associateObj, null, nativeAd, null);
                            mObjToAdView.put(associateObj, newAdView);
                            destroyRecycledAdView();
                        }
                    }
                }
            }, new AdPosition.Builder().setWidth(widthDp).setHeight(heightDp).build());
        }
    }
}
