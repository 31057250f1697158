/*
 * Loads, assembles and caches news feed pages for one MultiChannel, with one instance per channel
 * kept in a static map. A top refresh runs requestInfoCardData, which takes news from the first
 * child channel that succeeds (or from the Baidu mixed helper), may gather topic hot words and an
 * aggregation at the same time, and waits up to 21 seconds on a latch. It then inserts entry and
 * ad cards, and handleResult rebuilds the cache from that page. Bottom loads append to the cache,
 * and getDataFromCache reads index windows from it, with mDisplayInfoCount as the shared cursor.
 * Hot-word channels skip the cache and return the CpuNativeDataLoader's hot word list, which needs
 * setCpuNativeDataLoader first.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import android.content.Context;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tibl.d.d.d.d.infostream.AdSdKWrapper;
import tibl.d.d.d.d.infostream.IPrireRaAggregation;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.aggregation.AggregationManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWord;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuUtils;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.ScreenStateUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.d.d.d.d.infostream.entity.NewsItemTopic;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.cache.InfoStreamCache;
import tibl.d.d.d.d.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.d.d.d.d.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.d.d.d.d.infostream.newscard.model.Result;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;
import tibl.d.d.d.d.infostream.stats.StatsAgent;
import tibl.sdk.smart.lib.core.infostream.tt.DPHolder;

public final class DataProcessHelper {
    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * One helper per MultiChannel, so lookups depend on MultiChannel's equals and hashCode.
     * Entries are only added, through the synchronized getInstance, and nothing in this class
     * removes them.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    private final MultiChannel mMultiChannel;
    private final boolean mIsHotWordChannel;
    private final Context mContext;
    private final String TAG;

    /**
     * Cursor into the cache: how many cached items have already been handed out, used as the start
     * of the next window. handleResult resets and advances it, handleTopOfLabel lowers it, bottom
     * loads advance it, and the hot-word and cache reads overwrite it with a list size.
     */
    private int mDisplayInfoCount = 0;
    /**
     * Fixed by the first getInstance call for this channel, then attached to every news bean and
     * passed to the data sources.
     */
    private String mPositionId;
    /**
     * Overwritten by every getRequestID call, so it only ever holds the latest request's id.
     */
    private String mRequestID;

    private InfoStreamCache mInfoStreamCache;
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs. While it is null, requestInfoCardData skips
     * every Baidu CPU child channel.
     */
    private DataSourcePortContext mDataSourceCpu;
    /**
     * Source of the hot word list for hot-word channels. When it is null, those paths return an
     * Exception result and send a "smart_info_exc_cpudataloader" stats event.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private JjApiMixedHelper mJjApiMixedHelper; // JJ混排
    private BaiduMixedHelper mImgTxtVideoMixedHelper; // 百度图文+视频混排工具

    /**
     * Throws IllegalArgumentException when positionId or multiChannel is null. The context must
     * not be null, because only its application context is used.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel multiChannel) {
        if (positionId == null) throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        if (multiChannel == null) throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        TAG = "DataProcessHelper_" + multiChannel.getName();
        // Keeps the application context instead of the caller's, because the helper lives on in
        // the static map after the caller is gone.
        mContext = context.getApplicationContext();
        mMultiChannel = multiChannel;
        mPositionId = positionId;
        mIsHotWordChannel = multiChannel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + multiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        // The cache is scoped to this MultiChannel, which matches the one-helper-per-channel map.
        mInfoStreamCache = new InfoStreamCache(multiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(multiChannel, mDataSourceApi);
        // The Baidu mixed helper reuses the same API data source and JJ mixer, so mixed and
        // non-mixed requests share them.
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, multiChannel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * Inserts a NewsEntry every getEntryIndexInterval original items, but only when the DP SDK is
     * supported and the channel supports entries. The list is changed in place.
     */
    private static void addEntryCardItems(List<NewsCardItem> list, ChannelBean channel, @Nullable NewsEntry lastNewsEntry, boolean isRefreshTop) {
        // 有开启 且 支持此栏目时，插入小视频入口位置，直接插入数据
        if (DPHolder.getInstance().isSupportDpSdk() && channel.supportEntry()) {
            // The first index depends on the case: a top refresh uses getEntryFirstIndex. A load
            // more with a previous entry uses interval minus the items already shown after it,
            // clamped to 0. A load more without one starts at 0.
            int index = 0;
            // 第一次加载，top刷新时
            if (isRefreshTop) {
                index = channel.getEntryFirstIndex();// 列表的第一个位置
            } else {
                // 加载更多时的索引，如果上一个有入口
                if (lastNewsEntry != null) {
                    // 获取下一个插入位置
                    index = Math.max(channel.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
                }
            }
            // 外层循环固定步长，内部插点
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isRefreshTop);
            // Example with interval 5, first index 3 and 10 items: insert at 3, which gives size
            // 11 and i = 4 then 9. Insert at 9, which gives size 12 and i = 10 then 15, so the
            // loop stops. The two entries have five original items between them.
            for (int i = index; i < list.size(); i += channel.getEntryIndexInterval()) {
                // A negative first index inserts nothing until the stride carries i to 0 or above.
                if (i >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + i + ", fromTop:" + isRefreshTop);
                    NewsEntry entry = new NewsEntry();
                    entry.setAccessCp(channel.getAccessCp());
                    entry.setCpKey(channel.getCpKey());
                    // Entry cards are created with their refresh view turned off and take the
                    // channel's access CP and CP key.
                    entry.setSupportRefreshView(false);
                    list.add(i, entry);
                    i++;//因为每次多添加一个，所以最后是加+1位置
                }
            }
        }
    }

    /**
     * 在列表中插入广告
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> cardList, ChannelBean currentChannel, @Nullable List<NewsCardItem> adCardList) {
        // Returns null, and leaves cardList untouched, when any of these hold: the ad SDK is off,
        // the channel or list is missing or empty, SDK ads can't be loaded, or the channel has no
        // ad positions. Otherwise it inserts into cardList in place and returns the ads it
        // inserted.
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", adSdkEnable, currentChannel);
        if (!adSdkEnable || currentChannel == null || cardList == null || cardList.isEmpty() || !PrireRaStream.canLoadAdFromSDK()) {
            return null;
        }
        List<Integer> allPosIds = currentChannel.getListADPositionIds();// 位置列表
        DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", allPosIds, cardList.size());
        if (CommonUtils.isEmpty(allPosIds)) {
            return null;
        }
        final int size = cardList.size();
        // A position is kept only if it is at most the current list size, so pos == size appends
        // at the end. With 8 items, positions [2, 5, 12] become [2, 5].
        List<Integer> validPosIds = new ArrayList<>();
        for (int i = 0; i < allPosIds.size(); i++) {
            int pos = allPosIds.get(i);
            if (pos <= size) {
                validPosIds.add(pos);
            }
        }
        List<NewsCardItem> adItemList = new ArrayList<>();
        // The given ads are gathered into a local list, so the removals below work on that list
        // and not on the caller's adCardList.
        CommonUtils.addAll(adItemList, adCardList);
        DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + validPosIds + ", ads:" + adItemList);
        // When the channel has a list ad place id, placeholder NewsCardItemAd cards fill each
        // position that has no real ad. They are put in front, so placeholders take the earlier
        // positions. Each id is the current time in milliseconds followed by the loop index.
        if (!TextUtils.isEmpty(currentChannel.getListADPlaceId())) {
            int countDiff = validPosIds.size() - adItemList.size();
            if (countDiff > 0) {
                for (int i = 0; i < countDiff; i++) {
                    NewsCardItemAd adPlace = new NewsCardItemAd();
                    adPlace.setId(System.currentTimeMillis() + "" + i);
                    adItemList.add(0, adPlace);
                }
            }
        }
        List<NewsCardItem> newsAdList = new ArrayList<>();
        // index counts the ads already inserted, so each position refers to the list as it was
        // before insertion. Example: positions [2, 5] with ads P and A put P at 2 and A at 5 + 1 =
        // 6.
        for (int i = 0, index = 0; i < validPosIds.size(); i++) {
            int pos = validPosIds.get(i);
            // Once the ads run out, the remaining positions get nothing. Ads beyond the number of
            // positions are dropped when the list is cleared.
            if (!CommonUtils.isEmpty(adItemList)) {
                // 在pos位置添加一个广告
                NewsCardItem cardItemAd = adItemList.remove(0);
                newsAdList.add(cardItemAd);
                cardList.add(pos + index, cardItemAd);
                index++;
            }
        }
        adItemList.clear();
        validPosIds.clear();
        return newsAdList;
    }

    /**
     * Synchronized so the check and the put on the static map happen as one step. A later call for
     * the same channel returns the existing helper and ignores its context and positionId.
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel multiChannel) {
        DataProcessHelper helper = sInstances.get(multiChannel);
        if (helper == null) {
            helper = new DataProcessHelper(context, positionId, multiChannel);
            sInstances.put(multiChannel, helper);
        }
        return helper;
    }

    /**
     * Maps a refresh-type string to the numeric code sent to smart_info_refresh, for example
     * "top_refresh" to 4 and "bottom_pull" to 5. An empty string, null or any unlisted string
     * gives 0.
     */
    private int getRefreshType(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        int refreshType = 0;
        switch (type) {
            case RefreshType.TOP_REFRESH:
                refreshType = 4;
                break;
            case "bottom_pull":
                refreshType = 5;
                break;
            case "enter_refresh":
                refreshType = 1;
                break;
            case "click_btn_refresh":
                refreshType = 2;
                break;
            case "click_refresh":
                refreshType = 3;
                break;
            case "channel_refresh":
                refreshType = 6;
                break;
            case "back_refresh":
                refreshType = 7;
                break;
        }
        return refreshType;
    }

    private String getRequestID() {
        // Removing the hyphens from a random UUID leaves 32 hex characters. The value is also
        // stored in mRequestID.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Only a Success result is changed. Hot-word channels get the loader's hot word list and
     * bypass the cache. Every other channel replaces the cache with the new page and returns the
     * first window of it.
     */
    private InfoStreamResult handleResult(boolean isRefresh, InfoStreamResult infoStreamResult, boolean adDocomment) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + isRefresh + ", supportCache:" + adDocomment + ", infoStreamResult:" + infoStreamResult);
        if (infoStreamResult.getResult() == Result.Success) {
            if (mIsHotWordChannel) {
                CpuNativeDataLoader cpuNativeDataLoader = mCpuNativeDataLoader;
                if (cpuNativeDataLoader != null) {
                    // The hot word list replaces the request's own items only when it is
                    // non-empty. The counter is set to its size.
                    List<NewsCardItem> cardItems = cpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(cardItems)) {
                        mDisplayInfoCount = cardItems.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(cardItems);
                    }
                }
                //百度CPU未初始化
                else {
                    String cpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                    String channelName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "handleResult")
                            .append("appSid", cpuAppSid)
                            .append("chName", channelName));
                }
                return infoStreamResult;
            }
            List<NewsCardItem> tempData = infoStreamResult.getNewsList();
            // The old cache is trimmed against the new page before the counter is reset. The reset
            // must come before start is read, so the returned window begins at 0.
            clearCache(tempData);
            resetCount();
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, adDocomment);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            // start is taken before the count grows. Example: the counter is 0 after the reset, so
            // 12 new items give the window [0, 12).
            int start = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // Holding the cache lock keeps the read, the pinned-item removal and the window read
            // consistent with other cache users.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> cacheData = mInfoStreamCache.getCacheAllInfo(adDocomment);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(cacheData);
                }
                if (cacheData != null) {
                    // Each pinned item removed from cacheData also lowers mDisplayInfoCount by
                    // one. So 12 items with one pinned shrink the window read below to [0, 11).
                    List<NewsCardItem> result = handleTopOfLabel(cacheData, true);
                    mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), result, 0, adDocomment);
                    List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(start, mDisplayInfoCount, adDocomment);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfo));
                    infoStreamResult.setNewsList(cacheInfo);
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * Removes, in place, every InfoStreamNewsBean whose label is "置顶" and lowers mDisplayInfoCount
     * once per removal. Callers in this class use only these side effects, and the remove flag is
     * not read.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> list, boolean remove) {
        List<NewsCardItem> topList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            Iterator<NewsCardItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsCardItem item = iterator.next();
                if (item != null && item instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                    String label = newsBean.getLabel();
                    if ("置顶".equals(label)) {
                        iterator.remove();
                        mDisplayInfoCount--;
                    }
                }
            }
        }
        return topList;
    }

    /**
     * Returns a new list rather than changing the argument. It keeps only CpuNativeCardItem cards
     * that have a hot word and a timestamp within 20 minutes either way of now (20 × 60 × 1000 =
     * 1,200,000 ms), keeps one card per hot word, and sorts the result by score, highest first.
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> hot) {
        if (!CommonUtils.isEmpty(hot)) {
            HashMap<String, CpuNativeCardItem> keySet = new HashMap<>();
            long currentTimeMillis = System.currentTimeMillis();
            // The list is walked from the end, and the winner per hot word depends on that order.
            // For [A live score 3, B cached score 9], B is stored first and A replaces it because
            // it is live. For [B cached 9, A live 3], A is stored first and B replaces it because
            // 9 > 3.
            for (int i = hot.size() - 1; i >= 0; i--) {
                NewsCardItem item = hot.get(i);
                if (item instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cardItem = (CpuNativeCardItem) item;
                    //  判断是否过期 过期的不保留
                    if (Math.abs(currentTimeMillis - cardItem.getTimeStamp()) < 20 * 60 * 1000L && !TextUtils.isEmpty(cardItem.getHotWord())) {
                        CpuNativeCardItem exist = keySet.get(cardItem.getHotWord());
                        // 1. 不存在 或者 2. 旧的是缓存数据 新的是实时数据 或 3. 新的比旧的score值大 就把新的存在key中
                        if (exist == null || (exist.isFromCache() && !cardItem.isFromCache()) || (cardItem.getScore() > exist.getScore())) {
                            keySet.put(cardItem.getHotWord(), cardItem);
                        }
                    }
                }
            }
            hot = new ArrayList<>(keySet.values());
            // Collections.sort keeps equal scores in their prior order, but that order comes from
            // HashMap values and is unspecified.
            Collections.sort(hot, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem item1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem item2 = (CpuNativeCardItem) o2;
                        // Equal scores compare as 0.
                        return item1.getScore() > item2.getScore() ? -1 : (item1.getScore() < item2.getScore() ? 1 : 0);
                    }
                    // After the filter above, every element is a CpuNativeCardItem, so this branch
                    // would only treat mixed types as equal.
                    return 0;
                }
            });
        }
        return hot;
    }

    /**
     * 拉取最新请求数据
     *
     * @param type refreshType
     * @param requestIsTop 是否从顶部刷新
     * @param requestID 滑动、加载更多的唯一标志
     * @param lastNewsEntry 视频入口数据
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearTabContent, String type, boolean requestIsTop, String requestID, NewsEntry lastNewsEntry, boolean requestTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + requestIsTop + ", addTopic:" + requestTopic);
        // 没亮屏直接返回异常
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }
        long loadDataStartTime = SystemClock.elapsedRealtime();
        // Shared between the worker thread or mixed-helper callback and this thread. It stays an
        // Exception result if no source reports back.
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        // An empty child channel list returns an Exception result without sending request stats.
        final List<ChannelBean> allChildChannels = mMultiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(allChildChannels)) {
            return infoStreamData; // Failure
        }
        final MultiChannel multiChannel = mMultiChannel; // 主频道
        mJjApiMixedHelper.reqMoreIfNeed(mContext); // 按需请求［JJ增量补充］

        // A channel is set first so that a failure or timeout still reports one for stats and for
        // the caller.
        infoStreamData.setChannel(allChildChannels.get(0)); // 默认

        // resultA/resultB/resultC全部返回，或者超时
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // 回调是否返回
        // resultB＝true, resultC=true
        final boolean[] reqResult = {false, true, true}; // 各通道请求结果（为true，可以提前往下走；为false，需要等待）
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };

        // ======================新资讯个性化构建部分============================
        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        if (requestTopic) {
            // 加载热点Topic
            int refreshNum = 3;
            // Slot 1 is cleared only when hot words are actually requested, so the latch waits for
            // that callback.
            reqResult[1] = false;// resultB＝false
            BdHotWordManager.getInstance().getTopicHotWord(refreshNum, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> topicHotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + topicHotWords);
                    newsItemTopic.setHotWords(topicHotWords);
                    reqResult[1] = true;// resultB=true
                    countDownRunnable.run();
                }
            });
            // 加载一条专题
            if (multiChannel.isTopicAggEnable()) {
                // The aggregation is fetched only when the channel enables it, and the latch then
                // also waits for it.
                reqResult[2] = false;// resultC=false
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + aggregation);
                        newsItemTopic.setAggregation(aggregation);
                        reqResult[2] = true;// resultC=true
                        countDownRunnable.run();
                    }
                });
            }
        }
        // ======================================================

        if (multiChannel.isBaiduMixed()) {
            // Mixed channels get their whole page, result and channel from the Baidu mixed helper
            // callback.
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    infoStreamData.setResult(result.getResult());
                    infoStreamData.setNewsList(result.getNewsList());
                    infoStreamData.setChannel(result.getChannel());
                    reqResult[0] = true;// resultA=true
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            // The child channels are tried in weight order on a new thread. The first child passes
            // 3 as the last argument and the others pass 4.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    InfoStreamResult result;
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    for (int i = 0; i < allChildChannels.size(); i++) {
                        ChannelBean childChannel = allChildChannels.get(i);
                        // 百度cpu渠道使用CPU数据源，其他渠道使用API数据源
                        DataSourcePortContext dataSource = childChannel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        // A null source, meaning a CPU channel before setCpuNativeDataLoader, is
                        // skipped. If every child is skipped, infoStreamData stays an Exception
                        // result on the default channel.
                        if (dataSource == null) {
                            continue;
                        }
                        result = dataSource.getAllNews(mContext, mPositionId, childChannel, type, 0, (i == 0 ? 3 : 4));
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + result);
                        // Counts each child channel that was actually requested, including ones
                        // that return nothing.
                        multiChannel.recordChildChannelCount(mContext, childChannel);
                        infoStreamData.setResult(result.getResult());
                        infoStreamData.setNewsList(result.getNewsList());
                        infoStreamData.setChannel(result.getChannel());
                        boolean resultNothing = !(result.getResult() == Result.Success && !CommonUtils.isEmpty(result.getNewsList()));
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        // The loop stops at the first Success with a non-empty list. If none
                        // qualifies, infoStreamData keeps the last child's result.
                        if (!resultNothing) {
                            break;
                        }
                    }
                    reqResult[0] = true;// resultA=true
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }

        try {
            // Waits at most 21 × 1000 = 21,000 ms. After a timeout the method goes on with
            // whatever is already set, and callbacks that finish later still write into
            // infoStreamData and newsItemTopic.
            countDownLatch.await(21*1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt is logged and the method goes on as if the wait had timed out.
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        // 最终确认Topic是否有效
        if (requestTopic) {
            // 专题可单独关闭 ｜ 上层配置开关
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        if (!multiChannel.isBaiduMixed()) { // 非混排
            List<NewsCardItem> resultList = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean currentChannel = infoStreamData.getChannel();
                // In app-market audit mode, entry cards and ads are not inserted on either
                // non-mixed path.
                boolean marketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                // For non-CPU channels, the order is: topic card first, then the news, then entry
                // cards and SDK ads on the combined list. Passing null ads means only placeholder
                // ad cards can be inserted there.
                if (!currentChannel.isBdCpuNativeChannel()) {
                    // 添加热点/专题的资讯
                    if (requestTopic && newsItemTopic.isValid()) {
                        resultList.add(newsItemTopic);
                    }
                    resultList.addAll(infoStreamData.getNewsList());
                    if (!marketAuditMode) {// 非审核模式
                        // 在合适的位置添加视频入口
                        addEntryCardItems(resultList, infoStreamData.getChannel(), lastNewsEntry, requestIsTop);
                        // 在合适的位置添加广告
                        addAdCardItems(resultList, infoStreamData.getChannel(), null);
                    }
                } else {
                    List<NewsCardItem> newsLists = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(newsLists)) {
                        // 添加热点/专题的资讯
                        if (requestTopic && newsItemTopic.isValid()) {
                            // CPU channel items go into the source's own news list: the topic card
                            // at index 0, then the JJ API news added by the mixer.
                            com.smart.system.commonlib.CommonUtils.addAtIndex(newsLists, newsItemTopic, 0);
                        }
                        // 插入JJ API资讯
                        mJjApiMixedHelper.addJjApiNews(newsLists);
                        boolean enableEntry = currentChannel.supportEntry();// 支持入口
                        boolean enableAd = !CommonUtils.isEmpty(currentChannel.getListADPositionIds());// 支持广告
                        if (!marketAuditMode && (enableEntry || enableAd)) {// 非审核模式 且 (支持入口 || 支持广告)
                            List<NewsCardItem> list = new ArrayList<>();
                            List<NewsCardItem> adList = new ArrayList<>();
                            for (int i = 0; i < newsLists.size(); i++) {
                                // The cast needs every item in newsLists to be an
                                // InfoStreamNewsBean, or a ClassCastException is thrown.
                                // Self-contained ads are set apart so that entry spacing counts
                                // only content, and they are then placed at the channel's ad
                                // positions.
                                InfoStreamNewsBean item = (InfoStreamNewsBean) newsLists.get(i);
                                if (item.isAd()) {
                                    adList.add(item);
                                } else {
                                    list.add(item);
                                }
                            }
                            // 在合适的位置添加视频入口
                            addEntryCardItems(list, currentChannel, lastNewsEntry, requestIsTop);
                            // 在合适的位置添加广告
                            addAdCardItems(list, currentChannel, adList);
                            resultList.addAll(list);
                            list.clear();
                            adList.clear();
                        } else {
                            resultList.addAll(newsLists);
                        }
                    }
                }
                // Every news bean is given the current channel's id, SDK channel id, CP key and
                // this helper's position id, after entries and ads are in place.
                for (int i = 0; i < resultList.size(); i++) {
                    NewsCardItem card = resultList.get(i);
                    if (card instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean item = (InfoStreamNewsBean) card;
                        item.setJjChannelId(currentChannel.getId());
                        item.setCpChannelId(currentChannel.getSdkChannelId());
                        item.setCpKey(currentChannel.getCpKey());
                        item.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String posIdLabel = CpuUtils.getItemViewLabel(item);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + posIdLabel + item.getTitle());
                        }
                    }
                }

            }
            // An empty page is an Exception result, except on hot-word channels. Those get a
            // Success result with an empty list, because handleResult replaces the items only on
            // Success.
            if (resultList.isEmpty() && !mIsHotWordChannel) {
                result.setResult(Result.Exception);
                result.setChannel(infoStreamData.getChannel());
            } else {
                result.setResult(Result.Success);
                result.setNewsList(resultList);
                result.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                result.setChannel(infoStreamData.getChannel());
            }
        } else {
            // The mixed path returns the helper's result itself. The only changes are the topic
            // card at index 0 and the position ids.
            result = infoStreamData;
            if (Result.Success == result.getResult()) {
                // count is read before the topic card is inserted, so the stamping loop below
                // covers count items starting from the topic.
                int count = CommonUtils.getListSize(result.getNewsList());
                if (count > 0) {
                    if (requestTopic && newsItemTopic.isValid()) {
                        // 插到第一条
                        com.smart.system.commonlib.CommonUtils.addAtIndex(result.getNewsList(), newsItemTopic, 0);
                    }
                }
                for (int i = 0; i < count; i++) {
                    NewsCardItem item = result.getNewsList().get(i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        bean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String posIdLabel = CpuUtils.getItemViewLabel(bean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + posIdLabel + bean.getTitle());
                            String mixedTypeStr = null;
                            if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                mixedTypeStr = "ImgTxt";
                            } else if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                mixedTypeStr = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", (i + 1), posIdLabel, mixedTypeStr, CommonUtils.substring(bean.getTitle(), 8));
                        }
                    }
                }
            }
        }
        // Stats are computed from infoStreamData and its channel, not from the result list built
        // in the non-mixed branch.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), loadDataStartTime);
        DebugLogUtil.d(TAG, type + " result " + result.getResult() + " size:" + (result.getNewsList() == null ? "null" : "" + result.getNewsList().size()));
        return result;
    }

    /**
     * smart_info_request 统计
     *
     * @param context
     * @param startTime 请求开始时间（elapsedRealtime）
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult resultAll, ChannelBean channelBean, long startTime) {
        // Both times come from elapsedRealtime, so the cost is unaffected by wall-clock changes.
        long costTime = SystemClock.elapsedRealtime() - startTime;
        int contentCount = 0;// 文章总数量（含自带广告数量）
        int adSelfCount = 0;// 广告总数量

        int adInsertCount = 0;// 云端插入（API/一览）的数量
        int imgTxtContentCount = 0;// 图文混排总数量
        int imgTxtContentRealTimeCount = 0;// 图文混排实时数量
        int videoContentCount = 0;// 视频混排总数量
        int videoContentRealTimeCount = 0;// 视频混排实时数量
        int adPlaceCount = 0;// 广告插入位置个数（插入广告个数）
        int topicCount = 0;
        int entryCount = 0;

        String requestResult;
        if (Result.Success == resultAll.getResult()) {
            List<NewsCardItem> newsList = resultAll.getNewsList();
            // Each item must be an InfoStreamNewsBean. It falls into the first class that matches,
            // in this order: topic, entry, ad placeholder, self-contained ad, useScene 5 insert,
            // then content. Content is further counted by mixed type and real-time flag.
            for (int i = 0; i < newsList.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) newsList.get(i);
                if (item instanceof NewsItemTopic) {
                    topicCount++;
                } else if (item instanceof NewsEntry) {
                    entryCount++;
                } else if (item instanceof NewsCardItemAd) {
                    adPlaceCount++;
                } else if (item.isAd()) {
                    adSelfCount++;
                } else if (item.getUseScene() == 5) {
                    adInsertCount++;
                } else {
                    contentCount++;
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        imgTxtContentCount++;
                        if (item.isMixedRealTimeReq()) {
                            imgTxtContentRealTimeCount++;
                        }
                    }
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        videoContentCount++;
                        if (item.isMixedRealTimeReq()) {
                            videoContentRealTimeCount++;
                        }
                    }
                }
            }
            List<NewsCardItem> resultList = resultAll.getNewsList();
            if (resultList != null && !resultList.isEmpty()) {
                // A success with items reports "1" and an empty success reports "-3". A failure
                // reports the HTTP error code when there is one, or otherwise the result's own
                // code.
                requestResult = "1";
            } else {
                requestResult = "-3";
            }
            // Topic, entry and ad-placeholder counts go only to the debug log. The statistics
            // policy does not receive them.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, costTime, requestResult, contentCount, adSelfCount, adInsertCount, imgTxtContentCount, imgTxtContentRealTimeCount, videoContentCount, videoContentRealTimeCount);
        } else {
            if (resultAll.getResult() instanceof Result.ResultHttpError) {
                requestResult = String.valueOf(((Result.ResultHttpError) resultAll.getResult()).getHttpErrCode());
            } else {
                requestResult = resultAll.getResult().getCode();
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, costTime, requestResult, contentCount, adSelfCount, adInsertCount, imgTxtContentCount, imgTxtContentRealTimeCount, videoContentCount, videoContentRealTimeCount);
        }
        if (DebugLogUtil.isLogcatEnable()) {
            String requestInfo = String.format(Locale.getDefault(),
                    "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    contentCount, adSelfCount, adInsertCount, imgTxtContentRealTimeCount, imgTxtContentCount, videoContentRealTimeCount, videoContentCount, adPlaceCount, topicCount, entryCount);
            DebugLogUtil.d("stats", requestInfo);
            DebugLogUtil.consoleLog(requestInfo);
        }
    }

    public void clearCache(List<NewsCardItem> currentCache) {
        // Hands the new page to the cache so it can trim older cached data against it.
        mInfoStreamCache.clearOldCahce(currentCache);
    }

    /**
     * 清除原有缓存的非法数据
     */
    public void clearInvalidMemory(List<NewsCardItem> currentNewList) {
        mInfoStreamCache.clearInvalidMemory(currentNewList);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * refresh bottom 需要额外的处理缓存
     */
    public InfoStreamResult getAllDataForRefreshBottom(int count, String loadMoreType, boolean adDocomment,
                                                       NewsEntry lastNewsEntry) {
        // The count parameter is not read. The page size comes from the data source's response.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + loadMoreType + ", supportCache:" + adDocomment + ", lastNewsEntry:" + lastNewsEntry);
        String requestID;
        requestID = getRequestID();
        // Reports the caller's load-more type to refresh stats, but the request itself always runs
        // as RefreshType.BOTTOM_LOAD.
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(loadMoreType));
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> data = new ArrayList<>();
        // Not a top refresh, so entry spacing continues from lastNewsEntry. Topics are not
        // requested on bottom loads.
        InfoStreamResult result = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestID, lastNewsEntry, false);
        // Hot-word channels return the request result, replaced by the loader's hot word list when
        // that is non-empty, and leave the cache alone.
        if (mIsHotWordChannel) {
            CpuNativeDataLoader cpuNativeDataLoader = mCpuNativeDataLoader;
            if (cpuNativeDataLoader != null) {
                List<NewsCardItem> cardItems = cpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(cardItems)) {
                    mDisplayInfoCount = cardItems.size();
                    result.setResult(Result.Success);
                    result.setNewsList(cardItems);
                }
            } else {
                //百度CPU未初始化
                String cpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getAllDataForRefreshBottom")
                        .append("appSid", cpuAppSid)
                        .append("chName", channelName));
            }
            return result;
        }
        // An empty or missing page gives an Exception result and nothing is cached.
        if (CommonUtils.isEmpty(result.getNewsList())) {
            return infoStreamResult;
        }
        data.addAll(result.getNewsList());
        if (!data.isEmpty()) {
            // The count is saved and restored, so removing pinned items from this page does not
            // lower the count of items already displayed.
            int displayed = mDisplayInfoCount;
            handleTopOfLabel(data, false);
            mDisplayInfoCount = displayed;
            mInfoStreamCache.addCacheInfo(result.getChannel(), data, 1, adDocomment);
            // The next window starts at the cursor. Example: 20 displayed and 15 new items read
            // [20, 35), and the cursor moves to 35 only when the cache returns a list.
            int end = mDisplayInfoCount + data.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + end + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, end, adDocomment);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheInfo == null ? "null" : "" + cacheInfo.size()));
            if (cacheInfo != null) {
                infoStreamResult.setResult(Result.Success);
                infoStreamResult.setNewsList(cacheInfo);
                mDisplayInfoCount = end;
                // Debug-only listing that labels each item as entry, ad placeholder, ad or news.
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < cacheInfo.size(); i++) {
                        NewsCardItem card = cacheInfo.get(i);
                        if (card instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean item = (InfoStreamNewsBean) card;
                            String posIdLabel;
                            if (card instanceof NewsEntry) {
                                posIdLabel = "[小视频入口]";
                            } else if (item.isAdPlace()) {
                                posIdLabel = "[广告位]";
                            } else if (item.isAd()) {
                                posIdLabel = "[广告]";
                            } else {
                                posIdLabel = "[资讯]";
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + posIdLabel + item.getTitle());
                        }
                    }
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * refresh top 需要将上次的缓存内容在真正的更新后，进行数据清除
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isRefresh, String refreshType, int count, boolean adDocomment, NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isRefresh + ", type:" + refreshType + ", supportCache:" + adDocomment + ", lastNewsEntry:" + lastNewsEntry);
        String requestID;
        requestID = getRequestID();
        // refreshType is used only for the stats code. The request always runs as
        // RefreshType.TOP_REFRESH and asks for a topic when the channel enables topics.
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        return handleResult(isRefresh, requestInfoCardData(isRefresh, RefreshType.TOP_REFRESH, true, requestID, lastNewsEntry,
                mMultiChannel.isTopicEnable()), adDocomment);
    }

    /**
     * 从缓存中，获取可用的数据
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int start, int end, boolean adDocomment, boolean requestTopic) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + start + ", needSize:" + end + ", supportCache:" + adDocomment + ", addTopic:" + requestTopic);
        // Hot-word channels return the loader's hot word list, or an Exception result when it is
        // empty or the loader is missing, and do not touch the cache.
        if (mIsHotWordChannel) {
            InfoStreamResult tempA = new InfoStreamResult(Result.Exception, null);
            CpuNativeDataLoader cpuNativeDataLoader = mCpuNativeDataLoader;
            if (cpuNativeDataLoader != null) {
                List<NewsCardItem> cardItems = cpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(cardItems)) {
                    mDisplayInfoCount = cardItems.size();
                    tempA.setResult(Result.Success);
                    tempA.setNewsList(cardItems);
                }
            } else {
                //百度CPU未初始化
                String cpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getDataFromCache")
                        .append("appSid", cpuAppSid)
                        .append("chName", channelName));
            }
            return tempA;
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        // Reads cached items in the range start to end.
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(start, end, adDocomment);
        //异步加载数据
        if (requestTopic && !com.smart.system.commonlib.CommonUtils.isListEmpty(cacheInfo)) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // 回调是否返回
            // resultB＝ture
            final boolean[] reqResult = {false, true};
            final Runnable countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (reqResult[0] && reqResult[1]) {
                        countDownLatch.countDown();
                    }
                }
            };
            final NewsItemTopic newsItemTopic = new NewsItemTopic();
            int refreshNum = 3;
            BdHotWordManager.getInstance().getTopicHotWord(refreshNum, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> topicHotWords) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + topicHotWords);
                    newsItemTopic.setHotWords(topicHotWords);
                    reqResult[0] = true;
                    countDownRunnable.run();
                }
            });
            if (mMultiChannel.isTopicAggEnable()) {
                reqResult[1] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + aggregation);
                        newsItemTopic.setAggregation(aggregation);
                        reqResult[1] = true;
                        countDownRunnable.run();
                    }
                });
            }
            try {
                // Same 21,000 ms limit as the network request. A topic that is not ready by then
                // may still be written to by late callbacks.
                countDownLatch.await(21 * 1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if (newsItemTopic.isValid()) {
                // WARNING: 目前只有一个专题，假设位置在第一位
                if (CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic) {
                    cacheInfo.remove(0); // 删除旧的
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(cacheInfo, newsItemTopic, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:"
                + (cacheInfo == null ? "null" : "" + cacheInfo.size())
                + " nowSize:" + start + " needSize:" + end);
        NewsCardItem.print(TAG, cacheInfo);
        // A null window leaves the result as Exception and the cursor unchanged.
        if (cacheInfo != null) {
            // The cache read starts at 0, so the number of items returned is the display count.
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    /**
     * 从缓存中，获取可用的尾部一定的数据
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean adDocomment) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + adDocomment);

        // Reads the next 20 cached items after the cursor, without a topic. Example: a cursor of
        // 30 reads [30, 50).
        int size = 20;
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + size, adDocomment, false);
    }

    public void removeCache(NewsCardItem item) {
        mInfoStreamCache.removeCache(item);
    }

    /**
     * 重置刷新之间计数器
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Must run before Baidu CPU child channels can be requested and before hot-word channels
     * return items. Each call replaces the loader and builds a new CPU data source around it.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    public void clearCache() {
        // Does the same as clearMemoryCache.
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * Source-only constants for refresh types. Of these, only TOP_REFRESH's value has a case in
     * getRefreshType, so the others map to 0 there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";// 未定义
        String TOP_REFRESH = "top_refresh";// 头部刷新
        String BOTTOM_LOAD = "bottom_load";// 尾部加载更多
    }
}
