/*
 * Binds a list of NewsCardItem objects to card view holders and drives inline video playback and
 * delayed click hints from the list's visible range. onBindViewHolder records each item and its
 * holder in mAttachedHolders, and onViewRecycled clears those entries again. The playback and hint
 * lookups, and the pause, resume and read-text forwarding, all work from that map. The host is
 * expected to call notifyScrolled on every scroll, which cancels any pending autoplay and hint
 * runnables, and notifyVisibleItemPositionChanged when the visible range settles, which schedules
 * them again. Binding also counts exposures, sends stats, saves the exposure record and sends
 * monitor reports. Item removal is retried later if the RecyclerView is busy with layout.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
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
import com.smart.system.infostream.db.DbExpNewsUtils;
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
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.infostream.PrireRaWidgetParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The view type comes from each bean's display value, with any data type other than 13 mapped to
 * the footer, and onCreateViewHolder turns that type into a layout and holder class.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter{

    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Static, so it is shared by every adapter instance and kept for the life of the class. It is
     * keyed by channel id, and a key is present once the no-network toast has been shown for that
     * channel. Nothing in this class removes entries, so the toast appears at most once per
     * channel id.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    //已绑定的数据与ViewHolder
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    //停泊播放的runnable
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            // The target holder is set with setArg just before the post in
            // notifyVisibleItemPositionChanged. It runs 500 ms after the last visible-range change
            // unless a scroll cancels it first.
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    //点击引导的runnable
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {

            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:"
                    + viewHolder);

            // Runs 3000 ms after postRunnableClickableTips. A touch down, a scroll or a new post
            // cancels it first.
            viewHolder.showClickableTips();
        }
    };

    //布局加载器
    private LayoutInflater mLayoutInflater;
    //图片加载管理器
    private BitmapDisplayManager mBitmapDisplayManager;
    //子窗口
    protected PrireRaPage mPrireRaPage;

    //频道信息
    private MultiChannel mMultiChannel;
    //卡片页面回调
    private final NewsCardViewCallback mAbsCardView;

    //主题颜色
    private boolean mDarkMode;

    //工作线程池
    private WorkerPool mWorkerPool;


    //-------------数据绑定和缓存--------------------
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        // Keyed by item, so binding the same item to another holder replaces the old value. One
        // holder may be stored under several items if it is rebound without being recycled.
        // unBindDataToVH removes all of those entries.
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder){
        // The map is keyed by item, not by holder, so every entry is scanned. Entries are matched
        // by reference equality on the holder, and each match is removed. Removal goes through the
        // iterator, because calling remove on the map while iterating would throw
        // ConcurrentModificationException.
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()){
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (viewHolder == entry.getValue()){
                iterator.remove();
            }
        }
    }

    /**
     * 查找正在显示点击引导的视频项
     *
     * @return 视频项，没有则为null
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder(){
        // Returns the first match in HashMap iteration order. That order is unspecified, so if
        // several holders show hints at once, which one is returned is arbitrary.
        IVideoViewHolder result = null;
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder cardsItemBaseViewHolder = entry.getValue();
            if (cardsItemBaseViewHolder instanceof IVideoViewHolder
                    && ((IVideoViewHolder) cardsItemBaseViewHolder).isClickableTipsShowing()) {
                result = (IVideoViewHolder) cardsItemBaseViewHolder;
                break;
            }
        }

        return result;
    }

    /**
     * 查找首个完全可见的视频项，不能直接播放时返回null
     *
     * @return 视频项，没有则为null
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisiblePosition, int lastCompletelyVisiblePosition){
        IVideoViewHolder result = null;
        // Walks the completely visible adapter positions in order and maps each position to its
        // bound holder through mAttachedHolders. A position whose item has no entry there, or
        // whose holder is hidden, is skipped.
        for (int i = firstCompletelyVisiblePosition; i <= lastCompletelyVisiblePosition; i++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, i);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                // The loop stops at the first attached, non-hidden video holder even when it
                // cannot play directly. In that case the result stays null. For example, with
                // positions 3 to 6, a non-playable video at 4 and a playable one at 5, the result
                // is null.
                if (viewHolder != null && !viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                    if (((IVideoViewHolder) viewHolder).canPlayDirectly()) {
                        result = (IVideoViewHolder) viewHolder;
                    }
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获得焦点的视频
     *
     * @return 视频项，没有则为null
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder(){
        // Same scan as the other finders: the first holder in unspecified map order whose video
        // view has focus, or null.
        IVideoViewHolder result = null;
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder cardsItemBaseViewHolder = entry.getValue();
            if (cardsItemBaseViewHolder instanceof IVideoViewHolder
                    && ((IVideoViewHolder) cardsItemBaseViewHolder).hasSmartVideoViewFocus()) {
                result = (IVideoViewHolder) cardsItemBaseViewHolder;
                break;
            }
        }
        return result;
    }

    /**
     * 查找正在播放的视频项
     *
     * @return 视频项，没有则为null
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder(){
        // Returns the first holder in map order that reports a playing video, or null. The hint
        // logic uses this to avoid showing hints while any attached video plays.
        IVideoViewHolder result = null;
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder cardsItemBaseViewHolder = entry.getValue();
            if (cardsItemBaseViewHolder instanceof IVideoViewHolder
                    && ((IVideoViewHolder) cardsItemBaseViewHolder).isVideoPlaying()) {
                result = (IVideoViewHolder) cardsItemBaseViewHolder;
                break;
            }
        }
        return result;
    }

    /**
     * 替换内容
     *
     * @param position 位置
     * @return 宏替换参数
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        // Builds the values that stand in for the macros in exposure monitor URLs. The bean is
        // created with the current time in milliseconds.
        MacroReplaceBean macroReplaceBean = MacroReplaceBean.obtain(System.currentTimeMillis());
        //重新设置宽高
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        String posString = Float.toString(0.00f);
        String width = String.valueOf(screenWidth);
        // Width is the screen width and height is width × 0.557047, truncated to an int. For
        // example, 1080 px gives 601.6, which becomes "601". Every down and up coordinate is
        // Float.toString(0.00f), which is "0.0".
        String height = String.valueOf((int) (screenWidth * 0.557047F));
        macroReplaceBean.setRqWidth(width);
        macroReplaceBean.setRqHeight(height);
        macroReplaceBean.setWidth(width);
        macroReplaceBean.setHeight(height);
        macroReplaceBean.setDnX(posString);
        macroReplaceBean.setDnY(posString);
        macroReplaceBean.setUpX(posString);
        macroReplaceBean.setUpY(posString);
        macroReplaceBean.setDnAX(posString);
        macroReplaceBean.setDnAY(posString);
        macroReplaceBean.setUpAX(posString);
        macroReplaceBean.setUpAY(posString);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    /**
     * 延迟显示点击引导
     * @param recyclerView 列表
     * @param viewHolder 视频项
     */
    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder viewHolder) {
        // The same runnable object is reused, so removing it first keeps at most one hint pending
        // and restarts the 3 s delay. setArg then points the runnable at the newest holder.
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(viewHolder), 3000);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param data 数据
     * @param multiChannel 频道
     * @param darkMode 模式
     * @param prireRaPage 子窗口
     * @param absCardView 页面回调
     */
    public RecyclerViewAdapter(Context context, List<NewsCardItem> data, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        // Dark mode is passed to the base class and also kept here, because every holder created
        // in onCreateViewHolder receives it. Image loading uses one BitmapDisplayManager shared by
        // all holders and cached under DataCache's path. The worker pool is created with a size of
        // 1.
        super(context, data, darkMode);

        this.mDarkMode = darkMode;
        //布局
        mLayoutInflater = LayoutInflater.from(context);
        //频道信息
        mMultiChannel = multiChannel;
        //ui页面
        mPrireRaPage = prireRaPage;
        //页面回调
        mAbsCardView = absCardView;
        //图片
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 1 / 16f, true);
        //工作线程池
        mWorkerPool = new WorkerPool(1);
    }

    /**
     * 触摸按下
     */
    @Override
    protected void handleRvTouchDown() {
        // Calls the base handler first, then cancels only the pending click hint. A pending
        // autoplay is left to run.
        super.handleRvTouchDown();
        //触摸按下的时候，删除handler
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * 列表变化事件
     *
     * @param rv 列表
     * @param dx 列表x变化
     * @param dy 列表Y变化
     */
    public void notifyScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        //停泊播放删除
        rv.removeCallbacks(mPendingAutoPlayRunnable);
        //点击引导删除
        rv.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * 列表可见变化事件
     *
     * @param recyclerView 列表
     * @param firstVisibleItemPosition 第一个可见的位置
     * @param lastVisibleItemPosition 最后一个可见的位置
     * @param firstCompletelyVisibleItemPosition 第一个完全可见的位置
     * @param lastCompletelyVisibleItemPosition 最后一个完全可见的位置
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisibleItemPosition, int lastVisibleItemPosition, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {

        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d",firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());

        //--------------播放处理-----------------
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        // Records whether the autoplay block already looked up the first completely visible video,
        // so the hint block can reuse the result instead of searching again.
        boolean autoPlayHandled = false;
        //自动播放处理
        if ((PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && mMultiChannel.isDirPlayChannel()
                && mMultiChannel.isAutoPlayVideo())//只在频道点击直接播放时有作用
                ||
                (PrireRaStream.getPrireRaConfig().isSupportReadText()
                        && mPrireRaPage.isAutoReadTextEnable()
                        && mPrireRaPage.getPrireRaWidgetParams().isSupportReadText())) {
            // Entered when autoplay is on at three levels (global stream, server config, and a
            // direct-play channel with autoplay) or when read-text is supported by the stream
            // config, the page and the widget params. The config chain
            // getConfigResponse().getData() is dereferenced without null checks.
            autoPlayHandled = true;

            // Network state is read once here. It only matters when a playable video is found
            // below.
            boolean hasNetwork = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            //找到第一个完全可见的视频item
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition,lastCompletelyVisibleItemPosition);

            //找到获取焦点的的Holder, 如果获得焦点的smartAbstractVideoView 被移出整屏，则 释放
            IVideoViewHolder hasSmartVideoViewFocusVideoVh = findHasSmartVideoViewFocusVideoViewHolder();
            // Only a focused holder that is not the new candidate is handled. If its position lies
            // outside the partly visible range, playback is released and its bottom ad removed.
            // For example, with visible positions 5 to 9, a focused holder at 3 is released. If it
            // is still on screen, it is released only when another playable video takes over.
            // Otherwise it keeps playing.
            if ((hasSmartVideoViewFocusVideoVh != null) && (firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVideoVh)) {
                boolean lessThanFirst = hasSmartVideoViewFocusVideoVh.getPosition() < firstVisibleItemPosition;
                boolean greaterThanLast = hasSmartVideoViewFocusVideoVh.getPosition() > lastVisibleItemPosition;
                if (lessThanFirst || greaterThanLast) {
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
                // Without network, the toast is shown once per channel id. The return also skips
                // the click-hint block for this call.
                if (!hasNetwork) {
                    //网络未连接
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                } else {
                    // Removing before posting debounces autoplay: after a burst of range changes,
                    // only the last one starts a video, 500 ms later.
                    recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                    recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
                }
            }
        }

        //--------------点击引导处理-----------------

        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && mMultiChannel.isDirPlayChannel()
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {

            // The hint block needs a channel with autoplay off, while the first autoplay condition
            // needs it on. So autoPlayHandled can be true here only through the read-text
            // condition. Otherwise the candidate is looked up now.
            if (!autoPlayHandled) {
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition,lastCompletelyVisibleItemPosition);
            }

            //正在播放的
            IVideoViewHolder playingVideoVh = findPlayingVideoViewHolder();
            IVideoViewHolder clickableTipsShowingVideoVh = findClickableTipsShowingViewHolder();

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + clickableTipsShowingVideoVh + ", 正在播放...:" + playingVideoVh);

            if (clickableTipsShowingVideoVh != null) {
                // The bounds are not symmetric. The lower bound uses the first completely visible
                // position, while the upper bound uses the last partly visible one. For example,
                // with completely visible positions 4 to 7 and visible positions 3 to 8, a hint at
                // 3 is hidden but a hint at 8 is kept.
                boolean lessThanFirst = clickableTipsShowingVideoVh.getPosition() < firstCompletelyVisibleItemPosition;
                boolean greaterThanLast = clickableTipsShowingVideoVh.getPosition() > lastVisibleItemPosition;

                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);

                if (lessThanFirst || greaterThanLast) {
                    clickableTipsShowingVideoVh.hideClickableTips();
                }
            }

            //如果没有正在播放的
            // && 首个完全显示视频: 可能只是 部分显示的视频 一进入屏幕就刚好完全显示
            if (playingVideoVh == null
                    && firstCompletelyVisibleVideoVh != null) {
                //延迟显示点击引导
                postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
            }
        }
    }

    /**
     * 页面交互
     */
    public void onPause() {
        // Forwards to each entry in the map. A holder stored under several items is called once
        // per entry. Holders that are detached but not yet recycled are still in the map and are
        // included.
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder cardsItemBaseViewHolder = entry.getValue();
            if (cardsItemBaseViewHolder != null) {
                cardsItemBaseViewHolder.onPause();
            }
        }
    }

    /**
     * 页面交互
     */
    public void onResume() {
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder cardsItemBaseViewHolder = entry.getValue();
            if (cardsItemBaseViewHolder != null) {
                cardsItemBaseViewHolder.onResume();
            }
        }
    }

    @Override
    public void releaseCardItemImage() {
        // Releases the image manager that every holder created by this adapter shares.
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    public void removeItem(NewsCardItem baseNews, int position) {
        // Does nothing until a RecyclerView is set. The position argument is only logged.
        // preRemoveItem finds the real index with indexOf.
        if (mRecyclerView != null) {
            boolean computingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", computingLayout, position, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    private void preRemoveItem(NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            // indexOf matches by equals. If the item is absent (-1), nothing happens, which also
            // makes a repeated removal harmless.
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // Notifying RecyclerView during layout throws IllegalStateException, so the
                // removal is retried every 200 ms until layout ends. The index is recomputed on
                // each retry, so earlier changes to mData are taken into account.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    //这里直接移除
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
    public int getItemViewType(int position) {
        int viewType;
        // Only data type 13 is cast to InfoStreamNewsBean. Every other type is shown with the
        // footer layout.
        NewsCardItem newsCardItem = mData.get(position);
        if (newsCardItem.getDataType() == 13) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            // A bean with flag 1 and big-image display is rewritten in place to the big-image ad
            // type. The change stays on the bean, so later calls and the bound holder see the ad
            // display value.
            if(infoStreamNewsBean.getFlag() == 1 && infoStreamNewsBean.getDisplay() == ITEM_TYPE_TITLE_BIG_IMAGE) {
                infoStreamNewsBean.setDisplay(ITEM_TYPE_TITLE_BIG_IMAGE_AD);
            }
            viewType = infoStreamNewsBean.getDisplay();
        } else {
            viewType = ITEM_TYPE_FOOTER;
        }
        return viewType;
    }

    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        CardsItemBaseViewHolder viewHolder = null;
        // Maps the view type to a layout and holder class. Both video types choose between two
        // layouts from the widget's video item style. Every case, including default, assigns a
        // holder, and all holders share the same image manager, dark mode and page.
        switch (viewType) {
            case ITEM_TYPE_TEXT_IMAGE:   //6左文右图
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_TITLE_BIG_IMAGE:   //2标题大图
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_TITLE_DOUBLE_IMAGE:  //3标题两图
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_TITLE_THREE_IMAGE:    //4标题三图
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_ONLY_IMAGE:   //5仅图片
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_ONLY_TEXT:    //1纯文本
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_TOPIC://专题
                view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                viewHolder = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_VIDEO:    //9视频
                // Style 1 uses the alternate video layout. Any other style value uses the standard
                // one.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == PrireRaWidgetParams.V_ITEM_STYLE_1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_AD_PLACE:
                //广告占位
                if(!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()){
                    //无外间距
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                }else {
                    //有外间距
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_FOOTER://列表尾部
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                viewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                // Keeps a reference to the most recently created footer holder in the base class
                // field.
                mFootViewHolder = (FootViewHolder) viewHolder;
                break;
            case ITEM_TYPE_ENTRY_PLACE://入口占位
                view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_TITLE_BIG_IMAGE_AD:
                //大图广告 展示、图片、点击
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case ITEM_TYPE_CPU_ONE_IMAGE: //1001-cpu 一张图
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                viewHolder = new CpuOneImageViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case ITEM_TYPE_CPU_THREE_IMAGE: //1002-cpu 三张图
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case ITEM_TYPE_CPU_VIDEO: //1003-cpu 视频
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == PrireRaWidgetParams.V_ITEM_STYLE_1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                viewHolder = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case ITEM_TYPE_CPU_HOT_WORD: //1004-热词搜索
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                viewHolder = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            // For an unknown view type the item is shown with the pure text layout.
            default:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }

        if(viewHolder != null){
            // Each new holder gets the channel, a back-reference to this adapter and the widget's
            // text size before its first bind.
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder holder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG,"onBindViewHolder position:" + position + ", viewHolder:" + holder + ", newsCardItem:" + newsCardItem);
        //数据缓存
        bindDataToVH(newsCardItem, holder);
        //数据绑定
        holder.setPosition(position);
        holder.setRvOnItemClickListener(mOnItemClickListener);
        holder.setRvOnItemTouchListener(mOnItemTouchListener);
        // Position and listeners are set before setNewsBean, so they are already in place when the
        // holder fills itself from the item.
        holder.setNewsBean(newsCardItem,position);
        //内容统计
        if(newsCardItem instanceof InfoStreamNewsBean){
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            // Item type codes sent with stats: 1 for an ad, 7 for a Baidu novel item, 2 for
            // anything else. The ad check comes first, so an item that is both counts as 1.
            int itemType;
            if(newsBean.isAd()){
                itemType = 1;
            }else if(newsBean.isBaiduNovel()){
                itemType = 7;
            }else {
                itemType = 2;
            }
            //无效的数据
            if(newsBean.isInvalid()){
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }else {
                // The exposure is marked as foreground only when the page callback reports both
                // resumed and foreground.
                boolean isForeground = mAbsCardView.isResume() && mAbsCardView.isForeground();
                //增加曝光次数
                newsBean.addExpCount();
                //曝光统计
                PrireRaStatsUtils.info_exp(mMultiChannel, null, newsBean.getAccessCp(), null, newsBean.getCpKey(), newsBean.getCpSrc(), null,
                        String.valueOf(newsBean.getDisplay()), newsBean.getUseScene(), String.valueOf(itemType), isForeground, newsBean.getExpCount(),newsBean.isFromCache(),newsBean.getExpNewsBean()!= null ? Long.valueOf(newsBean.getExpNewsBean().getExpTime()) : null, null);
                //保存曝光记录
                DbExpNewsUtils.insertOrReplace(newsBean);
            }

            //曝光监测上报
            if(!newsBean.hasReportExposure() && !CommonUtils.isEmpty(newsBean.getExposureMonitorList())){
                // Skipped when the bean already reports the exposure as sent or has an empty
                // monitor list. The macro values use the current bind position.
                MonitorReportManager.reportExposure(newsBean, getMacroReplaceBean(position));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        // The base class handles attachment first, then the holder gets its own hook.
        super.onViewAttachedToWindow(holder);

        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        // Detaching does not remove the map entry. Detached holders stay in mAttachedHolders until
        // they are recycled.
        super.onViewDetachedFromWindow(holder);

        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        // The holder cleans itself up before its map entries are removed, so the visible-range and
        // pause or resume scans no longer reach it after recycling.
        super.onViewRecycled(holder);

        holder.onViewRecycled();
        //数据解绑
        unBindDataToVH(holder);
    }

    public void setSupportReadTxt(boolean isOpen) {
        // Only holders currently in the map are updated. Holders created later do not get this
        // setting from this method.
        Set<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> sets = mAttachedHolders.entrySet();
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder cardsItemBaseViewHolder = entry.getValue();
            if (cardsItemBaseViewHolder != null) {
                cardsItemBaseViewHolder.setSupportReadTxt(isOpen);
            }
        }
    }

}
