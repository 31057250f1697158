/*
 * Fetches, assembles and caches news-card lists for one MultiChannel feed, with one shared
 * instance per channel. Top refreshes go through requestInfoCardData, which picks child data
 * sources, waits on a latch for the news fetch and any optional hot-word and aggregation topic
 * lookups, and then mixes in topic, entry and ad cards; handleResult then stores the batch in
 * InfoStreamCache and returns its first slice. Bottom loads append to the cache and return only
 * the items past mDisplayInfoCount, the running count of items already handed out, which every
 * read path updates. Hot-word channels skip the cache and read the list held by the
 * CpuNativeDataLoader given to setCpuNativeDataLoader, which must also be set before any CPU
 * native child channel is requested.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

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

import ticl.c.c.c.c.a.infostream.AdSdKWrapper;
import ticl.c.c.c.c.a.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.lib.base.core.app.infostream.aggregation.AggregationManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWord;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWordManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuNativeDataWrapper;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuUtils;
import ticl.sdk.news.feed.core.lib.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.ScreenStateUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;
import ticl.c.c.c.c.a.infostream.entity.NewsItemTopic;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.a.infostream.newscard.cache.InfoStreamCache;
import ticl.c.c.c.c.a.infostream.newscard.model.InfoStreamFromAPIImpl;
import ticl.c.c.c.c.a.infostream.newscard.model.InfoStreamFromCpuImpl;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;
import ticl.c.c.c.c.a.infostream.tt.DPHolder;

public final class DataProcessHelper {

    /**
     * Keyed by MultiChannel equality. Entries are only ever put here, never removed, so each
     * channel's helper and its cache stay reachable for the rest of the process.
     */
    private static HashMap<MultiChannel, DataProcessHelper> sInstances = new HashMap<>();

    /**
     * Only TOP_REFRESH and BOTTOM_LOAD are passed down to requestInfoCardData by this class. The
     * public entry points also take other strings such as "enter_refresh", but those only feed the
     * refresh statistic through getRefreshType. "bottom_load" itself is not in that switch and
     * maps to 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
        String TOP_REFRESH = "top_refresh";
        String BOTTOM_LOAD = "bottom_load";
        String UNDEFINED = "undefined";
    }

    /**
     * Built once in the constructor from LOG_TAG, "_" and the channel name. The static helpers log
     * with the plain LOG_TAG because they have no instance.
     */
    private final String TAG;
    private final Context mContext;
    private final MultiChannel mMultiChannel;
    /**
     * Cached from MultiChannel.isHotWordChannel at construction. When it is true, the read paths
     * return the hot-word list of mCpuNativeDataLoader instead of slices of mInfoStreamCache.
     */
    private final boolean mIsHotWordChannel;
    private static final String LOG_TAG = "DataProcessHelper";

    /**
     * Holds every card shown for this channel. Offsets into it for incremental reads come from
     * mDisplayInfoCount.
     */
    private InfoStreamCache mInfoStreamCache;
    /**
     * mDataSourceApi serves non-CPU child channels. mDataSourceCpu stays null until
     * setCpuNativeDataLoader runs, so a CPU native child channel needs that call to have happened
     * first.
     */
    private DataSourcePortContext mDataSourceApi;
    private DataSourcePortContext mDataSourceCpu;
    /**
     * Shared with mImgTxtVideoMixedHelper. It gets a reqMoreIfNeed call on every request that has
     * data sources, and addJjApiNews merges its items into CPU channel lists.
     */
    private JjApiMixedHelper mJjApiMixedHelper;

    /**
     * Used in place of the per-channel loop when the channel is Baidu-mixed. It hands back its
     * result through a callback rather than a return value.
     */
    private BaiduMixedHelper mImgTxtVideoMixedHelper;

    //当前有多少条信息已经显示过了，主要是刷新UI的时候
    private int mDisplayInfoCount = 0;

    /**
     * Fixed when the instance is first created. Later getInstance calls for the same channel that
     * pass a different positionId still get this value.
     */
    private String mPositionId;

    /**
     * Overwritten with a fresh id on every getRequestID call.
     */
    private String mRequestID;
    /**
     * Set through setCpuNativeDataLoader. While it is null, the hot-word branches send a
     * smart_info_exc_cpudataloader stats event and do not replace the result's list.
     */
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * Synchronized on the class, so two threads asking for the same channel get a single instance.
     * The context and positionId are used only when that instance is first created.
     */
    public synchronized static DataProcessHelper getInstance(Context context, @NonNull String positionId, @NonNull MultiChannel channelBean) {
        DataProcessHelper instance = sInstances.get(channelBean);
        if (instance == null) {
            instance = new DataProcessHelper(context, positionId, channelBean);
            sInstances.put(channelBean, instance);
        }
        return instance;

    }

    private DataProcessHelper(Context context, String positionId, MultiChannel multiChannel) {
        // A null positionId or channel fails here, before any field is set. A null context would
        // instead throw a NullPointerException at getApplicationContext below.
        if (positionId == null) {
            throw new IllegalArgumentException("DataProcessHelper positionId is null ");
        }
        if (multiChannel == null) {
            throw new IllegalArgumentException("DataProcessHelper InfoStreamChannelBean is null ");
        }
        TAG = LOG_TAG + "_" + multiChannel.getName();
        // Keeps the application context, so the cached instance does not hold on to a caller's
        // Activity or Service.
        mContext = context.getApplicationContext();
        this.mMultiChannel = multiChannel;
        this.mPositionId = positionId;
        mIsHotWordChannel = multiChannel.isHotWordChannel();
        DebugLogUtil.d(TAG, "DataProcessHelper " + multiChannel);
        DebugLogUtil.d(TAG, "DataProcessHelper mIsHotWordChannel:" + mIsHotWordChannel);
        mInfoStreamCache = new InfoStreamCache(multiChannel);
        // Order matters here: the API data source and JjApiMixedHelper must exist before
        // BaiduMixedHelper is built, because both are handed to it.
        mDataSourceApi = new DataSourcePortContext(new InfoStreamFromAPIImpl());
        mJjApiMixedHelper = new JjApiMixedHelper(multiChannel, mDataSourceApi);
        mImgTxtVideoMixedHelper = new BaiduMixedHelper(context, multiChannel, positionId, mDataSourceApi, mJjApiMixedHelper);
    }

    private String getRequestID() {
        // A random UUID with its dashes removed, which leaves 32 hex characters. It is also stored
        // in mRequestID as a side effect.
        mRequestID = UUID.randomUUID().toString().replaceAll("-", "");
        return mRequestID;
    }

    /**
     * Maps a refresh-type string to the code sent to smart_info_refresh. For example "bottom_pull"
     * gives 5 and "top_refresh" gives 4, while null, empty or any unlisted string, "bottom_load"
     * included, gives 0.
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
                break;
        }
        return 0;
    }

    /**
     * 获取所有的数据
     *
     * @param isUpdate      是否清除缓存
     * @param type          刷新类型
     * @param loadCache     是否支持缓存 true 支持
     * @param lastNewsEntry 上一个入口对象
     */
    public InfoStreamResult getAllDataForRefreshTop(boolean isUpdate, @RefreshType String type, int end, boolean loadCache, NewsEntry lastNewsEntry) {
        // Always requests with TOP_REFRESH and isFromTop true, whatever type says; type only
        // chooses the statistic code. Topic cards are requested when the channel has topics
        // enabled. handleResult then stores the new batch and resets the display count when the
        // request succeeded.
        DebugLogUtil.d(TAG, "getAllDataForRefreshTop  mDisplayInfoCount" + mDisplayInfoCount + ", clearCache:" + isUpdate
                + ", type:" + type + ", supportCache:" + loadCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult result = requestInfoCardData(isUpdate, RefreshType.TOP_REFRESH, true, requestID, lastNewsEntry, mMultiChannel.isTopicEnable());
        return handleResult(isUpdate, result, loadCache);
    }

    /**
     * Returns the cached cards between start and end, or for hot-word channels the loader's whole
     * hot-word list, and sets mDisplayInfoCount to the size of what it returns. The result starts
     * as Exception and becomes Success for any non-null cache slice, so an empty but non-null
     * slice still counts as Success. A hot-word list must be non-empty to count.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCache(int start, int end, boolean loadCache, boolean isBottomRefresh) {
        DebugLogUtil.d(TAG, "getDataFromCache <START> nowSize:" + start + ", needSize:" + end + ", supportCache:" + loadCache + ", addTopic:" + isBottomRefresh);
        // Hot-word channels ignore start, end, loadCache and the cache itself.
        if (mIsHotWordChannel) {
            InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotWordList)) {
                    mDisplayInfoCount = hotWordList.size();
                    result.setResult(Result.Success);
                    result.setNewsList(hotWordList);
                }
            } else {
                // Without a loader there is nothing to read, so the failure is only reported as a
                // stats event tagged with this method's scene, and the result stays Exception.
                String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap
                        .get()
                        .append("scene", "getDataFromCache")
                        .append("appSid", bdCpuAppSid)
                        .append("chName", chName)
                );
            }
            return result;
        }
        List<NewsCardItem> cacheInfo = null;
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        cacheInfo = mInfoStreamCache.getCacheInfo(start, end, loadCache);
        // A topic card is built only when isBottomRefresh, which the log line calls addTopic, is
        // true and the slice has items. An empty cache therefore never returns a lone topic card.
        if (isBottomRefresh && !com.smart.system.commonlib.CommonUtils.isListEmpty(cacheInfo)) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Flag 0 tracks the hot-word lookup and flag 1 the aggregation lookup. Flag 1 starts
            // true and is cleared only when topic aggregation is enabled, so the latch opens once
            // every lookup that was started has called back.
            boolean[] countDown = new boolean[]{false, true};
            Runnable countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    if (countDown[0] && countDown[1]) {
                        countDownLatch.countDown();
                    }
                }
            };
            NewsItemTopic newsItemTopic = new NewsItemTopic();
            BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                @Override
                protected void call(@Nullable List<BdHotWord> value) {
                    DebugLogUtil.d(TAG, "getDataFromCache 热榜获取完成:" + value);
                    newsItemTopic.setHotWords(value);
                    countDown[0] = true;
                    countDownRunnable.run();
                }
            });
            if (mMultiChannel.isTopicAggEnable()) {
                countDown[1] = false;
                AggregationManager.getInstance().getAggregation(mContext, "topic", new FnRunnable<IPrireRaAggregation>() {
                    @Override
                    protected void call(@Nullable IPrireRaAggregation value) {
                        DebugLogUtil.d(TAG, "getDataFromCache 专题获取完成:" + value);
                        newsItemTopic.setAggregation(value);
                        countDown[1] = true;
                        countDownRunnable.run();
                    }
                });
            }
            try {
                // Waits at most 21000 ms. On a timeout or an interrupt the code carries on with
                // whatever the callbacks have set by then, and checkData decides from that whether
                // the topic card is valid.
                countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            newsItemTopic.checkData(mMultiChannel.isTopicAggEnable());
            if (newsItemTopic.isValid()) {
                // A topic card already at the head of the slice is replaced rather than stacked,
                // so repeated reads keep a single leading topic.
                if (CommonUtils.getListIndex(cacheInfo, 0) instanceof NewsItemTopic) {
                    cacheInfo.remove(0);
                }
                com.smart.system.commonlib.CommonUtils.addAtIndex(cacheInfo, newsItemTopic, 0);
            }
        }
        DebugLogUtil.d(TAG, "getDataFromCache  mDisplayInfoCount:" + mDisplayInfoCount + " size:" +
                (cacheInfo == null ? "null" : cacheInfo.size() + "") + " nowSize:" + start + " needSize:" + end);
        NewsCardItem.print(TAG, cacheInfo);
        if (cacheInfo != null) {
            // The display count becomes the slice size, not start plus size.
            mDisplayInfoCount = cacheInfo.size();
            result.setResult(Result.Success);
            result.setNewsList(cacheInfo);
        }
        return result;
    }

    /**
     * Reads the next 20 items after those already shown, with no topic card. For example, with
     * mDisplayInfoCount at 10 it asks the cache for 10 to 30, and getDataFromCache then sets the
     * count to the number of items it got back.
     */
    @WorkerThread
    public InfoStreamResult getDataFromCacheBottom(boolean loadCache) {
        DebugLogUtil.d(TAG, "getDataFromCacheBottom mDisplayInfoCount:" + mDisplayInfoCount + ", supportCache:" + loadCache);
        return getDataFromCache(mDisplayInfoCount, mDisplayInfoCount + 20, loadCache, false);
    }

    /**
     * 获取所有的数据
     *
     * @param type          刷新类型
     * @param loadCache     是否支持缓存 true 支持
     * @param lastNewsEntry 上一个入口对象
     */
    public InfoStreamResult getAllDataForRefreshBottom(int end, @RefreshType String type, boolean loadCache, NewsEntry lastNewsEntry) {
        // Requests a BOTTOM_LOAD batch with isFromTop false and no topic, so entry cards continue
        // the spacing left by lastNewsEntry. It appends the batch to the cache and returns only
        // the new part. For hot-word channels it returns the request result itself, with the
        // loader's hot-word list put in when that list is non-empty.
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom <start> refreshType:" + type + ", supportCache:" + loadCache + ", lastNewsEntry:" + lastNewsEntry);
        String requestID = getRequestID();
        PrireRaStatsUtils.smart_info_refresh(mMultiChannel, getRefreshType(type));
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        List<NewsCardItem> allNewsCardItem = new ArrayList<>();
        InfoStreamResult result = requestInfoCardData(false, RefreshType.BOTTOM_LOAD, false, requestID, lastNewsEntry, false);
        if (mIsHotWordChannel) {
            if (mCpuNativeDataLoader != null) {
                List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                if (!CommonUtils.isEmpty(hotWordList)) {
                    mDisplayInfoCount = hotWordList.size();
                    result.setResult(Result.Success);
                    result.setNewsList(hotWordList);
                }
            } else {
                String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                String chName = mMultiChannel.getName();
                StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap
                        .get()
                        .append("scene", "getAllDataForRefreshBottom")
                        .append("appSid", bdCpuAppSid)
                        .append("chName", chName)
                );
            }
            return result;
        }
        // A failed request comes back with a null or empty list. In that case the untouched
        // Exception result is returned, and the cache and count stay as they were.
        if (CommonUtils.isEmpty(result.getNewsList())) {
            return infoStreamResult;
        }
        allNewsCardItem.addAll(result.getNewsList());
        if (allNewsCardItem == null || allNewsCardItem.isEmpty()) {
            return infoStreamResult;
        }
        // handleTopOfLabel removes pinned items in place and decrements mDisplayInfoCount once for
        // each. Saving and restoring the count means only the batch shrinks, while the count of
        // items already shown stays as it was.
        int displayCount = mDisplayInfoCount;
        handleTopOfLabel(allNewsCardItem, false);
        mDisplayInfoCount = displayCount;
        mInfoStreamCache.addCacheInfo(result.getChannel(), allNewsCardItem, 1, loadCache);
        // The new range runs from the old count to the old count plus the trimmed batch size. For
        // example, 20 items shown and a 6-item batch give end2 26, the cache is read for 20 to 26,
        // and the count becomes 26 only if that read is non-null.
        int end2 = mDisplayInfoCount + allNewsCardItem.size();
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom size:" + end2 + ", mDisplayInfoCount:" + mDisplayInfoCount);
        List<NewsCardItem> cacheInfo = mInfoStreamCache.getCacheInfo(mDisplayInfoCount, end2, loadCache);
        DebugLogUtil.d(TAG, "getAllDataForRefreshBottom data.size():" + (cacheInfo == null ? "null" : cacheInfo.size() + ""));
        //每次获取完消息滑到了底部，加载资讯限定范围是 12345678910  用户滑到底部刷新应该加载的数据 11121314   然后记录的显示数量变成14
        if (cacheInfo != null) {
            infoStreamResult.setResult(Result.Success);
            infoStreamResult.setNewsList(cacheInfo);
            mDisplayInfoCount = end2;
            // Debug-only listing. The NewsEntry test comes first, so an entry card gets the entry
            // label even when it would also pass the ad checks.
            if (DebugLogUtil.isLogcatEnable()) {
                for (int i = 0; i < cacheInfo.size(); i++) {
                    NewsCardItem newsCardItem = cacheInfo.get(i);
                    if (newsCardItem instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                        String bdItemViewLabel = newsCardItem instanceof NewsEntry
                                ? "[小视频入口]"
                                : bean.isAdPlace()
                                ? "[广告位]"
                                : bean.isAd()
                                ? "[广告]"
                                : "[资讯]";
                        DebugLogUtil.d(TAG, "所有结果：" + (i + 1) + ", " + bdItemViewLabel + bean.getTitle());
                    }
                }
            }
        }
        return infoStreamResult;
    }

    /**
     * Builds one batch of cards for this channel and blocks until it is ready or the wait times
     * out. It returns an Exception result at once when the screen is off. Otherwise it starts the
     * news fetch and any topic lookups in parallel, waits on one latch, then adds topic, entry and
     * ad cards, and records request statistics.
     */
    @WorkerThread
    private InfoStreamResult requestInfoCardData(boolean isUpdate, @RefreshType String refreshType, boolean isFromTop, String requestId, NewsEntry lastNewsEntry, boolean addTopic) {
        DebugLogUtil.d(TAG, "requestInfoCardData type:" + refreshType + ", isFromTop:" + isFromTop + ", addTopic:" + addTopic);
        if (!ScreenStateUtils.isScreenOn(mContext)) {
            return new InfoStreamResult(Result.Exception, null);
        }

        long startTime = SystemClock.elapsedRealtime();
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        MultiChannel multiChannel = mMultiChannel;
        // Child channels come in the order chosen by weight. The first one also seeds the result's
        // channel, so a timeout still has a channel to report. With no channels, the bare
        // Exception result is returned and no statistics are sent.
        List<ChannelBean> channels = multiChannel.getNextDataSourceByWeight();
        if (!CommonUtils.isEmpty(channels)) {
            mJjApiMixedHelper.reqMoreIfNeed(mContext);

            infoStreamResult.setChannel(channels.get(0));
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // Flag 0 is the news fetch, flag 1 the hot words and flag 2 the aggregation. Flags 1
            // and 2 start true and are cleared only for lookups that are actually started, so with
            // addTopic false the latch waits on the news fetch alone.
            boolean[] countDown = new boolean[]{false, true, true};
            // Each callback sets its own flag and then runs this check. Whichever finishes last
            // sees all flags true and releases the latch; extra countDown calls after the latch
            // reaches zero have no effect.
            Runnable countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.d(TAG, "requestInfoCardData countDown:" + countDown[0] + ", " + countDown[1] + ", " + countDown[2]);
                    if (countDown[0] && countDown[1] && countDown[2]) {
                        countDownLatch.countDown();
                    }
                }
            };
            NewsItemTopic newsItemTopic = new NewsItemTopic();
            if (addTopic) {
                countDown[1] = false;
                BdHotWordManager.getInstance().getTopicHotWord(3, new FnRunnable<List<BdHotWord>>() {
                    @Override
                    protected void call(@Nullable List<BdHotWord> value) {
                        DebugLogUtil.d(TAG, "requestInfoCardData 热榜获取完成:" + value);
                        newsItemTopic.setHotWords(value);
                        countDown[1] = true;
                        countDownRunnable.run();
                    }
                });
                // The aggregation key here is "topic_plate", while getDataFromCache asks for
                // "topic".
                if (multiChannel.isTopicAggEnable()) {
                    countDown[2] = false;
                    AggregationManager.getInstance().getAggregation(mContext, "topic_plate", new FnRunnable<IPrireRaAggregation>() {
                        @Override
                        protected void call(@Nullable IPrireRaAggregation value) {
                            DebugLogUtil.d(TAG, "requestInfoCardData 专题获取完成:" + value);
                            newsItemTopic.setAggregation(value);
                            countDown[2] = true;
                            countDownRunnable.run();
                        }
                    });
                }
            }
            // Mixed channels hand the whole fetch to BaiduMixedHelper, which copies its result
            // into infoStreamResult through the callback. Other channels fetch on a new thread so
            // this thread is free to wait on the latch.
            if (multiChannel.isBaiduMixed()) {
                mImgTxtVideoMixedHelper.getBaseNews(refreshType, 3, new FnRunnable<InfoStreamResult>() {
                    @Override
                    protected void call(@NonNull InfoStreamResult value) {
                        infoStreamResult.setResult(value.getResult());
                        infoStreamResult.setNewsList(value.getNewsList());
                        infoStreamResult.setChannel(value.getChannel());
                        countDown[0] = true;
                        DebugLogUtil.d(TAG, "requestInfoCardData 图文混排 即将countDown:"
                                + countDown[0] + ", " + countDown[1] + ", " + countDown[2]);
                        countDownRunnable.run();
                    }
                });
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.d(TAG, "requestInfoCardData get channels = " + multiChannel);
                        // Tries child channels in order and stops at the first one that returns
                        // Success with a non-empty list. Every attempt overwrites
                        // infoStreamResult, so if all of them fail, the last channel's result and
                        // channel are what remain. The first channel passes 3 as the last argument
                        // and later ones pass 4.
                        for (int i = 0; i < channels.size(); i++) {
                            ChannelBean channelBean = channels.get(i);
                            InfoStreamResult infoStreamResultTemp;
                            // CPU native channels use mDataSourceCpu, which exists only after
                            // setCpuNativeDataLoader.
                            if (channelBean.isBdCpuNativeChannel()) {
                                infoStreamResultTemp = mDataSourceCpu.getAllNews(mContext, mPositionId, channelBean, refreshType, 0, i == 0 ? 3 : 4);
                            } else {
                                infoStreamResultTemp = mDataSourceApi.getAllNews(mContext, mPositionId, channelBean, refreshType, 0, i == 0 ? 3 : 4);
                            }
                            DebugLogUtil.d(TAG, "requestInfoCardData " + refreshType + " allNews " + infoStreamResultTemp);
                            // The child channel is recorded on every attempt, whether it succeeded
                            // or not.
                            multiChannel.recordChildChannelCount(mContext, channelBean);
                            infoStreamResult.setResult(infoStreamResultTemp.getResult());
                            infoStreamResult.setNewsList(infoStreamResultTemp.getNewsList());
                            infoStreamResult.setChannel(infoStreamResultTemp.getChannel());
                            boolean resultNothing = Result.Success != infoStreamResultTemp.getResult() || CommonUtils.isEmpty(infoStreamResultTemp.getNewsList());
                            DebugLogUtil.d(TAG, "requestInfoCardData resultNothing:" + resultNothing);
                            if (!resultNothing) {
                                break;
                            }
                        }
                        countDown[0] = true;
                        DebugLogUtil.d(TAG, "requestInfoCardData 即将countDown:"
                                + countDown[0] + ", " + countDown[1] + ", " + countDown[2]);
                        countDownRunnable.run();
                    }
                }).start();

            }
            try {
                countDownLatch.await(21000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DebugLogUtil.d(TAG, "requestInfoCardData countDown完成");
            // Without addTopic no lookups ran, and the topic card is never added below.
            if (addTopic) {
                newsItemTopic.checkData(multiChannel.isTopicAggEnable());
            }


            InfoStreamResult resultAll = new InfoStreamResult(Result.Exception, null);
            if (!multiChannel.isBaiduMixed()) {
                List<NewsCardItem> allNews = new ArrayList<>();
                if (Result.Success == infoStreamResult.getResult()) {
                    //把BD列表和内容广告合在一起，插入到信息列表中去
                    ChannelBean channelBean = infoStreamResult.getChannel();
                    // In app-market audit mode no entry or ad cards are inserted, on either the
                    // API or the CPU path.
                    boolean isAuditMode = InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
                    // API channels: the topic card goes first, then the news, and entry and ad
                    // cards are inserted into that combined list. Their positions therefore count
                    // the topic card as an item.
                    if (!channelBean.isBdCpuNativeChannel()) {
                        if (addTopic && newsItemTopic.isValid()) {
                            allNews.add(newsItemTopic);
                        }
                        allNews.addAll(infoStreamResult.getNewsList());
                        if (!isAuditMode) {
                            addEntryCardItems(allNews, infoStreamResult.getChannel(), lastNewsEntry, isFromTop);
                            addAdCardItems(allNews, infoStreamResult.getChannel(), null);
                        }
                    } else {

                        // CPU channels: the topic card and the Jj API news are added to the source
                        // list itself. Then ads already in it are split out, entries are spaced
                        // over the remaining news, and the ads are placed back at the channel's ad
                        // positions by addAdCardItems.
                        List<NewsCardItem> cpuList = infoStreamResult.getNewsList();
                        if (!CommonUtils.isEmpty(cpuList)) {
                            if (addTopic && newsItemTopic.isValid()) {
                                com.smart.system.commonlib.CommonUtils.addAtIndex(cpuList, newsItemTopic, 0);
                            }
                            mJjApiMixedHelper.addJjApiNews(cpuList);
                            boolean isSupportEntry = channelBean.supportEntry();
                            boolean existsAdPositions = !CommonUtils.isEmpty(channelBean.getListADPositionIds());
                            // Without ad positions or entry support, the CPU list is used as it
                            // is, and any ads stay where the source placed them.
                            if (!isAuditMode && (existsAdPositions || isSupportEntry)) {
                                List<NewsCardItem> normalNews = new ArrayList<>();
                                List<NewsCardItem> adNews = new ArrayList<>();
                                for (int i = 0; i < cpuList.size(); i++) {
                                    InfoStreamNewsBean bean = (InfoStreamNewsBean) cpuList.get(i);
                                    if (bean.isAd()) {
                                        adNews.add(bean);
                                    } else {
                                        normalNews.add(bean);
                                    }
                                }
                                addEntryCardItems(normalNews, channelBean, lastNewsEntry, isFromTop);
                                // adNews is passed as adResults, so the source's own ads fill the
                                // ad positions. When there are fewer of them than positions and
                                // the channel has a list ad place id, placeholder ad cards take
                                // the earlier positions.
                                addAdCardItems(normalNews, channelBean, adNews);
                                allNews.addAll(normalNews);
                                normalNews.clear();
                                adNews.clear();
                            } else {
                                allNews.addAll(cpuList);
                            }
                        }
                    }

                    // Every InfoStreamNewsBean in the final list is stamped with the ids of the
                    // channel that produced the batch and with this helper's position id.
                    for (int i = 0; i < allNews.size(); i++) {
                        NewsCardItem cardItem = allNews.get(i);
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

                // An empty list is a failure except on hot-word channels. Those report Success
                // with an empty list, so handleResult still reaches its hot-word branch.
                if (allNews.isEmpty() && !mIsHotWordChannel) {
                    resultAll.setResult(Result.Exception);
                    resultAll.setChannel(infoStreamResult.getChannel());
                } else {
                    resultAll.setResult(Result.Success);
                    resultAll.setNewsList(allNews);
                    resultAll.setInfoStreamListVer(infoStreamResult.getInfoStreamListVer());
                    resultAll.setChannel(infoStreamResult.getChannel());
                }
            } else {
                // Mixed results pass through as they are; only the topic card and the position ids
                // are added.
                if (Result.Success == infoStreamResult.getResult()) {
                    int size = CommonUtils.getListSize(infoStreamResult.getNewsList());
                    if (size > 0) {
                        if (addTopic && newsItemTopic.isValid()) {
                            com.smart.system.commonlib.CommonUtils.addAtIndex(infoStreamResult.getNewsList(), newsItemTopic, 0);
                        }
                    }
                    for (int i = 0; i < size; i++) {
                        NewsCardItem cardItem = infoStreamResult.getNewsList().get(i);
                        if (cardItem instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean bean = (InfoStreamNewsBean) cardItem;
                            bean.setPositionId(mPositionId);
                            if (DebugLogUtil.isLogcatEnable()) {
                                String label = CpuUtils.getItemViewLabel(bean);
                                DebugLogUtil.d(TAG, "最终结果：" + (i + 1) + ", " + label + bean.getTitle());
                                String mixedType;
                                if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                                    mixedType = "ImgTxt";
                                } else if (bean.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                                    mixedType = "Video";
                                } else {
                                    mixedType = null;
                                }
                                DebugLogUtil.consoleLog("[最终结果]%d %s [%s] %s", i + 1, label, mixedType, CommonUtils.substring(bean.getTitle(), 8));
                            }
                        }
                    }
                }
                resultAll = infoStreamResult;
            }
            // Statistics are taken from infoStreamResult, the source result, not from resultAll.
            smart_info_request(mContext, mPositionId, infoStreamResult, infoStreamResult.getChannel(), startTime);
            DebugLogUtil.d(TAG, refreshType + " result " + resultAll.getResult() + " size:" + (resultAll.getNewsList() == null ? "null" : resultAll.getNewsList().size()));
            return resultAll;
        } else {
            return infoStreamResult;
        }
    }


    /**
     * Reports one request to InfoStreamStatisticsPolicy. On Success it counts item kinds and sends
     * code "1", or "-3" when the list is empty. On failure it sends the HTTP status for a
     * ResultHttpError or the result's own code otherwise, with every count at 0. costTime uses
     * elapsedRealtime, so time spent in device sleep is included.
     */
    public static void smart_info_request(Context context, String positionId, InfoStreamResult infoStreamResult, ChannelBean channelBean, long startTime) {
        String result;
        int reqInfoCount = 0;
        int reqSdkAdCount = 0;
        int reqBdAdCount = 0;//BD adplace
        int reqMixedImgTxt = 0;//混合图文个数
        int reqMixedImgTxtRealTime = 0;//混合图文实时请求个数
        int reqMixedVideo = 0;//混合视频个数
        int reqMixedVideoRealTime = 0;//混合视频实时请求个数
        int reqAdPositionCount = 0;
        int reqSpecialTopic = 0;
        int countEntry = 0;
        long costTime = SystemClock.elapsedRealtime() - startTime;
        if (Result.Success == infoStreamResult.getResult()) {
            List<NewsCardItem> newsCards = infoStreamResult.getNewsList();
            for (int i = 0; i < newsCards.size(); i++) {
                // Each item falls into the first kind that matches, in this order. A topic or
                // entry card is never also counted as an ad, and an item with use scene 5 counts
                // as an ad position only if it is not an ad.
                InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) newsCards.get(i);

                if (newsCardItem instanceof NewsItemTopic) {
                    reqSpecialTopic++;
                } else if (newsCardItem instanceof NewsEntry) {
                    countEntry++;
                } else if (newsCardItem instanceof NewsCardItemAd) {
                    reqBdAdCount++;
                } else if (newsCardItem.isAd()) {
                    reqSdkAdCount++;
                } else if (newsCardItem.getUseScene() == 5) {
                    reqAdPositionCount++;
                } else {
                    reqInfoCount++;
                    // Mixed image-text and mixed video items also count toward reqInfoCount. Each
                    // real-time counter is a subset of its mixed counter.
                    if (newsCardItem.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_IMG_TXT) {
                        reqMixedImgTxt++;
                        if (newsCardItem.isMixedRealTimeReq()) reqMixedImgTxtRealTime++;
                    }
                    if (newsCardItem.getMixedType() == InfoStreamNewsBean.MIXED_TYPE_VIDEO) {
                        reqMixedVideo++;
                        if (newsCardItem.isMixedRealTimeReq()) reqMixedVideoRealTime++;
                    }
                }
            }
            List<NewsCardItem> newsCards2 = infoStreamResult.getNewsList();
            result = (newsCards2 == null || newsCards2.isEmpty()) ? "-3" : "1";
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, costTime, result, reqInfoCount, reqSdkAdCount, reqAdPositionCount, reqMixedImgTxt, reqMixedImgTxtRealTime, reqMixedVideo, reqMixedVideoRealTime);
        } else {
            String retCode = infoStreamResult.getResult() instanceof Result.ResultHttpError
                    ? String.valueOf(((Result.ResultHttpError) infoStreamResult.getResult()).getHttpErrCode())
                    : infoStreamResult.getResult().getCode();
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, costTime, retCode, 0, 0, 0, 0, 0, 0, 0);
        }

        //print result
        if (DebugLogUtil.isLogcatEnable()) {
            String concat = String.format(Locale.getDefault(), "本次请求内容数[%d], 自带广告数[%d], API(一览)插入数[%d]," +
                            " 混排图文数[%d/%d], 混排视频数[%d/%d], 插入广告位置数[%d], 专题[%d], 小视频入口[%d]",
                    reqInfoCount, reqSdkAdCount, reqAdPositionCount,
                    reqMixedImgTxtRealTime, reqMixedImgTxt,
                    reqMixedVideoRealTime, reqMixedVideo,
                    reqBdAdCount, reqSpecialTopic, countEntry);
            DebugLogUtil.d("stats", concat);
            DebugLogUtil.consoleLog(concat);
        }


    }

    /**
     * @param isUpdata  是否需要清除原来的缓存
     * @param loadCache 是否支持缓存
     */
    private InfoStreamResult handleResult(boolean isUpdata, InfoStreamResult result, boolean loadCache) {
        // On Success, stores the new batch in the cache and returns its first slice; other results
        // are returned untouched. For hot-word channels the cache is skipped, and the loader's
        // hot-word list, when non-empty, replaces the news list.
        DebugLogUtil.d(TAG, "handleResult clearCache:" + isUpdata + ", supportCache:" + loadCache + ", infoStreamResult:" + result);
        if (result.getResult() == Result.Success) {
            if (mIsHotWordChannel) {
                if (mCpuNativeDataLoader != null) {
                    List<NewsCardItem> hotWordList = mCpuNativeDataLoader.getHotWordList();
                    if (!CommonUtils.isEmpty(hotWordList)) {
                        mDisplayInfoCount = hotWordList.size();
                        result.setResult(Result.Success);
                        result.setNewsList(hotWordList);
                    }
                } else {
                    String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
                    String chName = mMultiChannel.getName();
                    StatsAgent.onEvent(mContext, "smart_info_exc_cpudataloader", DataMap
                            .get()
                            .append("scene", "handleResult")
                            .append("appSid", bdCpuAppSid)
                            .append("chName", chName)
                    );
                }
                return result;
            }
            List<NewsCardItem> tempData = result.getNewsList();
            //清除旧的缓存
            clearCache(tempData);
            // The count goes to 0, so index is 0 and the count then becomes tempData.size(); a
            // 12-item batch gives the range 0 to 12. handleTopOfLabel lowers the count by one for
            // each pinned item it removes before the slice is read.
            resetCount();
            //把所有的数据都缓存起来
            mInfoStreamCache.addCacheInfo(result.getChannel(), tempData, mIsHotWordChannel ? 1 : 0, loadCache);
            DebugLogUtil.d(TAG, "handleResult tempData.size():" + (tempData.size() + "")
                    + " mDisplayInfoCount:" + mDisplayInfoCount);
            int index = mDisplayInfoCount;
            //把已经显示出来的数量更新
            mDisplayInfoCount += tempData.size();
            // Reading the whole cache, writing it back and reading the slice happen inside one
            // block holding the cache's own lock.
            synchronized (mInfoStreamCache.getLock()) {
                List<NewsCardItem> datas = mInfoStreamCache.getCacheAllInfo(loadCache);
                if (mIsHotWordChannel) {
                    removeInvalidHotWord(datas);
                }
                //处理置顶文章
                if (datas != null) {
                    datas = handleTopOfLabel(datas, true);
                    //更新缓存数据
                    mInfoStreamCache.addCacheInfo(result.getChannel(), datas, 0, loadCache);
                    List<NewsCardItem> data = mInfoStreamCache.getCacheInfo(index, mDisplayInfoCount, loadCache);
                    DebugLogUtil.d(TAG, "handleResult cacheInfo.size():" + CommonUtils.getListSize(data));
                    result.setNewsList(data);
                }

            }

        }
        return result;
    }

    /**
     * Keeps only CpuNativeCardItem entries whose timestamp lies within the window either side of
     * now and whose hot word is non-empty, one per hot word, sorted by score from highest. For a
     * repeated hot word, an entry replaces the kept one when the kept one came from cache and it
     * did not, or when it scores strictly higher. For example, a cached entry scoring 5 loses to a
     * fresh one scoring 3. Returns a new list; null or empty input is returned as it is.
     */
    private List<NewsCardItem> removeInvalidHotWord(List<NewsCardItem> newsList) {
        if (!CommonUtils.isEmpty(newsList)) {
            HashMap<String, CpuNativeCardItem> maps = new HashMap<>();
            long currentTime = System.currentTimeMillis();
            //去除无效的热词数据
            for (int i = newsList.size() - 1; i >= 0; i--) {
                NewsCardItem cardItem = newsList.get(i);
                if (cardItem instanceof CpuNativeCardItem) {
                    CpuNativeCardItem nativeDataWrapper = (CpuNativeCardItem) cardItem;
                    //20分钟内有效
                    if (Math.abs(currentTime - nativeDataWrapper.getTimeStamp()) < 1200000L
                            && !TextUtils.isEmpty(nativeDataWrapper.getHotWord())) {
                        CpuNativeCardItem cpuNativeCardItem = maps.get(nativeDataWrapper.getHotWord());
                        if (cpuNativeCardItem != null) {
                            if ((cpuNativeCardItem.isFromCache() && !nativeDataWrapper.isFromCache()) || nativeDataWrapper.getScore() > cpuNativeCardItem.getScore()) {
                                maps.put(nativeDataWrapper.getHotWord(), nativeDataWrapper);
                            }
                        } else {
                            maps.put(nativeDataWrapper.getHotWord(), nativeDataWrapper);
                        }
                    }
                }
            }

            List<NewsCardItem> newsList1 = new ArrayList<>(maps.values());
            // The map's value order is unspecified, so entries with equal scores end up in no
            // particular order.
            Collections.sort(newsList1, new Comparator<NewsCardItem>() {
                @Override
                public int compare(NewsCardItem o1, NewsCardItem o2) {
                    if (o1 instanceof CpuNativeCardItem && o2 instanceof CpuNativeCardItem) {
                        CpuNativeDataWrapper model1 = (CpuNativeCardItem) o1;
                        CpuNativeDataWrapper model2 = (CpuNativeCardItem) o2;
                        // Sorts by score, highest first; equal scores compare as equal.
                        if (model1.getScore() > model2.getScore()) {
                            return -1;
                        } else if (model1.getScore() < model2.getScore()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    return 0;
                }
            });

            return newsList1;
        }
        return newsList;
    }

    /**
     * 处理置顶label，移除置顶文章
     *
     * @param newsCards
     */
    private List<NewsCardItem> handleTopOfLabel(List<NewsCardItem> newsCards, boolean clearCache) {
        // Removes pinned items from newsCards in place, through the iterator, and lowers
        // mDisplayInfoCount by one for each. A pinned item is an InfoStreamNewsBean whose label
        // equals the pinned marker. For example, two pinned items with a count of 10 leave the
        // count at 8.
        List<NewsCardItem> topOfLabels = new ArrayList<>();
        if (newsCards != null && !newsCards.isEmpty()) {
            Iterator<NewsCardItem> iterator = newsCards.iterator();
            while (iterator.hasNext()) {
                NewsCardItem newsCard = iterator.next();
                if (newsCard instanceof InfoStreamNewsBean && "置顶".equals(((InfoStreamNewsBean) newsCard).getLabel())) {
                    iterator.remove();
                    mDisplayInfoCount--;
                }
            }
        }
        return topOfLabels;
    }

    //添加广告卡片，返回值为当前插入到chList的广告。
    public static List<NewsCardItem> addAdCardItems(List<NewsCardItem> chList, ChannelBean channel,
                                                    @Nullable List<NewsCardItem> adResults) {
        // Inserts ad cards into chList at the channel's list ad positions and returns those it
        // inserted. It returns null when the ad SDK is off, the channel or list is null or empty,
        // SDK ads cannot load, or the channel has no positions.
        boolean ADSDKEnable = AdSdKWrapper.getInstance().ADSDKEnable();
        DebugLogUtil.d(LOG_TAG, "addAdCardItems ADSDKEnable:%s, channel:%s", ADSDKEnable, channel);
        if (ADSDKEnable) {
            if (channel == null || chList == null || chList.isEmpty() || !PrireRaStream.canLoadAdFromSDK())
                return null;
            List<Integer> listADPositionIds = channel.getListADPositionIds();
            DebugLogUtil.d(LOG_TAG, "addAdCardItems 位置:%s, 资讯个数：%d", listADPositionIds, chList.size());
            if (!CommonUtils.isEmpty(listADPositionIds)) {
                // For example, with 10 items and positions [2, 5, 30], only 2 and 5 are kept.
                int size = chList.size();
                List<Integer> adPositionIds = new ArrayList<>();
                for (int i = 0; i < listADPositionIds.size(); i++) {
                    //adPositionIds 确保不能超过数组的范围, 要不然会导致逻辑顺序混乱

                    int integer = listADPositionIds.get(i);
                    if (integer <= size) {
                        adPositionIds.add(integer);
                    }
                }
                List<NewsCardItem> ads = new ArrayList<>();
                CommonUtils.addAll(ads, adResults);
                DebugLogUtil.d(LOG_TAG, "addAdCardItems posIds:" + adPositionIds + ", ads:" + ads);
                //在 adPositionIds.get(i) 这个位置 插入 ads.get(0)
                if (!TextUtils.isEmpty(channel.getListADPlaceId())) {
                    // Placeholder NewsCardItemAd cards make up a shortfall only when the channel
                    // has a list ad place id. Each one's id is the current millis with the loop
                    // index appended. They go to the front, so they take the earlier positions;
                    // for example, 2 positions and 1 supplied ad give a placeholder at the first
                    // position and the supplied ad at the second.
                    int nullSize = adPositionIds.size() - ads.size();
                    if (nullSize > 0) {
                        for (int i = 0; i < nullSize; i++) {
                            NewsCardItemAd ad = new NewsCardItemAd();
                            ad.setId(String.valueOf(System.currentTimeMillis()) + i);
                            ads.add(0, ad);
                        }
                    }
                }
                List<NewsCardItem> addItems = new ArrayList<>();
                int offset = 0;
                // Positions refer to the list before any insertion, so offset moves each later
                // position along by the ads already inserted; positions 2 and 5 put ads at 2 and
                // 6. Because each kept position is at most the original size, the insert index
                // never passes the current size. A position is skipped once no ads are left.
                for (int i = 0; i < adPositionIds.size(); i++) {
                    int index = adPositionIds.get(i);
                    if (!CommonUtils.isEmpty(ads)) {
                        NewsCardItem remove = ads.remove(0);
                        addItems.add(remove);
                        chList.add(index + offset, remove);
                        offset++;
                    }
                }
                ads.clear();
                adPositionIds.clear();
                return addItems;
            }
        }
        return null;
    }

    /**
     * Inserts NewsEntry cards into normalNews every getEntryIndexInterval items, but only when the
     * DP SDK is supported and the channel allows entries. From the top, the first goes at the
     * channel's first index. Otherwise it continues the previous batch's spacing at the interval
     * minus the items already behind lastNewsEntry, floored at 0, or at 0 when there is no last
     * entry.
     */
    private static void addEntryCardItems(List<NewsCardItem> normalNews, ChannelBean channelBean, @Nullable NewsEntry lastNewsEntry, boolean isFromTop) {
        if (DPHolder.getInstance().isSupportDpSdk() && channelBean.supportEntry()) {
            int firstIndex;
            if (isFromTop) {
                firstIndex = channelBean.getEntryFirstIndex();
            } else {
                if (lastNewsEntry != null) {
                    firstIndex = Math.max(channelBean.getEntryIndexInterval() - lastNewsEntry.getNumberBehind(), 0);
                } else {
                    firstIndex = 0;
                }
            }
            DebugLogUtil.d(LOG_TAG, "addEntryCardItems index：" + firstIndex + ", fromTop:" + isFromTop);
            // The size is re-read on each pass, and index++ steps past the new entry, so entries
            // sit interval items apart. For example, interval 5 and a start of 3 on 10 items put
            // entries at 3 and 9; index then reaches 15 and the loop ends with 12 items. A
            // negative start index is skipped but still moves on by the interval.
            for (int index = firstIndex; index < normalNews.size(); index += channelBean.getEntryIndexInterval()) {
                if (index >= 0) {
                    DebugLogUtil.d(LOG_TAG, "addEntryCardItems 入口插入位置 index：" + index + ", fromTop:" + isFromTop);
                    NewsEntry entry = new NewsEntry();
                    entry.setAccessCp(channelBean.getAccessCp());
                    entry.setCpKey(channelBean.getCpKey());

                    entry.setSupportRefreshView(false);
                    normalNews.add(index, entry);
                    index++;
                }
            }
        }
    }


    /**
     * Passes the new batch to the cache's clearOldCahce before that batch is stored; handleResult
     * is the caller here.
     */
    public void clearCache(List<NewsCardItem> tempData) {
        mInfoStreamCache.clearOldCahce(tempData);
    }

    /**
     * Same call as clearCache().
     */
    public void clearMemoryCache() {
        mInfoStreamCache.clearMemoryCache();
    }

    public void clearInvalidMemory(List<NewsCardItem> data) {
        mInfoStreamCache.clearInvalidMemory(data);
    }

    /**
     * Resets only the display counter and leaves the cache contents alone, so the next
     * getDataFromCacheBottom reads from the head.
     */
    public void resetCount() {
        mDisplayInfoCount = 0;
    }

    public void removeCache(NewsCardItem item) {
        mInfoStreamCache.removeCache(item);
    }


    /**
     * Sets the loader used for hot-word lists and builds the CPU data source around it, replacing
     * any earlier pair. Call it before requesting a CPU native channel or reading hot words.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        this.mCpuNativeDataLoader = cpuNativeDataLoader;
        mDataSourceCpu = new DataSourcePortContext(new InfoStreamFromCpuImpl(cpuNativeDataLoader));
    }

    /**
     * Clears only the memory cache, the same call as clearMemoryCache.
     */
    public void clearCache() {
        mInfoStreamCache.clearMemoryCache();
    }
}
