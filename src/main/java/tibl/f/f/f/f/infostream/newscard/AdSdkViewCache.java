/*
 * Caches ads loaded from the ad SDK, either as views or as native ad data, and matches them by
 * channel, ad id and caller key. getAdView reuses the newest matching entry, or else requests one
 * ad through AdSdKWrapper and appends it once the waiting callback accepts it. mObjToAdView maps
 * each key to the entry it is using. recycleAdView releases that entry so destroyRecycledAdView
 * can trim old recyclable entries past the limit. The list and the map are plain collections, and
 * every method is annotated @MainThread.
 */
package tibl.f.f.f.f.infostream.newscard;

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

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.core.infostream.newscard.cache.AdViewCacheEntry;
import tibl.sdk.smart.system.core.infostream.newscard.cache.WaitingAdCallBackEntry;

public class AdSdkViewCache {
    private final static String TAG = "AdSdkViewCache";

    /**
     * Only entries with canRecycle set count toward this limit. Entries still in use are never
     * trimmed.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    //广告缓存：可回收的条目最多保留 AD_VIEW_CACHE_MAX_NUM 个
    //新创建的条目追加到尾部，清理时从尾部开始计数，超出数量的可回收条目被删除
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /**
     * Holds the entry each caller key is using right now. Entries stay in mAdViewCache after they
     * leave this map.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int maxNum) {
        AD_VIEW_CACHE_MAX_NUM = maxNum;
    }

    @MainThread
    public void getAdView(Context context, ChannelBean nameBean,
                          final String positionName,
                          final String channelName, final String adId,
                          final Object key, final boolean defaultMirrorFlag,
                          final int w, final int h,
                          final WaitingAdCallBackEntry waitingEntry) {
        //检查是否有已经创建的广告View，只看最后一个匹配的条目
        AdViewCacheEntry adViewCacheEntry = null;
        // Walks from the newest entry. The first entry matching channel, ad id and key decides the
        // result. If that entry has no usable view and no data, the break leaves adViewCacheEntry
        // null, so a new ad is loaded and older matches are never checked.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry it = mAdViewCache.get(i);
            if (it.equals(channelName, adId, key)) {
                if ((it.adView == null || it.adView.getChildCount() == 0)
                        && it.adData == null) {
                    break;
                }
                adViewCacheEntry = it;
                break;
            }
        }
        if (adViewCacheEntry != null) {
            //使用已经创建的广告View或AdBaseData
            AdBaseView adView = adViewCacheEntry.adView;
            AdSdkNativeAd adSdkNativeAd = adViewCacheEntry.adData;
            // When an entry has both a view and data, the view wins.
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelName + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                // The entry is claimed only if the waiting callback accepts it. A rejected entry
                // keeps its recyclable state and is not mapped to the key.
                boolean result = waitingEntry.onLoadSuccess(adView);
                if (result) {
                    adViewCacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, adViewCacheEntry);
                }
            } else if (adSdkNativeAd != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelName + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean result = waitingEntry.onLoadSuccess(adSdkNativeAd);
                if (result) {
                    adViewCacheEntry.canRecycle = false;
                    adSdkNativeAd.setShowedOnScreen(true);
                    mObjToAdView.put(key, adViewCacheEntry);
                }
            }
        } else {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelName + ", adId:" + adId + ", key:" + key + ", w:" + w);
            // Requests a single ad (count 1) at the given width and height. Results arrive in
            // whichever callback matches the SDK's ad form.
            AdSdKWrapper.getInstance().loadListAd(context,
                    positionName, adId, 1, defaultMirrorFlag,
                    new AdSdKWrapper.ListAdCallback() {
                        @Override
                        public void loadAdSuccess(List<AdBaseView> adViewList) {
                            DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViewList);
                            AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelName + ", adId:" + adId + ", key:" + key + ", w:" + w + ", AdView:" + adView);
                            if (adView != null) {
                                boolean result = waitingEntry.onLoadSuccess(adView);
                                // The shown flag follows the callback result. A rejected view is
                                // marked not shown and is never cached.
                                adView.setShowedOnScreen(result);
                                if (result) {
                                    // The new entry goes at the tail, so later lookups find it
                                    // first. Trimming runs afterwards, so the newest recyclable
                                    // entries survive.
                                    AdViewCacheEntry entry = addViewCache(positionName, channelName, adId, key, adView, null, null);
                                    mObjToAdView.put(key, entry);
                                    destroyRecycledAdView();
                                }
                            }
                        }

                        @Override
                        public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> cacheViewList) {
                            DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDataList);
                            AdBaseData adBaseData = CommonUtils.getListIndex(adDataList, 0);
                            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelName + ", adId:" + adId + ", key:" + key + ", w:" + w + ", adData:" + adBaseData);
                            if (adBaseData != null) {
                                // Raw SDK data is wrapped with the channel bean before it is
                                // handed to the callback and cached.
                                AdSdkNativeAd nativeAd = new AdSdkNativeAd(nameBean, adBaseData);
                                boolean result = waitingEntry.onLoadSuccess(nativeAd);
                                adBaseData.setShowedOnScreen(result);
                                if (result) {
                                    AdViewCacheEntry entry = addViewCache(positionName, channelName, adId, key, null, nativeAd, null);
                                    mObjToAdView.put(key, entry);
                                    destroyRecycledAdView();
                                }
                            }
                        }

                        @Override
                        public void removeView(@NonNull AdBaseView view) {
                        }
                    }, new AdPosition.Builder().setWidth(w).setHeight(h).build());
        }
    }

    @MainThread
    public void recycleAdView(Object key) {
        // An unknown key does nothing. A known entry stays in the list, now eligible for trimming.
        AdViewCacheEntry possibleView = mObjToAdView.remove(key);
        if (possibleView != null) {
            possibleView.canRecycle = true;
        }
    }

    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String positionName, String channelName,
                                          String adId,
                                          Object key,
                                          @Nullable AdBaseView adView,
                                          @Nullable AdSdkNativeAd adData,
                                          String pageName) {
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelName
                + ", adId:" + adId + ", key:" + key + ", adView:"
                + adView + ", adData:" + adData + " cache size:" + size);
        AdViewCacheEntry cacheEntry = new AdViewCacheEntry(positionName, channelName, adId, key, adView, adData, pageName);
        mAdViewCache.add(cacheEntry);
        return cacheEntry;
    }

    @MainThread
    private void destroyRecycledAdView() {
        // Counts recyclable entries from newest to oldest and removes each one past the limit. For
        // example, with a limit of 2 and recyclable A, C, D, E around an in-use B, the walk E(1),
        // D(2), C(3), A(4) removes C and A. Removing index i is safe because the walk only moves
        // to lower indices.
        int recyclableCount = 0;
        int size = mAdViewCache.size();
        int i = size - 1;
        while (i >= 0) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            int newCount = recyclableCount;
            if (cacheEntry.canRecycle) {
                newCount = recyclableCount + 1;
                if (newCount > AD_VIEW_CACHE_MAX_NUM) {
                    // Entries that hold only data are just dropped; only views get onDestroy.
                    if (cacheEntry.adView != null) {
                        cacheEntry.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
            i -= 1;
            recyclableCount = newCount;
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        // Each view is detached from its parent before it is destroyed. Both collections are then
        // emptied, including entries still in use.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            if (cacheEntry.adView != null) {
                CommonUtils.removeFromParent(cacheEntry.adView);
                cacheEntry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }
}
