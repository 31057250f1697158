/*
 * Fetches one page of feed content from the SDK's NativeCPUManager and converts it into feed
 * cards, blocking until the page arrives. load picks a page index and whether ads are included,
 * builds the request, then waits on a CountDownLatch until the listener hands the outcome to a
 * ReqParams holder. The returned records are wrapped by transformIBasicCPUData, then filtered by
 * audit mode, the filterSkip flag and sensitive words, and packed into an InfoStreamResult.
 * Per-instance state carries the page counters, the ad-inclusion cycle built from config in the
 * constructor, and the accumulated hot-word list. Static state holds the first-launch flag and the
 * persisted user id.
 */
package ticl.c.c.c.c.infostream.baiducpu;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.LocationManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.app.core.lib.sdk.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.model.Result;
import ticl.c.c.c.c.infostream.newscard.presenter.DataCheckHelper;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamResult;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader  {

    static final String TAG = "CpuNativeDataLoader";
    private String mPosId;
    private String mAppSid;
    private Context mContext;
    /**
     * One boolean per page in a repeating cycle. load reads entry mPageIndex % size before
     * incrementing, so a cycle of 10 entries repeats every 10 pages.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private boolean mIsAppMarketAuditMode;
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;
    /**
     * Cached copy of the persisted "cpu_first_load" preference, shared by all loaders; it stays
     * null until the first load reads it.
     */
    private static Boolean sFirstLaunchLoadAd;

    public CpuNativeDataLoader(Context context,String posId,String appSid) {
        this(context, posId, appSid, false);
    }

    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId, String subChannel, String hotWord, int useScene, boolean filterSkip) {
        // Convenience overload: null lets the first-launch flag decide whether to retry, and the
        // retry count starts at 0.
        return load(context, channelBean, jjChannelId, cpChannelId, subChannel, hotWord, null, 0, useScene, filterSkip);
    }

    @Nullable
    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId, String subChannel, String hotWord, Boolean sCpuLoadAdFirst, int repeatCount, int useScene, boolean filterSkip) {
        DebugLogUtil.d(TAG, "load start " + "sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + sCpuLoadAdFirst);
        InfoStreamResult result;
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences(
                    "cpu_first_load", true);
        }

        // When the caller gives no value, retrying follows the first-launch flag as it was read,
        // before it is cleared below.
        if (sCpuLoadAdFirst == null) {
            sCpuLoadAdFirst = sFirstLaunchLoadAd;
        }

        // The flag is cleared both in memory and in preferences, so later loads, including after a
        // restart, see false. The local sCpuLoadAdFirst keeps the earlier value for this call and
        // its retries.
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences(
                    "cpu_first_load", false);
        }
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int pageIndex;
        boolean includeBaiduAd;
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // Hot-word paging restarts after more than ten minutes (600,000 ms) between requests;
            // elapsedRealtime keeps this independent of wall-clock changes. On the first call the
            // last time is 0, so a reset happens if the device has been up for more than ten
            // minutes, which on the still-empty list changes nothing.
            boolean reloadHotWord = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + reloadHotWord);
            if (reloadHotWord) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            pageIndex = ++mHotWordPageIndex;
            // Hot-word pages never request ads.
            includeBaiduAd = false;
        } else {
            if (mIncludeAd.size() > 0) {
                // Example: with the cycle [false, true, false], the first three pages read indices
                // 0, 1 and 2, and the fourth wraps back to index 0.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                includeBaiduAd = true;
            }
            pageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load " +
                "start pageIndex:" + pageIndex +
                ", cpChannelId:" + cpChannelId +
                ", hotWord:" + hotWord +
                ", pageSize:" + pageSize +
                ", includeBaiduAd:" + includeBaiduAd
        );
        // Counted down once by ReqParams from either callback. Waiting on it turns the
        // asynchronous SDK call into a blocking one, so this method holds its calling thread until
        // a callback arrives.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);
        // Extends MyCPUAdListener so only the two result callbacks need overriding. Both forward
        // to reqParams, which records the outcome before releasing the latch.
        NativeCPUManager mCpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdError(String s, int i) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + s + ", code:" + i);
                reqParams.handleError(i, s);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());
                reqParams.handleResult(list);
            }
        });

        // The parameters must be on the manager before loadAd starts the request.
        setRequestParameter(context, mCpuManager, cpChannelId, hotWord, pageSize);
        mCpuManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);
        try {
            // An interrupt is swallowed and the method carries on with whatever reqParams holds at
            // that moment, which may be its defaults: no result and error code -1.
            countDownLatch.await();
        } catch (InterruptedException ignore) {
        }
        DebugLogUtil.d(TAG, "load end " +
                "firstLoadAd:" + sCpuLoadAdFirst +
                ", repeatCount:" + repeatCount +
                ", reqParams.resultErrCode:" + reqParams.resultErrCode
        );
        // Retry path: while the ad-first flag is set and the SDK reported error code 1, load calls
        // itself with the flag forced true and the count incremented. Counts 0 to 5 retry, so at
        // most seven requests are made in total, and each one advances the page index.
        if (sCpuLoadAdFirst && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            return load(context, channelBean, jjChannelId, cpChannelId, subChannel, hotWord, Boolean.TRUE, repeatCount + 1, useScene, filterSkip);
        }
        // Placeholder; both branches below overwrite its result code.
        result = new InfoStreamResult(Result.CpuError, null);
        int newsCount = CommonUtils.getListSize(reqParams.result);
        // The statistic counts records as they were returned, before any of the filtering below.
        PrireRaStatsUtils.smart_info_request_1(channelBean, newsCount, 0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        ArrayList<NewsCardItem> list = null;

        if (reqParams.result != null) {
            list = new ArrayList<>();
            int size = reqParams.result.size();
            for (int i = 0; i < size; i++) {
                IBasicCPUData data = reqParams.result.get(i);
                CpuNativeCardItem item = transformIBasicCPUData(data, jjChannelId, cpChannelId, mPosId, useScene);
                if (isHotWordChannel) {
                    // Hot-word items are collected before filtering, so the kept hot-word list can
                    // include items dropped from this page's result.
                    mHotWordList.add(item);
                }
                boolean skip = false;
                DebugLogUtil.d(TAG, "load " + item.toString());
                // In audit mode with the video-only switch on, only items whose display code is
                // 1003 survive.
                if ((mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode())
                        && (item.getDisplay() != 1003)) {
                    skip = true;
                }

                // With filterSkip, non-ad items survive only with display code 1003; ads always
                // pass this check.
                if (filterSkip && !item.isAd() && item.getDisplay() != 1003) {
                    skip = true;
                }

                if (skip) {
                    continue;
                }
                // A non-null return is the matched word. The item is dropped and the match is
                // reported with the channel id.
                String word  = DataCheckHelper.filterSensitiveWords(item);
                if (word != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, word);
                    continue;
                }
                list.add(item);
            }
            reqParams.result.clear();
            if (isHotWordChannel) {
                // Deduplicates the accumulated list in place; the return value isn't needed
                // because the same list object is modified.
                removeDuplicateHotWord(mHotWordList);
            }

            // If every record was filtered out, the result is No_Data with an empty list, not an
            // error.
            if (CommonUtils.isEmpty(list)) {
                result.setResult(Result.No_Data);
            } else {
                result.setResult(Result.Success);
            }
            NewsCardItem.print("load final ", list);
        } else {
            // A null result means onAdError ran, or a success came back whose content kind didn't
            // match the channel. The latter leaves the default error code, so the code appended to
            // CpuError is -1; the news list stays null.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        result.setNewsList(list);
        return result;
    }

    public static String getUserId(Context context) {
        // Lazily resolves a per-install id. It uses the static cache first, then preferences, and
        // otherwise takes the first 16 hex characters of a random UUID with its dashes removed,
        // storing that so later runs reuse it.
        if (mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences(
                    "baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences(
                        "baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean isAppMarketAuditMode) {
        mPosId = posId;
        mAppSid = appSid;
        mContext = context;
        // Audit mode comes from the downloaded config and setIncludeAdPercentage depends on it, so
        // this assignment must come first.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    private void setIncludeAdPercentage() {
        // Audit mode and 0% give a one-entry cycle of false. 1–99% build a reduced cycle. 100% or
        // any other value, including negatives, give a one-entry cycle of true.
        if (mIsAppMarketAuditMode) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }
        int num;
        num = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (num == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
            return;
        } else if (num > 0 && num < 100) {
            // Reduces num/100 to lowest terms. For num=30, gcd gives 10, so the cycle has 10 pages
            // with ads on 3 randomly chosen ones.
            int tNum = 100;
            int denominator = CommonUtils.gcd(tNum, num);
            int end = tNum / denominator;
            int beginPos = 0;
            int count = num / denominator;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + denominator + ", start:" + beginPos + ", end:" + end + ", num:" + count);
            Set<Integer> set = CommonUtils.random(beginPos, end, count);
            // Each position in the cycle is true when its index is in the random set.
            for (int i = beginPos; i < end; i++) {
                mIncludeAd.add(set.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * 热词去重，同一热词只保留分数最高的，并按分数从高到低排序
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (CommonUtils.isEmpty(list)) {
            return list;
        }
        Map<String, NewsCardItem> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
            // Items with no hot word are never put in the map, and the list is rebuilt from the
            // map, so they are removed entirely.
            if (TextUtils.isEmpty(item.getHotWord())) {
                continue;
            }
            if (map.containsKey(item.getHotWord())) {
                CpuNativeCardItem oldHotword = (CpuNativeCardItem) map.get(item.getHotWord());
                // On ties the earlier item stays; only a strictly higher score replaces it.
                if (item.getScore() > oldHotword.getScore()) {
                    DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + oldHotword);
                    map.put(item.getHotWord(), item);
                }
            } else {
                map.put(item.getHotWord(), item);
            }
        }
        // The caller's list is rebuilt in place, so anyone holding it sees the deduplicated
        // content.
        list.clear();
        for (Map.Entry entry : map.entrySet()) {
            list.add((NewsCardItem) entry.getValue());
        }
        map.clear();

        // HashMap order is arbitrary, so the sort fixes the final order: scores 3, 9, 5 end up as
        // 9, 5, 3. Any pair that isn't two CpuNativeCardItem instances compares equal.
        Collections.sort(list, new Comparator<NewsCardItem>() {
            @Override
            public int compare(NewsCardItem o1, NewsCardItem o2) {
                if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                    CpuNativeCardItem item1 = (CpuNativeCardItem) o1;
                    CpuNativeCardItem item2 = (CpuNativeCardItem) o2;
                    if (item1.getScore() > item2.getScore()) {
                        return -1;
                    }
                    return item1.getScore() < item2.getScore() ? 1 : 0;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }

    private void setRequestParameter(Context context, NativeCPUManager mCpuManager, int cpChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(context));
        String lockNewsValue = CpuUtils.getLockNewsValue();
        builder.addExtra("locknews", lockNewsValue);
        // The list scene depends on the channel: the hot-word channel uses 19, and the recommend
        // channel uses 15 and also sends the hot word as keywords. Other channels set neither.
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            builder.setKeyWords(hotWord);
        }
        String bdSubChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + bdSubChannelId);

        // The sub-channel is sent only when one is configured.
        if (!TextUtils.isEmpty(bdSubChannelId)) {
            builder.setSubChannelId(bdSubChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            // The city is sent only for the local channel.
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        mCpuManager.setRequestParameter(builder.build());
        mCpuManager.setRequestTimeoutMillis(10 * 1000);
        // Clamps the page size to the range 10 to 20: 5 becomes 10, 30 becomes 20, and 15 stays
        // 15.
        mCpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData data, String jjChannelId,
                                                   int cpChannelId, String adSlotId, int useScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(data);
        // Stamps the conversion time and fixed source values; the caller's adSlotId becomes the
        // position id.
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(adSlotId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);
        boolean isHotWord = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        // Hot-word items get a fixed display code and view type. Others derive the view type from
        // the item's content and map it to a display code through CpuUtils.
        if (isHotWord) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        } else {
            int viewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(viewType));
            item.setItemViewType(viewType);
        }
        return item;
    }

    private static final long HOT_WORD_RELOAD_INTERVAL = 60 * 1000 * 10L;
    private long mLastReqHotWordTime = 0;
    /**
     * Accumulates across hot-word pages until a gap of more than ten minutes resets it.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();
    private static String mUserId;

    public List<NewsCardItem> getHotWordList() {
        // Returns a new list, so callers can't change the loader's list; the card objects
        // themselves are shared.
        List<NewsCardItem> list = new ArrayList<>();
        list.addAll(mHotWordList);
        return list;
    }

    /**
     * Shared between the listener callbacks and load: a callback writes the outcome and then
     * counts down, and load reads the fields only after await returns.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        @Nullable
        List<IBasicCPUData> result;
        CountDownLatch countDownLatch;
        boolean reqSuccess = false;
        boolean isHotWordChannel;
        /**
         * -1 means no error code was reported.
         */
        int resultErrCode = -1;

        public ReqParams(String posId, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posId;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        public void handleError(int i, String s) {
            this.reqSuccess = false;
            this.resultErrCode = i;
            this.result = null;
            countDown();
        }

        private void countDown() {
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }

        public void handleResult(List<IBasicCPUData> list) {
            this.reqSuccess = true;
            // The first record's type tells whether the response is hot-word content. An empty
            // list counts as not hot-word, so on the hot-word channel it is discarded, while on
            // other channels it is kept as an empty result.
            boolean isHotWord = !CommonUtils.isEmpty(list) && "hotkey".equals(list.get(0).getType());
            if (isHotWord == isHotWordChannel) {
                this.result = list;
            } else {
                this.result = null;
            }
            countDown();
        }
    }

    /**
     * Every listener callback is a no-op, which lets the anonymous subclass in load override only
     * the two it uses.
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
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onDisLikeAdClick(int reasonId, String detailReason) {

        }
    }
}
