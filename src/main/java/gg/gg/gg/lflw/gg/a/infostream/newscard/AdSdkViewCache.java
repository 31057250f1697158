/*
 * Reuses ads already shown for a given channel, ad id and view holder, and loads one new ad from
 * the ad SDK when none is reusable. mAdViewCache keeps every shown entry in insertion order with
 * the newest last, while mObjToAdView binds each holder to the entry it currently displays.
 * getAdView adds and binds entries, and recycleAdView unbinds them and marks them recyclable.
 * destroyRecycledAdView, run after each successful SDK load, trims the recyclable entries to the
 * configured limit. Both collections are plain, unsynchronised containers, and every method
 * touching them is marked main-thread.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import com.smart.system.infostream2.AdSdKWrapper;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.AdViewCacheEntry;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.WaitingAdCallBackEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告的视图缓存
 */
public class AdSdkViewCache {

    private static final String TAG = "AdSdkViewCache";

    /**
     * Maximum number of recyclable entries kept after trimming; entries still bound to a holder do
     * not count toward it.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;//复用池的大小

    //adView的复用池
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    //保存viewHolder和adView的对应关系
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();


    public AdSdkViewCache(int cacheMaxCount){
        AD_VIEW_CACHE_MAX_NUM = cacheMaxCount;
    }

    @MainThread
    public void getAdView(Context context, ChannelBean channelBean
        , String posId, String channelId, String adId, Object viewHolder
                        , boolean isNightMode, int displayItemWidth, int displayItemHeight
            , WaitingAdCallBackEntry callBackEntry){

        AdSdkNativeAd adData = null;
        AdBaseView adView = null;
        AdViewCacheEntry foundCache = null;

        //1.已展示缓存循环检测
        final int size = mAdViewCache.size();
        // Scans newest first and stops at the first entry matching channel, ad id and holder, so
        // older duplicates are never considered. That match is reused only if it holds a view with
        // at least one child or holds ad data; an empty match still ends the scan and forces a
        // fresh SDK load.
        for(int pos=size-1; pos >= 0; pos--){
            final AdViewCacheEntry adCache = mAdViewCache.get(pos);
            if(!adCache.equals(channelId, adId, viewHolder)){
                continue;
            }
            if((adCache.adView != null && adCache.adView.getChildCount() != 0) || adCache.adData != null) {
                foundCache = adCache;//说明找到了对应的已展示缓存
            }
            break;//只检查最近一个匹配的缓存
        }

        if(foundCache != null){//3.1从已展示缓存中获取
            adView = foundCache.adView;
            adData = foundCache.adData;
            // A view takes priority over ad data when an entry has both. If the callback rejects
            // the ad, the entry stays unbound and its recyclable flag is unchanged.
            if(adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", adView:" + adView);
                final boolean success = callBackEntry.onLoadSuccess(adView);
                if (success) {
                    foundCache.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(viewHolder, foundCache);//缓存住（不回收），直到调用recycleAdView
                }
            }else if(adData != null){
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", adView:" + adView);
                final boolean success = callBackEntry.onLoadSuccess(adData);
                if (success) {
                    foundCache.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(viewHolder, foundCache);//缓存住（不回收），直到调用recycleAdView
                }
            }
        }else{//3.2从广告SDK获取
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", w:" + displayItemWidth);
            // Requests exactly one ad sized to the display item; the SDK answers through one of
            // two callbacks, depending on whether it returns raw ad data or ready views.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, isNightMode, new AdSdKWrapper.ListAdCallback(){
                @Override
                public void removeView(AdBaseView ad){
                }
                @Override
                public void loadAdSuccess(List<AdBaseData> adDatas, List<AdBaseView> adViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDatas);
                    // Only the first returned item is used; an empty or null list ends here
                    // without calling back or caching anything.
                    final AdBaseData adData = CommonUtils.getListIndex(adDatas, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", w:" + displayItemWidth + ", adData:" + adData);
                    if(adData == null){
                        return;
                    }
                    // Raw data is wrapped together with the channel, producing the AdSdkNativeAd
                    // type that both the callback and addViewCache take.
                    AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channelBean, adData);
                    boolean success = callBackEntry.onLoadSuccess(adSdkNativeAd);
                    // The shown flag mirrors whether the callback accepted the ad, so a rejected
                    // ad is marked not shown and is not cached.
                    adData.setShowedOnScreen(success);

                    if(success){
                        //4.添加到以展示缓存
                        AdViewCacheEntry cacheEntry = addViewCache(posId, channelId, adId, viewHolder, null, adSdkNativeAd, null);
                        mObjToAdView.put(viewHolder, cacheEntry);//缓存住（不回收），直到调用recycleAdView
                        // Trimming runs only here and after the view-based load, not on recycle,
                        // so recyclable entries can exceed the limit until the next successful
                        // load.
                        destroyRecycledAdView();
                    }
                }
                @Override
                public void loadAdSuccess(List<AdBaseView> adViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViews);
                    final AdBaseView adView = CommonUtils.getListIndex(adViews, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", w:" + displayItemWidth + ", AdView:" + adView);
                    if(adView == null){
                        return;
                    }
                    boolean success = callBackEntry.onLoadSuccess(adView);
                    adView.setShowedOnScreen(success);

                    if(success){
                        //4.添加到以展示缓存
                        AdViewCacheEntry cacheEntry = addViewCache(posId, channelId, adId, viewHolder, adView, null, null);
                        mObjToAdView.put(viewHolder, cacheEntry);
                        destroyRecycledAdView();//销毁已回收的adView
                    }
                }
            }, new AdPosition.Builder().setWidth(displayItemWidth).setHeight(displayItemHeight).build());
        }
    }

    @MainThread
    public void recycleAdView(Object viewHolder){
        // Unbinding leaves the entry in the list, where getAdView can still reuse it for the same
        // key until trimming or destroy drops it.
        final AdViewCacheEntry oldCache = mObjToAdView.remove(viewHolder);//取消本对象和adView的绑定关系
        if(oldCache == null){
            return;
        }
        oldCache.canRecycle = true;//标记可回收
    }

    /**
     * 添加到缓存
     */
    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object viewHolder
            , @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName) {
        final int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + viewHolder + ", adView:"+ adView+", adData:" + adData + " cache size:" + size);
        final AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, viewHolder, adView, adData, reqActivityName);
        mAdViewCache.add(entry);
        return entry;
    }


    @MainThread
    private void destroyRecycledAdView(){
        int num = 0;
        final int size = mAdViewCache.size();
        // Counts recyclable entries from newest to oldest and removes each one past the limit.
        // With a limit of 2 and recyclable entries at indices 1, 4 and 6, indices 6 and 4 are kept
        // and index 1 is removed. Walking backwards keeps remove(pos) from shifting entries not
        // yet visited.
        for(int pos=size-1; pos >= 0; pos--){
            AdViewCacheEntry entity = mAdViewCache.get(pos);
            if(!entity.canRecycle){
                continue;
            }

            num++;
            if(num > AD_VIEW_CACHE_MAX_NUM){//销毁超过缓存的
                // Entries holding only ad data are simply dropped from the list, since there is no
                // view to destroy.
                if(entity.adView != null) {
                    entity.adView.onDestroy();
                }
                mAdViewCache.remove(pos);
            }
        }

        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余："+mAdViewCache.size()+", mObjToAdView:"+mObjToAdView.size());

    }

    @MainThread
    public void destroy(){
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余："+mAdViewCache.size()+", mObjToAdView:"+mObjToAdView.size());
        final int size = mAdViewCache.size();
        // Detaches each view from its parent before destroying it, then clears both collections,
        // leaving the cache empty for later getAdView calls.
        for(int pos=size-1; pos >= 0; pos--){
            AdViewCacheEntry entity = mAdViewCache.get(pos);
            if(entity.adView != null) {
                CommonUtils.removeFromParent(entity.adView);
                entity.adView.onDestroy();
            }
        }

        mAdViewCache.clear();
        mObjToAdView.clear();

    }
}
