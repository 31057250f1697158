/*
 * Turns a list of NewsCardItem objects into RecyclerView rows, reports exposure when rows are
 * bound, and steers video auto-play and delayed tap-hint tips as the visible range changes.
 * getItemViewType maps each item to a view type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder records the item-to-holder pair in mAttachedHolders before
 * sending statistics. The finder methods scan that map, which onViewRecycled prunes per holder.
 * notifyVisibleItemPositionChanged uses them to decide which video to release, which to start and
 * which row gets a hint. Scrolls and touch-downs cancel the pending runnables, and item removal is
 * retried while the list is computing layout.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.f.f.f.f.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.f.f.f.f.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.f.f.f.f.infostream.baiducpu.CpuVideoViewHolder;
import tibl.sdk.feed.news.core.infostream.common.data.DataCache;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.news.core.infostream.common.event.NetworkChangeManager;
import tibl.sdk.feed.news.core.infostream.common.thread.WorkerPool;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.feed.news.core.infostream.newscard.ClickableTipsUtils;
import tibl.sdk.feed.news.core.infostream.newscard.FnRunnable;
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

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Keyed by channel id and shared by every adapter instance, so the offline auto-play toast is
     * shown at most once per channel while the class stays loaded, not once per adapter.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();
    /**
     * Host view callback; its resume and foreground state decide whether exposure statistics mark
     * the page as visible.
     */
    private final NewsCardViewCallback mAbsCardView;
    private LayoutInflater mLayoutInflater;
    private boolean mDarkMode;

    protected PrireRaPage mPrireRaPage;
    private MultiChannel mMultiChannel;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;

    /**
     * Items currently bound to a holder, filled in onBindViewHolder and pruned in onViewRecycled;
     * the find methods search only these entries, so a row that was never bound or has been
     * recycled can't be chosen for playback or tips.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    public RecyclerViewAdapter(Context context, List dataList, final MultiChannel multiChannel, boolean darkMode, final PrireRaPage prireRaPage, final NewsCardViewCallback absCardView) {
        super(context, dataList, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        // Image loader owned by this adapter, with its disk cache under the shared cache path;
        // every holder created here gets this same instance, and releaseCardItemImage releases it.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 1f / 16f, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only items whose data type is 13 take their view type from the bean's display value, and
        // they must be InfoStreamNewsBean instances for the cast to succeed; every other item gets
        // type 14, which onCreateViewHolder turns into the footer holder.
        NewsCardItem newsCardItem = mData.get(position);
        if (newsCardItem.getDataType() == 13) {
            InfoStreamNewsBean data = (InfoStreamNewsBean) newsCardItem;
            // This rewrites the bean itself: an item with flag 1 and display 2 becomes display
            // -10, so it gets the big-image ad layout, later calls skip this branch, and the
            // exposure statistics in onBindViewHolder report display -10.
            if (data.getFlag() == 1 && data.getDisplay() == 2) {
                data.setDisplay(-10);
            }
            return data.getDisplay();
        } else {
            return 14;
        }
    }

    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        CardsItemBaseViewHolder viewHolder = null;
        // Each case inflates its layout into parent without attaching it, as RecyclerView
        // requires, and builds the holder with the same shared image manager, dark-mode flag and
        // page.
        switch (viewType) {
            case 1:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -10:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 2:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9:
                // Both video view types, 9 here and 1003 below, pick between two layouts by the
                // page's item style: style 1 selects the alternate layout while the holder class
                // stays the same.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                // The footer holder is also kept in the inherited mFootViewHolder field so the
                // base adapter can reach it; a newer footer replaces the older reference.
                viewHolder = mFootViewHolder = new FootViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                viewHolder = new CardsItemTopicHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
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
            case 1004:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                viewHolder = new CpuHotWordViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // The ad placeholder layout depends on whether the widget params allow padding
                // around ads.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // Unknown view types fall back to the pure-text layout and holder, so every branch
            // yields a holder.
            default:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }

        // Channel, adapter back-reference and text size are applied once at creation and are not
        // reapplied on bind.
        if (viewHolder != null) {
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    /**
     * Builds default macro values for monitor URLs. Width fields get the screen width, and height
     * fields get the screen width times 0.557047 truncated to int, so a 1080-pixel screen gives
     * "1080" and "601". Every touch coordinate is Float.toString(0.00F), that is "0.0", because
     * binding a row involves no touch point.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();

        int screenWidth = DeviceUtils.getScreenWidth(mContext);

        String def = Float.toString(0.00F);
        String defRatio = String.valueOf((int) (screenWidth * 0.557047f));
        String defRq = String.valueOf(screenWidth);

        macroReplaceBean.setRqWidth(defRq);
        macroReplaceBean.setRqHeight(defRatio);
        macroReplaceBean.setWidth(defRq);
        macroReplaceBean.setHeight(defRatio);
        macroReplaceBean.setDnX(def);
        macroReplaceBean.setDnY(def);
        macroReplaceBean.setUpX(def);
        macroReplaceBean.setUpY(def);
        macroReplaceBean.setDnAX(def);
        macroReplaceBean.setDnAY(def);
        macroReplaceBean.setUpAX(def);
        macroReplaceBean.setUpAY(def);

        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        // The pair is recorded first so that the find methods can see this row as soon as the next
        // visible-range update runs.
        final NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);
        bindDataToVH(newsCardItem, viewHolder);
        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            // Ads are reported with type 1 and other beans with type 2.
            int type = newsBean.isAd() ? 1 : 2;
            if (!newsBean.isInvalid()) {
                // The page counts as visible only when the host is both resumed and in the
                // foreground; this flag goes into the exposure record rather than suppressing it.
                boolean isPageVisible = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), type, "", String.valueOf(newsBean.getDisplay()), isPageVisible, newsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }

            // Third-party exposure monitors are reported only for a bean that has at least one
            // monitor and whose hasReportExposure is still false; the macro values come from
            // getMacroReplaceBean for this position.
            if (!newsBean.hasReportExposure() && !CommonUtils.isEmpty(newsBean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(newsBean, getMacroReplaceBean(position));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach and detach are forwarded to the holder after the base adapter has handled them.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    protected void handleRvTouchDown() {
        // A touch-down also cancels the delayed tap hint, so a hint scheduled before the touch
        // never appears afterwards.
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            //手指触摸回收点击引导TIPS
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * Any scroll cancels both pending runnables; each is a single shared instance, so one
     * removeCallbacks drops every post of it, and only a later notifyVisibleItemPositionChanged
     * schedules them again. dx and dy are not used.
     */
    public void notifyScrolled(@NonNull RecyclerView rv, int dx,
                               int dy) {
        //列表滚动时移除时延执行的自动播放任务
        rv.removeCallbacks(mPendingAutoPlayRunnable);
        //移除时延显示的点击引导TIPS
        rv.removeCallbacks(mRunnableClickableTips);
    }

    public void notifyVisibleItemPositionChanged(RecyclerView rv, int firstVisibleItemPosition,
                                                 int lastVisibleItemPosition, int firstCompletelyVisibleItemPosition,
                                                 int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",
                firstVisibleItemPosition,
                firstCompletelyVisibleItemPosition,
                lastCompletelyVisibleItemPosition,
                lastVisibleItemPosition,
                mAttachedHolders.size());
        // autoPlay records that the auto-play branch ran, and firstCompletelyVisibleVideoVh
        // carries its search result into the tips branch.
        boolean autoPlay = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        // Auto-play needs the global switch, the server config flag, a direct-play channel or
        // forced list-page play, and then a channel that auto-plays video.
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())) {
            //如果是自动播放的频道, 那么就自动播放第一个完全可见的视频
            if (mMultiChannel.isAutoPlayVideo()) {
                autoPlay = true;
                boolean networkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                IVideoViewHolder hasSmartVideoViewFocusVideoVh = findHasSmartVideoViewFocusVideoViewHolder();
                //有播放焦点的视频不是首个完全可见的视频时, 释放它
                if (hasSmartVideoViewFocusVideoVh != null && firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVideoVh) {
                    boolean isLess = hasSmartVideoViewFocusVideoVh.getPosition() < firstVisibleItemPosition;
                    boolean isGreater = hasSmartVideoViewFocusVideoVh.getPosition() > lastVisibleItemPosition;
                    if (isLess || isGreater) {
                        hasSmartVideoViewFocusVideoVh.releaseVideoIfPlaying();
                        hasSmartVideoViewFocusVideoVh.removeBottomAd(false, false);
                    } else {
                        if (firstCompletelyVisibleVideoVh != null) {
                            hasSmartVideoViewFocusVideoVh.releaseVideoIfPlaying();
                        }
                    }
                }
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
                if (firstCompletelyVisibleVideoVh != null) {
                    // Playback starts 500 ms later, and any earlier pending start is removed
                    // first, so quick successive range updates end with only the latest target;
                    // setArg replaces the target of the one shared runnable.
                    if (networkAvailable) {
                        rv.removeCallbacks(mPendingAutoPlayRunnable);
                        rv.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
                    } else {
                        // While offline, no playback is scheduled; the toast appears only the
                        // first time for each channel id.
                        if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                            SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                            AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                        }
                    }
                }
            }
        }

        // The tap-hint branch applies only to direct-play or forced-play channels that do not
        // auto-play. It also needs tips support and no app market audit mode, and then the
        // alive-days check in ClickableTipsUtils must pass.
        if (PrireRaStream.getSupportClickableTips() && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()) {
            if (ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
                if (!autoPlay) {
                    firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                }
                IVideoViewHolder playingVH = findPlayingVideoViewHolder();
                IVideoViewHolder showingClickableTipsViewHolder = findClickableTipsShowingViewHolder();
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh
                        + ", 正在显示点击引导:" + showingClickableTipsViewHolder
                        + ", 正在播放...:" + playingVH);

                // A showing hint is hidden once its row is above the first completely visible row
                // or below the last visible row. A partly visible row at the top therefore loses
                // its hint while one at the bottom keeps it; a hint at row 3 with first completely
                // visible row 4 is hidden.
                if (showingClickableTipsViewHolder != null) {
                    boolean lessThanFirstCompletelyVisibleItemPosition = showingClickableTipsViewHolder.getPosition() < firstCompletelyVisibleItemPosition;
                    boolean greaterThanLast = showingClickableTipsViewHolder.getPosition() > lastVisibleItemPosition;
                    DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirstCompletelyVisibleItemPosition
                            + ", greaterThanLast:" + greaterThanLast);
                    if (lessThanFirstCompletelyVisibleItemPosition || greaterThanLast) {
                        showingClickableTipsViewHolder.hideClickableTips();
                    }
                }
                // A new hint is scheduled for the first playable, fully visible video only while
                // no attached video is playing.
                if (null == playingVH && firstCompletelyVisibleVideoVh != null) {
                    postRunnableClickableTips(rv, firstCompletelyVisibleVideoVh);
                }
            }
        }
    }

    /**
     * The item to remove is the first parameter; itemPos is only logged, and the real index is
     * looked up again in mData. Nothing happens while the adapter isn't attached to a
     * RecyclerView.
     */
    public void removeItem(NewsCardItem position, int itemPos) {
        if (null != mRecyclerView) {
            final boolean computingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s",
                    computingLayout, itemPos, mData.size(), position));
            preRemoveItem(position);
        }
    }

    /**
     * Removes the item only if it is still in mData, so a repeat call or an item already removed
     * does nothing. RecyclerView throws if it is told of a removal while computing layout, so in
     * that case the whole check is retried every 200 ms until layout finishes. Each retry looks up
     * the index again, since the list may have changed meanwhile.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200L);
                } else {
                    // Data removal, the notification with the same index and the callback happen
                    // together, so the list, the view and the listener agree on the removed
                    // position.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }
                }
            }
        }
    }

    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder viewHolder) {
        // The holder leaves mAttachedHolders after its own recycle handling, so the find methods
        // stop seeing it.
        super.onViewRecycled(viewHolder);
        viewHolder.onViewRecycled();
        unBindDataToVH(viewHolder);
    }

    /**
     * Delayed auto-play task; one instance is reused, and setArg stores the holder that call
     * receives when it runs.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    //时延显示点击引导TIPS
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            // Runs only when posted by postRunnableClickableTips and not cancelled by a
            // touch-down, a scroll or a newer post.
            viewHolder.showClickableTips();
        }
    };

    /**
     * Scans positions from first to last completely visible, inclusive, and stops at the first
     * attached, non-hidden video holder. It returns that holder only if it can play directly;
     * otherwise it returns null without trying later videos. An empty range, where first exceeds
     * last, returns null, and positions with no item or no attached holder are skipped.
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        for (int position = firstCompletelyVisibleItemPosition; position <= lastCompletelyVisibleItemPosition; position++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, position);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder itemBaseVH = mAttachedHolders.get(newsCardItem);
                if (itemBaseVH != null && !itemBaseVH.isHidden() && itemBaseVH instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = (IVideoViewHolder) itemBaseVH;
                    //只看第1个视频, 可以直接播放才返回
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

    /**
     * Returns an attached video holder that is playing. HashMap order is unspecified, so when more
     * than one matches, which one comes back is not defined; the same holds for the two methods
     * below.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder itemBaseVH =  entry.getValue();
            if (itemBaseVH instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) itemBaseVH;
                if (videoViewHolder.isVideoPlaying()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as above, matching a holder whose tap hint is showing.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder itemBaseVH =  entry.getValue();
            if (itemBaseVH instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) itemBaseVH;
                if (videoViewHolder.isClickableTipsShowing()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Same scan, matching the holder that holds playback focus of its video view.
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder itemBaseVH =  entry.getValue();
            if (itemBaseVH instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) itemBaseVH;
                if (videoViewHolder.hasSmartVideoViewFocus()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        // put replaces any earlier holder for an equal item, so each item maps to the holder it
        // was bound to last.
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    /**
     * Removes every entry that points to this holder, not only the first, so a holder rebound to
     * another item without being recycled leaves no stale entry. The iterator's own remove lets
     * the map change during the loop.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        Iterator<HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        for (; iterator.hasNext();) {
            HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (viewHolder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    /**
     * Clears any pending hint before posting a new one for 3000 ms later, so only one hint target
     * is pending at a time.
     */
    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder videoViewHolder) {
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000);
    }

}
