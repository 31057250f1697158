/*
 * Fetches one page of news and ad items for an ad position and hands it to a NativeListener on the
 * main thread. load takes the first multi-channel configured for the position and asks it for an
 * ordered list of channel sources. A background Worker then tries those sources in turn, reading
 * from the CPU loader for channels flagged as CPU channels and from the server list API for the
 * others. Each attempt records a smart_info_request statistic with its duration, status and
 * content and ad counts. Results go through mHandler, and the volatile mReleased flag set by
 * release stops callbacks that are still queued or posted later.
 */
package tibl.news.feed.sdk.core.infostream;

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

import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.NetException;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.thread.Worker;
import tibl.g.g.g.g.infostream.common.thread.WorkerPool;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.IBaseNews;
import tibl.g.g.g.g.infostream.entity.InfoStreamConfigResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamListResponse;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.network.InfoStreamListGetService;
import tibl.g.g.g.g.infostream.network.InternetManager;
import tibl.g.g.g.g.infostream.newscard.presenter.DataProcessHelper;
import tibl.g.g.g.g.infostream.newscard.presenter.InfoStreamResult;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

public class PrireRaNativeManager {

    private static final String TAG = "PrireRaNativeManager";
    /**
     * The single code passed to every onError call in this class, whether the cause is missing
     * channel config, no network or an empty result.
     */
    private static final int ERROR_CODE = 1;
    private Context mCtx;
    private String mPosId;
    private WorkerPool mWorkerPool;
    private Handler mHandler;
    /**
     * Written by release on the caller's thread and read inside runnables on the main thread, so
     * volatile keeps the write visible there.
     */
    private volatile boolean mReleased;
    /**
     * Used only to build the worker name; load increments it before naming, so the first worker is
     * named "get_news_1".
     */
    private int mPageIndex = 0; // page索引
    /**
     * Stays null unless a CPU app sid is present and CPU SDK support is reported; getNewsFromCpu
     * returns null while it is null.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * <p>这个是说明接入流程: 使用步骤非常简单<br>
     * 第1步：创建 PrireRaNativeManager，注意第二个参数是广告位ID<br>
     * 第2步：执行load接口获取数据，并传入回调监听.<br>
     * 第3步：监听回调中 获取内容及广告数据<br>
     * 第(N)步：当不使用时，要执行 release 方法，释放资源<br>
     * </p>
     *
     * @param ctx     必须传入Context
     * @param ADPosId 传入广告位ID
     */
    @Keep
    public PrireRaNativeManager(Context ctx, String ADPosId) {
        CommonUtils.checkNull(ADPosId, "posId is null");
        this.mPosId = ADPosId;
        this.mCtx = ctx;
        // 创建实例 时 初始化线程池
        mWorkerPool = new WorkerPool(1);
        // Bound to the main looper, so both post helpers deliver listener callbacks on the UI
        // thread whichever worker thread produced them.
        mHandler = new Handler(Looper.getMainLooper());
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * 获取Native新闻数据
     */
    @Keep
    public interface NativeListener {
        /**
         * 失败回调
         *
         * @param errorCode 错误代码
         * @param msg       错误信息
         */
        void onError(int errorCode, String msg);

        /**
         * 成功回调
         *
         * @param newsList      新闻列表(包括广告内容item)
         * @param adPlaceholder 列表广告位ID
         */
        void onLoaded(@NonNull List<IBaseNews> newsList, @Nullable String adPlaceholder);
    }

    /**
     * 请求Server的推荐接口
     *
     * @param channelBean ChannelBean
     * @return List<IBaseNews>
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channelBean) {
        InfoStreamListResponse response = null;
        long startTime = SystemClock.elapsedRealtime();
        try {
            // Default page size of 10, replaced by the configured refresh number only when both
            // the config response and its data are present.
            int refreshNumber = 10;
            InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
            if (configResponse != null && configResponse.getData() != null) {
                refreshNumber = configResponse.getData().getRefreshNumber();
            }
            int dayPage = InfoStreamListGetService.getCurrentDayPage(mCtx, channelBean.getId());
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId,
                    channelBean.getId(),
                    channelBean.getAccessCp(),
                    channelBean.getSdkChannelId(),
                    channelBean.getPage(),
                    dayPage,
                    refreshNumber,
                    0,
                    "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // A status code of 0 from the exception is reported as "-1"; any other value, such as
            // 404, is reported as its own string, "404".
            String statusCode = "-1";
            if (e.getStatusCode() != 0) {
                statusCode = String.valueOf(e.getStatusCode());
            }
            // 记录 smart_info_request 事件
            long duration = SystemClock.elapsedRealtime() - startTime;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, statusCode, 0, 0, 0, 0, 0, 0, 0);
            // Returning null rather than an empty list lets the load loop skip this channel
            // without replacing an earlier result.
            return null;
        }

        if (response != null) {
            List dataList = response.getData();
            // Ad items are merged in before counting, so the counts below are taken from the list
            // as it stands after this call.
            DataProcessHelper.addAdCardItems(dataList, channelBean, null);

            // 记录用户日志 统计新闻 广告数量
            int adCount = 0;
            int innerCount = CommonUtils.getListSize(response.getData());
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // Every element is cast to InfoStreamNewsBean, so the list must hold only that
                    // type; each one is stamped with the channel's position, channel and cp
                    // identifiers.
                    final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) response.getData().get(i);
                    newsBean.setPositionId(channelBean.getPositionId());
                    newsBean.setJjChannelId(channelBean.getId());
                    newsBean.setCpChannelId(channelBean.getSdkChannelId());
                    newsBean.setCpKey(channelBean.getCpKey());
                    // 统计广告数
                    if (newsBean.isAd()) {
                        adCount++;
                    }
                }
            }

            // 记录 smart_info_request 事件
            long duration = SystemClock.elapsedRealtime() - startTime;
            // Content count is the total minus ads; for example, 12 items with 2 ads log 10
            // content items and 2 ads.
            final int innerListSize = innerCount - adCount;
            final int adListSize = adCount;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, "1", innerListSize, adListSize, 0, 0, 0, 0, 0);
            // Copied into a new ArrayList typed as IBaseNews; a null data list yields an empty
            // list, not null.
            ArrayList<IBaseNews> resultList = dataList != null ? new ArrayList<IBaseNews>(dataList) : new ArrayList<IBaseNews>();
            NewsCardItem.print(TAG + ".getNewsFromApi final ", resultList);
            return resultList;
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            return null;
        }
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channelBean) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }

        // A missing or unparsable sdk channel id falls back to -1, and the channel is then skipped
        // with a null result.
        int sdkChannelId = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (sdkChannelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        long startTime = SystemClock.elapsedRealtime();
        List<IBaseNews> dataList = null;
        // A fixed count of 3 is requested from the CPU loader on each attempt.
        int count = 3;
        // Ads are placed through addAdCardItems only when the channel has both a list ad place id
        // and ad position ids; otherwise ad items stay inline in the content list.
        boolean showAd = !TextUtils.isEmpty(channelBean.getListADPlaceId()) && !CommonUtils.isEmpty(channelBean.getListADPositionIds());
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, channelBean, channelBean.getId(),
                sdkChannelId, channelBean.getCpKey(), "", count, channelBean.isOnlyVideo());
        List<NewsCardItem> list = result.getNewsList();
        if (list != null) {
            // 记录 smart_info_request 事件
            int innerListSize = CommonUtils.getListSize(list);
            int adListSize = 0;
            List<IBaseNews> innerList = new ArrayList<>();
            List<NewsCardItem> adCardItems = new ArrayList<>();
            // dataList points at innerList, so the items added below are what the method returns.
            dataList = innerList;
            if (!CommonUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    // Every element must be a CpuNativeCardItem for this cast to succeed.
                    final CpuNativeCardItem item = (CpuNativeCardItem) list.get(i);
                    if (item.isAd()) {
                        adListSize++;
                        if (showAd) {
                            adCardItems.add(item);
                        } else {
                            innerList.add(item);
                        }
                    } else {
                        innerList.add(item);
                    }
                }
                // adListSize counts ad items even when they were kept inline; for example, 3 items
                // with 1 ad and showAd false return all 3 items but log 2 content items and 1 ad.
                innerListSize = innerListSize - adListSize;
                if (showAd) {
                    DataProcessHelper.addAdCardItems(innerList, channelBean, adCardItems);
                }
            }
            // 记录 smart_info_request 事件
            long duration = SystemClock.elapsedRealtime() - startTime;
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, result.getResult().getCode(), innerListSize, adListSize, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            long duration = SystemClock.elapsedRealtime() - startTime;
            // With a null news list the method returns null after logging zero counts with the
            // loader's result code.
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, duration, result.getResult().getCode(), 0, 0, 0, 0, 0, 0, 0);
        }
        return dataList;
    }

    /**
     * Called from the constructor and again from each load, so a loader can still be created later
     * once CpuManager reports a sid and support; once created it is kept.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            final String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
            if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuAppSid, true);
            }
        }
    }

    private void postMessageError(@NonNull final NativeListener l, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the runnable runs, not when it is posted, so a callback
                // queued just before release is also dropped.
                if (mReleased) {
                    return;
                }
                l.onError(code, msg);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener l, @NonNull final List<IBaseNews> newsList, @Nullable final String adplaceholder) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(newsList, adplaceholder);
            }
        });
    }

    /**
     * Channel config errors reach l.onError synchronously on the calling thread, while no-network
     * and fetch outcomes arrive later through mHandler on the main thread.
     */
    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();
        // 获取当前广告位 频道的集合
        List<MultiChannel> channelItems = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(channelItems)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // 取第一个频道配置
        final MultiChannel multiChannel = channelItems.get(0);
        // Only the first multi-channel is used; its weighted source list sets the order in which
        // channels are tried below.
        final List<ChannelBean> channelList = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(channelList)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // 更新页数
        ++mPageIndex;
        Worker worker = new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> dataList = null;
                for (int i = 0; i < channelList.size(); i++) {
                    final ChannelBean channelBean = channelList.get(i);
                    // The network is rechecked before each channel; losing it ends the whole task
                    // with a "-2" statistic for that channel, even if an earlier channel already
                    // returned an empty list.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(channelBean, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    } else {
                        List<IBaseNews> channelData;
                        // 判断是百度的频道，从CPU获取，不从smartInfo接口获取
                        if (channelBean.isBdCpuNativeChannel()) {
                            channelData = getNewsFromCpu(channelBean);
                        } else {
                            channelData = getNewsFromApi(channelBean);
                        }
                        // 执行完毕，统计循环完毕的获取信息流次数
                        multiChannel.recordChildChannelCount(mCtx, channelBean);
                        // Example: for sources A, B and C where A returns null, B an empty list
                        // and C null, B's empty list is delivered through onLoaded. A non-empty
                        // list stops the loop at once, and onError follows only when every source
                        // returned null.
                        if (channelData != null) {
                            // 保留最近一次非空结果，有数据时停止
                            dataList = channelData;
                            if (dataList.size() > 0) {
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
                if (dataList != null) {
                    // The ad placeholder comes from the multi-channel, not from the particular
                    // channel that supplied the data.
                    postMessageLoaded(l, dataList, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * 释放资源，当不再使用时，这个方法一定要调用
     */
    public void release() {
        mReleased = true;
        // Queued workers are dropped first, then the running one is interrupted, then pending
        // main-thread callbacks are removed and later posts are ignored, so the listener is not
        // called after release returns.
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }
}
