/*
 * Loads one page of Baidu content-union news and ads for a channel and turns it into an
 * InfoStreamResult by blocking the calling thread until the SDK listener answers. Each load picks
 * a page index (its own counter for the hot-word channel, a shared auto-increment otherwise) and
 * decides whether ads are mixed in. It then configures a fresh NativeCPUManager through
 * setRequestParameter, fires loadAd, and waits on a one-count latch that ReqParams releases from
 * either callback. Results are converted to news beans, filtered by audit mode, video-only,
 * sensitive words and click-URL rules, reported to stats, and wrapped with a Success, No_Data or
 * CpuError status.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsFilterUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.NewsCardItemAnalysisResult;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class CpuNativeDataLoader {

    static final String TAG = "CpuNativeDataLoader";
    /**
     * Hot-word paging restarts when more than 10 minutes (600000 ms) of elapsed realtime pass
     * between hot-word requests.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 10L * 60L * 1000L;
    /**
     * Repeating pattern of per-page "include Baidu ads" flags, built once in the constructor and
     * indexed by page index modulo its size; it always has at least one entry.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private String mPosId;
    private int mHotWordPageIndex = 0;
    private long mLastReqHotWordTime = 0;
    private List<NewsCardItem> mHotWordList = new ArrayList<>();
    /**
     * Process-wide cache of the user id, shared by all loader instances and filled lazily by
     * getUserId.
     */
    private static String mUserId;
    private Context mContext;

    /**
     * Reads the id from prefs on first use; if it is absent or empty, it makes a new one from a
     * random UUID with dashes removed, keeps the first 16 hex characters and persists it, so later
     * launches reuse the same id.
     */
    public static String getUserId(Context context) {
        if (mUserId == null) {
            mUserId = PrireRaPrefs.get().getString(context, "baidu_cpu_user_id", null);
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                PrireRaPrefs.get().putString(context, "baidu_cpu_user_id", mUserId);
            }
        }
        return mUserId;
    }

    public CpuNativeDataLoader(Context context, String posId, String extra) {
        this(context, posId, extra, false);
    }

    public CpuNativeDataLoader(Context context, String posId, String extra, boolean isVideoOnly) {
        mPosId = posId;
        mContext = context;
        setIncludeAdPercentage();
    }

    /**
     * Returns true when the URL starts with any configured prefix or contains any configured
     * substring; an empty URL or a missing filter config gives false, and prefixes are checked
     * before substrings.
     */
    private boolean filterClickUrl(String clickUrl) {
        boolean ret = false;
        InfoStreamConfigBean.FilterBean filterBean = InfoStreamManager.getConfig().getFilterBean();
        if (!TextUtils.isEmpty(clickUrl) && filterBean != null) {
            List<String> filterUrlStartsWith = filterBean.getFilterUrlStartsWith();
            List<String> filterUrlContains = filterBean.getFilterUrlContains();
            if (!CommonUtils.isEmpty(filterUrlStartsWith)) {
                for (int i = 0; i < filterUrlStartsWith.size(); i++) {
                    String urlStartStr = filterUrlStartsWith.get(i);
                    if (clickUrl.startsWith(urlStartStr)) {
                        return true;
                    }
                }
            }
            if (!CommonUtils.isEmpty(filterUrlContains)) {
                for (int i = 0; i < filterUrlContains.size(); i++) {
                    String urlStr = filterUrlContains.get(i);
                    if (clickUrl.contains(urlStr)) {
                        return true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Builds mIncludeAd from the configured ad percentage. Audit mode or 0 gives [false]; 100 or
     * more, or a negative value, gives [true]. For 1..99 the fraction is reduced by the gcd: 30%
     * gives gcd 10, 10 slots and 3 picks, so slots whose index is in the random set are true.
     */
    private void setIncludeAdPercentage() {
        if (PrireRaStream.isAppMarketAuditMode()) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }
        int percentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        if (percentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 不带百度广告 " + mIncludeAd);
        } else if (percentage > 0 && percentage < 100) {
            int gcd = CommonUtils.gcd(100, percentage);
            int start = 0;
            int end = 100 / gcd;
            int num = percentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
            Set<Integer> randomSet = CommonUtils.random(start, end, num);
            for (int i = 0; i < end; i++) {
                mIncludeAd.add(randomSet.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 是否请求百度广告：" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage 带百度广告 " + mIncludeAd);
        }
    }

    /**
     * Per-request mailbox shared between the blocked load call and the SDK callbacks; each handler
     * records the outcome and then releases the latch.
     */
    private static class ReqParams {
        String posId;
        int pageIndex = 0;
        CountDownLatch countDownLatch;
        @Nullable
        List<IBasicCPUData> result = null;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless onAdError reports a code, so a rejected or empty success still reports
         * -1 in the error status.
         */
        int resultErrCode = -1;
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

        public void handleError(final int errCode, String msg) {
            reqSuccess = false;
            resultErrCode = errCode;
            result = null;
            countDown();
        }

        /**
         * The request counts as successful even when the data is rejected. The list is kept only
         * if the type of its first item ("hotkey" or not) matches the channel kind. An empty list
         * reads as non-hotkey, so it is kept for a normal channel but becomes null for the
         * hot-word channel.
         */
        public void handleResult(final List<IBasicCPUData> temp) {
            reqSuccess = true;
            boolean isHotWord = false;
            if (!CommonUtils.isEmpty(temp)) {
                IBasicCPUData cpuData = temp.get(0);
                isHotWord = "hotkey".equals(cpuData.getType());
            }
            boolean ok = isHotWord == isHotWordChannel;
            this.result = ok ? temp : null;
            countDown();
        }
    }

    /**
     * Hands out a copy so callers can't change the loader's own list.
     */
    public List<NewsCardItem> getHotWordList() {
        return new ArrayList<>(mHotWordList);
    }

    /**
     * Convenience overload that starts with no first-launch override and a retry count of 0.
     */
    public InfoStreamResult load(final Context context, final ChannelBean channelBean, final String channelFrom, int cpChannelId,
                                 String appSid, String keyWords, final int useScene, final boolean videoOnly, Boolean includeBaiduAd) {
        return load(context, channelBean, channelFrom, cpChannelId, appSid, keyWords, null, 0, useScene, videoOnly, includeBaiduAd);
    }

    /**
     * Null until the first load reads the persisted "cpu_first_load" flag (default true); it is
     * then set to false both here and in prefs, so only the first load after install counts as
     * first.
     */
    private static Boolean sFirstLaunchLoadAd = null;

    @Nullable
    public InfoStreamResult load(final Context context, final ChannelBean channelBean, final String channelFrom, int cpChannelId,
                                 String cpuAppSid, String keyWords, Boolean firstLaunchLoadAd, int repeatCount, final int useScene, boolean videoOnly, Boolean bdAdPercentage) {
        //加载百度数据时，传入百度的APP_SID
        cpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + cpuAppSid + ", firstLaunchLoadAd:" + firstLaunchLoadAd);
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = PrireRaPrefs.get().getBoolean(PrireRaStream.getAppCtx(),"cpu_first_load", true);
        }
        boolean first;
        // An explicit firstLaunchLoadAd wins over the stored flag; retries pass true so they keep
        // counting as first.
        if (firstLaunchLoadAd == null) {
            first = sFirstLaunchLoadAd;
        } else {
            first = firstLaunchLoadAd;
        }
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            PrireRaPrefs.get().putBoolean(PrireRaStream.getAppCtx(),"cpu_first_load", false);
        }
        boolean isHotWordChannel = CpuChannel.CHANNEL_HOT.getValue() == cpChannelId;
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        final int pageIndex;
        boolean bdAd = false;
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // abs() guards against a negative difference. The first hot-word request, with
            // mLastReqHotWordTime 0, reloads once the device has been up for more than 10 minutes.
            boolean reload = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + reload);
            if (reload) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Pre-increment, so hot-word pages start at 1 after a reset.
            pageIndex = ++mHotWordPageIndex;
        } else {
            // Audit mode and forced debug keep bdAd false; otherwise an explicit bdAdPercentage
            // value wins, then the pattern slot, for example page index 23 with 10 slots uses slot
            // 3.
            if (!PrireRaStream.isAppMarketAuditMode() && !CommonLibManager.isForceDebug()) {
                if (bdAdPercentage != null) {
                    bdAd = bdAdPercentage;
                } else {
                    if (mIncludeAd.size() > 0) {
                        bdAd = mIncludeAd.get(BaiduNativeLoader.getInstance().getPageIndex() % mIncludeAd.size());
                    } else {
                        bdAd = true;
                    }
                }
            }
            pageIndex = BaiduNativeLoader.getInstance().getAutoIncrementPageIndex();
        }

        DebugLogUtil.d(TAG, "load start pageIndex:" + pageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + keyWords + ", pageSize:" + pageSize + ", includeBaiduAd:" + bdAd);
        final CountDownLatch latch = new CountDownLatch(1);
        final ReqParams params = new ReqParams(mPosId, pageIndex, latch, isHotWordChannel);
        // Each load builds a new SDK manager; the anonymous listener overrides only the two result
        // callbacks and forwards them to params.
        NativeCPUManager cpuManager = new NativeCPUManager(mContext, cpuAppSid, new MyCPUAdListener() {
            @Override
            public void onAdError(String msg, int errCode) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + errCode);
                params.handleError(errCode, msg);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                DebugLogUtil.d(TAG, "==onAdLoaded: 数据条数：" + list.size());
                params.handleResult(list);
            }
        });
        setRequestParameter(context, cpuManager, cpChannelId, keyWords, pageSize);
        cpuManager.loadAd(pageIndex, cpChannelId, bdAd);
        try {
            // Waits with no timeout, so it relies on the SDK calling onAdError or onAdLoaded. If
            // the wait is interrupted, the code goes on with whatever params hold at that moment.
            latch.await();
        } catch (InterruptedException e) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + first + ", repeatCount:" + repeatCount + ", reqParams.resultErrCode:" + params.resultErrCode);
        // Retries recurse with repeatCount + 1 from 0, so up to six retries follow the first
        // request, each with a new page index.
        if (first && params.resultErrCode == 1 && repeatCount <= 5) {
            //首次加载返回错误码1时重试，最多重试数次
            return load(context, channelBean, channelFrom, cpChannelId, cpuAppSid, keyWords, true, repeatCount + 1, useScene, videoOnly, bdAdPercentage);
        }
        // Starts as CpuError and is overwritten below with Success, No_Data or the coded error.
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        List<InfoStreamNewsBean> newsBeanList = CommonUtils2.convertList(params.result, new CommonUtils2.Converter<IBasicCPUData, InfoStreamNewsBean>() {
            @Override
            public InfoStreamNewsBean convert(IBasicCPUData input) {
                return transformIBasicCPUData(input, channelBean, useScene);
            }
        });
        DbExpNewsUtils.checkExpNewsBean("baidu", newsBeanList);
        // Built before filtering, so the reported news and exposure counts cover everything the
        // SDK returned.
        NewsCardItemAnalysisResult analysisResult = new NewsCardItemAnalysisResult(newsBeanList);
        List<NewsCardItem> finalList = null;
        int sensitiveWordsCount = 0;
        int adSensitiveWordsCount = 0;
        int clickUrlSensitiveWordsCount = 0;
        if (newsBeanList != null) {
            finalList = new ArrayList<>();
            //过滤item
            for (int i = 0; i < newsBeanList.size(); i++) {
                InfoStreamNewsBean newsBean = newsBeanList.get(i);
                DebugLogUtil.d(TAG, "load %s", newsBean);
                // In audit mode with only-video enabled, everything else is
                // dropped, ads included.
                if (PrireRaStream.isAppMarketAuditMode() && PrireRaStream.getInfoGlobalSettings().isOnlyVideoWhenAuditMode()) {
                    if (newsBean.getNewsType() != NewsType.NEWS_VIDEO) { //非视频类型
                        continue;
                    }
                }
                if (videoOnly) {
                    if (!(newsBean.isAd() || newsBean.getNewsType() == NewsType.NEWS_VIDEO)) { //非广告且非视频类型
                        continue;
                    }
                }
                // Non-ad items go through the channel's optional sensitive-word check and then the
                // click-URL filter; ads go only through the ad sensitive-word check. Each drop
                // raises its own counter and sends one stats event.
                if (!newsBean.isAd()) {
                    if (channelBean.filterSensitiveWordsEnabled()) {
                        String key = DataCheckHelper.filterSensitiveWords(newsBean);
                        if (key != null) {
                            sensitiveWordsCount++;
                            PrireRaStatsUtils.sensitive_words(channelFrom, key, null, newsBean, null, null);
                            continue;
                        }
                    }

                    String urlStr = newsBean.getClickUrl();
                    InfoNewsFilterUtils.FilterResult filterRet = InfoNewsFilterUtils.filterClickUrl(urlStr);
                    if (filterRet != null) {
                        DebugLogUtil.d(TAG, "load clickUrl 不合法，过滤掉 %s", urlStr);
                        clickUrlSensitiveWordsCount++;
                        PrireRaStatsUtils.sensitive_words(channelFrom, null, null, newsBean, filterRet.getFilterCase(), filterRet.getFilterValue());
                        continue;
                    }
                } else {
                    String key = DataCheckHelper.filterAdSensitiveWords(newsBean);
                    if (key != null) {
                        adSensitiveWordsCount++;
                        PrireRaStatsUtils.sensitive_words(channelFrom, null, key, newsBean, null, null);
                        continue;
                    }
                }

                finalList.add(newsBean);
            }
            // Empties the SDK list once its items have been converted into finalList.
            params.result.clear();
            if (!CommonUtils.isEmpty(finalList)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", finalList);
        } else {
            // A null converted list means the request failed or was rejected; the status appends
            // the error code, for example CpuError plus "-1" when a success was dropped for a
            // wrong type.
            result.setResult(new Result(Result.CpuError + String.valueOf(params.resultErrCode)));
        }
        // Sends the success status, or a 102 error built from resultErrCode, together with the
        // three filter counters.
        PrireRaStatsUtils.smart_info_request_1(channelBean, analysisResult.getNewsCount(), 0, params.reqSuccess,
                analysisResult.getNewsExpCount(), sensitiveWordsCount, adSensitiveWordsCount, clickUrlSensitiveWordsCount,
                params.reqSuccess ? ErrorCodes.SUCCESS : ErrorCodes.createError102(params.resultErrCode, null));
        DebugLogUtil.d(TAG, "load end pageIndex:" + pageIndex);
        // finalList stays null on the error path.
        result.setNewsList(finalList);
        return result;
    }

    /**
     * No-op adapter for all SDK callbacks, so the listener in load overrides only what it needs.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> iBasicCPUData) {

        }

        @Override
        public void onAdError(String msg, int errorCode) {

        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onExitLp() {

        }
    }

    /**
     * Sets the shared user id, the personal-recommend lock flag, the landing-page font and light
     * mode on the request. The list scene is chosen by channel: hot word or recommend, where
     * recommend also carries keywords. The sub-channel id is added only if non-empty, and the city
     * only for the local channel when a location is known.
     */
    private void setRequestParameter(Context context, NativeCPUManager cpuManager, int channel, String keyWords, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(context));

        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        CpuLpFontSize cpuLpFontSize = FontScaleSetting.getInstance().getWebDetailBaiduFontScale();
        if (cpuLpFontSize != null) {
            builder.setLpFontSize(cpuLpFontSize);
        }
        builder.setLpDarkMode(false);

        if (CpuChannel.CHANNEL_HOT.getValue() == channel) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == channel) {
            builder.setListScene(15);
            builder.setKeyWords(keyWords);//信息流场景设置 关键词推荐结果
        }

        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        DebugLogUtil.d(TAG, "setRequestParameter subChannelId:" + subChannelId);
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);//频道第三方标识，用于区分同一个频道下不同入口的流量
        }

        if (CpuChannel.CHANNEL_LOCAL.getValue() == channel) {
            LocationBean locationBean = LocationManager2.getInstance().getLocation();
            if (locationBean != null) {
                builder.setCityIfLocalChannel(locationBean.getCity());
            }
        }
        cpuManager.setRequestParameter(builder.build());
        cpuManager.setRequestTimeoutMillis(10000);
        // Clamps the configured size into 10..20: 8 becomes 10, 30 becomes 20, 15 stays 15.
        cpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    /**
     * Sets the use scene on a bean built by InfoNewsUtils for the given channel.
     */
    public static InfoStreamNewsBean transformIBasicCPUData(IBasicCPUData iBasicCPUData, ChannelBean channelBean, int useScene) {
        InfoStreamNewsBean of = InfoNewsUtils.newInfoStreamNewsBean(iBasicCPUData, channelBean);
        of.setUseScene(useScene);
        return of;
    }
}
