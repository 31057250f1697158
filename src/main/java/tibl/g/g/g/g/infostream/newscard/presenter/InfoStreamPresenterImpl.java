/*
 * Presenter for one channel's news card list. It owns mData, the list the RecyclerViewAdapter
 * draws, and fills it from DataProcessHelper. Loads run as tagged Worker tasks on a WorkerPool,
 * and each result is posted back through mMainHandler so that mData is only replaced and the
 * adapter only notified on the main thread. The host calls onCardCreate first so mAdapter exists,
 * then onReadyToShow, then the top, bottom and scroll-end hooks as the user pulls or scrolls. Item
 * clicks record touch points, report statistics and route through chooseUsePrireRaDetailPage, and
 * autoPlayIfNeed retries every second until the bound list matches mData.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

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

import tibl.news.feed.sdk.core.infostream.AdSdKWrapper;
import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.activity.CustomDetailActivity;
import tibl.g.g.g.g.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadControlManager;
import tibl.keyguard.smart.info.sdk.infostream.appdownload.AppDownloadController;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeCardItem;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.thread.Worker;
import tibl.g.g.g.g.infostream.common.thread.WorkerPool;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.db.DbUtils;
import tibl.g.g.g.g.infostream.download.DownloadLayout;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.FullscreenVideo;
import tibl.g.g.g.g.infostream.entity.IBaseNews;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.g.g.g.g.infostream.entity.NewsEntry;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.lib.core.infostream.newscard.InfoStreamDataRefresh;
import tibl.g.g.g.g.infostream.newscard.bean.BottomBean;
import tibl.sdk.lib.core.module.infostream.newscard.cache.AdViewCache;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.g.g.g.g.infostream.newscard.model.Result;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view2.RecyclerViewBaseAdapter;
import tibl.g.g.g.g.infostream.stats.BehaviorAnalysisManager;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.g.g.g.g.infostream.widget.ViewUtils;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Worker tags. getDataForTopRefresh and getDataForBottomRefresh look up their tag in
     * mWorkerPool and return early while a worker with that tag is still there. The CLEAR_CACHE
     * tag used by scroll-end loads is never checked that way.
     */
    private static final String CLEAR_CACHE = "clear_cache";
    private static final String TOP_REFRESH = "top_refresh";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    /**
     * Static, so one map is shared by every presenter and keyed by channel id. This class only
     * writes null for its own channel, and it does so after each full list replacement in
     * updateUIFromResume and updateUIFromTop.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    private final NewsCardViewCallback mCallback;
    private final MultiChannel mChannel;
    /**
     * Includes the channel name so log lines from different channel presenters can be told apart.
     */
    private final String TAG;
    /**
     * The same list object is handed to the RecyclerViewAdapter in initAdapter. It is cleared and
     * refilled in place, never reassigned, so the adapter keeps seeing it. After a successful load
     * it ends with exactly one BottomBean footer.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Last ACTION_DOWN and ACTION_UP positions, relative to the item and raw on screen, captured
     * by the touch listener in initAdapter. getMacroReplaceBean reads them when a click is
     * reported, so they describe the most recent gesture.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    private DataProcessHelper mDataProcessHelper;
    private Handler mMainHandler;
    private WorkerPool mWorkerPool;
    private Context mContext;
    private boolean mDarkMode;
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    private final PrireRaPage mPrireRaPage;
    /**
     * Forwarded to both DataProcessHelper refresh calls; changed only through setContainerType.
     */
    private int mContainerType = 1;

    /**
     * Passed to every cache read and refresh call on DataProcessHelper; toggled by
     * setSupportCache.
     */
    private boolean mSupportCache = true;

    /**
     * For hot word channels, bottom loads skip the cache, entering the card never reads the cache,
     * the footer type is -1, and range notifications are replaced by notifyDataSetChanged.
     */
    final boolean mIsHotWordChannel;

    /**
     * Lets an automatic refresh on entry happen once per presenter while data is already shown.
     * getDataForEnterCard clears it after that refresh fires. With an empty list, the auto-refresh
     * check still applies.
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * When true, onReadyToShow reloads even after returning from a detail page.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * Guards preLoadFeedAd so the ad preload is attempted at most once per presenter.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * DataProcessHelper comes from getInstance with the context, position id and channel, and the
     * pool is created with an argument of 1. The main-looper Handler is what every update path
     * uses to get back onto the UI thread.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel,
                                   @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback view) {
        this.TAG = "NewsCardViewPresenter-" + channel.getName();

        this.mPrireRaPage = prireRaPage;
        this.mCallback = view;
        this.mContext = context;
        this.mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        this.mWorkerPool = new WorkerPool(1);
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mChannel = channel;

        this.mIsHotWordChannel = channel.isHotWordChannel();
    }


    /**
     * Appends the footer row. Its type is 1 for no network, 2 for an exception, otherwise 0, or -1
     * for hot word channels. Callers fill mData first, and getDataCount subtracts this trailing
     * row.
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
     * Routes a click in a fixed order. Display 1004 opens the hot-word recommend list. Ads with
     * display 1001 to 1003 are handled in place as download or ad clicks. Otherwise
     * CustomDetailActivity gets the first chance. If it declines, a non-empty click URL opens the
     * built-in detail page, the click listener or a package-scoped VIEW intent. An empty URL may
     * trigger an app download. The branches that set isJumpOtherPage make onReadyToShow skip
     * reloading when the user comes back.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view,
                                                     InfoStreamNewsBean baseNews, @Nullable MultiChannel channel, @Nullable PrireRaWidgetParams params, boolean mIsRelation,
                                                     @Nullable Map<String, Object> mDetailActivityParams) {
        String positionId = baseNews.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + baseNews);
        // Display 1004 assumes the bean is a CpuNativeCardItem. A ClassCastException here is
        // caught by the try blocks in handleNewsClick and onItemClick.
        if (baseNews.getDisplay() == 1004) {//跳转热点推荐列表
            String hotWord = ((CpuNativeCardItem) baseNews).getHotWord();
            final Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("posId", positionId);
            intent.putExtra("channelCp", baseNews.getAccessCp());
            // Channel id and name both get a "_recommend" suffix. Without a channel, as when
            // called from handleNewsClick, the name falls back to a fixed literal.
            intent.putExtra("channelId", baseNews.getJjChannelId()+ "_recommend");
            intent.putExtra("channelName", (channel != null ? channel.getName() : "热榜") + "_recommend");
            intent.putExtra("hotWord", hotWord);//关键词
            intent.putExtra("isDark", false);//是否是暗黑模式

            // params is null on the static handleNewsClick path, so the padding and corner-radius
            // extras are then omitted.
            if (params != null) { //PrireRaWidgetParams
                intent.putExtra("supportAdPadding", params.supportAdPadding());
                intent.putExtra("imageCornerRadius", params.getImageCornerRadius());
            }

            if (channel != null) {
                ChannelBean firstChannel = channel.getFirstChannel();
                if (firstChannel != null) {
                    String listADPlaceId = firstChannel.getListADPlaceId();
                    List<Integer> listADPositionIds = firstChannel.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:"+ listADPlaceId + ", listAdPos:" + listADPositionIds);
                    // The list ad extras are only added when a position list exists, and the place
                    // id is sent as is.
                    if (listADPositionIds != null) {
                        intent.putExtra("listAdId", listADPlaceId);
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(listADPositionIds));
                    }
                }
            }

            context.startActivity(intent);

            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return;
        } else if (baseNews.getDisplay() == 1003 ||
                baseNews.getDisplay() == 1001 ||
                baseNews.getDisplay() == 1002){

            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + baseNews);

            CpuNativeCardItem infoBean = (CpuNativeCardItem)baseNews;
            // Non-ad items with display 1001 to 1003 skip this block and fall through to the
            // generic detail routing below.
            if (infoBean.isAd()) {
                // Download state machine. Running pauses the download. Paused, downloaded,
                // installed and failed all go to handleCreativeView. Any other state uses
                // handleCanClickView when the config asks for a download confirmation, else
                // handleCreativeView.
                if (infoBean.isAppDownload()) {
                    int downProgress = infoBean.getAppDownProgress();
                    AppDownStatus downStatus = infoBean.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    if (AppDownStatus.Running == downStatus) {
                        infoBean.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        infoBean.handleCreativeView(view);
                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        infoBean.handleCreativeView(view);
                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        infoBean.handleCreativeView(view);
                    } else if (AppDownStatus.DownFailed == downStatus) {
                        infoBean.handleCreativeView(view);
                    } else if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                        infoBean.handleCanClickView(view);
                    } else {
                        infoBean.handleCreativeView(view);
                    }
                } else {
                    infoBean.handleCanClickView(view);
                }

                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return;
            }
        }


        // The callback's extras are read once and reused for both CustomDetailActivity and the
        // built-in detail intent.
        Bundle extras = null;
        if (params != null && params.getPrireRaEventCallback() != null) {
            extras = params.getPrireRaEventCallback().getExtra();
        }
        // A true return means CustomDetailActivity took the click, so the jump is recorded and
        // routing stops here.
        if (CustomDetailActivity.start(context, positionId, baseNews.getJjChannelId(), baseNews, mIsRelation, true, extras)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return;
        }


        // A null click URL or one parsing to an empty string counts as no link. Only then is the
        // download path tried. If the bean has no download URL or is not a download, nothing
        // happens and the jump flag stays unset.
        final Uri data = baseNews.getClickUrl() != null ? Uri.parse(baseNews.getClickUrl()) : null;
        if (data == null || data.toString().equals("")) {
            if (baseNews.getAppDownloadUrl() != null && baseNews.isAppDownload()) {
                DownloadLayout downloadLayout = view.findViewById(R.id.cards_bigImage_download_layout);
                AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(baseNews, positionId, downloadLayout);
                if (controller != null) {
                    controller.performClick();
                }
            }
            return;
        } else {
            // Built-in detail page, reached through an implicit intent with the custom scheme and
            // restricted to this app's package.
            if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                Intent intent = new Intent();
                intent.putExtra("intent_pos_id", positionId);
                intent.putExtra("intent_adwebview_url", baseNews.getClickUrl());
                intent.putExtra("intent_channel_id", baseNews.getJjChannelId());
                intent.putExtra("intent_access_cp", baseNews.getAccessCp());
                intent.putExtra("relation", mIsRelation);
                // The favourite button is turned off while app market audit mode is on.
                intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode()); // 应用商店没有收藏按钮
                intent.putExtra("baseNews", baseNews);
                intent.putExtra("start_scene", 1);
                String channelName = channel != null ? channel.getName() : "";
                // slow_play is true only when the channel name equals this fixed literal. A null
                // channel gives "", so it is false.
                boolean isSlowPlay = "\u4e00\u8d77\u5b66".equals(channelName);
                intent.putExtra("slow_play", isSlowPlay);
                // fullscreen_video is attached only when "DetailFullscreen" is a Boolean true.
                // ItemClickArea defaults to "Others" when missing or not a String.
                if (mDetailActivityParams != null) {
                    Object detailFullscreen = mDetailActivityParams.get("DetailFullscreen");
                    Object itemClickArea = mDetailActivityParams.get("ItemClickArea");
                    boolean flag = detailFullscreen instanceof Boolean? (boolean) detailFullscreen: false;
                    String area = itemClickArea instanceof String? (String) itemClickArea: "Others";
                    if (flag) {
                        FullscreenVideo video = new FullscreenVideo()
                                .setPosId(positionId).setChannelId(baseNews.getJjChannelId())
                                .setItemClickArea(area)
                                .setvTitle(baseNews.getTitle()).setvDuration(baseNews.getVideoDuration())
                                .setvPlayUrl(baseNews.getVideoUrl()).setvThumbUrl(baseNews.getVideoThumbUrl());
                        intent.putExtra("fullscreen_video", video);
                    }
                }
                // Added after the keys above, so a callback extra with the same key overrides the
                // value set here.
                if (extras != null) {
                    intent.putExtras(extras);
                }

                intent.setData(Uri.parse("smartapp://prirera/detail"));
                intent.setPackage(context.getPackageName());
                // With an Activity context the page is started for result with request code 1. A
                // non-Activity context cannot receive a result and needs a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, 1);
                }

                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            }
            else {
                // A registered click listener takes precedence over the VIEW intent. Neither of
                // these two paths sets the jump flag.
                if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                    InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(baseNews);
                } else {
                    // The action is built from the package name, and the position id is added as a
                    // category, so only a filter declaring both resolves it.
                    final Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
                    intent.setPackage(context.getPackageName());
                    intent.addCategory(positionId);

                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    intent.setData(data);
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * Extra items kept past the scroll-end count, read from the server config on each call.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Only one bottom load may be pending. The last NewsEntry is taken on the calling thread,
     * because getLastEntry walks mData and must not race the main thread. The cache is tried
     * first, and the network only when the cache yields Exception.
     */
    private void getDataForBottomRefresh(final String getMethod) {
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (null != worker) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }

        final NewsEntry entry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + entry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult netResult = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();
                // Hot word channels are forced into the cache-miss branch, so they always load
                // from the network.
                InfoStreamResult cacheData = mIsHotWordChannel ? new InfoStreamResult(Result.Exception, null) :
                        mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheData);
                if (Result.Exception == cacheData.getResult()) {
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        netResult.setResult(Result.No_net);
                        // A no-network result is shown after 500 ms; the other results are posted
                        // with no delay.
                        updateUIWhenBottomRefresh(netResult, 500);
                    } else {
                        // Only a real network attempt stamps the channel's refresh time, which
                        // isInfoDataNeedAutoRefresh later compares against.
                        netResult = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType, getMethod, mSupportCache, entry);
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                        updateUIWhenBottomRefresh(netResult, 0);
                    }

                } else {
                    updateUIWhenBottomRefresh(cacheData, 0);
                }
            }
        };

        mWorkerPool.execute(worker);
    }

    /**
     * curDataSize is measured before the worker runs, so decisions use the list as it was when
     * entering the card.
     */
    private void getDataForEnterCard() {
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Reads enough cached items to cover where the user left. For example, an exit
                // with first visible position 15 reads 35 items from index 0. sFirstPosition is
                // static, so it carries over from whichever presenter exited last.
                int canReadNeedCount = sFirstPosition + 20;

                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + canReadNeedCount + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());
                // Hot word channels never read the cache on entry. They only ask for a refresh
                // when nothing is shown.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }

                boolean hasNet = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needAutRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard " + "是否要刷新:" + needAutRefresh + ", isNetworkAvailable:" + hasNet + ", mCheckAutoRefresh:" + mCheckAutoRefresh);

                // After the one allowed auto refresh, a non-empty list is kept as is. An empty
                // list still gets the normal check.
                if (!mCheckAutoRefresh && curDataSize > 0) {
                    needAutRefresh = false;
                }


                if (needAutRefresh && hasNet) {
                    mDataProcessHelper.resetCount();
                    // Removes this TOP_REFRESH worker from the pool before requesting the refresh
                    // view. Otherwise getDataForTopRefresh would find a worker with that tag still
                    // there and return early.
                    mWorkerPool.remove(this);
                    showRefreshView("enter_refresh");
                    mCheckAutoRefresh = false;
                } else {
                    // Empty list: restore from cache, or request a refresh if the cache returns
                    // Exception. Non-empty list: keep it and only retry autoplay on the main
                    // thread.
                    if (curDataSize < 1) {
                        InfoStreamResult cacheResult = mDataProcessHelper.getDataFromCache(0, canReadNeedCount, mSupportCache, mChannel.isTopicEnable());
                        if (Result.Exception == cacheResult.getResult()) {
                            DebugLogUtil.d(TAG, "getDataForEnterCard " + "缓存无数据");
                            showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard " + "缓存有数据");
                            updateUI(cacheResult);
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

    @Deprecated
    private void getDataForSwitchChannelCard() {
        // Deprecated variant for channel switches. It shows cached data first, then asks for a
        // refresh only when online and the switch-channel refresh check says so. A cache miss asks
        // for a refresh right away.
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int canReadNeedCount = sFirstPosition + 20;

                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + canReadNeedCount);

                InfoStreamResult cacheResult = mDataProcessHelper.getDataFromCache(0, canReadNeedCount, mSupportCache, false);
                if (Result.Exception == cacheResult.getResult()) {
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(cacheResult);

                    if (!NetWorkUtils.isNetworkAvailable(mContext))
                        return;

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
     * Skipped while any TOP_REFRESH worker is in the pool, which includes a pending enter-card
     * worker, since both use the same tag.
     */
    private void getDataForTopRefresh(final boolean clearCache, final String getMethod) {
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (null != worker) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        final NewsEntry entry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + entry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache + ", type:" + getMethod);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult netResult = new InfoStreamResult(Result.Exception, null);
                if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                    netResult.setResult(Result.No_net);
                    updateUIWhenTopRefresh(netResult, clearCache);
                } else {
                    // clearCache is passed to DataProcessHelper and also becomes resetPos for
                    // updateUIFromTop, which then empties the list before showing the result.
                    netResult = mDataProcessHelper.getAllDataForRefreshTop(clearCache, getMethod, mContainerType, mSupportCache, entry);
                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(netResult, clearCache);
                }
            }
        };

        mWorkerPool.execute(worker);
    }

    /**
     * Trims the list back to count plus the config cache number and reloads that many items from
     * cache. For example, count 10 and cache number 20 give pos 30. A snapshot of 41 keeps items 0
     * to 29, while a snapshot under 30 leaves everything unchanged.
     */
    private void getDataWhenScrollEnd(final int count) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + count);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        Worker worker = new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                int pos = count + getCacheNumber();
                int dataSize = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + dataSize);
                if (dataSize < pos)
                    return;
                try {
                    // subList is only a view of the snapshot, so it is copied before
                    // clearInvalidMemory receives it.
                    List<NewsCardItem> backData = snapshot.subList(0, pos);
                    List<NewsCardItem> newData = new ArrayList<>(backData);
                    mDataProcessHelper.clearInvalidMemory(newData);

                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, newData.size(), mSupportCache, false);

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
     * Priority is no network, then exception, then count. The count passed in is calculateDataSize
     * after the update, which is the whole list minus the footer, not only the newly added items.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        String hint;
        if (Result.No_net == result.getResult()) {
            hint = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == result.getResult()) {
            hint = mContext.getString(R.string.smart_info_data_load_fail);
        } else if (recommondCount > 0) {
            hint = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
        } else {
            hint = mContext.getString(R.string.smart_info_no_data);
        }
        return hint;
    }

    /**
     * {@link InfoStreamPresenterImpl#mData}获取最后一个NewsEntry类型的数据，顺便统计其后面非广告新闻的数量到{@link NewsEntry#setNumberBehind(int)}
     */
    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry result = null;
        int numberBehind = 0;
        NewsCardItem item;
        // Walks backward from the end, skipping the footer and counting non-ad news until a
        // NewsEntry is found. For example, [A, Entry, B, ad, C, footer] returns Entry with
        // numberBehind 2. With no NewsEntry the result is null and nothing is set.
        for (int index = mData.size() - 1; index >= 0; --index) {
            item = mData.get(index);
            if (item instanceof BottomBean) {
                continue;
            }
            if (item instanceof NewsEntry) {
                result = (NewsEntry) item;
                break;
            }
            if (item instanceof IBaseNews) {
                IBaseNews iNews = (IBaseNews) item;
                if (!iNews.isAd() && !iNews.isAdPlace()) {
                    ++numberBehind;
                }
            }
        }

        if (result != null) {
            result.setNumberBehind(numberBehind);
        }
        return result;
    }


    /**
     * Builds the values for click-report macros. Height is width times 0.557047, truncated; for
     * example, a width of 1080 gives 601. The coordinates are the last touch positions captured by
     * the adapter's touch listener.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean bean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        int height = (int) (width * 0.557047f);
        bean.setRqWidth("" + width);
        bean.setRqHeight("" + height);
        bean.setWidth("" + width);
        bean.setHeight("" + height);
        bean.setDnX("" + mDownX);
        bean.setDnY("" + mDownY);
        bean.setUpX("" + mUpX);
        bean.setUpY("" + mUpY);
        bean.setDnAX("" + mDownAX);
        bean.setDnAY("" + mDownAY);
        bean.setUpAX("" + mUpAX);
        bean.setUpAY("" + mUpAY);
        bean.setReferPage("list");
        bean.setPosition(position + "");
        return bean;
    }


    /**
     * Static entry for clicks outside a presenter. It reports the click with selfNews 1 for ads
     * and 2 otherwise, then routes with no channel, params or detail-activity params. Any
     * exception is logged and swallowed.
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean baseNews) {
        try {
            int selfNews = baseNews.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                    baseNews.getPositionId(), baseNews.getJjChannelId(), baseNews.getAccessCp(), baseNews.getCpKey(),
                    baseNews.getCpSrc(), selfNews, String.valueOf(baseNews.getDisplay()), baseNews.getUseScene());

            InfoStreamPresenterImpl.chooseUsePrireRaDetailPage(context, view, baseNews, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean baseNews) {
        // Ad placeholders are checked first, so an item that is both placeholder and ad reports 3.
        int selfNews = baseNews.isAdPlace()? 3: (baseNews.isAd() ? 1 : 2);
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                baseNews.getPositionId(), baseNews.getJjChannelId(), baseNews.getAccessCp(), baseNews.getCpKey(),
                baseNews.getCpSrc(), selfNews, "", String.valueOf(baseNews.getDisplay()), true, baseNews.getUseScene());
    }

    /**
     * Each call builds a new adapter over the same mData list and listeners. It passes mDarkMode
     * at construction, so setDarkMode only takes effect for adapters built after it.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage,mCallback);

        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem itemData, int position) {
                // Removing a row from the adapter also drops the item from DataProcessHelper's
                // cache, so later cache reads do not bring it back.
                mDataProcessHelper.removeCache(itemData);
            }
        });
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View view, MotionEvent event, NewsCardItem itemData, int position) {
                // Returns false so the touch is not consumed and the click listener still fires.
                // Only down and up positions are recorded.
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
            public void onItemClick(View view, int position, NewsCardItem itemData, boolean isRelation, @Nullable Map<String, Object> detailActivityParams) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);

                // NewsCardItemAd rows return here, before statistics and navigation. Of the rest,
                // only data type 13 is handled.
                if (itemData instanceof NewsCardItemAd) {
                    return;
                }

                if (itemData.getDataType() == 13) {
                    try {
                        InfoStreamNewsBean infoBean = (InfoStreamNewsBean) itemData;


                        boolean isAd = infoBean.isAd();
                        int selfNews = isAd ? 1 : 2;
                        // Click statistics use the channel's position id and channel id rather
                        // than the item's own.
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "tibl.g.g.g.g.infostream.BuildConfig.VERSION_NAME",
                                mChannel.getPositionId(), mChannel.getId(), infoBean.getAccessCp(), infoBean.getCpKey(),
                                infoBean.getCpSrc(), selfNews, String.valueOf(infoBean.getDisplay()), infoBean.getUseScene());

                        //上报点击
                        if (!infoBean.hasReportClick() && !CommonUtils.isEmpty(infoBean.getClickMonitorList())) {
                            // Click monitors are reported only when the item has a non-empty
                            // monitor list and has not yet reported a click.
                            MonitorReportManager.getInstance().reportClick(infoBean, getMacroReplaceBean(position));
                        }


                        // Navigation runs inside the same try as the steps below, so if it throws,
                        // the history insert and behavior reports are skipped.
                        chooseUsePrireRaDetailPage(mContext, view, infoBean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), isRelation, detailActivityParams);


                        // Non-ad items are written to history only when the config supports a
                        // history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                            DbUtils.insertOrUpdateHistory(infoBean);
                        }

                        if (mChannel.isBaiduMixed() && !isAd) {//百度信息流才统计
                            // View type 9 is reported as a video click, every other type as an
                            // image/text click.
                            if (infoBean.getItemViewType() == 9) {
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
     * 预请求SDK信息流广告
     */
    private void preLoadFeedAd(Context context) {
        // The flag is set even when SDK ads cannot load, so later calls never retry.
        if (!preLoadFeedAdDone) {
            if (PrireRaStream.canLoadAdFromSDK()) {
                int screenWidth = DataCache.getScreenWidth(context);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
                // Ad width is the screen width minus the start and end padding, in dp. For
                // example, a 1080 px screen with 48 px padding gives 984 px before conversion.
                // Height 0 is passed to the AdPosition builder.
                int width = screenWidth - (padding * 2);
                int width2dp = DeviceUtils.px2dp(context, width);
                JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null, new AdPosition.Builder().setWidth(width2dp).setHeight(0).build());
            }
            preLoadFeedAdDone = true;
        }
    }

    /**
     * Posts to the main thread because it is called from worker tasks.
     */
    private void showRefreshView(final Object object) {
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
     * On success the result holds the full list, not just the new page, so mData is replaced and
     * re-footered. Failures only change the footer type through updateLastItem.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int count = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());

            addBottomItem(result);

            int newCount = mData.size();
            if (newCount > count && !mIsHotWordChannel) {
                // Starts at the old footer's index. For example, 20 news plus a footer (21)
                // growing to 30 news plus a footer (31) notifies 10 items inserted at position 20.
                this.mAdapter.notifyItemRangeInserted(count - 1, newCount - count);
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
     * Footer type set through the adapter on the main thread: 0 before a bottom load starts, 2 on
     * exception, 1 without network.
     */
    private void updateLastItem(final int type) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(type);
            }
        });
    }

    /**
     * Posts a cache or enter-card result to the main thread; only a Success result changes
     * anything.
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
     * A non-Success result is ignored. On success the list is replaced, the view scrolls to the
     * top, the channel's bottom ad position is cleared, and autoplay is attempted.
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
     * newCount is measured before addBottomItem adds the footer. Lists that did not shrink, and
     * hot word channels, use notifyDataSetChanged instead of a range removal.
     */
    private void updateUIFromScrollEnd(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        if (Result.Success == result.getResult()) {
            int count = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());

            int newCount = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(result);
            if (newCount < count && !mIsHotWordChannel) {
                // newCount excludes the new footer, so the range starts at newCount. Example:
                // old size 41, new news count 30, so 10 items are removed starting at position 30.
                this.mAdapter.notifyItemRangeRemoved(newCount, count - newCount - 1);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * With resetPos the old list is cleared and shown empty before the result is checked, so a
     * failed refresh can leave the empty view. A successful non-empty result replaces the list and
     * releases cached ad views for its channel.
     */
    private void updateUIFromTop(InfoStreamResult result, boolean resetPos) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        //需要重置位置
        if (resetPos) {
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

            if(result.getChannel() != null){
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(), result.getChannel().getListADPlaceId());
            }

            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else if (mData.isEmpty()) {
            if (mCallback != null) {
                mCallback.showEmptyView(true);
            }
        }

        String hintText = getHintText(result, calculateDataSize());
        if (mCallback != null) {
            mCallback.setRefreshComplete(hintText);
        }
    }

    /**
     * Hides the empty view before applying the bottom result. delayMillis is 500 for the
     * no-network case and 0 otherwise.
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

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean resetPos) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, resetPos);
            }
        });
    }

    /**
     * 触发自动播放视频接口，调用前请先完成以下操作：
     * 1. 设置Adapter适配器
     * 2. 设置数据集
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null)
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
    }


    public int calculateDataSize() {
        return getDataCount();
    }

    @Override
    public int getDataCount() {
        // Counts items without the trailing footer. For example, 20 news plus a BottomBean gives
        // 20, and an empty list gives 0.
        int count = CommonUtils.getListSize(mData);
        if (count > 0 &&
                CommonUtils.getListIndex(mData, count - 1) instanceof BottomBean) {
            --count;
        }
        return count;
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

    /**
     * Static and shared by every presenter, so the position recorded by the last card to exit
     * sizes the next cache restore.
     */
    private static int sFirstPosition = 0;

    @Override
    public void onCardExit(int firstCompletelyVisibleItemPosition) {
        sFirstPosition = firstCompletelyVisibleItemPosition;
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
    public void onCardScrollEnd(final int count) {
        getDataWhenScrollEnd(count);
    }

    @Override
    @Deprecated
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardTopRefresh(boolean resetPos, String getMethod) {
        getDataForTopRefresh(resetPos, getMethod);
    }

    /**
     * JJ 列表已经准备好了，可以开始展示了
     */
    @Override
    public void onReadyToShow(boolean foreground) {

        String positionId = mChannel.getPositionId();
        boolean jump = InfoStreamManager.getInstance().isJumpOtherPage(positionId);
        DebugLogUtil.d(TAG, "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + jump);

        preLoadFeedAd(mContext);//预加载信息流广告

        //从其他页面返回时，不再获取数据
        if (jump && !mIgnoreJumpOtherPage) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, false);

            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");

            if (foreground) {
                autoPlayIfNeed();
            }
        } else {
            getDataForEnterCard();
            if(mChannel != null) {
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

    /**
     * Takes effect on the next refresh call, since the value is read when a worker runs.
     */
    public void setContainerType(int containerType) {
        this.mContainerType = containerType;
    }

    /**
     * Forwarded to DataProcessHelper, which is set in the constructor.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }

    public void setDarkMode(boolean mIsDarkMode) {
        this.mDarkMode = mIsDarkMode;
    }

    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * Read by later cache and refresh calls; loads already running keep the value they read.
     */
    public void setSupportCache(boolean supportCache) {
        this.mSupportCache = supportCache;

    }
    /**
     * Each gate returns early: global autoplay, server config, the channel's play settings,
     * resumed and foreground state, then a non-empty list. Once past them, it waits until the
     * RecyclerView has bound this list and is not laying out. Until then it re-posts itself every
     * second, and any failing gate ends the retries.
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


        // Requires isAutoPlayVideo, plus either a direct-play channel or the global list-page
        // force-play switch.
        if ((!mChannel.isDirPlayChannel() && !PrireRaStream.getInstance().isListPageForcePlayVideo()) || !mChannel.isAutoPlayVideo()) {//判断当前频道是否允许直接播放，或者是ListPageForceDirectPlay为true且有视频属性的频道，则允许强制直接播放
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

            final int visibleItemCount = layoutManager.getChildCount();
            final int totalItemCount = layoutManager.getItemCount();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);


            boolean relayoutCompletely = false;


            // Treats the layout as settled only when the first visible holder holds the same
            // object as data at that position and the item counts match. For example, right after
            // mData is replaced, holders still bound to old beans fail the check and trigger a
            // retry.
            if (vh instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder holder = (CardsItemBaseViewHolder) vh;

                if (holder.getNewsBean() != null
                        && holder.getNewsBean() == CommonUtils.getListIndex(data, firstVisiblePosition)
                        && totalItemCount == data.size()) {
                    relayoutCompletely = true;
                }
            }

            boolean computingLayout = recyclerView.isComputingLayout();
            boolean inLayout = recyclerView.isInLayout();


            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);

            if (!relayoutCompletely || computingLayout || inLayout) {
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoPlayIfNeed(recyclerView, adapter, data);
                    }
                }, 1000);
            } else {
                // The four visible-position values from ViewUtils are passed straight to the
                // adapter, which decides what to play.
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);

            }
        }

    }
}
