/*
 * Drives a news-feed RecyclerView. Each list item (an ad placeholder, an entry item or a news
 * bean) gets an internal view type, and a holder with the matching layout is built for it. The
 * adapter records which holder is bound to which data object, and it uses that record to pass
 * "focus" (video autoplay or reading the title aloud) between visible cards. The host must call
 * notifyScrolled and notifyVisibleItemPositionChanged as the list moves, and updateFooterUI to
 * show the load-more footer state.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.LoadMoreUIHandler;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNews2ImgAdBinding;
import com.smart.system.infostream.databinding.PrireRaNews2ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgAdBinding;
import com.smart.system.infostream.databinding.PrireRaNews3ImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsAdplaceBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgAdBinding;
import com.smart.system.infostream.databinding.PrireRaNewsBigImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsEntryBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxt2Binding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtAdBinding;
import com.smart.system.infostream.databinding.PrireRaNewsImgTxtDownloadBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureImgAdBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomImgBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTopTxtBottomSmallImg3Binding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImg2Binding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgAdBinding;
import com.smart.system.infostream.databinding.PrireRaNewsTxtImgDownloadBinding;
import com.smart.system.infostream.databinding.PrireRaNewsVideoBinding;
import com.smart.system.infostream.databinding.PrireRaNewsVideoCardBinding;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.presenter.NewsCardViewCallback;
import com.smart.system.infostream.ui.IViewHolderHandle;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.combox.ComBoxTxtImgImpl;
import com.smart.system.infostream.ui.combox.ComBoxVideo1Impl;
import com.smart.system.infostream.ui.newscard.viewholder.AdPlaceHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.BigImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.DoubleImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.EntryPlaceHolder;
import com.smart.system.infostream.ui.newscard.viewholder.HorizontalVideoCardHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdDownloadHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ImgTxtNews2Holder;
import com.smart.system.infostream.ui.newscard.viewholder.PureImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.PureTxtNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.ThreeImgNewsHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomImgHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TopTxtBottomSmallImg3Holder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgAdHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgDownHolder;
import com.smart.system.infostream.ui.newscard.viewholder.TxtImgNews2Holder;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.infostream.constants.ItemViewType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mData, mContext and layoutInflater are not declared here, so they are inherited from
 * BaseMultiItemAdapter; the list that getViewType reads and the inflater used for every holder
 * come from there.
 */
public class RecyclerViewAdapter extends BaseMultiItemAdapter {
    private static final String TAG = "RecyclerViewAdapter";

    /**
     * Footer states accepted by updateFooterUI; any other int matches no case there and leaves the
     * footer as it was.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_NO_NET = 1;
    public static final int STATE_LOAD_FAIL = 2;

    /**
     * Internal view-type ids returned by getViewType and switched on in onItemCreateViewHolder.
     * INVALID and any id not listed fall into that switch's default branch, which creates no
     * holder.
     */
    private interface ViewType {
        //无效
        int INVALID = 0;
        //广告
        int AD_PLACE = 1;
        //文字图片
        int TXT_IMG = 2;
        //文字图片广告
        int TXT_IMG_AD = 3;
        //文字图片下载类广告
        int TXT_IMG_DOWNLOAD = 4;
        //图片文字
        int IMG_TXT = 5;
        //图片文字广告
        int IMG_TXT_AD = 6;
        //图片文字下载类广告
        int IMG_TXT_DOWNLOAD = 7;
        //三图
        int IMG_3 = 8;
        //三图广告
        int IMG_3_AD = 9;
        //视频
        int VIDEO = 10;

        //纯文字
        int PURE_TXT = 12;

        //纯文字广告
        int PURE_TXT_AD = 13;

        //纯图片
        int PURE_IMG = 14;

        //纯图片广告
        int PURE_IMG_AD = 15;

        //双图
        int IMG_2 = 16;

        //双图广告
        int IMG_2_AD = 17;

        //大图
        int BIG_IMG = 18;

        //大图广告
        int BIG_IMG_AD = 19;

        //入口
        int ENTRY = 20;

        //顶部文字底部图片
        int TOP_TXT_BOTTOM_SMALL_IMG = 21;
        //横版短视频
        int VIDEO_CARD = 22;
        //顶部文字底部三小图
        int NEWS_PORTRAIT = 23;

    }


    /**
     * Both fields are handed unchanged to every holder the adapter creates, so all cards in one
     * adapter share one channel and one set of card parameters.
     */
    protected NewsCardParams mNewsCardParams;
    protected MultiChannel mMultiChannel;
    //数据与已绑定ViewHolder的对应关系
    private HashMap<Object, BaseViewHolder> mAttachedHolders = new HashMap<>();

    /**
     * Static and keyed by channel id, so the "network not connected" toast appears at most once
     * per channel across all adapter instances for as long as the class stays loaded. Only
     * presence is tested, so the stored value itself is never read.
     */
    private static final HashMap<String, Boolean> AUTO_PLAY_NET_DISCONNECTED_TIPS = new HashMap<>();

    private final NewsCardViewCallback mAbsCardView;

    /**
     * The caller's list is stored as mData itself rather than copied, so the caller and the
     * adapter work on the same list.
     */
    public RecyclerViewAdapter(Context context, List datas, MultiChannel channel, boolean nightMode, NewsCardParams newsCardParams,NewsCardViewCallback cardViewCallback) {
        super(context, true);
        mAbsCardView = cardViewCallback;
        mData = datas;
        mMultiChannel = channel;
        mNewsCardParams = newsCardParams;
    }

    @NonNull
    public NewsCardViewCallback getAbsCardView() {
        return mAbsCardView;
    }

    /**
     * The flag reaches only holders that are currently bound, because those are the only ones in
     * mAttachedHolders, and only those of the infostream BaseViewHolder subclass, which is the
     * fully qualified type and not the commonlib one. Holders that are recycled or created later
     * do not receive it from this call.
     */
    public void setSupportReadTxt(boolean supportReadTxt) {
        Iterator<Map.Entry<Object, BaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, BaseViewHolder> entry = iterator.next();
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder) {
                ((com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder) viewHolder).setSupportReadTxt(supportReadTxt);
            }
        }

    }

    public void setPrireRaRecyclerView(RecyclerView prireRaRecyclerView) {
        setRecyclerView(prireRaRecyclerView);
    }

    /**
     * Each id builds its own binding and holder. Non-ad news holders also get a combo view:
     * ComBoxTxtImgImpl for text and image cards, and ComBoxVideo1Impl for VIDEO. Ad holders, the
     * entry holder and the video-card holder get none. AD_PLACE is the only type given a native ad
     * renderer.
     */
    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case ViewType.AD_PLACE:
                viewHolder = new AdPlaceHolder(mContext, PrireRaNewsAdplaceBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setNativeAdRender(new ListPageNativeAdRender());
                break;
            case ViewType.IMG_2:
                viewHolder = new DoubleImgNewsHolder(mContext, PrireRaNews2ImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG_2_AD:
                viewHolder = new DoubleImgAdHolder(mContext, PrireRaNews2ImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ViewType.IMG_3:
                viewHolder = new ThreeImgNewsHolder(mContext, PrireRaNews3ImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG_3_AD:
                viewHolder = new ThreeImgAdHolder(mContext, PrireRaNews3ImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ViewType.BIG_IMG:
                viewHolder = new BigImgNewsHolder(mContext, PrireRaNewsBigImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.BIG_IMG_AD:
                viewHolder = new BigImgAdHolder(mContext, PrireRaNewsBigImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ViewType.VIDEO:
                // The holder is kept in a typed local variable, so setComBoxView is called on it
                // as a separate step after it has been assigned to viewHolder.
                VideoNewsHolder videoNewsHolder = new VideoNewsHolder(mContext, PrireRaNewsVideoBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams);
                viewHolder = videoNewsHolder;
                videoNewsHolder.setComBoxView(new ComBoxVideo1Impl(mContext));
                break;
            case ViewType.IMG_TXT:
                viewHolder = new ImgTxtNews2Holder(mContext, PrireRaNewsImgTxt2Binding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.IMG_TXT_AD:
                viewHolder = new ImgTxtAdHolder(mContext, PrireRaNewsImgTxtAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;
            case ViewType.IMG_TXT_DOWNLOAD:
                viewHolder = new ImgTxtAdDownloadHolder(mContext, PrireRaNewsImgTxtDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;

            case ViewType.TXT_IMG:
                viewHolder = new TxtImgNews2Holder(mContext, PrireRaNewsTxtImg2Binding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;

            case ViewType.TXT_IMG_DOWNLOAD:
                viewHolder = new TxtImgDownHolder(mContext, PrireRaNewsTxtImgDownloadBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
                break;

            case ViewType.TXT_IMG_AD:
                viewHolder = new TxtImgAdHolder(mContext, PrireRaNewsTxtImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams );
                break;

            case ViewType.PURE_TXT:
                viewHolder = new PureTxtNewsHolder(mContext, PrireRaNewsPureTxtBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;

            case ViewType.PURE_TXT_AD:
                // Unlike the other cases, this type inflates a layout by resource id and passes a
                // plain View to its holder instead of a binding.
                View adView = layoutInflater.inflate(R.layout.smart_info_news_pure_txt_ad, parent,false);
                viewHolder = new PureTxtAdHolder(mContext, adView, mMultiChannel, mNewsCardParams );
                break;

            case ViewType.PURE_IMG:
                viewHolder = new PureImgNewsHolder(mContext, PrireRaNewsPureImgBinding.inflate(layoutInflater, parent, false),
                        mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;

            case ViewType.PURE_IMG_AD:
                adView = layoutInflater.inflate(R.layout.smart_info_news_pure_img_ad, parent,false);
                viewHolder = new PureImgAdHolder(mContext, PrireRaNewsPureImgAdBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams );
                break;

            case ViewType.ENTRY:
                viewHolder = new EntryPlaceHolder(mContext, PrireRaNewsEntryBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams);
            break;
            case ViewType.TOP_TXT_BOTTOM_SMALL_IMG:
                viewHolder = new TopTxtBottomImgHolder(mContext, PrireRaNewsTopTxtBottomImgBinding.inflate(layoutInflater, parent, false), mMultiChannel, mNewsCardParams)
                        .setComBoxView(new ComBoxTxtImgImpl(mContext));
                break;
            case ViewType.VIDEO_CARD:
                viewHolder = new HorizontalVideoCardHolder(mContext, PrireRaNewsVideoCardBinding.inflate(layoutInflater, parent, false), mMultiChannel,mNewsCardParams);
            break;

            case ViewType.NEWS_PORTRAIT:
                viewHolder = new TopTxtBottomSmallImg3Holder(mContext, PrireRaNewsTopTxtBottomSmallImg3Binding.inflate(layoutInflater, parent, false), mMultiChannel,mNewsCardParams).setComBoxView(new ComBoxTxtImgImpl(mContext));

                break;
            default:
                break;

        }
        return viewHolder;
    }

    /**
     * The listener is stored here and fired from removeItem once a removal leaves the list empty.
     */
    public void setOnClearAllListener(OnClearAllListener clearAllListener) {
        this.mOnClearAllListener = clearAllListener;
    }

    /**
     * Any scroll callback cancels a pending focus grant. The grant therefore fires only after 500
     * ms with no scroll, because each call to notifyVisibleItemPositionChanged posts it again.
     */
    public void notifyScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        recyclerView.removeCallbacks(mPendingHandleFocusGranted);
    }

    /**
     * Does nothing unless video autoplay (global setting, config, and a direct-play autoplay
     * channel) or title read-aloud (voice, params and widget settings) is enabled. It then finds
     * the first fully visible holder that accepts focus, and also the holder that currently has
     * focus running.
     */
    public void notifyVisibleItemPositionChanged(RecyclerView recyclerView, int firstVisibleItemPosition, int lastVisibleItemPosition, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        InfoStreamConfigBean configBean = InfoStreamManager.getConfig();
        boolean videoAutoPlayEnable = PrireRaStream.getInfoGlobalSettings().isSupportAutoPlayFunction()
                && configBean.isAutoPlayEnable()
                && mMultiChannel.isDirPlayChannel()
                && mMultiChannel.isAutoPlayVideo();
        boolean speechEnabled = InfoStreamManager.getInstance().isVoiceEnabled();
        boolean enableReadTxt = speechEnabled && mNewsCardParams.isAutoReadTextEnable() && mNewsCardParams.getPrireRaWidgetParams().isListPageVoiceEnabled();

        DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged 允许视频自动播放[%s], 允许自动播报标题[%s]", videoAutoPlayEnable, enableReadTxt);
        if (videoAutoPlayEnable || enableReadTxt) {
            IViewHolderHandle firstFocusItemPosition = findFirstInterceptFocusItem(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
            IViewHolderHandle focusRunningItem = findFocusRunningItem();
            DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged firstFocus:%s, runningItem:%s", firstFocusItemPosition, focusRunningItem);
            // Focus is taken away only from a running item that differs from the new candidate.
            // Example: the running item is at 2 and the visible range is 5..9, so it is out of
            // view and gets handleFocusDenied(true). If the running item is at 6 and the candidate
            // is at 7, it gets handleFocusDenied(false).
            if (focusRunningItem != null && firstFocusItemPosition != focusRunningItem) {
                boolean lessThanFirst = focusRunningItem.getPosition() < firstVisibleItemPosition;
                boolean greaterThanLast = focusRunningItem.getPosition() > lastVisibleItemPosition;
                DebugLogUtil.d(TAG, "notifyVisibleItemPositionChanged lessThanFirst:%s, greaterThanLast:%s", lessThanFirst, greaterThanLast);
                if (lessThanFirst || greaterThanLast) {
                    focusRunningItem.handleFocusDenied(true);
                } else if (firstFocusItemPosition != null) {//不能处于远小于或者远大于，同时必须有获得焦点的区域
                    focusRunningItem.handleFocusDenied(false);
                }
            }

            // If the candidate is the item already running, nothing is denied and the grant is
            // simply scheduled again for the same holder.
            if (firstFocusItemPosition != null) {
                // When autoplay is enabled but there is no network, no grant is scheduled at all,
                // even if read-aloud alone would have been allowed; the toast is shown only on the
                // first such pass for the channel.
                if (videoAutoPlayEnable && !NetworkChangeManager.getInstance().isNetworkAvailable(mContext)) {
                    Boolean saved = AUTO_PLAY_NET_DISCONNECTED_TIPS.get(mMultiChannel.getId());
                    if (null == saved) {
                        SmartAbsVideoView.showToast(mContext, "网络未连接\n请检查网络设置");
                        AUTO_PLAY_NET_DISCONNECTED_TIPS.put(mMultiChannel.getId(), true);
                    }
                } else {
                    // Removing the pending grant before posting keeps at most one grant queued.
                    // The single shared runnable is handed the candidate through setArg, and 500
                    // ms later its call receives that holder.
                    recyclerView.removeCallbacks(mPendingHandleFocusGranted);
                    recyclerView.postDelayed(mPendingHandleFocusGranted.setArg(firstFocusItemPosition), 500);
                }
            }
        }
    }

    /**
     * The base binding runs first; only then is the data-to-holder link recorded, which the focus
     * search depends on.
     */
    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
        super.onItemBindViewHolder(holder, data, position);
        bindDataToViewHolder(data, holder);
    }

    /**
     * The map is keyed by the data object through its equals and hashCode, so binding an equal
     * item to another holder replaces the earlier entry.
     */
    private void bindDataToViewHolder(Object data, BaseViewHolder holder) {
        mAttachedHolders.put(data, holder);
    }

    /**
     * Reports a bind event for statistics using the library's application context. The position is
     * capped: 37 is sent as 37, but 120 and every other value above 50 are sent as 51.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        DebugLogUtil.d(TAG, "onBindViewHolder %d", position);
        Context context = CommonLibManager.getContext();
        DataMap data = DataMap.create();
        data.putString("channelName", mMultiChannel.getName());
        data.putInt("position", position > 50 ? 51 : position);
        StatsAgent2.onEvent(context, "news_card_bind_view", data);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        unBindDataToViewHolder(holder);
    }

    /**
     * Entries are matched by holder identity, and the whole map is scanned because a holder is
     * stored as a value, not as a key. iterator.remove is used so that removing an entry during
     * the loop does not throw ConcurrentModificationException.
     */
    private void unBindDataToViewHolder(BaseViewHolder holder) {
        Iterator<Map.Entry<Object, BaseViewHolder>> iterator = mAttachedHolders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, BaseViewHolder> entry = iterator.next();
            if (holder == entry.getValue()) {
                iterator.remove();
            }
        }
    }

    public void releaseCardItemImage() {
    }

    private OnClearAllListener mOnClearAllListener;

    /**
     * Nothing happens when there is no load-more handler. STATE_NONE ends loading with a null
     * message, and the two error states end loading with their own string resources.
     */
    public void updateFooterUI(int state) {
        DebugLogUtil.d(TAG, "updateFooterUI %d", state);
        LoadMoreUIHandler handler = getLoadMoreUIHandler();
        if (null != handler) {
            switch (state) {
                case STATE_NONE:
                    handler.loadingMoreEnd(null);
                    break;
                case STATE_LOADING:
                    handler.loadingMore(mContext.getString(R.string.smart_info_bottom_loading));
                    break;
                case STATE_NO_NET:
                    handler.loadingMoreEnd(mContext.getString(R.string.smart_info_no_net));
                    break;
                case STATE_LOAD_FAIL:
                    handler.loadingMoreEnd(mContext.getString(R.string.smart_info_data_load_fail));
                    break;
            }
        }

    }

    /**
     * Scans the inclusive range. Items that are null, have no bound holder, are hidden, or are not
     * IViewHolderHandle are skipped. The first eligible holder decides the result: if it declines
     * onInterceptFocus, null is returned without checking later items. Example: for range 3..5, if
     * the holder at 3 declines, the holder at 4 is never asked. If left is greater than right, the
     * loop does not run.
     */
    @Nullable
    private IViewHolderHandle findFirstInterceptFocusItem(int leftIndex, int rightIndex) {
        for (int i = leftIndex; i <= rightIndex; i++) {
            Object item = CommonUtils.getListIndex(mData, i);
            if (item != null) {
                BaseViewHolder viewHolder = mAttachedHolders.get(item);
                if (viewHolder != null && !viewHolder.isHidden() && viewHolder instanceof IViewHolderHandle) {
                    IViewHolderHandle focusHandle = (IViewHolderHandle) viewHolder;
                    return focusHandle.onInterceptFocus() ? focusHandle : null;
                }
            }
        }
        return null;
    }


    /**
     * Returns the first holder reporting isFocusRunning in HashMap iteration order, which is
     * unspecified, so if several are running, which one is returned is arbitrary.
     */
    private IViewHolderHandle findFocusRunningItem() {
        for (Map.Entry<Object, BaseViewHolder> entry : mAttachedHolders.entrySet()) {
            BaseViewHolder viewHolder = entry.getValue();
            if (viewHolder instanceof IViewHolderHandle) {
                IViewHolderHandle focusHandle = (IViewHolderHandle) viewHolder;
                if (focusHandle.isFocusRunning()) {
                    return focusHandle;
                }
            }
        }
        return null;
    }


    /**
     * One runnable instance serves every grant, so removeCallbacks with this same object cancels
     * whatever grant is pending.
     */
    private FnRunnable<IViewHolderHandle> mPendingHandleFocusGranted = new FnRunnable<IViewHolderHandle>() {
        @Override
        public void call(@NonNull IViewHolderHandle arg) {
            DebugLogUtil.d(TAG, "执行 mPendingHandleFocusGranted.call, viewHolder:%s", arg);
            arg.handleFocusGranted(null);
        }
    };

    /**
     * The clear-all listener fires only when a non-null item was passed and the list is empty
     * after the base removal.
     */
    @Override
    public void removeItem(@Nullable Object targetItem) {
        super.removeItem(targetItem);
        if (targetItem != null && CommonUtils2.isEmpty(mData)) {
            if (null != mOnClearAllListener) {
                mOnClearAllListener.onClearAll();
            }
        }
    }

    /**
     * The item's class is tested in order: ad placeholder, then entry, then news bean. Anything
     * else gets INVALID. An out-of-range position makes mData.get throw.
     */
    @Override
    public int getViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        } else if (item instanceof NewsEntryBean) {
            return ViewType.ENTRY;
        } else if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            return getViewType(newsBean);
        }
        return ViewType.INVALID;
    }

    /**
     * The first two blocks set a render type on the bean only while getRealRenderItemViewType is
     * still null. The result is stored on the bean, so a later call for the same bean skips both
     * blocks.
     */
    private int getViewType(InfoStreamNewsBean newsBean) {
        if (InfoNewsUtils.isVideoTypeNews(newsBean)
                && null == newsBean.getRealRenderItemViewType()) {
            //应用市场审核模式或直接播放频道下，视频使用视频样式
            boolean isShowLowerStyle = InfoStreamManager.getConfig().isAppMarketAuditMode() || mMultiChannel.isDirPlayChannel();
            if (isShowLowerStyle) {
                newsBean.setReadRenderItemViewType(ItemViewType.VIDEO);
            }
        }

        // Left-text-right-image and left-image-right-text news get a render type here in every
        // case: the top-text-bottom-image style if the title qualifies, otherwise their own item
        // view type.
        if ((ItemViewType.LEFT_TEX_RIGHT_IMG == newsBean.getItemViewType() || ItemViewType.LEFT_IMG_RIGHT_TXT == newsBean.getItemViewType())
                && null == newsBean.getRealRenderItemViewType()) {

            //标题满足条件时替换为顶部文字底部图片样式
            boolean replaceTxtImg = UiUtils.isTopTxtBottomImgReplaceTxtImg(newsBean.getTitle());
            if (replaceTxtImg) {
                newsBean.setReadRenderItemViewType(ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG);
            } else {
                //默认沿用原有样式
                newsBean.setReadRenderItemViewType(newsBean.getItemViewType());
            }
        }
        // The bean's real item view type is mapped to a view id. For the two text-and-image codes,
        // app download is checked before ad, so a bean of code 6 that is both a download and an ad
        // becomes TXT_IMG_DOWNLOAD.
        int realViewType = newsBean.getRealItemViewType();
        if (6 == realViewType) {
            if (newsBean.isAppDownload()) {
                return ViewType.TXT_IMG_DOWNLOAD;
            } else if (newsBean.isAd()) {
                return ViewType.TXT_IMG_AD;
            }
            return ViewType.TXT_IMG;
        } else if (11 == realViewType) {
            if (newsBean.isAppDownload()) {
                return ViewType.IMG_TXT_DOWNLOAD;
            } else if (newsBean.isAd()) {
                return ViewType.IMG_TXT_AD;
            }
            return ViewType.IMG_TXT;
        } else if (12 == realViewType) {
            return ViewType.TOP_TXT_BOTTOM_SMALL_IMG;

        } else if (9 == realViewType) {
            return ViewType.VIDEO;

        } else if (4 == realViewType) {
            if (newsBean.isAd()) {
                return ViewType.IMG_3_AD;
            }
            return ViewType.IMG_3;
        } else if (3 == realViewType) {
            if (newsBean.isAd()) {
                return ViewType.IMG_2_AD;
            }
            return ViewType.IMG_2;
        } else if (2 == realViewType) {
            if (newsBean.isAd()) {
                return ViewType.BIG_IMG_AD;
            }
            return ViewType.BIG_IMG;

        } else if (5 == realViewType) {
            if (newsBean.isAd()) {
                return ViewType.PURE_IMG_AD;
            }
            return ViewType.PURE_IMG;

        } else if (1 == realViewType) {
            if (newsBean.isAd()) {
                return ViewType.PURE_TXT_AD;
            }
            return ViewType.PURE_TXT;
        } else if (14 == realViewType) {
            return ViewType.VIDEO_CARD;
        } else if (13 == realViewType) {
            return ViewType.NEWS_PORTRAIT;
        }

        // Codes not matched above produce INVALID, the same as unknown item classes.
        return ViewType.INVALID;
    }

    @Override
    public LoadMoreUIHandler getLoadMoreUIHandler() {
        return super.getLoadMoreUIHandler();
    }

    /**
     * Implemented by the host to react when removals empty the list; registered through
     * setOnClearAllListener.
     */
    public interface OnClearAllListener {
        void onClearAll();
    }

}
