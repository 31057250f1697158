/*
 * Adapts a list of news card items to a RecyclerView: each item's display value picks a view
 * holder type, and each bind fills the holder and reports exposure statistics. A map from each
 * bound item to its holder is filled in onBindViewHolder and cleared in onViewRecycled. The video
 * lookup helpers scan that map for holders that are playing, focused or showing click tips. The
 * owning view passes the visible range to notifyVisibleItemPositionChanged to schedule delayed
 * autoplay or click guidance, and notifyScrolled or a touch down cancels those pending tasks.
 * Removing an item is put off while RecyclerView is computing layout.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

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

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuVideoViewHolder;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.event.NetworkChangeManager;
import tibl.d.d.d.d.infostream.common.thread.WorkerPool;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.news.feed.core.infostream.macroreplace.MacroReplaceBean;
import tibl.d.d.d.d.infostream.newscard.ClickableTipsUtils;
import tibl.d.d.d.d.infostream.newscard.FnRunnable;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemTopicHolder;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemVideoHolder;
import tibl.d.d.d.d.infostream.newscard.item.FootViewHolder;
import tibl.d.d.d.d.infostream.newscard.item.IVideoViewHolder;
import tibl.d.d.d.d.infostream.newscard.presenter.MonitorReportManager;
import tibl.d.d.d.d.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;

public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Static, so it is shared by every adapter instance and keyed by channel id; once an id is
     * present, the offline toast is not shown again for that channel while the class stays loaded.
     * Entries are only added in this class.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();// 对首次检测网络不可用提示
    private LayoutInflater mLayoutInflater;
    private MultiChannel mMultiChannel;
    /**
     * Host view callback; its resume and foreground state decide the visible-loop flag sent with
     * each exposure statistic.
     */
    private final NewsCardViewCallback mAbsCardView;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;
    /**
     * Supplies widget params that choose between alternative layouts in onCreateViewHolder and set
     * each holder's text size.
     */
    protected PrireRaPage mPrireRaPage;
    private boolean mDarkMode;

    /**
     * Item-to-holder map used by the find helpers. A holder is removed by value in unBindDataToVH,
     * so it drops out of all lookups once RecyclerView recycles it.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();//绑定VH

    /**
     * Records which holder currently shows the item; a later bind of the same item replaces the
     * earlier holder, because the item is the key.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    /**
     * Single reusable autoplay task; setArg stores the target holder before each post, and the
     * task asks that holder to start playback if it still should.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder videoViewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + videoViewHolder);
            videoViewHolder.playIfNeed();
        }
    };
    /**
     * Single reusable task that shows the click guidance on the holder stored by setArg; posted by
     * postRunnableClickableTips and cancelled by scrolling or touch down.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder videoViewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + videoViewHolder);
            videoViewHolder.showClickableTips();
        }
    };


    /**
     * Cancels a pending tips post of this task before posting it again with the new holder, so the
     * guidance appears 3000 ms after the latest visibility change rather than after an earlier
     * one.
     */
    private void postRunnableClickableTips(RecyclerView recyclerView, final IVideoViewHolder videoViewHolder) {
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000);
    }

    @Override
    protected void handleRvTouchDown() {
        // Keeps the base class touch handling, then drops pending guidance, so touching the list
        // within the 3000 ms delay stops the tips from appearing.
        super.handleRvTouchDown();
        // 取消待显示的点击引导
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * 滚动时取消待执行的自动播放和点击引导任务
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Both tasks are cancelled on every scroll callback; they are posted again only when
        // notifyVisibleItemPositionChanged runs with the new range.
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisiblePosition, int lastCompletelyVisiblePosition) {
        // Walks only the completely visible positions in order; CommonUtils.getListIndex is used
        // instead of mData.get, so a position outside the list yields null and is skipped.
        for (int i = firstCompletelyVisiblePosition; i <= lastCompletelyVisiblePosition; i++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, i);
            if (newsCardItem != null) {
                // Positions whose item has no recorded holder, or whose holder is hidden or not a
                // video holder, are passed over and the scan continues.
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                if (viewHolder != null && !viewHolder.isHidden()
                        && viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                    // TODO 是否需要负责整个卡片要求能自动播放？可以播放视频的卡片就行。
                    if (videoViewHolder.canPlayDirectly()) {
                        return videoViewHolder;
                    }
                    // 只获取第一个，所以直接返回
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Runs two independent checks on the new visible range: an autoplay check and a click-guidance
     * check. Each check needs its own set of global, config and channel conditions. The autoplay
     * check can return early, and then the guidance check does not run.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisiblePosition, int lastVisiblePosition, int firstCompletelyVisiblePosition, int lastCompletelyVisiblePosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisiblePosition, firstCompletelyVisiblePosition, lastCompletelyVisiblePosition, lastVisiblePosition, mAttachedHolders.size());

        boolean isAutoPlaySolved = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        // Autoplay needs all of these at once: global autoplay, autoplay enabled in the server
        // config, a direct-play channel or forced list playback, and autoplay enabled on this
        // channel.
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {
            // Marks the target holder as already found, so the guidance branch can reuse it
            // instead of scanning the range again.
            isAutoPlaySolved = true;

            boolean isNetworkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            // 检测 firstCompletelyVisiblePosition、lastCompletelyVisiblePosition 中是否有视频播放控件，播放视频
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisiblePosition, lastCompletelyVisiblePosition);

            // 处理聚焦的视频，如果和当前不一致，或者当前未显示完全，则暂停掉
            IVideoViewHolder hasSmartVideoViewFocusVh = findHasSmartVideoViewFocusVideoViewHolder();
            // A holder that has video focus but is not the new target is handled by how far it has
            // moved. Fully outside the visible range, it releases its video and removes its bottom
            // ad. Still on screen, it releases only if another holder is about to take over.
            // Example: visible 4..8 and focused at 3 means release plus ad removal. Focused at 5
            // with a target at 6 means release only. Focused at 5 with no target keeps playing.
            if (hasSmartVideoViewFocusVh != null && firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVh) {
                boolean first = hasSmartVideoViewFocusVh.getPosition() < firstVisiblePosition;
                boolean last = hasSmartVideoViewFocusVh.getPosition() > lastVisiblePosition;
                if (first || last) {
                    // 当前不完全显示了，则释放
                    hasSmartVideoViewFocusVh.releaseVideoIfPlaying();
                    hasSmartVideoViewFocusVh.removeBottomAd(false, false);
                } else {
                    if (firstCompletelyVisibleVideoVh != null) {
                        hasSmartVideoViewFocusVh.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            // Nothing is scheduled when no completely visible, directly playable video holder was
            // found.
            if (firstCompletelyVisibleVideoVh != null) {
                // 进行网络判断
                if (!isNetworkAvailable) {
                    // Shows the offline toast only the first time per channel id, using the shared
                    // static map, then stops without scheduling playback.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                }

                // Cancels any autoplay still waiting from an earlier range and posts the new
                // target with a 500 ms delay. A scroll within that window cancels it through
                // notifyScrolled.
                recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                // 延迟500毫秒后自动播放
                recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
            }
        }

        // 需要在支持点击引导、未开启自动播放并且启用case满足条件时
        if (PrireRaStream.getSupportClickableTips()
                        && !PrireRaStream.isAppMarketAuditMode()
                        && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                        && !mMultiChannel.isAutoPlayVideo()
                        && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {

            // 当禁用自动播放时，但需要做点击关注时，如果已经执行自动检测逻辑，则复用，否则从新扫描目标 ViewHolder
            if (!isAutoPlaySolved) {
                // Scans the completely visible range only if the autoplay branch did not already
                // do so.
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisiblePosition, lastCompletelyVisiblePosition);
            }
            IVideoViewHolder playingVideoViewHolder = findPlayingVideoViewHolder();
            IVideoViewHolder showingClickableTipsViewHolder = findClickableTipsShowingViewHolder();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:"
                    + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + showingClickableTipsViewHolder
                    + ", 正在播放...:" + playingVideoViewHolder);
            // A holder that is showing tips has them hidden once it is above the first completely
            // visible position or below the last visible one. A partly visible card at the bottom
            // therefore keeps its tips, while one at the top loses them.
            if (showingClickableTipsViewHolder != null) {
                boolean lessThanFirst = showingClickableTipsViewHolder.getPosition() < firstCompletelyVisiblePosition;
                boolean greaterThanLast = showingClickableTipsViewHolder.getPosition() > lastVisiblePosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    showingClickableTipsViewHolder.hideClickableTips();
                }
            }

            // Guidance is scheduled only when no video is playing and a target exists; the tips
            // then appear after the delay in postRunnableClickableTips.
            if (playingVideoViewHolder == null && firstCompletelyVisibleVideoVh != null) {
                postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
            }
        }
    }

    /**
     * Returns the first playing video holder found by iterating the HashMap, so the order is not
     * list order; null if none is playing or the map is empty.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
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

    /**
     * Same map scan as findPlayingVideoViewHolder, but matches the first holder currently showing
     * click tips.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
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
     * Same map scan, matching the first video holder whose video view has focus; used to decide
     * which playing video to release on a range change.
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        for (Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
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
     * Builds one image loader for all holders, with its cache in a prireRa/imageCache folder under
     * the DataCache path. Every holder created later shares this loader, dark mode flag and page.
     */
    public RecyclerViewAdapter(Context context, List listSrc, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, listSrc, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;
        String cachePath = DataCache.getCachePath() + "/prireRa/imageCache";
        mBitmapDisplayManager = new BitmapDisplayManager(context, cachePath, 0.0625f, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * The returned value must match a case in onCreateViewHolder. Items of data type 13 (news, per
     * the comment below) use their display value as the view type, and every other item becomes
     * the footer type 14.
     */
    @Override
    public int getItemViewType(int position) {
        NewsCardItem newsCardItem = mData.get(position);
        // 资讯流信息
        if (newsCardItem.getDataType() == 13) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            // Mutates the bean itself: flag 1 with display 2 becomes display -10. Later calls and
            // the exposure statistic then see -10 directly, and the item is built as
            // CardsItemTitleBigImageADHolder instead of the plain big image holder.
            if (newsBean.getFlag() == 1 && newsBean.getDisplay() == 2) {
                newsBean.setDisplay(-10);
            }
            return newsBean.getDisplay();

        } else {
            // 底部加载提示
            return 14;
        }
    }

    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int displayStyle) {
        CardsItemBaseViewHolder viewHolder = null;
        switch (displayStyle) {
            case 1: // 0x1 纯文本展示
                viewHolder = new CardsItemPureTextViewHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 2: // 0x2 大图标题
                viewHolder = new CardsItemTitleBigImageHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3: // 0x3 双图标题
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4: // 0x4 三图标题
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5: // 0x5 纯图片
                viewHolder = new CardsItemOnlyImageHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6: // 0x6 左文字右图片
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9: // 0x9 视频
                // The video holder picks its alternate layout when the widget's video item style
                // is 1, and the standard video layout otherwise; case 1003 below follows the same
                // rule.
                viewHolder = new CardsItemVideoHolder(mContext, mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ?
                        mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false)
                        : mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false)
                        , mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -10:
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // The ad placeholder uses the no-padding layout unless the widget params support
                // ad padding.
                viewHolder = new CardsItemAdPlaceHolder(
                        mContext,
                        !mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()
                                ? mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false)
                                : mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false),
                        mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                viewHolder = new CardsItemEntryPlaceHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23:
                viewHolder = new CardsItemTopicHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1001:
                // cpu 提供组件：一图
                viewHolder = new CpuOneImageViewHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                // cpu 提供组件：三图
                viewHolder = new CpuThreeImagesViewHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                // cpu 提供组件：视频
                viewHolder = new CpuVideoViewHolder(mContext, mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ?
                        mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false)
                        : mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false)
                        , mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                // cpu 提供组件：热点
                viewHolder = new CpuHotWordViewHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                // The footer is kept in mFootViewHolder, so the base adapter can reach the
                // load-more row. A new footer holder replaces the stored one.
                View footView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                viewHolder = new FootViewHolder(mContext, footView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                mFootViewHolder = (FootViewHolder) viewHolder;
                break;
            default:
                viewHolder = new CardsItemPureTextViewHolder(mContext, mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false), mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }
        if (viewHolder != null) {
            // Every new holder is given the channel, this adapter and the widget text size before
            // it is first bound.
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        NewsCardItem newsCardItem = mData.get(position);

        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);

        // Records the item-to-holder link and the position first. The find helpers and
        // notifyVisibleItemPositionChanged rely on both, for example by comparing getPosition with
        // the visible range.
        bindDataToVH(newsCardItem, viewHolder);
        viewHolder.setPosition(position);
        // 设置RecyclerView回调函数
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            // 曝光统计
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            // adType is 1 for ads and 2 for everything else; it is passed to the exposure
            // statistic.
            int adType = 1;
            if (!newsBean.isAd()) {
                adType = 2;
            }
            // Invalid beans are only logged. Valid beans send a card exposure statistic on every
            // bind, so a card scrolled back into view and bound again is counted again.
            if (newsBean.isInvalid()) {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            } else {
                // The visible-loop flag is true only when the host view is both resumed and in the
                // foreground.
                boolean isVisibleLoop = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18", mMultiChannel.getPositionId(),
                        mMultiChannel.getId(), newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), adType, "",
                        String.valueOf(newsBean.getDisplay()), isVisibleLoop, newsBean.getUseScene());
            }
            // Third-party exposure monitors are reported only when the bean does not already
            // report an exposure and it has a non-empty monitor list.
            if (!newsBean.hasReportExposure()) {
                if (!CommonUtils.isEmpty(newsBean.getExposureMonitorList())) {
                    MacroReplaceBean macroReplaceBean = getMacroReplaceBean(position);
                    MonitorReportManager.getInstance().reportExposure(newsBean, macroReplaceBean);
                }
            }
        }
    }

    /**
     * Builds macro replacement values for monitor URLs. Width is the screen width and height is
     * width times 0.557047, truncated. Example: width 1080 gives 601.61, so 601. All touch
     * coordinates are "0.0" because no touch occurred on exposure, and the refer page is "list".
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        int height = (int) (width * 0.557047F);
        String z = Float.toString(0.0F);
        String picWidth = String.valueOf(width);
        String picHeight = String.valueOf(height);
        macroReplaceBean.setRqWidth(picWidth);
        macroReplaceBean.setRqHeight(picHeight);
        macroReplaceBean.setWidth(picWidth);
        macroReplaceBean.setHeight(picHeight);
        macroReplaceBean.setDnX(z);
        macroReplaceBean.setDnY(z);
        macroReplaceBean.setUpX(z);
        macroReplaceBean.setUpY(z);
        macroReplaceBean.setDnAX(z);
        macroReplaceBean.setDnAY(z);
        macroReplaceBean.setUpAX(z);
        macroReplaceBean.setUpAY(z);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        // Keeps the base adapter's attach handling, then lets the holder react to becoming
        // visible.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        // Mirror of attach: the base adapter runs first, then the holder's own detach handling.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    /**
     * 踢除某个元素，RecyclerView 正在计算布局时延迟重试
     */
    private void preRemoveItem(final NewsCardItem newsCardItem){
        DebugLogUtil.d(TAG, "removeItem baseNews:" + newsCardItem);
        if (newsCardItem != null) {
            int index = mData.indexOf(newsCardItem);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // Notifying RecyclerView of a removal while it computes layout throws
                // IllegalStateException, so the removal is retried every 200 ms until layout is
                // done. The method reads mRecyclerView without a null check, so it must only be
                // reached when it is set, as removeItem ensures.
                if(mRecyclerView.isComputingLayout()){
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(newsCardItem);
                        }
                    }, 200L);
                }else{
                    // not computing layout
                    mData.remove(newsCardItem);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(newsCardItem, index);
                    }
                }
            }
        }
    }

    /**
     * 移除新闻条目
     */
    public void removeItem(final NewsCardItem newsCardItem, int index) {
        // Does nothing when the adapter is not attached to a RecyclerView. The index argument is
        // only logged; the position actually removed is looked up from mData.
        if (mRecyclerView != null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, index, mData.size(), newsCardItem));

            preRemoveItem(newsCardItem);
        }
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        // Lets the holder release its own resources, then forgets its item link, so the find
        // helpers never return a recycled holder.
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        // Scans all entries instead of looking up a key, because the map is keyed by item and only
        // the holder is known here. Any entry pointing at this holder is removed.
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (viewHolder == entry.getValue()) {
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

}
