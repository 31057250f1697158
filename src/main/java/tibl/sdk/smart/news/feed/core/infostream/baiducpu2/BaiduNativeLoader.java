/*
 * Loads one page of Baidu CPU feed content for a channel and turns the response into filtered card
 * items for a callback. A singleton, built once from the config response, holds a page counter for
 * each channel and a cyclic pattern that decides page by page whether Baidu ads may be included.
 * Each getNative call advances the channel's page index, reads the pattern slot, builds a request
 * with a fresh NativeCPUManager and loads. The listener then converts and filters the items on
 * success or retries on error. A successful load clears the first-load preference that raises the
 * retry count.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.LocationManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {
    static String TAG= "BaiduNativeLoader";

    /**
     * Lazy holder: the loader, and with it the ad pattern, is built on the first getInstance call
     * from the config as it stands at that moment, and is not rebuilt afterwards.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    /**
     * Page counter for each channel, keyed by Baidu channel id.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    /**
     * Cyclic pattern indexed by page index modulo its size; true means the page may include Baidu
     * ads.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    private BaiduNativeLoader() {
        initAdPercent();
    }

    /**
     * Increments and stores the channel's counter, treating a missing entry as 0. The first call
     * for a channel returns 1, and each later call, retries included, moves on by one.
     */
    private int getPageIndex(int bdChannelId) {
        Integer indexObj = mPageIndex.get(bdChannelId);
        int index = CommonUtils.getInt(indexObj, 0);
        index++;
        mPageIndex.put(bdChannelId, index);
        return index;
    }

    /**
     * Builds a repeating pattern of which pages may include Baidu ads. Audit mode or 0% gives
     * [false]; 100% or above gives [true]. For an in-between percentage the ratio is reduced by
     * the value from CommonUtils.gcd. Example: 40 with a divisor of 20 gives 5 slots, 2 of them
     * true at random positions.
     */
    private void initAdPercent() {
        if(InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()){
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (bdAdPercentage == 0) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
            return;
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            int divisor = CommonUtils.gcd(100, bdAdPercentage);
            int start = 0;
            int end = 100 / divisor;
            //[start, end)随机挑选num个不重复的数
            int num = bdAdPercentage / divisor;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + divisor + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> randomNumberSet = CommonUtils.random(start, end, num);
            // One entry per slot in [start, end), true when the slot was among the chosen numbers,
            // so the list has end entries with num of them true.
            for (int i = start; i < end; i++) {
                boolean res = randomNumberSet.contains(i);
                mAdPercent.add(res);
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
            return;
        } else {
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    /**
     * 访问百度原子能力，获取信息流内容
     *
     * @param channel 频道
     * @param runnable 请求结果回调函数
     */
    public void getNative(final Context context, final ChannelBean channel, final int useScene,
                          int repeatCount, final FnRunnable<InfoStreamResult> runnable) {
        // The public entry is never a retry, so the first-load retry count can apply.
        getNative(context, channel, useScene, repeatCount, false, runnable);
    }

    private void getNative(final Context context, final ChannelBean channel, final int useScene,
                           int repeatCount, final boolean isRetry, final FnRunnable<InfoStreamResult> runnable) {

        // The recommend channel value is the default for parsing the SDK channel id. The resulting
        // id keys the page counter and selects the list scene, the city and the channel passed to
        // loadAd.
        int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());

        boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();

        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        // Stays true until some load succeeds, so every non-retry call before that uses the larger
        // first-load retry count below.
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getBooleanPreferences("cpu_first_load", true);

        // A one-element array lets the anonymous listener capture the possibly adjusted count,
        // since captured locals must be effectively final.
        final int[] finalRepeatCount = {repeatCount};
        if (isFirstLoad && !isRetry) {  //首次加载时重试次数设为 5
            finalRepeatCount[0] = 5;
        }

        final long reqTime = SystemClock.elapsedRealtime();
        String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        int pageIndex = getPageIndex(bdChannelId);
        boolean includeBaiduAd = true;
        // With the 5-slot pattern from 40%, a channel's first page uses slot 1 and its fifth wraps
        // to slot 0. The single-slot patterns give the same answer for every page.
        if (mAdPercent.size() > 0) {
            //这个频道应不应该请求百度广告
            int sub = pageIndex % mAdPercent.size();
            includeBaiduAd = mAdPercent.get(sub);
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s]," +
                        " pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]", reqTime,
                bdCpuAppSid, bdSubChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad,
                repeatCount, pageIndex, includeBaiduAd);
        // Only the success and error callbacks are overridden; the rest keep the empty bodies of
        // CPUAdListenerImpl.
        CPUAdListenerImpl listener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int rspDataSize = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, rspDataSize);
                PrireRaStatsUtils.smart_info_request_1(channel, rspDataSize, 0, "success");
                ArrayList<NewsCardItem> resList = new ArrayList<>();
                // Each returned item is converted, then dropped in three cases: the channel takes
                // only videos and the item is neither an ad nor display 1003; audit mode with the
                // video-only setting applies and the item is not display 1003; or a sensitive word
                // is found, which is also reported. Success is sent even when every item was
                // dropped.
                for (int i = 0; i < rspDataSize; i++) {
                    IBasicCPUData data = list.get(i);
                    CpuNativeCardItem item = CpuNativeDataLoader.transformIBasicCPUData(data, channel.getId(), bdChannelId,
                            channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, item);
                    if (channel.isOnlyVideo()) {     // Only加载视频
                        if (item.isAd() || item.getDisplay() == 1003) {  //是视频 或者 广告
                            //添加到正常列表
                        } else {
                            continue;
                        }
                    }
                    // 审核模式下，只展示视频
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && item.getDisplay() != 1003) {   //不是视频
                        continue;
                    }

                    //敏感词过滤
                    String word = DataCheckHelper.filterSensitiveWords(item);
                    if (word != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), word);
                        continue;
                    }
                    resList.add(item);
                }

                InfoStreamResult result = new InfoStreamResult(Result.Success, resList);
                // The callback runs before the first-load flag is cleared.
                FnRunnable.invoke(runnable, result);

                if (isFirstLoad) {  //设置 首次条目加载 为 false
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String s, int errorCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, errorCode, s);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + errorCode);

                // Only error code 1 is retried, until the count runs out. Each retry also advances
                // the page index.
                if (errorCode == 1 && finalRepeatCount[0] > 0) {
                    //AUTO REFRESH
                    getNative(context, channel, useScene, finalRepeatCount[0] - 1, true, runnable);
                } else {
                    // When retries run out or the code is not 1, the callback gets CpuError with
                    // no list.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }
        };

        // A new manager is created for each request and tied to this call's listener.
        NativeCPUManager manager = new NativeCPUManager(context, bdCpuAppSid, listener);

        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        //热门与推荐频道设置listScene
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            // Only the hot and recommend channels set a list scene; other channels set none.
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }

        // Set only when a sub channel id is configured.
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }

        // The city is added only for the local channel.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        CPUAdRequest request = builder.build();
        manager.setRequestParameter(request);
        manager.setRequestTimeoutMillis(10000);
        // Clamps the configured refresh number to between 10 and 20: 8 becomes 10, 25 becomes 20,
        // and 15 stays.
        pageSize = Math.min(20, Math.max(10, pageSize));
        manager.setPageSize(pageSize);
        // The result comes back through the listener above, using the page index and ad flag
        // computed earlier.
        manager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * No-op adapter over NativeCPUManager.CPUAdListener so subclasses override only the callbacks
     * they need.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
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
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onExitLp() {

        }
    }

}
