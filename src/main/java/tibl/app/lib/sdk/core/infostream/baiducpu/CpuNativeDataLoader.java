/*
 * Fetches one page from the SDK's NativeCPUManager synchronously. load() builds the request, calls
 * loadAd and blocks on a CountDownLatch until the listener fills a ReqParams with either a record
 * list or an error code. The records are wrapped by transformIBasicCPUData, filtered for audit
 * mode, checkTotal and sensitive words, then returned in an InfoStreamResult. Each instance keeps
 * separate page counters for the hot-word channel and the other channels, a de-duplicated hot-word
 * list collected across pages, and a cyclic pattern that decides which pages ask for ads. The
 * persisted user id and the first-launch flag are static, so all instances share them.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.LocationManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.newscard.model.Result;
import tibl.g.g.g.g.infostream.newscard.presenter.DataCheckHelper;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamResult;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    /**
     * Ten minutes in milliseconds. A hot-word request made more than this after the previous one
     * restarts hot-word paging and empties the collected list.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000;
    /**
     * Loaded lazily from preferences and then cached for the life of the process.
     */
    private static String mUserId;
    /**
     * Null until the first load reads the persisted "cpu_first_load" flag, and false after that
     * first load.
     */
    private static Boolean sFirstLaunchLoadAd;
    private Context mContext;
    private boolean mIsAppMarketAuditMode;
    private List<NewsCardItem> mHotWordList;
    /**
     * Cyclic pattern indexed by page count. A true entry means that page's request asks for ads.
     * The constructor fills it once.
     */
    private List<Boolean> mIncludeAd;
    private String mAppSid;
    private String mPosId;
    private int mPageIndex;
    private int mHotWordPageIndex;
    private long mLastReqHotWordTime = 0;

    public CpuNativeDataLoader(Context ctx, String posId, String appSid) {
        this(ctx, posId, appSid, false);
    }

    public CpuNativeDataLoader(Context ctx, String posId, String appSid, boolean appMarketHide) {
        mIncludeAd = new ArrayList<>();
        mPageIndex = 0;
        mHotWordPageIndex = 0;
        mHotWordList = new ArrayList<>();

        mPosId = posId;
        mAppSid = appSid;
        mContext = ctx;
        // Read only once, here, so the config response and its data must already be available when
        // a loader is built.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    /**
     * Builds the id once from the first 16 characters of a dash-free random UUID and persists it.
     * The same id is then sent with every request, across restarts. The method is not
     * synchronized.
     */
    public static String getUserId(Context context) {
        if (mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * For each non-empty hot word, keeps only the highest-scoring item; on a tie the first one
     * seen stays. Items with an empty hot word are dropped. The list is modified in place and
     * returned. Every element must be a CpuNativeCardItem or the cast fails. Example: [a:2, b:5,
     * a:7] becomes [a:7, b:5].
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> hotWordList) {
        if (!CommonUtils.isEmpty(hotWordList)) {
            Map<String, CpuNativeCardItem> map = new HashMap<>();
            for (int i = 0; i < hotWordList.size(); i++) {
                CpuNativeCardItem item = (CpuNativeCardItem) hotWordList.get(i);
                if (!TextUtils.isEmpty(item.getHotWord())) {
                    CpuNativeCardItem old = map.get(item.getHotWord());
                    if (old != null) {
                        if (item.getScore() > old.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + old);
                            map.put(item.getHotWord(), item);
                        }
                    } else {
                        map.put(item.getHotWord(), item);
                    }
                }
            }
            // The list is refilled from the map, whose iteration order is arbitrary, which is why
            // it is sorted afterwards.
            hotWordList.clear();
            for (Map.Entry<String, CpuNativeCardItem> entry : map.entrySet()) {
                hotWordList.add(entry.getValue());
            }
            map.clear();

            Collections.sort(hotWordList, new Comparator<NewsCardItem >() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) o2;
                        // 按分数从高到低排序
                        return Double.compare(item2.getScore(), item1.getScore());
                    }
                    return 0;
                }
            });
        }
        return hotWordList;
    }

    /**
     * Turns the configured ad percentage into the page pattern. For 30: gcd(100, 30) is 10, so end
     * is 10 slots and num is 3. Slots whose index is in CommonUtils.random(0, 10, 3) are true, and
     * because load cycles through the pattern, 3 of every 10 pages ask for ads. A value of 0 gives
     * [false]; 100 or more, and any negative value, give [true].
     */
    private void setIncludeAdPercentage() {
        //当前是否是应用市场审核模式，如果当前是审核模式，不带百度广告
        if (mIsAppMarketAuditMode) {
            // A single false entry, so no page asks for ads while audit mode is on.
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }

        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (bdAdPercentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            int gyNum = CommonUtils.gcd(100, bdAdPercentage);
            int end = 100 / gyNum;
            int num = bdAdPercentage / gyNum;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gyNum + ", start:" + 0 + ", end:" + end + ", num:" + num);
            Set<Integer> random = CommonUtils.random(0, end, num);
            for (int i = 0; i < end; i++) {
                mIncludeAd.add(random.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * Per-channel setup. The hot-word and recommend channels each get their own list scene, and
     * only recommend also sends hotWord as keywords. The local channel sends the current city. A
     * sub-channel id is added only when one is configured. The page size is clamped to 10..20, so
     * a configured 25 sends 20 and 4 sends 10.
     */
    private void setRequestParameter(Context context, NativeCPUManager adManager, int cpChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // 设置下载行为，是直接下载还是二次确认后再下载
        builder.setDownloadAppConfirmPolicy(1);
        // 自定义userid
        builder.setCustomUserId(getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            //热词
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId){
            builder.setListScene(15);
            builder.setKeyWords(hotWord);
        }
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        CPUAdRequest adRequest = builder.build();
        adManager.setRequestParameter(adRequest);
        // 设置超时时间
        adManager.setRequestTimeoutMillis(10 * 1000);
        // 返回数据条数，限制在10~20之间
        adManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    /**
     * Stamps the creation time, fixed source keys, both channel ids and the position id onto a new
     * card item. Hot-word channel items get fixed display and view types. Other items take their
     * view type from DataCheckHelper and map it to a display value through CpuUtils.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData basicCPUData, String jjChannelId,
                                                           int cpChannelId, String posId, int useScene) {
        CpuNativeCardItem nativeCardItem = new CpuNativeCardItem(basicCPUData);
        nativeCardItem.setTimeStamp(System.currentTimeMillis());
        nativeCardItem.setAccessCp(34);
        nativeCardItem.setCpChannelId(String.valueOf(cpChannelId));
        nativeCardItem.setJjChannelId(jjChannelId);
        nativeCardItem.setPositionId(posId);
        nativeCardItem.setCpKey("baidu-yuansheng");
        nativeCardItem.setCpSrc("baidu-yuansheng");
        nativeCardItem.setUseScene(useScene);

        boolean hotSearch = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (hotSearch) {
            nativeCardItem.setDisplay(1004);
            nativeCardItem.setItemViewType(10);
        } else {
            int bdItemViewType = DataCheckHelper.checkBdItemViewType(nativeCardItem);
            nativeCardItem.setDisplay(CpuUtils.getViewType(bdItemViewType));
            nativeCardItem.setItemViewType(bdItemViewType);
        }
        return nativeCardItem;
    }

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the collected list itself, although the items
        // are shared.
        return new ArrayList<>(mHotWordList);
    }

    public InfoStreamResult load(Context ctx, ChannelBean channelBean, String jjChannelId, int cpChannelId,
                                 String posId, String hotWord, int useScene, boolean checkTotal) {
        // No first-launch override, so the persisted flag decides, and the retry count starts at
        // 0.
        return load(ctx, channelBean, jjChannelId, cpChannelId, posId, hotWord, null, 0, useScene, checkTotal);
    }

    /**
     * @param jjChannelId 当前栏目对应的channelId，不是CP的channelId
     * @param cpChannelId 百度的栏目ID
     */
    @Nullable
    public InfoStreamResult load(Context ctx, ChannelBean channelBean, String jjChannelId, int cpChannelId,
                                 String posId, String hotWord, Boolean firstLaunchLoadAd, int repeatCount, int useScene, boolean checkTotal) {
        // Holds the word matched by the sensitive-word filter inside the item loop.
        String sensitiveWord;
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);

        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }

        // The flag is captured before it is cleared, so only the first load per install can
        // trigger retries. An explicit argument takes precedence; retries pass true, so a chain
        // keeps retrying after the static flag has gone false.
        boolean loadAd = firstLaunchLoadAd == null ? sFirstLaunchLoadAd : firstLaunchLoadAd;
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        boolean hotSearch = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        int pageIndex;
        boolean isIncludeBaiDuAd;
        int listSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        if (hotSearch) {
            long curTime = SystemClock.elapsedRealtime();
            // Math.abs guards against the clock reading below the stored time.
            boolean hotWordTimeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + hotWordTimeout);
            if (hotWordTimeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Pre-incremented, so pages start at 1. Hot-word requests never include ads.
            pageIndex = ++mHotWordPageIndex;
            isIncludeBaiDuAd = false;
        } else {
            if (mIncludeAd.size() > 0) {
                // Indexed with the count before this call's increment. With a 10-slot pattern, the
                // 1st page uses slot 0 and the 11th wraps back to slot 0.
                isIncludeBaiDuAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                isIncludeBaiDuAd = true;
            }
            pageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord + ", pageSize:" + listSize + ", includeBaiduAd:" + isIncludeBaiDuAd);
        // Released by either listener callback through ReqParams. await() has no time limit, so
        // this thread waits until the SDK calls back.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, hotSearch);
        // Overrides only the error and loaded callbacks; the rest stay as the empty ones in
        // MyCPUAdListener.
        NativeCPUManager adManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdError(String s, int resultCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + s + ", code:" + resultCode);
                reqParams.handleError(resultCode, s);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());
                reqParams.handleResult(list);
            }
        });
        setRequestParameter(ctx, adManager, cpChannelId, hotWord, listSize);
        adManager.loadAd(pageIndex, cpChannelId, isIncludeBaiDuAd);

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {

        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + loadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);

        // 首次加载返回错误码1时重试，最多重试5次
        if (loadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            // The page counter advances on each attempt because load recomputes it, so a retry
            // requests the next page.
            return load(ctx, channelBean, jjChannelId, cpChannelId, posId, hotWord, true, repeatCount + 1, useScene, checkTotal);
        }
        // Starts as CpuError with no list. It is replaced by Success or No_Data when records
        // arrived, or by CpuError with the error code appended.
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        // The stats say "success" whenever the loaded callback fired, even when the record list
        // was rejected below.
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0,
                reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);

        List<NewsCardItem> newsList = null;
        // Null after an error callback, or when hot-word and non-hot-word data do not match the
        // channel. The mismatch case leaves resultErrCode at -1, so the result becomes CpuError
        // with -1 appended.
        if (reqParams.result != null) {
            newsList = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                CpuNativeCardItem basicCPUData = transformIBasicCPUData(reqParams.result.get(i), jjChannelId, cpChannelId, mPosId, useScene);
                if (hotSearch) {
                    // Every hot-word record is collected here, including those the filters below
                    // drop from the returned page.
                    mHotWordList.add(basicCPUData);
                }

                // 审核模式下只保留视频
                DebugLogUtil.d(TAG, "load " + basicCPUData.toString());
                // Keeps the item unless audit mode and the video-only switch are both on and its
                // display is not 1003. When checkTotal is set, only ads or display 1003 pass.
                if ((!mIsAppMarketAuditMode || !PrireRaStream.isOnlyVideoWhenAuditMode()) || basicCPUData.getDisplay() == 1003) {
                    if (!checkTotal || (checkTotal && (basicCPUData.isAd() || basicCPUData.getDisplay() == 1003))) {
                        // 判断是否包含敏感字，有敏感字就抛弃掉
                        if ((sensitiveWord = DataCheckHelper.filterSensitiveWords(basicCPUData)) != null) {
                            InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitiveWord);
                            continue;// 过滤该条新闻资讯
                        }
                        newsList.add(basicCPUData);
                    }
                }
            }

            reqParams.result.clear();
            if (hotSearch) {
                // Runs after every hot-word page, so the collected list holds one best-scoring
                // item per word across pages.
                removeDuplicateHotWord(mHotWordList);
            }

            // Success only when at least one item survived the filters; otherwise No_Data, even
            // though the request itself succeeded.
            if (!CommonUtils.isEmpty(newsList)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", newsList);
        } else {
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }



        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);

        result.setNewsList(newsList);
        return result;
    }

    /**
     * Empty implementation of every callback, so the anonymous listener in load overrides only the
     * two it needs.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdError(String s, int i) {

        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onExitLp() {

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
     * One per request, written by the listener callback and read by load after await. countDown on
     * the latch makes those writes visible to the waiting thread.
     */
    private static class ReqParams {
        @Nullable
        List<IBasicCPUData> result;
        CountDownLatch countDownLatch;
        String posId;
        int pageIndex = 0;
        boolean reqSuccess = false;
        /**
         * -1 until an error callback sets it, and it stays -1 after a successful load.
         */
        int resultErrCode = -1;
        boolean isHotWordChannel;

        public ReqParams(String posid, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posid;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        public void handleResult(List<IBasicCPUData> list) {
            reqSuccess = true;
            // The list counts as hot-word data when its first record has type "hotkey". A list is
            // kept only if that matches the channel kind. A hot-word channel that receives news,
            // or an empty list, gets null. A non-hot channel that receives an empty list keeps it.
            boolean isHotWordResult = CommonUtils.isEmpty(list) ? false : "hotkey".equals(list.get(0).getType());
            if (isHotWordResult == isHotWordChannel) {
                result = list;
            } else {
                result = null;
            }
            countDown();
        }

        public void handleError(int code, String msg) {
            reqSuccess = false;
            resultErrCode = code;
            result = null;
            countDown();
        }

        private void countDown() {
            // load always passes a latch, so this check only guards other constructions.
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }
}
