/*
 * Drives one channel's news card list: items are loaded through the channel's data helper on
 * background workers, and the results are posted to the main thread, where mData is cleared and
 * refilled and the adapter is notified. Each kind of load has its own entry point: entering the
 * card reads the cache and may ask for a refresh view, top and bottom refreshes read the cache or
 * the network, and a scroll end reloads the leading items from the cache. Every successful rebuild
 * appends a BottomBean footer, and the row counts used here leave that footer out. Item clicks are
 * reported to statistics and then routed by chooseUsePrireRaDetailPage, which may set a jump flag
 * that onReadyToShow reads to skip a reload. After list updates, autoPlayIfNeed waits until the
 * RecyclerView layout matches the data before telling the adapter which items are visible.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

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

import ticl.sdk.vendor.smart.lib.core.infostream.AdSdKWrapper;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.a.infostream.activity.CustomDetailActivity;
import ticl.h.h.h.h.a.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadControlManager;
import ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload.AppDownloadController;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeCardItem;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.a.infostream.common.data.DataCache;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.module.infostream.common.thread.Worker;
import ticl.app.sdk.lib.core.module.infostream.common.thread.WorkerPool;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.db.DbUtils;
import ticl.h.h.h.h.a.infostream.download.DownloadLayout;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.FullscreenVideo;
import ticl.h.h.h.h.a.infostream.entity.IBaseNews;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceBean;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.InfoStreamDataRefresh;
import ticl.h.h.h.h.a.infostream.newscard.bean.BottomBean;
import ticl.repack.lib.vendor.smart.sdk.infostream.newscard.cache.AdViewCache;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.model.Result;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewAdapter;
import ticl.h.h.h.h.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.vendor.lib.news.sdk.infostream.stats.BehaviorAnalysisManager;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.a.infostream.widget.ViewUtils;
import ticl.h.h.h.h.infostream.R;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {

    /**
     * Built from the channel name, so log lines from presenters of different channels can be told
     * apart.
     */
    private final String TAG;
    /**
     * Public and static, so one map is shared by every presenter, keyed by channel id. In this
     * class the current channel's entry is only ever reset to null, after a successful top refresh
     * or resume rebuild.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    /**
     * Worker tags. TOP_REFRESH is shared by the enter, switch-channel and top refresh workers, so
     * the duplicate check in getDataForTopRefresh also sees a pending enter worker. CLEAR_CACHE
     * tags the scroll-end worker, and BOTTOM_REFRESH tags the bottom refresh worker.
     */
    private static final String CLEAR_CACHE = "clear_cache";
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private final NewsCardViewCallback mCallback;
    private final PrireRaPage mPrireRaPage;
    private RecyclerViewAdapter mAdapter;
    private final MultiChannel mChannel;
    /**
     * Every change to this list in this class happens inside a runnable posted to mMainHandler. It
     * is cleared and refilled rather than reassigned, so the list handed to the adapter in
     * initAdapter stays the one being updated.
     */
    private List<NewsCardItem> mData = new ArrayList<>();

    /**
     * Last touch-down and touch-up coordinates, relative to the touched view (X/Y) and to the
     * screen (AX/AY). The item touch listener records them, and getMacroReplaceBean copies them
     * for click monitoring.
     */
    private float mDownX, mDownY, mUpX, mUpY;
    private float mDownAX, mDownAY, mUpAX, mUpAY;

    private Context mContext;
    /**
     * Runs the load workers. getDataForTopRefresh and getDataForBottomRefresh look workers up here
     * by tag so that a second worker of the same kind is not queued.
     */
    private WorkerPool mWorkerPool;
    /**
     * Main-looper handler. Workers post every UI update and callback through it.
     */
    private Handler mMainHandler;
    private DataProcessHelper mDataProcessHelper;
    /**
     * Read once in the constructor. For a hot-word channel the bottom refresh skips the cache, the
     * footer gets code -1, and the bottom and scroll-end updates always use a full
     * notifyDataSetChanged.
     */
    final boolean mIsHotWordChannel;//是否热搜
    /**
     * Only ever set to false in this class (in onCardHide and onCardStop), and nothing here reads
     * it.
     */
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * Passed unchanged to the helper's top and bottom network refresh calls. setContainerType
     * replaces the default of 1.
     */
    private int mContainerType = 1;//容器类型
    /**
     * Passed to every helper cache and refresh call. It is set through setSupportCache.
     */
    private boolean mSupportCache = true;
    private boolean mDarkMode;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Lets the first getDataForEnterCard ask for an auto refresh even when data is already shown.
     * It is cleared once that request is made, and after that only an empty list can trigger one.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * Static, so one exit position is shared by all presenters in the process. The enter and
     * switch-channel loads ask the cache for this many items plus 20.
     */
    private static int sFirstPosition = 0;//记录上次退出时的位置
    /**
     * When true, onReadyToShow ignores the jump flag left by a click and reloads as on a normal
     * entry.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * Makes sure preLoadFeedAd tries the ad preload at most once per presenter.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * The helper comes from DataProcessHelper.getInstance with this context, the channel's
     * position id and the channel. The handler is bound to the main looper whichever thread builds
     * the presenter.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        this.TAG = "NewsCardViewPresenter-" + channel.getName();
        this.mPrireRaPage = prireRaPage;
        this.mCallback = callback;
        this.mContext = context;
        this.mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        this.mWorkerPool = new WorkerPool(1);
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = channel;
        this.mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Appends the footer row after a rebuild. The codes match those sent by updateLastItem: 1 for
     * a No_net result and 2 for Exception. Any other result gives 0, or -1 on a hot-word channel.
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
     * @param tags       业务方传递额外的参数
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean item,
                                                     @Nullable MultiChannel channel,
                                                     @Nullable PrireRaWidgetParams prireRaWidgetParams,
                                                     boolean isRelation,
                                                     @Nullable Map<String, Object> tags) {
        // Routes a click through a fixed sequence of checks and stops at the first one that
        // handles it. Display 1004 opens the recommendation channel activity, and ad items with
        // display 1001 to 1003 get the ad's own click or download handling. Next,
        // CustomDetailActivity.start is tried, then a non-empty click URL opens the internal
        // detail page, the registered listener or the host's VIEW action. Last, an app download
        // item gets its download controller clicked.
        final String posId = item.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + item);
        // Any display 1004 item is cast to CpuNativeCardItem before anything else in this branch
        // runs.
        if (item.getDisplay() == 1004) {
            final String hotWord = ((CpuNativeCardItem) item).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // On Android, starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", item.getAccessCp());
            // Channel id and name get a _recommend suffix. With no channel, as when called from
            // handleNewsClick, the name falls back to the literal shown.
            intent.putExtra("channelId", item.getJjChannelId() + "_recommend");
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);
            if (prireRaWidgetParams != null) {
                intent.putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            }
            // The list ad id and positions are forwarded only when the channel's first ChannelBean
            // has a non-null position list. The list is wrapped in an ArrayList because
            // putIntegerArrayListExtra takes that type.
            if (channel != null) {
                ChannelBean firstChannel = channel.getFirstChannel();
                if (firstChannel != null) {
                    String listAdId = firstChannel.getListADPlaceId();
                    List<Integer> listAdPos = firstChannel.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + listAdId + ", listAdPos:" + listAdPos);
                    if (listAdPos != null) {
                        intent.putExtra("listAdId", listAdId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos));
                    }
                }
            }
            context.startActivity(intent);
            // The jump flag makes the next onReadyToShow for this position id skip reloading and
            // only try autoplay.
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        } else if (item.getDisplay() == 1003 ||
                item.getDisplay() == 1001 ||
                item.getDisplay() == 1002) {
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + item);
            CpuNativeCardItem baiduCardItem = (CpuNativeCardItem) item;
            // Only ad items are handled here. Non-ad items with these display values continue to
            // the generic detail routing below.
            if (baiduCardItem.isAd()) {
                boolean isValidAppDownload = false;
                //可直接下载类型的app
                if (baiduCardItem.isAppDownload()) {
                    isValidAppDownload = true;
                    int downProgress = baiduCardItem.getAppDownProgress();
                    AppDownStatus downStatus = baiduCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus+", downProgress:"+downProgress);
                    if (AppDownStatus.Running == downStatus) {
                        baiduCardItem.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        //开始下载
                        baiduCardItem.handleCreativeView(view);
                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        //安装APP
                        baiduCardItem.handleCreativeView(view);
                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        //打开APP
                        baiduCardItem.handleCreativeView(view);
                    } else if (AppDownStatus.DownFailed == downStatus) {
                        baiduCardItem.handleCreativeView(view);
                    } else if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                        baiduCardItem.handleCanClickView(view);
                    } else {
                        //开始下载
                        baiduCardItem.handleCreativeView(view);
                    }
                }
                // Ads that are not direct app downloads only get the ordinary click handling, and
                // both ad paths set the jump flag.
                if (!isValidAppDownload) {
                    baiduCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }
        }
        // The widget event callback's extras, if any, go both to CustomDetailActivity and to the
        // internal detail intent.
        Bundle extras = prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null
                ? prireRaWidgetParams.getPrireRaEventCallback().getExtra() : null;
        // A true return means the custom detail activity took the item, so no later route runs.
        if (CustomDetailActivity.start(context, posId, item.getJjChannelId(), item, isRelation, true, extras)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }

        // A null click URL or an empty one skips straight to the app download step at the end.
        Uri uri = item.getClickUrl() != null ? Uri.parse(item.getClickUrl()) : null;
        if (uri != null) {
            if (!uri.toString().equals("")) { // 判断跳转地址是否为空
                if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {//走内部详情页
                    Intent intent = new Intent();
                    intent.putExtra("intent_pos_id", posId);
                    intent.putExtra("intent_adwebview_url", item.getClickUrl());
                    intent.putExtra("intent_channel_id", item.getJjChannelId());
                    intent.putExtra("intent_access_cp", item.getAccessCp());
                    intent.putExtra("relation", isRelation);
                    intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                    intent.putExtra("baseNews", item);
                    intent.putExtra("start_scene", 1);
                    // slow_play is true only for the channel whose name equals the literal shown.
                    // With a null channel it is false.
                    intent.putExtra("slow_play", "一起学".equals(channel != null ? channel.getName() : ""));
                    if (tags != null) {
                        final Object detailFullscreenObj = tags.get("DetailFullscreen");
                        final Object itemClickAreaObj = tags.get("ItemClickArea");
                        // Missing or wrongly typed tag values fall back to false and "Others". A
                        // tags map without DetailFullscreen therefore adds no fullscreen_video
                        // extra.
                        boolean detailFullscreen = detailFullscreenObj instanceof Boolean ? (boolean) detailFullscreenObj : false;
                        String itemClickArea = itemClickAreaObj instanceof String ? (String) itemClickAreaObj : "Others"; // 点击点的描述
                        if (detailFullscreen) {
                            intent.putExtra("fullscreen_video", new FullscreenVideo()
                                    .setPosId(posId)
                                    .setChannelId(item.getJjChannelId())
                                    .setItemClickArea(itemClickArea)
                                    .setvTitle(item.getTitle())
                                    .setvDuration(item.getVideoDuration())
                                    .setvPlayUrl(item.getVideoUrl())
                                    .setvThumbUrl(item.getVideoThumbUrl()));
                        }
                    }
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    intent.setData(Uri.parse("smartapp://prirera/detail"));
                    intent.setPackage(context.getPackageName());

                    // From an Activity the page is started for a result with request code 1. From
                    // any other context a new task is required and no result comes back.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        ((Activity) context).startActivityForResult(intent, 1);
                    }
                    InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                    return;
                } else {
                    // A registered detail listener takes priority over the host action. Neither of
                    // these two paths sets the jump flag.
                    if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                        InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(item);
                    } else {
                        // 交给宿主应用自己的页面处理
                        Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
                        intent.setPackage(context.getPackageName());
                        intent.addCategory(posId);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                }
                return;
            }
        }

        // Last step: only items with a download URL that are marked as app downloads reach it. The
        // controller is built on the download layout found in the clicked view; if it is null,
        // nothing happens, and this step never sets the jump flag.
        if (item.getAppDownloadUrl() != null && item.isAppDownload()) {
            // 启动可直接下载类型的app
            DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R.id.cards_bigImage_download_layout);
            AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(item, posId, downloadLayout);
            if (controller != null) {
                controller.performClick();
            }
        }
    }

    /**
     * Read from the config on each call. getDataWhenScrollEnd adds it to the first visible
     * position to decide how many leading items to keep.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    private void getDataForBottomRefresh(String type) {
        // The call returns while a BOTTOM_REFRESH worker is found in the pool, so repeated pulls
        // do not stack up.
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        // Taken from mData before the worker starts. As a side effect, getLastEntry also sets
        // numberBehind on that entry.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                InfoStreamResult infoStreamResult;
                int curDataSize = mAdapter.getItemCount();
                // Non-hot-word channels try the bottom cache first. Hot-word channels start from
                // an Exception result, which sends them straight to the network branch.
                if (!mIsHotWordChannel) {
                    infoStreamResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                } else {
                    infoStreamResult = new InfoStreamResult(Result.Exception, null);
                }
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + infoStreamResult);
                // Only an Exception result from the cache leads on. Without a network, the No_net
                // result is posted after 500 ms. Otherwise the helper fetches from lastNewsEntry,
                // and the channel's refresh time is recorded before the update is posted.
                if (Result.Exception == infoStreamResult.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        result.setResult(Result.No_net);
                        updateUIWhenBottomRefresh(result, 500);
                    } else {
                        result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, type, mSupportCache, lastNewsEntry);
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(result, 0);
                    }
                } else {
                    updateUIWhenBottomRefresh(infoStreamResult, 0);
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    //恢复到前台时
    private void getDataForEnterCard() {
        // Counted on the calling thread before the worker starts, and the footer is left out: 35
        // news rows plus a footer give 35.
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // The cache request size follows the last exit position: exiting at position 35
                // asks the cache for 55 items.
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());
                // Hot-word channels never read the cache here. An empty list only asks for the
                // refresh view.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                } else {
                    boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                    final boolean isNeedRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                    DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + isNeedRefresh + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                    // An auto refresh needs both the InfoStreamDataRefresh timing check and a
                    // network. It is considered on the first entry (mCheckAutoRefresh) or whenever
                    // the list is empty.
                    if ((mCheckAutoRefresh || curDataSize == 0) && isNeedRefresh && isNetworkAvailable) {
                        mDataProcessHelper.resetCount();
                        // This worker carries the TOP_REFRESH tag, and getDataForTopRefresh
                        // returns early while such a worker is found, so the worker removes itself
                        // before asking for the refresh view.
                        mWorkerPool.remove(this);
                        showRefreshView("enter_refresh");
                        mCheckAutoRefresh = false; // 自动刷新只检查一次
                    } else if (curDataSize < 1) {
                        InfoStreamResult infoStreamResult;
                        //查询缓存
                        infoStreamResult = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                        if (Result.Exception == infoStreamResult.getResult()) {
                            //获取不到数据，显示刷新
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                            showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                            updateUI(infoStreamResult);
                        }
                    } else {
                        //已有数据时尝试自动播放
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
     * The cache comes first and a refresh may follow it. Cached items are shown. Then, if a
     * network exists and InfoStreamDataRefresh says a switch-channel refresh is due, the count is
     * reset and the refresh view is requested on top of them.
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult infoStreamResult;

                //查询缓存
                infoStreamResult = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == infoStreamResult.getResult()) {
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(infoStreamResult);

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

    private void getDataForTopRefresh(final boolean clearCache, final String type) {
        // Dropped while any TOP_REFRESH worker is found, which includes a pending enter or
        // switch-channel worker.
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + type);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                // With no network the result stays No_net and nothing is fetched. Otherwise the
                // helper fetches using clearCache, type and lastNewsEntry, and the refresh time is
                // recorded. clearCache is passed on to updateUIFromTop, which then empties the
                // list before applying the result.
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, clearCache);
                } else {
                    result = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, mContainerType, mSupportCache, lastNewsEntry);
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
                // Keeps the items up to count plus the cache number and does nothing when the
                // snapshot is shorter. Example: first visible 15 and cache number 20 give 35; a
                // 31-item snapshot returns at once, and a 50-item one keeps items 0 to 34.
                int position = count + getCacheNumber();
                int size = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + position + ", data.size:" + size);
                if (size < position) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> newsCardItems = snapshot.subList(0, position);
                    List<NewsCardItem> newsList = new ArrayList<>(newsCardItems);

                    // The helper receives the kept items, and then the cache is read for the same
                    // count, so the list is rebuilt from the cache with that many entries.
                    mDataProcessHelper.clearInvalidMemory(newsList);

                    InfoStreamResult infoStreamResult = mDataProcessHelper.getDataFromCache(0, newsList.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (infoStreamResult.getNewsList() == null ? "null" : "" + infoStreamResult.getNewsList().size()));
                    updateUIWhenScrollEnd(infoStreamResult);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    /**
     * No_net and Exception get their own messages whatever the count. On success, a positive count
     * gives the count hint and zero gives the no-data text. updateUIFromTop passes
     * calculateDataSize, so the count covers every row in mData except the footer, not only the
     * rows new in this refresh.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        Result resultStatus = result.getResult();
        if (Result.No_net == resultStatus) {
            return mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == resultStatus) {
            return mContext.getString(R.string.smart_info_data_load_fail);
        }

        return recommondCount > 0 ? mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount) : mContext.getString(R.string.smart_info_no_data);
    }

    /**
     * Walks mData from the end, skips the footer and stops at the last NewsEntry. Non-ad IBaseNews
     * items met on the way are counted; ads, ad placeholders and other item types are not.
     * Example: [entry, news, ad, news, footer] returns the entry with numberBehind 2. With no
     * NewsEntry it returns null and the count is dropped.
     */
    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry lastNewsEntry = null;
        int numberBehind = 0;
        for (int i = mData.size() - 1; i >= 0; i--) {
            NewsCardItem newsCardItem = mData.get(i);
            if (newsCardItem instanceof BottomBean) {
                continue;
            }
            if (newsCardItem instanceof NewsEntry) {
                lastNewsEntry = (NewsEntry) newsCardItem;
                break;
            }
            if (newsCardItem instanceof IBaseNews) {
                IBaseNews adItem = (IBaseNews) newsCardItem;
                if (adItem.isAd() || adItem.isAdPlace()) {//如果是广告就不需要加
                    continue;
                } else {
                    numberBehind = numberBehind + 1;
                }
            }
        }
        if (lastNewsEntry != null) {
            // Writes into the item held in mData itself, because the cast does not make a new
            // object.
            lastNewsEntry.setNumberBehind(numberBehind);
        }
        return lastNewsEntry;
    }

    /**
     * Request width is the screen width, and request height is that width times 0.557047,
     * truncated: a 1080-pixel screen gives 1080 and 601. Width and height reuse the same two
     * values. The touch fields come from the last down and up events the touch listener recorded,
     * so they describe the tap that led to the click.
     */
    private MacroReplaceBean getMacroReplaceBean(int pos) {
        MacroReplaceBean bean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        String rqWidth = String.valueOf(screenWidth);
        int rqHeight = (int) (screenWidth * 0.557047f);
        String rqHeightStr = String.valueOf(rqHeight);
        bean.setRqWidth(rqWidth);
        bean.setRqHeight(rqHeightStr);
        bean.setWidth(rqWidth);
        bean.setHeight(rqHeightStr);
        bean.setDnX(String.valueOf(mDownX));
        bean.setDnY(String.valueOf(mDownY));
        bean.setUpX(String.valueOf(mUpX));
        bean.setUpY(String.valueOf(mUpY));
        bean.setDnAX(String.valueOf(mDownAX));
        bean.setDnAY(String.valueOf(mDownAY));
        bean.setUpAX(String.valueOf(mUpAX));
        bean.setUpAY(String.valueOf(mUpAY));
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(pos));
        return bean;
    }

    /**
     * Static entry for clicks reported without a presenter. It records the click with area 1 for
     * ads and 2 for other items, then routes with no channel, widget params or tags. Any
     * exception, such as from Integer.valueOf on the access cp, is logged, and the routing after
     * it does not run.
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean item) {
        try {
            int itemClickArea = item.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "1.34.18", item.getPositionId(), item.getJjChannelId(),
                    Integer.valueOf(item.getAccessCp()), item.getCpKey(), item.getCpSrc(), itemClickArea, String.valueOf(item.getDisplay()),
                    item.getUseScene());
            chooseUsePrireRaDetailPage(context, view, item, null,
                    null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * Exposure type 3 is for ad placeholders and is checked first, so it wins over the ad flag.
     * Ads get 1 and everything else 2.
     */
    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean item) {
        int exposureType = 2;//内容
        if (item.isAdPlace()) {
            exposureType = 3;//广告位
        } else if (item.isAd()) {
            exposureType = 1;//广告
        }

        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "1.34.18", item.getPositionId(), item.getJjChannelId(), item.getAccessCp(), item.getCpKey(), item.getCpSrc(), exposureType, "", String.valueOf(item.getDisplay()), true, item.getUseScene());
    }

    /**
     * Builds a new adapter over mData on every call (from onCardCreate and onCardResume). All
     * listeners are registered before the callback receives the adapter.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, mCallback);
        // Removing a row through the adapter also removes the item from the helper's cache.
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem item, int position) {
                mDataProcessHelper.removeCache(item);
            }
        });
        // Records the view size and the tap coordinates and always returns false.
        // getMacroReplaceBean reads these values later when the click is reported.
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View view, MotionEvent event, NewsCardItem item, int position) {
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
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, NewsCardItem item, boolean isRelation, @Nullable Map<String, Object> tags) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // Only items with data type 13 that are not NewsCardItemAd are acted on, and they
                // are cast to InfoStreamNewsBean.
                if (item instanceof NewsCardItemAd) {//广告卡点击事件

                } else if (item.getDataType() == 13) {//新闻内容点击事件
                    try {
                        InfoStreamNewsBean infoItem = (InfoStreamNewsBean) item;
                        boolean isAd = infoItem.isAd();
                        final int itemClickArea = isAd ? 1 : 2;
                        // The statistics use the presenter's channel for the position and channel
                        // id, while handleNewsClick uses the item's own.
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "1.34.18", mChannel.getPositionId(),
                                mChannel.getId(), Integer.valueOf(infoItem.getAccessCp()), infoItem.getCpKey(), infoItem.getCpSrc(), itemClickArea, String.valueOf(infoItem.getDisplay()),
                                infoItem.getUseScene());

                        // Skipped when the item already reports a click or has no monitor URLs.
                        // The macro bean carries the list position and the recorded touch points.
                        if (!infoItem.hasReportClick() && !CommonUtils.isEmpty(infoItem.getClickMonitorList())) {
                            MonitorReportManager.getInstance().reportClick(infoItem, getMacroReplaceBean(position));
                        }
                        // 处理点击操作
                        chooseUsePrireRaDetailPage(mContext, view, infoItem, mChannel, mPrireRaPage.getPrireRaWidgetParams(), isRelation, tags);

                        // save history
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList()) {
                            if (!isAd) { // only cache normal news  type data is  13
                                DbUtils.insertOrUpdateHistory(infoItem);
                            }
                        }

                        // Behaviour analysis for mixed channels: item view type 9 counts as a
                        // video click, and all other types count as image-text clicks.
                        if (mChannel.isBaiduMixed() && !isAd) {
                            if (infoItem.getItemViewType() == 9) {
                                BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                            } else {
                                BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                            }
                        }
                    } catch (Exception e) {
                        // A failure anywhere in this block, including parsing the access cp, is
                        // logged, and the steps after it are skipped.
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
        // The done flag is set even when the SDK cannot load ads, so no later call retries. Width
        // is the screen width minus the card's start and end padding, converted to dp, and height
        // 0 is passed. Example: 1080 px minus two 48 px paddings gives 984 px before conversion.
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                int width = DataCache.getScreenWidth(context) - 2 * context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                width = DeviceUtils.px2dp(context, width);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null, new AdPosition.Builder().setWidth(width).setHeight(0).build());
            }
            preLoadFeedAdDone = true;
        }
    }


    /**
     * Posted so workers can call it. attachMsg reaches the callback unchanged.
     */
    private void showRefreshView(Object attachMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showRefreshView(attachMsg);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });
    }

    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        // Success replaces the whole list with the result and a new footer. If the list grew on a
        // non-hot-word channel, the change is reported as an insertion at the old footer's index:
        // 21 rows (20 news plus footer) growing to 31 inserts 10 rows from index 20. Any other
        // size change gets a full refresh.
        if (Result.Success == result.getResult()) {
            final int originSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            final int newSize = mData.size();
            if (newSize > originSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeInserted(originSize - 1, newSize - originSize);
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
     * Posted, so it can be called from any thread. onCardBottomRefresh sends 0 before a bottom
     * refresh starts.
     */
    private void updateLastItem(final int errorType) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(errorType);
            }
        });
    }

    /**
     * Moves a worker's result to updateUIFromResume on the main thread.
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
     * Only a Success result changes anything. With an adapter, the list is fully refreshed, the
     * channel's bottom ad position is reset, the empty view is hidden and the list scrolls to the
     * top before autoplay is tried. Without an adapter, the data is still replaced but nothing is
     * notified.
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

    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        // On success the list is rebuilt from the cache result and the empty view is hidden; any
        // other result is ignored.
        if (Result.Success == result.getResult()) {
            final int originSize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            final int newSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(result);
            // The footer is appended after newSize is taken, so newSize counts only news rows.
            // Example: 31 rows shrinking to 20 news + footer removes 10 rows starting at index 20.
            if (newSize < originSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(newSize, originSize - newSize - 1);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    private void updateUIFromTop(InfoStreamResult result, boolean clearCache) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        // clearCache empties the list and notifies first, so even a failed refresh leaves it
        // empty.
        if (clearCache) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A successful non-empty result replaces the rows, scrolls to the top, releases cached ad
        // views for the result's channel and list ad place, resets the bottom ad position and
        // tries autoplay.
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
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else if (mData.isEmpty()) {
            if (mCallback != null) {
                mCallback.showEmptyView(true);
            }
        }
        // The refresh-complete hint goes out in every case, success or not.
        String hintUIText = getHintText(result, calculateDataSize());
        if (mCallback != null) {
            mCallback.setRefreshComplete(hintUIText);
        }
    }

    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delayMillis) {
        // Waits delayMillis (500 on the no-network path, otherwise 0). It then hides the empty
        // view before applying the result.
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

    /**
     * Moves the scroll-end cache result to updateUIFromScrollEnd on the main thread.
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
     * Moves the top refresh result to the main thread; isClear becomes updateUIFromTop's
     * clearCache.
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
     * Public entry point. It tries autoplay only once the adapter and its RecyclerView exist.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    /**
     * Returns the same value as getDataCount.
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    @Override
    public int getDataCount() {
        // Counts rows without a trailing footer: [10 news, footer] gives 10, and an empty list
        // gives 0. A footer anywhere but the last row is counted.
        int dataSize = CommonUtils.getListSize(mData);
        if (dataSize > 0) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, dataSize - 1);
            if (newsCardItem instanceof BottomBean) {
                dataSize--;
            }
        }
        return dataSize;
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        // Sets the footer to state 0 at once, and then starts the bottom refresh, which is dropped
        // if one is already in the pool.
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardCreate() {
        // Resets the helper's count and creates the adapter. Every update that touches mAdapter
        // depends on this having run first.
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void onCardExit(int firstPosition) {
        // The static field makes the next enter load of any presenter ask the cache for this
        // position plus 20. The helper's memory cache is then cleared, and the channel's list ads
        // are destroyed.
        sFirstPosition = firstPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        mDataProcessHelper.clearMemoryCache();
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
        // Recreates the adapter and then acts like onReadyToShow with the callback's current
        // foreground state.
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    @Override
    public void onCardScrollEnd(int firstVisiblePosition) {
        // The first visible position decides how many leading items getDataWhenScrollEnd keeps.
        getDataWhenScrollEnd(firstVisiblePosition);
    }

    @Override
    @Deprecated
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardTopRefresh(boolean clearCache, String type) {
        // Forwards to getDataForTopRefresh; the call is dropped while a TOP_REFRESH worker is
        // found.
        getDataForTopRefresh(clearCache, type);
    }

    @Override
    public void onReadyToShow(boolean isForeground) {
        // The ad preload is tried first. If a click left the jump flag for this position and it is
        // not ignored, the flag is cleared and nothing reloads; only autoplay runs, and only in
        // the foreground. Otherwise the enter load runs and the channel's list ads are resumed.
        final String posId = mChannel.getPositionId();
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);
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
        // Read by the refresh workers when they run, so a change affects only later refreshes.
        mContainerType = containerType;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        // Ignored when the helper is null.
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setDarkMode(boolean darkMode) {
        // Read only when initAdapter builds the adapter, so it has to be set before onCardCreate
        // or onCardResume to take effect.
        mDarkMode = darkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    public void setSupportCache(boolean supportCache) {
        this.mSupportCache = supportCache;
    }

    // 布局完成后通知可见项变化以触发自动播放，未完成则延迟重试
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter, final List<NewsCardItem> data) {
        // Checks run in order: the global switch, the config switch, a channel that plays videos
        // directly (or forced list playback) with auto play on, then resumed, foreground and
        // non-empty data. Any failed check returns, and no retry is scheduled.
        if (!PrireRaStream.isGlobalAutoPlay()) {//系统全局开关
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        boolean isAutoPlayEnable = InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable();
        if (!isAutoPlayEnable) {//api配置开关
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }
        if ((this.mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && (this.mChannel.isAutoPlayVideo())) {
            //自动播放视频频道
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
        // The layout manager is cast to LinearLayoutManager. With no layout manager the method
        // returns quietly and nothing is retried.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            final int visibleItemCount = layoutManager.getChildCount();
            final int totalItemCount = layoutManager.getItemCount();
            final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            // notifyDataSetChanged 不保证布局一定完成了
            //recyclerView 如果fling了， 找到的viewHolder不是同一个
            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
            // Layout counts as finished only if the holder at the first visible position shows the
            // very same bean as data at that position, and the layout manager's item count equals
            // the data size, for example 31 in both.
            boolean relayoutCompletely = false;
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder cardsVideoItemViewHolder = ((CardsItemBaseViewHolder) viewHolder);
                if (cardsVideoItemViewHolder.getNewsBean() != null && cardsVideoItemViewHolder.getNewsBean() == CommonUtils.getListIndex(data, firstVisiblePosition)) {
                    relayoutCompletely = totalItemCount == data.size();
                }
            }
            final boolean isComputingLayout = recyclerView.isComputingLayout();
            final boolean isInLayout = recyclerView.isInLayout();

            boolean condition1 = relayoutCompletely && !isComputingLayout && !isInLayout;
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);
            // When layout is finished and not in progress, ViewUtils' four visible-position values
            // go to the adapter. Otherwise the method retries after 1000 ms and re-runs every
            // check, so the retries stop once the page is no longer resumed or in the foreground.
            if (condition1) {
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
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
