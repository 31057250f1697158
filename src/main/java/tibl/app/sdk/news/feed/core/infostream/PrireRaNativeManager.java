/*
 * Loads one page of feed items for a position id off the calling thread and hands them to a
 * NativeListener on the main thread. load() takes the first MultiChannel configured for the
 * position and asks it for its child channels in weight order. A Worker then tries each child
 * channel in turn, through the CPU data loader or the network API, and stops at the first
 * non-empty list. Results and errors are posted to a main-looper Handler, and they are dropped
 * once release() has set mReleased.
 */
package tibl.app.sdk.news.feed.core.infostream;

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

import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.shaded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.shaded.sdk.lib.core.feed.infostream.common.network.NetException;
import tibl.shaded.sdk.lib.core.feed.infostream.common.network.utils.NetWorkUtils;
import tibl.shaded.sdk.lib.core.feed.infostream.common.thread.Worker;
import tibl.shaded.sdk.lib.core.feed.infostream.common.thread.WorkerPool;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamListResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.network.InfoStreamListGetService;
import tibl.e.e.e.e.a.infostream.network.InternetManager;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataProcessHelper;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamResult;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 信息流内容加载管理器，采用 List<IBaseNews> 数据模型
 */
public class PrireRaNativeManager {
    private static final String TAG = "PrireRaNativeManager";

    /**
     * Every error this class reports uses this single code: missing channels, no network and a
     * null result are told apart only by the message.
     */
    private static final int ERROR_CODE = 1;
    private WorkerPool mWorkerPool;
    private Context mCtx;
    private String mPosId;


    private Handler mHandler;
    /**
     * Written by release() and read inside the Runnables posted to the main thread; volatile so
     * the write is seen across threads.
     */
    private volatile boolean mReleased;

    /**
     * Pre-incremented once for each load() that gets past the channel checks, and used only to
     * name the Worker, so the first task is "get_news_1".
     */
    private int mPageIndex = 0;

    /**
     * Stays null unless CpuManager reports a non-empty app sid and CPU SDK support; CPU channels
     * then yield null from getNewsFromCpu.
     */
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;

    /**
     * onLoaded and onError are delivered on the main thread through mHandler, except the early
     * onError calls in load(), which run synchronously on the caller's thread.
     */
    @Keep
    public interface NativeListener {
        void onLoaded(@NonNull List<IBaseNews> newsCardItems, @Nullable String adPlaceId);

        void onError(int code, String msg);
    }

    /**
     * The Handler is bound to the main looper so listener callbacks run on the UI thread; loader
     * creation is tried here and again in each load(), so a CPU sid that becomes available later
     * still takes effect.
     */
    @Keep
    public PrireRaNativeManager(Context ctx, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        mPosId = posId;
        mCtx = ctx;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * Requests one page for an API channel and tags every item with the channel's ids and cp key.
     * Returns a fresh list, which is empty when the response has no data, or null when the
     * response is null or a NetException is caught.
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean channelBean) {
        long startResponse = SystemClock.elapsedRealtime();
        InfoStreamConfigResponse infoStreamConfigResponse = InfoStreamManager.getInstance().getConfigResponse();
        // Falls back to 10 items when there is no config or no config data; otherwise the
        // configured refresh number is used, even if it is zero.
        int defaultRefreshNum = 10;
        if (infoStreamConfigResponse != null && infoStreamConfigResponse.getData() != null) {
            defaultRefreshNum = infoStreamConfigResponse.getData().getRefreshNumber();
        }
        try {
            InfoStreamListResponse response = InternetManager.getInstance(mCtx).
                    getInfoStreamListData(mPosId, channelBean.getId(), channelBean.getAccessCp(), channelBean.getSdkChannelId(),
                            channelBean.getPage(), InfoStreamListGetService.getCurrentDayPage(mCtx, channelBean.getId()),
                            defaultRefreshNum,
                            0, "undefined");
            if (response != null) {
                List<IBaseNews> iBaseNewsList = response.getData();
                DataProcessHelper.addAdCardItems(iBaseNewsList, channelBean, null);

                int size = CommonUtils.getListSize(response.getData());
                int adsize = 0;
                if (!CommonUtils.isEmpty(response.getData())) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        // Each item is cast to InfoStreamNewsBean, so any other item type in the
                        // response data throws ClassCastException here.
                        InfoStreamNewsBean iBaseNews = (InfoStreamNewsBean) response.getData().get(i);
                        iBaseNews.setPositionId(channelBean.getPositionId());
                        iBaseNews.setJjChannelId(channelBean.getId());
                        iBaseNews.setCpChannelId(channelBean.getSdkChannelId());
                        iBaseNews.setCpKey(channelBean.getCpKey());

                        // Ads are counted so the statistic reports content and ads separately: 12
                        // items with 2 ads are logged as 10 and 2.
                        if (iBaseNews.isAd()) {
                            adsize++;
                        }
                    }
                }
                InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startResponse,
                        "1", size - adsize, adsize, 0, 0, 0, 0, 0);
                // A null data list becomes an empty list. load() treats that as a non-null result
                // but keeps trying further channels.
                iBaseNewsList = iBaseNewsList != null ? new ArrayList<>(iBaseNewsList) : new ArrayList<IBaseNews>();
                NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", iBaseNewsList);
                return iBaseNewsList;
            } else {
                DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
            }
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            String exCode = "-1";
            // A status code of 0 is reported as "-1"; for example, 404 is reported as "404".
            if (e.getStatusCode() != 0) {
                exCode = String.valueOf(e.getStatusCode());
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startResponse,
                    exCode, 0, 0, 0, 0, 0, 0, 0);
        }
        return null;
    }

    /**
     * Returns null when there is no CPU loader, when sdkChannelId parses to the -1 fallback, or
     * when the loader yields no list. Otherwise it returns a new list that may be empty.
     */
    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean channelBean) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        int position = CommonUtils.parseInt(channelBean.getSdkChannelId(), -1);
        if (position == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        long startRequest = SystemClock.elapsedRealtime();
        // Ads are split out and passed to addAdCardItems only when the channel has both a list ad
        // place id and ad position ids; otherwise ads stay inline in the order the loader returned
        // them.
        boolean adPlaceIdsValid = (!TextUtils.isEmpty(channelBean.getListADPlaceId()) && !CommonUtils.isEmpty(channelBean.getListADPositionIds()));
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, channelBean, channelBean.getId(), position, channelBean.getCpKey(), "", 3,
                channelBean.isOnlyVideo());
        List<NewsCardItem> newsCardItems = result.getNewsList();
        List<IBaseNews> feedBacNewsCardItems = null;
        if (newsCardItems != null) {
            ArrayList<NewsCardItem> newsCardAdItems = new ArrayList<>();
            feedBacNewsCardItems = new ArrayList<>();
            int size = CommonUtils.getListSize(newsCardItems);
            int adsize = 0;
            if (!CommonUtils.isEmpty(newsCardItems)) {
                for (int i = 0; i < newsCardItems.size(); i++) {
                    // Items are cast to CpuNativeCardItem, so the loader's list must hold only
                    // that type.
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsCardItems.get(i);
                    if (cpuNativeCardItem.isAd()) {
                        adsize++;
                        if (adPlaceIdsValid) {
                            newsCardAdItems.add(cpuNativeCardItem);
                        } else {
                            feedBacNewsCardItems.add(cpuNativeCardItem);
                        }
                    } else {
                        feedBacNewsCardItems.add(cpuNativeCardItem);
                    }
                }
                if (adPlaceIdsValid) {
                    DataProcessHelper.addAdCardItems(feedBacNewsCardItems, channelBean, newsCardAdItems);
                }
            }
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startRequest,
                    result.getResult().getCode(), size - adsize, adsize, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            InfoStreamStatisticsPolicy.smart_info_request(channelBean, SystemClock.elapsedRealtime() - startRequest,
                    result.getResult().getCode(), 0, 0, 0, 0, 0, 0, 0);
        }
        return feedBacNewsCardItems;
    }

    /**
     * Creates the loader only when none exists yet and CpuManager supplies a non-empty sid with
     * SDK support; repeated calls do nothing once it is set.
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String cpuSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + cpuSid);
            if (!TextUtils.isEmpty(cpuSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, cpuSid, true);
            }
        }
    }

    /**
     * Missing channel configuration is reported synchronously and nothing is queued. Otherwise the
     * fetch runs on the WorkerPool, and the outcome arrives later through mHandler.
     */
    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();
        List<MultiChannel> multiChannels = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(multiChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // Only the first MultiChannel for the position is used; any further entries are ignored.
        final MultiChannel multiChannel = multiChannels.get(0);
        final List<ChannelBean> childChannels = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        final int pageIndex = ++mPageIndex;
        mWorkerPool.execute(new Worker("get_news_" + pageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> iBaseNewsList = null;
                for (int i = 0; i < childChannels.size(); i++) {
                    final ChannelBean channelBean = childChannels.get(i);
                    // Connectivity is checked before each child channel. Going offline mid-loop
                    // logs "-2" for that channel and reports an error, which discards any empty
                    // list already kept.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(channelBean, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }
                    List<IBaseNews> channelNewsList;
                    if (channelBean.isBdCpuNativeChannel()) {
                        channelNewsList = getNewsFromCpu(channelBean);
                    } else {
                        channelNewsList = getNewsFromApi(channelBean);
                    }
                    // 记录子渠道使用次数
                    multiChannel.recordChildChannelCount(mCtx, channelBean);
                    // 保留最近一次非空结果，拿到数据即停止
                    if (channelNewsList != null) {
                        // For example, if channel A returns an empty list and channel B returns
                        // null, A's empty list is still delivered through onLoaded; if A returns
                        // items, the loop stops at once.
                        iBaseNewsList = channelNewsList;
                        if (channelNewsList.size() > 0) {
                            break;
                        }
                    }
                }
                if (iBaseNewsList != null) {
                    // The ad place id comes from the MultiChannel, not from the child channel that
                    // supplied the items.
                    postMessageLoaded(l, iBaseNewsList, multiChannel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }

            }
        });
    }

    /**
     * mReleased is checked again when the Runnable runs, so a message already queued when
     * release() is called never reaches the listener.
     */
    private void postMessageError(@NonNull final NativeListener l, final int code, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onError(code, message);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener l,
                                   @NonNull final List<IBaseNews> infoStreamNewsBeanList, @Nullable final String adPlaceId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(infoStreamNewsBeanList, adPlaceId);
            }
        });
    }

    /**
     * The flag is set first, so any Runnable posted after the Handler queue is cleared is still
     * dropped. Pending worker tasks are then removed, the pool is interrupted and the main-thread
     * queue is cleared.
     */
    public void release() {
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }
}
