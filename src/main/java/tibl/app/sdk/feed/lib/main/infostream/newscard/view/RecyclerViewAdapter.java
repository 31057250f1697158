/*
 * Backs the news-card feed list: it maps each card item to a view type and a view holder, binds
 * items while logging exposure statistics and monitor reports, and drives video auto-play and the
 * delayed clickable-tips prompt from visible-range callbacks. Binding records each item against
 * its holder in mAttachedHolders, and recycling removes it. The visible-range lookups use that
 * map, so a holder is only found while it is bound and not yet recycled. Auto-play and tips work
 * through two shared delayed runnables posted on the RecyclerView, which scrolling and touch-down
 * cancel. Removal of items is deferred while the RecyclerView is computing layout.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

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

import tibl.app.sdk.feed.lib.infostream.R;
import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.f.f.f.f.a.infostream.baiducpu.CpuVideoViewHolder;
import tibl.app.sdk.feed.lib.main.infostream.common.data.DataCache;
import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.main.infostream.common.event.NetworkChangeManager;
import tibl.app.sdk.feed.lib.main.infostream.common.thread.WorkerPool;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.app.sdk.feed.lib.main.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.a.infostream.macroreplace.MacroReplaceBean;
import sdk.news.feed.core.lib.app.infostream.newscard.ClickableTipsUtils;
import sdk.news.feed.core.lib.app.infostream.newscard.FnRunnable;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemTopicHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.CardsItemVideoHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.FootViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.item.IVideoViewHolder;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.MonitorReportManager;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.NewsCardViewCallback;
import tibl.f.f.f.f.a.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * The adapter sits between the page (mPrireRaPage, mAbsCardView) and the individual card holders;
 * every holder it creates is given the channel, this adapter and the page text-size settings
 * before it is returned.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {
    private static final String TAG = "RecyclerViewAdapter";
    /**
     * Static, so it is shared by all adapter instances. The key is a channel id; only the key's
     * presence matters, and it keeps the no-network toast to once per channel for as long as the
     * class stays loaded.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    private MultiChannel mMultiChannel;

    protected PrireRaPage mPrireRaPage;
    /**
     * Gives page state to the binding code; onBindViewHolder asks it whether the page is resumed
     * and in the foreground to mark exposures as visible or not.
     */
    private final NewsCardViewCallback mAbsCardView;

    private WorkerPool mWorkerPool;

    private boolean mDarkMode;
    /**
     * Maps a bound item to the holder now showing it. It is filled in onBindViewHolder and emptied
     * per holder in onViewRecycled, and the find* helpers below scan it, so only bound,
     * non-recycled holders can be picked for playback or tips.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * The darkMode and context passed here are also handed to every holder created in
     * onCreateViewHolder. The image manager is created per adapter, and releaseCardItemImage frees
     * it.
     */
    public RecyclerViewAdapter(Context context, List arrayList, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback newsCardViewCallback) {
        super(context, arrayList, darkMode);
        this.mDarkMode = darkMode;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mMultiChannel = multiChannel;
        this.mPrireRaPage = prireRaPage;
        this.mAbsCardView = newsCardViewCallback;
        // Images are cached under the DataCache path plus "/prireRa/imageCache"; the same manager
        // instance is shared by every holder this adapter creates.
        this.mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 1.0f / 16.0f, true);
        this.mWorkerPool = new WorkerPool(1);
    }

    /**
     * A single shared instance: each post first removes earlier posts, then binds the target
     * holder through setArg. That way only the latest chosen video holder is played when the 500
     * ms delay runs out.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };

    /**
     * Shared the same way as the auto-play runnable; a new post replaces the pending one, and
     * scrolling or a touch-down cancels it before the 3 s delay ends.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }


    /**
     * Uses the item as the key, so binding the same item to another holder replaces the entry for
     * that item.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder viewHolder) {
        mAttachedHolders.put(newsCardItem, viewHolder);
    }

    /**
     * Removes every entry whose value is this exact holder (identity, not equals). It goes through
     * the iterator so entries can be removed while the map is being walked.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder viewHolder) {
        for (Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder holder = entry.getValue();
            if (viewHolder == holder) {
                iterator.remove();
            }
        }
    }

    /**
     * Walks positions first..last in adapter order and stops at the first item whose holder is
     * attached, not hidden and a video holder. Example: first=3, last=5, item 3 is text, item 4 is
     * a video that can't play directly, item 5 is a playable video; the loop stops at 4 and
     * returns null, so item 5 is never picked.
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int first, int last) {
        IVideoViewHolder videoViewHolder = null;
        for (int idx = first; idx <= last; idx++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, idx);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                if (viewHolder != null && !viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                    if (((IVideoViewHolder) viewHolder).canPlayDirectly()) {
                        videoViewHolder = (IVideoViewHolder) viewHolder;
                    }
                    // The break sits outside the canPlayDirectly check, so only the first
                    // qualifying video holder in range is ever considered.
                    break;
                }
            }
        }
        return videoViewHolder;
    }

    /**
     * Returns the first attached video holder that reports focus on its video view, in map
     * iteration order, or null if none does.
     */
    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        IVideoViewHolder videoViewHolder = null;
        for (Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                if (((IVideoViewHolder) viewHolder).hasSmartVideoViewFocus()) {
                    videoViewHolder = (IVideoViewHolder) viewHolder;
                    break;
                }
            }
        }
        return videoViewHolder;
    }

    /**
     * Returns the first attached video holder that reports playing video, or null; the tips logic
     * only schedules a prompt when this is null.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        IVideoViewHolder videoViewHolder = null;
        for (Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                if (((IVideoViewHolder) viewHolder).isVideoPlaying()) {
                    videoViewHolder = (IVideoViewHolder) viewHolder;
                    break;
                }
            }
        }
        return videoViewHolder;
    }

    /**
     * Returns an attached video holder whose clickable tips are showing, or null; used to hide
     * tips once that holder leaves the visible range.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        IVideoViewHolder result = null;
        for (Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            CardsItemBaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IVideoViewHolder) {
                if (((IVideoViewHolder) viewHolder).isClickableTipsShowing()) {
                    result = (IVideoViewHolder) viewHolder;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Builds the macro values for a monitor exposure report at this position: width from the
     * screen width, height scaled from it, every touch coordinate set to the same default string,
     * and the refer page fixed to "list".
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        int screenWidth = DeviceUtils.getScreenWidth(mContext);
        // Float.toString(0) gives "0.0"; that string is used for all eight coordinate fields.
        String defaultHexStr = Float.toString(0);
        String valueOfScreenWidth = String.valueOf(screenWidth);
        // The height is the width times 0.557047, truncated; for example a 1080 px wide screen
        // gives (int)601.6 = 601.
        String valueOfScreenHeight = String.valueOf((int) (screenWidth * 0.557047f));
        macroReplaceBean.setRqWidth(valueOfScreenWidth);
        macroReplaceBean.setRqHeight(valueOfScreenHeight);
        macroReplaceBean.setWidth(valueOfScreenWidth);
        macroReplaceBean.setHeight(valueOfScreenHeight);
        macroReplaceBean.setDnX(defaultHexStr);
        macroReplaceBean.setDnY(defaultHexStr);
        macroReplaceBean.setUpX(defaultHexStr);
        macroReplaceBean.setUpY(defaultHexStr);
        macroReplaceBean.setDnAX(defaultHexStr);
        macroReplaceBean.setDnAY(defaultHexStr);
        macroReplaceBean.setUpAX(defaultHexStr);
        macroReplaceBean.setUpAY(defaultHexStr);
        macroReplaceBean.setReferPage("list");
        macroReplaceBean.setPosition(String.valueOf(position));
        return macroReplaceBean;
    }

    /**
     * Items with data type 13 use their display value as the view type. Any other data type gets
     * type 14, which onCreateViewHolder maps to the footer layout.
     */
    @Override
    public int getItemViewType(int position) {
        NewsCardItem item = mData.get(position);
        if (item.getDataType() == 13) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            // Changes the bean itself: with flag 1 and display 2 the display becomes -10, so the
            // item is shown with the big-image ad holder. Later calls then return -10 directly,
            // and the exposure stats in onBindViewHolder report "-10".
            if (newsBean.getFlag() == 1 && newsBean.getDisplay() == 2) {
                newsBean.setDisplay(-10);
            }
            return newsBean.getDisplay();
        } else {
            return 14;
        }
    }

    /**
     * Each view type inflates one layout and creates the matching holder class. Any type not
     * listed falls back to the pure-text card, so an unknown display value still gets a holder.
     */
    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardsItemBaseViewHolder viewHolder = null;
        View view;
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
                // The video card layout depends on the page's item style: style 1 uses the
                // alternative video layout, any other value uses the default one.
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                // The footer holder is also stored in mFootViewHolder, so the most recently
                // created footer is what that field refers to.
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                FootViewHolder footViewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                viewHolder = footViewHolder;
                mFootViewHolder = footViewHolder;
                break;
            case -10:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                // Ad placeholder cards use the no-padding layout unless the page params enable ad
                // padding.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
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
            case 1003:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                }
                viewHolder = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002:
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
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
        // Holders need the channel, the adapter reference and the text size before binding;
        // onBindViewHolder relies on these being set here.
        if (viewHolder != null) {
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    /**
     * Frees the image manager shared by every holder; holders bound after this still hold that
     * same manager.
     */
    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    /**
     * Runs on every bind, including rebinds of the same item after scrolling. So the exposure
     * statistic is sent each time an item is bound, while the monitor report depends on the bean's
     * hasReportExposure flag.
     */
    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder holder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + holder + ", newsCardItem:" + newsCardItem);

        // The item is recorded before the holder is updated, so the visible-range lookups can map
        // positions back to this holder as soon as binding starts.
        bindDataToVH(newsCardItem, holder);

        holder.setPosition(position);
        holder.setRvOnItemClickListener(this.mOnItemClickListener);
        holder.setRvOnItemTouchListener(this.mOnItemTouchListener);
        holder.setNewsBean(newsCardItem, position);
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            boolean ad = infoStreamNewsBean.isAd();
            // The statistics call encodes ads as 1 and non-ads as 2.
            int adAdvertising = ad ? 1 : 2;
            if (!infoStreamNewsBean.isInvalid()) {
                // The exposure counts as visible only if the page is both resumed and in the
                // foreground.
                boolean isPageVisible = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel, "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(),
                        infoStreamNewsBean.getAccessCp(), infoStreamNewsBean.getCpKey(), infoStreamNewsBean.getCpSrc()
                        , adAdvertising, "", String.valueOf(infoStreamNewsBean.getDisplay()),
                        isPageVisible,
                        infoStreamNewsBean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + infoStreamNewsBean);
            }

            // Monitor URLs are only reported when the bean says no exposure report was made yet
            // and it has at least one exposure monitor entry. The macro bean carries this bind
            // position.
            if (!infoStreamNewsBean.hasReportExposure()) {
                List<String> exposureMonitorList = infoStreamNewsBean.getExposureMonitorList();
                if (!CommonUtils.isEmpty(exposureMonitorList)) {
                    MonitorReportManager.getInstance().reportExposure(infoStreamNewsBean, getMacroReplaceBean(position));
                }
            }
        }
    }

    /**
     * Forwards attach events to the holder after the base adapter has handled them.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    /**
     * Forwards detach events to the holder after the base adapter has handled them; the holder
     * stays in mAttachedHolders until it is recycled.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    /**
     * Any scroll cancels both pending actions. Auto-play and tips are scheduled again only by the
     * next notifyVisibleItemPositionChanged call.
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * A touch-down cancels the pending tips prompt but leaves a pending auto-play post in place.
     */
    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * The holder is told first, then dropped from mAttachedHolders, so the find* helpers no longer
     * return a recycled holder.
     */
    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        unBindDataToVH(holder);
    }

    /**
     * Cancels any pending tips post before posting the new one, so at most one tips prompt is
     * pending and it targets the latest holder after 3 s.
     */
    private void postRunnableClickableTips(RecyclerView recyclerView, IVideoViewHolder firstCompletelyVisibleVideoVh) {
        recyclerView.removeCallbacks(mRunnableClickableTips);
        recyclerView.postDelayed(mRunnableClickableTips.setArg(firstCompletelyVisibleVideoVh), 3000L);
    }

    /**
     * Called with the current visible range. If auto-play is enabled at every level it releases a
     * focused video that has left view or lost out to another fully visible video, then schedules
     * the first fully visible video to play. If instead the channel plays videos but has auto-play
     * off, it manages the clickable-tips prompt.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int first, int last, int firstCompletelyVisible, int lastCompletelyVisible) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", first, firstCompletelyVisible, lastCompletelyVisible, last, mAttachedHolders.size());

        // Set once the auto-play branch has run, so the tips branch can reuse
        // firstCompletelyVisibleVideoVh instead of searching again.
        boolean hasPlayVideo = false;
        IVideoViewHolder firstCompletelyVisibleVideoVh = null;

        // 视频自动播放功能
        if (PrireRaStream.isGlobalAutoPlay()// 全局配置 - 是否开启自动播放
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()// 接口配置 - 是否开启自动播放
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())// 目录配置的视频频道 或 强制列表页视频支持
                && mMultiChannel.isAutoPlayVideo()) {// 频道是否开启视频自动播放
            // Read before any holder work, but only used once a fully visible video is found.
            boolean netAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);// 获取网络连接情况

            // Only holders in the fully visible range count, so a partly visible video is never
            // auto-played.
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisible, lastCompletelyVisible);
            IVideoViewHolder videoViewHolder = findHasSmartVideoViewFocusVideoViewHolder();
            // A focused holder that is also the first fully visible video is left alone.
            // Otherwise, if it is outside first..last it is released and its bottom ad removed. If
            // it is still partly visible it is released only when another fully visible video will
            // take over.
            if (videoViewHolder != null && firstCompletelyVisibleVideoVh != videoViewHolder) {// 如果找到了设置smartVideoView焦点的
                boolean lessThanFirst = videoViewHolder.getPosition() < first;
                boolean greaterThanLast = videoViewHolder.getPosition() > last;
                if (lessThanFirst || greaterThanLast) {// 已经滑出可见范围, 停止播放, 并移除广告
                    videoViewHolder.releaseVideoIfPlaying();
                    videoViewHolder.removeBottomAd(false, false);
                } else {// 仍在可见范围内
                    if (firstCompletelyVisibleVideoVh != null) {// 找到了另一个完全可见的视频项
                        // 直接释放
                        videoViewHolder.releaseVideoIfPlaying();
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            // Without a fully visible video nothing is posted, but hasPlayVideo is still set
            // below.
            if (firstCompletelyVisibleVideoVh != null) {
                // 如果网络未连接, 给一个提示
                if (!netAvailable) {
                    // The toast shows once per channel id; later calls for that channel return
                    // silently while offline.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) { // 保证提示一次
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    // Returning here also skips the clickable-tips section, so with no network and
                    // a candidate video, neither auto-play nor tips are scheduled.
                    return;
                }

                // 开始自动播放视频
                recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                // The 500 ms delay lets further scrolling cancel the play: notifyScrolled removes
                // this runnable before it fires.
                recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500L);
            }
            // Set whenever the auto-play checks pass, even if no video holder was found.
            hasPlayVideo = true;
        }

        // Tips need support switched on, no market-audit mode, a channel that plays videos in the
        // list, and auto-play turned off for the channel.
        if (PrireRaStream.getSupportClickableTips()
                && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()) {
            if (ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
                // Looks up the fully visible video only if the auto-play branch did not already do
                // so in this call.
                if (!hasPlayVideo) {
                    firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisible, lastCompletelyVisible);
                }
                IVideoViewHolder playingVideoViewHolder = findPlayingVideoViewHolder();

                IVideoViewHolder clickableTipsVideoVH = findClickableTipsShowingViewHolder();
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + clickableTipsVideoVH + ", 正在播放...:" + playingVideoViewHolder);
                if (clickableTipsVideoVH != null) {// 找到了显示点击引导的VH
                    // The lower bound is the first fully visible position while the upper bound is
                    // the last partly visible one. Example: with firstCompletelyVisible=4 and
                    // last=7, a tips holder at 3 is hidden but one at 7 keeps its tips.
                    boolean lessThanFirst = clickableTipsVideoVH.getPosition() < firstCompletelyVisible;
                    boolean greaterThanLast = clickableTipsVideoVH.getPosition() > last;
                    DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                    // 已经滑出可见范围, 隐藏点击引导
                    if (lessThanFirst || greaterThanLast) {
                        clickableTipsVideoVH.hideClickableTips();
                    }
                }

                // The prompt is scheduled only when no attached video is playing and a fully
                // visible video exists.
                if (playingVideoViewHolder == null) {
                    if (firstCompletelyVisibleVideoVh != null) {
                        postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
                    }
                }
            }

        }
    }

    /**
     * Does nothing when the adapter has no RecyclerView. The index i only appears in the log; the
     * removal finds the item's index again in mData.
     */
    public void removeItem(NewsCardItem newsCardItem, int i) {
        if (mRecyclerView != null) {
            boolean computingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s",
                    computingLayout, i, mData.size(), newsCardItem));
            preRemoveItem(newsCardItem);
        }
    }

    /**
     * Looks the item up in mData; a null item or one not in the list is ignored. While the
     * RecyclerView is computing layout, it retries every 200 ms until layout is done, then finds
     * the index again.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // A structural change during layout computation is not allowed by RecyclerView, so
                // the removal is posted again instead of done now.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // The list is changed before notifyItemRemoved so the adapter count matches
                    // when RecyclerView asks for it. The callback gets the index the item had
                    // before removal.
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
