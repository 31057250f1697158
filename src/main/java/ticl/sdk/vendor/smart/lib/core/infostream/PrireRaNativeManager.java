/*
 * Loads one batch of news items for a position id and delivers them to a listener on the main
 * thread. The load method takes the first channel group configured for the position and picks its
 * channels by weight. A single-thread worker then tries each channel in turn, through the CPU
 * loader or the HTTP API, until one returns a non-empty list. Results and errors are posted
 * through a main-looper handler. Once release sets its flag, pending deliveries are dropped and
 * queued work and messages are cleared. Each request is reported to the statistics policy with
 * elapsed time, status code and news and ad counts.
 */
package ticl.sdk.vendor.smart.lib.core.infostream;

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

import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.NetException;
import ticl.h.h.h.h.a.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.module.infostream.common.thread.Worker;
import ticl.app.sdk.lib.core.module.infostream.common.thread.WorkerPool;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.IBaseNews;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.shaded.sdk.lib.core.app.infostream.network.InfoStreamListGetService;
import ticl.shaded.sdk.lib.core.app.infostream.network.InternetManager;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataProcessHelper;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamResult;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;

public class PrireRaNativeManager {
    private static final String TAG = "PrireRaNativeManager";
    /**
     * The same code is passed to onError for every failure reported here: missing channels, no
     * network, or no result from any channel.
     */
    private static final int ERROR_CODE = 1;

    /**
     * A single worker thread, so successive load calls run their fetches one after another in
     * submission order.
     */
    private WorkerPool mWorkerPool;

    private Handler mHandler;
    /**
     * Volatile because release runs on the caller's thread while posted runnables read it on the
     * main thread; once true, posted callbacks return without calling the listener.
     */
    private volatile boolean mReleased;

    private Context mCtx;

    private String mPosId;

    /**
     * Incremented on each load that reaches the fetch stage and used only to name the worker; for
     * example, the third such call runs as get_news_3.
     */
    private int mPageIndex = 0;

    /**
     * Stays null unless a CPU app sid exists and the CPU SDK is supported; CPU channels then yield
     * null from getNewsFromCpu.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    @Keep
    public PrireRaNativeManager(Context context, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        mPosId = posId;
        mCtx = context;

        mWorkerPool = new WorkerPool(1);
        // Bound to the main looper, so listener callbacks posted from the worker run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());

        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Creates the CPU loader lazily. It is called from the constructor and again on every load, so
     * a sid that was empty at construction can still enable the loader on a later load.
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
     * Validation and channel lookup run synchronously on the caller's thread. A missing channel
     * calls listener.onError directly there, unposted and unaffected by release. Fetching runs on
     * the worker, and its outcome is posted to the main thread.
     */
    @Keep
    public void load(@NonNull final NativeListener listener) {
        CommonUtils.checkNull(listener, "NativeListener is null");

        initCpuNativeDataLoaderIfNeeded();

        // step1 PosId --> List<MultiChannel>
        List<MultiChannel> multiChannels = InfoStreamManager.getInstance().getChannelResponse()
                .getChannelsByPosId(mPosId);

        if (CommonUtils.isEmpty(multiChannels)) {

            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        // step2 取出第一个MultiChannel
        final MultiChannel multiChannel = multiChannels.get(0);

        // Channels ordered by the group's weighting; the worker tries them in this order, each as
        // a fallback for the previous one.
        final List<ChannelBean> allChannelBeans = multiChannel.getNextDataSourceByWeight();

        if (CommonUtils.isEmpty(allChannelBeans)) {

            listener.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }

        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                // Holds the latest non-null result. An empty list is kept but the loop moves on,
                // so an empty list is delivered only if no later channel returned items.
                List<IBaseNews> targetList = null;
                for (int i = 0; i < allChannelBeans.size(); i++) {
                    ChannelBean channelBean = allChannelBeans.get(i);

                    // The network is checked before each channel. If it is lost mid-loop, the loop
                    // stops with a no-network error and a statistics entry with status -2, and no
                    // further channels are tried.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(listener, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");

                        InfoStreamStatisticsPolicy.smart_info_request(channelBean, 0, "-2", 0, 0, 0,
                                0, 0, 0, 0);
                        return;
                    }

                    // step3 从CPU or Api获得List<IBaseNews>
                    List<IBaseNews> item;
                    if (channelBean.isBdCpuNativeChannel()) {
                        item = getNewsFromCpu(channelBean);
                    } else {
                        item = getNewsFromApi(channelBean);
                    }

                    // Counted for every attempted channel, including ones that return null or
                    // nothing.
                    multiChannel.recordChildChannelCount(mCtx, channelBean);

                    // Example: channel A returns null, B returns an empty list and C returns 4
                    // items, so targetList ends as C's list; had C returned null, B's empty list
                    // would go to onLoaded.
                    if (item != null) {
                        targetList = item;
                        if (item.size() > 0) {
                            break;
                        }
                    }
                }

                // Null only when every channel returned null.
                if (targetList != null) {
                    // The ad place id passed on comes from the channel group, not from the channel
                    // that supplied the items.
                    postMessageLoaded(listener, targetList, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(listener, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });

    }

    /**
     * 从Api获得List<IBaseNews>
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channelBean) {
        // Start time for the request duration reported to statistics on both success and failure.
        long start = SystemClock.elapsedRealtime();
        List<IBaseNews> ret = new ArrayList<>();
        InfoStreamListResponse networkItem = null;
        try {
            // The page size defaults to 10 and is replaced by the config's refresh number once
            // config data is loaded.
            int dataCount = 10;
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            if (configResponse != null && configResponse.getData() != null) {
                dataCount = configResponse.getData().getRefreshNumber();
            }

            networkItem = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId, channelBean.getId(),
                    channelBean.getAccessCp(), channelBean.getSdkChannelId(), channelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(mCtx, channelBean.getId()),
                    dataCount, 0, "undefined");

        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");

            // A zero status code is reported as -1, so statistics still record a failure code when
            // the exception carries no status.
            String statusCode = e.getStatusCode() != 0 ? String.valueOf(e.getStatusCode()) : "-1";
            long requestTime = SystemClock.elapsedRealtime() - start;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, requestTime, statusCode, 0, 0, 0,
                    0, 0, 0, 0);
            // Null makes load move on to the next channel.
            return null;
        }

        if (networkItem != null) {

            // 添加广告
            DataProcessHelper.addAdCardItems(networkItem.getData(), channelBean, null);

            // Example: 12 items of which 2 report isAd gives news 10 and ad 2 in the statistics.
            final int total = CommonUtils.getListSize(networkItem.getData());
            int ad = 0;
            if (!CommonUtils.isEmpty(networkItem.getData())) {
                List<InfoStreamNewsBean> items = networkItem.getData();
                for (int i = 0; i < items.size(); i++) {
                    InfoStreamNewsBean item = items.get(i);

                    // Tags each item with the position and channel ids it was fetched for.
                    item.setPositionId(channelBean.getPositionId());
                    item.setJjChannelId(channelBean.getId());
                    item.setCpChannelId(channelBean.getSdkChannelId());
                    item.setCpKey(channelBean.getCpKey());

                    if (item.isAd()) {
                        ad++;
                    }
                }
            }
            int news = total - ad;

            final long requestTime = SystemClock.elapsedRealtime() - start;
            // Status "1" marks a successful API request.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, requestTime, "1", news, ad, 0,
                    0, 0, 0, 0);

            // A null getData() leaves ret empty.
            if (networkItem.getData() != null) {
                ret.addAll(networkItem.getData());
            }
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", ret);

        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            // A null response returns null, unlike a response with null data, so load treats it as
            // a failure and tries the next channel.
            return null;
        }

        return ret;
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channelBean) {
        // Without a loader, CPU channels return null and load falls through to the next channel.
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        List<IBaseNews> ret = new ArrayList<>();

        // The SDK channel id must parse as an integer; an unparsable or missing id maps to -1 and
        // aborts with null.
        final int cpuChannelId = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (cpuChannelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }

        long r = SystemClock.elapsedRealtime();

        // List ads are handled separately only when the channel has both an ad place id and at
        // least one ad position id.
        boolean hasAceessListAd = !TextUtils.isEmpty(channelBean.getListADPlaceId()) &&
                !CommonUtils.isEmpty(channelBean.getListADPositionIds());

        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, channelBean, channelBean.getId(), cpuChannelId,
                channelBean.getCpKey(), "", 3, channelBean.isOnlyVideo());
        List<NewsCardItem> items = result.getNewsList();

        if (items != null) {

            List<CpuNativeCardItem> adItems = new ArrayList<>();
            List<CpuNativeCardItem> accessItems = new ArrayList<>();

            final long cost = SystemClock.elapsedRealtime() - r;

            final int total = CommonUtils.getListSize(items);
            int ad = 0;
            if (!CommonUtils.isEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    // Every item from the CPU loader must be a CpuNativeCardItem; any other type
                    // throws ClassCastException on the worker.
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) items.get(i);
                    if (cpuNativeCardItem.isAd()) {
                        ad++;

                        // With list ads configured, ads are set aside and handed to addAdCardItems
                        // along with the non-ad items; otherwise ads stay inline in their original
                        // order.
                        if (hasAceessListAd) {
                            adItems.add(cpuNativeCardItem);
                        } else {
                            accessItems.add(cpuNativeCardItem);
                        }

                    } else {
                        accessItems.add(cpuNativeCardItem);
                    }
                }

                if (hasAceessListAd) {
                    // 前置添加广告
                    DataProcessHelper.addAdCardItems(accessItems, channelBean, adItems);
                }
            }
            // Example: 8 items with 3 ads gives news 5 and ad 3.
            final int news = total - ad;

            // Only accessItems is copied into the returned list.
            ret.addAll(accessItems);

            // The status code reported is the one in the loader's result object.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, cost, result.getResult().getCode(), news, ad, 0,
                    0, 0, 0, 0);

        } else {
            // A null list from the loader returns null after recording zero counts with the
            // loader's status code.
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            final long cost = SystemClock.elapsedRealtime() - r;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, cost, result.getResult().getCode(), 0, 0, 0,
                    0, 0, 0, 0);
            return null;
        }

        return ret;
    }

    /**
     * Runs on the main thread and checks mReleased there, so a release between posting and running
     * drops the callback.
     */
    private void postMessageLoaded(@NonNull final NativeListener listener, @NonNull final List<IBaseNews> newsList,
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
     * Same posting rule as for loaded results: the release flag is checked on the main thread
     * before onError is called.
     */
    private void postMessageError(@NonNull final NativeListener listener, final int errorCode, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                listener.onError(errorCode, message);
            }
        });
    }

    /**
     * The flag is set first, so any runnable that escapes the clearing returns early. Queued
     * workers are removed, the running one is interrupted and undelivered handler messages are
     * dropped. Nothing here resets the flag, yet synchronous errors from a later load still reach
     * the listener.
     */
    public void release() {
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Posted callbacks arrive on the main thread. onError may also be called on load's calling
     * thread when the position has no channels.
     */
    @Keep
    public interface NativeListener {
        /**
         * newsList may be empty when the last channel that answered returned no items.
         */
        void onLoaded(@NonNull List<IBaseNews> newsList, @Nullable String listADPlaceId);

        void onError(int code, String message);
    }
}
