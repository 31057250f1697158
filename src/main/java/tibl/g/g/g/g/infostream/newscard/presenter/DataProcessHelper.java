/*
 * Builds the card lists an info-stream channel shows. It fetches items from the channel's child
 * sources, which are an API source, a CPU native loader or a mixed image/text/video helper, and
 * can wait for hot-search and aggregation data to build a topic card. It then inserts entry and ad
 * cards at configured positions, tags items with channel and position ids, and reports request
 * statistics. getInstance keeps one instance per MultiChannel in a static map. A top refresh runs
 * requestInfoCardData and then handleResult, which refills the InfoStreamCache and resets
 * mDisplayInfoCount; bottom loads append to the cache and read the next slice starting at
 * mDisplayInfoCount. The fetch methods block their caller on a latch, so they run off the main
 * thread.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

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

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.IPrireRaAggregation;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.g.g.g.g.infostream.aggregation.AggregationManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWord;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWordManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuUtils;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.ScreenStateUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.g.g.g.g.infostream.entity.NewsItemTopic;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.sdk.lib.core.module.infostream.newscard.cache.InfoStreamCache;
import tibl.g.g.g.g.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.g.g.g.g.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.g.g.g.g.infostream.newscard.model.Result;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.stats.PrireRaStatsUtils;
import tibl.g.g.g.g.infostream.stats.StatsAgent;
import tibl.smart.sdk.news.lib.infostream.tt.DPHolder;

/**
 * 数据处理类
 */
public final class DataProcessHelper {
    /**
     * Helpers keyed by channel, using MultiChannel's equals/hashCode. getInstance reads and writes
     * this map only under the class lock, and no code here removes entries.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<MultiChannel, DataProcessHelper>();

    /**
     * Tag that includes the channel name, so logs from different channel instances can be told
     * apart; the static methods use LOG_TAG because they have no instance.
     */
    private final String TAG;
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    private String mPositionId;
    /**
     * Overwritten by getRequestID on each top or bottom refresh, so it holds the most recent
     * request id.
     */
    private String mRequestID;
    private final boolean mIsHotWordChannel; //是否热词频道
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs; while it is null, requestInfoCardData skips
     * CPU child channels without sending a request.
     */
    private DataSourcePortContext mDataSourceCpu;
    /**
     * Number of items already handed out from the cache and the start index of the next cache
     * slice for bottom loads. handleResult resets it to 0 on each successful non-hot-word top
     * refresh, and handleTopOfLabel lowers it for each pinned item it removes.
     */
    private int mDisplayInfoCount = 0;

    private InfoStreamCache mInfoStreamCache; // 缓存管理对象
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Mixes its API news into CPU source cards, and its reqMoreIfNeed is called before each fetch
     * to top up local stock.
     */
    private JjApiMixedHelper mJjApiMixedHelper;
    /**
     * Runs the whole news fetch for channels whose isBaiduMixed is true.
     */
    private BaiduMixedHelper mImgTxtVideoMixedHelper;

    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * Inserts ad cards into tempData in place and returns the inserted cards. It returns null when
     * the ad SDK is off, the channel or list is null or empty, the stream forbids SDK ads, or the
     * channel lists no ad positions. Real ads come from sdkAds. When the channel has an ad place
     * id and there are fewer ads than usable positions, NewsCardItemAd placeholders fill the gap.
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> tempData,
                                                    ChannelBean channelBean, @Nullable List<NewsCardItem> sdkAds) {
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", ADSDKEnable, channelBean);
        // 满足插入广告的条件
        if (ADSDKEnable && channelBean != null && tempData != null && !tempData.isEmpty()
                && PrireRaStream.canLoadAdFromSDK()) {
            // 广告位置
            List<Integer> listADPositionIds = channelBean.getListADPositionIds();
            DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d",
                    listADPositionIds, tempData.size());
            if (!CommonUtils.isEmpty(listADPositionIds)) {
                int tempDataCount = tempData.size();
                List<Integer> posIds = new ArrayList<>();
                for (int i = 0; i < listADPositionIds.size(); i++) {
                    int posId = listADPositionIds.get(i);
                    // Positions are compared with the size before any insertion, and a position
                    // equal to the size means appending at the end. Example: 10 items and
                    // positions [2, 5, 12] give posIds [2, 5].
                    if (posId <= tempDataCount) { // 资讯数大于广告位位置，说明可以在该位置插入广告
                        posIds.add(posId);
                    }
                }
                // SDK 返回来的广告列表
                List<NewsCardItem> ads = new ArrayList<>();
                // ads is a new list, so the remove(0) calls below leave the caller's sdkAds list
                // untouched.
                CommonUtils.addAll(ads, sdkAds);
                DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + ads);

                if (!TextUtils.isEmpty(channelBean.getListADPlaceId())) { // 有广告位
                    // Example: two usable positions and no SDK ads give adCount 2, so two
                    // placeholders are made. With three ads adCount is negative and none are
                    // added.
                    int adCount = posIds.size() - ads.size(); // 需要填充的广告位个数
                    if (adCount > 0) { // 广告数目不够
                        for (int i = 0; i < adCount; i++) {
                            InfoStreamNewsBean newsCardItem = new NewsCardItemAd();
                            // The id is the current millisecond time followed by the loop index,
                            // so placeholders made in one call get distinct ids.
                            newsCardItem.setId(String.valueOf(System.currentTimeMillis()) + i);
                            // Placeholders go to the front, so they take the earliest positions
                            // and real ads take the later ones. Example: ads [A] with two
                            // positions becomes [P, A].
                            ads.add(0, newsCardItem); // 填充前几个广告位
                        }
                    }
                }
                // 另一份广告列表 方便返回
                List<NewsCardItem> mixedCardItems = new ArrayList<>();
                // Counts ads inserted so far, because each insertion shifts every later item one
                // place.
                int adIndex = 0;
                for (int i = 0; i < posIds.size(); i++) {
                    int posId = posIds.get(i);
                    if (!CommonUtils.isEmpty(ads)) { // 有效位置和广告都不为空，开始设置
                        NewsCardItem adCard = ads.remove(0);
                        mixedCardItems.add(adCard);
                        // posId is at most the original size and adIndex items are already added,
                        // so the index never exceeds the current size. Example: positions [2, 5]
                        // with ads [P, A] put P at 2 and A at 6, which is just before the item
                        // that was originally at index 5.
                        tempData.add(posId + (adIndex++), adCard);
                    }
                }
                // Ads left over when there are more ads than usable positions are dropped here.
                ads.clear();
                // 返回设置了的广告列表（不一定有）
                posIds.clear();
                return mixedCardItems;
            }
        }
        return null;
    }

    /**
     * 提供方法: 自定义(传入)初始化参数
     */
    private DataProcessHelper(Context context, @Nullable String positionId, @Nullable MultiChannel channelBean) {
        // Both arguments are required at runtime, even though getInstance marks them NonNull; a
        // null fails fast with IllegalArgumentException.
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (channelBean == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = "DataProcessHelper_" + channelBean.getName();
        // Only the application context is kept, because the instance lives in a static map beyond
        // any single screen.
        mContext = context.getApplicationContext();
        mMultiChannel = channelBean;
        mPositionId = positionId;
        mIsHotWordChannel = channelBean.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + channelBean);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        // The API source and the two mixing helpers are built once per channel; the CPU source is
        // added later by setCpuNativeDataLoader.
        mInfoStreamCache = new InfoStreamCache(channelBean);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(channelBean, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, channelBean, positionId, mDataSourceApi, mJjApiMixedHelper);

    }

    /* 获取单例对象 */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channelBean) {

        // Returns the existing helper for this channel or creates it on first use. On later calls
        // context and positionId are ignored, so a channel keeps the position id it was first
        // created with.
        DataProcessHelper helper = sInstances.get(channelBean);

        if (helper == null) {
            helper = new DataProcessHelper(context, positionId, channelBean);

            sInstances.put(channelBean, helper);
        }
        return helper;
    }

    /**
     * Inserts NewsEntry cards into tempData in place, one every getEntryIndexInterval items, but
     * only when the DP SDK is supported and the channel supports entries. A top refresh starts at
     * the channel's first entry index. A bottom load starts at the interval minus
     * entry.getNumberBehind(). With neither, it starts at 0.
     */
    private static void addEntryCardItems(List<NewsCardItem> tempData,
                                          @NonNull ChannelBean channelBean,
                                          @Nullable NewsEntry entry,
                                          boolean isAddTop) {
        if (!DPHolder.getInstance().isSupportDpSdk() || !channelBean.supportEntry()) {
            return;
        }
        int index = 0;
        if (isAddTop) { //置顶刷新
            index = channelBean.getEntryFirstIndex();
        } else if (entry != null) { //底部刷新
            // Example: interval 5 and getNumberBehind 2 give index 3; getNumberBehind 7 gives
            // max(-2, 0) = 0.
            index = Math.max(channelBean.getEntryIndexInterval() - entry.getNumberBehind(), 0);
        }
        DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isAddTop);
        // Trace with 10 items, start 3, interval 5: insert at 3 (size 11), index becomes 4+5=9,
        // insert at 9 (size 12), index becomes 15 and the loop ends. A negative start inserts
        // nothing and steps by the interval until it is non-negative.
        while (index < tempData.size()) {
            if (index >= 0) {
                DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isAddTop);
                NewsEntry newsEntry = new NewsEntry();
                newsEntry.setAccessCp(channelBean.getAccessCp());
                newsEntry.setCpKey(channelBean.getCpKey());
                newsEntry.setSupportRefreshView(false);
                tempData.add(index, newsEntry);
                index += 1; //插入后后续位置整体后移一位
            }
            index += channelBean.getEntryIndexInterval();
        }
    }

    /* 根据刷新类型定义一个值 */
    private int getRefreshType(String refreshType) {
        // Maps the refresh-type string to the number passed to smart_info_refresh. Empty or
        // unmatched strings give 0, and "bottom_load" is not one of the cases.
        int type = 0;
        if (TextUtils.isEmpty(refreshType)) { //为空，类型为0
            return 0;
        }
        switch (refreshType) {
            case "enter_refresh":
                type = 1;
                break;
            case "click_btn_refresh":
                type = 2;
                break;
            case "click_refresh":
                type = 3;
                break;
            case "top_refresh":
                type = 4;
                break;
            case "bottom_pull":
                type = 5;
                break;
            case "channel_refresh":
                type = 6;
                break;
            case "back_refresh":
                type = 7;
                break;
        }
        return type;
    }

    /* 获取一个UUID作为请求ID */
    private String getRequestID() {
        // A random UUID with its dashes removed, giving 32 hex characters; it is also stored in
        // mRequestID.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }


    /* 简单处理一些返回参数 */
    private InfoStreamResult handleResult(boolean showLoadInfo, @NonNull InfoStreamResult infoStreamResult, boolean supportDisposeCache) {
        // Post-processes a top-refresh result; failures pass through unchanged and showLoadInfo is
        // only logged. For a hot-word channel the list is replaced by the loader's hot words when
        // there are any. Otherwise the new list goes to clearOldCahce and then into the cache,
        // pinned items are stripped, and the returned list is the first slice read back from the
        // cache, not the list from the request.
        DebugLogUtil.d(TAG, "handleResult clearCache:" + showLoadInfo
                + ", supportCache:" + supportDisposeCache + ", infoStreamResult:" + infoStreamResult);
        if (infoStreamResult.getResult() == Result.Success) { // 结果成功
            // If no loader is set, the result is returned unchanged and a stats event records the
            // missing loader for this scene.
            if (mIsHotWordChannel) {
                // 热词频道
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(hotWordList)) {
                        mDisplayInfoCount = hotWordList.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(hotWordList);
                    }
                } else {
                    String adSdk = CpuManager.getInstance().getBdCpuAppSid();
                    String channelName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                            .append("scene", "handleResult")
                            .append("appSid", adSdk)
                            .append("chName", channelName));
                }
            } else {
                List<NewsCardItem> tempData = infoStreamResult.getNewsList();
                // 清除缓存
                clearCache(tempData);
                // resetCount sets mDisplayInfoCount to 0, so startCount below is 0. Example: 12
                // fetched items set the count to 12, one pinned item removed drops it to 11, and
                // the read is getCacheInfo(0, 11).
                resetCount();
                mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, supportDisposeCache);
                DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
                int startCount = mDisplayInfoCount;
                mDisplayInfoCount += tempData.size();
                // The read, pinned removal, re-add and slice run under the cache's own lock, as
                // one unit for any other code that synchronizes on it.
                synchronized (mInfoStreamCache.getLock()) {
                    // 获取缓存的新闻()
                    List<NewsCardItem> cacheData = mInfoStreamCache.getCacheAllInfo(supportDisposeCache);
                    if (mIsHotWordChannel) {
                        removeInvalidHotWord(cacheData);
                    }
                    if (cacheData != null) {
                        // Removal acts on cacheData itself and lowers mDisplayInfoCount once per
                        // pinned item, which shortens the slice read next.
                        List<NewsCardItem> topNewList = handleTopOfLabel(cacheData, true);
                        mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), topNewList, 0, supportDisposeCache);
                        List<NewsCardItem> emitResult = mInfoStreamCache.getCacheInfo(startCount, mDisplayInfoCount, supportDisposeCache);

                        // 最终显示在列表的消息
                        DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(emitResult));
                        infoStreamResult.setNewsList(emitResult);
                    }
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * Removes from cacheInfo itself every InfoStreamNewsBean labelled "置顶" (pinned) and decrements
     * mDisplayInfoCount once for each. The iterator's remove is used so removing during traversal
     * is allowed. The returned list is a new one that nothing in this method fills, and
     * isFromRefreshTop is not read.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> cacheInfo, boolean isFromRefreshTop) {
        List<NewsCardItem> topNewList = new ArrayList<>();
        if (cacheInfo != null && !cacheInfo.isEmpty()) {
            Iterator<NewsCardItem> iterator = cacheInfo.iterator();
            while (iterator.hasNext()) {
                NewsCardItem next = iterator.next();
                if (next instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) next;
                    String rel = newsBean.getLabel();
                    if ("置顶".equals(rel)) {
                        // 含有"置顶"标签的资讯从列表中移除
                        iterator.remove();
                        --mDisplayInfoCount;
                    }
                }
            }
        }
        return topNewList;
    }

    /**
     * 去掉超过20分钟或没有热词的项，相同热词只保留一个，并按权重从高到低排序
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> list) {
        // The input list is not modified: list is reassigned to a new list built from the kept
        // items, and items that are not CpuNativeCardItem are left out of it.
        if (!CommonUtils.isEmpty(list)) {
            HashMap<String, CpuNativeCardItem> tempMap = new HashMap<>();
            long currentTimeMillis = System.currentTimeMillis();
            // Walks from the end and keeps one item per hot-word string in tempMap, so for equal
            // candidates the one nearer the end of the list stays.
            for (int i = list.size() - 1; i >= 0; --i) {
                NewsCardItem item = list.get(i);
                if (item instanceof CpuNativeCardItem) { // 是热词
                    CpuNativeCardItem cardItem = (CpuNativeCardItem) item;
                    // The window is 20 * 60 * 1000 = 1,200,000 ms and is an absolute difference,
                    // so timestamps up to 20 minutes in the future also pass.
                    if (Math.abs(currentTimeMillis - cardItem.getTimeStamp()) < 20 * 60 * 1000) {
                        //20分钟
                        if (!TextUtils.isEmpty(cardItem.getHotWord())) { // 有热词
                            CpuNativeCardItem cacheItem = tempMap.get(cardItem.getHotWord());
                            if (cacheItem != null) {
                                // 缓存热词换成实时热词，或者换成权重更高的热词
                                if (cacheItem.isFromCache() && !cardItem.isFromCache()
                                        || cardItem.getScore() > cacheItem.getScore()) {
                                    tempMap.put(cardItem.getHotWord(), cardItem);
                                }
                            } else {
                                tempMap.put(cardItem.getHotWord(), cardItem);
                            }
                        }
                    }
                }
            }
            // HashMap value order is arbitrary, so the sort alone sets the order and items with
            // tied scores have no fixed order.
            list = new ArrayList<>(tempMap.values());
            Collections.sort(list, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeCardItem card1 = (CpuNativeCardItem) o1;
                        CpuNativeCardItem card2 = (CpuNativeCardItem) o2;
                        // This orders by score from high to low. Equal scores compare as 0.
                        return card1.getScore() > card2.getScore() ? -1 : (card1.getScore() < card2.getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }

        return list;
    }

    /**
     * Hands the newly fetched list to the cache's clearOldCahce; handleResult calls this before
     * adding that list on a top refresh.
     */
    public void clearCache(List<NewsCardItem> tempList) {
        mInfoStreamCache.clearOldCahce(tempList);
    }

    public void clearInvalidMemory(List<NewsCardItem> allInfo) {
        mInfoStreamCache.clearInvalidMemory(allInfo);
    }

    /**
     * Same cache call as clearCache() with no arguments.
     */
    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /* 请求InfoStream数据 包括api和Cpu的 */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean showLoadInfoView, String type,
                                                 boolean isFromTop, String requestId, NewsEntry entry, boolean isShowTopic) {
        // Fetches one batch of cards and blocks this thread until the news fetch and any hot-word
        // and aggregation fetches report back, or until 21 seconds pass. showLoadInfoView and
        // requestId are only passed in, not read. isFromTop and entry steer entry-card placement,
        // and isShowTopic adds a topic card.
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromTop + ", addTopic:" + isShowTopic);
        //如果屏幕灭, 不开始任何请求
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            // With the screen off no request is made and an Exception result with no list is
            // returned.
            return new InfoStreamResult(Result.Exception, null);
        }
        long startTime = SystemClock.elapsedRealtime(); // 请求全部资讯的开始时间
        // Starts as Exception, so a timeout before any source answers gives a failed result.
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);

        // 子频道列表
        final MultiChannel multiChannel = mMultiChannel;
        final List<ChannelBean> allChildChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(allChildChannels)) {
            // With no child channels the result stays Exception and has no channel set.
            return infoStreamData;
        }
        mJjApiMixedHelper.reqMoreIfNeed(mContext); // 本地资讯不足 请求获取

        // Default channel, so statistics have a channel even if no source ever answers.
        infoStreamData.setChannel(allChildChannels.get(0));
        final CountDownLatch countDownLatch = new CountDownLatch(1); // 倒计数为1 即一次
        // Slots are [0] news, [1] hot words and [2] aggregation. Slots 1 and 2 start true and are
        // set false only when their request is actually sent, so a request that is not sent never
        // holds up the latch.
        final boolean[] reqResult = {false, true, true}; // 分别为 "请求到的结果", "热搜结果", "专题结果" 三样数据
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() { // 三样数据都完成时才倒计数
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                // Each callback runs this after setting its own flag, and only the callback
                // finishing last sees all three true. An extra countDown on a latch already at
                // zero has no effect.
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown(); // 倒计数减一
                }
            }
        };
        final NewsItemTopic newsItemTopic = new NewsItemTopic(); // 实例化对象用于存放热搜与专题
        if (isShowTopic) {
            reqResult[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });

            if (multiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate",
                        new FnRunnable<IPrireRaAggregation>() {
                            @Override
                            protected void call(@Nullable IPrireRaAggregation aggregationBean) {
                                DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + aggregationBean);
                                newsItemTopic.setAggregation(aggregationBean);
                                reqResult[2] = true;
                                countDownRunnable.run();
                            }
                        });
            }
        }

        // Mixed channels hand the fetch to BaiduMixedHelper, whose callback copies result, list
        // and channel into infoStreamData.
        if (multiChannel.isBaiduMixed()) { // 请求图文+视频混排的数据流程
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    infoStreamData.setResult(result.getResult());
                    infoStreamData.setNewsList(result.getNewsList());
                    infoStreamData.setChannel(result.getChannel());
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            Runnable task;
            // Non-mixed channels fetch on a new thread, so this thread can wait on the latch with
            // a timeout.
            Thread thread = new Thread(task = new Runnable() { // 子线程
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    // 依次请求子频道，直到拿到有效数据
                    for (int i = 0; i < allChildChannels.size(); ++i) {
                        ChannelBean childChannel = allChildChannels.get(i);
                        // CPU child channels use the CPU source and the others use the API source;
                        // a CPU child is skipped while mDataSourceCpu is still null.
                        DataSourcePortContext sourcePort = childChannel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (sourcePort == null) {
                            continue;
                        }

                        InfoStreamResult infoStreamResult = sourcePort.getAllNews(
                                mContext, mPositionId, childChannel, type, 0, i == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + infoStreamResult);
                        // 更新子频道信息
                        multiChannel.recordChildChannelCount(mContext, childChannel);
                        // 返回结果
                        infoStreamData.setResult(infoStreamResult.getResult());
                        infoStreamData.setNewsList(infoStreamResult.getNewsList());
                        infoStreamData.setChannel(infoStreamResult.getChannel());
                        boolean resultNothing = true;
                        if (infoStreamResult.getResult() == Result.Success &&
                                !CommonUtils.isEmpty(infoStreamResult.getNewsList())) {
                            resultNothing = false;
                        }
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
            thread.start();
        }

        try { // 等待调用执行完毕
            // Waits at most 7000 * 3 = 21,000 ms; after a timeout the method continues with
            // whatever infoStreamData holds at that moment. An interruption prints its trace and
            // the method carries on.
            countDownLatch.await(7000 * 3, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        if (isShowTopic) {
            // checkData is told whether aggregation was requested, and isValid afterwards decides
            // whether the topic card is used.
            newsItemTopic.checkData(multiChannel.isTopicAggEnable()); // 监测有效性
        }
        // 综合结果
        InfoStreamResult totalResult = new InfoStreamResult(Result.Exception, null);

        if (!multiChannel.isBaiduMixed()) {

            List<NewsCardItem> resultList = new ArrayList<>();
            // A non-success result leaves resultList empty, which turns into an Exception result
            // below unless this is a hot-word channel.
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean channel = infoStreamData.getChannel();
                // 应用市场审核模式
                boolean appMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData()
                        .isAppMarketAuditMode();
                if (!channel.isBdCpuNativeChannel()) {
                    // API path order is topic, then news, then entries, then ad placeholders only,
                    // since sdkAds is null here. Entries go in first, so ad positions also count
                    // entry cards.
                    if (isShowTopic && newsItemTopic.isValid()) {
                        resultList.add(newsItemTopic);
                    }
                    List<NewsCardItem> newsCardItems = infoStreamData.getNewsList(); //从 API 数据源返回的数据
                    resultList.addAll(newsCardItems);
                    if (!appMarketAuditMode) {
                        addEntryCardItems(resultList, infoStreamData.getChannel(), entry, isFromTop); // 将入口资讯放入队列
                        addAdCardItems(resultList, infoStreamData.getChannel(), null);            // 将广告资讯放入队列
                    }
                } else {
                    // 百度云端接口返回的数据
                    List<NewsCardItem> cpuCards = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(cpuCards)) {

                        if (isShowTopic && newsItemTopic.isValid()) {
                            // The topic card goes to index 0 of the source's list before the API
                            // news is mixed in.
                            com.smart.system.commonlib.CommonUtils.addAtIndex(cpuCards, newsItemTopic, 0);
                        }
                        mJjApiMixedHelper.addJjApiNews(cpuCards);

                        boolean supportEntry = channel.supportEntry();
                        // A channel with at least one ad position counts as able to take ads.
                        boolean canLoadAd = !CommonUtils.isEmpty(channel.getListADPositionIds());
                        if (appMarketAuditMode || (!canLoadAd && !supportEntry)) {
                            // 审核模式，或者该频道既没有广告位也不支持入口，直接添加
                            resultList.addAll(cpuCards);
                        } else { // 非审核模式 且 当前频道 有广告位或支持入口
                            List<NewsCardItem> tempList = new ArrayList<>(); // 临时缓存 除了广告
                            List<NewsCardItem> sdkAds = new ArrayList<>(); // 临时缓存 广告
                            for (int i = 0; i < cpuCards.size(); i++) {
                                // Each card is cast to InfoStreamNewsBean and SDK ads are split
                                // off, so addAdCardItems can place them at the channel's ad
                                // positions. An ad stays in the list only if addAdCardItems places
                                // it; when it returns null or runs out of positions, the rest are
                                // cleared with sdkAds.
                                InfoStreamNewsBean temp = (InfoStreamNewsBean) cpuCards.get(i);
                                if (temp.isAd()) // 是 广告
                                    sdkAds.add(temp);
                                else // 不是 广告
                                    tempList.add(temp);
                            }
                            addEntryCardItems(tempList, channel, entry, isFromTop);
                            addAdCardItems(tempList, channel, sdkAds);
                            resultList.addAll(tempList);
                            tempList.clear();
                            sdkAds.clear();
                        }
                    }
                }
                // Tags every InfoStreamNewsBean in the final list, including placeholder ad cards,
                // with the channel id, cp channel id, cp key and position id.
                for (int i = 0; i < resultList.size(); i++) {
                    NewsCardItem newsCardItem = resultList.get(i);
                    if (newsCardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsItemBean = (InfoStreamNewsBean) newsCardItem;
                        newsItemBean.setJjChannelId(channel.getId()); //设置接下来的资讯列表的所属频道
                        newsItemBean.setCpChannelId(channel.getSdkChannelId()); //设置接下来资讯列表的所属cp频道id
                        newsItemBean.setCpKey(channel.getCpKey());
                        newsItemBean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String source = CpuUtils.getItemViewLabel(newsItemBean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + source + newsItemBean.getTitle());
                        }
                    }
                }
            }

            // A hot-word channel reports Success even with an empty list; its cards come later
            // from the CPU loader's hot-word list.
            if (resultList.isEmpty() && !mIsHotWordChannel) {
                totalResult.setResult(Result.Exception);
                totalResult.setChannel(infoStreamData.getChannel());
            } else {
                totalResult.setResult(Result.Success);
                totalResult.setNewsList(resultList);
                totalResult.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                totalResult.setChannel(infoStreamData.getChannel());
            }

        } else {
            // totalResult就是infoStreamData
            if (Result.Success == infoStreamData.getResult()) {
                int size = CommonUtils.getListSize(infoStreamData.getNewsList());
                if (size > 0 && isShowTopic && newsItemTopic.isValid()) { // 添加热搜/专题
                    com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamData.getNewsList(), newsItemTopic, 0);
                }
                for (int i = 0; i < size; ++i) {
                    NewsCardItem newsCardItem = infoStreamData.getNewsList().get(i);
                    if (newsCardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsItemBean = (InfoStreamNewsBean) newsCardItem;
                        newsItemBean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String source = CpuUtils.getItemViewLabel(newsItemBean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + source + newsItemBean.getTitle());

                            String mixedTypeStr = null;
                            if (newsItemBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                mixedTypeStr = "ImgTxt";
                            } else if (newsItemBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                mixedTypeStr = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", i + 1, source, mixedTypeStr, CommonUtils.substring(newsItemBean.getTitle(), 8));
                        }
                    }
                }
            }
            // For mixed channels the helper's result is returned as it is, gaining only the topic
            // card and position ids.
            totalResult = infoStreamData;
        }
        // Stats are taken from infoStreamData, not totalResult. On the non-mixed path, entry and
        // placeholder ad cards go only into resultList, so they are not in the counted list.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), startTime);

        DebugLogUtil.d(TAG, type + " result " + totalResult.getResult()
                + " size:" + (totalResult.getNewsList() == null ? "null" : totalResult.getNewsList().size()));
        return totalResult;
    }

    /* 请求Info数据的统计 */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult result, ChannelBean channelBean, long startTime) {
        // Reports one request to InfoStreamStatisticsPolicy: the time elapsed since startTime, a
        // status and seven counts by item kind. The adPlace, topic and entry counts go only to the
        // debug summary.
        int size1=0, size2=0, size3=0, size4 = 0, size5 = 0, size6=0, size7=0;
        long duration = SystemClock.elapsedRealtime() - startTime;
        int topicCount = 0; // 消息中热搜标志的个数
        int entryCount = 0; // 消息中入口标志的个数
        int adPlaceCount = 0; // 消息中广告位标志的个数
        int biduCount = 0; // 百度返回的资讯个数
        int sdkAdCount = 0; // 广告数量
        int smallVideoCount = 0; // 有 小视频 标识的个数
        int imgTxtCount = 0; // 混排-图文总个数
        int imgTxtRealtimeCount = 0; // 混排-图文总的实时个数
        int videoCount = 0; // 混排-视频总个数
        int videoRealtimeCount = 0; // 混排-视频总的实时个数

        String status = null;
        if (Result.Success == result.getResult()) {
            List<NewsCardItem> tempData = result.getNewsList();
            // 按类型统计个数
            for (int i = 0; i < tempData.size(); i++) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) tempData.get(i);
                if (newsBean instanceof NewsItemTopic) {
                    ++topicCount;
                } else if (newsBean instanceof NewsEntry) { // 小视频入口
                    ++entryCount;
                } else if (newsBean instanceof NewsCardItemAd) { // 广告位
                    ++adPlaceCount;
                } else if (newsBean.isAd()) { // 是广告
                    ++sdkAdCount;
                } else if (newsBean.getUseScene() == 5) { // 插入小视频流
                    ++smallVideoCount;
                } else { // 其它是百度返回的资讯
                    // Only content items reach the mixed-type counts; such an item counts as
                    // image/text or video, and also as realtime when isMixedRealTimeReq is true.
                    biduCount++;
                    // 插入混排的图文和视频
                    if (newsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        ++imgTxtCount;
                        if (newsBean.isMixedRealTimeReq()) {
                            ++imgTxtRealtimeCount;
                        }
                    }
                    if (newsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        ++videoCount;
                        if (newsBean.isMixedRealTimeReq()) {
                            ++videoRealtimeCount;
                        }
                    }
                }
            }
            List<NewsCardItem> newsList = result.getNewsList();
            // A Success with a non-null, non-empty list reports "1", and otherwise "-3".
            status = (newsList != null && !newsList.isEmpty()) ? "1" : "-3";

            size1 = biduCount;
            size2 = sdkAdCount;
            size3 = smallVideoCount;
            size4 = imgTxtCount;
            size5 = imgTxtRealtimeCount;
            size6 = videoCount;
            size7 = videoRealtimeCount;
        } else {
            // A failure reports the result's code, replaced by the HTTP status code when the
            // result is a ResultHttpError.
            String errorCode = result.getResult().getCode();
            if (result.getResult() instanceof Result.ResultHttpError) {
                Result.ResultHttpError errorTemp = (Result.ResultHttpError) result.getResult();
                errorCode = String.valueOf(errorTemp.getHttpErrCode());
            }

            status = errorCode;
        }
        // 请求数据的统计top/bottom
        InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, status, size1, size2, size3, size4, size5, size6, size7);

        if (DebugLogUtil.isLogcatEnable()) {
            // The mixed counts are printed as realtime/total, which is why size5 comes before
            // size4 and size7 before size6.
            String summary = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    size1, size2, size3, size5, size4, size7, size6, adPlaceCount, topicCount, entryCount);

            DebugLogUtil.d("stats", summary);
            DebugLogUtil.consoleLog(summary);
        }
    }

    public void removeCache(NewsCardItem info) {
        mInfoStreamCache.removeCache(info);
    }

    /**
     * The next cache slice starts at index 0 again; handleResult calls this on each successful
     * non-hot-word top refresh.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    public InfoStreamResult getAllDataForRefreshBottom(int displayCount, String refreshType, boolean supportDisposeCache,
                                                       NewsEntry lastNewsEntry) {
        // Loads the page below what is already shown. It fetches without a topic card, continues
        // entry spacing from lastNewsEntry, appends the items to the cache and returns the slice
        // starting at mDisplayInfoCount. displayCount is not read, and an empty fetch returns an
        // Exception result.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start>"
                + " refreshType:" + refreshType
                + ", supportCache:" + supportDisposeCache
                + ", lastNewsEntry:" + lastNewsEntry);
        final String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));

        InfoStreamResult totalResult = new InfoStreamResult(Result.Exception, null);

        List<NewsCardItem> showData = new ArrayList<NewsCardItem>();
        InfoStreamResult infoStreamResult = requestInfoCardData(false, "bottom_load",
                false, requestID, lastNewsEntry, false);
        // Hot-word channels return the fetch result directly, with its list replaced by the
        // loader's hot words when there are any; nothing is cached on this path.
        if (mIsHotWordChannel) {
            // 热词频道
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotWordList)) {
                    mDisplayInfoCount = hotWordList.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(hotWordList);
                }
            } else {
                String adSdk = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                        .append("scene", "getAllDataForRefreshBottom")
                        .append("appSid", adSdk)
                        .append("chName", channelName));
            }
            return infoStreamResult;
        }
        List<NewsCardItem> tempData = infoStreamResult.getNewsList();
        if (CommonUtils.isEmpty(tempData)) {
            return totalResult;
        }

        showData.addAll(tempData);

        if (!showData.isEmpty()) {
            // Pinned items are removed before caching; mDisplayInfoCount is kept, as they were
            // never shown.
            int shownCount = mDisplayInfoCount;
            handleTopOfLabel(showData, false);
            mDisplayInfoCount = shownCount;
            // 将缓存以及新闻进行合并（还是缓存）
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), showData, 1, supportDisposeCache);
            // 调用此方法为了取出可展示的新闻
            int temp = mDisplayInfoCount + showData.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + temp + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, temp, supportDisposeCache);

            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : data.size()));
            if (data != null) { // 有新数据
                totalResult.setResult(Result.Success);
                totalResult.setNewsList(data);
                mDisplayInfoCount = temp;

                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < data.size(); i++) {
                        NewsCardItem item = data.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                            // Debug-only labels: entry cards first, then ad placeholders
                            // (isAdPlace), then SDK ads, and anything else counts as news.
                            String source = "[资讯]";
                            if (item instanceof NewsEntry) {
                                source = "[小视频入口]";
                            } else {
                                if (newsBean.isAdPlace()) {
                                    source = "[广告位]";
                                } else if (newsBean.isAd()) {
                                    source = "[广告]";
                                }
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + source + newsBean.getTitle());
                        }
                    }
                }
            }
        }
        return totalResult;
    }

    public InfoStreamResult getAllDataForRefreshTop(boolean showLoadInfoView, String refreshType, int displayCount, boolean supportDisposeCache, NewsEntry lastNewsEntry) {
        // Top refresh: fetches a fresh batch with entry placement counted from the top and a topic
        // card when the channel enables topics, then lets handleResult rebuild the cache and
        // counter from it. displayCount is not read.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop "
                + " mDisplayInfoCount" + mDisplayInfoCount
                + ", clearCache:" + showLoadInfoView
                + ", type:" + refreshType
                + ", supportCache:" + supportDisposeCache
                + ", lastNewsEntry:" + lastNewsEntry);
        final String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        InfoStreamResult totalResult = requestInfoCardData(showLoadInfoView, "top_refresh",
                true, requestID, lastNewsEntry, mMultiChannel.isTopicEnable());
        totalResult = handleResult(showLoadInfoView, totalResult, supportDisposeCache);
        return totalResult;
    }

    // 不请求新数据
    @WorkerThread
    public InfoStreamResult getDataFromCache(int startSize, int endSize, boolean supportDisposeCache, boolean addTopic) {
        // Serves cards from the cache slice getCacheInfo returns for startSize..endSize and
        // fetches no news. With addTopic and a non-empty slice it waits up to 21 seconds for hot
        // words and, if enabled, an aggregation, then puts the topic card first. A non-null slice
        // gives Success even when empty, and mDisplayInfoCount becomes the returned list's size,
        // topic card included.
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + startSize + ", needSize:" + endSize
                + ", supportCache:" + supportDisposeCache + ", addTopic:" + addTopic);
        // Hot-word channels skip the cache and return the loader's hot words, or an Exception
        // result if there are none.
        if (mIsHotWordChannel) {
            InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
            // 热词频道
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotWordList)) {
                    mDisplayInfoCount = hotWordList.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(hotWordList);
                }
            } else {
                String adSdk = CpuManager.getInstance().getBdCpuAppSid();
                String channelName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                        .append("scene", "getDataFromCache")
                        .append("appSid", adSdk)
                        .append("chName", channelName));
            }
            return infoStreamResult;
        }

        final InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);

        List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(startSize, endSize, supportDisposeCache);
        if (addTopic) {
            if (!com.smart.system.commonlib.CommonUtils.isListEmpty(data)) {

                final CountDownLatch countDownLatch = new CountDownLatch(1); // 倒计数为1 即一次
                // Here [0] is hot words and [1] is aggregation; [1] starts true and is set false
                // only if aggregation is requested.
                final boolean[] reqResult = {false, true};
                final Runnable countDownRunnable = new Runnable() {
                    @Override
                    public void run() { // 两样数据都完成时才倒计数
                        if (reqResult[0] && reqResult[1]) {
                            countDownLatch.countDown(); // 倒计数减一
                        }
                    }
                };
                final NewsItemTopic newsItemTopic = new NewsItemTopic();
                BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                    @Override
                    protected void call(@Nullable List<BdHotWord> bdHotWords) {
                        DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + bdHotWords);
                        newsItemTopic.setHotWords(bdHotWords);
                        reqResult[0] = true;
                        countDownRunnable.run();
                    }
                });

                if (mMultiChannel.isTopicAggEnable()) {
                    reqResult[1] = false;
                    // Uses the key "topic", not the "topic_plate" key that requestInfoCardData
                    // passes.
                    AggregationManager.getInstance().getAggregation(mContext, "topic",
                            new FnRunnable<IPrireRaAggregation>() {
                                @Override
                                protected void call(@Nullable IPrireRaAggregation aggregationBean) {
                                    DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + aggregationBean);
                                    newsItemTopic.setAggregation(aggregationBean);
                                    reqResult[1] = true;
                                    countDownRunnable.run();
                                }
                            });
                }

                try { // 等待调用执行完毕
                    countDownLatch.await(7000 * 3, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
                if (newsItemTopic.isValid()) {
                    // 替换掉列表头部原有的专题
                    if (CommonUtils.getListIndex(data, 0) instanceof NewsItemTopic) {
                        data.remove(0);
                    }
                    com.smart.system.commonlib.CommonUtils.addAtIndex(data, newsItemTopic, 0);
                }
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache "
                + " mDisplayInfoCount:" + mDisplayInfoCount
                + " size:" + (data == null ? "null" : data.size())
                + " nowSize:" + startSize
                + " needSize:" + endSize);
        NewsCardItem.print(TAG, data);
        if (data != null) {
            mDisplayInfoCount = data.size();
            infoStreamResult.setResult(Result.Success);
            infoStreamResult.setNewsList(data);
        }
        return infoStreamResult;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportDisposeCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportDisposeCache);
        // Continues after what is shown. Example: with 30 shown the call is getDataFromCache(30,
        // 50), which then sets mDisplayInfoCount to the size of the slice it returns.
        int startIndex = mDisplayInfoCount;
        int addSize = 20;
        int endIndex = startIndex + addSize;
        // 从当前展示数往后再取20条
        return getDataFromCache(startIndex, endIndex, supportDisposeCache, false);
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        // Installs the CPU loader used for hot words and builds the CPU data source from it. Until
        // this runs, CPU child channels are skipped and hot-word paths only log a stats event;
        // calling it again replaces both.
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    /**
     * Source-retained constants for type strings. The fetch methods pass the literals
     * "bottom_load" and "top_refresh", which have the same values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String BOTTOM_LOAD = "bottom_load";
        String TOP_REFRESH = "top_refresh";
        String UNDEFINED = "undefined";
    }

    /**
     * Same call as clearMemoryCache; the overload that takes a list goes to clearOldCahce instead.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }
}
