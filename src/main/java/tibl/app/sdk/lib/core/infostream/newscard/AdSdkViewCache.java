/*
 * Keeps ads that have been shown, either SDK views or native ad data, so a list can reuse them
 * instead of asking the ad SDK again. getAdView first looks for a matching cached entry and
 * otherwise loads one ad through AdSdKWrapper. Either way, once the callback reports that the ad
 * was inserted, the entry is marked in use and mapped by its tag. recycleAdView later unmaps the
 * tag and flags the entry recyclable, and each newly cached ad triggers destroyRecycledAdView to
 * trim recyclable entries beyond the limit. destroy tears everything down, and every method
 * expects the main thread.
 */
package tibl.app.sdk.lib.core.infostream.newscard;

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

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.module.infostream.newscard.cache.AdViewCacheEntry;
import tibl.sdk.lib.core.module.infostream.newscard.cache.WaitingAdCallBackEntry;

public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";

    /**
     * Ordered oldest to newest because addViewCache appends; lookups and trimming both scan from
     * the end, so newer entries win.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Tag to entry for ads the caller inserted; an entry leaves this map only through
     * recycleAdView or destroy.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();
    /**
     * For example, with 2 the two newest recyclable entries survive each trim and older recyclable
     * ones are destroyed.
     */
    private final int AD_VIEW_CACHE_MAX_NUM; //已展示后放入recycle的缓存数量

    public AdSdkViewCache(int adViewCacheMaxNum) {
        this.AD_VIEW_CACHE_MAX_NUM = adViewCacheMaxNum;
    }

    /**
     * Detaches each cached view from its parent before destroying it. Entries holding only native
     * data are dropped without a destroy call, and both collections end up empty.
     */
    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.adView != null) {
                CommonUtils.removeFromParent(entry.adView);
                entry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * Serves one ad for tag to callback, preferring the newest cached entry that matches
     * channelId, adId and tag. Otherwise it loads from the SDK asynchronously, and callback is
     * only called when a view or data item actually arrives.
     */
    @MainThread
    public void getAdView(Context context,
                          ChannelBean channelBean,
                          String posId,
                          String channelId,
                          String adId,
                          Object tag,
                          boolean isNeedConfirm,
                          int width,
                          int height,
                          WaitingAdCallBackEntry callback) {
        //查找已展示的缓存，只看最后一个匹配项
        AdViewCacheEntry entry = null;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry temp = mAdViewCache.get(i);
            if (temp.equals(channelId, adId, tag)) {
                // An entry counts only if its view still has children or it holds data. A match
                // with neither still stops the search, so the SDK is asked instead of looking at
                // older matches.
                if ((temp.adView != null && temp.adView.getChildCount() != 0) || temp.adData != null) {
                    entry = temp;
                }
                break;
            }
        }
        if (entry != null) {
            final AdBaseView adView = entry.adView;
            final AdSdkNativeAd adData = entry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + tag + ", adView:" + adView);
                // onLoadSuccess returns whether the caller inserted the ad. Only then is the entry
                // taken out of recycling and mapped to the tag; otherwise it keeps its earlier
                // state.
                boolean isInsert = callback.onLoadSuccess(adView);
                if (isInsert) {
                    //已展示在屏幕上，暂不回收
                    entry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(tag, entry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + tag + ", adView:" + adView);
                boolean isInsert = callback.onLoadSuccess(adData);
                if (isInsert) {
                    //已展示在屏幕上，暂不回收
                    entry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(tag, entry);
                }
            }
        } else {
            //广告缓存 从接口获取，不一定会成功
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + tag + ", w:" + width);
            // Requests a single ad sized by width and height. The result arrives through one of
            // the two success callbacks, depending on whether the SDK hands back views or raw
            // data.
            AdSdKWrapper.getInstance().loadListAd(context,
                    posId,
                    adId,
                    1,
                    isNeedConfirm,
                    new AdSdKWrapper.ListAdCallback() {

                        @Override
                        public void loadAdSuccess(List<AdBaseView> adViews) {
                            DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViews);
                            AdBaseView adView = CommonUtils.getListIndex(adViews, 0);
                            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + tag + ", w:" + width + ", AdView:" + adView);
                            if (adView != null) {
                                final boolean isInsert = callback.onLoadSuccess(adView);
                                // The shown flag follows the insert result either way, but only an
                                // inserted ad is cached and mapped.
                                adView.setShowedOnScreen(isInsert);
                                if (isInsert) {
                                    // The new entry goes to the tail and is mapped by tag so
                                    // recycleAdView can find it; the trim then runs over the grown
                                    // list.
                                    AdViewCacheEntry entry = addViewCache(posId, channelId, adId, tag, adView, null, null);
                                    mObjToAdView.put(tag, entry);
                                    //清理超出数量的可回收缓存
                                    destroyRecycledAdView();
                                }
                            }
                        }

                        @Override
                        public void loadAdSuccess(List<AdBaseData> adDatas, List<AdBaseView> adViews) {
                            DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDatas);
                            AdBaseData adBaseData = CommonUtils.getListIndex(adDatas, 0);
                            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + tag + ", w:" + width + ", adData:" + adBaseData);
                            if (adBaseData != null) {
                                // Raw SDK data is wrapped together with the channel, so the
                                // callback and the cache hold an AdSdkNativeAd.
                                AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(channelBean, adBaseData);
                                final boolean isInsert = callback.onLoadSuccess(adSdkNativeAd);
                                adBaseData.setShowedOnScreen(isInsert);
                                if (isInsert) {
                                    AdViewCacheEntry entry = addViewCache(posId, channelId, adId, tag, null, adSdkNativeAd, null);
                                    mObjToAdView.put(tag, entry);
                                    destroyRecycledAdView();
                                }
                            }
                        }

                        // No cached entry is touched when the SDK asks to remove a view.
                        @Override
                        public void removeView(AdBaseView adView) {
                        }
                    },
                    new AdPosition.Builder().setWidth(width).setHeight(height).build());
        }
    }

    /**
     * Appends a new entry at the tail, making it the newest for the reverse scans in getAdView and
     * destroyRecycledAdView. Both callers pass exactly one non-null of adView or adData, and uuid
     * as null.
     */
    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String posId,
                                          String channelId,
                                          String adId,
                                          Object tag,
                                          @Nullable AdBaseView adView,
                                          @Nullable AdSdkNativeAd adData,
                                          String uuid) {
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + tag + ", adView:" + adView + ", adData:" + adData + " cache size:" + size);
        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, tag, adView, adData, uuid);
        mAdViewCache.add(entry);
        return entry;
    }

    /**
     * Walks from newest to oldest, counting only recyclable entries; each one past the limit has
     * its view destroyed, if it has one, and is removed. Going backwards keeps remove(i) from
     * shifting entries not yet visited. With a limit of 3 and five recyclable entries, the two
     * oldest go. In-use entries are never counted or removed, and mObjToAdView is left unchanged.
     */
    @MainThread
    private void destroyRecycledAdView() {
        int count = 0;
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.canRecycle) {
                count++;
                if (count > AD_VIEW_CACHE_MAX_NUM) {
                    //超出可回收缓存数量，销毁并移除
                    if (entry.adView != null) {
                        entry.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    /**
     * Unmaps the tag and flags its entry recyclable, so a later trim may destroy it once more
     * newer recyclable entries exist than the limit. An unknown or already recycled tag does
     * nothing.
     */
    @MainThread
    public void recycleAdView(Object tag) {
        AdViewCacheEntry entry = mObjToAdView.remove(tag);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }
}
