/*
 * Caches ad views and native ad data already shown in a feed, so the same slot can reuse them
 * instead of loading a new ad from the ad SDK. getAdView first searches the list for an entry
 * matching channel, ad id and caller key. Otherwise it loads one ad through AdSdKWrapper and
 * appends an entry once the caller accepts it. The map tracks which entry each key currently
 * shows; recycleAdView releases a key and marks its entry recyclable, and destroyRecycledAdView
 * trims old recyclable entries to the limit. Everything runs on the main thread, and destroy
 * releases every entry.
 */
package tibl.d.d.d.d.infostream.newscard;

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

import tibl.d.d.d.d.infostream.AdSdKWrapper;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.AdSdkNativeAd;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCacheEntry;
import tibl.d.d.d.d.infostream.newscard.cache.WaitingAdCallBackEntry;

public class AdSdkViewCache {
    private final static String TAG = "AdSdkViewCache";

    /**
     * Number of recyclable entries kept alive; older recyclable entries beyond it are destroyed.
     * Entries currently in use are not counted.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;
    /**
     * Ordered oldest to newest because new entries are appended. Lookups and trimming both walk it
     * from the end, so newer entries win.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();
    /**
     * Maps a caller key, such as a ViewHolder, to the entry it currently shows. Only keys in here
     * can be released through recycleAdView.
     */
    private HashMap<Object, AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int adViewCacheMaxNum) {
        AD_VIEW_CACHE_MAX_NUM = adViewCacheMaxNum;
    }

    @MainThread
    @NonNull
    private AdViewCacheEntry addViewCache(String pos, String channelId, String adPid, Object baseView, @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adSdkNativeNews, String reqId) {
        int size = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adPid
                + ", key:" + baseView + ", adView:" + adView + ", adData:" + adSdkNativeNews + " cache size:" + size);
        AdViewCacheEntry entry = new AdViewCacheEntry(pos, channelId, adPid, baseView, adView, adSdkNativeNews, reqId);
        mAdViewCache.add(entry);
        return entry;
    }


    @MainThread
    private void destroyRecycledAdView() {
        int aliveNum = 0;
        // Walks newest to oldest and counts only recyclable entries, so the newest ones up to the
        // limit survive. Example: with a limit of 2 and recyclable entries at indices 0, 2, 3 and
        // 4, entries 4 and 3 stay, while 2 and 0 are destroyed and removed. Going backwards means
        // a removal never shifts entries still to be visited.
        for (int index = mAdViewCache.size() - 1; index >= 0; index--) {
            AdViewCacheEntry vc = mAdViewCache.get(index);
            if (vc.canRecycle) {
                aliveNum++;
                if (aliveNum > AD_VIEW_CACHE_MAX_NUM) {
                    if (null != vc.adView) {
                        vc.adView.onDestroy();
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
        // Each view is detached from its parent before onDestroy, so no layout keeps showing a
        // destroyed ad. Both collections are then emptied, leaving the cache usable again.
        for (int index = mAdViewCache.size() - 1; index >= 0; index--) {
            AdViewCacheEntry vc = mAdViewCache.get(index);
            if (vc.adView != null) {
                CommonUtils.removeFromParent(vc.adView);
                vc.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * 会优先从已展示缓存中获取广告View，以展示缓存为空，则会从广告sdk中获取加载View
     * <p>
     * Note:外部调用此方法时需要注意当onLoadSuccess返回false时，需要调用AdBaseView.onDestroy()或
     * AdBaseData.onDestroy()销毁广告View或广告Data
     *
     * @param context
     * @param channel
     * @param posId
     * @param channelId             频道ID
     * @param adId                  App获取广告视图的ID
     * @param baseView              唯一标识，可以是虚拟视图或者广告的ViewHolder
     * @param isAutoPlayVideo       是否自动播放视频
     * @param expressAreaWidth      信息流广告宽度
     * @param expressAreaHeight     信息流广告高度
     * @param cacheEntryCallBackEntry       广告加载回调
     */
    @MainThread
    public void getAdView(Context context, ChannelBean channel, String posId, String channelId, String adId, Object
            baseView, boolean isAutoPlayVideo, int expressAreaWidth, int expressAreaHeight, WaitingAdCallBackEntry cacheEntryCallBackEntry) {
        //只检查最近一个匹配的缓存项，其内容为空时不再继续查找
        AdViewCacheEntry adViewCacheEntry = null;
        boolean foundRecycle = false;
        // Only the newest entry matching channel, ad id and key counts. It is reused if its view
        // still has children or it holds ad data; otherwise the search stops with no hit.
        // Non-matching entries keep the result cleared, so running off the start also means no
        // hit.
        int index = mAdViewCache.size() - 1;
        for (; index >= 0; index--) {
            adViewCacheEntry = mAdViewCache.get(index);
            if (adViewCacheEntry.equals(channelId, adId, baseView)) {
                FrameLayout oldAdView = adViewCacheEntry.adView;
                if (oldAdView != null && oldAdView.getChildCount() != 0) {
                    foundRecycle = true;
                    break;
                } else {
                    AdSdkNativeAd adData = adViewCacheEntry.adData;
                    if (adData != null) {
                        foundRecycle = true;
                        break;
                    }
                }
                adViewCacheEntry = null;
                foundRecycle = false;
                break;
            }
            adViewCacheEntry = null;
            foundRecycle = false;
        }

        if (!foundRecycle || adViewCacheEntry == null) {
            DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<START> channelId:" + channelId + ", adId:" + adId + ", key:" + baseView + ", w:" + expressAreaWidth);
            // Requests a single ad. The result arrives later in one of the two callbacks,
            // depending on whether the SDK returns ready views or raw ad data.
            AdSdKWrapper.getInstance().loadListAd(context, posId, adId, 1, isAutoPlayVideo, new AdSdKWrapper.ListAdCallback() {
                                                      @Override
                                                      public void loadAdSuccess(List<AdBaseView> reqAdNum) {
                                                          DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                                                          // Only the first returned view is used. If none is
                                                          // obtained at index 0, nothing is delivered or
                                                          // cached.
                                                          AdBaseView finalAdView = CommonUtils.getListIndex(reqAdNum, 0);
                                                          DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + baseView + ", w:" + expressAreaWidth + ", AdView:" + finalAdView);
                                                          if (finalAdView != null) {
                                                              boolean success = cacheEntryCallBackEntry.onLoadSuccess(finalAdView);
                                                              // The caller's answer is recorded on the view. Only
                                                              // an accepted view is cached, mapped to the key and
                                                              // followed by a trim; a refused one is left to the
                                                              // caller.
                                                              finalAdView.setShowedOnScreen(success);
                                                              if (success) {
                                                                  AdViewCacheEntry openAdViewCache = addViewCache(posId, channelId, adId, baseView, finalAdView, null, null);
                                                                  //insert到map表中
                                                                  mObjToAdView.put(baseView, openAdViewCache);
                                                                  destroyRecycledAdView();
                                                              }
                                                          }
                                                      }

                                                      @Override
                                                      public void loadAdSuccess(List<AdBaseData> reqAdNum, List<AdBaseView> loadAdViews) {
                                                          DebugLogUtil.d(TAG, "loadListAd end reqAdNum:" + reqAdNum);
                                                          AdBaseData adData = CommonUtils.getListIndex(reqAdNum, 0);
                                                          DebugLogUtil.d(TAG, "getAdView [从广告SDK获取]<END> channelId:" + channelId + ", adId:" + adId + ", key:" + baseView + ", w:" + expressAreaWidth + ", adData:" + adData);
                                                          if (adData != null) {
                                                              // Raw data is wrapped together with the channel, and
                                                              // the wrapper rather than the SDK object is what
                                                              // gets cached and reused.
                                                              AdSdkNativeAd realAdData = new AdSdkNativeAd(channel, adData);
                                                              boolean success = cacheEntryCallBackEntry.onLoadSuccess(realAdData);
                                                              adData.setShowedOnScreen(success);
                                                              if (success) {
                                                                  AdViewCacheEntry newAdViewCache = addViewCache(posId, channelId, adId, baseView, null, realAdData, null);
                                                                  //insert到map表中
                                                                  mObjToAdView.put(baseView, newAdViewCache);
                                                                  destroyRecycledAdView();
                                                              }
                                                          }
                                                      }

                                                      @Override
                                                      public void removeView(AdBaseView adView) {
                                                      }
                                                  }, new AdPosition.Builder()
                    .setWidth(expressAreaWidth)
                    .setHeight(expressAreaHeight)
                    .build());
        } else {
            // A stored view takes precedence over stored data. Reuse marks the entry in use so
            // trimming skips it, and remaps the key so recycleAdView can release it later. A
            // refusal leaves the entry unchanged.
            AdBaseView adView = adViewCacheEntry.adView;
            AdSdkNativeAd adSdkNativeAd = adViewCacheEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + baseView + ", adView:" + adView);
                boolean isSuccess = cacheEntryCallBackEntry.onLoadSuccess(adView);
                if (isSuccess) {
                    adViewCacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    //insert到map表中
                    mObjToAdView.put(baseView, adViewCacheEntry);
                }
            } else if (adSdkNativeAd != null) {
                DebugLogUtil.d(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + baseView + ", adView:" + adView);
                boolean isSuccess = cacheEntryCallBackEntry.onLoadSuccess(adSdkNativeAd);
                if (isSuccess) {
                    adViewCacheEntry.canRecycle = false;
                    adSdkNativeAd.setShowedOnScreen(true);
                    //insert到map表中
                    mObjToAdView.put(baseView, adViewCacheEntry);
                }
            }
        }
    }


    @MainThread
    public void recycleAdView(Object baseView) {
        // Releasing a key keeps its entry in the list for reuse by the same key until trimming or
        // destroy removes it. An unknown key does nothing.
        AdViewCacheEntry viewCache = mObjToAdView.remove(baseView);
        if (viewCache != null) {
            viewCache.canRecycle = true;
        }
    }
}
