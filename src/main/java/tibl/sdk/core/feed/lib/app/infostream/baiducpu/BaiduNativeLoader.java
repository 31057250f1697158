/*
 * Fetches one page of feed items for a channel from the SDK's NativeCPUManager and hands the
 * filtered result to a callback. A lazily built singleton keeps a per-channel page counter and an
 * ad-inclusion pattern computed once from config. Each request takes the next page number and
 * reads from that pattern whether to include ads. Loaded items are converted to CpuNativeCardItem,
 * filtered for video-only channels, audit mode and sensitive words, then passed on as Success.
 * Error code 1 repeats the request with a decremented count; other errors, or a count of zero,
 * return CpuError.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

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

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.LocationManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;
import tibl.g.g.g.g.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamResult;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;

public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * Holder idiom: the instance, and with it initAdPercent's one-time config read, is created on
     * the first getInstance call.
     */
    private static class Holder{
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }

    public static BaiduNativeLoader getInstance(){
        return Holder.instance;
    }

    /**
     * Per-channel page counter shared by every caller of the singleton; retries also advance it.
     */
    private HashMap<Integer, Integer> mPageIndex = new HashMap<>();
    private int getPageIndex(int bdChannelId){
        // Increments and stores the channel's counter before returning it, so a stored 2 becomes
        // 3, and 3 is both returned and kept.
        int page = CommonUtils.getInt(mPageIndex.get(bdChannelId), 0);
        page ++;
        mPageIndex.put(bdChannelId, page);
        return page;
    }


    /**
     * Cyclic pattern indexed by page number modulo its size; true means the request asks for ads.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();
    /**
     * Read from config once, at construction. Audit mode or 0 percent gives [false], and 1 to 99
     * percent gives a cycle of 100/gcd(100, percent) entries. Any other value gives [true]. The
     * chained calls expect the config response and its data to be loaded.
     */
    private void initAdPercent(){
        boolean isAuditMode = InfoStreamManager.getInstance()
                .getConfigResponse()
                .getData()
                .isAppMarketAuditMode();
        if(isAuditMode){
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
            return;
        }
        int percent = InfoStreamManager.getInstance()
                .getConfigResponse()
                .getData()
                .getBdAdPercentage();
        if(percent == 0){
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
        }else if(percent > 0 && percent < 100){
            // With percent 30 the gcd is 10, so end is 10 pages and num is 3 indices drawn by
            // CommonUtils.random(0, 10, 3); index i is true when the returned set contains it.
            int yue = CommonUtils.gcd(100, percent);
            int start = 0;
            int end = 100 / yue;
            int num = percent / yue;
            DebugLogUtil.d(TAG, "initAdPercent 公约数：" + yue +", start:" + start+", end:" + end + ", num:" + num);
            Set<Integer> isAd = CommonUtils.random(start, end, num);

            for(int i = 0; i<end; i++){
                mAdPercent.add(isAd.contains(i));
            }
            DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
        }else{
            mAdPercent.add(true);
            DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
        }
    }

    private BaiduNativeLoader(){
        initAdPercent();
    }

    public void getNative(final Context context, final ChannelBean channel, final int useScene,
                          int repeatCount, final FnRunnable<InfoStreamResult> callback){
        // The first attempt is never a retry, so the first-load override can apply.
        getNative(context, channel, useScene, repeatCount, false, callback);
    }

    private void getNative(final Context context, final ChannelBean channel, final int useScene,
                           int repeatCount, final boolean isRetry, final FnRunnable<InfoStreamResult> callback){
        String sdkChannelId = channel.getSdkChannelId();
        // The channel's SDK id is parsed as the numeric channel, with the recommend channel's
        // value given as the fallback.
        final int bdChannelId = CommonUtils.parseInt(sdkChannelId,
                CpuChannel.CHANNEL_RECOMMEND.getValue());

        boolean onlyVideoWhenAuditMode = InfoStreamManager
                .getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        int refreshNumber = InfoStreamManager
                .getInstance().getConfigResponse().getData().getRefreshNumber();

        // The cpu_first_load flag defaults to true and is cleared only after a successful load.
        // Until then every non-retry call gets 5 retries whatever repeatCount was passed, so
        // repeatCount 0 on first load still allows up to 6 requests on error code 1.
        boolean isFirstLoad = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                .getBooleanPreferences("cpu_first_load",true);
        int newRepeatCount = repeatCount;

        if(isFirstLoad && !isRetry){
            newRepeatCount = 5;
        }
        // Held in a one-element final array so the anonymous listener can capture it.
        final int[] finalRepeatCount = {newRepeatCount};

        final long reqTime = SystemClock.elapsedRealtime();
        final String appSid = CpuManager.getInstance().getBdCpuAppSid();// 设置appid
        final String subChannelId = CpuManager.getInstance().getBdSubChannelId();// 子频道id
        // Every call, including each retry, consumes a new page index.
        final int pageIndex = getPageIndex(bdChannelId); // 第几页
        final boolean includeBaiduAd;
        // The pattern is read by page, so with a 10-entry pattern page 13 reads entry 3; an empty
        // pattern falls back to including ads.
        if(mAdPercent.size() > 0) {
            includeBaiduAd = mAdPercent.get(pageIndex % mAdPercent.size()); // 是否需要百度广告
        }else{
            includeBaiduAd = true;
        }

        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], repeatCount[%d], pageIndex[%d], includeBaiduAd[%s]",
                reqTime, appSid, subChannelId, bdChannelId, onlyVideoWhenAuditMode, refreshNumber,isFirstLoad, repeatCount, pageIndex, includeBaiduAd);

        final CPUAdListenerImpl listener = new CPUAdListenerImpl(){
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                int count = CommonUtils.getListSize(list);
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, count);
                PrireRaStatsUtils.smart_info_request_1(channel, count, 0, "success");
                ArrayList<NewsCardItem> rsList = new ArrayList<>();

                for(int i = 0; i<count; i++){
                    IBasicCPUData ad = list.get(i);
                    CpuNativeCardItem newsInfo = CpuNativeDataLoader.transformIBasicCPUData(ad, channel.getId(), bdChannelId, channel.getPositionId(), useScene);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d] %s", reqTime, newsInfo);
                    // Video-only channels keep ads and items whose display code is 1003 and drop
                    // the rest.
                    if(channel.isOnlyVideo() && !newsInfo.isAd() && newsInfo.getDisplay() != 1003){
                        continue;//只显示视频
                    }
                    // This needs both the config audit flag and PrireRaStream's switch, and unlike
                    // the check above it drops ads too.
                    if (onlyVideoWhenAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && newsInfo.getDisplay() != 1003) {
                        continue;
                    }
                    // A non-null tag means the item hit a sensitive word, so it is reported for
                    // the channel and dropped.
                    String emptyTag = DataCheckHelper.filterSensitiveWords(newsInfo);
                    if(emptyTag != null){
                        InfoStreamStatisticsPolicy.sensitive_words(channel.getId(), emptyTag); //敏感词上报
                        continue;
                    }
                    rsList.add(newsInfo);
                }

                // Success is sent even when filtering leaves the list empty, and the first-load
                // flag is cleared only after the callback runs.
                InfoStreamResult result = new InfoStreamResult(Result.Success, rsList);
                FnRunnable.invoke(callback, result);
                if(isFirstLoad){
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load",false);
                }
            }

            @Override
            public void onAdError(String s, int i) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, i, s);
                PrireRaStatsUtils.smart_info_request_1(channel, 0, 0, "failure_"+i);
                // Only error code 1 is retried, and each retry moves on to the next page index.
                // Retries stop once the count reaches zero.
                if(i == 1 && finalRepeatCount[0] >0){
                    getNative(context, channel, useScene, finalRepeatCount[0]-1, true, callback);
                }else {
                    // Any other error code, or a count of zero, ends with CpuError and a null
                    // list.
                    InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(callback, result);
                }

            }
        };

        // A new manager and request are built for every call, and the listener above receives the
        // result.
        NativeCPUManager nativeCPUManager = new NativeCPUManager(context, appSid, listener);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        String imeiOrOaid = CpuNativeDataLoader.getUserId(context);
        // The id from CpuNativeDataLoader.getUserId is sent as the custom user id.
        builder.setCustomUserId(imeiOrOaid);
        builder.addExtra("locknews", CpuUtils.getLockNewsValue()); //锁新闻

        // 热点和推荐频道单独设置列表场景
        if(CpuChannel.CHANNEL_HOT.getValue() == bdChannelId){
            builder.setListScene(19);
        }else if(CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId){
            builder.setListScene(15);
        }
        // The sub-channel is set only when one is configured.
        if(!TextUtils.isEmpty(subChannelId)){
            builder.setSubChannelId(subChannelId); //设置子频道
        }

        if(CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId){ //如果是本地频道
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity()); //设置城市
        }

        CPUAdRequest cpuAdRequest = builder.build();
        nativeCPUManager.setRequestParameter(cpuAdRequest); //请求参数设置
        nativeCPUManager.setRequestTimeoutMillis(10000);//设置超时时间为10秒
        // The refresh number is clamped, so 5 becomes 10, 30 becomes 20 and 15 stays 15.
        int pageSize = Math.min(20, Math.max(10, refreshNumber)); //取值范围在10-20, 设置刷新条目数
        nativeCPUManager.setPageSize(pageSize);
        // The page index and ad flag chosen above drive this load.
        nativeCPUManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }


    /**
     * 空实现，子类按需覆写所需方法
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener{
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onExitLp() {
        }

        @Override
        public void onDisLikeAdClick(int reason, String desc) {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener listener) {
        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

    }


}
