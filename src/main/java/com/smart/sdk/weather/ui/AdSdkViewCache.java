/*
 * Keeps ads that have already been shown so that a host view, the target key, can get the same ad
 * back instead of loading a new one. getAdView looks at the newest entry whose matches check
 * passes for the channel id, ad id and target. If that entry holds usable view or data, it is
 * handed to the callback. Otherwise one feed ad is requested from JJAdManager, and each item the
 * callback accepts is stored as a new entry. objectToAdView maps each target to the entry it
 * currently shows. releaseAdView marks that entry recycled, and recycled entries beyond
 * maxRecycledCount are destroyed after each new entry is added.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdSdkViewCache {
    /**
     * Entries in insertion order, newest last. Both the lookup and the trimming scan from the end.
     */
    private ArrayList<CachedAdEntry> cacheEntries = new ArrayList<>();
    /**
     * Maps a target to the entry it currently shows. Removing a mapping does not remove the entry
     * from cacheEntries.
     */
    private HashMap<Object, CachedAdEntry> objectToAdView = new HashMap<>();
    private final int maxRecycledCount;

    public AdSdkViewCache(int maxRecycledNum) {
        this.maxRecycledCount = maxRecycledNum;
    }

    @MainThread
    @NonNull
    private CachedAdEntry addViewCache(String posId, String channelId, String adId, Object target, @Nullable AdBaseView adView, @Nullable AdBaseData adData, String tagWhenNoAd){
        int cacheSize = cacheEntries.size();
        DebugLogUtil.logDebug("AdSdkViewCache", "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + target + ", adView:" + adView + ", adData:" + adData + " cache size:" + cacheSize);
        // The new entry is appended at the end, which makes it the newest match for later lookups.
        CachedAdEntry cachedAdEntry = new CachedAdEntry(posId, channelId, adId, target, adView, adData, tagWhenNoAd);
        cacheEntries.add(cachedAdEntry);
        return cachedAdEntry;
    }

    @MainThread
    private void destroyRecycledAdViews(){
        ArrayList<CachedAdEntry> cacheEntries = this.cacheEntries;
        int recycledCount = 0;

        // Scanning from newest to oldest keeps the newest maxRecycledCount recycled entries and
        // destroys the older ones. For example, with a maximum of 2 and recycled entries at
        // indexes 0, 3 and 5, entries 5 and 3 stay and entry 0 is removed. Iterating backwards
        // also keeps the indexes still to be visited valid after a removal.
        for (int i = cacheEntries.size() - 1; i >= 0; i--){
            CachedAdEntry entry = cacheEntries.get(i);
            if (entry.recycled){
                recycledCount++;
                // Entries that are not recycled are never removed here, however many there are.
                if (recycledCount > maxRecycledCount){
                    if (entry.adView != null){
                        // Only views are destroyed; entries that hold only data are simply dropped
                        // from the list.
                        entry.adView.onDestroy();
                    }
                    cacheEntries.remove(i);
                }
            }
        }

        DebugLogUtil.logDebug("AdSdkViewCache", "destroyRecycledAdView 缓存剩余：" + cacheEntries.size() + ", mObjToAdView:" + objectToAdView.size());
    }

    @MainThread
    public void getAdView(Context context, final String posId, final String channelId, final String adId, final Object target, boolean forceLoad, final int w, final int h, final WaitingAdCallBackEntry waitingAdCallBackEntry){
        CachedAdEntry cachedEntry = null;

        // Only the newest matching entry is considered; an empty one means no cache hit
        for (int i = cacheEntries.size() - 1; i >= 0; i--){
            CachedAdEntry entry = cacheEntries.get(i);
            if (entry.matches(channelId, adId, target)){
                // The matching entry counts as a hit only if its view has children or it holds
                // data. The loop breaks either way, so an older matching entry is never used and
                // an empty newest match leads to a fresh load.
                if ((entry.adView != null && entry.adView.getChildCount() != 0) || entry.adData != null){
                    cachedEntry = entry;
                }
                break;
            }
        }
        if (cachedEntry != null){
            AdBaseView adView = cachedEntry.adView;
            AdBaseData adData = cachedEntry.adData;
            // A view is preferred over data, although entries created here hold only one of the
            // two.
            if (adView != null){
                DebugLogUtil.logDebug("AdSdkViewCache", "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + target + ", adView:" + adView);
                // The callback reports whether it displayed the ad. Only then is the entry marked
                // in use and bound to the target; if it declines, the entry keeps its previous
                // state.
                boolean success = waitingAdCallBackEntry.onAdViewReady(adView);
                if (success){
                    cachedEntry.recycled = false;
                    adView.setShowedOnScreen(true);
                    objectToAdView.put(target, cachedEntry);
                }
            }else if (adData != null){
                DebugLogUtil.logDebug("AdSdkViewCache", "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + target + ", adView:" + adView);
                boolean success = waitingAdCallBackEntry.onAdDataReady(adData);
                if (success){
                    cachedEntry.recycled = false;
                    adData.setShowedOnScreen(true);
                    objectToAdView.put(target, cachedEntry);
                }
            }
        }else {
            DebugLogUtil.logDebug("AdSdkViewCache", "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + target + ", w:" + w);
            // A single response may carry data, a view or both, and each item the callback accepts
            // gets its own entry.
            JJAdManager.getInstance().getFeedAdView(context, posId, adId, 1, forceLoad, new JJAdManager.ADNativeUnifiedListener() {
                @Override
                public void loadAdSuccess(List<AdBaseData> adBaseDataList, List<AdBaseView> adBaseViewList) {

                    DebugLogUtil.logDebug("AdSdkViewCache", "loadListAd end reqAdNum:" + adBaseDataList);
                    AdBaseData adData = CommonUtils.getOrNull(adBaseDataList, 0);
                    DebugLogUtil.logDebug("AdSdkViewCache", "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + target + ", w:" + w + ", adData:" + adData);
                    if (adData != null) {
                        boolean success = waitingAdCallBackEntry.onAdDataReady(adData);
                        // Records whether the callback accepted the data.
                        adData.setShowedOnScreen(success);
                        if (success) {
                            CachedAdEntry adEntry = addViewCache(posId, channelId, adId, target, null , adData, null);
                            objectToAdView.put(target, adEntry);
                            // Trimming happens only after a new entry is added, so recycled
                            // entries pile up until the next successful load.
                            destroyRecycledAdViews();
                        }
                    }

                    DebugLogUtil.logDebug("AdSdkViewCache", "loadListAd end reqAdNum:" + adBaseViewList);
                    AdBaseView adView = CommonUtils.getOrNull(adBaseViewList, 0);
                    DebugLogUtil.logDebug("AdSdkViewCache", "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + target + ", w:" + w + ", AdView:" + adView);
                    if (adView != null){
                        boolean success = waitingAdCallBackEntry.onAdViewReady(adView);
                        adView.setShowedOnScreen(success);
                        if (success){
                            CachedAdEntry adEntry = addViewCache(posId, channelId, adId, target, adView, null, null);
                            // When both data and a view are accepted for the same target, this
                            // entry replaces the data entry in the map, while both stay in the
                            // list.
                            objectToAdView.put(target, adEntry);
                            destroyRecycledAdViews();
                        }
                    }
                }

                // The view-only callback is left empty, so nothing is cached through it.
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViewList) {
                }

                @Override
                public void removeView(AdBaseView feedAdView) {

                }
            }, new AdPosition.Builder()
                    .setWidth(w)
                    .setHeight(h)
                    .build());
        }

    }
    @MainThread
    public void releaseAdView(Object target){
        // Removing the mapping means a second release of the same target does nothing. The entry
        // stays in the list as recycled, where getAdView can reuse it or trimming can destroy it.
        CachedAdEntry entry = objectToAdView.remove(target);
        if (entry != null){
            entry.recycled = true;
        }
    }
}
