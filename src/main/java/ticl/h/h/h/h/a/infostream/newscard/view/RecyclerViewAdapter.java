/*
 * Feeds a RecyclerView of news cards: each item's data type and display value pick a view type,
 * onCreateViewHolder turns that type into a layout and holder class, and onBindViewHolder binds
 * the item and sends exposure statistics and monitor reports. Each bound holder is recorded in
 * mAttachedHolders, keyed by its item and dropped on recycle, and every video lookup walks that
 * map. Video behaviour is driven from outside through notifyScrolled and
 * notifyVisibleItemPositionChanged. These cancel or schedule two reusable delayed tasks on the
 * RecyclerView: auto-play of the first fully visible playable video after 500 ms, or a clickable
 * tips hint after 3000 ms. Item removal is deferred while the RecyclerView is computing layout.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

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

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuHotWordViewHolder;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuOneImageViewHolder;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuThreeImagesViewHolder;
import ticl.feed.sdk.core.ui.impl.infostream.baiducpu.CpuVideoViewHolder;
import ticl.sdk.core.lib.base.app.infostream.common.data.DataCache;
import ticl.sdk.core.lib.base.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.app.infostream.common.event.NetworkChangeManager;
import ticl.sdk.core.lib.base.app.infostream.common.thread.WorkerPool;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.common.util.DeviceUtils;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.sdk.core.lib.base.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceBean;
import ticl.sdk.core.lib.base.app.infostream.newscard.ClickableTipsUtils;
import ticl.sdk.core.lib.base.app.infostream.newscard.FnRunnable;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemAdPlaceHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemEntryPlaceHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemOnlyImageHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemPureTextViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemTitleBigImageHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemTopicHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.CardsItemVideoHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.FootViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.item.IVideoViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.presenter.MonitorReportManager;
import ticl.h.h.h.h.a.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.h.h.h.h.a.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.sdk.core.lib.base.infostream.R;

/**
 * 适配器,用于列表页
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";
    protected PrireRaPage mPrireRaPage;
    private final NewsCardViewCallback mAbsCardView;
    private BitmapDisplayManager mBitmapDisplayManager;
    /**
     * Static, so it is shared by every adapter instance and keyed by channel id; a key being
     * present means the offline toast was already shown for that channel, so that toast appears at
     * most once per channel while the class stays loaded.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();
    private MultiChannel mMultiChannel;
    private boolean mDarkMode;
    private LayoutInflater mLayoutInflater;
    /**
     * Filled on every bind and emptied of a holder's entries when it is recycled, so it holds only
     * bound holders; the find methods use it to go from an item (looked up by position in mData)
     * to its holder.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();
    private WorkerPool mWorkerPool;

    /**
     * 延迟触发的自动播放任务,通过{@link FnRunnable#setArg(Object)}传入要播放的ViewHolder
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Delayed task that shows the clickable tips on its argument holder; it is posted only through
     * postRunnableClickableTips and cancelled on scroll and on touch down.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    public RecyclerViewAdapter(Context context, List data, MultiChannel multiChannel,
                               boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, data, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache",
                0.0625f, true);
        // A worker pool with a single thread.
        mWorkerPool = new WorkerPool(1);
    }

    /**
     * @return 卡片View的回调
     */
    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @Override
    public int getItemViewType(int position) {
        NewsCardItem item = mData.get(position);
        // Only data type 13 items are cast to InfoStreamNewsBean and use their display value as
        // view type; every other item gets 14, which onCreateViewHolder builds as the list footer.
        if (item.getDataType() == 13) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;

            // flag为1且展示类型为2(标题大图)时,改用-10(大图广告)样式
            if (infoStreamNewsBean.getFlag() == 1
                    && infoStreamNewsBean.getDisplay() == 2) {
                // The new display value is written back into the bean, so later reads (including
                // the exposure statistics in onBindViewHolder) see -10. Example: flag 1 with
                // display 2 becomes view type -10 and is built as CardsItemTitleBigImageADHolder.
                infoStreamNewsBean.setDisplay(-10);
            }
            return infoStreamNewsBean.getDisplay();
        }
        return 14;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);

        // Recorded first so the item-to-holder map reflects this bind before the holder's own
        // setup runs.
        bindDataToVH(newsCardItem, viewHolder);

        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(this.mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(this.mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = ((InfoStreamNewsBean) newsCardItem);
            // The statistics card type is 1 for ads and 2 for every other bean.
            int cardsType = infoStreamNewsBean.isAd() ? 1 : 2;
            if (!infoStreamNewsBean.isInvalid()) {
                // The exposure counts as visible to the user only when the callback reports both
                // resumed and foreground.
                boolean visibleToUser = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
                        mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), infoStreamNewsBean.getAccessCp(), infoStreamNewsBean.getCpKey(), infoStreamNewsBean.getCpSrc(),
                        cardsType, "", String.valueOf(infoStreamNewsBean.getDisplay()), visibleToUser, infoStreamNewsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + infoStreamNewsBean);
            }

            // 曝光上报
            if (infoStreamNewsBean.hasReportExposure() == false && CommonUtils.isEmpty(infoStreamNewsBean.getExposureMonitorList()) == false) {
                MonitorReportManager.getInstance().reportExposure(infoStreamNewsBean, getMacroReplaceBean(position));
            }
        }
    }

    /**
     * Builds the macro values for monitor reports from the screen width alone: width is the screen
     * width and height is the width times 0.557047, cast to int. Example: width 1080 gives 1080 *
     * 0.557047 = 601.6, so height "601". Every touch coordinate is fixed at zero.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        // Float.toString(0) yields "0.0", so the coordinates are sent as "0.0", not "0".
        final String zero = Float.toString(0);
        final String str_w_w_crop = String.valueOf(screenWidth);
        final String str_h_w_crop = String.valueOf((int) (screenWidth * 0.557047f));
        macroReplaceBean.setRqWidth(str_w_w_crop);
        macroReplaceBean.setRqHeight(str_h_w_crop);
        macroReplaceBean.setWidth(str_w_w_crop);
        macroReplaceBean.setHeight(str_h_w_crop);
        macroReplaceBean.setDnX(zero);
        macroReplaceBean.setDnY(zero);
        macroReplaceBean.setUpX(zero);
        macroReplaceBean.setUpY(zero);
        macroReplaceBean.setDnAX(zero);
        macroReplaceBean.setDnAY(zero);
        macroReplaceBean.setUpAX(zero);
        macroReplaceBean.setUpAY(zero);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type returned by getItemViewType should have a case below; an unmatched type
        // gets the pure text holder.
        CardsItemBaseViewHolder holder = null;
        switch (viewType) {
            // 纯文本
            case 1:
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                holder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 标题大图
            case 2:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                holder = new CardsItemTitleBigImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 标题两图
            case 3:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                holder = new CardsItemTitleTwoImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 标题三图
            case 4:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                holder = new CardsItemTitleThreeImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 纯图
            case 5:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                holder = new CardsItemOnlyImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 右图
            case 6:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                holder = new CardsItemLeftTextRightImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 大图-广告
            case -10:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                holder = new CardsItemTitleBigImageADHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 视频
            case 9:
                // A video item style of 1 picks the alternative video layout; both layouts are
                // bound by the same CardsItemVideoHolder class.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                holder = new CardsItemVideoHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 主题推荐
            case -23:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                holder = new CardsItemTopicHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 列表底部
            case 14:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                holder = new FootViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                // Keeps the footer holder in the inherited mFootViewHolder field; if more than one
                // footer is created, the last one replaces the earlier reference.
                mFootViewHolder = (FootViewHolder) holder;
                break;
            // 广告位
            case -21:
                // Without ad padding support the no-padding ad slot layout is used; both go to
                // CardsItemAdPlaceHolder.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                holder = new CardsItemAdPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                holder = new CardsItemEntryPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            // -----百度CPU start-----
            // CPU单图
            case 1001:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                holder = new CpuOneImageViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // CPU三图
            case 1002:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                holder = new CpuThreeImagesViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // CPU视频
            case 1003:
                // Same style switch as the type 9 video case, here for the CpuVideoViewHolder
                // layouts.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                holder = new CpuVideoViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // CPU热搜
            case 1004:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                holder = new CpuHotWordViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            default:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                holder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }

        if (holder != null) {
            // Every created holder gets the channel, a back-reference to this adapter and the
            // widget's text size settings before it is returned.
            holder.setInfoStreamChannelBean(mMultiChannel);
            holder.setAdapter(this);
            holder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }

        return holder;
    }

    /**
     * Removes an item by identity. If it is not in mData (index -1) or is null, nothing happens;
     * otherwise the removal is deferred while layout is being computed.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int position = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + position);
            if (position != -1) {
                // RecyclerView does not accept adapter change notifications while it is computing
                // a layout, so the call retries itself 200 ms later instead.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry looks up the index again, so an item removed in the
                            // meantime is skipped, and a list that shifted is handled with the
                            // fresh position.
                            RecyclerViewAdapter.this.preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The index is taken before the removal, so notifyItemRemoved and the callback
                    // get the position the item had.
                    mData.remove(baseNews);
                    notifyItemRemoved(position);

                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, position);
                    }
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);

        // The holder is notified first and then dropped from mAttachedHolders, so later video
        // lookups no longer see recycled holders.
        holder.onViewRecycled();

        unBindDataToVH(holder);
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
     * 滑动时移除待执行的自动播放和点击引导任务
     *
     * @param recyclerView
     * @param dx
     * @param dy
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 移除自动播放任务
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        // Any scroll cancels both pending tasks; they are posted again only from
        // notifyVisibleItemPositionChanged.
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * 可见Item变化时,处理视频自动播放及点击引导
     *
     * @param recyclerView                    列表
     * @param firstVisibleItemPosition        第1个显示的ItemPosition
     * @param lastVisibleItemPosition         最后1个显示的ItemPosition
     * @param firstCompleteItemPosition       第1个完全显示的ItemPosition
     * @param lastCompleteVisibleItemPosition 最后1个完全显示的ItemPosition
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisibleItemPosition, int lastVisibleItemPosition,
                                                 int firstCompleteItemPosition, int lastCompleteVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",
                firstVisibleItemPosition, firstCompleteItemPosition, lastCompleteVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());

        // Set once the auto-play branch has searched for the first completely visible video, so
        // the tips branch can reuse that result instead of searching again.
        boolean autoPlayTaskAlive = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        // Auto-play runs only if it is globally on, enabled in the fetched config, the channel is
        // a direct-play channel or the list page forces video play, and the channel itself
        // auto-plays video.
        if (PrireRaStream.isGlobalAutoPlay() && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()
        ) {
            // Network state is read up front; it decides below whether auto-play is scheduled or
            // the offline toast is shown.
            boolean isNetworkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            autoPlayTaskAlive = true;
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompleteItemPosition, lastCompleteVisibleItemPosition);

            // 有焦点的视频不是第一个完全显示的视频时,按需释放该ViewHolder
            IVideoViewHolder focusedWithSmartVideoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            // A focused video that is not the new auto-play target is handled here. Example:
            // focused at position 2 with visible range 4..9 lies outside the range, so it is
            // released and its bottom ad removed; focused at 5 is released only if another video
            // is about to auto-play, otherwise it keeps playing.
            if (null != focusedWithSmartVideoViewHolder && firstCompletelyVisibleVideoVh != focusedWithSmartVideoViewHolder) {
                boolean lt = focusedWithSmartVideoViewHolder.getPosition() < firstVisibleItemPosition;
                boolean gt = focusedWithSmartVideoViewHolder.getPosition() > lastVisibleItemPosition;
                if (lt || gt) {
                    focusedWithSmartVideoViewHolder.releaseVideoIfPlaying();
                    focusedWithSmartVideoViewHolder.removeBottomAd(false, false);
                } else {
                    if (null != firstCompletelyVisibleVideoVh) {
                        focusedWithSmartVideoViewHolder.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged " +
                    "首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            // With no playable fully visible video, nothing is scheduled and the method goes on to
            // the tips branch.
            if (null != firstCompletelyVisibleVideoVh) {
                if (isNetworkAvailable) {
                    // The same runnable instance is reused, so removing it first leaves at most
                    // one pending auto-play, aimed at the latest target; setArg returns the
                    // runnable, which is then posted.
                    recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                    recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
                } else {
                    // Offline: the toast is shown only the first time for this channel id, and
                    // auto-play is not scheduled.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    // Returning here skips the tips branch for this call.
                    return;
                }
            }
        }

        // Tips are considered only when supported, outside app market audit mode, on a direct-play
        // or force-play list page, for channels that do not auto-play, and when the alive-days
        // check passes.
        if (PrireRaStream.getSupportClickableTips() && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
            // 同一时机，只检测一次
            if (!autoPlayTaskAlive) {
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompleteItemPosition, lastCompleteVisibleItemPosition);
            }
            IVideoViewHolder videoViewHolder = findPlayingVideoViewHolder();
            // If no video is playing and a fully visible playable video exists, the tips task is
            // reposted for that video after the checks below; an already pending tips task is
            // cancelled and rescheduled.
            IVideoViewHolder clickableTipsExposureVideoViewHolder = findClickableTipsShowingViewHolder();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] " +
                    "首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + clickableTipsExposureVideoViewHolder
                    + ", 正在播放...:" + videoViewHolder);

            // 引导曝光的view不在屏幕内则隐藏视图
            if (null != clickableTipsExposureVideoViewHolder) {
                // The lower bound uses the first completely visible position but the upper bound
                // the last visible one. Example: with tips at position 3, first complete 4 and
                // last visible 8, the tips are hidden; at position 8 they stay.
                boolean lessThan = clickableTipsExposureVideoViewHolder.getPosition() < firstCompleteItemPosition;
                boolean moreThan = clickableTipsExposureVideoViewHolder.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThan + ", greaterThanLast:" + moreThan);
                if (lessThan || moreThan) {
                    clickableTipsExposureVideoViewHolder.hideClickableTips();
                }
            }

            // 没有正在播放的视频时,对首个完全显示的视频重新引导
            if (null == videoViewHolder && null != firstCompletelyVisibleVideoVh) {
                // 取消引导提示，重新入队
                postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
            }
        }
    }

    /**
     * Scans the completely visible range in order and stops at the first attached, non-hidden
     * video holder. It returns that holder only if it can play directly, otherwise null, without
     * looking further. Example: range 3..6 where item 4 is a video that cannot play directly and
     * item 5 can yields null.
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompleteItemPosition, int lastCompleteVisibleItemPosition) {
        // 首个完全显示项引用
        IVideoViewHolder videoVh = null;
        // 屏幕内完全显示的Item
        for (int position = firstCompleteItemPosition; position <= lastCompleteVisibleItemPosition; ++position) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, position);
            if (null != newsCardItem) {
                boolean isVideo = false;

                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                // Items with no attached holder, hidden holders and non-video holders are passed
                // over and the scan goes on.
                if (null != viewHolder && !viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                    videoVh = (IVideoViewHolder) viewHolder;
                    isVideo = true;
                }
                if (isVideo) {
                    if (videoVh.canPlayDirectly()) {
                    } else {
                        videoVh = null;
                    }
                    break;
                }
            }
        }
        return videoVh;
    }

    /**
     * Returns the first holder with video view focus in HashMap iteration order, which is
     * unspecified, so with several focused holders the one returned is arbitrary; null if none.
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder iVideoViewHolder = (IVideoViewHolder) viewHolder;
                if (iVideoViewHolder.hasSmartVideoViewFocus()) {
                    return iVideoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as the focus lookup, returning a holder whose video is playing, or null when
     * nothing plays.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder && ((IVideoViewHolder) viewHolder).isVideoPlaying()) {
                return (IVideoViewHolder) viewHolder;
            }
        }
        return null;
    }

    /**
     * Same walk, returning a holder whose clickable tips are showing, or null.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder && ((IVideoViewHolder) viewHolder).isClickableTipsShowing()) {
                return (IVideoViewHolder) viewHolder;
            }
        }
        return null;
    }

    /**
     * Compares holders by identity and removes every entry pointing at this holder, since one
     * holder may have been recorded under more than one item.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (viewHolder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    /**
     * A later bind of the same item replaces its previous holder in the map.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (null != mRecyclerView) {
            // A touch down cancels only the pending tips; a pending auto-play task stays
            // scheduled.
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder videoViewHolder) {
        // Removing first keeps at most one pending tips task, aimed at the latest holder.
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000);
    }

    @Override
    public void releaseCardItemImage() {
        // 释放BitmapDisplayManager
        if (null != mBitmapDisplayManager) {
            // Releases the image manager created in the constructor; nothing here recreates it, so
            // later image loads go through a released manager.
            mBitmapDisplayManager.release();
        }
    }

    /**
     * 移除Item,RecyclerView正在计算布局时延迟移除
     *
     * @param baseNews
     * @param removeIndex
     */
    public void removeItem(NewsCardItem baseNews, int removeIndex) {
        // Without an attached RecyclerView nothing is removed; removeIndex is only logged, and the
        // position actually used is looked up again from mData in preRemoveItem.
        if (null != mRecyclerView) {
            boolean isCompiling = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isCompiling, removeIndex, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }
}
