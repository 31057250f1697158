/*
 * Fetches, assembles and pages feed items for one MultiChannel, with one instance per channel
 * handed out by getInstance. A top refresh runs getAllDataForRefreshTop, then requestInfoCardData,
 * then handleResult, which writes the fetched items into InfoStreamCache, resets mDisplayInfoCount
 * and returns the first window. A bottom load appends to the cache and returns the next window,
 * while getDataFromCache and getDataFromCacheBottom page from the cache alone. mDisplayInfoCount
 * is the cursor those fetch and cache-read paths share. requestInfoCardData blocks for up to 21
 * seconds while other threads finish, so fetches belong on a worker thread. Hot-word channels
 * bypass the cache and return the list of the loader given to setCpuNativeDataLoader, which must
 * be set first.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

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

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.c.c.c.c.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.aggregation.AggregationManager;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWord;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWordManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.c.c.c.c.infostream.baiducpu.CpuUtils;
import ticl.app.news.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.ScreenStateUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.c.c.c.c.infostream.entity.NewsItemTopic;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.newscard.cache.InfoStreamCache;
import ticl.c.c.c.c.infostream.newscard.model.InfoStreamFromAPIImpl;
import ticl.c.c.c.c.infostream.newscard.model.InfoStreamFromCpuImpl;
import ticl.c.c.c.c.infostream.newscard.model.Result;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;
import ticl.c.c.c.c.infostream.stats.StatsAgent;
import ticl.sdk.core.base.lib.infostream.tt.DPHolder;

/**
 * Only getInstance is synchronized; the cursor, cache and data-source fields are read and written
 * without locking, apart from the cache lock taken in handleResult.
 */
public final class DataProcessHelper {

    private static final String LOG_TAG = "DataProcessHelper";
    /**
     * One helper per MultiChannel, looked up through that class's equals and hashCode. Nothing in
     * this class removes entries, so a helper stays reachable through this map once created.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    /**
     * Read once in the constructor; later changes to the channel's hot-word flag are not seen by
     * this helper.
     */
    private final boolean mIsHotWordChannel;
    private InfoStreamCache mInfoStreamCache;
    /**
     * Cursor into the cache: how many cached items the caller has already been given. Top refresh
     * resets it to the fresh page size, bottom load advances it, and pinned-label filtering lowers
     * it by one per removed item.
     */
    private int mDisplayInfoCount = 0;
    /**
     * Null until setCpuNativeDataLoader is called; every hot-word path reports a stats event
     * instead of returning data while it is null.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Built only by setCpuNativeDataLoader; while it is null, requestInfoCardData skips every
     * child channel that is a CPU native channel.
     */
    private DataSourcePortContext mDataSourceCpu;
    private JjApiMixedHelper mJjApiMixedHelper;
    /**
     * One API data source shared by this helper and both mixed helpers built in the constructor.
     */
    private DataSourcePortContext mDataSourceApi;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    /**
     * Overwritten by each getRequestID call, so it always holds the id of the latest request.
     */
    private String mRequestID;
    private String mPositionId;
    /**
     * Per-channel log tag, so log lines from different channels' helpers can be told apart.
     */
    private final String TAG;

    /**
     * Rejects a null position id or channel with IllegalArgumentException; a null context would
     * fail at getApplicationContext. The application context is kept because the helper outlives
     * any single screen.
     */
    private DataProcessHelper(Context context, String posId, MultiChannel multiChannel) {
        if (posId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (multiChannel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = LOG_TAG + "_" + multiChannel.getName();
        mContext = context.getApplicationContext();
        mMultiChannel = multiChannel;
        mPositionId = posId;
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + mMultiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        // The API data source is created before the two mixed helpers because both receive it;
        // BaiduMixedHelper also receives the JJ helper, so that order is needed as well.
        mInfoStreamCache = new InfoStreamCache(multiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(mMultiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, mMultiChannel, mPositionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * 根据配置插入对应位置的广告数据
     *
     * @param list
     * @param channel
     * @param adList
     * @return 新插入的 广告 或者广告位
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> list,
                                                    ChannelBean channel, @Nullable List<NewsCardItem> adList) {
        // The insertion happens only when the ad SDK is enabled, a channel and non-empty list are
        // given, and PrireRaStream allows SDK ads; otherwise null is returned and the list is left
        // untouched.
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", adSdkEnable, channel);
        if (adSdkEnable && channel != null && list != null && !list.isEmpty() && PrireRaStream.canLoadAdFromSDK()) {
            List<Integer> adPositionIds = channel.getListADPositionIds();
            DebugLogUtil.d(LOG_TAG, "addAdCardItems \u4f4d\u7f6e:%s, \u8d44\u8baf\u4e2a\u6570\uff1a%d", adPositionIds, list.size());
            // A channel without configured positions also returns null rather than an empty list,
            // so callers must handle null.
            if (CommonUtils.isEmpty(adPositionIds)) {
                return null;
            }
            // Positions are checked against the size before any insertion. A position equal to the
            // size is kept and appends at the end; larger ones are dropped. For a list of 10 and
            // positions [2, 5, 12], only 2 and 5 remain.
            int listSize = list.size();
            List<Integer> needPosList = new ArrayList<>();

            for (int i = 0; i < adPositionIds.size(); i++) {
                int position = adPositionIds.get(i);
                if (position <= listSize) {
                    needPosList.add(position);
                }
            }
            List<NewsCardItem> adDataList = new ArrayList<>();
            // The given ads are copied into a working list, so removing them below does not change
            // the caller's adList.
            CommonUtils.addAll(adDataList, adList);
            DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + needPosList + ", ads:" + adDataList);

            // When the channel has an ad place id, placeholder items make up any shortfall between
            // positions and ads, so every kept position gets a card.
            if (!TextUtils.isEmpty(channel.getListADPlaceId())) {// 广告位
                int positionSize = needPosList.size();
                // Example: two kept positions and one ad give adPlaceNum 1, so one placeholder is
                // created; with as many or more ads than positions, none are.
                int adPlaceNum = positionSize - adDataList.size();
                if (adPlaceNum > 0) {
                    for (int i = 0; i < adPlaceNum; i++) {
                        InfoStreamNewsBean adPlaceBean = new NewsCardItemAd();
                        // The loop index is appended to the current milliseconds, so placeholders
                        // created in this pass get different suffixes.
                        adPlaceBean.setId(String.valueOf(System.currentTimeMillis()) + i);
                        // Placeholders go to the front, so they fill the earliest positions and
                        // the real ads take the later ones.
                        adDataList.add(0, adPlaceBean);
                    }
                }
            }
            int minInsertIndex = 0;
            List<NewsCardItem> addList = new ArrayList<>();
            // Positions refer to the list as it was before insertion, so each earlier insertion
            // shifts later ones by one. Tracing [2, 5] with [placeholder, ad]: the placeholder
            // goes to index 2 and the ad to 5 + 1 = 6. adIndex plus the offset never exceeds the
            // current size, because each insertion grows the list by one.
            for (int i = 0; i < needPosList.size(); i++) {
                int adIndex = needPosList.get(i);
                // 广告不够时跳过该位置，已插入的条数计入后续插入位置的偏移
                if (!CommonUtils.isEmpty(adDataList)) {
                    // Ads are consumed in order; ads left over after the last position are
                    // discarded by the clear below.
                    NewsCardItem data = adDataList.remove(0);
                    addList.add(data);
                    list.add(adIndex + minInsertIndex, data);
                    minInsertIndex++;
                }
            }
            adDataList.clear();
            needPosList.clear();
            // Only the newly inserted items are returned; the caller's list has already been
            // changed in place.
            return addList;
        }
        return null;
    }

    /**
     * Inserts NewsEntry cards into list at a fixed interval, only when the DP SDK is supported and
     * the channel supports entries; channel must be non-null. A top refresh starts at the
     * channel's first index. A bottom load starts at interval minus the number of items already
     * shown after the previous entry, floored at 0, so spacing carries over across pages. Example:
     * first index 3, interval 5, 12 items: an entry goes in at 3, the next at 3 + 1 + 5 = 9, then
     * 15 is past the new size of 14, so the loop stops. No entry is added at the very end because
     * of the strict comparison.
     */
    private static void addEntryCardItems(List<NewsCardItem> list, ChannelBean channel, @Nullable NewsEntry lastNewsEntry,
                                          boolean isFromTop) {
        if (DPHolder.getInstance().isSupportDpSdk() && channel.supportEntry()) {
            int index = 0;
            if (isFromTop) {
                index = channel.getEntryFirstIndex();
            } else if (lastNewsEntry != null) {
                index = Math.max(channel.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index\uff1a" + index + ", fromTop:" + isFromTop);
            while (index < list.size()) {
                // A negative start index inserts nothing and only advances by the interval until
                // it reaches zero or above.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems \u5165\u53e3\u63d2\u5165\u4f4d\u7f6e index\uff1a" + index + ", fromTop:" + isFromTop);
                    NewsEntry entry = new NewsEntry();
                    entry.setAccessCp(channel.getAccessCp());
                    entry.setCpKey(channel.getCpKey());
                    entry.setSupportRefreshView(false);
                    list.add(index, entry);
                    // Steps past the inserted entry so the interval counts content items only.
                    index += 1;
                }
                index = index + channel.getEntryIndexInterval();
            }
        }

    }

    /**
     * @param context
     * @param posId   位置id
     * @param channel 频道信息
     * @return
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String posId,
            @NonNull MultiChannel channel) {

        // The context and posId are used only when the channel has no helper yet; a later call
        // with a different posId gets the existing helper with its original position id.
        DataProcessHelper dataProcessHelper = sInstances.get(channel);
        if (dataProcessHelper == null) {
            dataProcessHelper = new DataProcessHelper(context, posId, channel);
            sInstances.put(channel, dataProcessHelper);
        }
        return dataProcessHelper;
    }

    /**
     * Maps a refresh-type string to the numeric code sent with the refresh statistics. Null, empty
     * or unknown strings give 0, and so do RefreshType's "bottom_load" and "undefined", because
     * only "top_refresh" has a case.
     */
    private int getRefreshType(String type) {

        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        switch (type) {
            case "enter_refresh":
                return 1;
            case "click_btn_refresh":
                return 2;
            case "click_refresh":
                return 3;
            case "top_refresh":
                return 4;
            case "bottom_pull":
                return 5;
            case "channel_refresh":
                return 6;
            case "back_refresh":
                return 7;
            default:
                return 0;
        }
    }

    /**
     * A random UUID with its dashes removed gives a 32-character hex id, which is also stored in
     * mRequestID.
     */
    private String getRequestID() {
        UUID uuid = UUID.randomUUID();
        mRequestID = uuid.toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * 处理顶部刷新结果：写入缓存，并从缓存中取出需要显示的数据
     *
     * @param tempData 本次请求的结果集
     * @return
     */
    private InfoStreamResult handleResult(boolean clearCacheAd, InfoStreamResult tempData
            , boolean isAtCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCacheAd +
                ", supportCache:" + isAtCache + ", infoStreamResult:" + tempData);
        // Failed results pass through unchanged; only a Success result touches the cache or the
        // cursor.
        if (tempData.getResult() == Result.Success) {
            // A hot-word channel's fetched list is replaced by the loader's current hot-word list,
            // and the cursor becomes that list's size. An empty loader list leaves the fetched
            // result as it is. No cache writes happen on this path.
            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> cacheHotWordList = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(cacheHotWordList)) {
                        mDisplayInfoCount = cacheHotWordList.size();
                        tempData.setResult(Result.Success);
                        tempData.setNewsList(cacheHotWordList);
                    }
                } else {
                    String appSid = CpuManager.getInstance().getBdCpuAppSid();
                    String channelName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                            .append("scene", "handleResult")
                            .append("appSid", appSid)
                            .append("chName", channelName));
                }
                return tempData;
            }

            List<NewsCardItem> tempList = tempData.getNewsList();
            ChannelBean channelBean = tempData.getChannel();
            // Runs before the count reset and before the fresh items are added, so the cache's
            // clearOldCahce sees the new list before anything from it has been stored.
            clearCache(tempList);
            resetCount();// 下面进行数据显示，从头开始
            // 单个渠道缓存
            mInfoStreamCache.addCacheInfo(channelBean, tempList, mIsHotWordChannel ? 1 : 0, isAtCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempList.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            // 最终数据
            int lastDisplayCount = mDisplayInfoCount;
            mDisplayInfoCount += tempList.size();
            // Reading, filtering and re-adding cached items under the cache's lock keeps them from
            // interleaving with other code that holds the same lock.
            synchronized (mInfoStreamCache.getLock()) {
                //返回需要显示的信息
                List<NewsCardItem> cacheInfos = mInfoStreamCache.getCacheAllInfo(isAtCache);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(cacheInfos);
                }
                if (cacheInfos != null) {

                    // 过滤置顶条目
                    List<NewsCardItem> topList = handleTopOfLabel(cacheInfos, true);
                    mInfoStreamCache.addCacheInfo(channelBean, topList, 0, isAtCache);
                    tempList = mInfoStreamCache.getCacheInfo(lastDisplayCount, mDisplayInfoCount, isAtCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(tempList));
                    tempData.setNewsList(tempList);
                }
            }

        }
        return tempData;
    }

    /**
     * 过滤带有“置顶”标签的条目
     *
     * @param dataList   结果集
     * @param isFromTop
     * @return
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> dataList, boolean isFromTop) {
        // Drops every InfoStreamNewsBean whose label equals the literal below and lowers
        // mDisplayInfoCount once per dropped item. Callers that must not move the cursor save it
        // before the call and restore it afterwards, as the bottom-load path does. Null or empty
        // input is left alone.
        List<NewsCardItem> topAds = new ArrayList<>();

        if (dataList != null && !dataList.isEmpty()) {
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException.
            for (Iterator<NewsCardItem> it = dataList.iterator(); it.hasNext(); ) {
                NewsCardItem itemData = it.next();
                if (itemData instanceof InfoStreamNewsBean && "\u7f6e\u9876".equals(((InfoStreamNewsBean) itemData).getLabel())) {
                    it.remove();
                    mDisplayInfoCount--;
                }
            }

        }
        return topAds;
    }

    //同一热词只保留质量分高的，并剔除过期的
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> infos) {
        // Returns a new list and does not change infos. Only CpuNativeCardItem entries with a
        // non-empty hot word can survive, so any other item in infos is dropped from the result.
        // Null or empty input is returned as it is.
        if (!CommonUtils.isEmpty(infos)) {
            int infosSize = infos.size();
            HashMap<String, CpuNativeCardItem> cpuNativeInfoMap = new HashMap<>();
            long currentMills = System.currentTimeMillis();
            for (int i = infosSize - 1; i >= 0; i--) {
                NewsCardItem newsCardItem = infos.get(i);
                if (newsCardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cardItem = (CpuNativeCardItem) newsCardItem;
                    // The absolute difference means items stamped more than 20 minutes in the
                    // future are dropped too; 20 * 60 * 1000 is 1,200,000 ms.
                    long diff = Math.abs(currentMills - cardItem.getTimeStamp());
                    // 20 分钟以上的剔除
                    if (diff >= 20 * 60 * 1000) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(cardItem.getHotWord())) {
                        CpuNativeCardItem cache = cpuNativeInfoMap.get(cardItem.getHotWord());
                        // When two items share a hot word, a non-cached item replaces a cached
                        // one. Otherwise only a strictly higher score replaces the kept item, so a
                        // tie keeps the one met first, which is the later one in the list because
                        // the scan runs backwards.
                        if (cache != null) {
                            if (cache.isFromCache() && !cardItem.isFromCache()) {
                                cpuNativeInfoMap.put(cardItem.getHotWord(), cardItem);
                            } else if (cardItem.getScore() > cache.getScore()) {
                                cpuNativeInfoMap.put(cardItem.getHotWord(), cardItem);
                            }
                        } else {
                            cpuNativeInfoMap.put(cardItem.getHotWord(), cardItem);
                        }
                    }
                }
            }
            // HashMap values come out in no defined order, so items with equal scores end up in an
            // unspecified order after the sort.
            infos = new ArrayList<>(cpuNativeInfoMap.values());
            // Sorts by descending score. The casts assume every CpuNativeCardItem is also a
            // CpuNativeDataWrapper; pairs that are not both CpuNativeCardItem compare as equal.
            Collections.sort(infos, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        if (((CpuNativeDataWrapper) o1).getScore() > ((CpuNativeDataWrapper) o2).getScore()) {
                            return -1;
                        } else if (((CpuNativeDataWrapper) o1).getScore() < ((CpuNativeDataWrapper) o2).getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });
        }
        return infos;
    }

    /**
     * 请求资讯数据，等待数据和专题数据都返回或超时
     *
     * @param type
     * @param isFromTop 是否是顶部刷新： true：顶部刷新；false:底部加载
     * @param requestId
     * @param lastNewsEntry
     * @return
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearAtCache, String type, boolean isFromTop, String requestId, NewsEntry lastNewsEntry
            , boolean isNeedTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromTop + ", addTopic:" + isNeedTopic);
        // With the screen off, nothing is requested and no stats are sent; the caller gets an
        // Exception result with no channel.
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }
        // 图文混排/视频混排耗时长， 提前记录
        final long startTime = SystemClock.elapsedRealtime();
        // Starts as Exception, so if the latch times out before the news callback, the caller sees
        // a failure unless a callback has already filled it.
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        MultiChannel curMultiChannel = mMultiChannel;
        // 按频道配置权重获取
        final List<ChannelBean> childChannels = curMultiChannel.getNextDataSourceByWeight();
        // No child channels means an Exception result with no channel and no stats event.
        if (CommonUtils.isEmpty(childChannels)) {
            return infoStreamData;
        }
        // 聚集接口拉取
        mJjApiMixedHelper.reqMoreIfNeed(mContext);
        // Set before any request, so failure stats still name a channel when no source reports
        // back.
        infoStreamData.setChannel(childChannels.get(0));
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Flags for main news, hot words and aggregation. The topic flags start true and are set
        // false only for requests actually made. Example: a topic is needed and aggregation is
        // disabled, so the flags are [false, false, true] and both the news and hot-word callbacks
        // must finish.
        final boolean[] reqResult = {false, true, true};
        // Called after each completion; only the call that finds all three flags true counts the
        // latch down, and counting down an already-open latch does nothing.
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };

        // 专题： 热词/聚合
        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        // Only top refresh can ask for a topic (bottom load passes false); the hot-word and
        // aggregation requests then run alongside the news request.
        if (isNeedTopic) {
            reqResult[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> newsItemHotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData \u70ed\u699c\u83b7\u53d6\u5b8c\u6210:" + newsItemHotWords);
                    newsItemTopic.setHotWords(newsItemHotWords);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });
            // Aggregation is requested under the "topic_plate" key here, while getDataFromCache
            // uses "topic".
            if (curMultiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext,
                        "topic_plate",
                        new FnRunnable<IPrireRaAggregation>() {

                            @Override
                            protected void call(@Nullable IPrireRaAggregation newsItemAggregation) {
                                DebugLogUtil.d(TAG, "requestInfoCardData \u4e13\u9898\u83b7\u53d6\u5b8c\u6210:" + newsItemAggregation);
                                newsItemTopic.setAggregation(newsItemAggregation);
                                reqResult[2] = true;
                                countDownRunnable.run();
                            }
                        });
            }
        }

        // The mixed helper returns its result by callback; its result, list and channel are copied
        // into infoStreamData before the news flag is set.
        if (curMultiChannel.isBaiduMixed()) {
            mImgTxtVideoMixedHelper.getBaseNews(type, 3,
                    new FnRunnable<InfoStreamResult>() {
                        @Override
                        protected void call(@NonNull InfoStreamResult result) {
                            infoStreamData.setResult(result.getResult());
                            infoStreamData.setNewsList(result.getNewsList());
                            infoStreamData.setChannel(result.getChannel());
                            reqResult[0] = true;
                            DebugLogUtil.d(TAG, "requestInfoCardData \u56fe\u6587\u6df7\u6392 \u5373\u5c06countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                            countDownRunnable.run();
                        }
                    });
        } else {
            // Tries child channels in weighted order on a new thread and stops at the first
            // Success with a non-empty list. Each attempt overwrites infoStreamData, so if every
            // attempt fails, the last attempt's result is what the caller sees.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + curMultiChannel);
                    // 依次请求各子渠道，直到拿到有效数据
                    for (int i = 0; i < childChannels.size(); i++) {
                        ChannelBean channel = childChannels.get(i);
                        // A CPU native channel is skipped while mDataSourceCpu is still null, that
                        // is, before setCpuNativeDataLoader has been called.
                        DataSourcePortContext dataSource = channel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (dataSource == null) {
                            continue;
                        }
                        // The first channel is called with 3 as the last argument and fallback
                        // channels with 4.
                        InfoStreamResult allNewsTmp = dataSource.getAllNews(mContext, mPositionId, channel, type, 0,
                                        i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + allNewsTmp);
                        // 记录资源位下的每个渠道的内容条数
                        curMultiChannel.recordChildChannelCount(mContext, channel);
                        infoStreamData.setResult(allNewsTmp.getResult());
                        infoStreamData.setNewsList(allNewsTmp.getNewsList());
                        infoStreamData.setChannel(allNewsTmp.getChannel());
                        boolean resultNothing = (allNewsTmp.getResult() != Result.Success) || CommonUtils.isEmpty(allNewsTmp.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData \u5373\u5c06countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            };
            new Thread(runnable).start();
        }
        try {
            // Waits at most 21,000 ms. After a timeout the code goes on with whatever
            // infoStreamData holds at that moment, and late callbacks may still write into it.
            // When interrupted, the stack trace is printed and the thread's interrupt status is
            // not restored.
            countDownLatch.await(21000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown\u5b8c\u6210");

        if (isNeedTopic) {
            // Lets the topic check its collected data against whether aggregation was expected,
            // before isValid is read below.
            newsItemTopic.checkData(curMultiChannel.isTopicAggEnable());
        }
        InfoStreamResult allNews = new InfoStreamResult(Result.Exception, null);
        if (!curMultiChannel.isBaiduMixed()) {
            List<NewsCardItem> tempList = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean channelBean = infoStreamData.getChannel();
                // In app-market audit mode, entry and ad cards are not inserted on either channel
                // path.
                boolean auditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                // 判断是否需要加入入口、广告和专题数据
                if (!channelBean.isBdCpuNativeChannel()) {
                    if (isNeedTopic && newsItemTopic.isValid()) {
                        tempList.add(newsItemTopic);
                    }
                    tempList.addAll(infoStreamData.getNewsList());
                    if (!auditMode) {// 入口、广告位是否添加
                        // 是否需要插入 入口和广告位置 信息
                        addEntryCardItems(tempList, infoStreamData.getChannel(), lastNewsEntry, isFromTop);
                        // 添加广告数据
                        addAdCardItems(tempList, infoStreamData.getChannel(), null);
                    }

                } else {
                    // For CPU channels the topic and JJ API news are added to the source result's
                    // own list, so the stats below also see them.
                    List<NewsCardItem> allList = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(allList)) {
                        if (isNeedTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.add(allList, newsItemTopic, 0);
                        }
                        // 添加到全部列表
                        mJjApiMixedHelper.addJjApiNews(allList);
                        List<NewsCardItem> newsList = new ArrayList<>();
                        boolean supportEntry = channelBean.supportEntry();
                        boolean hasAdPosition = !CommonUtils.isEmpty(channelBean.getListADPositionIds());

                        if (auditMode || (!hasAdPosition && !supportEntry)) {
                            // 是审核状态，或者不需要添加广告或者入口，直接将数据添加到列表中
                            newsList.addAll(allList);
                        } else {
                            List<NewsCardItem> articleList = new ArrayList<>();
                            List<NewsCardItem> adList = new ArrayList<>();
                            // Every item is cast to InfoStreamNewsBean. Native ads are split from
                            // articles so that entry and ad positions are counted over articles
                            // only, and the native ads fill those positions; ads beyond the
                            // configured positions are dropped.
                            for (int i = 0; i < allList.size(); i++) {
                                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) allList.get(i);
                                if (newsBean.isAd()) {
                                    adList.add(newsBean);
                                } else {
                                    articleList.add(newsBean);
                                }
                            }
                            // 判断是否添加入口
                            addEntryCardItems(articleList, channelBean, lastNewsEntry, isFromTop);
                            // 判断是否添加广告或者广告位
                            addAdCardItems(articleList, channelBean, adList);
                            newsList.addAll(articleList);
                            articleList.clear();
                            adList.clear();
                        }
                        tempList.addAll(newsList);
                    }
                }

                // Stamps channel ids, cp key and position id on every bean in the assembled list,
                // including topics, entries and ad placeholders.
                for (int i = 0; i < tempList.size(); i++) {
                    NewsCardItem data = tempList.get(i);
                    if (data instanceof InfoStreamNewsBean) {
                        ((InfoStreamNewsBean) data).setJjChannelId(channelBean.getId());
                        ((InfoStreamNewsBean) data).setCpChannelId(channelBean.getSdkChannelId());
                        ((InfoStreamNewsBean) data).setCpKey(channelBean.getCpKey());
                        ((InfoStreamNewsBean) data).setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String label = CpuUtils.getItemViewLabel((InfoStreamNewsBean) data);
                            DebugLogUtil.d(TAG, "\u6700\u7ec8\u7ed3\u679c\uff1a" + (i + 1) + ", " + label + ((InfoStreamNewsBean) data).getTitle());
                        }
                    }
                }
            }
            // An empty list is a failure for normal channels. Hot-word channels still get Success
            // with an empty list, so handleResult and the bottom-load path can substitute the
            // loader's hot-word list.
            if (tempList.isEmpty() && !mIsHotWordChannel) {
                allNews.setResult(Result.Exception);
                allNews.setChannel(infoStreamData.getChannel());
            } else {
                allNews.setResult(Result.Success);
                allNews.setNewsList(tempList);
                // 版本信息
                allNews.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                allNews.setChannel(infoStreamData.getChannel());
            }
        } else {
            // A topic is put at the head of the mixed list only when the list has items; listSize
            // is taken before that insertion.
            if (Result.Success == infoStreamData.getResult()) {
                int listSize = CommonUtils.getListSize(infoStreamData.getNewsList());
                if (listSize > 0 && isNeedTopic && newsItemTopic.isValid()) {
                    com.smart.system.commonlib.CommonUtils.add(infoStreamData.getNewsList(), newsItemTopic, 0);
                }
                for (int i = 0; i < listSize; i++) {
                    NewsCardItem data = infoStreamData.getNewsList().get(i);
                    if (data instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;
                        newsBean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String label = CpuUtils.getItemViewLabel(newsBean);
                            DebugLogUtil.d(TAG, "\u6700\u7ec8\u7ed3\u679c\uff1a" + (i + 1) + ", " + label + newsBean.getTitle());
                            String format = null;
                            if (newsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                format = "ImgTxt";
                            } else if (newsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                format = "Video";
                            }
                            DebugLogUtil.consoleLog("[\u6700\u7ec8\u7ed3\u679c]%d %s [%s] %s",
                                    i + 1, label, format, CommonUtils.substring(newsBean.getTitle(), 8));
                        }
                    }
                }
            }
            // The mixed path returns the callback's own result object, so any topic inserted above
            // is part of it.
            allNews = infoStreamData;
        }

        // Stats describe infoStreamData, the source result, not the assembled allNews list, so
        // cards added only to tempList are not counted.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), startTime);
        DebugLogUtil.d(TAG, type + " result " + allNews.getResult() + " size:" + (allNews.getNewsList() == null ? "null" : allNews
                .getNewsList().size()));
        return allNews;
    }

    /**
     * Sends one request statistics event. Each item is cast to InfoStreamNewsBean and falls into
     * the first matching class: topic, entry, ad placeholder, ad, scene 5 insert, or article.
     * Example: [topic, entry, native ad, image-text article fetched in real time] gives topic 1,
     * entry 1, ad 1, article 1, image-text 1, real-time image-text 1.
     */
    public static void smart_info_request(Context context, String posId, InfoStreamResult result, ChannelBean channel, long startTime) {
        long costTime = SystemClock.elapsedRealtime() - startTime;
        int msgItemTopicCount = 0;
        int entryCount = 0;
        int adPlaceCount = 0;
        int articleCount = 0;
        int adCount = 0;
        int insertContentCount = 0;
        int imgTxtCount = 0;
        int imgTxtRealTimeCount = 0;
        int videoCount = 0;
        int videoRealTimeCount = 0;

        if (Result.Success == result.getResult()) {
            List<NewsCardItem> data = result.getNewsList();
            for (int i = 0; i < data.size(); i++) {
                InfoStreamNewsBean temp = (InfoStreamNewsBean) data.get(i);
                if (temp instanceof NewsItemTopic) {
                    msgItemTopicCount++;
                } else if (temp instanceof NewsEntry) {
                    entryCount++;
                } else if (temp instanceof NewsCardItemAd) {
                    adPlaceCount++;
                } else if (temp.isAd()) {
                    adCount++;
                } else if (temp.getUseScene() == 5) {
                    insertContentCount++;
                } else {
                    articleCount++;
                    // An article has a single mixed type, so at most one of the image-text and
                    // video counters moves for it.
                    if (temp.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        imgTxtCount++;
                        if (temp.isMixedRealTimeReq()) {
                            imgTxtRealTimeCount++;
                        }
                    }
                    if (temp.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        videoCount++;
                        if (temp.isMixedRealTimeReq()) {
                            videoRealTimeCount++;
                        }
                    }
                }
            }
            List<NewsCardItem> list = result.getNewsList();
            boolean isDataReq = list != null && !list.isEmpty();
            // 正常拉取成功，但是没有数据也算成功
            String logErrCode = (isDataReq) ? "1" : "-3"; // -3 无数据 异常
            InfoStreamStatisticsPolicy.smart_info_request(channel,
                    costTime, logErrCode,
                    articleCount, adCount, insertContentCount,
                    imgTxtCount, imgTxtRealTimeCount, videoCount, videoRealTimeCount);

        } else {
            // On failure, an HTTP error sends its HTTP status code, any other failure sends the
            // result's own code, and all counts are zero.
            InfoStreamStatisticsPolicy.smart_info_request(channel,
                    costTime,
                    result.getResult() instanceof Result.ResultHttpError ?
                            String.valueOf(((Result.ResultHttpError) result.getResult()).getHttpErrCode()) : result.getResult().getCode(),
                    0, 0, 0,
                    0, 0, 0, 0);
        }
        // The summary string is built only when logcat output is enabled, so normal runs skip the
        // formatting.
        if (DebugLogUtil.isLogcatEnable()) {
            String log = String.format(Locale.getDefault(),
                    "\u672c\u6b21\u8bf7\u6c42\u5185\u5bb9\u6570[%d], \u81ea\u5e26\u5e7f\u544a\u6570[%d], API(\u4e00\u89c8)\u63d2\u5165\u6570[%d], \u6df7\u6392\u56fe\u6587\u6570[%d/%d], \u6df7\u6392\u89c6\u9891\u6570[%d/%d], \u63d2\u5165\u5e7f\u544a\u4f4d\u7f6e\u6570[%d], \u4e13\u9898[%d], \u5c0f\u89c6\u9891\u5165\u53e3[%d]",
                    articleCount, adCount, insertContentCount,
                    imgTxtRealTimeCount, imgTxtCount, videoRealTimeCount, videoCount,
                    adPlaceCount, msgItemTopicCount, entryCount
            );
            DebugLogUtil.d("stats", log);
            DebugLogUtil.consoleLog(log);
        }
    }

    /**
     * Passes the fresh list to the cache's clearOldCahce; handleResult calls it before storing a
     * new top-refresh page.
     */
    public void clearCache(List<NewsCardItem> lastList) {

        mInfoStreamCache.clearOldCahce(lastList);

    }

    /**
     * Forwards the given list to the cache's clearInvalidMemory.
     */
    public void clearInvalidMemory(List<NewsCardItem> brandCount) {
        mInfoStreamCache.clearInvalidMemory(brandCount);
    }

    /**
     * Clears the cache's in-memory data; the cursor is not reset here.
     */
    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 底部加载更多数据
     *
     * @param type
     * @return
     */
    public InfoStreamResult getAllDataForRefreshBottom(int uiDataCount, String type, boolean isApkUpdate, NewsEntry lastNewsEntry) {
        // type is used only for logs and refresh stats; the fetch always runs as "bottom_load"
        // with no topic. A non-hot-word result with no items returns an Exception result and
        // leaves the cursor alone.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + type + ", supportCache:" + isApkUpdate + ", lastNewsEntry:" + lastNewsEntry);
        String requestId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        final InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        final List<NewsCardItem> tempData = new ArrayList<>();
        InfoStreamResult news = requestInfoCardData(false, "bottom_load"
                , false, requestId, lastNewsEntry, false);

        //热榜数据
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> cacheHotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(cacheHotWordList)) {
                    mDisplayInfoCount = cacheHotWordList.size();
                    news.setResult(Result.Success);
                    news.setNewsList(cacheHotWordList);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                        .append("scene", "getAllDataForRefreshBottom")
                        .append("appSid", appSid)
                        .append("chName", channelName));
            }
            return news;
        }

        if (CommonUtils.isEmpty(news.getNewsList())) {
            return result;
        }

        tempData.addAll(news.getNewsList());

        if (!tempData.isEmpty()) {
            // 处理带有置顶标签的条目
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(tempData, false);
            mDisplayInfoCount = displayCount;
            // Stored with mode 1, and the window below assumes the new items follow the ones
            // already handed out in the cache.
            mInfoStreamCache.addCacheInfo(news.getChannel(), tempData, 1, isApkUpdate);// 存入缓存后在获取分页数据
            // 最终数据
            int lastDisplayCount = mDisplayInfoCount + tempData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + lastDisplayCount + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> cacheDatas = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, lastDisplayCount, isApkUpdate);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheDatas == null ? "null" : "" + cacheDatas.size()));
            if (cacheDatas != null) { // 成功
                result.setResult(Result.Success);
                result.setNewsList(cacheDatas);
                mDisplayInfoCount = lastDisplayCount;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < cacheDatas.size(); i++) {
                        NewsCardItem data = cacheDatas.get(i);
                        if (data instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) data;
                            String label;
                            if (data instanceof NewsEntry) {
                                label = "[\u5c0f\u89c6\u9891\u5165\u53e3]";
                            } else if (bean.isAdPlace()) {
                                label = "[\u5e7f\u544a\u4f4d]";
                            } else if (bean.isAd()) {
                                label = "[\u5e7f\u544a]";
                            } else {
                                label = "[\u8d44\u8baf]";
                            }
                            DebugLogUtil.d(TAG, "\u6240\u6709\u7ed3\u679c\uff1a" + (i + 1) + ", " + label + bean.getTitle());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取顶部刷新，加上内存中的缓存
     *
     * @param clearAtCache
     * @param type
     * @return
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean clearAtCache, String type,
                                                    int count, boolean isApkUpdate, NewsEntry lastNewsEntry) {
        // Always fetches as "top_refresh", adds a topic when the channel enables topics, and lets
        // handleResult reset the cursor and cache the new page. type only feeds the refresh stats.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount
                + ", clearCache:" + clearAtCache + ", type:" + type + ", supportCache:"
                + isApkUpdate + ", lastNewsEntry:" + lastNewsEntry);
        String requestId = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult allNews = requestInfoCardData(clearAtCache, "top_refresh"
                , true, requestId, lastNewsEntry, mMultiChannel.isTopicEnable());
        allNews = handleResult(clearAtCache, allNews, isApkUpdate);
        return allNews;
    }

    /**
     * 从缓存中获取需要显示的数据，可按需在头部插入专题
     *
     * @return
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int displayCount, int needCount, boolean isApkUpdate, boolean isNeedHotWord) {
        // Returns cached items from displayCount to needCount, which is an end index, not a count;
        // getDataFromCacheBottom passes the cursor plus 20.
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + displayCount + ", needSize:" + needCount + ", supportCache:" + isApkUpdate + ", addTopic:" + isNeedHotWord);
        // Hot-word channels return the loader's list instead of reading the cache, with the same
        // stats event when the loader is missing.
        if (mIsHotWordChannel) {
            InfoStreamResult hotWordResult = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> cacheHotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(cacheHotWordList)) {
                    mDisplayInfoCount = cacheHotWordList.size();
                    hotWordResult.setResult(Result.Success);
                    hotWordResult.setNewsList(cacheHotWordList);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                        .append("scene", "getDataFromCache")
                        .append("appSid", appSid)
                        .append("chName", channelName));
            }
            return hotWordResult;
        }

        final InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> cacheDatas = mInfoStreamCache.getCacheInfo(displayCount, needCount, isApkUpdate);
        // A topic is fetched only when asked for and the cache window is non-empty; hot words are
        // always requested, and aggregation only when the channel enables it.
        if (isNeedHotWord) {
            if (!com.smart.system.commonlib.CommonUtils.isEmpty(cacheDatas)) {
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                // Hot-word and aggregation flags; the aggregation flag is set false only when that
                // request is made, so one callback can be enough to open the latch.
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
                BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                    @Override
                    protected void call(@Nullable List<BdHotWord> newsItemHotWords) {
                        DebugLogUtil.d(TAG, "getDataFromCache \u70ed\u699c\u83b7\u53d6\u5b8c\u6210:" + newsItemHotWords);
                        newsItemTopic.setHotWords(newsItemHotWords);
                        reqResult[0] = true;
                        countDownRunnable.run();
                    }
                });
                if (mMultiChannel.isTopicAggEnable()) {
                    reqResult[1] = false;
                    AggregationManager.getInstance().getAggregation(mContext,
                            "topic",
                            new FnRunnable<IPrireRaAggregation>() {

                                @Override
                                protected void call(@Nullable IPrireRaAggregation t) {
                                    DebugLogUtil.d(TAG, "getDataFromCache \u4e13\u9898\u83b7\u53d6\u5b8c\u6210:" + t);
                                    newsItemTopic.setAggregation(t);
                                    reqResult[1] = true;
                                    countDownRunnable.run();
                                }
                            });
                }

                try {
                    // Same 21,000 ms limit as the network path; after a timeout the topic is
                    // judged on whatever data has arrived.
                    countDownLatch.await(21000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());

                if (newsItemTopic.isValid()) {
                    // A topic already at the head of the window is replaced rather than stacked,
                    // so repeated reads show only one topic.
                    if (CommonUtils.getListIndex(cacheDatas, 0) instanceof NewsItemTopic) {//可以确定都是专题
                        cacheDatas.remove(0);
                    }
                    com.smart.system.commonlib.CommonUtils.add(cacheDatas, newsItemTopic, 0);
                }

            }
        }

        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (cacheDatas == null ? "null" : "" + cacheDatas.size()) + " nowSize:" + displayCount + " needSize:" + needCount);
        NewsCardItem.print(TAG, cacheDatas);
        if (cacheDatas != null) {
            // The cursor becomes the number of items returned, counting any topic inserted above.
            mDisplayInfoCount = cacheDatas.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheDatas);
        }
        return result;
    }

    /**
     * 从缓存中获取下一页数据
     *
     * @param isApkUpdate
     * @return
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean isApkUpdate) {
        // Asks for the next 20 cached items starting at the current cursor, without a topic.
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + isApkUpdate);
        int nowSize = mDisplayInfoCount;
        int needSize = nowSize + 20;
        return getDataFromCache(nowSize, needSize, isApkUpdate, false);
    }

    /**
     * Removes one item from the cache; the cursor is not adjusted.
     */
    public void removeCache(NewsCardItem dataToRemove) {
        mInfoStreamCache.removeCache(dataToRemove);
    }

    /**
     * Called by handleResult before a top-refresh page is cached, so the next window starts at
     * zero.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * 设置CPu频道数据管理(热词管理)
     *
     * @param cpuNativeDataLoader
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        // Each call replaces both the loader and the CPU data source; until the first call, CPU
        // channels are skipped and hot-word paths return no data.
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    /**
     * Same effect as clearMemoryCache.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * Retention is SOURCE, so these type constants exist only at compile time; getRefreshType
     * gives a non-zero code only for TOP_REFRESH among them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
        String UNDEFINED = "undefined";
    }

}
