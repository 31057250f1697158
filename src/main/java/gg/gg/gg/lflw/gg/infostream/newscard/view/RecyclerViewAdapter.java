/*
 * Adapts a list of news card items into typed RecyclerView rows, and drives video auto-play and
 * the delayed "tap to watch" tip from the rows that are currently on screen. getItemViewType turns
 * each item's data type and display value into a view type, and onCreateViewHolder inflates the
 * matching layout and holder. Binding records each item against its holder in mAttachedHolders and
 * fires exposure statistics; recycling removes the holder from that map. The scroll owner is
 * expected to call notifyVisibleItemPositionChanged with the visible range, which searches that
 * map to pick, release or schedule video holders. notifyScrolled and handleRvTouchDown cancel
 * whatever is still pending.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.videoplayer.SmartVideoView;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuHotWordViewHolder;
import com.news.feed.sdk.core.infostream.baiducpu.CpuOneImageViewHolder;
import com.news.feed.sdk.core.infostream.baiducpu.CpuThreeImagesViewHolder;
import com.news.feed.sdk.core.infostream.baiducpu.CpuVideoViewHolder;
import gg.gg.gg.lflw.gg.infostream.common.data.DataCache;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.event.NetworkChangeManager;
import gg.gg.gg.lflw.gg.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.DeviceUtils;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.infostream.newscard.ClickableTipsUtils;
import gg.gg.gg.lflw.gg.infostream.newscard.FnRunnable;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemAdPlaceHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemEntryPlaceHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemLeftTextRightImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemOnlyImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemPureTextViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemTitleBigImageADHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemTitleBigImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemTitleThreeImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemTitleTwoImageHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemTopicHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemVideoHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.FootViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.item.IVideoViewHolder;
import app.smart.info.stream.sdk.infostream.newscard.presenter.MonitorReportManager;
import app.smart.info.stream.sdk.infostream.newscard.presenter.NewsCardViewCallback;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * a universal Adapter
 */
public class RecyclerViewAdapter extends RecyclerViewBaseAdapter {

    private static final String TAG = "RecyclerViewAdapter";
    private boolean mDarkMode;
    private MultiChannel mMultiChannel;
    protected PrireRaPage mPrireRaPage;
    final private NewsCardViewCallback mAbsCardView;
    /**
     * Maps each bound item to the holder showing it; filled in onBindViewHolder and pruned in
     * onViewRecycled. Every video lookup below searches only this map, so a holder that was never
     * bound is invisible to auto-play and tips. Lookups by item rely on NewsCardItem's equals and
     * hashCode.
     */
    private HashMap<NewsCardItem, CardsItemBaseViewHolder> mAttachedHolders = new HashMap<>();
    /**
     * Static, so it is shared by every adapter instance in the process and keyed by channel id;
     * only the presence of a key is checked, so the stored value does not matter. Once a channel
     * has shown the offline toast it never shows it again while the process lives.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    /**
     * The data list, dark mode flag and context go to the base adapter; the page, channel and
     * callback are kept here for holder creation, statistics and visibility checks.
     */
    public RecyclerViewAdapter(Context context, List datas, MultiChannel multiChannel, boolean darkMode, PrireRaPage prireRaPage, NewsCardViewCallback absCardView) {
        super(context, datas, darkMode);
        mDarkMode = darkMode;
        mLayoutInflater = LayoutInflater.from(context);
        mMultiChannel = multiChannel;
        mPrireRaPage = prireRaPage;
        mAbsCardView = absCardView;

        //图片加载器
        String ImageCachePath = DataCache.getCachePath();
        String customCache = ImageCachePath + "/prireRa/imageCache";
        // Images are cached under the shared cache path plus "/prireRa/imageCache"; 0.0625f is
        // one sixteenth, passed straight to the display manager.
        mBitmapDisplayManager = new BitmapDisplayManager(context, customCache, 0.0625f, true);
        mWorkerPool = new WorkerPool(1); // 限制并发 1 路
    }

    /**
     * Assigned in the constructor; Java runs this declaration's (absent) initializer before the
     * constructor body, so the order of declaration here does not matter.
     */
    private LayoutInflater mLayoutInflater;
    private BitmapDisplayManager mBitmapDisplayManager;
    private WorkerPool mWorkerPool;

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * The viewType comes from getItemViewType below: a display value for data type 13, or 14 for
     * anything else. Values not listed, for example a display of 7, fall to the default branch and
     * render as pure text. Each branch passes the same image manager, dark mode flag and page to
     * its holder.
     */
    @NonNull
    @Override
    public CardsItemBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        CardsItemBaseViewHolder viewHolder = null;

        switch (viewType) {

            case -23:
                // 话题模式
                view = mLayoutInflater.inflate(R.layout.smart_info_rv_item_topic, viewGroup, false);
                viewHolder = new CardsItemTopicHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -22:
                // 入口位
                view = mLayoutInflater.inflate(R.layout.smart_info_entry_place, viewGroup, false);
                viewHolder = new CardsItemEntryPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -21:
                //广告位
                if (!mPrireRaPage.getPrireRaWidgetParams().supportAdPadding()) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace_nopadding, viewGroup, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_card_item_adplace, viewGroup, false);
                }
                viewHolder = new CardsItemAdPlaceHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case -10:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage_ad, viewGroup, false);
                viewHolder = new CardsItemTitleBigImageADHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 2:
                view = mLayoutInflater.inflate(R.layout.smart_info_card_item_title_bigimage, viewGroup, false);
                viewHolder = new CardsItemTitleBigImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 3:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_twoimage, viewGroup, false);
                viewHolder = new CardsItemTitleTwoImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 4:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_title_threeimage, viewGroup, false);
                viewHolder = new CardsItemTitleThreeImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 5:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_only_image, viewGroup, false);
                viewHolder = new CardsItemOnlyImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 6:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_lefttext_rightimage, viewGroup, false);
                viewHolder = new CardsItemLeftTextRightImageHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 9:
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video1, viewGroup, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_video, viewGroup, false);
                }
                viewHolder = new CardsItemVideoHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 14:
                view = LayoutInflater.from(mContext).inflate(R.layout.smart_info_item_foot, viewGroup, false);
                // The footer holder is also stored in the base adapter's mFootViewHolder field, so
                // a later footer creation replaces the earlier reference.
                mFootViewHolder = new FootViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                viewHolder = mFootViewHolder;
                break;
            // CPU的数据显示
            case 1001: // 1图
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_onepic, viewGroup, false);
                viewHolder = new CpuOneImageViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1002: // 3图
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_threepics, viewGroup, false);
                viewHolder = new CpuThreeImagesViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1003: // 视频
                if (mPrireRaPage.getPrireRaWidgetParams().getVItemStyle() == 1) {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video1, viewGroup, false);
                } else {
                    view = mLayoutInflater.inflate(R.layout.smart_info_cpu_item_video, viewGroup, false);
                }
                viewHolder = new CpuVideoViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            case 1004: // 热词
                view = mLayoutInflater.inflate(R.layout.smart_info_cpu_hot_item, viewGroup, false);
                viewHolder = new CpuHotWordViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
            default:
                view = mLayoutInflater.inflate(R.layout.smart_info_cards_item_puretext, viewGroup, false);
                viewHolder = new CardsItemPureTextViewHolder(mContext, view, mBitmapDisplayManager, mDarkMode, mPrireRaPage);
                break;
        }
        // Every holder gets the channel, a back reference to this adapter and text sizes from the
        // page's widget parameters before it is first bound.
        if (viewHolder != null) {
            viewHolder.setInfoStreamChannelBean(mMultiChannel);
            viewHolder.setAdapter(this);
            viewHolder.setViewTextSize(mPrireRaPage.getPrireRaWidgetParams());
        }
        return viewHolder;
    }

    /**
     * Releases the shared image manager that every holder created here was given, so images in
     * those holders are affected too.
     */
    @Override
    public void releaseCardItemImage() {
        if (mBitmapDisplayManager != null) {
            mBitmapDisplayManager.release();
        }
    }

    /**
     * Order matters: the item is recorded in mAttachedHolders before the holder is filled, so the
     * visibility logic can find it as soon as binding returns. Exposure statistics run on every
     * bind, including rebinds of an item already shown.
     */
    @Override
    public void onBindViewHolder(@NonNull CardsItemBaseViewHolder viewHolder, int position) {
        NewsCardItem newsCardItem = mData.get(position);
        DebugLogUtil.d(TAG, "onBindViewHolder position:" + position + ", viewHolder:" + viewHolder + ", newsCardItem:" + newsCardItem);
        bindDataToVH(newsCardItem, viewHolder);
        viewHolder.setPosition(position);
        viewHolder.setRvOnItemClickListener(mOnItemClickListener);
        viewHolder.setRvOnItemTouchListener(mOnItemTouchListener);
        viewHolder.setNewsBean(newsCardItem, position);

        // 曝光统计
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoBean = (InfoStreamNewsBean) newsCardItem;
            // Content type is 1 for ads and 2 for everything else. An invalid bean is only logged
            // and skips the statistic, but still goes on to the monitor check below.
            int contentType = 2;
            if (infoBean.isAd()) {
                contentType = 1;
            }
            if (infoBean.isInvalid()) {
                DebugLogUtil.d("InfoStreamStatisticsPolicy", "data invalid: " + infoBean);
            } else {
                // The statistic records whether the list could actually be seen, meaning the card
                // view is both resumed and in the foreground.
                boolean isRVVisible = mAbsCardView.isResume() && mAbsCardView.isForeground();
                // The display value is sent as a string, so an item that getItemViewType switched
                // to the big-image ad style is reported as "-10".
                InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, mMultiChannel,
                        "1.34.18",
                        mMultiChannel.getPositionId(), mMultiChannel.getId(), infoBean.getAccessCp(),
                        infoBean.getCpKey(), infoBean.getCpSrc(), contentType, "",
                        String.valueOf(infoBean.getDisplay()), isRVVisible, infoBean.getUseScene());
            }
            // Third-party exposure monitors are reported only for beans not yet marked as reported
            // and only when their monitor list is non-empty.
            if (infoBean.hasReportExposure()) {
                //exposure had report
            } else {
                if (!CommonUtils.isEmpty(infoBean.getExposureMonitorList())) {
                    MacroReplaceBean replaceBean = getMacroReplaceBean(position);
                    MonitorReportManager.getInstance().reportExposure(infoBean, replaceBean);
                }
            }
        }
    }

    /**
     * Builds the macro values for the exposure URLs: a size derived from screen width, every touch
     * coordinate set to zero, refer page "list" and the adapter position.
     */
    private MacroReplaceBean getMacroReplaceBean(int position) {
        MacroReplaceBean replaceBean = new MacroReplaceBean();
        int width = DeviceUtils.getScreenWidth(mContext);
        // Height is width times 0.557047, truncated toward zero: a 1080 px wide screen gives 1080
        // × 0.557047 = 601.6, stored as 601.
        int height = (int) (width * 0.557047f);
        // Float.toString(0) widens the int to 0.0f, so every coordinate macro becomes the text
        // "0.0", not "0".
        String Zero = Float.toString(0);
        String width_s = String.valueOf(width);
        String height_s = String.valueOf(height);
        replaceBean.setRqWidth(width_s);
        replaceBean.setRqHeight(height_s);
        replaceBean.setWidth(width_s);
        replaceBean.setHeight(height_s);
        replaceBean.setDnX(Zero);
        replaceBean.setDnY(Zero);
        replaceBean.setUpX(Zero);
        replaceBean.setUpY(Zero);
        replaceBean.setDnAX(Zero);
        replaceBean.setDnAY(Zero);
        replaceBean.setUpAX(Zero);
        replaceBean.setUpAY(Zero);
        replaceBean.setReferPage("list");
        replaceBean.setPosition(String.valueOf(position));
        return replaceBean;
    }

    /**
     * Only data type 13 is cast to InfoStreamNewsBean; any other data type yields 14, the footer
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        NewsCardItem baseNews = mData.get(position);

        int dataType = baseNews.getDataType();

        if (dataType == 13) {
            InfoStreamNewsBean streamNewsBean = (InfoStreamNewsBean) baseNews;
            // flag为1且display为2时改用大图广告样式 -10
            if (streamNewsBean.getFlag() == 1 && streamNewsBean.getDisplay() == 2) {
                // This writes back into the bean, so the change is permanent. On later calls the
                // display is already -10 and the check no longer matches, and onCreateViewHolder
                // then builds the big-image ad holder for it.
                streamNewsBean.setDisplay(-10);
            }
            return streamNewsBean.getDisplay();
        }
        return 14;
    }

    /**
     * 删除一项数据
     */
    public void removeItem(NewsCardItem data, int index) {
        // Nothing happens when the adapter is not attached to a RecyclerView. The item is looked
        // up again by value, and index is used only in the log line.
        if (mRecyclerView != null) {
            boolean isComputingLayout = mRecyclerView.isComputingLayout();
            DebugLogUtil.d(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, index, mData.size(), data));
            preRemoveItem(data); // 冲突检查
        }
    }

    /**
     * The index is recomputed from the data on every attempt, so if the item is gone by the time a
     * delayed retry runs, indexOf returns -1 and the retry does nothing.
     */
    private void preRemoveItem(final NewsCardItem baseNews) {
        DebugLogUtil.d(TAG, "removeItem baseNews:" + baseNews);
        if (baseNews != null) {
            int index = mData.indexOf(baseNews);
            DebugLogUtil.d(TAG, "removeItem index:" + index);
            if (index != -1) {
                // RecyclerView rejects adapter change notifications while it is computing a
                // layout, so removal is retried every 200 ms until layout is finished.
                if (mRecyclerView.isComputingLayout()) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preRemoveItem(baseNews);
                        }
                    }, 200);
                } else {
                    // Removes the first element equal to the item, which is the same one indexOf
                    // found, then notifies that position and tells the callback which item left
                    // and where.
                    mData.remove(baseNews);
                    notifyItemRemoved(index);
                    if (mOnViewAdapterCallback != null) {
                        mOnViewAdapterCallback.onRemoved(baseNews, index);
                    }
                }
            }
        }
    }


    /**
     * The base adapter's handling runs first, then the holder's own detach hook.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.onViewAttachedToWindow();
    }

    /**
     * After the holder's own recycle hook, every map entry pointing at it is dropped, so recycled
     * holders are never chosen for play or tips.
     */
    @Override
    public void onViewRecycled(@NonNull CardsItemBaseViewHolder holder) {
        super.onViewRecycled(holder);

        holder.onViewRecycled();

        unBindDataToVH(holder);
    }

    /**
     * Putting an item that is already a key replaces its old holder with this one.
     */
    private void bindDataToVH(NewsCardItem newsCardItem, CardsItemBaseViewHolder holder) {
        mAttachedHolders.put(newsCardItem, holder);
    }

    /**
     * Compares by identity and scans the whole map, so every entry that points at this holder is
     * removed, not just the first.
     */
    private void unBindDataToVH(CardsItemBaseViewHolder holder) {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
            if (holder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    /**
     * A touch on the list cancels a tip that has not yet been shown; a tip already on screen is
     * left alone here.
     */
    @Override
    protected void handleRvTouchDown() {
        super.handleRvTouchDown();
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mRunnableClickableTips);
        }
    }

    /**
     * Any scroll cancels both delayed tasks, so a video only auto-plays, and a tip only appears,
     * once the list stays still long enough for the next visibility update.
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
        recyclerView.removeCallbacks(mRunnableClickableTips);
    }

    /**
     * Two independent branches follow: auto-play runs only when the channel auto-plays videos, the
     * tip branch only when it does not. In each, the holder chosen is the first fully visible
     * video holder.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView,
                                                 int firstVisibleItemPosition,
                                                 int lastVisibleItemPosition,
                                                 int firstCompletelyVisibleItemPosition,
                                                 int lastCompletelyVisibleItemPosition) {
        DebugLogUtil.d(TAG, "第一个显示:%d, 第一个完全显示:%d, 最后一个完全显示:%d, 最后一个显示:%d, mAttachedHolders.size:%d", firstVisibleItemPosition, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, lastVisibleItemPosition, mAttachedHolders.size());

        IVideoViewHolder firstCompletelyVisibleVideoVh = null;
        boolean hasFindFirstVideoVh = false;

        // 自动播放
        if (PrireRaStream.isGlobalAutoPlay()
                && InfoStreamManager.getInstance().getConfigResponse().getData().isAutoPlayEnable()
                && (mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                && mMultiChannel.isAutoPlayVideo()
        ) {
            // Read once here, before any release or scheduling below depends on it.
            boolean isNetConnected = NetworkChangeManager.getInstance().isNetworkAvailable(mContext);

            // 找到第一个完全展示的IVideoVIewHolder
            firstCompletelyVisibleVideoVh = findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            // Marks the lookup as done so the tip branch can reuse the result, including a null
            // one, without searching again.
            hasFindFirstVideoVh = true;

            // The holder that owns video focus is found by scanning the map, whose iteration order
            // is unspecified, so with more than one match any of them may be returned.
            IVideoViewHolder playingVideoVh = findHasSmartVideoViewFocusVideoViewHolder();
            if (playingVideoVh != null) {
                // 之前播放的非要播的，释放播放
                if (firstCompletelyVisibleVideoVh != playingVideoVh) {

                    // Example: a holder at position 3 while positions 5 to 9 are visible is off
                    // screen, so its video and bottom ad are released. A holder at 6 keeps playing
                    // unless a different fully visible candidate exists.
                    boolean lessThanFirst = playingVideoVh.getPosition() < firstVisibleItemPosition;
                    boolean greaterThanLast = playingVideoVh.getPosition() > lastVisibleItemPosition;
                    if (lessThanFirst || greaterThanLast) {
                        playingVideoVh.releaseVideoIfPlaying();
                        playingVideoVh.removeBottomAd(false, false);
                    } else {
                        // Still visible: playback is stopped only to hand over to the new
                        // candidate; with no candidate, the current video keeps running.
                        if (firstCompletelyVisibleVideoVh != null) {
                            playingVideoVh.releaseVideoIfPlaying();
                        }
                    }
                }
            }

            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 首个视频 firstCompletelyVisibleVideoVh:" + firstCompletelyVisibleVideoVh);
            if (firstCompletelyVisibleVideoVh != null) {
                // 没网时每个频道只提示一次，不自动播放
                if (!isNetConnected) {
                    // Offline: the toast appears once per channel, and the early return exits the
                    // whole method so no play is scheduled.
                    if (!AUTO_PLAY_NET_DISCONNECTED_TIPS.containsKey(mMultiChannel.getId())) {
                        SmartVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                    return;
                }

                // 延迟 500ms 自动播放首个完全显示的视频
                recyclerView.removeCallbacks(mPendingAutoPlayRunnable);
                // The runnable is a single shared instance; removing it first and overwriting its
                // argument leaves at most one pending play, aimed at the newest candidate, 500 ms
                // later.
                recyclerView.postDelayed(mPendingAutoPlayRunnable.setArg(firstCompletelyVisibleVideoVh), 500);
            }
        }


        // 不自动播放时显示点击观看引导
        if (PrireRaStream.getSupportClickableTips()) {
            // The tip branch requires the feature switch, non-audit mode, a direct-play or
            // force-play list, auto-play off for the channel and the alive-days check.
            if (!PrireRaStream.isAppMarketAuditMode()) { // 非市场审核模式
                if ((mMultiChannel.isDirPlayChannel() || PrireRaStream.getInstance().isListPageForcePlayVideo())
                        && !mMultiChannel.isAutoPlayVideo()
                ) { // 直接播放频道 && 不自动播放
                    if (ClickableTipsUtils.getInstance().checkAliveDaysCase()) { // 条件满足的情况下才走
                        // Reuses the auto-play lookup when it already ran in this call; otherwise
                        // it searches the fully visible range now.
                        firstCompletelyVisibleVideoVh = hasFindFirstVideoVh ? firstCompletelyVisibleVideoVh : findFirstCompletelyVisibleVideoViewHolder(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);

                        IVideoViewHolder playingVideoVh = findPlayingVideoViewHolder();
                        IVideoViewHolder lastVideoVh = findClickableTipsShowingViewHolder(); // 正在显示点击引导的视频vh
                        DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] 首个完全显示视频:" + firstCompletelyVisibleVideoVh + ", 正在显示点击引导:" + lastVideoVh + ", 正在播放...:" + playingVideoVh);

                        if (lastVideoVh != null) {
                            // The lower bound here is the first fully visible position, while the
                            // upper bound is the last visible one; the tip is hidden when its
                            // holder falls outside that span.
                            boolean lessThanFirst = lastVideoVh.getPosition() < firstCompletelyVisibleItemPosition;
                            boolean greaterThanLast = lastVideoVh.getPosition() > lastVisibleItemPosition;

                            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged [ClickableTips] lessThanFirst:" + lessThanFirst + ", greaterThanLast:" + greaterThanLast);

                            // 如果不在视野里 则隐藏点击引导
                            if (lessThanFirst || greaterThanLast) {
                                lastVideoVh.hideClickableTips();
                            }
                        }

                        // 3s 后显示点击引导
                        if (playingVideoVh == null) {
                            // A tip is scheduled only when no holder is playing video and a fully
                            // visible candidate exists.
                            if (firstCompletelyVisibleVideoVh != null) {
                                postRunnableClickableTips(recyclerView, firstCompletelyVisibleVideoVh);
                            }
                        }
                    }
                }
            }
        }
    }

    @Nullable
    private IVideoViewHolder findHasSmartVideoViewFocusVideoViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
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
     * Returns the first video holder found in the map that reports playing, in HashMap order
     * rather than list order.
     */
    @Nullable
    private IVideoViewHolder findPlayingVideoViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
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
     * Walks the fully visible positions in order and stops at the first visible video holder,
     * skipping hidden holders, positions without data and items with no bound holder. If that
     * holder cannot play directly the result is null; later video holders are not tried. When
     * first exceeds last, the loop does not run and null is returned.
     */
    @Nullable
    private IVideoViewHolder findFirstCompletelyVisibleVideoViewHolder(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        for (int i = firstCompletelyVisibleItemPosition; i <= lastCompletelyVisibleItemPosition; i++) {
            NewsCardItem itemData = CommonUtils.getListIndex(mData, i);
            if (itemData != null) {
                CardsItemBaseViewHolder viewHolder = mAttachedHolders.get(itemData);
                if (viewHolder != null) {
                    if (!viewHolder.isHidden() && viewHolder instanceof IVideoViewHolder) {
                        IVideoViewHolder videoHolder = (IVideoViewHolder) viewHolder;
                        if (videoHolder.canPlayDirectly()) {
                            return videoHolder;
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
     * Returns a video holder currently showing the tip; like the other scans, which match wins
     * when several do is not ordered by position.
     */
    @Nullable
    private IVideoViewHolder findClickableTipsShowingViewHolder() {
        Iterator<Map.Entry<NewsCardItem, CardsItemBaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewsCardItem, CardsItemBaseViewHolder> entry = iterator.next();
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

    //=================================================  Runnable
    private FnRunnable<IVideoViewHolder> mPendingAutoPlayRunnable = new FnRunnable<IVideoViewHolder>() {
        // Posted with a 500 ms delay by the auto-play branch; the argument is the holder chosen at
        // posting time.
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mPendingAutoPlayRunnable ==playIfNeed== viewHolder:" + viewHolder);
            viewHolder.playIfNeed();
        }
    };
    /**
     * Posted 3000 ms after a visibility update; it is cancelled by any scroll or touch-down before
     * it runs.
     */
    private FnRunnable<IVideoViewHolder> mRunnableClickableTips = new FnRunnable<IVideoViewHolder>() {
        @Override
        protected void call(@NonNull IVideoViewHolder viewHolder) {
            DebugLogUtil.d(TAG, "mRunnableClickableTips ==showClickableTips== viewHolder:" + viewHolder);
            viewHolder.showClickableTips();
        }
    };

    /**
     * Removing before posting keeps at most one pending tip, and setArg points the shared runnable
     * at the latest holder, replacing any earlier one.
     */
    private void postRunnableClickableTips(RecyclerView rv, IVideoViewHolder viewHolder) {
        rv.removeCallbacks(mRunnableClickableTips);
        rv.postDelayed(mRunnableClickableTips.setArg(viewHolder), 3000);
    }
}
