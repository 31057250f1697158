/*
 * Turns a list of news card items into RecyclerView rows. It picks a holder and layout from each
 * item's display value and reports exposure statistics each time a row is bound. A map from item
 * to bound holder is filled on bind and pruned on recycle, and the visibility callbacks search it
 * for video holders. When the host reports new visible positions, the adapter either schedules
 * autoplay of the first fully visible playable video after a short delay or, on channels without
 * autoplay, schedules a clickable tips hint after a longer one. Scrolling and touch cancel these
 * pending posts, and item removal is put off while the RecyclerView is computing a layout.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuHotWordViewHolder;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuOneImageViewHolder;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuThreeImagesViewHolder;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuVideoViewHolder;
import ticl.app.sdk.feed.core.main.infostream.common.data.DataCache;
import ticl.sdk.news.feed.app.lib.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.event.NetworkChangeManager;
import ticl.sdk.news.feed.app.lib.infostream.common.thread.WorkerPool;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.sdk.lib.core.module.base.infostream.macroreplace.MacroReplaceBean;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.ClickableTipsUtils;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemAdPlaceHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemEntryPlaceHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemOnlyImageHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemPureTextViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemTitleBigImageHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemTopicHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemVideoHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.FootViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.item.IVideoViewHolder;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.MonitorReportManager;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.sdk.core.common.lib.app.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.news.feed.app.infostream.R;

/**
 * Relies on fields inherited from RecyclerViewBaseAdapter, such as mData, mRecyclerView, mContext,
 * mFootViewHolder and the item listeners, none of which are declared here.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {

    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Passed to every created holder; its widget params also choose the video and ad-place layouts
     * and set each holder's text size.
     */
    protected PrireRaPage mPrireRaPage;
    private MultiChannel mMultiChannel;
    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;

    private boolean mDarkMode;

    /* 缓存的 自动播放网络断开的通道, 用于控制断网提示是否显示 */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();
    /**
     * Maps each bound item to the holder currently showing it; the find methods below only see
     * holders bound through onBindViewHolder and not yet recycled.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();
    private final NewsCardViewCallback mAbsCardView;
    /**
     * Shared runnable posted to the RecyclerView; setArg supplies the holder to play, so each new
     * post replaces the target of the previous one.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Shared runnable that shows the clickable tips on the holder given through setArg; scrolling,
     * touch-down and each new scheduling remove its pending post.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    public RecyclerViewAdapter(Context context,
                               List data,
                               MultiChannel channelBean,
                               boolean isDarkMode,
                               PrireRaPage prireRaPage,
                               NewsCardViewCallback absCardView) {
        super(context, data, isDarkMode);
        mDarkMode = isDarkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = channelBean;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;

        // Every holder created by this adapter shares this one image loader, whose cache lives
        // under the data cache path; releaseCardItemImage releases it.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 1f/16, true);
        mWorkerPool = new WorkerPool(1);
    }

    private void bindDataToVH(NewsCardItem data, CardsItemBaseViewHolder viewHolder) {
        // A later bind of an equal item replaces the holder stored for it, so each item maps to at
        // most one holder.
        mAttachedHolders.put(data, viewHolder);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        // Scans every entry because the map is keyed by item, not holder; a holder rebound to a
        // new item before being recycled can appear under several items, and all of those entries
        // are removed.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder target = entry.getValue();
            if (viewHolder == target) {
                iterator.remove();
            }
        }
    }

    /**
     * 查找首个可见区域的视频ViewHolder
     *
     * @return 首个视频ViewHolder可直接播放时返回它, 否则返回 null
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisiblePosition, int lastCompletelyVisiblePosition) {
        // Walks the completely visible range inclusively; positions for which getListIndex yields
        // no item, and items with no bound holder, are skipped.
        for (int i = firstCompletelyVisiblePosition; i <= lastCompletelyVisiblePosition; i ++) {
            NewsCardItem data = CommonUtils.getListIndex(mData, i);
            if (data != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(data);
                // Hidden holders are passed over, so a hidden video never becomes the autoplay or
                // tips target.
                if (viewHolder != null && !viewHolder.isHidden()) {
                    if (viewHolder instanceof IVideoViewHolder) {
                        IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                        // The search stops at the first visible video holder even when it cannot
                        // play directly. For example, with positions 3 to 6 where 4 is an
                        // unplayable video and 6 a playable one, the result is null and 6 is never
                        // considered.
                        return videoViewHolder.canPlayDirectly() ? videoViewHolder : null;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // Returns the first playing video holder in HashMap iteration order, which is unspecified;
        // if several are playing, which one comes back is arbitrary. The two methods below share
        // this behaviour.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder value = entry.getValue();
            if (value instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) value;
                if (videoViewHolder.isVideoPlaying()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder value = entry.getValue();
            if (value instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) value;
                if (videoViewHolder.isClickableTipsShowing()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder value = entry.getValue();
            if (value instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) value;
                if (videoViewHolder.hasSmartVideoViewFocus()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only items of data type 13 use their own display value as the view type; every other
        // item gets 14, which onCreateViewHolder turns into the foot view.
        NewsCardItem newsCardItem = mData.get(position);
        if (newsCardItem.getDataType() == 13) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) newsCardItem;

            // flag 为 1 的大图条目改用大图广告样式
            if (item.getFlag() == 1) {
                if (item.getDisplay() == 2) {
                    // Changes the item itself, so later calls return -10 directly, and the
                    // exposure statistics in onBindViewHolder report "-10" as the display.
                    item.setDisplay(-10);
                }
            }

            return item.getDisplay();
        }
        // 其他数据类型使用底部 FootView 样式
        return 14;
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        // The RecyclerView reference can still be null if no RecyclerView is attached yet.
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * notifyScrolled
     *
     * @param recyclerView recyclerView
     * @param dx dx
     * @param dy dy
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Any scroll drops pending autoplay and tips posts so neither fires on a holder that may
        // have scrolled away; notifyVisibleItemPositionChanged schedules new ones.
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * notifyVisibleItemPositionChanged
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

        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());

        boolean autoPlayStarted = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        // Autoplay needs all four checks: the global switch, the server config flag, a direct-play
        // channel or forced list-page play, and autoplay enabled on this channel.
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {

            // Network state is read up front but only matters once a playable candidate has been
            // found.
            boolean networkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);

            final IVideoViewHolder hasSmartVideoViewFocusVideoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            // Acts only when some holder holds video focus and it is not the new candidate; when
            // the focused holder is the candidate, it is left alone.
            if (hasSmartVideoViewFocusVideoViewHolder != null && firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVideoViewHolder) {
                boolean lessThanFirst = hasSmartVideoViewFocusVideoViewHolder.getPosition() < firstVisibleItemPosition;
                boolean greaterThanLast = hasSmartVideoViewFocusVideoViewHolder.getPosition() > lastVisibleItemPosition;
                // These bounds use the partly visible range: a focused video whose position lies
                // wholly off screen is released and its bottom ad removed.
                if (lessThanFirst || greaterThanLast) {
                    hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                    hasSmartVideoViewFocusVideoViewHolder.removeBottomAd(false,false);
                } else {
                    // 如果能够找到下一个播放视频, 停止当前视频播放
                    if (firstCompletelyVisibleVideoVh != null) {
                        hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);

            if (firstCompletelyVisibleVideoVh != null) {

                // 断网提示每个通道在APP运行生命周期中只显示一次
                if (!networkAvailable) {
                    // The map is static and keyed by channel id, so the toast appears once per
                    // channel for the life of the process, across all adapter instances.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    // Returning here skips scheduling playback and also skips the clickable tips
                    // block below for this call.
                    return;
                }

                // Removing first leaves at most one pending autoplay post; the 500 ms delay lets
                // quick successive visibility changes settle before playback starts.
                recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
            }

            // Set whenever the autoplay block runs, even with no candidate, so the tips block
            // reuses this search result instead of searching again.
            autoPlayStarted = true;
        }

        // 非自动播放通道: 在首个完全显示的视频上延时显示点击引导
        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {

            if (!autoPlayStarted) {
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            }
            IVideoViewHolder onPlayingVideoVh = findPlayingVideoViewHolder();
            IVideoViewHolder clickTipsShowingVideoVh = findClickableTipsShowingViewHolder();

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + clickTipsShowingVideoVh + ", 正在播放...:" + onPlayingVideoVh);

            if (clickTipsShowingVideoVh != null) {

                // Tips are hidden once the holder's position is before the first completely
                // visible position or after the last partly visible one. With first-complete 5 and
                // last-visible 9, positions 4 and 10 hide the tips, while 5 to 9 keep them.
                boolean lessThanFirst = clickTipsShowingVideoVh.getPosition() < firstCompletelyVisibleItemPosition;
                boolean greaterThanLast = clickTipsShowingVideoVh.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    clickTipsShowingVideoVh.hideClickableTips();
                }
            }

            // Tips are scheduled only when no attached video is playing and a fully visible
            // playable video exists.
            if (onPlayingVideoVh == null) {
                if (firstCompletelyVisibleVideoVh != null) {
                    postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
                }
            }
        }
    }

    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder iVideoViewHolder) {
        // Removing first means only the most recently chosen holder gets the tips, 3000 ms after
        // the last visibility change that was not cancelled by a scroll or touch.
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(iVideoViewHolder), 3000);
    }

    @Override
    public void releaseCardItemImage() {
        // The loader is created in the constructor, so the check guards only against the field
        // being cleared elsewhere.
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    /**
     * The position argument is only logged; the real index is looked up again from mData. Nothing
     * happens when no RecyclerView is attached.
     */
    public void removeItem(final NewsCardItem baseNews, int position) {
        if (mRecyclerView != null) {
            boolean computingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", computingLayout, position, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            // An item no longer in the list gives -1 and is ignored, so a retry after the item is
            // already gone does nothing.
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects adapter change notifications during layout, so removal is
                // retried every 200 ms until layout finishes, and the index is looked up again on
                // each try.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The data is changed before notifyItemRemoved so the item count the
                    // RecyclerView reads already reflects the removal.
                    this.mData.remove(baseNews);
                    notifyItemRemoved(index);

                    if (mOnViewAdapterCallback != null) {
                        // The callback receives the index the item had before it was removed.
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }
                }
            }
        }
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardsItemBaseViewHolder viewHolder = null;
        View itemView = null;
        // Each view type inflates its own layout without attaching it to the parent, since
        // RecyclerView adds the row itself.
        switch (viewType) {
        case 2:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
            viewHolder = new CardsItemTitleBigImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 1:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
            viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 4:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
            viewHolder = new CardsItemTitleThreeImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 5:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
            viewHolder = new CardsItemOnlyImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 3:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
            viewHolder = new CardsItemTitleTwoImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 6:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
            viewHolder = new CardsItemLeftTextRightImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        // This is the value getItemViewType substitutes for flagged items whose display was 2.
        case -10:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
            viewHolder = new CardsItemTitleBigImageADHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 9:
            // A widget param of 1 chooses the alternative video layout; any other value uses the
            // default one.
            if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
            } else {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
            }
            viewHolder = new CardsItemVideoHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 14:
            itemView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
            // The foot holder is also kept in the inherited mFootViewHolder field; creating
            // another foot holder replaces that reference.
            mFootViewHolder = new FootViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
            viewHolder = mFootViewHolder;
            break;
        case -23:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
            viewHolder = new CardsItemTopicHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case -22:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
            viewHolder = new CardsItemEntryPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case -21:
            // The ad-place layout without padding is used when the widget params do not support ad
            // padding.
            if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
            } else {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
            }
            viewHolder = new CardsItemAdPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 1004:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
            viewHolder = new CpuHotWordViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 1001:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
            viewHolder = new CpuOneImageViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 1002:
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
            viewHolder = new CpuThreeImagesViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        case 1003:
            if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
            } else {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
            }
            viewHolder = new CpuVideoViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        default:
            // Unknown view types fall back to the pure-text layout instead of failing.
            itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
            viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            break;
        }
        // Shared setup for every created holder.
        if (viewHolder != null) {
            // Gives every holder the channel, a back-reference to this adapter and the text size
            // from the widget params.
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder holder, int position) {
        NewsCardItem item = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + holder + ", newsCardItem:" + item);

        // Recording the item here is what lets the visibility callbacks find this holder later.
        bindDataToVH(item, holder);

        holder.setPosition(position);
        holder.setRvOnItemClickListener(mOnItemClickListener);
        holder.setRvOnItemTouchListener(mOnItemTouchListener);
        holder.setNewsBean(item, position);

        if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            // Ads are reported with sign 1 and all other items with 2.
            int adSign = newsBean.isAd() ? 1 : 2;
            if(!newsBean.isInvalid()) {
                // The card counts as in the foreground only when the host view reports both
                // resumed and foreground.
                boolean applicationForeground = mAbsCardView.isResume() && mAbsCardView.isForeground();
                // Runs on every bind of a valid bean, so an item rebound after scrolling back is
                // reported again.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(this.mContext,
                        mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(),
                        adSign, "", String.valueOf(newsBean.getDisplay()), applicationForeground, newsBean.getUseScene());
            }else{
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }

            // Third-party exposure monitoring fires only while the bean says it has not yet
            // reported and it has a non-empty monitor list.
            if (!newsBean.hasReportExposure()) {
                if (!CommonUtils.isEmpty(newsBean.getExposureMonitorList())) {
                    MonitorReportManager.getInstance().reportExposure(newsBean, getMacroReplaceBean(position));
                }
            }
        }
    }

    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean bean = new MacroReplaceBean();
        // Size values are derived from screen width. For example, a width of 1080 gives a height
        // of (int)(1080 * 0.557047) = 601, and both request and ad sizes use these values.
        int width = DeviceUtils.getScreenWidth(mContext);
        // Float.toString(0) is "0.0", which fills every touch-down and touch-up coordinate, since
        // no real touch occurs at exposure time.
        String zeroFloat = Float.toString(0);
        String widthStr = String.valueOf(width);
        String heightStr = String.valueOf((int) (width * 0.557047f));
        bean.setRqWidth(widthStr);
        bean.setRqHeight(heightStr);
        bean.setWidth(widthStr);
        bean.setHeight(heightStr);
        bean.setDnX(zeroFloat);
        bean.setDnY(zeroFloat);
        bean.setUpX(zeroFloat);
        bean.setUpY(zeroFloat);
        bean.setDnAX(zeroFloat);
        bean.setDnAY(zeroFloat);
        bean.setUpAX(zeroFloat);
        bean.setUpAY(zeroFloat);
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));
        return bean;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards the attach event so the holder can react to becoming visible.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Forwards the detach event to the holder after the base adapter handles it.
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        // Unbinding after the holder's own recycle hook removes every map entry for it, so the
        // find methods no longer reach it through its old item once it is reused.
        unBindDataToVH(holder);
    }
}
