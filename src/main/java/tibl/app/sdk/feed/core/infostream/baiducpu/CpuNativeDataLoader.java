/*
 * Loads one page of feed content from NativeCPUManager and returns it as an InfoStreamResult. load
 * blocks its calling thread on a one-count CountDownLatch until a listener callback fills a
 * ReqParams. It then converts each IBasicCPUData into a CpuNativeCardItem, filters the items and
 * sets the outcome. Each instance keeps separate page counters for the hot-word channel and other
 * channels, plus a cyclic ad-inclusion pattern built from the configured percentage. It also
 * gathers hot-word items, deduplicated by word and sorted by score. Static state holds a persisted
 * random user id and a first-launch flag that enables retries on error code 1.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.LocationManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.model.Result;
import tibl.f.f.f.f.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamResult;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";

    /**
     * Null until load first reads the "cpu_first_load" preference, which defaults to true. The
     * first load clears the flag and writes it back as false.
     */
    private static Boolean sFirstLaunchLoadAd;
    /**
     * 默认超过600秒的话，需要下拉刷新（取第一页的数据）
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 600000L;
    /**
     * Lazily filled by getUserId and shared by all loaders in the process.
     */
    private static String mUserId;
    /**
     * 每次请求带不带百度广告
     */
    private List<Boolean> mIncludeAd = new ArrayList();
    /**
     * Counts requests on non-hot-word channels; load increments it before use, so the first
     * request asks for page 1.
     */
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;
    /**
     * SystemClock.elapsedRealtime of the last hot-word request; the initial 0 makes the reset
     * check compare against boot time.
     */
    private long mLastReqHotWordTime = 0L;
    /**
     * Gathers hot-word items across pages. It is reset when more than the reload interval passes
     * between hot-word requests.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList();
    private String mPosId;
    private String mAppSid;
    private Context mContext;
    /**
     * Taken from the config response in the constructor and read by setIncludeAdPercentage and the
     * video-only filter in load.
     */
    private boolean mIsAppMarketAuditMode;

    /**
     * Builds 16 hex characters from a random UUID with its dashes removed and stores them under
     * "baidu_cpu_user_id". Later launches reuse the stored value, and later calls reuse the cached
     * field.
     */
    public static String getUserId(Context context) {
        if (mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context)
                    .getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).
                        setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * Every element must be a CpuNativeCardItem, because the cast below throws otherwise. The list
     * is rebuilt in place and also returned. Items with an empty hot word are dropped. For a
     * repeated word, the highest score wins. Example: A(5), A(8), B(3) becomes [A(8), B(3)].
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> hotWordList) {
        if (!CommonUtils.isEmpty(hotWordList)) {
            Map<String, CpuNativeDataWrapper> map = new HashMap<String, CpuNativeDataWrapper>();

            for (int i = 0; i < hotWordList.size(); i++) {
                CpuNativeDataWrapper item = (CpuNativeCardItem) hotWordList.get(i);
                if (!TextUtils.isEmpty(item.getHotWord())) {
                    CpuNativeDataWrapper value = map.get(item.getHotWord());
                    if (value != null) {
                        // The comparison is strict, so on a tie the first item seen is kept.
                        if (item.getScore() > value.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + value);
                            map.put(item.getHotWord(), item);
                        }
                    } else {
                        map.put(item.getHotWord(), item);
                    }
                }
            }
            //再将热词相同的去重
            hotWordList.clear();
            // HashMap iteration order is arbitrary, so only the sort below defines the final
            // order.
            for (Map.Entry<String, CpuNativeDataWrapper> entry : map.entrySet()) {
                hotWordList.add(entry.getValue());
            }
            map.clear();
            //排序
            Collections.sort(hotWordList, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeDataWrapper item1 = (CpuNativeCardItem) o1;
                        CpuNativeDataWrapper item2 = (CpuNativeCardItem) o2;
                        // Higher scores sort first; pairs that are not both CpuNativeCardItem
                        // compare as equal.
                        return item1.getScore() > item2.getScore() ? -1
                                : (item1.getScore() < item2.getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        return hotWordList;
    }

    public CpuNativeDataLoader(Context context, String posId, String appSId) {
        this(context, posId, appSId, false);
    }

    /**
     * @param isAppMarketAuditMode 没用到
     */
    public CpuNativeDataLoader(Context ctx, String posId, String appSId,
                               boolean isAppMarketAuditMode) {
        mPosId = posId;
        mAppSid = appSId;
        mContext = ctx;
        // The flag must be set before setIncludeAdPercentage runs, because that method reads it to
        // choose the pattern.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    /**
     * The callbacks are empty, so load's anonymous subclass overrides only onAdLoaded and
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
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> stringObjectHashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }

        @Override
        public void onExitLp() {
        }

        @Override
        public void onDisLikeAdClick(int i, String s) {
        }
    }

    /**
     * Shared between the SDK callback and the thread waiting in load. Exactly one of handleError
     * or handleResult is expected to release the latch.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        CountDownLatch countDownLatch;
        boolean reqSuccess = false;
        int resultErrCode = -1;
        @Nullable
        List<IBasicCPUData> result;
        boolean isHotWordChannel;//是否是请求热词的处理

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

        public void handleError(int errCode, String message) {
            reqSuccess = false;
            resultErrCode = errCode;
            result = null;
            countDown();
        }

        public void handleResult(List<IBasicCPUData> list) {
            reqSuccess = true;
            // An empty or null list counts as not hot-word data. A hot-word request that gets an
            // empty list therefore ends with reqSuccess true but a null result and error code -1.
            boolean isHotWordData = !CommonUtils.isEmpty(list) && "hotkey".equals(list.get(0).getType());
            // A mismatch keeps reqSuccess true and resultErrCode at -1. load then reports it as a
            // CpuError with code -1 rather than as no data.
            if (isHotWordData == isHotWordChannel) {//请求的是热词，则只接收热词；请求的不是热词，则只接收非热词
                result = list;
            } else {
                result = null;
            }
            countDown();
        }
    }

    /**
     * Fills mIncludeAd with one flag per slot of a repeating cycle. In audit mode, or at 0
     * percent, the cycle is a single false. At 100 or above, or a negative value, it is a single
     * true.
     */
    private void setIncludeAdPercentage() {
        if (mIsAppMarketAuditMode) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }

        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();

        if (bdAdPercentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            //非100%就给个随机值（给一个随机值，list中的元素是百度广告要显示的位置）
            int start = 0;
            int end = 100;
            // The percentage is reduced to its smallest cycle. For 30 percent: gcd(100, 30) = 10,
            // so end = 10 and num = 3, giving 10 slots. The slots picked by CommonUtils.random are
            // true.
            int gcd = CommonUtils.gcd(end, bdAdPercentage);
            end /= gcd;
            int num = bdAdPercentage / gcd;

            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);

            Set<Integer> set = CommonUtils.random(start, end, num);
            for (int i = start; i < end; i++) {
                mIncludeAd.add(set.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    private void setRequestParameter(Context context, NativeCPUManager cpuManager, int cpChannelId,
                                     String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // Setting the builder before build() matters, because the request parameters are fixed
        // once setRequestParameter passes them to the manager.
        builder.setDownloadAppConfirmPolicy(1);
        //usr设置自定义用户ID（customUserId），广告内容将根据用户的ID匹配合适的广告。
        builder.setCustomUserId(getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // The hot and recommend channels each set their own list scene. Only the recommend channel
        // passes hotWord as keywords.
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            builder.setKeyWords(hotWord);
        }
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // Only the local channel sends the city taken from LocationManager.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        cpuManager.setRequestParameter(builder.build());
        // Requests time out after 10 seconds.
        cpuManager.setRequestTimeoutMillis(10 * 1000);

        // 单次请求条数限制在10到20之间
        pageSize = Math.max(10, pageSize);
        pageSize = Math.min(20, pageSize);
        cpuManager.setPageSize(pageSize);
    }

    /**
     * Stamps the item with the current time, fixed source fields, and the caller's channel,
     * position and use scene. Hot-channel items get display 1004 and view type 10. Other items
     * derive both from DataCheckHelper.checkBdItemViewType through CpuUtils.getViewType.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData data, String jjChannelId,
                                                           int cpChannelId,
                                                           String posId, int useScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(data);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);

        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(posId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);

        boolean isHotChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (isHotChannel) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        } else {
            int viewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(viewType));
            item.setItemViewType(viewType);
        }

        return item;
    }

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the accumulated list or see later removals.
        return new ArrayList<>(mHotWordList);
    }

    public InfoStreamResult load(Context context, ChannelBean channelBean,
                                 String jjChannelId, int cpChannelId, String posId, String hotWord,
                                 int useScene, boolean filterFlag) {
        // Passing null for firstLaunchLoadAd lets the static first-launch flag decide, and
        // repeatCount starts at 0.
        return load(context, channelBean, jjChannelId, cpChannelId, posId, hotWord, null, 0, useScene, filterFlag);
    }

    /**
     * 必须在后台线程中
     */
    public @Nullable
    InfoStreamResult load(Context context,
                          ChannelBean channelBean,
                          String jjChannelId, int cpChannelId, String posId, String hotWord,
                          Boolean firstLaunchLoadAd,
                          int repeatCount,
                          int useScene, boolean filterFlag) {
        boolean curTimeFirstLaunchLoadAd = false;
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd
                + ", AppSid:" + mAppSid
                + ", firstLaunchLoadAd:" + firstLaunchLoadAd);

        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }

        // A caller's explicit value wins. Retries pass true here, so they stay in first-launch
        // mode after the static flag is cleared.
        if (firstLaunchLoadAd == null) {
            firstLaunchLoadAd = sFirstLaunchLoadAd;
        }

        curTimeFirstLaunchLoadAd = firstLaunchLoadAd;
        // Clearing the flag in memory and in preferences means only the first load since install
        // gets the first-launch retry unless a caller passes true.
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;

        boolean includeBaiduAd = false;
        int pageIndex = 0;

        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // Example: a last request at 100000 ms and now 800000 ms gives 700000 > 600000, so the
            // hot-word list and page counter reset and this request asks for page 1.
            boolean isTimeoutReload = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime
                    + ", lastTime:" + mLastReqHotWordTime
                    + ", timeout:" + isTimeoutReload);
            if (isTimeoutReload) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            pageIndex = ++mHotWordPageIndex;
        } else {
            if (mIncludeAd.size() > 0) {
                // The slot is chosen before the increment. With a 10-slot cycle, requests 1 to 10
                // use slots 0 to 9, and request 11 reuses slot 0.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                includeBaiduAd = true;
            }
            pageIndex = ++mPageIndex;
        }

        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex
                + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord + ", pageSize:" + pageSize
                + ", includeBaiduAd:" + includeBaiduAd);

        // await has no timeout of its own; the only timeout here is the 10-second request timeout
        // set on the manager.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);

        final NativeCPUManager manager = new NativeCPUManager(mContext, mAppSid,
                new MyCPUAdListener() {
                    @Override
                    public void onAdLoaded(List<IBasicCPUData> list) {
                        DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());
                        reqParams.handleResult(list);
                    }

                    @Override
                    public void onAdError(String s, int i) {
                        DebugLogUtil.d(TAG, "==onAdError msg:" + s + ", code:" + i);
                        reqParams.handleError(i, s);
                    }
                });
        // Parameters must be applied before loadAd starts the request.
        setRequestParameter(context, manager, cpChannelId, hotWord, pageSize);

        manager.loadAd(pageIndex, cpChannelId, includeBaiduAd);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
        }

        DebugLogUtil.d(TAG, "load end firstLoadAd:" + curTimeFirstLaunchLoadAd
                + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);

        // Retries recurse only for first-launch loads that ended with error code 1. A start at
        // repeatCount 0 allows retries 1 through 6, so up to seven requests in all.
        if (curTimeFirstLaunchLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            return load(context, channelBean,
                    jjChannelId, cpChannelId, posId, hotWord, true,
                    repeatCount + 1, useScene, filterFlag);
        }

        List<NewsCardItem> newsCardItems = null;
        InfoStreamResult streamResult;

        // Starts as an error and is overwritten below. A null result keeps an error outcome, and
        // the news list is then null.
        streamResult = new InfoStreamResult(Result.CpuError, null);

        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result),
                0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);

        if (reqParams.result != null) {
            newsCardItems = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData data1 = reqParams.result.get(i);
                CpuNativeCardItem item = CpuNativeDataLoader.transformIBasicCPUData(data1, jjChannelId, cpChannelId, mPosId, useScene);
                // Hot-word items are recorded before the filters, so mHotWordList can hold items
                // dropped from the returned list.
                if (isHotWordChannel) {
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());

                // In audit mode with video-only enabled, only display 1003 items pass. The
                // filterFlag check below also lets ads through.
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && item.getDisplay() != 1003) {
                    //审核模式只显示视频部分
                    continue;
                }

                if (filterFlag && !item.isAd() && item.getDisplay() != 1003) {//过滤视频之外的内容
                    continue;
                }

                String sensitive = DataCheckHelper.filterSensitiveWords(item);

                // A non-null return names the matched word; the item is dropped and the word is
                // reported for the channel.
                if (sensitive != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitive);
                    continue;
                }

                newsCardItems.add(item);
            }
            reqParams.result.clear();

            if (isHotWordChannel) {
                mHotWordList = removeDuplicateHotWord(mHotWordList);
            }

            // No_Data covers both an empty SDK list and a page whose every item was filtered out.
            if (!CommonUtils.isEmpty(newsCardItems)) {
                streamResult.setResult(Result.Success);
            } else {
                streamResult.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", newsCardItems);
        } else {
            // The result name is Result.CpuError followed by the error code. A kind mismatch, for
            // example, gives the code -1.
            streamResult.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }

        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        streamResult.setNewsList(newsCardItems);
        return streamResult;
    }
}
