/*
 * Keeps ad views and native ad data that have been shown, so a list item asking again for the same
 * channel, ad id and key gets the cached object instead of a new SDK load. getAdView searches the
 * cache newest first and otherwise loads one ad through AdSdKWrapper, caching it only when the
 * callback accepts it. mObjToAdView binds each key in use to its entry; recycleAdView unbinds it
 * and marks the entry recyclable, and destroyRecycledAdView later destroys recyclable entries
 * beyond the limit. destroy releases everything.
 */
package tibl.sdk.lib.news.core.impl.infostream.newscard;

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

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.AdViewCacheEntry;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 用于广告SDK View缓存管理
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";
    /**
     * How many recyclable entries are kept; older recyclable entries past this count are
     * destroyed, while entries in use are never counted.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    /**
     * Entries in insertion order, newest last; both lookup and trimming scan from the end.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Maps a displayed key to the entry it shows; recycleAdView removes the mapping and flags the
     * entry recyclable.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int adViewCacheMaxNum) {
        AD_VIEW_CACHE_MAX_NUM = adViewCacheMaxNum;
    }

    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object imgCookie, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String sessionId) {
        int cacheNum = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + imgCookie + ", adView:" + adView + ", adData:" + adData + " cache size:" + cacheNum);
        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, imgCookie, adView, adData, sessionId);
        mAdViewCache.add(entry);
        return entry;
    }

    @MainThread
    private void destroyRecycledAdView() {
        // 如果缓存数超过了，那么就清理可以回收掉的广告View
        int count = mAdViewCache.size();
        int numCanRecycle = 0;
        // Scanning newest to oldest keeps the newest recyclable entries: with a limit of 2 and
        // recyclable entries at indices 1, 3 and 4, indices 4 and 3 stay and index 1 is destroyed.
        // Going backwards also lets remove(i) run without shifting entries not yet visited.
        for (int i = count - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.canRecycle) {
                numCanRecycle++;
                if (numCanRecycle > AD_VIEW_CACHE_MAX_NUM) {
                    // 释放
                    AdBaseView view = entry.adView;
                    if (view != null) {
                        view.onDestroy();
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
        int cachedAdNum = mAdViewCache.size();
        // Each view is detached from its parent before onDestroy, then both collections are
        // emptied so no key keeps pointing at a destroyed entry.
        for (int i = cachedAdNum - 1; i >= 0; i--) {
            AdViewCacheEntry adViewCache = mAdViewCache.get(i);
            AdBaseView adView = adViewCache.adView;
            if (adView != null) {
                CommonUtils.removeFromParent(adView);
                adViewCache.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    @MainThread
    public void getAdView(Context context, ChannelBean channel, String posId, String channelId, String adId,
                          Object key, boolean isPreloadAd,
                          int width, int h, WaitingAdCallBackEntry callBack) {
        AdViewCacheEntry matchItem = null;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) { // 从最后一个开始找
            AdViewCacheEntry info = mAdViewCache.get(i);
            // Only the newest entry with this channel, ad id and key is considered; if it is empty
            // the method loads anew, and the new entry is appended after it and so shadows it.
            if (info.equals(channelId, adId, key)) {
                // 只看最后一个匹配项，内容为空则不使用缓存
                if ((info.adView != null && info.adView.getChildCount() != 0) || info.adData != null) {
                    matchItem = info;
                }
                break;
            }
        }
        if (matchItem != null) {
            // A cached view takes priority over cached native data when an entry somehow holds
            // both.
            AdBaseView adView = matchItem.adView;
            AdSdkNativeAd adData = matchItem.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean bSuccess = callBack.onLoadSuccess(adView);
                // The entry is marked in use and bound to key only when the caller accepts it; a
                // rejected cached entry keeps its previous recycle state.
                if (bSuccess) {
                    matchItem.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, matchItem);
                }
            } else {
                if (adData != null) {
                    DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                    boolean bSuccess = callBack.onLoadSuccess(adData);
                    if (bSuccess) {
                        matchItem.canRecycle = false;
                        adData.setShowedOnScreen(true);
                        mObjToAdView.put(key, matchItem);
                    }
                }
            }
        } else {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width);
            // Exactly one ad is requested; depending on the ad type the SDK answers through one of
            // the two loadAdSuccess overloads below.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, isPreloadAd, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> reqViewNum) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqViewNum);
                    // Only the first returned view is used.
                    AdBaseView adView = CommonUtils.getListIndex(reqViewNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", AdView:" + adView);
                    if (adView != null) {
                        boolean bSuccess = callBack.onLoadSuccess(adView);
                        // The shown flag follows the caller's answer, so a rejected view is marked
                        // not shown.
                        adView.setShowedOnScreen(bSuccess);
                        if (bSuccess) {
                            // Caching, binding and trimming happen only on acceptance; a rejected
                            // view is not added to the cache.
                            AdViewCacheEntry viewCacheEntry = addViewCache(posId, channelId, adId, key, adView, null, null);
                            mObjToAdView.put(key, viewCacheEntry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> reqViewNum) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", adData:" + adData);
                    if (adData != null) {
                        // Native data is wrapped with the channel before being handed to the
                        // caller and cached as adData with no view.
                        AdSdkNativeAd adView = new AdSdkNativeAd(channel, adData);
                        boolean bSuccess = callBack.onLoadSuccess(adView);
                        adData.setShowedOnScreen(bSuccess);
                        if (bSuccess) {
                            AdViewCacheEntry viewCacheEntry = addViewCache(posId, channelId, adId, key, null, adView, null);
                            mObjToAdView.put(key, viewCacheEntry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView view) {

                }
            }, new AdPosition.Builder()
                    .setWidth(width)
                    .setHeight(h)
                    .build());
        }
    }

    /**
     * 回收已经关联了的View
     */
    @MainThread
    public void recycleAdView(Object key) {
        // An unknown key does nothing; the entry stays in the list and is destroyed later by
        // trimming or by destroy.
        AdViewCacheEntry entry = mObjToAdView.remove(key);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }
}
