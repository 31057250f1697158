/*
 * Reuses ad views and native ad data already shown in a list, so a slot does not request a new ad
 * each time it is bound. getAdView first looks in mAdViewCache for the newest entry matching
 * channel, ad id and key. If none fits, it loads one through AdSdKWrapper and caches it only if
 * the waiting callback accepts it. mObjToAdView tracks entries currently in use; recycleAdView
 * drops a key from it and flags its entry recyclable, and each newly cached ad triggers pruning of
 * old recyclable entries. All methods are marked for the main thread and share both structures
 * without locking.
 */
package ticl.lib.smart.system.sdk.infostream.newscard;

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

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.lib.smart.system.sdk.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.newscard.cache.AdViewCacheEntry;
import ticl.c.c.c.c.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * AdSdk View缓存管理器
 */
public class AdSdkViewCache {
    private final static String TAG = "AdSdkViewCache";
    /**
     * Ordered oldest to newest because entries are only appended; the backward scans rely on this
     * to find the newest match and to keep the newest recyclable entries.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();// AdViewCacheEntry缓存列表
    /**
     * Holds only entries whose ad is currently bound to a key; recycleAdView removes them.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();// objKey和AdViewCacheEntry的缓存Map
    /**
     * Number of recyclable entries kept alive; entries in use do not count toward it.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;// 缓存的最大数量

    public AdSdkViewCache(int maxCacheNum) {
        AD_VIEW_CACHE_MAX_NUM = maxCacheNum;
    }

    /**
     * 添加广告View至缓存
     *
     * @param posId
     * @param channelId
     * @param adId
     * @param objKey
     * @param adView
     * @param adData
     * @return
     */
    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object objKey, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String externalData) {
        // Entries are appended without looking for an existing match, and the backward search in
        // getAdView then finds the newest.
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + objKey + ", adView:" + adView + ", adData:" + adData + " cache size:" + size);
        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, objKey, adView, adData, externalData);
        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * 销毁回收的 AdView
     */
    @MainThread
    private void destroyRecycledAdView() {
        // Walks newest to oldest, counting recyclable entries and destroying every one past the
        // limit, so the newest AD_VIEW_CACHE_MAX_NUM recyclable entries survive. E.g. with limit 2
        // and recyclable entries at indices 0, 1 and 3, indices 3 and 1 are kept and index 0 is
        // destroyed. Entries in use are never touched.
        int index = mAdViewCache.size() - 1;
        int canRecycleCount = 0;
        while (index >= 0) {
            AdViewCacheEntry entry = mAdViewCache.get(index);
            if (entry.canRecycle) {
                canRecycleCount++;
                if (canRecycleCount > AD_VIEW_CACHE_MAX_NUM) {
                    AdBaseView adView = entry.adView;
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    mAdViewCache.remove(index);// 删除移除的 view
                }
            }
            index--;
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        // Detaches each view from its parent before destroying it, then empties both structures,
        // so the cache starts again from an empty state.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            AdBaseView adView = entry.adView;
            if (adView != null) {
                CommonUtils.removeFromParent(adView);
                entry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * 获取广告View
     *
     * @param context
     * @param channelBean
     * @param posId
     * @param channelId
     * @param adId
     * @param objKey
     * @param waitingAdCallBackEntry
     */
    @MainThread
    public void getAdView(final Context context, final ChannelBean channelBean, final String posId, final String channelId, final String adId, final Object objKey, boolean preLoad, final int w, final int h, final WaitingAdCallBackEntry waitingAdCallBackEntry) {
        // 从已展示的缓存中查找匹配的广告 View，只看最近一个匹配项
        AdViewCacheEntry adViewCacheEntry = null;
        // Stops at the newest entry with the same channel, ad id and key. If that entry holds
        // neither a view with children nor ad data, no older match is tried and a fresh ad is
        // loaded.
        int index = mAdViewCache.size() - 1;
        while (index >= 0) {
            AdViewCacheEntry tempEntry = mAdViewCache.get(index);
            if (tempEntry.equals(channelId, adId, objKey)) {
                FrameLayout adView = tempEntry.adView;
                if ((adView != null && adView.getChildCount() != 0) || (tempEntry.adData != null)) {
                    adViewCacheEntry = tempEntry;
                }
                break;
            }
            index--;
        }

        if (adViewCacheEntry != null) {// 从已展示的缓存中取出 View
            AdBaseView adView = adViewCacheEntry.adView;
            AdSdkNativeAd adData = adViewCacheEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + objKey + ", adView:" + adView);
                // The entry is marked in use and tied to the key only when the waiting callback
                // accepts the ad; a refusal leaves the cache unchanged.
                if (waitingAdCallBackEntry.onLoadSuccess(adView)) {
                    adViewCacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(objKey, adViewCacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + objKey + ", adView:" + adView);
                if (waitingAdCallBackEntry.onLoadSuccess(adData)) {
                    adViewCacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(objKey, adViewCacheEntry);
                }
            }
        } else {// 重新请求广告
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + objKey + ", w:" + w);
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, preLoad, new AdSdKWrapper.ListAdCallback() {

                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    // Only the first view of the list is used; if that yields null, nothing is
                    // cached and the waiting callback is not called.
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + objKey + ", w:" + w + ", AdView:" + adView);
                    if (adView != null) {
                        boolean result = waitingAdCallBackEntry.onLoadSuccess(adView);
                        // Marks the view as shown only if the callback took it, and only then
                        // caches it and prunes old recyclable entries.
                        adView.setShowedOnScreen(result);
                        if (result) {
                            // add cache
                            AdViewCacheEntry newEntry = addViewCache(posId, channelId, adId, objKey, adView, null, null);
                            mObjToAdView.put(objKey, newEntry);
                            // destroy recycle adView
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> showAdViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + objKey + ", w:" + w + ", adData:" + adData);
                    if (adData != null) {
                        // Native data is wrapped with the channel bean before it is handed over,
                        // and the wrapper, not the raw data, is what gets cached.
                        AdSdkNativeAd sdkNativeAd = new AdSdkNativeAd(channelBean, adData);
                        boolean result = waitingAdCallBackEntry.onLoadSuccess(sdkNativeAd);
                        adData.setShowedOnScreen(result);
                        if (result) {
                            // add cache
                            AdViewCacheEntry newEntry = addViewCache(posId, channelId, adId, objKey, null, sdkNativeAd, null);
                            mObjToAdView.put(objKey, newEntry);
                            // destroy recycle adView
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {

                }

            }, new AdPosition.Builder().setWidth(w).setHeight(h).build());
        }
    }

    /**
     * 回收容器里的子View
     *
     * @param objKey 使用该子view的key
     */
    @MainThread
    public void recycleAdView(Object objKey) {
        // The entry stays in mAdViewCache, so the same key can still get it back from getAdView
        // until pruning after a later load destroys it.
        AdViewCacheEntry adViewCacheEntry = mObjToAdView.remove(objKey);
        if (adViewCacheEntry != null) {
            adViewCacheEntry.canRecycle = true;
        }
    }
}
