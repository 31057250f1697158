/*
 * Runs one news-feed channel: it loads card items through DataProcessHelper on a WorkerPool, then
 * posts each result to a main-looper Handler that refills mData and notifies the
 * RecyclerViewAdapter. mData is the one list the adapter draws from, and every change to it in
 * this class happens inside those posted runnables, usually ending with a BottomBean footer. Loads
 * come from several entry points: entering or showing the card, pulling down at the top, reaching
 * the bottom, and trimming the list when scrolling ends. Item clicks are logged and then routed by
 * the static chooseUsePrireRaDetailPage to a channel page, an ad handler, a detail screen, a view
 * intent or an app download. onCardCreate or onCardResume must build the adapter before any load
 * result is handled, because most result handlers call mAdapter without a null check.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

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

import tibl.shared.sdk.smart.lib.core.infostream.AdSdKWrapper;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.a.infostream.activity.CustomDetailActivity;
import tibl.g.g.g.g.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadControlManager;
import tibl.sdk.smart.info.widget.core.infostream.appdownload.AppDownloadController;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.a.infostream.common.thread.Worker;
import tibl.g.g.g.g.a.infostream.common.thread.WorkerPool;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.core.lib.module.app.infostream.db.DbUtils;
import tibl.g.g.g.g.a.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.impl.base.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.FullscreenVideo;
import tibl.sdk.lib.core.impl.base.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsEntry;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.lib.core.impl.infostream.newscard.InfoStreamDataRefresh;
import tibl.g.g.g.g.a.infostream.newscard.bean.BottomBean;
import tibl.g.g.g.g.a.infostream.newscard.cache.AdViewCache;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewAdapter;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import app.sdk.news.feed.lib.core.infostream.stats.BehaviorAnalysisManager;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.base.infostream.widget.ViewUtils;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * One presenter per MultiChannel; the channel, callback and page are fixed at construction, and
 * the adapter is rebuilt by each initAdapter call.
 */
public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Built from the channel name so log lines from different channels can be told apart.
     */
    private final String TAG;
    /**
     * Static map shared by every presenter and keyed by channel id; this class only writes to it,
     * putting null for its own channel after a full reload from resume or top refresh.
     */
    public static final HashMap<String,Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();

    /**
     * Starts at 1 and can be changed by setContainerType; it is passed to both the top and bottom
     * network fetches of the helper.
     */
    private int mContainerType;
    private Context mContext;
    /**
     * View side of the presenter: it receives the adapter, empty-view, refresh-complete and scroll
     * requests, and answers isForeground and isResume for the auto-play checks.
     */
    private final NewsCardViewCallback mCallback;
    private final MultiChannel mChannel;
    private boolean mDarkMode;
    /**
     * The mDown and mUp fields hold the last touch-down and touch-up points, written by
     * onItemTouch and read by getMacroReplaceBean; the plain pair is relative to the touched item
     * view, and the A pair holds raw screen coordinates.
     */
    private float mDownAX;
    private float mDownAY;
    /**
     * Obtained from DataProcessHelper.getInstance with this context, position id and channel; it
     * does all cache and network loading, count resets and cache removal.
     */
    private DataProcessHelper mDataProcessHelper;
    private float mDownX;
    private float mDownY;
    /**
     * Null until initAdapter runs; autoPlayIfNeed() and releaseCardImage check it, but the refresh
     * result handlers use it directly.
     */
    private RecyclerViewAdapter mAdapter;
    /**
     * Read once from the channel; it selects footer state -1, skips the bottom cache, and forces
     * notifyDataSetChanged in the bottom and scroll-end updates.
     */
    final boolean mIsHotWordChannel;
    /**
     * Bound to the main looper so worker results reach mData and the adapter on the UI thread.
     */
    private Handler mMainHandler;
    private float mUpAX;
    private float mUpAY;
    private float mUpX;
    private float mUpY;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Created with 1; workers carry a tag, and the top and bottom refresh methods return early
     * while getWorker finds a worker with their tag.
     */
    private WorkerPool mWorkerPool;
    /**
     * Static, so all presenters share it: onCardExit stores the first visible position, and the
     * enter paths read sFirstPosition + 20 items from cache.
     */
    private static int sFirstPosition = 0;
    /**
     * Passed unchanged to every helper load call made here.
     */
    private boolean mSupportCache;
    private final PrireRaPage mPrireRaPage;
    /**
     * When true, onReadyToShow reloads even right after a detail page was opened from this
     * position.
     */
    boolean mIgnoreJumpOtherPage;
    /**
     * Set after the first preLoadFeedAd call whether or not ad loading was allowed, so preloading
     * is tried only once per presenter.
     */
    boolean preLoadFeedAdDone;
    /**
     * True until the enter path first triggers an auto refresh; after that, existing data is only
     * refreshed again when the list is empty.
     */
    private boolean mCheckAutoRefresh;
    /**
     * The adapter holds this same instance; it is never reassigned, only cleared and refilled, so
     * the adapter always sees the current contents.
     */
    private List<NewsCardItem> mData;
    /**
     * TOP_REFRESH is used by the enter, switch-channel and top-refresh workers, so a running enter
     * load also makes getDataForTopRefresh return early.
     */
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";

    /**
     * Tag of the scroll-end trim worker; no method checks for it before starting another one.
     */
    private static final String CLEAR_CACHE = "clear_cache";
    @Deprecated
    private boolean mIsEnterRefreshed;

    /**
     * Does no loading; it sets the default flags, fetches the helper and creates the pool and main
     * Handler.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        this.mData = new ArrayList();
        this.mIsEnterRefreshed = false;
        this.mContainerType = 1;
        this.mSupportCache = true;
        this.mCheckAutoRefresh = true;
        this.mIgnoreJumpOtherPage = false;
        this.preLoadFeedAdDone = false;
        this.TAG = "NewsCardViewPresenter-" + channel.getName();
        this.mPrireRaPage = prireRaPage;
        this.mCallback = callback;
        this.mContext = context;
        // The helper is looked up by context, the channel's position id and the channel, not
        // created fresh here.
        this.mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        this.mWorkerPool = new WorkerPool(1);
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = channel;
        this.mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Footer state follows the result: No_net gives 1, Exception gives 2, anything else gives 0,
     * or -1 on hot-word channels; updateLastItem uses the same 1 and 2 codes for the footer view.
     */
    private void addBottomItem(InfoStreamResult result) {
        if (Result.No_net == result.getResult()) {
            this.mData.add(new BottomBean(1));
        } else if (Result.Exception == result.getResult()) {
            this.mData.add(new BottomBean(2));
        } else {
            this.mData.add(new BottomBean(this.mIsHotWordChannel ? -1 : 0));
        }
    }

    /**
     * Routes a click through a fixed order: display 1004 opens the recommend channel activity; an
     * ad item with display 1001 to 1003 is handled by the item; then CustomDetailActivity; then
     * the click URL; and last an app download. The channel, widget-params and ext arguments may be
     * null, as handleNewsClick passes them. Only the branches that open a screen directly or hand
     * off to the ad item set the jump flag checked by onReadyToShow; the listener, VIEW-action and
     * download branches do not.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean data, @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams prireRaWidgetEvent, boolean relation, @Nullable Map<String, Object> ext) {
        String positionId = data.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + data);
        // Display 1004 is cast to CpuNativeCardItem; a mismatch throws ClassCastException, which
        // both callers catch and log.
        if (data.getDisplay() == 1004) {
            String word = ((CpuNativeCardItem) data).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Same flag rule as the two later launches: it is added only when the context is not
            // an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            intent.putExtra("posId", positionId);
            intent.putExtra("channelCp", data.getAccessCp());
            // Channel id and name both get the recommend suffix; with no channel, a fixed name is
            // used instead of the channel name.
            intent.putExtra("channelId", data.getJjChannelId() + "_" + "recommend");
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_" + "recommend");
            intent.putExtra("hotWord", word);
            intent.putExtra("isDark", false);
            if (prireRaWidgetEvent != null) {
                intent.putExtra("supportAdPadding", prireRaWidgetEvent.supportAdPadding());
                intent.putExtra("imageCornerRadius", prireRaWidgetEvent.getImageCornerRadius());
            }
            // List-ad extras are sent only when the first channel has a non-null position list;
            // the place id itself may still be null.
            if (channel != null) {
                ChannelBean currentChannel = channel.getFirstChannel();
                if (currentChannel != null) {
                    String adId = currentChannel.getListADPlaceId();
                    List<Integer> listAdPos = currentChannel.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + adId + ", listAdPos:" + listAdPos);
                    if (listAdPos != null) {
                        intent.putExtra("listAdId", adId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList(listAdPos));
                    }
                }
            }
            context.startActivity(intent);
            // Marks the position so the next onReadyToShow skips the reload and only resumes
            // auto-play.
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return;
        }
        // Non-ad items with these display values skip this block and continue to the generic
        // detail path below.
        if (data.getDisplay() == 1003 || data.getDisplay() == 1001 || data.getDisplay() == 1002) {
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + data);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) data;
            // App-download ads act on the download state: a running download is paused; paused,
            // downloaded, installed or failed states go to handleCreativeView; any other state
            // uses handleCanClickView only when the config requires download confirmation.
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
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
                    } else if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                        cpuNativeCardItem.handleCanClickView(view);
                    } else {
                        cpuNativeCardItem.handleCreativeView(view);
                    }
                } else {
                    cpuNativeCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return;
            }
        }
        // Null unless both the widget params and their event callback exist; the same bundle goes
        // to CustomDetailActivity and to the detail intent.
        Bundle eventExtra = (prireRaWidgetEvent == null || prireRaWidgetEvent.getPrireRaEventCallback() == null) ? null : prireRaWidgetEvent.getPrireRaEventCallback().getExtra();
        // A true return means the custom detail screen took the click, so no other route runs.
        if (CustomDetailActivity.start(context, positionId, data.getJjChannelId(), data, relation, true, eventExtra)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return;
        }
        // With no click URL, or an empty one, control drops to the app-download step at the end.
        Uri uri = data.getClickUrl() != null ? Uri.parse(data.getClickUrl()) : null;
        if (uri != null) {
            String actionTarget = uri.toString();
            if (!actionTarget.equals("")) {
                // Three exits for a URL: the built-in detail page, a registered click listener, or
                // a package-scoped VIEW action carrying the raw URI.
                if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("intent_pos_id", positionId);
                    intent2.putExtra("intent_adwebview_url", data.getClickUrl());
                    intent2.putExtra("intent_channel_id", data.getJjChannelId());
                    intent2.putExtra("intent_access_cp", data.getAccessCp());
                    intent2.putExtra("relation", relation);
                    // The favourite button is hidden while the app is in market-audit mode.
                    intent2.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                    intent2.putExtra("baseNews", data);
                    intent2.putExtra("start_scene", 1);
                    // slow_play is true only for one fixed channel name; a null channel compares
                    // against "" and gives false.
                    intent2.putExtra("slow_play", "一起学".equals(channel != null ? channel.getName() : ""));
                    // ext may carry DetailFullscreen as a Boolean and ItemClickArea as a String,
                    // defaulting to false and "Others"; a FullscreenVideo with the item's video
                    // fields is attached only when fullscreen is true.
                    if (ext != null) {
                        Object fullscreen = ext.get("DetailFullscreen");
                        Object clickArea = ext.get("ItemClickArea");
                        boolean detailFullScreen = false;
                        if (fullscreen instanceof Boolean) {
                            detailFullScreen = ((Boolean) fullscreen).booleanValue();
                        }
                        String itemClickArea = "Others";
                        if (clickArea instanceof String) {
                            itemClickArea = (String) clickArea;
                        }
                        if (detailFullScreen) {
                            intent2.putExtra("fullscreen_video", new FullscreenVideo().setPosId(positionId).setChannelId(data.getJjChannelId()).setItemClickArea(itemClickArea).setvTitle(data.getTitle()).setvDuration(data.getVideoDuration()).setvPlayUrl(data.getVideoUrl()).setvThumbUrl(data.getVideoThumbUrl()));
                        }
                    }
                    if (eventExtra != null) {
                        // putExtras merges the bundle after the extras above, so any key it shares
                        // with them replaces the earlier value.
                        intent2.putExtras(eventExtra);
                    }
                    // The intent is resolved by its data URI and limited to this app's own
                    // package.
                    intent2.setData(Uri.parse("smartapp://prirera/detail"));
                    intent2.setPackage(context.getPackageName());
                    // A non-Activity context needs the flag and a plain start; an Activity starts
                    // the page for a result with request code 1.
                    if (!(context instanceof Activity)) {
                        intent2.addFlags(268435456);
                        context.startActivity(intent2);
                    } else {
                        ((Activity) context).startActivityForResult(intent2, 1);
                    }
                    InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                    return;
                } else if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                    InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(data);
                    return;
                } else {
                    // The action string is built from the package name, and the position id is
                    // added as a category.
                    Intent intent3 = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
                    intent3.setPackage(context.getPackageName());
                    intent3.addCategory(positionId);
                    if (!(context instanceof Activity)) {
                        intent3.addFlags(268435456);
                    }
                    intent3.setData(uri);
                    context.startActivity(intent3);
                    return;
                }
            }
        }
        // Only items with both a download URL and the app-download mark go on; others end here
        // with no action.
        if (data.getAppDownloadUrl() == null || !data.isAppDownload()) {
            return;
        }
        // The download layout is looked up inside the clicked view; the controller is only clicked
        // when buildController returns one.
        DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R.id.cards_bigImage_download_layout);
        AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(data, positionId, downloadLayout);
        if (controller != null) {
            controller.performClick();
        }
    }

    /**
     * Extra item count kept beyond the scroll position when the list is trimmed at scroll end.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Returns at once if a bottom worker is found. Otherwise the worker tries the helper's bottom
     * cache first, except on hot-word channels, which always treat the cache as missed; on a miss
     * it reports No_net when offline, or fetches from the network and records the refresh time.
     */
    private void getDataForBottomRefresh(final String bottomPull) {
        if (this.mWorkerPool.getWorker(BOTTOM_REFRESH) != null) {
            DebugLogUtil.d(this.TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        // Read before the worker starts, so mData is scanned on the calling thread rather than
        // inside the worker.
        final NewsEntry entry = getLastEntry();
        DebugLogUtil.d(this.TAG, "getDataForBottomRefresh lastNewsEntry:" + entry);
        this.mWorkerPool.execute(new Worker(BOTTOM_REFRESH) {

            @Override // tibl.g.g.g.g.a.infostream.common.thread.Worker
            protected void runTask() {
                DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForBottomRefresh begin");
                // Used only for the offline case below; a successful cache read or a network fetch
                // returns its own result.
                InfoStreamResult newsResult = new InfoStreamResult(Result.Exception, null);
                InfoStreamPresenterImpl.this.mAdapter.getItemCount();
                InfoStreamResult result = InfoStreamPresenterImpl.this.mIsHotWordChannel ? new InfoStreamResult(Result.Exception, null) : InfoStreamPresenterImpl.this.mDataProcessHelper.getDataFromCacheBottom(InfoStreamPresenterImpl.this.mSupportCache);
                DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForBottomRefresh InfoStreamResult:" + result);
                if (Result.Exception == result.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(InfoStreamPresenterImpl.this.mContext)) {
                        newsResult.setResult(Result.No_net);
                        // Offline results reach the UI after 500 ms, while cache and network
                        // results are posted without delay.
                        InfoStreamPresenterImpl.this.updateUIWhenBottomRefresh(newsResult, 500);
                        return;
                    }
                    InfoStreamResult newsResult2 = InfoStreamPresenterImpl.this.mDataProcessHelper.getAllDataForRefreshBottom(InfoStreamPresenterImpl.this.mContainerType, bottomPull, InfoStreamPresenterImpl.this.mSupportCache, entry);
                    // Refresh time is stored after every network fetch, whatever result it
                    // returned.
                    InfoStreamDataRefresh.setInfoCardRefreshTime(InfoStreamPresenterImpl.this.mContext, InfoStreamPresenterImpl.this.mChannel.getId());
                    InfoStreamPresenterImpl.this.updateUIWhenBottomRefresh(newsResult2, 0);
                    return;
                }
                InfoStreamPresenterImpl.this.updateUIWhenBottomRefresh(result, 0);
            }
        });
    }

    /**
     * curDataSize is taken before the worker runs. Hot-word channels only ask for the refresh view
     * when empty. Other channels ask for it when an auto refresh is due, the network is up, and
     * either this is the first check or the list is empty; an empty list otherwise loads from
     * cache, and a list with data only retries auto-play.
     */
    private void getDataForEnterCard() {
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(this.TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        this.mWorkerPool.execute(new Worker(TOP_REFRESH) {

            @Override // tibl.g.g.g.g.a.infostream.common.thread.Worker
            protected void runTask() {
                // Example: a previous exit at position 15 asks the cache for 35 items starting at
                // 0.
                int needCount = InfoStreamPresenterImpl.sFirstPosition + 20;
                DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + InfoStreamPresenterImpl.this.mCallback.isForeground());
                if (InfoStreamPresenterImpl.this.mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    }
                } else {
                    boolean isNetworkEnable = NetWorkUtils.isNetworkAvailable(InfoStreamPresenterImpl.this.mContext);
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(InfoStreamPresenterImpl.this.mContext, InfoStreamPresenterImpl.this.mChannel.getId());
                    DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForEnterCard 是否要刷新:" + needRefresh + ", isNetworkAvailable:" + isNetworkEnable + ", mCheckAutoRefresh:" + InfoStreamPresenterImpl.this.mCheckAutoRefresh);
                    // once the first auto refresh check is done, existing data is not refreshed again
                    if ((InfoStreamPresenterImpl.this.mCheckAutoRefresh || curDataSize <= 0) && needRefresh && isNetworkEnable) {
                        // Counts are reset before the refresh view is shown. This branch removes
                        // the worker from the pool while the other branches do not, and
                        // getDataForTopRefresh returns early whenever getWorker(TOP_REFRESH) finds
                        // one.
                        InfoStreamPresenterImpl.this.mDataProcessHelper.resetCount();
                        InfoStreamPresenterImpl.this.mWorkerPool.remove(this);
                        InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                        InfoStreamPresenterImpl.this.mCheckAutoRefresh = false;
                    } else if (curDataSize < 1) {
                        InfoStreamResult newsResult = InfoStreamPresenterImpl.this.mDataProcessHelper.getDataFromCache(0, needCount, InfoStreamPresenterImpl.this.mSupportCache, InfoStreamPresenterImpl.this.mChannel.isTopicEnable());
                        if (Result.Exception == newsResult.getResult()) {
                            DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForEnterCard 缓存无数据");
                            // An Exception from the cache means no usable cached items, so the
                            // view is asked to refresh instead.
                            InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                            return;
                        }
                        DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForEnterCard 缓存有数据");
                        InfoStreamPresenterImpl.this.updateUI(newsResult);
                    } else {
                        // Posted because auto-play reads the RecyclerView, which must only be
                        // touched on the main thread.
                        InfoStreamPresenterImpl.this.mMainHandler.post(new Runnable() {

                            public void run() {
                                InfoStreamPresenterImpl.this.autoPlayIfNeed(InfoStreamPresenterImpl.this.mAdapter.getRecyclerView(), InfoStreamPresenterImpl.this.mAdapter, InfoStreamPresenterImpl.this.mData);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows cached items first and then asks for a refresh view only when online and the
     * channel-switch refresh interval has passed; an empty cache goes straight to the refresh
     * view.
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {

            @Override // tibl.g.g.g.g.a.infostream.common.thread.Worker
            protected void runTask() {
                int needCount = InfoStreamPresenterImpl.sFirstPosition + 20;
                DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult newsResult = InfoStreamPresenterImpl.this.mDataProcessHelper.getDataFromCache(0, needCount, InfoStreamPresenterImpl.this.mSupportCache, false);
                if (Result.Exception == newsResult.getResult()) {
                    InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                } else {
                    InfoStreamPresenterImpl.this.updateUI(newsResult);
                    if (!NetWorkUtils.isNetworkAvailable(InfoStreamPresenterImpl.this.mContext)) {
                        return;
                    }
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(InfoStreamPresenterImpl.this.mContext, InfoStreamPresenterImpl.this.mChannel.getId());
                    DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataForChangeChannel needRefresh:" + needRefresh);
                    if (needRefresh) {
                        InfoStreamPresenterImpl.this.mDataProcessHelper.resetCount();
                        InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    }
                }
            }
        };
        this.mWorkerPool.execute(worker);
    }

    /**
     * Returns at once if a TOP_REFRESH worker is found. Offline, it still posts a No_net result
     * with clearCache, so updateUIFromTop can empty the list even though nothing was fetched.
     */
    private void getDataForTopRefresh(final boolean clearCache, final String type) {
        if (this.mWorkerPool.getWorker(TOP_REFRESH) != null) {
            DebugLogUtil.d(this.TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        // Captured on the calling thread; getLastEntry also writes numberBehind onto the returned
        // entry.
        final NewsEntry entry = getLastEntry();
        DebugLogUtil.d(this.TAG, "getDataForTopRefresh lastNewsEntry:" + entry + ", isForeground:" + this.mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + type);
        Worker worker = new Worker(TOP_REFRESH) {

            @Override // tibl.g.g.g.g.a.infostream.common.thread.Worker
            protected void runTask() {
                InfoStreamResult newsResult = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(InfoStreamPresenterImpl.this.mContext)) {
                    newsResult.setResult(Result.No_net);
                    InfoStreamPresenterImpl.this.updateUIWhenTopRefresh(newsResult, clearCache);
                    return;
                }
                // The fetched result is posted even when it is an error, so the view always gets
                // setRefreshComplete.
                InfoStreamResult newsResult2 = InfoStreamPresenterImpl.this.mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, InfoStreamPresenterImpl.this.mContainerType, InfoStreamPresenterImpl.this.mSupportCache, entry);
                InfoStreamDataRefresh.setInfoCardRefreshTime(InfoStreamPresenterImpl.this.mContext, InfoStreamPresenterImpl.this.mChannel.getId());
                InfoStreamPresenterImpl.this.updateUIWhenTopRefresh(newsResult2, clearCache);
            }
        };
        this.mWorkerPool.execute(worker);
    }

    /**
     * Trims the in-memory list to count + getCacheNumber() items. Example: count 30 and a cache
     * number of 20 keep 50; a 61-item snapshot has its first 50 passed to clearInvalidMemory, then
     * 50 items are read back from cache.
     */
    private void getDataWhenScrollEnd(final int count) {
        DebugLogUtil.d(this.TAG, "getDataWhenScrollEnd <start> count:" + count);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        this.mWorkerPool.execute(new Worker(CLEAR_CACHE) {

            @Override // tibl.g.g.g.g.a.infostream.common.thread.Worker
            protected void runTask() {
                int remainNumber = count + InfoStreamPresenterImpl.this.getCacheNumber();
                int cardSize = snapshot.size();
                DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "getDataWhenScrollEnd pos:" + remainNumber + ", data.size:" + cardSize);
                // Nothing happens when the list is shorter than the number to keep, for example 40
                // items against a keep count of 50.
                if (cardSize < remainNumber) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> full = snapshot.subList(0, remainNumber);
                    List<NewsCardItem> copy = new ArrayList<>(full);
                    InfoStreamPresenterImpl.this.mDataProcessHelper.clearInvalidMemory(copy);
                    InfoStreamResult newsResult = InfoStreamPresenterImpl.this.mDataProcessHelper.getDataFromCache(0, copy.size(), InfoStreamPresenterImpl.this.mSupportCache, false);
                    DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "onCardScrollEnd cacheData:" + (newsResult.getNewsList() == null ? "null" : "" + newsResult.getNewsList().size()));
                    InfoStreamPresenterImpl.this.updateUIWhenScrollEnd(newsResult);
                } catch (Exception e) {
                    DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Order of checks: No_net, then Exception, then a count hint when the count is positive, else
     * the no-data text; for example a success with 20 items gives the count hint filled with 20.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(this.TAG, "getHintText-->recommondCount " + recommondCount);
        Result resultCode = result.getResult();
        if (Result.No_net == resultCode) {
            return this.mContext.getString(R.string.smart_info_no_net);
        }
        if (Result.Exception == resultCode) {
            return this.mContext.getString(R.string.smart_info_data_load_fail);
        }
        if (recommondCount > 0) {
            return this.mContext.getString(R.string.smart_info_refresh_count_hint, Integer.valueOf(recommondCount));
        }
        return this.mContext.getString(R.string.smart_info_no_data);
    }

    /**
     * Scans backwards and skips footers, counting non-ad, non-ad-place IBaseNews items until it
     * meets the first NewsEntry, then stores that count on it. Example: [entry A, news, ad, news,
     * footer] returns A with numberBehind 2. It returns null when the list holds no NewsEntry.
     */
    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry lastEntry = null;
        int numberBehind = 0;
        int start = this.mData.size() - 1;
        while (true) {
            if (start < 0) {
                break;
            }
            NewsCardItem news = this.mData.get(start);
            if (!(news instanceof BottomBean)) {
                if (news instanceof NewsEntry) {
                    lastEntry = (NewsEntry) news;
                    break;
                } else if (news instanceof IBaseNews) {
                    IBaseNews entry = (IBaseNews) news;
                    if (!entry.isAd() && !entry.isAdPlace()) {
                        numberBehind++;
                    }
                }
            }
            start--;
        }
        if (lastEntry != null) {
            lastEntry.setNumberBehind(numberBehind);
        }
        return lastEntry;
    }

    /**
     * Width is the screen width and height is that width times 0.557047, truncated; for example
     * 1080 gives 601. Both pairs are written twice, and the coordinates come from the last
     * recorded touch.
     */
    private MacroReplaceBean getMacroReplaceBean(int pos) {
        MacroReplaceBean bean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(this.mContext);
        String width = String.valueOf(screenWidth);
        String height = String.valueOf((int) (((float) screenWidth) * 0.557047f));
        bean.setRqWidth(width);
        bean.setRqHeight(height);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setDnX(String.valueOf(this.mDownX));
        bean.setDnY(String.valueOf(this.mDownY));
        bean.setUpX(String.valueOf(this.mUpX));
        bean.setUpY(String.valueOf(this.mUpY));
        bean.setDnAX(String.valueOf(this.mDownAX));
        bean.setDnAY(String.valueOf(this.mDownAY));
        bean.setUpAX(String.valueOf(this.mUpAX));
        bean.setUpAY(String.valueOf(this.mUpAY));
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(pos));
        return bean;
    }

    /**
     * Static click entry with no presenter: it logs the click as ad 1 or non-ad 2, then routes
     * with no channel, no widget params, no ext and relation false; any exception is only logged.
     */
    public static void handleNewsClick(final Context context, final View view, final InfoStreamNewsBean data) {
        try {
            int isAd = 0;
            if (data.isAd()) {
                isAd = 1;
            } else {
                isAd = 2;
            }
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "1.34.18", data.getPositionId(), data.getJjChannelId(), Integer.valueOf(data.getAccessCp()), data.getCpKey(), data.getCpSrc(), isAd, String.valueOf(data.getDisplay()), data.getUseScene());
            chooseUsePrireRaDetailPage(context, view, data, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * Ad-place is checked first, so an item that is both ad-place and ad reports 3; unlike the
     * click path, nothing here catches exceptions.
     */
    public static void handleNewsImpression(final Context context, final View view, final InfoStreamNewsBean data) {
        int isAd = 0;
        if (data.isAdPlace()) {
            isAd = 3;
        } else {
            if (data.isAd()) {
                isAd = 1;
            } else {
                isAd = 2;
            }
        }
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "1.34.18", data.getPositionId(), data.getJjChannelId(), data.getAccessCp(), data.getCpKey(), data.getCpSrc(), isAd, "", String.valueOf(data.getDisplay()), true, data.getUseScene());
    }

    /**
     * Builds a new adapter over the shared mData, using the dark-mode value at the time of the
     * call. It wires the removal callback, the touch recorder and the click handler, then gives
     * the adapter to the callback.
     */
    private void initAdapter() {
        this.mAdapter = new RecyclerViewAdapter(this.mContext, this.mData, this.mChannel, this.mDarkMode, this.mPrireRaPage, this.mCallback);
        this.mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {

            @Override // tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter.OnViewAdapterCallback
            public void onRemoved(NewsCardItem data, int pos) {
                // Keeps the helper cache in step with items the adapter removes, so a later cache
                // read does not bring them back.
                InfoStreamPresenterImpl.this.mDataProcessHelper.removeCache(data);
            }
        });
        this.mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {

            @Override // tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter.OnItemTouchListener
            public boolean onItemTouch(View view, MotionEvent motionEvent, NewsCardItem data, int pos) {
                // Stored on every touch event.
                InfoStreamPresenterImpl.this.mViewWidth = view.getWidth();
                InfoStreamPresenterImpl.this.mViewHeight = view.getHeight();
                switch (motionEvent.getAction()) {
                    // Action 0 fills the down fields and action 1 fills the up fields; other
                    // actions change only the size; the listener always returns false.
                    case 0:
                        InfoStreamPresenterImpl.this.mDownX = motionEvent.getX();
                        InfoStreamPresenterImpl.this.mDownY = motionEvent.getY();
                        InfoStreamPresenterImpl.this.mDownAX = motionEvent.getRawX();
                        InfoStreamPresenterImpl.this.mDownAY = motionEvent.getRawY();
                        break;
                    case 1:
                        InfoStreamPresenterImpl.this.mUpX = motionEvent.getX();
                        InfoStreamPresenterImpl.this.mUpY = motionEvent.getY();
                        InfoStreamPresenterImpl.this.mUpAX = motionEvent.getRawX();
                        InfoStreamPresenterImpl.this.mUpAY = motionEvent.getRawY();
                        break;
                }
                return false;
            }
        });
        this.mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {

            @Override // tibl.smart.info.feed.sdk.core.infostream.newscard.view.RecyclerViewBaseAdapter.OnItemClickListener
            public void onItemClick(View view, int position, NewsCardItem data, boolean relation, @Nullable Map<String, Object> ext) {
                DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "onItemClick position:" + position);
                // NewsCardItemAd items are ignored here, and only items of data type 13 are logged
                // and routed below.
                if (data instanceof NewsCardItemAd) {
                    return;
                }
                if (data.getDataType() == 13) {
                    try {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;
                        boolean ad = newsBean.isAd();
                        int isAd = 0;
                        if (ad) {
                            isAd = 1;
                        } else {
                            isAd = 2;
                        }
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(InfoStreamPresenterImpl.this.mContext, InfoStreamPresenterImpl.this.mChannel, "1.34.18", InfoStreamPresenterImpl.this.mChannel.getPositionId(), InfoStreamPresenterImpl.this.mChannel.getId(), Integer.valueOf(newsBean.getAccessCp()), newsBean.getCpKey(), newsBean.getCpSrc(), isAd, String.valueOf(newsBean.getDisplay()), newsBean.getUseScene());
                        // A third-party click report is sent only while the item says it has not
                        // reported yet and it has click monitor URLs.
                        if (!newsBean.hasReportClick() && !CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
                            // Uses the touch points onItemTouch recorded for this gesture and the
                            // adapter position as the macro values.
                            MonitorReportManager.getInstance().reportClick(newsBean, InfoStreamPresenterImpl.this.getMacroReplaceBean(position));
                        }
                        InfoStreamPresenterImpl.chooseUsePrireRaDetailPage(InfoStreamPresenterImpl.this.mContext, view, newsBean, InfoStreamPresenterImpl.this.mChannel, InfoStreamPresenterImpl.this.mPrireRaPage.getPrireRaWidgetParams(), relation, ext);
                        // Only non-ad items go into history, and only when the config supports a
                        // history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !ad) {
                            DbUtils.insertOrUpdateHistory(newsBean);
                        }
                        if (InfoStreamPresenterImpl.this.mChannel.isBaiduMixed() && !ad) {
                            // On mixed channels, non-ad clicks are counted as video or as
                            // image-text by the item's view type.
                            if (newsBean.getItemViewType() == 9) {
                                BehaviorAnalysisManager.getInstance().reportVideoClick(InfoStreamPresenterImpl.this.mChannel.getName());
                            } else {
                                BehaviorAnalysisManager.getInstance().reportImgTxtClick(InfoStreamPresenterImpl.this.mChannel.getName());
                            }
                        }
                    } catch (Exception e) {
                        DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "onItemClick:" + e.getMessage());
                    }
                }
            }
        });
        NewsCardViewCallback newsCardViewCallback = this.mCallback;
        if (newsCardViewCallback != null) {
            // The callback receives each new adapter, so the view is always bound to the latest
            // one.
            newsCardViewCallback.setAdapter(this.mAdapter);
        }
    }

    /**
     * 预加载列表信息流广告，只执行一次
     *
     * @param context
     */
    private void preLoadFeedAd(Context context) {
        // Ad width is the screen width minus the item padding on both sides, in dp; for example
        // 1080 px minus 2 × 24 px gives 1032 px, or 344 dp at density 3. Height 0 is passed with
        // it.
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                int w = DataCache.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd) * 2;
                int px2dp = DeviceUtils.px2dp(context, w);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(),
                        1, null, new AdPosition.Builder().setWidth(px2dp).setHeight(0).build());
            }
            preLoadFeedAdDone = true;
        }
    }

    /**
     * Posted to the main thread because callers include worker threads; every caller here passes
     * the enter_refresh tag.
     */
    private void showRefreshView(final Object tag) {
        this.mMainHandler.post(new Runnable() {

            public void run() {
                if (InfoStreamPresenterImpl.this.mCallback != null) {
                    InfoStreamPresenterImpl.this.mCallback.showRefreshView(tag);
                } else {
                    DebugLogUtil.d(InfoStreamPresenterImpl.this.TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    /**
     * A success replaces the list and adds the footer. A list that shrank or kept its size, or a
     * hot-word channel, gets a full notify; growth gets a range insert. Failures only change the
     * footer state through updateLastItem.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(this.TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int prevCount = this.mData.size();
            this.mData.clear();
            this.mData.addAll(result.getNewsList());
            addBottomItem(result);
            int curCount = this.mData.size();
            if (curCount <= prevCount || this.mIsHotWordChannel) {
                this.mAdapter.notifyDataSetChanged();
            } else {
                this.mAdapter.notifyItemRangeInserted(prevCount - 1, curCount - prevCount);
            }
        } else if (Result.Exception == result.getResult()) {
            updateLastItem(2);
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);
        }
    }

    /**
     * Always posts, even when called from a main-thread runnable, so the footer changes after the
     * current update ends.
     */
    private void updateLastItem(final int state) {
        this.mMainHandler.post(new Runnable() {

            public void run() {
                InfoStreamPresenterImpl.this.mAdapter.updateFootView(state);
            }
        });
    }

    private void updateUI(final InfoStreamResult result) {
        this.mMainHandler.post(new Runnable() {

            public void run() {
                InfoStreamPresenterImpl.this.updateUIFromResume(result);
            }
        });
    }

    /**
     * Non-success results are ignored. On success the list and footer are replaced first, but the
     * adapter is notified, the bottom ad position reset, the list scrolled to the top and
     * auto-play tried only when an adapter exists.
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(this.TAG, "updateUIFromResume: foreground:" + this.mCallback.isForeground() + ", " + this.mChannel + " " + result.getResult());
        if (Result.Success == result.getResult()) {
            this.mData.clear();
            this.mData.addAll(result.getNewsList());
            DebugLogUtil.d(this.TAG, "updateUIFromResume mData:" + this.mData.size());
            addBottomItem(result);
            RecyclerViewAdapter recyclerViewAdapter = this.mAdapter;
            if (recyclerViewAdapter != null) {
                recyclerViewAdapter.notifyDataSetChanged();
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(),null);
                NewsCardViewCallback newsCardViewCallback = this.mCallback;
                if (newsCardViewCallback != null) {
                    newsCardViewCallback.showEmptyView(false);
                    DebugLogUtil.d(this.TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    this.mCallback.scrollToPosition(0);
                }
                autoPlayIfNeed(this.mAdapter.getRecyclerView(), this.mAdapter, this.mData);
            }
        }
    }

    /**
     * curCount still includes the old footer. A non-success result leaves the list as it is;
     * growth or a hot-word channel gets a full notify.
     */
    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(this.TAG, "updateUIFromScrollEnd:" + result.getResult());
        if (Result.Success == result.getResult()) {
            int curCount = this.mData.size();
            this.mData.clear();
            this.mData.addAll(result.getNewsList());
            int nowCount = this.mData.size();
            DebugLogUtil.d(this.TAG, "updateUIFromScrollEnd mData:" + this.mData.size());
            addBottomItem(result);
            if (nowCount >= curCount || this.mIsHotWordChannel) {
                this.mAdapter.notifyDataSetChanged();
            } else {
                // Example: shrinking from 61 items (footer included) to 50 reports 10 removals
                // starting at index 50. The footer is added after nowCount is measured, so nowCount
                // does not include it.
                this.mAdapter.notifyItemRangeRemoved(nowCount, curCount - nowCount - 1);
            }
            NewsCardViewCallback newsCardViewCallback = this.mCallback;
            if (newsCardViewCallback != null) {
                newsCardViewCallback.showEmptyView(false);
            }
        }
    }

    /**
     * With clearCache the list is emptied before the result is checked, so a failed clearing
     * refresh leaves an empty list and shows the empty view. A non-empty success replaces the
     * list, scrolls to the top, releases the result channel's ad views and resets the bottom ad
     * position. The hint is always passed to setRefreshComplete.
     */
    private void updateUIFromTop(final InfoStreamResult result, boolean clearCache) {
        DebugLogUtil.d(this.TAG, "updateUIFromTop result:" + result);
        if (clearCache) {
            this.mData.clear();
            this.mAdapter.notifyDataSetChanged();
        }
        if (Result.Success == result.getResult() && !CommonUtils.isEmpty(result.getNewsList())) {
            this.mData.clear();
            this.mData.addAll(result.getNewsList());
            addBottomItem(result);
            this.mAdapter.notifyDataSetChanged();
            NewsCardViewCallback newsCardViewCallback = this.mCallback;
            if (newsCardViewCallback != null) {
                newsCardViewCallback.showEmptyView(false);
                this.mCallback.scrollToPosition(0);
            }
            if (result.getChannel() != null) {
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(),result.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);

            autoPlayIfNeed(this.mAdapter.getRecyclerView(), this.mAdapter, this.mData);
        } else if (this.mData.isEmpty()) {
            NewsCardViewCallback newsCardViewCallback2 = this.mCallback;
            if (newsCardViewCallback2 != null) {
                newsCardViewCallback2.showEmptyView(true);
            }
        }
        // Counted after the update, without the footer; for example 20 loaded items plus the
        // footer gives 20.
        String hintMessage = getHintText(result, calculateDataSize());
        NewsCardViewCallback newsCardViewCallback3 = this.mCallback;
        if (newsCardViewCallback3 != null) {
            newsCardViewCallback3.setRefreshComplete(hintMessage);
        }
    }

    /**
     * The empty view is hidden before the bottom result is applied, whatever that result is.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delayMillis) {
        this.mMainHandler.postDelayed(new Runnable() {

            public void run() {
                if (InfoStreamPresenterImpl.this.mCallback != null) {
                    InfoStreamPresenterImpl.this.mCallback.showEmptyView(false);
                }
                InfoStreamPresenterImpl.this.updataUIFromBottom(result);
            }
        }, (long) delayMillis);
    }

    private void updateUIWhenScrollEnd(final InfoStreamResult cacheData) {
        this.mMainHandler.post(new Runnable() {

            public void run() {
                InfoStreamPresenterImpl.this.updateUIFromScrollEnd(cacheData);
            }
        });
    }

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        this.mMainHandler.post(new Runnable() {

            public void run() {
                InfoStreamPresenterImpl.this.updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * Public entry point that checks for an adapter and a RecyclerView before trying auto-play
     * with the current list.
     */
    public void autoPlayIfNeed() {
        RecyclerViewAdapter adapter = this.mAdapter;
        if (adapter != null && adapter.getRecyclerView() != null) {
            autoPlayIfNeed(this.mAdapter.getRecyclerView(), this.mAdapter, this.mData);
        }
    }

    public int calculateDataSize() {
        return getDataCount();
    }

    /**
     * The trailing footer is not counted: [10 items, footer] gives 10, and an empty list gives 0.
     */
    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public int getDataCount() {
        int count = CommonUtils.getListSize(this.mData);
        if (count > 0 && (CommonUtils.getListIndex(this.mData, count - 1) instanceof BottomBean)) {
            return count - 1;
        }
        return count;
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onCardBottomRefresh() {
        DebugLogUtil.d(this.TAG, "onCardBottomRefresh");
        // The footer is set to state 0 through a post before the bottom fetch starts.
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onCardCreate() {
        // Resets the helper counts and builds the adapter without loading; loading starts in
        // onReadyToShow.
        this.mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onCardExit(int firstPos) {
        // Stored statically, so the next enter load of any channel asks the cache for this
        // position plus 20 items.
        sFirstPosition = firstPos;
        DebugLogUtil.d(this.TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        this.mDataProcessHelper.clearMemoryCache();
        // Frees the helper's memory cache and destroys the ad wrapper for this channel's list ad
        // place.
        if (mChannel != null) AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onCardHide() {
        this.mIsEnterRefreshed = false;
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    @Deprecated
    public void onCardResume() {
        // Rebuilds the adapter on every call and then runs the same path as showing the card.
        this.mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(this.mCallback.isForeground());
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onCardScrollEnd(int dataPosition) {
        getDataWhenScrollEnd(dataPosition);
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    @Deprecated
    public void onCardStop() {
        this.mIsEnterRefreshed = false;
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onCardTopRefresh(boolean clearCache, String type) {
        getDataForTopRefresh(clearCache, type);
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void onReadyToShow(boolean isForeground) {
        String posId = this.mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);
        DebugLogUtil.d(this.TAG, "onReadyToShow  foreground:" + this.mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);
        preLoadFeedAd(this.mContext);
        if (isJumpOtherPage && !this.mIgnoreJumpOtherPage) {
            // Cleared here, so the next show of this position reloads as usual.
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
            DebugLogUtil.d(this.TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (isForeground) {
                autoPlayIfNeed();
            }
            return;
        }

        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    @Override // tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamPresenter
    public void releaseCardImage() {
        RecyclerViewAdapter recyclerViewAdapter = this.mAdapter;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.releaseCardItemImage();
        }
    }

    public void setContainerType(int containerType) {
        // Read by later load calls only; a fetch already running keeps the old value.
        this.mContainerType = containerType;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        DataProcessHelper dataProcessHelper = this.mDataProcessHelper;
        if (dataProcessHelper != null) {
            // Forwarded only when a helper exists.
            dataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setDarkMode(boolean darkMode) {
        // Only adapters built by later initAdapter calls use this value.
        this.mDarkMode = darkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignore) {
        this.mIgnoreJumpOtherPage = ignore;
    }

    public void setSupportCache(boolean supportCache) {
        // Affects only helper calls made after this point.
        this.mSupportCache = supportCache;
    }

    /**
     * Gates, in order: global auto-play, config auto-play, channel autoplay video together with
     * dir-play or forced list play, a resumed callback, the foreground, and a non-empty list. It
     * then waits for a settled layout, retrying every 1000 ms, before telling the adapter which
     * items are visible.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter, final List<NewsCardItem> data) {
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(this.TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(this.TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
        } else if ((!this.mChannel.isDirPlayChannel() && !PrireRaStream.getInstance().isListPageForcePlayVideo()) || !this.mChannel.isAutoPlayVideo()) {
            DebugLogUtil.d(this.TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
        } else if (!this.mCallback.isResume()) {
            DebugLogUtil.d(this.TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
        } else if (!this.mCallback.isForeground()) {
            DebugLogUtil.d(this.TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
        } else if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(this.TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
        } else {
            // The layout manager is cast to LinearLayoutManager; a null manager ends the attempt
            // without a retry.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                boolean relayoutCompletely = true;

                if (!(viewHolder instanceof CardsItemBaseViewHolder)) {
                    relayoutCompletely = false;
                } else if (((CardsItemBaseViewHolder) viewHolder).getNewsBean() == null
                        || !(((CardsItemBaseViewHolder) viewHolder).getNewsBean() == CommonUtils.getListIndex(data, firstVisibleItemPosition) && totalItemCount == data.size())) {
                    relayoutCompletely = false;
                }

                boolean computing = recyclerView.isComputingLayout();
                boolean inLayout = recyclerView.isInLayout();
                DebugLogUtil.d(this.TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);
                if (!relayoutCompletely || computing || inLayout) {
                    // Each retry checks every gate again, so retries stop once the page pauses,
                    // goes to the background, or the list empties.
                    this.mMainHandler.postDelayed(new Runnable() {

                        public void run() {
                            InfoStreamPresenterImpl.this.autoPlayIfNeed(recyclerView, adapter, data);
                        }
                    }, 1000);
                    return;
                }
                // Visible positions come from ViewUtils as an array, and its first four entries
                // are passed to the adapter in order.
                int[] endPositions = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(this.TAG, "updateUIFromResume rvVisiblePosition:" + endPositions);
                adapter.notifyVisibleItemPositionChanged(recyclerView, endPositions[0], endPositions[1], endPositions[2], endPositions[3]);
            }
        }
    }
}
