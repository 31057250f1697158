/*
 * Requests pages of Baidu content-feed items for a channel, filters them and hands the result to a
 * callback. A lazily created singleton holds per-channel page counters and a repeating on/off
 * pattern, built once from config, that decides whether each page asks for Baidu ads. The listener
 * built in getNative converts each IBasicCPUData to a CpuNativeCardItem and drops items excluded
 * by the video-only and sensitive-word rules. The rest arrive as a Success result. On error code 1
 * it retries with a smaller count; otherwise it delivers CpuError.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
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
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.newscard.model.Result;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataCheckHelper;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * Last page number handed out per Baidu channel id. Retries draw from the same counter.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Cyclic pattern indexed by page number. A true entry means that page's request includes Baidu
     * ads.
     */
    private List<Boolean> mAdPercent = new ArrayList<>(); //控制百度广告开关的比例

    /**
     * initAdPercent reads the config response, so it must be loaded before the first getInstance
     * call. The pattern never changes afterwards.
     */
    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * The instance is created on the first getInstance call, and class initialisation makes that
     * happen once.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private int getPageIndex(int bdChannelId) {
        // A missing entry counts as 0, so a new channel gets 1, then 2, then 3 on later calls.
        int pageIndex = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0);
        ++pageIndex;
        mPageIndex.put(bdChannelId, pageIndex);
        return pageIndex;
    }

    public void getNative(
            Context context,
            ChannelBean channel,
            int useScene,
            int repeatCount,
            final FnRunnable<InfoStreamResult> runnable) {
        // External calls always start as a non-retry, so the first-load rule below can apply.
        getNative(context, channel, useScene, repeatCount, false, runnable);
    }

    private void getNative(
            Context context,
            ChannelBean channel,
            int useScene,
            int repeatCount,
            final boolean isRetry,
            final FnRunnable<InfoStreamResult> runnable) {
        // Unparsable SDK channel ids fall back to the recommend channel's value.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        // A one-element array, because the listener must capture an effectively final variable
        // while the count may be reassigned below.
        final int[] finalRepeatCount = {repeatCount};
        // On first load the retry count becomes 5, but retries keep what they are passed. A first
        // call therefore retries with 4, 3, 2, 1 and 0, at most five retries, instead of
        // resetting.
        if (isFirstLoad && !isRetry) {
            finalRepeatCount[0] = 5;
        }

        // Elapsed-realtime timestamp, used only as the request id in logs.
        final long reqTime = SystemClock.elapsedRealtime();

        final String appSid = CpuManager.getInstance().getBdCpuAppSid();
        final String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        final int pageIndex = getPageIndex(bdChannelId);
        // With a 10-entry pattern, page 13 uses entry 3. An empty pattern means ads are included.
        final boolean includeBaiduAd = mAdPercent.size() > 0 ? mAdPercent.get(pageIndex % mAdPercent.size()) : true;
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]", reqTime, appSid, subChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad, repeatCount, pageIndex, includeBaiduAd);

        //创建百度信息流对象
        NativeCPUManager mgr = new NativeCPUManager(context, appSid, new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int len = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, len);
                PrireRaStatsUtils.smart_info_request_1(channel, len, 0, "success");
                ArrayList<NewsCardItem> ret = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    IBasicCPUData cpuData = list.get(i);
                    CpuNativeCardItem item = CpuNativeDataLoader.transformIBasicCPUData(cpuData, channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, item);
                    // On video-only channels, non-ad items whose display value is not 1003 are
                    // skipped, while ads are kept.
                    if (channel.isOnlyVideo()
                            && !item.isAd() && item.getDisplay() != 1003) {
                        continue;
                    }
                    // In audit mode with the video-only switch on, every item whose display value
                    // is not 1003 is skipped, ads included.
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && item.getDisplay() != 1003) {
                        continue;
                    }
                    /**------------------------数据过滤---------------------*/
                    String finalBlockWord = DataCheckHelper.filterSensitiveWords(item);
                    // A non-null block word means the item matched a sensitive word. It is
                    // reported for the channel and left out.
                    if (finalBlockWord != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), finalBlockWord);
                    } else {
                        ret.add(item);
                    }
                }

                // Success is reported even when every item was filtered out and the list is empty.
                InfoStreamResult result = new InfoStreamResult(Result.Success, ret);
                FnRunnable.invoke(runnable, result);

                // The first-load flag is cleared only after a success, so until then each new call
                // gets the larger retry budget again.
                if (isFirstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String msg, int errorCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]",
                        reqTime, errorCode, msg);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + errorCode);
                // Only error code 1 is retried, and each retry counts down by one.
                if (errorCode == 1 && finalRepeatCount[0] > 0) {
                    // The retry is a full new request. It reads config again, takes the next page
                    // index, may flip the ad switch and reports to the same runnable.
                    getNative(context, channel, useScene, finalRepeatCount[0]-1, true, runnable);
                } else {
                    // Other codes, or an exhausted count, deliver CpuError with null data.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }
        });

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // Hot and recommend channels get fixed list-scene values; other channels leave it unset.
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }
        // The sub-channel is sent only when configured.
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // Only the local channel sends the current city.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            String cityName = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(cityName);
        }
        mgr.setRequestParameter(builder.build());
        mgr.setRequestTimeoutMillis(10000); //默认超时
        // For example, a configured 5 becomes 10, 30 becomes 20 and 15 stays 15.
        mgr.setPageSize(Math.min(20, Math.max(10, pageSize)));//取值 10-20
        mgr.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * Audit mode or 0% gives [false]. Any value outside 1..99, including 100 or a negative, gives
     * [true]. Values in between give 100/gcd entries, with bdAdPercentage/gcd positions meant to
     * be true.
     */
    private void initAdPercent() {
        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        if (isAuditMode) {
            /**
             * 审核模式下，默认不展示百度广告
             */
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage(); //百度广告占比(0~100)
        if (bdAdPercentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            // For example, 30% gives gcd 10, end 10 and num 3. The pattern has 10 entries, and the
            // indices in the set from CommonUtils.random(0, 10, 3) become true.
            int gcd = CommonUtils.gcd(100, bdAdPercentage);
            int start = 0;
            int end = 100 / gcd;
            int num = bdAdPercentage / gcd;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> s = CommonUtils.random(start, end, num);
            // Each index below end becomes true only if the random set contains it.
            for (int i = 0; i < end; i++) {
                mAdPercent.add(s.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else {
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    /**
     * No-op implementation of the SDK listener, so getNative's anonymous subclass overrides only
     * the callbacks it uses.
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
        public void onDisLikeAdClick(int position, String reason) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap,  NativeCPUManager.DataPostBackListener listener) {

        }

        @Override
        public void onExitLp() {

        }
    };
}
