/*
 * Loads and shows one channel's news list, and sends taps on its items to the right page. Loading
 * runs as named Workers on mWorkerPool. Each asks DataProcessHelper for cached or network data and
 * posts the result to the main-thread handler. There mData, the same list instance the
 * RecyclerViewAdapter renders, is cleared and refilled with the whole result list plus one footer
 * BottomBean, and the adapter is notified. onCardCreate must run first, because it builds mAdapter
 * and most update paths use it without a null check. Item taps go through
 * chooseUsePrireRaDetailPage, which sets a per-position jump flag; onReadyToShow reads that flag
 * to skip reloading when the user comes back.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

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

import tibl.e.e.e.e.infostream.AdSdKWrapper;
import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.smart.system.info.sdk.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.activity.CustomDetailActivity;
import tibl.e.e.e.e.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.e.e.e.e.infostream.appdownload.AppDownloadControlManager;
import tibl.e.e.e.e.infostream.appdownload.AppDownloadController;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.smart.system.info.sdk.infostream.common.debug.DebugLogUtil;
import tibl.smart.system.info.sdk.infostream.common.network.utils.NetWorkUtils;
import tibl.smart.system.info.sdk.infostream.common.thread.Worker;
import tibl.smart.system.info.sdk.infostream.common.thread.WorkerPool;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.sdk.news.feed.core.infostream.db.DbUtils;
import tibl.smart.system.info.sdk.infostream.download.DownloadLayout;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.FullscreenVideo;
import tibl.sdk.core.news.feed.infostream.entity.IBaseNews;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.infostream.newscard.InfoStreamDataRefresh;
import tibl.e.e.e.e.infostream.newscard.bean.BottomBean;
import tibl.sdk.core.base.app.infostream.newscard.cache.AdViewCache;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.model.Result;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewAdapter;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.app.sdk.lib.core.infostream.stats.BehaviorAnalysisManager;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.app.core.infostream.widget.ViewUtils;

/**
 * 拉取数据，以及展示的逻辑
 */
public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Includes the channel name, so log lines from several channel presenters can be told apart.
     */
    private final String TAG;
    /**
     * The list view this presenter drives: it receives the adapter, refresh results, empty-view
     * and scroll requests, and is asked whether it is resumed or in the foreground.
     */
    private final NewsCardViewCallback mCallback;
    private final MultiChannel mChannel;

    /**
     * Worker names, which the pool uses to look workers up. The enter-card load and the pull-down
     * refresh both use TOP_REFRESH, so a pending enter-card worker also blocks
     * getDataForTopRefresh.
     */
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String CLEAR_CACHE = "clear_cache";
    /**
     * Static and keyed by channel id, so it is shared by every presenter. In this class it is only
     * ever reset to null, after a full list replacement in updateUIFromResume or updateUIFromTop.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    private Context mContext;
    /**
     * Obtained through getInstance with the channel's position id; does all cache reads, network
     * loads and cache trimming for this presenter.
     */
    private DataProcessHelper mDataProcessHelper;

    /**
     * Runs loading Workers off the main thread; getWorker(name) is used to drop a refresh while
     * one with the same name is still held.
     */
    private WorkerPool mWorkerPool;

    /**
     * Bound to the main looper whatever thread builds the presenter, so posted updates to mData
     * and the adapter always run on the UI thread.
     */
    private Handler mMainHandler;

    /**
     * Handed to the adapter in initAdapter, so it is only ever changed in place (clear, addAll,
     * add) and never reassigned. When it is not empty, its last element is normally a BottomBean
     * footer.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;

    @Deprecated
    private boolean mIsEnterRefreshed = false;

    /**
     * 新闻列表的容器类型，默认是 1
     */
    private int mContainerType = 1;

    /**
     * Static, so the value is shared by all channels. It is set from onCardExit, and enter-card
     * cache loads ask for this many items plus 20.
     */
    private static int sFirstPosition = 0;

    /**
     * Read only when initAdapter builds the adapter, so setDarkMode must come before onCardCreate
     * or onCardResume to take effect.
     */
    private boolean mDarkMode;
    private final PrireRaPage mPrireRaPage;

    /**
     * 是否使用缓存
     */
    private boolean mSupportCache = true;

    /**
     * True until the first auto refresh fires in getDataForEnterCard. After that, auto refresh is
     * considered only when the list is empty.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * Hot-word channels skip the cache on bottom refresh, show footer state -1 at the end, and
     * always get a full adapter rebind instead of range notifications.
     */
    final boolean mIsHotWordChannel;
    /**
     * 为 true 时忽略跳转其他页面的标记
     */
    boolean mIgnoreJumpOtherPage = false;

    /**
     * Makes preLoadFeedAd act at most once per presenter; it is set even when the SDK load is not
     * allowed, so no later retry happens.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Only wires per-channel helpers; no data is loaded and no adapter exists until onCardCreate
     * or onCardResume calls initAdapter.
     */
    public InfoStreamPresenterImpl(Context context,
                                   @NonNull MultiChannel channel,
                                   @NonNull PrireRaPage prireRaPage,
                                   @NonNull NewsCardViewCallback view) {
        TAG = "NewsCardViewPresenter" + "-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = view;
        mContext = context;
        mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Appends exactly one footer: 1 for no network, 2 for a failed load, otherwise 0 (-1 on
     * hot-word channels). Every caller clears mData first, so a second footer never builds up. The
     * same codes are sent through updateLastItem to the adapter's footer.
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
     * Tries the routes in order. Display 1004 opens the recommendation channel activity. Display
     * 1001–1003 ads handle the tap through the item itself. Then CustomDetailActivity gets a
     * chance, then the in-app detail page or the host (listener or VIEW action) when a click URL
     * exists, and last an app download. The jump flag is set on the first three and the in-app
     * page, but not on the host or download routes.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean newsBean, @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams widgetParams, boolean relation, @Nullable Map<String, Object> extra) {
        String posId = newsBean.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + newsBean);

        // The item is cast to CpuNativeCardItem; if the display code and type ever disagree, a
        // ClassCastException is thrown, which both callers catch and log.
        if (newsBean.getDisplay() == 1004) {

            String hotWord = ((CpuNativeCardItem) newsBean).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", newsBean.getAccessCp());
            intent.putExtra("channelId", newsBean.getJjChannelId() + "_recommend");
            // Both id and name get the "_recommend" suffix. With no channel, as from
            // handleNewsClick, the name falls back to "热榜_recommend".
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);
            if (widgetParams != null) {
                intent.putExtra("supportAdPadding", widgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", widgetParams.getImageCornerRadius());
            }
            if (channel != null) {
                ChannelBean channelBean = channel.getFirstChannel();
                if (channelBean != null) {
                    String adId = channelBean.getListADPlaceId();
                    List<Integer> list = channelBean.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + adId + ", listAdPos:" + list);
                    // List-ad settings are passed only when the position list exists; adId is put
                    // as read and may be null.
                    if (list != null) {
                        intent.putExtra("listAdId", adId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(list));
                    }
                }
            }
            context.startActivity(intent);

            // Marks the position as having left the list, so the next onReadyToShow clears the
            // flag and skips the reload.
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else if (newsBean.getDisplay() == 1003
                || newsBean.getDisplay() == 1001
                || newsBean.getDisplay() == 1002) {//百度内容点击自己处理
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + newsBean);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsBean;
            // Non-ad Baidu items do not return here; they fall through to the generic detail-page
            // handling below.
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // A running download is paused. Paused, downloaded, installed or failed
                    // downloads go to handleCreativeView. Any other state goes to
                    // handleCanClickView when the config's download-confirm policy is on, else to
                    // handleCreativeView.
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
                        if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                            cpuNativeCardItem.handleCanClickView(view);
                        } else {
                            cpuNativeCardItem.handleCreativeView(view);
                        }
                    }
                } else {
                    cpuNativeCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }
        // Extra bundle from the widget's event callback; it is passed to the custom detail page
        // and merged into the in-app detail intent.
        Bundle extra2 = null;
        if (widgetParams != null && widgetParams.getPrireRaEventCallback() != null) {
            extra2 = widgetParams.getPrireRaEventCallback().getExtra();
        }

        // A true return means the custom page took the tap, so none of the URL or download
        // handling runs.
        if (CustomDetailActivity.start(context, posId, newsBean.getJjChannelId(), newsBean, relation, true, extra2)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else {
            // A null or empty click URL skips every page route and goes straight to the
            // app-download check at the end.
            Uri uri = newsBean.getClickUrl() != null ? Uri.parse(newsBean.getClickUrl()) : null;
            if (uri != null) {
                String url = uri.toString();
                if (!url.equals("")) {
                    if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_pos_id", posId);
                        intent.putExtra("intent_adwebview_url", newsBean.getClickUrl());
                        intent.putExtra("intent_channel_id", newsBean.getJjChannelId());
                        intent.putExtra("intent_access_cp", newsBean.getAccessCp());
                        intent.putExtra("relation", relation);
                        // The favourite button is turned off while the app is in app-market audit
                        // mode.
                        intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                        intent.putExtra("baseNews", newsBean);

                        intent.putExtra("start_scene", 1);
                        // True only for a channel named "一起学"; a null channel compares "" and
                        // gives false.
                        intent.putExtra("slow_play", "一起学".equals(channel != null ? channel.getName() : ""));

                        // Keys come from the adapter's click callback. A missing key or wrong type
                        // falls back to not full screen and the area "Others".
                        if (extra != null) {
                            Object detailFullscreen = extra.get("DetailFullscreen");
                            Object itemClickArea = extra.get("ItemClickArea");

                            boolean _detailFullscreen = false;
                            String _itemClickArea = "Others";

                            if (detailFullscreen instanceof Boolean) {
                                _detailFullscreen = (Boolean) detailFullscreen;
                            }
                            if (itemClickArea instanceof String) {
                                _itemClickArea = (String) itemClickArea;
                            }

                            // A FullscreenVideo carrying the item's video fields is attached only
                            // when full screen was asked for.
                            if (_detailFullscreen) {
                                FullscreenVideo fullscreenVideo = new FullscreenVideo();
                                fullscreenVideo.setPosId(posId)
                                        .setChannelId(newsBean.getJjChannelId())
                                        .setItemClickArea(_itemClickArea)
                                        .setvTitle(newsBean.getTitle())
                                        .setvDuration(newsBean.getVideoDuration())
                                        .setvPlayUrl(newsBean.getVideoUrl())
                                        .setvThumbUrl(newsBean.getVideoThumbUrl());
                                intent.putExtra("fullscreen_video", fullscreenVideo);
                            }
                        }
                        // Added after this method's own extras, so a bundle key with the same name
                        // replaces the value set above.
                        if (extra2 != null) {
                            intent.putExtras(extra2);
                        }

                        // Resolved by the data URI but limited to the host package, so only an
                        // activity of this app can receive it.
                        intent.setData(Uri.parse("smartapp://prirera/detail"));
                        intent.setPackage(context.getPackageName());
                        // startActivityForResult exists only on an Activity (request code 1);
                        // other contexts start the page as a new task instead.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            ((Activity) context).startActivityForResult(intent, 1);
                        }
                        InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                        return;
                    } else {
                        // When the host has registered a detail-page listener, it takes the tap
                        // and no intent is sent.
                        if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                            InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(newsBean);
                            return;
                        }
                        // The action is built from the host package name and the position id is
                        // added as a category, so the host's intent filter can choose by position.
                        String action = context.getPackageName() + ".smart.system.info.action.VIEW";
                        Intent intent = new Intent(action);
                        intent.setPackage(context.getPackageName());
                        intent.addCategory(posId);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setData(uri);
                        context.startActivity(intent);
                        return;
                    }
                }
            }
            // Reached only when no page was opened. For app-download items, a controller is built
            // on the download layout inside the tapped view and its click is triggered.
            if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
                DownloadLayout downloadLayout = view.findViewById(R.id.cards_bigImage_download_layout);
                AppDownloadController appDownloadController = AppDownloadControlManager.getInstance(context).buildController(newsBean, posId, downloadLayout);
                if (appDownloadController != null) {
                    appDownloadController.performClick();
                }
            }
        }
    }

    /**
     * Config value: how many rows past the first visible one are kept when the list is trimmed at
     * scroll end.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * The request is dropped while a "bottom_refresh" worker is still in the pool. The last
     * NewsEntry is taken on the calling thread, so it reflects the list at the time of the
     * request. In the worker, the cache page is tried first, and an Exception result means nothing
     * was cached and the network is tried.
     */
    private void getDataForBottomRefresh(final String type) {
        Worker worker = mWorkerPool.getWorker("bottom_refresh");
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        final NewsEntry newsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + newsEntry);
        worker = new Worker("bottom_refresh") {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                int lastPosition = mAdapter.getItemCount();

                InfoStreamResult cacheResult = null;
                // Hot-word channels fake a cache miss so they always go to the network.
                if (mIsHotWordChannel) {
                    cacheResult = new InfoStreamResult(Result.Exception, null);
                    //热搜频道不走缓存，直接请求服务端接口
                } else {
                    cacheResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                }
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);
                if (Result.Exception == cacheResult.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        result.setResult(Result.No_net);
                        // Posted 500 ms late, while the other results post at once;
                        // onCardBottomRefresh has already set the footer to state 0 before this
                        // arrives.
                        updateUIWhenBottomRefresh(result, 500);
                    } else {
                        result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, type, mSupportCache, newsEntry);
                        // Stored after any network attempt, whatever its result;
                        // isInfoDataNeedAutoRefresh reads it later to decide on the next auto
                        // refresh.
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(result, 0);

                    }
                } else {
                    result = cacheResult;
                    updateUIWhenBottomRefresh(result, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    private void getDataForEnterCard() {
        // Taken on the calling thread before the worker runs; footer excluded.
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {

            @Override
            protected void runTask() {
                // Asks the cache for enough rows to reach the last saved position; for example,
                // sFirstPosition 35 requests 55 items from index 0.
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());

                // Hot-word channels never read the cache here: they ask for a refresh only when
                // empty, and otherwise do nothing.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needAutoRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needAutoRefresh + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                boolean autoRefresh = false;
                // On the first call the refresh interval decides alone. Later calls honour it only
                // when the list is empty, so returning to a filled list keeps its content.
                if (!mCheckAutoRefresh) {
                    if (curDataSize <= 0) {
                        autoRefresh = needAutoRefresh;
                    }
                } else {
                    autoRefresh = needAutoRefresh;
                }
                if (autoRefresh && isNetworkAvailable) {
                    mDataProcessHelper.resetCount();
                    // This worker is named TOP_REFRESH; removing it keeps the name check in
                    // getDataForTopRefresh from dropping a refresh started from the refresh view.
                    mWorkerPool.remove(this);
                    showRefreshView("enter_refresh");
                    mCheckAutoRefresh = false;
                } else {
                    // With rows already shown, nothing is reloaded; only auto-play is checked on
                    // the main thread.
                    if (curDataSize < 1) {//当前无数据，先从缓存取
                        InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                        if (Result.Exception == cacheData.getResult()) {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                            showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                            updateUI(cacheData);
                        }
                    } else {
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
        mWorkerPool.execute(worker);
    }

    /**
     * Always shows the cached page first (or asks for a refresh when the cache is empty). When
     * online and the switch-channel interval says so, it then also asks for a refresh on top of
     * it.
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int needCount = sFirstPosition + 20;
                InfoStreamResult cacheData = null;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                cacheData = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == cacheData.getResult()) {
                    showRefreshView("enter_refresh");
                    return;
                } else {
                    updateUI(cacheData);
                }

                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                if (!isNetworkAvailable) {
                    return;
                }

                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);
                if (needRefresh) {
                    mDataProcessHelper.resetCount();
                    showRefreshView("enter_refresh");
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Dropped while any TOP_REFRESH worker, including an enter-card load, is in the pool. Without
     * a network, a No_net result is posted and no cache is read.
     */
    private void getDataForTopRefresh(final boolean clearCache, final String type) {
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }

        final NewsEntry newsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + newsEntry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + type);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, clearCache);
                } else {
                    // clearCache is passed to the helper, and is also passed on to
                    // updateUIFromTop, which then empties the list before applying the result.
                    result = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, mContainerType, mSupportCache, newsEntry);
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result, clearCache);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    private void getDataWhenScrollEnd(final int count) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + count);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {

            @Override
            protected void runTask() {
                // count is the first visible position; for example, count 10 with cache number 20
                // keeps 30 rows, and nothing happens if the snapshot holds fewer than 30.
                int firstVisibleItem = count;
                int pos = firstVisibleItem + getCacheNumber();

                int dataSize = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + dataSize);
                if (dataSize < pos) {
                    return;
                }

                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> subList = snapshot.subList(0, pos);
                    List<NewsCardItem> list = new ArrayList<>(subList);

                    // The kept rows go to the helper to drop memory beyond them. The list is then
                    // reloaded from the cache with the same count, which shrinks mData on the main
                    // thread.
                    mDataProcessHelper.clearInvalidMemory(list);
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, list.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : (cacheData.getNewsList().size() + "")));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * The count passed in is calculateDataSize() after the update, so the success hint shows the
     * total rows in the list, not only the new ones; for example, 25 rows give the count hint with
     * 25.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        String hintText;
        Result resultState = result.getResult();
        if (Result.No_net == resultState) {
            hintText = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == resultState) {
            hintText = mContext.getString(R.string.smart_info_data_load_fail);
        } else {
            if (recommondCount > 0) {
                hintText = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
            } else {
                hintText = mContext.getString(R.string.smart_info_no_data);
            }
        }
        return hintText;
    }

    /**
     * 从后往前找到最后一条 NewsEntry，并记录在它后边的非广告新闻的个数
     */
    @Nullable
    private NewsEntry getLastEntry() {
        // The walk skips the footer. The NewsEntry check comes before the IBaseNews check, so the
        // entry itself is never counted, and rows of other types are ignored. For example, [entry,
        // news, ad, news, footer] returns the entry with numberBehind 2. With no entry, null is
        // returned and the count is dropped.
        NewsEntry lastNewsEntry = null;
        int mBehind = 0;

        for (int i = (mData.size() - 1); i >= 0; i--) {
            NewsCardItem newsCardItem = mData.get(i);

            if (newsCardItem instanceof BottomBean) {
                continue;
            }

            if (newsCardItem instanceof NewsEntry) {
                lastNewsEntry = (NewsEntry) newsCardItem;
                break;
            }

            if (newsCardItem instanceof IBaseNews) {
                IBaseNews baseNews = (IBaseNews) newsCardItem;
                if (!baseNews.isAd() && !baseNews.isAdPlace()) {
                    mBehind++;
                }
            }
        }

        if (lastNewsEntry != null) {
            lastNewsEntry.setNumberBehind(mBehind);
        }

        return lastNewsEntry;
    }

    /**
     * Builds the macro values for click-monitor URLs. Height follows a fixed ratio and is
     * truncated: for example, a width of 1080 gives 601. The same pair is used as requested and
     * actual size. Coordinates are the last DOWN/UP seen by the touch listener, both item-relative
     * and raw screen values.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int w = DeviceUtils.getScreenWidth(mContext);
        int h = (int) (w * 0.557047F);
        String width = String.valueOf(w);
        String height = String.valueOf(h);
        macroReplaceBean.setRqWidth(width);
        macroReplaceBean.setRqHeight(height);
        macroReplaceBean.setWidth(width);
        macroReplaceBean.setHeight(height);
        macroReplaceBean.setDnX(String.valueOf(mDownX));
        macroReplaceBean.setDnY(String.valueOf(mDownY));
        macroReplaceBean.setUpX(String.valueOf(mUpX));
        macroReplaceBean.setUpY(String.valueOf(mUpY));
        macroReplaceBean.setDnAX(String.valueOf(mDownAX));
        macroReplaceBean.setDnAY(String.valueOf(mDownAY));
        macroReplaceBean.setUpAX(String.valueOf(mUpAX));
        macroReplaceBean.setUpAY(String.valueOf(mUpAY));
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));

        return macroReplaceBean;
    }

    /**
     * 点击新闻的逻辑
     */
    public static void handleNewsClick(final Context context, View view, InfoStreamNewsBean newsBean) {
        // Static entry for taps that do not come through this adapter. It passes no channel,
        // widget params or extras, so no recommend ad config or full-screen video is attached and
        // slow_play is false. Any exception is logged and swallowed.
        try {
            int refer = newsBean.isAd() ? 1 : 2;

            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME", newsBean.getPositionId(), newsBean.getJjChannelId(), newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), refer, "" + newsBean.getDisplay(), newsBean.getUseScene());
            chooseUsePrireRaDetailPage(context, view, newsBean, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * The ad-place check comes first, so an item that is both an ad place and an ad reports 3;
     * plain news reports 2.
     */
    public static void handleNewsImpression(final Context context, View view, InfoStreamNewsBean newsBean) {
        int refer = 2;
        if (newsBean.isAdPlace()) {
            refer = 3;
        } else if (newsBean.isAd()) {
            refer = 1;
        }

        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME", newsBean.getPositionId(), newsBean.getJjChannelId(), newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), refer, "", "" + newsBean.getDisplay(), true, newsBean.getUseScene());
    }

    /**
     * Builds a new adapter over mData on every call and hands it to the view, replacing any
     * previous adapter. Removing a row also drops it from the helper's cache.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback<NewsCardItem>() {
            @Override
            public void onRemoved(NewsCardItem data, int position) {
                mDataProcessHelper.removeCache(data);
            }
        });

        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener<NewsCardItem>() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event, NewsCardItem data, int position) {
                // Records coordinates for getMacroReplaceBean; DOWN and UP arrive before the click
                // they belong to.
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();
                float oldX = event.getX();
                float oldY = event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = oldX;
                        mDownY = oldY;
                        mDownAX = event.getRawX();
                        mDownAY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = oldX;
                        mUpY = oldY;
                        mUpAX = event.getRawX();
                        mUpAY = event.getRawY();
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so normal scrolling and clicks
                // still happen.
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<NewsCardItem>() {
            @Override
            public void onItemClick(View view, int position, NewsCardItem data, boolean relation, @Nullable Map<String, Object> extra) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // Rows of type NewsCardItemAd get no handling here.
                if (data instanceof NewsCardItemAd) {
                    return;
                }

                // Only data type 13 is handled; it is cast to InfoStreamNewsBean, and any failure
                // in this block is only logged.
                if (data.getDataType() == 13) {
                    try {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;
                        boolean isAd = newsBean.isAd();
                        int refer = (isAd) ? 1 : 2;

                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "tibl.e.e.e.e.infostream.BuildConfig.VERSION_NAME", mChannel.getPositionId(), mChannel.getId(), newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), refer, "" + newsBean.getDisplay(), newsBean.getUseScene());
                        //上报监测Url
                        if (!newsBean.hasReportClick()
                                && !CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
                            MonitorReportManager.getInstance().reportClick(newsBean, getMacroReplaceBean(position));
                        }
                        chooseUsePrireRaDetailPage(mContext, view, newsBean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), relation, extra);

                        // History is written only for non-ad items, and only when the config
                        // supports a history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                            DbUtils.insertOrUpdateHistory(newsBean);
                        }

                        // Baidu-mixed channels also report non-ad clicks for behaviour analysis:
                        // item view type 9 as a video click, anything else as an image-text click.
                        if (mChannel.isBaiduMixed()) {
                            if (!isAd) {//广告不上报
                                if (newsBean.getItemViewType() == 9) {
                                    BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                                } else {
                                    BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                                }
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

    private void preLoadFeedAd(Context context) {
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                // Ad width is the screen width minus the item's start and end padding, in dp; for
                // example, 1080 px minus 2×48 px is 984 px, or 328 dp at density 3. Height 0 is
                // passed as the size.
                int width = DataCache.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd) * 2;
                int w = DeviceUtils.px2dp(context, width);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null, new AdPosition.Builder().setWidth(w).setHeight(0).build());
            }
            preLoadFeedAdDone = true;
        }
    }

    /**
     * Always posted, so workers can call it; the type string is passed as is to the view.
     */
    private void showRefreshView(final Object type) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showRefreshView(type);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * On success, the result holds the whole list, not just the new page, so mData is replaced and
     * the footer added again. When it grew, the insert starts at the old footer's index: 21 rows
     * growing to 41 notify 20 items inserted at 20, and the footer moves to 40. On failure, the
     * rows stay and only the footer state changes, through another post.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int lastCount = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);

            int curCount = mData.size();
            if ((curCount > lastCount) && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeInserted(lastCount - 1, curCount - lastCount);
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
     * Posted to the main thread, so workers and main-thread code can both call it.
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
     * Runs updateUIFromResume on the main thread; called from enter-card workers.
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
     * Non-success results change nothing. On success, the list is replaced, the view scrolls to
     * the top and auto-play is checked. When the adapter is missing, mData still changes but
     * nothing is notified.
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + mChannel + " " + result.getResult());
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(result);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();

                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    mCallback.scrollToPosition(0);
                }

                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
            }
        }
    }

    /**
     * On success, mData becomes the trimmed cache page plus a footer; a shrink gets a range
     * removal, anything else a full rebind. Failure results leave the list alone.
     */
    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        if (Result.Success == result.getResult()) {
            int lastCount = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(result);
            int curCount = mData.size();

            if ((curCount < lastCount) && !mIsHotWordChannel) {
                // The removed range starts at curCount - 1, and curCount is taken after the
                // footer was added again. Example: 41 rows shrink to 20 news items plus a footer,
                // so removal starts at 20 with count 20.
                mAdapter.notifyItemRangeRemoved(curCount - 1, lastCount - curCount);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * 顶部刷新
     */
    private void updateUIFromTop(InfoStreamResult result, boolean clearCache) {
        // Without clearCache, a failed or empty load keeps the current rows; with it, the rows are
        // dropped first and the empty view appears. The completion hint is always sent, whatever
        // the result. Ad views of the returned channel are released only after a successful load.
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        if (clearCache) {
            mData.clear();//提前清空数据，刷新失败时显示空视图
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
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId()); //回收广告视图
            }

            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else if (mData.isEmpty()) {
            mAdapter.notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.showEmptyView(true);
            }
        }

        int curSize = calculateDataSize();
        final String hintText = getHintText(result, curSize);

        if (mCallback != null) {
            mCallback.setRefreshComplete(hintText);
        }
    }

    /**
     * 底部刷新
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, final int delay) {
        // The empty view is hidden before the result is applied, even when the result is a
        // failure.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(result);
            }
        }, delay);
    }

    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }

    /**
     * 顶部刷新
     */
    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        // Posts updateUIFromTop; clearCache is passed through as isClear.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * Public form that only runs once the adapter exists and is attached to a RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    public int calculateDataSize() {
        return getDataCount();
    }

    @Override
    public int getDataCount() {
        int dataSize = CommonUtils.getListSize(mData);

        if (dataSize > 0) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, dataSize - 1);
            if (newsCardItem instanceof BottomBean) {//可能是：没有更多内容了   到达底部
                dataSize--;
            }
        }

        return dataSize;
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void onCardExit(int sFirstPosition) {
        // Written to the static field, so the last channel to exit decides the enter-card load
        // size for every channel.
        InfoStreamPresenterImpl.sFirstPosition = sFirstPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + InfoStreamPresenterImpl.sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;
    }

    @Deprecated
    @Override
    public void onCardResume() {
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    @Override
    public void onCardScrollEnd(final int count) {
        getDataWhenScrollEnd(count);
    }

    /**
     * 同 onCardHide()
     */
    @Deprecated
    @Override
    public void onCardStop() {
        // Same effect as onCardHide.
        mIsEnterRefreshed = false;
    }

    /**
     * 顶部刷新
     *
     * @param clearCache 是否先清空已有数据
     */
    @Override
    public void onCardTopRefresh(final boolean clearCache, final String type) {
        // Dropped when a TOP_REFRESH worker is already in the pool.
        getDataForTopRefresh(clearCache, type);
    }

    @Override
    public void onReadyToShow(boolean foreground) {
        String posId = mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);
        DebugLogUtil.d(TAG, "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);

        preLoadFeedAd(mContext);

        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (foreground) {
                autoPlayIfNeed();
            }
            return;
        }
        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    /**
     * 释放列表项中的图片
     */
    @Override
    public void releaseCardImage() {
        // Does nothing before the adapter exists.
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    /**
     * Passed to both network refresh calls; read when each worker runs.
     */
    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    /**
     * Forwarded to the helper that performs the loads.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    /**
     * When true, onReadyToShow always reloads, even right after a tap opened another page.
     */
    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * Passed to every cache read and network refresh the helper performs; read when each worker
     * runs.
     */
    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }

    /**
     * Last touch coordinates from the touch listener: the plain pair is item-relative, the A pair
     * is raw screen; all start at 0 until the first touch.
     */
    private float mDownX, mDownY;
    private float mUpX, mUpY;

    private float mDownAX, mDownAY;
    private float mUpAX, mUpAY;
    private int mViewWidth, mViewHeight;

    /**
     * Guards run in order: global auto-play, server config, channel play mode, resumed,
     * foreground, non-empty data. Then the layout must have settled to the current list, and the
     * adapter is told which positions are visible. Otherwise it retries every 1000 ms until the
     * layout settles or a guard returns.
     */
    private void autoPlayIfNeed(RecyclerView recyclerView, RecyclerViewAdapter adapter, List<NewsCardItem> data) {
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }

        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }

        // Play continues only when the channel plays inline (or the list page forces video play)
        // and the channel also auto-plays video.
        if ((mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && mChannel.isAutoPlayVideo()) {
        } else {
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

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            boolean relayoutCompletely = false;
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder holder = (CardsItemBaseViewHolder) viewHolder;
                IBaseNews newsBean = holder.getNewsBean();
                // Identity (==) against the current list makes sure the holder is bound to the new
                // data, not to an item left over from before the last replacement. Equal item
                // counts make sure the adapter has taken in the new size.
                if (newsBean != null && newsBean == CommonUtils.getListIndex(data, firstVisibleItemPosition) && totalItemCount == data.size()) {
                    relayoutCompletely = true;
                }
            }

            boolean Computing = recyclerView.isComputingLayout();
            boolean inLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);

            // Touching visibility during a layout pass is avoided, so a busy RecyclerView also
            // takes the delayed retry.
            if (relayoutCompletely && !Computing && !inLayout) {
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
            } else {
                // Retries with the same view, adapter and list, so a later data replacement is
                // checked against the list passed here.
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
