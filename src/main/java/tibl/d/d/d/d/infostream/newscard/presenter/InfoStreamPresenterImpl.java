/*
 * Presents one news-feed channel in a RecyclerView: it loads items on worker threads and applies
 * them to the shared list on the main thread. It also routes item clicks to a detail page, an ad
 * action or an app download, and starts video auto-play when the list is laid out. Lifecycle calls
 * (onCardCreate, onReadyToShow, onCardExit) and refresh calls (onCardTopRefresh,
 * onCardBottomRefresh, onCardScrollEnd) each queue a tagged Worker on a single-thread WorkerPool.
 * Each worker asks DataProcessHelper for an InfoStreamResult and posts it through mMainHandler to
 * an updateUIFrom* method. That method refills mData in place, appends a BottomBean footer and
 * notifies the adapter. initAdapter must run before any update, because the update paths
 * dereference mAdapter.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tibl.d.d.d.d.infostream.AdSdKWrapper;
import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.infostream.activity.CustomDetailActivity;
import tibl.d.d.d.d.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadControlManager;
import tibl.lib.sdk.core.module.infostream.appdownload.AppDownloadController;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.infostream.common.thread.Worker;
import tibl.d.d.d.d.infostream.common.thread.WorkerPool;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.app.infostream.db.DbUtils;
import tibl.d.d.d.d.infostream.download.DownloadLayout;
import tibl.d.d.d.d.infostream.entity.AppDownStatus;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.FullscreenVideo;
import tibl.d.d.d.d.infostream.entity.IBaseNews;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.entity.NewsEntry;
import tibl.sdk.news.feed.core.infostream.macroreplace.MacroReplaceBean;
import tibl.d.d.d.d.infostream.newscard.InfoStreamDataRefresh;
import tibl.d.d.d.d.infostream.newscard.bean.BottomBean;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCache;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.d.d.d.d.infostream.newscard.model.Result;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewAdapter;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.d.d.d.d.infostream.stats.BehaviorAnalysisManager;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.widget.ViewUtils;

/**
 * Implements the feed card callbacks for a single MultiChannel; one instance is created per
 * channel, and static members are shared across all channels.
 */
public class InfoStreamPresenterImpl implements InfoStreamPresenter {

    /**
     * Log tag built per instance with the channel name appended, so log lines from several
     * channels can be told apart.
     */
    private final String TAG;
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String CLEAR_CACHE = "clear_cache";

    /**
     * Shared by every presenter and keyed by channel id; top refreshes and resume refreshes reset
     * their channel's entry to null.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();

    private final PrireRaPage mPrireRaPage;

    private final NewsCardViewCallback mCallback;
    private DataProcessHelper mDataProcessHelper;
    private RecyclerViewAdapter mAdapter;
    /**
     * The list handed to the adapter in initAdapter; every update clears and refills this same
     * object instead of replacing it, so the list the adapter was given stays the one that is
     * changed.
     */
    private List<NewsCardItem> mData = new ArrayList<>();

    private Context mContext;
    private WorkerPool mWorkerPool;
    private Handler mMainHandler;
    private final MultiChannel mChannel;
    /**
     * Touch coordinates from the last ACTION_UP and ACTION_DOWN on an item, relative to the view
     * (X/Y) and raw on screen (AX/AY); getMacroReplaceBean reports them with a click.
     */
    private float mUpX;
    private float mUpY;
    private float mUpAX;
    private float mUpAY;
    private float mDownX;
    private float mDownY;
    private float mDownAX;
    private float mDownAY;
    private int mViewWidth;
    private int mViewHeight;
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * Passed through to DataProcessHelper on top and bottom refreshes.
     */
    private int mContainerType = 1;  //容器类型
    /**
     * Passed to every cache read and refresh call in DataProcessHelper.
     */
    private boolean mSupportCache = true;  //是否支持缓存
    /**
     * Static, so the first visible position saved by any channel's onCardExit sets the cache read
     * size for all channels (sFirstPosition + 20).
     */
    private static int sFirstPosition = 0;
    /**
     * Starts true and is set false after the first auto refresh that getDataForEnterCard triggers;
     * after that, entering a card that already holds data skips the auto-refresh check.
     */
    private boolean mCheckAutoRefresh = true;
    final boolean mIsHotWordChannel;
    /**
     * When true, onReadyToShow reloads data even if the user just came back from a detail page.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * Set after the first preLoadFeedAd call, whether or not an ad was preloaded, so preloading
     * happens at most once per presenter.
     */
    boolean preLoadFeedAdDone = false;
    private boolean mDarkMode;

    /**
     * Stores the collaborators and creates a one-thread WorkerPool, so the data tasks of this
     * presenter run one after another; the Handler on the main looper is what every UI update
     * posts to.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        this.TAG = "NewsCardViewPresenter" + "-" + channel.getName();
        this.mPrireRaPage = prireRaPage;
        this.mCallback = callback;
        this.mContext = context;
        this.mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        this.mWorkerPool = new WorkerPool(1);
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Appends the footer whose state reflects the result: 1 for no network, 2 for an exception,
     * and otherwise -1 for hot-word channels or 0 for the rest.
     */
    private void addBottomItem(InfoStreamResult result) {
        if (Result.No_net == result.getResult()) {
            mData.add(new BottomBean(1));
        } else if (Result.Exception == result.getResult()) {
            mData.add(new BottomBean(2));
        } else {
            mData.add(new BottomBean(mIsHotWordChannel ? -1 : 0));
        }
    }

    /**
     * Handles a click through a chain of handlers, and the first one that applies ends the method.
     * Display 1004 opens the recommend-channel activity. Display 1001–1003 ads trigger their ad
     * action. Otherwise CustomDetailActivity is tried, then the click URL, then an app download.
     * Each path that leaves for another page marks the position as jumped, which makes
     * onReadyToShow skip reloading when the list is shown again.
     */
    private static void chooseUsePrireRaDetailPage(final Context context, View view, final InfoStreamNewsBean data
            , @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams prireRaWidgetParams, boolean relation, @Nullable Map<String, Object> clickExtra) {
        String posId = data.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + data);
        if (data.getDisplay() == 1004) {
            // Display value 1004 is assumed to always be a CpuNativeCardItem; any other bean type
            // would throw ClassCastException here.
            String hotword = ((CpuNativeCardItem) data).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", data.getAccessCp());
            intent.putExtra("channelId", data.getJjChannelId() + "_recommend");
            // Without a channel (the static handleNewsClick entry), the fixed name "热榜" is used as
            // the channel name prefix.
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", hotword);
            boolean isDark = false;
            intent.putExtra("isDark", isDark);
            if (prireRaWidgetParams != null) {
                intent.putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            }
            String listAdId = "";
            ArrayList<Integer> listAdPos = null;

            if (channel != null) {
                ChannelBean channelBean = channel.getFirstChannel();
                if (channelBean != null) {
                    listAdId = channelBean.getListADPlaceId();

                    List<Integer> positionIds = channelBean.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + listAdId + ", listAdPos:" + positionIds);
                    // The list ad id and positions are only added to the intent when the channel
                    // defines position ids; otherwise the activity receives neither extra.
                    if (positionIds != null) {
                        listAdPos = new ArrayList<>(positionIds);
                        intent.putExtra("listAdId", listAdId);
                        intent.putIntegerArrayListExtra("listAdPos", listAdPos);
                    }
                }
            }

            context.startActivity(intent);
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }

        // Display values 1001, 1002 and 1003 are treated as CpuNativeCardItem; for these, only ads
        // are handled here, and non-ad items fall through to the detail-page path below.
        if (data.getDisplay() == 1003 || data.getDisplay() == 1001 || data.getDisplay() == 1002) {
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + data);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) data;
            if (cpuNativeCardItem.isAd()) {
                boolean isAppDownload = cpuNativeCardItem.isAppDownload();
                if (isAppDownload) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // A running download is paused by the click. Paused, downloaded, installed or
                    // failed states hand the view to handleCreativeView. Any other state (download
                    // not yet started) goes through the confirm policy from the server config.
                    if (AppDownStatus.Running == downStatus) {
                        cpuNativeCardItem.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);
                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);
                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);
                    } else if (AppDownStatus.DownFailed == downStatus) {
                        cpuNativeCardItem.handleCreativeView(view);
                    } else {
                        boolean isNeedConfirm = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                        if (isNeedConfirm) {
                            cpuNativeCardItem.handleCanClickView(view);
                        } else {
                            cpuNativeCardItem.handleCreativeView(view);
                        }
                    }
                } else {
                    // Non-download ads only use the plain click handler.
                    cpuNativeCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }
        Bundle clickExtraBundle = null;
        // The extra bundle from the widget's event callback is forwarded both to
        // CustomDetailActivity and to the in-app detail intent below.
        if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
            clickExtraBundle = prireRaWidgetParams.getPrireRaEventCallback().getExtra();
        }
        // When CustomDetailActivity reports a successful start, the URL and download fallbacks are
        // skipped.
        boolean startSuccess = CustomDetailActivity.start(context, posId, data.getJjChannelId(), data, relation, true, clickExtraBundle);
        if (startSuccess) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }
        // Uri.parse of a non-null string returns a Uri, so uri is null only when the item has no
        // click URL, and then control goes straight to the download fallback.
        Uri uri = data.getClickUrl() != null ? Uri.parse(data.getClickUrl()) : null;
        if (uri != null) {
            String uriStr = uri.toString();
            // An empty URL string does not return here, so such an item also reaches the app
            // download check at the end.
            if (!uriStr.equals("")) {
                if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_pos_id", posId);
                    intent.putExtra("intent_adwebview_url", data.getClickUrl());
                    intent.putExtra("intent_channel_id", data.getJjChannelId());
                    intent.putExtra("intent_access_cp", data.getAccessCp());
                    intent.putExtra("relation", relation);
                    intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                    intent.putExtra("baseNews", data);
                    intent.putExtra("start_scene", 1);
                    String channelName = channel != null ? channel.getName() : "";
                    // Slow playback is requested only for the channel named "一起学"; for a null
                    // channel the name is empty and the flag is false.
                    intent.putExtra("slow_play", "一起学".equals(channelName));
                    if (clickExtra != null) {
                        Object fullscreenObj = clickExtra.get("DetailFullscreen");
                        Object clickAreaObj = clickExtra.get("ItemClickArea");
                        boolean fullscreen = false;
                        String clickArea = "Others";
                        // Both extras are type-checked, so a missing or wrongly typed value leaves
                        // the defaults: not fullscreen and click area "Others".
                        if (fullscreenObj instanceof Boolean) {
                            fullscreen = (boolean) fullscreenObj;
                        }
                        if (clickAreaObj instanceof String) {
                            clickArea = (String) clickAreaObj;
                        }
                        if (fullscreen) {
                            intent.putExtra("fullscreen_video", new FullscreenVideo()
                                    .setPosId(posId)
                                    .setChannelId(data.getJjChannelId())
                                    .setItemClickArea(clickArea)
                                    .setvTitle(data.getTitle())
                                    .setvDuration(data.getVideoDuration())
                                    .setvPlayUrl(data.getVideoUrl())
                                    .setvThumbUrl(data.getVideoThumbUrl()));
                        }
                    }
                    if (clickExtraBundle != null) {
                        intent.putExtras(clickExtraBundle);
                    }
                    // The intent is implicit (a data URI with no component) but is limited to this
                    // app's package, so only an activity of the host app that declares this URI
                    // can receive it.
                    intent.setData(Uri.parse("smartapp://prirera/detail"));
                    intent.setPackage(context.getPackageName());
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Activity activity = (Activity) context;
                        // With an Activity context, the detail page is started for a result with
                        // request code 1; with any other context, no result is returned.
                        activity.startActivityForResult(intent, 1);
                    }
                    InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                } else {
                    // A registered click listener replaces the default VIEW intent entirely, and
                    // this path does not mark the position as jumped.
                    if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                        InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(data);
                        return;
                    }
                    // The action name is built from the host package name and the position id is
                    // added as a category, so the matching activity must declare that category for
                    // this position.
                    Intent intent = new Intent(context.getPackageName()
                            + ".smart.system.info.action.VIEW");
                    intent.setPackage(context.getPackageName());
                    intent.addCategory(posId);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setData(uri);
                    context.startActivity(intent);
                }
                return;
            }
        }
        // Reached only when no earlier handler applied; the download layout is looked up inside
        // the clicked item view, and a null controller means no action.
        if (data.getAppDownloadUrl() != null && data.isAppDownload()) {
            DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R.id.cards_bigImage_download_layout);
            AppDownloadController controller = AppDownloadControlManager.getInstance(context)
                    .buildController(data, posId, downloadLayout);
            if (controller != null) {
                controller.performClick();
            }
        }
    }

    /**
     * Reads the cache size from the loaded server config; any null in the chain would throw, which
     * getDataWhenScrollEnd catches.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance()
                .getConfigResponse()
                .getData()
                .getCacheNumber();
    }

    /**
     * Appends the next page. If a bottom refresh worker is already in the pool, the call returns
     * without queueing a second one. Cached items are used first, and the network is only asked
     * when the cache reports an exception.
     */
    private void getDataForBottomRefresh(final String type) {
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        // The anchor entry is computed on the calling thread, before the worker runs, from the
        // current contents of mData.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();
                // Hot-word channels never read the bottom cache; a fixed Exception result forces
                // the network path.
                InfoStreamResult cacheResult = mIsHotWordChannel ? new InfoStreamResult(Result.Exception, null) : mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);
                if (Result.Exception == cacheResult.getResult()) {
                    if (NetWorkUtils.isNetworkAvailable(mContext)) {
                        //刷新接口
                        result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, type, mSupportCache, lastNewsEntry);
                        // The channel's refresh time is recorded after each network fetch,
                        // whatever the result; isInfoDataNeedAutoRefresh reads it on the next
                        // enter.
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(result, 0);
                    } else {
                        result.setResult(Result.No_net);
                        // The no-network result is posted 500 ms late, while the network and cache
                        // results are posted at once.
                        updateUIWhenBottomRefresh(result, 500);
                    }
                } else {
                    updateUIWhenBottomRefresh(cacheResult, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Decides what to show when the card is entered. It can replay auto-play on the existing list,
     * fill the list from cache, or request a visible pull-to-refresh. Only this last case fetches
     * from the network, and only when auto refresh is due and the network is up.
     */
    private void getDataForEnterCard() {
        // The item count, not counting the footer, is taken before the worker is queued, so all
        // later decisions use the size at call time.
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Reads enough cached items to cover the last saved first-visible position plus
                // 20; for example, sFirstPosition 15 gives 35.
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize
                        + ", foreground:" + mCallback.isForeground());
                if (mChannel.isHotWordChannel()) {
                    //直接刷新
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }

                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needRefresh + ", isNetworkAvailable:" + isNetworkAvailable
                        + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                // Once an auto refresh has been triggered, a card with data is not auto-refreshed
                // again, even if the refresh interval has passed.
                if (!mCheckAutoRefresh && (curDataSize > 0)) {
                    needRefresh = false;
                }
                if (!needRefresh || !isNetworkAvailable) {//不需要刷新
                    if (curDataSize < 1) {
                        InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                        if (Result.Exception == cacheData.getResult()) {
                            //用户第一次使用百度信息流,直接刷新.
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                            showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                            //有数据则更新NewsCardView
                            updateUI(cacheData);
                        }
                    } else {
                        // The list already has data, so only auto-play is retried, posted to the
                        // main thread because it reads the RecyclerView.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
                            }
                        });
                    }
                } else {
                    mDataProcessHelper.resetCount();
                    // Removes this worker so a top refresh started from the refresh view does not
                    // find a TOP_REFRESH worker in the pool and return early.
                    mWorkerPool.remove(this);
                    showRefreshView("enter_refresh");
                    mCheckAutoRefresh = false;
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Loads from cache first, then requests a refresh if the switch-channel interval says so; a
     * refresh is requested without a network check when the cache is empty.
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == cacheData.getResult()) {
                    //用户第一次使用百度信息流,直接刷新.
                    showRefreshView("enter_refresh");
                } else {
                    //有数据则更新NewsCardView
                    updateUI(cacheData);
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        return;
                    }
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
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
     * Replaces the list with fresh items. If a TOP_REFRESH worker is already in the pool, the call
     * returns without queueing a second one. clearCache is passed to the helper and also empties
     * the list before the result is shown.
     */
    private void getDataForTopRefresh(boolean refresh, String type) {
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        final boolean clearCache = refresh;
        final String finalType = type;
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + type);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                // Without a network the helper is not called, and the refresh time is not
                // recorded.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, clearCache);
                } else {
                    result = mDataProcessHelper.getAllDataForRefreshTop(clearCache, finalType, mContainerType, mSupportCache, lastNewsEntry);
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result, clearCache);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Trims the list after scrolling stops. The first count + cacheNumber items are kept and the
     * rest are reloaded from cache. For example, count 10 with cacheNumber 30 keeps 40 items, and
     * a list shorter than 40 is left unchanged.
     */
    private void getDataWhenScrollEnd(final int count) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + count);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                int cacheNumber = getCacheNumber();
                // count is the first visible position passed in from onCardScrollEnd.
                int pos = count + cacheNumber;
                int size = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + size);
                if (size < pos) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> subData = snapshot.subList(0, pos);
                    List<NewsCardItem> temp = new ArrayList<>(subData);
                    // The helper receives the trimmed copy of the leading items, and the cache is
                    // then read back at that same size.
                    mDataProcessHelper.clearInvalidMemory(temp);
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, temp.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : cacheData.getNewsList().size()));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Picks the text shown when a pull refresh completes: no network, load failure, a count hint
     * built from dataSize, or no data when a successful refresh yields zero items.
     */
    private String getHintText(@NonNull InfoStreamResult result, int dataSize) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + dataSize);
        String hintText = "";
        Result curResult = result.getResult();
        if (Result.No_net == curResult) {
            hintText = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == curResult) {
            hintText = mContext.getString(R.string.smart_info_data_load_fail);
        } else {
            if (dataSize > 0) {
                hintText = mContext.getString(R.string.smart_info_refresh_count_hint, dataSize);
            } else {
                hintText = mContext.getString(R.string.smart_info_no_data);
            }
        }
        return hintText;
    }

    /**
     * Walks mData from the end, skipping the footer, until it finds the most recent NewsEntry.
     * Non-ad, non-ad-place IBaseNews items after it are counted into numberBehind. For example,
     * [NewsEntry, news, ad, news, footer] returns the NewsEntry with numberBehind 2. The result is
     * null when no NewsEntry exists.
     */
    @Nullable
    private NewsEntry getLastEntry() {
        int size = mData.size();
        NewsEntry last = null;
        int numberBehind = 0;
        for (int i = size - 1; i >= 0; i--) {
            NewsCardItem item = mData.get(i);
            if (item instanceof BottomBean) {
                continue;
            }
            if (item instanceof NewsEntry) {
                last = (NewsEntry) item;
                break;
            } else {
                if (item instanceof IBaseNews) {
                    IBaseNews iData = (IBaseNews) item;
                    if (!iData.isAd() && !iData.isAdPlace()) {
                        numberBehind++;
                    }
                }
            }
        }
        if (last != null) {
            last.setNumberBehind(numberBehind);
        }
        return last;
    }

    /**
     * Builds the values reported with a click monitor: the requested size is the screen width and
     * width * 0.557047 truncated to int (1080 gives 601), plus the last recorded touch coordinates
     * and the clicked position.
     */
    private MacroReplaceBean getMacroReplaceBean(int pos) {
        MacroReplaceBean bean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        int screenHeight = (int) (screenWidth * 0.557047F);
        bean.setRqWidth(String.valueOf(screenWidth));
        bean.setRqHeight(String.valueOf(screenHeight));
        bean.setWidth(String.valueOf(screenWidth));
        bean.setHeight(String.valueOf(screenHeight));
        bean.setDnX(String.valueOf(mDownX));
        bean.setDnY(String.valueOf(mDownY));
        bean.setUpX(String.valueOf(mUpX));
        bean.setUpY(String.valueOf(mUpY));
        bean.setDnAX(String.valueOf(mDownAX));
        bean.setDnAY(String.valueOf(mDownAY));
        bean.setUpAX(String.valueOf(mUpAX));
        bean.setUpAY(String.valueOf(mUpAY));
        bean.setReferPage("list"); //list（列表页）、detail（详情页）
        bean.setPosition(String.valueOf(pos));
        return bean;
    }

    /**
     * Static click entry for callers without a presenter. It reports the click with type 1 for ads
     * and 2 otherwise, then opens the item with no channel, no widget params and no relation flag.
     * Any exception is only logged.
     */
    public static void handleNewsClick(final Context context, View view, final InfoStreamNewsBean data) {
        try {
            int clickType = data.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME", data.getPositionId(), data.getJjChannelId(), data.getAccessCp(), data.getCpKey(), data.getCpSrc(), clickType, String.valueOf(data.getDisplay()), data.getUseScene());
            chooseUsePrireRaDetailPage(context, view, data, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * Reports an exposure with type 3 for an ad place, 1 for an ad and 2 otherwise; ad place is
     * checked first, so an item that is both counts as 3.
     */
    public static void handleNewsImpression(final Context context, View view, final InfoStreamNewsBean itemBase) {
        int exposureType = itemBase.isAdPlace() ? 3 : itemBase.isAd() ? 1 : 2;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME", itemBase.getPositionId(), itemBase.getJjChannelId(), itemBase.getAccessCp(), itemBase.getCpKey(), itemBase.getCpSrc(), exposureType, "", String.valueOf(itemBase.getDisplay()), true, itemBase.getUseScene());
    }

    /**
     * Builds a new adapter over mData with the current dark mode and hands it to the callback.
     * Because onCardCreate and onCardResume both call this, setDarkMode must be called before them
     * to take effect.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem item, int position) {
                // When the adapter removes an item, the item is also removed from the helper's
                // cache so it does not come back on the next cache read.
                mDataProcessHelper.removeCache(item);
            }
        });
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event, NewsCardItem cardItem, int position) {
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();
                int action = event.getAction();
                // Only down and up events are recorded; a click's monitor report uses the last
                // pair, so a tap that produces no ACTION_UP would report stale up coordinates.
                switch (action) {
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
                }
                // Returns false for every event.
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, NewsCardItem itemBase, boolean physicalBtn
                    , @Nullable Map<String, Object> clickExtra) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // NewsCardItemAd clicks are ignored here, and of the rest only data type 13 is
                // handled; the cast below assumes that type is always an InfoStreamNewsBean.
                if (itemBase instanceof NewsCardItemAd) {
                    return;
                }
                int dataType = itemBase.getDataType();
                if (dataType == 13) {
                    try {
                        InfoStreamNewsBean data = (InfoStreamNewsBean) itemBase;
                        boolean isAd = data.isAd();
                        int clickType = isAd ? 1 : 2;
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "tibl.d.d.d.d.infostream.BuildConfig.VERSION_NAME"
                                , mChannel.getPositionId(), mChannel.getId(), data.getAccessCp(), data.getCpKey(), data.getCpSrc(), clickType, String.valueOf(data.getDisplay()), data.getUseScene());
                        // The click monitor is reported only when the item has not reported a
                        // click yet and has monitor URLs.
                        if (!data.hasReportClick() && !CommonUtils.isEmpty(data.getClickMonitorList())) {
                            MonitorReportManager.getInstance().reportClick(data, getMacroReplaceBean(position));
                        }
                        InfoStreamPresenterImpl.chooseUsePrireRaDetailPage(mContext, v, data, mChannel, mPrireRaPage.getPrireRaWidgetParams(), physicalBtn, clickExtra);
                        // History is written only for non-ad items and only when the stream config
                        // enables the history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()
                                && !isAd) {
                            DbUtils.insertOrUpdateHistory(data);
                        }
                        if (mChannel.isBaiduMixed() && !isAd) {
                            // Item view type 9 is reported as a video click; every other view type
                            // is reported as an image-text click.
                            boolean isVideoItem = data.getItemViewType() == 9;
                            if (isVideoItem) {
                                BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                            } else {
                                BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                            }
                        }
                    } catch (Exception e) {
                        DebugLogUtil.d(TAG, "onItemClick:" + e.getMessage());
                    }
                }
            }
        });

        if (mCallback != null) {
            mCallback.setAdapter(mAdapter);
        }
    }


    /**
     * Preloads one feed ad for the channel. The width is the screen width minus the item padding
     * on both sides, converted to dp, and the height is 0.
     */
    private void preLoadFeedAd(Context context) {
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                int imgWidth = DataCache.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd) * 2;
                int adWidth = DeviceUtils.px2dp(context, imgWidth);
                int adHeight = 0;

                AdPosition adPosition = new AdPosition.Builder().setWidth(adWidth).setHeight(adHeight).build();
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null, adPosition);
            }
            preLoadFeedAdDone = true;
        }
    }

    /**
     * Always posts to the main thread, so it can be called from a worker; the tag is passed on to
     * the callback unchanged.
     */
    private void showRefreshView(final Object tag) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showRefreshView(tag);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * @param result 更新底部的数据
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        // Runs on the main thread. On success the list is replaced by the full result, which
        // already includes the earlier items. On failure only the footer state changes: 2 for an
        // exception, 1 for no network.
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int oldSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            int curSize = mData.size();
            //底部刷新
            if ((curSize > oldSize) && !mIsHotWordChannel) {
                // The old list ended with a footer at oldSize - 1, so new items are announced from
                // there. For example, oldSize 21 and curSize 41 insert 20 items at position 20,
                // and the footer moves to 40.
                mAdapter.notifyItemRangeInserted(oldSize - 1, (curSize - oldSize));
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == result.getResult()) {
            updateLastItem(2);
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);
        }
    }

    /**
     * Posted to the main thread because it is called both from the main thread and from within
     * posted updates.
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
     * Posts a cache result to the main thread; called from the enter and switch-channel workers.
     */
    private void updateUI(final InfoStreamResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromResume(result);
            }
        });
    }

    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + this.mCallback.isForeground() + ", " + this.mChannel
                + " " + result.getResult());
        // Non-success results are ignored here, so the list and the empty view are left as they
        // were.
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(result);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
                // Clears this channel's stored bottom ad position, because the list has been
                // rebuilt from the start.
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    mCallback.scrollToPosition(0);  //滚回到顶部
                }
                // Auto-play is requested right after notifyDataSetChanged; it checks that layout
                // has caught up and retries itself if it has not.
                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
            }
        }
    }

    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        if (Result.Success == result.getResult()) {
            int oldSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            // curSize is measured before the footer is added. oldSize includes the old footer. For
            // example, oldSize 61 and curSize 40 remove positions 40 to 59, and the footer then
            // sits at 40.
            int curSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(result);
            if ((curSize < oldSize - 1) && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(curSize, (oldSize - 1 - curSize));
            } else {
                mAdapter.notifyDataSetChanged();
            }

            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * Runs on the main thread. With clearCache, the list is emptied first, so a failed refresh
     * leaves an empty list and the empty view is shown. A success with an empty list is treated
     * like a failure.
     */
    private void updateUIFromTop(InfoStreamResult result, boolean clearCache) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        if (clearCache) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (Result.Success == result.getResult() && !CommonUtils.isEmpty(result.getNewsList())) {
            mData.clear();
            mData.addAll(result.getNewsList());

            addBottomItem(result);
            mAdapter.notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }
            if (result.getChannel() != null) {
                // Ad views cached for the result's channel and ad place are released, since the
                // refreshed list no longer shows them.
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else {
            if (mData.isEmpty()) {
                if (mCallback != null) {
                    mCallback.showEmptyView(true);
                }
            }
        }
        // The hint counts the items now in the list, not counting the footer, not only the newly
        // fetched ones.
        int recommondCount = calculateDataSize();
        String hintText = getHintText(result, recommondCount);
        if (mCallback != null) {
            mCallback.setRefreshComplete(hintText);
        }
    }

    /**
     * Hides the empty view before applying the result, even if the result is a failure.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delayMillis) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(result);
            }
        }, delayMillis);
    }

    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * Public entry that first checks the adapter and its RecyclerView exist, since it can be
     * called before initAdapter or before the adapter is attached.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    /**
     * @return size of news item
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    /**
     * Number of items not counting a trailing footer; for example, 21 entries ending in a
     * BottomBean give 20, and an empty list gives 0.
     */
    @Override
    public int getDataCount() {
        int size = CommonUtils.getListSize(mData);
        if (size > 0) {
            NewsCardItem base = CommonUtils.getListIndex(mData, size - 1);
            if (base instanceof BottomBean) {
                size = size - 1;
            }
        }
        return size;
    }

    @Override
    public void onCardBottomRefresh() {
        // Sets the footer to state 0 before the bottom refresh worker is queued.
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        updateLastItem(0);
        //底部刷新
        getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardCreate() {
        // Resets the helper's counters and builds a fresh adapter; this must run before any update
        // reaches mAdapter.
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void onCardExit(int visibleItemPosition) {
        // Writes the shared static position, which sets the cache read size in the next
        // getDataForEnterCard of any channel.
        InfoStreamPresenterImpl.sFirstPosition = visibleItemPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + InfoStreamPresenterImpl.sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null) {
            // Releases the ad SDK resources for this channel's list ad place; onReadyToShow
            // resumes them when the data is reloaded.
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;
    }

    /**
     * Rebuilds the adapter and then follows the same path as onReadyToShow, using the callback's
     * current foreground state.
     */
    @Deprecated
    @Override
    public void onCardResume() {
        mDataProcessHelper.resetCount();
        initAdapter();
        boolean foreground = mCallback.isForeground();
        onReadyToShow(foreground);
    }

    @Override
    public void onCardScrollEnd(int firstVisibleItemPosition) {
        getDataWhenScrollEnd(firstVisibleItemPosition);
    }

    @Deprecated
    @Override
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardTopRefresh(boolean clearCache, String type) {
        getDataForTopRefresh(clearCache, type);
    }

    /**
     * When the user comes back from a page opened by a click, the jump flag is cleared and only
     * auto-play resumes, so the list is not reloaded. Otherwise the enter-card load runs and the
     * channel's ad place is resumed. mIgnoreJumpOtherPage forces the reload path.
     */
    @Override
    public void onReadyToShow(boolean foreground) {
        String posId = mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance()
                .isJumpOtherPage(posId);
        DebugLogUtil.d(TAG, "onReadyToShow "
                + " foreground:" + mCallback.isForeground()
                + ", isJumpOtherPage:" + isJumpOtherPage);
        // Runs before either branch, but after the first call it does nothing.
        preLoadFeedAd(mContext);
        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (foreground) {
                autoPlayIfNeed();
            }
        } else {
            getDataForEnterCard();
            if (mChannel != null) {
                AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
            }
        }
    }

    @Override
    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    /**
     * Forwards the loader to the channel's data helper; it has to be set before the first load
     * that needs it.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * 是否支持缓存
     *
     * @param supportCache
     */
    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }


    /**
     * Starts video auto-play for the visible items. It runs only when the global, server and
     * channel switches allow it, the callback is resumed and in the foreground, and the data is
     * not empty. It waits until the RecyclerView shows this exact data before notifying the
     * adapter.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter, final List<NewsCardItem> data) {
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }
        // By && binding tighter than ||, this returns when the channel is neither a direct-play
        // channel nor forced to play in the list, or when auto-play video is off for the channel.
        if (!mChannel.isDirPlayChannel() && !PrireRaStream.getInstance().isListPageForcePlayVideo() || !mChannel.isAutoPlayVideo()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        if (!mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }
        if (!mCallback.isForeground()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }
        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }
        //避免数据还未更新到UI上，导致播放位置错乱的问题
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // The cast assumes the RecyclerView uses a LinearLayoutManager (or a subclass); if it
            // has no layout manager, the method returns without scheduling a retry.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean relayoutCompletely = false;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder holder = (CardsItemBaseViewHolder) viewHolder;
                // Layout is treated as current only when the first visible holder shows the same
                // bean object found at that position in data, and the adapter's count equals
                // data.size().
                relayoutCompletely = holder.getNewsBean() != null
                        && holder.getNewsBean() == CommonUtils.getListIndex(data, firstVisibleItemPosition)
                        && totalItemCount == data.size();
            }
            boolean computingLayout = recyclerView.isComputingLayout();
            boolean inLayoutStep = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount
                    + ", totalItemCount:" + totalItemCount
                    + ", relayoutCompletely:" + relayoutCompletely);
            if (relayoutCompletely && !computingLayout && !inLayoutStep) {
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1]
                        , rvVisiblePosition[2], rvVisiblePosition[3]);
            } else {
                // Retries every 1000 ms until the layout matches; each retry re-checks the gates
                // above, so the retries stop once the card leaves the foreground or the data
                // empties.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoPlayIfNeed(recyclerView, adapter, data);
                    }
                }, 1000);
            }
        }
    }
}
