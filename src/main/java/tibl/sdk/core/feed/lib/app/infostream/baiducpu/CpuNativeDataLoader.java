/*
 * Loads one page of Baidu native content and returns it as an InfoStreamResult, blocking the
 * calling thread until the SDK listener reports back through a CountDownLatch. Each load builds a
 * new NativeCPUManager, sets its request parameters and starts loadAd. It then waits and turns the
 * raw records into CpuNativeCardItem objects, which it filters. Page counters, the rotating
 * pattern that decides whether a page asks for ads, and the hot-word list are kept per loader
 * instance. The first-launch flag and the user id are static and stored in preferences. On the
 * app's first load, an error with code 1 triggers a retry by recursion.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.LocationManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;
import tibl.g.g.g.g.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamResult;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import app.sdk.news.feed.lib.core.infostream.stats.PrireRaStatsUtils;

/**
 * description: data数据加载
 */

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    /**
     * Idle time after which the hot-word page counter and list start over: 600000 ms, which is 10
     * minutes.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 600000; // 10分钟
    /**
     * Cyclic pattern, one entry per page, saying whether that page's request includes Baidu ads.
     * It is filled once by setIncludeAdPercentage.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    /**
     * Page counter for ordinary channels. The request uses the value after incrementing, so the
     * first page is 1.
     */
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;
    /**
     * elapsedRealtime of the last hot-word request, used to detect the 10-minute gap.
     */
    private long mLastReqHotWordTime = 0;
    /**
     * Hot-word items gathered across pages, deduplicated after each hot-word load and copied out
     * by getHotWordList.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    private String mPosId;
    private String mAppSid;
    private Context mContext;
    private boolean mIsAppMarketAuditMode;


    public CpuNativeDataLoader(Context context, String posId, String appSid) {
        this(context, posId, appSid, false);
    }

    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean isAppMarketAuditMode) {
        mPosId = posId;
        mAppSid = appSid;
        mContext = context;
        // Audit mode is read from the config response. It must be set before
        // setIncludeAdPercentage runs, because that method reads it.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();

        setIncludeAdPercentage();
    }

    /**
     * Lazily loaded from the "cpu_first_load" preference, true by default, and cleared after the
     * first load.
     */
    private static Boolean sFirstLaunchLoadAd = null;
    private static String mUserId;

    /**
     * Keeps the id in memory and in preferences, so it stays the same across calls and app
     * restarts.
     */
    public static String getUserId(Context context) {
        if (mUserId == null) {
            mUserId =  InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                // A new id is the first 16 characters of a random UUID with its dashes removed.
                mUserId = UUID.randomUUID().toString().replace("-", "");
                mUserId = mUserId.substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }


    /**
     * Convenience form with no forced first-load flag and a retry count of 0.
     */
    public InfoStreamResult load(Context context, final ChannelBean channelItem, final String myChannelApiName,
                                 final int cpChannelId, final String channelName, final String hotWord, final int useScene, final boolean isHomePage) {
        return load(context, channelItem, myChannelApiName, cpChannelId, channelName, hotWord, null, 0, useScene, isHomePage);
    }

    @Nullable
    public InfoStreamResult load(final Context context, final ChannelBean channelItem, final String myChannelApiName,
                                 final int cpChannelId, final String channelName, final String hotWord, Boolean firstLaunchLoadAd, int repeatCount, final int useScene, final boolean isHomePage) {

        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // Read before the static flag is cleared, so only the first load, and its retries, which
        // pass true explicitly, count as the first-launch load.
        boolean firstLoadAd = firstLaunchLoadAd == null ? sFirstLaunchLoadAd : firstLaunchLoadAd;
        if (sFirstLaunchLoadAd) {// 第一次请求广告
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        // The hot-word channel keeps its own page counter, never asks for ads, and expects
        // "hotkey" records back.
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;

        int page = 0;
        boolean includeBaiduAd = true;
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            boolean timeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + timeout);
            // After more than 10 minutes without a hot-word request, paging restarts at page 1 and
            // the old list is discarded.
            if (timeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            page = ++mHotWordPageIndex;
            includeBaiduAd = false;//不加载广告
        } else {
            if (mIncludeAd.size() > 0) {
                // The pattern entry is chosen before the counter is incremented. With the pattern
                // [false, true], pages 1, 2 and 3 use false, true and false.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            }
            page = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + page + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord + ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);
        // The listener counts this latch down exactly once, on either result or error. That lets
        // the synchronous return below see the outcome.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        final ReqParams reqParams = new ReqParams(mPosId, page, countDownLatch, isHotWordChannel);

        // Only the load and error callbacks are overridden; the base listener ignores the rest.
        NativeCPUManager cpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdError(String message, int errorCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + message + ", code:" + errorCode);
                reqParams.handleError(errorCode, message);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> nativeCPUDataList) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + nativeCPUDataList.size());
                reqParams.handleResult(nativeCPUDataList);
            }

        });
        setRequestParameter(context, cpuManager, cpChannelId, hotWord, pageSize);
        cpuManager.loadAd(page, cpChannelId, includeBaiduAd);
        try {
            // Blocks until a callback has filled reqParams.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }


        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLoadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // Only error code 1 on a first-launch load is retried. Retries begin while repeatCount is
        // still at most 5, so there are up to 6 retries after the first try. Each retry advances
        // the page counters again.
        if (firstLoadAd && reqParams.resultErrCode == 1) {// 首次加载广告出错时重试
            if (repeatCount <= 5) {
                return load(context, channelItem, myChannelApiName, cpChannelId, channelName, hotWord, true, repeatCount + 1, useScene, isHomePage);
            }
        }

        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);
        boolean success = reqParams.reqSuccess;
        // The statistics report "success" whenever the result callback fired, even if the result
        // was then rejected because of a type mismatch.
        String requestResult = success ? "success" : "failure_" + reqParams.resultErrCode;
        PrireRaStatsUtils.smart_info_request_1(channelItem, CommonUtils.getListSize(reqParams.result), 0, requestResult);


        List<NewsCardItem> newsCardItems = null;
        // A null result comes from an error, or from data whose type does not match the channel.
        // It produces CpuError followed by the error code, which stays -1 after a rejected result.
        // An empty accepted list gives No_Data instead.
        if (reqParams.result != null) {
            newsCardItems = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                CpuNativeCardItem item = transformIBasicCPUData(reqParams.result.get(i), myChannelApiName, cpChannelId, mPosId, useScene);

                // Hot-word items are collected before filtering, so the hot-word list can hold
                // items that are dropped from this page.
                if (isHotWordChannel) {// 热词单独处理
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());

                // In audit mode with the video-only switch, only items whose display value is 1003
                // are kept. On the home page, non-ad items also need display 1003. Everything else
                // goes through the sensitive-word check, and a hit is reported and the item
                // dropped.
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && item.getDisplay() != 1003) {
                } else if (isHomePage && !item.isAd() && item.getDisplay() != 1003) {
                } else {
                    String filteredStrings = DataCheckHelper.filterSensitiveWords(item);
                    if (filteredStrings != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(myChannelApiName, filteredStrings);
                    } else {
                        newsCardItems.add(item);
                    }
                }
            }
            // The SDK's list is cleared once its records have been wrapped.
            reqParams.result.clear();
            if (isHotWordChannel) {
                removeDuplicateHotWord(mHotWordList);
            }

            if (!CommonUtils.isEmpty(newsCardItems)) {
                infoStreamResult.setResult(Result.Success);
            } else {// 没有可用数据
                infoStreamResult.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", newsCardItems);
        } else {
            // 加载失败
            infoStreamResult.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + page);
        infoStreamResult.setNewsList(newsCardItems);
        return infoStreamResult;
    }

    /**
     * Returns a copy, so callers cannot change the loader's list.
     */
    public List<NewsCardItem> getHotWordList() {
        return new ArrayList<>(mHotWordList);
    }


    /**
     * Keeps one item per non-empty hot word, the one with the highest score; on a tie the first
     * seen stays. Items with an empty hot word are dropped. The list is then rewritten in place
     * and sorted by score, highest first. Equal scores follow the map's iteration order.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            Map<String, NewsCardItem> hotWordMap = new HashMap<>();

            for (int i = 0; i < list.size(); i++) {
                // The cast holds because the hot-word list is filled only with CpuNativeCardItem
                // objects from load.
                CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
                if (!TextUtils.isEmpty(item.getHotWord())) {
                    CpuNativeDataWrapper temp = (CpuNativeCardItem) hotWordMap.get(item.getHotWord());
                    if (temp != null) {
                        if (item.getScore() > temp.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + temp);
                            hotWordMap.put(item.getHotWord(), item);
                        }
                    } else {
                        hotWordMap.put(item.getHotWord(), item);
                    }
                }
            }

            list.clear();
            Set<Map.Entry<String, NewsCardItem>> entrySet = hotWordMap.entrySet();
            for (Map.Entry<String, NewsCardItem> entry : entrySet) {
                list.add(entry.getValue());
            }
            hotWordMap.clear();

            // 按分数从高到底排序
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem lhs, NewsCardItem rhs) {
                    if (lhs instanceof CpuNativeCardItem && rhs instanceof CpuNativeCardItem) {
                        CpuNativeDataWrapper item1 = (CpuNativeCardItem) lhs;
                        CpuNativeDataWrapper item2 = (CpuNativeCardItem) rhs;
                        // Higher scores sort first; equal scores compare as equal.
                        if (item1.getScore() > item2.getScore()) {
                            return -1;
                        } else if (item1.getScore() < item2.getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    /**
     * Builds the ad pattern from the configured percentage. Audit mode or 0 gives [false], and 100
     * or more, or a negative value, gives [true]. For 1 to 99, the ratio is reduced by the gcd.
     */
    private void setIncludeAdPercentage() {
        if (mIsAppMarketAuditMode) {
            mIncludeAd.add(Boolean.FALSE);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }
        int percentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (percentage == 0) {
            mIncludeAd.add(Boolean.FALSE);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (percentage > 0 && percentage < 100) {
            int maxGroup = 100;
            // Example: 30 percent gives gcd(100, 30) = 10, so end = 10 and num = 3. The pattern
            // has 10 entries, and the indices CommonUtils.random returns for (0, 10, 3) are true.
            int gcd = CommonUtils.gcd(maxGroup, percentage);// 最大公约数
            int start = 0;
            int end = 100 / gcd;
            int num = percentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> randomSet = CommonUtils.random(start, end, num);// 共end组，其中num组带广告
            for (int i = 0; i < end; i++) {
                mIncludeAd.add(randomSet.contains(i) ? Boolean.TRUE : Boolean.FALSE);
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(Boolean.TRUE);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * Builds one CPUAdRequest for this load and also sets the timeout and page size on the
     * manager. It must run before loadAd.
     */
    private void setRequestParameter(Context context, NativeCPUManager cpuManager, int channelId, String keyWords, int pageSize) {
        CPUAdRequest.Builder requestParameter = new CPUAdRequest.Builder();
        requestParameter.setDownloadAppConfirmPolicy(1);


        requestParameter.setCustomUserId(getUserId(context));// 自定义用户ID
        requestParameter.addExtra("locknews", CpuUtils.getLockNewsValue());

        // The hot channel uses list scene 19. The recommend channel uses scene 15 and also passes
        // the hot word as keywords. Other channels set neither.
        if (CpuChannel.CHANNEL_HOT.getValue() == channelId) {
            requestParameter.setListScene(19);// 热点tab
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == channelId) {
            requestParameter.setListScene(15);// 推荐tab

            requestParameter.setKeyWords(keyWords);
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            requestParameter.setSubChannelId(subChannelId);
        }

        // Only the local channel sends the city from LocationManager.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == channelId) {// 本地
            requestParameter.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        cpuManager.setRequestParameter(requestParameter.build());
        // After 10000 ms the SDK's request times out.
        cpuManager.setRequestTimeoutMillis(10000);// 设置请求超时时间，单位ms

        // Clamps the configured refresh number into 10 to 20, so 8 becomes 10 and 25 becomes 20.
        int refreshNum = Math.min(20, Math.max(10, pageSize));

        cpuManager.setPageSize(refreshNum);// [10~20]

    }

    /**
     * Wraps a raw record and stamps it with the fetch time, source identifiers, channel ids,
     * position id and use scene.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData result, String jjChannelId, int cpChannelId, String posId, int useScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(result);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(posId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);

        // Hot-word items get the fixed display 1004 and view type 10. Other items get a view type
        // from DataCheckHelper, which CpuUtils maps to a display value.
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (isHotWordChannel) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        } else {
            int itemViewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(itemViewType));
            item.setItemViewType(itemViewType);
        }

        return item;
    }

    /**
     * Empty implementation of every SDK callback, so the listener in load overrides only
     * onAdLoaded and onAdError.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onLpCustomEventCallBack(HashMap<String,Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> nativeCPUDataList) {

        }

        @Override
        public void onAdError(String msg, int code) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onDisLikeAdClick(int mFId, String cType) {

        }

        @Override
        public void onVideoDownloadSuccess() {
            // 视频下载完成
        }

        @Override
        public void onVideoDownloadFailed() {
            // 视频下载失败

        }
    }

    /**
     * Per-request holder shared between load and the SDK callbacks. Its fields are read only after
     * the latch has been released.
     */
    private static class ReqParams {
        int pageIndex = 0;
        boolean isHotWordChannel;
        String posId;
        @Nullable
        List<IBasicCPUData> result;
        CountDownLatch countDownLatch;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless onAdError sets the code.
         */
        int resultErrCode = -1;

        public ReqParams(String posId, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posId;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        private void countDown() {
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }

        /**
         * An error clears the result, so load takes its failure branch.
         */
        public void handleError(int code, String msg) {
            reqSuccess = false;
            resultErrCode = code;
            result = null;
            countDown();
        }

        /**
         * An empty or null list leaves find false. A hot-word request then gets a null result,
         * while other channels keep the empty list.
         */
        public void handleResult(List<IBasicCPUData> data) {
            reqSuccess = true;
            boolean find = false;
            if (!CommonUtils.isEmpty(data)) {
                find = "hotkey".equals(data.get(0).getType());
            }
            // 仅当返回的数据类型与频道类型一致时才接受
            if (find == isHotWordChannel) {
                // Accepted only when the first record's "hotkey" type matches the channel kind. A
                // hot-word request that gets ordinary records is rejected, and so is the reverse.
                result = data;
            } else {
                result = null;
            }
            countDown();
        }
    }
}
