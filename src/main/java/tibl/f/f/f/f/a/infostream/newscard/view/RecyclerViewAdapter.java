/*
 * Binds a list of news card items to RecyclerView holders picked by view type, and reports
 * exposure statistics each time a row is bound. It also drives video autoplay and delayed click
 * tips as the host reports which positions are visible. mAttachedHolders is the shared state: it
 * is filled on bind and cleared on recycle, and every holder lookup for video and tips goes
 * through it. Two reusable runnables are posted on the RecyclerView, autoplay after 500 ms and
 * tips after 3000 ms, and scrolling or touching cancels them. Item removal waits until the
 * RecyclerView is not computing a layout.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuHotWordViewHolder;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuOneImageViewHolder;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuThreeImagesViewHolder;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuVideoViewHolder;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.embed.sdk.smart.system.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.event.NetworkChangeManager;
import tibl.embed.sdk.smart.system.core.infostream.common.thread.WorkerPool;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.feed.sdk.news.lib.infostream.macroreplace.MacroReplaceBean;
import tibl.app.sdk.news.feed.core.infostream.newscard.ClickableTipsUtils;
import tibl.app.sdk.news.feed.core.infostream.newscard.FnRunnable;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemTopicHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemVideoHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.FootViewHolder;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.IVideoViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.f.f.f.f.a.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.embed.sdk.smart.system.infostream.R;

/**
 * Adds to the base adapter: holder creation per view type, exposure reporting, video and tips
 * scheduling, and deferred removal.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Built once in the constructor with a cache folder under DataCache's path. It is handed to
     * every holder and released in releaseCardItemImage.
     */
    private BitmapDisplayManager mBitmapDisplayManager;

    private WorkerPool mWorkerPool;
    /**
     * Host view callback; its isResume and isForeground results set the visibility flag sent with
     * each exposure statistic.
     */
    private final NewsCardViewCallback mAbsCardView;
    private boolean mDarkMode;
    private LayoutInflater mLayoutInflater;
    /**
     * Channel for this list; it supplies the ids for statistics and the autoplay flags. It is
     * dereferenced during binding and visibility handling without a null check.
     */
    private MultiChannel mMultiChannel;
    /**
     * Its widget params choose layout variants for video and ad-place rows and set every holder's
     * text size.
     */
    protected PrireRaPage mPrireRaPage;

    public RecyclerViewAdapter(Context context, List<NewsCardItem> listData, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, listData, darkMode);
        this.mDarkMode = darkMode;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mMultiChannel = multiChannel;
        this.mPrireRaPage = prireRaPage;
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
        // Only items whose data type is 13 are cast to InfoStreamNewsBean, and their display value
        // is used as the view type. Every other item maps to 14, which onCreateViewHolder turns
        // into the footer holder.
        if(mData.get(position).getDataType()==13) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mData.get(position);
            //如果flag 为1且样式为单图 那么就当做推广来处理显示推广样式
            if (newsBean.getFlag() == 1 && newsBean.getDisplay()==2) {
                // The new value is written into the bean, so later calls return -10 directly.
                // Example: flag 1 with display 2 becomes -10 and gets
                // CardsItemTitleBigImageADHolder instead of CardsItemTitleBigImageHolder.
                newsBean.setDisplay(-10);
            }
            return newsBean.getDisplay();
        }
        else
            return 14;
    }

    /***********************************************
     * const
     ***********************************************/
    private final static HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    /***********************************************
     * func
     ***********************************************/

    private void bindDataToVH(final NewsCardItem baseNews, CardsItemBaseViewHolder viewHolder) {
        // Entries are keyed by item. A holder that is rebound without being recycled also stays
        // under its old item key until unBindDataToVH removes every entry that points to it.
        mAttachedHolders.put(baseNews, viewHolder);
    }

    /**
     * Compares holders by identity and removes entries through the iterator, which avoids a
     * ConcurrentModificationException while scanning. All matching entries are removed, not just
     * the first.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        Iterator<HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder>> entries = mAttachedHolders.entrySet().iterator();
        while (entries.hasNext()) {
            HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = entries.next();
            if (viewHolder == entry.getValue()) {
                entries.remove();
            }
        }
    }

    /**
     * Item-to-holder map read by findFirstCompletelyVisibleVideoViewHolder and the three focus,
     * playing and tips lookups. Only holders that are currently bound and not yet recycled should
     * appear here.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    @Override
    public void onBindViewHolder(@NonNull final CardsItemBaseViewHolder viewHolder, final int i) {
        // The adapter position indexes mData directly.
        NewsCardItem baseNews = mData.get(i);
        DebugLogUtil.d(TAG, "onBindViewHolder position:"+i+", viewHolder:"+viewHolder+", newsCardItem:"+baseNews);

        // Registers the holder before it renders, so the visibility lookups can find this row as
        // soon as it is bound.
        bindDataToVH(baseNews, viewHolder);
        viewHolder.setPosition(i);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(baseNews, i);

        //上报曝光统计
        if (baseNews instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) baseNews;
            // srcFlag is 1 for ads and 2 for everything else, and it is passed through to the
            // exposure statistic.
            int srcFlag = 2;
            if (newsBean.isAd()) {
                srcFlag = 1;
            }
            // Invalid beans skip the statistic and are only logged.
            if (!newsBean.isInvalid()) {
                // True only when the host is both resumed and in the foreground. A row bound while
                // the host is paused is reported with false.
                boolean isVisible = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
                        mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), srcFlag,
                        "", String.valueOf(newsBean.getDisplay()), isVisible,
                        newsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + newsBean);
            }

            // Monitor exposure is skipped once hasReportExposure is true, and also when the
            // monitor list is empty. This method never sets that flag itself.
            if (!newsBean.hasReportExposure()) {
                if (!CommonUtils.isEmpty(newsBean.getExposureMonitorList())) {
                    MonitorReportManager.getInstance().reportExposure(newsBean, getMacroReplaceBean(i));
                }
            }
        }
    }

    /**
     * Fills the macro values with fixed numbers: width is the screen width and height is that
     * width times 0.557047, truncated. All eight touch coordinates are "0.0", the refer page is
     * "list" and position is the adapter index as text.
     */
    private MacroReplaceBean getMacroReplaceBean(int index) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        // Float.toString(0) gives "0.0", not "0".
        String location = Float.toString(0);
        String width = String.valueOf(screenWidth);
        // Example: a 1080 px wide screen gives 1080 × 0.557047 = 601.6, which the int cast cuts to
        // "601".
        String height = String.valueOf((int)(screenWidth * 0.557047f));
        macroReplaceBean.setRqWidth(width);
        macroReplaceBean.setRqHeight(height);
        macroReplaceBean.setWidth(width);
        macroReplaceBean.setHeight(height);
        macroReplaceBean.setDnX(location);
        macroReplaceBean.setDnY(location);
        macroReplaceBean.setUpX(location);
        macroReplaceBean.setUpY(location);
        macroReplaceBean.setDnAX(location);
        macroReplaceBean.setDnAY(location);
        macroReplaceBean.setUpAX(location);
        macroReplaceBean.setUpAY(location);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(index));
        return macroReplaceBean;
    }

    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A view type with no case here falls back to the pure text holder.
        CardsItemBaseViewHolder itemViewHolder = null;
        switch (viewType) {
            // -10 comes only from the rewrite in getItemViewType.
            case -10:
                View adView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, viewGroup, false);
                itemViewHolder = new CardsItemTitleBigImageADHolder(mContext, adView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            // The braces limit this case's rootView to itself, so case 2 declares a new rootView
            // that all later cases reuse by assignment, following Java's switch scoping.
            case 1: {
                View rootView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                itemViewHolder = new CardsItemPureTextViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
            }
            break;
            case 2:
                View rootView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, viewGroup, false);
                itemViewHolder = new CardsItemTitleBigImageHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, viewGroup, false);
                itemViewHolder = new CardsItemLeftTextRightImageHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, viewGroup, false);
                itemViewHolder = new CardsItemOnlyImageHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, viewGroup, false);
                itemViewHolder = new CardsItemTitleTwoImageHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, viewGroup, false);
                itemViewHolder = new CardsItemTitleThreeImageHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1001:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, viewGroup, false);
                itemViewHolder = new CpuOneImageViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, viewGroup, false);
                itemViewHolder = new CpuThreeImagesViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003:
                // A vItemStyle of 1 selects the alternate video layout; either way the holder
                // class is the same.
                rootView= mPrireRaPage.getPrireRaWidgetParams().getVItemStyle()==1?
                        mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, viewGroup, false):
                        mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, viewGroup, false);
                itemViewHolder = new CpuVideoViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004:
                rootView= mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, viewGroup, false);
                itemViewHolder = new CpuHotWordViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9:
                rootView= mPrireRaPage.getPrireRaWidgetParams().getVItemStyle()==1?
                        mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, viewGroup, false):
                        mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, viewGroup, false);
                itemViewHolder = new CardsItemVideoHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // When supportAdPadding is false, the no-padding ad-place layout is used.
                rootView = !mPrireRaPage.getPrireRaWidgetParams().supportAdPadding() ?
                        mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, viewGroup, false):
                        mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, viewGroup, false);
                itemViewHolder = new CardsItemAdPlaceHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, viewGroup, false);
                itemViewHolder = new CardsItemEntryPlaceHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -23:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, viewGroup, false);
                itemViewHolder = new CardsItemTopicHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                rootView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, viewGroup, false);
                itemViewHolder = new FootViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                // The most recently created footer holder is kept in mFootViewHolder; creating
                // another one overwrites it.
                mFootViewHolder = (FootViewHolder) itemViewHolder;
                break;
            default:
                rootView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                itemViewHolder = new CardsItemPureTextViewHolder(mContext, rootView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }

        // Shared setup for every holder.
        if (itemViewHolder != null) {
            itemViewHolder.setInfoStreamChannelBean(mMultiChannel);
            itemViewHolder.setAdapter(this);
            itemViewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }

        return itemViewHolder;
    }

    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // removeCallbacks matches by instance, and both runnables are single fields, so any scroll
        // cancels the one pending autoplay and the one pending tips post.
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * Runs two independent phases, video autoplay and then click tips. The two phases test
     * isAutoPlayVideo in opposite ways.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisibleItem, int lastVisibleItem, int firstCompletelyVisibleItem, int lastCompletelyVisibleItem) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisibleItem, firstCompletelyVisibleItem, lastCompletelyVisibleItem, lastVisibleItem, mAttachedHolders.size());

        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        boolean startAutoPlay = false;
        //视频
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {
            startAutoPlay = true;
            boolean isNetworkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            // The candidate is the first video holder inside the completely visible range; see the
            // lookup below for when that is null.
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItem, lastCompletelyVisibleItem);
            IVideoViewHolder focusVideoVh = findHasSmartVideoViewFocusVideoViewHolder();
            // Only a focused holder that differs from the candidate needs handling.
            if (focusVideoVh != null
                    && firstCompletelyVisibleVideoVh != focusVideoVh) {
                // fVcanBeVisible is true when the focused row lies before firstVisibleItem;
                // fVcanBeInvisible is true when it lies after lastVisibleItem.
                boolean fVcanBeVisible = focusVideoVh.getPosition() < firstVisibleItem;
                boolean fVcanBeInvisible = focusVideoVh.getPosition() > lastVisibleItem;
                // When the focused row is off screen it is released and its bottom ad is removed.
                // When it is still on screen but another video is fully visible, it is only
                // released. When it is on screen and there is no candidate, it keeps playing.
                if (fVcanBeVisible || fVcanBeInvisible) {
                    focusVideoVh.releaseVideoIfPlaying();
                    focusVideoVh.removeBottomAd(false, false);
                } else if (firstCompletelyVisibleVideoVh != null) {
                    focusVideoVh.releaseVideoIfPlaying();
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            if (firstCompletelyVisibleVideoVh != null) {
                // Without a network a toast is shown once per channel id for the process lifetime,
                // because the map is static. The early return also skips the tips phase.
                if (!isNetworkAvailable) {
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                } else {
                    recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                    // Cancel and re-post, so only the latest candidate plays. Example: if the user
                    // scrolls again within 500 ms, notifyScrolled cancels the post before
                    // playIfNeed runs.
                    recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
                }
            }
        }

        //视频点击引导
        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()
                && ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
            // Reuses the candidate found by the autoplay phase when that phase ran.
            if (!startAutoPlay) {
                firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItem, lastCompletelyVisibleItem);
            }
            IVideoViewHolder isPlayingVideoVh = findPlayingVideoViewHolder();
            IVideoViewHolder tipsShowingViewHolder = findClickableTipsShowingViewHolder();

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + tipsShowingViewHolder + ", 正在播放...:" + isPlayingVideoVh);

            if (tipsShowingViewHolder != null) {
                // The top edge is tested against the first completely visible position, but the
                // bottom edge against the last visible one. So a row cut off at the top loses its
                // tips, while a row cut off at the bottom keeps them.
                boolean tipsVhCanBeVisible = tipsShowingViewHolder.getPosition() < firstCompletelyVisibleItem;
                boolean tipsVhCanBeInvisible = tipsShowingViewHolder.getPosition() > lastVisibleItem;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + tipsVhCanBeVisible + ", greaterThanLast:" + tipsVhCanBeInvisible);
                if (tipsVhCanBeVisible || tipsVhCanBeInvisible) {
                    tipsShowingViewHolder.hideClickableTips();
                }
            }

            // Tips are scheduled only while no video is playing.
            if (isPlayingVideoVh == null && firstCompletelyVisibleVideoVh != null) {
                postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
            }
        }
    }

    /**
     * One reusable runnable: setArg stores the target holder and returns the runnable for posting,
     * and posting again replaces the target. When it fires it calls playIfNeed.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItem, int lastCompletelyVisibleItem) {
        // Scans the inclusive range in order and skips items with no bound holder.
        for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, i);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                if (viewHolder != null && !viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder videoViewHolder = (IVideoViewHolder) viewHolder;
                    if (videoViewHolder.canPlayDirectly()) {
                        return videoViewHolder;
                    }
                    // The first bound, non-hidden video holder ends the search whether or not it
                    // can play directly. Example: if position 3 is a video that cannot play
                    // directly and 4 can, the result is null.
                    break;
                }
            }
        }

        return null;
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        // HashMap order is unspecified, so if several holders report focus, any one of them may be
        // returned.
        for (HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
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

    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // Returns a holder that reports it is playing; as above, the choice among several is
        // unordered.
        for (HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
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
     * Reusable tips runnable with the same setArg pattern, posted with a 3000 ms delay by
     * postRunnableClickableTips.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        // Finds a holder whose click tips are currently shown, so the visibility handler can hide
        // it.
        for (HashMap.Entry<NewsCardItem, CardsItemBaseViewHolder> entry : mAttachedHolders.entrySet()) {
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

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards the attach to the holder after the base adapter has handled it.
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Forwards the detach the same way; the holder stays in mAttachedHolders until it is
        // recycled.
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        // Removing the holder from the map stops the video and tips lookups from returning a
        // recycled holder.
        unBindDataToVH(holder);
    }

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        // A touch-down cancels pending tips but not pending autoplay. mRecyclerView is null until
        // the base adapter has a RecyclerView.
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * removeIndex is only logged; the real index is looked up again from mData. Nothing happens
     * while no RecyclerView is attached.
     */
    public void removeItem(final NewsCardItem baseNews,final int removeIndex) {
        if(mRecyclerView!=null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US,"RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, removeIndex, mData.size(), baseNews));

            preRemoveItem(baseNews);
        }
    }

    /**
     * Null items and items not in mData are ignored. While the RecyclerView is computing a layout,
     * the removal retries every 200 ms, because RecyclerView throws IllegalStateException on
     * structural notifications during layout. Each retry looks the index up again, so an item
     * removed in the meantime becomes a no-op.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            final int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                if(mRecyclerView.isComputingLayout()){
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    },200);
                }else {
                    // Removes the item, then notifies with the index found before removal, and
                    // only then informs the callback.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }
                }
            }
        }
    }

    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder videoViewHolder) {
        // Cancelling first keeps at most one tips post pending; the delay is 3000 ms.
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000);
    }

    @Override
    public void releaseCardItemImage(){
        // Releases the image manager shared by all holders of this adapter.
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }
}
