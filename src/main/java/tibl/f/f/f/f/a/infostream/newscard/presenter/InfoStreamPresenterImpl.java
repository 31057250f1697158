/*
 * Drives one news-feed channel list: it owns the item list shown by a RecyclerViewAdapter, loads
 * items through DataProcessHelper on background Worker tasks, and posts every change to that list
 * back through a main-looper Handler before notifying the adapter. Lifecycle calls from the view
 * side (onCardCreate or onCardResume, onReadyToShow, onCardTopRefresh, onCardBottomRefresh,
 * onCardScrollEnd, onCardExit) decide whether items come from the cache, from the network, or stay
 * as they are after a return from a detail page. Item clicks are counted for statistics and routed
 * by the static chooseUsePrireRaDetailPage, whose branches mostly set the jump flag that
 * onReadyToShow reads. After the list is replaced, video autoplay starts once the RecyclerView has
 * laid out the new data.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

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

import tibl.f.f.f.f.a.infostream.AdSdKWrapper;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.a.infostream.activity.CustomDetailActivity;
import tibl.f.f.f.f.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadControlManager;
import tibl.system.keyguard.smart.info.core.infostream.appdownload.AppDownloadController;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeCardItem;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuNativeDataLoader;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.a.infostream.common.thread.Worker;
import tibl.f.f.f.f.a.infostream.common.thread.WorkerPool;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.a.infostream.db.DbUtils;
import tibl.f.f.f.f.a.infostream.download.DownloadLayout;
import tibl.app.feed.news.sdk.core.infostream.entity.AppDownStatus;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.FullscreenVideo;
import tibl.app.feed.news.sdk.core.infostream.entity.IBaseNews;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;
import tibl.app.feed.sdk.news.lib.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.news.feed.core.infostream.newscard.InfoStreamDataRefresh;
import tibl.f.f.f.f.a.infostream.newscard.bean.BottomBean;
import tibl.f.f.f.f.a.infostream.newscard.cache.AdViewCache;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewAdapter;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewBaseAdapter;
import tibl.sdk.lib.news.feed.core.infostream.stats.BehaviorAnalysisManager;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.a.infostream.widget.ViewUtils;
import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$id;
import tibl.f.f.f.f.infostream.R$string;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {

    /**
     * Per-instance log tag built from the channel name, so log lines from several channel
     * presenters can be told apart.
     */
    private final String TAG;
    /**
     * Worker tags. TOP_REFRESH is shared by the enter-card, switch-channel and top-refresh
     * workers, so a pooled one of any of them makes getDataForTopRefresh return early;
     * BOTTOM_REFRESH guards bottom loads the same way, and CLEAR_CACHE tags scroll-end trimming,
     * which is not checked before running.
     */
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String CLEAR_CACHE = "clear_cache";

    /**
     * Container type passed unchanged to the helper's top and bottom network loads; set through
     * setContainerType.
     */
    private int mContainerType = 1;

    private final MultiChannel mChannel;
    private final PrireRaPage mPrireRaPage;
    private final NewsCardViewCallback mCallback;
    private Context mContext;

    private RecyclerViewAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in initAdapter, so every change here is seen
     * by it and must be followed by a notify call. Every mutation happens inside a runnable posted
     * to mMainHandler; workers only use a copy or values taken before they start.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    private WorkerPool mWorkerPool;
    private DataProcessHelper mDataProcessHelper;

    @Deprecated
    private boolean mIsEnterRefreshed = false;

    private boolean mDarkMode;
    /**
     * Last touch coordinates on a list item, relative to the item view (mDownX to mUpY) and as raw
     * screen values (the A variants); written by the item touch listener and copied into
     * click-monitor macros by getMacroReplaceBean.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Handler on the main looper; workers post every UI update through it.
     */
    private Handler mMainHandler;

    private boolean mSupportCache = true;//是否支持本地缓存

    /**
     * Static, so the first visible position stored by any presenter's onCardExit is used by every
     * instance when sizing its next enter-card cache read.
     */
    private static int sFirstPosition = 0;

    /**
     * Cleared once an enter-card auto refresh is requested; after that only an empty list lets
     * getDataForEnterCard check for an auto refresh again.
     */
    private boolean mCheckAutoRefresh = true;//是否需要检测后台强制刷新信息流

    /**
     * Set through setIgnoreJumpOtherPage; when true, onReadyToShow runs the enter-card load even
     * right after a jump to another page.
     */
    boolean mIgnoreJumpOtherPage = false;//是否忽略外跳标志位，不做其他处理，总是刷新数据
    /**
     * Set after the first preLoadFeedAd call whether or not an ad was requested, so a presenter
     * preloads at most once.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Captured once from the channel; hot-word channels skip the bottom cache, get a -1 footer and
     * get full adapter refreshes where other channels get range notifications.
     */
    final boolean mIsHotWordChannel;

    /**
     * Shared by all presenters and keyed by channel id; this class only ever stores null for its
     * channel, right after the list is replaced by the resume or top-refresh paths.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();

    /**
     * Only stores collaborators; the adapter is built later by onCardCreate or onCardResume, and
     * one of those must run before any top, bottom or scroll-end load, whose UI steps use mAdapter
     * without a null check.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        super();
        TAG = "NewsCardViewPresenter-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = callback;
        mContext = context;

        // The helper comes from DataProcessHelper.getInstance for the channel's position id and
        // the channel; it does the cache reads, network loads and count resets used below.
        mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
        mIsHotWordChannel = mChannel.isHotWordChannel();
    }

    /**
     * Appends the footer item with a code: 1 for no network, 2 for a failed load, otherwise -1 on
     * hot-word channels or 0. Every caller adds it after the new items so it stays last, which
     * getDataCount relies on.
     */
    private void addBottomItem(InfoStreamResult infoStreamResult) {
        if (Result.No_net == infoStreamResult.getResult()) {
            mData.add(new BottomBean(1));
        } else if (Result.Exception == infoStreamResult.getResult()) {
            mData.add(new BottomBean(2));
        } else {
            mData.add(new BottomBean(mIsHotWordChannel ? -1 : 0));
        }
    }

    /**
     * Routes a click on a news bean and returns after the first target that takes it. Display 1004
     * opens the recommendation channel activity; display 1001 to 1003 ads are handled in place by
     * the item's download or click handlers; everything else goes to CustomDetailActivity, then,
     * when the bean has a click URL, to the built-in detail page, a registered listener or a
     * package-scoped VIEW intent, and without a URL to an app download.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean newsBean, @Nullable MultiChannel multiChannel
            , @Nullable PrireRaWidgetParams prireRaWidgetParams
            , boolean relation, @Nullable Map<String, Object> clickArg) {
        String positionId = newsBean.getPositionId();
        DebugLogUtil.d( "NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + newsBean);
        if (newsBean.getDisplay() == 1004) {
            //跳转到推荐详情
            String hotWord = ((CpuNativeCardItem) newsBean).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws; the same check is repeated for each intent below.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", positionId);
            intent.putExtra("channelCp", newsBean.getAccessCp());
            intent.putExtra("channelId", newsBean.getJjChannelId() + "_recommend");
            // Without a channel a fixed default name is used; both the channel id and the name get
            // a _recommend suffix.
            intent.putExtra("channelName", ((multiChannel != null ? multiChannel.getName() : "热榜")) + "_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);

            // Widget ad padding and image corner radius are forwarded only when widget params are
            // given.
            if(prireRaWidgetParams!=null){
                intent.putExtra("supportAdPadding",prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius",prireRaWidgetParams.getImageCornerRadius());
            }

            // List ad settings are forwarded only when the channel's first sub-channel has ad
            // positions; the list is copied into an ArrayList because putIntegerArrayListExtra
            // takes only that type.
            if (multiChannel != null) {
                ChannelBean firstChannel = multiChannel.getFirstChannel();
                if (firstChannel != null) {
                    String adId = firstChannel.getListADPlaceId();
                    List<Integer> listAdPos = firstChannel.getListADPositionIds();
                    DebugLogUtil.d( "NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + adId + ", listAdPos:" + listAdPos);
                    if (listAdPos != null) {
                        intent.putExtra("listAdId", adId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listAdPos));
                    }
                }
            }
            context.startActivity(intent);
            // Marks that the user left the list for this position, so the next onReadyToShow keeps
            // the current items instead of reloading.
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return;
        } else if (newsBean.getDisplay() == 1003
                || newsBean.getDisplay() == 1001
                || newsBean.getDisplay() == 1002) {
            //百度cpu的视频或图文的详情
            DebugLogUtil.d( "NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + newsBean);
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsBean;
            // Only ad items are handled here; non-ad CPU items fall through to the normal detail
            // flow below.
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int downProgress = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus downStatus = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d( "NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // A running download is paused by the click; paused, finished, installed or
                    // failed downloads go to handleCreativeView; any other status, such as one not
                    // yet started, follows the config's download-confirm setting:
                    // handleCanClickView when it is on, handleCreativeView when it is off.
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
                        if(InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                            cpuNativeCardItem.handleCanClickView(view);
                    } else {
                        cpuNativeCardItem.handleCreativeView(view);
                    }
                    }
                } else {
                    cpuNativeCardItem.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return;
            }
        }
        //跳转到内容详情页
        {

            // Extra bundle from the widget's event callback, if any; it is given to
            // CustomDetailActivity and also merged into the built-in detail intent.
            Bundle bundle=null;
            if(prireRaWidgetParams!=null && prireRaWidgetParams.getPrireRaEventCallback()!=null){
                bundle=prireRaWidgetParams.getPrireRaEventCallback().getExtra();
            }
            // CustomDetailActivity.start decides whether it handles this bean; a true result ends
            // routing here.
            if(CustomDetailActivity.start(context,positionId,newsBean.getJjChannelId(),newsBean,relation,true,bundle)){
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return;
            }


            // A null or empty click URL skips all page paths and leaves only the app-download
            // branch.
            Uri uri = newsBean.getClickUrl() != null ? Uri.parse(newsBean.getClickUrl()) : null;
            if (uri != null && !uri.toString().equals("")) {
                // Built-in detail page: the intent carries the bean, its ids and flags, and
                // resolves through the smartapp detail URI within this app's package.
                if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_pos_id", positionId);
                    intent.putExtra("intent_adwebview_url", newsBean.getClickUrl());
                    intent.putExtra("intent_channel_id", newsBean.getJjChannelId());
                    intent.putExtra("intent_access_cp", newsBean.getAccessCp());
                    intent.putExtra("relation", relation);
                    // The favourite button is offered only outside app-market audit mode.
                    intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());
                    intent.putExtra("baseNews", newsBean);
                    intent.putExtra("start_scene", 1);

                    // Slow playback is turned on only for a channel with one specific fixed name.
                    boolean slowPlay = multiChannel != null && "一起学".equals(multiChannel.getName());
                    intent.putExtra("slow_play", slowPlay);

                    // Missing or wrongly typed clickArg entries fall back to false for
                    // DetailFullscreen and to Others for ItemClickArea; a FullscreenVideo extra
                    // with the bean's title, duration, play URL and thumbnail is added only when
                    // DetailFullscreen is true.
                    if (clickArg != null) {
                        Object detailFullscreenObj = clickArg.get("DetailFullscreen");
                        Object itemClickAreaObj = clickArg.get("ItemClickArea");
                        boolean detailFullscreen = (detailFullscreenObj instanceof Boolean) ? (boolean) detailFullscreenObj : false;
                        String itemClickArea = (itemClickAreaObj instanceof String) ? (String) itemClickAreaObj : "Others";
                        if (detailFullscreen) {
                            FullscreenVideo fullscreenVideo = new FullscreenVideo().setPosId(positionId)
                                    .setChannelId(newsBean.getJjChannelId())
                                    .setItemClickArea(itemClickArea)
                                    .setvTitle(newsBean.getTitle())
                                    .setvDuration(newsBean.getVideoDuration())
                                    .setvPlayUrl(newsBean.getVideoUrl())
                                    .setvThumbUrl(newsBean.getVideoThumbUrl());
                            intent.putExtra("fullscreen_video", fullscreenVideo);
                        }
                    }
                    // putExtras runs after the other extras, so keys in the callback bundle
                    // replace extras of the same name set above.
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    intent.setData(Uri.parse("smartapp://prirera/detail"));
                    intent.setPackage(context.getPackageName());
                    // From an Activity the page is started for a result with request code 1; from
                    // any other context it is a plain new-task start.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        int request_code = 1;
                        ((Activity) context).startActivityForResult(intent, request_code);
                    }
                    InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                    return;
                } else {
                    // With the built-in page off, a registered detail-page listener gets the bean;
                    // this path and the VIEW intent below leave the jump flag unchanged, so the
                    // next onReadyToShow runs its normal enter-card load.
                    if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                        InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(newsBean);
                        return;
                    }
                }

                // Fallback: an implicit action named after the package, limited to this package,
                // with the position id as a category and the click URL as data.
                Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
                intent.setPackage(context.getPackageName());
                intent.addCategory(positionId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(uri);
                context.startActivity(intent);
            } else if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
                // No URL but an app download: a controller built around the item's download layout
                // performs the click; a null controller means nothing happens.
                DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R$id.cards_bigImage_download_layout);
                AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(newsBean, positionId, downloadLayout);
                if (controller != null) {
                    controller.performClick();
                }
            }
        }
    }

    /**
     * Number of items past the first visible one that scroll-end trimming keeps, read from the
     * remote config.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Loads the next page for the bottom of the list. The last NewsEntry is found on the calling
     * thread before the worker starts, so mData is not read by the worker. A cache hit is shown
     * without any network call; on a miss, a missing network is reported after 500 ms and a
     * network result at once.
     */
    private void getDataForBottomRefresh(final String reportType) {
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        // A bottom-refresh worker already in the pool makes this request return instead of adding
        // a second one.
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
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();
                InfoStreamResult cacheResult;
                // Hot-word channels never read the bottom cache; the forced Exception result sends
                // them straight to the network path.
                if (mIsHotWordChannel) {
                    cacheResult = new InfoStreamResult(Result.Exception, null);
                } else {
                    cacheResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                }
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);
                if (Result.Exception == cacheResult.getResult()) {//无缓存数据，调用云端接口
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) { //如果无网
                        infoStreamResult.setResult(Result.No_net);
                        updateUIWhenBottomRefresh(infoStreamResult, 500);
                    } else {
                        InfoStreamResult allData;
                        allData = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, reportType, mSupportCache, lastNewsEntry);
                        // The channel's refresh time is stored after every network attempt,
                        // whatever its result.
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(allData, 0);
                    }
                } else {
                    // 手机有缓存数据直接展示在UI
                    updateUIWhenBottomRefresh(cacheResult, 0);
                }
            }
        });

    }

    /**
     * Decides what to show when the card becomes visible, on a TOP_REFRESH worker, with the item
     * count taken on the calling thread. Other channels first check for a due auto refresh, then
     * fill an empty list from cache (falling back to a refresh request), and with items already
     * shown only retry autoplay.
     */
    private void getDataForEnterCard() {
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Reads enough cached items to reach the position stored at the last exit: an exit
                // at position 15 requests 35 items.
                int needCount = sFirstPosition + 20;//显示更多的内容
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());
                // Hot-word channels ask for a refresh only when empty and never read the cache or
                // check auto refresh here.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean isInfoDataNeedAutoRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext,mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + isInfoDataNeedAutoRefresh + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                // Example: on the first entry with network and a due refresh, mCheckAutoRefresh is
                // true, so a refresh is requested even with 30 items shown; later entries request
                // one only when the list is empty.
                if ((mCheckAutoRefresh || curDataSize <= 0) && isInfoDataNeedAutoRefresh && isNetworkAvailable) {//满足刷新条件，做刷新操作
                    mDataProcessHelper.resetCount();
                    // The worker removes itself from the pool before asking for the refresh view,
                    // so a getDataForTopRefresh call that follows does not find a TOP_REFRESH
                    // worker and return early.
                    mWorkerPool.remove(this);
                    showRefreshView("enter_refresh");
                    mCheckAutoRefresh = false;
                    return;
                }
                if (curDataSize < 1) {
                    // An Exception result is treated as an empty cache and becomes a refresh
                    // request instead of a blank list.
                    InfoStreamResult infoStreamResult = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, mChannel.isTopicEnable());
                    if (Result.Exception == infoStreamResult.getResult()) {
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                        showRefreshView("enter_refresh");
                    } else {//有缓存数据
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                        updateUI(infoStreamResult);
                    }
                } else {
                    // With items already shown nothing is reloaded; autoplay is retried on the
                    // main thread.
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

    /**
     * Channel-switch variant of the enter-card load: with no cache it asks for a refresh at once;
     * with cache it shows those items and, when network is available and the switch-refresh check
     * says so, resets the count and asks for a refresh as well.
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int needCount = sFirstPosition + 20;//显示更多的内容
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult infoStreamResult = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == infoStreamResult.getResult()) {
                    showRefreshView("enter_refresh");
                } else {//有缓存数据
                    updateUI(infoStreamResult);
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {//没网直接返回
                        return;
                    }
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext,mChannel.getId());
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
     * Loads fresh items for the top of the list on a TOP_REFRESH worker, skipping if one is
     * already pooled. With no network a No_net result is posted without calling the helper;
     * otherwise the helper's top load result is posted with clearCache, which updateUIFromTop uses
     * to empty the list first.
     */
    private void getDataForTopRefresh(final boolean clearCache, final String type) {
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
                InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(mContext)) { //如果无网
                    infoStreamResult.setResult(Result.No_net);
                    updateUIWhenTopRefresh(infoStreamResult, clearCache);
                } else {
                    infoStreamResult = mDataProcessHelper.getAllDataForRefreshTop(clearCache, type, mContainerType, mSupportCache, lastNewsEntry);
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(infoStreamResult, clearCache);
                }
            }
        };
        mWorkerPool.execute(worker);

    }

    /**
     * Trims the in-memory list after scrolling stops, keeping items up to the first visible
     * position plus the configured cache number.
     */
    private void getDataWhenScrollEnd(final int firstVisiblePosition) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + firstVisiblePosition);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // Example: first visible 5 and cache number 10 give pos 15; a 12-item snapshot
                // returns unchanged, while a 40-item one keeps items 0 to 14, passes them to
                // clearInvalidMemory and reloads 15 items from cache.
                int pos = firstVisiblePosition + getCacheNumber();
                int size = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + size);
                if (size < pos) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> needCacheData = snapshot.subList(0, pos);
                    List<NewsCardItem> allData = new ArrayList<>(needCacheData);
                    mDataProcessHelper.clearInvalidMemory(allData); //清缓存
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, allData.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : cacheData.getNewsList().size() + ""));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }

            }
        };
        mWorkerPool.execute(worker);

    }

    /**
     * Picks the hint by priority: no network, then failed request, then item count, then the
     * no-data text. recommondCount is the whole list size without the footer as passed by
     * updateUIFromTop, so a success with 20 items shown yields the count hint with 20.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);

        String hintText;
        Result resultV2 = result.getResult();
        if (Result.No_net == resultV2) {//无网
            hintText = mContext.getString(R$string.smart_info_no_net);
        } else if (Result.Exception == resultV2) {//接口请求错误
            hintText = mContext.getString(R$string.smart_info_data_load_fail);
        } else if (recommondCount > 0) {
            hintText = mContext.getString(R$string.smart_info_refresh_count_hint, recommondCount);
        } else {
            hintText = mContext.getString(R$string.smart_info_no_data);
        }
        return hintText;
    }

    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry newsEntry = null;
        int count = 0;
        for (int i = mData.size() - 1; i >= 0; i--) {
            NewsCardItem item = mData.get(i);
            if (item instanceof BottomBean) {
                continue;
            } else if (item instanceof NewsEntry) {
                newsEntry = (NewsEntry) item;
                break;
            } else if (item instanceof IBaseNews) {
                IBaseNews iBaseNews = (IBaseNews) item;
                if (iBaseNews.isAd() || iBaseNews.isAdPlace()) {
                } else {
                    count += 1;
                }
                continue;
            }
        }
        if (newsEntry != null) {
            ((NewsEntry) newsEntry).setNumberBehind(count);
        }
        return newsEntry;
    }

    /**
     * Builds click-monitor macro values: requested and actual size are both the screen width and
     * that width times 0.557047 truncated, so a 1080-pixel screen gives 1080 by 601; the touch
     * fields come from the last item touch and the position is the clicked one.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        int height = (int) (width * 0.557047F);
        String rqWidth = String.valueOf(width);
        String rqHeight = String.valueOf(height);
        String realWidth = String.valueOf(width);
        String realHeight = String.valueOf(height);
        macroReplaceBean.setRqWidth(rqWidth);
        macroReplaceBean.setRqHeight(rqHeight);
        macroReplaceBean.setWidth(realWidth);
        macroReplaceBean.setHeight(realHeight);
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
     * Static click entry for news beans shown outside this presenter's list: records click
     * statistics with ad type 1 for ads and 2 otherwise, then routes with no channel, widget
     * params or click arguments and relation false. Any exception, including a failed cast during
     * routing, is only logged.
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean newsBean) {
        try {
            int adType = newsBean.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context,
                    null, "1.34.18",
                    newsBean.getPositionId(), newsBean.getJjChannelId(), newsBean.getAccessCp(),
                    newsBean.getCpKey(), newsBean.getCpSrc(), adType, String.valueOf(newsBean.getDisplay()),newsBean.getUseScene());

            InfoStreamPresenterImpl.chooseUsePrireRaDetailPage(context, view, newsBean, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }
    /**
     * Records an exposure with ad type 3 for ad placeholders, 1 for ads and 2 otherwise; unlike
     * handleNewsClick it has no catch, so exceptions reach the caller.
     */
    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean newsBean) {
        int adType = newsBean.isAdPlace() ? 3 : newsBean.isAd() ? 1 : 2;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "1.34.18",
                newsBean.getPositionId(), newsBean.getJjChannelId(), newsBean.getAccessCp(),
                newsBean.getCpKey(), newsBean.getCpSrc(), adType, "", String.valueOf(newsBean.getDisplay()),true,newsBean.getUseScene());
    }

    /**
     * Builds a new adapter over mData with the current dark-mode value and hands it to the
     * callback, so setDarkMode must be called before onCardCreate or onCardResume to take effect.
     * Each call replaces the previous adapter and its listeners.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage, this.mCallback);
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem data, int position) {
                // Removing an item through the adapter also removes it from the helper's cache.
                mDataProcessHelper.removeCache(data);
            }
        });
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View view, MotionEvent motionEvent, NewsCardItem data, int position) {
                mViewWidth = view.getWidth();
                mViewHeight = view.getHeight();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mDownY = motionEvent.getY();
                        mDownAX = motionEvent.getRawX();
                        mDownAY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = motionEvent.getX();
                        mUpY = motionEvent.getY();
                        mUpAX = motionEvent.getRawX();
                        mUpAY = motionEvent.getRawY();
                        break;
                    default:
                        break;
                }
                // Only records coordinates; false is returned so the touch is not reported as
                // handled.
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, NewsCardItem newsCardItem, boolean relation, @Nullable Map<String, Object> clickArg) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // NewsCardItemAd cards are ignored, and of the rest only items with data type 13
                // are routed; other data types do nothing here.
                if (newsCardItem instanceof NewsCardItemAd){
                    return;
                }
                if (newsCardItem.getDataType() == 13) {
                try {
                    InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
                    boolean isAd = newsBean.isAd();
                    int adType = isAd ? 1 : 2;
                    InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext,
                            mChannel, "1.34.18",
                            mChannel.getPositionId(), mChannel.getId(), newsBean.getAccessCp(),
                            newsBean.getCpKey(), newsBean.getCpSrc(), adType, String.valueOf(newsBean.getDisplay()),newsBean.getUseScene());
                    // Click monitors are reported at most once per bean: only when it has not
                    // reported yet and its monitor list is not empty.
                    if (!newsBean.hasReportClick() && !CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
                        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(position);
                        MonitorReportManager.getInstance().reportClick(newsBean, macroReplaceBean);
                    }
                    InfoStreamPresenterImpl.chooseUsePrireRaDetailPage(mContext, view, newsBean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), relation, clickArg);
                    // History is written only for non-ad items and only when the config supports a
                    // history list, after routing has started.
                    if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                        DbUtils.insertOrUpdateHistory(newsBean);
                    }

                    // On channels where isBaiduMixed is true, non-ad clicks are counted by item
                    // view type: 9 as a video click, any other as an image-text click.
                    if (mChannel.isBaiduMixed() && !isAd) {//百度频道
                        int dataType = newsBean.getItemViewType();
                        if (dataType == 9) {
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
     * Asks the ad SDK to preload list ads for this channel, once per presenter. The width is the
     * screen width minus the item padding on both sides, converted to dp, with height 0; a
     * 1080-pixel screen with 36-pixel padding gives 1008 pixels before conversion. The done flag
     * is set even when SDK loading is not allowed.
     */
    private void preLoadFeedAd(@NonNull Context context){
        if(preLoadFeedAdDone){
            return;
        }
        boolean canLoadAdFromSDK=PrireRaStream.canLoadAdFromSDK();
        if(canLoadAdFromSDK){
            int cardItemPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R$dimen.smart_info_card_item_paddingStartOrEnd);
            int adWidth=DataCache.getScreenWidth(context)-2*cardItemPaddingStartOrEnd;

            int width= DeviceUtils.px2dp(context,adWidth);

            JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(),
                    mChannel.getListADPlaceId(), 1, null,
                    new AdPosition.Builder().setWidth(width).setHeight(0).build());
        }
        preLoadFeedAdDone=true;
    }

    /**
     * Posted to the main thread because workers call it; the argument, such as enter_refresh, goes
     * to the callback as is.
     */
    private void showRefreshView(Object object) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showRefreshView(object);
                } else {
                    DebugLogUtil.d(TAG, "showRefreshView,null == mCallback");
                }
            }
        });

    }

    /**
     * Applies a bottom-load result. On success the helper's list replaces the whole list and the
     * footer is re-added. Example: 10 items plus footer (preSize 11) growing to 20 plus footer
     * reports 10 inserted at index 10; a list that did not grow, or a hot-word channel, gets a
     * full refresh. Failures only change the footer state, using the codes of addBottomItem.
     */
    private void updataUIFromBottom(InfoStreamResult infoStreamResult) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + infoStreamResult);
        if (Result.Success == infoStreamResult.getResult()) {
            final int preSize = mData.size();
            mData.clear();
            mData.addAll(infoStreamResult.getNewsList());
            addBottomItem(infoStreamResult);
            final int curSize = mData.size();
            if (curSize > preSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeInserted(preSize - 1, curSize - preSize);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == infoStreamResult.getResult()) {//加载失败
            updateLastItem(2);
        } else if (Result.No_net == infoStreamResult.getResult()) {//无网络
            updateLastItem(1);
        }
    }

    /**
     * Posted to the main thread; state 0 is set before a bottom load starts, 1 or 2 after one
     * fails.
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
     * Main-thread wrapper the enter-card workers use to show a cache result.
     */
    private void updateUI(final InfoStreamResult infoStreamResult) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromResume(infoStreamResult);
            }
        });
    }

    /**
     * Replaces the list with a successful result and scrolls to the top; any other result leaves
     * the list as it is. The list is filled even before an adapter exists, but the notify,
     * ad-position reset, empty-view and autoplay steps run only with one.
     */
    private void updateUIFromResume(InfoStreamResult infoStreamResult) {
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", " + mChannel + " " + infoStreamResult.getResult());
        if (Result.Success == infoStreamResult.getResult()) {
            mData.clear();
            mData.addAll(infoStreamResult.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(infoStreamResult);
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
     * Applies the trimmed cache result from getDataWhenScrollEnd; a failed result changes nothing.
     */
    private void updateUIFromScrollEnd(InfoStreamResult infoStreamResult) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + infoStreamResult.getResult());
        if (Result.Success == infoStreamResult.getResult()) {
            final int oldSize = mData.size();
            mData.clear();
            mData.addAll(infoStreamResult.getNewsList());
            final int mLastDataSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(infoStreamResult);
            // When the list shrank, only the removed tail is reported; it starts right after the
            // kept items and leaves out the footer, which was re-added.
            if (mLastDataSize < oldSize && !mIsHotWordChannel) {
                // Example: 30 items plus footer (oldSize 31) trimmed to 20 reports 10 items
                // removed starting at index 20.
                mAdapter.notifyItemRangeRemoved(mLastDataSize, oldSize - mLastDataSize - 1);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * Applies a top-refresh result. With clearCache the list is emptied and shown empty before the
     * result is checked, so a failed or empty result then brings up the empty view. A success
     * needs a non-empty list, replaces everything, scrolls to the top, releases cached ad views
     * for the result's channel and retries autoplay. The completion hint is always set, counted
     * after the update.
     */
    private void updateUIFromTop(InfoStreamResult infoStreamResult, boolean clearCache) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + infoStreamResult);
        if (clearCache) {
            mData.clear();//说明当前调用接口请求数据，需要清除数据
            mAdapter.notifyDataSetChanged();
        }
        if (Result.Success == infoStreamResult.getResult() && !CommonUtils.isEmpty(infoStreamResult.getNewsList())) {
            mData.clear();
            mData.addAll(infoStreamResult.getNewsList());
            addBottomItem(infoStreamResult);
            mAdapter.notifyDataSetChanged();

            if (mCallback != null) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }
            if(infoStreamResult.getChannel()!=null) {
                AdViewCache.getInstance().releaseAllAdView(infoStreamResult.getChannel().getId(),infoStreamResult.getChannel().getListADPlaceId());
            }
            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else {
            if (mData.isEmpty() && mCallback != null) {
                mCallback.showEmptyView(true);
            }
        }
        String hintText = getHintText(infoStreamResult, calculateDataSize());

        if (mCallback != null) {
            mCallback.setRefreshComplete(hintText);
        }
    }

    /**
     * A No_net result is applied after a 500 ms delay, other results at once; the empty view is
     * hidden before either.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult infoStreamResult, int delayMillis) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                }
                updataUIFromBottom(infoStreamResult);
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

    /**
     * Main-thread wrapper for top-refresh results, carrying clearCache as isClear.
     */
    private void updateUIWhenTopRefresh(final InfoStreamResult infoStreamResult, final boolean isClear) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(infoStreamResult, isClear);
            }
        });
    }

    /**
     * Public autoplay entry; does nothing until the adapter and its RecyclerView exist.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    public int calculateDataSize() {
        int itemCount = getDataCount();
        return itemCount;
    }

    @Override
    public int getDataCount() {
        int dataSize = CommonUtils.getListSize(mData);
        if (dataSize > 0) {
            Object obj = CommonUtils.getListIndex(mData, dataSize - 1);
            if ((obj instanceof BottomBean)) {
                dataSize = dataSize - 1;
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
    public void onCardExit(int firstPosition) {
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
    public void onCardTopRefresh(boolean clearCache, final String type) {
        getDataForTopRefresh(clearCache, type);
    }

    @Override
    public void onReadyToShow(boolean foreground) {
        final String positionId = mChannel.getPositionId();
        final boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(positionId);
        DebugLogUtil.d(TAG, "onReadyToShow " + " foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + isJumpOtherPage);
        preLoadFeedAd(mContext);
        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {//外跳标识
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if(foreground) {
                autoPlayIfNeed();
            }
            return;
        }
        //需要刷新信息流
        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    /**
     * Takes effect on the next top or bottom network load.
     */
    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    /**
     * Read only when the adapter is built.
     */
    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * Passed to each helper cache or load call made after it is set.
     */
    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }


    /**
     * Starts autoplay for visible items once the RecyclerView shows the current data. Global
     * autoplay, the config switch, the channel settings and the callback's resume and foreground
     * state must all allow it, and the list must not be empty. With no layout manager it stops;
     * when the layout does not match the data yet, the check repeats after 1000 ms until it
     * succeeds or a gate fails.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView,final RecyclerViewAdapter adapter, final List<NewsCardItem> data) {
        if(!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }
        if(!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()){
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }
        // The channel needs direct play or the forced list-play setting, and autoplay enabled on
        // the channel itself.
        if(!(mChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) || !mChannel.isAutoPlayVideo()){
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        if(!mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }
        if(!mCallback.isForeground()){
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }
        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }

        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if(layoutManager!=null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);

            boolean relayoutCompletely = false;
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder newsItemHolder = (CardsItemBaseViewHolder) viewHolder;
                // The reference comparison and the count check catch a RecyclerView that has not
                // yet laid out a list replaced in mData, since data is mData itself in every call
                // here.
                if (newsItemHolder.getNewsBean() != null && newsItemHolder.getNewsBean() == CommonUtils.getListIndex(data, firstVisibleItem) && totalItemCount == data.size()) {
                    relayoutCompletely = true;
                }
            }
            boolean isComputingLayout = recyclerView.isComputingLayout();
            boolean isInLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);
            if (relayoutCompletely && !isComputingLayout && !isInLayout) {
                int[] rvPosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvPosition);
                // The four positions from ViewUtils are passed to the adapter as they are.
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvPosition[0], rvPosition[1], rvPosition[2], rvPosition[3]);
            } else {
                //界面数据变化了，需要重新播放计算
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
