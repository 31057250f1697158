/*
 * Singleton that requests native content pages from the SDK's NativeCPUManager for a channel and
 * turns the reply into an InfoStreamResult passed to a FnRunnable. Each request advances a
 * per-channel page counter. The same counter indexes a boolean pattern, built once from config,
 * that decides whether SDK ads are included, so across pages the share of ad-carrying requests
 * follows the configured percentage. Loaded items are converted, filtered for video-only channels,
 * audit mode and sensitive words, and delivered as Success. Error code 1 retries with one fewer
 * attempt left; other errors, or running out of attempts, deliver CpuError.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.LocationManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.infostream.newscard.model.Result;
import tibl.g.g.g.g.infostream.newscard.presenter.DataCheckHelper;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamResult;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {

    static String TAG = "BaiduNativeLoader";

    /**
     * Maps a channel id to the last page index requested for it. The counter only grows; nothing
     * in this class resets it.
     */
    private HashMap<Integer, Integer> mPageIndex; // 翻页
    /**
     * Repeating pattern indexed by page index modulo its size. A single entry applies the same
     * decision to every page.
     */
    private List<Boolean> mAdPercent; // 是否带百度广告的概率

    private static class Holder {
        /**
         * Created when getInstance first runs. The constructor reads the config response through
         * InfoStreamManager, so that config must already be available by then.
         */
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    public static BaiduNativeLoader getInstance() {
        return Holder.instance;
    }

    private BaiduNativeLoader() {
        mPageIndex = new HashMap<>();
        mAdPercent = new ArrayList<>();

        this.initAdPercent();
    }

    private int getPageIndex(int bdChannelId){
        int ret = 0;
        Integer index = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0);

        // Stores and returns the next index; for example, a stored 3 becomes 4.
        ret = index + 1;
        mPageIndex.put(bdChannelId, ret);

        return ret;
    }
    
    private void initAdPercent(){
        // In app market audit mode, the single false entry turns off SDK ads for every page.
        if(InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        // 是否携带百度广告的概率，（10代表10%，100代表100%，0代表0%）。
        int percentNum = InfoStreamManager.getInstance().getConfigResponse().getData()
                .getBdAdPercentage();

        if(percentNum == 0){
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);

        } else if(percentNum > 0 && percentNum < 100) {

            final int start = 0;
            final int max_num = 100;

            // 求公约数
            int lcm = CommonUtils.gcd(max_num, percentNum);
            
            // The percentage is reduced by its gcd with 100. For 30, the gcd is 10, giving end 10
            // and num 3: a ten-entry pattern in which the indexes in the random set are true, so
            // three of every ten pages carry ads when all three values fall below 10.
            int end = max_num / lcm;
            int num = percentNum / lcm;
            
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + lcm + ", start:" + start + ", end:" + end +
                ", num:" + num);
            Set<Integer> intList = CommonUtils.random(start, end, num);
            
            for(int i=0;i<end;i++){
                mAdPercent.add(intList.contains(i));
            }

            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        } else {

            // Reached for 100 or more, and also for any negative percentage, so every page
            // includes ads.
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    public void getNative(final Context context, final ChannelBean channel, final int useScene,
                          final int repeatCount, final FnRunnable<InfoStreamResult> runnable) {
        getNative(context, channel, useScene, repeatCount, runnable, false);
    }

    private void getNative(final Context context, final ChannelBean channel, final int useScene,
                           final int repeatCount, final FnRunnable<InfoStreamResult> runnable,
                           final boolean isRetry) {
        // CHANNEL_RECOMMEND's value is passed as the default for the SDK channel id.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(),
                CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData()
                .isAppMarketAuditMode();

        final int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        // The flag stays true until the first successful load clears it.
        final boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getBooleanPreferences("cpu_first_load", true);

        // Held in a one-element array because the value is changed after declaration, which stops
        // a plain local from being captured by the anonymous listener.
        final int[] finalRepeatCount = {repeatCount};
        // The first-load boost to 5 applies only to a call that is not a retry, so retries count
        // down instead of resetting. Tracing a first load: 5, 4, 3, 2, 1, 0 gives six requests
        // before CpuError.
        if(isFirstLoad && !isRetry) {
            finalRepeatCount[0] = 5; // 首次拉取，重试次数设为5
        }

        // Used only to match start and end log lines for one request.
        final long reqId = SystemClock.elapsedRealtime();
        final String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        final String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        int pageIndex = getPageIndex(bdChannelId);
        
        final boolean includeBaiduAd;
        if(mAdPercent.size() > 0) {
            // For example, with a ten-entry pattern, page 1 reads entry 1 and page 10 reads entry
            // 0.
            int index = pageIndex % mAdPercent.size();
            includeBaiduAd = mAdPercent.get(index);
        } else {
            includeBaiduAd = true;
        }

        DebugLogUtil.d(TAG,"getNative <START> reqId[%d] appSid[%s], subChannelId[%s], " +
                "bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], " +
                "repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]", reqId, bdCpuAppSid,
                bdSubChannelId,
                bdChannelId, isAuditMode, pageSize, isFirstLoad, repeatCount, pageIndex, includeBaiduAd);
        CPUAdListenerImpl mAdListener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                int dataCount = CommonUtils.getListSize(ads);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqId, dataCount);
                PrireRaStatsUtils.smart_info_request_1(channel, dataCount, 0, "success");
                ArrayList<NewsCardItem> itemList = new ArrayList<>();

                for(int i = 0; i < dataCount; i++) {
                    CpuNativeCardItem item = CpuNativeDataLoader.transformIBasicCPUData(
                            ads.get(i), channel.getId(),
                            bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqId, item);

                    // 只请求视频
                    if(channel.isOnlyVideo() && !item.isAd()
                            && item.getDisplay() != 1003) {
                        continue;
                    }
                    // This filter does not exempt ads: in audit mode with video-only set, anything
                    // whose display is not 1003 is dropped.
                    if (isAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode()
                            && item.getDisplay() != 1003) {
                        continue;
                    }

                    //敏感词过滤
                    final String sensitiveWord = DataCheckHelper.filterSensitiveWords(item);
                    // A match is reported with the offending word and the item is left out.
                    if(sensitiveWord != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), sensitiveWord);

                        continue;
                    }

                    itemList.add(item);
                }

                // Reported as Success even when every item was filtered out and the list is empty.
                InfoStreamResult result = new InfoStreamResult(Result.Success, itemList);
                FnRunnable.invoke(runnable, result);

                // The flag is cleared only after the result is handed to the runnable, and only on
                // success, so failed first loads keep the larger retry budget.
                if(isFirstLoad) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("cpu_first_load", false);
                }
            }


            @Override
            public void onAdError(String ErrorMessage, int errorCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]",
                        reqId, errorCode, ErrorMessage);

                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_" + errorCode);
                // Only error code 1 retries, while retries remain.
                if(errorCode == 1 && finalRepeatCount[0] > 0) {
                    // 错误码为1时重试
                    getNative(context, channel, useScene, finalRepeatCount[0] - 1, runnable, true);
                } else {
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }

        };

        NativeCPUManager mCPUManager = new NativeCPUManager(context, bdCpuAppSid, mAdListener);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder().setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // Only the hot and recommend channels set a list scene; other channels leave it unset.
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }
        // A sub-channel id is set only when one is configured.
        if(!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        mCPUManager.setRequestParameter(builder.build());
        mCPUManager.setRequestTimeoutMillis(10000);
        // The page size is clamped to 10 to 20: 5 becomes 10, 15 stays 15, 30 becomes 20.
        mCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        mCPUManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * 百度广告加载接口回调默认空实现，以便业务侧可以选择性实现
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener {
        public void onAdLoaded(List<IBasicCPUData> ads) {
        }

        public void onAdError(String message, int errorCode) {
        }

        public void onVideoDownloadSuccess() {
        }

        public void onVideoDownloadFailed() {
        }

        /**
         * These callbacks, like the other empty ones, do nothing unless a subclass overrides them;
         * getNative's listener overrides only onAdLoaded and onAdError.
         */
        @Override
        public void onExitLp() {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> extra,
                                            NativeCPUManager.DataPostBackListener listener) {
        }


        @Override
        public void onDisLikeAdClick(int postionId, String s) {

        }
    }
}
