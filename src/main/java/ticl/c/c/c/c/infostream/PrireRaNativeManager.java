/*
 * Loads a list of news items for one fixed position id and delivers it to a caller-supplied
 * listener on the main thread. load looks up the channels configured for the position, takes the
 * first multi-channel and its next weighted group of channel beans, then runs a background worker
 * that tries each bean in turn until one yields a non-empty list. Each bean is fetched either
 * through the CPU data loader or the HTTP API. Results and errors are posted through a main-looper
 * Handler, and release sets a volatile flag that those runnables check before calling the
 * listener. Every fetch attempt also reports its timing and item counts to the statistics policy.
 */
package ticl.c.c.c.c.infostream;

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

import ticl.c.c.c.c.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.sdk.core.content.news.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.sdk.core.content.news.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.IBaseNews;
import ticl.c.c.c.c.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamListResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.network.InfoStreamListGetService;
import ticl.c.c.c.c.infostream.network.InternetManager;
import ticl.c.c.c.c.infostream.newscard.presenter.DataProcessHelper;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamResult;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 传入固定位置id，请求获取数据
 */
public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";

    /**
     * Code passed to onError for every failure this class reports: missing channels, no network,
     * and an all-null result.
     */
    private static final int ERROR_CODE = 1;

    private String mPosId;
    /**
     * Incremented on each load that passes the channel checks; it is used only to name the worker.
     */
    private int mPageIndex = 0;

    /**
     * One worker thread, so queued loads run one after another in the order they were submitted.
     */
    private WorkerPool mWorkerPool;
    private Context mCtx;
    private Handler mHandler;
    /**
     * Volatile because release may run on a different thread from the main-thread runnables that
     * read it.
     */
    private volatile boolean mReleased;
    /**
     * Stays null while no CPU app sid is available or the CPU SDK is unsupported; CPU channels
     * then give null from getNewsFromCpu and the load falls through to the next bean.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        this.mPosId = posId;
        this.mCtx = ctx;
        this.mWorkerPool = new WorkerPool(1);
        this.mHandler = new Handler(Looper.getMainLooper());
        // Also called at the start of every load, so the loader can still be created later if the
        // sid becomes available after construction.
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Callbacks from the worker are posted to the main thread and dropped once release has been
     * called.
     */
    @Keep
    public interface NativeListener {

        /**
         * @param adId sdk 广告id
         */
        void onLoaded(@NonNull List<IBaseNews> list, @Nullable String adId);

        void onError(int code, String msg);
    }

    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();

        List<MultiChannel> multiChannels = InfoStreamManager.getInstance()
                .getChannelResponse()
                .getChannelsByPosId(mPosId);

        // Both empty-channel checks call onError directly on the caller's thread, unlike failures
        // inside the worker, which are posted.
        if (CommonUtils.isEmpty(multiChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：" + "+ " + mPosId + ", 没有配置频道");
            return;
        }

        // Only the first multi-channel for the position is used, and getNextDataSourceByWeight
        // chooses the ordered group of fallback beans for this call.
        final MultiChannel multiChannel = multiChannels.get(0);
        final List<ChannelBean> channelBeans = multiChannel.getNextDataSourceByWeight();

        if (CommonUtils.isEmpty(channelBeans)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：" + "+ " + mPosId + ", 没有配置频道");
            return;
        }
        mPageIndex++;
        Worker worker = new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                // Stays null only if every bean returns null, which is the one case that ends in
                // onError after the loop.
                List<IBaseNews> results = null;
                for (int i = 0; i < channelBeans.size(); i++) {
                    ChannelBean channelBean = channelBeans.get(i);
                    // Network is checked again before each bean; losing it aborts the whole load
                    // with an error and a "-2" statistics record, and no remaining beans are
                    // tried.
                    final boolean networkAvailable = NetWorkUtils.isNetworkAvailable(mCtx);
                    if (!networkAvailable) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(channelBean, 0L,
                                "-2", 0, 0, 0,
                                0, 0, 0, 0);
                        return;
                    }

                    List<IBaseNews> channelResults = channelBean.isBdCpuNativeChannel() ? getNewsFromCpu(channelBean) :
                            getNewsFromApi(channelBean);
                    // Recorded for every bean attempted, including ones that returned null or an
                    // empty list.
                    multiChannel.recordChildChannelCount(mCtx, channelBean);
                    // keep the last non-null result, stop at the first non-empty one
                    if (channelResults != null) {
                        results = channelResults;
                        if (results.size() > 0) {
                            break;
                        }
                    }
                }

                // Example: bean A returns an empty list and bean B returns null, so results is
                // still A's empty list and onLoaded receives an empty list rather than an error.
                if (results != null) {
                    postMessageLoaded(l, results, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * The flag is set first so runnables already queued on the main thread drop their callbacks;
     * then the pool queue is cleared, interrupt is called on the pool, and pending handler
     * messages are removed.
     */
    public void release() {
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void postMessageError(@NonNull final NativeListener l, final int code, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked at delivery time on the main thread, because a worker can still post
                // after release.
                if (mReleased) {
                    return;
                }
                l.onError(code, message);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener l, @NonNull final List<IBaseNews> list,
                                   @Nullable final String adId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(list, adId);
            }
        });
    }

    /**
     * Returns null on a NetException or a null response; otherwise it returns a list, possibly
     * empty, built from the response data after ad cards are inserted and each item is stamped
     * with the bean's ids.
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channelBean) {
        final long startTime = SystemClock.elapsedRealtime();

        InfoStreamListResponse response;
        try {
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            // Requests 10 items when the config response or its data is missing.
            int refreshNumber = configResponse != null && configResponse.getData() != null ?
                    configResponse.getData().getRefreshNumber() : 10;

            response = InternetManager.getInstance(mCtx).getInfoStreamListData(
                    mPosId,
                    channelBean.getId(),
                    channelBean.getAccessCp(),
                    channelBean.getSdkChannelId(),
                    channelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(mCtx, channelBean.getId()),
                    refreshNumber,
                    0,
                    "undefined"
            );

        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // A zero status code is reported to statistics as "-1".
            String errorCode = e.getStatusCode() != 0 ? String.valueOf(e.getStatusCode()) : "-1";
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime,
                    errorCode, 0, 0, 0,
                    0, 0, 0, 0);
            return null;
        }
        if (response == null) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            return null;
        }

        List<InfoStreamNewsBean> newsResultList = response.getData();

        // Counts are taken from response.getData() after ad insertion, and news is reported as
        // size minus adCardCount; for example, 10 items of which 2 are ads reports 8 news and 2
        // ads.
        DataProcessHelper.addAdCardItems(newsResultList, channelBean, null);
        int size = CommonUtils.getListSize(response.getData());

        int adCardCount = 0;
        if (!CommonUtils.isEmpty(response.getData())) {
            for (int i = 0; i < response.getData().size(); i++) {
                InfoStreamNewsBean item = response.getData().get(i);
                item.setPositionId(channelBean.getPositionId());
                item.setJjChannelId(channelBean.getId());
                item.setCpChannelId(channelBean.getSdkChannelId());
                item.setCpKey(channelBean.getCpKey());
                if (item.isAd()) {
                    adCardCount++;
                }
            }
        }

        InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime,
                "1", size - adCardCount, adCardCount, 0,
                0, 0, 0, 0);

        // Null data gives an empty list instead of null, so the load loop keeps it as a non-null
        // result but still moves on to the next bean.
        List<IBaseNews> results = newsResultList != null ? new ArrayList<IBaseNews>(newsResultList) : new ArrayList<IBaseNews>();
        NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", results);

        return results;
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channelBean) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        // An sdk channel id that does not parse as an int becomes -1 and skips this bean with
        // null.
        int cpuChannelId = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (cpuChannelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }

        final long startTime = SystemClock.elapsedRealtime();
        // True only when the bean has both an ad place id and ad position ids; the loader's own ad
        // items are then set aside and passed to addAdCardItems instead of being kept in place.
        boolean listAd = !TextUtils.isEmpty(channelBean.getListADPlaceId())
                && !CommonUtils.isEmpty(channelBean.getListADPositionIds());
        InfoStreamResult infoStreamResult = mCpuNativeDataLoader.load(mCtx, channelBean,
                channelBean.getId(), cpuChannelId, //baidu 频道id
                channelBean.getCpKey(), "", 3, channelBean.isOnlyVideo());

        List<NewsCardItem> newsResultList = infoStreamResult.getNewsList();
        List<IBaseNews> result = null;

        // A null news list yields null and a failure record with the loader's result code; a
        // non-null empty list yields an empty result.
        if (newsResultList != null) {
            int adCardCount = 0;
            List<NewsCardItem> needCpuAdCardList = new ArrayList<>();
            result = new ArrayList<>();
            int size = CommonUtils.getListSize(newsResultList);

            if (!CommonUtils.isEmpty(newsResultList)) {
                for (int i = 0; i < newsResultList.size(); i++) {
                    CpuNativeCardItem item = (CpuNativeCardItem) newsResultList.get(i);
                    if (item.isAd()) {
                        adCardCount++;
                        if (listAd) {
                            needCpuAdCardList.add(item);
                        } else {
                            result.add(item);
                        }
                    } else {
                        result.add(item);
                    }
                }

                if (listAd) {
                    DataProcessHelper.addAdCardItems(result, channelBean, needCpuAdCardList);
                }
            }

            // For example, 12 items with 3 ads reports 9 news and 3 ads, whether the ads were kept
            // in place or passed on for reinsertion.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime,
                    infoStreamResult.getResult().getCode(), size - adCardCount, adCardCount, 0,
                    0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startTime,
                    infoStreamResult.getResult().getCode(), 0, 0, 0,
                    0, 0, 0, 0);
        }
        return result;
    }

    /**
     * Builds the loader only once; if the sid is empty or the CPU SDK is unsupported, the field
     * stays null and the check is repeated on the next call.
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

}
