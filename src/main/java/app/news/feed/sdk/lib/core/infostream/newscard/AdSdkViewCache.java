/*
 * Keeps the ads handed to feed cards so the same channel, ad id and key can reuse an ad instead of
 * loading a new one. getAdView first checks the newest matching cached entry and passes its view
 * or native data to the callback; otherwise it asks AdSdKWrapper for one ad and caches whatever
 * the callback accepts. The ordered list owns every cached view, while the key map holds only
 * entries currently in use. recycleAdView marks an entry recyclable, and pruning after each new
 * load destroys the oldest recyclable entries beyond the limit.
 */
package app.news.feed.sdk.lib.core.infostream.newscard;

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

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.AdViewCacheEntry;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.WaitingAdCallBackEntry;

public class AdSdkViewCache {

    private static final String TAG = "AdSdkViewCache";

    /**
     * AdView缓存的最大数量
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    // 缓存数据
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    // 记录key和相应的AdView
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    /**
     * The limit counts only entries marked canRecycle, so the list can hold more entries than this
     * in total.
     */
    public AdSdkViewCache(int adViewCacheMaxNum) {
        AD_VIEW_CACHE_MAX_NUM = adViewCacheMaxNum;
    }

    /**
     * 返回添加的AdViewCacheEntry，可以在返回后设置一些值，如canRecycle
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String adPosId, String channelId, String adId, Object key, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String tag) {
        // Appends at the end, so the list stays ordered oldest to newest and backward scans meet
        // the newest entries first. The key map is not touched here; callers add the key
        // themselves.
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView + ", adData:" + adData + " cache size:" + size);
        AdViewCacheEntry cacheEntity = new AdViewCacheEntry(adPosId, channelId, adId, key, adView, adData, tag);
        mAdViewCache.add(cacheEntity);
        return cacheEntity;
    }

    /**
     * Keeps the newest AD_VIEW_CACHE_MAX_NUM recyclable entries and destroys the older ones.
     * Example with a limit of 2 and list [A(r), B, C(r), D(r)]: D counts 1, C counts 2, B is
     * skipped, and A counts 3 and is removed. Removing index i while walking downward leaves the
     * indices still to visit unchanged. The key map is left as is.
     */
    @MainThread
    private void destroyRecycledAdView() {
        // 可回收的adView数量
        int reuseAdViewCount = 0;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntity = mAdViewCache.get(i);
            if (cacheEntity.canRecycle) {
                reuseAdViewCount++;
                // 移除多余的缓存
                if (reuseAdViewCount > AD_VIEW_CACHE_MAX_NUM) {
                    if (cacheEntity.adView != null) {
                        cacheEntity.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    /**
     * Detaches each cached view from its parent before destroying it, then empties both the list
     * and the key map.
     */
    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntity = mAdViewCache.get(i);
            if (cacheEntity.adView != null) {
                CommonUtils.removeFromParent(cacheEntity.adView);
                cacheEntity.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * The callback's boolean result decides whether an ad counts as shown and is tracked under
     * key. A cached entry is used only if its view has at least one child or it holds native data.
     */
    @MainThread
    public void getAdView(final Context context, final ChannelBean channel, final String adPosId, final String channelId, final String adId, final Object key,
                          boolean weightRandom, final int width, final int height, final WaitingAdCallBackEntry callback) {
        AdViewCacheEntry cacheEntity = null;
        // 从缓存中倒着查找第一个匹配的条目，只有其中有广告内容时才使用
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            cacheEntity = mAdViewCache.get(i);
            // Only the newest matching entry is considered. Whether or not it has content, the
            // loop stops, and an empty match clears cacheEntity so that an SDK load follows.
            if (cacheEntity.equals(channelId, adId, key)) {
                if ((cacheEntity.adView != null && cacheEntity.adView.getChildCount() != 0) || cacheEntity.adData != null) {
                    break;
                }
                cacheEntity = null;
                break;
            }
            cacheEntity = null;
        }

        // 从当前已添加的缓存中找
        if (cacheEntity != null) {
            // The reused entry keeps its place in the list. It is marked not recyclable and mapped
            // to key again only if the callback accepts it.
            AdBaseView adView = cacheEntity.adView;
            AdSdkNativeAd adData = cacheEntity.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                if (callback.onLoadSuccess(adView)) {
                    cacheEntity.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, cacheEntity);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                if (callback.onLoadSuccess(adData)) {
                    cacheEntity.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key, cacheEntity);
                }
            }
        } else {
            // 从广告SDK获取
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width);
            // Requests one ad at the given size. Either success callback uses only the first item
            // of the list, and nothing is cached or reported when that item is null.
            AdSdKWrapper.getInstance().loadListAd(context, adPosId, adId, 1, weightRandom, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDataList);
                    AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", adData:" + adData);
                    if (adData != null) {
                        AdSdkNativeAd sdkNativeAd = new AdSdkNativeAd(channel, adData);
                        boolean success = callback.onLoadSuccess(sdkNativeAd);
                        // The shown flag mirrors the callback's answer. A rejected ad is not added
                        // to the cache.
                        adData.setShowedOnScreen(success);
                        if (success) {
                            AdViewCacheEntry cacheEntity = addViewCache(adPosId, channelId, adId, key, null, sdkNativeAd, null);
                            mObjToAdView.put(key, cacheEntity);
                            // Pruning runs only after a new entry is added, so serving ads from
                            // the cache alone never prunes anything.
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseView> adViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViewList);
                    AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", AdView:" + adView);
                    if (adView != null) {
                        boolean success = callback.onLoadSuccess(adView);
                        adView.setShowedOnScreen(success);
                        if (success) {
                            AdViewCacheEntry cacheEntity = addViewCache(adPosId, channelId, adId, key, adView, null, null);
                            mObjToAdView.put(key, cacheEntity);

                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adBaseView) {

                }
            }, new AdPosition.Builder()
               .setWidth(width)
               .setHeight(height)
               .build());


        }
    }

    /**
     * 回收一个AdView缓存
     */
    @MainThread
    public void recycleAdView(final Object key) {
        // Unknown keys are ignored. The entry stays in the list as recyclable, so getAdView can
        // reuse it or the next load can prune it.
        AdViewCacheEntry cacheEntity = mObjToAdView.remove(key);
        if (cacheEntity != null) {
            cacheEntity.canRecycle = true;
        }
    }
}
