/*
 * Loads one page of feed items for a position id and hands them to a listener on the main thread.
 * A load takes the first multi-channel configured for the position and tries its weighted child
 * channels in order on a background worker. Each child channel is fetched either through the CPU
 * native loader or through the list API. The first non-empty result wins; the last empty result is
 * used only if no channel returned items. The lazily created loader, the page counter and the
 * released flag are shared between load, the worker task and release.
 */
package ticl.h.h.h.h.infostream;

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

import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.network.NetException;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.infostream.common.thread.Worker;
import ticl.h.h.h.h.infostream.common.thread.WorkerPool;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.IBaseNews;
import ticl.h.h.h.h.infostream.entity.InfoStreamConfigResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamListResponse;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.network.InfoStreamListGetService;
import ticl.h.h.h.h.infostream.network.InternetManager;
import ticl.h.h.h.h.infostream.newscard.presenter.DataProcessHelper;
import ticl.h.h.h.h.infostream.newscard.presenter.InfoStreamResult;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

public class PrireRaNativeManager {
    /**
     * The single code passed to every onError, whatever the cause.
     */
    private static final int ERROR_CODE = 1;
    private static final String TAG = "PrireRaNativeManager";
    private Context mCtx;
    private String mPosId;
    private WorkerPool mWorkerPool;
    private Handler mHandler;
    /**
     * Written by release and read by the runnables posted to the main thread, so it is volatile.
     */
    private volatile boolean mReleased;
    @Nullable
    private CpuNativeDataLoader mCpuNativeDataLoader;
    /**
     * Bumped once per load that passes the channel checks and used only to name the worker.
     */
    private int mPageIndex = 0;

    @Keep
    public PrireRaNativeManager(Context context, String posId) {
        CommonUtils.checkNull(posId, "posId is null");
        this.mPosId = posId;
        this.mCtx = context;
        mWorkerPool = new WorkerPool(1);
        // Bound to the main looper, so every posted listener callback runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        // Also retried at the start of each load, so a loader can still be created if the sid
        // becomes available later.
        initCpuNativeDataLoaderIfNeeded();
    }

    @Keep
    public void load(@NonNull final NativeListener l) {
        CommonUtils.checkNull(l, "NativeListener is null");
        initCpuNativeDataLoaderIfNeeded();
        // Only the first multi-channel of the position is used; errors up to the worker are
        // reported synchronously on the caller's thread, not through the handler, and skip the
        // released check.
        List<MultiChannel> channels = InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
        if (CommonUtils.isEmpty(channels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        final MultiChannel channel = channels.get(0);
        final List<ChannelBean> childChannels = channel.getNextDataSourceByWeight();
        if (CommonUtils.isEmpty(childChannels)) {
            l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
            DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
            return;
        }
        // Incremented on the caller's thread before the task is queued.
        mPageIndex++;
        mWorkerPool.execute(new Worker("get_news_" + mPageIndex) {
            @Override
            protected void runTask() {
                List<IBaseNews> list = null;
                for (int i = 0; i < childChannels.size(); i++) {
                    ChannelBean bean = childChannels.get(i);
                    // Checked before every channel; losing the network stops the whole load with
                    // an error, even if an earlier channel already returned an empty list, and
                    // records status "-2".
                    if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
                        postMessageError(l, ERROR_CODE, "无网络");
                        DebugLogUtil.d(TAG, "onError 无网络");
                        InfoStreamStatisticsPolicy.smart_info_request(bean, 0L, "-2", 0, 0, 0, 0, 0, 0, 0);
                        return;
                    }
                    List<IBaseNews> listTmp;
                    if (bean.isBdCpuNativeChannel()) {
                        listTmp = getNewsFromCpu(bean);
                    } else {
                        listTmp = getNewsFromApi(bean);
                    }
                    // Recorded for every channel that was tried, whatever it returned.
                    channel.recordChildChannelCount(mCtx, bean);
                    // Example: A returns null, B returns an empty list, C returns 3 items, so C's
                    // items are delivered; without C, B's empty list is delivered as loaded, and
                    // only all-null results give an error.
                    if (listTmp != null) {
                        if (listTmp.size() > 0) {
                            list = listTmp;
                            break;
                        } else {
                            list = listTmp;
                        }
                    }
                }
                if (list != null) {
                    // The ad id comes from the multi-channel, not from the child channel that
                    // supplied the items.
                    postMessageLoaded(l, list, channel.getListADPlaceId());
                } else {
                    postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
                    DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
                }
            }
        });
    }

    @Nullable
    private List<IBaseNews> getNewsFromApi(ChannelBean bean) {
        // Start time for the latency reported in the request statistics.
        final long requestStartTime = SystemClock.elapsedRealtime();
        try {
            InfoStreamConfigResponse response = InfoStreamManager.getInstance().getConfigResponse();
            // The page size comes from the config's refresh number, falling back to 10 when the
            // config or its data is missing.
            final InfoStreamListResponse infoStreamResp = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId, bean.getId(), bean.getAccessCp(), bean.getSdkChannelId(),
                    bean.getPage(), InfoStreamListGetService.getCurrentDayPage(mCtx, bean.getId()), (response != null && response.getData() != null) ? response.getData().getRefreshNumber() : 10, 0, "undefined");
            if (infoStreamResp != null) {
                final List<IBaseNews> list = infoStreamResp.getData();
                // Runs before the tagging loop, so anything it adds is also tagged and counted.
                DataProcessHelper.addAdCardItems(list, bean, null);

                int all = CommonUtils.getListSize(infoStreamResp.getData());

                int adCount = 0;
                if (!CommonUtils.isEmpty(infoStreamResp.getData())) {
                    for (int i = 0; i < infoStreamResp.getData().size(); i++) {
                        // Every item must be an InfoStreamNewsBean; any other type throws
                        // ClassCastException, which only NetException handling here does not
                        // catch.
                        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) infoStreamResp.getData().get(i);
                        infoStreamNewsBean.setPositionId(bean.getPositionId());
                        infoStreamNewsBean.setJjChannelId(bean.getId());
                        infoStreamNewsBean.setCpChannelId(bean.getSdkChannelId());
                        infoStreamNewsBean.setCpKey(bean.getCpKey());
                        if (infoStreamNewsBean.isAd()) {
                            adCount++;
                        }
                    }
                }
                // Reported as success "1" with non-ad and ad counts; e.g. 10 items with 2 ads
                // gives 8 and 2.
                InfoStreamStatisticsPolicy.smart_info_request(bean, SystemClock.elapsedRealtime() - requestStartTime, "1", all - adCount, adCount, 0, 0, 0, 0, 0);
                // A copy is returned; null data becomes an empty list, which the load loop treats
                // as empty, not as failure.
                final List<IBaseNews> finalList = list != null ? new ArrayList<>(list) : new ArrayList<IBaseNews>();
                NewsCardItem.print(TAG + ".getNewsFromApi final ", finalList);
                return finalList;
            } else {
                DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
                return null;
            }
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
            String code;
            // A zero status code is reported as "-1".
            if (e.getStatusCode() != 0) {
                code = String.valueOf(e.getStatusCode());
            } else {
                code = "-1";
            }
            InfoStreamStatisticsPolicy.smart_info_request(bean, SystemClock.elapsedRealtime() - requestStartTime
                    , code, 0, 0, 0, 0, 0, 0, 0);
        }
        return null;
    }

    @Nullable
    private List<IBaseNews> getNewsFromCpu(ChannelBean bean) {
        if (mCpuNativeDataLoader == null) {
            return null;
        }
        long requestStartTime;
        boolean shouldUseSpecCpuAdPositionId = false;
        List<IBaseNews> newsList = null;
        // The SDK channel id must parse as an int; an unparsable id falls back to -1 and returns
        // null without recording statistics.
        int tabId = CommonUtils.parseInt(bean.getSdkChannelId(), -1);
        if (tabId == -1) {
            DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
            return newsList;
        }
        requestStartTime = SystemClock.elapsedRealtime();
        // Both a list ad place id and ad position ids are needed before ads are set aside for
        // placement.
        if ((!TextUtils.isEmpty(bean.getListADPlaceId()) && !CommonUtils.isEmpty(bean.getListADPositionIds()))) {
            shouldUseSpecCpuAdPositionId = true;
        }
        InfoStreamResult result = mCpuNativeDataLoader.load(mCtx, bean, bean.getId(), tabId, bean.getCpKey(), "", 3, bean.isOnlyVideo());
        List<NewsCardItem> list = result.getNewsList();
        if (list != null) {
            List<NewsCardItem> adList = new ArrayList<>();
            newsList = new ArrayList<>();
            int all = CommonUtils.getListSize(list);
            int adCount = 0;
            if (!CommonUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    // Every item from the loader must be a CpuNativeCardItem.
                    CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) list.get(i);
                    if (cpuNativeCardItem.isAd()) {
                        adCount++;
                        // with configured ad positions, ads are collected apart and inserted afterwards
                        if (shouldUseSpecCpuAdPositionId) {
                            adList.add(cpuNativeCardItem);
                        } else {
                            newsList.add(cpuNativeCardItem);
                        }
                    } else {
                        newsList.add(cpuNativeCardItem);
                    }
                }
                if (shouldUseSpecCpuAdPositionId) {
                    // Puts the set-aside ads back into the news list at the configured positions.
                    DataProcessHelper.addAdCardItems(newsList, bean, adList);
                }
            }
            // The status code comes from the loader's result, not a fixed success value.
            InfoStreamStatisticsPolicy.smart_info_request(bean, SystemClock.elapsedRealtime() - requestStartTime
                    , result.getResult().getCode(), all - adCount, adCount, 0, 0, 0, 0, 0);
        } else {
            DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
            InfoStreamStatisticsPolicy.smart_info_request(bean, SystemClock.elapsedRealtime() - requestStartTime
                    , result.getResult().getCode(), 0, 0, 0, 0, 0, 0, 0);
        }
        // Null only when the loader returned no list or the tab id was invalid, which makes the
        // load loop try the next channel.
        return newsList;
    }

    private void initCpuNativeDataLoaderIfNeeded() {
        if (mCpuNativeDataLoader == null) {
            String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
            DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
            // A loader is created only when the sid is non-empty and the CPU SDK is supported;
            // otherwise the field stays null and is retried later.
            if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
                mCpuNativeDataLoader = new CpuNativeDataLoader(this.mCtx, this.mPosId, bdCpuAppSid, true);
            }
        }
    }

    private void postMessageError(@NonNull final NativeListener l, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A worker may post after release has cleared the handler's queue, so the flag is
                // checked again when the runnable runs.
                if (mReleased) {
                    return;
                }
                l.onError(code, msg);
            }
        });
    }

    private void postMessageLoaded(@NonNull final NativeListener l, @NonNull final List<IBaseNews> list, @Nullable final String adId) {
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
     * Queued loads are dropped, pending callbacks removed and later posts ignored, so no listener
     * is called after release.
     */
    public void release() {
        // The flag is set before clearing the queue so that any post that slips in afterwards
        // still returns early.
        mReleased = true;
        mWorkerPool.removeAll();
        mWorkerPool.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Keep
    public interface NativeListener {
        /**
         * Codes delivered through this method are always ERROR_CODE.
         */
        void onError(int code, String msg);

        /**
         * The list may be empty, and adId is null when no ad place id is configured.
         */
        void onLoaded(@NonNull List<IBaseNews> list, @Nullable String adId);
    }
}
