/*
 * Requests Baidu content-union feed pages for a channel and delivers the filtered card items
 * through a FnRunnable callback. One shared instance keeps a page counter per channel and a list
 * that decides, page by page, whether Baidu ads are included; the constructor builds that list
 * once from the ad percentage in the config response. Each getNative call creates a
 * NativeCPUManager with its own listener, fills a CPUAdRequest with user, lock-news, scene,
 * sub-channel and city settings, then loads the next page. Successful results are converted,
 * filtered by video-only rules and sensitive words, and passed on.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.LocationManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataCheckHelper;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 加载百度信息流数据
 */
public class BaiduNativeLoader {

    static String TAG = "BaiduNativeLoader";

    /**
     * 频道的当前页索引 [key: 频道Id, value: 页码]
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();

    /**
     * 各页是否请求百度广告
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    /**
     * Holder-class idiom: the instance, and so initAdPercent, is created on the first getInstance
     * call, so the config response must already be available then.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * 获取要请求的页码[频道内]
     *
     * @param bdChannelId 频道Id
     */
    private int getPageIndex(int bdChannelId) {
        // Increments the stored page for the channel, read through getInt with default 0, and
        // writes it back. Successive calls for one channel, retries included, therefore get
        // consecutive numbers.
        int pageIndex = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0) + 1;
        mPageIndex.put(bdChannelId, pageIndex);
        return pageIndex;
    }

    public void getNative(final Context context, final ChannelBean channel,
                          final int useScene,
                          final int repeatCount,
                          final FnRunnable<InfoStreamResult> runnable) {
        getNative(context, channel, useScene, repeatCount, false, runnable);
    }

    private void getNative(final Context context, final ChannelBean channel,
                           final int useScene,
                           final int repeatCount,
                           final boolean isRetry,
                           final FnRunnable<InfoStreamResult> runnable) {
        // The recommend channel value is the default passed in case the SDK channel id does not
        // parse.
        int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(),
                CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // The flag stays true until a successful response clears it, so failed first loads keep
        // getting the forced count.
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getBooleanPreferences("cpu_first_load", true);
        // A one-element array lets the anonymous listener read the count. On the first load's
        // first call it is forced to 5.
        final int[] finalRepeatCount = {repeatCount};
        // A retry keeps the count it was passed, so the forced value is not applied again and the
        // count drops by one per retry. A first load therefore makes up to six requests for error
        // code 1: counts 5, 4, 3, 2, 1, 0.
        if (isFirstLoad && !isRetry) {
            finalRepeatCount[0] = 5;
        }
        // The start time also serves as a request id in the log lines.
        final long reqTime = SystemClock.elapsedRealtime();

        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();

        int pageIndex = getPageIndex(bdChannelId);
        boolean includeBaiduAd = true;
        if (mAdPercent.size() > 0) {
            // Page n reads entry n modulo the list size. With one entry every page gets the same
            // answer; with ten entries page 1 reads entry 1 and page 10 reads entry 0.
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], " +
                        "isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, appSid, subChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad,
                repeatCount, pageIndex, includeBaiduAd);

        NativeCPUManager mgr = new NativeCPUManager(context, appSid,
                new CPUAdListenerImpl() {

                    @Override
                    public void onAdLoaded(List<IBasicCPUData> list) {
                        int len = CommonUtils.getListSize(list);
                        DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]",
                                reqTime, len);
                        PrireRaStatsUtils.smart_info_request_1(channel, len, 0, "success");
                        ArrayList<NewsCardItem> ret = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            IBasicCPUData cpuData = list.get(i);
                            CpuNativeCardItem item = CpuNativeDataLoader.transformIBasicCPUData(cpuData,
                                    channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                            // An item is kept only if both checks pass. On a video-only channel it
                            // must be an ad or have display 1003, and in audit mode with
                            // only-video-in-audit on it must have display 1003. For example, a
                            // non-ad item with display 1001 on a video-only channel is dropped.
                            DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, item);
                            // 如果是视频频道，过滤只保留视频
                            if ((!channel.isOnlyVideo() || item.isAd() || item.getDisplay() == 1003)
                                    // 审核模式下如果开启只保留视频，过滤只保留视频
                                    && (!isAuditMode || !PrireRaStream.isOnlyVideoWhenAuditMode()
                                    || item.getDisplay() == 1003)) {
                                // A non-null result names the blocked word; the item is dropped
                                // and reported to statistics instead.
                                String finalBlockWord = DataCheckHelper.filterSensitiveWords(item);
                                if (finalBlockWord != null) {
                                    InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), finalBlockWord);
                                } else {
                                    ret.add(item);
                                }
                            }
                        }
                        InfoStreamResult result = new InfoStreamResult(Result.Success, ret);
                        // The callback gets Success even if every item was filtered out, leaving
                        // an empty list.
                        FnRunnable.invoke(runnable, result);
                        // The flag is cleared only after a success, based on the value read when
                        // this request started.
                        if (isFirstLoad) {
                            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                    .setBooleanPreferences("cpu_first_load", false);
                        }
                    }

                    @Override
                    public void onAdError(String msg, int errorCode) {
                        DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]",
                                reqTime, errorCode, msg);
                        PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + errorCode);
                        // Only error code 1 is retried, until the count runs out.
                        if (errorCode == 1 && finalRepeatCount[0] > 0) {
                            // A retry builds a new manager and takes the next page index for the
                            // channel.
                            getNative(context, channel, useScene, finalRepeatCount[0] - 1, true, runnable);
                        } else {
                            // Other error codes, or a count that has run out, deliver CpuError
                            // with a null list.
                            InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                            FnRunnable.invoke(runnable, result);
                        }
                    }
                });
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();

        builder.setDownloadAppConfirmPolicy(1);
        // 传入用户ID
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        // 传入“锁新闻”参数
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        // 设置频道
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            // Scene values are set only for the hot and recommend channels; other channels leave
            // the builder unchanged.
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }

        // 设置二级频道的ID
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        // 如果是本地频道，需要设置定位（城市名称）
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            String cityName = LocationManager.getInstance().getCity();
            // The city comes from LocationManager and is sent only for the local channel.
            builder.setCityIfLocalChannel(cityName);
        }
        mgr.setRequestParameter(builder.build());
        mgr.setRequestTimeoutMillis(10 * 1000);
        // The page size is clamped to 10 through 20: 5 becomes 10, 15 stays 15, and 30 becomes 20.
        mgr.setPageSize(Math.min(20, Math.max(10, pageSize)));
        mgr.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * Builds the per-page ad pattern once. Audit mode or 0 percent gives [false], 1 to 99 percent
     * gives a pattern, and any other value, negatives and 100 or more included, gives [true].
     */
    private void initAdPercent() {
        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        if (isAuditMode) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }

        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        // 不带广告
        if (bdAdPercentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) { // 如果是一部分带广告，一部分不带广告
            /*
             * 公约数
             */
            int commonDivisor = CommonUtils.gcd(100, bdAdPercentage);
            /*
             * 分组
             */
            int start = 0;
            // This is the smallest cycle that matches the percentage exactly. For 30 percent the
            // divisor is 10, so end is 10 and num is 3: ten entries, with three of them meant to
            // be true.
            int end = 100 / commonDivisor;
            int num = bdAdPercentage / commonDivisor;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + commonDivisor
                    + ", start:" + start + ", end:" + end + ", num:" + num);

            // Each index from 0 to end-1 becomes true when the returned set contains it, so the
            // list always has end entries.
            Set<Integer> s = CommonUtils.random(start, end, num);
            for (int i = 0; i < end; i++) {
                mAdPercent.add(s.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else { // 其余情况，全部带广告
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    /**
     * An empty adapter, so the anonymous listener in getNative overrides only onAdLoaded and
     * onAdError; the video, dislike and landing-page callbacks do nothing.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String msg, int errorCode) {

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
}
