/*
 * Drives one channel's news card list. It turns view callbacks (create, show, pull-down,
 * load-more, scroll end, exit) into requests on DataProcessHelper and pushes the results into a
 * RecyclerViewAdapter. Requests run as tagged Worker tasks in a WorkerPool. Each result is posted
 * to a main-looper Handler, which refills mData (the list the adapter also holds), appends a
 * BottomBean footer and notifies the adapter. Item clicks are counted for statistics and routed by
 * chooseUsePrireRaDetailPage to a detail page, a recommendation page, an ad handler or a download.
 * initAdapter, reached through onCardCreate or onCardResume, must run before any load result
 * arrives, since most UI updates use mAdapter without a null check.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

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

import tibl.f.f.f.f.infostream.AdSdKWrapper;
import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.activity.CustomDetailActivity;
import tibl.f.f.f.f.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadControlManager;
import tibl.app.core.lock.screen.infostream.appdownload.AppDownloadController;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.infostream.common.thread.Worker;
import tibl.f.f.f.f.infostream.common.thread.WorkerPool;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.db.DbUtils;
import tibl.f.f.f.f.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.FullscreenVideo;
import tibl.f.f.f.f.infostream.entity.IBaseNews;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.entity.NewsEntry;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.infostream.newscard.InfoStreamDataRefresh;
import tibl.f.f.f.f.infostream.newscard.bean.BottomBean;
import tibl.sdk.smart.system.core.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.model.Result;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.f.f.f.f.infostream.stats.BehaviorAnalysisManager;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

/**
 * 卡片的业务逻辑控制类，这里的主要工作是根据视图层的回调事件，来从数据层获取数据，然后调用视图层的方法
 **/
public class InfoStreamPresenterImpl implements InfoStreamPresenter {

    /**
     * Log tag built from the channel name, so log lines from presenters of different channels can
     * be told apart.
     */
    private final String TAG;

    private Context mContext;

    /**
     * The same list instance is handed to the adapter in initAdapter. Any change to it must be
     * made on the main thread and followed by an adapter notify, or the adapter's view of the rows
     * goes stale.
     */
    private List<NewsCardItem> mData = new ArrayList<>();

    private final MultiChannel mChannel;
    private final PrireRaPage mPrireRaPage;
    private final NewsCardViewCallback mCallback;

    /**
     * Created by initAdapter. Most update paths dereference it directly, so it must exist before
     * the first load result is posted.
     */
    private RecyclerViewAdapter mAdapter;
    private DataProcessHelper mDataProcessHelper;
    /**
     * Runs every load task. Tasks are found again by tag, which lets the refresh methods refuse to
     * start a second task of the same kind.
     */
    private WorkerPool mWorkerPool;
    /**
     * Bound to the main looper. Every result is posted through it so that mData and the adapter
     * are only touched on the UI thread.
     */
    private Handler mMainHandler;

    private boolean mDarkMode;
    @Deprecated
    private boolean mIsEnterRefreshed = false;

    /**
     * Passed to DataProcessHelper on top and bottom refreshes. setContainerType can change it.
     */
    private int mContainerType = 1;
    /**
     * The mDown* fields hold the coordinates of the last ACTION_DOWN and the mUp* fields those of
     * the last ACTION_UP, both recorded by the touch listener in initAdapter. getMacroReplaceBean
     * copies them into click-report macros.
     */
    private float mDownAX;//按下的绝对坐标,即相对于手机屏幕左上角的坐标
    private float mDownAY;
    private float mDownX;
    private float mDownY;
    /**
     * Forwarded to every DataProcessHelper cache and refresh call. setSupportCache can change it.
     */
    private boolean mSupportCache = true;
    private int mViewHeight;
    private int mViewWidth;
    private float mUpAX;
    private float mUpAY;

    private float mUpX;
    private float mUpY;
    /**
     * Cleared after the first automatic refresh in getDataForEnterCard. After that, auto refresh
     * only happens again while the list is empty.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * When true, onReadyToShow reloads even after the user came back from a page opened by a
     * click.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * Makes preLoadFeedAd do its work at most once per presenter, whether or not the SDK was able
     * to load.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Worker tags. The pool looks tasks up by tag, so refreshes with the same tag block each
     * other.
     */
    private static final String CLEAR_CACHE = "clear_cache";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String TOP_REFRESH = "top_refresh";
    /**
     * Cached from the channel at construction. Hot-word channels skip the bottom cache, use footer
     * type -1 and always get a full notifyDataSetChanged.
     */
    final boolean mIsHotWordChannel;
    /**
     * Shared by all presenters and keyed by channel id. A full reload (resume or top refresh)
     * resets the entry for its own channel to null.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    /**
     * Static, so the first visible position saved by any presenter's onCardExit sizes the next
     * enter load of every presenter. For example, an exit at row 35 makes the next needCount 55.
     */
    private static int sFirstPosition = 0;

    /**
     * Only stores its collaborators and creates the pool and handler. Nothing is loaded until
     * onCardCreate or onReadyToShow is called.
     */
    public InfoStreamPresenterImpl(Context ctx, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        this.TAG = "NewsCardViewPresenter-" + channel.getName();

        this.mPrireRaPage = prireRaPage;
        this.mCallback = callback;
        this.mContext = ctx;
        // The helper is obtained for this channel's position id and channel, and all cache and
        // network access goes through it.
        this.mDataProcessHelper = DataProcessHelper.getInstance(ctx, channel.getPositionId(), channel);
        this.mWorkerPool = new WorkerPool(1);
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = channel;
        mIsHotWordChannel = this.mChannel.isHotWordChannel();
    }

    /**
     * Footer codes: 1 after No_net, 2 after Exception, otherwise 0, or -1 on a hot-word channel.
     * updateLastItem passes the same 0/1/2 codes to the adapter's footer view.
     */
    private void addBottomItem(InfoStreamResult result) {
        if (Result.No_net == result.getResult()) {
            mData.add(new BottomBean(1));
            return;
        }

        if (Result.Exception == result.getResult()) {
            mData.add(new BottomBean(2));
            return;
        }

        int type = 0;

        if (this.mIsHotWordChannel) {
            type = -1;
        }

        this.mData.add(new BottomBean(type));
    }

    //    use PrireRaDetailPage to show this infoitem page
    private static void chooseUsePrireRaDetailPage(Context ctx, View v, InfoStreamNewsBean item, @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams params,
                                                     boolean relation, @Nullable Map<String, Object> params1) {
        // Branches are tried in order, and each one that handles the click returns early. Display
        // 1004 goes to the recommendation page. Ads with display 1001 to 1003 are handled in
        // place. Next comes CustomDetailActivity, then the click URL, then an app download. Only
        // the branches that reach a page or ad handler mark the position as having jumped to
        // another page, which onReadyToShow reads when the list is shown again.
        String posId = item.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + item);
        if (item.getDisplay() == 1004) {

            // Assumes every display-1004 item is a CpuNativeCardItem. Otherwise the cast throws,
            // and both callers catch and log the exception.
            String hotWord = ((CpuNativeCardItem) item).getHotWord();
            final Intent intent = new Intent(ctx, PrireRaCpuRecChannelActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // The same check appears before every startActivity here.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", item.getAccessCp());
            intent.putExtra("channelId", item.getJjChannelId() + "_recommend");
            // With no channel, as in the static handleNewsClick path, a fixed fallback name is
            // used. Both id and name get a "_recommend" suffix.
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);
            if (params != null) {
                intent.putExtra("supportAdPadding", params.supportAdPadding());
                intent.putExtra("imageCornerRadius", params.getImageCornerRadius());
            }

            if (channel != null) {
                ChannelBean channelBean = channel.getFirstChannel();
                if (channelBean != null) {
                    String adid = channelBean.getListADPlaceId();
                    List<Integer> list = channelBean.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + adid + ", listAdPos:" + list);
                    // List ad extras are only added when the position list exists. The ad place id
                    // alone is not sent.
                    if (list != null) {
                        intent.putExtra("listAdId", adid);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(list));
                    }
                }
            }

            ctx.startActivity(intent);
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }
        if (item.getDisplay() == 1003 || item.getDisplay() == 1001 ||
                item.getDisplay() == 1002) {
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + item);
            // The cast assumes CpuNativeCardItem for these display codes. Non-ad items of these
            // codes skip the ad branch and fall through to the general detail handling below.
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) item;
            // 处理 点击类型广告
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // A running download is paused. Paused, finished, installed and failed
                    // downloads go to handleCreativeView. Any other state uses handleCanClickView
                    // if the server config asks for download confirmation, and handleCreativeView
                    // otherwise.
                    if (AppDownStatus.Running == downStatus) {
                        cpuNativeCardItem.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        cpuNativeCardItem.handleCreativeView(v);
                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(v);
                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        cpuNativeCardItem.handleCreativeView(v);
                    } else if (AppDownStatus.DownFailed == downStatus) {
                        cpuNativeCardItem.handleCreativeView(v);
                    } else if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                        cpuNativeCardItem.handleCanClickView(v);
                    } else {
                        cpuNativeCardItem.handleCreativeView(v);
                    }
                } else {
                    cpuNativeCardItem.handleCanClickView(v);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }

        Bundle extra = null;
        if (params != null && params.getPrireRaEventCallback() != null) {
            extra = params.getPrireRaEventCallback().getExtra();
        }
        // If CustomDetailActivity.start reports that it opened a page, nothing else is tried.
        if (CustomDetailActivity.start(ctx, posId, item.getJjChannelId(), item, relation, true, extra)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }

        Uri uri = item.getClickUrl() != null ? Uri.parse(item.getClickUrl()) : null;
        // A null click URL yields a null uri, and an empty URL yields an empty one. Both skip to
        // the download branch.
        if (uri != null && !uri.toString().equals("")) {
            if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                Intent intent = new Intent();
                intent.putExtra("intent_pos_id", posId);
                intent.putExtra("intent_adwebview_url", item.getClickUrl());
                intent.putExtra("intent_channel_id", item.getJjChannelId());
                intent.putExtra("intent_access_cp", item.getAccessCp());
                intent.putExtra("relation", relation);
                // The favourite button is turned off while the app is in market audit mode.
                intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                intent.putExtra("baseNews", item);
                intent.putExtra("start_scene", 1);
                // True only when the channel name equals one fixed value. A null channel compares
                // "" and gives false.
                intent.putExtra("slow_play", "一起学".equals(channel == null ? "" : channel.getName()));

                FullscreenVideo op = null;
                // A fullscreen video extra is attached only when params1 holds Boolean true under
                // "DetailFullscreen". The click area defaults to "Others" when "ItemClickArea" is
                // missing or not a String.
                if (params1 != null) {
                    Object detailFullscreen = params1.get("DetailFullscreen");
                    Object itemClickArea = params1.get("ItemClickArea");

                    boolean isFullScreen = false;
                    String area = "Others";

                    if (detailFullscreen instanceof Boolean) {
                        isFullScreen = (boolean) detailFullscreen;
                    }

                    if (itemClickArea instanceof String) {
                        area = (String) itemClickArea;
                    }

                    if (isFullScreen) {
                        op = new FullscreenVideo().setPosId(posId)
                                .setChannelId(item.getJjChannelId())
                                .setItemClickArea(area)
                                .setvTitle(item.getTitle())
                                .setvDuration(item.getVideoDuration())
                                .setvPlayUrl(item.getVideoUrl())
                                .setvThumbUrl(item.getVideoThumbUrl());
                    }
                }

                if (op != null) {
                    intent.putExtra("fullscreen_video", op);
                }

                // Intent.putExtras copies the bundle over the keys set above, so a caller-supplied
                // key with the same name replaces the built-in value.
                if (extra != null) {
                    intent.putExtras(extra);
                }
                // Resolved implicitly through this data URI, but setPackage limits resolution to
                // activities in the host app.
                intent.setData(Uri.parse("smartapp://prirera/detail"));
                intent.setPackage(ctx.getPackageName());
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } else {
                    ((Activity) ctx).startActivityForResult(intent, 1);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            } else {
                // With the built-in detail page off, a registered listener takes the click.
                // Failing that, an implicit action intent is sent inside the host package. This
                // path does not set the jump flag.
                if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                    InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(item);
                } else {
                    Intent intent = new Intent(ctx.getPackageName() + ".smart.system.info.action.VIEW");
                    intent.setPackage(ctx.getPackageName());
                    intent.addCategory(posId);
                    if (!(ctx instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setData(uri);
                    ctx.startActivity(intent);
                }
            }
        } else if (item.getAppDownloadUrl() != null && item.isAppDownload()) {
            // The download controller is built around the download layout inside the clicked view
            // and performs the click itself. A null controller means nothing happens.
            DownloadLayout downloadView = v.findViewById(R.id.cards_bigImage_download_layout);
            AppDownloadController appDownloadController = AppDownloadControlManager.getInstance(ctx).buildController(item, posId, downloadView);
            if (appDownloadController != null) {
                appDownloadController.performClick();
            }
        }

    }

    /**
     * The number of rows kept past the first visible one when the list is trimmed in
     * getDataWhenScrollEnd.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    private void getDataForBottomRefresh(final String entrance) {
        // While the pool still holds a BOTTOM_REFRESH worker, new load-more requests are dropped,
        // so a fast series of bottom pulls triggers only one load.
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }

        // Read before the task is queued, so the walk over mData happens on the calling thread
        // rather than inside the worker.
        final NewsEntry newsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + newsEntry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result;
                // Only used when there is no network. Its result is switched to No_net and posted
                // after a 500 ms delay.
                InfoStreamResult noNetResult = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();

                // Hot-word channels never read the bottom cache. The forced Exception sends them
                // straight to the network path.
                if (mIsHotWordChannel) {
                    result = new InfoStreamResult(Result.Exception, null);
                }else {
                    result = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                }
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + result);
                // Cache first. Only a cache miss (Exception) leads to a network load, and only a
                // network load records a new refresh time for the channel.
                if (Result.Exception == result.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        noNetResult.setResult(Result.No_net);
                        updateUIWhenBottomRefresh(noNetResult, 500);
                    } else {
                        InfoStreamResult result1 = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, entrance, mSupportCache, newsEntry);
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(result1, 0);
                    }
                } else {
                    updateUIWhenBottomRefresh(result, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Decides what to show when the card is entered. It can trigger an auto refresh through the
     * refresh view, fill an empty list from cache, or just resume autoplay on the rows already
     * shown.
     */
    private void getDataForEnterCard() {
        // Counted on the calling thread, before the worker runs, excluding the footer.
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Loads enough cached rows to reach 20 past the first position saved at the last
                // exit. For example, sFirstPosition 0 gives 20 rows.
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount
                        + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());

                // Hot-word channels never use the cache or the auto-refresh timer. They only ask
                // for a refresh when empty.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }

                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needRefresh
                        + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                // Once an auto refresh has happened (mCheckAutoRefresh false), a list that already
                // has rows is not auto-refreshed again, whatever the timer says.
                if (!mCheckAutoRefresh && curDataSize > 0) {
                    needRefresh = false;
                }
                if (needRefresh && isNetworkAvailable) {
                    mDataProcessHelper.resetCount();
                    // Removes this TOP_REFRESH-tagged worker from the pool first. Otherwise the
                    // getWorker(TOP_REFRESH) check in getDataForTopRefresh would still find it and
                    // drop a top refresh started afterwards.
                    mWorkerPool.remove(this);
                    InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    mCheckAutoRefresh = false;
                } else if (curDataSize < 1) {
                    // Reached when no refresh is due or there is no network, and the list is
                    // empty. It falls back to the refresh view when the cache is empty too.
                    InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                    if (Result.Exception == result.getResult()) {
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                        InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    } else {
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                        updateUI(result);
                    }
                } else {
                    // The list already has rows, so only autoplay is retried, on the main thread
                    // since it reads the RecyclerView.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
                        }
                    });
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
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == result.getResult()) {
                    InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                } else {
                    updateUI(result);

                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        return;
                    }
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
                    DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);

                    if (needRefresh) {
                        mDataProcessHelper.resetCount();
                        InfoStreamPresenterImpl.this.showRefreshView("enter_refresh");
                    }
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    private void getDataForTopRefresh(final boolean clearCache, final String entrance) {
        // Same single-flight rule as the bottom refresh: a TOP_REFRESH worker still in the pool,
        // including one from getDataForEnterCard, makes this call a no-op.
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }

        final NewsEntry newsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + newsEntry
                + ", isForeground:" + mCallback.isForeground()
                + ", clearCache:" + clearCache + ", type:" + entrance);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                // Without network the UI is told No_net at once, and clearCache is still passed
                // on, so a requested clear still empties the list.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, clearCache);
                } else {
                    // The helper gets the last NewsEntry (with its numberBehind count), the
                    // entrance string and the container type. A refresh time is recorded after the
                    // call returns.
                    InfoStreamResult result1 = mDataProcessHelper.getAllDataForRefreshTop(clearCache, entrance, mContainerType, mSupportCache, newsEntry);
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result1, clearCache);
                }
            }
        };

        mWorkerPool.execute(worker);
    }

    private void getDataWhenScrollEnd(final int first_visible_position) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + first_visible_position);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // Keeps rows up to the first visible one plus the configured cache number. For
                // example, first visible 15 with cache number 10 gives pos 25. A 40-row snapshot
                // is cut to its first 25 rows, while a 20-row snapshot returns untouched.
                int pos = first_visible_position + getCacheNumber();
                int size = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + size);
                if (size < pos) {
                    return;
                }

                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> needDatas = snapshot.subList(0, pos);
                    List foo = new ArrayList(needDatas);
                    // The kept rows go to clearInvalidMemory. The list is then reloaded from cache
                    // with the same count, and that result replaces mData on the main thread.
                    mDataProcessHelper.clearInvalidMemory(foo);
                    InfoStreamResult result;
                    result = mDataProcessHelper.getDataFromCache(0, foo.size(), mSupportCache, false);
                    String size1 = result.getNewsList() == null ? "null" : "" + result.getNewsList().size();
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + size1);

                    updateUIWhenScrollEnd(result);

                } catch (Exception e) {
                    // Any failure while trimming is only logged, and the list stays as it was.
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * Checked in order: No_net and Exception messages win over counts. Otherwise a positive count
     * produces the count hint and zero produces the no-data text.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        String entitlesReSpon = "";
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        Result requestResult = result.getResult();
        if (Result.No_net == requestResult) {
            entitlesReSpon = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == requestResult) {
            entitlesReSpon = mContext.getString(R.string.smart_info_data_load_fail);
        } else if (recommondCount > 0) {
            entitlesReSpon = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
        } else {
            entitlesReSpon = mContext.getString(R.string.smart_info_no_data);
        }
        return entitlesReSpon;
    }

    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry newsEntry = null;
        int position = 0;
        for (int i = mData.size() - 1; i >= 0; i--) {
            NewsCardItem obj = mData.get(i);
            if (obj instanceof BottomBean) {
                continue;
            }

            // NewsEntry is tested before IBaseNews, so an entry row is never counted as a news
            // row.
            if (obj instanceof NewsEntry) {
                newsEntry = (NewsEntry) obj;
                break;
            }

            if (obj instanceof IBaseNews) {
                IBaseNews entry = (IBaseNews) obj;
                if (entry.isAd() || entry.isAdPlace()) {
                    continue;
                }

                position++;
            }
        }

        if (newsEntry != null) {
            newsEntry.setNumberBehind(position);
        }

        return newsEntry;
    }

    /**
     * Fills click-report macros with the screen width, a height derived from it, the last touch
     * coordinates and the row position. For example, a 1080-pixel width gives a height of 601,
     * since 1080 × 0.557047 = 601.6 and the cast truncates.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        String rqWidth = String.valueOf(screenWidth);//请求的宽
        String rqHeight = String.valueOf((int) (screenWidth * 0.557047f));
        String width = String.valueOf(screenWidth);//「广告位」-「广告」的适配后的最终宽
        String height = String.valueOf((int) (screenWidth * 0.557047f));
        macroReplaceBean.setRqWidth(rqWidth);
        macroReplaceBean.setRqHeight(rqHeight);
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
     * Static entry point for clicks from outside a presenter. It reports with no channel and calls
     * chooseUsePrireRaDetailPage with no channel, widget params or extra map, so those branches
     * use their null defaults. Exceptions, including the ClassCastExceptions that
     * chooseUsePrireRaDetailPage can throw, are caught and logged.
     */
    public static void handleNewsClick(Context context, View v, InfoStreamNewsBean item) {
        try {
            int type = 2;
            if (item.isAd()) {
                type = 1;
            }

            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", item.getPositionId(), item.getJjChannelId(),
                    item.getAccessCp(), item.getCpKey(), item.getCpSrc(), type, String.valueOf(item.getDisplay()), item.getUseScene());
            chooseUsePrireRaDetailPage(context, v, item, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * Exposure type: 3 for ad places, checked first, so an item that is both ad place and ad gets
     * 3. Ads get 1 and articles get 2. Unlike the click path, this is not wrapped in a try/catch.
     */
    public static void handleNewsImpression(Context context, View v, InfoStreamNewsBean item) {
        int onlyForArtical = 2;
        if (item.isAdPlace()) {
            onlyForArtical = 3;
        } else if (item.isAd()) {
            onlyForArtical = 1;
        }
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", item.getPositionId(), item.getJjChannelId(),
                item.getAccessCp(), item.getCpKey(), item.getCpSrc(), onlyForArtical, "", String.valueOf(item.getDisplay()), true, item.getUseScene());
    }

    /**
     * Builds a fresh adapter over mData each time it is called, wires its removal, touch and click
     * callbacks, and hands it to the view through the callback.
     */
    private void initAdapter() {
        this.mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        ((RecyclerViewAdapter) mAdapter).setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem item, int position) {
                // A row removed in the adapter is also dropped from the helper's cache, so a later
                // cache load does not bring it back.
                mDataProcessHelper.removeCache(item);
            }
        });

        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event, NewsCardItem item, int position) {
                // Only records the view size and the DOWN/UP coordinates for later click macros.
                // It always returns false.
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        mDownX = event.getX();
                        mDownY = event.getY();
                        mDownAX = event.getRawX();
                        mDownAY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        mUpX = event.getX();
                        mUpY = event.getY();
                        mUpAX = event.getRawX();
                        mUpAY = event.getRawY();
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, NewsCardItem item, boolean fromNewsEntry, @Nullable Map<String, Object> params) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // Ad placeholder rows are ignored here. Only data type 13 rows are handled, and
                // the cast assumes they are InfoStreamNewsBean.
                if (item instanceof NewsCardItemAd) {
                    return;
                }

                if (item.getDataType() == 13) {
                    try {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
                        boolean isAd = newsBean.isAd();
                        int type = 2;
                        if (isAd) {
                            type = 1;
                        }

                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "tibl.f.f.f.f.infostream.BuildConfig.VERSION_NAME", mChannel.getPositionId(), mChannel.getId(),
                                newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), type, String.valueOf(newsBean.getDisplay()), newsBean.getUseScene());
                        // Third-party click monitors are reported only when the bean has not
                        // already reported a click and has monitor URLs. Position and touch data
                        // come from getMacroReplaceBean.
                        if (!newsBean.hasReportClick()) {
                            List urls = newsBean.getClickMonitorList();
                            if (!CommonUtils.isEmpty(urls)) {
                                MonitorReportManager.getInstance().reportClick(newsBean, getMacroReplaceBean(position));
                            }
                        }

                        chooseUsePrireRaDetailPage(mContext, v, newsBean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), fromNewsEntry, params);
                        // History and behaviour reporting run after navigation has started and
                        // only for non-ads. View type 9 is reported as a video click, and every
                        // other type as an image-text click.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                            DbUtils.insertOrUpdateHistory(newsBean);
                        }
                        if (mChannel.isBaiduMixed() && !isAd) {
                            if (newsBean.getItemViewType() == 9) {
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

        if (this.mCallback != null) {
            this.mCallback.setAdapter(mAdapter);
        }
    }

    private void preLoadFeedAd(Context context) {
        // Runs once per presenter. The ad width is the screen width minus the start and end
        // padding, converted to dp. For example, 1080 px with 32 px padding gives 1016 px before
        // conversion.
        if (preLoadFeedAdDone == false) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                int width = DataCache.getScreenWidth(context);
                int paddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                int adWidth = width - paddingStartOrEnd * 2;
                adWidth = DeviceUtils.px2dp(context, adWidth);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), this.mChannel.getPositionId(), this.mChannel.getListADPlaceId(),
                        1, null, new AdPosition.Builder().setWidth(adWidth).setHeight(0).build());
            }
            preLoadFeedAdDone = true;
        }
    }

    /**
     * Posted to the main thread because worker tasks call it. The type is passed through to the
     * view unchanged.
     */
    private void showRefreshView(final Object type) {
        this.mMainHandler.post(new Runnable() {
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
     * Runs on the main thread. A successful result holds the whole list, not just the new page, so
     * mData is replaced and the growth alone is announced as an insert. Failures keep the rows and
     * only change the footer.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int oldCount = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            int newCount = mData.size();

            // The insert starts at the old footer index. For example, 21 rows (20 items and a
            // footer) growing to 31 rows reports 10 inserted at index 20. No growth, or a hot-word
            // channel, falls back to a full refresh.
            if (newCount > oldCount && !mIsHotWordChannel) {
                int start = oldCount - 1;
                int length = newCount - oldCount;
                mAdapter.notifyItemRangeInserted(start, length);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == result.getResult()) {
            // Footer codes match addBottomItem: 2 for Exception, 1 for No_net.
            updateLastItem(2);
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);
        }
    }

    /**
     * Posted to the main thread because onCardBottomRefresh and the bottom result path both use
     * it. It only updates the adapter's footer view.
     */
    private void updateLastItem(final int type) {
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(type);
            }
        });
    }

    private void updateUI(final InfoStreamResult result) {
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromResume(result);
            }
        });
    }

    /**
     * Full reload from the enter path. The adapter is notified only if it exists, and the view
     * scrolls to the top, not to sFirstPosition. A non-Success result leaves the list untouched.
     */
    private void updateUIFromResume(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + mChannel + " " + result.getResult());
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            InfoStreamPresenterImpl.this.addBottomItem(result);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                // The saved bottom ad position for this channel is reset because the rows behind
                // it were replaced.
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
     * Applies the trimmed list. newCount is taken after the footer is added, so a shrink from 31
     * rows to 20 items plus a footer is reported as 10 removed at index 20.
     */
    private void updateUIFromScrollEnd(final InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        if (Result.Success == result.getResult()) {
            int oldCount = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            InfoStreamPresenterImpl.this.addBottomItem(result);
            int newCount = mData.size();

            // A shrink on a non-hot-word channel is announced as a range removal. Equal counts,
            // growth or a hot-word channel take a full notifyDataSetChanged.
            if (newCount < oldCount && !mIsHotWordChannel) {
                int start = newCount - 1;
                int length = oldCount - newCount;
                mAdapter.notifyItemRangeRemoved(start, length);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * Main-thread handler for pull-down and clear-cache refreshes. It replaces the list, resets
     * ads and scroll position on success, and always reports a hint text to finish the refresh.
     */
    private void updateUIFromTop(InfoStreamResult result, boolean clearCache) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        // With clearCache the list is emptied at once, so a failed load then shows the empty view.
        if (clearCache) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // A Success with an empty list is treated like a failure, so existing rows stay on screen.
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
                // Ad views cached for the channel in the result are released because the rows that
                // held them are gone.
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
        // The hint count is the whole list now shown (footer excluded), not only the rows the
        // refresh added.
        int recommondCount = calculateDataSize();
        final String entitlesReSpon = getHintText(result, recommondCount);
        if (this.mCallback != null) {
            this.mCallback.setRefreshComplete(entitlesReSpon);
        }
    }

    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delay) {
        // The delay is 0 except on the no-network path, which waits 500 ms. The empty view is
        // hidden before the footer or rows change.
        this.mMainHandler.postDelayed(new Runnable() {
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
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(cacheData);
            }
        });
    }

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * Public entry point that only runs the autoplay checks when an adapter with an attached
     * RecyclerView exists.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    /**
     * Same value as getDataCount.
     */
    public int calculateDataSize() {
        int count = getDataCount();
        return count;
    }

    @Override
    public int getDataCount() {
        int size = CommonUtils.getListSize(mData);
        if (size > 0) {
            NewsCardItem item = CommonUtils.getListIndex(mData, size - 1);
            if (item instanceof BottomBean) {
                size--;
            }
        }
        return size;
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        updateLastItem(0);
        this.getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void onCardExit(int firstVisiblePosition) {
        sFirstPosition = firstVisiblePosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        this.mDataProcessHelper.clearMemoryCache();

        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;
    }

    @Override
    @Deprecated
    public void onCardResume() {
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    @Override
    public void onCardScrollEnd(int position) {
        getDataWhenScrollEnd(position);
    }

    @Override
    @Deprecated
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardTopRefresh(boolean clearCache, String entrance) {
        getDataForTopRefresh(clearCache, entrance);
    }

    @Override
    public void onReadyToShow(boolean foreground) {
        String posId = mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);
        DebugLogUtil.d(TAG, "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);
        preLoadFeedAd(mContext);
        if (mIgnoreJumpOtherPage || !isJumpOtherPage) {
            getDataForEnterCard();
            if (mChannel != null) {
                AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
            }
        } else {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (foreground) {
                this.autoPlayIfNeed();
            }
        }
    }

    @Override
    public void releaseCardImage() {
        // The cast is to the declared type of mAdapter.
        if (mAdapter != null) {
            ((RecyclerViewAdapter) mAdapter).releaseCardItemImage();
        }
    }

    public void setContainerType(int type) {
        this.mContainerType = type;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader baiduCpuNativeDataLoader) {
        // Forwards the loader to the helper, which the cache and refresh calls then use.
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(baiduCpuNativeDataLoader);
        }
    }

    public void setDarkMode(boolean isDarkMode) {
        this.mDarkMode = isDarkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignore) {
        mIgnoreJumpOtherPage = ignore;
    }

    public void setSupportCache(boolean supportCache) {
        this.mSupportCache = supportCache;
    }

    /**
     * Starts playback for visible video rows once every gate passes. The gates are global
     * autoplay, the server switch, a direct-play or forced-play channel with autoplay on, and a
     * resumed, foreground card with data.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter, final List<NewsCardItem> data) {
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }

        if (!(InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable())) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }

        if (!(mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) || !mChannel.isAutoPlayVideo()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }

        if (!mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }

        if (!mCallback.isForeground()) {//延迟自动播放的未执行
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }

        if (CommonUtils.isEmpty(data)) {//延迟自动播放的未执行
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }

        // Assumes the RecyclerView uses a LinearLayoutManager. Any other manager makes the cast
        // throw.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int visibleItemCount = layoutManager.getChildCount();//列表显示元素个数
            int totalItemCount = layoutManager.getItemCount();//列表加载后总个数
            int fposition = layoutManager.findFirstVisibleItemPosition();
            boolean relayoutCompletely = false;

            // Treats the layout as settled only when the first visible holder shows the same
            // object as data at that position and the adapter's item count equals the list size.
            // This catches the window after mData was replaced but before the RecyclerView
            // re-bound its rows.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(fposition);
            if (holder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder cardHolder = (CardsItemBaseViewHolder) holder;
                if (cardHolder.getNewsBean() != null && cardHolder.getNewsBean() == CommonUtils.getListIndex(data, fposition)
                        && totalItemCount == data.size()) {
                    relayoutCompletely = true;
                }
            }

            boolean isComputingLayout = recyclerView.isComputingLayout();//列表在增删条目后，是否计算结束了,add数据时可能还在计算
            boolean isInLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount
                    + ", relayoutCompletely:" + relayoutCompletely);

            // Until the layout has settled, it retries every 1000 ms. Each retry re-runs all the
            // gates above, so retries stop once the card is paused, backgrounded or emptied.
            if (!relayoutCompletely || isComputingLayout || isInLayout) {
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoPlayIfNeed(recyclerView, adapter, data);
                    }
                }, 1000);
            } else {
                // Visible-range values from ViewUtils are passed on to the adapter unchanged as
                // four indices.
                int[] ii = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + ii);
                adapter.notifyVisibleItemPositionChanged(recyclerView, ii[0], ii[1], ii[2], ii[3]);
            }
        }
    }
}
