/*
 * Loads one page of Baidu native content synchronously. load() configures a NativeCPUManager,
 * calls loadAd and blocks on a CountDownLatch until the listener stores success or error in a
 * ReqParams holder. It then converts each IBasicCPUData to a CpuNativeCardItem and filters the
 * list into an InfoStreamResult. Each instance keeps separate page counters for the hot-word
 * channel and the other channels. A precomputed boolean pattern decides, per page, whether ads are
 * requested. Hot-word cards build up across pages, are reset after 10 idle minutes and are
 * deduplicated. Static state holds a persisted user id and a first-launch flag, both shared by all
 * instances.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.LocationManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.DataCheckHelper;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamResult;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    private String mAppSid;
    private String mPosId;
    private Context mContext;
    /**
     * Cyclic pattern: each non-hot-word load reads the entry at mPageIndex % size to decide
     * whether to include ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();//是否带百度广告
    /**
     * Counts non-hot-word loads. After incrementing, it is also the page index sent, so pages
     * start at 1.
     */
    private int mPageIndex = 0;
    private boolean mIsAppMarketAuditMode;

    /**
     * Process-wide cache of the persisted id, shared by all loaders.
     */
    private static String mUserId;

    /**
     * Hot-word page counter, reset to 0 when mLastReqHotWordTime (elapsedRealtime of the previous
     * hot-word load) is more than HOT_WORD_RELOAD_INTERVAL ago.
     */
    private int mHotWordPageIndex = 0;
    private long mLastReqHotWordTime = 0;
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000;//10分钟重新加载一次
    /**
     * Every converted hot-word card, kept across pages until the reload interval passes.
     * getHotWordList hands out copies.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    public CpuNativeDataLoader(Context context, String posId, String appSid) {
        this(context, posId, appSid, false);
    }

    /**
     * Reads the id lazily from preferences. If it is missing or empty, 16 hex characters are taken
     * from a dash-stripped random UUID and stored, so the same id is sent on later launches.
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

    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean useCache) {
        mPosId = posId;
        mAppSid = appSid;
        mContext = context;
        // Audit mode is read before setIncludeAdPercentage runs, because that method depends on
        // it.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }


    /**
     * Keeps, for each non-empty hot word, the item with the highest score. On a tie the earlier
     * item stays. Items with an empty hot word are dropped. The list is rebuilt in place and
     * sorted by descending score. Every element must be a CpuNativeCardItem or the cast fails.
     * Example: A("x",5), B("x",8), C("",9) becomes [B].
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> newsList) {
        if (!CommonUtils.isEmpty(newsList)) {
            Map<String, NewsCardItem> tmap = new HashMap<>();
            for (int i = 0; i < newsList.size(); i++) {
                CpuNativeCardItem newsItem = (CpuNativeCardItem) newsList.get(i);
                if (!TextUtils.isEmpty(newsItem.getHotWord())) {
                    CpuNativeCardItem o = (CpuNativeCardItem) tmap.get(newsItem.getHotWord());
                    if (o != null) {
                        if (newsItem.getScore() > o.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + o);
                            tmap.put(newsItem.getHotWord(), newsItem);
                        }
                    } else {
                        tmap.put(newsItem.getHotWord(), newsItem);
                    }
                }

            }
            newsList.clear();
            Iterator<Map.Entry<String, NewsCardItem>> iterator = tmap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, NewsCardItem> entry = iterator.next();
                newsList.add(entry.getValue());
            }
            tmap.clear();
            Collections.sort(newsList, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem dd = (CpuNativeCardItem) o1;
                        CpuNativeCardItem dd1 = (CpuNativeCardItem) o2;
                        if (dd.getScore() > dd1.getScore()) {
                            return -1;
                        } else if (dd.getScore() < dd1.getScore()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
        return newsList;
    }

    /**
     * The percentage is reduced by its gcd with 100. For 30, gcd is 10, giving 10 slots, and the
     * indices in CommonUtils.random(0, 10, 3) become true. A value of 0 gives a single false. A
     * value of 100 or more, or a negative value, gives a single true. Audit mode always gives a
     * single false.
     */
    private void setIncludeAdPercentage() {
        if (mIsAppMarketAuditMode) {//应用市场审核需要
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }
        int includeAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (includeAdPercentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (includeAdPercentage > 0 && includeAdPercentage < 100) {
            int charNumber = 100;
            int fraction = includeAdPercentage;
            int gcd = CommonUtils.gcd(charNumber, fraction);
            int start = 0;
            int end = charNumber / gcd;
            int number = fraction / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + number);
            Set<Integer> integers = CommonUtils.random(start, end, number);
            for (int i = start; i < end; i++) {
                if (integers.contains(i)) {
                    mIncludeAd.add(true);
                } else {
                    mIncludeAd.add(false);
                }
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }


    private void setRequestParameter(Context context, NativeCPUManager nativeCPUManager, int cpChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // List scene 19 is used for the hot channel and 15 for the recommend channel, which also
        // carries the hot word as keywords. Only the local channel sends the city.
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(context));
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            builder.setKeyWords(hotWord);
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);//设置subscid
        }

        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        nativeCPUManager.setRequestParameter(builder.build());
        nativeCPUManager.setRequestTimeoutMillis(10000);
        // Page size is clamped to 10 to 20: 5 becomes 10, 30 becomes 20 and 15 stays 15.
        nativeCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    /**
     * Holder shared between the SDK listener callback and the thread waiting in load(). Each
     * handler records the outcome and then releases the latch.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        CountDownLatch countDownLatch;
        @Nullable
        List<IBasicCPUData> result;
        boolean isHotWordChannel;
        boolean reqSuccess = false;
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

        public void handleError(int errorCode, String msg) {
            reqSuccess = false;
            resultErrCode = errorCode;
            result = null;
            countDown();
        }

        /**
         * The list is kept only when whether its first item has type "hotkey" matches the channel.
         * An empty list counts as non-hot-word, so on the hot channel it leaves result null even
         * though reqSuccess is true.
         */
        public void handleResult(List<IBasicCPUData> data) {
            reqSuccess = true;
            boolean isHotWord = false;
            if (!CommonUtils.isEmpty(data)) {
                isHotWord = "hotkey".equals(data.get(0).getType());
            }
            if (isHotWord == isHotWordChannel) {
                result = data;
            } else {
                result = null;
            }
            countDown();
        }
    }

    /**
     * No-op base listener, so the anonymous subclass in load() overrides only onAdLoaded and
     * onAdError.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {
        @Override
        public void onDisLikeAdClick(int reasonId, String selfDefineReason) {

        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> adList) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onAdError(String reason, int adErrorCode) {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onExitLp() {

        }
    }

    public List<NewsCardItem> getHotWordList() {
        return new ArrayList<>(mHotWordList);
    }

    /**
     * Loaded from "cpu_first_load" (default true). It is cleared and persisted on the first load,
     * so only the first load of an install defaults to the retry behaviour.
     */
    private static Boolean sFirstLaunchLoadAd;

    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, final int cpChannelId, String title, final String hotWord,
                                 int appearSence, boolean isForceLoading) {
        // Uses the stored first-launch flag and starts with a retry count of 0.
        return load(context, channelBean, jjChannelId, cpChannelId, title, hotWord, null, 0, appearSence, isForceLoading);
    }

    /**
     * boolean firstLaunchLoadAd 首次启动是否加载广告 null：用上次记录的值，不为null就用传进来的值
     */
    @Nullable
    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, final int cpChannelId, String title, final String hotWord,
                                 Boolean firstLaunchLoadAd, int repeatCount, int appearSence, boolean isForceLoading) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", Boolean.TRUE);
        }
        boolean firstLoadAd;
        if (firstLaunchLoadAd == null) {
            // firstLoadAd is captured before the static flag is cleared below, so the very first
            // call still sees true.
            firstLoadAd = sFirstLaunchLoadAd;
        } else {
            firstLoadAd = firstLaunchLoadAd;
        }
        if (sFirstLaunchLoadAd) { //用上次记录的值，如果是第一次会进来
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", sFirstLaunchLoadAd);
        }
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        boolean includeBaiduAd = false;
        int pageIndex = 1;
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // Example: hot-word loads at 0 and 5 minutes request pages 1 and 2. The next load at
            // 20 minutes is more than 10 minutes after the previous one, so the counter and the
            // hot-word list reset and page 1 is requested again.
            boolean timeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + timeout);
            if (timeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            mHotWordPageIndex++;
            pageIndex = mHotWordPageIndex;
        } else {
            if (mIncludeAd.size() > 0) {
                // The pattern is read with the index before it is incremented, so the first page
                // uses entry 0. Without a pattern, ads are always included.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                includeBaiduAd = true;
            }
            mPageIndex++;
            pageIndex = mPageIndex;
        }

        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord + ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);
        // A single count, released by either handleResult or handleError. await() blocks this
        // thread until one of them runs.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);
        final NativeCPUManager nativeCPUManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> adList) {
                DebugLogUtil.d(TAG, "==onAdLoaded: " + "数据条数：" + adList.size());
                reqParams.handleResult(adList);
            }

            @Override
            public void onAdError(String message, int errorCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + message + ", code:" + errorCode);
                reqParams.handleError(errorCode, message);
            }
        });
        setRequestParameter(context, nativeCPUManager, cpChannelId, hotWord, pageSize);
        nativeCPUManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {

        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLoadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // On error code 1 during a first load, the request repeats recursively with
        // firstLaunchLoadAd true while repeatCount is at most 5, which allows up to 6 retries.
        // Each retry advances the page counter again.
        if (firstLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {//首次加载报错误码1时重新请求
            return load(context, channelBean, jjChannelId, cpChannelId, title, hotWord, true, repeatCount + 1, appearSence, isForceLoading);
        }

        List<NewsCardItem> result = null;
        // Starts as CpuError. The stats call reports the raw item count and either "success" or
        // "failure_" followed by the error code.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, result);
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0,
                reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        if (reqParams.result != null) {
            result = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData iBasicCPUData = reqParams.result.get(i);
                CpuNativeCardItem data = transformIBasicCPUData(iBasicCPUData, jjChannelId, cpChannelId, mPosId, appearSence);
                if (isHotWordChannel) {
                    // The hot-word list receives every converted card, before the audit,
                    // force-loading and sensitive-word filters below.
                    mHotWordList.add(data);
                }
                DebugLogUtil.d(TAG, "load " + data.toString());
                // In audit mode with the only-video flag, only display 1003 cards pass. With force
                // loading, only ads and display 1003 cards pass. Cards containing a sensitive word
                // are dropped and the word is reported against the jj channel.
                if (!mIsAppMarketAuditMode || !PrireRaStream.isOnlyVideoWhenAuditMode()
                        || data.getDisplay() == 1003) {
                    if (isForceLoading && !data.isAd() && data.getDisplay() != 1003) {
                        continue;
                    }
                    String sensitiveWord = DataCheckHelper.filterSensitiveWords(data);
                    if (sensitiveWord != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitiveWord);
                        continue;
                    }
                    result.add(data);
                }
            }
            reqParams.result.clear();
            if (isHotWordChannel) {
                removeDuplicateHotWord(mHotWordList);
            }
            // Success when at least one card survives. No_Data when the SDK returned a list but it
            // was empty or everything was filtered out.
            if (!CommonUtils.isEmpty(result)) {
                infoStreamResult.setResult(Result.Success);
            } else {
                infoStreamResult.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", result);
        } else {
            // Without a list (error, or a hot-word mismatch), the result carries Result.CpuError
            // followed by resultErrCode.
            infoStreamResult.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        infoStreamResult.setNewsList(result);
        return infoStreamResult;
    }


    /**
     * Stamps the card with the current time, access cp 34, its channel ids, position and the fixed
     * cp key and source. The hot channel always gets display 1004 and view type 10. Other channels
     * derive the view type from DataCheckHelper and map it to a display value through CpuUtils.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData iBasicCPUData, String jjChannelId, final int cpChannelId, String positionId, int appearSence) {
        CpuNativeCardItem newsCardItem = new CpuNativeCardItem(iBasicCPUData);
        newsCardItem.setTimeStamp(System.currentTimeMillis());
        newsCardItem.setAccessCp(34);
        newsCardItem.setCpChannelId(String.valueOf(cpChannelId));
        newsCardItem.setJjChannelId(jjChannelId);
        newsCardItem.setPositionId(positionId);
        newsCardItem.setCpKey("baidu-yuansheng");
        newsCardItem.setCpSrc("baidu-yuansheng");
        newsCardItem.setUseScene(appearSence);
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            newsCardItem.setDisplay(1004);
            newsCardItem.setItemViewType(10);
        } else {
            int itemViewType = DataCheckHelper.checkBdItemViewType(newsCardItem);
            int display = CpuUtils.getViewType(itemViewType);
            newsCardItem.setDisplay(display);
            newsCardItem.setItemViewType(itemViewType);
        }
        return newsCardItem;
    }
}
