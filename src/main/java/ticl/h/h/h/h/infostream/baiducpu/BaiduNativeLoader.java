/*
 * Requests pages of content from the Baidu native CPU SDK for a feed channel, filters the returned
 * items and hands the result to a FnRunnable callback. A per-channel counter gives each request,
 * retries included, the next page number. A boolean pattern built once from config, indexed by
 * that page number modulo its length, decides whether the page may include ads. Errors with code 1
 * are retried with a smaller count, and the very first load ever is given 5 retries, tracked by a
 * preference that is cleared after the first success.
 */
package ticl.h.h.h.h.infostream.baiducpu;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.LocationManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.model.Result;
import ticl.h.h.h.h.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamResult;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;

/**
 * Reached only through getInstance; the constructor reads config, so config must be loaded before
 * the first call.
 */
public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";
    /**
     * Last page number requested per Baidu channel id; it only ever grows.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Built once in the constructor, so later config changes do not alter it.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    private BaiduNativeLoader() {
        initAdPercent();
    }

    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    /**
     * Returns 1 on a channel's first request (0 is the fallback passed to getInt) and one more on
     * each later call, retries included.
     */
    private int getPageIndex(int bdChannelId) {
        int index = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0);
        index += 1;
        mPageIndex.put(bdChannelId, index);
        return index;
    }

    /**
     * @param repeatWhenException 异常时重复请求次数，如果"首次加载"，则无视此参数，固定5次
     */
    public void getNative(final Context context, final ChannelBean channel, final int useScene,
                          int repeatWhenException, final FnRunnable<InfoStreamResult> runnable) {
        getNative(context, channel, useScene, repeatWhenException, false, runnable);
    }

    private void getNative(final Context context, final ChannelBean channel, final int useScene,
                           int repeatWhenException, final boolean isRetry, final FnRunnable<InfoStreamResult> runnable) {
        // Falls back to the recommend channel value when the SDK channel id doesn't parse.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                                         .getBooleanPreferences("cpu_first_load", true);
        // "首次加载"，需要重复5次
        final int[] repeatCount = new int[]{repeatWhenException};
        // Retries pass isRetry as true, so the 5 is applied only to the outermost request.
        if (isFirstLoad && !isRetry) {
            repeatCount[0] = 5;
        }
        final long reqTime = SystemClock.elapsedRealtime();
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        int pageIndex = getPageIndex(bdChannelId);

        boolean downloadAppConfirm = true; // 允许百度广告
        // With pattern [false, true] (50%), page 1 reads index 1 (true) and page 2 reads index 0
        // (false).
        if (mAdPercent.size() > 0) {
            int realPageIndex = pageIndex % mAdPercent.size();
            downloadAppConfirm = mAdPercent.get(realPageIndex);
        }

        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, appSid, subChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad,
                repeatWhenException, pageIndex, downloadAppConfirm);
        CPUAdListenerImpl cpuAdListener = new CPUAdListenerImpl() {

            @Override
            public void onAdError(String s, int code) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, code, s);

                // After a retry with code 1, the request goes for the next page number, since
                // getPageIndex advances again.
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_"+code);
                // Only error code 1 is retried, once per remaining count, each time on the next
                // page.
                if (code == 1 && repeatCount[0] > 0) {
                    getNative(context, channel, useScene, repeatCount[0] - 1, true, runnable);
                } else {
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int size = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, size);
                PrireRaStatsUtils.smart_info_request_1(channel, size, 0, "success");

                CpuNativeCardItem item;

                ArrayList<NewsCardItem> newsList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    IBasicCPUData ibasicCPUData = list.get(i);
                    item = CpuNativeDataLoader.transformIBasicCPUData(ibasicCPUData, channel.getId(), bdChannelId, channel.getPositionId(), useScene);

                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, item);
                    // In video-only channels, non-ad items with display other than 1003 are
                    // dropped; ads pass.
                    if (channel.isOnlyVideo() && !item.isAd() && item.getDisplay() != 1003) {
                        continue;
                    }
                    // In audit mode with the video-only audit switch on, every item with display
                    // other than 1003 is dropped, ads included.
                    if (isAuditMode) {
                        if (PrireRaStream.isOnlyVideoWhenAuditMode()) {
                            if (item.getDisplay() != 1003) {
                                continue;
                            }
                        }
                    }
                    // 敏感词检查
                    String sensitiveWords = DataCheckHelper.filterSensitiveWords(item);
                    if (sensitiveWords != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), sensitiveWords);
                        continue;
                    }
                    newsList.add(item);
                }
                // A success result is sent even when every item was filtered out or the list was
                // empty.
                InfoStreamResult result;
                result = new InfoStreamResult(Result.Success, newsList);
                FnRunnable.invoke(runnable, result);

                // The flag is cleared only on a load that succeeds, so failures keep the 5-retry
                // first-load rule for the next call.
                if (isFirstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
                }
            }
        };

        NativeCPUManager manager = new NativeCPUManager(context, appSid, cpuAdListener);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);

        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        // 锁定频道
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // The list scene is set only for the hot and recommend channels; other channels leave it
        // unset.
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }

        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        manager.setRequestParameter(builder.build());

        manager.setRequestTimeoutMillis(10000);
        // The configured page size is clamped to 10..20: 8 becomes 10, 25 becomes 20, and 15 is
        // kept.
        if (pageSize < 10) {
            manager.setPageSize(10);
        } else if (pageSize > 20) {
            manager.setPageSize(20);
        } else {
            manager.setPageSize(pageSize);
        }

        manager.loadAd(pageIndex, bdChannelId, downloadAppConfirm);
    }

    /**
     * An empty adapter over CPUAdListener, so the request listener overrides only onAdError and
     * onAdLoaded.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }
    }

    /**
     * 按百度广告百分比，生成每页是否请求百度广告的分布
     */
    private void initAdPercent() {
        // 审核模式，不展示百度广告
        boolean isAdtMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        // Each branch adds at least one entry, so the list is never empty after construction.
        if (isAdtMode) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int bdAdPercent = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (bdAdPercent == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if (bdAdPercent > 0 && bdAdPercent < 100) {
            // For 30%, gcd(100, 30) is 10, giving 10 slots and 3 picks. Slots whose index is in
            // the set returned by CommonUtils.random(0, 10, 3) become true, and the rest false.
            int gcd = CommonUtils.gcd(100, bdAdPercent);
            int numbers = 100 / gcd;
            int bdAdPercentLocal = bdAdPercent / gcd;

            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:0, end:" + numbers + ", num:" + bdAdPercentLocal);

            Set<Integer> retRandomSet = CommonUtils.random(0, numbers, bdAdPercentLocal);
            for (int i = 0; i < numbers; i++) {
                mAdPercent.add(retRandomSet.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else {
            // Percentages of 100 or more, and negative ones, fall here and allow ads on every
            // page.
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }
}
