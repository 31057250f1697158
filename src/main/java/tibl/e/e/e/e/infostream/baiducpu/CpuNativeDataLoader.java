/*
 * Fetches one page of feed content from NativeCPUManager synchronously. load builds a request,
 * starts loadAd, then blocks its thread on a CountDownLatch until a listener callback hands the
 * outcome to ReqParams. Each loader keeps its own paging state: a normal-channel page counter that
 * also indexes a precomputed pattern deciding whether a page requests ads, and a separate hot-word
 * page counter plus an accumulated hot-word list that reset after ten minutes without a
 * hot-channel request. Returned records are wrapped as CpuNativeCardItem, filtered, and returned
 * in an InfoStreamResult whose Result reflects success, no data or the error code.
 */
package tibl.e.e.e.e.infostream.baiducpu;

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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.LocationManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.model.Result;
import tibl.e.e.e.e.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamResult;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;

/**
 * 百度 Cpu 数据加载器
 */
public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";

    /**
     * Cached user id, shared by every loader in the process and filled lazily by getUserId.
     */
    private static String mUserId;
    /** 本次启动应用是否加载百度广告 */
    private static Boolean sFirstLaunchLoadAd;
    /** 热词轮询间隔，单位毫秒 */
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000;
    /**
     * Ad pattern, filled once in the constructor. The entry at index (page counter mod size)
     * decides whether that normal-channel page requests ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();

    private Context mContext;
    /** 百度联盟广告位 id */
    private String mPosId;
    /** 百度联盟 appSid */
    private String mAppSid;

    /** 普通频道页码 */
    private int mPageIndex = 0;
    /** 热点频道页码 */
    private int mHotWordPageIndex = 0;
    /** 上一次请求热点新闻时间 */
    private long mLastReqHotWordTime = 0;

    /** 应用市场审核模式 */
    private boolean mIsAppMarketAuditMode;

    /** 热点词列表 */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    public CpuNativeDataLoader(Context context, String posId, String appSid) {
        this(context, posId, appSid, false);
    }

    /**
     * The audit-mode flag must be read before setIncludeAdPercentage runs, because that method
     * checks it first.
     */
    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean isProvideDownloadInfo) {
        mPosId = posId;
        mAppSid = appSid;
        mContext = context;
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    /**
     * Returns the cached id, else the stored preference, else a new random id that is written
     * back. An empty stored value is treated as missing, so the id stays the same once it has been
     * saved.
     */
    public static String getUserId(Context context) {
        if (mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences(
                    "baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                // A UUID string is 36 characters; removing the four dashes leaves 32 hex
                // characters, of which the first 16 are kept.
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences(
                        "baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * 去除重复的热词新闻
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> hotWordList) {
        // Keeps one item per hot word, the one with the highest score, then sorts the result by
        // descending score. Items with an empty hot word never enter the map, so they are dropped
        // when the list is cleared. For example, [a(w1,5), b(w1,8), c("",9)] becomes [b]. Every
        // element must be a CpuNativeCardItem, or the cast throws. The list is changed in place
        // and also returned.
        if (!CommonUtils.isEmpty(hotWordList)) {
            Map<String, CpuNativeCardItem> map = new HashMap<>();
            for (int i = 0; i < hotWordList.size(); i++) {
                CpuNativeCardItem cardItem = (CpuNativeCardItem) hotWordList.get(i);
                if (TextUtils.isEmpty(cardItem.getHotWord())) {
                    continue;
                }
                CpuNativeCardItem item = map.get(cardItem.getHotWord());
                if (item != null) {
                    // The comparison is strict, so on equal scores the item seen first is kept.
                    if (cardItem.getScore() > item.getScore()) {
                        DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + item);
                        map.put(cardItem.getHotWord(), cardItem);
                    }
                    continue;
                }
                map.put(cardItem.getHotWord(), cardItem);
            }
            // The list is rebuilt from the map. Its order before the sort follows HashMap
            // iteration, so the order of equal-score items is not fixed.
            hotWordList.clear();
            for (Map.Entry<String, CpuNativeCardItem> entry : map.entrySet()) {
                hotWordList.add(entry.getValue());
            }
            map.clear();
            // 按分值降序排列
            Collections.sort(hotWordList, new Comparator<NewsCardItem>() {
                public int compare(NewsCardItem first, NewsCardItem second) {
                    if (first instanceof CpuNativeCardItem && second instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) first;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) second;
                        // Equal scores compare as equal.
                        if (item1.getScore() > item2.getScore()) {
                            return -1;
                        } else if (item1.getScore() < item2.getScore()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
        return hotWordList;
    }

    /**
     * Audit mode, or 0%, gives the single entry [false]. 100% or more, or a negative value, gives
     * [true]. Between these, the fraction percentage/100 is reduced by the gcd: 30% gives gcd 10,
     * so the pattern has 10 entries with 3 true, and 25% gives gcd 25, so 4 entries with 1 true.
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
        } else if (percentage > 0 && percentage < 100) {
            // 计算百分比的分子分母
            int gcd = CommonUtils.gcd(100, percentage);
            int num2 = 100 / gcd; // 分母
            int num1 = percentage / gcd; // 分子
            int start = 0;
            int end = num2;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", " + "num:" + num1);
            // Indices returned by random become the true slots. The loop only covers 0 to end-1,
            // so any index outside that range has no effect.
            Set<Integer> randoms = CommonUtils.random(start, end, num1);
            for (int i = start; i < end; i++) {
                mIncludeAd.add(randoms.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * A new builder is made for every request. The hot channel and the recommend channel each get
     * their own list scene, and only the recommend channel sends hotWord as keywords.
     */
    private void setRequestParameter(Context context, NativeCPUManager cpuManager, int cpChannelId, String hotWord, int requestListSize) {
        // 设置自定义参数
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            // 关键词
            builder.setKeyWords(hotWord);
        }
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            // 设置二级分类
            builder.setSubChannelId(subChannelId);
        }
        // Only the local channel sends a city, taken from LocationManager when the request is
        // built.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            // 本地频道需要设置请求本地新闻的城市
            LocationManager locationManager = LocationManager.getInstance();
            builder.setCityIfLocalChannel(locationManager.getCity());
        }

        cpuManager.setRequestParameter(builder.build());
        // 请求超时设置
        cpuManager.setRequestTimeoutMillis(10000);
        // The page size is clamped to 10..20; for example, 8 becomes 10, 15 stays 15 and 30
        // becomes 20.
        cpuManager.setPageSize(Math.min(20, Math.max(10, requestListSize)));
    }

    /**
     * Wraps a record and stamps it with the current time, fixed source keys, the channel ids, the
     * position id and the use scene. Hot-channel items get a fixed display code and view type;
     * other items take their view type from DataCheckHelper, and their display from CpuUtils
     * mapping that type.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData iBasicCPUData, String jjChannelId, int cpChannelId, String positionId,
                                                     int useScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(iBasicCPUData);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(positionId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);
        boolean isHotChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (isHotChannel) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        } else {
            int baiduItemViewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(baiduItemViewType));
            item.setItemViewType(baiduItemViewType);
        }
        return item;
    }

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy of the list, so callers cannot add or remove entries in the internal
        // list; the items themselves are shared.
        return new ArrayList<>(mHotWordList);
    }

    public InfoStreamResult load(final Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId, String positionId,
                                 String hotWord, int requestListSize, boolean isInfoStreamApp) {
        // Passes null for sCpuLoadAdFirst, so the stored first-launch flag decides, and starts
        // with repeatCount 0.
        return load(context, channelBean, jjChannelId, cpChannelId, positionId, hotWord, null, 0, requestListSize, isInfoStreamApp);
    }

    /**
     * 同步请求百度 Cpu 数据，阻塞直到请求返回
     */
    @Nullable
    public InfoStreamResult load(final Context context, ChannelBean channelBean, final String jjChannelId, final int cpChannelId, String positionId,
                                 final String hotWord, Boolean sCpuLoadAdFirst, final int repeatCount, int useScene, boolean isInfoStreamApp) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + sCpuLoadAdFirst);
        // Read once per process from preferences, with true as the default when nothing is stored.
        if (sFirstLaunchLoadAd == null) {
            // 首次加载广告标记，默认 true
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                    .getBooleanPreferences("cpu_first_load", true);
        }
        // A non-null argument overrides the stored flag. Retries pass true, so a retry chain keeps
        // its permission to retry.
        final boolean firstLaunchLoadAd = sCpuLoadAdFirst == null ? sFirstLaunchLoadAd : sCpuLoadAdFirst;
        // Only the first call that sees the flag as true gets it. The flag is then cleared in
        // memory and false is written to the preference it is read from.
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                    .setBooleanPreferences("cpu_first_load", false);
        }

        final boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        // 热点频道，超过600秒后热词轮询重新开始
        int requestListSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int pageIndex;
        boolean includeAd = true;
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic. For example, a last request at 1,000,000 ms and a
            // current time of 1,700,000 ms give a gap of 700,000, which is above 600,000, so the
            // list is reset and this page becomes 1.
            boolean timeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + timeout);
            if (timeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Pre-increment, so the first page after a reset is 1.
            pageIndex = ++mHotWordPageIndex;
            includeAd = false;
        } else { // 新闻频道
            if (mIncludeAd.size() > 0) {
                // The pattern is indexed with the counter before it is incremented, so page 1 uses
                // entry 0. With the pattern [F,T,F,F], pages 1 to 5 use F,T,F,F,F.
                includeAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            }
            pageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord + ", pageSize:" + requestListSize
                + ", includeBaiduAd:" + includeAd);

        // Count 1: whichever of the two handlers runs first releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, latch, isHotWordChannel);
        // A new manager is created for each call. Only the load and error callbacks are
        // overridden; the rest stay no-ops from MyCPUAdListener.
        NativeCPUManager cpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + ads.size());
                reqParams.handleResult(ads);
            }

            @Override
            public void onAdError(String errMsg, int errCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + errMsg + ", code:" + errCode);
                reqParams.handleError(errCode, errMsg);
            }
        });
        setRequestParameter(context, cpuManager, cpChannelId, hotWord, requestListSize);
        // 加载数据
        cpuManager.loadAd(pageIndex, cpChannelId, includeAd);
        try {
            // Blocks with no timeout of its own. The callback must arrive on a different thread,
            // or this never returns. If the wait is interrupted, it falls through with result null
            // and error code -1.
            latch.await();
        } catch (InterruptedException e) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLaunchLoadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // 出错之后：需要递归尝试
        if (firstLaunchLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            // Retries only when first-launch retrying is active and the error code is 1. Calls
            // with repeatCount 0 to 5 retry, so at most 6 retries are made, 7 requests in all.
            // Each retry advances the page counter again.
            return load(context, channelBean, jjChannelId, cpChannelId, positionId, hotWord, true, repeatCount + 1, useScene, isInfoStreamApp);
        }
        int cpDataLoadState = 0;
        InfoStreamResult loadResult = new InfoStreamResult(Result.CpuError, null);
        String requestRet = reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode;
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), cpDataLoadState, requestRet);
        List<NewsCardItem> newsComposedList = null;
        // result is null after an error, after an interrupted wait, and when the reply type did
        // not match the channel.
        if (reqParams.result != null) {
            newsComposedList = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData iBasicCPUData = reqParams.result.get(i);
                CpuNativeCardItem item = transformIBasicCPUData(iBasicCPUData, jjChannelId, cpChannelId, mPosId, useScene);
                if (isHotWordChannel) {
                    // The hot channel collects every returned item before filtering, so
                    // mHotWordList also holds items that are dropped from this page.
                    mHotWordList.add(item);
                }

                DebugLogUtil.d(TAG, "load " + item.toString());

                // 审核模式下，只保留视频，其它去掉
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && item.getDisplay() != 1003) {
                    continue;
                }
                // 信息流应用中只保留广告和视频
                if (isInfoStreamApp && !item.isAd() && item.getDisplay() != 1003) {
                    continue;
                }
                // A non-null value is the word that matched. The item is reported and skipped.
                String sensitiveWord = DataCheckHelper.filterSensitiveWords(item);
                if (sensitiveWord != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitiveWord);
                    continue;
                }
                newsComposedList.add(item);
            }
            // Empties the list the SDK passed to onAdLoaded; the wrapped items still hold their
            // own records.
            reqParams.result.clear();

            if (isHotWordChannel) {
                // Deduplicates after each page, so the collected list keeps one item per hot word
                // across all pages, sorted by score.
                removeDuplicateHotWord(mHotWordList);
            }
            // No_Data is used when every returned item was filtered out, even if the SDK returned
            // items.
            if (!CommonUtils.isEmpty(newsComposedList)) {
                loadResult.setResult(Result.Success);
            } else {
                loadResult.setResult(Result.No_Data);
            }

            NewsCardItem.print("load final ", newsComposedList);
        } else {
            // The result text is CpuError followed by the code; an interrupted wait or a
            // type-mismatched reply gives -1. The news list stays null.
            loadResult.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex );
        loadResult.setNewsList(newsComposedList);
        return loadResult;
    }

    /**
     * Holds the outcome, which the callback thread writes and the loading thread reads. Fields are
     * written before countDown and read after await, and the latch makes those writes visible to
     * the reader.
     */
    private static class ReqParams {
        int pageIndex = 0;
        String posId;
        CountDownLatch countDownLatch;
        @Nullable
        List<IBasicCPUData> result;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless handleError runs.
         */
        int resultErrCode = -1;
        boolean isHotWordChannel; // 是否是热词频道

        public ReqParams(String posId, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posId;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        /**
         * Marks the request as failed, stores the code, drops any result and releases the waiting
         * thread.
         */
        public void handleError(int errorCode, String result) {
            this.reqSuccess = false;
            this.resultErrCode = errorCode;
            this.result = null;
            countDown();
        }

        /**
         * 在即时新闻频道，如果返回热词数据，丢弃
         * 在热词频道，如果返回不是热词，丢弃
         */
        public void handleResult(List<IBasicCPUData> result) {
            // reqSuccess is set before the type check. A mismatched reply therefore reports
            // "success" to the stats while load sees a null result.
            this.reqSuccess = true;
            boolean reqIsHotWordChannel = false;
            if (!CommonUtils.isEmpty(result)) {
                // Only the first element's type decides the whole list. An empty reply counts as
                // non-hot-word, so on the hot channel it becomes null, and on a normal channel it
                // stays an empty list, which load turns into No_Data.
                reqIsHotWordChannel = "hotkey".equals(result.get(0).getType());
            }
            if (reqIsHotWordChannel == isHotWordChannel) {
                this.result = result;
            } else {
                this.result = null;
            }
            countDown();
        }

        private void countDown() {
            // 通知数据已返回
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    /**
     * A no-op base for every SDK callback, so the listener in load only overrides the ones it
     * needs.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> ads) {  }

        @Override
        public void onAdError(String error, int code) {  }

        @Override
        public void onExitLp() { }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> customMap, NativeCPUManager.DataPostBackListener postBackListener) {  }

        @Override
        public void onVideoDownloadSuccess() {  }

        @Override
        public void onVideoDownloadFailed() {  }

        @Override
        public void onDisLikeAdClick(int adPlace, String reason) { }
    }
}
