/*
 * Adapts a list of news cards to a RecyclerView and coordinates video auto-play and tap-hint
 * prompts as the list scrolls. getItemViewType maps each item to a display code, and
 * onCreateViewHolder turns that code into a layout and holder class. onBindViewHolder records
 * which holder shows which item in mAttachedHolders and sends exposure statistics. The owning view
 * reports scrolls and visible-range changes through notifyScrolled and
 * notifyVisibleItemPositionChanged. These search mAttachedHolders for video holders, release ones
 * that left the screen, and post delayed runnables on the RecyclerView that start playback or show
 * a hint, while item removal is put off until the RecyclerView is not computing layout.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuVideoViewHolder;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.event.NetworkChangeManager;
import tibl.f.f.f.f.infostream.common.thread.WorkerPool;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.infostream.newscard.ClickableTipsUtils;
import tibl.f.f.f.f.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemTopicHolder;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemVideoHolder;
import tibl.f.f.f.f.infostream.newscard.item.FootViewHolder;
import tibl.f.f.f.f.infostream.newscard.item.IVideoViewHolder;
import tibl.f.f.f.f.infostream.newscard.presenter.MonitorReportManager;
import tibl.f.f.f.f.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * Builds on RecyclerViewBaseAdapter, which supplies mData, mContext, mRecyclerView, the item click
 * and touch listeners, the adapter callback and the footer holder field used below.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {



    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Shared by every adapter instance in the process, so the offline toast in
     * notifyVisibleItemPositionChanged appears at most once per channel id; entries are only ever
     * added here, never removed.
     */
    private static final HashMap<String/*频道Id*/, Boolean/*是否已提示过*/> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();
    private final NewsCardViewCallback mAbsCardView;
    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;
    private boolean mDarkMode;
    private MultiChannel mMultiChannel;
    protected PrireRaPage mPrireRaPage;


    /**
     * Maps each bound item to the holder showing it. It is filled in onBindViewHolder and cleared
     * per holder in onViewRecycled, and it is the only thing the video and hint searches scan, so
     * a holder missing from it is never auto-played or hinted.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();



    /**
     * darkMode is passed to the base adapter and also kept here, because every holder built in
     * onCreateViewHolder receives it together with the shared image manager and the page.
     */
    public RecyclerViewAdapter(Context context, List data, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback cardView) {
        super(context, data, darkMode);
        this.mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = cardView;
        // One image manager serves all card holders, caching under the prireRa/imageCache folder
        // of the data cache path; releaseCardItemImage frees it.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 0.0625f, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items of data type 13 are news beans whose display code is the view type; every other
        // item, such as the footer, gets type 14.
        NewsCardItem item = mData.get(position);
        if (item.getDataType() == 13) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            // A flagged big-image item (flag 1, display 2) is rewritten to -10 so it gets the
            // big-image ad layout. The change is stored in the bean, so later calls for it return
            // -10 without reaching this check.
            if (newsBean.getFlag() == 1 && newsBean.getDisplay() == 2) {
                newsBean.setDisplay(-10);
            }
            return newsBean.getDisplay();
        } else {
            // 其它item
            return 14;
        }
    }

    /**
     * Builds macro values for exposure monitor URLs. Requested and ad sizes both use the screen
     * width and a height of width × 0.557047; for example, 1080 px wide gives a height of 601
     * after the int cast. All eight touch-coordinate macros are "0.0", since the only caller
     * reports an exposure, not a tap.
     */
    private MacroReplaceBean getMacroReplaceBean(int position){
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        final int screenWidth = DeviceUtils.getScreenWidth(mContext);
        final int screenHeight = (int)(screenWidth * 0.557047f);
        String fv = Float.toString(0);
        String rqWidth = String.valueOf(screenWidth);
        String rqHeight = String.valueOf(screenHeight);
        String adWidth = rqWidth;
        String adHeight = rqHeight;
        macroReplaceBean.setRqWidth(rqWidth);
        macroReplaceBean.setRqHeight(rqHeight);
        macroReplaceBean.setWidth(adWidth);
        macroReplaceBean.setHeight(adHeight);
        macroReplaceBean.setDnX(fv);// 广告点击按下x坐标
        macroReplaceBean.setDnY(fv);// 广告点击按下y坐标
        macroReplaceBean.setUpX(fv);// 广告点击抬起x坐标
        macroReplaceBean.setUpY(fv);// 广告点击抬起y坐标
        macroReplaceBean.setDnAX(fv);// 按下时相对广告位置用百分比表示的x 坐标
        macroReplaceBean.setDnAY(fv);// 按下时相对广告位置用百分比表示的y 坐标
        macroReplaceBean.setUpAX(fv);// 抬起时相对广告位置用百分比表示的x 坐标
        macroReplaceBean.setUpAY(fv);// 抬起时相对广告位置用百分比表示的y 坐标
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    /**
     * 通知列表滚动了
     */
    public void notifyScrolled(@NonNull RecyclerView rv, int dxByX, int dyByY) {
        // Any scroll cancels both pending runnables; they are posted again, if still wanted, by
        // the next notifyVisibleItemPositionChanged call.
        rv.removeCallbacks(mPendingAutoPlayRunnable);
        rv.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * 通知第一个可见item的位置改变了
     *
     * @param firstItemPosition 第一个显示的
     * @param firstItemPositionCompletely 第一个完全显示的
     */
    public void notifyVisibleItemPositionChanged(RecyclerView rv, int firstItemPosition, int lastItemPosition, int firstItemPositionCompletely, int lastItemPositionCompletely) {

        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstItemPosition, firstItemPositionCompletely, lastItemPositionCompletely, lastItemPosition, mAttachedHolders.size());

        // 当前完全显示的item-viewHolder，下面会寻找第一个viewHolder，如果有的话，会尝试播放它
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;

        // 尝试自动播放视频
        // 此变量记录是否做过视频定时播放或定时取消判断
        boolean tryAutoPlayVideo = false;
        // Auto-play needs to be enabled globally, in the remote config and for this channel, and
        // the channel must either play directly or the list page must force video play.
        if (PrireRaStream.isGlobalAutoPlay() && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && ((mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && mMultiChannel.isAutoPlayVideo())) { // 可直接播放的频道、列表页强制播放视频
            final boolean isNetConnected = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            tryAutoPlayVideo = true;

            // This is the first fully visible video card, or null when the first video card in
            // that range cannot play directly.
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstItemPositionCompletely, lastItemPositionCompletely);

            // A holder that currently has the focused video view must give it up if it is not the
            // card chosen to play. Off-screen ones (above the first or below the last partly
            // visible position) stop playback and drop their bottom ad; on-screen ones release
            // only when another card is about to take over.
            IVideoViewHolder videoViewFocusVh = findHasSmartVideoViewFocusVideoViewHolder();
            if (videoViewFocusVh != null) {
                if (firstCompletelyVisibleVideoVh != videoViewFocusVh) { // 如果找到不同item的SmartView就必须释放
                    boolean isTop = videoViewFocusVh.getPosition() < firstItemPosition;
                    boolean isBottom = videoViewFocusVh.getPosition() > lastItemPosition;
                    if (isTop || isBottom) {  // 非屏幕可视区的，马上销毁
                        videoViewFocusVh.releaseVideoIfPlaying();
                        videoViewFocusVh.removeBottomAd(false, false);
                    } else if (firstCompletelyVisibleVideoVh != null) {
                        // 正在播放的，并且是可播放视频才释放
                        videoViewFocusVh.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            // Playback starts 500 ms after the latest visible-range change. Removing the earlier
            // post first means a quick series of changes plays only the last chosen card.
            if (firstCompletelyVisibleVideoVh != null) {
                if (isNetConnected) {
                    // 移除之前定时任务
                    rv.removeCallbacks(mPendingAutoPlayRunnable);
                    // 重新计时
                    rv.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500L);
                } else {
                    // Without network, a one-time toast per channel is shown and the method
                    // returns here, so the tap-hint logic below is skipped for this change.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), Boolean.TRUE);
                    }
                    return;
                }
            }
        }

        // Tap hints need support switched on, no app market audit mode, a direct-play or
        // force-play channel, a pass from the alive-days check, and a channel that does not
        // auto-play; this branch and the auto-play one above ask opposite things of
        // isAutoPlayVideo.
        boolean isSupportClickableTips = PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && ((mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && !mMultiChannel.isAutoPlayVideo())
                && ClickableTipsUtils.getInstance().checkAliveDaysCase();
        if (isSupportClickableTips) {
            // The search result from the auto-play branch is reused when that branch ran.
            if (!tryAutoPlayVideo) { // 如果自动播放视频没有赋值就重新查找一次
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstItemPositionCompletely, lastItemPositionCompletely);
            }

            IVideoViewHolder playingVideoViewHolder = findPlayingVideoViewHolder();
            IVideoViewHolder clickableTipsShowingVh = findClickableTipsShowingViewHolder();

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + clickableTipsShowingVh + ", 正在播放...:" + playingVideoViewHolder);
            // 检查是隐藏点击引导
            if (clickableTipsShowingVh != null) {
                // A showing hint is hidden once its card lies above the first fully visible
                // position or below the last partly visible one. For example, with positions 3..6
                // fully visible and 2..7 visible, a hint on 2 is hidden but a hint on 7 stays.
                boolean lessThanFirst = clickableTipsShowingVh.getPosition() < firstItemPositionCompletely;
                boolean greaterThanLast = clickableTipsShowingVh.getPosition() > lastItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    clickableTipsShowingVh.hideClickableTips();
                }
            }

            // 显示点击引导
            if (playingVideoViewHolder == null) {  // 有视频在播放中，就不显示点击引导了
                if (firstCompletelyVisibleVideoVh != null) {
                    postRunnableClickableTips(rv, firstCompletelyVisibleVideoVh);
                }
            }
        }
    }

    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstItemPositionCompletely, int lastItemPositionCompletely) {
        // Scans the fully visible range in list order, skipping missing, hidden and non-video
        // holders. The first video holder decides the result, so if it cannot play directly the
        // method returns null even when a later one could. A range whose first position is greater
        // than its last finds nothing.
        for (int index = firstItemPositionCompletely; index <= lastItemPositionCompletely; index++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, index);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                // 过滤掉空的、隐藏的vh
                if (viewHolder == null || viewHolder.isHidden()) continue;
                if (viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                    if (videoViewHolder.canPlayDirectly()) {
                        return videoViewHolder;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        // Returns the first match in HashMap iteration order, which is not list order, so if
        // several holders match, which one is returned is not defined by position.
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.hasSmartVideoViewFocus()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // This is the same unordered scan as above, matching a holder whose video is playing.
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.isVideoPlaying()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        // This is the same unordered scan again, matching a holder whose tap hint is on screen.
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.isClickableTipsShowing()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * A single runnable is shared for auto-play, and setArg replaces its holder on each post.
     * Callers remove the earlier post first, so only the most recent holder gets playIfNeed.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            // 检查是自动播放
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * This runnable is shared the same way for tap hints and is cancelled by touch-down, by
     * scrolling and by postRunnableClickableTips itself.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            // 显示点击引导
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    /**
     * Restarts a 3000 ms countdown for the given holder, dropping any hint still pending for
     * another holder.
     */
    private void postRunnableClickableTips(RecyclerView rv, IVideoViewHolder viewHolder) {
        // 移除之前定时任务
        rv.removeCallbacks(mRunnableClickableTips);
        // 重新计时
        rv.postDelayed(mRunnableClickableTips.setArg(viewHolder), 3000L);
    }

    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    /**
     * Does nothing until the adapter has a RecyclerView. position is only logged, because
     * preRemoveItem looks the index up again from mData.
     */
    public void removeItem(final NewsCardItem baseNews, int position) {
        if (mRecyclerView != null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, position, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    /**
     * RecyclerView在compute时不能执行remove操作，延迟执行remove,直到不在compute
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            // The index is looked up on every attempt, so a retry after the item was already
            // removed finds -1 and stops.
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects adapter change notifications while it computes layout, so
                // the removal is retried every 200 ms until layout is done.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200L);
                } else {
                    // Removing from the data before notifyItemRemoved keeps the item count in step
                    // with what the RecyclerView expects; the callback then receives the old
                    // index.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }
                }
            }
        }
    }

    /**
     * The map is keyed by item, so binding the same item again replaces its holder; a holder's
     * earlier key stays until that holder is recycled.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        // Removes every entry that points at this holder instance, compared by reference, through
        // the iterator so that removing during the scan is allowed.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> holderEntry = iterator.next();
            if (viewHolder == holderEntry.getValue()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        NewsCardItem newsCardItem = mData.get(position);

        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);

        // Registers the pair so that the visible-range searches can reach this holder as soon as
        // it is bound.
        bindDataToVH(newsCardItem, viewHolder);

        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);// item点击监听
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        // 新闻数据类
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            int adType = newsBean.isAd() ? 1 : 2; // 1:广告;2:新闻

            // 过滤无效数据,不进行infos 上报
            if (!newsBean.isInvalid()) {
                // Exposure statistics are sent on every bind, so a card scrolled away and back is
                // counted again; isForeground records whether the host was resumed and in front at
                // that moment.
                boolean isForeground = mAbsCardView.isResume() && mAbsCardView.isForeground();  // 是否显示在前台，可见区域
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), adType, "", String.valueOf(newsBean.getDisplay()), isForeground,newsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }
            // Monitor exposure is reported only for beans not yet marked as reported that have at
            // least one monitor entry, using the list-position macros from getMacroReplaceBean.
            if (!newsBean.hasReportExposure() && !CommonUtils.isEmpty(newsBean.getExposureMonitorList())){
                MonitorReportManager.getInstance().reportExposure(newsBean,getMacroReplaceBean(position));
            }

        }
    }

    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CardsItemBaseViewHolder vh = null;
        // Each view type from getItemViewType selects a layout and holder class; unknown codes
        // fall back to the pure-text card, the same as type 1.
        switch (i) {
            case 1: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                vh = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 2: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, viewGroup, false);
                vh = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case -10: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, viewGroup, false);
                vh = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 3: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, viewGroup, false);
                vh = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 4: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, viewGroup, false);
                vh = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 5: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, viewGroup, false);
                vh = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 6: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, viewGroup, false);
                vh = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 9: {
                // 视频播放样式
                View view = mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ? mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, viewGroup, false) : mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, viewGroup, false);
                vh = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case -22: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, viewGroup, false);
                vh = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case -23:{
                View view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, viewGroup, false);
                vh = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case -21: {
                View view;
                // Ad placeholders use the padded layout only when the widget parameters allow
                // padding around ads.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) { // 是否支持广告四周的padding
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, viewGroup, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, viewGroup, false);
                }
                vh = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 1001: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, viewGroup, false);
                vh = new CpuOneImageViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 1002: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, viewGroup, false);
                vh = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 1003: {
                View view = mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ? mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, viewGroup, false) : mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, viewGroup, false);
                vh = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 1004: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, viewGroup, false);
                vh = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            case 14: {
                // 底部刷新的view
                View view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, viewGroup, false);
                // 建立FootView
                vh = mFootViewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;

            default:
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                vh = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }
        if (vh != null) {
            // Every holder gets the channel, a back reference to this adapter and the widget's
            // text sizes before it is returned.
            vh.setInfoStreamChannelBean(mMultiChannel);
            vh.setAdapter(this);
            vh.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return vh;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        // The holder's own attach hook runs after the base adapter has handled the event.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        // The holder's own detach hook likewise runs after the base adapter.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        // After the holder's own recycle hook, the holder is dropped from mAttachedHolders so the
        // video and hint searches no longer see it.
        holder.onViewRecycled();

        unBindDataToVH(holder);
    }
}
