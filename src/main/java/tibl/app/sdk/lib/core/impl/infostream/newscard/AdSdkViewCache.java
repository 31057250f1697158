/*
 * Caches the ad views and native ad data shown on news-feed cards, so a card shown again for the
 * same channel, ad id and key object can reuse its last ad instead of requesting a new one.
 * getAdView scans the cache list newest first. On a hit it passes the cached view or data to the
 * callback; on a miss it loads one ad through AdSdKWrapper and caches it only if the callback
 * accepts it. mObjToAdView holds the entries bound to a key; recycleAdView unbinds one and marks
 * it recyclable, and destroyRecycledAdView later destroys recyclable entries past the limit,
 * oldest first.
 */
package tibl.app.sdk.lib.core.impl.infostream.newscard;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.AdSdKWrapper;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.g.g.g.g.a.infostream.newscard.cache.AdViewCacheEntry;
import tibl.g.g.g.g.a.infostream.newscard.cache.WaitingAdCallBackEntry;

/**
 * 新闻流卡片广告view缓存管理
 */
public class AdSdkViewCache {

    private static final String TAG = "AdSdkViewCache";

    /**
     * AdView缓存池
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * 显示 AdView和 view Holder的对应关系
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    /**
     * 广告缓存最大数量
     */
    private final int AD_VIEW_CACHE_MAX_NUM;

    /**
     * maxNum is how many recyclable entries survive a trim: with maxNum 2 and four recyclable
     * entries the two oldest are destroyed, and with 0 every recyclable entry is.
     */
    public AdSdkViewCache(int maxNum) {
        AD_VIEW_CACHE_MAX_NUM = maxNum;
    }

    /**
     * 添加到AdView缓存池
     * @param posId     广告位id
     * @param channelId 频道id
     * @param adId      广告id
     * @param adObj     缓存key
     * @param adView    广告view
     * @param adData    广告data
     * @param adViewTag adView tag标识
     * @return 返回广告缓存条目
     */
    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object adObj, @Nullable AdBaseView adView,@Nullable AdSdkNativeAd adData,String adViewTag){
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存]"
                + " channelId:" + channelId
                + ", adId:" + adId
                + ", key:" + adObj
                + ", adView:" + adView
                + ", adData:" + adData
                + " cache size:" + size
        );

        AdViewCacheEntry adViewCacheEntry = new AdViewCacheEntry(posId,channelId, adId, adObj, adView,adData,adViewTag);
        // Appending keeps the list in insertion order with the newest at the end, which both the
        // lookup in getAdView and the trim rely on when they walk from the end.
        mAdViewCache.add(adViewCacheEntry);

        return adViewCacheEntry;
    }

    /**
     * 销毁复用的广告view
     */
    @MainThread
    private void destroyRecycledAdView(){
        int count = 0;
        // Walking backwards lets remove(i) shrink the list without shifting the indexes still to
        // be visited, and counts recyclable entries starting from the newest.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            //对于可复用广告，最近放入的广告view不释放(最近滑过去的)。
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.canRecycle) {
                ++count;
                // Only recyclable entries count toward the limit; entries in use are skipped and
                // never removed here, whatever their age.
                if (count > AD_VIEW_CACHE_MAX_NUM) {
                    if (entry.adView != null) {
                        // Entries holding only native data have no view to destroy and are simply
                        // dropped from the list.
                        entry.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size()
                + ", mObjToAdView:" + mObjToAdView.size()

        );
    }

    @MainThread
    public void destroy(){
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size()
                + ", mObjToAdView:" + mObjToAdView.size()
        );
        // Each view is detached from its parent before onDestroy, so no feed layout keeps showing
        // a destroyed ad.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            AdBaseView adView = entry.adView;
            if(adView != null){
                CommonUtils.removeFromParent(adView);
                entry.adView.onDestroy();
            }
        }

        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * 获取广告view
     */
    @MainThread
    public void getAdView(final Context context, final ChannelBean channelBean, final String posId,final String channelId, final String adId, final Object adObj, boolean forceLoad, final int width, final int height, final WaitingAdCallBackEntry callBack){
        AdViewCacheEntry adAdViewByScene = null;
        int adViewCacheSize = mAdViewCache.size();
        for (int i = adViewCacheSize - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            // Only the newest matching entry is considered; if it has neither a view with children
            // nor data, the loop still stops and the ad is requested from the SDK rather than from
            // an older match.
            if(entry.equals(channelId, adId, adObj)){
                // 只取最近匹配的一条，不可用则直接从SDK获取
                if(entry.adView != null && entry.adView.getChildCount() != 0){
                    adAdViewByScene = entry;
                }else{
                    if(entry.adData != null){
                        adAdViewByScene = entry;
                    }
                }
                break;
            }
        }

        if(adAdViewByScene != null){
            AdBaseView adViewTmp = adAdViewByScene.adView;
            AdSdkNativeAd adSdkNativeAd = adAdViewByScene.adData;

            if(adViewTmp != null){
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取]"
                        + " channelId:" + channelId
                        + ", adId:" + adId
                        + ", key:" + adObj
                        + ", adView:" + adViewTmp
                );

                // onLoadSuccess reports whether the card actually used the ad; only then is the
                // entry marked in use, so a trim cannot destroy it, and bound to the key so
                // recycleAdView can release it later.
                if(callBack.onLoadSuccess(adViewTmp)){
                    adAdViewByScene.canRecycle = false;
                    adViewTmp.setShowedOnScreen(true);
                    // put replaces any earlier entry for the same key; the replaced entry keeps
                    // its flags and stays in the list.
                    mObjToAdView.put(adObj, adAdViewByScene);
                }
            }else{
                if(adSdkNativeAd != null){
                    DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取]"
                            + " channelId:" + channelId
                            + ", adId:" + adId
                            + ", key:" + adObj
                            + ", adView:" + adViewTmp
                    );
                    if(callBack.onLoadSuccess(adSdkNativeAd)){
                        adAdViewByScene.canRecycle = false;
                        adSdkNativeAd.setShowedOnScreen(true);
                        mObjToAdView.put(adObj, adAdViewByScene);
                    }
                }
            }
        }else{
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START>"
                    + " channelId:" + channelId
                    + ", adId:" + adId
                    + ", key:" + adObj
                    + ", w:" + width
            );
            // Requests a single ad sized by width and height; results arrive through
            // loadAdSuccess, where the views overload uses the first view and the data overload
            // uses the first data item.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, forceLoad, new AdSdKWrapper.ListAdCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViews) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViews);
                    // Only the first view is used; when none arrives nothing is shown or cached.
                    AdBaseView adViewFromSdk = CommonUtils.getListIndex(adViews, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>"
                            + " channelId:" + channelId
                            + ", adId:" + adId
                            + ", key:" + adObj
                            + ", w:" + width
                            + ", AdView:" + adViewFromSdk
                    );
                    if(adViewFromSdk != null){
                        boolean showSuccess = callBack.onLoadSuccess(adViewFromSdk);
                        adViewFromSdk.setShowedOnScreen(showSuccess);
                        if(showSuccess){
                            AdViewCacheEntry entry = addViewCache(posId, channelId, adId, adObj, adViewFromSdk, null, null);
                            mObjToAdView.put(adObj, entry);
                            // Trimming runs only after a new SDK ad is cached, so recycled entries
                            // pile up until the next successful load.
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView adView) {

                }

                @Override
                public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> adViewFromSdk) {
                    DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                    AdBaseData adSdkData = CommonUtils.getListIndex(reqAdNum, 0);
                    DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END>"
                            + " channelId:" + channelId
                            + ", adId:" + adId
                            + ", key:" + adObj
                            + ", w:" + width
                            + ", adData:" + adSdkData
                    );
                    if(adSdkData != null){
                        // Raw data is wrapped with the channel before it is handed to the card,
                        // and this wrapper is what gets cached, so later hits return the same
                        // object.
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channelBean,adSdkData);
                        boolean showSuccess = callBack.onLoadSuccess(adSdkNativeAd);
                        adSdkData.setShowedOnScreen(showSuccess);
                        if(showSuccess){
                            AdViewCacheEntry entry = addViewCache(posId, channelId, adId, adObj, null, adSdkNativeAd, null);
                            mObjToAdView.put(adObj, entry);
                            destroyRecycledAdView();
                        }
                    }

                }
            }, new AdPosition.Builder().setWidth(width).setHeight(height).build());
        }
    }


    /**
     * 回收广告view
     * @param adObj 缓存key
     */
    @MainThread
    public void recycleAdView(Object adObj){
        // The entry stays in the cache list and only becomes eligible for trimming; an unknown key
        // does nothing.
        AdViewCacheEntry entry = mObjToAdView.remove(adObj);
        if(entry != null){
            entry.canRecycle = true;
        }
    }
}
