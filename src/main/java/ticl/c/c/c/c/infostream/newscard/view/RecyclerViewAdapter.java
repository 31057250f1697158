/*
 * Backs a RecyclerView of news cards. It maps each list item to a view type, inflates the matching
 * layout and holder, reports exposure when a card is bound, and drives video autoplay and delayed
 * clickable-tips prompts from scroll and visibility callbacks. Binding records which holder shows
 * which item in mAttachedHolders, and recycling removes that record. The private finder methods
 * search this map, so only holders bound and not yet recycled are candidates. Visibility changes
 * post delayed runnables onto the RecyclerView, and scrolling or a touch-down cancels them again.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.baiducpu.CpuHotWordViewHolder;
import ticl.c.c.c.c.infostream.baiducpu.CpuOneImageViewHolder;
import ticl.c.c.c.c.infostream.baiducpu.CpuThreeImagesViewHolder;
import ticl.c.c.c.c.infostream.baiducpu.CpuVideoViewHolder;
import ticl.c.c.c.c.infostream.common.data.DataCache;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.event.NetworkChangeManager;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.DeviceUtils;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceBean;
import ticl.lib.smart.system.sdk.infostream.newscard.ClickableTipsUtils;
import ticl.lib.smart.system.sdk.infostream.newscard.FnRunnable;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemAdPlaceHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemEntryPlaceHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemOnlyImageHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemPureTextViewHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemTitleBigImageHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemTopicHolder;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemVideoHolder;
import ticl.c.c.c.c.infostream.newscard.item.FootViewHolder;
import ticl.c.c.c.c.infostream.newscard.item.IVideoViewHolder;
import ticl.c.c.c.c.infostream.newscard.presenter.MonitorReportManager;
import ticl.c.c.c.c.infostream.newscard.presenter.NewsCardViewCallback;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 信息流卡片列表Adapter
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {

    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Static, so it is shared by every adapter instance and never cleared in this class. It is
     * keyed by channel id, so the offline toast appears at most once per channel for as long as
     * the class stays loaded.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    /**
     * Page-state callback. onBindViewHolder asks it whether the page is resumed and in the
     * foreground, to mark whether an exposure was really visible.
     */
    @NonNull
    private final NewsCardViewCallback mAbsCardView;
    private MultiChannel mMultiChannel;

    private BitmapDisplayManager mBitmapDisplayManager;

    private LayoutInflater mLayoutInflater;

    private boolean mDarkMode;

    private WorkerPool mWorkerPool;

    /**
     * Holds the holder currently bound to each item, keyed by the item. Entries are added on bind
     * and removed only on recycle, so a holder that is detached but still cached keeps its entry.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * Passed to every holder. Its widget params choose the video and ad-place layouts and set text
     * size.
     */
    protected PrireRaPage mPrireRaPage;

    public RecyclerViewAdapter(Context context, List data, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage,
                               NewsCardViewCallback absCardView) {
        // The base class keeps the context and the data list; mData and mContext used below come
        // from there.
        super(context, data, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;

        mPrireRaPage = prireRaPage;

        mAbsCardView = absCardView;

        final String cacheDirName = "prireRa";
        String cachePath = DataCache.getCachePath() + "/" + cacheDirName;
        //图片加载缓存目录
        String imageCacheDirPath = cachePath + "/imageCache";
        // The image manager is given a ratio of 1/16 and WebP decoding is on. The cache lives
        // under the shared data cache path in prireRa/imageCache.
        float percent = 1.0f / 16.0f;
        boolean decodeWebp = true;
        // One bitmap manager is shared by every holder this adapter creates, and
        // releaseCardItemImage releases it for all of them at once.
        mBitmapDisplayManager = new BitmapDisplayManager(context, imageCacheDirPath, percent, decodeWebp);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @Override
    public int getItemViewType(int position) {
        // Items of data type 13 use their display value as the view type; every other item becomes
        // type 14, the footer. When flag is 1 and display is 2, the bean's display is rewritten to
        // -10 before it is returned. onCreateViewHolder then builds the -10 layout instead of the
        // 2 layout, later calls return -10 directly, and the exposure report in onBindViewHolder
        // sends "-10" as the display value.
        NewsCardItem item = mData.get(position);
        if (item.getDataType() == 13) {
            InfoStreamNewsBean infoNews = (InfoStreamNewsBean) item;
            if (infoNews.getFlag() == 1 && infoNews.getDisplay() == 2) {
                infoNews.setDisplay(-10);
            }
            return infoNews.getDisplay();
        } else {
            // 底部加载栏
            return 14;
        }
    }

    /**
     * A single instance is reused. Each post first stores the target holder through setArg, and
     * removeCallbacks on this field cancels whichever post is still pending, so at most one
     * autoplay is queued at a time.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Reused the same way as the autoplay runnable, with only one tips prompt queued at a time. It
     * fires 3000 ms after posting unless a scroll or a touch-down cancels it first.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    private void postRunnableClickableTips(RecyclerView view, IVideoViewHolder viewHolder) {
        // Removing before posting restarts the 3 s countdown. Repeated visibility changes
        // therefore show tips only 3 s after the last one, on the latest holder.
        view.removeCallbacks(mRunnableClickableTips);
        view.postDelayed(mRunnableClickableTips.setArg(viewHolder), 3000L);
    }

    /**
     * dx and dy are not used; any scroll movement cancels both pending tasks, and the next
     * visibility change posts them again.
     */
    public void notifyScrolled(@NonNull RecyclerView view, int dx, int dy) {
        //滚动时移除待播放的任务
        view.removeCallbacks(mPendingAutoPlayRunnable);
        view.removeCallbacks(mRunnableClickableTips);
    }

    public void notifyVisibleItemPositionChanged(RecyclerView view, int firstVisibleItemPosition,
                                                 int lastVisibleItemPosition, int firstCompletelyVisibleItemPosition,
                                                 int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",
                firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition,
                lastVisibleItemPosition, mAttachedHolders.size());
        // Autoplay needs all four checks: the global switch, the server config, a dir-play channel
        // or a forced list page, and the channel's own autoplay flag. The channel flag is the
        // opposite of the one the tips branch below requires.
        boolean performAutoPlay = PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo();
        boolean isAutoPlayTabPerformed = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        if (performAutoPlay) {
            boolean networkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            // 找出第一个完全可见的视频卡片
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(
                    firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);

            // 检查有无 SmartVideoView 获得焦点的卡片，有则进行必要的资源释放
            IVideoViewHolder hasSmartVideoViewFocusVh = findHasSmartVideoViewFocusVideoViewHolder();
            // Handles a holder that holds video focus but is not the new autoplay target. If its
            // position is outside the visible range, its video and bottom ad are released. If it
            // is still on screen, only its video is released, and only when another video is about
            // to take over. Example with visible range 3..7: focus at 2 is released along with its
            // ad; focus at 5 with a playable video at 4 loses only its video; focus at 5 with no
            // playable video is left alone.
            if (hasSmartVideoViewFocusVh != null && firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVh) {
                boolean releaseVideo = hasSmartVideoViewFocusVh.getPosition() < firstVisibleItemPosition
                        || hasSmartVideoViewFocusVh.getPosition() > lastVisibleItemPosition;
                if (releaseVideo) {
                    hasSmartVideoViewFocusVh.releaseVideoIfPlaying();
                    hasSmartVideoViewFocusVh.removeBottomAd(false, false);
                } else if (firstCompletelyVisibleVideoVh != null) {
                    hasSmartVideoViewFocusVh.releaseVideoIfPlaying();
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged " +
                    "首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);

            if (firstCompletelyVisibleVideoVh != null) {
                // Playback starts 500 ms later, and the earlier pending play is cancelled first,
                // so a quick run of visibility changes plays only the last target.
                if (networkAvailable) {
                    //延时0.5秒再播放
                    view.removeCallbacks(mPendingAutoPlayRunnable);
                    view.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500L);
                } else {
                    // Offline with a candidate video: the toast shows once per channel, and the
                    // early return skips both the flag below and the tips branch. With no
                    // candidate the method falls through even when offline.
                    String channelId = mMultiChannel.getId();
                    HashMap<String, Boolean> stringBooleanHashMap = AUTO_PLAY_NET_DISCONNECTED_TIPS;
                    if (!stringBooleanHashMap.containsKey(channelId)) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        stringBooleanHashMap.put(channelId, true);
                    }
                    //无网络无需检测点击有礼
                    return;
                }
            }
            // Records that the first-video search already ran, so the tips branch can reuse its
            // result even when that result is null.
            isAutoPlayTabPerformed = true;
        }

        boolean supportClickableTips = PrireRaStream.getSupportClickableTips();
        // This branch needs the channel autoplay flag to be false, while autoplay needed it true.
        // Provided isAutoPlayVideo returns the same value both times, the two branches never both
        // run, and the search inside always runs again.
        if (supportClickableTips
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
            // 如果上面自动播放检测没执行，则在此检测首个卡片
            if (!isAutoPlayTabPerformed) {
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(
                        firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            }
            IVideoViewHolder playingVideoVh = findPlayingVideoViewHolder();
            IVideoViewHolder visibleClickableTipsVh = findClickableTipsShowingViewHolder();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged " +
                    "[ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh
                    + ", 正在显示点击引导:" + visibleClickableTipsVh
                    + ", 正在播放...:" + playingVideoVh);
            boolean lessThanFirst = false;
            boolean greaterThanLast = false;
            // 显示点击有礼引导，检测滑动至可视区域之外
            if (visibleClickableTipsVh != null) {
                // The top bound is the first completely visible position, but the bottom bound is
                // the last merely visible one. With visible 3..8 and completely visible 4..7, tips
                // at 3 are hidden while tips at 8 stay.
                lessThanFirst = visibleClickableTipsVh.getPosition() < firstCompletelyVisibleItemPosition;
                greaterThanLast = visibleClickableTipsVh.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst
                        + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    visibleClickableTipsVh.hideClickableTips();
                }
            }
            // 延迟3秒显示点击引导，条件：视频没在播放中
            if (playingVideoVh == null && firstCompletelyVisibleVideoVh != null) {
                // 没有视频正在播放...
                postRunnableClickableTips(view, firstCompletelyVisibleVideoVh);
            }
        }

    }

    /**
     * 寻找第一个可播放的视频ViewHolder
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(
            int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        // Walks completely visible positions in order and skips items with no bound holder, hidden
        // holders and non-video holders. The first video holder found decides the result: it is
        // returned if it can play directly, and otherwise null is returned without looking
        // further. Example over 4..6: text at 4, a non-playable video at 5 and a playable video at
        // 6 give null. If the last position is below the first, the loop does not run and null is
        // returned.
        for (int position = firstCompletelyVisibleItemPosition; position <= lastCompletelyVisibleItemPosition; position++) {
            NewsCardItem item = CommonUtils.getListIndex(mData, position);
            if (item != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(item);
                if (viewHolder == null || viewHolder.isHidden()) continue;
                if (viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                    if (videoViewHolder.canPlayDirectly()) return videoViewHolder;
                    //首个视频卡片不能直接播放时不再继续查找
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 寻找具有 SmartVideoView 焦点的卡片
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        // Iterates a HashMap, whose order is unspecified, so if more than one holder had focus,
        // which one is returned is arbitrary. Holders that are detached but not recycled are still
        // searched, which is why the caller compares the holder's position with the visible range.
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.hasSmartVideoViewFocus())
                    return videoViewHolder;
            }
        }
        return null;
    }

    /**
     * 寻找正在播放的视频卡片
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // Same map scan as the focus search. It returns an arbitrary one of the playing holders,
        // or null if none is playing.
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.isVideoPlaying()) return videoViewHolder;
            }
        }
        return null;
    }

    /**
     * 查询显示点击有礼引导的卡片
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        // Same map scan. The caller uses the result to hide tips that have moved off screen.
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.isClickableTipsShowing())
                    return videoViewHolder;
            }
        }
        return null;
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        // The base class's RecyclerView reference is checked because it may not be set yet.
        if (null != mRecyclerView) {
            //移除显示点击引导的task
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    @Override
    public void releaseCardItemImage() {
        // Releases the image manager shared by all holders, not the images of a single card.
        if (null != mBitmapDisplayManager) {
            mBitmapDisplayManager.release();
        }
    }


    /**
     * removePosition is only logged; the real index is looked up from mData by the item itself.
     * Nothing happens if the adapter has no RecyclerView.
     */
    public void removeItem(final NewsCardItem baseNews, int removePosition) {
        if (mRecyclerView != null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] " +
                            "removeItem[%d] Data.size=%d %s",
                    isComputingLayout, removePosition, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            // The lookup uses equals. An item that is already gone gives -1 and the call does
            // nothing, so a repeated removal is harmless.
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects structural changes while it computes layout, so the removal
                // is retried every 200 ms. Each retry looks the index up again, because the list
                // may have changed in between.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The index found before removal is what both notifyItemRemoved and the
                    // callback receive, which matches the item's former position.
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
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder holder, int position) {
        // The holder is recorded in the map before anything else, so the visibility logic can find
        // it as soon as binding ends.
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + holder
                + ", newsCardItem:" + newsCardItem);

        bindDataToVH(newsCardItem, holder);

        holder.setPosition(position);
        holder.setRvOnItemClickListener(mOnItemClickListener);
        holder.setRvOnItemTouchListener(mOnItemTouchListener);

        holder.setNewsBean(newsCardItem, position);

        //信息流数据上报
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            // 1: 广告, 2: 资讯
            int infoCardType = infoStreamNewsBean.isAd() ? 1 : 2;
            if (!infoStreamNewsBean.isInvalid()) {
                // The exposure counts as visible only when the page is both resumed and in the
                // foreground. An invalid bean is logged and not reported.
                boolean visible = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18",
                        mMultiChannel.getPositionId(),
                        mMultiChannel.getId(),
                        infoStreamNewsBean.getAccessCp(),
                        infoStreamNewsBean.getCpKey(),
                        infoStreamNewsBean.getCpSrc(),
                        infoCardType,
                        "",
                        String.valueOf(infoStreamNewsBean.getDisplay()),
                        visible,
                        infoStreamNewsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + infoStreamNewsBean);
            }
            // A monitor exposure is sent only when the bean has a non-empty monitor list and is
            // not yet marked as reported. Whether a rebind reports again depends on that mark.
            if (!infoStreamNewsBean.hasReportExposure() && !CommonUtils.isEmpty(infoStreamNewsBean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(infoStreamNewsBean, getMacroReplaceBean(position));
            }
        }
    }

    private MacroReplaceBean getMacroReplaceBean(int position) {
        // Builds macro values for exposure monitoring. Both widths are the screen width, and both
        // heights are the width times 0.557047, truncated; every coordinate is Float.toString(0f),
        // which is "0.0". Example: width 1080 gives 1080 × 0.557047 = 601.6, so "601".
        MacroReplaceBean bean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        float xy = 0;
        float imageScale = 0.557047f;
        String strXY = Float.toString(xy);
        String strRqWidthHeight = String.valueOf(width);
        String strWidthHeight = String.valueOf((int) (width * imageScale));
        bean.setRqWidth(strRqWidthHeight);
        bean.setRqHeight(strWidthHeight);
        bean.setWidth(strRqWidthHeight);
        bean.setHeight(strWidthHeight);
        bean.setDnX(strXY);
        bean.setDnY(strXY);
        bean.setUpX(strXY);
        bean.setUpY(strXY);
        bean.setDnAX(strXY);
        bean.setDnAY(strXY);
        bean.setUpAX(strXY);
        bean.setUpAY(strXY);
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));
        return bean;
    }

    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder holder) {
        // put replaces any earlier holder for an equal item but leaves other items that map to
        // this same holder, so one holder can sit under several keys.
        mAttachedHolders.put(newsCardItem, holder);
    }

    private void unBindDataToVH(CardsItemBaseViewHolder holder) {
        // Removes every entry whose value is this exact holder, compared by identity, whichever
        // item keyed it. The iterator's remove is used so the map can be changed while it is
        // walked.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (holder == entry.getValue()) iterator.remove();
        }
    }

    /**
     * 在此创建ViewHolder
     *
     * @param parent   待挂载根布局
     * @param viewType 通过getItemViewType返回值指定
     */
    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type from getItemViewType gets its own layout and holder class, and any
        // unlisted type falls back to the pure-text card.
        CardsItemBaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 2:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9:
                // Video style 1 selects the alternative video layout; the 1003 type below makes
                // the same choice.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // The ad place uses the no-padding layout unless the widget params allow ad
                // padding.
                boolean supportAdPadding = mPrireRaPage.getPrireRaWidgetParams().supportAdPadding();
                if (!supportAdPadding) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23:
                view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                viewHolder = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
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
            case -10:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                viewHolder = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                viewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                // Keeps the most recently created footer holder in the base class's field.
                this.mFootViewHolder = (FootViewHolder) viewHolder;
                break;
            default:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }

        // Every holder gets the channel, a back reference to this adapter, and text size from the
        // widget params before RecyclerView uses it.
        if (viewHolder != null) {
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards the attach to the holder. The attached-holder map is not changed here.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Forwards the detach. The map entry stays, so the finder methods can still return this
        // holder until it is recycled.
        holder.onViewDetachedFromWindow();
    }

    /**
     * item被回收
     */
    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        // The holder cleans up first, and then its map entries are dropped, so the finder methods
        // no longer see a recycled holder.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }
}
