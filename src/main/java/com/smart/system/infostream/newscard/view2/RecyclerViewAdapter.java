/*
 * Adapter for a news card list that turns each item into a view type and a matching holder, and
 * drives video auto-play, delayed "clickable tips" hints and exposure reporting from the list's
 * scroll state. Binding stores the item → holder link in mAttachedHolders, and recycling removes
 * it. The holder searches scan that map when the visible range changes. Auto-play and tips are run
 * by two reusable runnables posted with a delay on the RecyclerView, and touch or scroll events
 * remove them again. Item removal goes through preRemoveItem, which retries later if RecyclerView
 * is in the middle of a layout pass.
 */
package com.smart.system.infostream.newscard.view2;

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

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.CpuHotWordViewHolder;
import com.smart.system.infostream.baiducpu.CpuOneImageViewHolder;
import com.smart.system.infostream.baiducpu.CpuThreeImagesViewHolder;
import com.smart.system.infostream.baiducpu.CpuVideoViewHolder;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.ClickableTipsUtils;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.item.CardsItemAdPlaceHolder;
import com.smart.system.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.item.CardsItemEntryPlaceHolder;
import com.smart.system.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import com.smart.system.infostream.newscard.item.CardsItemOnlyImageHolder;
import com.smart.system.infostream.newscard.item.CardsItemPureTextViewHolder;
import com.smart.system.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import com.smart.system.infostream.newscard.item.CardsItemTitleBigImageHolder;
import com.smart.system.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import com.smart.system.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import com.smart.system.infostream.newscard.item.CardsItemTopicHolder;
import com.smart.system.infostream.newscard.item.CardsItemVideoHolder;
import com.smart.system.infostream.newscard.item.FootViewHolder;
import com.smart.system.infostream.newscard.item.IVideoViewHolder;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.newscard.presenter.NewsCardViewCallback;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.R;

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Static, so it is shared by every adapter instance and keyed by channel id. A channel is
     * added once the "network not connected" toast has been shown for it during auto-play, so the
     * toast appears once per channel while the class stays loaded. Nothing in this class removes
     * entries.
     */
    private static final HashMap<String /*channel id*/, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();
    protected PrireRaPage mPrireRaPage;
    private boolean mDarkMode;// 是否夜晚模式
    private LayoutInflater mLayoutInflater;

    private MultiChannel mMultiChannel;
    private final NewsCardViewCallback mAbsCardView;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;

    /**
     * Links each bound item to the holder that currently shows it. onBindViewHolder fills it and
     * onViewRecycled clears it, so it holds bound holders rather than holders attached to the
     * window. Lookups by item depend on NewsCardItem's equals and hashCode.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * One runnable instance is reused for every auto-play request. setArg gives it its target and
     * returns the runnable passed to postDelayed. Callers remove pending callbacks before posting,
     * so at most one play request is queued, and it points at the latest holder.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Built the same way as the auto-play runnable, but it shows the tap hint on the chosen video
     * holder. postRunnableClickableTips posts it with a 3000 ms delay.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    /**
     * The bitmap display manager built here is passed to every holder that onCreateViewHolder
     * creates, and releaseCardItemImage frees it. Its cache directory sits under DataCache's cache
     * path.
     */
    public RecyclerViewAdapter(Context context, List<NewsCardItem> datas, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, datas, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        mBitmapDisplayManager = new BitmapDisplayManager(context,
                DataCache.getCachePath() + "/prireRa/imageCache", 1f / 16, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * Only items whose data type is 13 are cast to InfoStreamNewsBean and use their display value
     * as the view type. Every other item gets 14, which onCreateViewHolder maps to the footer
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        NewsCardItem newsCardItem = mData.get(position);
        if (newsCardItem.getDataType() == 13) {
            // The cast assumes that data type 13 is only ever reported by InfoStreamNewsBean
            // instances.
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            // 标记为广告的大图样式改用广告大图样式
            if (infoStreamNewsBean.getFlag() == 1 && infoStreamNewsBean.getDisplay() == 2) {
                // This writes back into the bean. Later calls therefore return -10 directly,
                // because the display is no longer 2.
                infoStreamNewsBean.setDisplay(-10);
            }
            return infoStreamNewsBean.getDisplay();
        } else {
            // 底部加载视图
            return 14;
        }
    }

    /**
     * A touch cancels only the pending tips hint. A pending auto-play stays queued until a scroll
     * removes it.
     */
    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * Any scroll, in any direction, drops both pending runnables. They are posted again only from
     * notifyVisibleItemPositionChanged, so play and tips wait for a new visibility pass; dx and dy
     * are not read.
     */
    public void notifyScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        rv.removeCallbacks(mPendingAutoPlayRunnable);
        rv.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * Runs in two phases. The first handles auto-play when the global switch, the server config
     * and the channel allow it. The second handles the tap hint. The two phases test
     * mMultiChannel.isAutoPlayVideo() with opposite results.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView rv,
                                                 int firstVisibleItemPosition,
                                                 int lastVisibleItemPosition,
                                                 int firstCompletelyVisibleItemPosition,
                                                 int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",
                firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition,
                lastVisibleItemPosition, mAttachedHolders.size());

        // Set once the auto-play phase has already looked up the first fully visible video, so the
        // tips phase can reuse that result instead of scanning again.
        boolean noconsider = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()/*需要栏目支持自动播放*/
                ) {

            final boolean connected = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            // Candidate for auto-play: the first fully visible video holder, only if it can play
            // directly (see findFirstCompletelyVisibleVideoViewHolder).
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            IVideoViewHolder hasSmartVideoViewFocusVideoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            // Handles a video that holds player focus but is not the new candidate. If its
            // position lies outside the visible range, it is released and its bottom ad removed.
            // For example, with visible positions 3..8, a focused video at 10 is released. If it
            // is still partly on screen, it is released only when another video is about to take
            // over.
            if (hasSmartVideoViewFocusVideoViewHolder != null && hasSmartVideoViewFocusVideoViewHolder != firstCompletelyVisibleVideoVh) {
                boolean lessThanFirst = hasSmartVideoViewFocusVideoViewHolder.getPosition() < firstVisibleItemPosition;
                boolean greaterThanLast = hasSmartVideoViewFocusVideoViewHolder.getPosition() > lastVisibleItemPosition;
                if (lessThanFirst || greaterThanLast) {
                    hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                    hasSmartVideoViewFocusVideoViewHolder.removeBottomAd(false, false);
                } else {
                    if (firstCompletelyVisibleVideoVh != null) {
                        hasSmartVideoViewFocusVideoViewHolder.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            if (firstCompletelyVisibleVideoVh != null) {
                // The network is checked again just before playing. Without a connection the toast
                // is shown at most once per channel. The early return also skips the tips phase
                // and posts nothing.
                if (!connected) {//再检查一下网络状态
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                }

                // Any earlier play request is removed first, so only this holder plays. The 500 ms
                // delay lets a later scroll cancel the request in notifyScrolled.
                rv.removeCallbacks(mPendingAutoPlayRunnable);
                rv.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
            }

            noconsider = true;
        }

        // Tap-hint phase: used only for channels whose videos can be played but do not auto-play,
        // outside app-market audit mode, and once the install-days check passes.
        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())/*目录可以播放.. 列表页可以播放自动播放视频*/
                && !mMultiChannel.isAutoPlayVideo()/*不支持自动播放*/
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()/*安装天数满足条件时才开启可点击引导*/
                ) {

            if (!noconsider) {
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            }
            IVideoViewHolder playingVideoVh = findPlayingVideoViewHolder();
            IVideoViewHolder clickableTipsVh = findClickableTipsShowingViewHolder();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh
                    + ", 正在显示点击引导:" + clickableTipsVh
                    + ", 正在播放...:" + playingVideoVh);

            // The top bound uses the first fully visible position, but the bottom bound uses the
            // last partly visible one. With fully visible 4..7 and visible 3..8, a hint on item 3
            // is hidden while a hint on item 8 stays.
            if (clickableTipsVh != null) {
                boolean lessThanFirst = clickableTipsVh.getPosition() < firstCompletelyVisibleItemPosition;
                boolean greaterThanLast = clickableTipsVh.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    clickableTipsVh.hideClickableTips();
                }
            }

            // A new hint is scheduled only when no bound video is playing, so the hint never
            // covers a playing video.
            if (playingVideoVh == null) {
                if (firstCompletelyVisibleVideoVh != null) {
                    postRunnableClickableTips(rv, firstCompletelyVisibleVideoVh);
                }
            }
        }
    }

    /**
     * Removing first keeps a single pending hint, and setArg retargets the shared runnable to this
     * holder.
     */
    private void postRunnableClickableTips(RecyclerView rv, IVideoViewHolder viewHolder) {
        rv.removeCallbacks(mRunnableClickableTips);
        rv.postDelayed(mRunnableClickableTips.setArg(viewHolder), 3000);
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder value = entry.getValue();
            if (value instanceof IVideoViewHolder) {
                IVideoViewHolder videoVh = (IVideoViewHolder) value;
                if (videoVh.hasSmartVideoViewFocus()) {
                    return videoVh;
                }
            }
        }

        return null;
    }

    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        //找出可视顶部和底部之间的视频
        NewsCardItem newsCardItem;
        CardsItemBaseViewHolder baseViewHolder;
        int index = firstCompletelyVisibleItemPosition;
        while (index <= lastCompletelyVisibleItemPosition) {
            newsCardItem = CommonUtils.getListIndex(mData, index);
            if (newsCardItem == null) {
                index += 1;
                continue;
            }

            baseViewHolder = mAttachedHolders.get(newsCardItem);
            if (baseViewHolder == null || baseViewHolder.isHidden()) {
                index += 1;
                continue;
            }

            if (baseViewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder holder = (IVideoViewHolder) baseViewHolder;

                // 只看第一个视频项: 不能直接播放时不再往后查找
                if (holder.canPlayDirectly()) {
                    return holder;
                }
                return null;
            }

            index += 1;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder cardsItemViewHolder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + cardsItemViewHolder + ", newsCardItem:" + newsCardItem);
        bindDataToVH(newsCardItem, cardsItemViewHolder);
        cardsItemViewHolder.setPosition(position);
        cardsItemViewHolder.setRvOnItemClickListener(mOnItemClickListener);
        cardsItemViewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        cardsItemViewHolder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            // item展现日志上报
            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
            // Item type sent with the exposure stat: 1 for ads, 2 for everything else.
            int itemType = bean.isAd() ? 1 : 2;
            if (!bean.isInvalid()) {
                // The exposure is marked as front-visible only when the host view is both resumed
                // and in the foreground.
                boolean isVisibleFront = mAbsCardView.isResume() && mAbsCardView.isForeground();
                // This runs on every bind, including a rebind after scrolling back, so one item
                // can log several exposures; the bean's exposure count goes along with each one.
                PrireRaStatsUtils.info_exp(mMultiChannel, null, bean.getAccessCp(), null, bean.getCpKey(), bean.getCpSrc(), null, String.valueOf(bean.getDisplay()), bean.getUseScene(), String.valueOf(itemType), isVisibleFront, bean.getExpCount(), false, null, null);
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + bean);
            }

            // 广告展现检测日志上报
            if (!bean.hasReportExposure() && !CommonUtils.isEmpty(bean.getExposureMonitorList())) {//已上报过的不再重复上报
                // Third-party exposure monitors are sent at most once per bean, guarded by
                // hasReportExposure. Beans without monitor URLs are skipped.
                MonitorReportManager.reportExposure(bean, getMacroReplaceBean(position));
            }
        }
    }

    /**
     * Builds the macro values for the exposure monitor URLs from the current time and the list
     * position. The referring page is fixed to "list".
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean bean = MacroReplaceBean.obtain(System.currentTimeMillis());
        // 宽高按屏幕宽度计算, 坐标一律取0
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        String originValue = Float.toString(0);
        String width = String.valueOf(screenWidth);
        // Truncated to int: for a 1080-pixel-wide screen, 0.557047 × 1080 = 601.6, giving "601".
        // The coordinate strings are "0.0", because Float.toString(0) prints a decimal point.
        String height = String.valueOf((int) (0.557047f * screenWidth));
        bean.setRqWidth(width);
        bean.setRqHeight(height);
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setDnX(originValue);
        bean.setDnY(originValue);
        bean.setUpX(originValue);
        bean.setUpY(originValue);
        bean.setDnAX(originValue);
        bean.setDnAY(originValue);
        bean.setUpAX(originValue);
        bean.setUpAY(originValue);
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));
        return bean;
    }

    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建一个view
        CardsItemBaseViewHolder baseViewHolder = null;
        View view;
        // The view types come from getItemViewType: the bean display values, -10 for ad-flagged
        // big images, and 14 for the footer. Any other value falls back to the pure text holder.
        switch (viewType) {
            case 2:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, viewGroup, false);
                baseViewHolder = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, viewGroup, false);
                baseViewHolder = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -10:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, viewGroup, false);
                baseViewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                baseViewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, viewGroup, false);
                baseViewHolder = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, viewGroup, false);
                baseViewHolder = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, viewGroup, false);
                baseViewHolder = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, viewGroup, false);
                baseViewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                // The most recently created footer holder replaces the one the base adapter had
                // kept in mFootViewHolder.
                mFootViewHolder = (FootViewHolder) baseViewHolder;
                break;
            case 9:
                // The page's video item style picks between the two video layouts; the same choice
                // is made for the CPU video holder further down.
                view = mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ?//视频样式.小尺寸样式1
                        mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, viewGroup, false) :
                        mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, viewGroup, false);
                baseViewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23:
                view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, viewGroup, false);
                baseViewHolder = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // Ad placeholders use the layout without padding unless the page widget params
                // enable ad padding.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, viewGroup, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, viewGroup, false);
                }
                baseViewHolder = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, viewGroup, false);
                baseViewHolder = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, viewGroup, false);
                baseViewHolder = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1001:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, viewGroup, false);
                baseViewHolder = new CpuOneImageViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, viewGroup, false);
                baseViewHolder = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                view = mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ?//视频样式.小尺寸样式1
                        mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, viewGroup, false) :
                        mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, viewGroup, false);
                baseViewHolder = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            default:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                baseViewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }
        if (null != baseViewHolder) {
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
     * The holder cleans up first. Then every map entry pointing at it is removed, so the video and
     * tips searches no longer return a recycled holder.
     */
    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder value = entry.getValue();
            if (value instanceof IVideoViewHolder) {
                IVideoViewHolder videoVh = (IVideoViewHolder) value;
                if (videoVh.isVideoPlaying()) {
                    return videoVh;
                }
            }
        }

        return null;
    }

    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder value = entry.getValue();
            if (value instanceof IVideoViewHolder) {
                IVideoViewHolder videoVh = (IVideoViewHolder) value;
                if (videoVh.isClickableTipsShowing()) {
                    return videoVh;
                }
            }
        }

        return null;
    }

    /**
     * put replaces any holder already linked to an equal item. If a holder is rebound to another
     * item without being recycled, its old entry stays until unBindDataToVH runs.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder baseViewHolder) {
        mAttachedHolders.put(newsCardItem, baseViewHolder);
    }

    /**
     * 移除所有关联到该 viewHolder 的条目
     */
    private void unBindDataToVH(CardsItemBaseViewHolder baseViewHolder) {
        // The map is keyed by item, so finding entries by holder needs a full scan. The iterator's
        // remove is used so that entries can be deleted during the iteration without
        // ConcurrentModificationException.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
            if (baseViewHolder == next.getValue()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    /**
     * Does nothing while the adapter holds no RecyclerView reference. pos is only logged; the
     * actual index is looked up again in preRemoveItem.
     */
    public void removeItem(NewsCardItem baseNews, int pos) {
        if (mRecyclerView != null) {
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", mRecyclerView.isComputingLayout(), pos, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    /**
     * Finds the item with indexOf (equals). An item that is not in the data is ignored. This makes
     * a retried call harmless if the item was removed in the meantime.
     */
    private void preRemoveItem(NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView throws IllegalStateException if it is notified of changes during a
                // layout pass, so the call reschedules itself every 200 ms until the layout
                // finishes. Each retry looks up the index again.
                if (mRecyclerView.isComputingLayout()) {
                    // 布局计算中不能修改数据, 稍后重试
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // remove(Object) drops the first equal element, which is the one indexOf
                    // found. notifyItemRemoved is therefore given the same index, and the callback
                    // is told about it after the list has changed.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }
                }
            }
        }
    }
}
