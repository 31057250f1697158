/*
 * Keeps ad views and native ad data that have been shown, so a request for the same channel id, ad
 * id and key gets the cached ad instead of a new SDK load. getAdView uses the newest matching
 * entry, or else loads one ad from AdSdKWrapper and caches it when the callback accepts it.
 * mObjToAdView tracks the entries currently on screen; recycleAdView marks an entry evictable when
 * its item leaves, and destroyRecycledAdView trims the oldest evictable entries beyond the
 * configured count. destroy releases everything.
 */
package gg.gg.gg.lflw.gg.infostream.newscard;

import android.content.Context;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import gg.gg.gg.lflw.gg.infostream.AdSdKWrapper;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.AdViewCacheEntry;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.WaitingAdCallBackEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdSdkViewCache {
    private static final String TAG = "AdSdkViewCache";
    /**
     * Number of evictable entries kept; entries still on screen do not count toward it.
     */
    private final int AD_VIEW_CACHE_MAX_NUM; //保留的广告的个数
    /**
     * Shown entries in insertion order, newest last; lookup and trimming both walk it from the
     * end.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<AdViewCacheEntry>();
    /**
     * Maps each requester key to the entry it is showing; an entry leaves this map and becomes
     * evictable only through recycleAdView.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<Object, AdViewCacheEntry>();

    public AdSdkViewCache(int maxNum) {
        AD_VIEW_CACHE_MAX_NUM = maxNum;
    }

    /**
     * 获取广告
     * @param activity 上下文
     * @param channelId 频道id
     * @param key 广告对应的唯一id
     * @param isDarkMode 是否夜间模式
     * @param callBack 回调
     */
    @MainThread
    public void getAdView(Context activity, ChannelBean channelBean, String posId, String channelId, String adId, Object key, boolean isDarkMode,
                          int expressWidth, int expressHeight, WaitingAdCallBackEntry callBack) {
        // 1.查看已展示cache下有没对应的广告，只看最后一条匹配项
        AdViewCacheEntry cacheEntry = null;
        // Only the newest entry matching channelId, adId and key is considered: the loop stops at
        // the first match, which is used if it holds a view with children or holds native data,
        // and otherwise a fresh load follows.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.equals(channelId, adId, key)) {
                if (entry.adView != null && entry.adView.getChildCount() != 0) {
                    // 已缓存view
                    cacheEntry = entry;
                    break;
                }

                if (entry.adData != null) {
                    cacheEntry = entry;
                }
                break;
            }
        }

        if (cacheEntry != null) {
            AdBaseView adView = cacheEntry.adView;
            AdSdkNativeAd adData = cacheEntry.adData;

            // 2.取已缓存数据，判断是否可以使用
            if (adView != null) {
                //有缓存
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId +
                        ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                // The callback's return value says whether the requester took the ad; only then is
                // the entry pinned as on screen so trimming will not destroy it.
                boolean ret = callBack.onLoadSuccess(adView);
                if (ret) {
                    cacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key, cacheEntry);
                }
            } else if (adData != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId +
                        ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean ret = callBack.onLoadSuccess(adData);
                if (ret) {
                    cacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key, cacheEntry);
                }
            }
        } else {
            // 3.无缓存，重新加载
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId +
                    ", adId:" + adId + ", key:" + key + ", w:" + expressWidth);
            // One ad is requested at the given size; the SDK may answer through either
            // loadAdSuccess overload, with a view list or with data and view lists, and each uses
            // its first result if any.
            AdSdKWrapper.getInstance().loadListAd(activity, posId, adId, 1, isDarkMode, new AdSdKWrapper.ListAdCallback() {
                       @Override
                       public void loadAdSuccess(List<AdBaseView> adViewList) {
                           DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adViewList);
                           AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                           DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId +
                                   ", adId:" + adId + ", key:" + key + ", w:" + expressWidth + ", AdView:" + adView);
                           if (adView != null) {
                               boolean ret = callBack.onLoadSuccess(adView);
                               // The view is flagged as shown only if the requester accepted it,
                               // and a rejected view is not cached.
                               adView.setShowedOnScreen(ret);
                               if (ret) {
                                   AdViewCacheEntry entry = addViewCache(posId, channelId, adId, key, adView,
                                           null, null);
                                   mObjToAdView.put(key, entry);
                                   // Trimming runs only after a new entry is cached, so evictable
                                   // entries stay in the list until the next successful load or
                                   // destroy.
                                   destroyRecycledAdView();
                               }
                           }
                       }

                       @Override
                       public void loadAdSuccess(List<AdBaseData> adDataList, List<AdBaseView> adViewList) {
                           DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + adDataList);
                           AdBaseData adData = CommonUtils.getListIndex(adDataList, 0);
                           DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId +
                                   ", adId:" + adId + ", key:" + key + ", w:" + expressWidth + ", adData:" + adData);
                           if (adData != null) {
                               AdSdkNativeAd nativeAd = new AdSdkNativeAd(channelBean, adData);;
                               boolean ret = callBack.onLoadSuccess(nativeAd);
                               adData.setShowedOnScreen(ret);
                               if (ret) {
                                   AdViewCacheEntry entry = addViewCache(posId, channelId, adId, key, null,
                                           nativeAd, null);
                                   mObjToAdView.put(key, entry);
                                   destroyRecycledAdView();
                               }
                           }
                       }

                       @Override
                       public void removeView(AdBaseView adBaseView) {

                       }
                   }
                    , new AdPosition.Builder().setWidth(expressWidth).setHeight(expressHeight).build());
        }
    }

    //标记已经离开屏幕
    @MainThread
    public void recycleAdView(Object key) {
        // The entry stays in the list after this, so a later getAdView with the same ids and key
        // can still reuse it until enough newer evictable entries push it out.
        AdViewCacheEntry entry = mObjToAdView.remove(key);
        if (entry != null) {
            entry.canRecycle = true;
        }
    }

    //添加到已展示缓存
    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String posId, String channelId, String adId, Object key,
                                          @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String reqActivityName) {
        int cacheSize = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId +
                ", adId:" + adId + ", key:" + key + ", adView:" + adView + ", adData:" + adData +
                " cache size:" + cacheSize);
        AdViewCacheEntry entry = new AdViewCacheEntry(posId, channelId, adId, key, adView, adData, reqActivityName);
        // Appended last so backward scans treat it as the newest.
        mAdViewCache.add(entry);
        return entry;
    }

    //销毁已经不展示的广告
    @MainThread
    private void destroyRecycledAdView() {
        int recycledAdViewCount = 0;
        // Walks newest to oldest counting evictable entries; the first AD_VIEW_CACHE_MAX_NUM are
        // kept and every older evictable one is destroyed and removed. With a limit of 2 and
        // evictable entries at indices 1, 3, 4 and 5, indices 5 and 4 survive while 3 and 1 go.
        // Walking backwards keeps remove(i) from shifting entries not yet visited.
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = mAdViewCache.get(i);
            if (entry.canRecycle) {
                recycledAdViewCount++;
                if (recycledAdViewCount > AD_VIEW_CACHE_MAX_NUM) {
                    if (entry.adView != null) {
                        entry.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    @MainThread
    public void destroy() {
        DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        // Views are detached from their parents before being destroyed; data-only entries are
        // simply dropped when both collections are emptied.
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
}
