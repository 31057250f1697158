/*
 * Keeps ad views and native ad data that have been shown in a feed, so a card with the same
 * channel, ad position and key can reuse them instead of loading a new ad. getAdView first checks
 * the newest matching list entry; otherwise it asks AdSdKWrapper for one ad and stores it only if
 * the callback reports that it was shown. mObjToAdView maps each key to its in-use entry.
 * recycleAdView drops that mapping and marks the entry recyclable, and trimming after each
 * addition destroys recyclable entries beyond the limit, oldest first.
 */
package ticl.shaded.sdk.lib.core.app.infostream.newscard;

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

import ticl.sdk.vendor.smart.lib.core.infostream.AdSdKWrapper;
import ticl.shaded.sdk.lib.core.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.AdViewCacheEntry;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 广告SDK广告视图缓存
 * <p/>
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";

    /**
     * Limit on recyclable entries only; entries still in use don't count, so the list itself can
     * grow past this number.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    /**
     * Kept in insertion order with the newest at the end; lookups and trimming both scan from the
     * end.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Entries are put here only after a successful on-screen show, keyed by the card's key object.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int maxAdNum) {
        AD_VIEW_CACHE_MAX_NUM = maxAdNum;
    }

    /**
     * 添加广告视图到缓存
     */
    @MainThread
    private @NonNull
    AdViewCacheEntry addViewCache(String cachePosId, String channelId, String adPosId, Object key, @Nullable AdBaseView adView,
                                  @Nullable AdSdkNativeAd adData, String adRequestId) {
        int cacheNum = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存]"
                + " channelId:" + channelId
                + ", adId:" + adPosId
                + ", key:" + key
                + ", adView:" + adView
                + ", adData:" + adData
                + " cache size:" + cacheNum);

        // The entry is always appended, even when one with the same channel, position and key
        // exists; lookups then see only the newest of them.
        AdViewCacheEntry entry = new AdViewCacheEntry(cachePosId, channelId, adPosId, key, adView, adData, adRequestId);

        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * 销毁回收缓存
     */
    @MainThread
    private void destroyRecycledAdView() {
        // Walks from newest to oldest, so the newest AD_VIEW_CACHE_MAX_NUM recyclable entries
        // survive and older recyclable ones are destroyed. Example: with a limit of 2 and
        // recyclable entries at indices 0, 1 and 3, it keeps 3 and 1 and removes 0. Removing while
        // walking backwards leaves the indices still to visit unchanged.
        int canRecycleNum = 0;
        for (int small = mAdViewCache.size() - 1; small >= 0; small--) {
            AdViewCacheEntry entry = mAdViewCache.get(small);
            if (entry.canRecycle) {
                canRecycleNum++;
                if (canRecycleNum > AD_VIEW_CACHE_MAX_NUM) {
                    AdBaseView adView = entry.adView;
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    mAdViewCache.remove(small);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        // Detaches each view from its parent before destroying it, then empties both collections;
        // the collections themselves are kept, so the object can be filled again.
        for (int small = mAdViewCache.size() - 1; small >= 0; small--) {
            AdViewCacheEntry entry = mAdViewCache.get(small);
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
     * 获取广告视图
     */
    @MainThread
    public void getAdView(Context context, ChannelBean channelBean, String cachePosId, String channelId, String adPosId,
                          Object key, boolean isBackgroundRefresh, int width, int height,
                          final WaitingAdCallBackEntry callBackEntry) {

        // 取出已获取的广告缓存（只看最近一个匹配的条目）
        AdViewCacheEntry cachedEntry = null;
        // Only the newest entry matching channel, ad position and key is examined. If it has
        // neither a view with children nor native data, the loop still stops and a fresh ad is
        // requested.
        for (int small = mAdViewCache.size() - 1; small >= 0; small--) {
            AdViewCacheEntry entry = mAdViewCache.get(small);
            if (!entry.equals(channelId, adPosId, key)) {
                continue;
            }

            FrameLayout cachedAdView = entry.adView;
            boolean isInflateSucc = cachedAdView != null && cachedAdView.getChildCount() != 0;
            if (isInflateSucc || entry.adData != null) {
                cachedEntry = entry;
            }
            break;
        }

        if (cachedEntry != null) {
            AdBaseView cachedAdView = cachedEntry.adView;
            AdSdkNativeAd cachedAdData = cachedEntry.adData;
            if (cachedAdView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取]"
                        + " channelId:" + channelId
                        + ", adId:" + adPosId
                        + ", key:" + key
                        + ", adView:" + cachedAdView);

                // onLoadSuccess returns whether the card actually displayed the ad. Only then is
                // the entry pinned, by clearing canRecycle and mapping it to the key; otherwise it
                // is left untouched.
                boolean isShowedOnScreen = callBackEntry.onLoadSuccess(cachedAdView);
                if (isShowedOnScreen) {
                    // 成功展示才更新缓存
                    cachedEntry.canRecycle = false;
                    cachedAdView.setShowedOnScreen(true);
                    mObjToAdView.put(key, cachedEntry);
                }
            } else if (cachedAdData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取]"
                        + " channelId:" + channelId
                        + ", adId:" + adPosId
                        + ", key:" + key
                        + ", adView:" + cachedAdView);

                boolean isShowedOnScreen = callBackEntry.onLoadSuccess(cachedAdData);
                if (isShowedOnScreen) {
                    // 成功展示才更新缓存
                    cachedEntry.canRecycle = false;
                    cachedAdData.setShowedOnScreen(true);
                    mObjToAdView.put(key, cachedEntry);
                }
            }
        } else {
            // One ad per request; only the first element of each returned list is used.
            int req = 1;// 每次请求一个广告
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START>"
                    + " channelId:" + channelId
                    + ", adId:" + adPosId
                    + ", key:" + key
                    + ", w:" + width
            );

            // Which loadAdSuccess overload is called decides whether a view or native data gets
            // cached; removeView is ignored.
            AdSdKWrapper.getInstance().loadListAd(context, cachePosId, adPosId, req, isBackgroundRefresh, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void removeView(AdBaseView adView) {
                }

                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdViewList);

                    // When this yields null, the log line is still written, but the callback is
                    // never told and nothing is cached.
                    AdBaseView resultAdView = CommonUtils.getListIndex(reqAdViewList, 0);

                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>"
                            + " channelId:" + channelId
                            + ", adId:" + adPosId
                            + ", key:" + key
                            + ", w:" + width
                            + ", AdView:" + resultAdView
                    );

                    if (resultAdView != null) {
                        boolean isShowedOnScreen = callBackEntry.onLoadSuccess(resultAdView);
                        // The new view records whether it was shown even when it is not cached,
                        // unlike the reuse path, which only ever sets true.
                        resultAdView.setShowedOnScreen(isShowedOnScreen);
                        // 新广告，添加到缓存
                        if (isShowedOnScreen) {
                            // 成功展示才加入缓存
                            AdViewCacheEntry cacheEntry = addViewCache(cachePosId, channelId, adPosId, key, resultAdView, null, null);
                            // Mapping the key lets recycleAdView(key) release the entry later.
                            // Trimming runs only here, after an addition, never in recycleAdView
                            // itself.
                            mObjToAdView.put(key, cacheEntry);
                            // 去掉多余缓存
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdDataList, List<AdBaseView> reqAdViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdDataList);

                    AdBaseData resultAdData = CommonUtils.getListIndex(reqAdDataList, 0);

                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>"
                            + " channelId:" + channelId
                            + ", adId:" + adPosId
                            + ", key:" + key
                            + ", w:" + width
                            + ", adData:" + resultAdData
                    );

                    if (resultAdData != null) {
                        // The raw AdBaseData is wrapped together with the channel, and the wrapper
                        // is what gets passed to the card and cached for reuse.
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channelBean, resultAdData);
                        final boolean isShowedOnScreen = callBackEntry.onLoadSuccess(adSdkNativeAd);
                        resultAdData.setShowedOnScreen(isShowedOnScreen);
                        // 新广告，添加到缓存
                        if (isShowedOnScreen) {
                            AdViewCacheEntry cacheEntry = addViewCache(cachePosId, channelId, adPosId, key, null, adSdkNativeAd, null);
                            mObjToAdView.put(key, cacheEntry);
                            destroyRecycledAdView();
                        }
                    }


                }
            }, new AdPosition.Builder().setWidth(width).setHeight(height).build());
        }
    }

    /**
     * Unpins the entry shown for this key so a later trim may destroy it. The entry stays in the
     * list, and getAdView can still hand it out again for the same key. Unknown keys are ignored.
     */
    @MainThread
    public void recycleAdView(Object key) {
        AdViewCacheEntry entry = mObjToAdView.remove(key);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }
}
