/*
 * Loads pages of Baidu CPU content for a feed channel and turns them into feed card items. One
 * lazily created instance keeps a page counter per channel, plus a list of booleans built once
 * from config. getNative indexes that list by page number to decide whether the SDK should mix its
 * own ads into the page. On success, the converted items are filtered for video-only channels,
 * audit mode and sensitive words, then handed to the caller's FnRunnable. On error code 1 the
 * loader calls itself again with a smaller retry budget; otherwise it reports CpuError.
 */
package tibl.e.e.e.e.infostream.baiducpu;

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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.LocationManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.infostream.newscard.model.Result;
import tibl.e.e.e.e.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamResult;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;

/**
 * Description:百度CPU数据加载
 */
public class BaiduNativeLoader {

    /**
     * The instance is created on the first getInstance call, through class initialization. Because
     * the constructor reads the config response, that response must be available before then.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    static String TAG = "BaiduNativeLoader";

    /**
     * 获取单例实例
     *
     * @return 单例
     */
    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * 每个频道当前的请求页码
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    //是否在百度sdk内请求广告
    private List<Boolean> mAdPercent = new ArrayList<>();

    /**
     * Increments the channel's counter before returning it, so a channel's first page is 1.
     * Example: three calls for channel 1 return 1, 2 and 3. Retries also advance the counter.
     */
    private int getPageIndex(int channelId) {
        int value = CommonUtils.getInt(mPageIndex.get(channelId), 0);
        mPageIndex.put(channelId, ++value);
        return value;
    }

    /**
     * Always adds at least one entry. Audit mode or 0 gives [false], 1 to 99 gives a pattern, and
     * any other value, including negatives, gives [true]. Example: percent 30 gives gcd 10, end 10
     * and num 3. The list then has 10 entries, and exactly the indices in CommonUtils.random(0,
     * 10, 3) are true.
     */
    private void initAdPercent() {
        if (InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
        } else {
            int percent = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
            if (percent == 0) {
                mAdPercent.add(false);
                DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
            } else if (percent > 0 && percent < 100) {
                int gcd = CommonUtils.gcd(100, percent);
                int start = 0;
                int end = 100 / gcd;
                int num = percent / gcd;
                DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
                Set<Integer> randomNumber = CommonUtils.random(start, end, num);
                for (int i = 0; i < end; i++) {
                    mAdPercent.add(randomNumber.contains(i));
                }
                DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
            } else {
                mAdPercent.add(true);
                DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
            }
        }

    }

    /**
     * 请求CPU数据
     *
     * @param channel  频道
     * @param useScene 使用场景
     * @param runnable 返回参数
     */
    public void getNative(final Context context, final ChannelBean channel, final int useScene, int repeat, final FnRunnable<InfoStreamResult> runnable) {
        // The public entry always starts as a non-retry call.
        getNative(context, channel, useScene, repeat, false, runnable);
    }

    private void getNative(final Context context, final ChannelBean channel, final int useScene, int repeat, final boolean isRetry, final FnRunnable<InfoStreamResult> runnable) {
        // Falls back to the recommend channel when the channel's SDK id does not parse.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        // An array holds the retry budget because the anonymous listener below needs to read it.
        // Retries pass isRetry true, so the raised first-load budget is applied only once per
        // chain.
        final int[] repeatCount = new int[]{repeat};
        // On the first load ever, the initial call's retry budget is raised to 5 whatever the caller passed.
        if (isFirstLoad && !isRetry) {
            repeatCount[0] = 5;
        }
        // Elapsed time is used only as a request id in the logs.
        final long reqTime = SystemClock.elapsedRealtime();
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        int pageIndex = getPageIndex(bdChannelId);
        boolean includeBaiduAd = true;
        // The pattern repeats by page number. Example: with 10 entries, page 13 uses entry 3; with
        // one entry, every page gets the same choice.
        if (mAdPercent.size() > 0) {
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, appSid, subChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad, repeat, pageIndex, includeBaiduAd);

        NativeCPUManager.CPUAdListener cpuAdListener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int count = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, count);
                PrireRaStatsUtils.smart_info_request_1(channel, count, 0, "success");
                ArrayList<NewsCardItem> data = new ArrayList<>();
                for (int j = 0; j < count; j++) {
                    CpuNativeCardItem cardItem = CpuNativeDataLoader.transformIBasicCPUData(list.get(j), channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, cardItem);
                    // On video-only channels, non-ad items with a display value other than 1003
                    // are skipped, while ads are kept.
                    if (channel.isOnlyVideo() && !cardItem.isAd() && cardItem.getDisplay() != 1003) {
                        continue;
                    }
                    //审核模式&视频模式
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && cardItem.getDisplay() != 1003) {
                        continue;
                    }

                    // An item containing a sensitive word is reported with that word and left out
                    // of the result.
                    String badWord = DataCheckHelper.filterSensitiveWords(cardItem);
                    if (badWord != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), badWord);
                    } else {
                        data.add(cardItem);
                    }
                }
                // Reported as Success even when filtering leaves the list empty.
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Success, data);
                FnRunnable.invoke(runnable, infoStreamResult);
                // The first-load flag is cleared only after a success, so failed first loads keep
                // the raised retry budget on later calls.
                if (isFirstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String msg, int errCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, errCode, msg);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + errCode);
                // Example: a non-first load called with repeat 2 retries with 1, then 0, then
                // reports CpuError, for three requests in total. A first load starts at 5, which
                // allows up to six requests. Each retry requests the next page index.
                if (errCode == 1 && repeatCount[0] > 0) {
                    //错误码为1时重试
                    getNative(context, channel, useScene, repeatCount[0] - 1, true, runnable);
                } else {
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }
        };

        // A new manager and listener are created for every request.
        NativeCPUManager adManager = new NativeCPUManager(context, appSid, cpuAdListener);
        CPUAdRequest.Builder requestParameter = new CPUAdRequest.Builder();
        //下载二次确认策略
        requestParameter.setDownloadAppConfirmPolicy(1);

        requestParameter.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        requestParameter.addExtra("locknews", CpuUtils.getLockNewsValue());
        //HOT和推荐频道设置ListScene
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            requestParameter.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            requestParameter.setListScene(15);
        }

        if (!TextUtils.isEmpty(subChannelId)) {
            requestParameter.setSubChannelId(subChannelId);
        }
        // The local channel also carries the city from LocationManager.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            //本地频道设置城市
            requestParameter.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        adManager.setRequestParameter(requestParameter.build());
        adManager.setRequestTimeoutMillis(10000);
        //最少10个，最多20个
        adManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        adManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * A no-op listener, so getNative needs to override only onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {
        }

        @Override
        public void onAdError(String msg, int errCode) {
        }

        @Override
        public void onExitLp() {
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void onDisLikeAdClick(int position, String channelId) {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> videoStatInfoMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }
    }

}
