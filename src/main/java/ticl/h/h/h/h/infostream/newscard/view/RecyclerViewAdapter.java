/*
 * Adapter for a news-card list: it chooses a layout and holder class for each item's view type,
 * binds items and reports their exposure, and removes items from the list. Each bind records which
 * holder shows which item in mAttachedHolders, and recycling drops that link again. When the
 * visible range changes, the video finders search that map and either schedule a delayed auto-play
 * of the first fully visible video or schedule a delayed clickable-tips overlay. Scrolling cancels
 * both pending runnables, and a touch-down cancels the tips runnable.
 */
package ticl.h.h.h.h.infostream.newscard.view;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuHotWordViewHolder;
import ticl.h.h.h.h.infostream.baiducpu.CpuOneImageViewHolder;
import ticl.h.h.h.h.infostream.baiducpu.CpuThreeImagesViewHolder;
import ticl.h.h.h.h.infostream.baiducpu.CpuVideoViewHolder;
import ticl.h.h.h.h.infostream.common.data.DataCache;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.event.NetworkChangeManager;
import ticl.h.h.h.h.infostream.common.thread.WorkerPool;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.infostream.newscard.ClickableTipsUtils;
import ticl.h.h.h.h.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemAdPlaceHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemEntryPlaceHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemOnlyImageHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemPureTextViewHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemTitleBigImageHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemTopicHolder;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemVideoHolder;
import ticl.h.h.h.h.infostream.newscard.item.FootViewHolder;
import ticl.h.h.h.h.infostream.newscard.item.IVideoViewHolder;
import ticl.h.h.h.h.infostream.newscard.presenter.MonitorReportManager;
import ticl.h.h.h.h.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {

    private static final String TAG = "RecyclerViewAdapter";
    /**
     * 网络不可用
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();
    private LayoutInflater mLayoutInflater;
    protected PrireRaPage mPrireRaPage;
    /**
     * Passed unchanged to every holder constructor, so all cards created by one adapter share one
     * dark-mode setting.
     */
    private boolean mDarkMode;
    /**
     * One image manager is shared by every holder this adapter creates; releaseCardItemImage frees
     * its bitmaps for all of them at once.
     */
    private BitmapDisplayManager mBitmapDisplayManager;
    /**
     * Asked on each bind whether the page is resumed and in the foreground; the answer is sent
     * with the exposure statistic.
     */
    private final NewsCardViewCallback mAbsCardView;
    private MultiChannel mMultiChannel;
    private WorkerPool mWorkerPool;
    /**
     * Maps each bound item to the holder currently showing it. onBindViewHolder fills it and
     * onViewRecycled clears it, while detaching keeps the entry. Lookups go by item equality, so
     * finding the holder for a position first goes through mData.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * A single reusable runnable whose target holder is set by setArg just before posting.
     * Removing it from the RecyclerView before each post cancels the earlier pending play, so at
     * most one delayed auto-play is queued.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };
    /**
     * Same single-instance pattern for the clickable-tips overlay; it is posted with a 3000 ms
     * delay and cancelled by scrolling or a touch-down.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    /**
     * Builds a separate image cache under the DataCache path for this adapter and creates the
     * inflater once from the given context.
     */
    public RecyclerViewAdapter(Context context, List<NewsCardItem> data, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, data, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 0.0625f, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @Override
    public int getItemViewType(int position) {
        NewsCardItem item = mData.get(position);
        if (item.getDataType() == 13) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            if (newsBean.getFlag() == 1 && newsBean.getDisplay() == 2) {
                newsBean.setDisplay(-10);
            }
            return newsBean.getDisplay();
        }
        return 14;
    }

    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardsItemBaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {

            case -21:
                // The widget params decide whether the ad placeholder layout has padding; the
                // holder class is the same either way.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 5:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 1:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 6:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 3:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 9:
                // Item style 1 selects an alternate video layout for the same holder class; type
                // 1003 below applies the same rule.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 4:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 2:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case -10:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case -22:
                view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 14:
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                FootViewHolder footViewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                viewHolder = footViewHolder;
                // The footer holder is also stored in mFootViewHolder so the base adapter can
                // reach it; if a footer is created again, the newest one replaces it.
                mFootViewHolder = footViewHolder;
                break;
            case -23:
                view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                viewHolder = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            // Types 1001 to 1004 are served by the holder classes from the baiducpu package.
            case 1001:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                viewHolder = new CpuOneImageViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                viewHolder = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                viewHolder = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            default:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }
        // Before being returned, each holder gets the channel, a back-reference to this adapter
        // and text sizes from the widget params.
        if (viewHolder != null) {
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    private void bindDataToVH(NewsCardItem item, CardsItemBaseViewHolder viewHolder) {
        // put replaces any holder already stored for an equal item, so one item keeps at most one
        // entry.
        mAttachedHolders.put(item, viewHolder);
    }

    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        // Compares by identity and scans every entry, so all items that point to the recycled
        // holder are removed. iterator.remove avoids a ConcurrentModificationException while
        // walking the map.
        Iterator<HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (viewHolder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    /**
     * 返回第一个完全显示的视频，仅当它可直接播放时返回
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisiblePosition, int lastCompletelyVisiblePosition) {
        IVideoViewHolder retVideoViewHolder = null;
        // Walks the completely visible positions in order and skips null items, unbound items and
        // hidden holders. The first video holder found ends the search even when it cannot play
        // directly. For example, with positions 3 to 5 holding text, an unplayable video and a
        // playable video, the loop stops at 4 and returns null.
        for (int i = firstCompletelyVisiblePosition; i <= lastCompletelyVisiblePosition; i++) {
            NewsCardItem item = CommonUtils.getListIndex(mData, i);
            if (item != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(item);
                if (viewHolder == null || viewHolder.isHidden()) {
                    continue;
                }
                if (viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = ((IVideoViewHolder) viewHolder);
                    if (videoViewHolder.canPlayDirectly()) {
                        retVideoViewHolder = videoViewHolder;
                    }
                    break;
                }
            }
        }
        return retVideoViewHolder;
    }

    /**
     * 返回第一个SmartVideoView拥有焦点的视频ViewHolder
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        IVideoViewHolder retVideoViewHolder = null;
        // HashMap iteration order is not list order, so "first" means the first focused video
        // holder met in the map, not the lowest position.
        Iterator<HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                if (viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = ((IVideoViewHolder) viewHolder);
                    if (videoViewHolder.hasSmartVideoViewFocus()) {
                        retVideoViewHolder = videoViewHolder;
                        break;
                    }
                }
            }
        }
        return retVideoViewHolder;
    }

    /**
     * 返回第一个正在播放视频ViewHolder
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        IVideoViewHolder retVideoViewHolder = null;
        // Same map scan as the focus finder, stopping at the first holder whose video is playing.
        Iterator<HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                if (viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = ((IVideoViewHolder) viewHolder);
                    if (videoViewHolder.isVideoPlaying()) {
                        retVideoViewHolder = videoViewHolder;
                        break;
                    }
                }
            }
        }
        return retVideoViewHolder;
    }

    /**
     * 返回第一个正在显示【点击引导】的ViewHolder
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        IVideoViewHolder retVideoViewHolder = null;
        // Same map scan, stopping at the first video holder whose tips overlay is showing.
        Iterator<HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder != null) {
                if (viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = ((IVideoViewHolder) viewHolder);
                    if (videoViewHolder.isClickableTipsShowing()) {
                        retVideoViewHolder = videoViewHolder;
                        break;
                    }
                }
            }
        }
        return retVideoViewHolder;
    }

    public void notifyScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        // Any scroll cancels the pending auto-play and the pending tips, so neither fires
        // mid-scroll; the next visibility notification schedules them again.
        rv.removeCallbacks(mPendingAutoPlayRunnable);
        rv.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * 首个完全显示视频自动播放
     */
    public void notifyVisibleItemPositionChanged(RecyclerView rv, int firstVisiblePosition, int lastVisiblePosition, int firstCompletelyVisiblePosition, int lastCompletelyVisiblePosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisiblePosition, firstCompletelyVisiblePosition, lastCompletelyVisiblePosition, lastVisiblePosition, mAttachedHolders.size());
        // Shared by both sections below: the auto-play candidate can be reused for the tips when
        // the auto-play section already ran.
        IVideoViewHolder autoPlayVideoViewHolder = null;
        boolean autoPlayStarted = false;
        //自动播放
        if (PrireRaStream.isGlobalAutoPlay() && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable() && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && mMultiChannel.isAutoPlayVideo()) {
            boolean netConnected = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            final IVideoViewHolder firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisiblePosition, lastCompletelyVisiblePosition);
            final IVideoViewHolder hasSmartVideoViewFocusVideoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            // A focused video that is not the new candidate is handled by its position. If it lies
            // outside the visible range it is released and its bottom ad is removed. If it is
            // still visible and another video is completely visible, it is only released. Example:
            // with visible range 2 to 6 and focus at 8, both steps run; with focus at 4 and a
            // fully visible candidate at 5, only the release runs.
            if (hasSmartVideoViewFocusVideoViewHolder != null) {
                if (firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVideoViewHolder) {
                    //判断是否可见
                    boolean notFirstVisible = hasSmartVideoViewFocusVideoViewHolder.getPosition() < firstVisiblePosition;
                    boolean notLastVisible = hasSmartVideoViewFocusVideoViewHolder.getPosition() > lastVisiblePosition;
                    if (notFirstVisible || notLastVisible) {
                        hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                        hasSmartVideoViewFocusVideoViewHolder.removeBottomAd(false, false);
                    } else if (firstCompletelyVisibleVideoVh != null) {
                        hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                    }
                }
            }
            autoPlayVideoViewHolder = firstCompletelyVisibleVideoVh;
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            if (autoPlayVideoViewHolder != null) {
                // Without a network, the toast is shown once per channel id, tracked in the static
                // AUTO_PLAY_NET_DISCONNECTED_TIPS map that all adapters share. The method then
                // returns, skipping the tips section as well.
                if (!netConnected) {
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                }
                //延迟播放
                rv.removeCallbacks(mPendingAutoPlayRunnable);
                // The 500 ms delay lets a quick later visibility change or scroll cancel the play
                // before it starts.
                rv.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
            }
            // Set whenever the auto-play checks pass, even when no candidate was found, so the
            // tips section reuses that result instead of searching again.
            autoPlayStarted = true;
        }

        //展示点击引导遮罩. 如果自动播放执行了，这里就不需要再执行了,
        if (PrireRaStream.getSupportClickableTips() && !PrireRaStream.isAppMarketAuditMode()) {
            // Tips apply only to direct-play or forced-play channels where auto-play is off, and
            // only when the alive-days check passes.
            if ((mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())) {
                if (!mMultiChannel.isAutoPlayVideo()) {
                    if (ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
                        //如果没有，自动播放执行，才去找第一个视频，可以节省资源
                        if (!autoPlayStarted) {
                            autoPlayVideoViewHolder = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisiblePosition, lastCompletelyVisiblePosition);
                        }
                        final IVideoViewHolder playingVideoViewHolder = findPlayingVideoViewHolder();
                        final IVideoViewHolder clickableTipsIsShowingViewHolder = findClickableTipsShowingViewHolder();
                        DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged " + "[ClickableTips]" + " 首个完全显示视频:" + autoPlayVideoViewHolder + ", 正在显示点击引导:" + clickableTipsIsShowingViewHolder + ", 正在播放...:" + playingVideoViewHolder);
                        if (clickableTipsIsShowingViewHolder != null) {
                            // The bounds are asymmetric: the overlay is hidden when its position
                            // is before the first completely visible item or after the last
                            // visible item. With a completely visible range starting at 3 and the
                            // last visible item at 7, a tip at 2 or 8 is hidden and a tip at 7
                            // stays.
                            boolean lessThanFirst = clickableTipsIsShowingViewHolder.getPosition() < firstCompletelyVisiblePosition;
                            boolean greaterThanLast = clickableTipsIsShowingViewHolder.getPosition() > lastVisiblePosition;
                            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged " + "[ClickableTips]" + " lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                            if (lessThanFirst || greaterThanLast) {
                                clickableTipsIsShowingViewHolder.hideClickableTips();
                            }
                        }
                        // Tips are scheduled only when no video is playing and a completely
                        // visible video exists.
                        if (playingVideoViewHolder == null && autoPlayVideoViewHolder != null) {
                            postRunnableClickableTips(rv, autoPlayVideoViewHolder);
                        }
                    }
                }
            }
        }
    }

    private void postRunnableClickableTips(RecyclerView rv, IVideoViewHolder videoViewHolder) {
        //移除上一个未执行完成的
        rv.removeCallbacks(mRunnableClickableTips);
        rv.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000);
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        // mRecyclerView comes from the base adapter and can be null, so the guard avoids a crash
        // when no list is set.
        if (mRecyclerView != null) {
            //用户按下，则不显示点击引导遮罩
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach and detach are forwarded so holders can react themselves; the mAttachedHolders
        // entry survives a detach and is cleared only on recycle.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Unlinking here stops the finders from acting on a holder that is about to show a
        // different item.
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardsItemBaseViewHolder holder, int position) {
        final NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + holder + ", newsCardItem:" + newsCardItem);
        // The mapping is recorded before the bean is set, so visibility callbacks during the bind
        // can already find this holder by its item.
        bindDataToVH(newsCardItem, holder);
        holder.setPosition(position);
        holder.setRvOnItemClickListener(mOnItemClickListener);
        holder.setRvOnItemTouchListener(mOnItemTouchListener);
        holder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            // 1: 广告, 2: 资讯
            final int sourceType = newsBean.isAd() ? 1 : 2;
            if (!newsBean.isInvalid()) {
                // An item counts as visible to the user only when the page is both resumed and in
                // the foreground.
                final boolean isVisible2User = mAbsCardView.isResume() && mAbsCardView.isForeground();
                // Exposure is recorded on every bind of a valid bean, so rebinding after scrolling
                // back records it again. The display value, possibly rewritten by getItemViewType,
                // is sent as a string.
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel
                        , "1.34.18", mMultiChannel.getPositionId()
                        , mMultiChannel.getId(), newsBean.getAccessCp()
                        , newsBean.getCpKey(), newsBean.getCpSrc(), sourceType, ""
                        , String.valueOf(newsBean.getDisplay()), isVisible2User, newsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }

            //监播曝光上报
            if (!newsBean.hasReportExposure() && !CommonUtils.isEmpty(newsBean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(newsBean, getMacroReplaceBean(position));
            }
        }
    }

    /**
     * 监播上报宏替换依赖参数
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        // Fills the parameters used to expand macros in monitor URLs. Width and height use the
        // screen width and a fixed aspect ratio, truncated to an int: a 1080 px screen gives a
        // width of 1080 and a height of 601. Every touch coordinate is "0.0", the page is "list"
        // and the position is the bound index.
        MacroReplaceBean bean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        String x = Float.toString(0.0f);
        String width = String.valueOf(screenWidth);
        String height = String.valueOf((int) (screenWidth * 0.557047f));
        bean.setRqWidth(width);
        bean.setRqHeight(height);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setDnX(x);
        bean.setDnY(x);
        bean.setUpX(x);
        bean.setUpY(x);
        bean.setDnAX(x);
        bean.setDnAY(x);
        bean.setUpAX(x);
        bean.setUpAY(x);
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));
        return bean;
    }

    /**
     * 释放 mBitmapDisplayManager 中的bitmap
     */
    @Override
    public void releaseCardItemImage() {
        // Frees the bitmaps of all holders at once, because they share this one manager.
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    /**
     * The position argument is only logged: preRemoveItem finds the item by equality in mData.
     * Nothing happens while no RecyclerView is set.
     */
    public void removeItem(final NewsCardItem baseNews, final int position) {
        if (mRecyclerView != null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, position, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    private void preRemoveItem(final NewsCardItem baseFeeds) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseFeeds);
        if (baseFeeds != null) {
            // indexOf uses equals; an item no longer in the list, for example one removed by an
            // earlier retry, returns -1 and stops here.
            final int remove_index = mData.indexOf(baseFeeds);
            DebugLogUtil.d(TAG, "removeItem index:" + remove_index);
            if (remove_index == -1) {
                return;
            }
            // 正在布局时延迟删除
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preRemoveItem(baseFeeds);
                    }
                }, 200);
            } else {
                // The index is taken before removal, so notifyItemRemoved and the callback get the
                // item's old position.
                mData.remove(baseFeeds);
                notifyItemRemoved(remove_index);
                if (mOnViewAdapterCallback != null) {
                    mOnViewAdapterCallback.onRemoved(baseFeeds, remove_index);
                }
            }
        }
    }

}
