/*
 * Singleton that requests pages of native feed content through NativeCPUManager for one channel
 * and delivers them as NewsCardItem lists through a FnRunnable. Each getNative call advances a
 * per-channel page counter. It then uses that counter to pick, from a precomputed pattern, whether
 * SDK ads are included, builds the request, and filters the loaded items by channel video mode,
 * audit mode and sensitive words. Error code 1 is retried recursively with a shrinking budget, and
 * any other failure reports Result.CpuError. The page map and the ad pattern live on the single
 * instance and are shared by all channels' calls.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.LocationManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.DataCheckHelper;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamResult;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {

    static String TAG = "BaiduNativeLoader";

    /**
     * Last page index handed out per SDK channel id; a channel's first request gets page 1.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();

    /**
     * Cyclic ad pattern: the entry at pageIndex modulo the size says whether that request includes
     * ads. It is built once, in the constructor.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    /**
     * Holder idiom: the instance, and with it initAdPercent, is created on the first getInstance
     * call, so the config response and its data must already be available by then.
     */
    private static class Holder{
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    private BaiduNativeLoader(){
        initAdPercent();
    }

    public static BaiduNativeLoader getInstance(){
        return Holder.instance;
    }

    /**
     * Increments and stores the channel's counter, starting from the default 0 passed to
     * CommonUtils.getInt; successive calls for one channel return 1, 2, 3 and so on, and retries
     * advance it too.
     */
    private int getPageIndex(int bdChannelId){
        int pageIndex = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0);
        pageIndex = pageIndex + 1;
        mPageIndex.put(bdChannelId, pageIndex);
        return pageIndex;
    }

    /**
     * Audit mode or a 0 percentage gives the single entry false (never ads), and any other value
     * outside 1 to 99, such as 100, gives true. A value from 1 to 99 is reduced by its gcd with
     * 100 to the smallest cycle. For 30, gcd is 10, so there are 10 entries with 3 of them true at
     * positions chosen by CommonUtils.random; for 25, gcd is 25, giving 4 entries with 1 true.
     */
    private void initAdPercent(){
        boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        if (isAppMarketAuditMode){
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (bdAdPercentage == 0){
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        }else if(bdAdPercentage > 0 && bdAdPercentage < 100){
            int gcd = CommonUtils.gcd(100, bdAdPercentage);
            int start = 0;
            int end = 100 / gcd;
            int num = bdAdPercentage / gcd;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> set = CommonUtils.random(start, end, num);
            for (int i = 0; i < end; i++) {
                mAdPercent.add(set.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        }else{
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    public void getNative(final Context context, final ChannelBean channel,
                                        final int useScene,
                                        final int repeatCount, final FnRunnable<InfoStreamResult> runnable){
        getNative(context, channel, useScene, repeatCount, false, runnable);
    }

    /**
     * isRetry separates the caller's first attempt from recursive retries, which matters only for
     * the first-load retry budget.
     */
    private void getNative(final Context context, final ChannelBean channel,
                                        final int useScene,
                                        final int repeatCount, final boolean isRetry, final FnRunnable<InfoStreamResult> runnable){
        // An SDK channel id that fails to parse falls back to the recommend channel.
        final int bdChannelId = CommonUtils.parseInt(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue());
        final boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        boolean isCpuFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        // While the cpu_first_load preference is still true, a first attempt gets a budget of 5
        // retries instead of repeatCount. The one-element array lets the anonymous listener read
        // the value.
        final int[] finalRepeatCount = {isCpuFirstLoad && !isRetry ? 5 : repeatCount};
        // The elapsed-realtime timestamp serves as the request id in the start and end log lines.
        final long reqTime = SystemClock.elapsedRealtime();
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();
        final String subChannelIdStr = CpuManager.getInstance().getBdSubChannelId();
        final int pageIndex = getPageIndex(bdChannelId);
        //控制百度广告显示比列
        boolean includeBaiduAd = true;
        // For example, with a 10-entry pattern, page 13 uses entry 3.
        if (mAdPercent.size() > 0){
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size());
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, appSid, subChannelIdStr, bdChannelId, isAppMarketAuditMode, pageSize, isCpuFirstLoad, repeatCount, pageIndex, includeBaiduAd);
        CPUAdListenerImpl mAdListener = new CPUAdListenerImpl(){

            @Override
            public void onAdLoaded(List<IBasicCPUData> nrAds) {
                int count = CommonUtils.getListSize(nrAds);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, count);
                PrireRaStatsUtils.smart_info_request_1(channel, count, 0, "success");
                ArrayList<NewsCardItem> items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    IBasicCPUData nrAd = nrAds.get(i);
                    CpuNativeCardItem cpuNative = CpuNativeDataLoader.transformIBasicCPUData(nrAd, channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, cpuNative);
                    //是频道是纯视频
                    if(channel.isOnlyVideo()){
                        if(!cpuNative.isAd() && cpuNative.getDisplay() != 1003){
                            continue;
                        }
                    }
                    // The same display filter applies to every channel when audit mode and the
                    // only-video-in-audit flag are both on.
                    if(isAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && cpuNative.getDisplay() != 1003){
                        continue;
                    }
                    // A non-null result holds the matched words; the item is reported to
                    // statistics and dropped rather than shown.
                    String sensitiveWords = DataCheckHelper.filterSensitiveWords(cpuNative);
                    if(null != sensitiveWords){
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), sensitiveWords);
                    }else{
                        items.add(cpuNative);
                    }
                }
                // Success is delivered even when filtering leaves the list empty.
                InfoStreamResult result = new InfoStreamResult(Result.Success, items);
                FnRunnable.invoke(runnable, result);
                // The flag is cleared only after a successful load, so later first attempts use
                // the caller's repeatCount.
                if(isCpuFirstLoad){
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
                }
            }

            @Override
            public void onAdError(String reason, int i) {

                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, i, reason);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_"+i);
                // Only error code 1 is retried, each time with one fewer retry and a new page
                // index.
                if(i == 1 && finalRepeatCount[0] > 0){
                    getNative(context, channel, useScene, finalRepeatCount[0]-1, true, runnable);
                }else{
                    // Any other code, or an exhausted budget, reports CpuError with no items.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(runnable, result);
                }
            }
        };
        // A new manager and listener are created for every request, including retries.
        NativeCPUManager mCpuManager = new NativeCPUManager(context, appSid, mAdListener);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(CpuNativeDataLoader.getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        /**
         * 设置信息流场景，用于上报数据
         * L_S_19（热点新闻）、L_S_15（首页推荐页）
         */
        if(CpuChannel.CHANNEL_HOT.getValue() ==  bdChannelId ){
            builder.setListScene(19);
        }else if(CpuChannel.CHANNEL_RECOMMEND.getValue() ==  bdChannelId ){
            builder.setListScene(15);
        }
        // The sub-channel id is sent only when one is configured.
        if(!TextUtils.isEmpty(subChannelIdStr)){
            builder.setSubChannelId(subChannelIdStr);
        }
        // City targeting is added only for the local channel, using the LocationManager city.
        if(CpuChannel.CHANNEL_LOCAL.getValue() ==  bdChannelId){
            //设置城市定向
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        mCpuManager.setRequestParameter(builder.build());
        //设置请求超时时间
        mCpuManager.setRequestTimeoutMillis(10000);
        //设置动新闻单次加载新闻数量
        mCpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        // The page index sent here is the one that chose includeBaiduAd above.
        mCpuManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * Empty implementation of every listener method, so getNative overrides only onAdLoaded and
     * onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener{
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
