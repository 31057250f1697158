/*
 * Requests pages of CPU feed content through NativeCPUManager and delivers the filtered cards to a
 * callback. A single lazily created instance holds a per-channel page counter and a cyclic
 * schedule, built once at construction, that decides whether each request sets includeBaiduAd.
 * getNative builds the request from config and the channel. Its listener converts, filters and
 * delivers the results. On error code 1 it re-requests until a countdown runs out, then reports
 * CpuError.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.LocationManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.newscard.model.Result;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamResult;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;

/**
 *  百度cpu类型信息流广告请求
 */
public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";
    /**
     * Last page number requested per SDK channel id. It only ever grows, and retries advance it
     * too.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Cyclic schedule that getNative indexes by page number; each entry says whether that page
     * requests ads. Built once in the constructor, so config changes later are not picked up.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    /**
     * Holder's static field is initialised by the JVM on the first call, so every caller shares
     * one instance.
     */
    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    /**
     * 获取某个频道的下一页
     */
    private int getPageIndex(int channelId) {
        // Advances and stores the channel's counter. If CommonUtils.getInt falls back to 0 for an
        // unseen channel, the first call returns 1, then 2, 3 and so on.
        int index = CommonUtils.getInt(mPageIndex.get(channelId), 0) + 1;
        mPageIndex.put(channelId, index);
        return index;
    }

    /**
     * Fills mAdPercent with a one-entry list in audit mode or when the percentage is 0. For 1 to
     * 99 it builds a reduced cycle with the requested share of true entries.
     */
    private void initAdPercent() {
        if (InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (bdAdPercentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if(bdAdPercentage > 0 && bdAdPercentage < 100){
            int gcd = CommonUtils.gcd(100, bdAdPercentage);
            int start = 0;
            int end = 100 / gcd;
            int num = bdAdPercentage / gcd;
            DebugLogUtil.d(TAG, "initAdPercent 公约数："+gcd+", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> randomSet = CommonUtils.random(start, end, num);
            for (int i = 0; i < end; i++) {
                mAdPercent.add(randomSet.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告："+mAdPercent);
        } else {
            // Percentages of 100 or more, and negative ones, fall here and request ads on every
            // page.
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    /**
     * Public entry point; always starts as a fresh request rather than a retry.
     */
    public void getNative(Context context, final ChannelBean channel, final int useScene,
                          final int repeatCount, final FnRunnable<InfoStreamResult> runnable) {
        getNative(context, channel, useScene, repeatCount, false, runnable);
    }

    private void getNative(Context context, final ChannelBean channel, final int useScene,
                           final int repeatCount, final boolean isRetry, final FnRunnable<InfoStreamResult> runnable) {
        // A missing or unparsable SDK channel id falls back to the recommend channel's value.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int refreshNumber = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // The stored preference is true until a request first succeeds.
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", Boolean.TRUE);
        // Held in a one-element array so the forced value below can still be read by the listener
        // created later.
        final int[] finalRepeatCount = {repeatCount};
        // Until a first success, a fresh request gets 5 retries whatever repeatCount was passed;
        // retries keep their own decremented count.
        if (isFirstLoad && !isRetry) {
            finalRepeatCount[0] = 5;
        }
        final long reqTime = SystemClock.elapsedRealtime();
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        // Each call, retries included, asks for the channel's next page.
        int pageIndex = getPageIndex(bdChannelId);

        boolean includeBaiduAd = true;
        // Looks up the schedule by page number modulo its size. With a 10-entry cycle, page 13
        // uses entry 3 and page 10 uses entry 0; an empty schedule leaves ads included.
        if (mAdPercent.size() > 0) {
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, bdCpuAppSid, bdSubChannelId, bdChannelId, isAuditMode, refreshNumber, isFirstLoad, repeatCount, pageIndex, includeBaiduAd);
        // Only onAdLoaded and onAdError are overridden; the other callbacks keep
        // CPUAdListenerImpl's empty bodies.
        CPUAdListenerImpl cpuAdListener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> adList) {
                // The size helper's count bounds the loop, so every returned entry is converted
                // before filtering.
                int adSize = CommonUtils.getListSize(adList);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, adSize);
                PrireRaStatsUtils.smart_info_request_1(channel, adSize, 0, "success");
                ArrayList<NewsCardItem> newsCardItems = new ArrayList<>();
                for (int i = 0; i < adSize; i++) {
                    CpuNativeCardItem newsCardItem = CpuNativeDataLoader.transformIBasicCPUData(adList.get(i), channel.getId(), bdChannelId, channel.getPositionId(), useScene);

                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, newsCardItem);

                    // 只出视频的情况处理
                    if (channel.isOnlyVideo() && !newsCardItem.isAd() && newsCardItem.getDisplay() != 1003) {
                        // Only-video channels keep ad items and those non-ad items whose display
                        // value is 1003.
                        continue;
                    }
                    // In audit mode with the only-video setting, any item whose display value is
                    // not 1003 is dropped, ads included.
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode()
                            && newsCardItem.getDisplay() != 1003) {
                        continue;
                    }

                    // 判断敏感词过滤
                    String sensitiveWord = DataCheckHelper.filterSensitiveWords(newsCardItem);
                    // Items with a sensitive word are reported to statistics and left out; a null
                    // result means the item is kept.
                    if (sensitiveWord != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), sensitiveWord);
                    } else {
                        newsCardItems.add(newsCardItem);
                    }
                }
                // Success is reported even when every item was filtered out, leaving an empty
                // list.
                InfoStreamResult resultItems = new InfoStreamResult(Result.Success, newsCardItems);
                FnRunnable.invoke(runnable, resultItems);

                // The first-load flag is cleared only after a successful load, and only once the
                // callback has run.
                if (isFirstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", Boolean.FALSE);
                }
            }

            @Override
            public void onAdError(String msg, int errorCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, errorCode, msg);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + errorCode);
                // Only error code 1 is retried, until the count reaches zero.
                if (errorCode == 1 && finalRepeatCount[0] > 0) {
                    // Retries start a new request with isRetry set, so the forced count of 5 is
                    // not applied again. From 2, failures go 2, 1, 0 and then CpuError: 3
                    // requests. A first load allows up to 6.
                    getNative(context, channel, useScene, finalRepeatCount[0] - 1, true, runnable);
                } else {
                    // Errors other than code 1, or an exhausted countdown, deliver CpuError with a
                    // null list.
                    InfoStreamResult resultItems = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, resultItems);
                }
            }
        };

        // Each call creates its own manager bound to this request's listener.
        NativeCPUManager cpuManager = new NativeCPUManager(context, bdCpuAppSid, cpuAdListener);

        // 设置参数
        final CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        // Hot and recommend channels get their own list scene values; other channels leave it
        // unset.
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }

        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }

        // 本地频道需设置城市
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            // Only the local channel sends the city from LocationManager.
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        cpuManager.setRequestParameter(builder.build());
        // Times out after 10,000 ms.
        cpuManager.setRequestTimeoutMillis(10 * 1000);
        // Clamps the configured refresh number to the range 10 to 20, so 5 becomes 10, 30 becomes
        // 20 and 15 stays 15.
        cpuManager.setPageSize(Math.min(20, Math.max(10, refreshNumber)));

        // 按页码和频道请求，并指定是否包含百度广告
        cpuManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * Private so that Holder creates the only instance; the ad schedule is built here once.
     */
    private BaiduNativeLoader() {
        initAdPercent();
    }

    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    /**
     * No-op base for every callback, letting getNative override only the two it needs.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onExitLp() {

        }
    }
}
