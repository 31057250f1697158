/*
 * Builds the news-card lists for one multi-source channel: it fetches news from child data
 * sources, mixes in entry cards and ad slots, and caches the results so they can be paged out
 * later. getInstance keeps one helper per MultiChannel. Top refresh runs requestInfoCardData and
 * then handleResult, which rebuilds the cache from offset 0. Bottom load appends to the cache and
 * reads the next window. mDisplayInfoCount is shared by every read and refresh path and tracks how
 * many cached items the caller has received. setCpuNativeDataLoader must run before any CPU child
 * channel is requested.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.infostream.AdSdKWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.ScreenStateUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.newscard.cache.InfoStreamCache;
import com.smart.system.infostream.newscard.model.InfoStreamFromAPIImpl;
import com.smart.system.infostream.newscard.model.InfoStreamFromCpuImpl;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.constants.UseScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 处理咨询流卡片操作
 *
 */
public final class DataProcessHelper {
    private static final String LOG_TAG = "DataProcessHelper";
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    private String mPositionId;
    /**
     * One helper per MultiChannel key, matched by its equals/hashCode; nothing in this class
     * removes entries, so each helper stays for the life of the process.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();
    private final String TAG;
    private InfoStreamCache mInfoStreamCache;
    /**
     * Count of cached items already handed to the caller. Top refresh resets it, bottom load
     * advances it and cache reads overwrite it, so it marks the offset where the next bottom page
     * starts.
     */
    private int mDisplayInfoCount = 0;

    /**
     * Overwritten with a fresh id on every top or bottom refresh through getRequestID.
     */
    private String mRequestID;
    private DataSourcePortContext mDataSourceApi;
    /**
     * Null until setCpuNativeDataLoader runs; fetchNewsSequentially uses it for CPU child
     * channels.
     */
    private DataSourcePortContext mDataSourceCpu;
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private  JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Stores the application context rather than the given one, so the helper, which lives in the
     * static map, does not hold an Activity. Only the API data source is built here.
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
        DebugLogUtil.d(TAG, "DataProcessHelper " + multiChannel);
        mInfoStreamCache = new InfoStreamCache(multiChannel);
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper =new JjApiMixedHelper(multiChannel, mDataSourceApi);
    }

    /**
     * 插入广告卡片
     */
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> data, ChannelBean channel, @Nullable List<NewsCardItem> listADNews) {
        // In forced-debug or market-audit mode no ads are mixed in at all, and null is returned
        // just as when nothing was inserted.
        if (CommonLibManager.isForceDebug() || InfoStreamManager.isAppMarketAuditMode()) {
            return null;
        }
        boolean adSdkEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", adSdkEnable, channel);
        if (adSdkEnable && channel != null && data != null && !data.isEmpty() && PrireRaStream.getInfoGlobalSettings().isSupportAdFunction()) {
            List<Integer> listADPositionIds = channel.getListADPositionIds();
            DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", listADPositionIds, data.size());
            // Returns the list of inserted items only when the channel has configured ad
            // positions; every other path returns null, so callers must not rely on a non-null
            // result.
            if (!CommonUtils.isEmpty(listADPositionIds)) {
                int listSize = data.size();
                List<Integer> posIds = new ArrayList<>();
                for (int i = 0; i < listADPositionIds.size(); i++) {
                    Integer position = listADPositionIds.get(i);
                    // A position equal to the list size is kept because it means appending at the
                    // end. Example: with 10 news and positions [3, 7, 12], posIds becomes [3, 7].
                    if (position <= listSize) {
                        posIds.add(position);
                    }
                }

                List<NewsCardItem> ads = new ArrayList<>();
                CommonUtils.addAll(ads, listADNews);

                DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + posIds + ", ads:" + ads);

                // 占位实体
                if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
                    // When a list ad place id is configured, slots without a supplied ad get
                    // placeholder NewsCardItemAd entries. Each is put at the front, so
                    // placeholders fill the earlier slots. Example: 2 slots and 1 supplied ad give
                    // 1 placeholder, and the order becomes [placeholder, ad].
                    int newsCount = posIds.size() - ads.size();
                    if (newsCount > 0) {
                        for (int i = 0; i < newsCount; i++) {
                            NewsCardItemAd aDv2 = new NewsCardItemAd();
                            aDv2.setAdId(channel.getListADPlaceId());
                            aDv2.setAdPosId(channel.getPositionId() + "_list");
                            ads.add(0, aDv2);
                        }
                    }
                }

                List<NewsCardItem> insertResult = new ArrayList<>();
                int adIndex = 0;
                for (int i = 0; i < posIds.size(); i++) {
                    // The slot is read from posIds, which only keeps the positions that are not
                    // past the end of the list.
                    int pos = posIds.get(i);

                    // Once ads run out, the remaining slots are skipped rather than filled.
                    if (!CommonUtils.isEmpty(ads)) {
                        NewsCardItem adV2 = ads.remove(0);
                        insertResult.add(adV2);
                        // Positions refer to the list before any insertion, so adIndex shifts each
                        // one by the number of ads already inserted. Example: slots [3, 7] on 10
                        // items put the first ad at 3 and the second at 8.
                        data.add(pos + adIndex, adV2);
                        adIndex++;
                    }
                }
                ads.clear();
                posIds.clear();
                return insertResult;
            }
        }
        return null;
    }

    /**
     * 插入 Entry 实体
     *
     * @param fromTop true则代表在顶部加入item
     */
    public static void addEntryCardItems(List<NewsCardItem> list, ChannelBean channel, InfoStreamPresenterImpl.CheckLastEntryResult lastNewsEntry, boolean fromTop) {
        boolean supportEntry = ChannelUtils.supportEntryWidget(channel);
        DebugLogUtil.d(LOG_TAG, "addEntryCardItems supportEntry[%s]", supportEntry);
        if (supportEntry && !PrireRaStream.isAppMarketAuditMode()) {
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems result[%s]", lastNewsEntry);
            int index;
            // A top refresh starts a new list, so the first entry goes at the configured first
            // index. Otherwise spacing continues from the items already shown: newsCount is the
            // number of earlier items when no entry exists yet, and getNumberBehind is the number
            // of items after the last entry. lastNewsEntry must be non-null on this path.
            if (fromTop) {
                index = channel.getEntryFirstIndex();
            } else {
                if (lastNewsEntry.getLastEntry() == null) {
                    //  没有插入过 Entry
                    index = channel.getEntryFirstIndex() - lastNewsEntry.newsCount;
                } else {
                    index = channel.getEntryIndexInterval() - lastNewsEntry.getLastEntry().getNumberBehind();
                }
                // Clamped so that a gap already exceeded on earlier pages puts an entry at the
                // head of this batch.
                index = Math.max(index, 0);
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + index + ", fromTop:" + fromTop);
            // The loop re-reads list.size() each time, so inserted entries extend the bound.
            // Example: first index 3, interval 5 and 12 news: entries go at 3 and then 9 (size 13
            // by then), the next index is 15, which is at least 14, and the loop stops.
            while (index < list.size()) {
                // A negative configured first index inserts nothing and is only advanced by the
                // interval until it reaches 0 or more.
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + fromTop);
                    NewsEntryBean entryBean = new NewsEntryBean();
                    entryBean.setEntryCp(channel.getEntryWidgetConfigBean().getCp());
                    entryBean.setSupportRefreshView(false);
                    entryBean.setChannelBean(channel);
                    entryBean.setContentPosIds(channel.getEntryWidgetConfigBean().getContentPosIds());
                    list.add(index, entryBean);

                    // Steps past the entry just inserted so that the interval counts news items
                    // only.
                    index++;
                }

                index = index + channel.getEntryIndexInterval();
            }
        }
    }

    /**
     * 顺序请求
     *
     * @param multiChannel 所有子渠道
     * @param childChannels 需要请求的子渠道
     * @param startIndex    开始请求的子渠道索引
     */
    private void fetchNewsSequentially(MultiChannel multiChannel, List<ChannelBean> childChannels, int startIndex,
                                       String type, ResultHolder<Boolean> cancel, ArgRunnable<InfoStreamResult> callback) {
        // Tries one child channel per call and recurses from its callback. The chain moves to the
        // next child only while the result is a failure or empty, more children remain and cancel
        // is unset, so the callback fires exactly once with the first non-empty result or with the
        // last child's result.
        ChannelBean childChannel = childChannels.get(startIndex);
        // Picks the CPU data source for CPU native child channels, which depends on
        // setCpuNativeDataLoader having been called.
        DataSourcePortContext dataSource = ChannelUtils.isBdCpuNativeChannel(childChannel) ? mDataSourceCpu : mDataSourceApi;

        long timeout = InfoStreamManager.getConfig().getNewsRequestSingleTimeout();
        DebugLogUtil.d(TAG, "fetchNewsSequentially<start> startIndex[%d], cpKey[%s]", startIndex, childChannel.getCpKey());
        dataSource.getAllNews(mContext, mPositionId, childChannel, type, 0, startIndex == 0 ? 3 : 4, timeout, new ArgRunnable<InfoStreamResult>() {
            @Override public void call(InfoStreamResult infoStreamResult) {
                //  查看是否空数据，并判断是否继续请求
                boolean resultNothing = Result.Success != infoStreamResult.getResult()
                        || CommonUtils.isEmpty(infoStreamResult.getNewsList());
                DebugLogUtil.d(TAG, "fetchNewsSequentially<end> resultNothing[%s], startIndex[%d]", resultNothing, startIndex);
                // Each child actually requested is recorded on the MultiChannel, whether it
                // returned data or not.
                multiChannel.recordChildChannelCount(mContext, childChannel);
                // Reading cancel here stops further chaining after requestInfoCardData has given
                // up waiting. A request already in flight still completes.
                if (resultNothing && startIndex < childChannels.size() - 1 && !cancel.get()) {
                    //  为空，且还有下一个子渠道请求时，继续请求下一个
                    DebugLogUtil.d(TAG, "fetchNewsSequentially 继续请求:");
                    fetchNewsSequentially(multiChannel, childChannels, startIndex + 1, type, cancel, callback);
                } else {
                    //  非空，或者请求到最后一个了，则结束请求不再进行抓取
                    ArgRunnable.call(callback, infoStreamResult);
                }
            }
        });
    }

    /**
     * @param positionId 资讯流的 positionId
     */
    public synchronized static DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channelList) {
        // Synchronized so concurrent callers cannot create two helpers for the same channel. For
        // an existing helper, the positionId and context given in later calls are ignored.
        DataProcessHelper instance = sInstances.get(channelList);
        if (instance == null) {
            instance = new DataProcessHelper(context, positionId, channelList);
            sInstances.put(channelList, instance);
        }
        return instance;
    }

    /**
     * Maps the refresh-type strings to the numeric codes sent to refresh statistics. Null, empty
     * or unknown strings map to 0.
     */
    private int getRefreshType(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        switch (s) {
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

    private String getRequestID() {
        // A random UUID without its four dashes, so 32 hex characters.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * 返回的数据进行缓存和根据提取数
     *
     * @param isShowTopArea 是否需要清旧缓存
     * @param result        请求返回的数据
     * @param supportCache  是否支持缓存
     */
    private InfoStreamResult handleResult(boolean isShowTopArea, InfoStreamResult result, boolean supportCache) {
        DebugLogUtil.d(TAG, "handleResult clearCache:" + isShowTopArea + ", supportCache:" + supportCache + ", infoStreamResult:" + result);
        // Only a successful result changes the cache and the display count. Failures pass through
        // untouched.
        if (result.getResult() == Result.Success) {
            List<NewsCardItem> tempData = result.getNewsList();
            clearCache(tempData);

            // A top refresh starts the visible list over, so the count restarts at 0. After the
            // new items are added at offset 0, the count equals their number.
            resetCount();
            mInfoStreamCache.addCacheInfo(result.getChannel(), tempData, 0, supportCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + tempData.size() + " mDisplayInfoCount:" + mDisplayInfoCount);

            mDisplayInfoCount += tempData.size();
            // The cache lock is held across stripping pinned items, re-adding and reading, so
            // other cache users cannot interleave between these steps.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> allInfo = mInfoStreamCache.getCacheAllInfo(supportCache);
                if (allInfo != null) {
                    List<NewsCardItem> processData = handleTopOfLabel(allInfo, true);
                    mInfoStreamCache.addCacheInfo(result.getChannel(), processData, 0, supportCache);

                    // Returns the first mDisplayInfoCount cached items. Example: 10 new items and
                    // one pinned item in the cache give a count of 9 after handleTopOfLabel.
                    List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(0, mDisplayInfoCount, supportCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(data));
                    result.setNewsList(data);
                }
            }
        }
        return result;
    }

    /**
     * 用来处理topOf和不是topOf可能会出现断层的异常
     *
     * @param list       由缓存提取的需要处理的或者未处理的源数据集合
     * @param isShowRVTp 是否回调展示刷新顶部样式
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> list, boolean isShowRVTp) {
        List<NewsCardItem> target = new ArrayList<>();
        // Removes items labelled "置顶" from the given list in place through its iterator. Each
        // removal lowers mDisplayInfoCount by one, which callers that must keep the count save and
        // restore.
        if (list != null && !list.isEmpty()) {
            Iterator<NewsCardItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsCardItem next = iterator.next();
                if (next instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) next;
                    if ("置顶".equals(newsBean.getLabel())) {
                        iterator.remove();
                        this.mDisplayInfoCount--;
                    }
                }
            }
        }
        return target;
    }

    /**
     * 思维是不管如何请求 如果出现异常 --- 返回Exception
     *
     * @param refreshType   刷新类型
     * @param isTopRefresh  是否是下拉刷新 ---  对于广告情况好进行位置插入
     * @param lastNewsEntry 用来记录上一个 Entry 入口的位置等相关信息
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean clearCache, String refreshType, boolean isTopRefresh, String type, InfoStreamPresenterImpl.CheckLastEntryResult lastNewsEntry) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + refreshType + ", isFromTop:" + isTopRefresh);
        // Returns an Exception result without any network request while the screen is off.
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }
        long start = SystemClock.elapsedRealtime();

        final InfoStreamResult infoStreamData = new InfoStreamResult(Result.Exception, null);
        MultiChannel multiChannel = mMultiChannel;
        // The ordered child channels to try come from the MultiChannel's weight-based selection.
        // An empty selection yields an Exception result with no channel set.
        List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            return infoStreamData;
        }

        // Presets the first child as the channel, so a timeout or failure still reports a channel
        // to statistics.
        infoStreamData.setChannel(childChannels.get(0));
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ResultHolder<Boolean> cancelDownLatch = new ResultHolder<>(false);
        ArgRunnable<InfoStreamResult> countDownCb = new ArgRunnable<InfoStreamResult>() {
            @Override
            public void call(InfoStreamResult infoStreamResult) {
                // The cancel check and the copy share infoStreamData's lock with the cancel set
                // below. A callback that arrives after the wait has ended therefore sees cancel
                // and drops its data instead of changing the result being read.
                synchronized (infoStreamData) {
                    if (cancelDownLatch.get()) {
                        return;
                    }
                    infoStreamData.setResult(infoStreamResult.getResult());
                    infoStreamData.setNewsList(infoStreamResult.getNewsList());
                    infoStreamData.setChannel(infoStreamResult.getChannel());
                }
                countDownLatch.countDown();
            }
        };
        fetchNewsSequentially(multiChannel, childChannels, 0, refreshType,
                cancelDownLatch, countDownCb);

        try {
            // Blocks this worker thread for at most the total timeout. On timeout or interrupt the
            // code goes on with whatever infoStreamData holds, which is still an Exception result
            // if no callback has arrived.
            countDownLatch.await(InfoStreamManager.getConfig().getNewsRequestTotalTimeout(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        synchronized (infoStreamData) {
            cancelDownLatch.set(true);
        }
        DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
        //  巨接口混排
        mJjApiMixedHelper.reqMoreIfNeedAsync();
        final InfoStreamResult targetInfoStreamData = new InfoStreamResult(Result.Exception, null);;
        final List<NewsCardItem> newsCardItems = new ArrayList<>();
        if (Result.Success == infoStreamData.getResult()) {

            //巨接口替换过滤曝光过多的资讯
            mJjApiMixedHelper.replaceRepeatedExpNews(infoStreamData.getNewsList());

            ChannelBean channel = infoStreamData.getChannel();
            boolean isAppMarketAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
            DebugLogUtil.d(TAG, "requestInfoCardData 审核模式:%s", isAppMarketAuditMode);
            // For non-CPU sources the fetched list is copied, and entries and ad placeholders are
            // inserted into the copy. For CPU sources, ads that arrive in the feed are separated
            // first so they can be placed at the configured ad positions.
            if (!ChannelUtils.isBdCpuNativeChannel(channel)) { //  不是百度 cpu 数据源则正常处理
                newsCardItems.addAll(infoStreamData.getNewsList());
                //  在下拉刷新时插入入口
                if (!isAppMarketAuditMode) { //  外部模式没有 Entry 入口,不配置Entry入口和广告位 位置数据也不插入
                    // Entries go in before ads, so the ad positions count entry cards too.
                    addEntryCardItems(newsCardItems, infoStreamData.getChannel(), lastNewsEntry, isTopRefresh);
                    addAdCardItems(newsCardItems, infoStreamData.getChannel(), null);
                }
            } else {
                //  否则百度 cpu 数据源需要进行广告位混排
                List<NewsCardItem> newsList = infoStreamData.getNewsList();
                if (!CommonUtils.isEmpty(newsList)) {
                    //  巨 api 混排
                    mJjApiMixedHelper.addJjApiNews(newsList);

                    // 开始混排
                    boolean supportEntry = ChannelUtils.supportEntryWidget(channel);
                    boolean supportAdPos = !CommonUtils.isEmpty(channel.getListADPositionIds());

                    // In audit mode, or when neither ad positions nor entries are configured, the
                    // CPU list is kept in its fetched order, ads included.
                    if (isAppMarketAuditMode || (!supportAdPos && !supportEntry)) {
                        //  没有适配广告和入口的，直接按顺序添加进去，不需要考虑混排
                        newsCardItems.addAll(newsList);
                    } else {
                        List<NewsCardItem> nonAdNews = new ArrayList<>();
                        List<NewsCardItem> adNews = new ArrayList<>();
                        //  需要进行混排的，区分出哪些是广告实体
                        for (int i = 0; i < newsList.size(); i++) {
                            NewsCardItem cardItem = newsList.get(i);
                            if (InfoNewsUtils.isAdNews(cardItem)) {
                                adNews.add(cardItem);
                            } else {
                                nonAdNews.add(cardItem);
                            }
                        }
                        addEntryCardItems(nonAdNews, channel, lastNewsEntry, isTopRefresh);
                        // The ads split out of the feed are passed as the ads to place. Any feed
                        // ads beyond the available slots are left out of the result.
                        addAdCardItems(nonAdNews, channel, adNews);
                        //  添加完广告和入口后，添加到结果集中
                        newsCardItems.addAll(nonAdNews);
                        nonAdNews.clear();
                        adNews.clear();
                    }
                }
            }
            //打印资讯
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < newsCardItems.size(); i++) {
                    NewsCardItem item = newsCardItems.get(i);
                    // Part indexes are set only when logcat output is enabled.
                    item.setPartIndex(i);
                    String label = InfoNewsUtils.getDebugItemViewLabel(item);
                    String title = InfoNewsUtils.getDebugItemTitle(item);
                    DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + label + title);
                }
            }
        }

        // An empty final list is reported as Exception, even if the fetch itself succeeded.
        if (newsCardItems.isEmpty()) {
            //  错误
            targetInfoStreamData.setResult(Result.Exception);
            targetInfoStreamData.setChannel(infoStreamData.getChannel());
        } else {
            //  正常获取咨询数据
            targetInfoStreamData.setResult(Result.Success);
            targetInfoStreamData.setNewsList(newsCardItems);
            targetInfoStreamData.setInfoStreamListVer(infoStreamData.getInfoStreamListVer());
            targetInfoStreamData.setChannel(infoStreamData.getChannel());
        }
        // Statistics get the fetched result, not the mixed list, so entry cards and ad slots
        // inserted here are not counted in them.
        smart_info_request(mContext, mPositionId, infoStreamData, infoStreamData.getChannel(), start);
        DebugLogUtil.d(TAG, refreshType + " result "  + targetInfoStreamData.getResult() + " size:" + (targetInfoStreamData.getNewsList() == null ? "null" : targetInfoStreamData.getNewsList().size()));
        return targetInfoStreamData;
    }

    /**
     * 当网络返回信息后 需要显示的四个测试点需要统计及获取数量
     * 1. 自带广告数量
     * 2. 混排的广告数量
     * 3. 专题的数量
     * 4. 入口的数量
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamData, ChannelBean infoStreamChannel, long start) {
        //  接口耗时
        long cost = SystemClock.elapsedRealtime() - start;
        // Items are classified one by one: entry cards and ad placeholders first, then news items
        // as ads, as UseScene.INSERT_INTO_BAIDU inserts, or as other content. Image-text and video
        // content is tallied with its real-time-request subset.
        int infoAd = 0;
        int mixedInfoAd = 0;
        int api = 0;
        int mixedTotal = 0, mixedRealTime = 0,
                videoTotal = 0, videoRealTime = 0;
        int adPos = 0;
        int entry = 0;
        if (Result.Success == infoStreamData.getResult()) {
            List<NewsCardItem> newsList = infoStreamData.getNewsList();
            for (int i = 0; i < newsList.size(); i++) {
                NewsCardItem item = newsList.get(i);
                if (item instanceof NewsEntryBean) {
                    entry++;
                    continue;
                }
                if (item instanceof NewsCardItemAd) {
                    adPos++;
                    continue;
                }

                if (item instanceof InfoStreamNewsBean) {
                    InfoStreamNewsBean news = ((InfoStreamNewsBean) item);
                    if (news.isAd()) {
                        //  count ad
                        infoAd++;
                    } else if (news.getUseScene() == UseScene.INSERT_INTO_BAIDU) {
                        //  count api
                        api++;
                    } else {
                        //  count content
                        mixedInfoAd++;
                        if (news.getBaiduMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                            //  count mixed image
                            mixedTotal++;
                            if (news.isMixedRealTimeReq())
                                mixedRealTime++;
                        }
                        if (news.getBaiduMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                            //  count mixed video
                            videoTotal++;
                            if (news.isMixedRealTimeReq())
                                videoRealTime++;
                        }
                    }
                }
            }
            List<NewsCardItem> newsCardItemList = infoStreamData.getNewsList();
            // The total code is "-3" for an empty list and "1" otherwise.
            String total = newsCardItemList == null || newsCardItemList.isEmpty() ? "-3" : "1";
            InfoStreamStatisticsPolicy.smart_info_request(infoStreamChannel, cost, total, mixedInfoAd, infoAd, api, mixedTotal, mixedRealTime, videoTotal, videoRealTime);
        } else {
            // On failure the reported code is the HTTP status for HTTP errors and the result's own
            // code otherwise. All counts are sent as 0.
            String resultCode = infoStreamData.getResult() instanceof Result.ResultHttpError ? String.valueOf(((Result.ResultHttpError) infoStreamData.getResult()).getHttpErrCode()) : infoStreamData.getResult().getCode();
            InfoStreamStatisticsPolicy.smart_info_request(infoStreamChannel, cost, resultCode, 0, 0, 0, 0, 0, 0, 0);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // 测试点打印日志
            String log = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d], 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]", mixedInfoAd, infoAd, api, mixedRealTime, mixedTotal, videoRealTime, videoTotal, adPos, 0, entry);
            DebugLogUtil.d("stats", log);
            DebugLogUtil.consoleLog(log);
        }
    }

    /**
     * 清除原来缓存中的旧数据
     */
    public void clearCache(List<NewsCardItem> newsCardItems) {
        // Passes the newly fetched items to the cache, which decides which old entries they
        // replace.
        mInfoStreamCache.clearOldCahce(newsCardItems);
    }

    /**
     * 清除非法缓存/脏缓存
     */
    public void clearInvalidMemory(List<NewsCardItem> list) {
        mInfoStreamCache.clearInvalidMemory(list);
    }

    /**
     * 清除缓存中的所有数据
     */
    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    /**
     * 每次上拉都新请求数据进行补充
     *
     * @param lastNewsEntry 重置原始缓存的结果集 位于当前Entry
     */
    public InfoStreamResult getAllDataForRefreshBottom(int channelId, String refreshType, boolean isMemory, InfoStreamPresenterImpl.CheckLastEntryResult lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + refreshType + ", supportCache:" + isMemory + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));

        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> cardItems = new ArrayList<>();
        // Always fetches fresh data with a bottom refresh and no top-refresh placement, so entries
        // continue the spacing of the previous pages.
        InfoStreamResult requestInfoStreamResult = requestInfoCardData(false, "bottom_load", false, requestID, lastNewsEntry);
        // A failed or empty fetch returns an Exception result and leaves the cache and the display
        // count unchanged.
        if (CommonUtils.isEmpty(requestInfoStreamResult.getNewsList())) { //  处理异常状况
            return infoStreamResult;
        }
        cardItems.addAll(requestInfoStreamResult.getNewsList());
        if (!cardItems.isEmpty()) {
            // Pinned items are dropped from the new batch, but the display count is restored
            // afterwards, because those items were never shown and must not reduce the offset of
            // items already displayed.
            int displayCount = mDisplayInfoCount;
            handleTopOfLabel(cardItems, false);
            mDisplayInfoCount = displayCount;
            // Appends the batch with mode 1, where a top refresh uses 0 to write from the start.
            mInfoStreamCache.addCacheInfo(requestInfoStreamResult.getChannel(), cardItems, 1, isMemory);
            // The window read is the batch just appended. Example: with 20 items shown and 8
            // fetched, it reads [20, 28) and the count becomes 28 only if the read succeeds.
            int size = mDisplayInfoCount + cardItems.size();
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + size + ", mDisplayInfoCount:" + mDisplayInfoCount);
            List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, size, isMemory);
            DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (data == null ? "null" : data.size()));
            if (data != null) {
                infoStreamResult.setResult(Result.Success);
                infoStreamResult.setNewsList(data);
                mDisplayInfoCount = size;
                if (DebugLogUtil.isLogcatEnable()) {
                    for (int i = 0; i < data.size(); i++) {
                        NewsCardItem item = data.get(i);
                        String label = InfoNewsUtils.getDebugItemViewLabel(item);
                        String title = InfoNewsUtils.getDebugItemTitle(item);
                        DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + label + title);
                    }
                }

            }
        }
        return infoStreamResult;

    }

    /**
     * 下拉刷新请求数据
     *
     * @param isShowTopArea 是否清除缓存
     * @param refreshType   刷新类型
     * @param channelId     频道
     * @param isMemory      是否从内存取出
     * @return 下拉刷新
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isShowTopArea, String refreshType, int channelId, boolean isMemory, InfoStreamPresenterImpl.CheckLastEntryResult lastNewsEntry) {
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isShowTopArea + ", type:" + refreshType + ", supportCache:" + isMemory + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(refreshType));
        // Uses the fixed "top_refresh" type for the fetch. The caller's refreshType only feeds the
        // refresh statistics.
        InfoStreamResult result = requestInfoCardData(isShowTopArea, "top_refresh", true, requestID, lastNewsEntry);
        return handleResult(isShowTopArea, result, isMemory);
    }

    /**
     * 从缓存获取数据
     * 工作在子线程
     *
     * @return InfoStreamResult
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int nowSize, int needSize, boolean supportCache) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + nowSize + ", needSize:" + needSize + ", supportCache:" + supportCache);

        InfoStreamResult resultData = new InfoStreamResult(Result.Exception, null);
        // A null cache read gives an Exception result and keeps mDisplayInfoCount as it was.
        List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(nowSize, needSize, supportCache);
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" + (data == null ? "null" : data.size()) + " nowSize:" + nowSize + " needSize:" + needSize);
        NewsCardItem.print(TAG, data);
        if (data != null) {
            // The cache read starts at 0, so the number of items returned is the display count.
            mDisplayInfoCount = data.size();
            resultData.setResult(Result.Success);
            resultData.setNewsList(data);

        }
        return resultData;
    }

    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean isMemory) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + isMemory);
        int size = 20;
        // Asks for a page of 20 items starting at the current display count. Example: a count of
        // 40 asks for [40, 60).
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + size, isMemory);
    }

    /**
     * 从缓存中删除条目
     */
    public void removeCache(NewsCardItem cardItem) {
        mInfoStreamCache.removeCache(cardItem);
    }

    public void resetCount() {
        // Only the display counter is reset. Cached items stay until one of the clear methods
        // runs.
        mDisplayInfoCount = 0;
    }

    /**
     * 所有缓存不管是否为内存/cache
     */
    public void clearCache() {
        // Does the same as clearMemoryCache.
        mInfoStreamCache.clearMemoryCache();
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        mCpuNativeDataLoader = cpuNativeDataLoader;
        // Must be called before a request reaches a CPU child channel, since mDataSourceCpu is
        // created only here. A later call replaces the source for the following requests.
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }
}
