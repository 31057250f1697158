/*
 * Loads one page of feed items for an ad position on a background worker and delivers the result
 * to a listener on the main thread. load reads the channel groups configured for the position and
 * takes the first group. It asks that group for its list of data sources and tries them in order:
 * CPU channels go through the CPU data loader, and all others go through the HTTP list API. The
 * first non-empty list ends the loop; otherwise the last non-null list is kept, and each attempt
 * reports its timing and item counts to the statistics policy. release sets a volatile flag that
 * every posted callback checks, and it clears queued tasks and main-thread messages.
 */
package tibl.f.f.f.f.a.infostream;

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

import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.a.infostream.common.thread.Worker;
import tibl.f.f.f.f.a.infostream.common.thread.WorkerPool;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.IBaseNews;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamConfigResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.sdk.news.lib.infostream.network.InfoStreamListGetService;
import tibl.app.feed.sdk.news.lib.infostream.network.InternetManager;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataProcessHelper;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * Get data from the info stream API and BaiduCPU
 */
public class PrireRaNativeManager {

    /**
     * The single code passed to onError for every failure this class reports: no channel, no
     * sources, no network, or no data from any source.
     */
    private static final int ERROR_CODE = 1;

    private static final String TAG = "PrireRaNativeManager";

    /**
     * Incremented on each load that passes the channel checks and never reset; it is used only to
     * name the worker task.
     */
    private int mPageIndex = 0;
    private String mPosId;
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    private Context mCtx;
    /**
     * Every load task, and the API or CPU requests it makes, runs on this pool, created with a
     * size of 1.
     */
    private WorkerPool mWorkerPool;
    /**
     * We need this handler to Callback our Listener,to make sure we can call
     * {@link NativeListener} in UI thread.
     */
    private Handler mHandler;
    /**
     * Set once by release and never cleared; each posted callback reads it when it runs and
     * returns without calling the listener if it is set.
     */
    private volatile boolean mReleased;

    /**
     * Create NativeManager by this constructor
     *
     * @param applicationContext Use ApplicationContext to avoid Activity leak
     * @param posId              Every Ad Position has its own posId
     */
    @Keep
    public PrireRaNativeManager(Context applicationContext, String posId) {
        // posId selects the channel groups in load and is sent with every API request.
        CommonUtils.checkNull(posId, "posId is null");
        mPosId = posId;
        mCtx = applicationContext;
        mWorkerPool = new WorkerPool(1);
        mHandler = new Handler(Looper.getMainLooper());
        // If the CPU app id is empty or the CPU SDK is unsupported, the loader stays null here,
        // and load tries again before each request.
        initCpuNativeDataLoaderIfNeeded();
    }

    /**
     * 从Api获取信息流内容
     *
     * @param bean 频道实体
     */
    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean bean) {
        // Returns null on a network exception or a null response; otherwise it returns a new
        // ArrayList copy of the response data after ad cards are merged in, which may be empty.
        List newsList = null;

        long start = SystemClock.elapsedRealtime();
        int webPageNumber = 0;
        // The page size comes from the remote config's refresh number and falls back to 10 when
        // the config or its data is missing.
        InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
        if (configResponse != null && configResponse.getData() != null) {
            webPageNumber = configResponse.getData().getRefreshNumber();
        } else {
            webPageNumber = 10;
        }

        InfoStreamListResponse response = null;
        try {
            response = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId, bean.getId()
                    , bean.getAccessCp(), bean.getSdkChannelId(), bean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(mCtx, bean.getId()), webPageNumber
                    , 0, "undefined");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            // A status code of 0 is reported as "-1"; any other code is reported as its decimal
            // string, so 404 becomes "404".
            String error = "-1";
            if (e.getStatusCode() != 0) {
                error = String.valueOf(e.getStatusCode());
            }
            long duration = SystemClock.elapsedRealtime() - start;
            // The failure is recorded with the elapsed time and zero counts before returning null,
            // so load moves on to the next source.
            InfoStreamStatisticsPolicy.smart_info_request(bean, duration, error, 0, 0, 0, 0, 0, 0, 0);
            return null;
        }

        // 请求API返回不为null，则组装信息流数据。
        if (response != null) {
            // addAdCardItems receives the response list itself with null for the ad list, unlike
            // the CPU path, which passes the ad items it collected.
            newsList = response.getData();
//            多广告位--开始
            DataProcessHelper.addAdCardItems(newsList, bean, null);
//            多广告位--结束
            int totalCount = CommonUtils.getListSize(response.getData());
            int adCount = 0;
            if (!CommonUtils.isEmpty(response.getData())) {
                for (int i = 0; i < response.getData().size(); i++) {
                    // The cast assumes the API list holds only InfoStreamNewsBean items; each item
                    // is stamped with the position id, channel ids and CP key of the requesting
                    // channel.
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) response.getData().get(i);
                    newsBean.setPositionId(bean.getPositionId());
                    newsBean.setJjChannelId(bean.getId());
                    newsBean.setCpChannelId(bean.getSdkChannelId());
                    newsBean.setCpKey(bean.getCpKey());
                    if (newsBean.isAd()) {
                        adCount++;
                    }
                }
            }
            long duration = SystemClock.elapsedRealtime() - start;
            // Code "1" marks success, and the non-ad count is the total minus ads: 12 items with 2
            // ads report 10 and 2.
            InfoStreamStatisticsPolicy.smart_info_request(bean, duration, "1"
                    , totalCount - adCount, adCount, 0, 0, 0, 0, 0);
            // A null data list becomes an empty list, which load keeps as a result but keeps
            // looking for a later source with items.
            ArrayList<IBaseNews> finalNewsList = newsList != null ? new ArrayList<IBaseNews>(newsList) : new ArrayList<IBaseNews>();
            NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", finalNewsList);
            return finalNewsList;
        } else {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
        }
        // A null response returns null without a statistics report, unlike the exception path.
        return null;
    }

    /**
     * 从CPU获取信息流内容
     *
     * @param bean 频道实体
     */
    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean bean) {
        // Null when the CPU app id was empty or the SDK unsupported; returning null lets load try
        // the next source.
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        List<IBaseNews> newsList = null;
        // The SDK channel id must parse as an int; missing or unparsable values map to -1 and
        // return null without a statistics report.
        int channelId = CommonUtils.parseInt(bean.getSdkChannelId(), -1);
        if (channelId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return null;
        }
        // Ad splitting is on only when the channel has both a list ad place id and at least one ad
        // position id.
        long start = SystemClock.elapsedRealtime();
//        多广告位--开始
        boolean enableADShow = !TextUtils.isEmpty(bean.getListADPlaceId())
                && !CommonUtils.isEmpty(bean.getListADPositionIds());
//        多广告位--结束
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, bean, bean.getId(), channelId, bean.getCpKey(), "", 3
                , bean.isOnlyVideo());
        if (result.getNewsList() != null) {
            List<NewsCardItem> cpunewsList = result.getNewsList();
//            多广告位--开始
            ArrayList<NewsCardItem> adList = new ArrayList<NewsCardItem>();
            newsList = new ArrayList<>();
//            多广告位--结束
            int totalCount = CommonUtils.getListSize(cpunewsList);
            int adCount = 0;
            if (!CommonUtils.isEmpty(cpunewsList)) {
                for (int i = 0; i < cpunewsList.size(); i++) {
                    // Every item from the loader is cast to CpuNativeCardItem.
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) cpunewsList.get(i);
//            多广告位--开始
                    if (cpuNativeCardItem.isAd()) {
                        adCount++;
                        if (enableADShow) {
                            adList.add(cpuNativeCardItem);
                        } else {
                            newsList.add(cpuNativeCardItem);
                        }
                    } else {
                        newsList.add(cpuNativeCardItem);
                    }
//            多广告位--结束
                }
                if (enableADShow) {
                    DataProcessHelper.addAdCardItems(newsList, bean, adList);
                }
            }
            long duration = SystemClock.elapsedRealtime() - start;
            // The status is the loader's own result code, and the counts use the total before
            // splitting, so ads are counted either way.
            InfoStreamStatisticsPolicy.smart_info_request(bean, duration, result.getResult().getCode()
                    , totalCount - adCount, adCount, 0, 0, 0, 0, 0);
        } else {
            // A null news list returns null, which makes load try the next source; the failure is
            // still recorded with the loader's code.
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            long duration = SystemClock.elapsedRealtime() - start;
            InfoStreamStatisticsPolicy.smart_info_request(bean, duration, result.getResult().getCode()
                    , 0, 0, 0, 0, 0, 0, 0);
        }

        // An empty loader list yields an empty, non-null list here, which load keeps only if no
        // later source has items.
        return newsList;
    }

    /**
     * 初始化百度CPU广告SDK资源
     */
    private void initCpuNativeDataLoaderIfNeeded() {
        // The loader is created at most once; once it is non-null it is never replaced.
        if (mCpuNativeDataLoader == null) {
            String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
            if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuAppSid, true);
            }
        }
    }

    /**
     * Both post helpers check mReleased when the runnable runs rather than when it is posted, so a
     * release between posting and running suppresses the callback.
     */
    private void postMessageError(@NonNull final NativeListener l, final int errorCode, final String error) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onError(errorCode, error);
            }
        });
    }

//    多广告位--开始
    private void postMessageLoaded(@NonNull final NativeListener l,
                                   @NonNull final List<IBaseNews> newsList,
                                   @Nullable String listADPlaceId) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final String listADPlaceIdFinal = listADPlaceId;
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                l.onLoaded(newsList, listADPlaceIdFinal);
            }
        });
    }
//    多广告位--结束


    /**
     * Get the News in the background; the result is delivered to the listener on the UI thread.
     *
     * @param l To set the result listener
     */
    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();
        // Errors found before scheduling call the listener directly on the caller's thread; later
        // results are always posted to the main thread.
        List<MultiChannel> pidChannelList = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(pidChannelList)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // Only the first channel group for the position is used; its returned list gives the
        // sources tried in order below.
        final MultiChannel multiChannel = pidChannelList.get(0);
        final List<ChannelBean> childList = multiChannel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childList)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // Incremented on the caller's thread before queuing, so consecutive tasks get different
        // names.
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                // 返回的信息流真实广告或CPU广告的列表
                List<IBaseNews> newsList = null;
                // 遍历频道数据列表，发送请求获取信息流
                for (int i = 0; i < childList.size(); i++) {
                    ChannelBean bean = childList.get(i);
                    // The network is checked before each source. Going offline mid-loop ends the
                    // task with an error and a "-2" record, even if an earlier source returned an
                    // empty list.
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(bean, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }
                    // 请求广告SDK获取
                    List<IBaseNews> list;
                    if (bean.isBdCpuNativeChannel()) {
                        list = getNewsFromCpu(bean);
                    } else {
                        // 请求Api信息流详情
                        list = getNewsFromApi(bean);
                    }
                    // Each attempted source is recorded with the group, whether or not it returned
                    // data.
                    multiChannel.recordChildChannelCount(mCtx, bean);
                    // Null results keep any earlier list: sources returning [], then null, then []
                    // leave the last empty list as the result, and onLoaded receives it.
                    if (list != null) {
                        newsList = list;
                        if (list.size() > 0) {
                            break;
                        }
                    }
                }
//            多广告位--开始
                if (newsList != null) {
                    // The list ad place id comes from the channel group, not from the source that
                    // supplied the data.
                    postMessageLoaded(l, newsList, multiChannel.getListADPlaceId());
                } else {
                    // Reached only when every source returned null.
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
//            多广告位--结束
            }
        });
    }

    /**
     * Once released, the instance never calls the listener through posted callbacks again, because
     * the flag is never cleared.
     */
    public void release() {
        // The flag is set first so that any runnable escaping the removal below still returns
        // early.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * NativeListener
     */
    @Keep
    public interface NativeListener {

        /**
         * onLoaded
         *
         * @param newsList      data
         * @param listADPlaceId ad place id of the channel
         */
        void onLoaded(@NonNull List<IBaseNews> newsList, @Nullable String listADPlaceId);

        /**
         * onError
         *
         * @param errorCode fixed error code,use it update you own error code
         * @param msg       error msg
         */
        void onError(int errorCode, String msg);
    }
}
