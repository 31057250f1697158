/*
 * Drives one channel's news card list. It owns the item list shown by a RecyclerViewAdapter, loads
 * pages from DataProcessHelper on WorkerPool workers, and posts every list change back through a
 * main-looper Handler before notifying the adapter. Lifecycle hooks from the hosting view (create,
 * ready-to-show, top and bottom refresh, scroll end, exit) choose the loading route, and a
 * BottomBean footer is appended after each applied load. Item clicks report statistics and click
 * monitors, then route to a detail page, a recommendation channel, an ad handler or an app
 * download. Most of these routes set a jump flag that makes the next onReadyToShow skip reloading,
 * and video autoplay is retried until the list layout matches the data.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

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

import ticl.h.h.h.h.infostream.AdSdKWrapper;
import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.activity.CustomDetailActivity;
import ticl.h.h.h.h.infostream.activity.PrireRaCpuRecChannelActivity;
import ticl.h.h.h.h.infostream.appdownload.AppDownloadControlManager;
import ticl.h.h.h.h.infostream.appdownload.AppDownloadController;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeCardItem;
import ticl.h.h.h.h.infostream.baiducpu.CpuNativeDataLoader;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.infostream.common.thread.Worker;
import ticl.h.h.h.h.infostream.common.thread.WorkerPool;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.db.DbUtils;
import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.FullscreenVideo;
import ticl.h.h.h.h.infostream.entity.IBaseNews;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.infostream.entity.NewsEntry;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.infostream.newscard.InfoStreamDataRefresh;
import ticl.h.h.h.h.infostream.newscard.bean.BottomBean;
import ticl.h.h.h.h.infostream.newscard.cache.AdViewCache;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.infostream.newscard.model.Result;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewAdapter;
import ticl.h.h.h.h.infostream.newscard.view.RecyclerViewBaseAdapter;
import ticl.h.h.h.h.infostream.stats.BehaviorAnalysisManager;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.infostream.widget.ViewUtils;

public class InfoStreamPresenterImpl implements InfoStreamPresenter{
    /**
     * Worker tags. getDataForTopRefresh and getDataForBottomRefresh look up their tag in the pool
     * and return early while a worker with that tag is found, so a repeated pull at that moment
     * starts nothing.
     */
    private final static String CLEAR_CACHE = "clear_cache";
    private final static String TOP_REFRESH = "top_refresh";
    private final static String BOTTOM_REFRESH = "bottom_refresh";
    private int mViewWidth, mViewHeight;
    /**
     * Last touch coordinates relative to the touched view, written by the item touch listener on
     * ACTION_DOWN and ACTION_UP and copied as strings into click-monitor macros by
     * getMacroReplaceBean.
     */
    private float mUpX, mUpY, mDownX, mDownY;
    /**
     * The same gesture in raw screen coordinates, filled at the same moments as the view-relative
     * values above.
     */
    private float mUpAX, mUpAY, mDownAX, mDownAY;
    /**
     * Backing list shared with the adapter created in initAdapter. It is replaced wholesale on
     * each applied load and ends with a BottomBean footer, which getDataCount and
     * calculateDataSize leave out.
     */
    private List<NewsCardItem> mData = new ArrayList<>();
    private RecyclerViewAdapter mAdapter;
    private Context mContext;

    private final NewsCardViewCallback mCallback;// To call back when view state changed
    /**
     * Copied from the channel at construction. Hot word channels skip the bottom cache, get footer
     * code -1 and always take full notifyDataSetChanged updates instead of range notifications.
     */
    final boolean mIsHotWordChannel;

    private DataProcessHelper mDataProcessHelper;

    //是否从头开始刷新
    @Deprecated
    private boolean mIsEnterRefreshed = false;
    /**
     * Runs the loading workers; the tag given to each Worker is what getWorker and remove use to
     * find it again.
     */
    private WorkerPool mWorkerPool;
    /**
     * Main-looper handler: workers never touch mData or the adapter directly, every change is
     * posted here.
     */
    private Handler mMainHandler;

    private boolean mDarkMode;
    /**
     * Passed through to DataProcessHelper on top and bottom network refreshes; changed only
     * through setContainerType.
     */
    private int mContainerType = 1;


    /**
     * Passed to every cache read and network refresh so the helper can be told not to use its
     * cache.
     */
    private boolean mSupportCache = true;
    /**
     * True until the first enter-time auto refresh runs; after that, entering with items already
     * shown never auto refreshes (see getDataForEnterCard).
     */
    private boolean mCheckAutoRefresh = true;
    /**
     * When true, onReadyToShow reloads even right after returning from a page opened by a click.
     */
    boolean mIgnoreJumpOtherPage = false;
    /**
     * 最后一条广告的位置
     */
    public static final HashMap<String, Integer> LAST_BOTTOM_AD_POSITION = new HashMap<>();
    private final MultiChannel mChannel;
    /**
     * Set after the first preLoadFeedAd call whether or not a preload was allowed, so a preload is
     * attempted at most once per presenter.
     */
    boolean preLoadFeedAdDone = false;

    /**
     * Builds the log tag from the channel name and gets the data helper for the channel's position
     * id; the adapter is not created here but in onCardCreate or onCardResume.
     */
    public InfoStreamPresenterImpl(Context context, @NonNull MultiChannel channel, @NonNull PrireRaPage prireRaPage, @NonNull NewsCardViewCallback newsCardViewCallback) {
        TAG = "NewsCardViewPresenter-" + channel.getName();
        mPrireRaPage = prireRaPage;
        mCallback = newsCardViewCallback;
        mContext = context;
        mDataProcessHelper = DataProcessHelper.getInstance(context, channel.getPositionId(), channel);
        mWorkerPool = new WorkerPool(1);
        mMainHandler = new Handler(Looper.getMainLooper());
        mChannel = channel;
        mIsHotWordChannel = channel.isHotWordChannel();
    }

    private final String TAG;

    private final PrireRaPage mPrireRaPage;

    @Override
    public int getDataCount() {
        int result = CommonUtils.getListSize(mData);
        if (result <= 0) {
            return result;
        }
        if (CommonUtils.getListIndex(mData, result - 1) instanceof BottomBean) {
            result -= 1;
        }
        return result;
    }

    /**
     * Static, so the exit position saved by one presenter sets how many cached items any presenter
     * reads on its next enter: needCount is sFirstPosition + 20, so exiting at 15 reads 35.
     */
    private static int sFirstPosition = 0;

    /**
     * Read from the config response on every call; it sets how far past the scroll position items
     * are kept in getDataWhenScrollEnd.
     */
    private int getCacheNumber() {
        return InfoStreamManager.getInstance().getConfigResponse().getData().getCacheNumber();
    }

    @Override
    @Deprecated
    public void onCardResume() {
        // Resets the helper's counters and rebuilds the adapter over the same mData before
        // deciding whether to reload.
        mDataProcessHelper.resetCount();
        initAdapter();
        onReadyToShow(mCallback.isForeground());
    }

    @Override
    public void onCardCreate() {
        // Each call creates a fresh adapter over the existing mData and hands it to the callback;
        // nothing is loaded here.
        mDataProcessHelper.resetCount();
        initAdapter();
    }

    @Override
    public void onCardTopRefresh(boolean isByHandleMsg, String allowChannel) {
        getDataForTopRefresh(isByHandleMsg,allowChannel);
    }

    @Override
    public void onCardBottomRefresh() {
        DebugLogUtil.d(TAG, "onCardBottomRefresh");
        // Footer code 0, the same code addBottomItem uses after a successful load, is posted
        // before the load starts.
        updateLastItem(0);
        getDataForBottomRefresh("bottom_pull");
    }

    @Override
    public void onCardScrollEnd(int number) {
        getDataWhenScrollEnd(number);
    }


    @Override
    public void onCardHide() {
        mIsEnterRefreshed = false;

    }

    public void setSupportCache(boolean supportCache) {
        mSupportCache = supportCache;
    }

    @Override
    public void onReadyToShow(boolean pageShow) {
        String positionId = mChannel.getPositionId();
        // Set by chooseUsePrireRaDetailPage when a click opened another page. Coming back from
        // that page keeps the current list and scroll state instead of reloading.
        boolean hasJumpOtherPage = InfoStreamManager.getInstance().isJumpOtherPage(positionId);
        DebugLogUtil.d(TAG, "onReadyToShow " + " foreground:" + mCallback.isForeground() + ", isJumpOtherPage:" + hasJumpOtherPage);
        // Runs before the early return, so the feed ad preload is tried on the first show
        // whichever route follows.
        preLoadFeedAd(mContext);
        if (hasJumpOtherPage && !mIgnoreJumpOtherPage) {
            // The flag is consumed here, so the show after this one takes the normal reload path.
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId,false);
            DebugLogUtil.d(TAG, "onReadyToShow->getDataSwitchChannelCard->return");
            if (pageShow) {
                autoPlayIfNeed();
            }
            return;
        }

        // Normal path: the worker chooses between auto refresh, a cache read and an autoplay
        // retry, and the list ad place is resumed afterwards.
        getDataForEnterCard();
        if (mChannel != null) {
            AdSdKWrapper.getInstance().resume(mChannel.getListADPlaceId());
        }
    }
    /**
     * Public entry that uses the adapter's own RecyclerView; it does nothing until the adapter has
     * one.
     */
    public void autoPlayIfNeed() {
        if (mAdapter != null && mAdapter.getRecyclerView() != null) {
            autoPlayIfNeed(mAdapter.getRecyclerView(), mAdapter, mData);
        }
    }

    private void preLoadFeedAd(Context context) {
        if (preLoadFeedAdDone) {
            return;
        }
        if (PrireRaStream.canLoadAdFromSDK()) {
            int screenWidth = DataCache.getScreenWidth(context);
            // The ad width is the screen width minus the item padding on both sides, converted by
            // DeviceUtils.px2dp: a 1080 px screen with 24 px padding per side converts 1032 px.
            // Height 0 is passed as the ad position height.
            int margin = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd) * 2;
            int width = DeviceUtils.px2dp(context, screenWidth - margin);
            JJAdManager.getInstance().preLoadFeedAd(mContext.getApplicationContext(), mChannel.getPositionId(), mChannel.getListADPlaceId(), 1, null,
                    new AdPosition.Builder().setWidth(width).setHeight(0).build());
        }
        preLoadFeedAdDone = true;
    }

    @Override
    @Deprecated
    public void onCardStop() {
        mIsEnterRefreshed = false;
    }

    @Override
    public void onCardExit(int sPosition) {
        // The exit position is stored in the static field before the memory cache is cleared; the
        // next getDataForEnterCard reads sFirstPosition + 20 items from cache to rebuild the list.
        sFirstPosition = sPosition;
        DebugLogUtil.d(TAG, "onCardExit-sFirstPosition:" + sFirstPosition);
        mDataProcessHelper.clearMemoryCache();

        // Ads for the list ad place are destroyed on exit and resumed again in onReadyToShow.
        if (mChannel != null) {
            AdSdKWrapper.getInstance().destroy(mChannel.getListADPlaceId());
        }
    }

    @Override
    public void releaseCardImage() {
        if (mAdapter != null) {
            mAdapter.releaseCardItemImage();
        }
    }

    /**
     * Static click path for callers without a presenter. It reports the click as ad (1) or content
     * (2) and routes with no channel, widget params or extras, so the recommendation intent uses
     * the default channel name and no fullscreen video or tracking bundle is added. Any exception
     * is logged and ends the click.
     */
    public static void handleNewsClick(Context context, View view, InfoStreamNewsBean bean) {
        try {
            int cardType = bean.isAd() ? 1 : 2;
            InfoStreamStatisticsPolicy.infosCardItemClickStatistics(context, null, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", bean.getPositionId(), bean.getJjChannelId(),
                    Integer.valueOf(bean.getAccessCp()), bean.getCpKey(), bean.getCpSrc(), cardType, String.valueOf(bean.getDisplay()), bean.getUseScene());
            chooseUsePrireRaDetailPage(context, view, bean, null, null, false, null);
        } catch (Exception e) {
            DebugLogUtil.d("NewsCardViewPresenter", "onItemClick:" + e.getMessage());
        }
    }

    public static void handleNewsImpression(Context context, View view, InfoStreamNewsBean bean) {
        // 3: 广告位, 1: 广告, 2: 普通内容
        int cardType = bean.isAdPlace() ? 3 : bean.isAd() ? 1 : 2;
        InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(context, null, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", bean.getPositionId(), bean.getJjChannelId(),
                bean.getAccessCp(), bean.getCpKey(), bean.getCpSrc(), cardType, "", String.valueOf(bean.getDisplay()), true, bean.getUseScene());
    }

    /**
     * Creates a new adapter over the shared mData, wires the removal, touch and click listeners,
     * then hands it to the callback; each call replaces mAdapter.
     */
    private void initAdapter() {
        mAdapter = new RecyclerViewAdapter(mContext, mData,mChannel, mDarkMode, mPrireRaPage,mCallback);
        mAdapter.setOnViewAdapterCallback(new RecyclerViewBaseAdapter.OnViewAdapterCallback() {
            @Override
            public void onRemoved(NewsCardItem item, int position) {
                // A removed item is also dropped from the helper's cache, so later cache reads
                // follow the list as the user changed it.
                mDataProcessHelper.removeCache(item);
            }
        });
        mAdapter.setOnItemTouchListener(new RecyclerViewBaseAdapter.OnItemTouchListener() {
            @Override
            public boolean onItemTouch(View v, MotionEvent event, NewsCardItem bean, int position) {
                // Records the gesture for click monitoring only; returning false leaves the event
                // to normal click handling.
                mViewWidth = v.getWidth();
                mViewHeight = v.getHeight();
                int action = event.getAction();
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
                    default:
                        break;
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, NewsCardItem item, boolean isDetailPage,@Nullable Map<String, Object> extras) {
                DebugLogUtil.d(TAG, "onItemClick position:" + position);
                // NewsCardItemAd clicks return at once. Only items with data type 13 are cast to
                // InfoStreamNewsBean and handled, and any other type is ignored.
                if (item instanceof NewsCardItemAd) {
                    return;
                }
                if (item.getDataType() == 13) {
                    try {
                        InfoStreamNewsBean bean = (InfoStreamNewsBean) item;
                        boolean isAd = bean.isAd();
                        int cardType = isAd ? 1 : 2;
                        // Unlike handleNewsClick, the presenter's channel object, position id and
                        // channel id are reported instead of the bean's own values.
                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, mChannel, "ticl.h.h.h.h.infostream.BuildConfig.VERSION_NAME", mChannel.getPositionId(), mChannel.getId(),
                                Integer.valueOf(bean.getAccessCp()), bean.getCpKey(), bean.getCpSrc(), cardType, String.valueOf(bean.getDisplay()),bean.getUseScene());
                        // Click monitor URLs are reported once per bean and only when its list is
                        // non-empty. The macros carry the last recorded touch coordinates and the
                        // adapter position.
                        if (!bean.hasReportClick()&&!CommonUtils.isEmpty(bean.getClickMonitorList())) {
                            MonitorReportManager.getInstance().reportClick(bean, getMacroReplaceBean(position));
                        }
                        chooseUsePrireRaDetailPage(mContext, view, bean, mChannel, mPrireRaPage.getPrireRaWidgetParams(), isDetailPage,extras);

                        // History is written only for content, never for ads, and only when the
                        // config supports a history list.
                        if (PrireRaStream.getInstance().getPrireRaConfig().isSupportHistoryList() && !isAd) {
                            DbUtils.insertOrUpdateHistory(bean);
                        }
                        if (mChannel.isBaiduMixed() && !isAd) {
                            // In mixed channels, view type 9 counts as a video click and every
                            // other type as an image-text click.
                            if (bean.getItemViewType() == 9) {
                                BehaviorAnalysisManager.getInstance().reportVideoClick(mChannel.getName());
                            } else {
                                BehaviorAnalysisManager.getInstance().reportImgTxtClick(mChannel.getName());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the cast, the reports or navigation is logged and
                        // skips the remaining steps.
                        DebugLogUtil.d(TAG, "onItemClick:" + e.getMessage());
                    }
                }
                return;
            }
        });
        if (mCallback != null) {
            // The callback receives each new adapter so its RecyclerView shows the rebuilt list.
            mCallback.setAdapter(mAdapter);
        }
    }
    /**
     * Request and creative sizes both use the full screen width and a height of width × 0.557047
     * truncated to int, so 1080 px gives 601. Touch values are the floats from the last gesture
     * formatted by String.valueOf, and refer page is fixed to list.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean replaceBean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        String videoWidth = String.valueOf(screenWidth);



        String videoHeight = String.valueOf((int) (screenWidth * 0.557047F));
        replaceBean.setRqWidth(videoWidth);
        replaceBean.setRqHeight(videoHeight);

        replaceBean.setWidth(videoWidth);
        replaceBean.setHeight(videoHeight);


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
     * Routes a click by checking in order: display 1004, display 1001 to 1003 ads,
     * CustomDetailActivity.start, the click URL, then app download. Each route ends the method
     * once it runs, so one fires per click. A 1001 to 1003 item that is not an ad falls through to
     * the later routes. The listener, VIEW-action and download routes leave the jump flag unset,
     * so returning from them reloads.
     */
    private static void chooseUsePrireRaDetailPage(Context context, View view, InfoStreamNewsBean bean, @Nullable MultiChannel multiChannel, @Nullable PrireRaWidgetParams prireRaWidgetParams, boolean isDetailPage,@Nullable Map<String, Object> extras) {
        String channelKey = bean.getPositionId();
        DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage " + bean);
        if (bean.getDisplay() == 1004) {
            // The cast assumes a display 1004 bean is a CpuNativeCardItem; the hot word it carries
            // is passed to the recommendation channel page.
            String hotWord = ((CpuNativeCardItem) bean).getHotWord();
            Intent intent = new Intent(context, PrireRaCpuRecChannelActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("posId", channelKey);
            intent.putExtra("channelCp", bean.getAccessCp());
            // The recommendation page gets its own channel id and name by appending _recommend, so
            // channel id 5 becomes 5_recommend.
            intent.putExtra("channelId", bean.getJjChannelId() + "_recommend");
            // Default name used when no channel is passed, as happens from handleNewsClick.
            String channelName = "热榜";
            if (multiChannel != null) {
                channelName = multiChannel.getName();
            }
            intent.putExtra("channelName", channelName + "_recommend");
            intent.putExtra("hotWord", hotWord);
            intent.putExtra("isDark", false);
            if (prireRaWidgetParams != null) {
                intent.putExtra("supportAdPadding", prireRaWidgetParams.supportAdPadding());
                intent.putExtra("imageCornerRadius", prireRaWidgetParams.getImageCornerRadius());
            }
            // List ad settings come from the channel's first sub-channel and are added only when
            // its position list is non-null.
            if (multiChannel != null) {
                ChannelBean firstChannel = multiChannel.getFirstChannel();
                if (firstChannel != null) {
                    String adId = firstChannel.getListADPlaceId();
                    List<Integer> integerList = firstChannel.getListADPositionIds();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage adId:" + adId + ", listAdPos:" + integerList);
                    if (integerList != null) {
                        intent.putExtra("listAdId", adId);
                        // 这里需要注意putIntegerArrayListExtra, 如果put的参数为List<Integer>则报类型转换错误，必须装换成ArrayList<Integer>
                        intent.putIntegerArrayListExtra("listAdPos", new ArrayList<>(integerList));
                    }
                }
            }
            context.startActivity(intent);
            InfoStreamManager.getInstance().setIsJumpOtherPage(channelKey,true);
            return;
        }
        if (bean.getDisplay() == 1003 ||
                bean.getDisplay() == 1001 ||
                bean.getDisplay() == 1002) {//Cpu通栏新闻
            DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage 点击百度内容" + bean);
            CpuNativeCardItem cardItem = (CpuNativeCardItem) bean;
            // Ads of these displays are handled by the item itself and stop here; non-ad items
            // continue to the detail routes below.
            if (cardItem.isAd()) {
                if (cardItem.isAppDownload()) {
                    int downProgress = cardItem.getAppDownProgress();
                    AppDownStatus downStatus = cardItem.getAppDownStatus();
                    DebugLogUtil.d("NewsCardViewPresenter", "chooseUsePrireRaDetailPage downStatus:" + downStatus + ", downProgress:" + downProgress);
                    // A running download pauses. A paused, finished, installed or failed download
                    // goes to handleCreativeView. A download not yet started goes to
                    // handleCanClickView when the config's confirm policy is on, and to
                    // handleCreativeView otherwise.
                    if (AppDownStatus.Running == downStatus) {
                        cardItem.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        cardItem.handleCreativeView(view);
                    } else if(AppDownStatus.DownSuccessful == downStatus){
                        cardItem.handleCreativeView(view);
                    } else if(AppDownStatus.InstallSuccessful == downStatus){
                        cardItem.handleCreativeView(view);
                    } else if(AppDownStatus.DownFailed == downStatus){
                        cardItem.handleCreativeView(view);
                    } else if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                        cardItem.handleCanClickView(view);
                    } else {
                        cardItem.handleCreativeView(view);
                    }

                } else {
                    cardItem.handleCanClickView(view);
                }

                InfoStreamManager.getInstance().setIsJumpOtherPage(channelKey,true);
                return;
            }
        }

        // 埋点需要
        Bundle start = null;
        // Extra bundle from the host's event callback, merged into the internal detail intent
        // below.
        if (prireRaWidgetParams != null && prireRaWidgetParams.getPrireRaEventCallback() != null) {
            start = prireRaWidgetParams.getPrireRaEventCallback().getExtra();
        }
        // When the custom detail activity takes the bean, the later URL routes are skipped.
        if (CustomDetailActivity.start(context, channelKey, bean.getJjChannelId(), bean, isDetailPage, true,start)) {
            InfoStreamManager.getInstance().setIsJumpOtherPage(channelKey,true);
            return;
        }

        //非Cpu通栏新闻
        Uri uri = bean.getClickUrl() != null ? Uri.parse(bean.getClickUrl()) : null;
        if (uri != null && !uri.toString().equals("")) {
            // Internal detail page: an implicit intent for the detail URI, limited to this app's
            // package, carrying the bean, the channel and playback flags.
            if (InfoStreamManager.getInstance().isUsePrireRaDetailPage()) {
                Intent intent = new Intent();
                intent.putExtra("intent_pos_id", channelKey);
                intent.putExtra("intent_adwebview_url", bean.getClickUrl());
                intent.putExtra("intent_channel_id", bean.getJjChannelId());
                intent.putExtra("intent_access_cp", bean.getAccessCp());
                intent.putExtra("relation", isDetailPage);

                intent.putExtra("supportFavBtn", !PrireRaStream.isAppMarketAuditMode());

                intent.putExtra("baseNews", bean);
                intent.putExtra("start_scene", 1);
                // slow_play is true only for the channel whose name equals this literal; with no
                // channel it is false.
                intent.putExtra("slow_play", "一起学".equals(multiChannel != null ? multiChannel.getName() : ""));

                // Extras come from the adapter. DetailFullscreen must be a Boolean and
                // ItemClickArea a String, otherwise the defaults false and Others apply. Only a
                // true flag attaches a FullscreenVideo built from the bean's video fields.
                if (extras!=null) {
                    boolean detailFullscreen = false;
                    String itemClickArea = "Others";
                    Object detailFullscreenObj = extras.get("DetailFullscreen");
                    Object itemClickAreaObj = extras.get("ItemClickArea");
                    if (detailFullscreenObj instanceof Boolean) {
                        detailFullscreen = (boolean) detailFullscreenObj;
                    }
                    if (itemClickAreaObj instanceof String) {
                        itemClickArea = (String) itemClickAreaObj;
                    }
                    if (detailFullscreen) {
                        FullscreenVideo fullscreenVideo = new FullscreenVideo()
                                .setPosId(channelKey)
                                .setChannelId(bean.getJjChannelId())
                                .setItemClickArea(itemClickArea)
                                .setvTitle(bean.getTitle())
                                .setvDuration(bean.getVideoDuration())
                                .setvPlayUrl(bean.getVideoUrl())
                                .setvThumbUrl(bean.getVideoThumbUrl());
                        intent.putExtra("fullscreen_video", fullscreenVideo);
                    }
                }

                // 埋点需要
                if (start != null) {
                    intent.putExtras(start);
                }

                intent.setData(Uri.parse("smartapp://prirera/detail"));
                intent.setPackage(context.getPackageName());

                // From an Activity the page opens with request code 1 so a result can come back;
                // otherwise it needs a new task and returns no result.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, 1);
                }

                InfoStreamManager.getInstance().setIsJumpOtherPage(channelKey,true);
                return;
            }
            // Without the internal page, a host listener takes the click instead of any intent.
            if (InfoStreamManager.getInstance().getClickDetailPageListener() != null) {
                InfoStreamManager.getInstance().getClickDetailPageListener().onDetailPageClick(bean);
                return;
            }
            // Fallback: a package-scoped custom VIEW action with the position id as category and
            // the click URL as data.
            Intent intent = new Intent(context.getPackageName() + ".smart.system.info.action.VIEW");
            intent.setPackage(context.getPackageName());
            intent.addCategory(channelKey);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            // With no click URL, only beans flagged as app downloads with a download URL act, by
            // clicking the controller built for the card's download layout; a null controller does
            // nothing.
            if (bean.getAppDownloadUrl() != null && bean.isAppDownload()) {
                DownloadLayout downloadLayout = (DownloadLayout) view.findViewById(R.id.cards_bigImage_download_layout);
                AppDownloadController controller = AppDownloadControlManager.getInstance(context).buildController(bean, channelKey, downloadLayout);
                if (controller != null) {
                    controller.performClick();
                }
            }
        }
    }

    //from bottom Pull To Refresh
    private void getDataForBottomRefresh(final String bottomPullType) {
        Worker worker = mWorkerPool.getWorker(BOTTOM_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForBottomRefresh worker != null");
            return;
        }
        // The last NewsEntry, together with the count of content items after it, is taken on the
        // calling thread before the worker starts and is sent with the network request.
        final NewsEntry lastNewsEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForBottomRefresh lastNewsEntry:" + lastNewsEntry);
        worker = new Worker(BOTTOM_REFRESH) {
            @Override
            protected void runTask() {
                DebugLogUtil.d(TAG, "getDataForBottomRefresh begin");
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                mAdapter.getItemCount();
                InfoStreamResult cacheResult;
                // Hot word channels never read the bottom cache; the Exception result sends them
                // on to the network branch.
                if(mIsHotWordChannel){
                    cacheResult = new InfoStreamResult(Result.Exception, null);
                }else{
                    cacheResult = mDataProcessHelper.getDataFromCacheBottom(mSupportCache);
                }
                    DebugLogUtil.d(TAG, "getDataForBottomRefresh InfoStreamResult:" + cacheResult);
                if (Result.Exception == cacheResult.getResult()) {
                    // When offline, footer code 1 is shown after 500 ms; network and cache results
                    // update at once.
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        result.setResult(Result.No_net);
                        updateUIWhenBottomRefresh(result, 500);
                    } else {
                        result = mDataProcessHelper.getAllDataForRefreshBottom(mContainerType,bottomPullType,mSupportCache, lastNewsEntry);
                        // The refresh time is recorded after every network load, whether it
                        // succeeded or not.
                        InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());

                        updateUIWhenBottomRefresh(result, 0);//结束Loading
                    }
                } else {
                    // 从缓存中获取
                    updateUIWhenBottomRefresh(cacheResult, 0);//结束Loading
                }
            }
        };
        mWorkerPool.execute(worker);
    }


    //进入刷新
    private void getDataForEnterCard() {
        // The displayed count is read on the calling thread before the worker runs, and the worker
        // decides from this captured value.
        int curDataSize = calculateDataSize();
        DebugLogUtil.d(TAG, "getDataForEnterCard <start> curDataSize:" + curDataSize);
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                // Hot word channels only ask for a refresh when empty. A due auto refresh with
                // network asks for a refresh. Otherwise an empty list is filled from cache, with a
                // refresh requested on a cache miss, and a non-empty list only retries autoplay.
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForEnterCard-needCount:" + needCount + ", curDataSize:" + curDataSize + ", foreground:" + mCallback.isForeground());
                if (mChannel.isHotWordChannel()) {//如果热词，则加载网络板块
                    if (curDataSize < 1) {
                        showRefreshView("enter_refresh");
                    }
                    return;
                }
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                boolean isNeedAutoRefresh = InfoStreamDataRefresh.isInfoDataNeedAutoRefresh(mContext, mChannel.getId());
                DebugLogUtil.d(TAG, "getDataForEnterCard 是否要刷新:" + isNeedAutoRefresh + ", isNetworkAvailable:" + isNetworkAvailable + ", mCheckAutoRefresh:" + mCheckAutoRefresh);
                // Once mCheckAutoRefresh is false, a due auto refresh is dropped whenever items
                // are shown, while an empty list still gets it. For example, a first enter with
                // data and a due refresh refreshes, but a later enter with data does not.
                isNeedAutoRefresh = !mCheckAutoRefresh && curDataSize > 0 ? false : isNeedAutoRefresh;
                if (isNeedAutoRefresh && isNetworkAvailable) {
                    mDataProcessHelper.resetCount();
                    // The worker removes itself before requesting a refresh, so
                    // getDataForTopRefresh, which returns while getWorker(TOP_REFRESH) finds a
                    // worker, is not blocked by this task.
                    mWorkerPool.remove(this);
                    showRefreshView("enter_refresh");

                    mCheckAutoRefresh = false;
                } else {
                    if (curDataSize < 1) {
                        //没有数据,从缓存取数据
                        InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache,mChannel.isTopicEnable());
                        if (Result.Exception == result.getResult()) {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存无数据");
                            showRefreshView("enter_refresh");
                        } else {
                            DebugLogUtil.d(TAG, "getDataForEnterCard 缓存有数据");
                            updateUI(result);
                        }
                    } else {
                        // Existing data is kept. Only autoplay is rechecked, posted to the main
                        // thread because it reads the RecyclerView.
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

    // 切换频道
    @Deprecated
    private void getDataForSwitchChannelCard() {
        // Shows cached data first, then asks for a refresh when online and the switch-channel
        // interval says so; a cache miss asks for a refresh directly.
        Worker worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                int needCount = sFirstPosition + 20;
                DebugLogUtil.d(TAG, "getDataForSwitchChannelCard-needCount:" + needCount);
                InfoStreamResult result = mDataProcessHelper.getDataFromCache(0, needCount, mSupportCache, false);
                if (Result.Exception == result.getResult()) {
                    showRefreshView("enter_refresh");
                } else {
                    updateUI(result);
                    if (!NetWorkUtils.isNetworkAvailable(mContext)) {
                        //无网络
                    } else {
                        boolean needRefresh = InfoStreamDataRefresh.isInfoDataNeedSwitchChannelRefresh(mContext, mChannel.getId());
                        DebugLogUtil.d(TAG, "getDataForChangeChannel needRefresh:" + needRefresh);
                        if (needRefresh) {
                            mDataProcessHelper.resetCount();
                            showRefreshView("enter_refresh");
                        }
                    }
                }
            }
        };
        mWorkerPool.execute(worker);
    }

    //from top pull to refresh
    private void getDataForTopRefresh(final boolean isByHandleMsg, final String allowChannel) {
        // Returns without loading while the pool still holds a TOP_REFRESH worker, which may also
        // be one started by getDataForEnterCard.
        Worker worker = mWorkerPool.getWorker(TOP_REFRESH);
        if (worker != null) {
            DebugLogUtil.d(TAG, "getDataForTopRefresh,worker != null");
            return;
        }
        // lastEntry is captured on the calling thread. isByHandleMsg is passed to the helper and
        // also makes updateUIFromTop clear the list before applying the result.
        final NewsEntry lastEntry = getLastEntry();
        DebugLogUtil.d(TAG, "getDataForTopRefresh lastNewsEntry:" + lastEntry + ", isForeground:" + mCallback.isForeground() + ", clearCache:" + isByHandleMsg + ", type:" + allowChannel);
        worker = new Worker(TOP_REFRESH) {
            @Override
            protected void runTask() {
                InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
                // Offline pulls finish with No_net and leave the refresh time unchanged.
                if (!isNetworkAvailable) {
                    result.setResult(Result.No_net);
                    updateUIWhenTopRefresh(result, isByHandleMsg);
                } else {
                    result = mDataProcessHelper.getAllDataForRefreshTop(isByHandleMsg, allowChannel,mContainerType,mSupportCache, lastEntry);

                    InfoStreamDataRefresh.setInfoCardRefreshTime(mContext, mChannel.getId());
                    updateUIWhenTopRefresh(result, isByHandleMsg);
                }
                return;
            }
        };
        mWorkerPool.execute(worker);
    }

    private void getDataWhenScrollEnd(final int scrollPosition) {
        DebugLogUtil.d(TAG, "getDataWhenScrollEnd <start> count:" + scrollPosition);
        // mData is copied here on the main thread, because the main thread clears and refills it
        // while the worker runs.
        final List<NewsCardItem> snapshot = new ArrayList<>(mData);
        mWorkerPool.execute(new Worker(CLEAR_CACHE) {
            @Override
            protected void runTask() {
                // With scroll position 30 and cache number 20, pos is 50: a 45-item list is left
                // alone, and a 60-item list keeps its first 50.
                int pos = scrollPosition + getCacheNumber();
                int size = snapshot.size();
                DebugLogUtil.d(TAG, "getDataWhenScrollEnd pos:" + pos + ", data.size:" + size);
                if (size < pos) {
                    return;
                }
                try {
                    // subList is a view over the snapshot, so it is copied for the helper.
                    List<NewsCardItem> cur = snapshot.subList(0, pos);
                    List<NewsCardItem> dst = new ArrayList<>(cur);

                    // The helper's memory is trimmed against the kept items, then the list is
                    // reread from cache with exactly the kept count.
                    mDataProcessHelper.clearInvalidMemory(dst);
                    InfoStreamResult cacheData = mDataProcessHelper.getDataFromCache(0, dst.size(), mSupportCache, false);
                    DebugLogUtil.d(TAG, "onCardScrollEnd cacheData:" + (cacheData.getNewsList() == null ? "null" : "" + cacheData.getNewsList().size()));
                    updateUIWhenScrollEnd(cacheData);
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, e.getMessage());
                }
            }
        });

    }

    @Nullable
    private NewsEntry getLastEntry() {
        NewsEntry entry = null;
        int number = 0;
        for (int i = mData.size() - 1; i >= 0; i--) {
            Object item = mData.get(i);
            if (item instanceof BottomBean) {
                continue;
            }
            if (item instanceof NewsEntry) {
                entry = (NewsEntry) item;
                break;
            }

            if (item instanceof IBaseNews) {
                IBaseNews bean = (IBaseNews) item;
                if (!bean.isAd() && !bean.isAdPlace()) {
                    ++number;
                }
            }
        }

        if (entry != null) {
            entry.setNumberBehind(number);
        }
        return entry;
    }

    private void showRefreshView(final Object type) {
        // Posted to the main thread because workers call it; the callback decides what each
        // refresh type triggers.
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
     * 从底部刷新回来之后进行界面的刷新
     */
    private void updataUIFromBottom(InfoStreamResult result) {
        DebugLogUtil.d(TAG, "updataUIFromBottom result:" + result);
        if (Result.Success == result.getResult()) {
            // The result list replaces mData and a footer is appended, and insertion starts at the
            // old footer's slot: 20 items plus footer (21) growing to 30 plus footer (31) notifies
            // 10 inserted at 20. An equal or smaller size, or a hot word channel, takes a full
            // refresh. Failures keep the list and change only the footer code.
            int preSize = mData.size();

            mData.clear();
            mData.addAll(result.getNewsList());
            addBottomItem(result);
            int afterSize = mData.size();

            if (afterSize > preSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeInserted(preSize - 1, afterSize - preSize);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else if (Result.Exception == result.getResult()) {
            updateLastItem(2);//FootView 设置加载失败
        } else if (Result.No_net == result.getResult()) {
            updateLastItem(1);//FootView 设置没有网络
        }
    }


    private void updateUIWhenBottomRefresh(final InfoStreamResult result, int delay) {
        // The delay only matters for the offline case (500 ms); the empty view is hidden even when
        // the result failed.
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

    /**
     * 更新上拉刷新时的FootView
     */
    private void updateLastItem(final int type) {
        // Changes only the adapter's footer view state; mData is left untouched.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.updateFootView(type);
            }
        });
    }

    /**
     * 插入数据后界面最底部添加FootView
     */
    private void addBottomItem(InfoStreamResult result) {
        // Footer codes are 1 for offline, 2 for failure, 0 after success and -1 for hot word
        // channels. Callers run this right after addAll, so the footer ends up as the last item.
        if (Result.No_net == result.getResult()) {
            mData.add(new BottomBean(1));
        } else if (Result.Exception == result.getResult()) {
            mData.add(new BottomBean(2));
        } else {
            //热点频道不需要底部
            mData.add(new BottomBean(mIsHotWordChannel? -1:0));
        }
    }

    /**
     * 滑动停止动态更新界面
     */
    private void updateUIWhenScrollEnd(final InfoStreamResult result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromScrollEnd(result);
            }
        });
    }

    private void updateUIFromScrollEnd(InfoStreamResult result) {

        DebugLogUtil.d(TAG, "updateUIFromScrollEnd:" + result.getResult());
        // Only a successful cache read changes the list; any other result leaves the list and its
        // footer as they were.
        if (Result.Success == result.getResult()) {
            int preSize = mData.size();

            mData.clear();
            mData.addAll(result.getNewsList());
            // afterSize is taken before the footer is added, while preSize includes the old one.
            // Example: 31 to 20 items plus footer notifies 10 removed starting at 20.
            int afterSize = mData.size();
            DebugLogUtil.d(TAG, "updateUIFromScrollEnd mData:" + mData.size());
            addBottomItem(result);
            if (afterSize < preSize && !mIsHotWordChannel) {
                mAdapter.notifyItemRangeRemoved(afterSize, preSize - afterSize - 1);
            } else {
                // Growth, equal size or a hot word channel triggers a full refresh instead of a
                // range removal.
                mAdapter.notifyDataSetChanged();
            }
            if (mCallback != null) {
                mCallback.showEmptyView(false);
            }
        }
    }

    /**
     * Posts a cache result from the enter path to the main thread.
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
     * Used after an enter-time cache read: it replaces the list, resets the channel's last bottom
     * ad position, scrolls to the top and retries autoplay. Without an adapter the list is filled
     * but nothing is notified.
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

    private void updateUIWhenTopRefresh(final InfoStreamResult result, final boolean isByHandleMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateUIFromTop(result, isByHandleMsg);
            }
        });
    }

    private void updateUIFromTop(InfoStreamResult result, boolean isByHandleMsg) {
        DebugLogUtil.d(TAG, "updateUIFromTop result:" + result);
        // With isByHandleMsg the list is cleared and shown empty first, so a failed reload leaves
        // an empty list and the empty view.
        if (isByHandleMsg) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A non-empty success replaces the list, releases cached ad views of the result's channel,
        // resets the last bottom ad position and scrolls to the top; an empty success keeps the
        // old items.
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
        } else if (mData.isEmpty() && mCallback != null) {
            mCallback.showEmptyView(true);
        }
        // The hint is built from the count after the changes above and is always passed to
        // setRefreshComplete, success or not.
        String hintText = getHintText(result, calculateDataSize());
        if (mCallback!=null) {
            mCallback.setRefreshComplete(hintText);
        }
    }

    /**
     * Offline and failure take precedence over the count. A success shows the number of displayed
     * items, which after an empty success is the count of old items kept, and zero gives the
     * no-data text.
     */
    private String getHintText(InfoStreamResult result, int recommondCount) {
        DebugLogUtil.d(TAG, "getHintText-->recommondCount " + recommondCount);
        Result result1 = result.getResult();
        String hintText;
        if (Result.No_net == result1) {
            hintText = mContext.getString(R.string.smart_info_no_net);
        } else if (Result.Exception == result1) {
            hintText = mContext.getString(R.string.smart_info_data_load_fail);
        } else if (recommondCount > 0) {
            hintText = mContext.getString(R.string.smart_info_refresh_count_hint, recommondCount);
        } else {
            hintText = mContext.getString(R.string.smart_info_no_data);
        }
        return hintText;
    }



    /***
     * 计算总数
     *
     * @return 数据条数，不含底部的FootView
     */
    public int calculateDataSize() {
        return getDataCount();
    }

    public void setContainerType(int containerType) {
        mContainerType = containerType;
    }

    public void setCpuNativeDataLoader(CpuNativeDataLoader dataLoader) {
        if (mDataProcessHelper != null) {
            mDataProcessHelper.setCpuNativeDataLoader(dataLoader);
        }
    }

    public void setIgnoreJumpOtherPage(boolean ignore) {
        mIgnoreJumpOtherPage = ignore;
    }

    /**
     * Read only when an adapter is created, so a change applies from the next initAdapter.
     */
    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    /**
     * Checks the global switch, the config, the channel's play settings, that the page is resumed
     * and in front, and that data exists. Any failed check ends the call without queuing a retry.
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
        if ((!this.mChannel.isDirPlayChannel() && !PrireRaStream.getInstance().isListPageForcePlayVideo()) || !mChannel.isAutoPlayVideo()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mChannel.isDirPlayChannel()) return");
            return;
        }
        if (!this.mCallback.isResume()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isResume()) return");
            return;
        }
        if (!this.mCallback.isForeground()) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (!this.mCallback.isForeground()) return");
            return;
        }
        if (CommonUtils.isEmpty(data)) {
            DebugLogUtil.d(TAG, "autoPlayIfNeed if (CommonUtils.isEmpty(data)) return");
            return;
        }

        // Assumes a LinearLayoutManager; with no layout manager nothing happens and no retry is
        // queued.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (linearLayoutManager != null) {
            int visibleItemCount = linearLayoutManager.getChildCount();
            int totalItemCount = linearLayoutManager.getItemCount();
            int firstVisibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemCount);
            boolean relayoutCompletely = false;
            if (viewHolder instanceof CardsItemBaseViewHolder) {
                CardsItemBaseViewHolder holder = (CardsItemBaseViewHolder) viewHolder;
                // The layout counts as settled when the first visible holder shows the same object
                // as data at that position and the adapter's item count equals the list size, for
                // example 31 in both after a reload.
                if (holder.getNewsBean() != null && holder.getNewsBean()==CommonUtils.getListIndex(data, firstVisibleItemCount) && totalItemCount == data.size()) {
                    relayoutCompletely = true;
                }
            }
            boolean computingLayout = recyclerView.isComputingLayout();
            boolean inLayout = recyclerView.isInLayout();
            DebugLogUtil.d(TAG, "autoPlayIfNeed visibleItemCount:" + visibleItemCount + ", totalItemCount:" + totalItemCount + ", relayoutCompletely:" + relayoutCompletely);
            // Visible positions are handed to the adapter only when the layout is settled and the
            // RecyclerView is not computing or running a layout.
            if (relayoutCompletely && !computingLayout && !inLayout) {
                int[] rvVisiblePosition = ViewUtils.getRvVisiblePosition(recyclerView, null);
                DebugLogUtil.d(TAG, "updateUIFromResume rvVisiblePosition:" + rvVisiblePosition);
                adapter.notifyVisibleItemPositionChanged(recyclerView, rvVisiblePosition[0], rvVisiblePosition[1], rvVisiblePosition[2], rvVisiblePosition[3]);
            } else {
                // 列表尚未完成布局，稍后重试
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
