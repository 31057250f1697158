/*
 * Presents one channel's news list. Loads run on mWorkerPool, and results come back through the
 * main-looper handler, where mData is replaced, a BottomBean footer is appended and mAdapter is
 * notified. The list refreshes on entry, on top and bottom pulls, and is trimmed when a scroll
 * ends. initAdapter also routes item clicks to detail pages, ad handlers or app downloads and
 * starts video autoplay. onCardCreate or onCardResume must run first, because the update methods
 * call mAdapter without a null check.
 */
package app.smart.info.stream.sdk.infostream.newscard.presenter;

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

import gg.gg.gg.lflw.gg.infostream.AdSdKWrapper;
import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.activity.CustomDetailActivity;
import gg.gg.gg.lflw.gg.infostream.activity.PrireRaCpuRecChannelActivity;
import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadControlManager;
import gg.gg.gg.lflw.gg.infostream.appdownload.AppDownloadController;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import com.news.feed.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.infostream.db.DbUtils;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.FullscreenVideo;
import app.news.feed.sdk.core.infostream.entity.IBaseNews;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;
import gg.gg.gg.lflw.gg.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.infostream.newscard.InfoStreamDataRefresh;
import gg.gg.gg.lflw.gg.infostream.newscard.bean.BottomBean;
import gg.gg.gg.lflw.gg.infostream.newscard.cache.AdViewCache;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.model.Result;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewAdapter;
import gg.gg.gg.lflw.gg.infostream.newscard.view.RecyclerViewBaseAdapter;
import gg.gg.gg.lflw.gg.infostream.stats.BehaviorAnalysisManager;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {

    /**
     * Ends in the channel name, so log lines from the presenters of different channels can be told
     * apart.
     */
    private final String TAG;

    /**
     * 1.处理进入界面刷新
     * 2.处理切换频道刷新
     * 3.处理点击顶部刷新
     * 4.下拉刷新处理-底部上拉时刷新
     */

    private Context mContext;

    private final NewsCardViewCallback mCallback;

    /**
     * Runs the cache and network loads off the main thread. Workers are tagged TOP_REFRESH,
     * BOTTOM_REFRESH or CLEAR_CACHE, and the refresh methods look those tags up with getWorker.
     */
    private WorkerPool mWorkerPool;

    /**
     * Bound to the main looper, so every change to mData and every adapter notification made after
     * a worker ends runs on the UI thread.
     */
    private Handler mMainHandler;

    private DataProcessHelper mDataProcessHelper;

    /**
     * The list given to the adapter. It is only cleared and refilled on the main thread; workers
     * read copies or counts taken on that thread. When the update methods fill it, it ends with a
     * BottomBean footer.
     */
    private List<NewsCardItem> mData = new ArrayList<>();

    private RecyclerViewAdapter mAdapter;

    private static final String TOP_REFRESH = "top_refresh";

    private static final String BOTTOM_REFRESH = "bottom_refresh";

    private static final String CLEAR_CACHE = "clear_cache";

    /**
     * Static map shared by all presenters and keyed by channel id. This class only writes null for
     * its own channel, after each full list replacement.
     */
    public final static HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();

    /**
     * Static, so it is shared by all presenters. The first visible position saved by onCardExit
     * sizes the next cache read: needCount = sFirstPosition + 20, so an exit at position 15 later
     * asks the cache for 35 items.
     */
    private static int sFirstPosition = 0;

    private final MultiChannel mChannel;

    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * container_type参数,默认为1
     */
    private int mContainerType = 1;

    /**
     * 是否是夜间模式
     */
    private boolean mDarkMode;

    /**
     * Size of the last touched item view, stored by the touch listener on every event.
     */
    private int mViewWidth;
    private int mViewHeight;


    /**
     * Touch-down point relative to the item view (mDownX, mDownY) and on screen (the raw mDownAX,
     * mDownAY), read later by getMacroReplaceBean.
     */
    private float mDownX;
    private float mDownY;
    private float mDownAX;
    private float mDownAY;

    /**
     * Touch-up point in the same two coordinate spaces. Both sets keep their values from the last
     * gesture until the next one.
     */
    private float mUpX;
    private float mUpY;
    private float mUpAX;
    private float mUpAY;


    /**
     * 是否支持缓存
     */
    private boolean mSupportCache = true;
    /**
     * Cached from the channel once. A hot-word channel skips the bottom cache, gets a -1 footer,
     * and is always notified with notifyDataSetChanged instead of range changes.
     */
    final boolean mIsHotWordChannel;

    private final PrireRaPage mPrireRaPage;

    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel,
                                   @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        TAG = "NewsCardViewPresenter-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = callback;
        mContext = context;
        // The helper is built with the channel's position id and does all cache and network loads
        // for this presenter.
        mDataProcessHelper = DataProcessHelper.getInstance(mContext, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Passed to every cache and network call, so it only affects loads that start after this call.
     */
    public void setSupportCache(boolean supportCache) {
        this.mSupportCache = supportCache;
    }

    /**
     * Forwards the loader to the data helper, which is created in the constructor.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    /**
     * Resets the helper's count and builds a new adapter before onReadyToShow, so the entry
     * refresh it may start finds a live mAdapter.
     */
    @Override
    @Deprecated
    public void onCardResume() {
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    @Override
    @Deprecated
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    /**
     * Delegates to getDataForTopRefresh, which ignores the call while a TOP_REFRESH worker is
     * still in the pool.
     */
    @Override
    public void onCardTopRefresh(boolean isClear, String recomLocation) {
        getDataForTopRefresh(isClear, recomLocation);
    }

    /**
     * Puts the footer in state 0 and then starts a bottom load with the type "bottom_pull".
     */
    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        // Posted to the main thread. If a bottom worker is already running, the footer is still
        // set even though no new load starts.
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardExit(int firstItemPosition) {
        // Saved in a static field so that the next entry of any channel's card can read back
        // enough cached items to cover this position.
        sFirstPosition = firstItemPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null) {
            // Releases the ad SDK resources for this channel's list ad place. onReadyToShow
            // resumes them on the refresh path.
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    /**
     * Trims the list through getDataWhenScrollEnd once scrolling stops at firstVisibleItem.
     */
    @Override
    public void onCardScrollEnd(int firstVisibleItem) {
        getDataWhenScrollEnd(firstVisibleItem);
    }

    /**
     * Ignored until initAdapter has created the adapter.
     */
    @Override
    public void releaseCardImage() {
        if (null != mAdapter) {
            mAdapter.releaseCardItemImage();
        }
    }


    /**
     * 清除缓存中的数据和列表用户不可见的数据
     */
    private void getDataWhenScrollEnd(final int firstVisibleItem) {
        // Keeps the first firstVisibleItem + cacheNumber items. With first visible 30 and
        // cacheNumber 20, pos is 50: a 45-item list is left alone, while a 60-item list is cut to
        // 50, the helper's cache is trimmed and the list is read back from cache.
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + firstVisibleItem);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        mWorkerPool.execute(new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // cacheNumber comes from the remote config on every call, so a config change
                // alters the trim size at the next scroll end.
                final int pos = firstVisibleItem + getCacheNumber();
                final int dataSize = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + dataSize);
                // A list shorter than pos has nothing beyond the kept range, so no trim is done.
                if (dataSize < pos) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> datas = snapshot.subList(0, pos);
                    final List<NewsCardItem> temp = new ArrayList<>(datas);
                    // The helper is given the items to keep, so it can drop cached data for the
                    // rest before the cache is read again.
                    mDataProcessHelper.clearInvalidMemory(temp);
                    // The cache is read back for exactly the kept count. Topic items are not
                    // requested (false), unlike the entry path, which passes the channel's topic
                    // flag.
                    final InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, temp.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : cacheData.getNewsList().size() + ""));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    // Any failure in the trim is only logged, and the list on screen stays as it
                    // was.
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        });
    }


    /**
     * Hands the trim result to the main thread, where mData may be changed.
     */
    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }


    /**
     * Only a Success result replaces mData. Any other result leaves the list and adapter as they
     * were.
     */
    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        // A list that got shorter gets a range-removal notification so visible items keep their
        // place. A list that stayed the same or grew, or any list in a hot-word channel, gets a
        // full refresh.
        if (Result.Success == result.getResult()) {
            final int tempSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            final int newSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            // The footer is added after newSize is read, so newSize still counts only the cached
            // items.
            addBottomItem(result);
            // newSize is measured before the footer is appended, so the removed count is the
            // difference in item counts less the footer, which stays.
            if ((newSize < tempSize) && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(newSize, (tempSize - newSize - 1));
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (null != mCallback) {
                mCallback.showEmptyView(false);
            }
        }

    }


    /**
     * Decides on the worker thread between an automatic network refresh, a fill from cache and an
     * autoplay of the existing list. curDataSize is read on the main thread before the worker
     * starts and excludes the footer.
     */
    private void getDataForEnterCard() {

        // Counted here because the worker must not read mData while the main thread changes it.
        final int curDataSize = calculateDataSize();

        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // sFirstPosition + 20 items are read from cache, enough to show the item saved by
                // onCardExit plus a page below it.
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());

                if (mChannel.isHotWordChannel()) {  //热词频道只在没有数据时刷新
                    if (curDataSize < 1) {    //当前数据为空的话才尝试刷新
                        showRefreshView("enter_refresh");
                    }
                    return;
                }

                final boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needRefresh + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);

                // mCheckAutoRefresh starts true and is cleared after the first automatic refresh.
                // After that, a list that already has items is not refreshed on entry again, even
                // if the stored refresh time says it is due.
                if (!mCheckAutoRefresh && curDataSize > 0) {//已检查过自动刷新且已有数据时不再刷新
                    needRefresh = false;
                }

                if (needRefresh && isNetworkAvailable) {  //需要刷新且有网络时刷新
                    mDataProcessHelper.resetCount();
                    // This worker has the same TOP_REFRESH tag that getDataForTopRefresh looks up
                    // with getWorker, so it is removed from the pool before the refresh view is
                    // requested.
                    mWorkerPool.remove(this); //尝试移除刷新线程
                    showRefreshView("enter_refresh");
                    // Marks the automatic refresh as done for this presenter, so later entries
                    // with data skip it.
                    mCheckAutoRefresh = false;
                } else {
                    // No refresh, either because none is due or because there is no network. An
                    // empty list is filled from cache, and only an Exception from the cache shows
                    // the refresh view.
                    if (curDataSize < 1) {  //当前数据为空的话才尝试从缓存取数据(缓存兜底)
                        final InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                        if (Result.Exception == result.getResult()) {  //缓存也没有数据，显示刷新
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                            showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                            updateUI(result);  //获取到了结果就通知界面更新
                        }

                    } else {   //已有数据，不需要刷新，尝试自动播放
                        // Posted to the main thread because mAdapter, its RecyclerView and mData
                        // are used there.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
                            }
                        });
                    }
                }
            }
        };
        mWorkerPool.execute(worker);  //将工作加入线程池中来执行
    }

    /**
     * Reads from cache first and shows what it finds, then triggers a network refresh only when
     * online and when the switch-channel interval check allows it.
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                // An Exception from the cache means there is nothing to show, so a refresh is
                // asked for at once.
                if (Result.Exception == result.getResult()) {
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(result);
                    // Data from the cache has already been shown, so without network the list
                    // simply stays as it is.
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        //没网不刷新
                        return;
                    }
                    final boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
                    DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);
                    if (needRefresh) {
                        mDataProcessHelper.resetCount();
                        showRefreshView("enter_refresh");
                    }
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Posted to the main thread because the callback shows the refresh view. The type object
     * ("enter_refresh" from both entry paths) is passed through unchanged.
     */
    private void showRefreshView(final Object refreshType) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mCallback) {
                    mCallback.showRefreshView(refreshType);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * Walks mData from the end, skips the footer, and returns the last NewsEntry, or null if there
     * is none. On the way it counts the ordinary news after that entry, leaving out ads and ad
     * places. For [entry, news, ad, news, footer] the entry is returned with numberBehind 2.
     */
    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry lastNewsEntry = null;
        int behindCount = 0;
        final int dataSize = mData.size();
        // Checked in this order: footer, then NewsEntry, then IBaseNews. So an item that is both a
        // NewsEntry and an IBaseNews ends the walk and is not counted.
        for (int index = dataSize - 1; index >= 0; index--) {
            NewsCardItem bean = mData.get(index);
            if (bean instanceof BottomBean) {
                continue;
            }
            if (bean instanceof NewsEntry) {
                lastNewsEntry = (NewsEntry) bean;
                break;
            }
            if (bean instanceof IBaseNews) {
                IBaseNews baseNews = (IBaseNews) bean;
                if (!baseNews.isAd() && !baseNews.isAdPlace()) {
                    behindCount++;
                }
            }
        }
        // If no NewsEntry is found, the count is dropped and null is passed on to the loads.
        if (null != lastNewsEntry) {
            lastNewsEntry.setNumberBehind(behindCount);
        }
        return lastNewsEntry;
    }

    /**
     * Allows one top refresh at a time. The last entry is read on the calling thread, and the load
     * and the stored refresh time are done on the worker.
     */
    private void getDataForTopRefresh(final boolean isClear, final String recomLocation) {
        // Any worker still in the pool with the TOP_REFRESH tag blocks this call, and that
        // includes the entry worker.
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (null != worker) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        // Read before the worker starts, so mData is read on the thread that changes it.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + isClear + ", type:" + recomLocation);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Starts as an Exception result. Without network only its type changes to No_net,
                // and its news list stays null.
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, isClear);
                } else {
                    // isClear, recomLocation, container type, cache support and the last entry are
                    // all given to the helper, which returns the combined list to show.
                    result = mDataProcessHelper.getAllDataForRefreshTop(isClear, recomLocation, mContainerType, mSupportCache, lastNewsEntry);
                    // Stored after every network attempt, success or not, so the automatic entry
                    // refresh interval starts from this time.
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result, isClear);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Allows one bottom load at a time. The cache is tried first, except in hot-word channels, and
     * the network is used only when the cache returns an Exception.
     */
    private void getDataForBottomRefresh(final String type) {
        // A pending or running BOTTOM_REFRESH worker makes this call a no-op.
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (null != worker) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        // Read on the calling thread before the worker starts, for the same reason as in the top
        // refresh.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);

                mAdapter.getItemCount();
                //热词频道不从缓存取数据
                InfoStreamResult cacheResult = mIsHotWordChannel
                        ? new InfoStreamResult(Result.Exception, null)
                        : mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);
                // Only an Exception from the cache leads to the network. Any other cache result is
                // shown as it is.
                if (Result.Exception == cacheResult.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        result.setResult(Result.No_net);
                        // Delayed by 500 ms, so the footer's loading state is visible for a moment
                        // before it turns into the no-network state.
                        updateUIWhenBottomRefresh(result, 500);
                    } else {
                        InfoStreamResult newResult = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, type, mSupportCache, lastNewsEntry);
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(newResult, 0);
                    }
                } else {
                    updateUIWhenBottomRefresh(cacheResult, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }


    /**
     * Creates a new adapter over mData and the current dark-mode flag each time it is called, and
     * hands it to the callback. setDarkMode must therefore be called before onCardCreate or
     * onCardResume to take effect.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        // An item removed in the adapter is also removed from the helper's cache, so a later cache
        // read does not bring it back.
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem itemData, int position) {
                mDataProcessHelper.removeCache(itemData);
            }
        });
        // Stores the item size and the touch-down and touch-up points of each gesture. These
        // become the coordinates in the click-report macros built for the next click.
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View view, MotionEvent event, NewsCardItem newsCardItem, int position) {
                mViewWidth = view.getWidth();
                mViewHeight = view.getHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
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
                // Returning false leaves the event unconsumed, so normal touch and click handling
                // still runs.
                return false;
            }
        });
        // Handles clicks on content items. NewsCardItemAd items return early, and only data type
        // 13 is acted on.
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, NewsCardItem itemData, boolean circulatorEnable, @Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // Items of type NewsCardItemAd return here before any statistics or navigation.
                if (itemData instanceof NewsCardItemAd) {
                    return;
                }
                // Only data type 13 is treated as InfoStreamNewsBean. Every other type is ignored.
                switch (itemData.getDataType()) {
                    case 13:
                        try {
                            // A type-13 item of another class makes this cast throw, and the catch
                            // below only logs it.
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) itemData;
                            final boolean isAd = newsBean.isAd();
                            int newsType = isAd ? 1 : 2;
                            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME", mChannel.getPositionId(), mChannel.getId(), newsBean.getAccessCp(),
                                    newsBean.getCpKey(), newsBean.getCpSrc(), newsType, String.valueOf(newsBean.getDisplay()), newsBean.getUseScene());
                            // Click monitors are reported only once per bean, and only when it has
                            // monitor entries. The macro bean carries the current touch points and
                            // the position.
                            if (!newsBean.hasReportClick() && !CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
                                MonitorReportManager.getInstance().reportClick(newsBean, getMacroReplaceBean(position));
                            }

                            // Navigation comes before the history and behavior reports, so an
                            // exception thrown while opening the page skips those reports.
                            chooseUsePrireRaDetailPage(mContext, view, newsBean,
                                    mChannel, mPrireRaPage.getPrireRaWidgetParams(), circulatorEnable, map);
                            // History is kept only when the stream config supports a history list,
                            // and never for ads.
                            if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()) {
                                if (!isAd) {
                                    //记录历史浏览报道
                                    DbUtils.insertOrUpdateHistory(newsBean);
                                }
                            }

                            // In mixed channels a non-ad click is reported as a video click when
                            // the item's view type is 9, and as an image-text click otherwise.
                            if (mChannel.isBaiduMixed() && !isAd) {
                                if (newsBean.getItemViewType() == 9) {
                                    //上报视频点击事件
                                    BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                                } else {
                                    //上报图文点击事件
                                    BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                                }
                            }

                        } catch (Exception throwable) {
                            // Every failure in the click handling, from the cast to the reports,
                            // ends here and is only logged.
                            DebugLogUtil.d(TAG, "onItemClick:" + throwable.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        if (null != mCallback) {
            mCallback.setAdapter(mAdapter);
        }

    }

    /**
     * Fills the click-report macros. The width is the screen width and the height is screenWidth *
     * 0.557047, cut to an int: 1080 px gives 601. Touch points are taken from the last recorded
     * gesture as strings.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean replaceBean = new MacroReplaceBean();
        final int screenWidth = DeviceUtils.getScreenWidth(mContext);
        // Truncated by the int cast rather than rounded: 1080 * 0.557047 = 601.6, which becomes
        // 601.
        final int imageHeight = (int) (screenWidth * 0.557047f);
        final String width = String.valueOf(screenWidth);
        final String height = String.valueOf(imageHeight);
        replaceBean.setRqWidth(width);
        replaceBean.setRqHeight(height);
        replaceBean.setWidth(width);
        replaceBean.setHeight(height);
        replaceBean.setDnX(String.valueOf(mDownX));
        replaceBean.setDnY(String.valueOf(mDownY));
        replaceBean.setUpX(String.valueOf(mUpX));
        replaceBean.setUpY(String.valueOf(mUpY));
        replaceBean.setDnAX(String.valueOf(mDownAX));
        replaceBean.setDnAY(String.valueOf(mDownAY));
        replaceBean.setUpAX(String.valueOf(mUpAX));
        replaceBean.setUpAY(String.valueOf(mUpAY));
        replaceBean.setReferPage("list");
        replaceBean.setPosition(String.valueOf(position));
        return replaceBean;
    }

    /**
     * Static entry point for news clicks made outside a presenter. It reports with a null channel
     * and opens the item with no widget params, no circulation and no extra map.
     */
    public static void handleNewsClick(Context mContext, View view, InfoStreamNewsBean infoStreamNewsBean) {
        try {
            int newsType = infoStreamNewsBean.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, null, "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME"
                    , infoStreamNewsBean.getPositionId(), infoStreamNewsBean.getJjChannelId(), infoStreamNewsBean.getAccessCp(),
                    infoStreamNewsBean.getCpKey(), infoStreamNewsBean.getCpSrc(), newsType, String.valueOf(infoStreamNewsBean.getDisplay()),
                    infoStreamNewsBean.getUseScene());
            chooseUsePrireRaDetailPage(mContext, view, infoStreamNewsBean, null, null, false, null);
        } catch (Exception throwable) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + throwable.getMessage());
        }
    }

    /**
     * Static exposure report. An ad place gives type 3, any other ad gives 1 and ordinary news
     * gives 2. The ad-place test comes first, so an item that is both is reported as 3.
     */
    public static void handleNewsImpression(Context mContext, View view, InfoStreamNewsBean infoStreamNewsBean) {
        int newsType = 2;
        if (infoStreamNewsBean.isAdPlace()) {
            newsType = 3;
        } else if (infoStreamNewsBean.isAd()) {
            newsType = 1;
        }

        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, null, "gg.gg.gg.lflw.gg.infostream.BuildConfig.VERSION_NAME",
                infoStreamNewsBean.getPositionId(), infoStreamNewsBean.getJjChannelId(),
                infoStreamNewsBean.getAccessCp(), infoStreamNewsBean.getCpKey(), infoStreamNewsBean.getCpSrc(),
                newsType, "", String.valueOf(infoStreamNewsBean.getDisplay()), true, infoStreamNewsBean.getUseScene());
    }

    /**
     * Picks where a click goes from the item's display value and data. 1004 opens the
     * recommendation-channel activity. 1001 to 1003 ads are handled by the native item itself.
     * Otherwise CustomDetailActivity is tried, then the click URL, and finally an app download
     * when there is no URL. Each path that navigates sets the jump flag that onReadyToShow checks.
     */
    private static void chooseUsePrireRaDetailPage(Context mContext, View view, InfoStreamNewsBean infoStreamNewsBean,
                                                     @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams prireRaWidgetParams,
                                                     boolean circulatorEnable, @Nullable Map<String, Object> map) {

        String mPosId = infoStreamNewsBean.getPositionId();
        final String TAG = "NewsCardViewPresenter";
        DebugLogUtil.d(TAG, "chooseUsePrireRaDetailPage " + infoStreamNewsBean);

        // Display 1004 is cast to CpuNativeCardItem, so an item with that display and another
        // class makes this throw to the caller.
        if (infoStreamNewsBean.getDisplay() == 1004) {
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) infoStreamNewsBean;
            String hotWord = cpuNativeCardItem.getHotWord();
            Intent cpuIntent = new Intent(mContext, PrireRaCpuRecChannelActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context.
            if (!(mContext instanceof Activity)) {
                cpuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            cpuIntent.putExtra("posId", mPosId);
            cpuIntent.putExtra("channelCp", infoStreamNewsBean.getAccessCp());
            // The channel id and name get a "_recommend" suffix. With no channel, the fixed
            // default name in the code is used.
            cpuIntent.putExtra("channelId", infoStreamNewsBean.getJjChannelId() + "_recommend");
            // The channel name falls back to the fixed default when the click came from the static
            // handleNewsClick, which passes a null channel.
            cpuIntent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            cpuIntent.putExtra("hotWord", hotWord);
            cpuIntent.putExtra("isDark", false);
            if (prireRaWidgetParams != null) {
                cpuIntent.putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding());
                cpuIntent.putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            }

            ChannelBean cpuRecChannel = null;
            // List ad extras come from the channel's first sub-channel and are added only when it
            // lists ad positions.
            if (channel != null && (cpuRecChannel = channel.getFirstChannel()) != null) {
                String adPlaceId = cpuRecChannel.getListADPlaceId();
                List<Integer> adLocations = cpuRecChannel.getListADPositionIds();
                DebugLogUtil.d(TAG, "chooseUsePrireRaDetailPage adId:" + adPlaceId + ", listAdPos:" + adLocations);
                if (adLocations != null) {
                    cpuIntent.putExtra("listAdId", adPlaceId);
                    cpuIntent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(adLocations));
                }
            }

            mContext.startActivity(cpuIntent);
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            return;
        } else if (infoStreamNewsBean.getDisplay() == 1003 ||
                infoStreamNewsBean.getDisplay() == 1001 ||
                infoStreamNewsBean.getDisplay() == 1002) {
            // Only ads of these displays are handled here. Non-ad items of the same displays go on
            // to the general detail-page path below.
            DebugLogUtil.d(TAG, "chooseUsePrireRaDetailPage 点击百度内容" + infoStreamNewsBean);
            CpuNativeCardItem item = (CpuNativeCardItem) infoStreamNewsBean;
            // Download ads act on their download state. Any other ad gets the can-click handler.
            if (item.isAd()) {
                if (item.isAppDownload()) {
                    final int mAppDownProgress = item.getAppDownProgress();
                    final AppDownStatus mAppDownStatus = item.getAppDownStatus();
                    DebugLogUtil.d(TAG, "chooseUsePrireRaDetailPage downStatus:" + mAppDownStatus
                            + ", downProgress:" + mAppDownProgress);
                    // A running download is paused. Paused, downloaded, installed and failed
                    // states all use the creative-view handler. Any other state depends on the
                    // download confirm policy in the remote config.
                    if (AppDownStatus.Running == mAppDownStatus) {
                        item.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == mAppDownStatus) {
                        item.handleCreativeView(view);
                    } else if (AppDownStatus.DownSuccessful == mAppDownStatus) {
                        item.handleCreativeView(view);
                    } else if (AppDownStatus.InstallSuccessful == mAppDownStatus) {
                        item.handleCreativeView(view);
                    } else if (AppDownStatus.DownFailed == mAppDownStatus) {
                        item.handleCreativeView(view);
                    } else {
                        // With the confirm policy on, an unstarted download goes through the
                        // can-click handler instead of the creative-view handler.
                        if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                            item.handleCanClickView(view);
                        } else {
                            item.handleCreativeView(view);
                        }
                    }
                } else {
                    // Ads that are not downloads always use the can-click handler.
                    item.handleCanClickView(view);
                }
                // Set after every ad click here, even a pause, so the next onReadyToShow skips the
                // entry refresh once.
                InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
                return;
            }
        }

        // The host's event callback can add extras. They are given to CustomDetailActivity and
        // copied into the built-in detail intent.
        Bundle extraBundle = null;
        if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
            extraBundle = prireRaWidgetParams.getPrireRaEventCallback().getExtra();
        }
        // A true result means CustomDetailActivity took over the click, so no other path runs.
        if (CustomDetailActivity.start(mContext, mPosId, infoStreamNewsBean.getJjChannelId(),
                infoStreamNewsBean, circulatorEnable, true, extraBundle)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            return;
        }

        // A null click URL and an empty one are both handled by the download branch at the end.
        Uri uri = infoStreamNewsBean.getClickUrl() != null ? Uri.parse(infoStreamNewsBean.getClickUrl()) : null;
        if ((uri != null) && !uri.toString().equals("")) {
            // The built-in detail page is opened by an implicit intent for the detail URI, limited
            // to this app's package. Otherwise the click goes to the host's listener, or else to a
            // VIEW-style action with the position id as a category.
            if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                Intent intentDetail = new Intent();
                intentDetail.putExtra("intent_pos_id", mPosId);
                intentDetail.putExtra("intent_adwebview_url", infoStreamNewsBean.getClickUrl());
                intentDetail.putExtra("intent_channel_id", infoStreamNewsBean.getJjChannelId());
                intentDetail.putExtra("intent_access_cp", infoStreamNewsBean.getAccessCp());
                intentDetail.putExtra("relation", circulatorEnable);
                intentDetail.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                intentDetail.putExtra("baseNews", infoStreamNewsBean);
                intentDetail.putExtra("start_scene", 1);
                // Slow play is turned on only when the channel's name equals the fixed name in
                // this expression, and is off when there is no channel.
                intentDetail.putExtra("slow_play", "一起学".equals(channel != null ? channel.getName() : ""));
                if (null != map) {
                    Object vDetailFullscreen = map.get("DetailFullscreen");
                    Object vItemClickArea = map.get("ItemClickArea");
                    // A missing or non-Boolean DetailFullscreen entry means no fullscreen video. A
                    // missing or non-String ItemClickArea defaults to "Others".
                    boolean detailFullscreen = vDetailFullscreen instanceof Boolean ? (boolean) vDetailFullscreen : false;
                    String itemClickArea = vItemClickArea instanceof String ? (String) vItemClickArea : "Others";
                    if (detailFullscreen) {
                        intentDetail.putExtra("fullscreen_video",
                                new FullscreenVideo().setPosId(mPosId)
                                        .setChannelId(infoStreamNewsBean.getJjChannelId())
                                        .setItemClickArea(itemClickArea)
                                        .setvTitle(infoStreamNewsBean.getTitle())
                                        .setvDuration(infoStreamNewsBean.getVideoDuration())
                                        .setvPlayUrl(infoStreamNewsBean.getVideoUrl())
                                        .setvThumbUrl(infoStreamNewsBean.getVideoThumbUrl()));
                    }
                }

                if (extraBundle != null) {
                    intentDetail.putExtras(extraBundle);
                }
                // The detail screen is matched by this URI, and setPackage keeps the intent inside
                // this app.
                intentDetail.setData(Uri.parse("smartapp://prirera/detail"));
                intentDetail.setPackage(mContext.getPackageName());
                // From an Activity, the page is started for a result with request code 1. Any
                // other context needs a new task and gets no result.
                if (!(mContext instanceof Activity)) {
                    intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intentDetail);
                } else {
                    ((Activity) mContext).startActivityForResult(intentDetail, 1);
                }

                InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, true);
            } else {
                // A host-registered listener gets the click in place of the default VIEW intent.
                if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                    InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(infoStreamNewsBean);
                } else {
                    // The action is built from the package name, and the position id is added as a
                    // category, so only a matching activity of this app can open the URL.
                    Intent intent = new Intent(mContext.getPackageName() + ".smart.system.info.action.VIEW");
                    intent.setPackage(mContext.getPackageName());
                    intent.addCategory(mPosId);
                    if (!(mContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }
            }
        } else {    //说明不是跳转到落地页，直接下载即可
            // With no landing URL, only an item that has a download URL and is marked as an app
            // download does anything. Otherwise the click has no effect.
            if (infoStreamNewsBean.getAppDownloadUrl() != null && infoStreamNewsBean.isAppDownload()) {
                // The download controller is bound to the download layout inside the clicked view.
                // A null controller means no download is started.
                DownloadLayout layout = view.findViewById(R.id.cards_bigImage_download_layout);
                AppDownloadController controller = AppDownloadControlManager.getInstance(mContext).buildController(infoStreamNewsBean, mPosId, layout);
                if (controller != null) {
                    controller.performClick();
                }
            }
        }
    }

    /**
     * Moves an entry-path result to the main thread for updateUIFromResume.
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
     * Used by the entry path. A Success result replaces the list, appends the footer, clears the
     * saved bottom ad position, scrolls to the top and tries autoplay. Any other result does
     * nothing.
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + this.mCallback.isForeground() + ", " + mChannel + " " + result.getResult());
        // A cache miss on entry comes back as Exception and has already requested the refresh
        // view, so only Success needs handling here.
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(result);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
                // Cleared after each full list replacement, the same as after a top refresh.
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

                if (null != mCallback) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    // Always scrolls to the top, not to sFirstPosition, which only sized the cache
                    // read.
                    mCallback.scrollToPosition(0);
                }

                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData); //兜底自动播放
            }
        }
    }

    /**
     * Public entry point for autoplay. It does nothing until the adapter exists and is attached to
     * a RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    /**
     * Starts playback on the visible items only after every gate passes and the first visible row
     * is bound to the same list item. While layout is not settled it checks again every 1000 ms,
     * and it stops once any gate fails.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter recyclerViewAdapter, final List<NewsCardItem> newsCardItemList) {
        // Gates run in order: global autoplay, remote autoplay config, channel play settings,
        // resumed state, foreground state and a non-empty list. Each failure ends the attempt
        // without a retry.
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        // Remote config can turn off autoplay even when the global switch is on.
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }
        // The channel must allow video autoplay, and it must either be a direct-play channel or
        // have list video play forced by the stream config.
        if (!(mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) || !mChannel.isAutoPlayVideo()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        // Checked on every retry as well, so a delayed retry stops once the page has paused.
        if (!mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }
        if (!mCallback.isForeground()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }
        // An empty list has nothing to play and is not retried.
        if (CommonUtils.isEmpty(newsCardItemList)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }

        int firstVisibleItem, visibleItemCount, totalItemCount;
        LinearLayoutManager manager;
        // Without a layout manager nothing happens and no retry is posted.
        if ((manager = (LinearLayoutManager) recyclerView.getLayoutManager()) != null) {

            visibleItemCount = manager.getChildCount();
            totalItemCount = manager.getItemCount();

            boolean relayoutCompletely = false;
            // The layout counts as complete only when the first visible holder shows the very same
            // object that is at that index in the list, and the adapter's item count equals the
            // list size.
            firstVisibleItem = manager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder baseViewHolder = (CardsItemBaseViewHolder) viewHolder;
                // Compared by reference, so a holder still showing an item from before a list
                // replacement does not count.
                if (baseViewHolder.getNewsBean() != null && baseViewHolder.getNewsBean() == CommonUtils.getListIndex(newsCardItemList, firstVisibleItem)) {
                    // A different count means the adapter has not caught up with the latest change
                    // to mData.
                    if (totalItemCount == newsCardItemList.size()) {
                        relayoutCompletely = true;
                    }
                }
            }

            boolean isComputingLayout = recyclerView.isComputingLayout();
            boolean isInLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount +
                    ", totalItemCount:" + totalItemCount +
                    ", relayoutCompletely:" + relayoutCompletely);
            // Playback changes are not sent while the RecyclerView is computing or running a
            // layout. In that case the check is tried again later.
            if (relayoutCompletely && !isComputingLayout && !isInLayout) {
                // The four visible-position values are passed in order to the adapter, which picks
                // what to play.
                final int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                recyclerViewAdapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
            } else {
                //布局尚未完成，稍后重试
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoPlayIfNeed(recyclerView, recyclerViewAdapter, newsCardItemList);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Moves a top-refresh result to the main thread, together with its clear flag.
     */
    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * With isClear the old list is dropped at once. A successful, non-empty result replaces the
     * list and resets the scroll, ad views and bottom ad position. Whatever the result, the
     * callback then gets a hint text built from the footer-free count.
     */
    private void updateUIFromTop(InfoStreamResult result, boolean isClear) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        // Clearing before the result is checked means a clear refresh that fails leaves an empty
        // list, and then the empty view is shown.
        if (isClear) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A Success with an empty list is handled like a failure: the current items stay, and the
        // hint text reports that there is no data.
        if ((Result.Success == result.getResult()) && !CommonUtils.isEmpty(result.getNewsList())) {
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            mAdapter.notifyDataSetChanged();
            if (null != mCallback) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }

            if (null != result.getChannel()) {
                // Ad views cached for the result's channel and list ad place are released, since
                // the list they belonged to has just been replaced.
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData); //兜底自动播放
        } else {
            // The empty view is shown only when there is nothing left to show, so a failed refresh
            // over existing items keeps them.
            if (mData.isEmpty() && (null != mCallback)) {
                mCallback.showEmptyView(true);
            }
        }
        // This counts the whole list without the footer, not only the items that are new, and it
        // is the number given to the hint text.
        final int newCount = calculateDataSize();
        final String text = getHintText(result, newCount);
        if (null != mCallback) {
            mCallback.setRefreshComplete(text);
        }
    }

    /**
     * Same count as getDataCount.
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    /**
     * Number of news items, not counting a BottomBean at the end. An 11-item list ending in a
     * footer gives 10. An empty or null list gives 0.
     */
    @Override
    public int getDataCount() {
        // getListSize is used instead of mData.size(), and the footer is found through
        // getListIndex on the last index.
        int size = CommonUtils.getListSize(mData);
        if (size > 0) {
            NewsCardItem cardItem = (NewsCardItem) CommonUtils.getListIndex(mData, size - 1);
            if (cardItem instanceof BottomBean) {
                size--;
            }
        }
        return size;
    }

    /**
     * Posts the bottom result with the given delay. The empty view is hidden before the list is
     * updated, whatever the result.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delay) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mCallback) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(result);
            }
        }, delay);

    }

    /**
     * Success replaces the list and appends the footer. Exception sets the footer to state 2 and
     * No_net to state 1. Any other result type does nothing.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            final int tempSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            final int newSize = mData.size();
            // newSize includes the new footer, so when the list grew, the grown count equals the
            // number of inserted rows.
            if ((newSize > tempSize) && !mIsHotWordChannel) {
                // Rows are inserted from the old footer's index onward. With 11 old rows (10 items
                // and a footer) and 16 new rows, 5 rows are inserted from index 10 and the footer
                // moves to 15.
                mAdapter.notifyItemRangeInserted(tempSize - 1, (newSize - tempSize));
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == result.getResult()) {
            // The footer is updated on the main thread while the list is left as it was, so the
            // loaded items stay on screen.
            updateLastItem(2);
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);
        }
    }

    /**
     * Appends the footer, with a state that depends on the result: 1 for no network, 2 for an
     * exception, and otherwise 0, or -1 in hot-word channels. updateLastItem uses the same states
     * for the existing footer.
     */
    private void addBottomItem(InfoStreamResult result) {
        if (Result.No_net == result.getResult()) {  //没网络同样是没有数据
            mData.add(new BottomBean(1));
        } else if (Result.Exception == result.getResult()) {  //异常是有网，但是服务没数据
            mData.add(new BottomBean(2));
        } else {  //其他情况都是加载更多吧
            // Every other result shows the load-more footer. Hot-word channels get -1 instead.
            mData.add(new BottomBean(mIsHotWordChannel ? -1 : 0));
        }
    }


    /**
     * Builds the top-refresh hint: no network and exception each have their own message. Any other
     * result shows the count when it is above 0, and otherwise the no-data message.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        String text = "";
        final Result resultType = result.getResult();
        if (Result.No_net == resultType) {   // 普通的点击刷新没有网络
            text = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == resultType) {  //网络数据异常
            text = mContext.getString(R.string.smart_info_data_load_fail);
        } else {
            // The count is put into a formatted string resource. When the count is 0, the no-data
            // message is shown even for a Success result.
            if (recommondCount > 0) {
                text = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
            } else {
                text = mContext.getString(R.string.smart_info_no_data);
            }
        }
        return text;
    }

    /**
     * Posted to the main thread because it changes the adapter's footer view, with the states
     * described at addBottomItem.
     */
    private void updateLastItem(final int state) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(state);
            }
        });
    }

    /**
     * Resets the helper's count and builds the adapter, without starting a load. That is left to
     * onReadyToShow.
     */
    @Override
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    /**
     * Preloads feed ads once. After a return from a page opened by a click, the jump flag is
     * cleared and only autoplay is tried. Otherwise the entry load runs and the list ad place is
     * resumed.
     */
    @Override
    public void onReadyToShow(boolean foreground) {
        String mPosId = mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(mPosId);
        DebugLogUtil.d(TAG, "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);
        // Preloading runs before the jump check, so it happens even when this call returns early.
        preLoadFeedAd(mContext);
        // mIgnoreJumpOtherPage makes the jump flag be ignored, so the entry load runs even after a
        // click.
        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            // The flag is cleared here, so only the first show after a jump is skipped. That early
            // return also skips resuming the ad place.
            InfoStreamManager.getInstance().setIsJumpOtherPage(mPosId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (foreground) {
                autoPlayIfNeed();
            }
            return;
        } else {
            // Runs on a worker and returns at once. The ad place resume below does not wait for
            // it.
            getDataForEnterCard();
        }
        if (mChannel != null) {
            // Paired with the destroy call in onCardExit for the same list ad place id.
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    /**
     * 为true时忽略跳转其他页面的标记，照常走进入刷新流程
     */
    boolean mIgnoreJumpOtherPage = false;

    /**
     * When set to true, onReadyToShow ignores the jump flag and always runs the entry load.
     */
    public void setIgnoreJumpOtherPage(boolean isJumpOtherPage) {
        mIgnoreJumpOtherPage = isJumpOtherPage;
    }

    /**
     * Starts true. getDataForEnterCard clears it after its first automatic refresh, and after that
     * a list that already has items is not auto-refreshed on entry.
     */
    private boolean mCheckAutoRefresh = true;

    /**
     * Set after the first preload attempt, even when SDK loading was not allowed, so this
     * presenter never tries again.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Requests one feed ad for the channel's list ad place. The width is the screen width less the
     * card padding on both sides, converted to dp: 1080 px less 2 × 32 px gives 1016 px. A height
     * of 0 is passed.
     */
    private void preLoadFeedAd(Context context) {
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                // Screen width comes from DataCache, and the padding dimension is subtracted
                // twice, once for each side of the card.
                int adWidth = DataCache.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd) * 2;
                int adWidthDp = DeviceUtils.px2dp(context, adWidth);
                JJAdManager.getInstance()
                        .preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null,
                                new AdPosition.Builder().setWidth(adWidthDp).setHeight(0).build());
            }
            // Set outside the SDK check, so a disallowed first attempt also blocks later preloads.
            preLoadFeedAdDone = true;
        }
    }

    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;
    }

    /**
     * Passed as the container type to both top and bottom network loads. It stays 1 unless changed
     * here.
     */
    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    /**
     * Read from the remote config on every call. It is the number of items kept beyond the first
     * visible one when a scroll ends.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Read only when initAdapter builds an adapter, so it has no effect on an adapter that already
     * exists.
     */
    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }
}
