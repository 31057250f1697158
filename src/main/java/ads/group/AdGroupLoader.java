/*
 * Loads one ad group by handing each candidate ad config to an AdRequester, either as a preload or
 * as a live request, and routes every outcome back through a single inner AdLoadCallback. sortAds
 * orders the candidates, and loadAd issues a request for one of them. The callback then either
 * hands the ads to the listener and calls onAdLoaded, or calls requestNextAd to move on. onError
 * and onGroupFailed end the group by notifying the listener with an empty result. View and data
 * results that arrive off the main thread are reposted to mainHandler, so listeners get them on
 * the main looper. Returned ad text is checked against SensitiveWords, and a filtered result ends
 * the whole group instead of trying the next candidate.
 */
package ads.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import solritec.AdRequester;
import preferences.AdCacheManager;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import adconfig.SensitiveWords;
import logging.AdLogger;
import ad.stat.AdReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 批量广告请求器
 */
public class AdGroupLoader extends BaseAdLoader {
    private static final String TAG = AdGroupLoader.class.getSimpleName();
    /**
     * Passed unchanged as the count to both preloadAds and requestAds.
     */
    private int adCount; // 表示期望的广告个数
    private String groupName;
    private String groupId;
    /**
     * Used to reach AdCacheManager through the application context and to send every AdReporter
     * call.
     */
    private Context context;
    /**
     * One callback is built per loader and shared by every candidate request, so onGroupFailed can
     * mark and notify the same object that received the results.
     */
    private AdCallback callback;
    /**
     * Only forwarded on the live path in loadAd; the preload path does not pass it.
     */
    private boolean cacheEnabled; // 是否使用缓存 true:是
    /**
     * Bound to the main looper; handleMessage does nothing, so the handler is only used through
     * post to move callbacks onto the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
        }
    };
    protected AdPosition adPosition;

    /**
     * Constructor for live display. The groupId field takes the adTag argument and the groupName
     * field takes the groupId argument, and both are passed to AdReporter in that form.
     */
    public AdGroupLoader(final Context context, final String adTag,
                         final String groupId, int adCount,
                         boolean cacheEnabled, JJAdManager.ADUnifiedListener unifiedListener,
                         final AdPosition adPosition) {
        super(context, adTag, groupId);
        this.adCount = adCount;
        this.cacheEnabled = cacheEnabled;
        callback = new AdCallback(unifiedListener);
        this.adPosition = adPosition;
        this.context = context;
        this.groupId = adTag;
        this.groupName = groupId;
    }

    /**
     * Constructor for preloading with a PreLoadAdEventListener; preloadCall goes to setPreload,
     * which later decides the branch taken in loadAd.
     */
    public AdGroupLoader(final Context context, final String adTag,
                         final String groupId, int adCount, boolean cacheEnabled,
                         JJAdManager.PreLoadAdEventListener preLoadAdEventListener,
                         final AdPosition adPosition, boolean preloadCall) {
        super(context, adTag, groupId);
        this.adCount = adCount;
        this.cacheEnabled = cacheEnabled;
        callback = new AdCallback(preLoadAdEventListener);
        this.adPosition = adPosition;
        this.context = context;
        this.groupId = adTag;
        this.groupName = groupId;
        setPreload(preloadCall);
    }

    @Override
    public boolean isGroupRequest() {
        return true;
    }

    /**
     * 检查数据响应结果
     */
    private boolean isDataResultValid(List<AdBaseData> mResult) {
        boolean isValid = false;
        if (mResult != null && !mResult.isEmpty()) {
            AdLogger.e(TAG, "checkDataResult ad size= " + mResult.size());
            isValid = true;
        }
        return isValid;
    }

    /**
     * 检查可集成对象响应结果
     */
    private boolean hasViewResult(List<AdBaseView> mResult) {
        boolean isValid = false;
        if (mResult != null && !mResult.isEmpty()) {
            AdLogger.e(TAG, "checkResult ad size= " + mResult.size());
            isValid = true;
        }
        return isValid;
    }

    /**
     * Returns the first filter word, in SensitiveWords order, that appears as a substring of
     * content, or null when content is null or empty, the list is empty, or nothing matches.
     * Example: with words ["foo","bar"] and content "a bar foo", the result is "foo", because list
     * order wins over position in the text.
     */
    public static String findSensitiveWord(String content) {
        String sensitiveWord = null;
        List<String> filterWords = SensitiveWords.getWords();
        int size = filterWords.size();
        if (size > 0 && !TextUtils.isEmpty(content)) {
            for (int i = 0; i < size; i++) {
                String temp = filterWords.get(i);
                if (content.contains(temp)) {
                    sensitiveWord = temp;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(sensitiveWord)) {
            AdLogger.e(TAG, "filterSensitiveWords " + content + " 包含词：" + sensitiveWord);
        }
        return sensitiveWord;
    }

    /**
     * 分组请求的具体业务流程
     */
    @Override
    public void loadAd(Context context, String adTag, AdConfigData configData, AdRequester mAdRequester) {
        AdLogger.e(TAG, "当前正在请求广告数量->" + configData.partnerName);
        com.smart.system.advertisement.AdRequest adRequest = new com.smart.system.advertisement.AdRequest.Builder()
                .setConfigData(configData)
                .setAdTag(adTag)
                .setAdPosition(adPosition)
                .setCallback(callback)
                .build();
        // The preload path neither resets click counts nor passes cacheEnabled. The live path
        // clears the stored click count for this adId and partnerPosId before requesting, so the
        // score used in sortAds starts again from the full weight for that config.
        if (isPreload()) {
            // 预加载
            mAdRequester.preloadAds(context, adRequest, adCount);
        } else {
            // 实时展示
            // 重置该条广告的点击次数
            AdCacheManager.getInstance(context.getApplicationContext()).resetClickCount(configData.adId, configData.partnerPosId);
            // 开始广告请求
            mAdRequester.requestAds(context, adTag, configData, adCount, cacheEnabled, callback, adPosition);
        }
    }

    @Override
    public void onError(String adTag) {
        AdLogger.e(TAG, "没有下一个广告可请求 onError ->");
        onGroupFailed(adTag);

        // 分组信息上报
        long loadTime = System.currentTimeMillis() - getStartTime();
        AdReporter.reportGroupResult(context, groupName, getRequestId(), groupId, false,
                adTag, "groupfialed", loadTime, isPreload());
    }

    @Override
    public void sortAds(List<AdConfigData> listSort) {
        // 按 权重 * 衰减系数^点击次数 降序排列
        Collections.sort(listSort, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Click counts are read from AdCacheManager on every comparison, so the order
                // reflects the counts stored at the time of sorting.
                int cacheO1ClickCount = AdCacheManager.getInstance(context.getApplicationContext()).getClickCount(o1.adId, o1.partnerPosId);
                int cacheO2ClickCount = AdCacheManager.getInstance(context.getApplicationContext()).getClickCount(o2.adId, o2.partnerPosId);
                AdLogger.e(TAG, "ascSort.." + o1.getPartnerType()+o1.partnerName+o1.partnerPosId + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), cacheO1ClickCount) + "o2=" + o2.getPartnerType()+ o2.partnerName+ o2.partnerPosId+o2.getmAdWeight() * Math.pow(o2.getmAdMod(), cacheO2ClickCount));
                // Example: weight 10 with decay 0.5 and 2 clicks scores 10 × 0.25 = 2.5, while
                // weight 5 with decay 0.9 and 0 clicks scores 5, so the second config sorts first.
                if (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), cacheO1ClickCount) >
                    o2.getmAdWeight() * Math.pow(o2.getmAdMod(), cacheO2ClickCount)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void onGroupFailed(String adTag) {
        AdLogger.e(TAG, "整个分组广告请求结束，失败->");
        // The group is marked finished before both listeners are told that nothing loaded.
        if(callback!=null) {
            // 标记是非是流程已经结束了
            callback.setGroupFinished(true);
            callback.notifyAllFailed();
        }
    }

    // 广告分组单个广告的回调处理
    private class AdCallback implements JJAdManager.AdLoadCallback {
        private JJAdManager.ADUnifiedListener unifiedListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;
        private boolean groupFinished = false; // 整个组件请求表示是否处理完

        public AdCallback(JJAdManager.ADUnifiedListener unifiedListener) {
            this.unifiedListener = unifiedListener;
        }

        public AdCallback(JJAdManager.PreLoadAdEventListener preLoadAdEventListener) {
            this.preLoadListener = preLoadAdEventListener;
        }

        @Override
        public void preLoadedAd(boolean success, AdConfigData configData, String orgin, String orginId) {
            AdLogger.e(TAG, "preLoadSuccess ->" + success);
            // 统计结果
            reportResult(configData,
                    groupId, success, orgin, orginId, false);

            if (success) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(success);
                }
                onAdLoaded(configData);
            } else {
                AdLogger.e(TAG, "混存一家广告失败");
                requestNextAd("current ad failed");
            }
        }

        @Override
        public void removeView(AdBaseView adView) {
            if (unifiedListener != null) {
                unifiedListener.removeView(adView);
            }
            AdLogger.e(TAG, "removeView end ->");
        }

        public void setGroupFinished(boolean groupFinished) {
            this.groupFinished = groupFinished;
        }

        /**
         * Failure is delivered as a success callback with null lists, and preload listeners
         * receive false. Callers must treat null as "no ad".
         */
        public void notifyAllFailed() {
            AdLogger.e(TAG, "整组广告请求结束，且失败");
            if (unifiedListener != null) {
                // Native listeners receive the two-list form with both lists null; other listeners
                // receive a single null list.
                if (unifiedListener instanceof JJAdManager.ADNativeUnifiedListener) {
                    ((JJAdManager.ADNativeUnifiedListener) unifiedListener).loadAdSuccess(null, null);
                } else {
                    unifiedListener.loadAdSuccess(null);
                }
            }
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        @Override
        public void onAdViewsLoaded(final List<AdBaseView> result,
                                    final AdConfigData configData, final String orgin, final String orginId) {
            if (hasViewResult(result)) {
                reportResult(configData,
                        groupId, true, orgin, orginId, result.get(0).getUseCache());
            } else {
                reportResult(configData,
                        groupId, false, orgin, orginId, false);
            }
            // Compares the calling thread with the main looper thread, so work already on the main
            // thread runs at once instead of being queued.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                AdLogger.e(TAG, "请求一个广告返回，当前正在请求其他广告数");
                if (hasViewResult(result)) {
                    // 广告请求成功
                    AdLogger.e(TAG, "请求一个广告成功");
                    // With no unified listener, as in a preload callback, a successful view result
                    // is reported but neither delivered nor followed by another request.
                    if (unifiedListener != null) {
                        AdLogger.e(TAG, "展示请求成功的广告");
                        if (result.get(0).getmAdConfigData() != null) {
                            onAdLoaded(result.get(0).getmAdConfigData());
                        }
                        unifiedListener.loadAdSuccess(result);
                    }
                } else {
                    AdLogger.e(TAG, "请求一个广告失败");
                    requestNextAd("current ad failed");
                }
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdLogger.e(TAG, "请求一个广告返回，当前正在请求其他广告数");
                        if (hasViewResult(result)) {
                            // 广告请求成功
                            AdLogger.e(TAG, "请求一个广告成功");
                            if (unifiedListener != null) {
                                AdLogger.e(TAG, "展示请求成功的广告");
                                if (result.get(0).getmAdConfigData() != null) {
                                    onAdLoaded(result.get(0).getmAdConfigData());
                                }
                                unifiedListener.loadAdSuccess(result);
                            }
                        } else {
                            AdLogger.e(TAG, "请求一个广告失败");
                            requestNextAd("current ad failed");
                        }
                    }
                });
            }
        }

        /**
         * Screens each data item by title, then by description, and keeps only clean items; views
         * are never screened. The request counts as a success if any view came back or any data
         * item passed.
         */
        private void handleLoadResult(List<AdBaseView> result, final List<AdBaseData> Data,
                                        final AdConfigData configData, final String originData, final String originId) {
            AdLogger.e(TAG, "请求一个广告返回");
            String sensitiveWord = null;
            String filterField = "";
            List<AdBaseData> validAdDatas = new ArrayList<>();
            // A null or empty Data leaves validAdDatas empty and sensitiveWord null.
            if (Data != null && Data.size() > 0) {
                for (AdBaseData data : Data) {
                    sensitiveWord = findSensitiveWord(data.getTitle());
                    if (!TextUtils.isEmpty(sensitiveWord)) {
                        filterField = "adTitle";
                    } else {
                        sensitiveWord = findSensitiveWord(data.getDesc());
                        if (!TextUtils.isEmpty(sensitiveWord)) {
                            filterField = "adDescription";
                        } else {
                            validAdDatas.add(data);
                        }
                    }
                }
            }
            // When every data item was filtered, the last one checked left sensitiveWord set, so
            // the group ends with code -101 instead of moving on. When no data came back at all,
            // sensitiveWord is null and the next candidate is requested. Example: two items, with
            // the first flagged in its title and the second clean, leave one valid item and take
            // the success branch.
            if (!hasViewResult(result) && !isDataResultValid(validAdDatas)) {
                AdLogger.e(TAG, "请求一个广告失败");
                if (!TextUtils.isEmpty(sensitiveWord)) {
                    AdLogger.e(TAG, "请求一个广告失败 被过滤");
                    onGroupFailed("-101");
                    long loadTime = System.currentTimeMillis() - getStartTime();
                    AdReporter.reportAdResult(context, groupName, configData, groupId, false,
                            -101, "invalid sensitiveWVord", loadTime, isPreload());
                    AdReporter.reportSensitiveWord(context, groupName, configData, groupId, sensitiveWord, filterField);
                } else {
                    reportResult(configData,
                            groupId, false, originData, originId, false);
                    requestNextAd("current ad failed");
                }
            } else {
                AdLogger.e(TAG, "请求一个广告成功");
                // With no unified listener, as in a preload callback, a successful result here is
                // not delivered at all.
                if (unifiedListener != null) {
                    if (unifiedListener instanceof JJAdManager.ADNativeUnifiedListener) {
                        final JJAdManager.ADNativeUnifiedListener listener = (JJAdManager.ADNativeUnifiedListener) unifiedListener;
                        // Reporting prefers the first valid data item and falls back to the first
                        // view; the listener still receives both lists even if one of them is
                        // empty.
                        if (isDataResultValid(validAdDatas) && validAdDatas.get(0).getmAdConfigData() != null) {
                            reportResult(configData,
                                    groupId, true, originData, originId,
                                    validAdDatas.get(0).useCache);
                            onAdLoaded(validAdDatas.get(0).getmAdConfigData());
                        } else if (hasViewResult(result) && result.get(0).getmAdConfigData() != null) {
                            reportResult(configData,
                                    groupId, true, originData, originId,
                                    result.get(0).getUseCache());
                            onAdLoaded(result.get(0).getmAdConfigData());
                        }
                        AdLogger.e(TAG, "展示请求成功的广告");
                        listener.loadAdSuccess(validAdDatas, result);
                    } else {
                        // 单条广告请求成功
                        if (hasViewResult(result) && result.get(0).getmAdConfigData() != null) {
                            reportResult(configData,
                                    groupId, true, originData, originId,
                                    result.get(0).getUseCache());
                            onAdLoaded(result.get(0).getmAdConfigData());
                        }
                        if (hasViewResult(result)) {
                            AdLogger.e(TAG, "展示请求成功的广告");
                            unifiedListener.loadAdSuccess(result);
                        } else {
                            AdLogger.e(TAG, "请求一个广告失败");
                            reportResult(configData,
                                    groupId, false, originData, originId, false);
                            requestNextAd("current ad failed");
                        }
                    }
                }
            }
        }

        @Override
        public void onAdsLoaded(final List<AdBaseView> result, final List<AdBaseData> Data,
                                    final AdConfigData configData, final String originData, final String originId) {
            // The arguments are final so the posted Runnable can capture them; posting keeps
            // handleLoadResult, and every listener call it makes, on the main thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                handleLoadResult(result, Data, configData, originData, originId);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleLoadResult(result, Data, configData, originData, originId);
                    }
                });
            }
        }
    }
}
