/*
 * Builds the card list for one feed channel and pages it out of a per-channel cache. A top refresh
 * or a bottom load goes through requestInfoCardData. That method blocks on a latch for up to 21
 * seconds while it waits for the news source and, optionally, the hot-word and aggregation topic
 * data. It then adds the topic card, small-video entries and ad slots and reports request stats.
 * handleResult and getAllDataForRefreshBottom store the result in InfoStreamCache and hand out
 * slices of it. mDisplayInfoCount is shared by every paging path and records how far the cache has
 * been handed out. CPU-native child channels and hot-word lists only work after
 * setCpuNativeDataLoader has supplied a loader.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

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

import tibl.app.lib.sdk.news.feed.infostream.AdSdKWrapper;
import tibl.app.lib.sdk.news.feed.infostream.IPrireRaAggregation;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.system.lib.core.infostream.aggregation.AggregationManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.BdHotWord;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.BdHotWordManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuUtils;
import tibl.sdk.core.lib.base.feed.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.ScreenStateUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsItemTopic;
import tibl.sdk.lib.news.core.impl.infostream.newscard.FnRunnable;
import tibl.news.sdk.lib.core.main.infostream.newscard.cache.InfoStreamCache;
import tibl.d.d.d.d.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.d.d.d.d.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;
import tibl.d.d.d.d.a.infostream.tt.DPHolder;

/**
 * 数据处理帮助类
 */
public final class DataProcessHelper {
    /**
     * Used by the static helpers, which have no per-instance TAG.
     */
    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * Per-instance log tag, suffixed with the channel name in the constructor, so log lines from
     * different channels can be told apart.
     */
    private final String TAG;

    // 每个频道对应一个实例
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    /**
     * Looks up the instance keyed by the MultiChannel, so the key depends on MultiChannel's equals
     * and hashCode. The method is synchronized so that concurrent first calls create only one
     * instance. context and positionId are used only when the instance is first created; a later
     * call with another positionId gets the existing instance with its original id. Entries are
     * never removed from the map.
     */
    public static synchronized DataProcessHelper getInstance(final Context context,
                                                             @NonNull final String positionId,
                                                             @NonNull final MultiChannel channel) {
        DataProcessHelper instance = sInstances.get(channel);
        if (instance == null) {
            instance = new DataProcessHelper(context, positionId, channel);
            sInstances.put(channel, instance);
        }
        return instance;
    }

    /**
     * Only the application context is kept, taken in the constructor from whatever context is
     * passed in.
     */
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    private String mPositionId;
    /**
     * Fixed at construction. When true, the refresh, bottom-load and cache paths return the CPU
     * loader's hot-word list instead of slices of the cache.
     */
    private final boolean mIsHotWordChannel;
    //已经展示过的资讯数量
    private int mDisplayInfoCount = 0;
    /**
     * Holds this channel's cards. getCacheInfo is read with ranges based on mDisplayInfoCount, the
     * number of cards already handed out.
     */
    private InfoStreamCache mInfoStreamCache;

    private JjApiMixedHelper mJjApiMixedHelper;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;

    /**
     * Created in the constructor and shared with both mixed helpers, so API requests from this
     * class and from the helpers go through one object.
     */
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader runs. While it is null, requestInfoCardData skips
     * every child channel that is a CPU-native channel.
     */
    private DataSourcePortContext mDataSourceCpu;

    /**
     * May be null. The hot-word paths then send a smart_info_exc_cpudataloader stats event and
     * return no hot-word list.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Regenerated by getRequestID at the start of each top refresh and each bottom load.
     */
    private String mRequestID;  // 新闻资讯请求ID

    /**
     * Throws IllegalArgumentException for a null positionId or channel. A null context fails at
     * the getApplicationContext call instead.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel multiChannel) {
        if (positionId == null) throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        if (multiChannel == null) throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");

        TAG = "DataProcessHelper_" + multiChannel.getName();
        mContext = context.getApplicationContext();
        mMultiChannel = multiChannel;
        mPositionId = positionId;
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();

        DebugLogUtil.d(TAG, "DataProcessHelper " + multiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);

        mInfoStreamCache = new InfoStreamCache(multiChannel);
        // The API data source must exist before the two helpers below, because both receive it.
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(multiChannel, mDataSourceApi);
        // The Baidu mixed helper also gets the Jj API helper, so mixed requests can draw on the
        // same API source.
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, multiChannel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * Static. Inserts ad items into newsCardItems in place and returns the items it inserted. It
     * returns null and changes nothing when the ad SDK is disabled, when the channel or list is
     * null or empty, when PrireRaStream refuses SDK ads, or when the channel has no ad positions.
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> newsCardItems, ChannelBean currentChannel, @Nullable List<NewsCardItem> infoStreamAdList) {
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", ADSDKEnable, currentChannel);
        if (!ADSDKEnable) return null;
        if (currentChannel == null || newsCardItems == null || newsCardItems.isEmpty()) return null;
        if (!PrireRaStream.canLoadAdFromSDK()) return null;

        // Configured positions are indexes into the list as it stood before any ad was inserted.
        List<Integer> listADPositionIds = currentChannel.getListADPositionIds();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", listADPositionIds, newsCardItems.size());

        if (!CommonUtils.isEmpty(listADPositionIds)) {
            int size = newsCardItems.size();
            List<Integer> posIds = new ArrayList<>(); // 有效的广告位坐标
            for (int i = 0; i < listADPositionIds.size(); i++) {
                int position = listADPositionIds.get(i);
                // A position equal to size is kept because add(size, item) appends at the end.
                // Larger positions are dropped. With 10 cards, positions [3, 10, 12] become [3,
                // 10].
                if (position <= size) {
                    posIds.add(position);
                }
            }

            List<NewsCardItem> ads = new ArrayList<>();
            // ads is a local copy, so the remove(0) calls below do not shrink the caller's list.
            CommonUtils.addAll(ads, infoStreamAdList);
            DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + ads);

            // Placeholders are added only when the channel has a list ad place id. Without one,
            // positions beyond the number of supplied ads stay empty, because the insert loop
            // stops once ads is exhausted.
            if (!TextUtils.isEmpty(currentChannel.getListADPlaceId())) { // 添加列表广告
                // 补充数量不足的广告，防止出现空位
                int adCount = posIds.size() - ads.size();
                if (adCount > 0) {
                    for (int j = 0; j < adCount; j++) {
                        InfoStreamNewsBean item = new NewsCardItemAd();
                        item.setId(System.currentTimeMillis() + String.valueOf(j));
                        ads.add(0, item);
                    }
                }
            }
            List<NewsCardItem> ret = new ArrayList<>();
            // offset counts the ads already inserted, because each insertion shifts later original
            // indexes by one. With positions [2, 5] the first ad goes to index 2 and the second to
            // index 6. That is still just before the card originally at index 5.
            for (int i = 0, offset = 0; i < posIds.size(); i++) {
                int position = posIds.get(i);
                if (!CommonUtils.isEmpty(ads)) { // 插入广告
                    NewsCardItem item = ads.remove(0);
                    ret.add(item);
                    newsCardItems.add(position + offset, item);
                    offset++;
                }
            }
            ads.clear();
            posIds.clear();
            return ret;
        }
        return null;
    }

    /**
     * Inserts a NewsEntry every getEntryIndexInterval cards, only when the DP SDK is supported and
     * the channel supports entries. A top refresh starts at getEntryFirstIndex. A bottom load
     * continues the spacing from the previous entry: with interval 6 and getNumberBehind 4 the
     * first entry goes at index 2. With no previous entry it starts at 0, and the start is never
     * below 0.
     */
    private static void addEntryCardItems(List<NewsCardItem> newsCardItems,ChannelBean currentChannel, @Nullable NewsEntry lastNewsEntry, boolean isFromTop) {
        if (!DPHolder.getInstance().isSupportDpSdk() || !currentChannel.supportEntry()) return;

        int index = isFromTop
                ? currentChannel.getEntryFirstIndex()
                : lastNewsEntry == null ? 0 : Math.max(currentChannel.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
        DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isFromTop);

        // Example: first index 2, interval 5, 12 cards. An entry goes at 2 (size 13), index moves
        // to 3 then 8. An entry goes at 8 (size 14), index moves to 9 then 14, and the loop stops.
        // A negative start inserts nothing and advances only by the interval.
        while (index < newsCardItems.size()) {
            if (index >= 0) { // 小视频入口数据
                DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isFromTop);
                NewsEntry newsEntry = new NewsEntry();
                newsEntry.setAccessCp(currentChannel.getAccessCp());
                newsEntry.setCpKey(currentChannel.getCpKey());
                newsEntry.setSupportRefreshView(false);
                newsCardItems.add(index, newsEntry);
                index += 1; // 跳过当前入口
            }
            index += currentChannel.getEntryIndexInterval();
        }


    }


    /**
     * Asks the cache to drop old data except the given cards. handleResult passes the freshly
     * fetched list.
     */
    public void clearCache(@NonNull List<NewsCardItem> excludeList) {
        mInfoStreamCache.clearOldCahce(excludeList);
    }

    /**
     * 清除城内外已经无效的缓存
     *
     * @param validList 将这个列表之外的数据从内存中清除
     */
    public void clearInvalidMemory(@NonNull List<NewsCardItem> validList) {
        // Delegates to the cache, which drops from memory everything outside validList.
        mInfoStreamCache.clearInvalidMemory(validList);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 获取所有数据
     *
     * @param nowInfoSize 现在资讯的大小
     * @param refreshType 刷新类型
     * @param loadCache   是否加载缓存数据
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isFristLaunch, String refreshType,
                                                    int nowInfoSize, boolean loadCache, NewsEntry lastNewsEntry) {
        // Always requests a top refresh and asks for topic data when the channel enables topics.
        // refreshType only selects the stats code, and isFristLaunch is forwarded as the request's
        // clearCache flag. handleResult then restarts paging from zero.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isFristLaunch + ", type:" + refreshType + ", supportCache:" + loadCache+", lastNewsEntry:"+lastNewsEntry);
        // A fresh request id is made before the stats call and the request, so each refresh
        // carries its own id.
        mRequestID = getRequestID();
        //进行上报类型
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));

        // 下拉
        InfoStreamResult result = requestInfoCardData(isFristLaunch, RefreshType.TOP_REFRESH, true, mRequestID, lastNewsEntry,mMultiChannel.isTopicEnable());
        // handleResult resets mDisplayInfoCount, caches the cards and returns the first slice of
        // the cache.
        InfoStreamResult handleResult = handleResult(isFristLaunch, result, loadCache);
        return handleResult;
    }

    /**
     * 获取所有数据
     *
     * @param nowInfoSize 现在资讯的大小
     * @param refreshType 刷新类型
     * @param loadCache   是否加载缓存数据
     */
    public InfoStreamResult getAllDataForRefreshBottom(int nowInfoSize,
                                                       String refreshType, boolean loadCache, NewsEntry lastNewsEntry) {
        // Bottom loads never request topic data and pass isFromTop false. Entry spacing therefore
        // continues from lastNewsEntry instead of starting at the channel's first index.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + refreshType + ", supportCache:" + loadCache+", lastNewsEntry:"+lastNewsEntry);

        mRequestID = getRequestID();
        //进行上报类型
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));

        // Returned unchanged, with an Exception result, when the request brings back no cards.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);

        // 加载更多
        List<NewsCardItem> tempData = new ArrayList<>();
        // 请求数据
        InfoStreamResult resultStreamTemp = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, mRequestID, lastNewsEntry,false);

        // A hot-word channel ignores the requested cards whenever the loader has a non-empty
        // hot-word list. It returns that list as a success and sets the display count to its size.
        // With no loader it only reports a stats event and returns the request result unchanged.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                final List<NewsCardItem> listImgTxt = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(listImgTxt)) {
                    mDisplayInfoCount = listImgTxt.size();
                    resultStreamTemp.setResult(Result.Success);
                    resultStreamTemp.setNewsList(listImgTxt);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getAllDataForRefreshBottom").append("appSid", appSid).append("chName", chName));
            }
            return resultStreamTemp;
        }
        if (CommonUtils.isEmpty(resultStreamTemp.getNewsList())) {
            return infoStreamResult;
        } else {
            tempData.addAll(resultStreamTemp.getNewsList());
        }
        // Always non-empty here, since the empty case returned above. Pinned cards are removed
        // from tempData in place before caching; with isDownward false the display count is left
        // alone.
        if (!tempData.isEmpty()) {
            //处理置顶
            handleTopOfLabel(tempData, false);
            mInfoStreamCache.addCacheInfo(resultStreamTemp.getChannel(), tempData,1, loadCache);
            // Example: 20 cards already shown and 10 new ones give needDisCount 30, and the cache
            // is read with the range 20 to 30. The count advances to 30 only if the cache returns
            // a list.
            int needDisCount = tempData.size() + mDisplayInfoCount;
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + needDisCount + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, needDisCount, loadCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheInfo == null ? "null" : cacheInfo.size()));
            if (cacheInfo != null) {
                infoStreamResult.setResult(Result.Success);
                infoStreamResult.setNewsList(cacheInfo);
                mDisplayInfoCount = needDisCount;

                // Debug-only listing. Each card is tagged as a small-video entry, an ad slot, an
                // ad or a news item, checked in that order.
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < cacheInfo.size(); i++) {
                        NewsCardItem item = cacheInfo.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
                            String prefix = item instanceof NewsEntry
                                    ? "[小视频入口]"
                                    : infoStreamNewsBean.isAdPlace() ? "[广告位]" : infoStreamNewsBean.isAd() ? "[广告]" : "[资讯]";
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + prefix + infoStreamNewsBean.getTitle());
                        }
                    }
                }

            }
        }
        return infoStreamResult;
    }

    /**
     * Runs on a worker thread and blocks it for up to 21 seconds. It returns an Exception result
     * at once when the screen is off or the channel has no child channels. Otherwise it waits for
     * the news source and, with reqTopic, for the hot-word and aggregation topic data. It then
     * adds topic, entry and ad cards, reports request stats and returns the final list.
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearCache, String type, boolean isFromTop, String requestID,NewsEntry lastNewsEntry,boolean reqTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromTop+", addTopic:"+reqTopic);

        // 熄屏状态时不进行资讯请求
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }

        long startTime = SystemClock.elapsedRealtime();
        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);

        MultiChannel multiChannel = mMultiChannel;
        // Child channels are tried in this weight order. The first one is set as the default
        // channel so that a failed result still names a channel for stats.
        List<ChannelBean> allChildChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(allChildChannels)) return infoStreamData;

        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        // 先设置默认Channel
        infoStreamData.setChannel(allChildChannels.get(0));

        // Counted down once, by countDownRunnable, when all three flags are true. Extra countDown
        // calls on a latch already at zero have no effect.
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        // Flags: index 0 is the news request, 1 the hot words, 2 the aggregation. The optional
        // ones start true so that they do not hold the latch when not requested. Each callback
        // sets its own flag and then runs the check, so only the last one to finish releases the
        // latch.
        final boolean[] reqResult = new boolean[] {false, true, true};
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };

        // Filled by the two callbacks and validated by checkData after the wait. It is added to
        // the list only if isValid.
        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        if (reqTopic) {    // 增加热点专题数据
            // The flag is cleared before the asynchronous request starts, so the latch cannot open
            // before the hot-word callback sets it again.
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
            // Aggregation data is only requested when topic aggregation is enabled; otherwise flag
            // 2 stays true. The key here is topic_plate, while getDataFromCache uses topic.
            if (multiChannel.isTopicAggEnable()) {
                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation aggregation) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + aggregation);
                        newsItemTopic.setAggregation(aggregation);
                        reqResult[2] = true;
                        countDownRunnable.run();
                    }
                });
            }
        }

        // 图文视频混排请求
        if (multiChannel.isBaiduMixed()) {
            // Baidu mixed path: the helper delivers the complete result through the callback.
            // Result, list and channel are copied into infoStreamData before flag 0 is set.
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
            // The news request runs on its own thread so the latch wait below can time out. Child
            // channels are tried in weight order until one returns Success with a non-empty list.
            // Each attempt overwrites infoStreamData, so if all fail, the result of the last
            // attempted channel is kept.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    for (int index = 0; index < allChildChannels.size(); index++) {
                        ChannelBean childChannel = allChildChannels.get(index);

                        // 计算使用哪个DataSource
                        DataSourcePortContext dataSource = childChannel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (dataSource == null) {
                            continue;
                        }
                        //目前优先使用可用的频道
                        InfoStreamResult result = dataSource.getAllNews(mContext, mPositionId, childChannel, type, 0, index == 0 ? 3 : 4);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + result);
                        // Recorded for every child channel that was actually requested, including
                        // ones whose result was empty.
                        multiChannel.recordChildChannelCount(mContext, childChannel);
                        infoStreamData.setResult(result.getResult());
                        infoStreamData.setNewsList(result.getNewsList());
                        infoStreamData.setChannel(result.getChannel());
                        boolean resultNothing = result.getResult() != Result.Success || CommonUtils.isEmpty(result.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) break;
                    }
                    // Set after the loop even when every channel failed, so a failed request does
                    // not hold the latch for the full timeout.
                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            }).start();
        }
        try {
            // After the 21-second timeout the code goes on with whatever infoStreamData and the
            // topic item hold at that point. An interruption is printed and otherwise ignored.
            countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");

        if (reqTopic) {
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        //判断 是否来源于百度混排
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        // For non-mixed channels a new list is built. The result is Success only if that list has
        // cards, or if the channel is a hot-word channel.
        if (!multiChannel.isBaiduMixed()) {
            List<NewsCardItem> listData = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                ChannelBean channel = infoStreamData.getChannel();
                // In app market audit mode no entries or ad slots are inserted in either branch.
                boolean appMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                // API channel: the topic card goes first, then the news. Entries are inserted
                // before ad slots, so configured ad positions count the topic and the entries. No
                // SDK ads are passed, so the ad step only adds placeholder slots.
                if (!channel.isBdCpuNativeChannel()) {
                    if (reqTopic && newsItemTopic.isValid()) {
                        listData.add(newsItemTopic);
                    }
                    listData.addAll(infoStreamData.getNewsList());

                    // 添加广告、入口数据
                    if (!appMarketAuditMode) {
                        addEntryCardItems(listData, infoStreamData.getChannel(), lastNewsEntry, isFromTop);
                        addAdCardItems(listData, infoStreamData.getChannel(), null);
                    }
                } else {    // 判断是否为BD频道
                    // CPU channel: the topic card and the Jj API news are added into the result's
                    // own list in place.
                    List<NewsCardItem> newsCardItems = infoStreamData.getNewsList();
                    if(!CommonUtils.isEmpty(newsCardItems)) {
                        if (reqTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(newsCardItems, newsItemTopic, 0);
                        }
                        mJjApiMixedHelper.addJjApiNews(newsCardItems);

                        // 插入广告与入口
                        boolean supportEntry = channel.supportEntry();
                        boolean hasAdPosition = !CommonUtils.isEmpty(channel.getListADPositionIds());
                        // Items flagged as ads are split off so that they go to the configured ad
                        // positions. The cast assumes every card is an InfoStreamNewsBean. The
                        // split-off ads reach the output only where addAdCardItems places them.
                        if (!appMarketAuditMode && (hasAdPosition || supportEntry)) {
                            List<NewsCardItem> others = new ArrayList<>();
                            List<NewsCardItem> ads = new ArrayList<>();
                            for (int i = 0; i < newsCardItems.size(); i++) {
                                InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItems.get(i);
                                if (item.isAd()) {
                                    ads.add(item);
                                } else {
                                    others.add(item);
                                }
                            }
                            addEntryCardItems(others, channel, lastNewsEntry, isFromTop);
                            addAdCardItems(others, channel, ads);
                            listData.addAll(others);
                            others.clear();
                            ads.clear();
                        } else {
                            // Without ad positions and entries, or in audit mode, the list is used
                            // as is, with ads in their original places.
                            listData.addAll(newsCardItems);
                        }
                    }
                }

                // Every bean in the final list, including the inserted topic, entries and ad
                // slots, is stamped with the channel ids, cp key and this position id.
                for(int i = 0; i < listData.size(); i++) {
                    NewsCardItem item = listData.get(i);
                    if (item instanceof InfoStreamNewsBean) {
                        final InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
                        infoStreamNewsBean.setJjChannelId(channel.getId());
                        infoStreamNewsBean.setCpChannelId(channel.getSdkChannelId());
                        infoStreamNewsBean.setCpKey(channel.getCpKey());
                        infoStreamNewsBean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String prefix = CpuUtils.getItemViewLabel(infoStreamNewsBean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + prefix + infoStreamNewsBean.getTitle());
                        }
                    }
                }
            }
            // A hot-word channel gets Success even with an empty list, so that handleResult goes
            // on to substitute the loader's hot-word list.
            if (listData.isEmpty() && !mIsHotWordChannel) {
                infoStreamResult.setResult(Result.Exception);
                infoStreamResult.setChannel(infoStreamData.getChannel());
            } else {
                infoStreamResult.setResult(Result.Success);
                infoStreamResult.setNewsList(listData);
                infoStreamResult.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                infoStreamResult.setChannel(infoStreamData.getChannel());
            }
        } else {
            // Mixed path: the topic card is added in place at index 0 only when the result already
            // has cards. realSize is taken before that insertion.
            if (Result.Success == infoStreamData.getResult()) {
                int realSize = CommonUtils.getListSize(infoStreamData.getNewsList());
                if(realSize>0) {
                    if (reqTopic && newsItemTopic.isValid()) {
                        com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamData.getNewsList(), newsItemTopic, 0);
                    }
                }
                for (int i = 0; i < realSize; i++) {
                    NewsCardItem item = infoStreamData.getNewsList().get(i);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
                        infoStreamNewsBean.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String prefix = CpuUtils.getItemViewLabel(infoStreamNewsBean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + prefix + infoStreamNewsBean.getTitle());
                            String tag = null;
                            if (infoStreamNewsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                tag = "ImgTxt";
                            } else if (infoStreamNewsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                tag = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", (i + 1), prefix, tag, CommonUtils.substring(infoStreamNewsBean.getTitle(), 8));
                        }
                    }

                }

            }
            // The shared result object itself is returned for mixed channels.
            infoStreamResult = infoStreamData;
        }
        // Stats are taken from infoStreamData. In the API branch its list does not include the
        // topic, entries and ad slots added to listData. startTime gives the request duration.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), startTime);
        DebugLogUtil.d(TAG, type + " result " + infoStreamResult.getResult()
                + " size:" + (infoStreamResult.getNewsList() == null ? "null" : infoStreamResult.getNewsList().size()));

        return infoStreamResult;
    }

    /**
     * Maps the caller's refresh trigger to a stats code from 1 to 7. For example bottom_pull maps
     * to 5. Null, empty or unknown strings map to 0.
     */
    private int getRefreshType(String type) {
        if (TextUtils.isEmpty(type)) return 0;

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
            default:;
        }
        return 0;
    }

    /**
     * Acts only on a Success result. Any other result is returned untouched. Hot-word channels
     * swap in the loader's list as in the bottom-load path. For other channels the old cache is
     * cleared except the new cards, and the count is reset to zero. The cards are cached, pinned
     * cards are removed, and the slice from 0 to the new count is read back.
     */
    private InfoStreamResult handleResult(boolean isFristLaunch, InfoStreamResult resultStream, boolean loadCache) {

        DebugLogUtil.d(TAG, "handleResult clearCache:" + isFristLaunch +", supportCache:"+loadCache+ ", infoStreamResult:" + resultStream);

        //当返回成功时，才回去check数据
        if (resultStream.getResult() == Result.Success) {
            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    final List<NewsCardItem> listImgTxt = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(listImgTxt)) {
                        mDisplayInfoCount = listImgTxt.size();
                        resultStream.setResult(Result.Success);
                        resultStream.setNewsList(listImgTxt);
                    }
                } else {
                    String appSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "handleResult").append("appSid", appSid).append("chName", chName));
                }
                return resultStream;
            }
            List<NewsCardItem> tempData = resultStream.getNewsList();
            //清理缓存数据
            clearCache(tempData);

            //进行显示数目清零
            resetCount();
            // 将数据缓存
            mInfoStreamCache.addCacheInfo(resultStream.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, loadCache);

            //计算新产生的数目
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            // After resetCount the previous count is 0. For example, 15 new cards give
            // mDisplayInfoCount 15, which handleTopOfLabel then lowers by one for each pinned card
            // it removes.
            int lastDisplayCount = mDisplayInfoCount;
            mDisplayInfoCount = tempData.size() + lastDisplayCount;
            // The cache lock is held so that no other thread changes the cache between reading all
            // its cards, re-adding them and reading the slice.
            synchronized (mInfoStreamCache.getLock()) {
                //获取所有数据
                List<NewsCardItem> allCacheData = mInfoStreamCache.getCacheAllInfo(loadCache);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(allCacheData);
                }
                if (allCacheData != null) {
                    allCacheData = handleTopOfLabel(allCacheData, true);
                    mInfoStreamCache.addCacheInfo(resultStream.getChannel(), allCacheData, 0, loadCache);
                    List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(lastDisplayCount, mDisplayInfoCount, loadCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheInfo));
                    resultStream.setNewsList(cacheInfo);
                }

            }
        }

        return resultStream;
    }

    // 移除带置顶标签的资讯
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> infoStreamBeans, boolean isDownward) {
        List<NewsCardItem> newNewsCardList = new ArrayList<>();
        if(infoStreamBeans != null && !infoStreamBeans.isEmpty()) {
            Iterator<NewsCardItem> iterator = infoStreamBeans.iterator();
            while (iterator.hasNext()) {
                NewsCardItem item = iterator.next();
                if (item instanceof InfoStreamNewsBean) {
                    if("置顶".equals(((InfoStreamNewsBean) item).getLabel())) {
                        //删除置顶标签
                        iterator.remove();
                        if (isDownward) {
                            mDisplayInfoCount--;
                        }
                    }
                }

            }
        }

        return newNewsCardList;
    }

    //删除无效的热点数据，条件：20分钟前、同词取最新
    private List<NewsCardItem> removeInvalidHotWord(final List<NewsCardItem> listNewsCard) {
        if (!CommonUtils.isEmpty(listNewsCard)) {
            List<NewsCardItem> newsCardArrayList;
            HashMap<String, CpuNativeCardItem> sortMap = new HashMap<>();
            final long now = System.currentTimeMillis();
            for (int index = listNewsCard.size() - 1; index >= 0; index--) {
                final NewsCardItem newsCardItem = listNewsCard.get(index);
                if (newsCardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cardItem = (CpuNativeCardItem) newsCardItem;
                    if (Math.abs(now - cardItem.getTimeStamp()) < 1200000L
                            && !TextUtils.isEmpty(cardItem.getHotWord())) {
                        CpuNativeCardItem sortedData = sortMap.get(cardItem.getHotWord());
                        if (sortedData != null) {
                            boolean shouldUpdt =
                                    (sortedData.isFromCache() && !cardItem.isFromCache()) || cardItem.getScore() > sortedData.getScore();
                            if (shouldUpdt) {
                                sortMap.put(cardItem.getHotWord(), cardItem);
                            }
                        } else {
                            sortMap.put(cardItem.getHotWord(), cardItem);
                        }
                    }
                }
            }

            newsCardArrayList = new ArrayList<>(sortMap.values());
            final List<NewsCardItem> dataArrayList = newsCardArrayList;
            // Sorts by score, highest first; equal scores compare as 0.
            Collections.sort(dataArrayList, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        return ((CpuNativeDataWrapper) o1).getScore() > (((CpuNativeDataWrapper) o2).getScore()) ? -1
                                : (((CpuNativeDataWrapper) o1).getScore() < ((CpuNativeDataWrapper) o2).getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
            return dataArrayList;
        }
        return listNewsCard;
    }

    /**
     * Stores and returns a random UUID with its four dashes removed, which is 32 hex characters.
     */
    private String getRequestID() {
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * 上报请求事件的结果
     *
     * @param context           上下文
     * @param result            请求到新闻资讯流的结果
     * @param requestTime       请求开始的时间
     */
    public static void smart_info_request(Context context, String positionId,
                                          InfoStreamResult result,
                                          ChannelBean channelBean, long requestTime) {
        // The parameter arrives as the SystemClock.elapsedRealtime start time and is turned into
        // the elapsed duration here.
        requestTime = SystemClock.elapsedRealtime() - requestTime;
        int entryNews=0;
        int imgTxtRealTime =0;
        int vedioRealTime =0;
        int newsCount = 0;
        int smallVideoCount = 0; //小视频
        int imgTxt = 0;
        int vedio = 0;
        int adPlace =0;
        int topic =0;
        int adCount =0;
        // Each card falls into the first matching bucket, checked in this order: topic, entry, ad
        // slot, ad, use scene 5 (small video), and otherwise news. News cards are also counted by
        // mixed type and by real-time mixed request. The cast assumes every card is an
        // InfoStreamNewsBean.
        if (Result.Success == result.getResult()) {
            List<NewsCardItem> listData = result.getNewsList();
            for (int i = 0; i < listData.size(); i++) {
                InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean)listData.get(i);
               if(infoStreamNewsBean instanceof NewsItemTopic) {    // 专题
                    topic++;
                } else if(infoStreamNewsBean instanceof NewsEntry) {
                    entryNews++;
                } else if(infoStreamNewsBean instanceof NewsCardItemAd) {
                    adPlace++;
                } else if(infoStreamNewsBean.isAd()) {
                    adCount++;
                } else if(infoStreamNewsBean.getUseScene() == 5) {
                    smallVideoCount++;
                } else {    // 普通新闻资讯
                    newsCount++;

                    if(infoStreamNewsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) { // 图文
                        imgTxt++;
                        if(infoStreamNewsBean.isMixedRealTimeReq()) {   // 混排实时请求
                            imgTxtRealTime++;
                        }
                    }
                    if(infoStreamNewsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {  // 视频
                        vedio++;
                        if(infoStreamNewsBean.isMixedRealTimeReq()) {   // 混排实时请求
                            vedioRealTime++;
                        }
                    }
                }
            }
            List<NewsCardItem> newsList = result.getNewsList();
            // Success sends "1" when the list has cards and "-3" when it is empty, along with the
            // counts. Ad slots, topics and entries appear only in the debug log below.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, requestTime, (newsList!=null && !newsList.isEmpty()) ? "1" : "-3",
                    newsCount,adCount,smallVideoCount,imgTxt,imgTxtRealTime,vedio,vedioRealTime);
        } else {
            // A failure reports the HTTP error code when the result is a ResultHttpError,
            // otherwise the result's own code, with all counts zero.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, requestTime, result.getResult() instanceof Result.ResultHttpError
                    ? String.valueOf(((Result.ResultHttpError)result.getResult()).getHttpErrCode()) : result.getResult().getCode(), 0,0,0,0,0,0,0);
        }

        if(DebugLogUtil.isLogcatEnable()) {
            // Mixed counts are logged as real-time/total pairs, for example 2/5 image-text cards.
            String msg = String.format(Locale.getDefault(), "本次请求内容数[%d], " +
                            "自带广告数[%d], API(一览)插入数[%d], " +
                            "混排图文数[%d/%d], " +
                            "混排视频数[%d/%d], " +
                            "插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    newsCount, adCount, smallVideoCount,
                    imgTxtRealTime, imgTxt,
                    vedioRealTime, vedio,
                    adPlace,
                    topic,
                    entryNews);
            DebugLogUtil.d("stats", msg);
            DebugLogUtil.consoleLog(msg);
        }
    }

    /**
     * Makes the next cache read start from the beginning. handleResult calls it on every
     * successful non-hot-word top refresh.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }


    /**
     * Reads the next page of 20 straight from the cache without a network request. Example: with
     * 40 cards handed out it calls getDataFromCache(40, 60).
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean loadCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + loadCache);
        // 直接从缓存中拿出数据返回
        final int nowIndex = mDisplayInfoCount;
        final int requestSize = 20;
        final int needDisSize = nowIndex + requestSize;

        return getDataFromCache(nowIndex, needDisSize, loadCache, false);
    }
    /**
     * Hot-word channels return the loader's list, or an Exception result if it is missing or
     * empty. Other channels read the cache range. When isFromOnShow is true and cards came back,
     * the method waits up to 21 seconds for topic data and puts a valid topic card at the head of
     * the list.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int nowIndex, int needDisSize, boolean loadCache, boolean isFromOnShow) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + nowIndex + ", needSize:" + needDisSize + ", supportCache:" + loadCache + ", addTopic:"+ isFromOnShow);

        if (mIsHotWordChannel) {
            final InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                final List<NewsCardItem> listImgTxt = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(listImgTxt)) {
                    mDisplayInfoCount = listImgTxt.size();
                    infoStreamResult.setResult(Result.Success);
                    infoStreamResult.setNewsList(listImgTxt);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getDataFromCache").append("appSid", appSid).append("chName", chName));
            }
            return infoStreamResult;
        }

        final InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);

        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(nowIndex, needDisSize, loadCache);

        if(isFromOnShow && !com.smart.system.commonlib.CommonUtils.isListEmpty(cacheInfo)) {  // 加入热点、专题
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Flags: index 0 is the hot words and index 1 the aggregation. Aggregation starts as
            // true and is only cleared when topic aggregation is enabled.
            final boolean[] reqResult = new boolean[] {false, true};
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
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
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
                countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if (newsItemTopic.isValid()) {
                // An existing topic card at the head is removed first, so the list holds only one,
                // the fresh one.
                if (CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic) {
                    cacheInfo.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(cacheInfo, newsItemTopic, 0);
            }
        }

        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (cacheInfo == null ? "null" : cacheInfo.size()) + " nowSize:" + nowIndex + " needSize:" + needDisSize);

        NewsCardItem.print(TAG, cacheInfo);

        if (cacheInfo != null) {
            // The count becomes the size of the returned list, not needDisSize. A short cache
            // therefore leaves the next page starting at the real end.
            mDisplayInfoCount = cacheInfo.size();
            infoStreamResult.setResult(Result.Success);
            infoStreamResult.setNewsList(cacheInfo);
        }

        return infoStreamResult;
    }

    public void removeCache(NewsCardItem newsCardItem) {
        mInfoStreamCache.removeCache(newsCardItem);
    }

    /**
     * Must be called before CPU-native child channels or hot-word lists can be served. Each call
     * replaces both the loader and the CPU data source built on it.
     */
    public void setCpuNativeDataLoader(final CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    /**
     * Source-only annotation used to group the request type strings. TOP_REFRESH and BOTTOM_LOAD
     * are what requestInfoCardData passes on to the data sources and the mixed helper.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
    }

    /**
     * Clears only the memory cache, the same as clearMemoryCache. The clearCache overload that
     * takes a list drops old cache data except the given cards.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }
}
