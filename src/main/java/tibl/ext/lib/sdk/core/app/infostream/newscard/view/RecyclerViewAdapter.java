/*
 * Maps a list of news cards to RecyclerView rows and drives inline video autoplay and the
 * "clickable tips" hint from scroll positions. getItemViewType turns each item into a view type,
 * and onCreateViewHolder inflates the matching layout and gives the holder shared setup.
 * onBindViewHolder reports exposure and records which holder shows which item in mAttachedHolders;
 * onViewRecycled drops that record. notifyVisibleItemPositionChanged reads that map to choose a
 * video holder, then posts delayed play or tip runnables on the RecyclerView. notifyScrolled and
 * touch-down cancel those runnables, so they only fire after the list has stayed put for the
 * delay.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuHotWordViewHolder;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuOneImageViewHolder;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuThreeImagesViewHolder;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuVideoViewHolder;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.sdk.bundle.smart.core.impl.infostream.common.debug.DebugLogUtil;
import tibl.sdk.bundle.smart.core.impl.infostream.common.event.NetworkChangeManager;
import tibl.sdk.bundle.smart.core.impl.infostream.common.thread.WorkerPool;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import app.news.feed.sdk.lib.core.infostream.newscard.ClickableTipsUtils;
import app.news.feed.sdk.lib.core.infostream.newscard.FnRunnable;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemAdPlaceHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemEntryPlaceHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemOnlyImageHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemPureTextViewHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemTitleBigImageHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemTopicHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemVideoHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.FootViewHolder;
import tibl.app.sdk.core.base.main.infostream.newscard.item.IVideoViewHolder;
import tibl.e.e.e.e.a.infostream.newscard.presenter.MonitorReportManager;
import tibl.e.e.e.e.a.infostream.newscard.presenter.NewsCardViewCallback;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.bundle.smart.core.infostream.R;

/**
 * Each holder receives the same BitmapDisplayManager, dark-mode flag, page and channel. The
 * holder-to-item map is the only link from a list position to a live holder for the video logic.
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {

    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Static, so it is shared by every adapter instance. It is keyed by channel id and only key
     * presence is read, so the "network not connected" toast shows at most once per channel while
     * the class stays loaded; no entry is ever removed here.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;
    private MultiChannel mMultiChannel;
    private boolean mDarkMode;
    protected PrireRaPage mPrireRaPage;
    /**
     * Read at bind time (isResume and isForeground) to decide whether an exposure was actually
     * user-visible.
     */
    private final NewsCardViewCallback mAbsCardView;
    /**
     * Maps an item to the holder currently bound to it. Entries are added on every bind and
     * removed only on recycle, by matching the holder value, so one holder can appear under more
     * than one item between those two events.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();

    public RecyclerViewAdapter(Context context, List data, MultiChannel multiChannel, boolean darkMode, PrireRaPage page, NewsCardViewCallback absCardView) {
        super(context, data, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = page;
        mAbsCardView = absCardView;
        // Images for every card go through one manager backed by an on-disk cache folder under the
        // DataCache path.
        mBitmapDisplayManager = new BitmapDisplayManager(context, DataCache.getCachePath() + "/prireRa/imageCache", 1F / 16F, true);
        mWorkerPool = new WorkerPool(1);
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only items with data type 13 are news beans with their own layouts; every other item
        // falls through to 14, the footer type.
        NewsCardItem item = mData.get(position);
        if (item.getDataType() == 13) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
            // a flagged big-image item is shown with the big-image ad layout
            if (infoStreamNewsBean.getFlag() == 1
                    && infoStreamNewsBean.getDisplay() == 2) {
                // This rewrites the bean itself, so later calls return -10 without re-checking,
                // and the exposure statistics in onBindViewHolder also report display "-10" for
                // such items.
                infoStreamNewsBean.setDisplay(-10);
            }
            // The display value is the view type as it stands. A value that no case in
            // onCreateViewHolder handles gets the pure text holder.
            return infoStreamNewsBean.getDisplay();
        } else {
            // Any non-13 item, not only a real footer, is laid out with the foot view, and the
            // resulting holder replaces mFootViewHolder.
            return 14;
        }
    }

    @Override
    @NonNull
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardsItemBaseViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case 1: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 2: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, parent, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 3: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, parent, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 4: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, parent, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 5: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, parent, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 6: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, parent, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 9: {
                // Video cards pick between two layouts from the page's widget params; a style of 1
                // chooses the "video1" layout and any other value the default one.
                itemView = mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ? mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, parent, false) : mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, parent, false);
                viewHolder = new CardsItemVideoHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 14: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, parent, false);
                // The footer holder is kept in the inherited mFootViewHolder, so each new type-14
                // holder overwrites the previous reference.
                viewHolder = mFootViewHolder = new FootViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case -21: {
                // The ad placeholder inflates a no-padding layout unless the widget params say ad
                // padding is supported.
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, parent, false);
                } else {
                    itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, parent, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case -22: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_entry_place, parent, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case -23: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, parent, false);
                viewHolder = new CardsItemTopicHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case -10: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, parent, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 1001: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, parent, false);
                viewHolder = new CpuOneImageViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 1002: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, parent, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 1003: {
                // Mirrors case 9: the same vItemStyle switch picks the alternate video layout for
                // this video card type.
                itemView = mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1 ? mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, parent, false) : mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, parent, false);
                viewHolder = new CpuVideoViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            case 1004: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, parent, false);
                viewHolder = new CpuHotWordViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
            default: {
                itemView = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, parent, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, itemView, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            }
        }
        // The shared setup runs for every holder; a type with no case gets the pure text one.
        if (viewHolder != null) {
            // Channel, adapter back-reference and text size are applied here once per created
            // holder, not per bind.
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    @Override
    public void releaseCardItemImage() {
        // Frees cached bitmaps; the same manager instance remains the one handed to holders
        // created afterwards.
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CardsItemBaseViewHolder holder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + holder + ", newsCardItem:" + newsCardItem);
        // Registering the item-to-holder pair first lets findFirstCompletelyVisibleVideoViewHolder
        // translate a position in mData into this holder.
        bindDataToVH(newsCardItem, holder);
        holder.setPosition(position);
        holder.setRvOnItemClickListener(mOnItemClickListener);
        holder.setRvOnItemTouchListener(mOnItemTouchListener);
        holder.setNewsBean(newsCardItem, position);

        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) newsCardItem;
            // Ads are reported as type 1, everything else as 2.
            int adType = bean.isAd() ? 1 : 2;
            if (!bean.isInvalid()) {
                // The exposure counts as user-visible only when the card view is both resumed and
                // in the foreground; a bind while paused still reports, with false.
                boolean userVisibleHint = mAbsCardView.isResume() && mAbsCardView.isForeground();
                InfoStreamStatisticsPolicy
                        .infosCardItemExposureStatistics(mContext,
                                mMultiChannel,
                                "1.34.18",
                                mMultiChannel.getPositionId(),
                                mMultiChannel.getId(),
                                bean.getAccessCp(),
                                bean.getCpKey(),
                                bean.getCpSrc(),
                                adType,
                                "",
                                String.valueOf(bean.getDisplay()),
                                userVisibleHint,
                                bean.getUseScene());
            } else {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + bean);
            }
            // Third-party monitor exposure is sent only for beans that carry monitor URLs and have
            // not already been marked reported; the macro values come from the screen-width based
            // sizes below.
            if (!bean.hasReportExposure() && !CommonUtils.isEmpty(bean.getExposureMonitorList())) {
                MonitorReportManager.getInstance().reportExposure(bean, getMacroReplaceBean(position));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        // Lifecycle callbacks are forwarded to the holder after the framework's own handling so
        // holders can start or stop their views.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
        // Removing the holder from the map stops the video finders from acting on a holder that no
        // longer shows its item.
        unBindDataToVH(holder);
    }

    /**
     * Builds the macro values for exposure URLs with a fixed full-width card size and zeroed touch
     * coordinates, since no touch took place at exposure time.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean bean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        // Float.toString of the int 0 widened to float yields "0.0", which is used for all eight
        // coordinate fields.
        String zero = Float.toString(0);
        // Height is width times the factor, truncated: a 1080 px wide screen gives 1080 * 0.557047
        // = 601.61, so "601". Requested and shown sizes are set to the same pair.
        int height = (int) (width * 0.557047F);
        String rqWidth = String.valueOf(width);
        String rqHeight = String.valueOf(height);
        String showWidth = String.valueOf(width);
        String showHeight = String.valueOf(height);
        bean.setRqWidth(rqWidth);
        bean.setRqHeight(rqHeight);
        bean.setWidth(showWidth);
        bean.setHeight(showHeight);
        bean.setDnX(zero);
        bean.setDnY(zero);
        bean.setUpX(zero);
        bean.setUpY(zero);
        bean.setDnAX(zero);
        bean.setDnAY(zero);
        bean.setUpAX(zero);
        bean.setUpAY(zero);
        bean.setReferPage("list");
        bean.setPosition(String.valueOf(position));
        return bean;
    }

    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder holder) {
        // A second bind of the same item (by its equals/hashCode) replaces its earlier holder.
        mAttachedHolders.put(newsCardItem, holder);
    }

    private void unBindDataToVH(CardsItemBaseViewHolder holder) {
        // A full scan is needed because the map is keyed by item while recycling only knows the
        // holder; the iterator's remove avoids a ConcurrentModificationException.
        for (Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> next = iterator.next();
            // Identity comparison, so only this exact holder instance's entries are dropped,
            // including several if it was bound to more than one item.
            if(holder == next.getValue()){
                iterator.remove();
            }
        }
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        // HashMap order is unspecified, so if several holders reported focus the one returned is
        // arbitrary.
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

    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int first, int last) {
        // Both bounds are inclusive. Non-video and hidden items are skipped, but the search stops
        // at the first visible video holder. For positions 3..6 with an unplayable video at 4 and
        // a playable one at 5, the result is null, not 5.
        for (int i = first; i <= last; i++) {
            NewsCardItem newsCardItem = CommonUtils.getListIndex(mData, i);
            if (newsCardItem != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(newsCardItem);
                // Items without a recorded holder (not yet bound, or recycled) are skipped as
                // well.
                if (viewHolder != null && !viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                    IVideoViewHolder vh = (IVideoViewHolder) viewHolder;
                    if (vh.canPlayDirectly()) {
                        return vh;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        // Like the focus search, it returns whichever playing holder the map yields first.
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

    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        // Same scan, looking for a holder whose click hint is on screen.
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

    private void handleAutoPlay(RecyclerView v, int firstVisible, int lastVisible, int firstCompletelyVisible, int lastCompletelyVisible) {
        // Autoplay runs only when the global switch, the server config flag, a direct-play channel
        // or forced list-page play, and the channel's autoplay flag are all true.
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()) {
            boolean networkAvailable = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);
            IVideoViewHolder firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisible, lastCompletelyVisible);
            IVideoViewHolder hasSmartVideoViewFocusVideoVh = findHasSmartVideoViewFocusVideoViewHolder();
            if (hasSmartVideoViewFocusVideoVh != null) {
                // A focused holder that is also the new candidate is left alone so it keeps
                // playing.
                if (firstCompletelyVisibleVideoVh != hasSmartVideoViewFocusVideoVh) {
                    boolean lessThanFirst = hasSmartVideoViewFocusVideoVh.getPosition() < firstVisible;
                    boolean greaterThanLast = hasSmartVideoViewFocusVideoVh.getPosition() > lastVisible;
                    // Once the focused video has scrolled fully out of the visible range, its
                    // playback and its bottom ad are both removed. For example, focus at position
                    // 2 with firstVisible 4 releases both.
                    if (lessThanFirst || greaterThanLast) {
                        hasSmartVideoViewFocusVideoVh.releaseVideoIfPlaying();
                        hasSmartVideoViewFocusVideoVh.removeBottomAd(false, false);
                    } else if (firstCompletelyVisibleVideoVh != null) {
                        // Still on screen but another video is now the first fully visible one, so
                        // only playback stops and the ad stays.
                        hasSmartVideoViewFocusVideoVh.releaseVideoIfPlaying();
                    }
                }
            }
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged " + "首个视频" + " firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            if (firstCompletelyVisibleVideoVh != null) {
                if (!networkAvailable) {
                    // Offline: no play is scheduled, and the toast is limited to once per channel
                    // through the static map.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartAbsVideoView.showToast(mContext,"网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                } else {
                    // Only one play request is pending at a time. The runnable is a single shared
                    // instance whose argument is replaced by setArg, so the old post must be
                    // cancelled first. It fires after 500 ms unless a scroll cancels it.
                    v.removeCallbacks(mPendingAutoPlayRunnable);
                    v.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
                }
            }
        }
    }

    private void handleClickableTips(RecyclerView v, int firstVisible, int lastVisible, int firstCompletelyVisible, int lastCompletelyVisible) {
        // This is the counterpart to autoplay: it needs the same direct-play condition but
        // requires channel autoplay to be off, support for tips, and no app-market audit mode.
        if (PrireRaStream.getSupportClickableTips() && !PrireRaStream.isAppMarketAuditMode()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && !mMultiChannel.isAutoPlayVideo()) {
            if (ClickableTipsUtils.getInstance().checkAliveDaysCase()) {
                IVideoViewHolder playingVideoVh = findPlayingVideoViewHolder();
                IVideoViewHolder clickableTipsVh = findClickableTipsShowingViewHolder();
                IVideoViewHolder firstCompletelyVisibleVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisible, lastCompletelyVisible);
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips]" + " 首个完全显示视频:" + firstCompletelyVisibleVh + ", 正在显示点击引导:" + clickableTipsVh + ", 正在播放...:" + playingVideoVh);
                if (clickableTipsVh != null) {
                    // The top bound uses the first completely visible position but the bottom
                    // bound uses the last visible one. Tips on position 4 with
                    // firstCompletelyVisible 5 are hidden even while row 4 is partly on screen.
                    boolean lessThanFirst = clickableTipsVh.getPosition() < firstCompletelyVisible;
                    boolean greaterThanLast = clickableTipsVh.getPosition() > lastVisible;
                    DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips]" + " lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);
                    if (lessThanFirst || greaterThanLast) {
                        clickableTipsVh.hideClickableTips();
                    }
                }
                // 没有正在播放的视频
                if (playingVideoVh == null) {
                    // A hint is scheduled only while no video plays, and only for the first fully
                    // visible playable video.
                    if(firstCompletelyVisibleVh != null) {
                        postRunnableClickableTips(v, firstCompletelyVisibleVh);
                    }
                }
            }
        }
    }

    /**
     * Expected to be called with the layout manager's visible and completely visible ranges; both
     * handlers read the same map, and at most one of them passes its channel autoplay check.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView v, int firstVisible, int lastVisible, int firstCompletelyVisible, int lastCompletelyVisible) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisible, firstCompletelyVisible, lastCompletelyVisible, lastVisible, mAttachedHolders.size());

        // Autoplay is evaluated before tips, though their conditions on isAutoPlayVideo exclude
        // each other.
        handleAutoPlay(v, firstVisible, lastVisible, firstCompletelyVisible, lastCompletelyVisible);
        handleClickableTips(v, firstVisible, lastVisible, firstCompletelyVisible, lastCompletelyVisible);
    }

    private void postRunnableClickableTips(RecyclerView v, IVideoViewHolder videoViewHolder) {
        v.removeCallbacks(mRunnableClickableTips);
        // The hint appears only if the list stays still for 3 seconds; scrolling or touch-down
        // removes this callback.
        v.postDelayed(mRunnableClickableTips.setArg(videoViewHolder), 3000);
    }

    public void notifyScrolled(@NonNull RecyclerView v, int dx, int dy) {
        // Every scroll event cancels both pending actions, so the delays count from the last
        // scroll rather than the first.
        v.removeCallbacks(mPendingAutoPlayRunnable);
        v.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * Posted by handleAutoPlay with the chosen holder as argument; playIfNeed leaves the decision
     * to actually start to the holder.
     */
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder videoVh) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + videoVh);
            videoVh.playIfNeed();
        }
    };

    /**
     * Posted by postRunnableClickableTips; shares the single-instance, argument-replacing pattern
     * of the autoplay runnable.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder videoVh) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + videoVh);
            videoVh.showClickableTips();
        }
    };

    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            // A touch cancels only the pending hint; a pending autoplay is left to notifyScrolled.
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    public void removeItem(NewsCardItem baseNews, int i) {
        if (mRecyclerView != null) {
            // The passed index is only logged; the item's actual position is looked up again in
            // preRemoveItem.
            boolean computingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", computingLayout, i, mData.size(), baseNews));
            preRemoveItem(baseNews);
        }
    }

    private void preRemoveItem(NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews == null) {
            return;
        }
        // Removal is by lookup, so a null item, or one no longer in mData (already removed by an
        // earlier retry, say), does nothing.
        int index = mData.indexOf(baseNews);
        DebugLogUtil.d(TAG, "removeItem index:" + index);
        if (index != -1) {
            // RecyclerView does not allow adapter change notifications during layout, so the
            // removal is retried every 200 ms until layout ends. Each retry recomputes the index,
            // which keeps it correct if the list changed meanwhile.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preRemoveItem(baseNews);
                    }
                }, 200);
            } else {
                // The data is changed before notifyItemRemoved so the adapter count matches what
                // RecyclerView expects; the callback receives the index the item had before
                // removal.
                mData.remove(baseNews);
                notifyItemRemoved(index);
                if (mOnViewAdapterCallback != null) {
                    mOnViewAdapterCallback.onRemoved(baseNews, index);
                }
            }
        }
    }
}
