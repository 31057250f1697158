/*
 * Fetches one page of CPU SDK content per load call, synchronously, and turns it into NewsCardItem
 * results. load picks the page index and whether SDK ads are included. It then builds a
 * NativeCPUManager whose listener fills a ReqParams and releases a latch, configures the request
 * in setRequestParameter, and blocks until the callback arrives. The returned items are converted
 * by transformIBasicCPUData, filtered for audit mode, video-only mode and sensitive words, and
 * wrapped in an InfoStreamResult. Page counters, the ad schedule and the hot word list belong to
 * each instance, while the first-launch flag and the user id are static and backed by preferences.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.LocationManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataCheckHelper;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * [百度CPU数据加载器]
 *
 */
public class CpuNativeDataLoader {

    final static String TAG = "CpuNativeDataLoader";

    public CpuNativeDataLoader(Context ctx, String posId, String appSid) {
        this(ctx, posId, appSid, false);
    }

    public CpuNativeDataLoader(Context ctx, String posId, String appSid, boolean useNewNativeCpuManager) {
        this.mPosId = posId;
        this.mAppSid = appSid;
        this.mContext = ctx;
        // The audit flag must be read before setIncludeAdPercentage runs, because that method
        // checks it to build the ad schedule.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    /**
     * Null until the first load reads the "cpu_first_load" preference. It is static, so every
     * loader instance in the process shares it.
     */
    private static Boolean sFirstLaunchLoadAd = null;

    private Context mContext;
    /**
     * This is a cyclic schedule, indexed by the normal page counter modulo its size, that says
     * whether each page request includes SDK ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;

    private String mPosId;
    private String mAppSid;
    private boolean mIsAppMarketAuditMode;
    private static String mUserId;

    //百度热词列表
    private long mLastReqHotWordTime = 0;
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000; // 重新获取热词的间隔时长

    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    /**
     * Carries one request's outcome from the SDK callback thread back to the thread blocked in
     * load. The latch is counted down exactly once per callback.
     */
    private static class ReqParams {
        int pageIndex = 0;
        String posId;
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

        public void handleResult(List<IBasicCPUData> result) {
            reqSuccess = true;
            boolean isHotChannel = false;
            if (!CommonUtils.isEmpty(result)) {
                // A non-empty list is taken as hot-word data when its first item has type
                // "hotkey". An empty list counts as not hot.
                isHotChannel = "hotkey".equals(result.get(0).getType());
            }
            // Data whose kind does not match the requested channel is dropped. An empty list is
            // kept for a normal channel but becomes null for the hot word channel. In the dropped
            // case reqSuccess stays true while resultErrCode stays -1.
            if (isHotChannel == isHotWordChannel) {
                this.result = result;
            } else {
                this.result = null;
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
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    public InfoStreamResult load(Context ctx, ChannelBean channelBean, String jjChannelId, int cpChannelId, String cpKey, String hotWord, int useScene, boolean isOnlyVideo) {
        return load(ctx, channelBean, jjChannelId, cpChannelId, cpKey, hotWord, null, 0, useScene, isOnlyVideo);
    }
    /**
     * 获取CPU数据
     * @param jjChannelId 聚加频道信息
     * @param cpChannelId 百度CPU频道信息
     * @return 新闻数据列表
     */
    @Nullable
    public InfoStreamResult load(Context ctx, ChannelBean channelBean, String jjChannelId, int cpChannelId, String cpKey, String hotWord, Boolean firstLaunchLoadAd, int repeatCount, int useScene, boolean isOnlyVideo) {

        DebugLogUtil.d(TAG,"load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);
        //初始化或保存是否第一次拉取百度CPU数据（获取第一页）
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // An explicit argument wins over the stored flag. The stored value is captured before it
        // is cleared below, so only the first load ever made on this install sees true by default.
        boolean firstLoadAd = firstLaunchLoadAd != null ? firstLaunchLoadAd : sFirstLaunchLoadAd;
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }

        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId; //热词
        //请求新闻的条数目
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        boolean includeBaiduAd = true;
        int pageIndex;
        if (isHotWordChannel) {
            //按照10分钟的时间间隔请求热词
            long curTime = SystemClock.elapsedRealtime();
            // Elapsed realtime is not affected by wall-clock changes. The last-request time is
            // updated on every call, so the 10-minute reset only happens after 10 minutes without
            // any hot word request.
            boolean timeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG,"load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + timeout);
            if (timeout) {
                mHotWordPageIndex = 0; //超过十分钟，还是请求新数据
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            pageIndex = ++mHotWordPageIndex;
            //热词不想处理广告
            includeBaiduAd = false;
        } else {
            //key=pagerId, v=是否加载百度广告
            includeBaiduAd = mIncludeAd.size() > 0 ? mIncludeAd.get(mPageIndex % mIncludeAd.size()) : true;
            pageIndex = ++mPageIndex;
        }

        DebugLogUtil.d(TAG,"load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotWord + ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);

        final CountDownLatch countDownLatch = new CountDownLatch(1);

        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);

        NativeCPUManager nativeCPUManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener(){
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());
                reqParams.handleResult(list);
            }

            @Override
            public void onAdError(String msg, int code) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + code);
                reqParams.handleError(code, msg);
            }
        });

        setRequestParameter(ctx, nativeCPUManager, cpChannelId, hotWord, pageSize);
        nativeCPUManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);
        try {
            // Blocks the calling thread until onAdLoaded or onAdError counts the latch down. The
            // latch wait itself has no timeout.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }

        DebugLogUtil.d(TAG,"load end firstLoadAd:" + firstLoadAd + ", repeatCount:"+ repeatCount +", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // On the first load only, error code 1 is retried with repeatCount 1, 2 and so on. Since 5
        // still passes, there can be up to six retries, seven requests in all. Each retry also
        // advances the page counter.
        if (firstLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            return load(ctx, channelBean, jjChannelId, cpChannelId, cpKey, hotWord, true, repeatCount + 1,  useScene, isOnlyVideo);
        }

        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        ArrayList<NewsCardItem> ret = null;

        // The request is reported with the item count, which is 0 when the result was dropped, and
        // "success" or "failure_" plus the error code.
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0, reqParams.reqSuccess ? "success" : ("failure_" + reqParams.resultErrCode));
        if (reqParams.result != null) {
            ret = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData cpuData = reqParams.result.get(i);
                CpuNativeCardItem item = transformIBasicCPUData(cpuData, jjChannelId, cpChannelId, mPosId, useScene);

                if (isHotWordChannel) {
                    mHotWordList.add(item);
                }

                DebugLogUtil.d(TAG, "load " + item.toString());
                // 应用宝模式只显示视频；只推送视频时还是返回广告
                if ((!mIsAppMarketAuditMode || !PrireRaStream.isOnlyVideoWhenAuditMode() || item.getDisplay() == 1003)
                        && (!isOnlyVideo || item.isAd() || item.getDisplay() == 1003)) {
                    //过滤敏感词
                    String finalBlockWord = DataCheckHelper.filterSensitiveWords(item);
                    if (finalBlockWord != null) { //屏蔽
                        InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, finalBlockWord);
                    }else{
                        ret.add(item);
                    }
                }
            }

            // Clears the SDK's list after conversion. The converted items keep their own
            // references to the data.
            reqParams.result.clear();
            if (isHotWordChannel) {
                // The hot word list accumulates across pages until the 10-minute reset, so
                // duplicates from later pages are merged here.
                removeDuplicateHotWord(mHotWordList);
            }
            if (!CommonUtils.isEmpty(ret)) {
                result.setResult(Result.Success);
            } else {
                // A successful request whose items were all filtered out reports No_Data rather
                // than an error.
                result.setResult(Result.No_Data);
            }

            NewsCardItem.print("load final ", ret);
        } else {
            // Reached when the callback reported an error or the data was dropped for a type
            // mismatch. In the mismatch case the code appended is -1.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG,"load end pageIndex:" + pageIndex);
        result.setNewsList(ret);

        return result;
    }


    /**
     * Tags the item with the request's channel, position, source keys and a creation timestamp. It
     * then chooses how it is displayed: hot word items get the fixed display 1004 and view type
     * 10, and others get a view type from DataCheckHelper mapped to a display value by CpuUtils.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData cpuData, String jjChannelId, int cpChannelId, String posId, int useScene){
        CpuNativeCardItem item = new CpuNativeCardItem(cpuData);
        item.setTimeStamp(System.currentTimeMillis());
        item.setAccessCp(34);
        item.setCpChannelId(String.valueOf(cpChannelId));
        item.setJjChannelId(jjChannelId);
        item.setPositionId(posId);
        item.setCpKey("baidu-yuansheng");
        item.setCpSrc("baidu-yuansheng");
        item.setUseScene(useScene);

        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId; //热词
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

    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers cannot change the loader's list.
        return new ArrayList<>(mHotWordList);
    }

    /**
     * Keeps one item per non-empty hot word, the one with the highest score. On equal scores the
     * earlier item stays. Items without a hot word are dropped. The survivors are sorted by score,
     * highest first. For example, a with score 3, a with 5 and b with 4 become [a with 5, b with
     * 4].
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            HashMap<String, CpuNativeCardItem> tempMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // The cast assumes every entry came from transformIBasicCPUData, which holds
                // because load only adds CpuNativeCardItem objects to mHotWordList.
                CpuNativeCardItem cpuItem = (CpuNativeCardItem) list.get(i);
                if (!TextUtils.isEmpty(cpuItem.getHotWord())) {
                    CpuNativeCardItem lastItem = tempMap.get(cpuItem.getHotWord());
                    if (lastItem != null) {
                        if (cpuItem.getScore() > lastItem.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + lastItem);
                            tempMap.put(cpuItem.getHotWord(), cpuItem);
                        }
                    } else {
                        tempMap.put(cpuItem.getHotWord(), cpuItem);
                    }
                }
            }
            list.clear();
            for (Map.Entry<String, CpuNativeCardItem> entry : tempMap.entrySet()) {
                list.add(entry.getValue());
            }
            tempMap.clear();
            // 把list按照热词分数倒序排列
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem cpuItem1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem cpuItem2 = (CpuNativeCardItem) o2;
                        // Equal scores compare as equal.
                        if (cpuItem1.getScore() > cpuItem2.getScore()) {
                            return -1;
                        } else if (cpuItem1.getScore() < cpuItem2.getScore()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    private void setRequestParameter(Context ctx, NativeCPUManager nativeCPUManager, int cpuChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        // 开发者自行设定的用户唯一标识
        builder.setCustomUserId(getUserId(ctx));
        // locknews 锁新闻的渲染样式
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        // Only the hot and recommend channels set a list scene. Other channels leave the builder
        // default, and only the recommend channel passes the hot word as keywords.
        if (CpuChannel.CHANNEL_HOT.getValue() == cpuChannelId) {
            builder.setListScene(19); // 热榜场景
        } else if(CpuChannel.CHANNEL_RECOMMEND.getValue() == cpuChannelId){
            builder.setListScene(15);
            builder.setKeyWords(hotWord); //设置获取指定内容的新闻（长尾词）
        }
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG,"setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }

        if (CpuChannel.CHANNEL_LOCAL.getValue() == (cpuChannelId)) { //百度本地新闻
            String cityName = LocationManager.getInstance().getCity();
            builder.setCityIfLocalChannel(cityName);
        }

        CPUAdRequest request = builder.build();
        nativeCPUManager.setRequestParameter(request);
        nativeCPUManager.setRequestTimeoutMillis(10000);
        // Clamps the configured refresh count to between 10 and 20, so 5 becomes 10 and 30 becomes
        // 20.
        nativeCPUManager.setPageSize(Math.min(20, Math.max(10, pageSize))); // 最小10 最大20
    }

    /**
     * Cached statically after the first call. It is taken from preferences, or when none is stored
     * it is generated as the first 16 hex characters of a random UUID without dashes and saved.
     * This keeps the id stable across launches.
     */
    public static String getUserId(Context ctx) {
        if (mUserId == null) {//获取用户id
            mUserId = InfoStreamPreferences.getInstance(ctx).getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(ctx).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    //比如有5个pagerId, 其中2个为true(0.4的概率获得)
    private void setIncludeAdPercentage(){
        if(mIsAppMarketAuditMode) {
            //应用宝模式 //不拉取百度的广告
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG,"setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }

        int bdAdPercentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();

        if (bdAdPercentage == 0) { //那么不要加载百度
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG,"setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (bdAdPercentage > 0 && bdAdPercentage < 100) {
            int divisor = CommonUtils.gcd(100, bdAdPercentage); //公约数
            int start = 0 ; //包含
            int end = 100 / divisor ; //不包含
            int num = bdAdPercentage / divisor; //出现的个数

            DebugLogUtil.d(TAG,"setIncludeAdPercentage 公约数：" + divisor + ", start:" + start + ", end:" + end + ", num:" + num);

            Set<Integer> selected = CommonUtils.random(start, end, num);
            for (int i = 0; i < end; i++) {
                mIncludeAd.add(selected.contains(i));
            }

            DebugLogUtil.d(TAG,"setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG,"setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }

    }

    /**
     * Empty implementation of every SDK callback, so load's anonymous listener only overrides the
     * two it needs.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

        public void onAdLoaded(List<IBasicCPUData> list) {
        }

        public void onAdError(String s, int i) {
        }

        public void onVideoDownloadSuccess() {
        }

        public void onVideoDownloadFailed() {
        }

        public void onDisLikeAdClick(int i, String s) {
        }

        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }

        public void onExitLp() {
        }
    }
}
