/*
 * Runs a serial draw/feed ad request over a group of partner configs and delivers one batch of ads
 * to a DrawAdEventListener. onAdListLoaded orders configs by the weighted request-count key and,
 * when the first config's cache priority rule is 2, moves the highest-priced config reported by
 * AdCachePool to first or second place. Partner results return through the inner adapter, which
 * drops ads with sensitive words, records a save_cache report, and then hands ads to the client,
 * releases them as unused, or routes the failure into handleRequestFailure. Each config's progress
 * is recorded with updateAdState codes, and the group ends through onNewRound,
 * finishGroupWithError or onFailed.
 */
package app.ad.task;

import android.content.Context;
import android.text.TextUtils;

import adapter.BaseAdManager;
import ad.stat.AdReporter;
import preferences.AdCacheManager;
import log.AdLog;
import com.smart.system.commonlib.ListUtils;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCachePool;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupDrawSerialMixAdTask extends BaseSerialAdTask {

    private DrawListenerAdapter listenerAdapter;

    /**
     * requestMode is passed both to the base task and, in startAd, to adManager.loadAd.
     */
    public GroupDrawSerialMixAdTask(Context context, String scene, String adId, int requestMode, JJAdManager.DrawAdEventListener adEventListener, AdPosition adPosition, boolean showOnLoad) {
        super(context, scene, adId, requestMode, false, adPosition, showOnLoad, "draw");
        logTag = "GroupDrawSerialMixAdTask" + "-" + adId + "-" + Integer.toHexString(this.hashCode());
        this.listenerAdapter = new DrawListenerAdapter(adEventListener);
    }

    /**
     * Unlike the banner task, no request count is raised here; counts rise only when ads are
     * dispatched to the client or a failure is handled.
     */
    @Override
    public void startAd(final Context context, String adId, AdConfigData adConfigData, BaseAdManager adManager) {
        AdLog.e(logTag, "singleRequest->" + adConfigData.partnerName);
        com.smart.system.advertisement.AdRequest request = new com.smart.system.advertisement.AdRequest.Builder()
                .withConfig(adConfigData)
                .withKey(adId)
                .withPosition(adPosition)
                .withClickListener(listenerAdapter)
                .build();
        if (isShowOnLoad()) {
            adManager.preloadRewardAd(context, request, 1);
        } else {
            adManager.loadAd(this.context, scene, adConfigData, requestMode, listenerAdapter, adPosition);
        }
    }

    @Override
    public void onAdListLoaded(List<AdConfigData> adConfigDataList) {
        // Same descending key as the banner task: weight * mod^count. Example: weight 50, mod 0.8,
        // count 1 gives 40, which sorts after weight 45, mod 1, count 3 at 45.
        Collections.sort(adConfigDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                int count1 = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o1.adId, o1.partnerPosId);
                int count2 = AdCacheManager.getInstance(context.getApplicationContext()).getRequestCount(o2.adId, o2.partnerPosId);
                AdLog.e(logTag, "ascSort。。01" + o1.getmAdWeight() + "count" + count1 + "mod=" + o1.getmAdMod());
                AdLog.e(logTag, "ascSort。02。" + o2.getmAdWeight() + "count" + count2 + "mod=" + o2.getmAdMod());
                AdLog.e(logTag, "ascSort。01。" + Math.pow(o1.getmAdMod(), count1));
                AdLog.e(logTag, "ascSort。02。" + Math.pow(o2.getmAdMod(), count2));
                AdLog.e(logTag, "ascSort.." + o1.partnerName + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1) + "o2=" + o2.partnerName + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2));
                if ((o1.getmAdWeight() * Math.pow(o1.getmAdMod(), count1)) > (o2.getmAdWeight() * Math.pow(o2.getmAdMod(), count2))) {
                    return -1;
                }
                return 1;
            }

        });

        //查看价格优先的开关是否开启，
        AdConfigData firstAdConfig = adConfigDataList.get(0);

        // The first config read above must exist, so the list needs at least one entry; rule 2
        // turns on the price-first reordering.
        if (firstAdConfig.getCachePriorityRule() == 2) {
            //开启
            AdLog.e(logTag, "价格优先开关开..." + firstAdConfig.adId);
            // A null pick keeps the weight order unchanged.
            AdConfigData adConfigData = AdCachePool.getInstance().pickHighestPriceAd(adConfigDataList);
            if (adConfigData != null) {
                AdLog.e(logTag, "获取到价格最高的广告..." + adConfigData.adId + "...pId=" + adConfigData.partnerPosId);
                // Matched by partnerPosId only; -1 when absent, which both move branches below
                // skip through their index checks.
                int pickIndex = indexOfPartner(adConfigDataList, adConfigData);
                // Example: order [A, B, C, D], highest price C at index 2, A a different partner
                // with no valid cache: C moves to index 1, giving [A, C, B, D]; otherwise C moves
                // to index 0, giving [C, A, B, D].
                if (!firstAdConfig.partnerPosId.equals(adConfigData.partnerPosId) && !AdCachePool.getInstance().hasValidCache(firstAdConfig)) {
                    AdLog.e(logTag, "价格最高的广告不是第一个排序广告，且第一个排序广告里没有缓存，则将最高价格光放到第二个");
                    if (pickIndex > 1) {
                        // remove shifts the entries after pickIndex left, and add then shifts
                        // those from index 1 right, so the relative order of the other configs is
                        // kept.
                        adConfigDataList.add(1, adConfigDataList.remove(pickIndex));
                    }
                } else {
                    AdLog.e(logTag, "价格最高价格光放到第1个");
                    if (pickIndex > 0) {
                        adConfigDataList.add(0, adConfigDataList.remove(pickIndex));
                    }
                }
            } else {
                AdLog.e(logTag, "没有获取到价格最高的广告继续使用权重排序...." + firstAdConfig.adId);
            }

        }
    }

    @Override
    public void onFailed(String msg) {
        AdLog.e(logTag, "整个分组广告请求结束，失败->");
        if (listenerAdapter != null) {
            listenerAdapter.notifyGroupFailed();
        }
    }

    @Override
    public boolean canDoNext() {
        return true;
    }

    /**
     * Wraps the client's draw listener; all partner feed callbacks of the group pass through here.
     */
    private class DrawListenerAdapter implements JJAdManager.FeedAdEventListener {

        private JJAdManager.DrawAdEventListener drawListener;

        public DrawListenerAdapter(JJAdManager.DrawAdEventListener adListener) {
            this.drawListener = adListener;
        }


        /**
         * The client always gets onError; a false preLoadedAd with a null config is sent as well
         * only when the task was created with showOnLoad.
         */
        public void notifyGroupFailed() {
            AdLog.e(logTag, "整组广告请求结束，且失败");
            if (drawListener != null) {
                drawListener.onError("0", "all failed");
            }
            if (drawListener != null && isShowOnLoad()) {
                drawListener.preLoadedAd(false, null, "0", "all failed");
            }
        }

        /**
         * Forwards, then raises the global exposure count and pushes the total to the manager
         * callback when one is set.
         */
        @Override
        public void onADExposure() {
            AdLog.e(logTag, "onADExposure ->");
            if (drawListener != null) {
                drawListener.onADExposure();
            }

            JJAdManager.getInstance().autoincreamentTotalExposureCount();
            if (JJAdManager.getInstance().getCallBack() != null) {
                JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
            }
        }

        @Override
        public void onAdClick() {
            AdLog.e(logTag, "onAdClick ->");
            if (drawListener != null) {
                drawListener.onAdClick();
            }
        }

        /**
         * All failure bookkeeping, including counting, state codes and group ending, lives in
         * handleRequestFailure.
         */
        @Override
        public void onAdFailed(AdConfigData adConfigData, String code, String msg, int adRequestResult) {
            AdLog.printf(logTag, "请求一个广告失败 code:%s, msg:%s", code, msg);
            handleRequestFailure(adConfigData, code, msg, adRequestResult);
        }

        /**
         * Template views in dataList are kept as they are; only self-rendering items in adList are
         * screened for sensitive words.
         */
        @Override
        public void onAdsLoaded(AdConfigData adConfigData, List<AdBaseView> dataList, List<AdBaseData> adList, int adRequestResult) {
            AdLog.e(logTag, "请求一个广告返回");
            String themeType = "";
            List<AdBaseData> selfRenderingList = new ArrayList<>();
            String sensitiveValue = null;
            if (!ListUtils.isEmpty(adList)) {
                // The title is checked before the description, and a flagged title skips the
                // description check; themeType names the field of the latest flagged item, and
                // sensitiveValue keeps the result of the last check made.
                for (AdBaseData adData : adList) {
                    sensitiveValue = NativeAdStyleUtils.findSensitiveWord(adData.getTitle());
                    if (!TextUtils.isEmpty(sensitiveValue)) {
                        themeType = "adTitle";
                        continue;
                    }
                    sensitiveValue = NativeAdStyleUtils.findSensitiveWord(adData.getDesc());
                    if (!TextUtils.isEmpty(sensitiveValue)) {
                        themeType = "adDescription";
                        continue;
                    }
                    selfRenderingList.add(adData);
                }
            }

            // adType is "selfRenderingAd" only when dataList is empty and at least one
            // self-rendering item survived; templates alone, templates with self-rendering items,
            // or no surviving items all give "both".
            String type = "unknown";
            if (!ListUtils.isEmpty(dataList)) {
                type = "templateAd";
            }

            String adType;
            if (ListUtils.isEmpty(selfRenderingList) || !type.equals("unknown")) {
                adType = "both";
            } else {
                adType = "selfRenderingAd";
            }

            // If adList was non-empty and every item was filtered, the last check was a hit, so
            // sensitiveValue is set and a sensitive-word report is sent; with an empty adList it
            // stays null and only the -102 failure is handled.
            if (ListUtils.isEmpty(selfRenderingList) && ListUtils.isEmpty(dataList)) {
                AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。。adRequestResult" + adRequestResult);
                //展示和渲染广告都获取不到
                if (!TextUtils.isEmpty(sensitiveValue)) {
                    AdLog.e(logTag, "请求一个广告失败 被过滤");
                    AdReporter.reportSensitiveWords(context, adId, adConfigData, scene, sensitiveValue, themeType);
                }
                handleRequestFailure(adConfigData, "-102", "blocking sensitiveWord", adRequestResult);
            } else if (isAllFinished()) {
                AdCachePool.getInstance().updateExposure(adConfigData);
                if (drawListener == null) {
                    AdLog.e(logTag, "MIXgroup。。。请求一个广告返回 listener isnull");
                    saveCacheResult(adConfigData, dataList, selfRenderingList, adType, "200", "listener is null success_nouse");
                    handleNullListener(dataList, selfRenderingList, adConfigData);
                } else {
                    AdLog.e(logTag, "MIXgroup。。。请求一个广告返回给客户端");
                    saveCacheResult(adConfigData, dataList, selfRenderingList, adType, "200", "success");
                    // The count is raised only for ads actually dispatched, which lowers this
                    // partner's sort key next time when its mod is below 1.
                    AdCacheManager.getInstance(context.getApplicationContext()).increaseRequestCount(adConfigData.adId, adConfigData.partnerPosId);
                    //分发给客户端
                    dispatchLoaded(dataList, adConfigData, "0", "success", adRequestResult, selfRenderingList, drawListener, adType);
                }
            } else {
                // The ads are reported as success_nouse and marked not shown, so they are not
                // delivered twice.
                AdLog.e(logTag, "MIXgroup。。。已经有广告给客户端，此时只需要更新广告的状态告知广告未使用保存到缓存");
                saveCacheResult(adConfigData, dataList, selfRenderingList, adType, "200", "success_nouse");
                releaseAds(dataList, selfRenderingList, adConfigData, adRequestResult);
            }
        }

        /**
         * Unlike the banner task, the client receives the config, code and message along with the
         * boolean.
         */
        @Override
        public void preLoadedAd(boolean result, AdConfigData adConfigData, String code, String msg) {
            AdLog.e(logTag, "preLoadSuccess ->" + result);
            reportEvent(adConfigData, scene, result, code, msg, false, "unsave_cache");
            if (result) {
                if (drawListener != null) {
                    drawListener.preLoadedAd(result, adConfigData, code, msg);
                }
                onSuccess(adConfigData);
            } else {
                onNewRound("current ad failed");
            }
        }
    }

    /**
     * onSuccess runs before the state update and delivery; results 4, 2 and 0 map to states 7, 5
     * and 3, and any other result leaves the state as it was. The caller checks drawListener for
     * null first.
     */
    private void dispatchLoaded(List<AdBaseView> dataList, AdConfigData adConfigData, String code, String msg, int adRequestResult, List<AdBaseData> adList, JJAdManager.DrawAdEventListener drawListener, String adType) {
        AdLog.e(logTag, "MIXgroup。。。请求一个广告返回给客户端。。adRequestResult" + adRequestResult);
        onSuccess(adConfigData);
        if (adRequestResult == 4) {
            updateAdState(adConfigData, 7);
        } else if (adRequestResult == 2) {
            updateAdState(adConfigData, 5);
        } else if (adRequestResult == 0) {
            updateAdState(adConfigData, 3);
        }
        drawListener.onAdLoaded(dataList, adList);
    }

    /**
     * Both lists are marked not shown; the group is finished with state 10 only if isAllFinished()
     * still holds when checked here.
     */
    private void handleNullListener(List<AdBaseView> dataList, List<AdBaseData> adList, AdConfigData adConfigData) {
        AdLog.e(logTag, "MIXgroup。。。请求一个广告监听未null，无法返回客户端");
        if (dataList != null) {
            for (AdBaseView view : dataList) {
                view.setShowedOnScreen(false);
            }
        }
        if (adList != null) {
            for (AdBaseData view : adList) {
                view.setShowedOnScreen(false);
            }
        }
        if (isAllFinished()) {
            AdLog.e(logTag, "MIXgroup。。。请求一个广告监听未null，无法返回客户端，结束整个组请求");
            updateAdState(adConfigData, 10);
            finishGroupWithError("listener is null");
        }
    }

    /**
     * Maps results 4, 2 and 0 to states 8, 6 and 11; other results only mark the ads not shown.
     */
    private void releaseAds(List<AdBaseView> dataList, List<AdBaseData> adList, AdConfigData adConfigData, int adRequestResult) {
        if (adRequestResult == 4) {
            updateAdState(adConfigData, 8);
        } else if (adRequestResult == 2) {
            updateAdState(adConfigData, 6);
        } else if (adRequestResult == 0) {
            updateAdState(adConfigData, 11);
        }
        if (dataList != null) {
            for (AdBaseView view : dataList) {
                view.setShowedOnScreen(false);
            }
        }
        if (adList != null) {
            for (AdBaseData view : adList) {
                view.setShowedOnScreen(false);
            }
        }
    }

    /**
     * Returns the first index whose partnerPosId equals the given one, or -1; each entry's
     * partnerPosId must be non-null for equals to run.
     */
    private int indexOfPartner(List<AdConfigData> list, AdConfigData newData) {
        for (int i = 0; i < list.size(); i++) {
            AdConfigData data = list.get(i);
            if (data.partnerPosId.equals(newData.partnerPosId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Result 1 skips the failure report and the count increase, so it does not lower the partner's
     * sort key. Example: result 3 on a config that is not last, while isAllFinished() is true,
     * sets state 4 and starts a new round only when nothing is still loading.
     */
    private void handleRequestFailure(AdConfigData adConfigData, String code, String msg, int adRequestResult) {
        if (adRequestResult != 1) {
            reportEvent(adConfigData, scene, false, code, msg, false, "unsave_cache");
            AdCacheManager.getInstance(context.getApplicationContext()).increaseRequestCount(adConfigData.adId, adConfigData.partnerPosId);
        }
        if (isAllFinished()) {
            // Result 6 or the last config of the list ends the whole group with state 10 instead
            // of trying the next config.
            if (adRequestResult == 6 || isLastItem(adConfigData)) {
                AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。当前因为activity销毁或者是最后一条广告所以结束整组请求。adRequestResult" + adRequestResult);
                updateAdState(adConfigData, 10);
                finishGroupWithError("activity is destory or isLastRequestAd is no ad");
            } else {
                //到下一条广告
                AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。。可以请求下一条广告。adRequestResult" + adRequestResult);
                // Failure results map to states: 5 or 6 to 9, 3 to 4, 1 to 2, and any other value
                // to 4.
                if (adRequestResult == 5 || adRequestResult == 6) {
                    updateAdState(adConfigData, 9);
                } else if (adRequestResult == 3) {
                    updateAdState(adConfigData, 4);
                } else if (adRequestResult == 1) {
                    updateAdState(adConfigData, 2);
                } else {
                    updateAdState(adConfigData, 4);
                }
                // A new round starts only when hasLoadingItem() reports no request in progress, so
                // a failure while other requests of the group are still loading does not start
                // one.
                if (!hasLoadingItem()) {
                    AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。无正在请求广告。可以请求下一条广告。adRequestResult" + adRequestResult);
                    onNewRound("current ad failed");
                }
            }
        } else {
            // The same state mapping is applied, but neither a new round nor the end of the group
            // is triggered.
            AdLog.e(logTag, "MIXgroup。。。请求一个广告失败。已经有广告给客户端，此状态不需要给客户端。adRequestResult" + adRequestResult);
            if (adRequestResult == 5 || adRequestResult == 6) {
                updateAdState(adConfigData, 9);
            } else if (adRequestResult == 3) {
                updateAdState(adConfigData, 4);
            } else if (adRequestResult == 1) {
                updateAdState(adConfigData, 2);
            } else {
                updateAdState(adConfigData, 4);
            }
        }
    }

    /**
     * The self-rendering list wins over the template list for the report, and the useCache flag is
     * taken from its first item; when both lists are empty nothing is reported.
     */
    private void saveCacheResult(AdConfigData adConfigData, List<AdBaseView> dataList, List<AdBaseData> adList, String adType, String code, String msg) {
        if (!ListUtils.isEmpty(adList)) {
            reportEventWith(adConfigData, scene, true, code, msg, adList.get(0).useCache, "save_cache", adType);

        } else if (!ListUtils.isEmpty(dataList)) {
            reportEventWith(adConfigData, scene, true, code, msg, dataList.get(0).getUseCache(), "save_cache", adType);
        }
    }
}
