/*
 * Reuses feed ads on the main thread, so a list item that comes back gets its earlier ad instead
 * of a new request. getAdView first searches the cache; otherwise it loads through FeedAdWrapper
 * and stores each ad the callback accepts as an entry. mObjToAdView records which entries an item
 * holds, and recycleAdView releases them. Released entries are pruned by destroyRecycledAdView
 * only after a later fresh load, and destroy tears everything down.
 */
package com.smart.system.infostream.newscard;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.newscard.cache.AdViewCacheEntry;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @Description 广告View的复用<p>
 */
public class AdSdkViewCache {
  /**广告缓存数量*/
  private final int AD_VIEW_CACHE_MAX_NUM;
  /**广告ViewView缓存列表 保持创建顺序*/
  private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
  /**对象与广告View关联表*/
  private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

  /**
   * Carries the instance hash, so log lines from several caches can be told apart.
   */
  private final String TAG;

  public AdSdkViewCache(int adViewReuseCacheNum) {
    AD_VIEW_CACHE_MAX_NUM = adViewReuseCacheNum;
    TAG = "DataReusable-"+ Integer.toHexString(hashCode());
  }

  /**
   * Appends at the end, so list order is creation order and the newest entry has the highest
   * index.
   */
  @MainThread
  @NonNull
  private AdViewCacheEntry addViewCache(String channelId, String channelTag,
      Object key, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String style) {
    AdViewCacheEntry entry = new AdViewCacheEntry(channelId, channelTag, key, adView, adData, style);
    mAdViewCache.add(entry);
    return entry;
  }

  /**
   * Walks from newest to oldest, skipping entries still in use and keeping the newest
   * AD_VIEW_CACHE_MAX_NUM recyclable ones; older recyclable entries have their view destroyed and
   * are removed. Example with a limit of 2 and, oldest first, A(free) B(used) C(free) D(free)
   * E(free): E and D are kept, C is removed, B is skipped and A is removed. Removing at index i
   * while counting down leaves the indexes still to visit unchanged.
   */
  @MainThread
  private void destroyRecycledAdView() {
    int destroyViewNum = 0; //可回收的缓存数
    //从后向前，从最新加入缓存队列中，销毁所有除前AD_VIEW_CACHE_MAX_NUM个缓存
    for (int i = mAdViewCache.size() - 1; i >= 0 ; i--) {
      AdViewCacheEntry entry = mAdViewCache.get(i);
      if (!entry.canRecycle) {
        //存在使用则缓存就必须保留
        continue;
      }
      destroyViewNum++;
      if (destroyViewNum <= AD_VIEW_CACHE_MAX_NUM) {
        //保留指定数广告缓存
        continue;
      }
      if (entry.adView != null) {
        entry.adView.onDestroy();
      }
      //删除缓存
      mAdViewCache.remove(i);
    }
    if (DebugLogUtil.isLogcatEnable()) {
      DebugLogUtil.d(TAG, "destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() +
          ", mObjToAdView:" + mObjToAdView.size());
    }
  }

  /**
   * Detaches and destroys every cached view, including ones an item still shows, then empties both
   * tables.
   */
  @MainThread
  public void destroy() {
    if (DebugLogUtil.isLogcatEnable()) {
      DebugLogUtil.d(TAG, "onDestroy 缓存剩余：" + mAdViewCache.size() +
          ", mObjToAdView:" + mObjToAdView.size());
    }
    for (int i = mAdViewCache.size() - 1; i >= 0 ; i--) {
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
   * Delivers an ad for obj through callBack, either synchronously from the cache or later from the
   * ad SDK listener.
   */
  @MainThread
  public void getAdView(final Context context, final ChannelBean channelBean,
      final String newsPageName, final String channelId,
      final String channelTag, final NewsCardItemAd obj,
      final boolean isNightModel, final int width, final int height,
      final WaitingAdCallBackEntry callBack) {
    // Request id used only in log lines: channel name, tag, 1-based list position and current
    // millis.
    final String reqId = String.format(Locale.getDefault(), "reqId_%s_%s_%d_%d",
        channelBean.getName(), channelTag, obj.getListIndex() + 1, System.currentTimeMillis());
    if (DebugLogUtil.isLogcatEnable()) {
      DebugLogUtil.d(TAG, "getAdView [%s] <START>", reqId, reqId);
    }
    {
      //先从AdView缓存中查询是否有缓存
      AdViewCacheEntry cacheAdVieEntry = null;
      // Takes the newest entry that matches the channel id, tag and item. If that entry holds
      // neither a view with children nor data, it counts as empty and a new ad is requested.
      for (int i = mAdViewCache.size() - 1; i >= 0 ; i--) {
        AdViewCacheEntry tmp = mAdViewCache.get(i);
        if (!tmp.equals(channelId, channelTag, obj)) {
          continue;
        }
        //看是否有上次创建的广告
        if ((tmp.adView == null || tmp.adView.getChildCount() == 0) && tmp.adData == null) {
          break;
        }
        cacheAdVieEntry = tmp;
        break;
      }
      {
        if (cacheAdVieEntry != null) {
          //有缓存，直接使用
          final AdBaseView adView = cacheAdVieEntry.adView;
          final AdSdkNativeAd adData = cacheAdVieEntry.adData;
          // A cached view wins over cached data. Whatever the callback answers, no new request is
          // made; only an accepted ad is marked in use and linked to obj.
          if (adView != null) {
            boolean used = callBack.onLoadSuccess(adView);
            if (DebugLogUtil.isLogcatEnable()) {
              DebugLogUtil.d(TAG, "getAdView [%s] <END> [从已展示缓存获取] adView:%s, used:%s",
                  reqId, adView, used);
            }
            if (used) {
              cacheAdVieEntry.canRecycle = false;
              adView.setShowedOnScreen(true);
              mObjToAdView.put(obj, cacheAdVieEntry);
            }
          } else if (adData != null) {
            boolean used = callBack.onLoadSuccess(adData);
            if (DebugLogUtil.isLogcatEnable()) {
              DebugLogUtil.d(TAG, "getAdView [%s] <END> [从已展示缓存获取] adData:%s, used:%s",
                  reqId, adData, used);
            }
            if (used) {
              cacheAdVieEntry.canRecycle = false;
              adData.setShowedOnScreen(true);
              mObjToAdView.put(obj, cacheAdVieEntry);
            }
          }
          return;
        }
      }
    }
    {
      //请求广告
      final long startTime = SystemClock.elapsedRealtime();

      FeedAdWrapper.loadFeedAd(context, newsPageName, channelTag,
          new AdPosition.Builder().setWidth(width)
              .setHeight(height).build(),
          new FeedAdWrapper.FeedAdListener() {
        @Override
        public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> mTempList) {
          super.loadAdSuccess(adViewList, mTempList);

          // Time from request to result, stored on the wrapped native ad.
          final long reqElapsedTime = SystemClock.elapsedRealtime() - startTime;
          // Only the first view and the first data item are looked at, and on a fresh load data is
          // preferred over a view.
          AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
          AdBaseData adData = CommonUtils.getListIndex(mTempList, 0);
          boolean used;
          AdViewCacheEntry entry;
          if (adData != null) {
            AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(adData);
            adSdkNativeAd.setReqElapsedTime(reqElapsedTime);
            used = callBack.onLoadSuccess(adSdkNativeAd);
            adData.setShowedOnScreen(used);

            if (DebugLogUtil.isLogcatEnable()) {
              DebugLogUtil.d(TAG, "getAdView [%s] <END> [现获取] adData:%s, used:%s",
                  reqId, adData, used);
            }

            // A declined ad is not cached, so it is never offered for reuse.
            if (!used) {
              return;
            }

            entry = addViewCache(channelId, channelTag, obj, null,
                adSdkNativeAd, null);

            mObjToAdView.put(obj, entry);
            // Pruning runs only here, after a fresh ad is cached, so recycled entries can exceed
            // the limit until the next load.
            destroyRecycledAdView();
          } else if (adView != null) {
            used = callBack.onLoadSuccess(adView);

            adView.setShowedOnScreen(used);

            if (DebugLogUtil.isLogcatEnable()) {
              DebugLogUtil.d(TAG, "getAdView [%s] <END> [现获取] adView:%s, used:%s",
                  reqId, adView, used);
            }

            if (!used) {
              return;
            }

            entry = addViewCache(channelId, channelTag, obj, adView,
                null, null);

            mObjToAdView.put(obj, entry);
            destroyRecycledAdView();
          }
        }

        @Override
        public void removeView(AdBaseView oldAdView) {
          super.removeView(oldAdView);
        }
      });
    }
  }

  /**
   * Unlinks the item from its entry and marks the entry reusable. The view is not destroyed here;
   * it may be handed back by getAdView or pruned later. Objects with no entry are ignored.
   */
  @MainThread
  public void recycleAdView(Object obj) {
    AdViewCacheEntry entry = mObjToAdView.remove(obj);
    if (entry != null) {
      entry.canRecycle = true;
    }
  }
}
