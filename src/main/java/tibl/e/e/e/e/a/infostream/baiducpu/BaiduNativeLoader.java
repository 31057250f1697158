/*
 * Singleton that requests one page of content for a channel from the Baidu content union's
 * NativeCPUManager and returns it as CpuNativeCardItem entries through a FnRunnable callback. Each
 * request advances a per-channel page counter and uses a pattern built once from config to decide
 * whether that page asks for ads. Loaded items are converted and filtered for video-only channels,
 * audit mode and sensitive words, then delivered as a Success result. Errors with code 1 are
 * retried with a shrinking count; any other failure delivers a CpuError result. The page counter
 * and the ad pattern are plain instance fields shared by all calls, with no synchronization.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.LocationManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.newscard.model.Result;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamResult;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;

/**
 * 从百度内容联盟加载信息流数据。
 * <p>
 * 并将返回的数据转化为 {@link CpuNativeCardItem} 以供其它卡片加载、渲染。
 *
 */
public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * The holder class defers construction, and with it the config read in initAdPercent, until
     * the first getInstance call.
     */
    public static BaiduNativeLoader getInstance() {
        return BaiduNativeLoader.Holder.instance;
    }

    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    /**
     * Last page number issued per Baidu channel id; a missing entry counts as 0.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Cyclic pattern indexed by page number, where true means that page requests Baidu ads. It is
     * built once in the constructor, so later config changes do not affect it.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * Increments and stores the channel's counter. A channel already requested twice therefore
     * gets page 3.
     */
    private int getPageIndex(int channel) {
        // 每个频道的页码从1开始逐次递增
        int pageIndex = CommonUtils.getInt(mPageIndex.get(channel), 0);
        pageIndex++;
        mPageIndex.put(channel, pageIndex);
        return pageIndex;
    }

    /**
     * Audit mode or a percentage of 0 yields the pattern [false]. Any percentage of 100 or more,
     * or below 0, yields [true]. Values in between are spread over a reduced cycle.
     */
    private void initAdPercent() {
        if (InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            // 审核模式下不显示广告直接返回
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }

        int percentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (percentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        } else if (percentage > 0 && percentage < 100) {
            // For 30 percent, the gcd is 10, giving a 10-slot pattern in which the slots at the
            // indices returned by CommonUtils.random(0, 10, 3) are true.
            int gcd = CommonUtils.gcd(100, percentage);
            int start = 0;
            int end = 100 / gcd;
            int num = percentage / gcd;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> indexSet = CommonUtils.random(start, end, num);
            for (int i = start; i < end; i++) {
                boolean result = indexSet.contains(i);
                mAdPercent.add(result);
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else {
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    /**
     * Public entry point; starts a new request that is not treated as a retry.
     */
    public void getNative(final Context context, final ChannelBean bean, final int useScene,
                          int repeatCount, final FnRunnable<InfoStreamResult> resultRunnable) {
        getNative(context, bean, useScene, repeatCount, resultRunnable, false);
    }

    /**
     * Builds and sends one request. If the bean's SDK channel id does not parse,
     * CommonUtils.parseInt falls back to the recommend channel's value.
     */
    private void getNative(final Context context, final ChannelBean bean, final int useScene,
                           int repeatCount, final FnRunnable<InfoStreamResult> resultRunnable, boolean isRetry) {
        final int bdChannelId = CommonUtils.parseInt(bean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences(
                "cpu_first_load", true);
        // Held in a one-element array because it may be reassigned below, and the anonymous
        // listener can capture only effectively final locals.
        final int[] finalRepeatCount = {repeatCount};
        // Retries pass isRetry as true, so the raised count is applied only once per original
        // call.
        if (isFirstLoad && !isRetry) {
            // 第一次请求重试次数设置大一点
            finalRepeatCount[0] = 5;
        }
        // elapsedRealtime serves only as a request id that ties the start and end log lines
        // together.
        final long reqId = SystemClock.elapsedRealtime();
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();
        final String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        int pageIndex = getPageIndex(bdChannelId);
        boolean includeBaiduAd = true;
        // Uses pageIndex modulo the pattern size. For example, page 13 with a 10-slot pattern
        // reads slot 3, and a one-slot pattern gives the same answer for every page.
        if (mAdPercent.size() > 0) {
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqId, appSid, subChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad, repeatCount, pageIndex, includeBaiduAd);
        // Overrides only the load and error callbacks of the no-op adapter defined below.
        NativeCPUManager.CPUAdListener adListener = new CPUAdListenerImpl() {

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int requestSize = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqId, requestSize);
                PrireRaStatsUtils.smart_info_request_1(bean, requestSize, 0, "success");
                ArrayList<NewsCardItem> arrayList = new ArrayList<>();
                for (int i = 0; i < requestSize; i++) {
                    IBasicCPUData cpuData = list.get(i);
                    CpuNativeCardItem cardItem = CpuNativeDataLoader.transformIBasicCPUData(cpuData, bean.getId(), bdChannelId, bean.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqId, cardItem);
                    if (bean.isOnlyVideo() && !cardItem.isAd() && (cardItem.getDisplay() != 1003)) {
                        // 视频频道只添加广告和 display 为 1003 的条目
                        continue;
                    }
                    // In audit mode with the video-only switch on, every item whose display is not
                    // 1003 is dropped, ads included, unlike the video-channel rule above.
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && cardItem.getDisplay() != 1003) {
                        continue;
                    }
                    // A non-null message means a sensitive word was found; the message is reported
                    // with the channel id and the item is dropped.
                    String msg = DataCheckHelper.filterSensitiveWords(cardItem);
                    if (msg != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(bean.getId(), msg);
                        continue;
                    }
                    arrayList.add(cardItem);
                }
                // Success is delivered even when every item was filtered out, in which case the
                // list is empty.
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Success, arrayList);
                FnRunnable.invoke(resultRunnable, infoStreamResult);
                // The first-load flag is cleared only after a successful load, so a failed first
                // load keeps the raised retry count for the next call.
                if (isFirstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences(
                            "cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String errMessage, int errCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqId, errCode, errMessage);
                PrireRaStatsUtils.smart_info_request_1(bean, 0, 0, "failure_" + errCode);
                // Only error code 1 is retried. While the first-load flag is still set, the first
                // request raises the count to 5, and retries continue until the count runs out.
                if (errCode == 1 && finalRepeatCount[0] > 0) {
                    // The retry reuses the context, bean and callback, but getPageIndex runs
                    // again, so it asks for the next page with a new request id.
                    BaiduNativeLoader.this.getNative(context, bean, useScene, finalRepeatCount[0] - 1, resultRunnable, true);
                } else {
                    // Errors other than code 1, or code 1 with no retries left, deliver CpuError
                    // with no data.
                    InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(resultRunnable, infoStreamResult);
                }
            }
        };
        NativeCPUManager nativeCPUManager = new NativeCPUManager(context, appSid, adListener);
        // 设置RequestParameter
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        // 按频道设置列表场景
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }
        // 设置BaiduSubChannelId
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // Local-channel requests also carry the city from LocationManager.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            String city = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(city);
        }
        nativeCPUManager.setRequestParameter(builder.build());
        nativeCPUManager.setRequestTimeoutMillis(10 * 1000);
        // The page size is clamped to between 10 and 20, so a configured 5 becomes 10 and 30
        // becomes 20.
        nativeCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        // The counter value is sent as the page number, so each call for a channel asks for the
        // next page.
        nativeCPUManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * No-op implementation of the SDK listener, letting getNative override only the callbacks it
     * uses.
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
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onExitLp() {

        }
    }

}
