/*
 * Turns a list of news card items into a RecyclerView feed of typed card holders, and decides
 * which visible video card should auto-play or show a click hint. getItemViewType maps each item's
 * data type and display value to a view type, and onCreateViewHolder inflates the matching layout
 * and holder, sharing one image manager and the page's widget parameters. onBindViewHolder records
 * which holder shows which item in mAttachedHolders, reports exposure, and onViewRecycled removes
 * that record again. The host calls notifyScrolled and notifyVisibleItemPositionChanged as the
 * list moves; the latter uses mAttachedHolders to find video holders and schedules the delayed
 * auto-play or hint runnables, which scrolling and touch-down cancel.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.videoplayer.SmartVideoView;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuHotWordViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuOneImageViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuThreeImagesViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuVideoViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.event.NetworkChangeManager;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.DeviceUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.a.infostream.newscard.ClickableTipsUtils;
import gg.gg.gg.lflw.gg.a.infostream.newscard.FnRunnable;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemAdPlaceHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemEntryPlaceHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemOnlyImageHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemPureTextViewHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemTitleBigImageHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemTopicHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemVideoHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.FootViewHolder;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.IVideoViewHolder;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.MonitorReportManager;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.NewsCardViewCallback;
import gg.gg.gg.lflw.gg.a.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Passed to every holder created in onCreateViewHolder so each card picks its dark or light
     * look.
     */
    private boolean mDarkMode;
    /**
     * Its widget parameters choose layout variants (ad padding, video item style) and text size
     * for every holder this adapter creates.
     */
    protected PrireRaPage mPrireRaPage;
    private LayoutInflater mLayoutInflater;

    private BitmapDisplayManager mBitmapDisplayManager;

    private WorkerPool mWorkerPool; //单线程工作线程池

    private MultiChannel mMultiChannel;

    /**
     * Supplies the resume and foreground state that marks an exposure as seen by the user in
     * onBindViewHolder.
     */
    private final NewsCardViewCallback mAbsCardView;

    /**
     * Maps each bound item to the holder showing it, so video holders can be found by adapter
     * position or by state. Entries are added on bind and every entry for a holder is dropped on
     * recycle; lookups rely on the item's equals and hashCode.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * Static, so it is shared by every adapter instance and kept for the life of the process; a
     * channel id stored here means the no-network toast was already shown for that channel.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    public RecyclerViewAdapter(Context context, List dataList, MultiChannel multiChannel, boolean darkMode,PrireRaPage prireRaPage,NewsCardViewCallback absCardView) {
        super(context,dataList,darkMode);
        this.mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        // One bitmap manager, with its disk cache under the data cache path plus
        // "/prireRa/imageCache", is handed to every holder, so releaseCardItemImage frees images
        // for all cards at once.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath()+"/prireRa"+"/imageCache",0.0625f,true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardsItemBaseViewHolder cardsItemBaseViewHolder = null;
        switch (viewType) {
            case -23: {//专题
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                cardsItemBaseViewHolder = new CardsItemTopicHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case -22: {//入口
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                cardsItemBaseViewHolder = new CardsItemEntryPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case -21: {//广告位
                View itemView;
                // Sites without ad padding support get the no-padding ad place layout; the holder
                // class is the same either way.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                cardsItemBaseViewHolder = new CardsItemAdPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case -10: {//广告_大图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                cardsItemBaseViewHolder = new CardsItemTitleBigImageADHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 1: {//纯文本
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                cardsItemBaseViewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 2: {//大图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                cardsItemBaseViewHolder = new CardsItemTitleBigImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 3: {//二图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                cardsItemBaseViewHolder = new CardsItemTitleTwoImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 4: {//三图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                cardsItemBaseViewHolder = new CardsItemTitleThreeImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 5: {//只有图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                cardsItemBaseViewHolder = new CardsItemOnlyImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 6: {//左文本右图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                cardsItemBaseViewHolder = new CardsItemLeftTextRightImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 9: {//视频
                View itemView;
                // Video style 1 selects the alternate video layout; any other style value uses the
                // default one.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                cardsItemBaseViewHolder = new CardsItemVideoHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 14: {//上拉布局
                // The footer holder is also kept in mFootViewHolder so the base adapter can update
                // the load-more state later.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                cardsItemBaseViewHolder = mFootViewHolder = new FootViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
// ---------------------------------以下为百度CPU新闻类型--------------------------------------------------
            case 1001: {//单图
                // These four types use their own holder classes but are set up below the same way
                // as the regular cards.
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                cardsItemBaseViewHolder = new CpuOneImageViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 1002: {//三图
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                cardsItemBaseViewHolder = new CpuThreeImagesViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 1003: {//视频
                View itemView;
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                cardsItemBaseViewHolder = new CpuVideoViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
            case 1004: {//热词
                View itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                cardsItemBaseViewHolder = new CpuHotWordViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
// ---------------------------------以上为百度CPU新闻类型--------------------------------------------------
            default: {
                View view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                cardsItemBaseViewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode,mPrireRaPage);
                break;
            }
        }

        // An unknown view type gets the pure text holder, so the setup below runs for every holder.
        if (cardsItemBaseViewHolder != null) {
            cardsItemBaseViewHolder.setInfoStreamChannelBean(mMultiChannel);
            cardsItemBaseViewHolder.setAdapter(this);    //将adapter设置到viewholder中
            cardsItemBaseViewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return cardsItemBaseViewHolder;
    }

    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder holder, final int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + holder+", newsCardItem:"+newsCardItem);
        bindDataToVH(newsCardItem,holder);
        holder.setPosition(position);
        holder.setRvOnItemClickListener(mOnItemClickListener);
        holder.setRvOnItemTouchListener(mOnItemTouchListener);
        holder.setNewsBean(newsCardItem, position);
        if (newsCardItem instanceof InfoStreamNewsBean){
            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
            int contentType =  bean.isAd() ? 1 : 2;
            if (!bean.isInvalid()){
                // The exposure counts as seen by the user only when the card view is both resumed
                // and in the foreground; if either is false, the statistic is still sent, with
                // false.
                boolean isVisibleToUser = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), bean.getAccessCp(), bean.getCpKey(), bean.getCpSrc(),
                        contentType, "", String.valueOf(bean.getDisplay()),isVisibleToUser, bean.getUseScene());//资讯卡片item曝光打点
            }else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy","data invalid: " + bean);
            }

            //上报曝光监测
            if (!bean.hasReportExposure() && !CommonUtils.isEmpty(bean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(bean, getMacroReplaceBean(position));
            }
        }
    }

    /**
     * Fills the macro values for an exposure report with no real touch: width is the screen width,
     * height is that width scaled by a fixed ratio and truncated, and all eight touch coordinates
     * are Float.toString(0), which is "0.0". For example, a 1080 px wide screen gives width "1080"
     * and height "601", since 1080 * 0.557047 = 601.61.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macro = new MacroReplaceBean();
        int displayWidth = DeviceUtils.getScreenWidth(mContext);
        // The int cast truncates and never rounds up, so 601.61 becomes 601.
        int displayHeight = (int) (displayWidth * 0.557047F);
        String zeroParamVal = Float.toString(0);
        String rqWidthVal = String.valueOf(displayWidth);
        String rqHeightVal = String.valueOf(displayHeight);

        macro.setRqWidth(rqWidthVal);
        macro.setRqHeight(rqHeightVal);
        macro.setWidth(rqWidthVal);
        macro.setHeight(rqHeightVal);
        macro.setDnX(zeroParamVal);
        macro.setDnY(zeroParamVal);
        macro.setUpX(zeroParamVal);
        macro.setUpY(zeroParamVal);
        macro.setDnAX(zeroParamVal);
        macro.setDnAY(zeroParamVal);
        macro.setUpAX(zeroParamVal);
        macro.setUpAY(zeroParamVal);
        // The refer page is always "list" and the position is the adapter position as a string, as
        // bound.
        macro.setReferPage("list");
        macro.setPosition(String.valueOf(position));
        return macro;
    }

    @Override
    public int getItemViewType(int position) {
        NewsCardItem newsCardItem = mData.get(position);
        int dataType = newsCardItem.getDataType();
        switch (dataType) {
            case 13:
                InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
                //region flag为1的大图资讯使用大图广告样式
                int flag = bean.getFlag();
                // This rewrites the bean itself, so from the first call on, a flag-1 bean with
                // display 2 keeps display -10 and every later call, and anything else that reads
                // getDisplay, sees -10 (big image ad) and no longer 2.
                if (flag == 1) {
                    int display = bean.getDisplay();
                    if (display == 2) {
                        bean.setDisplay(-10);
                    }
                }
                //endregion

                int display = bean.getDisplay();
                // The display value is returned unchanged as the view type, so it should be one
                // of the cases handled in onCreateViewHolder. Any other value gets the pure text
                // holder there.
                return display;
            default:
                break;
        }

        return 14;
    }

    /**
     * removeIndex is only logged; the real index is looked up again from the item in
     * preRemoveItem. With no attached RecyclerView nothing is removed.
     */
    public void removeItem(NewsCardItem data, int removeIndex) {
        if (mRecyclerView != null) {
            boolean isComputeLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputeLayout, removeIndex, mData.size(), data));
            preRemoveItem(data);
        }
    }

    /**
     * Removes the item by reference and notifies the list, retrying every 200 ms while the
     * RecyclerView is computing layout, since RecyclerView throws if the adapter is notified
     * during a layout pass. A null item or one no longer in mData is ignored, and this check runs
     * again on each retry, so an item removed meanwhile is not removed twice.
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
                    }, 200);
                } else {
                    // The index is taken again on each retry before the removal, so
                    // notifyItemRemoved gets the position the item held just before it was taken
                    // out.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    // The callback runs after the list is notified, with the same index passed to
                    // notifyItemRemoved.
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }

                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        // The base adapter handles the detach first, then the holder is told so it can react to
        // leaving the window.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        // Dropping the holder's entries here keeps mAttachedHolders from pointing at a holder that
        // is about to show another item.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    /**
     * Putting the same item again replaces its old holder; a holder rebound to a new item is added
     * under that item, and all its entries are cleared only when it is recycled.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder holder){
        mAttachedHolders.put(newsCardItem, holder);
    }

    /**
     * Scans the whole map and removes every entry whose value is this exact holder instance, so a
     * holder that was bound to several items is cleared in one pass.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder holder){
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (holder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null){
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    public void notifyScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        // Any scroll drops a pending auto-play and a pending click hint;
        // notifyVisibleItemPositionChanged posts them again once it sees the new positions.
        rv.removeCallbacks(mPendingAutoPlayRunnable);

        rv.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * Runs two separate blocks: auto-play when the channel auto-plays videos, and click hints when
     * it plays them directly without auto-play. The positions are the layout manager's first and
     * last visible and completely visible adapter positions.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView rv, int firstVisibleItemPosition, int lastVisibleItemPosition, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());

        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        boolean hasFindFirstVideoVh = false;
        // Auto-play needs all of these: the global switch, the server config switch, a direct-play
        // channel or forced list play, and the channel's own auto-play flag.
        if (PrireRaStream.isGlobalAutoPlay() && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable() && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && mMultiChannel.isAutoPlayVideo()) {
            boolean isNetConnected = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            //region 自动播放
            //找到第一个完全显示的视频vh(最有可能播放的vh)
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            hasFindFirstVideoVh = true;

            // The holder whose video view has focus is treated as the current player; it is left
            // alone only when it is also the first completely visible playable video.
            IVideoViewHolder playingVideoVh = findHasSmartVideoViewFocusVideoViewHolder();
            if (playingVideoVh != null && firstCompletelyVisibleVideoVh != playingVideoVh) {
                boolean lessThanFirst = playingVideoVh.getPosition() < firstVisibleItemPosition;
                boolean greaterThanLast = playingVideoVh.getPosition() > lastVisibleItemPosition;
                // A focused video scrolled fully out of the visible range is released and its
                // bottom ad removed; one still on screen is released only if another video is
                // ready to take over.
                if (lessThanFirst || greaterThanLast) {//持有焦点的视频已移出可见区域,释放之
                    playingVideoVh.releaseVideoIfPlaying();
                    playingVideoVh.removeBottomAd(false, false);
                } else {
                    if (firstCompletelyVisibleVideoVh != null) {//持有焦点的视频仍可见,但有另一个首个完全显示的视频,释放掉持有焦点的vh
                        playingVideoVh.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);

            // With a network connection, playback is posted 500 ms later and any earlier post is
            // cancelled first, so only the latest candidate plays, and only if no scroll cancels
            // it within that time.
            if (firstCompletelyVisibleVideoVh != null) {
                if (isNetConnected) {
                    rv.removeCallbacks(mPendingAutoPlayRunnable);
                    rv.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500L);
                } else {
                    // Without a network, the toast appears only the first time for this channel
                    // id; later calls skip it silently.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {//每个频道只提示一次
                        SmartVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    // Returning here skips the click hint block as well, so no hint is scheduled
                    // while offline with a playable video in view.
                    return;
                }
            }
            //endregion
        }

        // Click hints need hint support, no app market audit mode, a direct-play channel or forced
        // list play, a channel that does not auto-play, and a passing active-days check.
        if (PrireRaStream.getSupportClickableTips() && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo()) && !mMultiChannel.isAutoPlayVideo() && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
            //region 非自动播放[检测激活天数开关]

            //计算首个可播放的视频
            firstCompletelyVisibleVideoVh = hasFindFirstVideoVh ? firstCompletelyVisibleVideoVh : findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);

            IVideoViewHolder playingVideoVh = findPlayingVideoViewHolder();
            IVideoViewHolder lastVideoVh = findClickableTipsShowingViewHolder();

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + lastVideoVh + ", 正在播放...:" + playingVideoVh);

            // A hint that is still showing is hidden once its card lies before the first
            // completely visible position or after the last visible one.
            if (lastVideoVh != null) {//如果当前有显示点击引导的视频vh,则判断该视频vh是否还在显示区域(可见vh区域)
                boolean lessThanFirst = lastVideoVh.getPosition() < firstCompletelyVisibleItemPosition;
                boolean greaterThanLast = lastVideoVh.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    lastVideoVh.hideClickableTips();
                }
            }

            // A new hint is scheduled only when no video is playing and a playable video is fully
            // on screen.
            if (playingVideoVh == null && firstCompletelyVisibleVideoVh != null) {
                postRunnableClickableTips(rv, firstCompletelyVisibleVideoVh);
            }
            //endregion
        }
    }

    /**
     * Returns the first holder with video view focus in HashMap iteration order, which follows no
     * list position, so if several had focus, which one is returned is not defined.
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder vh = entry.getValue();
            if (vh instanceof IVideoViewHolder) {
                IVideoViewHolder curVideoViewHolder = (IVideoViewHolder) vh;
                if (curVideoViewHolder.hasSmartVideoViewFocus()) {
                    return curVideoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as above, but matching a holder whose video is playing; null if none is playing.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder vh = entry.getValue();
            if (vh instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) vh;
                if (videoViewHolder.isVideoPlaying()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * Walks the completely visible positions in order, skipping items with no bound holder, hidden
     * holders and non-video holders. The first video holder found decides: it is returned if it
     * can play directly, otherwise null is returned without checking later videos. For example,
     * with positions 3 to 6 where 3 is text and 4 is a video that cannot play directly, the result
     * is null even if 5 is a playable video.
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            NewsCardItem curNewsCardItem = CommonUtils.getListIndex(mData, i);
            if (curNewsCardItem != null) {
                CardsItemBaseViewHolder curVideoHolder = mAttachedHolders.get(curNewsCardItem);
                if (curVideoHolder != null && !curVideoHolder.isHidden()) {
                    if (curVideoHolder instanceof IVideoViewHolder) {
                        IVideoViewHolder curVideoViewHolder = (IVideoViewHolder) curVideoHolder;
                        if (curVideoViewHolder.canPlayDirectly()) {
                            return curVideoViewHolder;
                        } else {
                            return null;//首个视频不能直接播放时不再向后查找
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Finds a video holder whose click hint is on screen, in HashMap iteration order; null when no
     * hint is showing.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
            CardsItemBaseViewHolder vh = entry.getValue();
            if (vh instanceof IVideoViewHolder) {
                IVideoViewHolder curVideoViewHolder = (IVideoViewHolder) vh;
                if (curVideoViewHolder.isClickableTipsShowing()) {
                    return curVideoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * A single shared runnable: each post stores the target holder through setArg, and when it
     * runs it asks that holder to play if it still needs to.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {

        @Override
        protected void call(@NonNull IVideoViewHolder videoViewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + videoViewHolder);
            videoViewHolder.playIfNeed();
        }
    };


    /**
     * Shared like the auto-play runnable; when it runs it shows the click hint on the holder
     * stored by the last setArg.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder videoViewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + videoViewHolder);
            videoViewHolder.showClickableTips();
        }
    };

    /**
     * Clears any pending post of the hint runnable before posting it again, so the hint shows 3000
     * ms after the latest call unless a scroll or touch-down cancels it first.
     */
    private void postRunnableClickableTips(RecyclerView rv, IVideoViewHolder videoViewHolder) {
        rv.removeCallbacks(mRunnableClickableTips);
        rv.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000L);
    }
}
