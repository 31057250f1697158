/*
 * Fetches, assembles and caches the card list for one feed channel, keeping one helper per
 * MultiChannel. The public refresh methods make a new request ID, report the refresh, then call
 * requestInfoCardData. That method starts up to three asynchronous jobs: the news fetch, hot words
 * and aggregation. It joins them on a latch with a 21-second cap, then adds topic, entry and ad
 * cards. Top refreshes rebuild the shown window from the cache through handleResult, while bottom
 * loads and cache reads slice further into the cache. mDisplayInfoCount tracks how many cached
 * items have been handed out. Hot-word channels skip all of this and return the list from the CPU
 * native loader.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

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

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.IPrireRaAggregation;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.aggregation.AggregationManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.BdHotWord;
import tibl.app.sdk.feed.core.infostream.baiducpu.BdHotWordManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataWrapper;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuUtils;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.ScreenStateUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.entity.NewsEntry;
import tibl.f.f.f.f.infostream.entity.NewsItemTopic;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.sdk.smart.system.core.infostream.newscard.cache.InfoStreamCache;
import tibl.f.f.f.f.infostream.newscard.model.InfoStreamFromAPIImpl;
import tibl.f.f.f.f.infostream.newscard.model.InfoStreamFromCpuImpl;
import tibl.f.f.f.f.infostream.newscard.model.Result;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;
import tibl.f.f.f.f.infostream.stats.StatsAgent;
import tibl.sdk.smart.info.core.infostream.tt.DPHolder;

/**
 * 获取信息流卡片的数据，并进行缓存、插入入口卡片与广告等处理逻辑
 */

public final class DataProcessHelper {

    private static final String LOG_TAG = "DataProcessHelper";
    /**
     * One helper per MultiChannel, so lookups depend on MultiChannel's equals and hashCode. The
     * map is only touched inside the synchronized getInstance, and the shown code never removes
     * entries.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap();
    private final MultiChannel mMultiChannel;
    /**
     * Per-instance log tag that carries the channel name; the static methods log under LOG_TAG
     * instead.
     */
    private final String TAG;
    private InfoStreamCache mInfoStreamCache;
    /**
     * Data source for every channel that is not a CPU native channel; it is shared with both mixed
     * helpers built in the constructor.
     */
    private DataSourcePortContext mDataSourceApi;
    /**
     * Stays null until setCpuNativeDataLoader is called. Until then, requestInfoCardData skips CPU
     * native channels.
     */
    private DataSourcePortContext mDataSourceCpu;
    /**
     * Count of cached items already handed out, used as the start index for the next cache slice.
     * handleResult resets it on top refresh, bottom loads advance it, and cache reads and hot-word
     * paths overwrite it with a list size.
     */
    private int mDisplayInfoCount = 0;
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private final boolean mIsHotWordChannel;
    /**
     * Replaced on every refresh by getRequestID.
     */
    private String mRequestID;
    private final Context mContext;
    private String mPositionId;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Precondition: context must be non-null, since getApplicationContext is called on it. Holding
     * the application context means this long-lived cached helper does not keep a shorter-lived
     * context reachable.
     */
    private DataProcessHelper(Context context, String positionId, MultiChannel multiChannel) {
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (multiChannel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = "DataProcessHelper_" + multiChannel.getName();
        mContext = context.getApplicationContext();
        mMultiChannel = multiChannel;
        mPositionId = positionId;
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + multiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        // Creation order matters: mDataSourceApi is built before the two helpers that receive it,
        // and mJjApiMixedHelper before mImgTxtVideoMixedHelper, which takes it as an argument.
        mInfoStreamCache = new InfoStreamCache(mMultiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(mMultiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, mMultiChannel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * 在需要插入的items里插入广告
     *
     * @param result      资讯
     * @param channelBean 频道
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> result, ChannelBean channelBean, @Nullable List<NewsCardItem> adItems) {
        // Mutates result in place and returns only the inserted items. Callers in this file ignore
        // that return value.
        boolean adsSdkEanble = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", adsSdkEanble, channelBean);
        // Returns null rather than an empty list when ads are off, the channel or list is missing
        // or empty, or SDK ad loading is not allowed.
        if (!adsSdkEanble
                || channelBean == null
                || result == null
                || result.isEmpty()
                || !PrireRaStream.canLoadAdFromSDK()) {
            return null;
        }

        // Configured positions are indexes into the original result list.
        List<Integer> adPostions = channelBean.getListADPositionIds();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", adPostions, result.size());
        if (CommonUtils.isEmpty(adPostions)) {
            return null;
        }

        // A position is kept only when it is at most the list size. Because List.add accepts index
        // == size, a position equal to the size appends. Example: with 10 items and positions [3,
        // 8, 12], posIds becomes [3, 8].
        int count = result.size();
        List<Integer> posIds = new ArrayList<>();
        for (int i = 0; i < adPostions.size(); i++) {
            int p = adPostions.get(i);
            if (p <= count) {
                posIds.add(p);
            }
        }

        // Copying into tempAds lets ads be consumed without changing the caller's adItems list;
        // CommonUtils.addAll receives a possibly null adItems.
        List<NewsCardItem> tempAds = new ArrayList<>();
        CommonUtils.addAll(tempAds, adItems);
        DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + tempAds);
        // With a placeholder place ID configured, NewsCardItemAd placeholders make up any
        // shortfall so every kept position gets a card. Without one, positions beyond the supplied
        // ads stay empty.
        if (!TextUtils.isEmpty(channelBean.getListADPlaceId())) {
            //后台配置的广告占位
            final int gap = posIds.size() - tempAds.size();
            // Placeholders go to the front, so real ads fill the later positions. Example: 2
            // positions and 1 real ad give gap 1, so the placeholder lands at the first position
            // and the ad at the second.
            if (gap > 0) {
                for (int i = 0; i < gap; i++) {
                    NewsCardItemAd temp = new NewsCardItemAd();
                    // The loop index is appended to the current millis so placeholders created in
                    // the same call get distinct IDs.
                    temp.setId(System.currentTimeMillis() + "" + i);
                    tempAds.add(0, temp);
                }
            }
        }

        List<NewsCardItem> ret = new ArrayList<>();
        // Each insertion shifts later items right by one, so offset turns original positions into
        // current indexes. Example: positions [3, 8] insert at 3, then at 8 + 1 = 9. This keeps
        // the mapping only when positions are in ascending order.
        int offset = 0;
        for (int i = 0; i < posIds.size(); i++) {
            int pos = posIds.get(i);
            if (!CommonUtils.isEmpty(tempAds)) {
                NewsCardItem item = tempAds.remove(0);
                ret.add(item);
                result.add(pos + offset, item);
                offset++;
            }
        }
        // The temporary lists are emptied once used; any ads left over beyond the positions are
        // dropped.
        tempAds.clear();
        posIds.clear();
        return ret;
    }

    /**
     * Inserts NewsEntry cards into result at regular spacing, mutating the list in place.
     */
    private static void addEntryCardItems(List<NewsCardItem> result, ChannelBean channel, @Nullable NewsEntry lastNewsEntry, boolean isFromTop) {
        // Does nothing unless the DP SDK is supported and the channel allows entry cards.
        if (!DPHolder.getInstance().isSupportDpSdk() || !channel.supportEntry()) {
            return;
        }
        // A bottom load with no previous entry also starts at index 0.
        int index = 0;
        // A top refresh starts at the channel's first-entry index.
        if (isFromTop) {
            index = channel.getEntryFirstIndex();
        } else {
            // A bottom load continues the spacing from the previous page: numberBehind items
            // already follow the last entry, so the next one comes after interval minus that.
            // Example: interval 5 and 2 items behind give index 3; the result is clamped to 0 when
            // more items are behind.
            if (lastNewsEntry != null) {
                final int intervalIndex = channel.getEntryIndexInterval();
                int num = lastNewsEntry.getNumberBehind();
                index = Math.max(intervalIndex - num, 0);
            }
        }
        DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + isFromTop);
        // The bound is re-read each pass because insertions grow the list. Example: first index 2,
        // interval 4, 10 items: insert at 2 (size 11), next index 3 + 4 = 7, insert (size 12),
        // next 8 + 4 = 12, and the loop stops.
        while (index < result.size()) {
            // A negative start index inserts nothing but still advances by the interval until it
            // reaches zero or more.
            if (index >= 0) {
                DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isFromTop);
                NewsEntry temp = new NewsEntry();
                temp.setAccessCp(channel.getAccessCp());
                temp.setCpKey(channel.getCpKey());
                temp.setSupportRefreshView(false);
                result.add(index, temp);
                // Steps past the card just inserted, so the interval counts only the items between
                // entries.
                index++;
            }
            index += channel.getEntryIndexInterval();
        }
    }


    /**
     * Synchronized so concurrent callers share a single helper per channel. context and positionId
     * are used only on first creation; later calls get the existing helper whatever positionId
     * they pass.
     */
    public synchronized static DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel multiChannel) {
        DataProcessHelper helper = sInstances.get(multiChannel);
        if (helper == null) {
            helper = new DataProcessHelper(context, positionId, multiChannel);
            sInstances.put(multiChannel, helper);
        }
        return helper;
    }

    /**
     * Maps a scene string to the numeric code reported by smart_info_refresh, for example
     * "bottom_pull" gives 5. A null, empty or unlisted scene gives 0, and that includes
     * RefreshType.BOTTOM_LOAD.
     */
    private int getRefreshType(String sceneType) {
        int refreshType = 0;
        if (TextUtils.isEmpty(sceneType)) {
            return refreshType;
        }
        switch (sceneType) {
            case "enter_refresh":
                refreshType = 1;
                break;
            case "click_btn_refresh":
                refreshType = 2;
                break;
            case "click_refresh":
                refreshType = 3;
                break;
            case RefreshType.TOP_REFRESH:
                refreshType = 4;
                break;
            case "bottom_pull":
                refreshType = 5;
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
        // A random UUID string has 36 characters including 4 dashes, so this yields 32 hex
        // characters. It is stored in mRequestID as well as returned.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Non-success results pass through untouched. Success results either get the hot-word list or
     * become a fresh window read back from the cache.
     */
    private InfoStreamResult handleResult(boolean clearCache, InfoStreamResult result, boolean isFromCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + clearCache + ", supportCache:" + isFromCache + ", infoStreamResult:" + result);
        if (result.getResult() == Result.Success) {
            // Hot-word channels return the loader's list as-is and set the display count to its
            // size. Nothing is cached. If no loader has been set, an exception stat is sent and
            // the fetched result is returned unchanged.
            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> hotList = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(hotList)) {
                        mDisplayInfoCount = hotList.size();
                        result.setResult(Result.Success);
                        result.setNewsList(hotList);
                    }
                } else {
                    String cpuSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "handleResult").append("appSid", cpuSid).append("chName", chName));
                }
                return result;
            }

            // From here on the channel is not a hot-word channel, so the flag passed to
            // addCacheInfo below is 0.
            List<NewsCardItem> tempData = result.getNewsList();
            clearCache(tempData);
            // Resetting before the add makes lastDisplayCount 0, so a top refresh always rebuilds
            // the window from the start of the cache. Example: 12 new items give the slice 0 to
            // 12, less any pinned items removed below.
            resetCount();
            mInfoStreamCache.addCacheInfo(result.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, isFromCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);
            int lastDisplayCount = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // Reading the whole cache, filtering it, writing it back and slicing it happen under
            // the cache's own lock, so other holders of that lock see no half-updated state.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheAllInfo(isFromCache);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(cacheInfo);
                }

                if (cacheInfo != null) {
                    // handleTopOfLabel strips pinned items from cacheInfo in place and lowers
                    // mDisplayInfoCount once per removal, so the slice end below shrinks to match.
                    cacheInfo = handleTopOfLabel(cacheInfo, true);
                    mInfoStreamCache.addCacheInfo(result.getChannel(), cacheInfo, 0, isFromCache);
                    // Slice bounds are from the count before this refresh to the count after
                    // adding the new items.
                    List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(lastDisplayCount, mDisplayInfoCount, isFromCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(data));
                    result.setNewsList(data);
                }
            }
        }
        return result;
    }

    /**
     * 去除置顶
     *
     * @param input    NewsCardItem
     * @param isTopRen 是顶部更新还是加载更多
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> input, boolean isTopRen) {
        List<NewsCardItem> result = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return result;
        }

        // Uses the iterator so items can be removed during the walk. Items whose label is exactly
        // "置顶" are removed from the caller's list, and the display counter is decremented only
        // when isTopRen is true.
        Iterator<NewsCardItem> iterator = input.iterator();
        while (iterator.hasNext()) {
            NewsCardItem entity = iterator.next();
            if (entity instanceof InfoStreamNewsBean) {
                //置顶
                if ("置顶".equals(((InfoStreamNewsBean) entity).getLabel())) {
                    iterator.remove();
                    if (isTopRen) {
                        mDisplayInfoCount--;
                    }
                }
            }
        }

        return result;
    }

    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> infoStreamHotWordCards) {
        if (!CommonUtils.isEmpty(infoStreamHotWordCards)) {
            HashMap<String, CpuNativeCardItem> sort = new HashMap<>();
            // One timestamp is taken for the whole pass so every card is judged against the same
            // instant.
            long now = System.currentTimeMillis();
            // Walks from the end, so when two cards tie the one later in the list is kept.
            for (int i = infoStreamHotWordCards.size() - 1; i >= 0; i--) {
                NewsCardItem cardItem = infoStreamHotWordCards.get(i);
                if (cardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem hotWordCard = (CpuNativeCardItem) cardItem;
                    long cardTim = hotWordCard.getTimeStamp();
                    // Math.abs accepts timestamps up to 1,200,000 ms on either side of now. Cards
                    // with no hot word are dropped.
                    if (Math.abs(now - cardTim) < 1200000L && !TextUtils.isEmpty(hotWordCard.getHotWord())) {//20分钟有效期
                        CpuNativeCardItem card = sort.get(hotWordCard.getHotWord());
                        if (card != null) {
                            // A duplicate hot word replaces the stored card when the stored one
                            // came from cache and the new one did not, or when the new score is
                            // higher. Example: stored fresh card with score 3 and a cached card
                            // with score 5 gives the cached card, by score.
                            if (card.isFromCache() && !hotWordCard.isFromCache() || hotWordCard.getScore() > card.getScore()) {
                                sort.put(hotWordCard.getHotWord(), hotWordCard);
                            }
                        } else {
                            sort.put(hotWordCard.getHotWord(), hotWordCard);
                        }
                    }
                }
            }
            // Builds a new list and does not change the caller's list. The HashMap's value order
            // is unspecified, so equal-score cards end up in no set order after the stable sort.
            infoStreamHotWordCards = new ArrayList<>(sort.values());
            // Sorts by score, highest first; pairs that are not both CpuNativeCardItem compare as
            // equal.
            Collections.sort(infoStreamHotWordCards, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem card, NewsCardItem t1) {
                    if (card instanceof CpuNativeCardItem && t1 instanceof CpuNativeCardItem) {
                        CpuNativeDataWrapper cpu1 = (CpuNativeCardItem) card;
                        CpuNativeDataWrapper cpu2 = (CpuNativeCardItem) t1;
                        if (cpu1.getScore() > cpu2.getScore()) {
                            return -1;
                        } else if (cpu1.getScore() < cpu2.getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });
        }
        return infoStreamHotWordCards;
    }

    /**
     * 请求数据，如果某个渠道失败或没有资讯，则尝试下一个渠道
     *
     * @param clearCache   是否清除缓存数据
     * @param type         刷新类型
     * @param isFromTop    是否是顶部刷新，true->顶部刷新
     * @param requestID    请求ID
     * @param addTopicCard 请求网络是否添加专题Card
     * @return InfoStreamResult
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearCache, String type, boolean isFromTop, String requestID, @Nullable NewsEntry lastNewsEntry, boolean addTopicCard) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromTop + ", addTopic:" + addTopicCard);
        // With the screen off, returns an exception result at once, without requesting anything or
        // reporting stats.
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }

        // elapsedRealtime is monotonic, so the measured duration is unaffected by wall-clock
        // changes.
        final long startTime = SystemClock.elapsedRealtime();
        final InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        MultiChannel multiChannel = mMultiChannel;
        final List<ChannelBean> channels;
        // Channels come back ordered by weight; the list is tried in that order below.
        channels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(channels)) {
            return result;
        }
        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        //默认使用第一个频道来处理各种逻辑
        result.setChannel(channels.get(0));

        // Latch of one, released only when all three flags are true. Flag 0 is the news fetch,
        // flag 1 hot words and flag 2 aggregation. Flags for jobs that are not started begin true,
        // so only started jobs are waited on.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        final boolean[] countDown = new boolean[]{false, true, true};

        //倒计时多个操作完成的依据，避免在某些逻辑异常时countDown无法执行
        final Runnable countDownRunnable = new Runnable() {
            // Any job may finish last, so each one calls this check. Extra countDown calls on a
            // released latch have no effect.
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + countDown[0] + ", " + countDown[1] + ", " + countDown[2]);
                if (countDown[0] && countDown[1] && countDown[2]) {
                    countDownLatch.countDown();
                }
            }
        };
        //专题数据
        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        // The callbacks write into this shared result object; the flags and lists sit in final
        // holders because anonymous classes can only capture effectively final locals.
        final InfoStreamResult infoStreamData = result;
        // Topic cards are only requested by top refreshes that enable them, and never by bottom
        // loads.
        if (addTopicCard) {
            countDown[1] = false;
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> bdHotWords) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + bdHotWords);
                    newsItemTopic.setHotWords(bdHotWords);
                    countDown[1] = true;
                    countDownRunnable.run();
                }
            });

            // Aggregation data is awaited only when topic aggregation is enabled; otherwise flag 2
            // stays true.
            if (multiChannel.isTopicAggEnable()) {
                countDown[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation iPrireRaAggregation) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + iPrireRaAggregation);
                        newsItemTopic.setAggregation(iPrireRaAggregation);
                        countDown[2] = true;
                        countDownRunnable.run();
                    }
                });

            }
        }

        // Mixed channels fetch through mImgTxtVideoMixedHelper asynchronously, and its channel,
        // list and result replace the defaults.
        if (multiChannel.isBaiduMixed()) {
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult infoStreamResult) {
                    infoStreamData.setResult(infoStreamResult.getResult());
                    infoStreamData.setNewsList(infoStreamResult.getNewsList());
                    infoStreamData.setChannel(infoStreamResult.getChannel());

                    countDown[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + countDown[0] + ", " + countDown[1] + ", " + countDown[2]);
                    countDownRunnable.run();
                }
            });

        } else {
            // Other channels fetch on a new thread so this thread can wait on the latch alongside
            // the other jobs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                    for (int i = 0; i < channels.size(); i++) {
                        ChannelBean channel = channels.get(i);
                        // A CPU native channel is skipped while its data source is still null,
                        // that is, before setCpuNativeDataLoader has run.
                        DataSourcePortContext dataSource = channel.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (dataSource == null) {
                            continue;
                        }
                        // The first channel passes 3 and fallback channels pass 4.
                        int mixIgCount = i == 0 ? 3 : 4;
                        InfoStreamResult getNewsTask = dataSource.getAllNews(mContext, mPositionId, channel, type, 0, mixIgCount);
                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + getNewsTask);
                        multiChannel.recordChildChannelCount(mContext, channel);

                        // Each attempt overwrites the shared result. After the loop it holds the
                        // first success with news, or else the last attempt made.
                        infoStreamData.setResult(getNewsTask.getResult());
                        infoStreamData.setNewsList(getNewsTask.getNewsList());
                        infoStreamData.setChannel(getNewsTask.getChannel());

                        //此次获取资讯成功且有资讯时，不再尝试下一个渠道的数据拉取
                        boolean isNoNews = (getNewsTask.getResult() != Result.Success || CommonUtils.isEmpty(getNewsTask.getNewsList()));
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + isNoNews);
                        if (!isNoNews) {
                            break;
                        }
                    }
                    // Marked done even when every channel failed or was skipped, so the wait is
                    // not held up by this job.
                    countDown[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + countDown[0] + ", " + countDown[1] + ", " + countDown[2]);
                    countDownRunnable.run();
                }
            }).start();
        }
        try {
            // Waits at most 21,000 ms. On timeout or interrupt, execution continues with whatever
            // the shared result holds, which stays the initial exception result if no job wrote to
            // it.
            countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        if (addTopicCard) {
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        // Starts as failure and is filled only for the non-mixed path; the mixed path replaces it
        // below.
        InfoStreamResult ret = new InfoStreamResult(Result.Exception, null);

        if (!multiChannel.isBaiduMixed()) {
            List<NewsCardItem> newsList = new ArrayList<>();
            if (Result.Success == infoStreamData.getResult()) {
                final ChannelBean channelBean = infoStreamData.getChannel();
                // In market audit mode, no entry or ad cards are added.
                final boolean audit = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                // Non-CPU channels get the topic card first, then the fetched news, then entry
                // cards. Ads are inserted last, so their positions count the entry cards already
                // placed. Ads come only from placeholders, since no ad list is passed.
                if (!channelBean.isBdCpuNativeChannel()) {
                    if (addTopicCard && newsItemTopic.isValid()) {
                        //专题卡片
                        newsList.add(newsItemTopic);
                    }

                    newsList.addAll(infoStreamData.getNewsList());
                    //入口卡片
                    if (!audit) {
                        addEntryCardItems(newsList, infoStreamData.getChannel(), lastNewsEntry, isFromTop);
                        //广告卡片
                        addAdCardItems(newsList, infoStreamData.getChannel(), null);
                    }
                } else {
                    // This is the fetched list itself, so the topic card and the added items
                    // change it directly.
                    List<NewsCardItem> NTYList = infoStreamData.getNewsList();
                    if (!CommonUtils.isEmpty(NTYList)) {
                        if (addTopicCard && newsItemTopic.isValid()) {
                            //专题卡片
                            com.smart.system.commonlib.CommonUtils.addAtIndex(NTYList, newsItemTopic, 0);
                        }
                        mJjApiMixedHelper.addJjApiNews(NTYList);
                        final boolean entryEnable = channelBean.supportEntry();
                        final boolean adEnable = !CommonUtils.isEmpty(channelBean.getListADPositionIds());
                        // Items flagged as ads are pulled out first, entry cards are spaced over
                        // the remaining items only, and the pulled ads go back in at the
                        // configured positions. Any pulled ads beyond those positions are not
                        // added back.
                        if (!audit && (adEnable || entryEnable)) {
                            List<NewsCardItem> data = new ArrayList<>();
                            List<NewsCardItem> temp = new ArrayList<>();
                            for (int index = 0; index < NTYList.size(); index++) {
                                // Every item in the list is cast to InfoStreamNewsBean here.
                                InfoStreamNewsBean item = (InfoStreamNewsBean) NTYList.get(index);
                                if (item.isAd()) {
                                    temp.add(item);
                                } else {
                                    data.add(item);
                                }
                            }
                            //入口卡片
                            addEntryCardItems(data, channelBean, lastNewsEntry, isFromTop);
                            //广告卡片
                            addAdCardItems(data, channelBean, temp);

                            newsList.addAll(data);
                            data.clear();
                            temp.clear();
                        } else {
                            newsList.addAll(NTYList);
                        }
                    }
                }

                // Every news bean in the final list, inserted entry and ad cards included, is
                // stamped with the source channel IDs, CP key and position ID.
                for (int index = 0; index < newsList.size(); index++) {
                    NewsCardItem item = newsList.get(index);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean nb = (InfoStreamNewsBean) item;
                        nb.setJjChannelId(channelBean.getId());
                        nb.setCpChannelId(channelBean.getSdkChannelId());
                        nb.setCpKey(channelBean.getCpKey());
                        nb.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String first = CpuUtils.getItemViewLabel(nb);
                            DebugLogUtil.d(TAG, "最终结果：" + (index + 1) + ", " + first + nb.getTitle());
                        }
                    }
                }
            }

            // A hot-word channel reports success even with an empty list.
            if (!newsList.isEmpty() || mIsHotWordChannel) {
                ret.setResult(Result.Success);
                ret.setNewsList(newsList);
                ret.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
                ret.setChannel(infoStreamData.getChannel());
            } else {
                // An empty result still carries the channel, so the caller and the stats know
                // which source failed.
                ret.setResult(Result.Exception);
                ret.setChannel(infoStreamData.getChannel());
            }
        } else {
            if (Result.Success == infoStreamData.getResult()) {
                int itemCount = CommonUtils.getListSize(infoStreamData.getNewsList());
                // The topic card goes in front only when the mixed fetch returned news.
                if (itemCount > 0 && addTopicCard && newsItemTopic.isValid()) {
                    //专题卡片
                    com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamData.getNewsList(), newsItemTopic, 0);
                }
                // itemCount was taken before the topic card was inserted, so the loop covers that
                // many items counted from the new front.
                for (int index = 0; index < itemCount; index++) {
                    NewsCardItem item = infoStreamData.getNewsList().get(index);
                    if (item instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean nb = (InfoStreamNewsBean) item;
                        nb.setPositionId(mPositionId);
                        if (DebugLogUtil.isLogcatEnable()) {
                            String first = CpuUtils.getItemViewLabel(nb);
                            String substring = CommonUtils.substring(nb.getTitle(), 8);
                            DebugLogUtil.d(TAG, "最终结果：" + (index + 1) + ", " + first + nb.getTitle());

                            String typeTag = null;
                            if (nb.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                typeTag = "ImgTxt";
                            } else if (nb.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                typeTag = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", index + 1, first, typeTag, substring);
                        }
                    }
                }
            }
            // Mixed channels return the shared result object as-is.
            ret = infoStreamData;
        }
        // Stats read the shared fetch result. On the non-mixed path, they therefore cover the
        // fetched list before topic, entry and ad cards were added.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), startTime);
        DebugLogUtil.d(TAG, type + " result " + ret.getResult() + " size:" + (ret.getNewsList() == null ? "null" : ret.getNewsList().size()));
        return ret;
    }

    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamData, ChannelBean infoStreamChannelBean, long startTime) {
        // startTime must come from elapsedRealtime for this difference to be a duration.
        long duration = SystemClock.elapsedRealtime() - startTime;
        String statusCode;
        int infoItemCount = 0, adItemCount = 0, adPlaceActualCount = 0, jjApiItemCount = 0;
        int topicItemCount = 0, entryItemCount = 0;
        int mixedImgTxtItemCount = 0, realTimeImgTxtItemCount = 0;
        int mixedVideoItemCount = 0, realTimeVideoItemCount = 0;

        // Counts are reported only for successful results; failures report zeros with an error
        // code.
        if (Result.Success == infoStreamData.getResult()) {
            List<NewsCardItem> list = infoStreamData.getNewsList();
            for (int i = 0; i < list.size(); i++) {
                // Every item is cast to InfoStreamNewsBean before classification.
                InfoStreamNewsBean item = (InfoStreamNewsBean) list.get(i);
                // Each item is counted in exactly one bucket, by the first match: topic, entry, ad
                // placeholder, ad, use scene 5, then content.
                if (item instanceof NewsItemTopic) {
                    topicItemCount++;
                    continue;
                }

                if (item instanceof NewsEntry) {
                    entryItemCount++;
                    continue;
                }

                if (item instanceof NewsCardItemAd) {
                    //广告占位
                    adPlaceActualCount++;
                    continue;
                }

                if (item.isAd()) {
                    //广告资讯
                    adItemCount++;
                    continue;
                }

                // Items with use scene 5 are counted as API inserts, apart from content.
                if (item.getUseScene() == 5) {
                    jjApiItemCount++;
                    continue;
                }

                //内容资讯
                infoItemCount++;

                //图文
                if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                    mixedImgTxtItemCount++;
                    if (item.isMixedRealTimeReq()) {
                        realTimeImgTxtItemCount++;
                    }
                }

                //视频
                if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                    mixedVideoItemCount++;
                    if (item.isMixedRealTimeReq()) {
                        realTimeVideoItemCount++;
                    }
                }
            }

            List<NewsCardItem> data = infoStreamData.getNewsList();
            // A successful but empty list reports "-3"; otherwise "1".
            statusCode = data == null || data.isEmpty() ? "-3" : "1";
            InfoStreamStatisticsPolicy.smart_info_request(infoStreamChannelBean, duration, statusCode, infoItemCount,
                    adItemCount, jjApiItemCount, mixedImgTxtItemCount, realTimeImgTxtItemCount, mixedVideoItemCount, realTimeVideoItemCount);
        } else {
            // HTTP errors report their HTTP status code; other failures report the result's own
            // code.
            statusCode = (infoStreamData.getResult() instanceof Result.ResultHttpError) ? String.valueOf(((Result.ResultHttpError) infoStreamData.getResult()).getHttpErrCode()) : infoStreamData.getResult().getCode();
            InfoStreamStatisticsPolicy.smart_info_request(infoStreamChannelBean, duration, statusCode, infoItemCount,
                    adItemCount, jjApiItemCount, mixedImgTxtItemCount, realTimeImgTxtItemCount, mixedVideoItemCount, realTimeVideoItemCount);
        }


        // The summary string is built only when logcat output is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            String s = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    infoItemCount, adItemCount, jjApiItemCount, realTimeImgTxtItemCount, mixedImgTxtItemCount, realTimeVideoItemCount, mixedVideoItemCount, adPlaceActualCount, topicItemCount, entryItemCount);
            DebugLogUtil.d("stats", s);
            DebugLogUtil.consoleLog(s);
        }
    }

    /**
     * Delegates to the cache, passing the new data.
     */
    public void clearCache(List<NewsCardItem> dataList) {
        mInfoStreamCache.clearOldCahce(dataList);
    }

    /**
     * Delegates to the cache with the given list.
     */
    public void clearInvalidMemory(List<NewsCardItem> dataList) {
        mInfoStreamCache.clearInvalidMemory(dataList);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 返回底部刷新数据（获取最新的）
     *
     * @param type         刷新类型
     * @param supportCache 是否支持缓存数据
     * @return InfoStreamResult
     */
    public InfoStreamResult getAllDataForRefreshBottom(int numberDisplayItems, String type, boolean supportCache, @Nullable NewsEntry lastNewsEntry) {
        // Appends the next page after the items already shown, with no topic card.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + type + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        //每次刷新前，生成新的RequestID
        final String requestID = getRequestID();
        // The scene string passed in is used only for this stat; the fetch itself always uses
        // BOTTOM_LOAD.
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        final InfoStreamResult ret = new InfoStreamResult(Result.Exception, null);
        final List<NewsCardItem> newsList;
        // isFromTop is false, so entry cards continue the spacing from lastNewsEntry.
        InfoStreamResult newsCardListResult = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestID, lastNewsEntry, false);
        // Same hot-word handling as in handleResult, with a different stat scene name.
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotList)) {
                    mDisplayInfoCount = hotList.size();
                    newsCardListResult.setResult(Result.Success);
                    newsCardListResult.setNewsList(hotList);
                }
            } else {
                String cpuSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getAllDataForRefreshBottom").append("appSid", cpuSid).append("chName", chName));
            }
            return newsCardListResult;
        }

        // An empty or null list returns the initial exception result, leaving the cache and
        // counter untouched.
        if (CommonUtils.isEmpty(newsCardListResult.getNewsList())) {
            return ret;
        }

        // Copied so pinned-item removal below does not change the fetched list.
        newsList = new ArrayList<>();
        newsList.addAll(newsCardListResult.getNewsList());


        if (!newsList.isEmpty()) {
            // Passing false removes pinned items without touching the display counter, since they
            // are not yet counted.
            handleTopOfLabel(newsList, false);
            mInfoStreamCache.addCacheInfo(newsCardListResult.getChannel(), newsList, 1, supportCache);
            // Example: 20 items already shown and 10 new give the slice 20 to 30.
            int size = mDisplayInfoCount + newsList.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + size + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, size, supportCache);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : data.size()));
            if (data != null) {
                ret.setResult(Result.Success);
                ret.setNewsList(data);
                // The counter advances only when the cache returned a slice.
                mDisplayInfoCount = size;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int index = 0; index < data.size(); index++) {
                        NewsCardItem item = data.get(index);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                            String label;
                            if (item instanceof NewsEntry) {
                                label = "[小视频入口]";
                            } else if (bean.isAdPlace()) {
                                label = "[广告位]";
                            } else if (bean.isAd()) {
                                label = "[广告]";
                            } else {
                                label = "[资讯]";
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (index + 1) + ", " + label + bean.getTitle());
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 返回顶部刷新数据（获取最新的）
     *
     * @param clearCache 是否清除缓存
     * @param type       刷新类型
     * @return InfoStreamResult
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean clearCache, String type, int numberDisplayItems, boolean supportCache, @Nullable NewsEntry lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + clearCache + ", type:" + type + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        //每次刷新前，生成新的RequestID
        final String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        // Topic cards are requested on top refresh only when the channel enables them.
        final boolean addTopic = mMultiChannel.isTopicEnable();
        final InfoStreamResult infoStreamData = requestInfoCardData(clearCache, RefreshType.TOP_REFRESH, true, requestID, lastNewsEntry, addTopic);

        // handleResult caches the fetched list, resets the counter and returns the rebuilt window.
        return handleResult(clearCache, infoStreamData, supportCache);
    }

    /**
     * @param nowSize         当前资讯个数
     * @param needSize        需要资讯个数
     * @param supportCache    是否支持缓存数据
     * @param specialTopicNew 是否添加专题卡片
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int nowSize, int needSize, boolean supportCache, boolean specialTopicNew) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + nowSize + ", needSize:" + needSize + ", supportCache:" + supportCache + ", addTopic:" + specialTopicNew);
        // Hot-word channels ignore the requested range and return the loader's list, or an
        // exception result.
        if (mIsHotWordChannel) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotList)) {
                    mDisplayInfoCount = hotList.size();
                    result.setResult(Result.Success);
                    result.setNewsList(hotList);
                }
            } else {
                String cpuSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get().append("scene", "getDataFromCache").append("appSid", cpuSid).append("chName", chName));
            }
            return result;
        }
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        // Reads cached items in the range nowSize to needSize.
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(nowSize, needSize, supportCache);
        // The topic card is rebuilt only when asked for and the slice is non-empty.
        if (specialTopicNew && !com.smart.system.commonlib.CommonUtils.isListEmpty(cacheInfo)) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Hot words are always requested here, so flag 0 starts false. Aggregation flag 1
            // starts true and is cleared only when aggregation is enabled.
            final boolean[] countDown = new boolean[]{false, true};
            final Runnable countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (countDown[0] && countDown[1]) {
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
                    countDown[0] = true;
                    countDownRunnable.run();
                }
            });

            if (mMultiChannel.isTopicAggEnable()) {
                countDown[1] = false;
                // This path asks for aggregation key "topic"; the network path uses "topic_plate".
                AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation iPrireRaAggregation) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + iPrireRaAggregation);
                        newsItemTopic.setAggregation(iPrireRaAggregation);
                        countDown[1] = true;
                        countDownRunnable.run();
                    }
                });
            }
            try {
                // Same 21-second cap as the network path; a timeout proceeds with whatever data
                // has arrived.
                countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());

            if (newsItemTopic.isValid()) {
                // A topic card already at the head is replaced, not stacked.
                if (CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic) {
                    //删除专题
                    cacheInfo.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(cacheInfo, newsItemTopic, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (cacheInfo == null ? "null" : cacheInfo.size()) + " nowSize:" + nowSize + " needSize:" + needSize);
        NewsCardItem.print(TAG, cacheInfo);
        if (cacheInfo != null) {
            // The counter is set to the size of the returned list, topic card included.
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    /**
     * @param supportCache 是否支持缓存数据
     * @return InfoStreamResult
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean supportCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + supportCache);
        // Reads 20 items past the shown count, without a topic card.
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, supportCache, false);
    }

    /**
     * Delegates removal of a single item to the cache.
     */
    public void removeCache(NewsCardItem newsCardItem) {
        mInfoStreamCache.removeCache(newsCardItem);
    }

    /**
     * The next slice that starts from the counter begins at index 0.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Each call replaces the CPU data source with one built on the new loader. Until the first
     * call, CPU native channels are skipped and hot-word paths send an exception stat.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(mCpuNativeDataLoader));
    }

    /**
     * Same effect as clearMemoryCache.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * Source-only annotation that groups the scene strings. TOP_REFRESH is matched in
     * getRefreshType and used for top refreshes, and BOTTOM_LOAD is passed on bottom loads.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
        String UNDEFINED = "undefined";
    }

}
