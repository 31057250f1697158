/*
 * Caches ad views and ad data per channel, ad id and view-holder key, so a list row can show an ad
 * it already displayed instead of requesting a new one. getAdView searches the cache first. On a
 * miss it asks AdSdKWrapper for one ad, and caches the ad only when the callback reports it shown.
 * A shown entry is pinned and mapped to its view holder until recycleAdView releases it. After
 * that, destroyRecycledAdView may destroy it once too many released entries pile up, and destroy
 * tears everything down. Every method except the constructor is annotated @MainThread.
 */
package tibl.e.e.e.e.infostream.newscard;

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

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.ChannelBean;
import tibl.app.sdk.core.lib.infostream.newscard.cache.AdViewCacheEntry;
import tibl.app.sdk.core.lib.infostream.newscard.cache.WaitingAdCallBackEntry;

public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";

    /**
     * Upper bound on entries whose canRecycle is true that survive a trim. Pinned entries are not
     * counted, so the list itself can grow past this number. With 0, every recyclable entry is
     * dropped at the next trim.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;
    /**
     * All entries in insertion order, newest last. Lookup and trimming both walk it from the end,
     * so newer entries take precedence.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Maps a view-holder key to the entry shown in it. recycleAdView reads and removes from it to
     * find the entry to release.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int cacheMaxNum) {
        AD_VIEW_CACHE_MAX_NUM = cacheMaxNum;
    }

    /**
     * Only appends at the end of the list. The callers run destroyRecycledAdView afterwards to
     * trim, and preSize is used only for the log.
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String pageId, String channelId, String adId, Object viewHolder, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String from) {
        int preSize = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", adView:" + adView + ", adData:" + adData + " cache size:" + preSize);
        AdViewCacheEntry entry = new AdViewCacheEntry(pageId, channelId, adId, viewHolder, adView, adData, from);
        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * Counts recyclable entries from newest to oldest. Once the count passes
     * AD_VIEW_CACHE_MAX_NUM, it destroys the entry's view, if it has one, and drops the entry.
     * Example with a limit of 2 and recyclable entries at indexes 0, 1 and 3: index 3 counts 1 and
     * index 1 counts 2, so both stay; index 0 counts 3 and is removed.
     */
    @MainThread
    private void destroyRecycledAdView() {
        int size = mAdViewCache.size();
        int recycledSize = 0;
        // Walking backwards lets remove(index) run inside the loop, because a removal only shifts
        // entries that were already visited.
        for (int index = size - 1; index >= 0; index--) {
            AdViewCacheEntry entry = mAdViewCache.get(index);
            if (entry.canRecycle) {
                recycledSize++;
                if (recycledSize > AD_VIEW_CACHE_MAX_NUM) {
                    if (entry.adView != null) {
                        entry.adView.onDestroy();
                    }
                    mAdViewCache.remove(index);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    /**
     * Destroys every cached view whatever its canRecycle state and empties both collections. The
     * cache is still usable afterwards and simply starts empty.
     */
    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        int size = mAdViewCache.size();
        for (int index = size - 1; index >= 0; index--) {
            AdViewCacheEntry entry = mAdViewCache.get(index);
            if (entry.adView != null) {
                CommonUtils.removeFromParent(entry.adView);
                entry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * The ad reaches the row only through callback. Only when callback.onLoadSuccess returns true
     * is the ad treated as shown, which pins its entry by clearing canRecycle and maps it to
     * viewHolder.
     */
    @MainThread
    public void getAdView(Context context, ChannelBean channelBean, String pageId, String channelId, String adId, Object viewHolder, boolean needFlowAd, int adWidth, int adHeight, WaitingAdCallBackEntry callback) {
        AdViewCacheEntry cacheEntry = null;
        int size = mAdViewCache.size();
        for (int index = size - 1; index >= 0; index--) {
            AdViewCacheEntry iterator = mAdViewCache.get(index);
            if (iterator.equals(channelId, adId, viewHolder)) {
                // only the newest matching entry is considered
                if (iterator.adView != null && iterator.adView.getChildCount() != 0) {
                    cacheEntry = iterator;
                } else if (iterator.adData != null) {
                    cacheEntry = iterator;
                }
                // The loop stops at the first match even when that entry has neither a non-empty
                // view nor data. In that case cacheEntry stays null and a fresh ad is requested.
                break;
            }
        }
        if (cacheEntry != null) {
            AdBaseView adView = cacheEntry.adView;
            AdSdkNativeAd adData = cacheEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", adView:" + adView);
                boolean showed = callback.onLoadSuccess(adView);
                // When the row declines the ad, the entry keeps its current canRecycle state and
                // is not mapped.
                if (showed) {
                    cacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(viewHolder, cacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", adView:" + adView);
                boolean showed = callback.onLoadSuccess(adData);
                if (showed) {
                    cacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(viewHolder, cacheEntry);
                }
            }
        } else {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", w:" + adWidth);
            // Requests a count of 1 at the size adWidth by adHeight. The result arrives through
            // one of the two loadAdSuccess overloads below: the first gets views, the second gets
            // raw data.
            AdSdKWrapper.getInstance().loadListAd(context, pageId, adId, 1, needFlowAd, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", w:" + adWidth + ", AdView:" + adView);
                    if (adView != null) {
                        boolean showed = callback.onLoadSuccess(adView);
                        // The shown flag is set either way, but only a shown view is cached,
                        // mapped and followed by a trim.
                        adView.setShowedOnScreen(showed);
                        if (showed) {
                            AdViewCacheEntry cacheEntry = addViewCache(pageId, channelId, adId, viewHolder, adView, null, null);
                            mObjToAdView.put(viewHolder, cacheEntry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> adViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", w:" + adWidth + ", adData:" + adData);
                    if (adData != null) {
                        // Wraps the raw data with channelBean, so the row and the cache both hold
                        // the same AdSdkNativeAd.
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channelBean, adData);
                        boolean showed = callback.onLoadSuccess(adSdkNativeAd);
                        adData.setShowedOnScreen(showed);
                        if (showed) {
                            AdViewCacheEntry cacheEntry = addViewCache(pageId, channelId, adId, viewHolder, null, adSdkNativeAd, null);
                            mObjToAdView.put(viewHolder, cacheEntry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {
                }
            }, new AdPosition.Builder().setWidth(adWidth).setHeight(adHeight).build());
        }
    }

    /**
     * Unmaps the holder and marks its entry recyclable, so a later trim may destroy it. A holder
     * with no mapping is ignored.
     */
    @MainThread
    public void recycleAdView(Object viewHolder) {
        AdViewCacheEntry entry = mObjToAdView.remove(viewHolder);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }
}
