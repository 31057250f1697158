/*
 * Fetches one page of Baidu content for a channel and turns the raw items into filtered feed
 * cards, blocking the calling thread until the SDK listener reports a result or an error. Each
 * instance keeps two page counters. The normal-channel counter steps through a per-page ad pattern
 * built from the configured ad percentage. The hot-word counter resets after ten idle minutes.
 * Hot-word cards are also collected in a deduplicated list ordered by score. The user id and the
 * first-launch flag are static, so every loader in the process shares them, and both are backed by
 * preferences.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamPreferences;
import ticl.sdk.vendor.smart.lib.core.infostream.LocationManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.model.Result;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamResult;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    private String mPosId;
    private String mAppSid;
    /**
     * One entry per page of the ad cycle. load() reads entry mPageIndex % size to decide whether a
     * page may carry ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    /**
     * Process-wide cache of the persisted virtual user id, filled by getUserId().
     */
    private static String mUserId;
    private Context mContext;
    /**
     * Process-wide copy of the persisted first-launch flag. It stays null until the first load()
     * reads it.
     */
    private static Boolean sFirstLaunchLoadAd;
    /**
     * Both counters are incremented before each request, so the first page sent is 1.
     */
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;
    /**
     * elapsedRealtime of the last hot-word request, compared against HOT_WORD_RELOAD_INTERVAL.
     */
    private long mLastReqHotWordTime = 0L;
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000;//10min;
    /**
     * Every hot-word card received since the last reset, kept before the feed filters run.
     */
    private List<NewsCardItem> mHotWordList = new ArrayList<>();
    private boolean mIsAppMarketAuditMode = false;

    public CpuNativeDataLoader(Context mContext, String mPosId, String mAppSid) {
        this(mContext, mPosId, mAppSid, false);
    }

    public CpuNativeDataLoader(Context context, String posId, String appSid, boolean isAppMarketAuditMode) {
        this.mPosId = posId;
        this.mAppSid = appSid;
        this.mContext = context;
        // Audit mode is read from the config response. When it is on, the ad cycle holds a single
        // false entry.
        this.mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    public static String getUserId(Context context) {
        if (mUserId == null) {//保持进程期间不变
            mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                // A new id is the first 16 hex characters of a random UUID with its dashes
                // removed. It is stored so later processes reuse it.
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    /**
     * Keeps one card per non-empty hot word, the one with the highest score. On a tie the card
     * seen first stays, and cards with an empty hot word are dropped. The list is rewritten in
     * place and sorted by score, highest first, so [a:3, a:5, b:4] becomes [a:5, b:4]. Every
     * element is cast to CpuNativeCardItem.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            Map<String, CpuNativeCardItem> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) list.get(i);
                if (!TextUtils.isEmpty(cpuNativeCardItem.getHotWord())) {
                    CpuNativeCardItem preNativeCardItem = map.get(cpuNativeCardItem.getHotWord());
                    if (preNativeCardItem != null) {
                        if (cpuNativeCardItem.getScore() > preNativeCardItem.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + preNativeCardItem);
                            map.put(cpuNativeCardItem.getHotWord(), cpuNativeCardItem);
                        }
                    } else {
                        map.put(cpuNativeCardItem.getHotWord(), cpuNativeCardItem);
                    }
                }
            }
            // The HashMap gives no useful order here; the sort below sets the final order.
            list.clear();
            for (Map.Entry<String, CpuNativeCardItem> entry : map.entrySet()) {
                list.add(entry.getValue());
            }
            map.clear();
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem left, NewsCardItem right) {
                    if (left instanceof CpuNativeCardItem && right instanceof CpuNativeCardItem) {
                        CpuNativeCardItem leftCpu = (CpuNativeCardItem) left;
                        CpuNativeCardItem rightCpu = (CpuNativeCardItem) right;
                        // Equal scores compare as equal.
                        if (leftCpu.getScore() > rightCpu.getScore()) {
                            return -1;
                        }
                        return leftCpu.getScore() < rightCpu.getScore() ? 1 : 0;
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    /**
     * Builds the ad cycle. A percentage of 0 gives [false], and 100 or more, or a negative value,
     * gives [true]. Values in between shrink the cycle by the gcd: 30 gives gcd 10, so end is 10
     * and num is 3. Slot i is true when i is in the set that CommonUtils.random(0, 10, 3) returns.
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
            int gcd = CommonUtils.gcd(100, bdAdPercentage);
            int start = 0;
            int end = 100 / gcd;
            int num = bdAdPercentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> nums = CommonUtils.random(start, end, num);
            for (int i = start; i < end; i++) {
                mIncludeAd.add(nums.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * Fills the SDK request. The hot channel and the recommend channel each set their own list
     * scene, and only the recommend channel passes the hot word as keywords. The local channel
     * adds the current city, and any non-empty sub-channel id is added for every channel.
     */
    private void setRequestParameter(Context context, NativeCPUManager cpuManager, int cpChannelId, String hotword, int pageSize) {
        CPUAdRequest.Builder loadParamsbuilder = new CPUAdRequest.Builder();
        loadParamsbuilder
                .setDownloadAppConfirmPolicy(1)//下载确认
                .setCustomUserId(getUserId(context))   //设置虚拟用户ID
                .addExtra("locknews", CpuUtils.getLockNewsValue());
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) {
            loadParamsbuilder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) {
            loadParamsbuilder.setListScene(15);
            loadParamsbuilder.setKeyWords(hotword);
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            loadParamsbuilder.setSubChannelId(subChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            loadParamsbuilder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }

        cpuManager.setRequestParameter(loadParamsbuilder.build());

        cpuManager.setRequestTimeoutMillis(10 * 1000);
        // Clamps the page size to 10–20, so a configured 5 becomes 10 and 30 becomes 20.
        cpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    /**
     * Creates a card stamped with the request's channel, position and scene data. Hot-channel
     * cards get a fixed display and view type. For other cards, DataCheckHelper picks the view
     * type and the display is derived from it.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData data, String jjChannelId, int cpChannelId, String posId, int useScene) {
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
            int cpuType = DataCheckHelper.checkBdItemViewType(item);
            item.setDisplay(CpuUtils.getViewType(cpuType));
            item.setItemViewType(cpuType);
        }
        return item;
    }

    /**
     * Entry point that uses the stored first-launch flag and starts the retry count at 0.
     */
    public InfoStreamResult load(Context context, ChannelBean bean, String jjChannelId, int cpChannelId, String bdPosId, String hotword, int useScene, boolean isOpenWebview) {
        return load(context, bean, jjChannelId, cpChannelId, bdPosId, hotword, null, 0, useScene, isOpenWebview);
    }

    /**
     * Runs one blocking request and returns the filtered cards inside a result. The result is
     * Success when at least one card survives filtering and No_Data when the request succeeded but
     * none survived. When the result list is null, the SDK status code is appended to CpuError.
     */
    @Nullable
    public InfoStreamResult load(Context context, ChannelBean bean, String jjChannelId, int cpChannelId, String bdPosId, String hotword, Boolean firstLaunchLoadAd, int repeatCount, int useScene, boolean isOpenWebview) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // The effective flag is captured before the stored one is cleared, so only a call that
        // sees true can retry. A flag passed by the caller overrides the stored one.
        boolean realFirstLoadAd = firstLaunchLoadAd == null ? sFirstLaunchLoadAd : firstLaunchLoadAd;
        // Cleared and persisted after the first load in the process, so later launches start with
        // false.
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        boolean includeBaiduAd;
        int pageIndex;
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // Because the stored time starts at 0, the first request always counts as timed out. A
            // gap of more than ten minutes restarts hot-word paging at 1 and empties the kept
            // list.
            boolean isOutTime = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + isOutTime);
            if (isOutTime) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Hot-word pages never ask for ads.
            includeBaiduAd = false;
            pageIndex = ++mHotWordPageIndex;
        } else {
            // Pages walk the ad cycle in order, so with a 10-slot cycle page 11 reuses slot 0.
            if (mIncludeAd.size() > 0) {
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                includeBaiduAd = true;
            }
            pageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" +
                hotword + ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);

        // Either callback counts this latch down through ReqParams. await() has no timeout of its
        // own, so the call returns only after a callback fires or the thread is interrupted.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotWordChannel);
        final ReqParams requestInfo = reqParams;
        // Only the two result callbacks are overridden here; MyCPUAdListener supplies empty bodies
        // for the rest.
        NativeCPUManager cpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + ads.size());
                requestInfo.handleResult(ads);
            }

            @Override
            public void onAdError(String msg, int statusCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + statusCode);
                requestInfo.handleError(statusCode, msg);
            }
        });

        setRequestParameter(context, cpuManager, cpChannelId, hotword, pageSize);
        cpuManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + realFirstLoadAd + ", repeatCount:" + repeatCount +
                ", reqParams.resultErrCode:" + reqParams.resultErrCode);

        // On a first-launch load, an SDK status of 1 triggers a fresh request with the same
        // arguments. repeatCount can be 0 to 5 here, so up to six retries follow the first
        // attempt, and each retry advances the page counter again.
        if (realFirstLoadAd && reqParams.resultErrCode == 1 && repeatCount <= 5) {
            return load(context, bean, jjChannelId, cpChannelId, bdPosId, hotword, true, repeatCount + 1, useScene, isOpenWebview);
        }

        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        // Reports the raw item count before filtering, and the status code when the request
        // failed.
        PrireRaStatsUtils.smart_info_request_1(bean, CommonUtils.getListSize(reqParams.result), 0,
                reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);

        List<NewsCardItem> tempNewsList = null;
        if (reqParams.result != null) {
            tempNewsList = new ArrayList<>();
            sensitiveCheck:
            for (int i = 0; i < reqParams.result.size(); i++) {
                CpuNativeCardItem item = transformIBasicCPUData(reqParams.result.get(i), jjChannelId, cpChannelId, mPosId, useScene);
                // Hot-word cards are kept before any filtering, so the kept list can hold cards
                // that this call does not return.
                if (isHotWordChannel) {
                    mHotWordList.add(item);
                }
                DebugLogUtil.d(TAG, "load " + item.toString());
                // In audit mode with the video-only switch on, only display 1003 passes. With
                // isOpenWebview set, only ads and display 1003 pass. Cards that pass are then
                // checked for sensitive words.
                if (!mIsAppMarketAuditMode || (!PrireRaStream.isOnlyVideoWhenAuditMode() || item.getDisplay() == 1003)) {
                    if (!isOpenWebview || item.isAd() || item.getDisplay() == 1003) {
                        String temp = DataCheckHelper.filterSensitiveWords(item);
                        // A non-null value is the matched word: it is reported and the card is
                        // skipped.
                        if (temp != null) {
                            InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, temp);
                            continue sensitiveCheck;
                        }
                        tempNewsList.add(item);
                    }
                }
            }
            // Empties the raw list once every item has been converted.
            reqParams.result.clear();

            if (isHotWordChannel) {
                // Deduplicates the whole accumulated hot-word list, not just this page.
                removeDuplicateHotWord(mHotWordList);
            }
            if (!CommonUtils.isEmpty(tempNewsList)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", tempNewsList);
        } else {
            // Reached on an SDK error, or when handleResult rejected the page; in the second case
            // the code is still -1.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        result.setNewsList(tempNewsList);
        return result;
    }


    /**
     * Returns a copy, so callers cannot change the kept list.
     */
    public List<NewsCardItem> getHotWordList() {
        return new ArrayList<>(mHotWordList);
    }

    /**
     * Holds the outcome of one request. The listener callbacks write it, and load() reads it after
     * the latch opens.
     */
    private static class ReqParams {
        String posId;
        @Nullable
        List<IBasicCPUData> result;
        int pageIndex = 0;
        boolean reqSuccess = false;
        /**
         * Stays -1 until handleError stores the SDK status code.
         */
        int resultErrCode = -1;
        CountDownLatch countDownLatch;
        boolean isHotWordChannel;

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

        public void handleError(int statusCode, String msg) {
            reqSuccess = false;
            resultErrCode = statusCode;
            result = null;
            countDown();
        }

        /**
         * A page counts as hot-word when its first item has type "hotkey", and an empty list
         * counts as not hot-word. When that does not match the channel being loaded, the items are
         * dropped but reqSuccess stays true, so load() gets a null result list with code -1.
         */
        public void handleResult(List<IBasicCPUData> ads) {
            reqSuccess = true;
            boolean isHotWord = !CommonUtils.isEmpty(ads) ? "hotkey".equals(ads.get(0).getType()) : false;
            if (isHotWord == isHotWordChannel) {
                this.result = ads;
            } else {
                this.result = null;
            }
            countDown();
        }

    }

    /**
     * Empty base listener, so anonymous subclasses override only the callbacks they use.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> arg0) {

        }

        @Override
        public void onAdError(String arg0, int arg1) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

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
        public void onDisLikeAdClick(int reasonStatus, String reasonMessage) {

        }
    }
}
