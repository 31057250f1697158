/*
 * Loads feed pages for a channel from the native CPU SDK and turns them into NewsCardItem results
 * for a callback. A process-wide singleton keeps a page counter per channel and a cyclic list of
 * flags, built once from config at construction, deciding whether each page asks for ads.
 * getNative builds the request (scene, sub-channel, city, page size clamped to 10–20, 10 s
 * timeout); its listener filters the returned items and delivers Success, or on error code 1
 * retries until the repeat count is spent, then delivers CpuError. The first successful load
 * clears the "cpu_first_load" preference, which otherwise raises the first request's retry budget
 * to five.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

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

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.LocationManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.model.Result;
import tibl.d.d.d.d.infostream.newscard.presenter.DataCheckHelper;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamResult;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * Last page index handed out per SDK channel id; grows by one per request, retries included.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Cyclic ad-inclusion pattern indexed by page index modulo its size; filled only by the
     * constructor, so later config changes are not seen.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    /**
     * Holder idiom: the instance, and with it initAdPercent's config read, is created on first
     * call.
     */
    public static BaiduNativeLoader getInstance() {
        return BaiduNativeLoader.Holder.instance;
    }

    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * Increments and returns the channel's counter, starting from the 0 fallback for an unseen
     * channel, so the first page requested is 1, then 2, 3 and so on.
     */
    private int getPageIndex(int channelId) {
        int step = 1;
        int index = CommonUtils.getInt(mPageIndex.get(channelId), 0) + step;
        mPageIndex.put(channelId, index);

        return index;
    }

    private void initAdPercent() {
        // Audit mode and a 0 percentage each leave a single false flag, so no page includes ads.
        if (InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }

        int percentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (percentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
            return;
        }

        // For 1–99 percent the ratio is reduced by the gcd to keep the cycle short. Example: 30
        // gives gcd(100, 30) = 10, so e = 10 slots and n = 3; each slot index found in the set
        // from CommonUtils.random(0, 10, 3) becomes true, so with three indices in the set, three
        // of every ten pages include ads.
        if (percentage > 0 && percentage < 100) {
            final int defaultTotal = 100;
            final int defaultValue = percentage;
            final int gcd = CommonUtils.gcd(defaultTotal, defaultValue);

            final int s = 0;
            final int e = defaultTotal / gcd;
            final int n = defaultValue / gcd;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:" + s + ", end:" + e + ", num:" + n);

            Set<Integer> random = CommonUtils.random(s, e, n);
            for (int i = 0, size = e; i < size; i++) {
                mAdPercent.add(random.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else {
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    public void getNative(final Context context,
                          final ChannelBean channel,
                          final int useScene,
                          final int repeatCount,
                          final FnRunnable<InfoStreamResult> callback) {
        // Public entry point; always starts as a non-retry request.
        getNative(context, channel, useScene, repeatCount, false, callback);
    }

    private void getNative(final Context context,
                           final ChannelBean channel,
                           final int useScene,
                           final int repeatCount,
                           final boolean retry,
                           final FnRunnable<InfoStreamResult> callback) {

        // A channel id that does not parse falls back to the recommend channel.
        final int channelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean audit = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        // Defaults to true until a successful load writes false.
        final boolean firstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);

        // Remaining retries for this request: a non-retry call on first load overrides the
        // caller's count with 5, while retries keep the decremented count they are passed.
        final int[] newRepeatCount = {repeatCount};
        if (firstLoad && !retry) {
            newRepeatCount[0] = 5;
        }

        // The elapsed-real-time value serves only to pair START and END log lines.
        final long reqId = SystemClock.elapsedRealtime();
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        // Every call, retries included, advances the page index, so a retry asks for the next page
        // and may land on a different ad flag.
        int pageIndex = getPageIndex(channelId);
        boolean includeBaiduAd = true;
        // initAdPercent adds at least one flag on every path, so the true default only applies to
        // an empty list. Example with 10 slots: page 1 reads slot 1, page 10 wraps to slot 0; with
        // one slot every page reads slot 0.
        if (mAdPercent.size() > 0) {
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }

        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s]" +
                        ", repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqId, appSid, subChannelId, channelId, audit, pageSize, firstLoad, repeatCount, pageIndex, includeBaiduAd);

        CPUAdListenerImpl listener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                int size = CommonUtils.getListSize(ads);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqId, size);

                // 统计
                PrireRaStatsUtils.smart_info_request_1(channel, size, 0, "success");

                // Each SDK item is converted with the channel's ids, position and scene before
                // filtering.
                ArrayList<NewsCardItem> items = new ArrayList<>();
                for (int j = 0; j < size; j++) {
                    IBasicCPUData data = ads.get(j);
                    CpuNativeCardItem cardItem = CpuNativeDataLoader.transformIBasicCPUData(data,
                            channel.getId(), channelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqId, cardItem);

                    // 仅视频频道过滤图文
                    if (!(channel.isOnlyVideo() && !cardItem.isAd() && cardItem.getDisplay() != 1003)) {
                        // Items are dropped when the channel is video-only and the item is a
                        // non-ad whose display value is not 1003, or, in audit mode with
                        // video-only auditing on, whenever the display value is not 1003, ads
                        // included.
                        if (audit && PrireRaStream.isOnlyVideoWhenAuditMode() && cardItem.getDisplay() != 1003) {
                            continue;
                        }
                    } else {
                        continue;
                    }

                    // A non-null return names the matched sensitive word; the item is skipped and
                    // the word recorded for the channel.
                    String word = DataCheckHelper.filterSensitiveWords(cardItem);
                    if (word != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), word);
                        continue;
                    }
                    items.add(cardItem);
                }

                // Success is delivered even when every item was filtered out, with an empty list.
                InfoStreamResult result = new InfoStreamResult(Result.Success, items);
                FnRunnable.invoke(callback, result);

                // Only a successful load clears the flag, so after a failure the next first
                // request again gets five retries.
                if (firstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String s, int i) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqId, i, s);

                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + i);

                // 错误码为1时重试
                int errCodeSystem = 1;
                // Only error code 1 retries, until the remaining count runs out.
                if (i == errCodeSystem && newRepeatCount[0] > 0) {
                    // Example: a first load failing with error 1 each time retries with counts 4,
                    // 3, 2, 1 and 0, five retries, before CpuError is delivered.
                    getNative(context, channel, useScene, newRepeatCount[0] - 1, true, callback);
                } else {
                    // Any other error code, or an exhausted count, ends with CpuError and a null
                    // list.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(callback, result);
                }
            }
        };

        // A new manager and listener are created for each request.
        NativeCPUManager cpuManager = new NativeCPUManager(context, appSid, listener);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        // 用户二级标识
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // Hot and recommend channels get distinct list scene values; other channels set none.
        if (CpuChannel.CHANNEL_HOT.getValue() == channelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == channelId) {
            builder.setListScene(15);
        }

        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        // The city from LocationManager is sent only for the local channel.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == channelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        CPUAdRequest request = builder.build();

        // 广告请求参数
        cpuManager.setRequestParameter(request);

        // 超时时间（单位毫秒）
        cpuManager.setRequestTimeoutMillis(10 * 1000);

        int min = 10;
        int max = 20;
        // Config page size clamped to 10–20: 5 becomes 10, 30 becomes 20, 15 stays 15.
        cpuManager.setPageSize(Math.min(max, Math.max(min, pageSize)));

        // loadAd receives the page index, channel id and the ad flag chosen above.
        cpuManager.loadAd(pageIndex, channelId, includeBaiduAd);
    }

    /**
     * No-op implementation of every listener callback, so getNative's anonymous subclass overrides
     * only onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> ads) {
        }

        @Override
        public void onAdError(String s, int i) {
        }

        @Override
        public void onDisLikeAdClick(int i, String s) {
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
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }
    }

}
