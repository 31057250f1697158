/*
 * Fetches pages of content from the SDK's `NativeCPUManager` and turns them into feed cards.
 * `load` configures a new manager and starts its asynchronous request. It then blocks on a
 * `CountDownLatch` until the listener passes either a record list or an error to a `ReqParams`
 * holder. Because of this, `load` must not run on the thread that delivers those callbacks.
 * Records are converted by `transformIBasicCPUData`, filtered, and returned in an
 * `InfoStreamResult`. Each instance keeps separate page counters for normal and hot-word requests,
 * a cycle of include-ad flags, and a hot-word list that is reset after ten idle minutes. The user
 * id and the first-launch flag are static and saved in preferences.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.LocationManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;

public class CpuNativeDataLoader {
    static final String TAG = "CpuNativeDataLoader";
    /**
     * Ten minutes in milliseconds. A hot-word request made longer than this after the previous one
     * starts again from page 1 with an empty hot-word list.
     */
    private static final long HOT_WORD_RELOAD_INTERVAL = 10 * 60 * 1000L;

    /**
     * One flag per page, saying whether that page's request includes ads. It is filled once by
     * `setIncludeAdPercentage` and read cyclically, using `mPageIndex` modulo its size.
     */
    private List<Boolean> mIncludeAd = new ArrayList<>();
    private String mPosId;
    private String mAppSid;
    private Context mContext;
    private boolean mIsAppMarketAuditMode;
    /**
     * This counter is pre-incremented for each non-hot-word request, so the first such request
     * asks for page 1.
     */
    private int mPageIndex = 0;//当前页码
    private int mHotWordPageIndex = 0;
    private long mLastReqHotWordTime = 0;
    /**
     * Shared by every loader. It is filled lazily by `getUserId`.
     */
    private static String mUserId;
    /**
     * Null until the first `load` reads the saved flag. It can be true only until that first
     * `load`, which clears it both in memory and in preferences.
     */
    private static Boolean sFirstLaunchLoadAd;
    private List<NewsCardItem> mHotWordList = new ArrayList<>();

    public CpuNativeDataLoader(Context context, String cpuNativePosId, String cpuAppSid) {
        this(context, cpuNativePosId, cpuAppSid, false);
    }

    public CpuNativeDataLoader(Context context, String cpuNativePosId, String cpuAppSid, boolean isBiddingType) {
        mPosId = cpuNativePosId;
        mAppSid = cpuAppSid;
        mContext = context;
        // Audit mode is read once here and stays fixed for this loader. `setIncludeAdPercentage`
        // below depends on it, so this assignment must come first.
        mIsAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
        setIncludeAdPercentage();
    }

    public static String getUserId(Context context) {
        // Preferences are consulted only while the static cache is null. If the stored id is null
        // or empty, a new one is made from the first 16 characters of a random UUID with its
        // dashes removed (32 hex characters cut to 16), then saved.
        if ((mUserId == null) && (TextUtils.isEmpty(mUserId = InfoStreamPreferences.getInstance(context).getStringPreferences("baidu_cpu_user_id", null)))) {
            mUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            InfoStreamPreferences.getInstance(context).setStringPreferences("baidu_cpu_user_id", mUserId);
        }
        return mUserId;
    }

    /**
     * Keeps one item per non-empty hot word: the one with the highest score, or the first one seen
     * when scores tie. Items with an empty hot word are dropped. The list is rewritten in place
     * and sorted by descending score. Every element must be a `CpuNativeCardItem`, or the casts
     * throw.
     */
    private static List<NewsCardItem> removeDuplicateHotWord(List<NewsCardItem> list) {
        if (!CommonUtils.isEmpty(list)) {
            Map<String, NewsCardItem> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
                if (!TextUtils.isEmpty(item.getHotWord())) {
                    NewsCardItem oldItem = map.get(item.getHotWord());
                    if (oldItem != null) {
                        CpuNativeCardItem oldCpuItem = (CpuNativeCardItem) oldItem;
                        if (item.getScore() > oldCpuItem.getScore()) {
                            DebugLogUtil.d(TAG, "removeDuplicateHotWord \u79fb\u9664 " + oldItem);
                            map.put(item.getHotWord(), item);
                        }
                    } else {
                        map.put(item.getHotWord(), item);
                    }
                }
            }
            // The list is refilled in place, so the caller's own list (`mHotWordList`) holds the
            // result. The returned reference is that same list.
            list.clear();
            Iterator<Map.Entry<String, NewsCardItem>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, NewsCardItem> entry = iter.next();
                list.add(entry.getValue());
            }
            map.clear();
            // `HashMap` iteration order is arbitrary, so this sort fixes the final order. Because
            // `Collections.sort` is stable, items with equal scores keep their map order.
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if ((o1 instanceof CpuNativeCardItem) && (o2 instanceof CpuNativeCardItem)) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) o2;
                        // Equal scores compare as equal.
                        if (item1.getScore() > item2.getScore()) {
                            return -1;
                        } else if (item1.getScore() < item2.getScore()) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }
        return list;
    }

    /**
     * Builds the include-ad cycle from the configured percentage. For 30: gcd(100, 30) = 10,
     * giving a cycle of 10 flags. The 3 flags at positions in `CommonUtils.random(0, 10, 3)` are
     * true, and the rest are false. 0 gives a single false. Values of 100 or more, or negative
     * values, give a single true.
     */
    private void setIncludeAdPercentage() {
        // In audit mode the cycle is a single false, so no request includes ads.
        if (mIsAppMarketAuditMode) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage isAppMarketAuditMode ");
            return;
        }
        int percentage = InfoStreamManager.getInstance().getConfigResponse().getData().getBdAdPercentage();
        int sum = 100;
        if (percentage == 0) {
            mIncludeAd.add(false);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage \u4e0d\u5e26\u767e\u5ea6\u5e7f\u544a " + mIncludeAd);

        } else if (percentage > 0 && percentage < 100) {
            // Dividing both numbers by their gcd keeps the cycle as short as possible while
            // preserving the ratio.
            int gcd = CommonUtils.gcd(sum, percentage);
            int loop = sum / gcd;
            int random = percentage / gcd;
            DebugLogUtil.d(TAG, "setIncludeAdPercentage \u516c\u7ea6\u6570\uff1a" + gcd + ", start:0, end:" + loop + ", num:" + random);
            Set<Integer> rndSet = CommonUtils.random(0, loop, random);
            for (int i = 0; i < loop; i++) {
                mIncludeAd.add(rndSet.contains(i));
            }
            DebugLogUtil.d(TAG, "setIncludeAdPercentage \u662f\u5426\u8bf7\u6c42\u767e\u5ea6\u5e7f\u544a\uff1a" + mIncludeAd);
        } else {
            mIncludeAd.add(true);
            DebugLogUtil.d(TAG, "setIncludeAdPercentage \u5e26\u767e\u5ea6\u5e7f\u544a " + mIncludeAd);
        }
    }

    /**
     * Applies the per-request settings to a freshly made manager. These are: download-confirm
     * policy, user id, lock-news extra, list scene, sub-channel and local city. The page size is
     * clamped to 10..20, so 5 becomes 10, 30 becomes 20 and 15 stays 15.
     */
    private void setRequestParameter(Context context, NativeCPUManager CPUManager, int cpChannelId, String hotWord, int pageSize) {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        builder.setCustomUserId(getUserId(context));//自定义用户id
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());

        // The hot channel uses scene 19. The recommend channel uses 15 and passes the keywords.
        // Other channels set neither.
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
        if (CpuChannel.CHANNEL_LOCAL.getValue() == cpChannelId) {
            //定位城市
            builder.setCityIfLocalChannel(LocationManager.getInstance().getCity());
        }
        CPUManager.setRequestParameter(builder.build());
        CPUManager.setRequestTimeoutMillis(10 * 1000);
        CPUManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
    }

    /**
     * Stamps the new card with the current time, source keys, channel ids, position id and use
     * scene. Hot-channel cards get display 1004 and view type 10. All other cards take their view
     * type from `DataCheckHelper`, with the display value mapped from it by `CpuUtils`.
     */
    public static CpuNativeCardItem transformIBasicCPUData(IBasicCPUData cpuData, String jjChannelId, int cpChannelId, String positionId, int useScene) {
        CpuNativeCardItem cpuNativeCardItem = new CpuNativeCardItem(cpuData);
        cpuNativeCardItem.setTimeStamp(System.currentTimeMillis());
        cpuNativeCardItem.setAccessCp(34);
        cpuNativeCardItem.setCpChannelId(String.valueOf(cpChannelId));
        cpuNativeCardItem.setJjChannelId(jjChannelId);
        cpuNativeCardItem.setPositionId(positionId);
        cpuNativeCardItem.setCpKey("baidu-yuansheng");
        cpuNativeCardItem.setCpSrc("baidu-yuansheng");
        cpuNativeCardItem.setUseScene(useScene);
        boolean isHotWordChannel = (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId);
        if (isHotWordChannel) {
            cpuNativeCardItem.setDisplay(1004);
            cpuNativeCardItem.setItemViewType(10);
        } else {
            int viewType = DataCheckHelper.checkBdItemViewType(cpuNativeCardItem);
            cpuNativeCardItem.setDisplay(CpuUtils.getViewType(viewType));
            cpuNativeCardItem.setItemViewType(viewType);
        }
        return cpuNativeCardItem;
    }

    /**
     * Returns a new list, so callers that add or remove items leave the loader's hot-word list
     * unchanged.
     */
    public List<NewsCardItem> getHotWordList() {
        return new ArrayList<>(mHotWordList);
    }

    /**
     * Shorthand for the full `load`. It passes a null `loadAdFirst`, which means the saved
     * first-launch flag decides. It also starts the retry count at 0.
     */
    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId, String cpTag, String keywords, int useScene, boolean removeNoPictureNews) {
        return load(context, channelBean, jjChannelId, cpChannelId, cpTag, keywords, null, 0, useScene, removeNoPictureNews);
    }

    @Nullable
    public InfoStreamResult load(Context context, ChannelBean channelBean, String jjChannelId, int cpChannelId, String cpTag,
                                 String keywords, Boolean loadAdFirst, int repeatCallCount, int useScene, boolean removeNoPictureNews) {
        DebugLogUtil.d(TAG, "load start sCpuLoadAdFirst:" + sFirstLaunchLoadAd + ", AppSid:" + mAppSid + ", firstLaunchLoadAd:" + loadAdFirst);
        // The saved flag is read at most once per process, because the static field is null only
        // until this point.
        if (sFirstLaunchLoadAd == null) {
            sFirstLaunchLoadAd = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("cpu_first_load", true);
        }
        // A non-null argument wins over the saved flag. Retries below always pass true.
        boolean firstLaunchLoadAd = loadAdFirst == null ? sFirstLaunchLoadAd : loadAdFirst;
        if (sFirstLaunchLoadAd) {
            sFirstLaunchLoadAd = false;
            InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("cpu_first_load", false);
        }
        boolean isHotWordChannel = (CpuChannel.CHANNEL_HOT.getValue() == cpChannelId);
        int pageSize = InfoStreamManager.getInstance().getConfigResponse().getData().getRefreshNumber();
        boolean includeBaiduAd = true;
        int reqPageIndex;
        if (isHotWordChannel) {
            long curTime = SystemClock.elapsedRealtime();
            // `elapsedRealtime` is milliseconds since boot and the initial last time is 0. So the
            // first hot-word request counts as timed out unless the device booted less than ten
            // minutes ago.
            boolean isTimeout = Math.abs(curTime - mLastReqHotWordTime) > HOT_WORD_RELOAD_INTERVAL;
            DebugLogUtil.d(TAG, "load curTime:" + curTime + ", lastTime:" + mLastReqHotWordTime + ", timeout:" + isTimeout);
            if (isTimeout) {
                mHotWordPageIndex = 0;
                mHotWordList.clear();
            }
            mLastReqHotWordTime = curTime;
            // Hot-word requests count pages separately and never include ads.
            reqPageIndex = ++mHotWordPageIndex;
            includeBaiduAd = false;
        } else {
            if (mIncludeAd.size() > 0) {
                // The flag is picked before the increment. For example, with a 10-flag cycle and
                // `mPageIndex` at 12, this request uses flag 2 and asks for page 13.
                includeBaiduAd = mIncludeAd.get(mPageIndex % mIncludeAd.size());
            }
            reqPageIndex = ++mPageIndex;
        }
        DebugLogUtil.d(TAG, "load start pageIndex:" + reqPageIndex + ", cpChannelId:" + cpChannelId + ", hotWord:" + keywords + ", pageSize:" + pageSize + ", includeBaiduAd:" + includeBaiduAd);
        // Block until the SDK callback delivers a result or an error
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The listener writes into this holder before counting down. Returning from `await` makes
        // those writes visible to this thread.
        ReqParams reqParams = new ReqParams(mPosId, reqPageIndex, countDownLatch, isHotWordChannel);
        // A new manager and listener are created for each call. The listener extends the no-op
        // adapter below and overrides only the two callbacks that end the wait.
        NativeCPUManager CPUManager = new NativeCPUManager(mContext, mAppSid, new MyCPUAdListener() {
            @Override
            public void onAdError(String msg, int err) {
                DebugLogUtil.d(TAG, "==onAdError msg:" + msg + ", code:" + err);
                reqParams.handleError(err, msg);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> adResponse) {
                DebugLogUtil.d(TAG, "==onAdLoaded: \u6570\u636e\u6761\u6570\uff1a" + adResponse.size());
                reqParams.handleResult(adResponse);
            }
        });
        setRequestParameter(context, CPUManager, cpChannelId, keywords, pageSize);
        CPUManager.loadAd(reqPageIndex, cpChannelId, includeBaiduAd);
        try {
            // An interrupt ends the wait early, and the method continues with whatever `ReqParams`
            // holds at that moment.
            countDownLatch.await();
        } catch (InterruptedException e) {
        }
        DebugLogUtil.d(TAG, "load end firstLoadAd:" + firstLaunchLoadAd + ", repeatCount:" + repeatCallCount + ", reqParams.resultErrCode:" + reqParams.resultErrCode);
        // On a first-launch load, error code 1 triggers a recursive retry. Counts 0 through 5 pass
        // the check, so there are at most six retries and seven requests. Each retry also advances
        // the page counter.
        if (firstLaunchLoadAd && reqParams.resultErrCode == 1 && repeatCallCount <= 5) {
            return load(context, channelBean, jjChannelId, cpChannelId, cpTag, keywords, true, repeatCallCount + 1, useScene, removeNoPictureNews);
        }
        List<NewsCardItem> items = null;
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null);
        // Statistics record the raw record count and outcome before any filtering.
        PrireRaStatsUtils.smart_info_request_1(channelBean, CommonUtils.getListSize(reqParams.result), 0, reqParams.reqSuccess ? "success" : "failure_" + reqParams.resultErrCode);
        if (reqParams.result != null) {
            items = new ArrayList<>();
            for (int i = 0; i < reqParams.result.size(); i++) {
                IBasicCPUData cpuData = reqParams.result.get(i);
                CpuNativeCardItem cpuNativeCardItem = transformIBasicCPUData(cpuData, jjChannelId, cpChannelId, mPosId, useScene);
                // The hot-word list collects every converted card, including cards the filters
                // below drop from the returned page.
                if (isHotWordChannel) {
                    mHotWordList.add(cpuNativeCardItem);
                }
                DebugLogUtil.d(TAG, "load " + cpuNativeCardItem.toString());
                // In audit mode keep only videos; optionally drop non-ad items that are not videos
                if (mIsAppMarketAuditMode && PrireRaStream.isOnlyVideoWhenAuditMode() && cpuNativeCardItem.getDisplay() != 1003) {
                } else if (removeNoPictureNews && !cpuNativeCardItem.isAd() && cpuNativeCardItem.getDisplay() != 1003) {
                } else {
                    // A non-null return is the matched sensitive word. That card is reported and
                    // left out of the page.
                    String wordKey = DataCheckHelper.filterSensitiveWords(cpuNativeCardItem);
                    if (wordKey != null) {
                        InfoStreamStatisticsPolicy.sensitive_words(jjChannelId, wordKey);
                    } else {
                        items.add(cpuNativeCardItem);
                    }
                }
            }
            reqParams.result.clear();
            if (isHotWordChannel) {
                // The return value is not needed, because `mHotWordList` is rewritten in place.
                removeDuplicateHotWord(mHotWordList);
            }
            // `No_Data` covers both an empty SDK list and a list whose cards were all filtered
            // out.
            if (!CommonUtils.isEmpty(items)) {
                result.setResult(Result.Success);
            } else {
                result.setResult(Result.No_Data);
            }
            NewsCardItem.print("load final ", items);
        } else {
            // The error code is appended to the `CpuError` name. A list rejected by `handleResult`
            // leaves the code at -1, so that case reports -1.
            result.setResult(new Result(Result.CpuError + String.valueOf(reqParams.resultErrCode)));
        }
        DebugLogUtil.d(TAG, "load end pageIndex:" + reqPageIndex);
        // The news list stays null on the error path.
        result.setNewsList(items);
        return result;
    }

    /**
     * Per-request state shared between `load` and the SDK listener. Exactly one of the two
     * handlers should run to release the latch.
     */
    private static class ReqParams {
        int pageIndex = 0;
        boolean reqSuccess = false;
        /**
         * Stays -1 unless `handleError` reports a code.
         */
        int resultErrCode = -1;
        String posId;
        CountDownLatch countDownLatch;
        boolean isHotWordChannel;
        @Nullable
        List<IBasicCPUData> result;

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

        public void handleError(int err, String msg) {
            reqSuccess = false;
            resultErrCode = err;
            result = null;
            countDown();
        }

        /**
         * Keeps the list only when its first record's "hotkey" type matches the kind of channel
         * requested. An empty list counts as not hotkey. So an empty list is kept for a normal
         * channel but becomes null for the hot channel, which `load` then reports as an error.
         * `reqSuccess` is true either way.
         */
        public void handleResult(List<IBasicCPUData> ad) {
            reqSuccess = true;
            boolean isHotKey = false;
            if (!CommonUtils.isEmpty(ad)) {
                IBasicCPUData first = ad.get(0);
                String type = first.getType();
                isHotKey = "hotkey".equals(type);
            }
            if (isHotKey == isHotWordChannel) {
                result = ad;
            } else {
                result = null;
            }
            countDown();
        }
    }

    /**
     * Empty implementations of every `CPUAdListener` callback, so subclasses override only the
     * ones they need.
     */
    private static class MyCPUAdListener implements NativeCPUManager.CPUAdListener {
        @Override
        public void onAdLoaded(List<IBasicCPUData> cpuDataList) {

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
        public void onExitLp() {
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    }
}
