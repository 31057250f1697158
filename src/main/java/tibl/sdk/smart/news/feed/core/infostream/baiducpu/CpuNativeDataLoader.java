/*
 * Fetches one page of Baidu native content synchronously and turns it into feed cards. load picks
 * the page index and whether this page may carry ads, configures a NativeCPUManager through
 * setRequestParameter and calls loadAd. It then blocks on a CountDownLatch until the listener
 * fills a ReqParams, and converts the records with transformIBasicCPUData, filters them and wraps
 * them in an InfoStreamResult. Each instance keeps its own page counters, ad-inclusion cycle and
 * accumulated hot-word list, which getHotWordList copies. The user id and the first-launch flag
 * are static and shared by all instances.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.LocationManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;

/**
 * 从网络获取原生的结果
 */
public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    /**
     * Cyclic schedule built once in the constructor; slot mPageIndex % size decides whether a
     * non-hot-word page requests Baidu ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private int mPageIndex = 0; // 记录的是信息流次数的index，而非广告条数的index
    private int mHotWordPageIndex = 0;
    /**
     * elapsedRealtime of the previous hot-word load; 0 before the first one.
     */
    private long mLastReqHotWordTime = 0;
    /**
     * Hot words gathered across pages since the last 10-minute reset, deduplicated after each
     * load.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000; // 热词10分钟更新一次
    private String mPosId;
    private String mAppSid;
    private boolean  mIsAppMarketAuditMode;
    /**
     * Process-wide cache of the persisted user id, filled on first use.
     */
    private static String mUserId;
    /**
     * Tri-state: null until first read from preferences, then the stored "first load" flag, which
     * is cleared after the first load.
     */
    private static Boolean sFirstLaunchLoadAd;

    private Context mContext;

    public CpuNativeDataLoader(Context context, String posId, String appId) {
        this(context, posId, appId, false);
    }

    public CpuNativeDataLoader(Context context, String posId, String appId, boolean null_posId_returnData) {
        mPosId = posId;
        mAppSid = appId;
        mContext = context;
        // Audit mode is read once here, so setIncludeAdPercentage and the later filters use the
        // value from construction time.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();

        setIncludeAdPercentage();
    }

    public static String getUserId(Context context) {
        // Reads the persisted id once; if none is stored, it generates 16 hex characters from a
        // UUID with its dashes removed and saves them, so the same id is sent on every request.
        if(mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id", null);
            if(TextUtils.isEmpty(mUserId)) {
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * Keeps one item per non-empty hot word, choosing the higher score; on equal scores the first
     * seen stays. Items with empty hot words are dropped. The list is rebuilt in place and sorted
     * by score, highest first. Every element is cast to CpuNativeCardItem.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if(!CommonUtils.isEmpty(list)) {
            Map<String, CpuNativeCardItem> map = new HashMap<String, CpuNativeCardItem>();
            for(int i = 0; i < list.size(); i++) {
                CpuNativeCardItem item = (CpuNativeCardItem)list.get(i);
                if(!TextUtils.isEmpty(item.getHotWord())) {
                    CpuNativeCardItem tmp = map.get(item.getHotWord());
                    if(tmp != null) {
                        if(item.getScore() > tmp.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + tmp);
                            map.put(item.getHotWord(), item);
                        }
                    } else {
                        map.put(item.getHotWord(), item);
                    }
                }
            }
            // The map holds the survivors; clearing and refilling mutates the caller's list, which
            // is why load ignores the return value.
            list.clear();
            for (Map.Entry<String, CpuNativeCardItem> entry : map.entrySet()) {
                list.add(entry.getValue());
            }
            map.clear();
            Collections.sort(list, new Comparator<NewsCardItem>() {

                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if(o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem)o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem)o2;
                        if (item1.getScore() > item2.getScore()) {
                            return -1;
                        }
                        if (item1.getScore() < item2.getScore()) {
                            return 1;
                        }
                        return 0;
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    /**
     * Builds mIncludeAd with one slot per page in a repeating cycle. Audit mode or 0% gives a
     * single false slot, and 100% or more, or a negative value, gives a single true slot.
     */
    private void setIncludeAdPercentage() {
        if(mIsAppMarketAuditMode) {// 审核模式不展示百度广告
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
        }else {
            int includeAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
            if(includeAdPercentage == 0) {
                mIncludeAd.add(false);
                DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
            }else if(includeAdPercentage > 0 && includeAdPercentage < 100){
                // 用公约数缩短周期，在每个周期内随机选出需要带百度广告的页
                int maxNum = 100;
                // Example: 30% gives gcd(100, 30) = 10, so end = 10 and N = 3. That is a 10-page
                // cycle in which the indices returned by CommonUtils.random(0, 10, 3) are true,
                // instead of a 100-slot list.
                int a = CommonUtils.gcd(maxNum, includeAdPercentage);
                int end = maxNum / a;
                int N = includeAdPercentage / a;
                int start = 0;
                DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + a + ", start:" + start + ", end:" + end + ", num:" + N);
                Set<Integer> result = CommonUtils.random(start, end, N);
                for(int index = start; index < end; index++) {
                    mIncludeAd.add(result.contains(index));
                }
                DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
            }else {
                mIncludeAd.add(true);
                DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
            }
        }
    }

    private void setRequestParameter(Context context,NativeCPUManager baiduCpuManager, int cpChannelId, String word, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // The request gets the persisted user id and the lock-news extra. The list scene and
        // keywords depend on the channel: hot words use scene 19, and recommend uses scene 15 with
        // the keyword.
        builder.setDownloadAppConfirmPolicy(1);
        String userId = getUserId(context);
        builder.setCustomUserId(userId);
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        if(CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);
        }else if(CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            builder.setKeyWords(word);
        }
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if(!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // The city is set only for the local channel.
        if(CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            String city = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(city);
        }
        baiduCpuManager.setRequestParameter(builder.build());
        baiduCpuManager.setRequestTimeoutMillis(10000);
        // Clamps the page size to 10..20; a refresh number of 8 becomes 10 and one of 25 becomes
        // 20.
        baiduCpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    public InfoStreamResult load(final Context context, final ChannelBean channelBean, final String jjChannelId, final int cpChannelId, final String locationProvince, String word, int useScene, boolean recombineList) {
        // Passes null for the ad flag, so the stored first-launch value decides retrying, and
        // starts at retry index 0.
        return load(context, channelBean, jjChannelId, cpChannelId, locationProvince, word, null, 0, useScene, recombineList);
    }

    /**
     * Carries one request's outcome from the SDK callback thread to the blocked caller; the latch
     * countdown makes these writes visible after await returns.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless handleError runs, so a failed or missing response with no error code
         * reports "-1".
         */
        int resultErrCode = -1;
        @Nullable
        List<IBasicCPUData> result;
        CountDownLatch countDownLatch;
        boolean isHotWordChannel;

        public ReqParams(String posId, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posId;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        private void countDown() {
            if(countDownLatch != null)
                countDownLatch.countDown();
        }

        public void handleError(int code, String msg) {
            reqSuccess = false;
            this.resultErrCode = code;
            this.result = null;
            countDown();
        }

        /**
         * An empty list, or one whose first record's "hotkey" type does not match the channel
         * kind, leaves result null. reqSuccess is still set to true, so the stats call logs
         * success while load returns an error result.
         */
        public void handleResult(List<IBasicCPUData> items) {
            this.reqSuccess = true;
            boolean allowResponse = false;
            if(!CommonUtils.isEmpty(items)) {
                IBasicCPUData item = items.get(0);
                boolean isHotWord = "hotkey".equals(item.getType());
                allowResponse = isHotWord == this.isHotWordChannel;
            }
            if(allowResponse) {
                this.result = items;
            }else {
                this.result = null;
            }
            countDown();
        }
    }

    @Nullable
    public InfoStreamResult load(final Context context, final ChannelBean channelBean,
                                 final String jjChannelId, final int cpChannelId, final String locationProvince,
                                 String word, Boolean loadAd_, int repeatReqIndex, final int useScene, final boolean recombineList) {

        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + loadAd_);
        int pageIndex = 0;
        boolean appendBaiduAd = true;
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;

        // The flag is read before it is cleared, so only the first load after a fresh install sees
        // true; it is then persisted as false for all later instances.
        if(sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).
                    getBooleanPreferences("cpu_first_load", true);
        }
        boolean firstLaunchLoadAd = loadAd_ == null ? sFirstLaunchLoadAd : loadAd_;
        if(sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        int defaultPageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        int newPageSize = defaultPageSize;
        if (isHotWordChannel) {
            long currentTime = SystemClock.elapsedRealtime();
            // abs guards against a negative difference. With the initial value 0, a device that
            // has been up for more than 10 minutes resets on the first hot-word load.
            boolean reqTimeout = Math.abs(currentTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + currentTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + reqTimeout);
            if (reqTimeout) { // 超过10分钟，从头开始重新获取热词
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = currentTime;
            // Hot-word pages start at 1 after each reset and never request ads.
            pageIndex = ++mHotWordPageIndex;
            appendBaiduAd = false;
        } else {
            if (mIncludeAd.size() > 0) {
                // The slot is chosen before the increment, so the first load uses slot 0; with a
                // 10-slot cycle, load 11 reuses slot 0.
                int index = mPageIndex % mIncludeAd.size();
                appendBaiduAd = mIncludeAd.get(index);
            }
            pageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + word + ", pageSize:" + newPageSize + ", includeBaiduAd:" + appendBaiduAd);
        // 同步线程
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);
        // The anonymous listener overrides only the load and error callbacks; both release the
        // latch through ReqParams.
        NativeCPUManager tempBaiduCpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {

            @Override
            public void onAdLoaded(List<IBasicCPUData> items) { // 加载广告列表数据成功
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + items.size());
                reqParams.handleResult(items);
            }

            @Override
            public void onAdError(String msg, int code) { // 请求广告失败
                DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + code);
                reqParams.handleError(code, msg);
            };
        });
        setRequestParameter(context, tempBaiduCpuManager, cpChannelId, word, newPageSize);
        tempBaiduCpuManager.loadAd(pageIndex, cpChannelId, appendBaiduAd);
        // 等待子线程处理完毕
        try {
            // Blocks the calling thread until a callback fires. If interrupted first, load
            // continues with the default state of ReqParams, which has a null result and an error
            // code of -1.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLaunchLoadAd + ", repeatCount:" + repeatReqIndex + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // On error code 1 during a first-launch load, it recurses with the flag forced true. Retry
        // indices 0..5 each retry, so up to seven requests are made, and each one advances the
        // page counter again.
        if(firstLaunchLoadAd && reqParams.resultErrCode == 1 && repeatReqIndex <= 5) { // 出现这个错误，要重复请求
            return load(context, channelBean, jjChannelId, cpChannelId, locationProvince, word, true, repeatReqIndex + 1, useScene, recombineList);
        }
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        List<NewsCardItem> newsCardItemList = null;
        if (reqParams.result != null) {
            newsCardItemList = new ArrayList<NewsCardItem>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                CpuNativeCardItem item = transformIBasicCPUData(reqParams.result.get(i), jjChannelId, cpChannelId, mPosId, useScene);
                if (isHotWordChannel) {
                    // Hot words are collected before the filters below, so skipped items still
                    // enter mHotWordList.
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());

                // Filters run in order. In audit mode with video-only set, only display 1003 is
                // kept. With recombineList, only ads or display 1003 are kept. Items with
                // sensitive words are then reported and dropped.
                if(mIsAppMarketAuditMode && //审核模式
                        PrireRaStream.isOnlyVideoWhenAuditMode() && //只显示视频
                        item.getDisplay() != 1003) {// 但是当前类型不是视频，直接跳过
                    continue;
                }

                if (recombineList && !item.isAd() && item.getDisplay() != 1003) {
                    continue;
                }

                // 过滤掉敏感词汇
                String sensitiveWords = DataCheckHelper.filterSensitiveWords(item);
                if(sensitiveWords != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitiveWords);
                    continue;
                }
                newsCardItemList.add(item);
            }
            // Clears the SDK's list after conversion; the cards keep their own references to each
            // record.
            reqParams.result.clear();
            if (isHotWordChannel) { // 对热词进行排序和去重
                removeDuplicateHotWord(mHotWordList);
            }
            // An empty list after filtering is No_Data, while a null result is CpuError with the
            // error code appended.
            if(!CommonUtils.isEmpty(newsCardItemList)) {
                result.setResult(Result.Success);
            }else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", newsCardItemList);
        } else {
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        result.setNewsList(newsCardItemList);
        return result;
    }

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the accumulated list.
        return new ArrayList<NewsCardItem>(mHotWordList);
    }

    /**
     * Stamps the card with source, channel and position data. The hot-word channel gets fixed
     * display 1004 and view type 10; other channels derive the view type from the data and map it
     * to a display code through CpuUtils.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData data, String jjChannelId, int cpChannelId, String positionId, int useScene) {
        CpuNativeCardItem item = new CpuNativeCardItem(data);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(positionId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if(isHotWordChannel) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        }else {
            // 检查视图类型
            int viewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(viewType));
            item.setItemViewType(viewType);
        }

        return item;
    }

    /**
     * No-op base for every listener callback, so load's anonymous subclass needs to override only
     * the two it uses.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> items) {

        }

        @Override
        public void onAdError(String msg, int code) {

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
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onDisLikeAdClick(int index, String title) {

        }
    }
}
