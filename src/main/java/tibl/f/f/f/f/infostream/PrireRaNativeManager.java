/*
 * Loads one page of news items for a single position id and hands them to a NativeListener on the
 * main thread. load() picks the first channel group for the position, asks it for the next child
 * channels by weight, then a worker task tries each child in turn. Each child is fetched either
 * through the Cpu data loader (getNewsFromCpu) or the HTTP list API (getNewsFromApi), and both log
 * request statistics. Results and errors go back through mHandler, and once release() sets
 * mReleased, any callback still pending is dropped.
 */
package tibl.f.f.f.f.infostream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.sdk.core.news.feed.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.news.feed.infostream.common.thread.Worker;
import tibl.sdk.core.news.feed.infostream.common.thread.WorkerPool;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.IBaseNews;
import tibl.f.f.f.f.infostream.entity.InfoStreamConfigResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamListResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.network.InfoStreamListGetService;
import tibl.f.f.f.f.infostream.network.InternetManager;
import tibl.f.f.f.f.infostream.newscard.presenter.DataProcessHelper;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamResult;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * Load InfoStream News
 */
public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";

    /**
     * The same code is passed to the listener for every error this class reports, whether there is
     * no channel, no network or no result.
     */
    private static final int ERROR_CODE = 1;

    private Context mCtx;
    private Handler mHandler;
    /**
     * Written by release() on the caller's thread and read inside runnables on the main looper, so
     * it is volatile to make the flag visible across threads.
     */
    private volatile boolean mReleased;
    private String mPosId;
    /**
     * Only used to give each worker task a distinct name; it is incremented once per load() that
     * passes the channel checks.
     */
    private int mPageIndex = 0;

    private WorkerPool mWorkerPool;

    /**
     * Stays null while no Cpu app sid is set or the Cpu SDK is unsupported; load() retries
     * creating it on every call.
     */
    @Nullable private CpuNativeDataLoader mCpuNativeDataLoader;

    @Keep
    public PrireRaNativeManager(Context context, String posId) {
        CommonUtils.checkNull(posId, "posId is null");

        mPosId = posId;
        mCtx = context;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Runs on the worker thread. It returns null on a NetException or a null response. Otherwise
     * it returns a fresh copy of the response list, with ad cards added, and each item is stamped
     * with the channel's position, channel ids and cp key.
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(final ChannelBean channelBean) {
        long requestTs = SystemClock.elapsedRealtime();
        InfoStreamListResponse response = null;
        try {
            // Falls back to 10 items per request when there is no config response or the config
            // has no data.
            int refreshNumber = 10;
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            if (configResponse != null && configResponse.getData() != null) {
                refreshNumber = configResponse.getData().getRefreshNumber();
            }

            response = InternetManager.getInstance(mCtx)
                    .getInfoStreamListData(mPosId, channelBean.getId(),
                            channelBean.getAccessCp(), channelBean.getSdkChannelId(),
                            channelBean.getPage(),
                            InfoStreamListGetService.getCurrentDayPage(mCtx, channelBean.getId()),
                            refreshNumber, 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // A status code of 404 is logged as "404", while a status code of 0 is logged as "-1".
            String errorCode = e.getStatusCode() != 0 ? String.valueOf(e.getStatusCode()) : "-1";

            long cost = SystemClock.elapsedRealtime() - requestTs;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, cost, errorCode,
                    0, 0, 0, 0, 0, 0, 0);

            return null;
        }

        if (response != null) {
            List<IBaseNews> newsList = response.getData();

            // add ads to the newsList
            DataProcessHelper.addAdCardItems(newsList, channelBean, null);

            // The content count is derived as total minus ads, e.g. 12 items with 3 ads are logged
            // as 9 content and 3 ad.
            int totalCount = CommonUtils.getListSize(response.getData());
            int contentCount = 0;
            int adCount = 0;
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    InfoStreamNewsBean item = (InfoStreamNewsBean) response.getData().get(i);
                    item.setPositionId(channelBean.getPositionId());
                    item.setJjChannelId(channelBean.getId());
                    item.setCpChannelId(channelBean.getSdkChannelId());
                    item.setCpKey(channelBean.getCpKey());
                    if (item.isAd()) {
                        adCount++;
                    }
                }
                contentCount = totalCount - adCount;
            }

            long cost = SystemClock.elapsedRealtime() - requestTs;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, cost, "1",
                    contentCount, adCount, 0, 0, 0, 0, 0);

            // A response with null data still yields an empty, non-null list, which load() keeps
            // as a result but does not treat as a reason to stop trying channels.
            List<IBaseNews> finalList = newsList != null ? new ArrayList<>(newsList) : new ArrayList<IBaseNews>();

            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", finalList);

            return finalList;
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            return null;
        }
    }

    /**
     * Returns null without logging statistics when no Cpu loader exists or the channel's sdk id is
     * not an integer, so load() moves on to the next channel.
     */
    @Nullable
    private List<IBaseNews> getNewsFromCpu(final ChannelBean channelBean) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        // An id that cannot be parsed comes back as -1, which marks the channel as unusable here.
        int sdkChannelId = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (sdkChannelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }

        long requestTs = SystemClock.elapsedRealtime();

        // Ads are held back for addAdCardItems only when the channel has both a list ad place id
        // and a non-empty list of ad positions; otherwise the Cpu ads stay in their original
        // order.
        boolean useAdList = !TextUtils.isEmpty(channelBean.getListADPlaceId()) && !CommonUtils.isEmpty(channelBean.getListADPositionIds());
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, channelBean, channelBean.getId(),
                sdkChannelId, channelBean.getCpKey(), "", 3, channelBean.isOnlyVideo());

        List<IBaseNews> finalCards = null;
        List<NewsCardItem> allCards = result.getNewsList();
        if (allCards != null) {
            List<NewsCardItem> originAdCardList = new ArrayList<>();
            finalCards = new ArrayList<>();

            int totalCount = CommonUtils.getListSize(allCards);
            int contentCount = 0;
            int adCount = 0;
            if (!CommonUtils.isEmpty(allCards)) {
                for (int i = 0; i < allCards.size(); i++) {
                    CpuNativeCardItem item = (CpuNativeCardItem) allCards.get(i);
                    if (item.isAd()) {
                        adCount++;

                        if (useAdList) { // with list ad config, CPU ads are merged by addAdCardItems below
                            originAdCardList.add(item);
                        } else {
                            finalCards.add(item);
                        }
                    } else { // 新闻内容
                        finalCards.add(item);
                    }
                }
                contentCount = totalCount - adCount;

                if (useAdList) {
                    DataProcessHelper.addAdCardItems(finalCards, channelBean, originAdCardList);
                }
            }

            // The statistic code comes from the loader's result, not from a fixed value as in
            // getNewsFromApi.
            long cost = SystemClock.elapsedRealtime() - requestTs;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, cost, result.getResult().getCode(),
                    contentCount, adCount, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");

            long cost = SystemClock.elapsedRealtime() - requestTs;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, cost, result.getResult().getCode(),
                    0, 0, 0, 0, 0, 0, 0);
        }

        return finalCards;
    }

    /**
     * Creates the loader only once both a non-empty app sid and Cpu SDK support are present; a
     * later call can succeed after an earlier one did not.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
            if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuAppSid, true);
            }
        }
    }

    /**
     * Delivers the error on the main looper, and the posted runnable checks mReleased so nothing
     * reaches the listener after release().
     */
    private void postMessageError(@NonNull final NativeListener listener, final int errorCode, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onError(errorCode, msg);
            }
        });
    }

    /**
     * The listener receives the list instance built by the worker, so a caller must not expect a
     * separate copy.
     */
    private void postMessageLoaded(@NonNull final NativeListener listener,
                                   @NonNull final List<IBaseNews> newsList,
                                   @Nullable final String listADPlaceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onLoaded(newsList, listADPlaceId);
            }
        });
    }

    /**
     * Call from a thread that can safely invoke the listener. A missing channel setup is reported
     * synchronously on that thread, and every other outcome is reported later on the main thread.
     */
    @Keep
    public void load(@NonNull final NativeListener listener) {
        CommonUtils.checkNull(listener, "NativeListener is null");

        initCpuNativeDataLoaderIfNeeded();

        List<MultiChannel> multiChannels = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(multiChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // Only the first channel group configured for the position is used.
        final MultiChannel multiChannel = multiChannels.get(0);
        final List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> newsList = null;

                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean channelBean = childChannels.get(i);
                    // Connectivity is checked before each child channel. Going offline mid-loop
                    // reports an error and drops any empty list already kept from an earlier
                    // channel.
                    boolean networkAvailable = NetWorkUtils.isNetworkAvailable(mCtx);
                    if (!networkAvailable) {
                        postMessageError(listener, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(channelBean, 0,
                                "-2", 0, 0,
                                0, 0, 0, 0, 0);
                        return;
                    }

                    List<IBaseNews> channelNews;
                    if (channelBean.isBdCpuNativeChannel()) {
                        channelNews = getNewsFromCpu(channelBean);
                    } else {
                        channelNews = getNewsFromApi(channelBean);
                    }

                    // Recorded for every channel attempted, whether or not it returned items.
                    multiChannel.recordChildChannelCount(mCtx, channelBean);

                    // keep the last non-null result; stop at the first non-empty one
                    if (channelNews != null) {
                        newsList = channelNews;
                        if (channelNews.size() > 0) {
                            break;
                        }
                    }
                }

                // Null here means every child channel returned null; an empty list is still
                // delivered as loaded.
                if (newsList != null) {
                    postMessageLoaded(listener, newsList, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(listener, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    public void release() {
        mReleased = true;
        // Pending tasks are dropped, posted callbacks removed and later posts ignored, so no
        // listener is called after release.
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Keep
    public static interface NativeListener {

        void onLoaded(@NonNull List<IBaseNews> newsList, @Nullable String listADPlaceId);

        void onError(int errorCode, String errorMsg);

    }

}
