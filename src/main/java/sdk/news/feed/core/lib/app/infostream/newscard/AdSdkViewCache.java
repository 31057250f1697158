/*
 * Keeps ad views and native ad data that have been handed to the feed, so a later request for the
 * same ad can reuse them instead of loading again. getAdView first scans mAdViewCache from newest
 * to oldest for a matching entry, and otherwise asks AdSdKWrapper for one list ad. In both cases
 * the caller's callback decides whether the ad is shown, and only shown ads are cached and mapped
 * to the caller's key in mObjToAdView. recycleAdView marks a key's entry as reusable and
 * trimmable, destroyRecycledAdView trims, and destroy tears everything down, all on the main
 * thread.
 */
package sdk.news.feed.core.lib.app.infostream.newscard;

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

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.news.feed.core.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.ChannelBean;
import tibl.lib.sdk.core.feed.app.infostream.newscard.cache.AdViewCacheEntry;
import tibl.lib.sdk.core.feed.app.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 已展示广告的缓存，按 key 记录正在展示的条目
 */
public class AdSdkViewCache {

    private static final String TAG = "AdSdkViewCache";

    /**
     * Entries in insertion order, so the newest is at the end; both the lookup and the trim walk
     * from the end, which makes newer entries win.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Caller key to the entry currently shown for it; an entry leaves this map only through
     * recycleAdView or destroy.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    /**
     * How many recyclable entries survive a trim; entries still pinned by a key are not counted,
     * and a value of 0 or less destroys every recyclable entry on the next trim.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    public AdSdkViewCache(int cacheNum) {
        AD_VIEW_CACHE_MAX_NUM = cacheNum;
    }

    /**
     * Appends a new entry at the newest end; callers pass either a view or native data, leaving
     * the other null.
     */
    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String adPosId, String adSource, String adSdkId, Object obj, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String mCusName) {
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + adSource + ", adId:" + adSdkId + ", key:" + obj + ", adView:" + adView + ", adData:" + adData + " cache size:" + size);
        AdViewCacheEntry entry = new AdViewCacheEntry(adPosId, adSource, adSdkId, obj, adView, adData, mCusName);
        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * Counts recyclable entries from newest to oldest and destroys every one past the limit. With
     * a limit of 2 and recyclable entries at indexes 4, 3, 1 and 0, indexes 4 and 3 are kept while
     * 1 and 0 are destroyed.
     */
    @MainThread
    private void destroyRecycledAdView() {
        int size = mAdViewCache.size();
        int order = 0;
        for (int i = size - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            if (cacheEntry.canRecycle) {
                order++;
                if (order > AD_VIEW_CACHE_MAX_NUM) {
                    AdBaseView adView = cacheEntry.adView;
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    // Removing while counting down leaves the indexes still to be visited
                    // unchanged.
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    /**
     * Call once when the feed goes away; every cached view, pinned or not, is detached and
     * destroyed, and both collections are emptied.
     */
    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        int size = mAdViewCache.size();
        for (int i = size - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            AdBaseView adView = cacheEntry.adView;
            if (adView != null) {
                // The view is detached from its current parent before onDestroy, so the feed no
                // longer holds a destroyed view.
                CommonUtils.removeFromParent(adView);
                cacheEntry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * 先从已展示缓存中查找可复用的广告，找不到再向广告SDK请求
     * @param callBack 返回广告是否能展示，能展示的才加入缓存
     */
    @MainThread
    public void getAdView(Context context, ChannelBean channel, String posId, String channelId, final String adId, Object key, boolean needVideo, int width, int height,  WaitingAdCallBackEntry callBack) {
        int size = mAdViewCache.size();
        AdViewCacheEntry hitEntry = null;
        // Only the newest entry for which the three-argument equals holds is considered, and the
        // loop stops at it whether or not it can be used.
        for (int i = size - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            boolean equalsAd = cacheEntry.equals(channelId, adId, key);
            if (equalsAd) {
                FrameLayout adView = cacheEntry.adView;
                // A view is reusable when it has children. An empty or missing view counts only if
                // the entry has native data; otherwise the entry is skipped and a fresh ad is
                // loaded.
                if (adView == null || adView.getChildCount() == 0) {
                    AdSdkNativeAd adData = cacheEntry.adData;
                    if (adData != null) {
                        hitEntry = cacheEntry;
                        break;
                    }
                    // 第一个匹配的条目不可用时停止查找
                    break;
                }
                hitEntry = cacheEntry;
                break;
            }
        }
        if (hitEntry != null) {
            // When the hit has a non-null view, that view is passed on, even if it is empty, and
            // the native data is ignored.
            AdBaseView hitView = hitEntry.adView;
            AdSdkNativeAd adData = hitEntry.adData;
            if (hitView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + hitView);
                // The callback's answer pins the entry: canRecycle is cleared and the key is
                // mapped, so trims skip it until recycleAdView.
                boolean isShow = callBack.onLoadSuccess(hitView);
                if (isShow) {
                    hitEntry.canRecycle = false;
                    hitView.setShowedOnScreen(true);
                    mObjToAdView.put(key, hitEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + hitView);
                boolean isShow = callBack.onLoadSuccess(adData);
                if (isShow) {
                    hitEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key, hitEntry);
                }
            }
        } else {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width);
            // Requests exactly one ad at the given size. Only the first element of whichever list
            // the SDK returns is used, and an empty list caches nothing.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1,
                    needVideo, new AdSdKWrapper.ListAdCallback() {
                        @Override
                        public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                            DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                            AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", AdView:" + adView);
                            if (adView != null) {
                                boolean isShow = callBack.onLoadSuccess(adView);
                                // The shown flag takes the callback's answer even when it is
                                // false, but only a shown ad is cached.
                                adView.setShowedOnScreen(isShow);
                                if (isShow) {
                                    AdViewCacheEntry adViewCacheEntry = addViewCache(posId, channelId, adId, key, adView, null, null);
                                    mObjToAdView.put(key, adViewCacheEntry);
                                    // The trim runs only after a fresh SDK ad is cached, not on
                                    // cache hits or on recycleAdView.
                                    destroyRecycledAdView();
                                }
                            }
                        }

                        @Override
                        public void removeView(AdBaseView adBaseView) {
                        }

                        @Override
                        public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> adBaseViewList) {
                            DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                            AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", adData:" + adData);
                            if (adData != null) {
                                // Raw SDK data is wrapped with the channel before it reaches the
                                // callback, and the wrapper is what gets cached.
                                AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channel, adData);
                                boolean isShow = callBack.onLoadSuccess(adSdkNativeAd);
                                adData.setShowedOnScreen(isShow);
                                if (isShow) {
                                    AdViewCacheEntry adViewCacheEntry = addViewCache(posId, channelId, adId, key, null, adSdkNativeAd, null);
                                    mObjToAdView.put(key, adViewCacheEntry);
                                    destroyRecycledAdView();
                                }
                            }
                        }
                    }, new AdPosition.Builder().setWidth(width).setHeight(height).build());
        }
    }

    /**
     * 进行回收
     */
    @MainThread
    public void recycleAdView(Object key) {
        // An unknown key does nothing. A known entry is only marked recyclable here and stays in
        // mAdViewCache, where it can be reused or destroyed by a later trim.
        AdViewCacheEntry remove = mObjToAdView.remove(key);
        if (remove != null) {
            remove.canRecycle = true;
        }
    }
}
