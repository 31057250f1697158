/*
 * Runs one news feed channel's list. It keeps the shown items in mData, loads pages through
 * DataProcessHelper on a WorkerPool, and applies the results to a RecyclerViewAdapter on the main
 * thread. Entering the card, pulling from the top, pulling from the bottom and scrolling near the
 * end each start a named Worker that reads the cache or the network, then posts an update that
 * clears and refills mData, appends a footer BottomBean and notifies the adapter. Item clicks are
 * reported to statistics and click monitors, then routed by chooseUsePrireRaDetailPage to a
 * recommendation page, an SDK ad action, a detail page, an external handler or an app download. A
 * jump flag, keyed by position id, makes the next onReadyToShow keep the current list instead of
 * reloading it, and video autoplay starts only once the RecyclerView has laid out the current
 * data.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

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

import tibl.app.sdk.news.feed.core.infostream.AdSdKWrapper;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.activity.CustomDetailActivity;
import tibl.e.e.e.e.a.infostream.activity.PrireRaCpuRecChannelActivity;
import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadControlManager;
import tibl.sdk.lib.core.news.feed.infostream.appdownload.AppDownloadController;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeCardItem;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuNativeDataLoader;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.a.infostream.common.thread.Worker;
import tibl.e.e.e.e.a.infostream.common.thread.WorkerPool;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.a.infostream.db.DbUtils;
import tibl.e.e.e.e.a.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.FullscreenVideo;
import tibl.sdk.lib.core.ext.app.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import app.news.feed.sdk.lib.core.infostream.newscard.InfoStreamDataRefresh;
import tibl.sdk.core.lib.module.app.infostream.newscard.bean.BottomBean;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.AdViewCache;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.model.Result;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewAdapter;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewBaseAdapter;
import sdk.base.core.lib.module.app.infostream.stats.BehaviorAnalysisManager;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.e.e.e.e.a.infostream.widget.ViewUtils;
import tibl.e.e.e.e.infostream.R;

public class InfoStreamPresenterImpl implements InfoStreamPresenter {
    /**
     * Includes the channel name, so log lines from several presenters showing different channels
     * can be told apart.
     */
    private final String TAG;
    /**
     * Worker names looked up in mWorkerPool. The enter-card worker and the top-refresh worker both
     * use TOP_REFRESH, so a pending enter worker also blocks getDataForTopRefresh.
     */
    private static final String CLEAR_CACHE = "clear_cache";
    private static final String BOTTOM_REFRESH = "bottom_refresh";
    private static final String TOP_REFRESH = "top_refresh";

    private Context mContext;
    /**
     * The item list behind the adapter. It is mutated only inside runnables posted to
     * mMainHandler, and after each successful update its last element is a BottomBean footer.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * Built with 1. Refresh methods ask it for a worker by name to avoid queuing a second load of
     * the same kind.
     */
    private WorkerPool mWorkerPool;
    private DataProcessHelper mDataProcessHelper;
    private RecyclerViewAdapter mAdapter;
    private final NewsCardViewCallback mCallback;

    private final PrireRaPage mPrireRaPage;
    /**
     * Static and keyed by channel id, so every presenter shares it. Full reloads from the top or
     * from resume reset the entry for their channel to null.
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    /**
     * Static, so it holds the exit position from whichever presenter last ran onCardExit.
     * getDataForEnterCard adds 20 to it to size its cache read.
     */
    private static int sFirstPosition = 0;
    private final MultiChannel mChannel;

    private boolean mDarkMode;
    /**
     * Bound to the main looper. Workers post every adapter, mData and callback change through it
     * so that those changes never run on a worker thread.
     */
    private Handler mMainHandler;

    // 点击坐标，用于监测宏替换
    private float mDownX;
    private float mDownY;
    /**
     * The A fields hold raw screen coordinates from getRawX and getRawY. mDownX, mDownY, mUpX and
     * mUpY are relative to the touched item view.
     */
    private float mDownAX;
    private float mDownAY;
    private float mUpX;
    private float mUpY;
    private float mUpAX;
    private float mUpAY;
    private int mViewWidth;
    private int mViewHeight;

    // 热搜频道，渲染类型特殊处理
    final boolean mIsHotWordChannel;

    // 内容容器类型
    private int mContainerType = 1;
    /**
     * Passed unchanged into every DataProcessHelper cache and network call made here.
     */
    private boolean mSupportCache = true;
    /**
     * Starts true and is cleared after the first automatic refresh on entry. Later entries
     * auto-refresh only when the list is empty.
     */
    private boolean mCheckAutoRefresh = true;

    /**
     * When true, onReadyToShow ignores the jump flag and reloads anyway.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * Makes preLoadFeedAd run its body at most once per presenter.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Only wires dependencies. The adapter does not exist until onCardCreate or onCardResume runs
     * initAdapter, and no load may apply results before that.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel,
            @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback callback) {
        TAG = "NewsCardViewPresenter-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = callback;
        mContext = context;
        // The helper is obtained for this channel's position id. All cache reads, network loads
        // and memory clearing go through it.
        mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(),
                channel);
        mWorkerPool = new WorkerPool(1);
        // Worker results are applied through this handler because the adapter and mData must be
        // touched on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    /**
     * Appends the footer that matches the load result: 1 for No_net, 2 for Exception, otherwise 0,
     * or -1 in a hot word channel. updataUIFromBottom passes the same 1 and 2 codes to
     * updateFootView.
     */
    private void addBottomItem(InfoStreamResult result) {
        if (Result.No_net == result.getResult()) {
            mData.add(new BottomBean(1));
        } else if (Result.Exception == result.getResult()) {
            mData.add(new BottomBean(2));
        } else {
            int type = 0;
            if (mIsHotWordChannel) {
                type = -1;
            }
            mData.add(new BottomBean(type));
        }

    }

    /**
     * Picks exactly one action for a clicked item, trying in order the display 1004 page, the ad
     * handling for display 1001 to 1003, CustomDetailActivity, the built-in detail page, a
     * registered click listener, an implicit VIEW intent, and finally an app download. Each branch
     * that returns early ends the search.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View itemView,
            InfoStreamNewsBean newsBean, @Nullable MultiChannel channel,
            @Nullable PrireRaWidgetParams prireRaWidgetParams, boolean isRelatedNews,
            @Nullable Map<String, Object> customerMap) {
        String posId = newsBean.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + newsBean);
        // Display 1004 items are cast to CpuNativeCardItem to read their hot word and open
        // PrireRaCpuRecChannelActivity instead of a detail page.
        if (newsBean.getDisplay() == 1004) {
            String key = ((CpuNativeCardItem) newsBean).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK on Android. The same check is repeated in the later branches.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("posId", posId);
            intent.putExtra("channelCp", newsBean.getAccessCp());
            // Suffixes the id, so a channel id "12" is sent as "12_recommend". The channel name
            // gets the same suffix below.
            intent.putExtra("channelId",
                    newsBean.getJjChannelId() + "_recommend");
            // handleNewsClick passes a null channel, so that path always sends the fixed fallback
            // name.
            String channelName = channel != null ? channel.getName() : "热榜";
            intent.putExtra("channelName", channelName + "_recommend");
            intent.putExtra("hotWord", key);
            // The page is always opened in light mode from here, whatever mDarkMode holds.
            boolean isDark = false;
            intent.putExtra("isDark", isDark);

            if (prireRaWidgetParams != null) {
                intent.putExtra("supportAdPadding",
                        prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius",
                        prireRaWidgetParams.getImageCornerRadius());
            }

            // 详情页需要子频道的广告信息
            if (channel != null) {
                ChannelBean channelBean = channel.getFirstChannel();
                if (channelBean != null) {
                    String adId = channelBean.getListADPlaceId();
                    List<Integer> listAdPos = channelBean.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter",
                            "chooseUsePrireRaDetailPage adId:" + adId + ", listAdPos:"
                                    + listAdPos);
                    // Both ad extras are sent only when the position list exists. A null place id
                    // with a non-null list is still sent.
                    if (listAdPos != null) {
                        intent.putExtra("listAdId", adId);
                        intent.putIntegerArrayListExtra("listAdPos",
                                new ArrayList<>(listAdPos));
                    }
                }
            }

            context.startActivity(intent);
            // Marks the jump so that onReadyToShow, on return, keeps the list instead of reloading
            // it.
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }

        // Display codes 1001, 1002 and 1003 are also cast to CpuNativeCardItem. Only ads are
        // handled here; non-ad items fall through to the detail-page logic below.
        if (newsBean.getDisplay() == 1003
                || newsBean.getDisplay() == 1001
                || newsBean.getDisplay() == 1002) {
            DebugLogUtil.d("NewsCardViewPresenter",
                    "chooseUsePrireRaDetailPage 点击百度内容" + newsBean);
            // 点击百度原生内容
            CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsBean;
            if (cpuNativeCardItem.isAd()) {
                if (cpuNativeCardItem.isAppDownload()) {
                    int p = cpuNativeCardItem.getAppDownProgress();
                    AppDownStatus s = cpuNativeCardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter",
                            "chooseUsePrireRaDetailPage " + "downStatus:" + s + ", downProgress:"
                                    + p);
                    // A running download is paused, and paused, finished, installed or failed
                    // downloads hand the view to handleCreativeView. Any other status reaches the
                    // else branch, where the config's confirm policy chooses between
                    // handleCanClickView and handleCreativeView.
                    if (AppDownStatus.Running == s) {
                        cpuNativeCardItem.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == s) {
                        cpuNativeCardItem.handleCreativeView(itemView);
                    } else if (AppDownStatus.DownSuccessful == s) {
                        cpuNativeCardItem.handleCreativeView(itemView);
                    } else if (AppDownStatus.InstallSuccessful == s) {
                        cpuNativeCardItem.handleCreativeView(itemView);
                    } else if (AppDownStatus.DownFailed == s) {
                        cpuNativeCardItem.handleCreativeView(itemView);
                    } else {
                        //应用下载 开始下载时弹窗提示
                        if (InfoStreamManager.getInstance().getConfigResponse().getData()
                                .isDownAPPConfirmPolicy()) {
                            cpuNativeCardItem.handleCanClickView(itemView);
                        } else {
                            cpuNativeCardItem.handleCreativeView(itemView);
                        }
                    }
                } else {
                    cpuNativeCardItem.handleCanClickView(itemView);
                }

                // Set for every ad click in this branch, including a click that only pauses a
                // download.
                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }

        }

        // Extras from the host's event callback. They go to CustomDetailActivity and are merged
        // into the built-in detail intent.
        Bundle bundle = null;
        if (prireRaWidgetParams != null
                && prireRaWidgetParams.getPrireRaEventCallback() != null) {
            bundle = prireRaWidgetParams.getPrireRaEventCallback().getExtra();
        }
        // A true return means CustomDetailActivity handled the click, so nothing else runs. A
        // false return lets the URL-based routes below try.
        if (CustomDetailActivity.start(context, posId, newsBean.getJjChannelId(), newsBean,
                isRelatedNews, true, bundle)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
            return;
        }

        // Uri.parse returns a non-null Uri for any non-null string, so only a missing or empty
        // click URL leads to the download branch.
        Uri uri = newsBean.getClickUrl() != null ? Uri.parse(newsBean.getClickUrl()) : null;
        if (uri != null && !uri.toString().equals("")) {
            // The built-in detail page receives the URL, the channel, the bean itself and view
            // options as extras.
            if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                Intent intent = new Intent();
                intent.putExtra("intent_pos_id", posId);
                intent.putExtra("intent_adwebview_url", newsBean.getClickUrl());
                intent.putExtra("intent_channel_id", newsBean.getJjChannelId());
                intent.putExtra("intent_access_cp", newsBean.getAccessCp());
                intent.putExtra("relation", isRelatedNews);
                // The favourite button is hidden while the app-market audit mode is on.
                intent.putExtra("supportFavBtn",
                        !PrireRaStream.isAppMarketAuditMode());
                intent.putExtra("baseNews", newsBean);
                intent.putExtra("start_scene", 1);
                // slow_play is true only when the channel name equals the fixed literal. A null
                // channel compares "" and gives false.
                intent.putExtra("slow_play",
                        "一起学".equals(channel != null ? channel.getName() : "") ? true : false);
                //内容页全屏参数(分频道配置)
                if (customerMap != null) {
                    Object fullscreenState = customerMap.get("DetailFullscreen");
                    Object itemClickArea = customerMap.get("ItemClickArea");
                    boolean fullscreen = false;
                    String clickArea = "Others";
                    if (fullscreenState instanceof Boolean) {
                        fullscreen = (boolean) fullscreenState;
                    }
                    if (itemClickArea instanceof String) {
                        clickArea = (String) itemClickArea;
                    }
                    if (fullscreen) {
                        intent.putExtra("fullscreen_video", new FullscreenVideo().setPosId(posId)
                                .setChannelId(newsBean.getJjChannelId()).setItemClickArea(clickArea)
                                .setvTitle(newsBean.getTitle())
                                .setvDuration(newsBean.getVideoDuration())
                                .setvPlayUrl(newsBean.getVideoUrl())
                                .setvThumbUrl(newsBean.getVideoThumbUrl()));
                    }
                }
                // Applied after the other extras, so a bundle key with the same name replaces the
                // value set above.
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                // The fixed data URI plus setPackage keep the resolution inside the host app.
                intent.setData(Uri.parse("smartapp://prirera/detail"));
                intent.setPackage(context.getPackageName());
                // From an Activity the page is started for a result with request code 1, so the
                // host activity can get a result back.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, 1);
                }

                InfoStreamManager.getInstance().setIsJumpOtherPage(posId, true);
                return;
            }

            // A registered listener takes over the click completely. This route returns without
            // setting the jump flag.
            if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                InfoStreamManager.getInstance().getClickDetailPageListener()
                        .onDetailPageClick(newsBean);
                return;
            }

            // The action string is built from the package name and the position id is added as a
            // category, so only a matching component in the host app receives it.
            Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
            intent.setPackage(context.getPackageName());
            intent.addCategory(posId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setData(uri);
            context.startActivity(intent);
        } else if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
            DownloadLayout layout = itemView.findViewById(R.id.cards_bigImage_download_layout);
            AppDownloadController controller =
                    AppDownloadControlManager.getInstance(context).buildController(newsBean, posId,
                            layout);
            if (controller != null) {
                controller.performClick();
            }
        }
    }

    /**
     * The number of rows kept past the current scroll position when the list is trimmed in
     * getDataWhenScrollEnd.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    /**
     * Loads the next page after the current list, first from the bottom cache and then from the
     * network, and hands the result to updateUIWhenBottomRefresh.
     */
    private void getDataForBottomRefresh(String type) {
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        // A bottom refresh that is still pending in the pool makes this call a no-op, so repeated
        // pulls do not stack loads.
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }

        // Read here, before the worker starts, because mData is changed only on the main thread
        // and the worker should see the list as it was when the refresh began.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        worker =
                new Worker(BOTTOM_REFRESH) {
                    @Override
                    protected void runTask() {
                        DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                        InfoStreamResult noneResult = new InfoStreamResult(Result.Exception, null);
                        int count = mAdapter.getItemCount();
                        InfoStreamResult cacheResult;
                        // A hot word channel never reads the bottom cache. The forced Exception
                        // result sends it straight to the network path.
                        if (mIsHotWordChannel) {
                            cacheResult = new InfoStreamResult(Result.Exception, null);
                        } else {
                            cacheResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                        }
                        DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);
                        if (Result.Exception == cacheResult.getResult()) {
                            //没有缓存数据, 网络刷新, 更新bottom Item
                            if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                                noneResult.setResult(Result.No_net);
                                // The 500 ms delay holds the no-network footer back briefly
                                // instead of replacing the footer at once.
                                updateUIWhenBottomRefresh(noneResult, 500);
                            } else {
                                // The helper's result replaces noneResult, so the UI reflects
                                // whatever that load reports.
                                noneResult =
                                        mDataProcessHelper.getAllDataForRefreshBottom(
                                                mContainerType, type, mSupportCache, lastNewsEntry);
                                // The refresh time is recorded after any network attempt, whatever
                                // its result. isInfoDataNeedAutoRefresh reads it later in
                                // getDataForEnterCard.
                                InfoStreamDataRefresh.setInfoCardRefreshTime(mContext,
                                        mChannel.getId());
                                updateUIWhenBottomRefresh(noneResult, 0);
                            }
                        } else {
                            //有缓存数据，更新至UI, 更新bottom Item
                            updateUIWhenBottomRefresh(cacheResult, 0);
                        }
                    }
                };

        mWorkerPool.execute(worker);
    }

    @Nullable
    private NewsEntry getLastEntry() {
        int number = 0;
        NewsEntry newsEntry = null;

        for (int i = mData.size() - 1; i >= 0; i--) {
            NewsCardItem item = mData.get(i);
            if (item instanceof BottomBean) {
                continue;
            } else if (item instanceof NewsEntry) {
                newsEntry = (NewsEntry) item;
                break;
            } else if (item instanceof IBaseNews) {
                IBaseNews baseNews = (IBaseNews) item;
                if (!baseNews.isAd() && !baseNews.isAdPlace()) {
                    number++;
                }
            }
        }

        if (newsEntry != null) {
            newsEntry.setNumberBehind(number);
        }

        return newsEntry;
    }

    /**
     * Trims the list to the rows at or before the current position plus the cache size, then
     * reloads that many rows from the cache and shows them.
     */
    private void getDataWhenScrollEnd(final int currentItemPosition) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + currentItemPosition);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        // 当前位置加缓存大小之前的数据不删除
        final int dontClearTail = currentItemPosition;
        Worker worker =
                new Worker(CLEAR_CACHE) {
                    @Override
                    protected void runTask() {
                        // With currentItemPosition 10 and a cache size of 20, pos is 30. A 51-row
                        // snapshot is trimmed to its first 30 rows.
                        final int pos = dontClearTail + getCacheNumber();
                        final int dataSize = snapshot.size();
                        DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:"
                                + dataSize);
                        // A list no longer than pos needs no trimming. Equal sizes still go on and
                        // reload all rows.
                        if (dataSize < pos) {
                            return;
                        }
                        try {
                            // subList is a view over the snapshot, so it is copied for the helper.
                            List<NewsCardItem> remainData = snapshot.subList(0, pos);
                            List<NewsCardItem> beRemovedData = new ArrayList<>(remainData);

                            // The first pos rows are handed to the helper. The reload right after
                            // asks the cache for the same number of rows from index 0.
                            mDataProcessHelper.clearInvalidMemory(beRemovedData);

                            InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0,
                                    beRemovedData.size(),
                                    mSupportCache, false);
                            //更新UI
                            DebugLogUtil.d(TAG,
                                    "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null
                                            ? "null"
                                            : "" + cacheData.getNewsList().size()));
                            updateUIWhenScrollEnd(cacheData);
                        } catch (Exception e) {
                            // Any failure, including subList bounds or a helper error, is logged
                            // and leaves the list untouched.
                            DebugLogUtil.d(TAG, e.getMessage());
                        }
                    }
                };

        mWorkerPool.execute(worker);
    }

    /**
     * Fills the values that click-monitor URLs may contain, using the latest touch coordinates
     * from the item touch listener.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean bean = new MacroReplaceBean();

        int width = DeviceUtils.getScreenWidth(mContext);
        // The requested height is the screen width times a fixed ratio, cast down. A 1080 px wide
        // screen gives 601.
        int height = (int) (width * 0.557047f);
        String widthStr = String.valueOf(width);
        String heightStr = String.valueOf(height);
        bean.setRqWidth(widthStr);
        bean.setRqHeight(heightStr);
        bean.setWidth(widthStr);
        bean.setHeight(heightStr);
        // These are the coordinates of the last down and up events seen by the adapter's touch
        // listener, which run before the click.
        bean.setDnX(String.valueOf(mDownX));
        bean.setDnY(String.valueOf(mDownY));
        bean.setUpX(String.valueOf(mUpX));
        bean.setUpY(String.valueOf(mUpY));
        bean.setDnAX(String.valueOf(mDownAX));
        bean.setDnAY(String.valueOf(mDownAY));
        bean.setUpAX(String.valueOf(mUpAX));
        bean.setUpAY(String.valueOf(mUpAY));
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));

        return bean;
    }

    /**
     * Returns the same as getDataCount. Hint text and the enter-card logic use it as the count of
     * shown rows.
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    @Override
    public int getDataCount() {
        int dataSize = CommonUtils.getListSize(mData);
        if (dataSize > 0) {
            if (CommonUtils.getListIndex(mData, dataSize - 1) instanceof BottomBean) {
                //去除最后一个的bottom底部状态
                dataSize -= 1;
            }
        }
        return dataSize;
    }

    /**
     * No_net and Exception each map to their own message. A success shows the count hint when
     * recommondCount is positive, otherwise the no-data message.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        Result tmp = result.getResult();
        String text = null;
        if (Result.No_net == tmp) {
            text = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == tmp) {
            text = mContext.getString(R.string.smart_info_data_load_fail);
        } else {
            if (recommondCount > 0) {
                int count = recommondCount;
                text = mContext.getString(R.string.smart_info_refresh_count_hint, count);
            } else {
                text = mContext.getString(R.string.smart_info_no_data);
            }
        }
        return text;
    }

    /**
     * The entry point for clicks made outside the presenter's own list. It reports the click, then
     * routes it with no channel, widget params or options.
     */
    public static void handleNewsClick(final Context context, final View itemView,
            final InfoStreamNewsBean newsBean) {
        try {
            // The statistics code for the item kind: 1 for an ad, 2 for any other item.
            int at = newsBean.isAd() ? 1 : 2;
            // Integer.valueOf throws on a non-numeric access cp. The catch then skips the
            // navigation as well as the report.
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "1.34.18",
                    newsBean.getPositionId(),
                    newsBean.getJjChannelId(), Integer.valueOf(newsBean.getAccessCp()),
                    newsBean.getCpKey(), newsBean.getCpSrc(), at,
                    String.valueOf(newsBean.getDisplay()), newsBean.getUseScene());
            InfoStreamPresenterImpl.chooseUsePrireRaDetailPage(context, itemView, newsBean, null,
                    null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    /**
     * Reports an exposure. The ad-place check comes first, so an item that is both an ad place and
     * an ad reports 3, other ads report 1 and plain news reports 2.
     */
    public static void handleNewsImpression(Context context, View itemView,
            final InfoStreamNewsBean newsBean) {
        int at = 2;
        if (newsBean.isAdPlace()) {
            at = 3;
        } else if (newsBean.isAd()) {
            at = 1;
        }
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "1.34.18",
                newsBean.getPositionId(),
                newsBean.getJjChannelId(), newsBean.getAccessCp(), newsBean.getCpKey(),
                newsBean.getCpSrc(), at, "", String.valueOf(newsBean.getDisplay()), true,
                newsBean.getUseScene());
    }

    /**
     * Builds a new adapter over mData with the current dark mode and installs the listeners. The
     * callback then receives it, so later posted updates act on this adapter.
     */
    private void initAdapter() {
        mAdapter =
                new RecyclerViewAdapter(mContext, mData, mChannel, mDarkMode, mPrireRaPage,
                        mCallback);
        mAdapter.setOnViewAdapterCallback(
                new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
                    @Override
                    public void onRemoved(NewsCardItem item, int position) {
                        mDataProcessHelper.removeCache(item);
                    }
                });

        mAdapter.setOnItemTouchListener(
                new RecyclerViewBaseAdapter.OnItemTouchListener() {
                    @Override
                    public boolean onItemTouch(View v, MotionEvent event, NewsCardItem newsItem,
                            int position) {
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
                        return false;
                    }
                });

        mAdapter.setOnItemClickListener(
                new RecyclerViewBaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, NewsCardItem data,
                            boolean isRelatedNews,
                            @Nullable Map<String, Object> customerMap) {
                        DebugLogUtil.d(TAG, "onItemClick position:" + position);
                        InfoStreamNewsBean newsBean;

                        // NewsCardItemAd rows are skipped before any reporting.
                        if (data instanceof NewsCardItemAd) {
                            return;
                        }

                        if (data.getDataType() == 13) //InfoStreamNewsBean
                        {
                            try {
                                newsBean = (InfoStreamNewsBean) data;
                                boolean isAd = newsBean.isAd();

                                // Uses the same 1 or 2 code as handleNewsClick, but reports with
                                // this presenter's channel and its ids.
                                int at = isAd ? 1 : 2;
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext,
                                        mChannel,
                                        "1.34.18", mChannel.getPositionId(), mChannel.getId(),
                                        Integer.valueOf(newsBean.getAccessCp()),
                                        newsBean.getCpKey(), newsBean.getCpSrc(), at,
                                        String.valueOf(newsBean.getDisplay()),
                                        newsBean.getUseScene());

                                // The monitor report runs only for beans not yet marked as
                                // reported that carry at least one click monitor URL. The macro
                                // values are taken from the touch just recorded.
                                if (!newsBean.hasReportClick()) {
                                    // 尚未上报点击时，上报点击监测
                                    if (!CommonUtils.isEmpty(newsBean.getClickMonitorList())) {
                                        MacroReplaceBean replaceBean = getMacroReplaceBean(position);
                                        MonitorReportManager.getInstance()
                                                .reportClick(newsBean, replaceBean);
                                    }
                                }


                                // Navigation runs after both reports, so a failed report throw
                                // skips navigation as well.
                                chooseUsePrireRaDetailPage(mContext, itemView, newsBean, mChannel,
                                        mPrireRaPage.getPrireRaWidgetParams(),
                                        isRelatedNews, customerMap);

                                //保存记录
                                if (PrireRaStream.getInstance().getPrireRaConfig()
                                        .isSupportHistoryList()) {
                                    if (!isAd) {
                                        DbUtils.insertOrUpdateHistory(newsBean);
                                    }
                                }

                                // Behaviour analysis runs only for non-ad items in mixed channels.
                                // Item view type 9 counts as a video click, any other type as an
                                // image-and-text click.
                                if (mChannel.isBaiduMixed() && !isAd) {
                                    //行为分析
                                    if (newsBean.getItemViewType() == 9) {
                                        BehaviorAnalysisManager.getInstance()
                                                .reportVideoClick(mChannel.getName());
                                    } else {
                                        BehaviorAnalysisManager.getInstance()
                                                .reportImgTxtClick(mChannel.getName());
                                    }
                                }
                            } catch (Exception e) {
                                DebugLogUtil.d(TAG, "onItemClick:" + e.getMessage());
                            }
                        }

                    }
                });


        // The view needs the new adapter before the first posted update, because posted updates
        // call mAdapter directly.
        if (mCallback != null) {
            mCallback.setAdapter(mAdapter);
        }
    }

    /**
     * Asks the ad SDK to preload one feed ad sized to the card width.
     */
    private void preLoadFeedAd(Context context) {
        if (preLoadFeedAdDone) {
            return;
        }
        if (PrireRaStream.canLoadAdFromSDK()) {
            // The width is the screen width minus the start and end padding, converted to dp. For
            // example, 1080 px minus 2×48 px gives 984 px, which is 328 dp at density 3. Height 0
            // is passed.
            int widthPx = DataCache.getScreenWidth(context) - 2 * context.getResources()
                    .getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
            int widthDp = DeviceUtils.px2dp(context, widthPx);
            JJAdManager.getInstance()
                    .preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(),
                            mChannel.getListADPlaceId(), 1, null,
                            new AdPosition.Builder().setWidth(widthDp).setHeight(0).build());
        }
        // Set even when the SDK may not load ads, so the check above is not repeated later.
        preLoadFeedAdDone = true;
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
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

    @Deprecated
    @Override
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardScrollEnd(final int currentItemPosition) {
        getDataWhenScrollEnd(currentItemPosition);
    }

    @Override
    public void onCardTopRefresh(boolean deleteOldData, String type) {
        getDataForTopRefresh(deleteOldData, type);
    }

    @Override
    public void onCardCreate() {
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void onCardExit(int currentItemPosition) {
        sFirstPosition = currentItemPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        // onCardExit时，删除缓存在内存中的数据
        mDataProcessHelper.clearMemoryCache();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void onReadyToShow(boolean isForeground) {
        String posId = mChannel.getPositionId();
        // The jump flag is keyed by position id. It is set by every branch of
        // chooseUsePrireRaDetailPage that opens another screen.
        boolean isJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(posId);

        DebugLogUtil.d(TAG,
                "onReadyToShow  foreground:" + mCallback.isForeground() + ", isJumpOtherPage:"
                        + isJumpOtherPage);

        // Runs before the jump check, so the one-time preload happens on the first show either
        // way.
        preLoadFeedAd(mContext);

        // The flag is cleared right away, so only the first show after a jump skips the reload.
        if (isJumpOtherPage && !mIgnoreJumpOtherPage) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(posId, false);

            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (isForeground) {
                autoPlayIfNeed();
            }
            return;
        }

        // The list ad resume is reached only on this reload path, not after a jump.
        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }

    /**
     * On entering the card, decides between an automatic refresh, a cache read and simply resuming
     * autoplay on the existing list.
     */
    private void getDataForEnterCard() {
        // Taken on the calling thread before the worker runs, so the decisions below use the count
        // from the moment of entry.
        final int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Covers the last exit position plus 20 rows. An exit at 35 asks the cache for 55
                // rows.
                final int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount
                        + ", curDataSize:" + curDataSize
                        + ", foreground:" + mCallback.isForeground());

                // A hot word channel never reads the cache here; it only asks for a refresh when
                // nothing is shown.
                if (mChannel.isHotWordChannel()) {
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }

                boolean netOK = NetWorkUtils.isNetworkAvailable(mContext);
                boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext,
                        mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + needRefresh
                        + ", isNetworkAvailable:" + netOK
                        + ", mCheckAutoRefresh:" + mCheckAutoRefresh);

                // An automatic refresh needs the network and an expired refresh time, and then
                // either the first check on entry or an empty list.
                if (((mCheckAutoRefresh || curDataSize < 1) && needRefresh) && netOK) {
                    mDataProcessHelper.resetCount();
                    // This worker is also named TOP_REFRESH. Removing it lets a top refresh
                    // started after this one pass the guard in getDataForTopRefresh.
                    mWorkerPool.remove(this);
                    showRefreshView("enter_refresh");
                    mCheckAutoRefresh = false;
                    return;
                }

                // An empty list is filled from the cache. A cache miss falls back to the refresh
                // view instead of loading from the network here.
                if (curDataSize < 1) {
                    InfoStreamResult cacheResult = mDataProcessHelper.getDataFromCache(0,
                            needCount, mSupportCache, mChannel.isTopicEnable());
                    if (Result.Exception == cacheResult.getResult()) {
                        //没有缓存数据，去网络加载数据
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                        showRefreshView("enter_refresh");
                    } else {
                        //有缓存数据，更新至UI
                        DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                        updateUI(cacheResult);
                    }
                } else {
                    // An existing list is kept as is and only autoplay is retried on the main
                    // thread.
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
     * 切换频道处理
     */
    @Deprecated
    private void getDataForSwitchChannelCard() {
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                final int needCount =
                        sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult cacheResult = mDataProcessHelper.getDataFromCache(0, needCount,
                        mSupportCache, false);
                if (Result.Exception == cacheResult.getResult()) {
                    //没有缓存数据，去网络加载数据
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(cacheResult);
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        return;
                    }
                    boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(
                            mContext, mChannel.getId());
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
     * @param clearCache 是否清除已有数据
     */
    private void getDataForTopRefresh(final boolean clearCache, final String type) {
        // A pending TOP_REFRESH worker, which may be the enter-card worker, makes this call return
        // without loading.
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        // Captured before the worker starts so the helper can place the new page relative to the
        // entry shown at refresh time.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastNewsEntry
                + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + clearCache
                + ", type:" + type);
        worker =
                new Worker(TOP_REFRESH) {
                    @Override
                    protected void runTask() {
                        InfoStreamResult noneResult = new InfoStreamResult(Result.Exception, null);
                        //网络刷新  更新top
                        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                            // Without a network connection no load is tried. The result still goes
                            // through updateUIWhenTopRefresh so the refresh indicator completes.
                            noneResult.setResult(Result.No_net);
                            updateUIWhenTopRefresh(noneResult, clearCache);
                        } else {
                            // The type string and the last entry are passed through unchanged. The
                            // refresh time is then stored even if the load failed.
                            noneResult = mDataProcessHelper.getAllDataForRefreshTop(clearCache,
                                    type, mContainerType, mSupportCache, lastNewsEntry);
                            InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                            updateUIWhenTopRefresh(noneResult, clearCache);
                        }
                    }
                };
        mWorkerPool.execute(worker);
    }

    @Override
    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }


    /**
     * The type is handed unchanged to the callback on the main thread. This presenter always
     * passes "enter_refresh".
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
     * On success the whole list is replaced by the result's list plus a new footer. Failures only
     * change the footer code.
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            int oldsize = mData.size();
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            int newsize = mData.size();
            // oldsize - 1 is where the old footer sat. With 20 rows plus a footer and a result of
            // 40 rows, 20 rows are reported as inserted at index 20. Hot word channels and lists
            // that did not grow are rebound fully.
            if (newsize > oldsize && !mIsHotWordChannel) {
                // 只通知新增部分, 不使用notifyDataSetChanged()
                mAdapter.notifyItemRangeInserted(oldsize - 1, newsize - oldsize);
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
     * Posted even when already on the main thread, so it runs after the current message completes.
     */
    private void updateLastItem(int type) {
        final int boom = type;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(boom);
            }
        });
    }

    /**
     * Used by the enter-card path; the result is applied on the main thread.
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
        DebugLogUtil.d(TAG, "updateUIFromResume: foreground:" + mCallback.isForeground() + ", "
                + mChannel + " " + result.getResult());
        // Only a success changes anything. Other results leave the list, the empty view and the
        // scroll position as they were.
        if (Result.Success == result.getResult()) {
            mData.clear();
            mData.addAll(result.getNewsList());
            DebugLogUtil.d(TAG, "updateUIFromResume mData:" + mData.size());
            addBottomItem(result);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                // A full reload clears this channel's stored bottom ad position.
                LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
                if (mCallback != null) {
                    mCallback.showEmptyView(false);
                    DebugLogUtil.d(TAG, "uodateUIFromResume sFirstPosition:" + sFirstPosition);
                    mCallback.scrollToPosition(0);
                }
                // Runs after the data change so that autoplay waits for the new rows to be laid
                // out.
                autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
            }
        }
    }

    private void updateUIFromScrollEnd(InfoStreamResult cacheData) {
        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + cacheData.getResult());
        if (Result.Success == cacheData.getResult()) {
            int oldSize = mData.size();
            mData.clear();
            mData.addAll(cacheData.getNewsList());
            int newSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());

            addBottomItem(cacheData);
            // When the list shrank, only the tail is reported as removed. Example: old size 51 and
            // 30 new news items give a removal of 20 rows starting at index 30. Otherwise the
            // whole list is rebound.
            if (newSize < oldSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(newSize, oldSize - newSize - 1);
            } else {
                mAdapter.notifyDataSetChanged();
            }

            // The empty view is hidden only on success. A failed cache read leaves the view
            // unchanged.
            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /***
     * 更新UI
     * @param result
     * @param deleteOldData 是否删除旧有数据
     */
    private void updateUIFromTop(InfoStreamResult result, boolean deleteOldData) {
        // Replaces the list only when the result is a success with at least one item. A failed or
        // empty result keeps the old rows unless deleteOldData already cleared them.
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        // Clearing and notifying first means that even a failed refresh leaves an empty list,
        // which the else branch below then reports with the empty view.
        if (deleteOldData) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // After replacing the list, the view scrolls to the top so the new rows are seen first.
        if (Result.Success == result.getResult() && !CommonUtils.isEmpty(result.getNewsList())) {
            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            mAdapter.notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.showEmptyView(false);
                mCallback.scrollToPosition(0);
            }

            // Cached ad views for the result's channel and ad place are released, so the new rows
            // get fresh ad views.
            if (result.getChannel() != null) {
                AdViewCache.getInstance().releaseAllAdView(result.getChannel().getId(),
                        result.getChannel().getListADPlaceId());
            }

            LAST_BOTTOM_AD_POSITION.put(mChannel.getId(), null);
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        } else {
            // The empty view is shown only when no rows remain. A failed refresh over existing
            // rows keeps them.
            if (mData.isEmpty()) {
                if (mCallback != null) {
                    mCallback.showEmptyView(true);
                }
            }
        }


        // The count is the whole shown list without the footer, not just the new rows. A success
        // leaving 20 rows passes 20.
        String text = getHintText(result, calculateDataSize());
        if (mCallback != null) {
            mCallback.setRefreshComplete(text);
        }
    }

    /**
     * Always hides the empty view before the bottom result is applied, whatever the result.
     */
    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delay) {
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

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isClear) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isClear);
            }
        });
    }

    /**
     * Public entry that is skipped until the adapter is attached to a RecyclerView.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    /**
     * Retries every 1000 ms until the RecyclerView shows the current data. Each retry first
     * rechecks the autoplay settings and the resume and foreground state, so the loop stops once
     * any of them fails.
     */
    private void autoPlayIfNeed(final RecyclerView recyclerView, final RecyclerViewAdapter adapter,
            final List<NewsCardItem> data) {
        if (!PrireRaStream.isGlobalAutoPlay()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!PrireRaStream.isGlobalAutoPlay()) return");
            return;
        }

        // 如果配置的不支持视频自动播放
        if (!InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!isAutoPlayEnable) return");
            return;
        }

        // 分频道自动播放按钮控制
        if (!(mChannel.isDirPlayChannel()
                || PrireRaStream.getInstance().isListPageForcePlayVideo())
                || !mChannel.isAutoPlayVideo()) {
            DebugLogUtil.d(TAG,
                    "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }

        if (!mCallback.isResume()) {
            DebugLogUtil.d(TAG,
                    "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }

        if (!mCallback.isForeground()) {
            DebugLogUtil.d(TAG,
                    "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }

        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG,
                    "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }

        // A missing layout manager ends the attempt without scheduling a retry.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        int visibleItemCount = lm.getChildCount();
        int totalItemCount = lm.getItemCount();

        int firstVisibleItem = lm.findFirstVisibleItemPosition();

        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
        boolean relayoutCompletely = false;
        // The layout counts as current when the first visible holder shows the same bean object
        // that data holds at that index, and the adapter's item count equals the list size.
        if (holder != null && holder instanceof CardsItemBaseViewHolder) {
            CardsItemBaseViewHolder base = (CardsItemBaseViewHolder) holder;
            if (base.getNewsBean() != null
                    && base.getNewsBean() == CommonUtils.getListIndex(data, firstVisibleItem)
                    && totalItemCount == data.size()) {
                relayoutCompletely = true;
            }
        }

        // Notifying during a layout pass is avoided, so such passes lead to the delayed retry.
        boolean computingLayout = recyclerView.isComputingLayout();

        boolean inLayout = recyclerView.isInLayout();
        DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:"
                + visibleItemCount
                + ", totalItemCount:" + totalItemCount + ", "
                + "relayoutCompletely:" + relayoutCompletely);
        if (relayoutCompletely && !computingLayout && !inLayout) {
            // The four values from getRvVisiblePosition are passed on in order to the adapter,
            // which decides which visible item plays.
            int[] position = ViewUtils.getRvVisiblePosition(recyclerView, null);
            DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + position);
            adapter.notifyVisibleItemPositionChanged(recyclerView, position[0], position[1],
                    position[2], position[3]);
        } else {
            // 布局未完成时稍后重试
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoPlayIfNeed(recyclerView, adapter, data);
                }
            }, 1000);
        }
    }

    /**
     * Read only when initAdapter builds the adapter, so it must be set before onCardCreate or
     * onCardResume to take effect.
     */
    public void setDarkMode(boolean isDarkMode) {
        mDarkMode = isDarkMode;
    }

    /**
     * Passed to the helper on every network load. The default is 1.
     */
    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    /**
     * Affects only loads started after the change.
     */
    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }

    /**
     * Read on each onReadyToShow.
     */
    public void setIgnoreJumpOtherPage(boolean ignoreJumpOtherPage) {
        mIgnoreJumpOtherPage = ignoreJumpOtherPage;
    }

    /**
     * Forwarded to the helper, which performs the actual loads.
     */
    public void setCpuNativeDataLoader(CpuNativeDataLoader cpuNativeDataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(cpuNativeDataLoader);
        }
    }
}
