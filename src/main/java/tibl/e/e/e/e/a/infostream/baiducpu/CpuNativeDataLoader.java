/*
 * Loads one page of feed items synchronously through NativeCPUManager. load builds the request,
 * starts loadAd, then blocks the calling thread on a CountDownLatch until the SDK listener passes
 * data or an error into ReqParams. Returned records are wrapped by transformIBasicCPUData,
 * filtered for audit mode, the video filter and sensitive words, and returned in an
 * InfoStreamResult. Each instance keeps separate page counters for the hot-search channel and for
 * the other channels, a rotating pattern deciding which pages include ads, and an accumulated,
 * deduplicated hot-word list. Static state holds a persisted user id and a first-launch flag.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamPreferences;
import tibl.app.sdk.news.feed.core.infostream.LocationManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.model.Result;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamResult;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;


public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";

    /**
     * Rotating pattern built once by the constructor. The entry at mPageIndex % size decides
     * whether a non-hot-word request includes ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>(); //是否取百度广告
    /**
     * Incremented before each request, so the first page sent is 1.
     */
    private int mPageIndex = 0; //推荐频道页数，接口token
    private int mHotWordPageIndex = 0; //热搜频道页数，接口token
    private String mPosId;
    private String mAppSid;
    private Context mContext;

    private boolean mIsAppMarketAuditMode;//是否是应用市场审核模式
    /**
     * 传给百度的自定义用户id，首次生成后保存在本地
     */
    private static String mUserId;

    /**
     * Null until the first load reads it from the preferences. It is then kept false for the rest
     * of the process.
     */
    private static Boolean sFirstLaunchLoadAd;

    /**
     * An elapsedRealtime timestamp, compared against HOT_WORD_RELOAD_INTERVAL (10 minutes) to
     * decide when hot-word paging restarts.
     */
    private long mLastReqHotWordTime = 0; //获取热词的时间
    private final static long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000L;
    /**
     * Grows across hot-word pages until the interval expires. Each page is merged in and then
     * deduplicated by removeDuplicateHotWord.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the cached list.
        return new ArrayList<>(mHotWordList);
    }

    public CpuNativeDataLoader(Context context, String posId, String appSid) {
        this(context, posId, appSid, false);
    }

    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean isInstream) {
        this.mPosId = posId;
        this.mAppSid = appSid;
        this.mContext = context;
        // Audit mode is read once here. It later both disables ads and can restrict results to
        // video.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    public static String getUserId(Context context) {
        // The id is loaded lazily. A value stored in the preferences is reused, so the same id is
        // sent on every launch.
        if(mUserId == null) {
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id",null);
            if(TextUtils.isEmpty(mUserId)) {
                // A UUID without dashes is 32 hex characters. Only the first 16 are kept and then
                // persisted.
                mUserId = UUID.randomUUID().toString().replace("-","").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * Keeps one item per hot word, namely the one with the highest score; on a tie, the first one
     * seen stays. Items with an empty hot word are dropped. The list is changed in place, sorted
     * by descending score, and returned. Every element is cast to CpuNativeCardItem, so the list
     * must hold only that type.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> newsCardItemList) {
        if(!CommonUtils.isEmpty(newsCardItemList)) {
            Map<String, CpuNativeCardItem> newsCardItemMap = new HashMap<>();
            for(int i = 0; i < newsCardItemList.size(); i++) {
                CpuNativeCardItem newsCardItem = (CpuNativeCardItem) newsCardItemList.get(i);
                if(!TextUtils.isEmpty(newsCardItem.getHotWord())) {
                    CpuNativeCardItem other = newsCardItemMap.get(newsCardItem.getHotWord());
                    if(other != null) {
                        if(newsCardItem.getScore() > other.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + other);
                            newsCardItemMap.put(newsCardItem.getHotWord(), newsCardItem);
                        }
                    }else{
                        newsCardItemMap.put(newsCardItem.getHotWord(), newsCardItem);
                    }
                }
            }

            // The list is rebuilt from the map, whose iteration order is arbitrary. The sort below
            // is what sets the final order.
            newsCardItemList.clear();
            for(Map.Entry<String, CpuNativeCardItem> entry : newsCardItemMap.entrySet()) {
                newsCardItemList.add(entry.getValue());
            }
            newsCardItemMap.clear();

            // Collections.sort is stable, so items with equal scores keep the order they had after
            // the map rebuild.
            Collections.sort(newsCardItemList, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if(o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) o2;
                        // Equal scores return 0.
                        if(item1.getScore() > item2.getScore()) {
                            return -1;
                        }else if(item1.getScore() < item2.getScore()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
        return newsCardItemList;
    }

    /**
     * Fills mIncludeAd from the configured ad percentage. 0 gives [false], and 100 or more (or a
     * negative value) gives [true]. Values in between are reduced by their gcd with 100. For
     * example, 30 gives gcd 10, end 10 and num 3, so the list has 10 entries and the 3 positions
     * chosen by CommonUtils.random are true. Over each run of 10 pages, those 3 include ads.
     */
    private void setIncludeAdPercentage() {
        // In audit mode the pattern is a single false, so non-hot-word requests never ask for ads.
        if(mIsAppMarketAuditMode) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }
        int adPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if(adPercentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        }else if(adPercentage > 0 && adPercentage < 100) {
            int start;
            final int end;
            final int num;
            int gcd = CommonUtils.gcd(100, adPercentage);
            end = 100 / gcd;
            start = 0;
            num = adPercentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);

            Set<Integer> positions = CommonUtils.random(start, end, num);
            for(int i = start; i < end; i++) {
                mIncludeAd.add(positions.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        }else{
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * Builds and applies the SDK request. It sets the user id and locknews extra for every
     * channel, a list scene for the hot and recommend channels, keywords only for the recommend
     * channel, the city only for the local channel, and a sub-channel when one is configured.
     */
    private void setRequestParameter(final Context context, final NativeCPUManager cpuManager, final int cpChannelId, final String hotWord, int pageSize){
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();

        // 下载类广告的安装确认弹窗策略
        builder.setDownloadAppConfirmPolicy(1);

        // 自定义用户id
        builder.setCustomUserId(getUserId(context));

        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        if(CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            builder.setListScene(19);//热搜榜场景
        }else if(CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            builder.setListScene(15);
            builder.setKeyWords(hotWord);
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if(!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        if(CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        cpuManager.setRequestParameter(builder.build());
        // 设置请求超时
        cpuManager.setRequestTimeoutMillis(10000);
        // 设置每次加载文章的数量
        int maxPageSize = 20;
        int minPageSize = 10;
        // Clamps the page size to 10..20. For example, 5 becomes 10, 30 becomes 20 and 15 stays
        // 15.
        pageSize = Math.min(maxPageSize, Math.max(minPageSize, pageSize));
        cpuManager.setPageSize(pageSize);
    }

    public InfoStreamResult load(final Context context, final ChannelBean channelBean, final String jjChannelId, final int cpChannelId, final String positionId, final String hotWord, int useScene, boolean isFilter) {
        // Passing null for the first-launch flag lets the stored preference decide, and the retry
        // count starts at 0.
        return load(context, channelBean, jjChannelId, cpChannelId, positionId, hotWord, null, 0, useScene, isFilter);
    }


    @Nullable
    public InfoStreamResult load(final Context context, final ChannelBean channelBean, final String jjChannelId, final int cpChannelId, final String positionId, final String hotWord, Boolean firstLaunchOrLaunchLoadAd, int repeatCount, int useScene, final boolean isFilter) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchOrLaunchLoadAd);
        if(sFirstLaunchLoadAd == null) {
            // The preference defaults to true, so only the first load on an install sees true when
            // no flag is passed.
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }

        // An explicit flag from the caller overrides the stored first-launch value.
        boolean firstLoadAd = firstLaunchOrLaunchLoadAd == null ? sFirstLaunchLoadAd : firstLaunchOrLaunchLoadAd;

        if(sFirstLaunchLoadAd) {
            // The flag is cleared in memory and in the preferences before the request is made, so
            // later loads do not retry unless a caller passes true.
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }


        final boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;

        int pageIndex;
        boolean includeBaiduAd;

        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();

        if(isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // If more than 10 minutes have passed since the last hot-word request, the page
            // counter and the cached list reset, so paging starts again at page 1.
            boolean hotWordTimeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + hotWordTimeout);
            if(hotWordTimeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Hot-word requests never include ads.
            includeBaiduAd = false;

            pageIndex = ++ mHotWordPageIndex;
        }else{
            if(mIncludeAd.size() > 0) {
                // The index uses the counter before it is incremented. With a 10-entry pattern,
                // the 11th request reads entry 0 again.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            }else{
                includeBaiduAd = true;
            }

            pageIndex = ++ mPageIndex;
        }


        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord+ ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);

        // A latch of one, released by ReqParams from either the data callback or the error
        // callback.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);

        // Only the load and error callbacks are overridden; all other listener events fall through
        // to the no-op base class.
        NativeCPUManager cpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());

                reqParams.handleResult(list);
            }

            @Override
            public void onAdError(String msg, int errCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + errCode);

                reqParams.handleError(errCode, msg);
            }
        });

        setRequestParameter(context, cpuManager, cpChannelId, hotWord, pageSize);

        cpuManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);
        try {
            // If the wait is interrupted, execution continues with whatever ReqParams holds at
            // that moment.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }

        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLoadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // On a first-launch load that failed with code 1, the request is retried recursively.
        // repeatCount 0..5 passes the check, so there are up to 6 retries. Each retry advances the
        // page counter again and passes true, so the retries keep qualifying.
        if(firstLoadAd && reqParams.resultErrCode == 1) {
            if(repeatCount <= 5) {
                return load(context, channelBean,jjChannelId, cpChannelId, positionId, hotWord, true, repeatCount+1, useScene, isFilter);
            }
        }

        // The default result is an error, replaced below once data arrives.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.CpuError, null);
        // Reports the item count and either success or the failure code to the statistics.
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        List<NewsCardItem> newsList = null;
        if(null != reqParams.result) {
            newsList = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData data = reqParams.result.get(i);
                CpuNativeCardItem item = transformIBasicCPUData(data, jjChannelId, cpChannelId, mPosId, useScene);

                if (isHotWordChannel) {
                    // Hot-word items are cached before filtering, so the cache also keeps items
                    // that the checks below drop from the returned list.
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());

                //应用市场审核模式时只显示视频
                if(mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode()) {
                    // In audit mode with the video-only setting, only items with display value
                    // 1003 pass.
                    if(!(item.getDisplay() == 1003)) {
                        continue;
                    }
                }

                // With isFilter set, ads pass while non-ads must have display value 1003.
                if(isFilter && !item.isAd()) {
                    if(!(item.getDisplay() == 1003)) {
                        continue;
                    }
                }

                // A non-null return means a sensitive word matched. The item is then reported and
                // left out of the result.
                String keywords = DataCheckHelper.filterSensitiveWords(item);
                if (keywords != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, keywords);
                } else {
                    newsList.add(item);
                }

            }
            // The SDK list is cleared once it has been converted.
            reqParams.result.clear();

            if (isHotWordChannel) {
                removeDuplicateHotWord(mHotWordList);
            }

            // A successful request whose items were all filtered out yields No_Data rather than
            // Success.
            if (!CommonUtils.isEmpty(newsList)) {
                infoStreamResult.setResult(Result.Success);
            } else {
                infoStreamResult.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", newsList);

        }else{
            // Reached when the result is null: an error callback, data rejected by handleResult,
            // or an interrupted wait. A rejected or interrupted load keeps the code -1, so the
            // text ends in -1.
            infoStreamResult.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);

        infoStreamResult.setNewsList(newsList);
        return infoStreamResult;
    }

    /**
     * Stamps source metadata on a new card. The hot-word channel gets fixed display 1004 and view
     * type 10. Other channels take their view type from DataCheckHelper and map it to a display
     * value with CpuUtils.getViewType.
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

        boolean isHotWord = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if(isHotWord) {
            item.setDisplay(1004);
            item.setItemViewType(10);
        }else{
            int itemViewType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(itemViewType));
            item.setItemViewType(itemViewType);
        }
        return item;
    }

    /**
     * Holds the state shared between the SDK callback and the thread waiting in load. Writes made
     * before countDown are visible after await returns, because CountDownLatch gives that
     * happens-before ordering.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        boolean reqSuccess = false;
        CountDownLatch countDownLatch;
        boolean isHotWordChannel;
        /**
         * Stays -1 unless handleError sets it.
         */
        int resultErrCode = -1;
        @Nullable List<IBasicCPUData> result;

        public ReqParams(String posId, int pageIndex, CountDownLatch countDownLatch, boolean isHotWordChannel) {
            this.posId = posId;
            this.pageIndex = pageIndex;
            this.countDownLatch = countDownLatch;
            this.isHotWordChannel = isHotWordChannel;
        }

        private void countDown() {
            if(countDownLatch != null) {
                countDownLatch.countDown();
            }
        }

        /**
         * Records the failure and clears the result before releasing the waiting thread, so load
         * takes the error branch.
         */
        public void handleError(int errCode, String msg) {
            reqSuccess = false;
            this.resultErrCode = errCode;
            result = null;
            countDown();
        }

        /**
         * Accepts data only if it matches the channel type. A first item of type "hotkey" is valid
         * only for the hot-word channel, and anything else only for the other channels. On a
         * mismatch the result becomes null while reqSuccess stays true, so load reports an error
         * with code -1. An empty list is accepted for non-hot channels, which gives No_Data.
         */
        public void handleResult(List<IBasicCPUData> result) {
            reqSuccess = true;
            boolean isCorrect;
            if(!CommonUtils.isEmpty(result)) {
                IBasicCPUData item = result.get(0);
                String type = item.getType();
                if("hotkey".equals(type)) {
                    isCorrect = isHotWordChannel;
                }else{
                    isCorrect = !isHotWordChannel;
                }
            }else{
                // 空结果按非热词数据处理
                isCorrect = !isHotWordChannel;
            }
            if(isCorrect) {
                this.result = result;
            }else{
                this.result = null;
            }
            countDown();
        }
    }

    /**
     * A no-op base listener, so anonymous listeners need to override only the callbacks they use.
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
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }
}
