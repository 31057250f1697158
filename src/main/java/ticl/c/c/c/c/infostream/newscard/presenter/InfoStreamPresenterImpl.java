/*
 * Runs one channel's news card list: loading data on a worker pool, applying it to the shared list
 * on the main thread, and sending item clicks to detail pages, ad handling or app downloads.
 * Enter, top-refresh, bottom-refresh and scroll-end requests each become a Worker that asks
 * DataProcessHelper for an InfoStreamResult and posts it through mMainHandler to an updateUIFrom*
 * method. That method replaces mData in place, appends a footer item and notifies the
 * RecyclerViewAdapter, which holds the same list object. onCardCreate must run before any load,
 * because the posted updates dereference mAdapter. Touch coordinates captured by the adapter's
 * touch listener are read when a click builds its click-monitor report.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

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

import ticl.c.c.c.c.infostream.AdSdKWrapper;
import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R$dimen;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$string;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.activity.CustomDetailActivity;
import ticl.c.c.c.c.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.c.c.c.c.infostream.appdownload.AppDownloadControlManager;
import ticl.c.c.c.c.infostream.appdownload.AppDownloadController;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeCardItem;
import ticl.c.c.c.c.infostream.baiducpu.CpuNativeDataLoader;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.sdk.smart.news.lib.infostream.db.DbUtils;
import ticl.c.c.c.c.infostream.download.DownloadLayout;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.FullscreenVideo;
import ticl.c.c.c.c.infostream.entity.IBaseNews;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.infostream.entity.NewsEntry;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceBean;
import ticl.lib.smart.system.sdk.infostream.newscard.InfoStreamDataRefresh;
import ticl.c.c.c.c.infostream.newscard.bean.BottomBean;
import ticl.c.c.c.c.infostream.newscard.cache.AdViewCache;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.model.Result;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewAdapter;
import ticl.c.c.c.c.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.c.c.c.c.infostream.stats.BehaviorAnalysisManager;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Worker tags. getDataForTopRefresh and getDataForBottomRefresh look up their tag with
     * getWorker and return early when one is found, so only one load of each kind is queued at a
     * time. Scroll-end trimming uses CLEAR_CACHE and is never checked.
     */
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String CLEAR_CACHE = "clear_cache";

    /**
     * Coordinates relative to the touched item view, from the latest ACTION_DOWN and ACTION_UP.
     * They are read only by getMacroReplaceBean when a click is reported.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;

    /**
     * Raw screen coordinates of the same down and up events.
     */
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;

    /**
     * Size of the item view most recently touched, updated on every touch event.
     */
    private int mViewWidth;
    private int mViewHeight;

    private final String TAG;
    private final MultiChannel mChannel;
    private final NewsCardViewCallback mCallback;
    private final PrireRaPage mPrireRaPage;

    private Context mContext;
    private RecyclerViewAdapter mAdapter;
    private WorkerPool mWorkerPool;
    private Handler mMainHandler;
    private DataProcessHelper mDataProcessHelper;
    private boolean mDarkMode;
    /**
     * The same list instance is handed to the adapter in initAdapter, so it is changed only with
     * clear and addAll, never reassigned. Every change runs inside a mMainHandler post; workers
     * only read it through getLastEntry, calculateDataSize or a copy.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    /**
     * Static, so it is shared by every presenter. onCardExit stores the first visible position
     * here, and the next enter load asks the cache for that many items plus 20; exiting at
     * position 35 makes any channel load 55.
     */
    private static int sFirstPosition = 0;

    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * Passed unchanged to the helper's top and bottom refresh calls; setContainerType replaces it.
     */
    private int mContainerType = 1;

    /**
     * Keyed by channel id and set to null whenever a resume or top refresh rebuilds the whole
     * list.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap();

    /**
     * Forwarded as the cache flag on every DataProcessHelper read and refresh call.
     */
    private boolean mSupportCache = true;
    /**
     * True until the first automatic refresh on entering the channel. After that, a stale channel
     * refreshes automatically only while its list is empty.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * When true, onReadyToShow reloads the channel even if the user is returning from a page
     * opened by a click.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * Makes preLoadFeedAd run its body once per presenter.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Hot-word channels skip the bottom cache, get a footer of type -1, and always redraw the
     * whole list instead of notifying ranges.
     */
    final boolean mIsHotWordChannel;

    public InfoStreamPresenterImpl(Context ctx, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage,
                                   @NonNull NewsCardViewCallback callback) {
        // The tag includes the channel name, so log lines from several presenters can be told
        // apart.
        TAG = "NewsCardViewPresenter" + "-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = callback;
        mContext = ctx;
        // The helper does all fetching, caching and memory trimming. This class only chooses which
        // helper call to make and applies the InfoStreamResult it returns.
        mDataProcessHelper = DataProcessHelper.getInstance(mContext, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        // Bound to the main looper, so UI updates posted from worker threads run on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Appends the footer item after each successful list replacement, so the list ends in exactly
     * one BottomBean, which getDataCount then leaves out. No_net maps to 1, Exception to 2, and
     * any other result to -1 on hot-word channels and 0 otherwise.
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
     * Chooses where a tapped item goes, in this order: display code 1004 opens the recommendation
     * channel activity; ad items with display 1001 to 1003 are handed to the CpuNativeCardItem;
     * CustomDetailActivity may take the item; then the click URL decides between an app download,
     * the in-app detail page, a registered click listener or a package-scoped VIEW intent.
     * Branches that open a page set the jump-other-page flag for the position id; the listener and
     * final VIEW branches do not.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean baseNews,
                                                     @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams prireRaWidgetParams,
                                                     boolean relation, @Nullable Map<String, Object> prireRaWidgetExtra) {
        String posId = baseNews.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + baseNews);
        if (baseNews.getDisplay() == 1004) {
            // Items with display 1004 must be CpuNativeCardItem instances, or this cast throws.
            // Both callers catch the exception and log it.
            String hotWord = ((CpuNativeCardItem) baseNews).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context, such as an application
                // context, needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", baseNews.getAccessCp());
            // Channel id and name both get a "_recommend" suffix. When there is no channel, as
            // with handleNewsClick, a fixed default name is used before the suffix.
            intent.putExtra("channelId", baseNews.getJjChannelId() + "_recommend");
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);
            if (prireRaWidgetParams != null) {
                intent.putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            }
            if (channel != null) {
                ChannelBean channelBean = channel.getFirstChannel();
                if (channelBean != null) {
                    String adId = channelBean.getListADPlaceId();
                    List<Integer> listAdPos = channelBean.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + adId + ", listAdPos:" + listAdPos);
                    // The list-ad extras are added only when the first channel bean has a position
                    // list. The ad place id is sent even if it is null.
                    if (listAdPos != null) {
                        intent.putExtra("listAdId", adId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<Integer>(listAdPos));
                    }
                }
            }
            context.startActivity(intent);
            // Setting this flag makes onReadyToShow keep the current list when the user comes
            // back, rather than reloading it.
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else if (baseNews.getDisplay() == 1003
                || baseNews.getDisplay() == 1001
                || baseNews.getDisplay() == 1002) {
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + baseNews);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) baseNews;
            // Only ads are handled here. Non-ad items with display 1001 to 1003 fall through to
            // the generic detail path below.
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // Clicking a running download pauses it. A paused, failed, finished or
                    // installed download goes to handleCreativeView. Any other state starts a new
                    // download, and the configured confirm policy then picks handleCanClickView
                    // (confirm first) or handleCreativeView.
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
                        boolean isConfirm = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();//是否先确认后下载
                        if (isConfirm) {
                            cpuNativeCardItem.handleCanClickView(view);
                        } else {
                            cpuNativeCardItem.handleCreativeView(view);
                        }
                    }
                } else {
                    // Ads that are not app downloads are handled as ordinary clickable ad views.
                    cpuNativeCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }

        // The host's event-callback bundle, when present, goes both to CustomDetailActivity and
        // onto the built-in detail intent.
        Bundle extra = null;
        if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
            extra = prireRaWidgetParams.getPrireRaEventCallback().getExtra();
        }
        // A true return means the custom detail activity handled the item, and none of the
        // URL-based paths run.
        if (CustomDetailActivity.start(context, posId, baseNews.getJjChannelId(), baseNews, relation, true, extra)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }
        Uri uri = baseNews.getClickUrl() != null ? Uri.parse(baseNews.getClickUrl()) : null;
        // With no usable click URL, only app-download items do anything; any other item is
        // silently ignored.
        if (uri == null || uri.toString().equals("")) {
            if (baseNews.getAppDownloadUrl() == null || !baseNews.isAppDownload()) {
                return;
            }
            // The download layout is looked up inside the clicked item view. A null controller
            // means the click does nothing.
            DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R$id.cards_bigImage_download_layout);
            AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(baseNews, posId, downloadLayout);
            if (null != controller) {
                controller.performClick();
            }
        } else if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
            Intent intent = new Intent();
            intent.putExtra("intent_pos_id", posId);
            intent.putExtra("intent_adwebview_url", baseNews.getClickUrl());
            intent.putExtra("intent_channel_id", baseNews.getJjChannelId());
            intent.putExtra("intent_access_cp", baseNews.getAccessCp());
            intent.putExtra("relation", relation);
            intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
            intent.putExtra("baseNews", baseNews);
            intent.putExtra("start_scene", 1);
            // Slow playback is turned on only for one fixed channel name. It is false when no
            // channel is given.
            intent.putExtra("slow_play", "一起学".equals(channel != null ? channel.getName() : ""));
            if (prireRaWidgetExtra != null) {
                Object isDetailFullscreen = prireRaWidgetExtra.get("DetailFullscreen");
                Object itemClickArea = prireRaWidgetExtra.get("ItemClickArea");
                // A fullscreen-video description is attached only when the widget extra
                // "DetailFullscreen" is Boolean true. A missing or non-string "ItemClickArea"
                // becomes "Others".
                if (isDetailFullscreen instanceof Boolean && ((Boolean) isDetailFullscreen).booleanValue()) {
                    intent.putExtra("fullscreen_video", new FullscreenVideo().setPosId(posId)
                            .setChannelId(baseNews.getJjChannelId())
                            .setItemClickArea(itemClickArea instanceof String ? (String) itemClickArea : "Others")
                            .setvTitle(baseNews.getTitle())
                            .setvDuration(baseNews.getVideoDuration())
                            .setvPlayUrl(baseNews.getVideoUrl())
                            .setvThumbUrl(baseNews.getVideoThumbUrl()));
                }
            }
            // putExtras runs after the extras set above, so host bundle entries with the same keys
            // replace them.
            if (extra != null) intent.putExtras(extra);
            // An implicit intent matched by this data URI, limited to the host app's own package.
            intent.setData(Uri.parse("smartapp://prirera/detail"));
            intent.setPackage(context.getPackageName());
            // An Activity context starts the detail page for a result with request code 1. Other
            // contexts need a new task and get no result.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, 1);
            }
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
        } else if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
            InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(baseNews);
        } else {
            // Last fallback: the action is the host package name plus a fixed suffix, the position
            // id is added as a category, and the click URL is the data.
            Intent intent = new Intent((context.getPackageName() + ".smart.system.info.action.VIEW"));
            intent.setPackage(context.getPackageName());
            intent.addCategory(posId);

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * Read from the config response. It is added to the scroll position in getDataWhenScrollEnd to
     * decide how many items to keep.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Loads more items at the bottom. It returns at once if a BOTTOM_REFRESH worker is found. The
     * last NewsEntry and its count of later items are captured on the calling thread before the
     * worker is queued.
     */
    private void getDataForBottomRefresh(final String refreshType) {
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        mWorkerPool.execute(new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");

                // Starts as an Exception result and is reused to carry No_net when the device is
                // offline.
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();
                // Hot-word channels never read the bottom cache. They behave as a cache miss and
                // go straight to the network check.
                InfoStreamResult infoStreamResult2 = mIsHotWordChannel ? new InfoStreamResult(Result.Exception, null) : mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + infoStreamResult2);
                // A cache miss with no network posts a No_net result after 500 ms. A miss with
                // network fetches from the network and records the refresh time. A cache hit is
                // applied at once.
                if (Result.Exception == infoStreamResult2.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        infoStreamResult.setResult(Result.No_net);
                        updateUIWhenBottomRefresh(infoStreamResult, 500);
                    } else {
                        infoStreamResult = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, refreshType, mSupportCache, lastNewsEntry);
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(infoStreamResult, 0);
                    }
                } else {
                    updateUIWhenBottomRefresh(infoStreamResult2, 0);
                }
            }
        });
    }

    //进入频道
    private void getDataForEnterCard() {
        // Counted when the call is made, not when the worker runs, and without the footer item.
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // With sFirstPosition at 0 this asks the cache for 20 items.
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount
                        + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());
                // Hot-word channels never read the cache here. They show the refresh view only
                // when the list is empty.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    }
                } else {
                    boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);

                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                    DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needRefresh
                            + ", isNetworkAvailable:" + isNetworkAvailable
                            + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                    // Refreshes automatically when the helper reports a stale channel and either
                    // this is the first check or the list is empty. With mCheckAutoRefresh already
                    // false and 30 items shown, a stale channel keeps its items.
                    if ((!mCheckAutoRefresh && curDataSize > 0) ? false : needRefresh) {
                        // When offline, a due refresh is skipped and the cache path below runs
                        // instead.
                        if (isNetworkAvailable) {
                            mDataProcessHelper.resetCount();
                            // This worker carries the TOP_REFRESH tag that getDataForTopRefresh
                            // checks before starting. Removing it here keeps a refresh started
                            // from the refresh view from being skipped.
                            mWorkerPool.remove(this);
                            InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                            mCheckAutoRefresh = false;
                            return;
                        }
                    }

                    // An empty list is filled from cache indexes 0 to needCount, with the
                    // channel's topic setting. A cache miss shows the refresh view instead.
                    if (curDataSize < 1) {
                        InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                        if (Result.Exception == result.getResult()) {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                            InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                            updateUI(result);
                        }
                    } else {//<获取数据成功
                        // A list that already has data is kept; the only action is to try autoplay
                        // on the main thread.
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

    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);

                InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == result.getResult()) {
                    InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    return;
                }
                updateUI(result);

                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                if (!isNetworkAvailable) {
                    return;
                }
                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());

                DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);

                if (needRefresh) {
                    mDataProcessHelper.resetCount();
                    InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                }

            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Pull-to-refresh at the top. It returns if a TOP_REFRESH worker is found. It never reads the
     * cache: offline gives a No_net result, and online asks the helper for fresh data with the
     * clearCache flag and type, then records the refresh time.
     */
    private void getDataForTopRefresh(final boolean clearCache, final String type) {
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry + ", isForeground:" + mCallback.isForeground()
                + ", clearCache:" + clearCache + ", type:" + type);

        Worker worker1 = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    infoStreamResult.setResult(Result.No_net);
                    updateUIWhenTopRefresh(infoStreamResult, clearCache);
                } else {
                    infoStreamResult = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, mContainerType, mSupportCache, lastNewsEntry);
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(infoStreamResult, clearCache);
                }
            }
        };
        mWorkerPool.execute(worker1);
    }

    /**
     * Trims the list after scrolling stops. The worker keeps the first position + cacheNumber
     * items, clears memory held by items beyond them, and reloads that many from the cache. With
     * position 40 and a cache number of 20, a snapshot of 61 items is cut to 60. A snapshot
     * smaller than 60 is left alone.
     */
    private void getDataWhenScrollEnd(int i) {
        final int index = i;
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + index);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                int pos = index + getCacheNumber();
                int size = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + size);
                if (size < pos) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> data = snapshot.subList(0, pos);
                    List<NewsCardItem> subData = new ArrayList<>(data);
                    mDataProcessHelper.clearInvalidMemory(subData);
                    // The reload reads from cache index 0, with the topic setting forced off, so
                    // the list is rebuilt from the cache rather than from the kept objects.
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, subData.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : ("" + cacheData.getNewsList().size())));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);

    }

    /**
     * No network and exception results get fixed messages. A success with a positive count formats
     * the count into the hint; a success with zero gets the no-data message.
     */
    private String getHintText(InfoStreamResult infoStreamResult, int recommondCount) {
        String hint;
        final Result result = infoStreamResult.getResult();
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        if (Result.No_net == result) {
            hint = mContext.getString(R$string.smart_info_no_net);
        } else if (Result.Exception == result) {
            hint = mContext.getString(R$string.smart_info_data_load_fail);
        } else {
            if (recommondCount > 0) {
                hint = mContext.getString(R$string.smart_info_refresh_count_hint, new Object[]{recommondCount});
            } else {
                hint = mContext.getString(R$string.smart_info_no_data);
            }
        }
        return hint;
    }

    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry lastNewsEntry = null;
        int insertPos = 0;
        for (int i = mData.size() - 1; i >= 0; i--) {
            NewsCardItem item = mData.get(i);
            if (item instanceof BottomBean) {
                continue;
            } else if (item instanceof NewsEntry) {
                lastNewsEntry = (NewsEntry) item;
                break;
            } else if (item instanceof IBaseNews) {
                IBaseNews IBaseNews = (IBaseNews) item;
                if (!(IBaseNews.isAd() || IBaseNews.isAdPlace())) {
                    insertPos++;
                }
            }
        }
        if (lastNewsEntry != null) {
            lastNewsEntry.setNumberBehind(insertPos);
        }
        return lastNewsEntry;
    }

    /**
     * Fills the click-monitor macros. Width is the screen width and height is width × 0.557047,
     * truncated, so 1080 gives 601. The touch fields are written as float strings such as "123.5".
     * The refer page is always "list", and position is the adapter index of the clicked item.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        final MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int view_w = DeviceUtils.getScreenWidth(mContext);
        String width = String.valueOf(view_w);
        String height = String.valueOf((int) (view_w * 0.557047f));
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
     * Static entry point for callers outside a channel list. It reports the click (type 1 for ads,
     * 2 otherwise) and then routes it with no channel, widget params or extras. A non-numeric
     * access CP makes Integer.valueOf throw; the exception is caught here, so no navigation
     * happens either.
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean baseNews) {
        try {
            int type = baseNews.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME", baseNews.getPositionId(), baseNews.getJjChannelId(), Integer.valueOf(baseNews.getAccessCp()), baseNews.getCpKey(), baseNews.getCpSrc(), type,
                    String.valueOf(baseNews.getDisplay()), baseNews.getUseScene());
            chooseUsePrireRaDetailPage(context, view, baseNews, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean baseNews) {
        // Ad-place items are checked first, so an item that is both an ad place and an ad is
        // reported as type 3. Exceptions are not caught here.
        int type = baseNews.isAdPlace() ? 3 : baseNews.isAd() ? 1 : 2;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME", baseNews.getPositionId(), baseNews.getJjChannelId(), baseNews.getAccessCp(), baseNews.getCpKey(), baseNews.getCpSrc(), type,
                "", String.valueOf(baseNews.getDisplay()), true, baseNews.getUseScene());
    }

    /**
     * Creates a new adapter over mData on each call, using the current dark-mode flag, and
     * attaches three listeners: removal drops the item from the helper's cache, touch records
     * coordinates, and click reports and routes the item. The adapter is then handed to the
     * callback.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);

        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem bean, int pos) {
                mDataProcessHelper.removeCache(bean);
            }
        });

        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event, NewsCardItem bean, int pos) {
                // Every touch event passes through here before the click listener fires. Only down
                // and up positions are kept; move and cancel events change nothing but the view
                // size.
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();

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
                }

                // Returning false leaves the event unconsumed, so normal click handling still
                // runs.
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, NewsCardItem bean, boolean relation, @Nullable Map<String, Object> prireRaWidgetExtra) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // Ad card items are ignored, and only data type 13 goes on. Those items must be
                // InfoStreamNewsBean instances, since the cast below is inside the try.
                if (bean instanceof NewsCardItemAd) {
                    return;
                }
                if (bean.getDataType() == 13) {
                    try {
                        InfoStreamNewsBean news = (InfoStreamNewsBean) bean;
                        boolean isAd = news.isAd();
                        int type = isAd ? 1 : 2;
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "ticl.c.c.c.c.infostream.BuildConfig.VERSION_NAME",
                                mChannel.getPositionId(), mChannel.getId(), Integer.valueOf(news.getAccessCp()), news.getCpKey(), news.getCpSrc(), type,
                                String.valueOf(news.getDisplay()), news.getUseScene());

                        // Click monitors are reported only once per item and only when its monitor
                        // list is not empty. The macros use the coordinates saved by the touch
                        // listener for this tap.
                        if (!news.hasReportClick() && !CommonUtils.isEmpty(news.getClickMonitorList())) {
                            MonitorReportManager.getInstance().reportClick(news, getMacroReplaceBean(position));
                        }

                        chooseUsePrireRaDetailPage(mContext, view, news, mChannel, mPrireRaPage.getPrireRaWidgetParams(), relation, prireRaWidgetExtra);

                        // History is written only for non-ad items, and only when the stream
                        // config supports a history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                            DbUtils.insertOrUpdateHistory(news);
                        }

                        if (mChannel.isBaiduMixed() && !isAd) {
                            // On Baidu-mixed channels, non-ad clicks go to the behaviour manager:
                            // item view type 9 to reportVideoClick, every other type to
                            // reportImgTxtClick.
                            if (news.getItemViewType() == 9) {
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

        if (null != mCallback) {
            mCallback.setAdapter(mAdapter);
        }
    }

    /**
     * Preloads one feed ad for the channel's list ad place, sized to the card width in dp with
     * height 0. A 1080 px screen with 24 px of padding on each side gives 1032 px, which px2dp
     * then converts. The done flag is set even when SDK loading is not allowed, so it is never
     * tried again.
     */
    private void preLoadFeedAd(Context context) {
        if (preLoadFeedAdDone) return;
        if (PrireRaStream.canLoadAdFromSDK()) {
            int padding = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd) * 2;
            int w = DeviceUtils.px2dp(context, DataCache.getScreenWidth(context) - padding);
            JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null, new AdPosition.Builder().setWidth(w).setHeight(0).build());
        }
        preLoadFeedAdDone = true;
    }

    /**
     * Called from worker threads, so the callback is invoked through the main handler.
     */
    private void showRefreshView(final Object object) {
        mMainHandler.post(new Runnable() {
            public void run() {
                if (null != mCallback) {
                    mCallback.showRefreshView(object);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * On success the list is replaced with everything the helper returned, plus a new footer. When
     * it grew, and the channel is not hot-word, the insertion is reported from the old size minus
     * 1 for the size difference: 21 rows growing to 41 gives inserted(20, 20). Failures change
     * only the footer and keep the items.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int mOldDataSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            int newDataSize = mData.size();
            if (newDataSize > mOldDataSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeInserted(mOldDataSize - 1, newDataSize - mOldDataSize);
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
     * Footer codes match addBottomItem: 1 for no network, 2 for an exception. onCardBottomRefresh
     * sets 0 before it loads.
     */
    private void updateLastItem(final int type) {
        mMainHandler.post(new Runnable() {
            public void run() {
                mAdapter.updateFootView(type);
            }
        });
    }

    private void updateUI(final InfoStreamResult result) {
        mMainHandler.post(new Runnable() {
            public void run() {
                updateUIFromResume(result);
            }
        });
    }

    /**
     * Applies an enter or switch load. On success it rebuilds the list, clears the channel's
     * bottom-ad position, hides the empty view, scrolls to the top and tries autoplay. Other
     * results are ignored. Without an adapter the list is still replaced but nothing is notified.
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + mChannel + " " + result.getResult());
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(result);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
                if (null != mCallback) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    mCallback.scrollToPosition(0);
                }

                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
            }
        }
    }

    /**
     * newDataSize is read before the footer is added. When 61 rows (60 plus the footer) shrink to
     * 40 items, rows 40 to 59 are reported removed, and the old footer at 60 becomes the new
     * footer at 40.
     */
    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        if (Result.Success == result.getResult()) {
            int mOldDataSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            int newDataSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(result);
            if (newDataSize < mOldDataSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(newDataSize, mOldDataSize - newDataSize - 1);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (null != mCallback) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * With clearCache the list is emptied and redrawn first, so a failed refresh leaves an empty
     * screen. A successful non-empty result rebuilds the list, releases cached ad views for the
     * result's channel and tries autoplay. Otherwise, an empty list shows the empty view. The hint
     * always uses the whole item count, not just the new items.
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
            if (null != mCallback) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }
            if (result.getChannel() != null) {
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else if (mData.isEmpty()) {
            if (null != mCallback) {
                mCallback.showEmptyView(true);
            }
        }
        String hint = getHintText(result, calculateDataSize());
        if (null != mCallback) {
            mCallback.setRefreshComplete(hint);
        }
    }

    /**
     * Hides the empty view before applying the result. Bottom results are delayed 500 ms only when
     * the device is offline.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delay) {
        mMainHandler.postDelayed(new Runnable() {
            public void run() {
                if (null != mCallback) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(result);
            }
        }, delay);
    }

    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        mMainHandler.post(new Runnable() {
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        mMainHandler.post(new Runnable() {
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * Public entry that tries autoplay only when an adapter is attached to a RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    public int calculateDataSize() {
        return getDataCount();
    }

    /**
     * Item count without a trailing footer: 21 rows ending in a BottomBean give 20, and an empty
     * list gives 0.
     */
    public int getDataCount() {
        int size = CommonUtils.getListSize(mData);
        if (size > 0) {
            NewsCardItem item = CommonUtils.getListIndex(mData, size - 1);
            if (item instanceof BottomBean) {
                return size - 1;
            }

        }
        return size;
    }

    //bottom_pull 下上拉刷新
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    /**
     * Must run before any load, because the posted UI updates and the bottom worker call methods
     * on mAdapter.
     */
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    /**
     * The position is stored in the static field, so it sets the next enter load size for every
     * channel. Memory caches are cleared and the channel's list ad place is destroyed in the ad
     * SDK.
     */
    public void onCardExit(int firstPosition) {
        sFirstPosition = firstPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null)
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
    }

    public void onCardHide() {
        mIsEnterRefreshed = false;
    }

    @Deprecated
    public void onCardResume() {
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    public void onCardScrollEnd(int curPosition) {
        getDataWhenScrollEnd(curPosition);
    }

    @Deprecated
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    //下拉刷新
    public void onCardTopRefresh(boolean clearCache, String type) {
        getDataForTopRefresh(clearCache, type);
    }


    /**
     * Preloads the feed ad once. When the user comes back from a page opened by a click, and that
     * is not ignored, the flag is cleared and the current list is kept, with only autoplay tried
     * in the foreground. Otherwise the enter load runs and the channel's ad place is resumed.
     */
    public void onReadyToShow(boolean isForeground) {
        String posId = mChannel.getPositionId();
        final boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);

        DebugLogUtil.d(TAG, "onReadyToShow " + " foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);

        preLoadFeedAd(mContext);

        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (isForeground) {
                autoPlayIfNeed();
            }
        } else {
            getDataForEnterCard();
            if (mChannel != null) AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    /**
     * Read only in initAdapter, so it affects only adapters created after this call.
     */
    public void setDarkMode(boolean mDarkMode) {
        this.mDarkMode = mDarkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }

    /**
     * Starts autoplay only when global, config and channel settings allow it, the page is resumed
     * and in the foreground, and there is data. The layout must match the data: the first visible
     * holder shows the same object as the list at that position, and the item count equals the
     * list size. Otherwise it checks again every 1000 ms until it succeeds or an earlier check
     * fails. The layout manager must be a LinearLayoutManager.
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
        if (!mChannel.isDirPlayChannel() && !PrireRaStream.getInstance().isListPageForcePlayVideo()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        if (!mChannel.isAutoPlayVideo()) {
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
            int pastVisibleItemCount = layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(pastVisibleItemCount);

            boolean relayoutCompletely = false;
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder cardsItemBaseViewHolder = (CardsItemBaseViewHolder) viewHolder;
                IBaseNews news = cardsItemBaseViewHolder.getNewsBean();
                // The identity check finds a layout that still shows beans from an older list,
                // since mData is refilled in place before the RecyclerView lays out again.
                if (news != null && news == CommonUtils.getListIndex(data, pastVisibleItemCount) && totalItemCount == data.size()) {
                    relayoutCompletely = true;
                }
            }
            boolean isComputingLayout = recyclerView.isComputingLayout();
            boolean isInLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);
            if (relayoutCompletely && !isComputingLayout && !isInLayout) {
                // The visible-position array must hold at least four entries; all four are
                // forwarded to the adapter.
                int[] visiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + visiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, visiblePosition[0], visiblePosition[1], visiblePosition[2], visiblePosition[3]);
            } else {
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
