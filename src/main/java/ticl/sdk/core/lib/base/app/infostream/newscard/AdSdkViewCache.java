/*
 * Caches ad views and native ad data from the ad SDK so that a business object shown again can
 * reuse its ad instead of requesting a new one. getAdView looks only at the newest cache entry
 * matching the channel, ad id and key. If that entry holds a view with children, or holds data, it
 * goes to the callback; otherwise one ad is loaded through AdSdKWrapper. An ad the callback shows
 * is marked non-recyclable and mapped from its key in mObjToAdView. recycleAdView drops that
 * mapping and marks the entry recyclable, and destroyRecycledAdView then limits how many
 * recyclable entries survive.
 */
package ticl.sdk.core.lib.base.app.infostream.newscard;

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

import ticl.h.h.h.h.a.infostream.AdSdKWrapper;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.newscard.cache.AdViewCacheEntry;
import ticl.h.h.h.h.a.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 广告SDK View(触点)/AD(数据) 缓存 <br>
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";

    /** 可回收广告View保留的最大个数，超出部分会被销毁 */
    private final int AD_VIEW_CACHE_MAX_NUM;

    /** 已加载View或广告数据缓存 */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    /** 业务层对象 与 广告View/广告配置项 映射关系 */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    /**
     * The limit applies only to entries whose canRecycle is true, so entries currently on screen
     * are never trimmed whatever the limit; with 0, every recyclable entry is destroyed at the
     * next trim.
     */
    public AdSdkViewCache(int adViewCacheMaxNum) {
        this.AD_VIEW_CACHE_MAX_NUM = adViewCacheMaxNum;
    }

    /**
     * 添加新广告View到缓存中
     *
     * @param objRef         接口调用方传入的对象
     * @param adView         广告SDK，信息流触点
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String usageId, String action, String pageId, Object objRef,
                                          @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String extra) {
        int cacheSize = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + action + ", adId:" + pageId + ", key:" + objRef
                + ", adView:" + adView + ", adData:" + adData + " cache size:" + cacheSize);
        // Appending keeps the list ordered oldest to newest, which is why the lookup and the trim
        // both walk it from the end.
        AdViewCacheEntry entry = new AdViewCacheEntry(usageId, action, pageId, objRef, adView, adData, extra);
        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * 销毁超出最大个数的可回收缓存Item
     */
    @MainThread
    private void destroyRecycledAdView() {
        // Counts recyclable entries from newest to oldest and destroys each one past the limit;
        // with a limit of 2 and recyclable entries A, B, C, D in list order, D and C stay while B
        // and A are destroyed and removed.
        int num = 0;
        // Walking backwards keeps the indexes of entries not yet visited valid after
        // remove(index).
        for (int index = mAdViewCache.size() - 1; index >= 0; index--) {
            AdViewCacheEntry entry = mAdViewCache.get(index);
            if (entry.canRecycle) {
                num++;
                if (num > AD_VIEW_CACHE_MAX_NUM) {
                    if (entry.adView != null) {
                        entry.adView.onDestroy();
                    }
                    mAdViewCache.remove(index);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        // Each view is detached from its parent before onDestroy; after both collections are
        // cleared the cache is empty but can still be used.
        for (int index = mAdViewCache.size() - 1; index >= 0; index--) {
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
     * 获取广告View
     *
     * @param key            接口调用方传入的对象
     * @param channelId      频道Id
     * @param adId           广告Id
     */
    @MainThread
    public void getAdView(Context context, ChannelBean channel, String posId, String channelId, String adId, Object key, boolean isList, int width, int childSize, WaitingAdCallBackEntry callBack) {
        AdViewCacheEntry selectedEntry = null;
        // The break means only the newest entry with the same channelId, adId and key is examined;
        // if it is empty, older matches are skipped and a new ad is loaded.
        for (int index = mAdViewCache.size() - 1; index >= 0; index--) {
            AdViewCacheEntry entry = mAdViewCache.get(index);
            if (entry.equals(channelId, adId, key)) {
                // 只检查最近一条匹配的缓存
                if ((entry.adView != null && entry.adView.getChildCount() != 0) || entry.adData != null) {
                    selectedEntry = entry;
                }
                break;
            }
        }

        if (selectedEntry != null) {
            AdBaseView adView = selectedEntry.adView;
            AdSdkNativeAd adData = selectedEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                // The entry is locked and mapped from the key only when the callback reports the
                // ad as shown; if it returns false, the entry keeps its previous state.
                boolean showed = callBack.onLoadSuccess(adView);
                if (showed) {
                    selectedEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, selectedEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean showed = callBack.onLoadSuccess(adData);
                if (showed) {
                    selectedEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key, selectedEntry);
                }
            }
        } else {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width);
            // Requests a single ad sized width by childSize; the callback runs later and uses the
            // captured channel, key and callBack.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, isList, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViewList);
                    // Only the first view of the result is used.
                    AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", AdView:" + adView);
                    if (adView != null) {
                        boolean showed = callBack.onLoadSuccess(adView);
                        // The shown flag is set either way, but only a shown ad enters the cache,
                        // so a rejected ad is never reused from here.
                        adView.setShowedOnScreen(showed);
                        if (showed) {
                            // posId is stored as the entry's usage id, and each new entry is
                            // followed by a trim of the recyclable entries.
                            AdViewCacheEntry entry = addViewCache(posId, channelId, adId, key, adView, null, null);
                            mObjToAdView.put(key, entry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> adViewList) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", adData:" + adData);
                    if (adData != null) {
                        // Raw SDK data is wrapped together with the channel bean before it reaches
                        // the callback and the cache.
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channel, adData);
                        boolean showed = callBack.onLoadSuccess(adSdkNativeAd);
                        adData.setShowedOnScreen(showed);
                        if (showed) {
                            AdViewCacheEntry entry = addViewCache(posId, channelId, adId, key, null, adSdkNativeAd, null);
                            mObjToAdView.put(key, entry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adview) {

                }
            }, new AdPosition.Builder().setWidth(width).setHeight(childSize).build());
        }
    }


    /**
     * 回收广告View
     *
     * @param objRef         接口调用方传入的对象
     */
    @MainThread
    public void recycleAdView(Object objRef) {
        // The entry stays in mAdViewCache, so a later getAdView with the same key can hand it out
        // again until a trim destroys it; an unknown key does nothing.
        AdViewCacheEntry entry = mObjToAdView.remove(objRef);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }

}
