/*
 * Presents one news channel's card list. It owns the row list that the RecyclerView adapter
 * renders, loads data on one worker pool and applies each result on the main thread through a
 * Handler. The entry, top-pull, bottom-pull and scroll-end paths each ask DataProcessHelper for
 * cached or network data in a tagged Worker. Each then posts an update that replaces the list,
 * appends one BottomBean footer and notifies the adapter. Item clicks are reported and then routed
 * by chooseUsePrireRaDetailPage to a recommend list, an ad or download action, or a detail page.
 * onCardCreate or onCardResume must run first, because several update paths use the adapter that
 * initAdapter builds.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import com.smart.system.infostream2.AdSdKWrapper;
import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.activity.CustomDetailActivity;
import gg.gg.gg.lflw.gg.a.infostream.activity.PrireRaCpuRecChannelActivity;
import gg.gg.gg.lflw.gg.a.infostream.appdownload.AppDownloadControlManager;
import gg.gg.gg.lflw.gg.a.infostream.appdownload.AppDownloadController;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeCardItem;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.a.infostream.db.DbUtils;
import gg.gg.gg.lflw.gg.a.infostream.download.DownloadLayout;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.FullscreenVideo;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IBaseNews;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.a.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.InfoStreamDataRefresh;
import gg.gg.gg.lflw.gg.a.infostream.newscard.bean.BottomBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.cache.AdViewCache;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.RecyclerViewBaseAdapter;
import gg.gg.gg.lflw.gg.a.infostream.stats.BehaviorAnalysisManager;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.a.infostream.widget.ViewUtils;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表相关的Presenter
 */
public class InfoStreamPresenterImpl implements InfoStreamPresenter{
    /**
     * Log tag built in the constructor from the channel name, so log lines from presenters of
     * different channels can be told apart.
     */
    private final String TAG;
    /**
     * Host view callback: it receives the adapter, refresh-view, empty-view and scroll requests,
     * and answers the foreground and resume checks that gate loading and autoplay; several paths
     * call it without a null check, so it must be non-null.
     */
    private final NewsCardViewCallback mCallback;
    private Context mContext;
    /**
     * Data source for every load path, fetched in the constructor through
     * DataProcessHelper.getInstance with the channel's position id; it is also told to clear
     * memory on exit and to drop items removed from the list.
     */
    private DataProcessHelper mDataProcessHelper;

    /**
     * Runs all background loads; workers carry the tags TOP_REFRESH, BOTTOM_REFRESH or
     * CLEAR_CACHE, and the refresh paths look a tag up with getWorker to drop a new request while
     * one with that tag is found.
     */
    private WorkerPool mWorkerPool;
    /**
     * Bound to the main Looper, so every posted list update, footer change and autoplay retry runs
     * on the main thread, which is the only thread that mutates mData.
     */
    private Handler mMainHandler;
    //展示的数据
    private List<NewsCardItem> mData = new ArrayList<>();
    /**
     * Built by initAdapter around the same mData list instance, so list changes reach the screen
     * only through the matching notify call; null until onCardCreate or onCardResume has run.
     */
    private RecyclerViewAdapter mAdapter;

    /**
     * Shared by the entry load and the top refresh, so a pending entry load also makes
     * getDataForTopRefresh return early.
     */
    private static final String TOP_REFRESH  = "top_refresh";
    private static final String BOTTOM_REFRESH  = "bottom_refresh";
    private static final String CLEAR_CACHE = "clear_cache";
    //退出时记录的第一个可见位置
    private static int sFirstPosition = 0;

    /**
     * Per-channel map keyed by channel id; this class only resets a channel's entry to null when
     * the whole list is replaced by an entry load or a successful top refresh, and being static it
     * outlives each presenter.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();

    /**
     * 当前展示的多频道
     */
    private final MultiChannel mChannel;
    /**
     * 启动进入刷新标记位
     */
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * 资讯所在的容器类型，默认为1
     */
    private int mContainerType = 1;
    /**
     * 是否使用黑夜模式
     */
    private boolean mDarkMode;
    /**
     * Size of the last touched item view, overwritten on every touch event from any item.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Item-local coordinates of the last ACTION_DOWN; with the fields below they feed
     * getMacroReplaceBean for click-monitor reports, so they belong to whichever item was touched
     * most recently.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Screen (raw) coordinates of the last ACTION_DOWN.
     */
    private float mDownAX;
    private float mDownAY;
    /**
     * Item-local coordinates of the last ACTION_UP.
     */
    private float mUpX;
    private float mUpY;
    /**
     * Screen (raw) coordinates of the last ACTION_UP.
     */
    private float mUpAX;
    private float mUpAY;
    /**
     * 是否加载缓存数据
     */
    private boolean mSupportCache = true;

    /**
     * Captured once from the channel: hot-word channels skip the bottom cache lookup, get footer
     * state -1 on success, and always use a full notifyDataSetChanged where other channels use
     * range notifications.
     */
    final boolean mIsHotWordChannel;

    /**
     * 资讯UI控制的参数
     */
    private final PrireRaPage mPrireRaPage;
    /**
     * Only wires dependencies; nothing is loaded until onCardCreate or onCardResume builds the
     * adapter and onReadyToShow starts the entry load.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel multiChannel,
                                   @NonNull PrireRaPage prireRaPage,
                                   @NonNull NewsCardViewCallback callback){
        TAG = "NewsCardViewPresenter-" + multiChannel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = callback;
        mContext = context;
        mDataProcessHelper = DataProcessHelper.getInstance(mContext, multiChannel.getPositionId(), multiChannel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = multiChannel;
        mIsHotWordChannel = multiChannel.isHotWordChannel();
    }

    /**
     * Forwarded unchanged to every DataProcessHelper cache and refresh call, where its effect is
     * decided.
     */
    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        //同步数据loader到DataProcessHelper
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    /**
     * Builds a new adapter over the existing mData, so the rows survive a resume, resets the
     * helper's counting, then runs onReadyToShow with the callback's current foreground state.
     */
    @Override
    @Deprecated
    public void onCardResume() {
        mDataProcessHelper.resetCount();//为了重新开始计数
        initAdapter();

        onReadyToShow(mCallback.isForeground());
    }

    @Override
    @Deprecated
    public void onCardStop() {
        //重置进入刷新标记
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardTopRefresh(boolean clearCache, String refreshWay) {
        // The clearCache flag goes both to the helper and to updateUIFromTop, which empties the
        // list before applying the result.
        getDataForTopRefresh(clearCache, refreshWay);
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        // Posts footer state 0 before the load starts; updataUIFromBottom later replaces the
        // footer on success or sets state 2 or 1 on failure or no network.
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }


    @Override
    public void onCardExit(int firstPosition) {
        // sFirstPosition is static, so the position saved by whichever presenter exited last sizes
        // the next entry cache read of every presenter, as sFirstPosition plus 20 (15 gives 35).
        sFirstPosition = firstPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        //退出后，清理缓存
        mDataProcessHelper.clearMemoryCache();

        // Calls destroy on the ad SDK wrapper for this channel's list ad place id; onReadyToShow
        // calls resume for the same id on a normal entry.
        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onCardScrollEnd(int count) {
        getDataWhenScrollEnd(count);
    }

    @Override
    public void releaseCardImage() {
        // mAdapter is null before onCardCreate or onCardResume, so this call does nothing then.
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    /**
     * 滚动结束后清理多余的内存数据，只保留到当前位置之后缓存数量的数据
     * @param count
     */
    private void getDataWhenScrollEnd(final int count) {
        // Trims the list after scrolling stops: keeps rows up to count plus the configured cache
        // number, hands them to the helper to drop memory for the rest, then rereads that many
        // rows from the cache and posts them. Nothing happens when the list is shorter than that
        // window.
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + count);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // Example: count 10 and a configured cache number of 20 give pos 30; a snapshot of
                // 45 rows keeps its first 30, while a snapshot of 25 rows makes the worker return
                // with no change.
                int pos = count + getCacheNumber();
                int dataSize = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + dataSize);
                if (dataSize < pos)
                    return;
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> datas = snapshot.subList(0, pos);
                    List<NewsCardItem> temp = new ArrayList<>(datas);
                    // The helper receives the truncated copy first; the cache read that follows
                    // asks for exactly temp.size rows from index 0.
                    mDataProcessHelper.clearInvalidMemory(temp);
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, temp.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:"+ (cacheData.getNewsList() == null ? "null": cacheData.getNewsList().size()+""));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    // Any exception, including a failed cache read, is only logged, and the list
                    // stays as it was.
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        // Moved to the main thread because updateUIFromScrollEnd replaces mData and notifies the
        // adapter.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }

    /**
     * 滚动停顿后，更新数据
     * @param result
     */
    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        // Results other than Success are ignored here, leaving the current rows and footer
        // untouched.
        if (Result.Success == result.getResult()) {
            // tempSize counts the old footer, while newSize below is taken before the new footer
            // is appended.
            int tempSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            int newSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());

            addBottomItem(result);

            if (newSize < tempSize && !mIsHotWordChannel) {
                // newSize is taken before addBottomItem, so the removal starts at the first
                // dropped news item; e.g. 30 rows shrinking to 21 news plus footer reports 8 rows
                // removed from index 21.
                mAdapter.notifyItemRangeRemoved(newSize, tempSize-newSize-1);
            } else {
                // Growth, an unchanged size or a hot-word channel falls back to a full rebind.
                mAdapter.notifyDataSetChanged();
            }
            if (null != mCallback) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * 第一次初始化获取数据，要么从缓存从取，要么就请求后台刷新
     */
    private void getDataForEnterCard() {
        // Counted on the calling thread before the worker starts, because mData is only touched on
        // the main thread; every decision in the worker uses this snapshot.
        final int curDataSize = calculateDataSize();

        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Rows to read from the cache on entry: the static last exit position plus 20, so
                // a list left at row 15 reads 35 rows.
                final int needCount = sFirstPosition + 20;

                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:"+needCount+", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());

                //热搜榜逻辑
                //1：如果有数据，不自动刷新
                //2：如果无数据，就进入刷新
                if (mChannel.isHotWordChannel()) {
                    // Hot-word channels never read the cache here: with no rows they request the
                    // refresh view, otherwise nothing happens at all.
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }

                //根据刷新条件和网络状态决定是否自动刷新
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                // The channel id is the key for this decision; the top and bottom network loads
                // record the load time through setInfoCardRefreshTime.
                boolean needEnterRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard \u662f\u5426\u8981\u5237\u65b0:" + needEnterRefresh + ", isNetworkAvailable:" +isNetworkAvailable
                        + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                //已检查过自动刷新且当前有数据时，不再自动刷新
                if (!mCheckAutoRefresh && curDataSize > 0) {
                    // mCheckAutoRefresh starts true, so the first entry may auto-refresh even when
                    // rows are shown; after one auto-refresh it is false, and later entries keep
                    // existing rows while an empty list can still auto-refresh.
                    needEnterRefresh = false;
                }

                if (needEnterRefresh && isNetworkAvailable) {
                    mDataProcessHelper.resetCount();//为了重新开始计数
                    // Taken out of the pool so that a following getDataForTopRefresh, which
                    // returns early when getWorker yields a TOP_REFRESH worker, does not find this
                    // one.
                    mWorkerPool.remove(this);//同时也得把WORK从队列中去除
                    showRefreshView("enter_refresh");

                    mCheckAutoRefresh = false; //下次就不再检查了
                    return;
                }

                if (curDataSize < 1) {//如果当前没有数据，就从缓存中查找
                    // Reads needCount rows from index 0; an Exception result means nothing usable
                    // was found, and a refresh is requested instead.
                    InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                    if (Result.Exception == result.getResult()) {//从缓存中未查询到，启动刷新
                        DebugLogUtil.d(TAG, "getDataForEnterCard \u7f13\u5b58\u65e0\u6570\u636e");
                        showRefreshView("enter_refresh");
                    } else {
                        DebugLogUtil.d(TAG, "getDataForEnterCard \u7f13\u5b58\u6709\u6570\u636e");
                        updateUI(result);
                    }
                } else {
                    // With rows already present nothing is reloaded; only the autoplay check is
                    // posted, so that mAdapter and mData are read on the main thread.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //已有数据时检查是否需要自动播放
                            RecyclerView recyclerView = mAdapter.getRecyclerView();
                            autoPlayIfNeed(recyclerView, mAdapter, mData);
                        }
                    });
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * 切换频道时从缓存加载数据，满足切换频道刷新条件时启动刷新
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        // Deprecated variant: it shows cached rows first, then, when there is a network and the
        // switch-channel condition holds, also requests the refresh view over them.
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:"+needCount);

                //调度出数据，然后更新
                InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == result.getResult()) {//从缓存中未查询到，启动刷新
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(result);
                    // Without a network the cached rows stay and no refresh is requested.
                    if (!NetWorkUtils.isNetworkAvailable(mContext))//如果没网，不处理逻辑
                        return;

                    boolean needChange = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
                    DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:"+needChange);
                    if (needChange) {
                        mDataProcessHelper.resetCount();//为了重新开始计数
                        showRefreshView("enter_refresh");
                    }
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Posts to the main thread so that worker threads can call it; the tag reaches the callback
     * unchanged.
     */
    private void showRefreshView(final Object tag) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mCallback) {
                    mCallback.showRefreshView(tag);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * 从后往前查找当前数据中最后一条NewsEntry，并记录其后的非广告资讯条数
     *
     * @return
     */
    @Nullable
    private NewsEntry getLastEntry() {
        // Called on the main thread by both refresh paths before their workers start. It walks
        // back from the end: for [entry, news, ad, news, footer] it stops at the entry with count
        // 2, because the footer is skipped and ad or ad-place items are not counted; with no
        // NewsEntry it returns null.
        NewsEntry newsEntry  = null;
        int count = 0;
        int len = mData.size();
        for(int i = len-1; i >= 0; i--) {
            NewsCardItem item = mData.get(i);
            if (item instanceof BottomBean)
                continue;
            if (item instanceof NewsEntry) {
                newsEntry = (NewsEntry)item;
                break;
            } else if(item instanceof IBaseNews) {
                IBaseNews iBaseNews = (IBaseNews)item;
                if (!iBaseNews.isAd() && !iBaseNews.isAdPlace()) {
                    count++;
                }
            }
        }
        //获取倒数的元素个数
        if (newsEntry != null) {
            // The count is written onto the entry itself, which the refresh paths then pass to the
            // helper.
            newsEntry.setNumberBehind(count);
        }
        return newsEntry;
    }

    private void getDataForTopRefresh(final boolean isClearCache, final String refreshWay) {
        // Drops the request while the pool yields a TOP_REFRESH worker, and that includes a
        // pending entry load.
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        // Read here on the main thread, not inside the worker, because mData is mutated only on
        // the main thread.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry + ", isForeground:" + mCallback.isForeground()
                + ", clearCache:" + isClearCache + ", type:" + refreshWay);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                // Without a network the helper is not called and a No_net result is posted: the
                // rows stay unless clearing was requested, and the hint shows the no-network text.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    result.setResult(Result.No_net);//无网
                    updateUIWhenTopRefresh(result, isClearCache);
                 } else {
                    result = mDataProcessHelper.getAllDataForRefreshTop(isClearCache, refreshWay, mContainerType, mSupportCache, lastNewsEntry);
                    //更新最新的刷新时间
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result, isClearCache);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    private void getDataForBottomRefresh(final String refreshWay) {

        // Drops the request while the pool yields a BOTTOM_REFRESH worker.
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);

                mAdapter.getItemCount();
                //如果缓存中有数据，则直接展示
                result = mIsHotWordChannel ? new InfoStreamResult(Result.Exception, null) : mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                /*
                Result.Success：成功
                Result.No_net：无网络
                Result.Exception：异常
                 */
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + result);
                // Cached rows are shown without touching the network; hot-word channels start from
                // an Exception result, so they always try the network.
                if (Result.Exception == result.getResult()) {//如果没有从缓存中获取到数据，就再从网络上获取
                    //首先需要判断是否有网络,如果没有就发送无网的提示
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        result.setResult(Result.No_net);//无网
                        // The no-network result is applied after a 500 ms delay; the other results
                        // are posted with no delay.
                        updateUIWhenBottomRefresh(result, 500);
                    } else {//如果有网络，就再检查，刷新界面数据
                        result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, refreshWay, mSupportCache, lastNewsEntry);
                        //更新最新的刷新时间
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(result, 0);
                    }
                } else {
                    updateUIWhenBottomRefresh(result, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    //初始化控制器
    private void initAdapter() {
        //初始化Adapter
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        // Each call creates a new adapter over the same mData list and gives it to the callback; a
        // removed item is also removed from the helper's cache.
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem item, int position) {
                //当不感兴趣后，就把这条数据从缓中移出
                mDataProcessHelper.removeCache(item);
            }
        });
        // Only records coordinates; returning false leaves the event to the adapter's own
        // handling, including the click that follows.
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event, NewsCardItem newsCardItem, int position) {
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下事件
                        mDownX = event.getX();
                        mDownY = event.getY();
                        mDownAX = event.getRawX();
                        mDownAY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        mUpX = event.getX();
                        mUpY = event.getY();
                        mUpAX = event.getRawX();
                        mUpAY = event.getRawY();
                        break;
                    default:
                        break;
                }
                // 只记录坐标，不消费事件
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, NewsCardItem itemData, boolean relation, @Nullable  Map<String, Object> extraMap) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // NewsCardItemAd rows are ignored here; only data type 13 is handled, and it is
                // cast to InfoStreamNewsBean.
                if (itemData instanceof NewsCardItemAd) {
                    return;
                }
                switch (itemData.getDataType()) {
                    case 13:
                        try {
                            InfoStreamNewsBean infoBean = (InfoStreamNewsBean) itemData;
                            boolean isAd = infoBean.isAd();
                            int contentType = isAd ? 1 : 2;
                            // Integer.valueOf throws on a non-numeric access cp; the catch below
                            // then skips the rest of this click, including navigation.
                            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "1.34.18",
                                    mChannel.getPositionId(), mChannel.getId(), Integer.valueOf(infoBean.getAccessCp()),
                                    infoBean.getCpKey(), infoBean.getCpSrc(),contentType, String.valueOf(infoBean.getDisplay()), infoBean.getUseScene());
                            // The monitor report is gated by hasReportClick and by a non-empty
                            // monitor list; the macro bean carries the last recorded touch
                            // coordinates.
                            if (!infoBean.hasReportClick()) {
                                //没有上报点击过
                                if (!CommonUtils.isEmpty(infoBean.getClickMonitorList())) {
                                    MonitorReportManager.getInstance().reportClick(infoBean, getMacroReplaceBean(position));
                                }
                            }
                            // Navigation runs before the history insert and the behavior report,
                            // so a failure in those two does not stop the page from opening.
                            chooseUsePrireRaDetailPage(mContext, view, infoBean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), relation, extraMap);
                            // History is stored only for non-ad items and only when the stream
                            // config supports a history list.
                            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                                DbUtils.insertOrUpdateHistory(infoBean);
                            }

                            if (mChannel.isBaiduMixed() && !isAd) {
                                // For mixed channels, item view type 9 is reported through
                                // reportVideoClick and every other view type through
                                // reportImgTxtClick.
                                if (infoBean.getItemViewType() == 9) {
                                    BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                                } else {
                                    BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                                }
                            }

                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "onItemClick:" + e.getMessage());
                        }
                        break;
                }
            }
        });

        if (null != mCallback) {
            mCallback.setAdapter(mAdapter);
        }
    }

    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        // All values are turned into strings for the click monitor's macro replacement. The
        // request height is the screen width times 0.557047, truncated: a 1080 px screen gives
        // 601. The same width and height are also written as the clicked view's size.
        int rePxScreenWidth = DeviceUtils.getScreenWidth(mContext);//请求的屏幕宽
        int rePxWidth = rePxScreenWidth;//请求图片的控件的宽度
        int rePxHeight = (int) (rePxScreenWidth * 0.557047F);//请求图片的控件的高度
        macroReplaceBean.setRqWidth(String.valueOf(rePxWidth));
        macroReplaceBean.setRqHeight(String.valueOf(rePxHeight));
        macroReplaceBean.setWidth(String.valueOf(rePxWidth));//点击的View的宽度
        macroReplaceBean.setHeight(String.valueOf(rePxHeight));//点击的View的高度
        // These come from the item touch listener; until a touch has been recorded they are 0,
        // written as "0.0".
        macroReplaceBean.setDnX(String.valueOf(mDownX));//手指按下控件X坐标
        macroReplaceBean.setDnY(String.valueOf(mDownY));//手指按下控件Y坐标
        macroReplaceBean.setUpX(String.valueOf(mUpX));//手指抬起控件X坐标
        macroReplaceBean.setUpY(String.valueOf(mUpY));//手指抬起控件Y坐标
        macroReplaceBean.setDnAX(String.valueOf(mDownAX));//手指按下相对整个屏幕的X坐标
        macroReplaceBean.setDnAY(String.valueOf(mDownAY));//手指按下相对整个屏幕的Y坐标
        macroReplaceBean.setUpAX(String.valueOf(mUpAX));//手指抬起相对整个屏幕的X坐标
        macroReplaceBean.setUpAY(String.valueOf(mUpAY));//手指抬起相对整个屏幕的Y坐标
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;

    }

    /**
     * 处理新闻点击跳转
     *
     * @param context
     * @param view
     * @param infoBean
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean infoBean) {
        // Static entry for callers without a presenter. It reports the click with no channel and
        // opens the page with no channel, widget params or extras, so the 1004 path uses the
        // fallback channel name and sends no list ad extras.
        try {
            boolean isAd = infoBean.isAd();
            int contentType = isAd ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "1.34.18",
                    infoBean.getPositionId(), infoBean.getJjChannelId(), Integer.valueOf(infoBean.getAccessCp()),
                    infoBean.getCpKey(), infoBean.getCpSrc(),contentType, String.valueOf(infoBean.getDisplay()), infoBean.getUseScene());

            chooseUsePrireRaDetailPage(context, view, infoBean, null, null, false, null);

        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * 上报新闻曝光
     * @param context
     * @param infoBean
     */
    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean infoBean) {
        // The ad-place check comes before the ad check, so an item that is both gets 3, an ad gets
        // 1 and plain news keeps 2.
        int contentType = 2;//默认是资讯流
        if (infoBean.isAdPlace()) {
            contentType = 3;
        } else if (infoBean.isAd()) {
            contentType = 1;
        }
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "1.34.18",
                infoBean.getPositionId(), infoBean.getJjChannelId(), infoBean.getAccessCp(),
                infoBean.getCpKey(), infoBean.getCpSrc(), contentType, "", String.valueOf(infoBean.getDisplay()), true, infoBean.getUseScene());
    }

    /**
     * 根据资讯类型选择跳转的详情页
     * @param view
     * @param infoBean
     * @param widgetParams
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean infoBean,
                                                     @Nullable MultiChannel multiChannel, @Nullable PrireRaWidgetParams widgetParams,
                                                     boolean relation, @Nullable  Map<String, Object> extraMap ) {
        // Branch order: display 1004 opens the recommend channel list; ad items of 1001 to 1003
        // handle the click themselves; everything else, non-ad 1001 to 1003 items included, tries
        // CustomDetailActivity, then the click URL, then an app download. The 1004, ad,
        // CustomDetailActivity and built-in page paths mark the position as jumped, so the next
        // onReadyToShow skips reloading; the host-listener, action-intent and download paths do
        // not.
        String posId = infoBean.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage "+ infoBean);
        //推荐频道新闻二级列表页，跳转推荐容器
        if (infoBean.getDisplay() == 1004) {
            // Display 1004 is expected to be a CpuNativeCardItem; the cast throws for any other
            // class.
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) infoBean;
            String hotWord = cpuNativeCardItem.getHotWord();

            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", infoBean.getAccessCp());
            // The channel id and name get a "_recommend" suffix; without a channel, the name
            // starts from a fixed fallback string.
            intent.putExtra("channelId", infoBean.getJjChannelId()+"_recommend");
            intent.putExtra("channelName", (multiChannel != null ? multiChannel.getName() : "\u70ed\u699c")+"_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);
            if (widgetParams != null) {
                intent.putExtra("supportAdPadding", widgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
            }

            //传广告位置和广告ID
            ChannelBean channelBean = null;
            // List ad extras are sent only when the channel's first ChannelBean has a non-null
            // list of ad positions, which is copied into an ArrayList for the intent.
            if (multiChannel != null && (channelBean = multiChannel.getFirstChannel()) != null) {
                String adId = channelBean.getListADPlaceId();
                final List<Integer> listAdPos = channelBean.getListADPositionIds();
                DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:"+adId+", listAdPos:"+listAdPos);
                if (listAdPos != null) {
                    intent.putExtra("listAdId", adId);
                    intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos));
                }
            }

            context.startActivity(intent);
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else if(infoBean.getDisplay() == 1003 ||
                infoBean.getDisplay() == 1001 ||
                infoBean.getDisplay() == 1002) {
            //百度内容中的广告，直接处理点击
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage \u70b9\u51fb\u767e\u5ea6\u5185\u5bb9"+ infoBean);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) infoBean;
            // Non-ad items of these display types fall through to the general detail-page logic
            // below.
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);

                    // A running download is paused; a paused, downloaded, installed or failed one
                    // goes to handleCreativeView; any other status asks the server config whether
                    // to call handleCanClickView or handleCreativeView.
                    if (AppDownStatus.Running == downStatus) {
                        //正在下载
                        cpuNativeCardItem.pauseAppDownload();

                    } else if (AppDownStatus.DownPaused == downStatus) {
                        //暂停下载
                        cpuNativeCardItem.handleCreativeView(view);

                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);

                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);

                    } else if (AppDownStatus.DownFailed == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);

                    } else {
                        //开始下载
                        //看看是弹框还是直接下载
                        if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                            cpuNativeCardItem.handleCanClickView(view);
                        } else {
                            cpuNativeCardItem.handleCreativeView(view);
                        }
                    }

                } else {
                    // Ads that are not app downloads always go through handleCanClickView.
                    cpuNativeCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }

        Bundle extra = null;
        // Extras from the host's event callback are passed both to CustomDetailActivity and to the
        // built-in detail intent.
        if (widgetParams != null && widgetParams.getPrireRaEventCallback() != null) {
            extra = widgetParams.getPrireRaEventCallback().getExtra();
        }
        //尝试采用新版详情页，如果不支持则走默认的逻辑
        if (CustomDetailActivity.start(context, posId, infoBean.getJjChannelId(), infoBean, relation, true, extra)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }

        // A null or empty click URL skips all URL-based pages, so only the app download branch can
        // follow.
        Uri uri = infoBean.getClickUrl() != null ? Uri.parse(infoBean.getClickUrl()) : null;
        if (uri != null && !uri.toString().equals("")) {
            //设置使用SmartInfo内置的详情页面
            if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                // The built-in page is resolved by the data URI and limited to this app's package;
                // from an Activity it is started for result with request code 1, otherwise as a
                // new task.
                Intent intent = new Intent();

                intent.putExtra("intent_pos_id", posId);
                intent.putExtra("intent_adwebview_url", infoBean.getClickUrl());
                intent.putExtra("intent_channel_id", infoBean.getJjChannelId());
                intent.putExtra("intent_access_cp", infoBean.getAccessCp());
                intent.putExtra("relation", relation);
                intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                intent.putExtra("baseNews", infoBean);
                intent.putExtra("start_scene", 1);
                // slow_play is true only when the channel name equals a fixed string; without a
                // channel it is false.
                intent.putExtra("slow_play", "\u4e00\u8d77\u5b66".equals(multiChannel != null ? multiChannel.getName() : ""));

                //处理详情页参数方式
                if (extraMap != null) {
                    Object vDetailFullscreen = extraMap.get("DetailFullscreen");
                    Object vItemClickArea = extraMap.get("ItemClickArea");
                    // Missing or wrongly typed extraMap values default to false and "Others".
                    boolean detailFullscreen = vDetailFullscreen instanceof Boolean ? (Boolean) vDetailFullscreen : false;
                    String itemClickArea = vItemClickArea instanceof String ? (String) vItemClickArea : "Others";
                    //表示需要全屏播放
                    if (detailFullscreen) {
                        intent.putExtra("fullscreen_video" ,new FullscreenVideo()
                                .setPosId(posId)
                                .setChannelId(infoBean.getJjChannelId())
                                .setItemClickArea(itemClickArea)
                                .setvTitle(infoBean.getTitle())
                                .setvDuration(infoBean.getVideoDuration())
                                .setvPlayUrl(infoBean.getVideoUrl())
                                .setvThumbUrl(infoBean.getVideoThumbUrl())
                        );
                    }
                }

                if (extra != null) {
                    intent.putExtras(extra);
                }

                intent.setData(Uri.parse("smartapp://prirera/detail"));
                intent.setPackage(context.getPackageName());
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, 1);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            } else if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                //如果宿主已经设置了点击回调接口
                InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(infoBean);
            } else {
                // Fallback: an action built from the package name, with posId as the category and
                // the click URL as data, limited to this package.
                Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
                intent.setPackage(context.getPackageName());
                intent.addCategory(posId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(uri);
                context.startActivity(intent);
            }
        } else if (infoBean.getAppDownloadUrl() != null && infoBean.isAppDownload()) {
            // Needs the clicked view to contain the download layout id; when no controller is
            // built, nothing happens.
            DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R.id.cards_bigImage_download_layout);
            AppDownloadController appDownloadController = AppDownloadControlManager.getInstance(context).buildController(infoBean, posId, downloadLayout);
            if (appDownloadController != null) {
                appDownloadController.performClick();
            }
        }
    }

    /**
     * Posted because it is called from worker threads.
     */
    private void updateUI(final InfoStreamResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromResume(result);
            }
        });
    }

    /**
     * 更新UI界面
     * @param result
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + this.mChannel + " " + result.getResult());
        // Results other than Success are ignored, so a failed load leaves the current rows.
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());

            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());

            //添加状态
            addBottomItem(result);


            // Without an adapter, mData is still replaced but nothing is notified, scrolled or
            // played; the next initAdapter binds the filled list.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
                if (null != mCallback) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    //滚动到第一个位置
                    mCallback.scrollToPosition(0);
                }

                //检查是否需要自动播放
                RecyclerView recyclerView = mAdapter.getRecyclerView();
                autoPlayIfNeed(recyclerView, mAdapter, mData);
            }

        }
    }

    /**
     * Public entry for the host; it does nothing until the adapter is attached to a RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    /**
     * Each gate returns early: the global autoplay flag, the config flag, a channel that is
     * direct-play or a stream that forces list video plus a channel that allows autoplay, a
     * resumed page, a foreground card and a non-empty list.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter, final List<NewsCardItem> data) {
        //全局未开启自动播放
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        //配置未开启，不支持自动播放
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }

        //频道属性：
        // 资讯：不支持开启自动播放，短视频频道：支持开启自动播放
        if (!((mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo() ) && mChannel.isAutoPlayVideo())) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        //页面未resume，不支持自动播放
        if (!mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }

        //Card不是前台，不支持自动播放
        if (!mCallback.isForeground()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }

        //数据为空
        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }

        //等布局稳定后再通知可见位置变化，否则延迟1秒后重试
        LinearLayoutManager layoutManager;
        // Expects a LinearLayoutManager; a null manager ends the check with no retry.
        if ((layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager()) != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            boolean relayoutCompletely = false;
            final int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPos);
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder cardsItemBaseViewHolder = (CardsItemBaseViewHolder)viewHolder;
                // The layout counts as settled when the holder at the first visible position shows
                // the very same bean object as the list at that index and the adapter count equals
                // the list size.
                if (cardsItemBaseViewHolder.getNewsBean() != null && cardsItemBaseViewHolder.getNewsBean() == CommonUtils.getListIndex(data, firstVisibleItemPos) &&
                        totalItemCount == data.size()) {//目前只检测了DATA是否相等，在某些Adapter中，可能用到getItemViewType等，DATA相等getItemViewType不相等，这里不够严谨
                    //界面已稳定
                    relayoutCompletely = true;
                }
            }

            boolean computingLayout = recyclerView.isComputingLayout();
            boolean inLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount
                    + ", totalItemCount:" + totalItemCount
                    + ", relayoutCompletely:" + relayoutCompletely
            );
            if (relayoutCompletely &&
                    !computingLayout && !inLayout) {
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
            } else {
                // Otherwise it retries after 1000 ms; each retry runs every gate again, so it
                // stops once a gate fails, for example when the card leaves the foreground.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoPlayIfNeed(recyclerView, adapter, data);
                    }
                }, 1000);
            }
        }
    }

    /**
     * 更新UI显示
     * @param result
     * @param isClear
     */
    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        // Posted from the top-refresh worker.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * 顶部刷新后更新，清空老的数据，覆盖所有数据
     * @param result
     * @param isClear
     */
    private void updateUIFromTop(InfoStreamResult result, boolean isClear) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        // With clearing requested, the list is emptied and rebound first, so a failed refresh then
        // leaves an empty list and shows the empty view.
        if (isClear) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        //刷新成功且有数据时，替换全部数据
        if ((Result.Success == result.getResult()) && !CommonUtils.isEmpty(result.getNewsList())) {
            mData.clear();
            mData.addAll(result.getNewsList());

            addBottomItem(result);

            mAdapter.notifyDataSetChanged();
            if (null != mCallback) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);//从第一个位置开始滚动
            }

            if (result.getChannel() != null) {
                //释放所有缓存的广告View
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            //自动播放
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else {
            if (mData.isEmpty() &&
                    null != mCallback) {
                mCallback.showEmptyView(true);
            }
        }

        // The hint uses the row count after the update, without the footer: 20 new rows give the
        // refresh-count hint with 20, while No_net or Exception use their own text whatever the
        // count.
        int newCount = calculateDataSize();
        String hintText = getHintText(result, newCount);
        if (null != mCallback) {
            mCallback.setRefreshComplete(hintText);
        }
    }

    /**
     * Same value as getDataCount.
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    /**
     * 获取当前显示的数据个数，去掉底部状态项
     * @return
     */
    @Override
    public int getDataCount() {
        // Expects at most one footer, placed last by addBottomItem: 21 rows ending in a BottomBean
        // give 20.
        int len = CommonUtils.getListSize(mData);
        if (len > 0) {
            final NewsCardItem last = CommonUtils.getListIndex(mData, len-1);
            if (last instanceof BottomBean) {
                len -= 1;
            }
        }
        return len;
    }

    /**
     * 延迟指定时间后，用底部刷新的结果更新界面
     * @param
     */
    private void updateUIWhenBottomRefresh(final  InfoStreamResult result, int time) {
        // The delay serves the 500 ms no-network case; a delay of 0 still posts to the main
        // thread.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mCallback) {
                    mCallback.showEmptyView(false);
                }

                updataUIFromBottom(result);
            }
        }, time);
    }

    /**
     * 从底部拉动后刷新出来的数据在数据列表的最下面
     * @param result
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);

        // Success replaces mData with the helper's whole list, then notifies only the growth.
        if (Result.Success == result.getResult()) {
            int tempSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            //添加状态
            addBottomItem(result);
            int newSize = mData.size();
            // Example: 21 rows (20 news and a footer) growing to 31 report 10 rows inserted at
            // index 20, the old footer's slot, which moves the footer to the end.
            if (newSize > tempSize && !mIsHotWordChannel) {
                //数据增加时只通知新增的部分
                mAdapter.notifyItemRangeInserted(tempSize-1, newSize - tempSize);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == result.getResult()) {
            // Failures keep the rows and only update the existing footer: 2 for an exception, 1
            // for no network.
            updateLastItem(2);
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);
        }
    }

    //根据结果添加底部状态项，热搜频道成功时使用-1
    private void addBottomItem(InfoStreamResult result) {
        //添加状态
        if (Result.No_net == result.getResult()) {
            // Always appends exactly one footer: 1 for no network, 2 for an exception, otherwise
            // -1 for hot-word channels and 0 for the rest; getDataCount relies on it being last.
            mData.add(new BottomBean(1));
        } else if (Result.Exception == result.getResult()) {
            mData.add(new BottomBean(2));
        } else {
            mData.add(new BottomBean(mIsHotWordChannel ? -1 : 0));
        }
    }

    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);

        String text = "";
        Result resultType = result.getResult();
        // No_net and Exception map to fixed strings; any other result shows the count hint when
        // rows exist, else the no-data text.
        if (Result.No_net == resultType) {
            text = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == resultType) {
            text = mContext.getString(R.string.smart_info_data_load_fail);
        } else {
            if (recommondCount > 0) {
                text = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
            } else {
                text = mContext.getString(R.string.smart_info_no_data);
            }
        }

        return text;
    }

    /**
     * 更新底部状态，无网和出错
     * @param state
     */
    private void updateLastItem(final int state) {
        // Posted so that refresh paths can call it from any thread; mAdapter must already exist
        // when it runs.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(state);
            }
        });
    }

    /**
     * 实现InfoStreamNewsPresenter相关的逻辑
     */
    @Override
    public void onCardCreate() {
        // Creates the adapter and resets counting; it must run before any load result is applied,
        // because several update paths use mAdapter without a null check.
        mDataProcessHelper.resetCount();//为了重新开始计数
        initAdapter();

    }

    @Override
    public void onReadyToShow(boolean foreground) {
        final String posId = mChannel.getPositionId();
        // Set by chooseUsePrireRaDetailPage when a page is opened from a list with this position
        // id.
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);
        DebugLogUtil.d(TAG, "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);

        // Runs before any early return and preloads at most once per presenter.
        preLoadFeedAd(mContext);

        //从其他页面跳转回来的情景
        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            //立即重置跳转状态
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            // Coming back from another page keeps the list as it was and only resumes autoplay;
            // the ad SDK resume below is skipped as well.
            if (foreground) {//前台状态，需要播放
                autoPlayIfNeed();
            }
            return;
        }
        // Normal entry: getDataForEnterCard chooses between cache and refresh, then the ad SDK is
        // resumed for the list ad place.
        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    /**
     * When true, coming back from other pages is handled as a normal entry.
     */
    boolean mIgnoreJumpOtherPage = false;

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        this.mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * Set even when the SDK cannot load ads, so a preload is tried at most once per presenter.
     */
    boolean preLoadFeedAdDone = false;
    private void preLoadFeedAd(Context context) {
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                //预加载广告
                int imgHeight = 0;//此处暂传0
                // The ad width is the screen width minus the item padding on both sides, converted
                // with DeviceUtils.px2dp; the height is passed as 0.
                int adWidth = DeviceUtils.px2dp(context, DataCache.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd) * 2);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(),
                        mChannel.getListADPlaceId(), 1, null,
                        new AdPosition.Builder().setWidth(adWidth).setHeight(imgHeight).build());
            }
            preLoadFeedAdDone = true;
        }
    }

    @Override
    public void onCardHide() {
        //重置进入刷新标记
        mIsEnterRefreshed = false;
    }

    /**
     * 设置资讯所在的容器类型
     * @param containerType
     */
    public void setContainerType(int containerType) {
        // Forwarded to the top and bottom network loads.
        mContainerType = containerType;
    }

    /**
     * 获取配置的缓存数量
     * @return
     */
    private int getCacheNumber() {
        // Read from the server config on each call; it sets the size of the scroll-end trimming
        // window.
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * 设置成黑夜模式
     * @param darkMode
     */
    public void setDarkMode(boolean darkMode) {
        // Read only by initAdapter, so it takes effect at the next onCardCreate or onCardResume.
        mDarkMode = darkMode;
    }

    //是否还需要检查进入时自动刷新
    private boolean mCheckAutoRefresh = true;
}
