/*
 * Loads one page of native feed content for a channel from the Baidu content SDK and hands the
 * filtered cards to a callback. One shared instance keeps a per-channel page counter and a cycle
 * of ad-inclusion flags built from the config when the instance is created. Each getNative call
 * advances that channel's page, picks the ad flag for the page, builds a CPUAdRequest and starts
 * the load. The listener converts and filters the results, or retries on status code 1 while the
 * retry count lasts, and delivers either Success with cards or CpuError with null.
 */
package ticl.c.c.c.c.infostream.baiducpu;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.LocationManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.newscard.model.Result;
import ticl.c.c.c.c.infostream.newscard.presenter.DataCheckHelper;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamResult;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * Implements every listener method as a no-op, so the request listener below only overrides
     * onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> arrayList) {

        }

        @Override
        public void onAdError(String errorMessage, int statusCode) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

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

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }

    /// 单例
    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }


    // 维护频道的页数
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();

    /**
     * Increments, stores and returns the page for the channel: with no entry, the 0 default gives
     * page 1, then 2, 3 and so on. Retries call it too, so each retry asks for the next page.
     */
    private int getPageIndex(int bdChannelId) {
        int index = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0) + 1;
        mPageIndex.put(bdChannelId, index);
        return index;
    }

    /**
     * Flags read by page number modulo the list size; filled only once, in the constructor.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    /**
     * Builds a cycle of flags saying whether each page should include ads. Worked example: with
     * percent 30, gcd(100,30)=10 gives end=10 and num=3, so 3 of 10 slots are true. Audit mode or 0
     * gives a single false flag, and 100 or more gives a single true flag.
     */
    private void initAdPercent() {
        if (InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        // Only the base of the ratio, not a request size.
        int pageSize = 100;
        int percent = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (percent == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if (percent > 0 && percent < 100) {
            int discount = CommonUtils.gcd(pageSize, percent);

            int start = 0;
            int end = pageSize / discount;
            int num = percent / discount;

            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + discount + ", start:" + start + ", end:" + end + ", num:" + num);
            // The returned set decides which of the end slots are true; every slot not in it stays
            // false.
            Set<Integer> set = CommonUtils.random(start, end, num);
            for (int i = 0; i < end; i++) {
                mAdPercent.add(set.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);

        } else {
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    private BaiduNativeLoader() {
        initAdPercent();
    }


    /**
     * @param repeatCount 接口失败，支持重试次数
     */
    public void getNative(final Context context, final ChannelBean channel, final int useScene, int repeatCount, final FnRunnable<InfoStreamResult> runnable) {
        // Starts a non-retry request, so the first-load retry count can apply.
        getNative(context, channel, useScene, repeatCount, false, runnable);
    }

    private void getNative(final Context context, final ChannelBean channel, final int useScene, int repeatCount, final boolean isRetry, final FnRunnable<InfoStreamResult> runnable) {

        // The channel's SDK id is parsed with the recommend channel's value as the default.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // On the first load a non-retry call uses 5 as its retry count whatever was passed; each
        // retry passes isRetry true and the count minus one, so repeated code-1 failures run
        // through counts 5, 4, 3, 2, 1, 0 and the sixth failure delivers CpuError. The flag is
        // cleared only after a successful load.
        boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);

        // 如果第一次请求百度接口失败，则重复请求5次
        final int[] finalRepeatCount = {isFirstLoad && !isRetry ? 5 : repeatCount};

        // Elapsed-time stamp that serves as the request id in the start and end logs.
        final long reqTime = SystemClock.elapsedRealtime();
        final String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        final String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        final int pageIndex = getPageIndex(bdChannelId);
        boolean includeBaiduAd = true;
        // With ten flags, page 1 reads slot 1, page 10 wraps to slot 0 and page 11 to slot 1; an
        // empty list keeps the default of including ads.
        if (mAdPercent.size() > 0) {
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        final boolean isIncludeAd = includeBaiduAd;
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, bdCpuAppSid, bdSubChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad, repeatCount, pageIndex, includeBaiduAd);

        NativeCPUManager.CPUAdListener listener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                // The loop bound comes from CommonUtils.getListSize, not from list directly.
                int size = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, size);

                PrireRaStatsUtils.smart_info_request_1(channel,
                        size, 0, "success");

                final ArrayList<NewsCardItem> cards = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    CpuNativeCardItem item = CpuNativeDataLoader.transformIBasicCPUData(list.get(i), channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, item);

                    // Only-video channels drop non-ad items whose display value is not 1003; in
                    // audit mode with only-video enabled, items other than 1003 are dropped even
                    // when they are ads.
                    if (channel.isOnlyVideo()
                            && !item.isAd()
                            && item.getDisplay() != 1003) {
                        continue;
                    }
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode()
                            && item.getDisplay() != 1003) {
                        continue;
                    }

                    // An item with a sensitive word is reported with that word and left out; kept
                    // items stay in SDK order.
                    String word = DataCheckHelper.filterSensitiveWords(item);
                    if (word != null) {    // 有敏感词
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), word);
                    } else {
                        cards.add(item);
                    }
                }

                // Success is delivered even when filtering leaves the list empty.
                InfoStreamResult result = new InfoStreamResult(Result.Success, cards);
                FnRunnable.invoke(runnable, result);

                // The first-load flag is cleared only after the callback has run.
                if (isFirstLoad) {
                    // 更新为不是第一次加载
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String errorMessage, int statusCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, statusCode, errorMessage);

                PrireRaStatsUtils.smart_info_request_1(channel,
                        0, 0, "failure_" + statusCode);
                // Only status code 1 is retried, until the count runs out.
                if (statusCode == 1 && finalRepeatCount[0] > 0) {
                    // The retry is a new request with its own listener and page index, and its
                    // result goes to the same callback.
                    getNative(context, channel, useScene, finalRepeatCount[0] - 1, true, runnable);
                } else {
                    // Other status codes, or a spent retry count, deliver CpuError with no cards.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }
        };

        // A new manager and listener are created for every request.
        NativeCPUManager cpuManager = new NativeCPUManager(context, bdCpuAppSid, listener);

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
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

        // The sub channel is sent only when configured, and the city only for the local channel.
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        CPUAdRequest requestParameters = builder.build();

        // The request then waits up to 10 s, and the page size is clamped to 10 to 20: a
        // configured 5 gives 10, 15 stays 15 and 30 gives 20. The load uses the page number,
        // channel id and ad flag computed above.
        cpuManager.setRequestParameter(requestParameters);

        // 设置timeout时间
        cpuManager.setRequestTimeoutMillis(10 * 1000);

        // 设置一次拉取相关广告数
        cpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));

        /**
         * 加载应用内列表广告
         */
        cpuManager.loadAd(pageIndex, bdChannelId, isIncludeAd);
    }

}
