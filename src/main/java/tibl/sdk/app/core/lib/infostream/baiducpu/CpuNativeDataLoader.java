/*
 * Fetches one page of feed content from the SDK's NativeCPUManager and blocks until it arrives,
 * then returns it as an InfoStreamResult of card items. Each load advances a page counter: one
 * counter for the hot channel, another for all other channels. Non-hot loads check a repeating
 * pattern, built in the constructor from the configured ad percentage, to decide whether that page
 * asks for ads. A new manager is set up for each load, and the calling thread waits on a
 * CountDownLatch until ReqParams records the callback's result or error. Records are then
 * transformed, filtered and reported, and hot-channel items also build up in a deduplicated
 * hot-word list.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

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

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.LocationManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.model.Result;
import tibl.d.d.d.d.infostream.newscard.presenter.DataCheckHelper;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamResult;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;

/**
 * Description: 百度CPU 请求
 */
public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    /**
     * Process-wide cache of the persisted user id, filled lazily by getUserId.
     */
    private static String mUserId;
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000; // 10分钟

    /**
     * Repeating per-page pattern: load reads the entry at mPageIndex modulo the list size to
     * decide whether that page includes ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private Context mContext;
    private String mAppSid, mPosId;
    private boolean mIsAppMarketAuditMode;

    /**
     * Non-hot page counter; it is incremented before each request, so the first page requested is
     * 1.
     */
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;

    /**
     * SystemClock.elapsedRealtime of the last hot-channel request, used to judge the ten-minute
     * reset.
     */
    private long mLastReqHotWordTime = 0;
    /**
     * Builds up across hot-channel pages and is deduplicated after each one; it is cleared
     * together with the hot page counter on timeout.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    public CpuNativeDataLoader(Context context, String posId, String appSid) {
        this(context, posId, appSid, false);
    }

    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean isAppMarketAuditMode) {
        mPosId = posId;
        mAppSid = appSid;
        mContext = context;
        // Audit mode comes from the server config response, and it must be set before
        // setIncludeAdPercentage, which checks it first.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the loader's list.
        return new ArrayList<>(mHotWordList);
    }

    /**
     * Carries one request's outcome from the SDK callback to the thread waiting in load; callbacks
     * write the fields and then count down, and load reads them only after await returns.
     */
    private static class ReqParams {
        int pageIndex = 0;
        String posId;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless handleError stores the SDK's error code.
         */
        int resultErrCode = -1;
        @Nullable
        List<IBasicCPUData> result;
        CountDownLatch countDownLatch; // 同步请求
        boolean isHotWordChannel; // 是否是热词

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

        public void handleError(int errCode, String msg) {
            reqSuccess = false;
            resultErrCode = errCode;
            result = null;
            countDown();
        }

        public void handleResult(List<IBasicCPUData> list) {
            reqSuccess = true;
            boolean isResultHotWordChannel = false;
            // An empty or null list counts as not hot-word, so a hot request that gets an empty
            // answer ends with result null, while a normal request keeps the empty list.
            if (!CommonUtils.isEmpty(list)) {
                IBasicCPUData data = list.get(0);
                isResultHotWordChannel = "hotkey".equals(data.getType());
            }
            // 是否是热词，必须与请求的代码里的isHotWordChannel一致，不然不需要此结果
            if (isResultHotWordChannel == isHotWordChannel) {
                result = list;
            } else {
                result = null;
            }
            countDown();
        }
    }

    /**
     * Every callback is a no-op, so the anonymous subclass in load overrides only onAdLoaded and
     * onAdError.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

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
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onDisLikeAdClick(int reasonId, String subReasonId) {

        }
    }

    /**
     * Keeps, for each non-empty hot word, the item with the highest score, and drops items with no
     * hot word. It then rewrites the list in place, sorted by descending score; for example a/3,
     * a/5, b/4 becomes a/5, b/4.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            Map<String, NewsCardItem> hotWordMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
                if (!TextUtils.isEmpty(item.getHotWord())) {
                    NewsCardItem item2 = hotWordMap.get(item.getHotWord());
                    if (item2 != null) {
                        // Strictly greater, so on equal scores the first item seen is kept.
                        if (item.getScore() > ((CpuNativeCardItem)item2).getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + item2);
                            hotWordMap.put(item.getHotWord(), item);
                        }
                    } else {
                        hotWordMap.put(item.getHotWord(), item);
                    }
                }
            }
            list.clear();
            for (Map.Entry<String, NewsCardItem> entry:hotWordMap.entrySet()) {
                list.add(entry.getValue());
            }
            hotWordMap.clear();
            // HashMap iteration order is unspecified, so sorting fixes the final order; items with
            // equal scores keep whatever order the map produced.
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem)o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem)o2;
                        // Sorts by descending score; equal scores compare as equal.
                        return item1.getScore() > item2.getScore() ? -1 : (item1.getScore() < item2.getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    /**
     * Builds the ad pattern read by load: audit mode or 0 percent give one false entry, and 100 or
     * more, or a negative value, give one true entry. Any value in between gives a pattern reduced
     * by the greatest common divisor.
     */
    private void setIncludeAdPercentage() {
        if (mIsAppMarketAuditMode) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }

        int percentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();

        if (percentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
            return;
        } else if (percentage > 0 && percentage < 100) {
            // Example with 30 percent: the divisor is 10, so end is 10 and num is 3. The pattern
            // then has 10 entries, true where the index is in the set that CommonUtils.random
            // returns for 0, 10 and 3.
            int gcd = CommonUtils.gcd(100, percentage); // 最大公约数
            int start = 0;
            int end = 100 / gcd;
            int num = percentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:"+start +", end:"+end +", num:"+num);
            Set<Integer> set = CommonUtils.random(start, end, num);
            for (int i = 0; i<end; ++i) {
                mIncludeAd.add(set.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
            return;
        }
    }

    /**
     * Sets up the shared request builder on the given manager; only the hot, recommend and local
     * channels get extra, channel-specific settings.
     */
    private void setRequestParameter(Context context, NativeCPUManager mCPUManager, int cpChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // The hot and recommend channels each get their own list scene, and only recommend passes
        // the keyword as search keywords.
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            builder.setKeyWords(hotWord);
        }
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:"+subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) { //本地频道设置城市参数
            String city = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(city);
        }
        CPUAdRequest cpuAdRequest = builder.build();
        mCPUManager.setRequestParameter(cpuAdRequest);
        //请求超时时间
        mCPUManager.setRequestTimeoutMillis(10000);
        // Clamps the page size to the range 10 to 20, for example 5 becomes 10, 30 becomes 20 and
        // 15 stays 15.
        mCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));

    }

    /**
     * Returns the same id for the life of the process and across restarts, because a new one is
     * made only when the preference is empty.
     */
    public static String getUserId(Context context) {
        if (mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                // A random UUID without dashes is 32 hex characters, and only the first 16 are
                // kept.
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * Stamps the record with source, channel, position and scene fields. The hot channel gets
     * fixed display and view-type values, while other channels derive the view type from
     * DataCheckHelper and map it to a display value through CpuUtils.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData cpData, String jjChannelId, int cpChannelId, String tabPositionId, int uiScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(cpData);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(tabPositionId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(uiScene);
        boolean isHotChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (isHotChannel) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        } else {
            int checkBdItemViewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(checkBdItemViewType));
            item.setItemViewType(checkBdItemViewType);
        }
        return item;
    }

    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId,
                                 String tabPositionId, String keyWord, int uiScene, boolean shouldFilter) {
        // Passes null for firstLaunchLoadAd, so the stored first-launch flag decides, and starts
        // with repeatCount 0.
        return load(context, channelBean, jjChannelId, cpChannelId, tabPositionId, keyWord, null, 0, uiScene, shouldFilter);
    }

    /**
     * Null until the first load reads it from preferences, where it defaults to true.
     */
    private static Boolean sFirstLaunchLoadAd = null;
    @Nullable
    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId, String tabPositionId, String keyWord,  Boolean firstLaunchLoadAd,
                                 final int repeatCount, int uiScene, boolean shouldFilter) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" +mAppSid + ", firstLaunchLoadAd:"+firstLaunchLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // An explicit argument overrides the stored flag, and retries pass TRUE so they keep
        // first-refresh behavior after the flag is cleared.
        boolean isFirstRefreshLoadAd = firstLaunchLoadAd == null ? sFirstLaunchLoadAd : firstLaunchLoadAd;
        // Cleared both in memory and in preferences after the first load, so later loads without
        // an argument see false, even after a restart.
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        int pageIndex = 0;
        boolean isHotChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        boolean isIncludeBaiduAd = false;
        if (isHotChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // The time is updated on every hot request, so the ten-minute gap is measured from the
            // previous request, not from the first one.
            boolean isTimeOut = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" +curTime+ ", lastTime:" +mLastReqHotWordTime + ", timeout:" +isTimeOut);
            if (isTimeOut) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            mHotWordPageIndex++;
            pageIndex = mHotWordPageIndex;
        } else {
            if (mIncludeAd.size() > 0){
                // For example, with the pattern false, true, false, requests 1, 2, 3 and 4 use
                // entries 0, 1, 2 and 0.
                isIncludeBaiduAd =  mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                isIncludeBaiduAd = true;
            }
            mPageIndex ++;
            pageIndex = mPageIndex;
        }

        int pageNumber = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        DebugLogUtil.d(TAG, "load start pageIndex:" +pageIndex+ ", cpChannelId:" +cpChannelId+ ", hotWord:" +keyWord +", pageSize:" + pageNumber+ ", includeBaiduAd:" + isIncludeBaiduAd);


        // A count of one, because exactly one callback, result or error, is expected to release
        // load.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        final CpuNativeDataLoader.ReqParams reqParams = new CpuNativeDataLoader.ReqParams(mPosId, pageIndex, countDownLatch, isHotChannel);
        NativeCPUManager mCPUManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> mIBasicCPUData) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + mIBasicCPUData.size());
                reqParams.handleResult(mIBasicCPUData);
            }

            @Override
            public void onAdError(String s, int i) {
                DebugLogUtil.d(TAG, "==onAdError msg:" +s+ ", code:" +i);
                reqParams.handleError(i, s);
            }

        });
        setRequestParameter(context, mCPUManager, cpChannelId, keyWord, pageNumber);
        mCPUManager.loadAd(pageIndex, cpChannelId, isIncludeBaiduAd);


        try {
            // Blocks until a callback counts down; there is no timeout here, and an interrupt is
            // ignored, so processing goes on with whatever ReqParams holds.
            countDownLatch.await();
        } catch (InterruptedException e) {
            // ignore
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + isFirstRefreshLoadAd + ", repeatCount:" +repeatCount+ ", reqParams.resultErrCode:" +reqParams.resultErrCode);
        // Retries only first-refresh loads that failed with error code 1. repeatCount 0 to 5 all
        // qualify, so there can be up to six retries, and each one advances the page counter
        // again.
        if (isFirstRefreshLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            return load(context, channelBean, jjChannelId, cpChannelId, tabPositionId, keyWord, Boolean.TRUE, repeatCount+1, uiScene, shouldFilter);
        }

        ArrayList<NewsCardItem> infoList = null;
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        // Stats are reported before any filtering, so they count the raw records.
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result),
                0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        if (reqParams.result != null) {
            infoList = new ArrayList<>();
            for (int i = 0; i< reqParams.result.size(); ++i) {
                IBasicCPUData iBasicCPUData = reqParams.result.get(i);
                CpuNativeCardItem item = transformIBasicCPUData(iBasicCPUData, jjChannelId, cpChannelId, mPosId, uiScene);
                // Hot items join the hot-word list before the filters below, so items that are
                // filtered out still count as hot words.
                if (isHotChannel) {
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());

                //  应用市场审核期间，只显示视频列表
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode()) {
                    if (!(item.getDisplay() == 1003)) {
                        continue;
                    }
                }

                // With shouldFilter set, ads always pass, and other items need display 1003.
                if (shouldFilter && !item.isAd()) {
                    if (!(item.getDisplay() == 1003)) {
                        continue;
                    }
                }

                // A non-null return is the matched word; that item is reported and left out.
                String sensitiveWord = DataCheckHelper.filterSensitiveWords(item);
                if (sensitiveWord != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitiveWord);
                } else {
                    infoList.add(item);
                }
            }
            reqParams.result.clear();
            if (isHotChannel) { // 去除重复的热词
                removeDuplicateHotWord(mHotWordList);
            }

            // No_Data covers both an empty response and a response where every item was filtered
            // out.
            if (!CommonUtils.isEmpty(infoList)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", infoList);
        } else {
            // A null result, from an error or from a discarded hot or non-hot mismatch, gives an
            // error result that carries the code, which is -1 for a mismatch.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }

        DebugLogUtil.d(TAG, "load end pageIndex:" +pageIndex);
        result.setNewsList(infoList);
        return result;
    }
}
