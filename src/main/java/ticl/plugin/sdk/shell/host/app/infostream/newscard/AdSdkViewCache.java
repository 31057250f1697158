/*
 * Keeps ad views and native ad data that have been shown, so a list position asking again for the
 * same channel, ad and key can reuse them instead of loading a new ad. mAdViewCache holds the
 * cached entries in insertion order, newest last, and mObjToAdView maps each key to the entry it
 * currently shows. recycleAdView drops that mapping and marks the entry recyclable. getAdView
 * either reuses a matching entry or loads one ad, caches it and trims older recyclable entries.
 * destroy releases everything; every method is marked for the main thread.
 */
package ticl.plugin.sdk.shell.host.app.infostream.newscard;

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

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.newscard.cache.AdViewCacheEntry;
import ticl.c.c.c.c.a.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 广告SDK返回 广告缓存
 */
public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Maps a key to the entry currently handed out for it; a later put for the same key replaces
     * the mapping without marking the earlier entry recyclable.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();
    /**
     * Number of recyclable entries a trim keeps; entries not marked recyclable are never removed
     * by the trim, whatever their count.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    public AdSdkViewCache(int maxSize){
        AD_VIEW_CACHE_MAX_NUM = maxSize;
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余："+ mAdViewCache.size()+", mObjToAdView:"+mObjToAdView.size());
        // Each view is detached from its parent before being destroyed, so no destroyed view is
        // left inside a layout.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            AdBaseView adView = entry.adView;
            if (adView != null) {
                CommonUtils.removeFromParent(adView);
                adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    @MainThread
    public void recycleAdView(Object key) {
        // Only a key that is currently mapped has an effect; the entry stays in mAdViewCache, so
        // getAdView can hand it out again until a trim destroys it.
        AdViewCacheEntry remove = mObjToAdView.remove(key);
        if (remove != null) {
            remove.canRecycle = true;
        }
    }

    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object key, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String cacheStr) {
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG,"addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId +
                ", key:" + key + (", adView:" + adView) + (", adData:" + adData) + " cache size:"+size);
        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, key, adView, adData, cacheStr);
        mAdViewCache.add(entry);
        return entry;
    }

    @MainThread
    private void destroyRecycledAdView() {
        int count = 0;
        // Walks newest to oldest, so the newest AD_VIEW_CACHE_MAX_NUM recyclable entries survive
        // and older ones are destroyed. With a limit of 2 and recyclable entries at indexes 0, 1,
        // 3 and 4, entries 4 and 3 stay while 1 and 0 go. Walking backwards also keeps the lower
        // indexes valid after remove(i).
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry remove = mAdViewCache.get(i);
            if (remove.canRecycle) {
                count++;
                if (count > AD_VIEW_CACHE_MAX_NUM) {
                    AdBaseView adView = remove.adView;
                    if (adView != null) {
                        adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG,"destroyRecycledAdView 缓存剩余："+ mAdViewCache.size() + ", mObjToAdView:"+mObjToAdView.size());
    }

    @MainThread
    public void getAdView(final Context context, final ChannelBean channel, final String posId,
                          final String channelId, final String adId, final Object key, boolean testMode
            , int width, int height, final WaitingAdCallBackEntry callBack) {
        AdViewCacheEntry viewCacheEntry = null;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, key)) {
                // the newest matching entry decides; an empty one means nothing is reusable
                if ((entry.adView != null && entry.adView.getChildCount() != 0) || entry.adData != null) {
                    viewCacheEntry = entry;
                }
                break;
            }
        }
        if (viewCacheEntry != null) {
            AdBaseView adView = viewCacheEntry.adView;
            AdSdkNativeAd adData = viewCacheEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG,"getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId +
                        ", key:" + key + (", adView:" + adView));
                // The entry is marked in use and mapped to the key only when the callback accepts
                // it; a rejected entry keeps its previous recyclable state.
                if (callBack.onLoadSuccess(adView)) {
                    viewCacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, viewCacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG,"getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId +
                        ", key:" + key + (", adView:" + adView));
                if (callBack.onLoadSuccess(adData)) {
                    viewCacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key, viewCacheEntry);
                }
            }
        } else {

            DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width);

            // Requests a single ad sized width by height; the callback handles either a ready view
            // or raw ad data, depending on which variant the wrapper calls.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, testMode, new AdSdKWrapper.ListAdCallback() {

                @Override
                public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                    DebugLogUtil.d(TAG,"loadListAd end reqAdNum:"+reqAdNum);
                    // Only the first returned view is used.
                    AdBaseView adView = CommonUtils.getListIndex(reqAdNum, 0);

                    DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", AdView:" + adView);

                    if (adView != null) {
                        boolean loadSuccess = callBack.onLoadSuccess(adView);
                        // The shown flag follows the callback's answer, and only an accepted view
                        // is cached, mapped to the key and followed by a trim.
                        adView.setShowedOnScreen(loadSuccess);
                        if (loadSuccess) {
                            AdViewCacheEntry entry = addViewCache(posId, channelId, adId, key, adView, null, null);
                            mObjToAdView.put(key, entry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void loadAdSuccess(List<AdBaseData> adData, List<AdBaseView> adView) {
                    DebugLogUtil.d(TAG,"loadListAd end reqAdNum:"+adData);
                    AdBaseData data = CommonUtils.getListIndex(adData, 0);

                    DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + width + ", adData:" + data);

                    if (data != null) {
                        // Raw data is wrapped together with the channel before the callback sees
                        // it, and that wrapper is what gets cached.
                        AdSdkNativeAd nativeData = new AdSdkNativeAd(channel, data);
                        boolean loadSuccess = callBack.onLoadSuccess(nativeData);
                        data.setShowedOnScreen(loadSuccess);
                        if (loadSuccess) {
                            AdViewCacheEntry entry = addViewCache(posId, channelId, adId, key, null, nativeData, null);
                            mObjToAdView.put(key, entry);
                            destroyRecycledAdView();
                        }
                    }
                }

                // Removal requests from the wrapper are ignored; cached views are destroyed only
                // by a trim or by destroy.
                @Override
                public void removeView(AdBaseView remove) {
                }

            }, new AdPosition.Builder()
                    .setWidth(width)
                    .setHeight(height)
                    .build());
        }
    }

}
