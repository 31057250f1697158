/*
 * Turns a list of news card items into RecyclerView rows and drives video auto-play and delayed
 * "clickable tips" on video rows. Each item's display code is its view type, which picks a layout
 * and a holder class, and every holder gets the same bitmap manager, channel, page and dark-mode
 * flag. While an item is bound, mAttachedHolders maps it to its holder, so the visibility
 * callbacks can find video holders by list position. The host list should call notifyScrolled on
 * every scroll and notifyVisibleItemPositionChanged when the visible range changes. The latter
 * posts delayed play or tip runnables, and scrolling or touching cancels them. Binding also sends
 * exposure statistics and, for items not yet reported, monitor exposure reports.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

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

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuVideoViewHolder;
import tibl.g.g.g.g.a.infostream.common.data.DataCache;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.event.NetworkChangeManager;
import tibl.g.g.g.g.a.infostream.common.thread.WorkerPool;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.lib.core.impl.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.lib.core.impl.infostream.newscard.FnRunnable;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemTopicHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemVideoHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.FootViewHolder;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.IVideoViewHolder;
import tibl.g.g.g.g.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.g.g.g.g.a.infostream.newscard.presenter.NewsCardViewCallback;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.news.feed.sdk.core.infostream.R;

/**
 * mData, mContext, mRecyclerView, the item click and touch listeners, mOnViewAdapterCallback and
 * mFootViewHolder are not declared here; they are inherited from RecyclerViewBaseAdapter.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    
    private static final String TAG = "RecyclerViewAdapter";
    
    private MultiChannel mMultiChannel; // 频道
    protected PrireRaPage mPrireRaPage; // PrireRaPage
    /**
     * Passed unchanged to the constructor of every holder created in onCreateViewHolder.
     */
    private boolean mDarkMode; // 夜间模式
    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;
    
    /**
     * Asked for its resume and foreground state on every bind; onBindViewHolder dereferences it
     * without a null check, so it must not be null.
     */
    private final NewsCardViewCallback mAbsCardView; // Card列表页面
    
    /**
     * 已绑定数据的ViewHolder，在onViewRecycled时移除。
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * 自动播放时网络未连接的提示，每个频道只提示一次
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    /**
     * {@link #notifyVisibleItemPositionChanged(RecyclerView, int, int, int, int)}的时候，如果命中自动滚动播放的对象，将记录下来，
     * 如果在规定时间内列表没有移动，自动触发该VideoBaseView的playIfNeed().
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        // One shared instance: setArg stores the target holder and returns this runnable, so each
        // post replaces the previous argument. notifyVisibleItemPositionChanged posts it 500 ms
        // after it finds a playable video, and notifyScrolled removes it if the list moves first.
        @Override
        protected void call(@NonNull IVideoViewHolder holder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + holder);
            holder.playIfNeed();
        }
    };

    /**
     * Shared like the auto-play runnable and posted with a 3000 ms delay by
     * postRunnableClickableTips. A scroll (notifyScrolled) or a touch-down on the list
     * (handleRvTouchDown) cancels it before it fires.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder holder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + holder);
            holder.showClickableTips();
        }
    };

    public RecyclerViewAdapter(Context context, List<NewsCardItem> data, MultiChannel multiChannel, boolean
            isDarkMode, PrireRaPage infoPage,
                               NewsCardViewCallback cardView){
        super(context, data, isDarkMode);
        this.mDarkMode = isDarkMode;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mMultiChannel = multiChannel;
        this.mPrireRaPage = infoPage;
        this.mAbsCardView = cardView;
        // 注：【磁盘缓存最大值 = 磁盘最大可用空间 * 0.X)】可根据实际需要动态调整，现为1/16
        float tempDestImageSize = 1 / 16f;
        // One BitmapDisplayManager is built per adapter, with its cache directory under
        // DataCache's cache path. Every holder shares it, so releaseCardItemImage affects images
        // in all rows.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache" , tempDestImageSize, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * Only items whose data type is 13 are cast to InfoStreamNewsBean and use their display value
     * as the view type; every other data type becomes 14, the footer. A bean with flag 1 and
     * display 2 is rewritten in place to -10. Example: flag=1, display=2 gives view type -10 and
     * the ad big-image holder. The change is stored on the item, so the exposure statistic sent at
     * bind time also reports "-10".
     */
    @Override
    public int getItemViewType(int position) {
        NewsCardItem newsCardItem = mData.get(position);
        if(13 == newsCardItem.getDataType()){
            InfoStreamNewsBean r_newsBean = (InfoStreamNewsBean) newsCardItem;
            if (r_newsBean.getFlag() == 1 && r_newsBean.getDisplay() == 2) {
                r_newsBean.setDisplay(-10);
            }
            return r_newsBean.getDisplay();
        } else {
            // footview
            return 14;
        }
    }

    /**
     * Looks the item up with indexOf, so a null item or one no longer in mData does nothing. The
     * index is recomputed on every retry, so it stays correct if the list changed during the
     * delay.
     */
    private void preRemoveItem(final NewsCardItem baseNews){
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews == null)
            return;

        final int index = mData.indexOf(baseNews);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if(index == -1)
            return;

        // RecyclerView rejects adapter change notifications while it is computing layout. In that
        // case the removal is re-posted every 200 ms until layout is done. Callers must make sure
        // mRecyclerView is set; removeItem does this.
        if(mRecyclerView.isComputingLayout()){
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    preRemoveItem(baseNews);
                }
            }, 200);
        }else {
            mData.remove(baseNews);
            notifyItemRemoved(index);
            // The callback receives the index the item had before it was removed.
            if(mOnViewAdapterCallback != null)
                mOnViewAdapterCallback.onRemoved(baseNews, index);
        }
    }

    /**
     * Does nothing until the adapter has a RecyclerView. The position argument is only logged; the
     * index actually removed is looked up from the item.
     */
    public void removeItem(NewsCardItem newsBean, int position){
        if (mRecyclerView != null) {
            boolean flag = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US,
                    "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s",
                    String.valueOf(flag), position, mData.size(), newsBean));
            preRemoveItem(newsBean);
        }
    }

    /**
     * Records the item-to-holder mapping first, so visibility lookups can reach this holder, then
     * gives it its position, listeners and item.
     */
    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        final NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);
        bindDataToVH(newsCardItem, viewHolder);
        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        // 曝光上报
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean r_newsBean = (InfoStreamNewsBean) newsCardItem;
            int campaignType = r_newsBean.isAd() ? 1 : 2; // 1：广告，2：非广告
            // Exposure statistics are sent on every bind, so a row that is recycled and bound
            // again reports again. onScreen is true only if the page callback reports both resumed
            // and foreground. Invalid beans skip the statistic but can still send monitor reports
            // below.
            if (!r_newsBean.isInvalid()) {
                boolean onScreen = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), r_newsBean.getAccessCp(), r_newsBean.getCpKey(), r_newsBean.getCpSrc(),
                        campaignType, "", String.valueOf(r_newsBean.getDisplay()), onScreen, r_newsBean.getUseScene());
            } else {
               DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + r_newsBean);
            }
            // 监测曝光上报
            if (!r_newsBean.hasReportExposure() && !CommonUtils.isEmpty(r_newsBean.getExposureMonitorList())) {
                // Sent only when the bean has monitor URLs and has not yet reported exposure. The
                // macro values come from getMacroReplaceBean for this row's position.
                MonitorReportManager.getInstance().reportExposure(r_newsBean, getMacroReplaceBean(position));
            }
        }
    }

    /**
     * Builds macro values for monitor URLs. Width is the screen width, and height is that width
     * times 0.557047, truncated. For example, 1080 gives (int) 601.61 = 601. Both the request and
     * the plain width/height get the same pair. All eight touch coordinates are Float.toString(0),
     * that is "0.0". The refer page is fixed to "list", and position is the adapter position as a
     * string.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        String defaultValue = Float.toString(0);
        String rqWidth = String.valueOf(width);
        String rqHeight = String.valueOf((int) (0.557047f * width));
        macroReplaceBean.setRqWidth(rqWidth);
        macroReplaceBean.setRqHeight(rqHeight);
        macroReplaceBean.setWidth(rqWidth);
        macroReplaceBean.setHeight(rqHeight);
        macroReplaceBean.setDnX(defaultValue);
        macroReplaceBean.setDnY(defaultValue);
        macroReplaceBean.setUpX(defaultValue);
        macroReplaceBean.setUpY(defaultValue);
        macroReplaceBean.setDnAX(defaultValue);
        macroReplaceBean.setDnAY(defaultValue);
        macroReplaceBean.setUpAX(defaultValue);
        macroReplaceBean.setUpAY(defaultValue);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }
    
    /**
     * Each view type from getItemViewType picks one layout and one holder class, and every holder
     * takes the same constructor arguments. The shared setup after the switch then links the
     * holder to the channel, this adapter and the page's text size.
     */
    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        CardsItemBaseViewHolder viewHolder;
        View itemView = null;
        switch (viewType){
            //单图
            case 2:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, viewGroup, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext,itemView,mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            //三图
            case 4:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, viewGroup, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext,itemView,mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, viewGroup, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext,itemView,mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, viewGroup, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext,itemView,mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            // Reached only through the rewrite in getItemViewType, where flag 1 with display 2
            // becomes -10.
            case -10:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, viewGroup, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext,itemView,mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            case 6:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, viewGroup, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;

            // The video layout variant depends on the page widget params: style 1 uses the
            // alternate layout, and any other value uses the default.
            case 9:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, viewGroup, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, viewGroup, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, viewGroup, false);
                viewHolder = new CardsItemTopicHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // The ad placeholder uses the no-padding layout when the page widget params do not
                // support ad padding.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, viewGroup, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, viewGroup, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // 入口位
            case -22:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, viewGroup, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            //item foot
            case 14:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, viewGroup, false);
                viewHolder = new FootViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                // Keeps the newest footer holder in the inherited mFootViewHolder field; each
                // footer holder created later replaces it.
                mFootViewHolder = (FootViewHolder) viewHolder;
                break;
            // CPU
            case 1001:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, viewGroup, false);
                viewHolder = new CpuOneImageViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, viewGroup, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, viewGroup, false);
                viewHolder = new CpuHotWordViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, viewGroup, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, viewGroup, false);
                }
                viewHolder = new CpuVideoViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // An unknown view type falls back to the pure text holder.
            default:
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }

        if (viewHolder != null) {
            // Channel, adapter back-reference and text size are set once, when the holder is
            // created, not on each bind. A reused holder keeps the text size it got from the
            // widget params at creation.
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }

        return viewHolder;
    }

    /**
     * 绑定{@link NewsCardItem}与{@link CardsItemBaseViewHolder}
     */
    private void bindDataToVH(NewsCardItem item, CardsItemBaseViewHolder holder) {
        // The key is the item, so binding the same item again replaces its holder. Lookups rely on
        // NewsCardItem's equals and hashCode.
        mAttachedHolders.put(item, holder);
    }

    /**
     * 反绑定{@link NewsCardItem}与{@link CardsItemBaseViewHolder}
     * @param holder 待反绑定的holder
     */
    private void unBindDataToVH(CardsItemBaseViewHolder holder) {
        // Scans every entry and removes each one whose value is this exact holder instance
        // (reference comparison), so the holder is cleared even if it is stored under more than
        // one item.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> it = mAttachedHolders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = it.next();
            if (holder == entry.getValue()) {
                it.remove();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        // The base adapter's handling runs first, then the holder's own attach hook.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        // Mirrors onViewAttachedToWindow: the base adapter runs first, then the holder's detach
        // hook.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        // After the holder's own recycle cleanup, its mapping is dropped, so the position lookups
        // used for auto-play and tips can no longer return it.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    @Override
    public void releaseCardItemImage() {
        // Releases the bitmap manager that every holder of this adapter shares.
        if(mBitmapDisplayManager != null){
            mBitmapDisplayManager.release();
        }
    }

    @Override
    protected void handleRvTouchDown() {
        // A touch-down cancels only a pending clickable tip. A pending auto-play is cancelled by
        // notifyScrolled, not here.
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * RV滚动变化的时候，移除自动播放的runnable.
     */
    public void notifyScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        // Any scroll, in any direction, cancels both delayed runnables. So the 500 ms auto-play
        // and 3000 ms tip fire only if the list stays still for that long.
        rv.removeCallbacks(mPendingAutoPlayRunnable);
        rv.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * 可见Item范围变化时，处理视频自动播放与点击引导的显示。
     */
    public void notifyVisibleItemPositionChanged(RecyclerView rv, int firstVisibleItem, int lastVisibleItem, int
            firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders" +
                ".size:%d", firstVisibleItem, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition,
               lastVisibleItem, mAttachedHolders.size());

        // Set when an auto-play has been scheduled, so the tips phase does not look for the first
        // fully visible video again.
        boolean PlayScrolledFirstCompletelyVisibleVideoViewHolder = false;
        // All four conditions must hold: global auto-play, auto-play enabled in the config
        // response, a direct-play channel or forced list-page play, and auto-play on this channel.
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {
            // 只有支持自动播放的频道才能在Item完全显示的时候，触发播放／播放移除重播机制
            boolean isNetworkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            IVideoViewHolder firstCompletelyVisibleVideoViewHolder =
                    findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition,
                            lastCompletelyVisibleItemPosition);
            IVideoViewHolder videoIVideoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            // Acts only when some holder already has the video focus and it is not the new
            // candidate.
            if (videoIVideoViewHolder != null && firstCompletelyVisibleVideoViewHolder !=
                    videoIVideoViewHolder) {
                // 播放页面离开，或者滚屏操作导致播放的视频的View离开屏幕可视区域
                boolean isFirstVisibleItemChanged = videoIVideoViewHolder.getPosition() < firstVisibleItem;
                boolean isLastVisibleItemChanged = videoIVideoViewHolder.getPosition() > lastVisibleItem;
                if (isFirstVisibleItemChanged || isLastVisibleItemChanged) {
                    // 关闭播放
                    videoIVideoViewHolder.releaseVideoIfPlaying();
                    // 清除广告视图
                    videoIVideoViewHolder.removeBottomAd(false,false);
                } else {
                    if (firstCompletelyVisibleVideoViewHolder != null) {
                        videoIVideoViewHolder.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG,
                    "notifyVisibleItemPositionChanged " + "首个视频" + " firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoViewHolder);
            if (firstCompletelyVisibleVideoViewHolder != null) {
                // With no network, the toast is shown at most once per channel id per process,
                // because the map is static and shared by all adapters. The return also skips the
                // clickable-tips phase.
                if (!isNetworkAvailable) {
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                }
                // Removing first keeps at most one auto-play pending, and setArg points the shared
                // runnable at the newest candidate.
                rv.removeCallbacks(mPendingAutoPlayRunnable);
                rv.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoViewHolder), 500);
                PlayScrolledFirstCompletelyVisibleVideoViewHolder = true;
            }
        }

        // The tips phase runs only when clickable tips are supported and the app-market audit mode
        // is off.
        if (!PrireRaStream.getSupportClickableTips() || PrireRaStream.isAppMarketAuditMode()) {
            return;
        }

        // 非直接播放的频道，不进行点击引导的处理逻辑
        if (!mMultiChannel.isDirPlayChannel() && !PrireRaStream.getInstance().isListPageForcePlayVideo()) {
            return;
        }

        // 支持自动播放的频道，不进行点击引导的处理逻辑
        if (mMultiChannel.isAutoPlayVideo()) {
            return;
        }

        // 用户存活天数不满足条件时，不启用点击引导
        boolean isAliveCase = ClickableTipsUtils.getInstance().checkAliveDaysCase();
        // Also skipped when ClickableTipsUtils reports that the alive-days condition is not met.
        if (!isAliveCase) {
            return;
        }

        // 这里没有命中自动播放的时候, 找到第一个显示的点击引导的ViewHolder.再进行点击引导逻辑.
        IVideoViewHolder firstCompletelyVisibleVideoViewHolder  = null;
        if (!PlayScrolledFirstCompletelyVisibleVideoViewHolder) {
            firstCompletelyVisibleVideoViewHolder = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition,
                    lastCompletelyVisibleItemPosition);
        }
        // 当前正在播放的ViewHolder
        IVideoViewHolder playingVideoViewHolder = findPlayingVideoViewHolder();
        // 当前显示"点击引导"的ViewHolder
        IVideoViewHolder clickableTipsShowingViewHolder = findClickableTipsShowingViewHolder();
        DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] " + "首个完全显示视频:" + firstCompletelyVisibleVideoViewHolder + ", " +
                "正在显示点击引导:" + clickableTipsShowingViewHolder + ", 正在播放...:" + playingVideoViewHolder);

        // Hides the tip when its row is above the first fully visible position or below the last
        // partly visible position. Example: tip at 4, first fully visible 5, so 4 < 5 and the tip
        // is hidden. The two edges use different ranges.
        if (clickableTipsShowingViewHolder != null) {
            boolean isToTop = clickableTipsShowingViewHolder.getPosition() < firstCompletelyVisibleItemPosition;
            boolean isToBottom = clickableTipsShowingViewHolder.getPosition() > lastVisibleItem;
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + isToTop + ", greaterThanLast:" + isToBottom);
            if (isToTop || isToBottom) {
                // 隐藏点击引导
                clickableTipsShowingViewHolder.hideClickableTips();
            }
        }

        // 当前未播放任何视频，且找到首个完全显示视频.
        if (playingVideoViewHolder == null && firstCompletelyVisibleVideoViewHolder != null) {
            // 延时显示点击引导
            postRunnableClickableTips(rv, firstCompletelyVisibleVideoViewHolder);
        }
    }

    /**
     * Removing before posting keeps only one tip pending, and it targets the latest holder after
     * 3000 ms.
     */
    private void postRunnableClickableTips(RecyclerView rv, IVideoViewHolder firstCompletelyVisibleVideoViewHolder) {
        rv.removeCallbacks(mRunnableClickableTips);
        rv.postDelayed(mRunnableClickableTips.setArg(firstCompletelyVisibleVideoViewHolder),
                3000L);
    }

    /**
     * 找到首个完全显示的视频
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItemPosition, int
            lastCompletelyVisibleItemPosition) {

        // Walks the fully visible positions in order, inclusive. It skips positions with no item,
        // rows with no attached holder, hidden holders and non-video holders. The first video
        // holder found decides the result: it is returned if it can play directly, otherwise null,
        // and later videos are not checked. Example: range 2 to 5, 2 is text, 3 is a video that
        // cannot play directly, so the result is null even if 4 could play.
        for (int position = firstCompletelyVisibleItemPosition; position <= lastCompletelyVisibleItemPosition;
             position++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, position);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                if (viewHolder != null && !viewHolder.isHidden()) {
                    if (viewHolder instanceof IVideoViewHolder) {
                        IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                        if (videoViewHolder.canPlayDirectly()) {
                            return videoViewHolder;
                        } else {
                            return null;
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * 找到拥有SmartVideoView焦点的viewHolder
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        // Returns the first holder found with video focus. HashMap iteration order is unspecified,
        // so if several holders have focus, which one is returned is arbitrary.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> it = mAttachedHolders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = it.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.hasSmartVideoViewFocus()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * 找到正在显示`点击引导`的ViewHolder
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        // Same scan as the focus lookup, matching the holder whose tip is showing. If more than
        // one is showing, the pick depends on HashMap order.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> it = mAttachedHolders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = it.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.isClickableTipsShowing()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }

    /**
     * 找到正在播放的View
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // Same scan, matching a playing video. It covers only holders still in mAttachedHolders,
        // so rows that have been recycled are never found.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> it = mAttachedHolders.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = it.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                if (videoViewHolder.isVideoPlaying()) {
                    return videoViewHolder;
                }
            }
        }
        return null;
    }
}
