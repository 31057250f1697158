/*
 * Fetches one page of content from the ad SDK's NativeCPUManager and turns it into an
 * InfoStreamResult of filtered CpuNativeCardItem cards. load runs the request on the calling
 * thread and blocks on a CountDownLatch until the listener fills a ReqParams with either the data
 * or an error. Each loader keeps page counters across calls, plus a cyclic schedule in mIncludeAd
 * that decides per page whether ads are requested. The hot channel pages separately and restarts
 * after ten idle minutes, and its items collect into a score-sorted, de-duplicated hot word list.
 */
package ticl.h.h.h.h.infostream.baiducpu;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.LocationManager;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.model.Result;
import ticl.h.h.h.h.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamResult;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    /**
     * 600000 ms, compared against SystemClock.elapsedRealtime readings.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000L; // 10分钟

    /**
     * Static, so every loader in the process sends the same user id once it is loaded or created.
     */
    private static String mUserId;

    /**
     * Cyclic schedule read at mPageIndex modulo its size; each entry says whether that page asks
     * for ads.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    /**
     * Number of non-hot pages requested so far; the next request uses mPageIndex + 1, so the first
     * page is 1.
     */
    private int mPageIndex = 0;
    private int mHotWordPageIndex = 0;
    private long mLastReqHotWordTime = 0;
    private List<NewsCardItem> mHotWordList = new ArrayList<>();
    private Context mContext;
    private String mPosId;
    private String mAppSid;
    private boolean mIsAppMarketAuditMode; //是否处于应用商店审核模式

    public CpuNativeDataLoader(Context context, String posId, final String appSid) {
        this(context, posId, appSid, false);
    }

    /**
     * Reads the id from preferences once per process; if it is absent or empty, it creates the
     * first 16 hex characters of a random UUID without dashes and stores that, so the id persists
     * across launches.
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
     * Keeps one item per non-empty hot word, the one with the highest score, with ties keeping the
     * first seen, then sorts descending by score. Items with an empty hot word are dropped. Every
     * element must be a CpuNativeCardItem or the cast throws. The list is changed in place and
     * also returned.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            Map<String, CpuNativeCardItem> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
                String hotword = item.getHotWord();
                if (TextUtils.isEmpty(hotword)) {
                    continue;
                }
                CpuNativeCardItem existsItem = map.get(hotword);
                if (existsItem != null) {
                    if (item.getScore() > existsItem.getScore()) {
                        DebugLogUtil.d(TAG, "removeDuplicateHotWord 移除 " + existsItem);
                        map.put(item.getHotWord(), item);
                    }
                } else {
                    map.put(item.getHotWord(), item);
                }
            }
            // Refills the caller's list from the map, so map iteration order decides the order of
            // equal-score items, since the later sort is stable.
            list.clear();
            for (Map.Entry<String, CpuNativeCardItem> e : map.entrySet()) {
                list.add(e.getValue());
            }
            map.clear();
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) o2;
                        // Equal scores compare as equal.
                        return item1.getScore() > item2.getScore() ? -1 : (item1.getScore() < item2.getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    /**
     * Builds the smallest cycle that gives the configured ad percentage. For example, 30 gives
     * gcd(100, 30) = 10, so the cycle has 10 slots and CommonUtils.random(0, 10, 3) picks the
     * slots set to true; 25 gives 4 slots with 1 true. Audit mode or 0 yields a single false, so
     * ads are never requested.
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
            final int DIVISOR = 100;
            int gcd = CommonUtils.gcd(DIVISOR, percentage);
            final int start = 0;
            final int end = DIVISOR / gcd;
            final int num = percentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> filterIndexSet = CommonUtils.random(start, end, num);
            for (int i = start; i < end; i++) {
                mIncludeAd.add(filterIndexSet.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            // Reached for 100 and above and also for negative values, giving a single true entry
            // so every page requests ads.
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    private void setRequestParameter(Context context, NativeCPUManager cpuManager, int cpChannelId, String hotword, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1)
                .setCustomUserId(getUserId(context))
                .addExtra("locknews", CpuUtils.getLockNewsValue());

        // The hot channel and the recommend channel get different list scenes; only the recommend
        // channel sends the hot word as keywords.
        if (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId) { // 热点频道
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == cpChannelId) { // 推荐频道，按热词请求
            builder.setListScene(15) .setKeyWords(hotword);
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) { // 同城频道 设置地址
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        cpuManager.setRequestParameter(builder.build());
        cpuManager.setRequestTimeoutMillis(10000);  // 请求超时时间
        // Clamps the configured size into 10 to 20, so 5 becomes 10 and 30 becomes 20.
        pageSize = Math.min(20, Math.max(10, pageSize));
        cpuManager.setPageSize(pageSize);
    }

    /**
     * API
     * 请求CPU数据
     * 每个频道都有与之对应的cp_channel_id
     *
     * @param jjChannelId    今日的 频道ID
     * @param cpChannelId    聚合 频道ID
     * @param itemViewPosId  广告位ID
     * @param hotword        热词
     * @param useScene       刷新新闻列表界面场景
     * @param isVideoChannel 是否视频频道
     */
    public InfoStreamResult load(Context context, ChannelBean channelBean, final String jjChannelId,
                                 final int cpChannelId, final String itemViewPosId,
                                 final String hotword, int useScene, boolean isVideoChannel) {
        // Starts with repeatCount 0 and a null firstLoadAd, so the persisted first-launch flag
        // decides whether retries are allowed.
        return load(context, channelBean, jjChannelId, cpChannelId, itemViewPosId,
                hotword, null, 0, useScene, isVideoChannel);
    }

    /**
     * Lazily loaded first-launch flag shared by all loaders; it is true only until the first load
     * in a fresh install.
     */
    private static Boolean sFirstLaunchLoadAd;

    /**
     * API
     * 请求CPU数据
     * 每个频道都有与之对应的cp_channel_id
     *
     * @param jjChannelId    今日的 频道ID
     * @param cpChannelId    聚合 频道ID
     * @param itemViewPosId  广告位ID
     * @param hotword        热词
     * @param firstLoadAd    是否第一次加载
     * @param repeatCount    重复调用次数，避免死循环
     * @param useScene       刷新新闻列表界面场景
     * @param isVideoChannel 是否视频频道
     */
    @Nullable
    public InfoStreamResult load(Context context, ChannelBean channelBean,
                                 final String jjChannelId, final int cpChannelId,
                                 final String itemViewPosId,
                                 final String hotword, Boolean firstLoadAd,
                                 int repeatCount, final int useScene, boolean isVideoChannel) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + firstLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // Captured before the flag is cleared below, so the very first call still counts as a
        // first launch.
        final boolean firstLaunchLoadAd = firstLoadAd == null ? sFirstLaunchLoadAd : firstLoadAd;
        if (sFirstLaunchLoadAd) {
            // 标记为false
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }
        int pageIndex;
        boolean includeBaiduAd = false;
        final boolean isHotChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        final int cpuPageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        if (isHotChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // Math.abs guards against a reading below the stored one. On the first call the stored
            // time is 0, so the reset happens if the device has been up more than ten minutes,
            // which is harmless on empty state.
            boolean timeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + timeout);
            // 超过时间段，后面重新开始请求
            if (timeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Hot pages never request ads: includeBaiduAd stays false on this branch.
            pageIndex = mHotWordPageIndex + 1;
            mHotWordPageIndex = pageIndex;
        } else {
            if (mIncludeAd.size() > 0) {
                // The schedule is read before the counter advances, so page 1 uses slot 0, page 2
                // slot 1, and so on, wrapping around.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            } else {
                includeBaiduAd = true;
            }
            pageIndex = mPageIndex + 1;
            mPageIndex = pageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + hotword + ", pageSize:" + cpuPageSize +
                ", includeBaiduAd:" + includeBaiduAd);
        // The count of 1 is released by whichever callback arrives first. countDown happening
        // before await returns makes the callback's writes to reqParams visible here.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ReqParams reqParams = new ReqParams(mPosId, pageIndex, countDownLatch, isHotChannel);
        NativeCPUManager cpuManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> pCpuAdData) {
                DebugLogUtil.d(TAG, "==onAdLoaded: " + "数据条数：" + pCpuAdData.size());
                reqParams.handleResult(pCpuAdData);
            }

            @Override
            public void onAdError(String err, int errCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + err + ", code:" + errCode);
                reqParams.handleError(errCode, err);
            }
        });

        setRequestParameter(context, cpuManager, cpChannelId, hotword, cpuPageSize);
        cpuManager.loadAd(pageIndex, cpChannelId, includeBaiduAd);
        try {
            // Blocks with no wait limit of its own; only the 10 s request timeout set on the
            // manager bounds it. If interrupted, it continues with ReqParams as it stands: with no
            // callback yet, result is null and the error code is -1.
            countDownLatch.await();
        } catch (InterruptedException pE) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLaunchLoadAd + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // 首次加载时错误码为1则重试，最多重试到第5次
        if (firstLaunchLoadAd && (reqParams.resultErrCode == 1) && repeatCount <= 5) {
            return load(context, channelBean, jjChannelId, cpChannelId, itemViewPosId, hotword,true, repeatCount + 1, useScene, isVideoChannel);
        }

        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        // Statistics use the raw count from the SDK, before any filtering.
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);

        ArrayList<NewsCardItem> newsList = null;
        if (reqParams.result != null) {
            newsList = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                CpuNativeCardItem newsCardItem = transformIBasicCPUData(reqParams.result.get(i), jjChannelId, cpChannelId, mPosId, useScene);
                if (isHotChannel) {
                    // Hot items go into the hot word list before the filters below, so items
                    // dropped from newsList still appear there.
                    mHotWordList.add(newsCardItem);
                }
                DebugLogUtil.d(CpuNativeDataLoader.TAG, "load " + newsCardItem.toString());

                // In audit mode with the video-only option, only items with display 1003 survive.
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && newsCardItem.getDisplay() != 1003) {
                    continue;
                }
                // 视频频道只保留广告和视频
                boolean checked = !isVideoChannel || newsCardItem.isAd() || newsCardItem.getDisplay() == 1003;
                if (!checked) {
                    continue;
                }
                // A non-null return is the matched word; that item is reported and left out.
                String sensitiveWord = DataCheckHelper.filterSensitiveWords(newsCardItem);
                if (sensitiveWord != null) {
                    InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, sensitiveWord);
                } else {
                    newsList.add(newsCardItem);
                }
            }
            // The SDK's list is emptied once it has been converted.
            reqParams.result.clear();
            if (isHotChannel) {
                removeDuplicateHotWord(mHotWordList);
            }

            if (!CommonUtils.isEmpty(newsList)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", newsList);
        } else {
            // Null result covers SDK errors, a channel/type mismatch found in ReqParams, and
            // interruption; the code is appended to CpuError's string form, for example -1 when no
            // error code was given.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        result.setNewsList(newsList);
        return result;
    }

    /**
     * Stamps the current time and fixed source keys on the wrapped item. The hot channel gets
     * fixed display and view type values; other channels derive both from DataCheckHelper and
     * CpuUtils.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData pageResultBean, String jjChannelId, int cpChannelId, String posId, int useScene) {
        CpuNativeCardItem result = new CpuNativeCardItem(pageResultBean);
        result.setTimeStamp(System.currentTimeMillis());
        result.setAccessCp(34);
        result.setCpChannelId(String.valueOf(cpChannelId));
        result.setJjChannelId(jjChannelId);
        result.setPositionId(posId);
        result.setCpKey("baidu-yuansheng");
        result.setCpSrc("baidu-yuansheng");
        result.setUseScene(useScene);
        boolean isHotChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        if (isHotChannel) {
            result.setDisplay(1004);
            result.setItemViewType(10);
        } else {
            final int itemType = DataCheckHelper.checkBdItemViewType(result);
            result.setDisplay(CpuUtils.getViewType(itemType));
            result.setItemViewType(itemType);
        }
        return result;
    }

    /**
     * 获取热词数据list
     */
    public List<NewsCardItem> getHotWordList() {
        // Returns a copy, so callers can change the result without touching the loader's list.
        return new ArrayList<NewsCardItem>(mHotWordList);
    }

    public CpuNativeDataLoader(Context context, String posId, final String appSid, boolean isAppMarketAudit) {
        mPosId = posId;
        mAppSid = appSid;
        mContext = context;
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        // Must run after mIsAppMarketAuditMode is set, because audit mode forces an ad-free
        // schedule. The audit flag comes from the config response.
        setIncludeAdPercentage();
    }

    /**
     * Collects the outcome of one request for the thread waiting in load; one instance is used per
     * call.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        @Nullable
        List<IBasicCPUData> result;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless onAdError supplies a code.
         */
        int resultErrCode = -1;
        private CountDownLatch countDownLatch;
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

        public void handleError(int errCode, String msg) {
            reqSuccess = false;
            resultErrCode = errCode;
            result = null;
            countDown();
        }

        /**
         * The data is kept only when its kind matches the channel. A first item typed "hotkey" is
         * accepted only for the hot channel, and any other data only for non-hot channels. An
         * empty list sent to the hot channel is therefore discarded. reqSuccess is still true when
         * the data is discarded.
         */
        public void handleResult(List<IBasicCPUData> result) {
            reqSuccess = true;
            boolean checkResult = true;
            if (!CommonUtils.isEmpty(result) && "hotkey".equals(result.get(0).getType())) { // 判断是否是热词频道
                checkResult = isHotWordChannel;
            } else {
                checkResult = !isHotWordChannel;
            }

            if (checkResult) {
                this.result = result;
            } else {
                this.result = null;
            }
            countDown();
        }
    }

    /**
     * Empty implementations of every CPUAdListener callback, so the anonymous listener in load
     * overrides only the load and error callbacks.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {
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
        public void onDisLikeAdClick(int i, String s) {
        }

        @Override
        public void onExitLp() {
        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {
        }

        @Override
        public void onAdError(String s, int i) {

        }
    }
}
