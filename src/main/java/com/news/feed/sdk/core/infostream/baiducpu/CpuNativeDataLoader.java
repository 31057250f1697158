/*
 * Fetches one page of feed items from the native content SDK and blocks the calling thread until
 * the SDK reports a result. load picks a page index and decides per page whether SDK ads are
 * included. It builds the request, starts NativeCPUManager.loadAd, then waits on a CountDownLatch
 * that ReqParams releases from either callback. The returned items are converted to
 * CpuNativeCardItem, filtered for video-only modes and sensitive words, and wrapped in an
 * InfoStreamResult. Hot-word channel results are also gathered into a deduplicated, score-sorted
 * list, which is reset after ten minutes without a hot-word request. A generated user id and a
 * first-launch flag are kept in static fields and persisted in preferences.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.LocationManager;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.newscard.model.Result;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataCheckHelper;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    private Context mContext;
    /**
     * Repeating include-ad pattern built by setIncludeAdPercentage; it is indexed by page number
     * modulo its size.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private int mPageIndex = 0;
    /**
     * Separate page counter for the hot-word channel; load resets it after a pause longer than
     * HOT_WORD_RELOAD_INTERVAL.
     */
    private int mHotWordPageIndex = 0;
    private String mPosId;
    private String mAppSid;
    private boolean mIsAppMarketAuditMode;
    private static String mUserId;

    /**
     * Hot-word items gathered across pages, with one entry per hot word, sorted by descending
     * score.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();
    private long mLastReqHotWordTime = 0L;
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000L;

    public CpuNativeDataLoader(Context ctx, String posId, String appsid) {
        this(ctx, posId, appsid, false);
    }

    public CpuNativeDataLoader(Context ctx, String posId, String appsid, boolean useNewNativeCpuManager) {
        mPosId = posId;
        mAppSid = appsid;
        mContext = ctx;
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    /**
     * Process-wide copy of the persisted "cpu_first_load" flag; null until the first load reads it
     * from preferences.
     */
    private static Boolean sFirstLaunchLoadAd = null;

    public InfoStreamResult load(Context ctx, ChannelBean channelBean, String jjChannelId, int cpChannelId,
                                 String cpKey, @Nullable String hotWord, int useScene, boolean isOnlyVideo) {
        return load(ctx, channelBean, jjChannelId, cpChannelId, cpKey, hotWord, null, 0, useScene, isOnlyVideo);
    }

    @Nullable
    public InfoStreamResult load(Context ctx, ChannelBean channelBean, String jjChannelId, int cpChannelId,
                                 String cpKey, @Nullable String hotWord, Boolean firstLaunchLoadAd, int repeatCount, int useScene , boolean isOnlyVideo) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // An explicit argument wins over the stored flag. The stored value is captured before it
        // is cleared below, so the first load of the process still sees true.
        boolean firstLoadAd = firstLaunchLoadAd != null ? firstLaunchLoadAd : sFirstLaunchLoadAd;

        if (sFirstLaunchLoadAd) {
            // Cleared in memory and in preferences, so only the first load after install takes the
            // stored true.
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        int pageIndex = 1;
        boolean includeBaiduAd = true;
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // Uses elapsed realtime, so wall-clock changes do not affect the ten-minute check.
            boolean timeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + timeout);
            if (timeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            pageIndex = ++mHotWordPageIndex;
            // Hot-word pages never request SDK ads.
            includeBaiduAd = false;
        } else {
            if (mIncludeAd.size() > 0) {
                // Indexes the pattern with the page count before incrementing, e.g. a 10-slot
                // pattern maps page 1 to slot 0 and page 11 back to slot 0.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            }
            pageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId
                + ", hotWord:" + hotWord + ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);

        // Released exactly once by whichever ReqParams callback runs, so await below returns after
        // the first success or error.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);
        NativeCPUManager nativeCPUManager = new NativeCPUManager(mContext, mAppSid,
                new MyCPUAdListener() {
                    @Override
                    public void onAdLoaded(List<IBasicCPUData> list) {
                        DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());
                        reqParams.handleResult(list);
                    }

                    @Override
                    public void onAdError(String msg, int code) {
                        DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + code);
                        reqParams.handleError(code, msg);
                    }
                });
        setRequestParameter(ctx, nativeCPUManager, cpChannelId, hotWord, pageSize);

        nativeCPUManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);
        try {
            // An interrupt ends the wait early and is ignored. The method then continues with
            // whatever ReqParams holds, which may still be the default failure state.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLoadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // On a first-launch load, error code 1 triggers a retry while repeatCount is at most 5.
        // Starting from 0, that allows up to six retries. Each retry moves to the next page index
        // and forces firstLaunchLoadAd to true.
        if (firstLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            return load(ctx, channelBean, jjChannelId, cpChannelId, cpKey, hotWord, true, repeatCount + 1, useScene, isOnlyVideo);
        }

        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        ArrayList<NewsCardItem> ret = null;
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0,
                reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        // A null result means either an SDK error or a hot/non-hot mismatch rejected in
        // handleResult.
        if (reqParams.result != null) {
            ret = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData cpuData = reqParams.result.get(i);
                CpuNativeCardItem item = transformIBasicCPUData(cpuData, jjChannelId, cpChannelId, mPosId, useScene);
                // Hot-word items are collected before the filters below, so the hot-word list can
                // include items left out of this page's result.
                if (isHotWordChannel) {
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());
                // In audit mode with video-only enabled, every item with a display value other
                // than 1003 is dropped, including ads.
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && item.getDisplay() != 1003) {
                    // 上架应用市场审核的时候只有视频
                    continue;
                }
                // In a video-only channel, ads are kept and other items need display 1003.
                if (isOnlyVideo && !item.isAd() && item.getDisplay() != 1003) {
                    // 当前频道下只有视频
                    continue;
                }
                // An item that matches a sensitive word is reported with that word and left out.
                String finalBlockWord = DataCheckHelper.filterSensitiveWords(item);
                if (finalBlockWord != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, finalBlockWord);
                } else {
                    ret.add(item);
                }
            }
            // Clears the list held by ReqParams now that its items have been copied into ret.
            reqParams.result.clear();
            if (isHotWordChannel) {
                // 去重处理
                removeDuplicateHotWord(mHotWordList);
            }
            // A response whose items were all filtered out reports No_Data, not an error.
            if (!CommonUtils.isEmpty(ret)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", ret);
        } else {
            // The error code is appended to the CpuError prefix; a mismatch rejected in
            // handleResult keeps the default -1.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }

        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        result.setNewsList(ret);

        return result;
    }

    /**
     * Wraps one SDK item and stamps it with the current time, channel ids, position id, scene and
     * fixed source values.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData cpuData, String jjChannelId,
                                                           int cpChannelId, String posId, int useScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(cpuData);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(posId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);

        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (isHotWordChannel) {
            // Hot-word items always get these fixed display and view-type values instead of the
            // per-item check used for other channels.
            item.setDisplay(1004);
            item.setItemViewType(10);
        } else {
            int itemViewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(itemViewType));
            item.setItemViewType(itemViewType);
        }

        return item;
    }

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the loader's list.
        return new ArrayList<NewsCardItem>(mHotWordList);
    }

    /**
     * Keeps, for each non-empty hot word, the item with the highest score; on equal scores the
     * first one seen stays. Items with an empty hot word are dropped. The list is then refilled
     * from the map and sorted by descending score. Every element must be a CpuNativeCardItem
     * because of the cast.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            HashMap<String, CpuNativeCardItem> tempMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                CpuNativeCardItem cpuItem = (CpuNativeCardItem) list.get(i);
                if (TextUtils.isEmpty(cpuItem.getHotWord())) {
                } else {
                    CpuNativeCardItem lastItem = tempMap.get(cpuItem.getHotWord());
                    if (lastItem != null) { // 该key已存在
                        if (cpuItem.getScore() > lastItem.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + lastItem);
                            tempMap.put(cpuItem.getHotWord(), cpuItem);
                        }
                    } else { // 不存在
                        tempMap.put(cpuItem.getHotWord(), cpuItem);
                    }
                }
            }
            list.clear();
            // HashMap iteration order is unspecified, so items with equal scores come out in no
            // defined order.
            for (Map.Entry<String, CpuNativeCardItem> entry : tempMap.entrySet()) {
                list.add(entry.getValue());
            }
            tempMap.clear();
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem cpuItem1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem cpuItem2 = (CpuNativeCardItem) o2;
                        // Equal scores compare as equal.
                        if (cpuItem1.getScore() > cpuItem2.getScore()) {
                            return -1;
                        } else if (cpuItem1.getScore() < cpuItem2.getScore()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    private void setRequestParameter(Context ctx, NativeCPUManager nativeCPUManager, int cpuChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // Called once per load, right before loadAd, so each request gets the current user id,
        // sub-channel and city.
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(ctx));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        if (CpuChannel.CHANNEL_HOT.getValue() == cpuChannelId) {
            builder.setListScene(19); // 设置请求场景，热词列表场景（19）
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpuChannelId) {
            builder.setListScene(15); // 设置请求场景，搜索列表场景（15）
            builder.setKeyWords(hotWord);
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpuChannelId) {
            String cityName = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(cityName);
        }

        nativeCPUManager.setRequestParameter(builder.build());
        nativeCPUManager.setRequestTimeoutMillis(10 * 1000);
        // Clamps the configured refresh count to 10–20, e.g. 5 becomes 10 and 30 becomes 20.
        nativeCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    /**
     * Empty implementation of every listener callback, so load's anonymous subclass overrides only
     * the load and error callbacks.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onExitLp() {

        }
    }

    /**
     * Per-request state shared between load and the SDK callbacks. It is written in a callback and
     * read by load after the latch releases.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        CountDownLatch countDownLatch;
        @Nullable
        List<IBasicCPUData> result;
        boolean isHotWordChannel;
        boolean reqSuccess = false;
        /**
         * Stays at -1 unless handleError stores the SDK code.
         */
        int resultErrCode = -1;

        public ReqParams(String posId, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posId;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        public void handleResult(List<IBasicCPUData> result) {
            reqSuccess = true;
            boolean isHotChannel = false;
            if (!CommonUtils.isEmpty(result)) {
                IBasicCPUData firstData = result.get(0);
                String type = firstData.getType();
                // The type of the first item decides whether the response is a hot-word list; an
                // empty response counts as non-hot.
                isHotChannel = "hotkey".equals(type);
            }
            // A response that does not match the requested channel kind is discarded. reqSuccess
            // stays true and the error code stays -1.
            if (isHotChannel == isHotWordChannel) {
                this.result = result;
            } else {
                this.result = null;
            }
            countDown();
        }

        public void handleError(int code, String msg) {
            reqSuccess = false;
            resultErrCode = code;
            this.result = null;
            countDown();
        }

        private void countDown() {
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    /**
     * Returns a 16-character id: the first 16 of the 32 hex digits of a random UUID with its
     * dashes removed. It is created once, saved under "baidu_cpu_user_id", and cached in a static
     * field.
     */
    public static String getUserId(Context ctx) {
        if (mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(ctx).getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = String.valueOf(UUID.randomUUID().toString().replace("-", "")).substring(0, 16);
                InfoStreamPreferences.getInstance(ctx).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * 按概率 配置 是否请求百度广告，
     */
    private void setIncludeAdPercentage() {

        // Audit mode never requests SDK ads, whatever the configured percentage.
        if (mIsAppMarketAuditMode) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }

        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (0 == bdAdPercentage) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            // Reduces the percentage to the smallest repeating pattern, e.g. 30%: gcd(100, 30) =
            // 10, giving 10 slots. The random set picks which of them are true, with num = 3.
            int gcd = CommonUtils.gcd(100, bdAdPercentage);
            int start = 0;
            int end = 100 / gcd;
            int num = bdAdPercentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> s = CommonUtils.random(start, end, num);

            for (int i = 0; i < end; i++) {
                mIncludeAd.add(s.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            // Reached for 100 and above and also for negative values, so every page includes ads.
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

}
