/*
 * Turns a list of NewsCardItem entries into a RecyclerView feed: it picks a holder class and
 * layout for each view type, binds items, and reports exposure statistics and monitor data on each
 * bind. A map from each bound item to its holder is filled on bind and pruned on recycle. The
 * adapter uses it to find which attached holder is a playable video, which one is playing, which
 * holds video focus and which shows clickable tips. The list owner passes visible position ranges
 * to notifyVisibleItemPositionChanged, which releases videos that left view and posts a delayed
 * auto-play or clickable-tips task; scrolling or a touch-down cancels that task again. Removing an
 * item waits while the RecyclerView is computing layout.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.videoplayer.SmartAbsVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuVideoViewHolder;
import tibl.sdk.lib.core.base.impl.infostream.common.data.DataCache;
import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.impl.infostream.common.event.NetworkChangeManager;
import tibl.sdk.lib.core.base.impl.infostream.common.thread.WorkerPool;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.DeviceUtils;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.impl.infostream.listimageloader.BitmapDisplayManager;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.a.infostream.newscard.ClickableTipsUtils;
import tibl.e.e.e.e.a.infostream.newscard.FnRunnable;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemTopicHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.CardsItemVideoHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.FootViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.item.IVideoViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.a.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.e.e.e.e.a.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.core.base.infostream.R;

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Host callback, used on bind to check isResume and isForeground for the exposure statistic's
     * on-front flag.
     */
    private final NewsCardViewCallback mAbsCardView;
    private LayoutInflater mLayoutInflater;

    private MultiChannel mMultiChannel;

    private BitmapDisplayManager mBitmapDisplayManager; //新闻图片加载器
    private WorkerPool mWorkerPool;
    private boolean mDarkMode;
    protected PrireRaPage mPrireRaPage;

    /**
     * Bound item to holder, written in onBindViewHolder and cleared by holder identity in
     * onViewRecycled. Every search helper below looks only at the holders held here, so a holder
     * that is not in this map can never be auto-played or shown tips.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * Static, so it is shared by every adapter instance and keyed by channel id. Once a channel
     * has shown the no-network toast it is not shown again, because nothing in this class removes
     * entries.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    public RecyclerViewAdapter(final @NonNull Context context,
                               List data,
                               @NonNull MultiChannel multiChannel,
                               boolean darkMode,
                               PrireRaPage prireRaPage,
                               @NonNull NewsCardViewCallback viewCallback) {
        super(context, data, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = viewCallback;
        // Images are cached under DataCache's cache path plus "/prireRa/imageCache". The float and
        // boolean go straight through to BitmapDisplayManager.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/" + "imageCache", 0.0625f, true);
        mWorkerPool = new WorkerPool(1);
    }

    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        // Keyed by item, so binding the same item to another holder replaces the old entry instead
        // of adding a second one.
        mAttachedHolders.put(newsCardItem, viewHolder);

    }

    /**
     * Removes by value, so it has to scan every entry. It uses the iterator's remove so that
     * removing during iteration does not throw ConcurrentModificationException, and it drops every
     * entry that points at this holder.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
            if (viewHolder == next.getValue()) {
                iterator.remove();
            }
        }
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * Any movement cancels a pending auto-play or tips task so it cannot fire on a holder that has
     * moved. The next visible-range notification posts a fresh one.
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * Positions are adapter positions, with first/last for partly visible items and first/last
     * completely visible. Auto-play needs the global switch, the server config flag, a direct-play
     * or force-play channel and the channel's auto-play flag. Clickable tips need the channel's
     * auto-play flag to be false.
     */
    public void notifyVisibleItemPositionChanged(final RecyclerView recyclerView,
                                                 int firstVisibleVideoPosition,
                                                 int lastVisibleVideoPosition,
                                                 int firstCompletelyVisibleVideoPosition,
                                                 int lastCompletelyVisibleVideoPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",
                firstVisibleVideoPosition, firstCompletelyVisibleVideoPosition, lastCompletelyVisibleVideoPosition, lastVisibleVideoPosition, mAttachedHolders.size());
        //自动播放
        boolean handledAutoPlay = false;
        IVideoViewHolder vh = null;
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {
            handledAutoPlay = true;
            boolean networkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            //找出首个完全显示视频
            IVideoViewHolder firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleVideoPosition, lastCompletelyVisibleVideoPosition);
            vh = firstCompletelyVisibleVideoVh;
            //判断正在播放的视频是否已经不可见
            IVideoViewHolder hasSmartVideoViewFocusVideoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            //移除底部广告
            if (hasSmartVideoViewFocusVideoViewHolder != null) {
                // When the focused holder is the one about to be auto-played, it is left alone so
                // playback is not restarted.
                if (firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVideoViewHolder) {
                    boolean lessThanFirst = hasSmartVideoViewFocusVideoViewHolder.getPosition() < firstVisibleVideoPosition;
                    boolean greaterThanLast = hasSmartVideoViewFocusVideoViewHolder.getPosition() > lastVisibleVideoPosition;
                    // Example: visible range 4..9 with focus at position 2, so it is released and
                    // its bottom ad removed. With focus at 6 and a playable holder at 5, it is
                    // released only, so that two videos do not play at once.
                    if (lessThanFirst || greaterThanLast) {
                        hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                        hasSmartVideoViewFocusVideoViewHolder.removeBottomAd(false, false);
                    } else {
                        if (firstCompletelyVisibleVideoVh != null) {
                            hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                        }
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            if (firstCompletelyVisibleVideoVh != null) {
                // With no network, the toast appears once per channel id and the method returns,
                // which also skips the clickable-tips branch below.
                if (!networkAvailable) {
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                } else { //有网络
                    // The same runnable instance is reused, so removing it before posting leaves
                    // at most one pending auto-play. Its target is the latest first playable
                    // holder, which plays after 500 ms unless a scroll cancels it.
                    recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                    recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
                }
            }
        }

        //点击引导
        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()
        ) {
            // Reuses the holder the auto-play branch found, if that branch ran; otherwise it looks
            // it up here over the same completely visible range.
            if (!handledAutoPlay) vh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleVideoPosition, lastCompletelyVisibleVideoPosition);
            IVideoViewHolder playingVideoVH = findPlayingVideoViewHolder();
            IVideoViewHolder showingVideoVH = findClickableTipsShowingViewHolder();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" +
                            vh +
                            ", 正在显示点击引导:" +
                            showingVideoVH +
                            ", 正在播放...:" +
                            playingVideoVH
            );
            if (showingVideoVH != null) {
                // The bounds are not symmetric: the lower bound is the first completely visible
                // position, while the upper bound is the last partly visible one. Example: first
                // complete 5, last visible 9; tips at 4 are hidden even though 4 may still be
                // partly on screen, while tips at 9 stay.
                boolean lessThanFirst = showingVideoVH.getPosition() < firstCompletelyVisibleVideoPosition;
                boolean greaterThanLast = showingVideoVH.getPosition() > lastVisibleVideoPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast)
                    showingVideoVH.hideClickableTips();
            }
            // Tips are only scheduled when no attached holder is playing video and a first video
            // holder exists that can play directly.
            if (playingVideoVH == null && vh != null) {
                postRunnableClickableTips(recyclerView, vh);
            }
        }
    }

    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleVideoPosition, int lastCompletelyVisibleVideoPosition) {
        // Walks positions in order. It skips positions with no item, items with no attached holder
        // and hidden holders. Example: range 3..6 where 3 is text and 4 is a video that cannot
        // play directly gives null, even if 6 could play.
        for (int i = firstCompletelyVisibleVideoPosition; i <= lastCompletelyVisibleVideoPosition; ++i) {
            // CommonUtils.getListIndex is used here rather than List.get, and a null result is
            // skipped.
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, i);
            if (newsCardItem == null) continue;
            CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
            if (viewHolder == null) continue;
            if (viewHolder.isHidden())
                continue;
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder vh = (IVideoViewHolder) viewHolder;
                if (vh.canPlayDirectly()) return vh;
                // only the first visible video item is considered
                return null;
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // HashMap order is unspecified, so if several attached holders report playing, which one
        // comes back is arbitrary. The same holds for the two searches below.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
            CardsItemBaseViewHolder viewHolder = next.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder vh = (IVideoViewHolder) viewHolder;
                if (vh.isVideoPlaying()) {
                    return vh;
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
            CardsItemBaseViewHolder viewHolder = next.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder vh = (IVideoViewHolder) viewHolder;
                if (vh.hasSmartVideoViewFocus()) return vh;
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
            CardsItemBaseViewHolder viewHolder = next.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder vh = (IVideoViewHolder) viewHolder;
                if (vh.isClickableTipsShowing()) return vh;
            }
        }
        return null;
    }

    /**
     * Single shared task. setArg stores the target holder and returns the task for posting; call
     * then starts playback on it when the post runs.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Shared like the auto-play task. It shows tips on the holder given to setArg when its
     * 3-second post runs.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder vh) {
        // Removing first makes a repost replace the earlier target and restart the 3-second wait
        // instead of queuing a second run.
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(vh), 3000);
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null)
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
    }

    @Override
    public int getItemViewType(int position) {
        NewsCardItem newsCardItem = mData.get(position);
        // Only data type 13 items are cast to InfoStreamNewsBean and use their display value as
        // the view type. Every other item gets 14, which onCreateViewHolder turns into the footer
        // holder.
        if (newsCardItem.getDataType() == 13) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            // Writes -10 back onto the bean, so later calls return -10 directly. The exposure
            // statistic on bind also reads the display value and therefore reports -10. View type
            // -10 builds CardsItemTitleBigImageADHolder.
            if (infoStreamNewsBean.getFlag() == 1 && infoStreamNewsBean.getDisplay() == 2) {
                infoStreamNewsBean.setDisplay(-10);
            }
            return infoStreamNewsBean.getDisplay();
        }
        return 14;
    }

    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null)
            mBitmapDisplayManager.release();
    }

    /**
     * Looks the item up by equality each time instead of trusting a passed position. If a retry
     * finds the item already gone, indexOf returns -1 and nothing happens.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView must not be changed while it computes layout, so the same item is
                // retried every 200 ms until layout is done.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The list changes before notifyItemRemoved, so the adapter's count already
                    // matches when RecyclerView asks. The callback gets the index the item had
                    // before removal.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null)
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                }
            }
        }
    }

    /**
     * The position is only logged; preRemoveItem finds the real index itself. Nothing happens if
     * the adapter has no RecyclerView.
     */
    public void removeItem(NewsCardItem baseNews, int position) {
        if (mRecyclerView != null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, position, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    /**
     * Builds the macro values for exposure monitor reports. Every coordinate is Float.toString(0),
     * which is "0.0", and the requested height is the screen width times the factor, truncated:
     * width 1080 gives 1080 * 0.557047 = 601.6, so "601".
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int widthPixels = DeviceUtils.getScreenWidth(mContext);
        String d = Float.toString(0);
        String rqWidth = String.valueOf(widthPixels);
        String rqHeight = String.valueOf((int) (widthPixels * 0.557047f));
        macroReplaceBean.setRqWidth(rqWidth);
        macroReplaceBean.setRqHeight(rqHeight);
        macroReplaceBean.setWidth(rqWidth);
        macroReplaceBean.setHeight(rqHeight);
        macroReplaceBean.setDnX(d);
        macroReplaceBean.setDnY(d);
        macroReplaceBean.setUpX(d);
        macroReplaceBean.setUpY(d);
        macroReplaceBean.setDnAX(d);
        macroReplaceBean.setDnAY(d);
        macroReplaceBean.setUpAX(d);
        macroReplaceBean.setUpAY(d);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        CardsItemBaseViewHolder viewHolder = null;
        // View types come from getItemViewType. A type not listed here falls back to the
        // pure-title layout and holder.
        switch (viewType) {
            case -10:
                v = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // The ad-place layout comes with or without padding, depending on the widget
                // params.
                if (mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    v = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                } else {
                    v = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                v = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23: // 话题样式
                v = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                viewHolder = new CardsItemTopicHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 2: // 标题加一张大图
                v = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1: // 纯标题
                v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3: // 标题加2个小图
                v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4: // 标题加3个图片
                v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5: // 只有图片
                v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:// 左边标题 右边图片
                v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9: // 视频
                // A video item style of 1 picks the alternate video layout. Case 1003 makes the
                // same choice for its own layouts.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1001:
                v = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                viewHolder = new CpuOneImageViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                v = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                v = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                viewHolder = new CpuHotWordViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    v = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    v = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                viewHolder = new CpuVideoViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                v = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                // The footer holder is also kept in mFootViewHolder so the base adapter can reach
                // it.
                mFootViewHolder = (FootViewHolder) (viewHolder = new FootViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage));
                break;
            default:
                v = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, v, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }
        // Each holder gets the channel, this adapter and the widget text size before its first
        // bind.
        if (viewHolder != null) {
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, final int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);
        // The holder is registered before the bean is set, so the visibility searches can find it
        // from the next notification on.
        bindDataToVH(newsCardItem, viewHolder);
        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            // The local cpSrc is 1 for ads and 2 otherwise. It is passed next to the bean's own
            // getCpSrc value, not in place of it.
            int cpSrc = infoStreamNewsBean.isAd() ? 1 : 2;
            // Invalid beans only log and report no exposure statistic, but they can still send
            // monitor exposure below.
            if (!infoStreamNewsBean.isInvalid()) {
                //客户端是否在前台
                boolean onFront = true;
                // The on-front flag is false unless the host is both resumed and in the
                // foreground.
                if (!mAbsCardView.isResume() || !mAbsCardView.isForeground()) {
                    onFront = false;
                }
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        infoStreamNewsBean.getAccessCp(), infoStreamNewsBean.getCpKey(), infoStreamNewsBean.getCpSrc(), cpSrc, "", String.valueOf(infoStreamNewsBean.getDisplay()), onFront, infoStreamNewsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + infoStreamNewsBean);
            }

            // Monitor exposure is sent only if the bean is not yet marked as reported and has at
            // least one monitor entry. The macro values are built for this position.
            if (!infoStreamNewsBean.hasReportExposure() && !CommonUtils.isEmpty(infoStreamNewsBean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(infoStreamNewsBean, getMacroReplaceBean(position));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        // Attach and detach are forwarded to the holder after the base adapter's own handling.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        // The map entry is removed after the holder's own recycle work. From then on, the video
        // and tips searches no longer see this holder until it is bound again.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }
}
