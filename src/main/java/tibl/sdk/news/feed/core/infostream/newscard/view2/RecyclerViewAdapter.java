/*
 * Adapter for a news-card feed that turns NewsCardItem entries into typed view holders and
 * schedules video auto-play and click-guide tips around them. getItemViewType picks a type from
 * the item, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * it and reports exposure. Bound holders are tracked in an item-to-holder map that is filled on
 * bind and emptied on recycle; the visibility callbacks search that map for video holders to play,
 * release or tip. Delayed actions run through two shared runnables posted on the RecyclerView, and
 * scrolling or touching cancels them before they fire.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuVideoViewHolder;
import tibl.g.g.g.g.infostream.common.data.DataCache;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.event.NetworkChangeManager;
import tibl.g.g.g.g.infostream.common.thread.WorkerPool;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.DeviceUtils;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.lib.core.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemTopicHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemVideoHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.FootViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.item.IVideoViewHolder;
import tibl.g.g.g.g.infostream.newscard.presenter.MonitorReportManager;
import tibl.g.g.g.g.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * Description: RecyclerView Adapter 根据类型显示不同ui
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Shared by every adapter instance and keyed by channel id, so the "network not connected"
     * toast during auto-play appears once per channel for the life of the process, not once per
     * scroll.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    private final NewsCardViewCallback mAbsCardView;
    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    // 单线程工作池
    private WorkerPool mWorkerPool;
    private MultiChannel mMultiChannel;
    private boolean mDarkMode;
    protected PrireRaPage mPrireRaPage;
    /**
     * Maps each bound item to the holder showing it; lookups go through NewsCardItem equals and
     * hashCode, so equal items share one entry and the last bound holder wins.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * Each adapter gets its own bitmap display manager with a disk cache under the shared cache
     * path, plus a one-thread worker pool.
     */
    public RecyclerViewAdapter(Context context, List mData,
            MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, mData, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath()
                + "/prireRa/imageCache",
                0.0625F, true);
        mWorkerPool = new WorkerPool(1);
    }

    /**
     * Records the holder now showing this item; the visibility searches below only see holders
     * registered here.
     */
    @SuppressWarnings("ConstantConditions")
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    /**
     * Scans the whole map and drops every entry whose holder is this exact instance (reference
     * comparison), since the item key is not known at recycle time.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        Iterator iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = (Map.Entry<NewsCardItem, CardsItemBaseViewHolder>) iterator.next();
            if (viewHolder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    /**
     * A touch cancels any click guide still waiting on its 3 s delay, after the base class has
     * handled the touch.
     */
    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * Scrolling cancels both the pending auto-play and the pending click guide, so neither fires
     * for a card that may have moved away.
     */
    @SuppressWarnings("ConstantConditions")
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        // 滚动时取消延迟显示点击引导
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * 可见item的position改变
     *
     * @param recyclerView
     * @param firstVisibleItemPosition
     * @param lastVisibleItemPosition
     * @param firstCompletelyVisibleItemPosition
     * @param lastCompletelyVisibleItemPosition
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView,
            int firstVisibleItemPosition,
            int lastVisibleItemPosition,
            int firstCompletelyVisibleItemPosition,
            int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG,
                "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",
                firstVisibleItemPosition, firstCompletelyVisibleItemPosition,
                lastCompletelyVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());

        // Shared by both blocks below; the second block reuses it instead of searching again when
        // the first already filled it.
        IVideoViewHolder firstCompletelyVisibleVh = null;
        boolean autoPlayStarted = false;
        // Auto-play needs all four switches: global auto-play, the server config flag, a
        // direct-play channel or forced list-page playback, and auto-play on the channel.
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {
            autoPlayStarted = true;

            // Read before any holder work so that, with no network, the focused video is still
            // released but nothing new is scheduled.
            final boolean networkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            firstCompletelyVisibleVh =
                    findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition,
                            lastCompletelyVisibleItemPosition);
            // The holder whose video view holds focus is released when it is not the card about to
            // auto-play. If it has scrolled fully out of the visible range it also loses its
            // bottom ad; while still on screen it is released only if another playable video is
            // completely visible.
            IVideoViewHolder focusedVh = findHasSmartVideoViewFocusVideoViewHolder();
            if (focusedVh != null && firstCompletelyVisibleVh != focusedVh) {
                // Example: with visible positions 3..7, a focused holder at 2 is hidden at the top
                // and one at 8 is hidden at the bottom.
                boolean isHiddenTop = focusedVh.getPosition() < firstVisibleItemPosition;
                boolean isHiddenBottom = focusedVh.getPosition() > lastVisibleItemPosition;
                if (isHiddenTop || isHiddenBottom) {
                    focusedVh.releaseVideoIfPlaying();
                    focusedVh.removeBottomAd(false, false);
                } else {
                    if (firstCompletelyVisibleVh != null) {
                        focusedVh.releaseVideoIfPlaying();
                    }
                }
            }
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVh);
            if (firstCompletelyVisibleVh != null) {
                // Without a network the call ends here, after a toast shown at most once per
                // channel id, so no play is queued.
                if (!networkAvailable) {
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), Boolean.TRUE);
                    }
                    return;
                }
                // The single runnable is unscheduled before being re-posted, so only the latest
                // target plays, 500 ms after scrolling settles; setArg replaces the holder it will
                // act on.
                recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVh), 500);
            }
        }

        // 非自动播放频道显示点击引导
        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
            // The click-guide block requires auto-play to be off on the channel, so it does its
            // own search when the auto-play block did not fill the variable.
            if (!autoPlayStarted) {
                firstCompletelyVisibleVh =
                        findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition,
                                lastCompletelyVisibleItemPosition);
            }
            IVideoViewHolder playingVh = findPlayingVideoViewHolder();
            IVideoViewHolder showClickableTipsVh = findClickableTipsShowingViewHolder();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVh + ", 正在显示点击引导:" + showClickableTipsVh + ", 正在播放...:" + playingVh);
            // A guide is hidden once its card sits above the first completely visible item or
            // below the last visible item; a card only partly visible at the bottom keeps its
            // guide.
            if (showClickableTipsVh != null) {
                boolean lessThanFirst = showClickableTipsVh.getPosition() < firstCompletelyVisibleItemPosition;
                boolean greaterThanLast = showClickableTipsVh.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    showClickableTipsVh.hideClickableTips();
                }
            }
            // A new guide is only scheduled when no video is playing, so it never covers running
            // playback.
            if (playingVh == null && firstCompletelyVisibleVh != null) {
                postRunnableClickableTips(recyclerView, firstCompletelyVisibleVh);
            }
        }
    }

    /**
     * Returns the first attached video holder showing a click guide; HashMap order is unspecified,
     * so with several matches any one may come back.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder baseViewHolder = entry.getValue();
            if (baseViewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) baseViewHolder;
                if (videoViewHolder.isClickableTipsShowing()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first attached video holder reporting playback, in unspecified map order, or
     * null when none plays.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // 判断是否存在正在播放的视频
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder baseViewHolder = entry.getValue();
            if (baseViewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) baseViewHolder;
                if (videoViewHolder.isVideoPlaying()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first attached video holder whose video view has focus, in unspecified map
     * order.
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        // 判断是否存在正在获取焦点的SmartVideoView
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder baseViewHolder = entry.getValue();
            if (baseViewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) baseViewHolder;
                if (videoViewHolder.hasSmartVideoViewFocus()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Walks the completely visible positions in order and stops at the first attached, non-hidden
     * video holder, returning it only if it can play directly.
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(
            int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        IVideoViewHolder firstCompletelyVisibleVh = null;
        // Example: with range 3..6, a video at 4 that cannot play directly and a playable one at 5
        // give null, because the scan stops at 4. Positions with no item or no attached holder are
        // skipped; first greater than last means no loop and null.
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, i);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                if (viewHolder != null && !viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                    // 是否可以开始播放
                    if (videoViewHolder.canPlayDirectly()) {
                        firstCompletelyVisibleVh = videoViewHolder;
                        break;
                    } else {
                        break; // 第一个视频卡片
                    }
                }
            }
        }
        return firstCompletelyVisibleVh;
    }

    /**
     * Reuses one runnable, so re-posting moves the 3 s delay and retargets it to the new holder
     * instead of queueing a second guide.
     */
    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder vh) {
        // 延迟显示点击引导条
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(vh), 3000);
    }

    /**
     * Single shared instance; the holder it plays is whatever setArg stored when it was last
     * posted.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder argV) {
            IVideoViewHolder viewHolder = argV;
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Single shared instance carrying the holder passed to the last postRunnableClickableTips
     * call.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder argV) {
            IVideoViewHolder viewHolder = argV;
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    /**
     * Items with data type 13 are cast to InfoStreamNewsBean and use their display value as the
     * view type; every other item maps to 14, the footer.
     */
    @Override
    public int getItemViewType(int position) {
        NewsCardItem newsCardItem = mData.get(position);
        // The returned view type should have a matching case in onCreateViewHolder. An unmatched
        // display value falls back to the pure text holder there.
        if (newsCardItem.getDataType() == 13) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            if (newsBean.getFlag() == 1) {
                // flag为1的大图卡片改用大图广告样式
                if (newsBean.getDisplay() == 2) {
                    // The rewrite is stored on the bean, so later getDisplay reads, including the
                    // display value sent with exposure statistics, see -10 rather than 2.
                    newsBean.setDisplay(-10);
                }
            }
            final int displayType = newsBean.getDisplay();
            return displayType;
        }
        return 14;
    }

    /**
     * Does nothing until the adapter has a RecyclerView; the pos argument is only logged, and the
     * real index is looked up again from the item.
     */
    public void removeItem(final NewsCardItem baseNews, int pos) {
        if (mRecyclerView != null) {
            final boolean isLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US,
                    "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s",
                    isLayout, pos, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    /**
     * The index is recomputed by indexOf on every attempt, so an item already removed (index -1)
     * is ignored and a retry uses its current position.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            final int position = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + position);
            if (position != -1) {
                // RecyclerView rejects structure changes while computing layout, so removal is
                // retried every 200 ms until layout finishes.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The data list is changed before notifyItemRemoved so the adapter count
                    // already matches when the RecyclerView reacts.
                    mData.remove(baseNews);
                    notifyItemRemoved(position);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, position);
                    }
                }
            }
        }
    }

    /**
     * Registers the holder, hands it position, listeners and data, then for news beans records
     * exposure statistics and, once per bean, third-party exposure monitoring.
     */
    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);

        // Must run before the visibility callbacks can find this card; the entry is dropped again
        // in onViewRecycled.
        bindDataToVH(newsCardItem, viewHolder);

        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            // Channel type is 1 for ads and 2 for all other news beans.
            final int channelType = newsBean.isAd() ? 1 : 2;
            if (!newsBean.isInvalid()) {
                // The exposure counts as resumed only when the host card view is both resumed and
                // in the foreground.
                boolean isResume = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
                        mMultiChannel,
                        "1.34.18",
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId(),
                        newsBean.getAccessCp(),
                        newsBean.getCpKey(),
                        newsBean.getCpSrc(),
                        channelType,
                        "",
                        String.valueOf(newsBean.getDisplay()),
                        isResume,
                        newsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }

            // Monitor reporting is skipped when the bean already reported or has no monitor URLs;
            // the macro data is built for this position.
            if (!newsBean.hasReportExposure() && !CommonUtils.isEmpty(newsBean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(newsBean, getMacroReplaceBean(position));
            }
        }
    }

    /**
     * Each case inflates one layout and builds its holder class with the same shared bitmap
     * manager, dark mode flag and page.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        CardsItemBaseViewHolder baseViewHolder = null;
        switch (viewType) {
            // The footer holder is also stored in mFootViewHolder so the base adapter can reach it
            // later.
            case 14:
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                baseViewHolder = mFootViewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -10:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                baseViewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode,
                        mPrireRaPage);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                baseViewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode,
                        mPrireRaPage);
                break;
            case 2:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                baseViewHolder = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                baseViewHolder = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                baseViewHolder = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                baseViewHolder = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9:
                // Widget item style 1 selects the alternate video layout; any other value uses the
                // default one. Case 1003 makes the same choice.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                baseViewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                baseViewHolder = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode,
                        mPrireRaPage);
                break;

            case -23:
                view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                baseViewHolder = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                baseViewHolder = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // The ad placeholder layout without padding is used unless the widget params allow
                // ad padding.
                boolean supportAdPadding = mPrireRaPage.getPrireRaWidgetParams().supportAdPadding();
                if (!supportAdPadding) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                baseViewHolder = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1001:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                baseViewHolder = new CpuOneImageViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                baseViewHolder = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                baseViewHolder = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                baseViewHolder = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            default:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                baseViewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode,
                        mPrireRaPage);
                break;
        }
        // Common setup is applied to every holder; an unknown view type gets the pure text one.
        if (baseViewHolder != null) {
            // The channel, back-reference to this adapter and text sizes are set after
            // construction, so holder constructors cannot rely on them.
            baseViewHolder.setInfoStreamChannelBean(mMultiChannel);
            baseViewHolder.setAdapter(this);
            baseViewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return baseViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    /**
     * Unregistering here keeps recycled holders out of the play, focus and guide searches.
     */
    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    /**
     * Releases the image resources held by this adapter's bitmap display manager.
     */
    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * 获取广告宏替换数据对象
     *
     * @param position 点击/曝光的广告的位置
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        // Builds fixed macro values for a list-page report: both request and actual size use the
        // screen width and a derived image height, every touch coordinate is zero, and position is
        // the adapter position as text.
        MacroReplaceBean bean = new MacroReplaceBean();
        final int screenWidth = DeviceUtils.getScreenWidth(mContext);
        // Height is width times 0.557047, truncated; for a 1080 px screen, 1080 × 0.557047 =
        // 601.6, giving "601".
        final int imgHeight = (int) (screenWidth * 0.557047F);
        // Float.toString(0f) yields "0.0", used for all down and up coordinates.
        final String zeroStr = Float.toString(0f);
        String rqW = String.valueOf(screenWidth);
        String rqH = String.valueOf(imgHeight);
        bean.setRqWidth(rqW);
        bean.setRqHeight(rqH);
        bean.setWidth(rqW);
        bean.setHeight(rqH);
        bean.setDnX(zeroStr);
        bean.setDnY(zeroStr);
        bean.setUpX(zeroStr);
        bean.setUpY(zeroStr);
        bean.setDnAX(zeroStr);
        bean.setDnAY(zeroStr);
        bean.setUpAX(zeroStr);
        bean.setUpAY(zeroStr);
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));
        return bean;
    }
}
