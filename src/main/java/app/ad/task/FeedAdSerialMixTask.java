/*
 * Runs one feed ad request over a group of partner configurations and passes the first usable
 * result to the caller. onAdListLoaded orders the configurations, and startAd sends each request
 * with the shared MixAdCallback. Each callback result is moved to the main thread and sent to
 * handleResult, which filters sensitive text and then either delivers the ads, fails the partner
 * and asks for a new round, or resets the ads for reuse. The request counter, the ad state codes
 * and the task's finished and loading flags are shared with BaseSerialAdTask, and the branches
 * below read them through isAllFinished and hasLoadingItem.
 */
package app.ad.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import adapter.BaseAdManager;
import ad.stat.AdReporter;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCacheManager;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;
import counter.AdRequestCounter;
import log.AdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedAdSerialMixTask extends BaseSerialAdTask {

    /**
     * Bound to the main looper so that onAdsLoaded can post result handling from background
     * threads onto the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    };
    /**
     * One callback per task, shared by every partner request that startAd sends; it holds
     * whichever listener the constructor was given.
     */
    private MixAdCallback callback;

    public FeedAdSerialMixTask(Context context, String scene, String adId, int count, boolean isUseCache, JJAdManager.PreLoadAdEventListener listener, AdPosition position, boolean isShowOnLoad) {
        super(context, scene, adId, count, isUseCache, position, isShowOnLoad, "feed");
        // The hex identity hash tells apart the logs of two tasks that share the same adId.
        logTag = "GroupFeedAdSerialMixTask-" + adId + "-" + Integer.toHexString(hashCode());
        callback = new MixAdCallback(listener);
    }

    public FeedAdSerialMixTask(Context context, String scene, String adId, int count, boolean isUseCache, JJAdManager.ADUnifiedListener listener, AdPosition position) {
        // This constructor always passes false for isShowOnLoad, so startAd sends requests for
        // this listener through loadFeedAd.
        super(context, scene, adId, count, isUseCache, position, false, "feed");
        logTag = "GroupFeedAdSerialMixTask-" + adId + "-" + Integer.toHexString(hashCode());
        callback = new MixAdCallback(listener);
    }

    /**
     * True only for a non-null, non-empty list; it also logs the size when there is data.
     */
    private boolean checkDataResult(List<AdBaseData> dataList) {
        boolean ret = false;
        if (dataList != null && !dataList.isEmpty()) {
            ret = true;
            AdLog.e(logTag, "checkDataResult ad size= " + dataList.size());
        }
        return ret;
    }

    /**
     * Same test as checkDataResult, but for template views.
     */
    private boolean checkViewResult(List<AdBaseView> viewList) {
        boolean ret = false;
        if (viewList != null && !viewList.isEmpty()) {
            ret = true;
            AdLog.e(logTag, "checkResult ad size= " + viewList.size());
        }
        return ret;
    }

    /**
     * Linear search by partnerPosId that returns the first match, so a duplicate id resolves to
     * its earliest index, and -1 when nothing matches. Every element's partnerPosId must be
     * non-null, because equals is called on it.
     */
    private int indexOfPartner(List<AdConfigData> adDataList, AdConfigData adConfigData) {
        int i = 0;
        while (i < adDataList.size()) {
            if (adDataList.get(i).partnerPosId.equals(adConfigData.partnerPosId)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * 将AdBaseView&&AdBaseData设置可再次复用
     * 这个包括各种条件下的请求失败通知
     */
    private void cleanupAds(List<AdBaseView> adBaseViewList, List<AdBaseData> adBaseDataList,
                            AdConfigData adConfigData, int adRequestResult) {
        // 更新广告的状态
        if (adRequestResult == 4) {
            // Maps the request result to a state code: 4 gives 8, 2 gives 6 and 0 gives 11, while
            // any other result leaves the state unchanged.
            updateAdState(adConfigData, 8);
        } else if (adRequestResult == 2) {
            updateAdState(adConfigData, 6);
        } else if (adRequestResult == 0) {
            updateAdState(adConfigData, 11);
        }
        //广告失败要把所有的广告状态恢复
        if (adBaseViewList != null) {
            // Clears the on-screen flag so the views and data can be handed out again later.
            for (AdBaseView adBaseView : adBaseViewList) {
                adBaseView.setShowedOnScreen(false);
            }
        }

        if (adBaseDataList != null) {
            for (AdBaseData adBaseData : adBaseDataList) {
                adBaseData.setShowedOnScreen(false);
            }
        }
    }

    @Override
    public void startAd(Context context, String adId, AdConfigData adConfigData, BaseAdManager baseAdManager) {
        AdLog.e(logTag, "当前正在请求广告数量->" + adConfigData.partnerName);
        // The built request carries the shared callback as its load listener, so preload results
        // come back through preLoadedAd or onAdsLoaded.
        AdRequest adRequest = new AdRequest.Builder()
                .withConfig(adConfigData)
                .withKey(adId)
                .withPosition(adPosition)
                .withLoadListener(callback)
                .build();
        // Show-on-load tasks use the interstitial preload path; every other task loads a feed ad
        // directly with the needCache flag from the base class.
        if (isShowOnLoad()) {
            baseAdManager.preloadInterstitialAd(context, adRequest, isUseCache);
        } else {
            baseAdManager.loadFeedAd(context, adId, adConfigData, isUseCache, needCache, callback, adPosition);
        }

    }

    @Override
    public boolean canDoNext() {
        // Always true, so this task never blocks the base class from moving to the next item.
        return true;
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
        // Sorts in descending order of weight times mod raised to the number of finished requests.
        // For example, weight 10 with mod 0.5 after 2 finished requests scores 2.5, while weight 4
        // with mod 0.9 and none finished scores 4, so the second one sorts first.
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // 排序依据：权重 * mod^已完成请求次数
                int size1 = AdRequestCounter.getInstance(context.getApplicationContext()).getFinishedCount(o1.adId, o1.partnerPosId);
                int size2 = AdRequestCounter.getInstance(context.getApplicationContext()).getFinishedCount(o2.adId, o2.partnerPosId);
                AdLog.e(logTag, "ascSort.." + o1.getPartnerType() + o1.partnerName + o1.partnerPosId + (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), size1)) + "o2=" + o2.getPartnerType() + o2.partnerName + o2.partnerPosId + (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), size2)));
                // Equal scores return 1, so ties keep no defined order.
                if ((o1.getmAdWeight() * Math.pow(o1.getmAdMod(), size1)) > (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), size2))) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });

        // The list must not be empty here, because get(0) would throw. The price rule is read only
        // from the configuration that sorted first.
        AdConfigData adConfigData = adConfigDataList.get(0);
        if (adConfigData.getCachePriorityRule() == 2) {
            AdLog.e(logTag, "价格优先开关开..." + adConfigData.adId);
            AdConfigData highestDataItem = AdCacheManager.getInstance().pickHighestPriceAd(adConfigDataList);
            if (highestDataItem != null) {
                AdLog.e(logTag, "获取到价格最高的广告..." + highestDataItem.adId + "...pId=" + highestDataItem.partnerPosId);
                // If the highest-price item is missing from the list, index is -1, and both moves
                // below are skipped.
                int index = indexOfPartner(adConfigDataList, highestDataItem);
                //第一个排序的广告不是最高价格广告，且第一个排序广告没有缓存，这个时候如果价格最高的是这个广告的下一个排序
                //则选择价格最高的广告，如果不是下一个排序则放到下一个排序
                if (adConfigData.partnerPosId.equals(highestDataItem.partnerPosId) || AdCacheManager.getInstance().hasValidCache(adConfigData)) {
                    AdLog.e(logTag, "价格最高价格光放到第1个");
                    if (index > 0) {
                        adConfigDataList.add(0, adConfigDataList.remove(index));
                    }
                } else {
                    AdLog.e(logTag, "价格最高的广告不是第一个排序广告，且第一个排序广告里没有缓存，则将最高价格光放到第二个");
                    if (index > 1) {
                        adConfigDataList.add(1, adConfigDataList.remove(index));
                    }
                }
            } else {
                AdLog.e(logTag, "没有获取到价格最高的广告继续使用权重排序...." + adConfigData.adId);
            }
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        // Called when the whole group has ended without success. The callback then tells the
        // client with null results.
        AdLog.e(logTag, "整个分组广告请求结束，失败->");
        if (callback != null) {
            callback.setFailed(true);
            callback.notifyGroupFailed();
        }
    }

    /**
     * Receives each partner's load result and decides whether to deliver it, fail it, or keep it
     * unused. Only one of the two listener fields is set, depending on which constructor was used.
     */
    private class MixAdCallback implements JJAdManager.AdViewEventListener {
        private JJAdManager.ADUnifiedListener listener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;

        public MixAdCallback(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        public MixAdCallback(JJAdManager.ADUnifiedListener listener) {
            this.listener = listener;
        }

        /**
         * Shared failure handling for one partner. When isAllFinished() is true, result 6 or the
         * last item ends the group through onError2 with state 10. Any other result maps to a
         * state, and a new round starts only if no other partner is still loading.
         */
        private void handleRequestFailed(AdConfigData adConfigData, int adRequestResult) {
            if (isAllFinished()) {
                if (adRequestResult == 6 || isLastItem(adConfigData)) {
                    AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。当前因为activity销毁或者是最后一条广告所以结束整组请求。adRequestResult" + adRequestResult);
                    updateAdState(adConfigData, 10);
                    onError2("activity is destory or isLastRequestAd is no ad");
                } else {
                    AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。。可以请求下一条广告。adRequestResult" + adRequestResult);
                    // Result codes map to states: 5 or 6 gives 9, 3 gives 4, 1 gives 2, and any
                    // other code gives 4.
                    if (adRequestResult == 5 || adRequestResult == 6) {
                        updateAdState(adConfigData, 9);
                    } else if (adRequestResult == 3) {
                        updateAdState(adConfigData, 4);
                    } else if (adRequestResult == 1) {
                        updateAdState(adConfigData, 2);
                    } else {
                        updateAdState(adConfigData, 4);
                    }
                    if (!hasLoadingItem()) {
                        AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。无正在请求广告。可以请求下一条广告。adRequestResult" + adRequestResult);
                        onNewRound("current ad failed");// 发起下一个广告的请求
                    }
                }
            } else {
                AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。已经有广告给客户端，此状态不需要给客户端。adRequestResult" + adRequestResult);
                //update 失败情况
                if (adRequestResult == 5 || adRequestResult == 6) {
                    updateAdState(adConfigData, 9);
                } else if (adRequestResult == 3) {
                    updateAdState(adConfigData, 4);
                } else if (adRequestResult == 1) {
                    updateAdState(adConfigData, 2);
                }
            }
        }

        /**
         * Called only after the caller has checked that listener is an ADNativeUnifiedListener, so
         * the cast below holds. It records the finished request and delivers the self-rendered
         * data and the template views together.
         */
        private void deliverNativeResult(List<AdBaseView> adBaseViewList, AdConfigData adConfigData, String code, String message, int adRequestResult, List<AdBaseData> scanedDataList, JJAdManager.ADUnifiedListener listener, String userType) {
            AdLog.e(logTag, "MIXgroup。。。请求一个广告返回给客户端。。adRequestResult" + adRequestResult);
            AdRequestCounter.getInstance(context.getApplicationContext()).recordFinished(adConfigData.adId, adConfigData.partnerPosId);
            // Cache use is reported from the first data item when any data survived filtering, and
            // otherwise from the first view.
            if (checkDataResult(scanedDataList)) {
                reportEventWith(adConfigData, scene, true, code, message, scanedDataList.get(0).useCache, "unsave_cache", userType);
            } else if (checkViewResult(adBaseViewList)) {
                reportEventWith(adConfigData, scene, true, code, message, adBaseViewList.get(0).getUseCache(), "unsave_cache", userType);
            }
            onSuccess(adConfigData);
            JJAdManager.ADNativeUnifiedListener l = (JJAdManager.ADNativeUnifiedListener) listener;
            // On success the states map as 4 to 7, 2 to 5 and 0 to 3.
            if (adRequestResult == 4) {
                updateAdState(adConfigData, 7);
            } else if (adRequestResult == 2) {
                updateAdState(adConfigData, 5);
            } else if (adRequestResult == 0) {
                updateAdState(adConfigData, 3);
            }
            l.loadAdSuccess(scanedDataList, adBaseViewList);

        }

        /**
         * Without a listener, the ads cannot reach the client, so their on-screen flags are
         * cleared for reuse. The group ends with state 10 only when isAllFinished() is true.
         */
        private void handleNullListener(List<AdBaseView> adBaseViewList, List<AdBaseData> scanedDataList, AdConfigData adConfigData) {
            AdLog.e(logTag, "MIXgroup。。。请求一个广告监听未null，无法返回客户端");
            // listener是 null，这个时候将这个广告设置的为可以复用
            if (adBaseViewList != null) {
                for (AdBaseView adBaseView : adBaseViewList) {
                    adBaseView.setShowedOnScreen(false);
                }
            }

            if (scanedDataList != null) {
                for (AdBaseData adBaseData : scanedDataList) {
                    adBaseData.setShowedOnScreen(false);
                }
            }
            if (isAllFinished()) {
                AdLog.e(logTag, "MIXgroup。。。请求一个广告监听未null，无法返回客户端，结束整个组请求");
                updateAdState(adConfigData, 10);
                onError2("listener is null");
            }
        }

        /**
         * A plain ADUnifiedListener can take template views only. If views exist, they are
         * delivered with the same counter, report and state steps as the native path.
         */
        private void deliverViewResult(List<AdBaseView> adBaseViewList, List<AdBaseData> scanedDataList, AdConfigData adConfigData, String code, String message, int adRequestResult, String userType) {
            if (checkViewResult(adBaseViewList)) {
                AdLog.e(logTag, "MIXgroup。。。请求一个广告返回给客户端。。adRequestResult" + adRequestResult);
                AdRequestCounter.getInstance(context.getApplicationContext()).recordFinished(adConfigData.adId, adConfigData.partnerPosId);
                reportEventWith(adConfigData, scene, true, code, message, adBaseViewList.get(0).getUseCache(), "unsave_cache", userType);
                onSuccess(adConfigData);
                if (adRequestResult == 4) {
                    updateAdState(adConfigData, 7);
                } else if (adRequestResult == 2) {
                    updateAdState(adConfigData, 5);
                } else if (adRequestResult == 0) {
                    updateAdState(adConfigData, 3);
                }
                //有模版的广告返回客户端
                listener.loadAdSuccess(adBaseViewList);
            } else {
                // If only self-rendered data came back, it is reported as save_cache and reset.
                // The group ends if this was the last configuration, and otherwise a new round
                // starts once nothing is still loading.
                AdLog.e(logTag, "MIXgroup。。。请求一个广告非模版无法给客户端。。adRequestResult" + adRequestResult);
                //无模版缓存本地
                if (checkDataResult(scanedDataList)) {
                    reportEventWith(adConfigData, scene, true, code, "return AdData have not interface success no use", scanedDataList.get(0).useCache, "save_cache", userType);
                }
                cleanupAds(adBaseViewList, scanedDataList, adConfigData, adRequestResult);
                if (isLastItem(adConfigData)) {
                    AdLog.e(logTag, "MIXgroup。。。请求一个广告非模版无法给客户端。当前是最后一个广告结束整个请求。adRequestResult" + adRequestResult);
                    // In this branch the finished count is recorded only for the last item.
                    AdRequestCounter.getInstance(context.getApplicationContext()).recordFinished(adConfigData.adId, adConfigData.partnerPosId);
                    updateAdState(adConfigData, 10);
                    onError2("no ad View return custom");
                } else {
                    if (!hasLoadingItem()) {
                        AdLog.e(logTag, "MIXgroup。。。请求一个广告非模版无法给客户端。当前不是最后一个且没有正在请求的广告，继续请求下一个广告。adRequestResult" + adRequestResult);
                        onNewRound("current ad failed");// 发起下一个广告的请求
                    }
                }
            }
        }

        /**
         * Central result handler, always reached on the main thread. It filters the data, sets
         * userType, then takes either the failure path or the delivery path.
         */
        private void handleResult(List<AdBaseView> adBaseViewList, List<AdBaseData> adBaseDataList, AdConfigData adConfigData, String code, String message, int adRequestResult) {
            AdLog.e(logTag, "MIXgroup。。。请求一个广告结束。...adRequestResult" + adRequestResult + "...." + adConfigData);
            //过滤广告
            List<AdBaseData> scanedDataList = new ArrayList<>();

            // Reassigned on every loop pass, so it ends up holding the result for the last item
            // checked. When no data survives, every item was filtered, so it holds a sensitive
            // word from the last one. With an empty data list, it stays null.
            String adSensitveWord = null;
            String adSensitveType = "";
            if (adBaseDataList != null && adBaseDataList.size() > 0) {
                // An item is dropped when its title contains a sensitive word; otherwise it is
                // dropped when its description does. Only clean items are added to scanedDataList.
                for (AdBaseData adData : adBaseDataList) {
                    // 过滤广告
                    adSensitveWord = NativeAdStyleUtils.findSensitiveWord(adData.getTitle());
                    if (!TextUtils.isEmpty(adSensitveWord)) {
                        adSensitveType = "adTitle";
                        continue;
                    } else {
                        adSensitveWord = NativeAdStyleUtils.findSensitiveWord(adData.getDesc());
                        if (!TextUtils.isEmpty(adSensitveWord)) {
                            adSensitveType = "adDescription";
                            continue;
                        }
                    }
                    scanedDataList.add(adData);
                }
            }
            String viewUserType = "unknown";
            String userType;

            if (checkViewResult(adBaseViewList)) {
                viewUserType = "templateAd";
            }
            // selfRenderingAd is set only when there is data and no views. Everything else,
            // including views only or neither, yields both; for example, one view and no data
            // gives both.
            if (checkDataResult(scanedDataList) && viewUserType.equals("unknown")) {
                userType = "selfRenderingAd";
            } else {
                userType = "both";
            }

            // Neither views nor clean data means failure. A sensitive-word block is reported with
            // code -102 even when the result is 1, while a plain failure is reported only when the
            // result is not 1.
            if (!checkViewResult(adBaseViewList) && !checkDataResult(scanedDataList)) { //没有数据返回
                AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。。adRequestResult" + adRequestResult);
                //过滤到了敏感词
                if (!TextUtils.isEmpty(adSensitveWord)) {
                    AdLog.e(logTag, "请求一个广告失败 被过滤");
                    AdReporter.reportSensitiveWords(context, adId, adConfigData, scene, adSensitveWord, adSensitveType);
                    reportEventWith(adConfigData, scene, false, "-102", "blocking sensitiveWord", false, "unsave_cache", userType);
                } else if (adRequestResult != 1) {
                    reportEventWith(adConfigData, scene, false, code, message, false, "unsave_cache", userType);
                }
                // Result 1 is not counted as a finished request, so it does not lower this
                // partner's sort score in onAdListLoaded.
                if (adRequestResult != 1) {
                    AdRequestCounter.getInstance(context.getApplicationContext()).recordFinished(adConfigData.adId, adConfigData.partnerPosId);
                }
                //处理相关的失败的广告
                handleRequestFailed(adConfigData, adRequestResult);
            } else { //有数据返回

                // When isAllFinished() is true, this result is sent to the client; otherwise it is
                // only reported and reset for reuse.
                if (isAllFinished()) {
                    com.smart.system.advertisement.AdCacheManager.getInstance().updateExposure(adConfigData);
                    if (listener != null)//是否设置回调
                    {
                        // The listener's runtime type picks the path: the native interface
                        // receives data and views, and the plain interface receives views only.
                        if (listener instanceof JJAdManager.ADNativeUnifiedListener) { //原生广告的返回情况
                            deliverNativeResult(adBaseViewList, adConfigData, code, message, adRequestResult, scanedDataList, listener, userType);
                        } else {//非原生广告
                            deliverViewResult(adBaseViewList, scanedDataList, adConfigData, code, message, adRequestResult, userType);
                        }
                    } else {

                        if (checkDataResult(scanedDataList)) {
                            reportEventWith(adConfigData, scene, true, code, "listener is null success_nouse", scanedDataList.get(0).useCache, "save_cache", userType);
                        } else if (checkViewResult(adBaseViewList)) {
                            reportEventWith(adConfigData, scene, true, code, "listener is null success_nouse", adBaseViewList.get(0).getUseCache(), "save_cache", userType);
                        }
                        handleNullListener(adBaseViewList, scanedDataList, adConfigData);
                    }
                    //开启了价格优先
                    if (adConfigData.getCachePriorityRule() == 2) {
                        preloadAds(adConfigData);
                    }
                } else {
                    AdLog.e(logTag, "MIXgroup。。。已经有广告给客户端，此时只需要更新广告的状态告知广告未使用保存到缓存");
                    if (checkDataResult(scanedDataList)) {
                        reportEventWith(adConfigData, scene, true, code, "success_nouse", scanedDataList.get(0).useCache, "save_cache", userType);
                    } else if (checkViewResult(adBaseViewList)) {
                        reportEventWith(adConfigData, scene, true, code, "success_nouse", adBaseViewList.get(0).getUseCache(), "save_cache", userType);
                    }
                    cleanupAds(adBaseViewList, scanedDataList, adConfigData, adRequestResult);
                }
            }
        }

        /**
         * Sends an empty result to whichever listener is set: loadAdSuccess(null, null) for the
         * native interface, loadAdSuccess(null) for the plain one, and preLoadedAd(false) for a
         * preload listener.
         */
        public void notifyGroupFailed() {
            AdLog.e(logTag, "整组广告请求结束，且失败");
            if (listener != null) {
                if (listener instanceof JJAdManager.ADNativeUnifiedListener) {
                    AdLog.e(logTag, "整组广告请求结束，且失败....回调给客户端。。loadAdSuccess(null,null)");
                    ((JJAdManager.ADNativeUnifiedListener) listener).loadAdSuccess(null, null);
                } else {
                    AdLog.e(logTag, "整组广告请求结束，且失败....回调给客户端。loadAdSuccess(null)");
                    listener.loadAdSuccess(null);
                }
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        /**
         * Result of a show-on-load preload. Success is passed on and marks the configuration done
         * through onSuccess, even when no preload listener is set. Failure starts a new round at
         * once, without checking for items that are still loading.
         */
        @Override
        public void preLoadedAd(boolean isSuccess, AdConfigData adConfigData, String code, String message) {
            AdLog.e(logTag, "preLoadSuccess ->" + isSuccess);
            // Preload results are always reported as unsave_cache with user type unknown.
            reportEventWith(adConfigData, scene, isSuccess, code, message, false, "unsave_cache", "unknown");
            if (isSuccess) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(isSuccess);
                }
                onSuccess(adConfigData);
            } else {
                AdLog.e(logTag, "混存一家广告失败");
                onNewRound("current ad failed");// 发起下一个广告的请求
            }
        }

        /**
         * Forwarded only for the ADUnifiedListener constructor, because the preload constructor
         * leaves listener null.
         */
        @Override
        public void removeView(AdBaseView baseView) {
            if (listener != null) {
                listener.removeView(baseView);
            }
            AdLog.e(logTag, "removeView end ->");
        }

        /**
         * Partner SDKs may call back on any thread. Results on the main thread run at once, and
         * others are posted to mainHandler, so handleResult and the shared task state are only
         * touched on the main thread.
         */
        @Override
        public void onAdsLoaded(List<AdBaseView> adViewList, List<AdBaseData> scanedDataList, AdConfigData adConfigData, String code, String message, int adRequestResult) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                handleResult(adViewList, scanedDataList, adConfigData, code, message, adRequestResult);
            } else {
                // The anonymous Runnable captures the parameters, which are effectively final
                // because they are never reassigned.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(adViewList, scanedDataList, adConfigData, code, message, adRequestResult);
                    }
                });
            }
        }

        /**
         * Called by onFailed before notifyGroupFailed.
         */
        public void setFailed(boolean failed) {
        }
    }

}
