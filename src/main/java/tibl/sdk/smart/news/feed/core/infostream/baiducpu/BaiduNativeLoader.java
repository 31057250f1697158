/*
 * Loads pages of Baidu CPU news content for a feed channel, filters them, and returns them through
 * an FnRunnable callback. A single instance, created lazily through Holder, builds an ad schedule
 * once from the remote config and keeps a per-channel page counter. Each getNative call advances
 * the counter, uses it to pick whether the page includes ads, builds a CPUAdRequest and starts
 * NativeCPUManager.loadAd. The listener either delivers filtered items as Success or retries on
 * error code 1 before reporting CpuError.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.LocationManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {
    static String TAG = BaiduNativeLoader.class.getSimpleName();

    /**
     * Page counter per Baidu channel id; grows by one on every request for that channel, retries
     * included, and is never reset.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();

    /**
     * The first call creates the instance, which is when initAdPercent reads the config. The
     * config must be loaded by then, and later config changes do not alter the schedule.
     */
    public static BaiduNativeLoader getInstance() {
        return BaiduNativeLoader.Holder.instance;
    }

    /**
     * Returns the next page number for the channel, starting at 1 when it has no entry (default 0
     * plus one), and stores it.
     */
    private int getPageIndex(int channelId) {
        Integer pageIndex = mPageIndex.get(channelId);
        pageIndex = CommonUtils.getInt(pageIndex, 0) + 1;
        mPageIndex.put(channelId, pageIndex);
        return pageIndex;
    }

    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * Cyclic schedule of whether a page request includes ads, indexed by page number modulo its
     * size. Field initializers run before the constructor body, so this list exists when
     * initAdPercent fills it.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    private void initAdPercent() {
        boolean auditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        // In app-market audit mode the schedule is a single false, so no request includes ads.
        if (auditMode) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        // 0 percent gives [false]; 100 or more, or a negative value, falls to the last branch and
        // gives [true].
        if (bdAdPercentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            int num = bdAdPercentage;
            int start = 0;
            int end = 100;
            // Dividing by the gcd keeps the ratio while shortening the cycle. 30 percent gives gcd
            // 10, a cycle of 10 pages and 3 ad slots; 25 percent gives gcd 25, a cycle of 4 and 1
            // slot.
            int den = CommonUtils.gcd(end, num);// 100和广告百分比的公约数
            end = 100/den;
            num = bdAdPercentage/den;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + den + ", start:"+start+", end:"+end+", num:"+num);

            // Positions returned by CommonUtils.random(0, end, num) become true; the list is first
            // filled with false so set() has a slot for every index.
            Set<Integer> array = new HashSet<>();
            array.addAll(CommonUtils.random(start, end, num));
            for (int i = 0; i < end; i++) {
                mAdPercent.add(false);
            }
            for (int i = 0; i < end; i++) {
                boolean bool = array.contains(i);
                mAdPercent.set(i, bool);
            }

            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else {
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    /**
     * @param channel    PrireRaStream中的频道类
     * @param useScene   使用的场景
     * @param repeatCount 自动重试次数
     * @param fnCallback 回调
     */
    public void getNative(final Context context, ChannelBean channel, int useScene, final int repeatCount, final FnRunnable<InfoStreamResult> fnCallback) {
        // The first attempt is marked as not a retry so the first-load rule can apply.
        getNative(context, channel, useScene, repeatCount, false, fnCallback);
    }

    private void getNative(final Context context, ChannelBean channel, int useScene, final int repeatCount, final boolean isRetry, final FnRunnable<InfoStreamResult> fnCallback) {
        // The SDK channel id is parsed with the recommend channel's value as the fallback.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND
                .getValue());
        final ChannelBean finalChannel = channel;
        // 审核模式
        final boolean auditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // Stored in preferences and stays true until one load succeeds.
        final boolean firstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getBooleanPreferences("cpu_first_load", true);
        // This is an array so the anonymous listener can read the count. On the very first load
        // the first call's retry budget is raised to 5 whatever the caller passed.
        final int[] finalRepeatCount = {repeatCount};
        if (firstLoad && !isRetry) {
            finalRepeatCount[0] = 5;
        }
        // Used only to match START and END log lines of the same request.
        final long reqId = SystemClock.elapsedRealtime();
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // Every call, retries included, takes a new page number, so a retried request asks for the
        // following page.
        int pageIndex = getPageIndex(bdChannelId);
        boolean includeAd = true;
        if (mAdPercent.size() > 0) {
            // With a 10-entry schedule, page 1 uses slot 1 and page 10 wraps to slot 0; with an
            // empty schedule includeAd stays true.
            includeAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqId, appSid, subChannelId, bdChannelId, auditMode, pageSize, firstLoad, repeatCount, pageIndex,
                includeAd);
        // Extends the no-op CPUAdListenerImpl so only load and error need overriding.
        NativeCPUManager.CPUAdListener cpuAdListener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int reqSize = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], %s", reqId, "返回数据个数["+reqSize+"]");

                PrireRaStatsUtils.smart_info_request_1(finalChannel, reqSize, 0, "success");

                // Each SDK item is converted and then checked by the three filters below;
                // survivors keep the SDK order.
                ArrayList<NewsCardItem> cardItemArray = new ArrayList<>();
                for (int i = 0; i < reqSize; i++) {
                    NewsCardItem newsCardItem = CpuNativeDataLoader.transformIBasicCPUData(list.get(i), finalChannel
                            .getId(), bdChannelId,
                            finalChannel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqId, newsCardItem);
                    // 1、只看视频的频道，过滤非视频文章
                    if (finalChannel.isOnlyVideo() &&!newsCardItem.isAd() && newsCardItem.getDisplay() != 1003) {
                        continue;
                    }
                    // 2、审核模式，只展示视频文章
                    if (auditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && newsCardItem.getDisplay() != 1003) {
                        continue;
                    }
                    // 3、过滤含有敏感词
                    String result = DataCheckHelper.filterSensitiveWords(newsCardItem);
                    if (result != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(finalChannel.getId(), result);
                        continue;
                    }
                    cardItemArray.add(newsCardItem);
                }

                InfoStreamResult fnResult = new InfoStreamResult(Result.Success, cardItemArray);
                // An empty or fully filtered page is still delivered as Success with an empty
                // list.
                FnRunnable.invoke(fnCallback, fnResult);

                // The first-load flag is cleared only after a successful load.
                if (firstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences
                            ("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String s, int errorCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqId, errorCode, s);
                PrireRaStatsUtils.smart_info_request_1(finalChannel, 0, 0, "failure_" + errorCode);

                // Only error code 1 is retried, each time with one less attempt and isRetry true
                // so the first-load bump to 5 is not reapplied. A first load can thus make up to 6
                // requests (budgets 5, 4, 3, 2, 1, 0). Other codes, or an exhausted count, report
                // CpuError with a null list.
                if (errorCode == 1) {
                    if (finalRepeatCount[0] > 0) {
                        getNative(context, finalChannel, useScene, finalRepeatCount[0] - 1, true, fnCallback);
                        return;
                    }
                }

                InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                FnRunnable.invoke(fnCallback, result);
            }
        };
        // A new NativeCPUManager is created for every request, bound to this call's listener.
        NativeCPUManager cpuManager = new NativeCPUManager(context, appSid, cpuAdListener);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();

        builder.setDownloadAppConfirmPolicy(1);

        String uid = CpuNativeDataLoader.getUserId(context);
        builder.setCustomUserId(uid);

        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        // Hot and recommend channels get their own list scene values; other channels set none.
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }

        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // Only the local channel is sent the city from LocationManager.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            String city = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(city);
        }
        cpuManager.setRequestParameter(builder.build());
        cpuManager.setRequestTimeoutMillis(10*1000);
        // Page size from config is clamped to 10..20: 5 becomes 10, 30 becomes 20, 15 stays 15.
        cpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        cpuManager.loadAd(pageIndex, bdChannelId, includeAd);
    }


    /**
     * Empty implementation of every listener method, letting getNative's anonymous subclass
     * override just onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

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
        public void onDisLikeAdClick(int i, String s) {

        }
    }

    /**
     * The JVM initializes Holder, and so creates the instance, on its first use in getInstance;
     * class initialization runs once even with concurrent callers.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }
}
