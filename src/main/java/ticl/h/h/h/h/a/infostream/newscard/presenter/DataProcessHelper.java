/*
 * Builds the list of news cards for one multi-source channel by fetching from an API or CPU data
 * source, adding topic, entry and ad cards, and paging the result out of an InfoStreamCache.
 * getInstance keeps one helper per MultiChannel, so cache and paging state live for as long as
 * that entry stays in the map. A top refresh runs requestInfoCardData and then handleResult, which
 * resets the cache and restarts the count at zero. A bottom load runs requestInfoCardData and
 * appends a window after mDisplayInfoCount; getDataFromCache serves windows from the cache without
 * a network request. Hot-word channels bypass the cache and return the loader's hot-word list on
 * every path.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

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

import ticl.sdk.vendor.smart.lib.core.infostream.AdSdKWrapper;
import ticl.sdk.vendor.smart.lib.core.infostream.IPrireRaAggregation;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.aggregation.AggregationManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.BdHotWord;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.BdHotWordManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuUtils;
import ticl.sdk.shared.module.core.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.ScreenStateUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.entity.NewsItemTopic;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.FnRunnable;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.InfoStreamCache;
import ticl.h.h.h.h.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import ticl.h.h.h.h.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import ticl.h.h.h.h.a.infostream.newscard.model.Result;
import ticl.vendor.lib.news.sdk.infostream.stats.DataMap;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.vendor.lib.news.sdk.infostream.stats.PrireRaStatsUtils;
import ticl.vendor.lib.news.sdk.infostream.stats.StatsAgent;
import ticl.h.h.h.h.a.infostream.tt.DPHolder;

public final class DataProcessHelper {

    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * One helper per MultiChannel, found through the channel's equals/hashCode; no method here
     * removes entries, so each helper and its cache stay reachable once created.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    private final String TAG;
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    private final boolean mIsHotWordChannel;//是否是热词频道

    /**
     * Set only through setCpuNativeDataLoader; while it is null, hot-word paths return no data and
     * log a "smart_info_exc_cpudataloader" stats event instead.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * API data source, always created in the constructor; mDataSourceCpu stays null until
     * setCpuNativeDataLoader, so CPU channels are skipped in requestInfoCardData before that call.
     */
    private DataSourcePortContext mDataSourceApi;
    private DataSourcePortContext mDataSourceCpu;

    /**
     * Per-channel cache that holds fetched cards; every page handed out is a window read from it
     * by start and end index.
     */
    private InfoStreamCache mInfoStreamCache;
    private String mPositionId;

    private JjApiMixedHelper mJjApiMixedHelper;
    private BaiduMixedHelper mImgTxtVideoMixedHelper;

    /**
     * Overwritten with a fresh value on each getRequestID call.
     */
    private String mRequestID;

    /**
     * End index of the cards already handed out from the cache; bottom loads start their window
     * here, top refreshes reset it to zero, and pinned-item removal lowers it by one per item.
     */
    private int mDisplayInfoCount = 0;

    private DataProcessHelper(Context context, String positionId, MultiChannel channel) {

        // positionId and channel are required, because TAG, the cache and both mixing helpers are
        // built from them.
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }

        if (channel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }

        TAG = LOG_TAG + "_" + channel.getName();

        // The application context is kept, so the long-lived cached instance does not hold on to
        // an Activity.
        mContext = context.getApplicationContext();
        mMultiChannel = channel;
        mPositionId = positionId;
        mIsHotWordChannel = mMultiChannel.isHotWordChannel();

        DebugLogUtil.d(TAG, "DataProcessHelper " + mMultiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);

        // The cache and both mixing helpers share the same channel, and the mixing helpers share
        // the single API data source.
        mInfoStreamCache = new InfoStreamCache(mMultiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());

        mJjApiMixedHelper = new JjApiMixedHelper(mMultiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, mMultiChannel, mPositionId, mDataSourceApi, mJjApiMixedHelper);
    }

    /**
     * 添加广告
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> newsList, ChannelBean channel, @Nullable List<NewsCardItem> exceptNews) {
        // Inserts ad cards into newsList in place and returns the inserted cards, or null when the
        // ad SDK is off, the channel or list is missing or empty, ads cannot be loaded, or the
        // channel has no ad positions.
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", adSdkEnable, channel);

        if (!adSdkEnable || channel == null || newsList == null || newsList.isEmpty() || !PrireRaStream.canLoadAdFromSDK()) {
            return null;
        }

        List<Integer> posIds = channel.getListADPositionIds();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", posIds, newsList.size());
        if (CommonUtils.isEmpty(posIds)) {
            return null;
        }

        // Positions past the end of the list are dropped; a position equal to the size is kept and
        // appends at the end.
        int dataSize = newsList.size();
        List<Integer> filterPosIds = new ArrayList<>();
        for (int i = 0; i < posIds.size(); i++) {
            int p = posIds.get(i);
            if (p <= dataSize) {
                filterPosIds.add(p);
            }
        }
        posIds = filterPosIds;

        // Supplied ads go into this local list, and only this list is drained below.
        List<NewsCardItem> exceptAd = new ArrayList<>();
        CommonUtils.addAll(exceptAd, exceptNews);

        DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + exceptAd);

        // With an ad place id, placeholder NewsCardItemAd cards make up any shortfall, so every
        // kept position gets a card; e.g. 3 positions and 1 supplied ad add 2 placeholders.
        if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
            int deltaSize = posIds.size() - exceptAd.size();
            if (deltaSize > 0) {
                for (int i = 0; i < deltaSize; i++) {
                    InfoStreamNewsBean adCard = new NewsCardItemAd();
                    // The id is the current millis with the loop index appended as text, so
                    // placeholders made in the same millisecond still differ.
                    adCard.setId(String.valueOf(System.currentTimeMillis()) + i);
                    // Each placeholder goes to the front, so placeholders are placed before the
                    // supplied ads.
                    exceptAd.add(0, adCard);
                }
            }
        }

        List<NewsCardItem> addedAds = new ArrayList<>();
        int index = 0;
        // index counts earlier insertions, so each position refers to the list as it was before
        // any ad was added; e.g. positions [2, 5] insert at 2 and then at 6. Ads left over after
        // the last position are discarded by the clear below.
        for (int i = 0; i < posIds.size(); i++) {
            int pos = posIds.get(i);
            if (!CommonUtils.isEmpty(exceptAd)) {
                NewsCardItem ad = exceptAd.remove(0);
                addedAds.add(ad);
                newsList.add(pos + index, ad);
                index++;
            }
        }
        exceptAd.clear();
        posIds.clear();
        return addedAds;
    }

    /**
     * 添加入口数据
     */
    private static void addEntryCardItems(List<NewsCardItem> newsList, ChannelBean channel, @Nullable NewsEntry lastNewsEntry, boolean isFromTop) {
        // Inserts video entry cards into newsList in place, only when the DP SDK is supported and
        // the channel allows entries.
        boolean dpEnable = DPHolder.getInstance().isSupportDpSdk();
        if (dpEnable && channel.supportEntry()) {
            int dataIndex = 0;
            // A top refresh starts at the channel's first entry index. A later page continues the
            // spacing from the previous entry: interval 5 with lastNewsEntry.getNumberBehind() of
            // 3 gives index 2. The result is clamped at 0.
            if (isFromTop) {
                dataIndex = channel.getEntryFirstIndex();
            } else if (lastNewsEntry != null) {
                dataIndex = Math.max(channel.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + dataIndex + ", fromTop:" + isFromTop);
            // The extra i++ after each insert skips the new card, so interval counts news cards
            // between entries. With interval 5, a start of 2 and 10 items, entries land at 2 and
            // 8, leaving five news cards between them.
            for (int i = dataIndex; i < newsList.size(); i += channel.getEntryIndexInterval()) {
                if (i >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + i + ", fromTop:" + isFromTop);

                    NewsEntry newsEntry = new NewsEntry();
                    newsEntry.setAccessCp(channel.getAccessCp());
                    newsEntry.setCpKey(channel.getCpKey());
                    newsEntry.setSupportRefreshView(false);

                    newsList.add(i, newsEntry);
                    i++;
                }
            }
        }
    }

    /**
     * Synchronized so two threads cannot create separate helpers for one channel. Only the first
     * call's context and positionId are used; later calls for the same channel get that instance
     * whatever they pass.
     */
    public static synchronized DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channel) {
        DataProcessHelper instance = sInstances.get(channel);
        if (instance == null) {
            instance = new DataProcessHelper(context, positionId, channel);
            sInstances.put(channel, instance);
        }
        return instance;
    }

    /**
     * 将刷新类型转换为统计用的数值
     */
    private int getRefreshType(String type) {
        // Maps the refresh type string to the number sent with the refresh statistic. Empty or
        // unknown types map to 0, and the seven known types map to 1 through 7.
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
        }
        return 0;
    }

    private String getRequestID() {
        // A UUID's 36-character text minus its four dashes gives a 32-character id.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Post-processes a top-refresh result. On failure the result is returned untouched. For
     * hot-word channels the fetched list is replaced by the loader's hot-word list. Otherwise the
     * old cache is cleared, the new cards are cached, and the returned list is replaced with the
     * cache window from 0 to the new display count. isLogin is only logged.
     */
    private InfoStreamResult handleResult(boolean isLogin, InfoStreamResult infoStreamResult, boolean loadImageOnWifi) {

        DebugLogUtil.d(TAG, "handleResult clearCache:" + isLogin + ", supportCache:" + loadImageOnWifi + ", infoStreamResult:" + infoStreamResult);
        if (infoStreamResult.getResult() == Result.Success) {

            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> data = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(data)) {
                        mDisplayInfoCount = data.size();
                        infoStreamResult.setResult(Result.Success);
                        infoStreamResult.setNewsList(data);
                    }
                } else {
                    String appSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                            .append("scene", "handleResult")
                            .append("appSid", appSid)
                            .append("chName", chName));
                }
                // Hot-word channels never reach the cache steps below; when the loader list is
                // empty the fetched result is returned as it came.
                return infoStreamResult;
            }

            List<NewsCardItem> tempData = infoStreamResult.getNewsList();
            clearCache(tempData);

            // A top refresh restarts paging, so the count is zeroed before the new cards are added
            // to it; lastDisplayInfoCount is therefore 0 and the window starts at the top.
            resetCount();
            mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, loadImageOnWifi);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);

            int lastDisplayInfoCount = mDisplayInfoCount;
            mDisplayInfoCount += tempData.size();
            // The cache lock keeps the read, rewrite and window read in step with other users of
            // the cache.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> cacheData = mInfoStreamCache.getCacheAllInfo(loadImageOnWifi);

                if (mIsHotWordChannel) {
                    removeInvalidHotWord(cacheData);
                }

                if (cacheData != null) {
                    // Pinned cards are removed from cacheData in place and each one lowers
                    // mDisplayInfoCount. For example, 10 fetched cards including 1 pinned card
                    // give a window of 0 to 9.
                    cacheData = handleTopOfLabel(cacheData, true);
                    mInfoStreamCache.addCacheInfo(infoStreamResult.getChannel(), cacheData, 0, loadImageOnWifi);

                    cacheData = mInfoStreamCache.getCacheInfo(lastDisplayInfoCount, mDisplayInfoCount, loadImageOnWifi);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(cacheData));
                    infoStreamResult.setNewsList(cacheData);
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * Removes every InfoStreamNewsBean labelled "置顶" from data in place and lowers
     * mDisplayInfoCount once per removal. The list it returns is new and nothing is added to it;
     * isFromTopRefresh is not read.
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> data, boolean isFromTopRefresh) {
        List<NewsCardItem> newData = new ArrayList<>();

        if (data != null && !data.isEmpty()) {
            Iterator<NewsCardItem> it = data.iterator();
            while (it.hasNext()) {
                NewsCardItem item = it.next();
                if (item instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
                    String label = infoStreamNewsBean.getLabel();
                    if ("置顶".equals(label)) {
                        it.remove();
                        mDisplayInfoCount--;
                    }
                }
            }
        }
        return newData;
    }

    /**
     * 去除无效词条
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> tempData) {
        // Builds a new list with one CpuNativeCardItem per hot word, sorted by descending score.
        // Null or empty input is returned unchanged, and other item types are dropped.
        if (!CommonUtils.isEmpty(tempData)) {
            HashMap<String, CpuNativeCardItem> tempHotWords = new HashMap<>();
            int len = tempData.size();
            long currentTimeMillis = System.currentTimeMillis();
            // The walk starts at the end, so a later-listed item is the first one seen for a given
            // word.
            for (int i = len - 1; i >= 0; i--) {
                NewsCardItem cardItem = tempData.get(i);
                if (cardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) cardItem;
                    // Age is taken as an absolute difference, so timestamps up to 1,200,000 ms in
                    // the future also pass.
                    long delta = Math.abs(currentTimeMillis - cpuNativeCardItem.getTimeStamp());
                    if (delta < 1200000 && !TextUtils.isEmpty(cpuNativeCardItem.getHotWord())) {//数据时效性1200秒能用
                        CpuNativeCardItem oldNativeCardItem = tempHotWords.get(cpuNativeCardItem.getHotWord());
                        if (oldNativeCardItem != null) {
                            //新来的数据不是缓存的，替换缓存数据; 分数更高时也替换
                            if ((oldNativeCardItem.isFromCache() && !cpuNativeCardItem.isFromCache())
                                    || cpuNativeCardItem.getScore() > oldNativeCardItem.getScore()) {
                                tempHotWords.put(cpuNativeCardItem.getHotWord(), cpuNativeCardItem);
                            }
                        } else {
                            tempHotWords.put(cpuNativeCardItem.getHotWord(), cpuNativeCardItem);
                        }
                    }
                }
            }

            tempData = new ArrayList<>(tempHotWords.values());
            // HashMap values come out in no fixed order, so this sort sets the final order:
            // highest score first, with ties in map order.
            Collections.sort(tempData, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeDataWrapper item1 = (CpuNativeCardItem) o1;
                        CpuNativeDataWrapper item2 = (CpuNativeCardItem) o2;
                        return item1.getScore() > item2.getScore() ? -1 : (item1.getScore() < item2.getScore() ? 1 : 0);
                    }
                    return 0;
                }
            });
        }
        return tempData;
    }

    /**
     * Blocks the calling thread while the news fetch and the optional hot-word and
     * topic-aggregation fetches run, waiting at most 21000 ms. It then assembles the card list and
     * reports request statistics. Returns Exception at once when the screen is off or the channel
     * yields no data sources.
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(final boolean isLogin, final String type, final boolean isFromPullUp, final String requestID, final NewsEntry lastNewsEntry, final boolean requestTopic) {

        DebugLogUtil.d(TAG, "requestInfoCardData type:" + type + ", isFromTop:" + isFromPullUp + ", addTopic:" + requestTopic);

        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }

        final long startStamp = SystemClock.elapsedRealtime();
        final InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        final MultiChannel multiChannel = mMultiChannel;
        final List<ChannelBean> channelList = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(channelList)) {
            return infoStreamResult;
        }

        mJjApiMixedHelper.reqMoreIfNeed(mContext);

        // The first source is recorded up front, so a timed-out or failed request still carries a
        // channel.
        infoStreamResult.setChannel(channelList.get(0));

        final MultiChannel channel = multiChannel;
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        // Each flag becomes true when its fetch finishes: news, hot words, aggregation. The last
        // two start true so that fetches not requested never hold the latch. The latch is released
        // only by the callback that finds all three set.
        final boolean[] reqResult = new boolean[]{false, true, true};//img video, topic, topic_agg
        final Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                if (reqResult[0] && reqResult[1] && reqResult[2]) {
                    countDownLatch.countDown();
                }
            }
        };

        final NewsItemTopic newsItemTopic = new NewsItemTopic();
        if (requestTopic) {

            reqResult[1] = false;
            // Hot words and the "topic_plate" aggregation fill one NewsItemTopic card; checkData
            // and isValid decide after the wait whether it is shown.
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> result) {
                    DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + result);
                    newsItemTopic.setHotWords(result);
                    reqResult[1] = true;
                    countDownRunnable.run();
                }
            });

            if (multiChannel.isTopicAggEnable()) {

                reqResult[2] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation result) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + result);
                        newsItemTopic.setAggregation(result);
                        reqResult[2] = true;
                        countDownRunnable.run();
                    }
                });
            }
        }

        // Mixed channels get their news from BaiduMixedHelper through a callback. Other channels
        // use a new thread that tries the weighted sources in order.
        if (multiChannel.isBaiduMixed()) {//图文视频混排
            mImgTxtVideoMixedHelper.getBaseNews(type, 3, new FnRunnable<InfoStreamResult>() {
                @Override
                protected void call(@NonNull InfoStreamResult result) {
                    infoStreamResult.setResult(result.getResult());
                    infoStreamResult.setNewsList(result.getNewsList());
                    infoStreamResult.setChannel(result.getChannel());

                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            });
        } else {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + String.valueOf(channel));

                    for (int i = 0; i < channelList.size(); i++) {

                        ChannelBean item = channelList.get(i);
                        // CPU-native sources need mDataSourceCpu, which stays null until
                        // setCpuNativeDataLoader, so such sources are skipped until then.
                        DataSourcePortContext dataSourceContext = item.isBdCpuNativeChannel() ? mDataSourceCpu : mDataSourceApi;
                        if (dataSourceContext == null) {
                            continue;
                        }
                        // The first source gets 3 as the last argument and every later source gets
                        // 4.
                        InfoStreamResult result = dataSourceContext.getAllNews(mContext,
                                mPositionId, item, type, 0, i == 0 ? 3 : 4);

                        DebugLogUtil.d(TAG, "requestInfoCardData " + type + " allNews " + result);
                        channel.recordChildChannelCount(mContext, item);

                        // Each attempt overwrites the shared result, so if no source returns
                        // Success with cards, the last source's result is kept.
                        infoStreamResult.setResult(result.getResult());
                        infoStreamResult.setNewsList(result.getNewsList());
                        infoStreamResult.setChannel(result.getChannel());

                        boolean resultNothing = result.getResult() != Result.Success || CommonUtils.isEmpty(result.getNewsList());
                        DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                        if (!resultNothing) {
                            break;
                        }
                    }

                    reqResult[0] = true;
                    DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:" + reqResult[0] + ", " + reqResult[1] + ", " + reqResult[2]);
                    countDownRunnable.run();
                }
            };
            new Thread(action).start();
        }

        try {
            // On timeout the method continues with whatever the shared result holds, which is
            // Exception with no list when the news fetch has not finished.
            countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");


        if (requestTopic) {
            newsItemTopic.checkData(multiChannel.isTopicAggEnable());
        }

        InfoStreamResult needToCache = new InfoStreamResult(Result.Exception, null);
        if (!multiChannel.isBaiduMixed()) {
            List<NewsCardItem> tempData = new ArrayList<>();
            if (Result.Success == infoStreamResult.getResult()) {

                ChannelBean channelBean = infoStreamResult.getChannel();
                // In app-market audit mode entries and ads are not inserted in either branch.
                boolean hideAd = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                if (!channelBean.isBdCpuNativeChannel()) {
                    // For API channels the topic card leads, the news follows, and then entry
                    // cards and ads are inserted. addAdCardItems gets null as its ad list, so ads
                    // appear only as placeholders when the channel has an ad place id.
                    if (requestTopic && newsItemTopic.isValid()) {
                        tempData.add(newsItemTopic);
                    }
                    tempData.addAll(infoStreamResult.getNewsList());

                    if (!hideAd) {
                        addEntryCardItems(tempData, infoStreamResult.getChannel(), lastNewsEntry, isFromPullUp);
                        addAdCardItems(tempData, infoStreamResult.getChannel(), null);
                    }
                } else {
                    // For CPU-native channels the topic card is put first and the JJ API news are
                    // added, then the native ads are split out. Entries and ad slots are placed
                    // among the remaining cards, with the native ads filling the slots; any native
                    // ad without a slot is dropped.
                    List<NewsCardItem> tempDataTemp = infoStreamResult.getNewsList();
                    if (!CommonUtils.isEmpty(tempDataTemp)) {
                        if (requestTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(tempDataTemp, newsItemTopic, 0);
                        }
                        mJjApiMixedHelper.addJjApiNews(tempDataTemp);

                        boolean canAddEntry = channelBean.supportEntry();
                        boolean canLoadAd = !CommonUtils.isEmpty(channelBean.getListADPositionIds());
                        if (!hideAd && (canLoadAd || canAddEntry)) {

                            List<NewsCardItem> excludeAds = new ArrayList<>();
                            List<NewsCardItem> adData = new ArrayList<>();

                            //过滤广告
                            for (int i = 0; i < tempDataTemp.size(); i++) {
                                // Every card in this list is cast to InfoStreamNewsBean, so the
                                // source must return only that type, the topic card included.
                                InfoStreamNewsBean card = (InfoStreamNewsBean) tempDataTemp.get(i);
                                boolean isAd = card.isAd();
                                if (isAd) {
                                    adData.add(card);
                                } else {
                                    excludeAds.add(card);
                                }
                            }
                            addEntryCardItems(excludeAds, channelBean, lastNewsEntry, isFromPullUp);
                            addAdCardItems(excludeAds, channelBean, adData);
                            tempData.addAll(excludeAds);
                            excludeAds.clear();
                            adData.clear();
                        } else {
                            tempData.addAll(tempDataTemp);
                        }
                    }
                }

                // Each InfoStreamNewsBean is stamped with the ids of the channel that actually
                // answered and this helper's position id, so later events can be attributed.
                for (int i = 0; i < tempData.size(); i++) {

                    NewsCardItem cardItem = tempData.get(i);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) cardItem;
                        infoStreamNewsBean.setJjChannelId(channelBean.getId());
                        infoStreamNewsBean.setCpChannelId(channelBean.getSdkChannelId());
                        infoStreamNewsBean.setCpKey(channelBean.getCpKey());
                        infoStreamNewsBean.setPositionId(mPositionId);

                        if (DebugLogUtil.isLogcatEnable()) {
                            String label = CpuUtils.getItemViewLabel(infoStreamNewsBean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + label + infoStreamNewsBean.getTitle());
                        }
                    }
                }
            }

            // An empty list counts as failure except on hot-word channels, whose cards are
            // substituted later by the caller.
            if (tempData.isEmpty() && !mIsHotWordChannel) {
                needToCache.setResult(Result.Exception);
                needToCache.setChannel(infoStreamResult.getChannel());
            } else {
                needToCache.setResult(Result.Success);
                needToCache.setNewsList(tempData);
                needToCache.setInfoStreamListVer(infoStreamResult.getInfoStreamListVer());
                needToCache.setChannel(infoStreamResult.getChannel());
            }
        } else {//图文视频混排
            // Mixed results are passed on as received, apart from the topic card at the head. The
            // card list is rebuilt only when there is at least one card.
            if (Result.Success == infoStreamResult.getResult()) {
                int size = CommonUtils.getListSize(infoStreamResult.getNewsList());
                if (size > 0 && requestTopic && newsItemTopic.isValid()) {
                    com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamResult.getNewsList(), newsItemTopic, 0);
                }

                // size is read before the topic card is inserted and the loop is bounded by it.
                for (int i = 0; i < size; i++) {
                    NewsCardItem cardItem = infoStreamResult.getNewsList().get(i);
                    if (cardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) cardItem;
                        infoStreamNewsBean.setPositionId(mPositionId);

                        if (DebugLogUtil.isLogcatEnable()) {
                            String label = CpuUtils.getItemViewLabel(infoStreamNewsBean);
                            DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + label + infoStreamNewsBean.getTitle());
                            String mixedLabel = null;
                            if (infoStreamNewsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                mixedLabel = "ImgTxt";
                            } else if (infoStreamNewsBean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                mixedLabel = "Video";
                            }
                            DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", (i + 1),
                                    label, mixedLabel, CommonUtils.substring(infoStreamNewsBean.getTitle(), 8));
                        }
                    }
                }
            }
            needToCache = infoStreamResult;
        }

        //统计
        smart_info_request(mContext, mPositionId, infoStreamResult, infoStreamResult.getChannel(), startStamp);
        DebugLogUtil.d(TAG, type + " result " + needToCache.getResult() + " size:" + (needToCache.getNewsList() == null ? "null" : "" + needToCache.getNewsList().size()));
        return needToCache;
    }

    /**
     * Reports one request statistic with the time since startTimeStamp on the elapsedRealtime
     * clock. On Success each card is counted in the first matching class: topic, entry, ad slot,
     * native ad, use scene 5 or news. The news list must be non-null when the result is Success,
     * and every card must be an InfoStreamNewsBean.
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamResult, ChannelBean channelBean, long startTimeStamp) {

        final long stamp = SystemClock.elapsedRealtime();
        final long duration = stamp - startTimeStamp;
        int adCount = 0;
        int newsCount = 0;
        int interfaceAds = 0;
        int adPositionCount = 0;
        int topicCount = 0;
        int mixedImgTxtCount = 0, mixedImgTxtResultCount = 0;
        int mixedVideo = 0, mixedVideoResult = 0;
        int jjEntryCount = 0;

        String status;
        if (Result.Success == infoStreamResult.getResult()) {

            List<NewsCardItem> data = infoStreamResult.getNewsList();
            for (int i = 0; i < data.size(); i++) {
                InfoStreamNewsBean item = (InfoStreamNewsBean) data.get(i);
                if (item instanceof NewsItemTopic) {
                    topicCount++;
                } else if (item instanceof NewsEntry) {
                    jjEntryCount++;
                } else if (item instanceof NewsCardItemAd) {
                    adPositionCount++;
                } else if (item.isAd()) {
                    adCount++;
                } else if (item.getUseScene() == 5) {
                    interfaceAds++;
                } else {
                    newsCount++;

                    // Mixed counters count only news cards; the Result variants count those
                    // fetched by a real-time request. The debug line shows them as realtime/total.
                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        mixedImgTxtCount++;
                        if (item.isMixedRealTimeReq()) {
                            mixedImgTxtResultCount++;
                        }
                    }

                    if (item.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        mixedVideo++;
                        if (item.isMixedRealTimeReq()) {
                            mixedVideoResult++;
                        }
                    }
                }
            }

            List<NewsCardItem> allNews = infoStreamResult.getNewsList();
            // Status is "1" when the list has cards and "-3" when it is empty. A failure reports
            // the HTTP error code for HTTP errors and the result code otherwise.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, (allNews != null && !allNews.isEmpty()) ? "1" : "-3", newsCount, adCount, interfaceAds, mixedImgTxtCount, mixedImgTxtResultCount, mixedVideo, mixedVideoResult);
        } else {
            if (infoStreamResult.getResult() instanceof Result.ResultHttpError) {
                status = String.valueOf(((Result.ResultHttpError) infoStreamResult.getResult()).getHttpErrCode());
            } else {
                status = infoStreamResult.getResult().getCode();
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, status, 0, 0, 0, 0, 0, 0, 0);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            String log = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    newsCount, adCount, interfaceAds, mixedImgTxtResultCount, mixedImgTxtCount, mixedVideoResult, mixedVideo, adPositionCount, topicCount, jjEntryCount);
            DebugLogUtil.d("stats", log);
            DebugLogUtil.consoleLog(log);
        }
    }

    /**
     * Hands the newly fetched cards to the cache's old-entry cleanup before they are cached.
     */
    public void clearCache(List<NewsCardItem> tempData) {
        mInfoStreamCache.clearOldCahce(tempData);
    }

    public void clearInvalidMemory(List<NewsCardItem> uiData) {
        mInfoStreamCache.clearInvalidMemory(uiData);
    }

    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 底部加载更多
     */
    public InfoStreamResult getAllDataForRefreshBottom(int nowBottomPosition, String refreshTypeBottom, boolean loadImageOnWifi, NewsEntry lastNewsEntry) {
        // Fetches a further page as "bottom_load" without a topic card, with entries spaced on
        // from lastNewsEntry. Returns Exception when nothing came back; nowBottomPosition is not
        // read. Hot-word channels get the loader's full hot-word list instead, just as in
        // handleResult.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + refreshTypeBottom + ", supportCache:" + loadImageOnWifi + ", lastNewsEntry:" + lastNewsEntry);

        final String requestID = getRequestID();

        int refreshTypePar = getRefreshType(refreshTypeBottom);
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, refreshTypePar);

        final InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        final List<NewsCardItem> newsCardItems = new ArrayList<>();

        final boolean isLogin = false;
        final String type = "bottom_load";
        final boolean isFromPullUp = false;
        // pv 1 marks these cards in the cache, while a top refresh caches with pv 0.
        final int pv = 1;
        final boolean requestTopic = false;

        InfoStreamResult result = requestInfoCardData(isLogin, type, isFromPullUp, requestID, lastNewsEntry, requestTopic);
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> data = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(data)) {
                    mDisplayInfoCount = data.size();
                    result.setResult(Result.Success);
                    result.setNewsList(data);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                        .append("scene", "getAllDataForRefreshBottom")
                        .append("appSid", appSid)
                        .append("chName", chName));
            }
            return result;
        }

        if (CommonUtils.isEmpty(result.getNewsList())) {
            return infoStreamResult;
        }

        newsCardItems.addAll(result.getNewsList());

        if (!newsCardItems.isEmpty()) {
            // Pinned items are removed from newsCardItems before caching; the display count is
            // kept, as they were never shown. The returned list is not used.
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(newsCardItems, false);
            mDisplayInfoCount = displayCount;
            mInfoStreamCache.addCacheInfo(result.getChannel(), newsCardItems, pv, loadImageOnWifi);
            // The window starts at the current display count and covers the new cards; e.g. a
            // count of 20 and 10 new cards read 20 to 30, and the count then becomes 30.
            int nextBottomPosition = mDisplayInfoCount + newsCardItems.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + nextBottomPosition + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, nextBottomPosition, loadImageOnWifi);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : data.size()));
            if (data != null) {
                infoStreamResult.setResult(Result.Success);
                infoStreamResult.setNewsList(data);
                // The count advances only when the cache returned a window, so a failed read
                // leaves the next bottom load starting at the same place.
                mDisplayInfoCount += newsCardItems.size();

                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < data.size(); i++) {
                        NewsCardItem item = data.get(i);
                        if (item instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                            String adMark;
                            if (item instanceof NewsEntry) {
                                adMark = "[小视频入口]";
                            } else if (bean.isAdPlace()) {
                                adMark = "[广告位]";
                            } else if (bean.isAd()) {
                                adMark = "[广告]";
                            } else {
                                adMark = "[资讯]";
                            }
                            DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + adMark + bean.getTitle());
                        }
                    }
                }
            }
        }

        return infoStreamResult;
    }

    /**
     * 顶部刷新
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isLogin, String refreshType, int pv, boolean supportCache, NewsEntry lastNewsEntry) {
        // Requests the first page with entries placed from the channel's first entry index and a
        // topic card when the channel enables topics. handleResult then rebuilds the cache and
        // display count from that page.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isLogin + ", type:" + refreshType + ", supportCache:" + supportCache + ", lastNewsEntry:" + lastNewsEntry);
        final String requestID = getRequestID();

        int refreshTypePar = getRefreshType(refreshType);
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, refreshTypePar);

        InfoStreamResult result = requestInfoCardData(isLogin, RefreshType.TOP_REFRESH, true, requestID, lastNewsEntry,
                mMultiChannel.isTopicEnable());
        return handleResult(isLogin, result, supportCache);
    }

    /**
     * 从缓存取数据
     */
    public @WorkerThread
    InfoStreamResult getDataFromCache(int nowEnd, int newEnd, boolean loadImageOnWifi, boolean addTopic) {
        // Serves the cache window nowEnd to newEnd without a network request. With addTopic and a
        // non-empty window, it waits up to 21000 ms for fresh hot words and the "topic"
        // aggregation and puts the resulting topic card first. Hot-word channels return the loader
        // list as in the other paths.
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + nowEnd + ", needSize:" + newEnd + ", supportCache:" + loadImageOnWifi + ", addTopic:" + addTopic);

        if (mIsHotWordChannel) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> data = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(data)) {
                    mDisplayInfoCount = data.size();
                    result.setResult(Result.Success);
                    result.setNewsList(data);
                }
            } else {
                String appSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap.get()
                        .append("scene", "getDataFromCache")
                        .append("appSid", appSid)
                        .append("chName", chName));
            }
            return result;
        }

        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(nowEnd, newEnd, loadImageOnWifi);
        //topic 在头部
        if (addTopic && !com.smart.system.commonlib.CommonUtils.isListEmpty(data)) {

            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Flags are hot words and aggregation; the second starts true unless aggregation is
            // enabled, so the latch is released as soon as the hot words arrive.
            final boolean[] reqResult = new boolean[]{false, true};//热榜，专题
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
                protected void call(@Nullable List<BdHotWord> hotWords) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + hotWords);
                    newsItemTopic.setHotWords(hotWords);
                    reqResult[0] = true;
                    countDownRunnable.run();
                }
            });

            if (mMultiChannel.isTopicAggEnable()) {
                reqResult[1] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation result) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + result);
                        newsItemTopic.setAggregation(result);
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
                Object first = CommonUtils.getListIndex(data, 0);
                // A topic card already at the head is replaced rather than stacked, so repeated
                // reads keep one topic card.
                if (first instanceof NewsItemTopic) {//替换
                    data.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(data, newsItemTopic, 0);
            }
        }

        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (data == null ? "null" : "" + data.size()) + " nowSize:" + nowEnd + " needSize:" + newEnd);
        NewsCardItem.print(TAG, data);
        if (data != null) {
            // The display count becomes the size of the returned list, topic card included, not
            // newEnd.
            mDisplayInfoCount = data.size();//修正
            result.setResult(Result.Success);
            result.setNewsList(data);
        }
        return result;
    }

    public @WorkerThread
    InfoStreamResult getDataFromCacheBottom(boolean loadImageOnFlow) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + loadImageOnFlow);
        // Reads the next 20 cards after the display count without a topic card; getDataFromCache
        // then sets the count to the size of that list.
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, loadImageOnFlow, false);
    }

    public void removeCache(NewsCardItem eventData) {
        mInfoStreamCache.removeCache(eventData);
    }

    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    /**
     * Supplies the CPU loader used for hot-word lists and creates the CPU data source; until this
     * is called, CPU-native sources are skipped.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * String constants for request types, kept only in source; requestInfoCardData receives
     * TOP_REFRESH from getAllDataForRefreshTop and the matching "bottom_load" text from
     * getAllDataForRefreshBottom.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String UNDEFINED = "undefined";
        String BOTTOM_LOAD = "bottom_load";
        String TOP_REFRESH = "top_refresh";
    }
}
